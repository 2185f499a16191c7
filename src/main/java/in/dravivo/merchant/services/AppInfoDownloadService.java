package in.dravivo.merchant.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;

import in.dravivo.merchant.common.entities.AppInfoEntityDao;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GetMasterDataRequest;
import in.dravivo.network.response.AppInfoResponse;
import in.dravivo.network.response.MasterDataResponse;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;

/**
 * Background job that downloads the list of companion apps (RD services, printer and PIN pad
 * drivers: package name, version, Play Store path, mandatory flag) from the master data and
 * replaces the stored copy that the device preference screens read (AppInfoEntityDao).
 */
public class AppInfoDownloadService extends JobIntentService {
    private static final String ACTION_DOWNLOAD_APP_INFO = "in.dravivo.merchant.services.action.DOWNLOAD_APP_INFO";
    private static final String APP_INFO = "APP_INFO";
    private static final String ANDROID_APP = "ANDROID_APP";
    private static final String DRAVIVO = "DRAVIVO";
    private static final int JOB_ID_APP_INFO_DOWNLOAD = 7;

    /**
     * Starts this service to download the app info list. If the service is already performing a
     * task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void downloadAppInfo(Context context) {
        Intent intent = new Intent(context, AppInfoDownloadService.class);
        intent.setAction(ACTION_DOWNLOAD_APP_INFO);
        AppInfoDownloadService.enqueueWork(context, AppInfoDownloadService.class, JOB_ID_APP_INFO_DOWNLOAD, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (!ACTION_DOWNLOAD_APP_INFO.equals(intent.getAction())) {
            return;
        }
        GetMasterDataRequest request = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList query = new GetMasterDataRequest.MasterDataList();
        query.setType(APP_INFO);
        query.setSubType(ANDROID_APP);
        query.setPartnerId(DRAVIVO);
        query.setSinceTime(AppPreferences.getInstance(this).getMasterDataSinceTime());
        List<GetMasterDataRequest.MasterDataList> list = new ArrayList<>();
        list.add(query);
        request.setMasterDataList(list);

        try {
            MasterDataResponse response = CMSAPIManager.getInstance(getApplicationContext(), null).api.getMasterDataAsync(request).execute().body();
            if (response == null || response.getMasterDataList() == null) {
                Log.e("Download of app info failed");
                return;
            }
            ArrayList<AppInfoResponse> appInfoList = new ArrayList<>();
            Gson gson = new Gson();
            for (MasterDataResponse.MasterData masterData : response.getMasterDataList()) {
                // Each APP_INFO entry carries a JSON array of apps in its value.
                if (APP_INFO.equalsIgnoreCase(masterData.getDataType()) && !TextUtils.isEmpty(masterData.getValue())) {
                    ArrayList<AppInfoResponse> apps = gson.fromJson(masterData.getValue(), new AppInfoListTypeToken(this).getType());
                    if (apps != null) {
                        appInfoList.addAll(apps);
                    }
                }
            }
            // An answer without app info keeps the list stored before.
            if (!appInfoList.isEmpty()) {
                AppInfoEntityDao.save(appInfoList);
            }
            Log.d("Downloaded app info for " + appInfoList.size() + " apps");
        } catch (IOException e) {
            Log.e("Download of app info failed", e);
        } catch (Exception e) {
            Log.e("Unable to read app info", e);
        }
    }
}
