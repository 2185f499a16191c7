package unnamed;

import android.content.Context;

import android.text.TextUtils;

/**
 * Device lookups for the networklib requests (ApiClient, ApiClient2, BaseRequest); the same
 * values as {@link NetworkUtils}.
 */
public class DeviceUtils {

    public static String getSimNumber(Context context) {
        return NetworkUtils.getSimNumber(context);
    }

    public static String getDeviceId(Context context) {
        return NetworkUtils.getDeviceId(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * The device address, or the given fallback when the device has none of that family.
     */
    public static String getIpAddress(boolean useIPv4, String fallback) {
        String ipAddress = NetworkUtils.getIpAddress(useIPv4);
        return TextUtils.isEmpty(ipAddress) ? fallback : ipAddress;
    }
}
