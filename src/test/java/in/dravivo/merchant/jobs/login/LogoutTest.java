/*
 * Runs logout from the profile tab twice in one signed-in session: first dismissing the
 * confirmation, then accepting it. The session token read from preferences before logout is the
 * reference. It must survive Cancel unchanged and be the empty string after OK. It must be
 * non-empty again after a new sign-in on the login screen that logout opened.
 */
package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import unnamed.AppPreferences;

/**
 * A.16 Logout: the profile's "Logout" asks for confirmation; Cancel keeps the agent signed in,
 * OK clears the session and opens the login screen, where the agent signs in again to home.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private SignedIn agent;

    @Before
    public void setUp() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void tearDown() {
        agent.stop();
    }

    @Test
    public void cancelKeepsTheSessionAndOkSignsOut() throws Exception {
        AppHarness harness = agent.harness;
        Activity home = agent.home;
        String token = AppPreferences.getInstance(harness.app).getSessionToken();
        // A non-empty starting token is needed, or the later check that it is unchanged would
        // prove nothing.
        assertFalse(token.isEmpty());
        agent.click(home, R.id.navigation_my_profile);

        agent.click(home, R.id.profile_logout_text_view);
        // The confirmation is the latest dialog, and its window text includes "Logout".
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Logout"));
        harness.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        assertEquals(token, AppPreferences.getInstance(harness.app).getSessionToken());

        agent.click(home, R.id.profile_logout_text_view);
        harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // OK finishes the home activity and starts the login.
        assertTrue(home.isFinishing());
        Activity login = agent.next();
        assertTrue(login instanceof LoginActivity);
        // Logout leaves the token as an empty string, not null, so the later isEmpty call is safe.
        assertEquals("", AppPreferences.getInstance(harness.app).getSessionToken());

        harness.settle(0);
        // Signs in with the harness's default mobile and MPIN, as the session did before logout.
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        assertTrue(agent.next() instanceof NewHomeScreenActivity);
        assertFalse(AppPreferences.getInstance(harness.app).getSessionToken().isEmpty());
    }
}
