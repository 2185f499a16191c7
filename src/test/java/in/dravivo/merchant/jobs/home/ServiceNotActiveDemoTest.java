/*
 * Marks the HEALTHCARE group as absent for the agent, taps the home's healthcare tile and checks
 * that the demo screen opens. Tapping its activate button must store an interest attribute for
 * that group on the backend, and the screen's TXN_CODE extra must carry the same group code. The
 * test ends by checking the confirmation dialog's text and that its OK closes the dialog.
 */
package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import in.dravivo.merchant.ui.activities.BankingTransactionDemoScreen;

/** B.3: a group the agent's profile lacks shows its demo screen, where the agent expresses interest. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNotActiveDemoTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        // The value is the group code; the same string appears as the TXN_CODE extra and inside
        // the "interest:HEALTHCARE" attribute key checked below.
        harness.backend.agent(AppHarness.MOBILE).attributes.put("absentGroups", "HEALTHCARE");
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void healthcareTileShowsTheDemoAndInterestIsKept() throws Exception {
        Activity home = harness.signInToHome();
        home.findViewById(R.id.health_care_linear_layout).performClick();
        Activity demo = harness.follow();
        assertTrue(demo instanceof BankingTransactionDemoScreen);

        harness.settle(3100);
        demo.findViewById(R.id.activate_now).performClick();
        harness.settle(0);

        // Only the attribute's presence is checked; its stored value is not compared.
        assertNotNull(harness.backend.agent(AppHarness.MOBILE).attributes.get("interest:HEALTHCARE"));
        assertEquals("HEALTHCARE", demo.getIntent().getStringExtra("TXN_CODE"));

        // the dialog tells the agent the interest is noted; its OK closes it
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's whole text is used as the failure message, so a mismatch shows what the
        // dialog actually said.
        String shown = SignedIn.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Thank you for your interest"));
        SignedIn.shown(dialog.findViewById(R.id.ok_tv)).performClick();
        harness.settle(0);
        assertFalse(dialog.isShowing());
    }
}
