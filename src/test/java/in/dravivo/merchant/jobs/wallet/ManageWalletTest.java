/*
 * Drives the manage-wallet hub from the home screen as a signed-in agent and checks both of its
 * tabs. Before each test, signIn starts a fresh session and seeds the backend agent's cashout
 * balance. After each test, stop ends that session. The single test reads the load tab first. It
 * then opens the three icon screens one at a time, returning to the hub after each, and finally
 * switches to the settlement tab to read the seeded balance.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ManageWalletActivity;
import in.dravivo.merchant.ui.activities.RazorPayWalletEnquiryActivity;
import in.dravivo.merchant.ui.activities.RegisterBankAccountActivity;
import in.dravivo.merchant.ui.activities.WalletLoadHistoryActivity;

/** I.10 Manage-wallet hub: the home's wallet card opens the load page and the settlement page with the agent's balances. */
@RunWith(RobolectricTestRunner.class)
public class ManageWalletTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // This 1500.00 is the figure the settlement tab must later render as "₹ 1,500.00". The
        // load tab's 25,000.00 is not seeded in this file.
        agent.harness.backend.agent(AppHarness.MOBILE).cashoutBalance = new BigDecimal("1500.00");
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void theHubShowsTheBalancesAndTheirActions() throws Exception {
        // the agent has the balance shown on the home screen, then opens the wallet card
        agent.click(agent.home, R.id.iv_hide_balance);
        agent.click(agent.home, R.id.manage_wallet_layout);
        // The hub is kept in a local for the whole test because every later click and text read
        // happens on it, even after child screens have closed.
        Activity wallet = agent.next();
        assertTrue(String.valueOf(wallet), wallet instanceof ManageWalletActivity);
        String load = SignedIn.texts(wallet);
        assertTrue(load, load.contains("₹ 25,000.00") && load.contains("Request load") && load.contains("Load wallet now"));
        // the registered-accounts, statement and status-enquiry icons open their screens
        int[] icons = {R.id.registered_accounts_image_view, R.id.statement_image_view, R.id.status_enquiry_image_view};
        // This array runs parallel to icons: the icon at index i must open screens[i], so
        // reordering one array without the other breaks the check.
        Class<?>[] screens = {RegisterBankAccountActivity.class, WalletLoadHistoryActivity.class, RazorPayWalletEnquiryActivity.class};
        for (int i = 0; i < icons.length; i++) {
            agent.click(wallet, icons[i]);
            Activity opened = agent.next();
            assertTrue(String.valueOf(opened), screens[i].isInstance(opened));
            // The opened screen is finished and pending work is settled so that the next icon
            // click, and the next call to agent.next(), start again from the hub.
            opened.finish();
            agent.settle();
        }

        agent.tapText(wallet, "SETTLEMENT");
        // Pager pages are zero-based, so tapping SETTLEMENT must leave the pager on page 1, the
        // second tab.
        assertEquals(1, ((ViewPager) wallet.findViewById(R.id.pager)).getCurrentItem());
        String settlement = SignedIn.texts(wallet);
        assertTrue(settlement, settlement.contains("₹ 1,500.00") && settlement.contains("Settle now")
                && settlement.contains("Settlement bank account"));
    }
}
