package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.sob.utils.DeviceUtil;

/**
 * Network and device identity lookups used by the screens and the API managers. Device id, IMEI,
 * IP address and operator name come from {@link DeviceUtil}.
 * <p>
 * The reference prefixes (client reference, stan, request id ...) are all the SIM number, the
 * same value the API managers put in front of a generated stan: callers append "_" and the
 * current time in milliseconds.
 */
public class NetworkUtils {

    /**
     * True when the active default network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return context != null && DeviceUtil.haveNetworkConnection(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * "WIFI", "MOBILE" or another type name of the active network, or "NONE" when there is none.
     */
    public static String getConnectionType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr == null ? null : connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "NONE";
        }
        return networkInfo.getTypeName();
    }

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    public static String getUniqueId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    public static String deviceIdentifier(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    public static String getImei(Context context) {
        return DeviceUtil.getImei(context);
    }

    public static String getDeviceImei(Context context) {
        return DeviceUtil.getImei(context);
    }

    public static String getNetworkOperatorName(Context context) {
        return DeviceUtil.getNetworkOperatorName(context);
    }

    /**
     * Serial number of the SIM card. Without the phone permission, or when the system refuses it,
     * this is "N/A", never null, since it goes into request headers.
     */
    public static String getSimNumber(Context context) {
        String simNumber = null;
        if (context != null && ContextCompat.checkSelfPermission(context, CommonAppUtils.getPhonePermission())
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                if (telephonyManager != null) {
                    simNumber = telephonyManager.getSimSerialNumber();
                }
            } catch (SecurityException e) {
                // from Android 10 the serial is only given to privileged apps
            }
        }
        return TextUtils.isEmpty(simNumber) ? DeviceUtil.NOT_AVAILABLE : simNumber;
    }

    /**
     * First non-loopback address of the device, IPv4 or IPv6, or "" when there is none.
     */
    public static String getIpAddress(boolean useIPv4) {
        return DeviceUtil.getIPAddress(useIPv4);
    }

    public static String getClientPublicIp(boolean useIPv4) {
        return DeviceUtil.getIPAddress(useIPv4);
    }

    public static String getIpAddress(Context context) {
        return DeviceUtil.getIPAddress(true);
    }

    public static String getDeviceIp(Context context) {
        return DeviceUtil.getIPAddress(true);
    }

    public static String getClientRefPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getStanPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getTransactionRefPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getRequestIdPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getNetworkPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getClientId(Context context) {
        return getSimNumber(context);
    }

    public static String getClientIdentifier(Context context) {
        return getSimNumber(context);
    }

    public static String getClientIdPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getReferencePrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getRefPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getUniqueRefPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getTxnPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getTxnIdPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getRequestPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getSessionPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getPrefix(Context context) {
        return getSimNumber(context);
    }

    public static String getDeviceIdPrefix(Context context) {
        return getSimNumber(context);
    }
}
