// Stand-in for the dspread SDK logger (kept under its unnamed name): writes to the Android log.
package unnamed;

import android.util.Log;

public class Logger {

    private static final String TAG = "POS_SDK";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
