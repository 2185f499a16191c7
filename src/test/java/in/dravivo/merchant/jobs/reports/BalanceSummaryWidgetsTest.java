/*
 * Robolectric test that signs an agent in, sets both balances on the fake backend's account for
 * the harness mobile number, then checks the rendered balance text on two pages of the home
 * screen's summary pager and the screen the wallet row starts. The page helper only finds
 * fragments already attached as children of the home screen fragment, so after the pager is
 * switched the main looper must be idled before the second page is looked up.
 */
package in.dravivo.merchant.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ManageWalletActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.fragment.NewBalanceSummaryFragment;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;

/**
 * N.8 Balance summary widgets: on the home screen's summary pages the agent refreshes the welcome
 * page, which then shows the main wallet's balance the server keeps; the page beside it shows the
 * withdrawable balance, and its wallet row opens wallet management.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceSummaryWidgetsTest {

    /**
     * Kept in a field so tearDown can stop the session; it stays null if SignedIn.start() threw.
     */
    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /**
     * Returns the root view of the first attached child fragment of the given type, or null when
     * none matches; it casts agent.home, so the home screen must be a NewHomeScreenActivity.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment page : ((NewHomeScreenActivity) agent.home).homeScreenFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page.getView();
        }
        return null;
    }

    /**
     * The id must name a TextView inside page; a missing view or a non-null page without it fails
     * the test with an exception.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowTheWalletsTheServerKeeps() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // The balances are set after sign-in, and the refresh tap that follows is what the welcome
        // page's shown value is checked against.
        account.balance = new BigDecimal("31250.50");
        account.cashoutBalance = new BigDecimal("1200.00");

        agent.click(page(NewWelcomeFragment.class).findViewById(R.id.refresh_balance));
        // Worked example of the format: 31250.50 becomes "₹ 31,250.50", a rupee sign, a space,
        // comma grouping and two decimals.
        assertEquals("₹ 31,250.50", text(page(NewWelcomeFragment.class), R.id.textViewBalance));

        ((ViewPager) agent.home.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // setCurrentItem with smooth scroll off only posts work; idling the main looper runs it so
        // the balance page is attached, otherwise page() could return null.
        shadowOf(Looper.getMainLooper()).idle();
        View balance = page(NewBalanceSummaryFragment.class);
        assertEquals("₹ 1,200.00", text(balance, R.id.textViewBalance));
        agent.click(balance.findViewById(R.id.manage_wallet_layout));
        // The activity started by the wallet row tap; its string form is the assertion message so
        // a wrong screen is named on failure.
        Activity wallet = agent.next();
        assertTrue(String.valueOf(wallet), wallet instanceof ManageWalletActivity);
    }
}
