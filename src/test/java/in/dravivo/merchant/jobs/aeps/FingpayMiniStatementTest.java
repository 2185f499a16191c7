package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.F.2 AEPS mini statement through Fingpay: the agent fills the customer and bank and scans the
 * customer's finger; the result screen shows the balance and the customer's earlier withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class FingpayMiniStatementTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void statementShowsTheEarlierWithdrawal() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("607152", "387654321095", "1850.00");
        harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"387654321095\",\"transactionAmount\":\"250.00\",\"bankId\":\"607152\"}}");
        Activity result = session.transact("FINGPAY_BANKING_MINISTATEMENT", "9123456780", "387654321095", "HDFC Bank", null);

        assertEquals("607152", harness.backend.last("aepsMiniStatementTxn").json().getAsJsonObject("request").get("bankId").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("1600.00") && shown.contains("250.00"));
    }

    /**
     * Outside the assigned territory the agent is told so; once the territory covers the agent's
     * place, the agent submits again and gets the statement.
     */
    @Test
    public void statementOnceInsideTheTerritory() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent account = harness.backend.agent(AppHarness.MOBILE);
        account.shopLatLong = "72.8777,19.0760";
        harness.backend.setCustomerBalance("607152", "387654321095", "1850.00");
        Activity screen = session.aepsScreen("FINGPAY_BANKING_MINISTATEMENT");
        assertNull(session.transact(screen, "9123456780", "387654321095", "HDFC Bank", null));
        assertEquals("You are not within assigned territory", SignedIn.toast());
        account.shopLatLong = "77.5946,12.9716";
        Activity result = session.submit(screen, screen.findViewById(R.id.button));
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("1850.00"));
    }
}
