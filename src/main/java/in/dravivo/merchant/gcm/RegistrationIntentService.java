/*
 * Runs as a background job whose work logs a message and then sends a local broadcast with the
 * REGISTRATION_COMPLETE action. If that logging throws, the SENT_TOKEN_TO_SERVER flag in the
 * default shared preferences is first reset to false. The private helpers read that same flag and
 * post a token through APIManager.
 */
package in.dravivo.merchant.gcm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import in.dravivo.network.APIManager;
import in.dravivo.network.request.UpdateGCMIdRequest;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;

import unnamed.AppPreferences;

public class RegistrationIntentService extends JobIntentService {

    private static final String SENDER_ID = "YOUR_SENDER_ID";
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
    }

    /**
     * Returns false when the key has never been written.
     */
    private boolean isGCMTokenSentToServer() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false);
    }

    /**
     * Wraps the token in an UpdateGCMIdRequest and sends it through the APIManager built from the
     * application context and the mobile number held by AppPreferences. Returns true only when the
     * status string equals SUCCESS exactly.
     */
    private boolean sendRegistrationToServer(final String token) throws IOException {

        UpdateGCMIdRequest updateGCMIdRequest = new UpdateGCMIdRequest(token);

        return APIManager
                .getInstance(
                        getApplicationContext(),
                        AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                .updateGcmId(updateGCMIdRequest)
                .getResponseStatus()
                .getStatus()
                .equals("SUCCESS");
    }

    @Override
    public void onHandleWork(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            Log.d("GCM Registration Token: ");

        } catch (Exception e) {
            Log.d("Failed to complete token refresh", e);
            sharedPreferences
                    .edit()
                    .putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false)
                    .apply();
        }

        // This broadcast goes out whether or not the try block failed, so listeners are told the
        // job ended either way.
        Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
