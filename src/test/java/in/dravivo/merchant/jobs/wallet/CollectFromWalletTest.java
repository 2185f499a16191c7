/*
 * Tests collecting a payment from a customer's wallet. signIn first creates that wallet with 500
 * using CreateWalletTest's helpers, and collect opens the collect screen through the transaction
 * list's LAUNCH_TXN intent. A 200 collection confirmed with the customer's OTP must credit the
 * agent's balance by 200 and name the customer as payer; 900, more than the 500 loaded, must be
 * refused with a toast.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.CollectFromWalletActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * I.15 Collect payment from a customer wallet: the customer pays the agent from the wallet with an
 * OTP. Its QR_PAYMENTS entry has no home tile; the transaction list's LAUNCH_TXN link opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectFromWalletTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // the customer opened a wallet with 500 earlier
        Activity created = CreateWalletTest.create(agent, CreateWalletTest.menu(agent), "500");
        // Closes the creation result screen back to its caller before each test's own flow begins.
        agent.back(created, agent.nextForResult(created));
    }

    @After
    public void stop() {
        agent.stop();
    }

    /**
     * Shared by both tests: launches the list activity with the LAUNCH_TXN action and a
     * COLLECT_FROM_WALLET txn_code, expects it to start CollectFromWalletActivity, fills the
     * customer's number and amount and presses the action button. The OTP step, if any, is left to
     * the caller.
     */
    private Activity collect(String amount) throws Exception {
        agent.harness.launch(new Intent("LAUNCH_TXN").setClassName(agent.harness.app, NewTransactionListActivity.class.getName())
                .putExtra("txn_code", "COLLECT_FROM_WALLET"));
        agent.settle();
        Activity screen = agent.next();
        assertTrue(String.valueOf(screen), screen instanceof CollectFromWalletActivity);
        SignedIn.type(screen, R.id.collect_to_wallet_mobile_number, CreateWalletTest.CUSTOMER);
        SignedIn.type(screen, R.id.collect_to_wallet_amount, amount);
        agent.click(((TransactionActivity) screen).actionButton);
        return screen;
    }

    @Test
    public void theCustomerPaysFromTheWalletWithTheOtp() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // equals compares scale as well as value, and add keeps the larger scale, so the expected
        // value below carries the stored balance's scale.
        BigDecimal before = account.balance;
        Activity screen = collect("200");
        DialogFragment otp = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo(CreateWalletTest.CUSTOMER));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        Activity result = agent.nextForResult(screen);

        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Payment received from the customer's wallet") && shown.contains("200.00"));
        // The payer handle in the confirmMerchantPayment request must be the customer's mobile
        // number.
        assertEquals(CreateWalletTest.CUSTOMER, agent.harness.backend.last("confirmMerchantPayment").json().getAsJsonObject("request")
                .getAsJsonObject("payerDetails").get("handleValue").getAsString());
        assertEquals(before.add(new BigDecimal("200")), account.balance);
    }

    @Test
    public void moreThanTheWalletHoldsIsRefused() throws Exception {
        // 900 exceeds the 500 loaded in signIn.
        collect("900");
        assertEquals("Insufficient balance in the customer's wallet", SignedIn.toast());
    }
}
