/*
 * Drives a refund of an unissued policy. A sale is set up to fail at the backend, then the agent
 * finds it by the customer's mobile, opens its details and confirms the refund. The confirmation
 * uses the OTP the backend recorded for that mobile. The wallet balance is read before the sale,
 * checked lower after it and checked equal again after the refund.
 */
package in.dravivo.merchant.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * K.2 Insurance status enquiry and refund (Tata AIG): the customer's policies are found by mobile;
 * a policy the insurer did not issue is refunded with the customer's OTP.
 */
@RunWith(RobolectricTestRunner.class)
public class AigStatusRefundTest {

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
    public void theUnissuedPolicyIsRefunded() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        // The vehicle sold next, written as one string, goes on the backend's failingAccounts list
        // first. The later assertions expect that policy listed as REVERSAL_PENDING and its
        // premium returned.
        agent.harness.backend.failingAccounts.add("KA05MN4321");
        String proposal = AigPolicy.sold(agent, new String[]{"KA", "05", "MN", "4321"}, "9123456780");
        // A compareTo above zero means the sale took the premium off the balance.
        assertTrue(before.compareTo(account.balance) > 0);

        agent.click(agent.home, R.id.insurance_linear_layout);
        agent.tapText(agent.next(), "Insurance Status Inquiry");
        Activity screen = agent.next();
        ((SpinnerLayout) screen.findViewById(R.id.aig_refund_proposal_number)).getSpinner().setSelection(1);
        // The spinner's second row has been picked, and the field typed afterwards is the mobile
        // number. settle lets that selection take effect before the button is pressed.
        agent.settle();
        agent.click(((TransactionActivity) screen).actionButton);
        // With no mobile typed yet, pressing the button sends no status inquiry.
        assertEquals(null, agent.harness.backend.last("statusInquiry"));
        SignedIn.type(screen, R.id.aig_refund_mobile_number_value, "9123456780");
        agent.click(((TransactionActivity) screen).actionButton);
        RecyclerView list = screen.findViewById(R.id.list);
        assertTrue(SignedIn.texts(list), SignedIn.texts(list).contains("REVERSAL_PENDING"));

        agent.click(list.getChildAt(0));
        String detail = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(detail, detail.contains("Sunil Kumar ( KA05MN4321 )") && detail.contains(proposal));
        agent.harness.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Negative is pressed first, then positive, before the OTP dialog tagged otp is looked up.
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.settle();
        DialogFragment otp = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9123456780"));
        Activity result = agent.submit(screen, otp.getDialog().findViewById(R.id.submit_otp));
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("Premium refunded to your wallet"));
        // compareTo is used rather than equals, so 100 and 100.00 count as the same amount. The
        // refund must bring the balance back to exactly its value before the sale.
        assertEquals(0, before.compareTo(account.balance));
    }
}
