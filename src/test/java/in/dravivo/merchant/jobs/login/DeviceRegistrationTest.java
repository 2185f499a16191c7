/*
 * Covers registering a new device during login against the fake backend. The first test fixes the
 * Android id, signs in, expects the registration screen, and delivers the SMS that the backend
 * sent. It then checks that the device is recorded, that confirming leads back to login, and that
 * a second sign-in reaches the new home screen. The second test delivers the same SMS with its OTP
 * changed and expects a refusal: a toast, the screen finishing, and the device left unregistered.
 */
package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import android.content.DialogInterface;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.DeviceRegistrationActivity;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;

/** A.4: a login from a new device registers it with the OTP the server sends by SMS. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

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
    public void smsOtpRegistersTheDeviceAndTheNextLoginOpensHome() throws Exception {
        // the phone gives no IMEI, so the app knows it by its own Android id
        Settings.Secure.putString(harness.app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9e1a7b3d4c60");
        Activity login = harness.loginScreen();
        // The device id is read from the header of the getEncryptionKey call the login screen
        // makes, so it is known before sign-in.
        String deviceId = harness.backend.last("getEncryptionKey").headers.get("deviceid");
        // The expected id is the Android id set above, prefixed with "A".
        assertEquals("A5f2c9e1a7b3d4c60", deviceId);
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);

        Activity wait = harness.followForResult(login);
        assertTrue(wait instanceof DeviceRegistrationActivity);
        assertEquals("Verify mobile OTP: " + AppHarness.MOBILE, ((TextView) wait.findViewById(R.id.verify_mobile_otp_msg)).getText().toString());
        // Until the SMS arrives, the device is not in the agent's device list.
        assertFalse(harness.backend.agent(AppHarness.MOBILE).devices.contains(deviceId));

        harness.deliverSms(harness.backend.smsSentTo(AppHarness.MOBILE));
        // Settling here lets the delivered SMS be read and the registerDevice call complete before
        // the assertions.
        harness.settle(0);

        assertEquals(AppHarness.MOBILE, harness.backend.last("registerDevice").headers.get("useridvalue"));
        assertTrue(harness.backend.agent(AppHarness.MOBILE).devices.contains(deviceId));
        // Confirming the success dialog is what leads back to the login screen.
        harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity again = harness.follow();
        assertTrue(again instanceof LoginActivity);

        // 5500 ms pass on the new login screen before the second sign-in.
        harness.settle(5500);
        harness.signIn(again, AppHarness.MOBILE, AppHarness.MPIN);
        assertTrue(harness.follow() instanceof NewHomeScreenActivity);
    }

    @Test
    public void smsWithAnotherOtpIsRefusedByTheServer() throws Exception {
        Activity login = harness.loginScreen();
        String deviceId = harness.backend.last("getEncryptionKey").headers.get("deviceid");
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        Activity wait = harness.followForResult(login);
        String otp = harness.backend.otpSentTo(AppHarness.MOBILE);
        // Adding one modulo 1000000 and zero-padding to six digits always yields a different
        // six-digit code: 123456 becomes 123457, and 999999 wraps to 000000.
        String other = String.format("%06d", (Integer.parseInt(otp) + 1) % 1000000);

        // Only the OTP inside the SMS text is swapped, so the message is otherwise exactly as the
        // backend sent it.
        harness.deliverSms(harness.backend.smsSentTo(AppHarness.MOBILE).replace(otp, other));
        harness.settle(0);

        assertEquals("Invalid OTP", SignedIn.toast());
        assertTrue(wait.isFinishing());
        assertFalse(harness.backend.agent(AppHarness.MOBILE).devices.contains(deviceId));
    }
}
