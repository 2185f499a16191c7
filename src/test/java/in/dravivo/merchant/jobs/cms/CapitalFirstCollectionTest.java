/*
 * Collects three collection types, each opened from the CMS landing list by its biller label, and
 * checks a payment the server fails. signIn captures the agent's account and starting balance
 * before anything is paid. The pay helper fetches the batch when one is given, pays from the main
 * wallet with the MPIN, and checks the success text, the booked transaction type and a balance
 * lower by the booked amount. The customer-loan test fetches its dues itself and passes no batch.
 * The failure test makes the backend throw on the payment call and expects the server's message
 * with no debit.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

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
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** H.16 Capital First (IDFC First): an agent batch, a customer loan and a JLG batch are collected from the CMS list. */
@RunWith(RobolectricTestRunner.class)
public class CapitalFirstCollectionTest {

    private SignedIn agent;
    /**
     * The fake backend's ledger for the signed-in agent; its balance and transactions change as
     * payments are booked.
     */
    private AgentBackend.Agent account;
    /**
     * Captured in signIn before any payment, so every balance check compares against the starting
     * amount.
     */
    private BigDecimal before;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        account = agent.harness.backend.agent(AppHarness.MOBILE);
        before = account.balance;
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void agentBatchIsPaid() throws Exception {
        Activity screen = open("IDFC First (agent batch)");
        SignedIn.type(screen, R.id.et_despositor_mobile_number, "9844400055");
        SignedIn.type(screen, R.id.et_batch_id, "B7001");
        pay(screen, "B7001", "CMS_CAPITAL_FIRST_AGENT");
    }

    @Test
    public void customerLoanIsPaid() throws Exception {
        Activity screen = open("IDFC First (customer)");
        SignedIn.type(screen, R.id.et_despositor_mobile_number, "9844400066");
        SignedIn.type(screen, R.id.et_loan_id, "L5566");
        SignedIn.type(screen, R.id.et_bene_name, "Ravi");
        // A one-word beneficiary name is refused, so no getCollectionAmount call is recorded.
        agent.click(((TransactionActivity) screen).actionButton);
        assertNull(agent.harness.backend.last("getCollectionAmount"));
        SignedIn.type(screen, R.id.et_bene_name, "Ravi Kumar");
        agent.click(((TransactionActivity) screen).actionButton);
        // The fetched loan is shown under the last four digits of the loan id, so L5566 is shown
        // as "Customer 5566".
        assertTrue(SignedIn.texts(screen), SignedIn.texts(screen).contains("Customer 5566"));
        SignedIn.type(screen, R.id.paying_amount, "300");
        // No batch is passed because the dues were already fetched above, so pay goes straight to
        // payment.
        pay(screen, null, "CMS_CAPITAL_FIRST_CUST");
        // Repeats the balance check against the amount typed, 300, and not only against the amount
        // the backend booked.
        assertEquals(before.subtract(new BigDecimal("300")), account.balance);
    }

    @Test
    public void jlgBatchIsPaid() throws Exception {
        Activity screen = open("IDFC First (JLG batch)");
        SignedIn.type(screen, R.id.et_despositor_mobile_number, "9844400077");
        SignedIn.type(screen, R.id.et_batch_id, "10423");
        agent.click(((TransactionActivity) screen).actionButton);
        // An all-digit batch id is refused; the same number with a leading J is accepted below.
        assertNull(agent.harness.backend.last("getCollectionAmount"));
        SignedIn.type(screen, R.id.et_batch_id, "J10423");
        pay(screen, "J10423", "CMS_CAPITAL_FIRST_JLG_AGENT");
    }

    @Test
    public void serverErrorOnPaymentShowsTheServersMessage() throws Exception {
        // Every call to the partner's payment endpoint throws, so the payment fails after the
        // MPIN.
        agent.harness.backend.on("capitalFirst/payCollectionAmount", (call, a) -> {
            throw new IllegalStateException("Partner system is down");
        });
        Activity screen = open("IDFC First (agent batch)");
        SignedIn.type(screen, R.id.et_despositor_mobile_number, "9844400055");
        SignedIn.type(screen, R.id.et_batch_id, "B7001");
        TransactionActivity collection = (TransactionActivity) screen;
        // The first click fetches the batch; the second starts the wallet payment.
        agent.click(collection.actionButton);
        agent.click(collection.actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(screen, AppHarness.MPIN);
        // the server answers HTTP 500 with its status in the error body
        String outcome = SignedIn.texts(agent.nextForResult(screen));
        assertTrue(outcome, outcome.contains("Partner system is down"));
        // The failed payment leaves the balance unchanged.
        assertEquals(before, account.balance);
    }

    /**
     * Opens the CMS landing list and taps the biller by its label, returning the collection screen
     * it starts.
     */
    private Activity open(String biller) throws Exception {
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), biller);
        return agent.next();
    }

    /** Fetches the batch (when given) and pays what is shown from the main wallet. */
    private void pay(Activity screen, String batch, String txnType) throws Exception {
        TransactionActivity collection = (TransactionActivity) screen;
        if (batch != null) {
            // Fetches the batch first and checks that its id is shown before paying.
            agent.click(collection.actionButton);
            assertTrue(SignedIn.texts(screen), SignedIn.texts(screen).contains(batch));
        }
        agent.click(collection.actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(screen, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(screen));
        assertTrue(outcome, outcome.contains("Collection successful"));
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals(txnType, booked.get("txnType").getAsString());
        // Compares against the amount the backend booked. For batch collections this is the
        // fetched amount, which the test never types.
        assertEquals(before.subtract(new BigDecimal(booked.get("amount").getAsString())), account.balance);
    }
}
