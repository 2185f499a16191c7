/*
 * Loads the agent's wallet through a payment-gateway checkout. signIn opens "Load wallet now" from
 * the wallet screen and keeps the load screen in a field for both tests. The debit-card test
 * checks the charge split shown, hands a result back from the checkout by hand, waits for the
 * status enquiry and checks that the credited amount is the net figure. The other test checks that
 * an amount below the gateway minimum gets a field error and no cashIn call.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import in.dravivo.merchant.ui.activities.InstatntWalletLoadActivity;
import in.dravivo.merchant.ui.activities.RazorPayStatusEnquiry;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * I.7 Instant wallet load by payment gateway: the agent pays by debit card in the gateway's
 * checkout (an outside screen the test plays) and the status enquiry shows the wallet loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class InstantWalletLoadTest {

    private SignedIn agent;
    private Activity screen;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "Load wallet now");
        screen = agent.next();
        assertTrue(String.valueOf(screen), screen instanceof InstatntWalletLoadActivity);
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void aDebitCardPaymentLoadsTheWallet() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        SignedIn.type(screen, R.id.amount_field_edit_text, "1000");
        agent.tapText(screen, "Debit card");
        String charges = SignedIn.texts(screen);
        // For 1000 by debit card the screen shows charges of 12.00 and a net of 988.00 (1000 − 12
        // = 988); both strings are matched as formatted, one with a space after the rupee sign and
        // one without.
        assertTrue(charges, charges.contains("₹ 12.00") && charges.contains("₹988.00"));
        agent.click(((TransactionActivity) screen).actionButton);

        // the gateway's checkout opens for the order; the agent pays there
        Activity checkout = agent.nextForResult(screen);
        // Compared by class name, so the test needs no compile-time reference to the gateway
        // library's activity.
        assertEquals("com.razorpay.CheckoutActivity", checkout.getClass().getName());
        String order = agent.harness.backend.last("createOrder").json().toString();
        assertTrue(order, order.contains("1000"));
        // The checkout's result is set by hand, the checkout is finished, and agent.back hands
        // that result to the load screen.
        checkout.setResult(1, new Intent().putExtra("RESULT",
                "{\"razorpay_payment_id\":\"pay_77\",\"razorpay_order_id\":\"x\",\"razorpay_signature\":\"s\"}"));
        checkout.finish();
        agent.back(screen, checkout);

        Activity enquiry = agent.next();
        assertTrue(String.valueOf(enquiry), enquiry instanceof RazorPayStatusEnquiry);
        // Settles with a larger argument than elsewhere so the enquiry's pending work finishes
        // before its text is read.
        agent.harness.settle(10000);
        String shown = ((TextView) enquiry.findViewById(R.id.load_amount_text_view)).getText().toString();
        assertTrue(shown, shown.contains("988.0"));
        // The balance rises by the net 988.00, not the 1000 paid.
        assertEquals(before.add(new BigDecimal("988.00")), account.balance);
    }

    @Test
    public void lessThanTheGatewayMinimumIsNotOffered() throws Exception {
        // If handling a lone "." threw, the test would fail here, before 50 is typed.
        SignedIn.type(screen, R.id.amount_field_edit_text, ".");
        SignedIn.type(screen, R.id.amount_field_edit_text, "50");
        CharSequence error = ((TextView) screen.findViewById(R.id.amount_field_edit_text)).getError();
        // The error must mention the minimum of 100.
        assertTrue(String.valueOf(error), String.valueOf(error).contains("100"));
        // The refused amount never reached the backend as a cashIn call.
        assertNull(agent.harness.backend.last("cashIn"));
    }
}
