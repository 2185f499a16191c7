/*
 * Pays a collection officer's dues found by employee ID. The screen is reached only through an
 * explicit LAUNCH_TXN intent to the transaction list carrying the item's txn_code.
 * `officerDuesArePaid` first checks that an empty ID sends no amount request, then pays a typed
 * part amount. `prefilledDuesArePaid` pays the due the screen fills in. Both tests end with the
 * wallet, the MPIN and a check of the success screen and the agent's balance. The `SignedIn`
 * session is created before each test and stopped after it.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * H.10 Fullerton by employee ID: the collection officer's dues are fetched and part of them paid.
 * The FULLERTON item has no home entry; the transaction list's LAUNCH_TXN link, which a link from
 * outside the app starts, opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FullertonEmployeeCollectionTest {

    /**
     * A fresh session is created before each test and stopped after it.
     */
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
    public void officerDuesArePaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        // The intent names the activity class explicitly and carries txn_code, which selects the
        // item the transaction list opens.
        agent.harness.launch(new Intent("LAUNCH_TXN").setClassName(agent.harness.app, NewTransactionListActivity.class.getName())
                .putExtra("txn_code", "FULLERTON"));
        // Pending work is run before the opened screen is taken.
        agent.settle();
        Activity screen = agent.next();
        agent.click(screen, R.id.text_get_details);
        // With the employee ID still empty, tapping get details must send no getCollectionAmount
        // request.
        assertNull(agent.harness.backend.last("getCollectionAmount"));
        SignedIn.type(screen, R.id.et_emp_id, "EMP4321");
        agent.click(screen, R.id.text_get_details);
        // The fetched dues name the officer from the ID's last four digits.
        assertTrue(SignedIn.texts(screen), SignedIn.texts(screen).contains("Officer 4321"));

        // Typing 180 makes this a part payment.
        SignedIn.type(screen, R.id.tv_paying_amount_collection, "180");
        agent.click(((TransactionActivity) screen).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(screen, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(screen));
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_FULLERTON", booked.get("txnType").getAsString());
        assertEquals("EMP4321", booked.get("customerKey").getAsString());
        // BigDecimal equals also compares scale, so this holds only when the balance keeps the
        // scale of "180".
        assertEquals(before.subtract(new BigDecimal("180")), account.balance);
    }

    @Test
    public void prefilledDuesArePaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        agent.harness.launch(new Intent("LAUNCH_TXN").setClassName(agent.harness.app, NewTransactionListActivity.class.getName())
                .putExtra("txn_code", "FULLERTON"));
        agent.settle();
        Activity screen = agent.next();
        SignedIn.type(screen, R.id.et_emp_id, "EMP4321");
        agent.click(screen, R.id.text_get_details);
        // the agent keeps the due the screen fills in, and that due is paid
        String due = ((TextView) screen.findViewById(R.id.tv_due_amount)).getText().toString().replaceAll("[^0-9.]", "");
        // No amount is typed, so the paid amount is the due the screen filled in. The text is
        // stripped to digits and dots, so "₹1,250.00" becomes "1250.00".
        agent.click(((TransactionActivity) screen).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(screen, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(screen));
        assertTrue(outcome, outcome.contains("Collection successful"));
        // compareTo is used because the scraped due's scale may differ from the balance's.
        assertEquals(0, before.subtract(new BigDecimal(due)).compareTo(account.balance));
    }
}
