package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * H.17 CMS status enquiry: an Airtel collection found from the CMS landing screen's status icon by
 * the depositor's mobile, its row opened to the transaction's details.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsStatusEnquiryTest {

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
    public void aCollectionIsFoundByTheDepositorMobile() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        String total = AirtelCollectionTest.collect(agent, "9811100022");
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        while (agent.next() != null) {
            agent.settle();
        }
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.click(agent.next(), R.id.iv_status_enq);
        Activity enquiry = agent.next();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        agent.settle();
        assertEquals("CASH_SERVICES", ((SpinnerLayout) enquiry.findViewById(R.id.status_enq_spinner)).getSelectionItemValueCode());
        agent.pickRow(((SpinnerLayout) enquiry.findViewById(R.id.search_criteria_spinner)).getSpinner(), "Mobile number");
        SignedIn.type(enquiry, R.id.et_MobileNo, "9811100022");
        agent.click(((TransactionActivity) enquiry).actionButton);
        assertEquals("9811100022", agent.harness.backend.last("cmsTransactionEnquiry").json().getAsJsonObject("request")
                .getAsJsonObject("searchParams").get("value").getAsString());
        Activity list = agent.next();
        String reference = booked.get("reference").getAsString();
        assertTrue(SignedIn.texts(list), SignedIn.texts(list).contains("Airtel Payments Bank  \u20b9" + total));
        agent.tapText(list, "Reference: " + reference);
        String detail = SignedIn.texts(agent.next());
        assertTrue(detail, detail.contains("Reference number: " + reference) && detail.contains("Transaction successful"));
    }
}
