package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Settings the networklib clients (ApiClient, ApiClient2, BaseRequest) read: the server and
 * platform addresses chosen at login, the agent's mobile number, the current transaction code and
 * the session token. The addresses are kept in their own preferences file; the rest is read from
 * {@link AppPreferences}.
 */
public class AppConfig {

    private static final String PREF_FILE = "app_config";
    private static final String SERVER_IP = "SERVER_IP";
    private static final String PLATFORM_IP = "PLATFORM_IP";

    private static AppConfig instance;

    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // the session token is read and written through AppPreferences' static members, which
        // need its instance
        AppPreferences.getInstance(context);
    }

    /**
     * Only the first call builds the object; later calls return it whatever context is passed.
     */
    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    public void setServerIp(Context context, String serverIp) {
        preferences.edit().putString(SERVER_IP, serverIp).apply();
    }

    public void setPlatformIp(Context context, String platformIp) {
        preferences.edit().putString(PLATFORM_IP, platformIp).apply();
    }

    /**
     * The server address set at login, or the stored domain URL before any was set.
     */
    public String getServerUrl(Context context) {
        String serverIp = preferences.getString(SERVER_IP, null);
        return TextUtils.isEmpty(serverIp) ? AppPreferences.getInstance(context).getDomainUrl(context) : serverIp;
    }

    /**
     * The platform address set at login, falling back to the server address.
     */
    public String getBaseUrl(Context context) {
        String platformIp = preferences.getString(PLATFORM_IP, null);
        return TextUtils.isEmpty(platformIp) ? getServerUrl(context) : platformIp;
    }

    public String getMobileNumber(Context context) {
        return AppPreferences.getInstance(context).getMobile(context);
    }

    public String getUserMsisdn(Context context) {
        return getMobileNumber(context);
    }

    public String getUserHandle(Context context) {
        return getMobileNumber(context);
    }

    /**
     * The code of the transaction in progress, "" when there is none.
     */
    public String getTransactionCode(Context context) {
        return AppPreferences.getInstance(context).getCurrentTxn(context);
    }

    public String getMode(Context context) {
        return getTransactionCode(context);
    }

    public void setSessionKey(String sessionKey) {
        AppPreferences.setSessionToken(sessionKey);
    }

    public String getAuthToken() {
        return AppPreferences.getSessionToken();
    }
}
