/*
 * Starts the harness, sets the agent's KYC status to pending, then signs in and checks that the
 * KYC-success card is visible. Clicking the card must open the congratulations screen, and
 * pressing its Get Started button must lead back to the home activity.
 */
package in.dravivo.merchant.jobs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.GoldRetailerCongratulationsScreen;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;

/**
 * J.6 Gold-retailer tier: the home's KYC-success card, shown while the server's onboarding status
 * is none the home hides it for, opens the congratulations screen, whose Get Started goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldRetailerTierTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        // The status is set in setUp before signInToHome runs, so it is already in place when the
        // home first loads.
        harness.backend.agent(AppHarness.MOBILE).kycStatus = "KYC_PENDING";
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void successCardOpensTheCongratulations() throws Exception {
        Activity home = harness.signInToHome();
        View card = home.findViewById(R.id.kyc_upload_dialog_successfully);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The 3100 passed to settle before each click gives work the screen schedules with a delay
        // time to run before the tap.
        harness.settle(3100);
        card.performClick();
        Activity congratulations = harness.follow();
        // String.valueOf makes the failure message name the screen that did open, or print null if
        // none did.
        assertTrue(String.valueOf(congratulations), congratulations instanceof GoldRetailerCongratulationsScreen);
        harness.settle(3100);
        congratulations.findViewById(R.id.get_started_btn).performClick();
        assertTrue(harness.follow() instanceof NewHomeScreenActivity);
    }
}
