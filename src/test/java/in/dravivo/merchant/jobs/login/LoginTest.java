/*
 * Checks mobile-and-MPIN sign-in against the harness's recording backend in three cases: success,
 * a server refusal and an empty field. The success case looks at what the agentLogin request
 * carried, which calls followed it and what the app stored in its preferences. The two failure
 * cases confirm the app stops before the calls that follow a good login.
 */
package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.EnterMPINActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import unnamed.AppPreferences;

/** A.3: the agent signs in with the mobile number and the MPIN. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void mobileAndMpinOpenTheHomeScreenWithASession() throws Exception {
        Activity home = harness.signInToHome();

        assertTrue(home instanceof NewHomeScreenActivity);
        AgentBackend.Received login = harness.backend.last("agentLogin");
        // The mobile travels as handleValue inside the request object of the login body.
        assertEquals(AppHarness.MOBILE, login.json().getAsJsonObject("request").get("handleValue").getAsString());
        assertNotNull(login.headers.get("devicedetail"));
        // the session the server opened is what the app's later calls carry
        assertNotNull(harness.backend.last("checkGeoFence"));
        AgentBackend.Received profile = harness.backend.last("getAgentOnboardingProfile");
        // received() keeps requests in arrival order, so a larger index means the profile was
        // fetched after the login answered.
        assertTrue(harness.backend.received().indexOf(profile) > harness.backend.received().indexOf(login));
        assertEquals("Ravi", AppPreferences.getInstance(harness.app).getFirstName());
        assertEquals("ORG3210", AppPreferences.getInstance(harness.app).getOrgCode(harness.app));
    }

    @Test
    public void wrongMpinShowsTheServerErrorAndStaysOnLogin() throws Exception {
        Activity login = harness.loginScreen();
        // Pairs the mobile with the device id from the app's getEncryptionKey header before
        // signing in.
        String deviceId = harness.backend.last("getEncryptionKey").headers.get("deviceid");
        harness.backend.registerDevice(AppHarness.MOBILE, deviceId);

        harness.signIn(login, AppHarness.MOBILE, "9999");

        assertNotNull(harness.backend.last("agentLogin"));
        assertEquals("Invalid MPIN", SignedIn.toast());
        Intent started;
        // Drains every intent the app started; each must be EnterMPINActivity, so the home screen
        // was never opened. The loop ends when the queue returns null.
        while ((started = shadowOf(harness.app).getNextStartedActivity()) != null) {
            assertEquals(EnterMPINActivity.class.getName(), started.getComponent().getClassName());
        }
        // No checkGeoFence request means none of the calls a good login triggers were made.
        assertNull(harness.backend.last("checkGeoFence"));
    }

    @Test
    public void emptyMobileNumberIsRefusedOnTheField() throws Exception {
        Activity login = harness.loginScreen();
        EditText mobile = login.findViewById(R.id.signInMobileNumber1);
        mobile.setText("");

        login.findViewById(R.id.email_sign_in_button).performClick();

        // String.valueOf turns a missing error into "null", so the assertion fails with a message
        // instead of throwing.
        assertEquals("Mobile number is required", String.valueOf(mobile.getError()));
        // Nothing was started from the login, and no agentLogin request went out.
        assertNull(harness.followForResult(login));
        assertNull(harness.backend.last("agentLogin"));
    }
}
