package in.dravivo.merchant.jobs.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.jobs.dmt.CashToAccountRemittanceTest;
import in.dravivo.merchant.jobs.dmt.RemittanceStatusEnquiryTest;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;

/**
 * Q.9 Balance refresh after a successful transaction: each successful step of a money transfer
 * refreshes the stored balance in the background, so the home screen's welcome page shows what is
 * left in the wallet when the agent swipes back to it, without asking the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceRefreshTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /** The agent swipes the home summary pages to the balance page and back to the welcome page. */
    private String welcomeBalance() {
        ViewPager pager = agent.home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : ((NewHomeScreenActivity) agent.home).homeScreenFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof NewWelcomeFragment) return ((TextView) page.getView().findViewById(R.id.textViewBalance)).getText().toString();
        }
        return null;
    }

    @Test
    public void welcomePageShowsTheBalanceLeftAfterATransfer() throws Exception {
        agent = SignedIn.start();
        // the agent looks at the balance once: the app keeps the server's balance summary
        agent.click(agent.home, R.id.iv_hide_balance);
        assertEquals("₹ 25,000.00", welcomeBalance());

        Activity steps = CashToAccountRemittanceTest.pay(agent, CashToAccountRemittanceTest.confirmScreen(agent, "7500"));
        for (int step = 0; step < 2; step++) {
            SignedIn.type(steps, R.id.otpInputLayout, agent.harness.backend.otpSentTo(CashToAccountRemittanceTest.REMITTER));
            agent.click(steps, R.id.btnSubmit);
        }
        int asked = agent.harness.backend.received().size();
        RemittanceStatusEnquiryTest.toHome(agent);

        assertEquals("₹ 17,425.00", welcomeBalance());
        assertEquals(0, agent.harness.backend.received().subList(asked, agent.harness.backend.received().size()).stream()
                .filter(r -> r.endpoint.equals("getAgentBalanceSummary")).count());
    }
}
