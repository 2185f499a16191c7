/*
 * Signs in an agent with no stored rating so that the home raises its rating survey. It taps one
 * score in the survey and checks three things: the backend fake stores that score as a string, the
 * survey closes, and the home shows a thank-you message.
 */
package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/** A.13: after the login the home asks the agent to rate the app; the rating tapped is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class NpsSurveyTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        // With the attribute removed, the agent has no rating yet, and the test expects the survey
        // to be the latest dialog right after sign-in.
        harness.backend.agent(AppHarness.MOBILE).attributes.remove("npsRating");
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void ratingTappedInTheSurveyIsKept() throws Exception {
        Activity home = harness.signInToHome();
        Dialog survey = ShadowDialog.getLatestDialog();
        assertTrue(survey.isShowing());
        assertTrue(SignedIn.texts(survey.getWindow().getDecorView()).contains("How likely are you to recommend"));

        harness.settle(3100);
        // The view with id text9 is the score that gets tapped; the assertion below expects the
        // stored value "9" for it.
        survey.findViewById(R.id.text9).performClick();
        harness.settle(0);

        assertEquals("9", harness.backend.agent(AppHarness.MOBILE).attributes.get("npsRating"));
        assertFalse(survey.isShowing());
        assertTrue(SignedIn.texts(home).contains("Thank you for rating us"));
    }
}
