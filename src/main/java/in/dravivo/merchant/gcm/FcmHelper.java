/*
 * Fetches the device's Firebase Cloud Messaging token, uploads it to the server through APIManager
 * on a background executor, and records in AppPreferences whether the upload succeeded. A token
 * comes in one of two ways: listenToTokenChanges asks Firebase for the current token, and
 * updateToken receives one from the caller. Both end in sendRegistrationToServer, which runs on
 * the executor and sets the sent flag.
 */
package in.dravivo.merchant.gcm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.common.utils.ExecutorFactory;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.UpdateGCMIdRequest;
import in.dravivo.network.response.GenericResponse;

import java.io.IOException;

import unnamed.AppPreferences;

public class FcmHelper {

    /**
     * Created on the first getInstance call and reused on every later call.
     */
    public static FcmHelper instance;

    /**
     * Read once when the instance is built, so DravivoApplication.instance must already be set by
     * then. The application context is held, not an Activity.
     */
    public Context appContext = DravivoApplication.instance.getApplicationContext();

    private FcmHelper() {

    }

    public static FcmHelper getInstance() {
        if (instance == null) {
            instance = new FcmHelper();
        }
        return instance;
    }

    public void listenToTokenChanges() {
        // Asks Firebase for the current token once. If the task fails, it is dropped without a
        // retry and the sent flag is left as it was.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Send token to the server
                        ExecutorFactory.getInstance().getThreadExecutor().execute(() -> {
                            try {
                                // Tasks delivers this callback on the main thread, so the blocking
                                // server call is handed to the shared thread executor.
                                sendRegistrationToServer(token);
                            } catch (IOException e) {
                                // On IOException the sent flag is cleared.
                                e.getLocalizedMessage();
                                AppPreferences.getInstance(appContext).setBoolean("PREF_CLEVERTAP_FCM_TOKEN_SENT_TO_SERVER", false);
                            }
                        });
                    }
                });
    }
    /**
     * Uses the same upload path as listenToTokenChanges, but for a token passed in, such as the
     * one onNewToken receives.
     */
    public void updateToken(String token) {
        ExecutorFactory.getInstance().getThreadExecutor().execute(() -> {
            try {
                sendRegistrationToServer(token);
            } catch (IOException e) {
                e.getLocalizedMessage();
                AppPreferences.getInstance(appContext).setBoolean("PREF_CLEVERTAP_FCM_TOKEN_SENT_TO_SERVER", false);
            }
        });
    }

    private void sendRegistrationToServer(String token) throws IOException {
        UpdateGCMIdRequest upgfmreq = new UpdateGCMIdRequest(token);
        APIManager apiManager = APIManager.getInstance(appContext, AppPreferences.getInstance(appContext).getMobile(appContext));
        GenericResponse upgcmResp = apiManager.updateGcmId(upgfmreq);
        // The flag becomes true only when the response, its status object and a SUCCESS status are
        // all present. Any other reply stores false. An IOException skips this line, and the
        // caller's catch then stores false.
        AppPreferences.getInstance(appContext).setBoolean("PREF_CLEVERTAP_FCM_TOKEN_SENT_TO_SERVER", upgcmResp!=null && upgcmResp.getResponseStatus()!=null && "SUCCESS".equals(upgcmResp.getResponseStatus().getStatus()));
    }
}
