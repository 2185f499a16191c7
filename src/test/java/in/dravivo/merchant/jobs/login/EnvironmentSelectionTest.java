package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import unnamed.AppPreferences;

/**
 * A.2: a companion app on the phone answers the login screen's licence request with the UAT
 * server; the app then works against that server, also on the login screen a logout opens, where
 * the banners kept from the login are read again. A demo URL is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSelectionTest {

    private AppHarness harness;
    private AgentBackend uat;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        uat = AgentBackend.start();
        // the companion app that answers the licence request is on the phone
        ShadowPackageManager packages = shadowOf(harness.app.getPackageManager());
        ComponentName licence = new ComponentName("in.dravivo.mpayuat", "in.dravivo.mpayuat.LicenseActivity");
        packages.addActivityIfNotPresent(licence);
        IntentFilter filter = new IntentFilter(LoginActivity.INTENT_ACTION_GET_LICENSE_DATA);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(licence, filter);
    }

    @After
    public void tearDown() {
        uat.stop();
        harness.stop();
    }

    @Test
    public void companionAppSwitchesTheServer() throws Exception {
        Activity login = harness.loginScreen();
        answer(login, "demo://uat");
        assertEquals("Demo mode is not supported.", SignedIn.toast());
        assertTrue(login.isFinishing());
        assertEquals(harness.backend.url(), AppPreferences.getInstance(login).getDomainUrl(login));

        login = harness.loginScreen();
        answer(login, uat.url());
        harness.settle(5500);

        assertEquals(uat.url(), AppPreferences.getInstance(login).getDomainUrl(login));
        // the app's local data is cleared and the master data reloaded from the UAT server
        assertNotNull(uat.last("getMasterData"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void loginScreenAnswersAfterALogout() throws Exception {
        // the agent signs in on the server the companion app names, which knows the agent
        AgentBackend.Agent account = uat.addAgent(AppHarness.MOBILE, AppHarness.MPIN, "Ravi", "Kumar", "Ravi Stores", "25000.00");
        Activity login = harness.loginScreen();
        answer(login, uat.url());
        harness.settle(5500);
        uat.registerDevice(AppHarness.MOBILE, uat.last("getEncryptionKey").headers.get("deviceid"));
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        Activity home = harness.follow();
        harness.settle(0);

        // logs out; the login screen asks the companion app again and keeps the login's banners
        home.findViewById(R.id.navigation_my_profile).performClick();
        harness.settle(0);
        home.findViewById(R.id.profile_logout_text_view).performClick();
        harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        login = harness.follow();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        harness.settle(5500);
        answer(login, uat.url());
        harness.settle(0);

        // signs in again; the server asks this agent to watch the tutorial, whose answer comes back
        account.dmtPartner = "YBL";
        account.tutorialWatched = false;
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        Activity video = harness.followForResult(login);
        harness.returnResult(login, video);
        assertTrue(harness.follow() instanceof NewHomeScreenActivity);
    }

    /** The companion app answers the licence request the login screen made. */
    private void answer(Activity login, String server) throws Exception {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(login).getNextStartedActivityForResult();
        } while (request != null && !LoginActivity.INTENT_ACTION_GET_LICENSE_DATA.equals(request.intent.getAction()));
        assertNotNull("the login screen asked no companion app", request);
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("server_ip", server)
                .putExtra("server_ip_node", server).putExtra("server_ip_platform", server));
        harness.settle(0);
    }
}
