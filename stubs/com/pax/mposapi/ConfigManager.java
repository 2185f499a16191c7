// Stand-in for the PAX mPOS SDK class com.pax.mposapi.ConfigManager: the link settings of the PIN
// pad (communication type and Bluetooth address), kept in the app's shared preferences.
package com.pax.mposapi;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigManager {

    private static final String PREFS = "pax_mposapi_config";
    private static ConfigManager instance;

    private final SharedPreferences preferences;

    /** "bluetooth" or another link type of the terminal. */
    public String commType;
    public String bluetoothMac;

    private ConfigManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        commType = preferences.getString("commType", "bluetooth");
        bluetoothMac = preferences.getString("bluetoothMac", "");
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public void save() {
        preferences.edit()
                .putString("commType", commType)
                .putString("bluetoothMac", bluetoothMac)
                .apply();
    }
}
