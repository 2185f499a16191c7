/*
 * Watches incoming SMS broadcasts for a message from a given short code. On the first match it
 * unregisters itself and, for an INITIATE flow, passes the message body and the stored mobile
 * number to OnboardingService.matchSmsMessage.
 */
package in.dravivo.sob.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import in.dravivo.sob.ui.fragments.OTPReaderFragment;
import in.dravivo.sob.utils.Log;

import unnamed.OnboardingService;

public class OTPSMSReceiver extends BroadcastReceiver {

    private String shortCode;
    private OTPReaderFragment otpReaderFragment;
    private Bundle fragmentBundle;

    public OTPSMSReceiver() {
    }

    public OTPSMSReceiver(OTPReaderFragment otpReaderFragment, String shortCode, Bundle fragmentBundle) {
        this.shortCode = shortCode;
        this.fragmentBundle = fragmentBundle;
        this.otpReaderFragment = otpReaderFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle bundle = intent.getExtras();
        try {
            if (bundle != null) {
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                SmsMessage[] msgs = new SmsMessage[pdusObj.length];
                for (int i = 0; i < msgs.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String senderAddress = msgs[i].getOriginatingAddress();
                    // sender is the short code with a three-character prefix
                    if (senderAddress.length() == (3 + shortCode.length()) && senderAddress.toLowerCase().endsWith(shortCode.toLowerCase())) {
                        // Unregistering here, together with the break below, means at most one
                        // matching message is handled for each registration.
                        context.unregisterReceiver(this);
                        String sOTPMsg = msgs[i].getMessageBody();
                        if (fragmentBundle.get("API") != null && fragmentBundle.getString("API").equalsIgnoreCase("INITIATE")) {
                            OnboardingService.getInstance(context).matchSmsMessage(fragmentBundle.getString("MOBILE"), sOTPMsg);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing pdus extra, is logged and swallowed, so the broadcast
            // ends quietly.
            Log.e("Exception while deleting SMS " + e.getMessage(), e);
        }
    }
}
