// Stand-in for the dspread SDK logger used by its test tools (kept under its unnamed name): writes
// to the Android log.
package unnamed;

import android.util.Log;

public class Log2 {

    private static final String TAG = "POS_SDK";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void c(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void print(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
