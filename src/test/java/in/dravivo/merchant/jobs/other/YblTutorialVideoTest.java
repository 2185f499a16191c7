package in.dravivo.merchant.jobs.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.YouTubeActivity;

/**
 * R.5 YBL remittance tutorial video: at the sign-in of an agent whose money-transfer partner is
 * YBL and who has not watched the tutorial, the app plays the tutorial video; when it ends the app
 * tells the server it was watched and opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class YblTutorialVideoTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void watchedTutorialIsReportedAndHomeOpens() throws Exception {
        AgentBackend.Agent account = harness.backend.agent(AppHarness.MOBILE);
        account.dmtPartner = "YBL";
        account.tutorialWatched = false;
        Activity login = harness.loginScreen();
        harness.backend.registerDevice(AppHarness.MOBILE, harness.backend.last("getEncryptionKey").headers.get("deviceid"));
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);

        Activity video = harness.followForResult(login);
        assertTrue(String.valueOf(video), video instanceof YouTubeActivity);
        assertEquals("Welcome Ravi !", ((TextView) video.findViewById(R.id.welcome_name)).getText().toString());
        // the agent plays the video to its end
        video.findViewById(R.id.youtube_view).performClick();
        harness.settle(0);

        assertTrue(harness.backend.last("setOrganizationAttribute").body.contains("YBL_REMITTANCE_TUTORIAL_WATCHED"));
        assertTrue(account.tutorialWatched);
        harness.returnResult(login, video);
        assertTrue(harness.follow() instanceof NewHomeScreenActivity);
    }
}
