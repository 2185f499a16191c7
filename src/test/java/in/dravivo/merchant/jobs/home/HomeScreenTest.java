package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
public class HomeScreenTest {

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

    @Test
    public void homeShowsTheServerMenuBalanceAndProfile() throws Exception {

        // the menu the server offers is kept for the tiles
        assertNotNull(harness.backend.last("getTransactionMenuList"));
        assertNotNull(TransactionGroupEntityDao.getTXNByCode("RECHARGES"));
        // the balance stays masked until the agent asks for it
        assertEquals("Not availablee", text(home, R.id.textViewBalances));
        harness.backend.agent(AppHarness.MOBILE).balance = new BigDecimal("31250.50");
        harness.backend.agent(AppHarness.MOBILE).cashoutBalance = new BigDecimal("1200.00");
        agent.click(home, R.id.iv_show_balance);
        assertNotNull(harness.backend.last("getAgentBalanceSummary"));
        assertEquals("₹ 31,250.50", text(home, R.id.textViewBalances));
        assertEquals("₹ 1,200.00", text(home, R.id.tv_cashout_balance));
        // the second summary page shows the withdrawable balance when the agent swipes to it
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment page : ((NewHomeScreenActivity) home).homeScreenFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof NewBalanceSummaryFragment) {
                assertEquals("₹ 1,200.00", ((TextView) page.getView().findViewById(R.id.textViewBalance)).getText().toString());
                shown++;
            }
        }
        assertEquals(1, shown);

        agent.click(home, R.id.navigation_my_profile);
        assertEquals("Ravi", text(home, R.id.profile_holder_name));
        assertEquals("+91" + AppHarness.MOBILE, text(home, R.id.profile_holder_numnber));
    }

    @Test
    public void logoutFromTheProfileTabClearsTheSessionAndOpensLogin() throws Exception {
        agent.click(home, R.id.navigation_my_profile);

        agent.click(home, R.id.profile_logout_text_view);
        harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertTrue(home.isFinishing());
        assertTrue(agent.next() instanceof LoginActivity);
        assertEquals("", AppPreferences.getInstance(harness.app).getSessionToken());
        assertNull(ProfileInfoEntityDao.getCurrentProfileData());
        assertNull(TransactionGroupEntityDao.getTXNByCode("RECHARGES"));
    }
}
