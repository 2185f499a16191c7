/*
 * Drives the forgotten-MPIN reset through the real screens, with the harness's backend recording
 * each request it gets. The test pairs the device with the mobile and opens the reset screen from
 * the login. It checks that a malformed PAN is stopped on the field before any request, then
 * submits a well-formed PAN, types the OTP the backend sent and enters the new MPIN twice. It ends
 * by signing in with that MPIN on the original login screen.
 */
package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ForgotMPinActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;

/** A.5: the agent resets a forgotten MPIN from the login screen's Forgot PIN with the PAN and an OTP. */
@RunWith(RobolectricTestRunner.class)
public class ForgotMpinTest {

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
    public void panAndOtpSetTheNewMpinThatTheNextLoginTakes() throws Exception {
        Activity login = harness.loginScreen();
        // Registers the mobile with the device id the app sent in its getEncryptionKey header, so
        // the backend pairs the number with the id the app keeps sending.
        harness.backend.registerDevice(AppHarness.MOBILE, harness.backend.last("getEncryptionKey").headers.get("deviceid"));
        ((TextView) login.findViewById(R.id.signInMobileNumber1)).setText(AppHarness.MOBILE);
        assertEquals(login.getString(R.string.textViewForgotPin), ((TextView) login.findViewById(R.id.textViewForgotPin)).getText().toString());
        login.findViewById(R.id.textViewForgotPin).performClick();
        Activity forgot = harness.follow();
        assertTrue(forgot instanceof ForgotMPinActivity);

        ((TextView) forgot.findViewById(R.id.EditTextPOIPostfix)).setText("1234F");
        SignedIn.shown(forgot.findViewById(R.id.fab)).performClick();
        harness.settle(0);
        // Five characters fail the PAN check: the error sits on the field, and no forgotAuthValue
        // request was recorded.
        assertEquals(forgot.getString(R.string.enter_valid_pan_err), ((TextView) forgot.findViewById(R.id.EditTextPOIPostfix)).getError().toString());
        assertNull(harness.backend.last("forgotAuthValue"));

        ((TextView) forgot.findViewById(R.id.EditTextPOIPostfix)).setText("ABCDE1234F");
        SignedIn.shown(forgot.findViewById(R.id.fab)).performClick();
        harness.settle(0);
        // The OTP dialog is found by its fragment tag, which is the text of the otp string
        // resource.
        DialogFragment otp = (DialogFragment) ((FragmentActivity) forgot).getSupportFragmentManager().findFragmentByTag(forgot.getString(R.string.otp));
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(harness.backend.otpSentTo(AppHarness.MOBILE));
        otp.getDialog().findViewById(R.id.submit_otp).performClick();
        // The new MPIN is entered twice on the reset screen.
        harness.enterMpin(forgot, "5678");
        harness.enterMpin(forgot, "5678");

        assertEquals(forgot.getString(R.string.mpin_changed_success), SignedIn.toast());
        // The reset screen finishes once the success toast shows.
        assertTrue(forgot.isFinishing());
        harness.settle(5500);
        // Signs in on the first login activity, which is still held here after the reset screen
        // finishes.
        harness.signIn(login, AppHarness.MOBILE, "5678");
        assertTrue(harness.follow() instanceof NewHomeScreenActivity);
    }
}
