package in.dravivo.sob.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import in.dravivo.merchant.common.utils.CommonAppUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Device Util Helper
 */
public class DeviceUtil {

    public static final String NOT_AVAILABLE = "N/A";

    /**
     * The Constant PREFIX_ANDROID_ID to be used in deviceId.
     */
    private static final String PREFIX_ANDROID_ID = "A";

    /**
     * The Constant PREFIX_IMEI to be used in deviceId.
     */
    private static final String PREFIX_IMEI = "I";

    /**
     * Returns the Android Id of the device.
     *
     * @param context the context
     *
     * @return androidId The Android Id that we get from the device
     */
    public static String getAndroidId(final Context context) {
        // N/A is returned only when the context or its content resolver is null. Otherwise the
        // Settings value is returned as it is.
        String androidId = NOT_AVAILABLE;
        if (null != context && null != context.getContentResolver()) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * Returns the Device IMEI number or Android Id
     *
     * @param context the context
     *
     * @return DeviceId
     */
    public static String getDeviceId(final Context context) {

        String deviceId;  // Final Device Id to be returned

        String deviceImeiNo;  // Device Imei No.
        String androidId; // Android Id

        // Fetch the device IMEI No.
        deviceImeiNo = DeviceUtil.getImei(context);

        // Here we cannot get IMEI No. and hence we have to get Android Id
        // and send the value as A<AndroidId>
        if (null == deviceImeiNo || NOT_AVAILABLE.equals(deviceImeiNo)) {

            // Fetch Android Id
            androidId = DeviceUtil.getAndroidId(context);
            deviceId = PREFIX_ANDROID_ID + androidId;

        } else {

            // Here we can get IMEI No. and hence we send the value as I<DeviceImeiNo.>
            deviceId = PREFIX_IMEI + deviceImeiNo;
        }
        return deviceId;
    }

    /**
     * Gets the IP address of the first non-loopback network address of the device.
     *
     * @param useIPv4 true if IpV4 format is required, otherwise false
     *
     * @return the IP address, or an empty string if none is found
     */
    public static String getIPAddress(final boolean useIPv4) {
        try {
            List<NetworkInterface> intfs = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : intfs) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());

                for (InetAddress addr : addrs) {
                    // Returns the first non-loopback address of the requested family, in interface
                    // enumeration order. Later matches are ignored.
                    if (!addr.isLoopbackAddress()) {
                        // The address is upper-cased, so IPv6 hex digits and zone names come back
                        // in capitals.
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                // drop the IPv6 zone suffix
                                int delim = sAddr.indexOf('%');
                                // E.g. "FE80::1%WLAN0" becomes "FE80::1".
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {//Do Nothing
        }
        // Reached when no address of the requested family exists, or when any exception is thrown
        // during enumeration.
        return "";
    }

    /**
     * Returns the Imei Number of the device.
     *
     * @param context the context
     *
     * @return imei The Imei Number of Mobile Device
     */
    public static String getImei(final Context context) {
        String imei = null;

        // Without the phone permission named by CommonAppUtils, no telephony call is made and N/A
        // is returned.
        if (ContextCompat.checkSelfPermission(context, CommonAppUtils.getPhonePermission())
                == PackageManager.PERMISSION_GRANTED) {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    imei = telephonyManager.getDeviceId();
                }
            }
        }
        // A null IMEI and an empty one both map to N/A, so callers never receive null or an empty
        // string from here.
        return imei == null || TextUtils.isEmpty(imei) ? NOT_AVAILABLE : imei;
    }

    /**
     * Returns the Mobile Number of the device.
     * <p>
     * Returns N/A when the number is not available.
     * </p>
     *
     * @param context the context
     *
     * @return device Mobile Number
     */
    public static String getMobileNumber(final Context context) {
        String deviceMobileNumber = null;

        // Same permission gate as getImei. A null or empty number maps to N/A.
        if (ContextCompat.checkSelfPermission(context, CommonAppUtils.getPhonePermission())
                == PackageManager.PERMISSION_GRANTED) {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    deviceMobileNumber = telephonyManager.getLine1Number();
                }
            }
        }
        return deviceMobileNumber == null || TextUtils.isEmpty(deviceMobileNumber)
                ? NOT_AVAILABLE : deviceMobileNumber;
    }

    /**
     * Gets the network operator name.
     *
     * @param context the context
     *
     * @return the network operator name
     */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * Returns whether there is network connection or not.
     *
     * @param context the context
     *
     * @return true, if it has network connection false, otherwise
     */
    public static boolean haveNetworkConnection(final Context context) {
        boolean isConneted = false;
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active default network is checked, and null means there is none.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            isConneted = true;
        }
        return isConneted;
    }
}
