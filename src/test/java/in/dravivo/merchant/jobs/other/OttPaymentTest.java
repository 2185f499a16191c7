package in.dravivo.merchant.jobs.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.merchant.ui.activities.mishtu.MishtuMobileNumberActivity;

/**
 * R.3 OTT payment: from the home OTT tile and the server's OTT list, the token of an agent whose
 * OTT account is linked is stored with its expiry and the customer's mobile brings the orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OttPaymentTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void customerOrdersAreFetchedForTheMobile() throws Exception {
        agent = SignedIn.start();
        AppHarness harness = agent.harness;
        harness.backend.agent(AppHarness.MOBILE).attributes.put("mishtuAgentId", "MSH543210");
        agent.click(agent.home, R.id.linear_layout_mishtu);
        Activity list = agent.next();
        agent.tapText(list, "microsoft ott payment");
        Activity token = agent.next();
        Activity mobile = agent.nextForResult(token);
        assertTrue(String.valueOf(mobile), mobile instanceof MishtuMobileNumberActivity);
        assertTrue(unnamed.AppPreferences.getAccessTokenExpiredDate() > System.currentTimeMillis());
        View proceed = ((TransactionActivity) mobile).actionButton;
        SignedIn.type(mobile, R.id.et_customer_mobile, "9123456780");
        agent.click(proceed);
        assertEquals("9123456780", harness.backend.last("fetchMishtuOrders").json().getAsJsonObject("request")
                .getAsJsonObject("actorDetails").get("handleValue").getAsString());
        Activity orders = agent.next();
        String shown = SignedIn.texts(orders);
        assertTrue(shown, shown.contains("Mishtu monthly pack") && shown.contains("Amount: ₹99"));
    }
}
