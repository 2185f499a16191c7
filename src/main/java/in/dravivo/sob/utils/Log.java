/*
 * Wraps android.util.Log so that every call passes through one static switch, sEnabled, which
 * starts true and can be changed at runtime by setEnabled. Each level method forwards to the
 * matching android.util.Log method when the switch is on and returns the platform's result. When
 * the switch is off it writes nothing and returns 0. Overloads either use the fixed TAG or take
 * the tag as their first argument, and the Throwable overloads add an exception to the entry.
 */
package in.dravivo.sob.utils;

public final class Log {

    public static final String TAG = "Acme Purse";

    /**
     * Process-wide flag read by every method, so changing it affects all callers at once.
     */
    private static boolean sEnabled = true;

    /**
     * Only static members exist; the private constructor prevents instances.
     */
    private Log() {
    }

    /**
     * Returns what android.util.Log returns, or 0 when logging is off, so a 0 result cannot show
     * whether anything was written.
     */
    public static int d(String msg) {
        if (sEnabled)
            return android.util.Log.d(TAG, msg);

        return 0;
    }

    public static int e(String msg) {
        if (sEnabled)
            return android.util.Log.e(TAG, msg);

        return 0;
    }

    public static int i(String msg) {
        if (sEnabled)
            return android.util.Log.i(TAG, msg);

        return 0;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    /**
     * Reads the same flag as isEnabled, so the two always agree.
     */
    public static boolean isLoggingEnabled() {
        return sEnabled;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    /**
     * Formatting runs only when logging is on, so a template that does not match its arguments
     * throws only then. Output goes at verbose level under the tag "test", not TAG.
     */
    public static int t(String const_log_param_template, Object... objects) {
        if (sEnabled) {
            return android.util.Log.v("test", String.format(const_log_param_template, objects));
        }

        return 0;
    }

    public static int v(String msg) {
        if (sEnabled) {
            return android.util.Log.v(TAG, msg);
        }

        return 0;
    }

    public static int w(String format) {
        if (sEnabled) {
            return android.util.Log.w(TAG, format);
        }
        return 0;
    }

    /**
     * In the two-string overloads the first argument is the tag, not part of the message: d("x",
     * "y") logs "y" under tag "x".
     */
    public static int d(String productName, String msg) {
        if (sEnabled)
            return android.util.Log.d(productName, msg);

        return 0;
    }

    public static int e(String productName, String msg) {
        if (sEnabled)
            return android.util.Log.e(productName, msg);

        return 0;
    }

    public static int i(String productName, String msg) {
        if (sEnabled)
            return android.util.Log.i(productName, msg);

        return 0;
    }

    public static int v(String productName, String msg) {
        if (sEnabled) {
            return android.util.Log.v(productName, msg);
        }

        return 0;
    }

    public static int w(String productName, String format) {
        if (sEnabled) {
            return android.util.Log.w(productName, format);
        }
        return 0;
    }

    /**
     * The Throwable is passed to the platform, which appends its stack trace after msg.
     */
    public static int d(String msg, Throwable t) {
        if (sEnabled)
            return android.util.Log.d(TAG, msg, t);

        return 0;
    }

    public static int e(String msg, Throwable t) {
        if (sEnabled)
            return android.util.Log.e(TAG, msg, t);

        return 0;
    }

    public static int i(String msg, Throwable t) {
        if (sEnabled)
            return android.util.Log.i(TAG, msg, t);

        return 0;
    }

    public static int v(String msg, Throwable t) {
        if (sEnabled) {
            return android.util.Log.v(TAG, msg, t);
        }

        return 0;
    }

    public static int w(String format, Throwable t) {
        if (sEnabled) {
            return android.util.Log.w(TAG, format, t);
        }
        return 0;
    }

    public static int d(String productName, String msg, Throwable t) {
        if (sEnabled)
            return android.util.Log.d(productName, msg, t);

        return 0;
    }

    public static int e(String productName, String msg, Throwable t) {
        if (sEnabled)
            return android.util.Log.e(productName, msg, t);

        return 0;
    }

    public static int i(String productName, String msg, Throwable t) {
        if (sEnabled)
            return android.util.Log.i(productName, msg, t);

        return 0;
    }

    public static int v(String productName, String msg, Throwable t) {

        if (sEnabled) {
            return android.util.Log.v(productName, msg, t);
        }

        return 0;
    }

    public static int w(String productName, String format, Throwable t) {

        if (sEnabled) {
            return android.util.Log.w(productName, format, t);
        }
        return 0;
    }

}
