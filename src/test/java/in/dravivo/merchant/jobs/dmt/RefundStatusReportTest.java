package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.uicontrollibrary.components.DatePickerView;

/**
 * E.7 DMT refund status report: a transfer the beneficiary's bank rejected waits for its refund.
 * The agent opens the refund report from the money-transfer menu, picks the dates, taps the
 * transfer's row, sees its reference and date and proceeds to its status, which offers the refund.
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

        Activity menu = MoneyTransferEntryTest.menu(agent);
        agent.tapText(menu, "Dravivo Remittance Refund Report");
        Activity report = agent.next();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -7);
        ((DatePickerView) report.findViewById(R.id.from_date_picker)).setDate(from.getTime());
        ((DatePickerView) report.findViewById(R.id.to_date_picker)).setDate(Calendar.getInstance().getTime());
        agent.settle();
        agent.tapText(report, "Suresh Patil  ₹5000.00");

        Dialog row = ShadowDialog.getLatestDialog();
        String shown = SignedIn.texts(row.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Transaction Date: ") && !shown.contains("NA"));
        agent.click(row.findViewById(R.id.proceed));
        assertEquals("DRAVIVO", agent.harness.backend.last("statusInquiry").json().getAsJsonObject("request").get("partnerId").getAsString());
        Activity status = agent.nextForResult(report);
        assertTrue(SignedIn.texts(status), SignedIn.texts(status).contains("INITIATE REFUND"));
    }
}
