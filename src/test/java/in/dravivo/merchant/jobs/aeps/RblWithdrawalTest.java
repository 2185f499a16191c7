/*
 * Drives an AEPS cash withdrawal through the RBL flow in a Robolectric-run app signed in against a
 * fake agent backend, then checks the request the app sent and the money moved on that backend.
 * Each test starts its own SignedIn session and keeps it in a field so that the @After method can
 * stop it even after a failed assertion. The first test fills the form step by step from the home
 * grid. The second uses the one-call transact helper with an amount larger than the customer's
 * balance and expects nothing to move.
 */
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
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.R.3 AEPS cash withdrawal through RBL: the agent fills the customer, bank and amount, scans the
 * customer's finger; the bank takes the amount from the customer's account and credits the
 * agent's wallet, who hands out the cash.
 */
@RunWith(RobolectricTestRunner.class)
public class RblWithdrawalTest {

    /**
     * Kept in a field rather than a local so tearDown can reach it; it stays null if
     * SignedIn.start() throws.
     */
    private SignedIn session;

    @After
    public void tearDown() {
        // The null check covers a test whose start() failed before the field was set.
        if (session != null) session.stop();
    }

    @Test
    public void withdrawalMovesTheCustomersMoneyToTheAgentsWallet() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        // The balance is captured before the withdrawal; the final assertion expects this same
        // Agent object to show the credit, so it reflects the backend's later state.
        BigDecimal before = agent.balance;
        Activity screen = HomeGrid.open(session, "Cash\nWithdrawal");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "732198765439");
        // The amount 2500 is typed into this field; the request assertion below expects it back as
        // transactionAmount.
        SignedIn.type(screen, R.id.txn_date_time, "2500");
        session.pickBank(screen, "HDFC Bank");
        // The customer's balance is seeded before the scan and submit so the bank side has money
        // to draw: 10000.00 - 2500 = 7500.00, which is checked at the end.
        harness.backend.setCustomerBalance("607152", "732198765439", "10000.00");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        JsonObject request = harness.backend.last("rblAepsWithdrawalTxn").json().getAsJsonObject("request");
        assertEquals("2500", request.get("transactionAmount").getAsString());
        assertEquals("607152", request.get("bankId").getAsString());
        // The same recorded call is read again, here for its runmode header rather than its JSON
        // body.
        assertEquals("REAL", harness.backend.last("rblAepsWithdrawalTxn").headers.get("runmode"));
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Withdrawal successful"));
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, and
        // 2500 and 2500.00 would differ.
        assertEquals(0, before.add(new BigDecimal("2500")).compareTo(agent.balance));
        assertEquals(0, new BigDecimal("7500.00").compareTo(harness.backend.customerBalance("607152", "732198765439")));
    }

    @Test
    public void customerShortOfMoneyGetsAFailureAndTheWalletStays() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = agent.balance;
        harness.backend.setCustomerBalance("607152", "612345987617", "900.00");
        // This asks for 1500 against a balance of 900.00, so the bank side must refuse the
        // withdrawal.
        Activity result = session.transact("RBL_BANKING_WITHDRAWAL", "9123456780", "612345987617", "HDFC Bank", "1500");

        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Transaction failed"));
        assertTrue(shown, shown.contains("Insufficient funds in the customer's account"));
        // Both balances must be unchanged: a refused withdrawal neither credits the agent nor
        // debits the customer's 900.00.
        assertEquals(0, before.compareTo(agent.balance));
        assertEquals(0, new BigDecimal("900.00").compareTo(harness.backend.customerBalance("607152", "612345987617")));
    }
}
