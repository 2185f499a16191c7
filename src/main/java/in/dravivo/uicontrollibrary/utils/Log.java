/*
 * Gives the rest of the library a switchable front to android.util.Log. Every method returns 0 and
 * skips the platform call while the static sEnabled flag is false. Methods without a tag argument
 * use TAG, and the others pass the given tag and any Throwable straight through. Calling
 * setEnabled once changes the behaviour of all later calls, in this and every other thread.
 */
package in.dravivo.uicontrollibrary.utils;

public final class Log {

    public static final String TAG = "PayApp";

    private Log(){}

    /**
     * Defaults to true, so nothing is suppressed until logging is switched off.
     */
    private static boolean sEnabled = true;

    public static boolean isEnabled(){
        return sEnabled;
    }

    /**
     * Same value as isEnabled; both methods read the one flag.
     */
    public static boolean isLoggingEnabled(){
        return sEnabled;
    }
    public static void setEnabled(boolean isEnabled){
        sEnabled = isEnabled;
    }

    /**
     * The return value is the platform's result when logging is enabled and 0 otherwise, so 0 does
     * not by itself show that logging is off.
     */
    public static int d(String msg){
        if(sEnabled)
            return android.util.Log.d(TAG, msg);
        return 0;
    }

    public static int e(String msg){
        if(sEnabled)
            return android.util.Log.e(TAG, msg);
        return 0;
    }

    public static int i(String msg){
        if(sEnabled)
            return android.util.Log.i(TAG, msg);
        return 0;
    }

    /** Send a VERBOSE log message.
     * @param msg The message you would like logged.
     */
    public static int v(String msg){
        if(sEnabled)
            return android.util.Log.v(TAG, msg);
        return 0;
    }

    public static int w(String msg){
        if(sEnabled)
            return android.util.Log.w(TAG, msg);
        return 0;
    }

    /**
     * The tag is passed through untouched; a null or empty tag is not replaced with TAG.
     */
    public static int d(String tag, String msg){
        if(sEnabled)
            return android.util.Log.d(tag, msg);
        return 0;
    }

    public static int e(String tag, String msg){
        if(sEnabled)
            return android.util.Log.e(tag, msg);
        return 0;
    }

    public static int i(String tag, String msg){
        if(sEnabled)
            return android.util.Log.i(tag, msg);
        return 0;
    }

    public static int v(String tag, String msg){
        if(sEnabled)
            return android.util.Log.v(tag, msg);
        return 0;
    }

    public static int w(String tag, String msg){
        if(sEnabled)
            return android.util.Log.w(tag, msg);
        return 0;
    }


    public static int d(String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.d(TAG, msg, t);
        return 0;
    }

    public static int e(String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.e(TAG, msg, t);
        return 0;
    }

    public static int i(String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.i(TAG, msg, t);
        return 0;
    }

    /** Send a VERBOSE log message.
     * @param msg The message you would like logged.
     */
    public static int v(String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.v(TAG, msg, t);
        return 0;
    }

    public static int w(String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.w(TAG, msg, t);
        return 0;
    }

    public static int d(String tag, String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.d(tag, msg, t);
        return 0;
    }

    public static int e(String tag, String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.e(tag, msg, t);
        return 0;
    }

    public static int i(String tag, String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.i(tag, msg, t);
        return 0;
    }

    public static int v(String tag, String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.v(tag, msg, t);
        return 0;
    }

    public static int w(String tag, String msg, Throwable t){
        if(sEnabled)
            return android.util.Log.w(tag, msg, t);
        return 0;
    }


    /**
     * The message is formatted only when logging is enabled, so a mismatched format and argument
     * list throws only then. The output always goes to VERBOSE under the literal tag "test".
     */
    public static int t(String msgFormat, Object... args){
        if(sEnabled)
            return android.util.Log.v("test", String.format(msgFormat, args));
        return 0;
    }
}
