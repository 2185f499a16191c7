package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/** I.14 Settlement settings and history: the pages of Update settlement. */
@RunWith(RobolectricTestRunner.class)
public class SettlementHistoryTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        agent.harness.backend.agent(AppHarness.MOBILE).attributes.put("settlement:777", "50100012345678|HDFC0001234|HDFC Bank|Ravi Kumar|YES|IMPS|VERIFIED|2026-12-01 10:00:00");
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void thePagesShow() throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "SETTLEMENT");
        agent.tapText(wallet, "Settlement bank account");
        Activity settlement = agent.next();
        System.out.println("P0\n" + SignedIn.texts(settlement));
        agent.tapText(settlement, "DEFAULT MODE");
        System.out.println("P1\n" + SignedIn.texts(settlement));
        agent.tapText(settlement, "HISTORY");
        System.out.println("P2\n" + SignedIn.texts(settlement));
        System.out.println("CALLS " + agent.harness.backend.received().stream().map(c -> c.endpoint).reduce("", (a, b) -> a + " " + b));
    }
}
