/*
 * Collects part of a rider's dues on a single CMSSwiggyActivity screen. The agent types the
 * deposit mobile, fetches the dues and enters a 150 part amount. The screen's action button is
 * pressed twice: once to show the confirmation, once to pay. After the wallet and the MPIN, the
 * test checks the result activity, the mobile sent in the pay request, the balance and the booked
 * transaction type.
 */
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

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.CMSSwiggyActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;

/** H.12 Swiggy collection: the rider's dues by deposit mobile, part payment, wallet, MPIN, pay. */
@RunWith(RobolectricTestRunner.class)
public class SwiggyCollectionTest {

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
    public void riderCashIsDepositedToSwiggy() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Swiggy");
        Activity screen = agent.next();
        // The menu item must open the dedicated activity class. The casts and single-screen steps
        // below depend on this.
        assertTrue(screen instanceof CMSSwiggyActivity);
        SignedIn.type(screen, R.id.et_deposit_mobile_number, "9000012345");
        // The get details view is clicked directly. The rider name shown is derived from the
        // mobile's last four digits.
        agent.click(screen.findViewById(R.id.text_get_details));
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("Rider 2345"));

        SignedIn.type(screen, R.id.tv_paying_amount_collection, "150");
        TransactionActivity collection = (TransactionActivity) screen;
        agent.click(collection.actionButton);
        shown = SignedIn.texts(screen);
        // After the first action the same screen asks to confirm and shows 150, so the next click
        // pays.
        assertTrue(shown, shown.contains("150") && shown.contains("Confirm payment"));
        agent.click(collection.actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(screen, AppHarness.MPIN);

        Activity result = agent.nextForResult(screen);
        // The result screen's class is asserted, and the message prints the activity when the
        // class differs.
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject sent = agent.harness.backend.last("payCollectionAmount").json().getAsJsonObject("request");
        // The pay request must carry the deposit mobile as the depositor's ID value.
        assertEquals("9000012345", sent.getAsJsonObject("depositorDetails").get("depositorIdValue").getAsString());
        // BigDecimal equals compares scale, so the balance must keep the scale of "150".
        assertEquals(before.subtract(new BigDecimal("150")), account.balance);
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_SWIGGY", booked.get("txnType").getAsString());
    }
}
