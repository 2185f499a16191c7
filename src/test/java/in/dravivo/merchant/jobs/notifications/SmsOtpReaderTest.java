package in.dravivo.merchant.jobs.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;

/**
 * Q.12 SMS OTP readers: after an SMS with a wrong OTP the server refuses, the SMS with the right
 * OTP of the next sign-in still registers the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsOtpReaderTest {

    private AppHarness harness;

    @After
    public void tearDown() {
        if (harness != null) harness.stop();
    }

    @Test
    public void rightSmsAfterAWrongOneRegistersTheDevice() throws Exception {
        harness = AppHarness.start();
        Activity login = harness.loginScreen();
        String deviceId = harness.backend.last("getEncryptionKey").headers.get("deviceid");
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        Activity wait = harness.followForResult(login);
        String sms = harness.backend.smsSentTo(AppHarness.MOBILE);
        String otp = harness.backend.otpSentTo(AppHarness.MOBILE);

        harness.deliverSms(sms.replace(otp, String.format("%06d", (Integer.parseInt(otp) + 1) % 1000000)));
        harness.settle(0);
        assertEquals("Invalid OTP", SignedIn.toast());
        assertFalse(harness.backend.agent(AppHarness.MOBILE).devices.contains(deviceId));

        // the refused screen closed: the agent signs in again and the SMS of the new OTP comes
        harness.returnResult(login, wait);
        harness.settle(5500);
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        harness.followForResult(login);
        harness.deliverSms(harness.backend.smsSentTo(AppHarness.MOBILE));
        harness.settle(0);
        assertTrue(harness.backend.agent(AppHarness.MOBILE).devices.contains(deviceId));
    }
}
