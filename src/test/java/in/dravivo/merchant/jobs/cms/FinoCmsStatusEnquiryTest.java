/*
 * Makes a collection with the shared collection helper, then finds it in the status enquiry by its
 * reference. The booked transaction's time is set to 12:15 today before the enquiry runs, so the
 * detail screen's time can be checked. The enquiry is opened by launching the transaction list
 * with a LAUNCH_TXN intent. An empty submit must open no screen. A reference search must send that
 * reference and show it with the amount, the biller and the set time.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * H.14 Fino CMS status enquiry: a Fino collection is found by its reference and shows its status and
 * amount. The item has no home entry; the transaction list's LAUNCH_TXN link, which a link from
 * outside the app starts, opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FinoCmsStatusEnquiryTest {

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
    public void collectionIsFoundByReference() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        FinoCmsCollectionTest.collect(agent, "9899900044", "275");
        // The newest booked transaction is the collection just made; its reference is looked up
        // below.
        JsonObject collected = account.transactions.get(account.transactions.size() - 1);
        String reference = collected.get("reference").getAsString();
        // Sets today's date at 12:15, leaving seconds as they are, since only hour and minute are
        // checked.
        Calendar quarterPastNoon = Calendar.getInstance();
        quarterPastNoon.set(Calendar.HOUR_OF_DAY, 12);
        quarterPastNoon.set(Calendar.MINUTE, 15);
        // Writes the time into the booked transaction, so the detail screen is expected to show
        // 12:15 PM.
        collected.addProperty("millis", quarterPastNoon.getTimeInMillis());
        // Takes each pending screen from next() until it returns null, so the screens read below
        // belong to the enquiry.
        while (agent.next() != null) {
            agent.settle();
        }

        agent.harness.launch(new Intent("LAUNCH_TXN").setClassName(agent.harness.app, NewTransactionListActivity.class.getName())
                .putExtra("txn_code", "FINO_CMS_STATUS_INQUIRY"));
        agent.settle();
        Activity enquiry = agent.next();
        agent.click(((TransactionActivity) enquiry).actionButton);
        // With no reference typed, submitting opens no screen.
        assertNull(agent.next());
        SignedIn.type(enquiry, R.id.et_TransactionId, reference);
        agent.click(((TransactionActivity) enquiry).actionButton);
        String shown = SignedIn.texts(agent.next());
        // The reference typed must be sent as dravivoReferenceNumber.
        assertEquals(reference, agent.harness.backend.last("transactionEnquiry").json().getAsJsonObject("request")
                .get("dravivoReferenceNumber").getAsString());
        assertTrue(shown, shown.contains(reference) && shown.contains("275") && shown.contains("Fino Payments Bank"));
        assertTrue(shown, shown.contains("12:15 PM"));
    }
}
