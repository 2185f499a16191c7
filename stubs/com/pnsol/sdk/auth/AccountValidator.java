// Stand-in for the PNSOL SDK class com.pnsol.sdk.auth.AccountValidator: activates the merchant
// account of the card reader SDK with the merchant and partner keys and remembers the activation
// in the app's shared preferences. Blank keys fail the activation.
package com.pnsol.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.pnsol.sdk.interfaces.PaymentTransactionConstants;

public class AccountValidator {

    private static final String PREFS = "pnsol_sdk";
    private final SharedPreferences preferences;

    public AccountValidator(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reports SUCCESS (1018) or FAILED (1019) to the handler. */
    public void accountActivation(Handler handler, String merchantKey, String partnerKey) {
        boolean valid = merchantKey != null && !merchantKey.trim().isEmpty()
                && partnerKey != null && !partnerKey.trim().isEmpty();
        if (valid) {
            preferences.edit()
                    .putString("merchantKey", merchantKey)
                    .putString("partnerKey", partnerKey)
                    .putBoolean("activated", true)
                    .apply();
        }
        handler.obtainMessage(valid ? PaymentTransactionConstants.SUCCESS : PaymentTransactionConstants.FAILED)
                .sendToTarget();
    }

    public boolean isAccountActivated() {
        return preferences.getBoolean("activated", false);
    }
}
