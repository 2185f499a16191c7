package in.dravivo.sob.utils;

import android.content.Context;

import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.merchant.peripherals.PrinterType;
import in.dravivo.sob.services.SOBService;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.AppVersionHelper;
import unnamed.NetworkUtils;

/**
 * App-wide helpers of the self-onboarding part: version numbers, list checks, the printer app,
 * the bank and business type master data, and logout.
 */
public class AppUtils {

    public static boolean isNotEmpty(List<?> list) {
        return ModelsUtils.isNotEmpty(list);
    }

    public static boolean isNotEmpty(Object[] array) {
        return ModelsUtils.isNotEmpty(array);
    }

    public static int getAppVersionCode(Context context) {
        return AppVersionHelper.getVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        return AppVersionHelper.getAppVersion(context);
    }

    /**
     * The version of the master data held on the device, the value sent in the
     * masterDataAppVersion header.
     */
    public static String getMasterDataVersion(Context context) {
        return String.valueOf(AppPreferences.getInstance(context).getMasterDataOldValue(context));
    }

    public static boolean checkInternetConnection(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * True when a printer is chosen in the settings and its app is installed.
     */
    public static boolean isPrinterAppInstalled(Context context) {
        PrinterType printerType = PeripheralsSettingsUtil.getPrinterDevice(context);
        if (printerType == null || printerType == PrinterType.TYPE_NONE_SET) {
            return false;
        }
        return CommonAppUtils.getInstalledAppVersion(context, printerType.getPackageName()) > 0;
    }

    /**
     * Starts the download of the bank and business type lists unless both are already on the
     * device. SOBService posts DOWNLOADED_MASTER_DATA when it is done.
     */
    public static void downloadAppWideMasterData(Context context) {
        Preferences preferences = Preferences.getInstance(context);
        if (!preferences.hasDownloadedBankData(context) || !preferences.hasDownloadedBusinessTypeData(context)) {
            SOBService.startActionDownloadOfBusinessTypeAndBankList(context);
        }
    }

    /**
     * Removes the agent's session and cached data; the caller opens the login screen.
     */
    public static void logout(Context context) {
        AppHelper.clearUserData(context);
    }

    public static void logAppFlyerEvent(String eventName) {
        AnalyticsTracker.trackEvent(eventName);
    }
}
