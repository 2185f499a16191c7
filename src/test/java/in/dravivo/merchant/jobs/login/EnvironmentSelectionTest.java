package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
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
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.LoginActivity;
import unnamed.AppPreferences;

/**
 * A.2: a companion app on the phone answers the login screen's licence request with the UAT
 * server; the app then works against that server. A demo URL is refused.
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
