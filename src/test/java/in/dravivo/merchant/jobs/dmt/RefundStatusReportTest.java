package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.uicontrollibrary.components.DatePickerView;

/**
 * E.7 DMT refund status report: a transfer the beneficiary's bank rejected waits for its refund.
 * The agent opens the refund report from the money-transfer menu, picks the dates, taps the
 * transfer's row, sees its reference and date and proceeds to its status, which offers the refund;
 * once refunded, its status gives the refund's date.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundStatusReportTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void refundableTransferIsListedAndItsStatusOpens() throws Exception {
        agent = SignedIn.start();
        RemittanceStatusEnquiryTest.failedTransfer(agent);

        Activity report = report();
        Activity status = statusOfTheTransfer(report);
        assertEquals("DRAVIVO", agent.harness.backend.last("statusInquiry").json().getAsJsonObject("request").get("partnerId").getAsString());
        assertTrue(SignedIn.texts(status), SignedIn.texts(status).contains("INITIATE REFUND"));

        // refunded with the customer's OTP, the transfer's status then gives the date of its refund
        agent.click(status, R.id.button);
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.settle();
        DialogFragment otp = (DialogFragment) ((FragmentActivity) status).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text))
                .setText(agent.harness.backend.otpSentTo(CashToAccountRemittanceTest.REMITTER));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        RemittanceStatusEnquiryTest.toHome(agent);
        String refunded = SignedIn.texts(statusOfTheTransfer(report()));
        assertTrue(refunded, refunded.contains("Refund date: " + new SimpleDateFormat("dd MMM yyyy").format(new Date())));
    }

    /** The refund report of the last week, opened from the money-transfer menu. */
    private Activity report() throws Exception {
        Activity menu = MoneyTransferEntryTest.menu(agent);
        agent.tapText(menu, "Dravivo Remittance Refund Report");
        Activity report = agent.next();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -7);
        ((DatePickerView) report.findViewById(R.id.from_date_picker)).setDate(from.getTime());
        ((DatePickerView) report.findViewById(R.id.to_date_picker)).setDate(Calendar.getInstance().getTime());
        agent.settle();
        return report;
    }

    /** Taps the transfer's row of the report, checks its reference and date, and proceeds to its status. */
    private Activity statusOfTheTransfer(Activity report) throws Exception {
        agent.tapText(report, "Suresh Patil  ₹5000.00");
        Dialog row = ShadowDialog.getLatestDialog();
        String shown = SignedIn.texts(row.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Transaction Date: ") && !shown.contains("NA"));
        agent.click(row.findViewById(R.id.proceed));
        return agent.nextForResult(report);
    }
}
