/*
 * Checks that adding a settlement account shows up as an entry on the HISTORY tab of Update
 * settlement. The test reuses SettlementAccountTest.fillNewAccount to add the account, picks up
 * the Update settlement screen that opens next, and reads the history fragment's list.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.fragment.SettlementHistoryFragment;

/** I.14 Settlement settings history: the HISTORY tab of Update settlement lists the changes of the agent's settlement settings. */
@RunWith(RobolectricTestRunner.class)
public class SettlementHistoryTest {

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
    public void theSettingsHistoryIsOnItsTab() throws Exception {
        // the agent adds a settlement account; Update settlement opens again with it
        SettlementAccountTest.fillNewAccount(agent, "50100012345678");
        Activity settlement = agent.next();
        agent.tapText(settlement, "HISTORY");
        // HISTORY is the third tab, so the pager must sit on index 2.
        assertEquals(2, ((ViewPager) settlement.findViewById(R.id.pager)).getCurrentItem());
        // The list is taken from the attached SettlementHistoryFragment. If no such fragment
        // exists, get() throws and the test fails.
        RecyclerView list = ((FragmentActivity) settlement).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettlementHistoryFragment).findFirst().get().getView().findViewById(R.id.list);
        // A fixed measure and layout make the RecyclerView create and bind its rows under
        // Robolectric; without this, no row text would be found.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        String shown = SignedIn.texts(list);
        assertTrue(shown, shown.contains("ACCOUNT_ADDED"));
    }
}
