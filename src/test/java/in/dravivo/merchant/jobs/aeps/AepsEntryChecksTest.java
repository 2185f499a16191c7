package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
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

    /** A YBL agent's daily login also takes the agent's Aadhaar: a short one keeps the dialog open with its error. */
    @Test
    public void aShortAadhaarKeepsTheDailyLoginOpen() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.agent(AppHarness.MOBILE).aepsPartner = "YBL";
        session.tapText(session.home, "Balance\nEnquiry");
        Dialog login = ShadowDialog.getLatestDialog();
        session.scanFinger(session.home, login.findViewById(R.id.kyc_verification), "0");
        SignedIn.type(login.getWindow().getDecorView(), R.id.et_aadhar_number, "52341234");
        ((AlertDialog) login).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        session.settle();
        assertTrue(login.isShowing());
        assertEquals("Enter a valid Aadhaar/ VID", String.valueOf(((TextInputLayout) login.findViewById(R.id.layout_et_aadhar)).getError()));
        assertNull(harness.backend.last("aeps2FaLogin"));

        SignedIn.type(login.getWindow().getDecorView(), R.id.et_aadhar_number, "523412345672");
        ((AlertDialog) login).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        session.settle();
        assertNotNull(harness.backend.last("aeps2FaLogin"));
    }
}
