package unnamed;

/**
 * Logging by numeric level (android.util.Log priorities); the same helper as
 * in.dravivo.uicontrollibrary.photo_control.utils.LogUtil, which does the work.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static int log(int logLevel, String tag, String msg) {
        return in.dravivo.uicontrollibrary.photo_control.utils.LogUtil.log(logLevel, tag, msg);
    }
}
