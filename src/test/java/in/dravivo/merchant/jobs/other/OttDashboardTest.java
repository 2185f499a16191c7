package in.dravivo.merchant.jobs.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.mishtu.MishtuWebviewActivity;

/**
 * R.4 OTT dashboard: from the home OTT tile and the server's OTT list, the dashboard of the
 * agent's linked OTT account opens with the URL the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class OttDashboardTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void dashboardOpensWithTheServersUrl() throws Exception {
        agent = SignedIn.start();
        AppHarness harness = agent.harness;
        harness.backend.agent(AppHarness.MOBILE).attributes.put("mishtuAgentId", "MSH543210");
        agent.click(agent.home, R.id.linear_layout_mishtu);
        agent.tapText(agent.next(), "microsoft ott dashboard");
        Activity token = agent.next();
        Activity web = agent.nextForResult(token);
        assertTrue(String.valueOf(web), web instanceof MishtuWebviewActivity);
        assertEquals(harness.backend.url() + "/mishtu/dashboard?agent=MSH543210", web.getIntent().getStringExtra("URL"));
    }
}
