package in.dravivo.merchant.jobs.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.merchant.ui.activities.mishtu.MishtuMobileNumberActivity;
import in.dravivo.merchant.ui.activities.mishtu.MishtuWebviewActivity;

/**
 * R.3 OTT payment and R.4 OTT dashboard, from the home OTT tile and the server's OTT list, for an
 * agent whose OTT account is linked.
 */
@RunWith(RobolectricTestRunner.class)
public class OttTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /** Taps the OTT tile and the list's item; returns the screen the token screen opens. */
    private Activity open(String item) throws Exception {
        agent = SignedIn.start();
        agent.harness.backend.agent(AppHarness.MOBILE).attributes.put("mishtuAgentId", "MSH543210");
        agent.click(agent.home, R.id.linear_layout_mishtu);
        agent.tapText(agent.next(), item);
        Activity token = agent.next();
        return agent.nextForResult(token);
    }

    /**
     * R.3: the token is stored with its expiry, the customer's mobile brings the orders, and the
     * one the agent ticks is paid from the main wallet.
     */
    @Test
    public void customerOrdersAreFetchedForTheMobile() throws Exception {
        Activity mobile = open("microsoft ott payment");
        AppHarness harness = agent.harness;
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

        // no order ticked: the screen asks for one
        agent.click(orders, R.id.proceed_button);
        assertEquals("Please select an order to pay", SignedIn.toast());
        // the agent ticks both orders: the second replaces the first, and that one is paid
        agent.tapText(orders, "Mishtu monthly pack");
        agent.tapText(orders, "Mishtu quarterly pack");
        assertEquals("₹249", ((TextView) orders.findViewById(R.id.tv_amount_to_pay)).getText().toString());
        agent.click(orders, R.id.proceed_button);
        Activity confirm = agent.next();
        assertTrue(SignedIn.texts(confirm).contains("Mishtu quarterly pack"));
        BigDecimal before = harness.backend.agent(AppHarness.MOBILE).balance;
        agent.click(((TransactionActivityWithoutNestedScrollView) confirm).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        String result = SignedIn.texts(agent.nextForResult(confirm));
        assertTrue(result, result.contains("Subscription activated"));
        assertEquals("MISHTU-Q1-9123456780", harness.backend.last("doOTTTransaction").json().getAsJsonObject("request").get("orderId").getAsString());
        assertEquals(before.subtract(new BigDecimal("249")), harness.backend.agent(AppHarness.MOBILE).balance);
    }

    /** R.4: the dashboard opens with the URL the server gave. */
    @Test
    public void dashboardOpensWithTheServersUrl() throws Exception {
        Activity web = open("microsoft ott dashboard");
        assertTrue(String.valueOf(web), web instanceof MishtuWebviewActivity);
        assertEquals(agent.harness.backend.url() + "/mishtu/dashboard?agent=MSH543210", web.getIntent().getStringExtra("URL"));
    }
}
