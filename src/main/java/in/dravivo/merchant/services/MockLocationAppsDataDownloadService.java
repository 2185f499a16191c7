package in.dravivo.merchant.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * An {@link JobIntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class MockLocationAppsDataDownloadService extends JobIntentService {

    private static final String MOCK_LOCATION_APPS = "MOCK_LOCATION_APPS";
    private static final String ACTION_DOWNLOAD_MOCK_LOCATION_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_MOCK_LOCATION_MASTER_DATA";
    private static final String EXTRA_FORCE_DOWNLOAD = "FORCE_DOWNLOAD";
    private static final String EXTRA_DOES_REQUIRE_MANDATORY_REFRESH = "DOES_REQUIRE_MANDATORY_REFRESH";

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms.
     */
    private static final long MS_IN_ONE_DAY = 1000L * 60L * 60L * 24L;

    /**
     * Starts this service to perform download of mock location apps. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void startDownloadOfMockLocationApps(
            Context context,
            boolean forceDownload) {
        Intent intent = new Intent(context, MockLocationAppsDataDownloadService.class);
        intent.putExtra(EXTRA_FORCE_DOWNLOAD, forceDownload);
        // onHandleWork matches on this action. The force flag travels as an extra.
        intent.setAction(ACTION_DOWNLOAD_MOCK_LOCATION_MASTER_DATA);
        enqueueWork(context, MockLocationAppsDataDownloadService.class, 10, intent);
    }

    public MockLocationAppsDataDownloadService() {}

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // The master data service downloads the list for this same action and force flag.
        if (intent != null && ACTION_DOWNLOAD_MOCK_LOCATION_MASTER_DATA.equals(intent.getAction())) {
            enqueueWork(this, MasterDataDownloadService.class, 2, intent);
        }
    }
}
