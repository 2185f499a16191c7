package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;

/**
 * C.I.3 AEPS cash withdrawal through IndusInd: the item-code link of the app opens the screen; the
 * agent fills the customer, bank and amount and scans the customer's finger; the bank takes the
 * amount from the customer's account and credits the agent's wallet, who hands out the cash.
 */
@RunWith(RobolectricTestRunner.class)
public class IndusIndWithdrawalTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void withdrawalMovesTheCustomersMoneyToTheAgentsWallet() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = agent.balance;
        harness.backend.setCustomerBalance("607152", "456789123451", "6000.00");
        Activity result = session.transact(session.openLink("INDUSIND_BANKING_WITHDRAWAL"), "9123456780", "456789123451", "HDFC Bank", "1800");

        AgentBackend.Received call = harness.backend.last("aepsWithdrawalTxn");
        JsonObject request = call.json().getAsJsonObject("request");
        assertEquals("REAL", call.headers.get("runmode"));
        assertEquals("607152", request.get("bankId").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Withdrawal successful"));
        assertTrue(shown, shown.contains("XXXXXXXX3451"));
        assertEquals(0, before.add(new BigDecimal("1800")).compareTo(agent.balance));
        assertEquals(0, new BigDecimal("4200.00").compareTo(harness.backend.customerBalance("607152", "456789123451")));
    }
}
