// Stand-in for the Ubercms BC SDK cache com.selbetix.ubercms_bc_sdk.datacache.DataSource: the SDK's
// key/value store (shardPreferences) in the app's shared preferences.
package com.selbetix.ubercms_bc_sdk.datacache;

import android.content.Context;
import android.content.SharedPreferences;

public class DataSource {

    public static final String PREFS = "ubercms_bc_sdk";

    public final ShardPreferences shardPreferences;

    public DataSource(Context context) {
        this.shardPreferences = new ShardPreferences(
                context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    public static class ShardPreferences {
        private final SharedPreferences preferences;

        ShardPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** The stored value, or null when none. */
        public String getValue(String key) {
            return preferences.getString(key, null);
        }

        public void set(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
