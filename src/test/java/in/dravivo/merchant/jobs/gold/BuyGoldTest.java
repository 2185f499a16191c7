package in.dravivo.merchant.jobs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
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
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * J.1 Buy gold: from the home gold tile's catalogue the agent picks a coin, asks for two (one tap
 * on plus), then for more than the order limit allows, settles on two, confirms the shop address
 * and pays from the main wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyGoldTest {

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
    public void twoCoinsAreBoughtForTheShop() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        Activity item = item(agent, "24K gold coin 2 g");
        assertTrue(SignedIn.texts(item).contains("₹12,500.00"));
        agent.click(item, R.id.plus);
        assertEquals("2", ((TextView) item.findViewById(R.id.tvv)).getText().toString());
        for (int i = 0; i < 2; i++) agent.click(item, R.id.plus);
        assertEquals("Gold price limit", SignedIn.toast());
        agent.click(item, R.id.minus);
        agent.click(((TransactionActivity) item).actionButton);
        String confirm = SignedIn.texts(item);
        assertTrue(confirm, confirm.contains("2 items\n₹25,000.00\nRavi Stores, Main Road,") && confirm.contains("-560001"));

        String result = pay(agent, item);
        assertTrue(result, result.contains("Order placed"));
        JsonObject sent = agent.harness.backend.last("buygold").json();
        assertEquals("2", sent.getAsJsonObject("productDetails").get("quantity").getAsString());
        assertEquals("560001", sent.getAsJsonObject("payerDetails").getAsJsonObject("address").get("pincode").getAsString());
        assertEquals(before.subtract(new BigDecimal("25000")), account.balance);
    }

    /** Opens the item of the home gold tile's catalogue. */
    static Activity item(SignedIn agent, String name) throws Exception {
        agent.click(agent.home, R.id.gold_silver_linear_layout);
        agent.tapText(agent.next(), "Purchase Gold");
        agent.tapText(agent.next(), name);
        return agent.next();
    }

    /** Confirms the item's order (one item if none was counted), pays it; the result's texts. */
    static String pay(SignedIn agent, Activity item) throws Exception {
        Button action = ((TransactionActivity) item).actionButton;
        if (action.getText().toString().equals("BUY NOW")) agent.click(action);
        agent.click(action);
        agent.payFromMainWallet();
        agent.enterMpin(item, AppHarness.MPIN);
        return SignedIn.texts(agent.nextForResult(item));
    }
}
