package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.Y.0 YBL agent eKYC: the server now serves the agent's AEPS through YBL, whose eKYC is not done;
 * the home grid's balance enquiry asks for it; the agent types the OTP sent to the agent's mobile
 * and the Aadhaar, then scans the finger; the server records the eKYC and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class YblAgentEkycTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void ekycIsRecordedForYbl() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        agent.aepsPartner = "YBL";
        agent.attributes.put("ekycRequired", "YES");
        session.tapText(session.home, "Balance\nEnquiry");
        harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity screen = session.next();
        // a wrong OTP is refused by the server
        SignedIn.type(screen, R.id.otp_edit_text, "000000".equals(harness.backend.otpSentTo(AppHarness.MOBILE)) ? "111111" : "000000");
        SignedIn.type(screen, R.id.et_aadhar_number, "523412345672");
        session.click(screen, R.id.verify);
        assertEquals("Invalid OTP", SignedIn.toast());
        SignedIn.type(screen, R.id.otp_edit_text, harness.backend.otpSentTo(AppHarness.MOBILE));
        session.click(screen, R.id.verify);
        Dialog capture = ShadowDialog.getLatestDialog();
        session.scanFinger(screen, capture.findViewById(R.id.customer_aadhaar_auth), "0");
        ((androidx.appcompat.app.AlertDialog) capture).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        session.settle();

        assertTrue(agent.attributes.containsKey("ekyc:YBL"));
        DialogFragment done = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("aeps ekyc status success");
        assertTrue(SignedIn.texts(done.getDialog().getWindow().getDecorView()).contains("Your EKYC is completed"));
    }
}
