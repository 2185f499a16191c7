/*
 * Runs on a 360 by 760 dp screen so that views get real layout sizes. The first test checks that
 * every visible clickable view has a size and shows text, a hint, an image or a description, and
 * that the server menu is stored. It then shows, swipes, hides and shows the balance again while
 * the backend's balance changes, and ends on the profile tab. The second test logs out from the
 * profile tab and expects the login screen, an empty session token, and a cleared profile and menu
 * table. assertControlsShow and showsWord recurse over the view tree.
 */
package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.ui.activities.LoginActivity;
import unnamed.AppPreferences;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.fragment.NewBalanceSummaryFragment;

import static org.robolectric.Shadows.shadowOf;

/** B.1: the home screen after login: the server's menu, the balance on request, the profile tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HomeScreenTest {

    /**
     * setUp copies the harness and the home screen from the signed-in agent so the tests can use
     * them directly.
     */
    private SignedIn agent;
    private AppHarness harness;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        agent = SignedIn.start();
        harness = agent.harness;
        home = agent.home;
    }

    @After
    public void tearDown() {
        agent.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Every control a screen offers is laid out with a size and shows a word, hint or image. */
    private static void assertControlsShow(View view) {
        // Views that are not visible, and everything beneath them, are skipped, so only what the
        // agent can see is checked.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only views with a click listener count as controls. A failure names the view by its
        // resource entry name, or by its toString when it has no positive id.
        if (view.hasOnClickListeners()) {
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name + " shows no word", showsWord(view));
        }
        // Children are visited even when the parent is itself a control, so nested controls are
        // checked too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertControlsShow(((ViewGroup) view).getChildAt(i));
        }
    }

    private static boolean showsWord(View view) {
        // A view that is not visible never counts. The search stops at the first visible text,
        // hint, drawable or content description in the subtree.
        if (view.getVisibility() != View.VISIBLE) return false;
        // Empty text still counts when a hint is set.
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) return true;
        // Because && binds tighter than ||, any view with a content description counts here, not
        // only image views.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null || view.getContentDescription() != null) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsWord(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void homeShowsTheServerMenuBalanceAndProfile() throws Exception {
        // The whole decor view is checked before anything is tapped, and again on the profile tab
        // at the end.
        assertControlsShow(home.getWindow().getDecorView());
        // the icon buttons say what they do
        String words = SignedIn.texts(home);
        for (String word : new String[]{"Refresh balance", "My QR code", "Wallet load history", "Help"}) {
            // Appending a newline requires each label to end a line of the screen text, so a line
            // that merely starts with the same words does not count.
            assertTrue(word, words.contains(word + "\n"));
        }

        // the menu the server offers is kept for the tiles
        assertNotNull(harness.backend.last("getTransactionMenuList"));
        // The RECHARGES group must be in the local table once sign-in has finished.
        assertNotNull(TransactionGroupEntityDao.getTXNByCode("RECHARGES"));
        // the balance stays masked until the agent asks for it
        assertEquals("Not available", text(home, R.id.textViewBalances));
        // Balances are set on the backend only after the masked text is checked, so the next Show
        // balance tap must fetch them. For example, 31250.50 must show as ₹ 31,250.50, with digit
        // grouping and two decimals.
        harness.backend.agent(AppHarness.MOBILE).balance = new BigDecimal("31250.50");
        harness.backend.agent(AppHarness.MOBILE).cashoutBalance = new BigDecimal("1200.00");
        agent.tapText(home, "Show balance");
        assertNotNull(harness.backend.last("getAgentBalanceSummary"));
        assertEquals("₹ 31,250.50", text(home, R.id.textViewBalances));
        assertEquals("₹ 1,200.00", text(home, R.id.tv_cashout_balance));
        // the second summary page shows the withdrawable balance when the agent swipes to it
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Page 1 is the second summary page. Idling the main looper lets the pager attach it
        // before the fragments are searched.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        // Exactly one NewBalanceSummaryFragment among the child fragments must show the cashout
        // balance of 1,200.00.
        for (Fragment page : ((NewHomeScreenActivity) home).homeScreenFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof NewBalanceSummaryFragment) {
                assertEquals("₹ 1,200.00", ((TextView) page.getView().findViewById(R.id.textViewBalance)).getText().toString());
                shown++;
            }
        }
        assertEquals(1, shown);

        // the agent hides it, leaves home for another screen and comes back, and shows it again
        assertEquals(View.GONE, home.findViewById(R.id.iv_hide_balance).getVisibility());
        agent.tapText(home, "Hide balance");
        assertEquals("Not available", text(home, R.id.textViewBalances));
        // Leaving for the wallet screen and pressing back must keep the balance masked. The next
        // Show balance tap must then fetch 30000.00 afresh.
        agent.click(home, R.id.tvmangewallet);
        agent.next().onBackPressed();
        agent.settle();
        assertEquals("Not available", text(home, R.id.textViewBalances));
        harness.backend.agent(AppHarness.MOBILE).balance = new BigDecimal("30000.00");
        agent.tapText(home, "Show balance");
        assertEquals("₹ 30,000.00", text(home, R.id.textViewBalances));

        agent.click(home, R.id.navigation_my_profile);
        assertEquals("Ravi", text(home, R.id.profile_holder_name));
        // The number on the profile tab carries the +91 prefix ahead of the harness's mobile
        // number.
        assertEquals("+91" + AppHarness.MOBILE, text(home, R.id.profile_holder_numnber));
        assertControlsShow(home.getWindow().getDecorView());
    }

    @Test
    public void logoutFromTheProfileTabClearsTheSessionAndOpensLogin() throws Exception {
        agent.click(home, R.id.navigation_my_profile);

        agent.click(home, R.id.profile_logout_text_view);
        harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertTrue(home.isFinishing());
        assertTrue(agent.next() instanceof LoginActivity);
        // Logout must blank the session token and clear both the stored profile and the RECHARGES
        // menu group loaded at sign-in.
        assertEquals("", AppPreferences.getInstance(harness.app).getSessionToken());
        assertNull(ProfileInfoEntityDao.getCurrentProfileData());
        assertNull(TransactionGroupEntityDao.getTXNByCode("RECHARGES"));
    }
}
