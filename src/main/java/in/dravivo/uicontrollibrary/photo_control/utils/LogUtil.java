/*
 * Sends a message to the android.util.Log call that matches an integer priority, and uses a fixed
 * default tag when the caller's tag is null or empty. The three log overloads take a message, a
 * message with a Throwable, or a Throwable alone. Each handles a different set of levels and
 * returns 0 without logging for any level it lacks.
 */
package in.dravivo.uicontrollibrary.photo_control.utils;

public final class LogUtil {

    private LogUtil(){};

    private static String getTag(String tag){
        // Null is tested before equals runs, so a missing tag and an empty tag both fall back to
        // the default.
        if(tag==null || "".equals(tag))
            return "RetailerApp";
        else
            return tag;
    }

    public static final int VERBOSE = android.util.Log.VERBOSE;
    public static final int DEBUG = android.util.Log.DEBUG;
    public static final int INFO = android.util.Log.INFO;
    public static final int WARN = android.util.Log.WARN;
    public static final int ERROR = android.util.Log.ERROR;
    public static final int ASSERT = android.util.Log.ASSERT;
    /**
     * Android's own priorities run from VERBOSE (2) to ASSERT (7), so 8 does not clash with any
     * other case label in the switches below.
     */
    public static final int WTF = 8;


    public static int log(int logLevel, String tag, String msg) {
        switch (logLevel) {
            case VERBOSE:
                return android.util.Log.v(getTag(tag), msg);
            case DEBUG:
                return android.util.Log.d(getTag(tag), msg);
            case INFO:
                return android.util.Log.i(getTag(tag), msg);
            case WARN:
                return android.util.Log.w(getTag(tag), msg);
            case ERROR:
                return android.util.Log.e(getTag(tag), msg);
            case ASSERT:
                // android.util.Log has no short method for ASSERT, so println writes at that
                // priority directly.
                return android.util.Log.println(logLevel, getTag(tag), msg);
            case WTF:
                return android.util.Log.wtf(getTag(tag), msg);
        }
        return 0;
    }

    public static int log(int logLevel, String tag, String msg, Throwable thr){

        switch (logLevel) {
            case VERBOSE:
                return android.util.Log.v(getTag(tag), msg, thr);
            case DEBUG:
                return android.util.Log.d(getTag(tag), msg, thr);
            case INFO:
                return android.util.Log.i(getTag(tag), msg, thr);
            case WARN:
                return android.util.Log.w(getTag(tag), msg, thr);
            case ERROR:
                return android.util.Log.e(getTag(tag), msg, thr);
            case WTF:
                return android.util.Log.wtf(getTag(tag), msg, thr);
        }
        return 0;
    }

    /**
     * Only WTF and WARN are handled here; log(ERROR, tag, thr), for example, logs nothing and
     * returns 0.
     */
    public static int log(int logLevel, String tag, Throwable thr) {
        switch (logLevel) {
            case WTF:
                return android.util.Log.wtf(getTag(tag), thr);
            case WARN:
                return android.util.Log.w(getTag(tag), thr);
        }
        return 0;
    }
}
