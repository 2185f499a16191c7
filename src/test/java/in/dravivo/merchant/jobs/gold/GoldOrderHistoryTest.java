/*
 * Buys a one-gram coin through BuyGoldTest's helpers and settles every screen that purchase leaves
 * behind. It then opens the order history from the home gold tile and checks that the coin's row
 * and a confirmed status appear in that screen's text.
 */
package in.dravivo.merchant.jobs.gold;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/** J.3 Gold order history: the coin the agent bought is listed from the home gold tile. */
@RunWith(RobolectricTestRunner.class)
public class GoldOrderHistoryTest {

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
    public void theBoughtCoinIsListed() throws Exception {
        BuyGoldTest.pay(agent, BuyGoldTest.item(agent, "24K gold coin 1 g"));
        // Settling repeats until agent.next() returns null, so the history screen taken below is
        // the one that next() yields after the tap.
        while (agent.next() != null) {
            agent.settle();
        }
        agent.click(agent.home, R.id.gold_silver_linear_layout);
        agent.tapText(agent.next(), "Gold Order History");
        Activity history = agent.next();
        String shown = SignedIn.texts(history);
        // The shown text is the assertion message, so a failing run prints what the screen held.
        // The name, quantity and amount lines must sit one after another, joined by newlines.
        assertTrue(shown, shown.contains("24K gold coin 1 g\nQuantity: 1\nAmount: ₹6250.00") && shown.contains("Status: CONFIRMED"));
    }
}
