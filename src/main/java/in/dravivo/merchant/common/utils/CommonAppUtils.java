package in.dravivo.merchant.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission sets and installed-app checks shared by the app and the UI control library.
 */
public class CommonAppUtils {

    /**
     * The permission that gives access to the phone state (device id, SIM serial).
     */
    public static String getPhonePermission() {
        return Manifest.permission.READ_PHONE_STATE;
    }

    /**
     * Permissions the onboarding and KYC screens ask for: phone state, camera and location, plus
     * storage writing below Android 10.
     */
    public static String[] getPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(getPhonePermission());
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions.toArray(new String[0]);
    }

    /**
     * Version code of the installed package, or 0 when it is not installed.
     */
    public static int getInstalledAppVersion(Context context, String packageName) {
        if (context == null || packageName == null) {
            return 0;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Installed version code of each RD service package, in the order given; 0 for a package that
     * is not installed.
     */
    public static int[] getRDServiceInstalledAppVersionName(Context context, String[] packageNames) {
        if (packageNames == null) {
            return new int[0];
        }
        int[] versions = new int[packageNames.length];
        for (int i = 0; i < packageNames.length; i++) {
            versions[i] = getInstalledAppVersion(context, packageNames[i]);
        }
        return versions;
    }

    /**
     * Opens the store page of an app. The path is either a full link or a package name.
     */
    public static void launchPlayStore(Activity activity, String path) {
        if (path.contains("://")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + path)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + path)));
        }
    }

    private static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static boolean isStoragePermissionGranted(Context context) {
        for (String permission : getStoragePermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with the given code.
     */
    public static void requestStoragePermission(Context context, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, getStoragePermissions(), requestCode);
    }
}
