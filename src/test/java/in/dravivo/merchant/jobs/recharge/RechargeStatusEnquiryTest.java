/*
 * Makes a recharge that the backend fails, pays it, and finds it again through the recharges
 * status inquiry screen by its booked reference. The number is added to failingAccounts first.
 * From the failed status screen the test agrees to the refund, types the OTP the backend recorded
 * for the customer's number and submits it. It then expects a billpayTxnReversal request for the
 * same reference. The balance is compared with the value read at the start, so the debit and the
 * reversal must cancel out.
 */
package in.dravivo.merchant.jobs.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * G.4 Recharge status enquiry and refund: a recharge the operator failed is found by its reference
 * from the home recharge list and refunded to the wallet with the customer's OTP.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeStatusEnquiryTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void aFailedRechargeIsRefundedWithTheCustomerOtp() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        // Added before any request is sent. The number typed below matches it, so doRecharge books
        // this recharge as failed.
        agent.harness.backend.failingAccounts.add("9123456781");
        agent.click(agent.home, R.id.recharges_linera_layout);
        agent.tapText(agent.next(), "mobile");
        Activity details = agent.next();
        ((Spinner) details.findViewById(R.id.operator_list_spinner)).setSelection(1);
        agent.settle();
        SignedIn.type(details, R.id.customer_mobile_number_edit_text, "9123456781");
        SignedIn.type(details, R.id.amount_field_edit_text, "199");
        agent.click(((TransactionActivity) details).actionButton);
        Activity confirm = agent.next();
        agent.click(((TransactionActivity) confirm).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        agent.nextForResult(confirm);
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        String reference = booked.get("reference").getAsString();
        // Takes every activity started so far, settling after each, until next returns null. The
        // second trip through the recharge list then starts from home with nothing pending.
        while (agent.next() != null) {
            agent.settle();
        }

        agent.click(agent.home, R.id.recharges_linera_layout);
        agent.tapText(agent.next(), "recharges status inquiry");
        Activity enquiry = agent.next();
        agent.click(((TransactionActivity) enquiry).actionButton);
        // The first tap came with an empty transaction ID and must send no statusEnquiry request,
        // so the empty field is refused before any server call.
        assertNull(agent.harness.backend.last("statusEnquiry"));
        SignedIn.type(enquiry, R.id.et_TransactionId, reference);
        agent.click(((TransactionActivity) enquiry).actionButton);
        Activity failed = agent.next();
        String shown = SignedIn.texts(failed);
        // The failed screen shows the number, the amount with two decimals and the FAILED status.
        assertTrue(shown, shown.contains("9123456781") && shown.contains("199.00") && shown.contains("FAILED"));
        agent.click(((TransactionActivity) failed).actionButton);
        // The positive button of the latest alert dialog agrees to the refund, and the OTP dialog
        // read next follows from it.
        agent.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9123456781"));
        agent.click(otp.findViewById(R.id.submit_otp));
        Activity result = agent.nextForResult(failed);
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("Amount reversed to your wallet"));
        assertEquals(reference, agent.harness.backend.last("billpayTxnReversal").json().getAsJsonObject("request")
                .get("transactionId").getAsString());
        // Back to the starting balance: e.g. 1000.00 drops to 801.00 after the 199 debit and
        // returns to 1000.00 after the reversal.
        assertEquals(before, account.balance);
    }
}
