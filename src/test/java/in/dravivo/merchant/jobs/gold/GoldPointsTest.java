/*
 * Checks the home's welcome page right after sign-in. Its gold-coin text must read zero points,
 * and the most recent getAgentPoints call must carry the harness's mobile number as the agent
 * handle. The points helper reaches the welcome fragment through the home screen fragment's child
 * fragment manager.
 */
package in.dravivo.merchant.jobs.gold;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;

/**
 * J.6 Gold points: the home's welcome page asks the server for the agent's gold points and shows
 * the points it counts (none before the agent's first gold purchase).
 */
@RunWith(RobolectricTestRunner.class)
public class GoldPointsTest {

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
    public void welcomePageShowsTheAgentsPoints() throws Exception {
        assertEquals("0 Points", points(agent.home));
        // The handle is read from the JSON body of the latest getAgentPoints call the backend
        // recorded.
        assertEquals(AppHarness.MOBILE, agent.harness.backend.last("getAgentPoints").json().get("agentHandleValue").getAsString());
    }

    /**
     * Returns the text of the first welcome fragment found among the child fragments, or null if
     * none is attached. The cast requires the home to be a NewHomeScreenActivity.
     */
    private static String points(Activity home) {
        for (Fragment page : ((NewHomeScreenActivity) home).homeScreenFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof NewWelcomeFragment) return ((TextView) page.getView().findViewById(R.id.textViewGoldCoin)).getText().toString();
        }
        return null;
    }
}
