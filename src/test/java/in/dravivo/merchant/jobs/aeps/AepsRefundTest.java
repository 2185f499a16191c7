package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AepsRefundActivity;

/**
 * C.O.2 AEPS refund to customer: a deposit the bank declined after the agent's wallet paid it is
 * refunded on the refund screen (an orphan, started as the system would, with the transaction's
 * reference); the customer's fingerprint authorises it and the wallet gets the money back.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsRefundTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void declinedDepositIsRefundedToTheWallet() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = agent.balance;
        harness.backend.setCustomerBalance("607152", "523412345672", "199500.00");
        JsonObject deposit = harness.serverCall("aepsDepositTxn", "{\"request\":{\"transactionAmount\":\"1000\","
                + "\"customerIdValue\":\"523412345672\",\"bankIIN\":\"607152\"}}");
        String reference = deposit.get("dravivoRefNumber").getAsString();
        assertEquals(0, before.subtract(new BigDecimal("1000")).compareTo(agent.balance));
        Activity screen = harness.launch(new Intent(harness.app, AepsRefundActivity.class).putExtra("DRAVIVO_RRN_VALUE", reference));
        session.settle();
        // without the Aadhaar number the screen asks for it
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("transactionRefund"));
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "523412345672");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        session.click(screen, R.id.button);
        session.enterMpin(screen, AppHarness.MPIN);
        Activity result = session.nextForResult(screen);

        JsonObject actor = harness.backend.last("transactionRefund").json().getAsJsonObject("request").getAsJsonObject("actorDetails");
        assertEquals("AADHAAR-BIOMETRIC", actor.get("authType").getAsString());
        assertEquals(0, before.compareTo(agent.balance));
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Refund successful") || shown.contains(reference));
    }
}
