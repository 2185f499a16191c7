/*
 * Collects a customer's dues through the shared collection helper, then opens the status enquiry
 * and searches it two ways. The first search is by the depositor's mobile and expects a list row
 * with the collected total and the booked reference. The second is by that reference and expects a
 * detail screen reporting success. The reference is read from the fake backend's newest booked
 * transaction, so the collection must run before the enquiry. An empty submit is also checked to
 * send no enquiry request.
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

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * H.2 Airtel CMS status enquiry: an Airtel collection is found by the depositor's mobile and by its
 * reference. The item has no home entry; the transaction list's LAUNCH_TXN link, which a link from
 * outside the app starts, opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AirtelStatusEnquiryTest {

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
    public void collectionIsFoundByMobileAndReference() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        String total = AirtelCollectionTest.collect(agent, "9811100033")[0];
        String reference = account.transactions.get(account.transactions.size() - 1).get("reference").getAsString();
        // Takes each pending screen from next() until it returns null, so later next() calls see
        // only screens the enquiry opens.
        while (agent.next() != null) {
            agent.settle();
        }

        Activity enquiry = open();
        agent.click(((TransactionActivity) enquiry).actionButton);
        // Submitting with both fields empty must record no transactionEnquiry call at the backend.
        assertNull(agent.harness.backend.last("transactionEnquiry"));
        SignedIn.type(enquiry, R.id.et_mobile_number, "9811100033");
        agent.click(((TransactionActivity) enquiry).actionButton);
        JsonObject sent = agent.harness.backend.last("transactionEnquiry").json().getAsJsonObject("request");
        // A mobile search must be sent with search type MOBILE.
        assertEquals("MOBILE", sent.getAsJsonObject("searchParams").get("type").getAsString());
        String list = SignedIn.texts(agent.next());
        // The expected row has two spaces between the biller label and the amount, so a change in
        // row formatting fails this check.
        assertTrue(list, list.contains("Airtel Payments Bank  \u20b9" + total) && list.contains("Reference: " + reference));

        // A fresh enquiry screen is opened so the reference search does not also carry the mobile
        // typed earlier.
        enquiry = open();
        SignedIn.type(enquiry, R.id.et_reference_number, reference);
        agent.click(((TransactionActivity) enquiry).actionButton);
        String detail = SignedIn.texts(agent.next());
        assertTrue(detail, detail.contains("Reference number: " + reference) && detail.contains("Transaction successful"));
    }

    /**
     * Launches the transaction list with the LAUNCH_TXN action and the status-enquiry txn_code,
     * settles, and returns the screen this starts.
     */
    private Activity open() throws Exception {
        agent.harness.launch(new Intent("LAUNCH_TXN").setClassName(agent.harness.app, NewTransactionListActivity.class.getName())
                .putExtra("txn_code", "AIRTEL_CMS_STATUS_ENQUIRY"));
        agent.settle();
        return agent.next();
    }
}
