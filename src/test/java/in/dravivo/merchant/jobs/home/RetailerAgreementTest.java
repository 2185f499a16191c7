/*
 * Signs in an agent marked as not having accepted the terms, follows to the agreement web screen
 * and checks its PDF URL, then taps its button twice. With the box unchecked, no acceptAgreement
 * request reaches the backend and an error toast shows. With the box checked, the backend records
 * the acceptance with the retailer terms version and the screen finishes.
 */
package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.TncWebActivity;

/** A.11: an agent who has not accepted the retailer agreement is shown it after the login and accepts it. */
@RunWith(RobolectricTestRunner.class)
public class RetailerAgreementTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        // Setting termsAccepted to false before sign-in is what makes the home start the agreement
        // screen that follow() then picks up.
        harness.backend.agent(AppHarness.MOBILE).termsAccepted = false;
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void agreementAcceptedIsKeptByTheServer() throws Exception {
        harness.signInToHome();
        Activity tnc = harness.follow();
        assertTrue(tnc instanceof TncWebActivity);
        assertEquals("https://tnc.example/retailer-agreement.pdf", ((TncWebActivity) tnc).tncUrl);

        harness.settle(3100);
        tnc.findViewById(R.id.button).performClick();
        harness.settle(0);
        // The first tap, made with the box unchecked, must stop inside the app: no acceptAgreement
        // request is recorded and the toast is the app's own accept_tnc_error string.
        assertNull(harness.backend.last("acceptAgreement"));
        assertEquals(tnc.getString(R.string.accept_tnc_error), SignedIn.toast());

        ((CheckBox) tnc.findViewById(R.id.checkBox)).setChecked(true);
        harness.settle(3100);
        tnc.findViewById(R.id.button).performClick();
        harness.settle(0);

        assertTrue(harness.backend.agent(AppHarness.MOBILE).termsAccepted);
        assertEquals("TNC_RETAILER", harness.backend.agent(AppHarness.MOBILE).attributes.get("termsVersion"));
        assertTrue(tnc.isFinishing());
    }
}
