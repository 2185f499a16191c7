/*
 * Fetches encryption keys from the server in the background and stores them in app preferences.
 * Two static starters queue work with an action naming the key, AES or MPIN, and a force flag.
 * onHandleWork dispatches on the action, and each key method skips the call when a key is already
 * stored unless forced. Both keys then share one request-and-store path, where a SUCCESS status
 * saves the returned value and any failure is only logged.
 */
package in.dravivo.merchant.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetEncKeyRequest;
import in.dravivo.network.response.EncKeyResponse;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;

import unnamed.AppPreferences;

public class EncryptionKeyDownloadService extends JobIntentService {
    private static final String AES_ENCRYPTION_KEY = "AES-ENCRYPTION-KEY";
    private static final String MPIN_ENCRYPTION_KEY = "MPIN-ENCRYPTION-KEY";
    private static final String ACTION_DOWNLOAD_AES_ENC_KEY = "in.dravivo.merchant.services.action.DOWNLOAD_AES_ENC_KEY";
    private static final String ACTION_DOWNLOAD_MPIN_ENC_KEY = "in.dravivo.merchant.services.action.DOWNLOAD_MPIN_ENC_KEY";
    private static final String EXTRA_FORCE_DOWNLOAD = "FORCE_DOWNLOAD";

    private void downloadAESEncryptionKey(boolean forceDownload) {
        //Unless forced, skip the download when an AES key is already stored
        if (!forceDownload) {
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getAesEncryptionKey(this))) return;
        }

        downloadEncryptionKey(AES_ENCRYPTION_KEY);
    }

    /**
     * Any key name other than the AES one is stored as the MPIN key after a successful response.
     */
    private void downloadEncryptionKey(String keyName) {
        GetEncKeyRequest encKeyRequest = new GetEncKeyRequest();
        GetEncKeyRequest.Request request = new GetEncKeyRequest.Request(keyName);
        encKeyRequest.setRequest(request);

        try {
            Context context = getApplicationContext();
            // A null second argument is passed to the API manager, unlike the biller services,
            // which pass the agent's mobile number.
            EncKeyResponse response = APIManager.getInstance(context, null).fetchEncryptionKey(encKeyRequest);
            if (response != null && response.getResponseStatus() != null) {
                // The status is compared case-insensitively with the constant first, so a null
                // status string takes the failure branch instead of throwing.
                if ("SUCCESS".equalsIgnoreCase(response.getResponseStatus().getStatus())) {
                    if (keyName.equalsIgnoreCase(AES_ENCRYPTION_KEY)) {
                        AppPreferences.getInstance(this).setAesEncryptionKey(response.getKeyValue());
                    } else {
                        AppPreferences.getInstance(this).setMpinEncryptionKey(response.getKeyValue());
                    }
                    // Set after either key is stored, not just one specific key.
                    Preferences.getInstance(this).setHasDownloadAEPSKey(this, true);
                    Log.d("Downloaded key data for " + keyName);
                } else {
                    Log.e("Download enc key download failed for " + keyName + " with code: " + response.getResponseStatus().getCode() + " and reason: " + response.getResponseStatus().getMessage());

                }
            } else {
                Log.e("Download enc key download failed for " + keyName);
            }
        } catch (IOException e) {
            Log.e("Download enc key download failed for " + keyName + ": " + e.getMessage());
        }
    }

    private void downloadMPINEncryptionKey(boolean forceDownload) {
        //Unless forced, skip the download when an MPIN key is already stored
        if (!forceDownload) {
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getMpinEncryptionKey())) return;
        }

        downloadEncryptionKey(MPIN_ENCRYPTION_KEY);
    }

    /**
     * Starts this service to perform download of the AES encryption key. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void startDownloadOfAESEncryptionKey(Context context, boolean forceDownload) {
        Intent intent = new Intent(context, EncryptionKeyDownloadService.class);
        intent.putExtra(EXTRA_FORCE_DOWNLOAD, forceDownload);
        intent.setAction(ACTION_DOWNLOAD_AES_ENC_KEY);
        // Both starters use job id 1, so AES and MPIN requests are handled in turn by the same
        // service.
        EncryptionKeyDownloadService.enqueueWork(context, EncryptionKeyDownloadService.class, 1, intent);
    }

    public static void startDownloadOfMPINEncryptionKey(Context context, boolean forceDownload) {
        Intent intent = new Intent(context, EncryptionKeyDownloadService.class);
        intent.putExtra(EXTRA_FORCE_DOWNLOAD, forceDownload);
        intent.setAction(ACTION_DOWNLOAD_MPIN_ENC_KEY);
        EncryptionKeyDownloadService.enqueueWork(context, EncryptionKeyDownloadService.class, 1, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with neither action are dropped without any work.
            if (ACTION_DOWNLOAD_AES_ENC_KEY.equals(action)) {
                // A missing force extra reads as false, so the stored-key check applies.
                downloadAESEncryptionKey(intent.getBooleanExtra(EXTRA_FORCE_DOWNLOAD, false));
            } else if (ACTION_DOWNLOAD_MPIN_ENC_KEY.equals(action)) {
                downloadMPINEncryptionKey(intent.getBooleanExtra(EXTRA_FORCE_DOWNLOAD, false));
            }
        }
    }
}
