package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.RBLAEPSBalanceEnquiryActivity;

/**
 * C.0 AEPS entry checks from the home grid: the first AEPS tap of the day runs the partner checks
 * and asks for the agent's daily login (both fingers on the RD scanner); after it the next tap
 * opens the partner's screen. The direct way (the daily login done) is the one the RBL tests take
 * through HomeGrid.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsEntryChecksTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void dailyLoginFirstThenStraightToTheScreen() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        session.tapText(session.home, "Balance\nEnquiry");
        assertEquals("AEPS", harness.backend.last("getPartnerForTxn").json().getAsJsonObject("request").get("txnType").getAsString());
        assertTrue(harness.backend.last("isEkycCompleted") != null);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(SignedIn.texts(login.getWindow().getDecorView()), SignedIn.texts(login.getWindow().getDecorView()).contains("Ravi Kumar"));

        Activity balance = HomeGrid.dailyLogin(session, login);
        assertEquals("RBL", harness.backend.last("rblAeps2FaLogin").json().getAsJsonObject("request").get("partnerId").getAsString());
        assertTrue(String.valueOf(balance), balance instanceof RBLAEPSBalanceEnquiryActivity);
        assertTrue(harness.backend.last("aepsMatchLoginDate").json().toString().contains("\"partner\":\"RBL\""));
    }
}
