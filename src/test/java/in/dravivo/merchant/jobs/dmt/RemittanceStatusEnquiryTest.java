package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * E.5 Remittance status enquiry and refund (YBL): the beneficiary's bank rejects the first step
 * of a transfer, which stays debited. The agent looks the customer's transfers up by mobile in
 * the money-transfer menu's status enquiry, opens the failed one and refunds it with the OTP the
 * customer received; the wallet gets amount and charges back.
 */
@RunWith(RobolectricTestRunner.class)
public class RemittanceStatusEnquiryTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /** The agent goes back to the home screen: every screen above it closes, and it comes on top again. */
    public static void toHome(SignedIn agent) throws Exception {
        for (Stage stage : Stage.values()) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (screen != agent.home) screen.finish();
            }
        }
        agent.settle();
    }

    /** A YBL transfer of 5000 whose first step the beneficiary's bank rejects; the agent is back on the home screen. */
    static void failedTransfer(SignedIn agent) throws Exception {
        RemitterEkycTest.yblAgent(agent);
        agent.harness.backend.failingAccounts.add(CashToAccountRemittanceTest.ACCOUNT);
        Activity steps = CashToAccountRemittanceTest.pay(agent, CashToAccountRemittanceTest.ask(agent, RemitterEkycTest.yblRemittance(agent), "5000"));
        SignedIn.type(steps, R.id.otpInputLayout, agent.harness.backend.otpSentTo(CashToAccountRemittanceTest.REMITTER));
        agent.click(steps, R.id.btnSubmit);
        toHome(agent);
    }

    @Test
    public void failedTransferIsRefundedWithTheCustomersOtp() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        failedTransfer(agent);
        assertEquals(0, before.subtract(new BigDecimal("5050.00")).compareTo(account.balance));

        Activity menu = MoneyTransferEntryTest.menu(agent);
        agent.tapText(menu, "Dravivo Remittance Status Enquiry");
        Activity enquiry = agent.next();
        // neither a mobile nor a reference: nothing is asked
        agent.click(enquiry, R.id.button);
        assertEquals("Please enter either mobile or reference no", SignedIn.toast());
        SignedIn.type(enquiry, R.id.et_MobileNo, CashToAccountRemittanceTest.REMITTER);
        agent.click(enquiry, R.id.button);
        Activity list = agent.next();
        // the transfer's row shows the day it was made
        String today = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        assertTrue(SignedIn.texts(list), SignedIn.texts(list).contains(today));
        agent.tapText(list, "Failed");
        Activity failed = agent.nextForResult(list);
        assertTrue(SignedIn.texts(failed), SignedIn.texts(failed).contains("INITIATE REFUND"));

        agent.click(failed, R.id.button);
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.settle();
        DialogFragment otp = (DialogFragment) ((FragmentActivity) failed).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text))
                .setText(agent.harness.backend.otpSentTo(CashToAccountRemittanceTest.REMITTER));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        assertEquals(0, before.compareTo(account.balance));
        assertEquals("CONFIRM", agent.harness.backend.last("transactionRefund").headers.get("functionsubcode"));
    }
}
