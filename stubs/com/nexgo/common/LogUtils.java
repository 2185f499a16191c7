// Stand-in for the Nexgo SDK logger com.nexgo.common.LogUtils: writes to the Android log, with
// "{}" placeholders filled from the arguments in order.
package com.nexgo.common;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "nexgo";

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        int argIndex = 0;
        int from = 0;
        int at;
        while ((at = message.indexOf("{}", from)) >= 0 && args != null && argIndex < args.length) {
            sb.append(message, from, at).append(args[argIndex++]);
            from = at + 2;
        }
        sb.append(message.substring(from));
        return sb.toString();
    }
}
