/*
 * Shared keys and codes: intent-extra and argument key strings, a log tag, and two int codes, 0
 * and 1, used with the SOURCE key.
 */
package in.dravivo.merchant.common.utils;

public class Constants {

    public static final String SHOW_IMAGE_GRID = "SHOW_IMAGE_GRID";
    public static final String EXTRA_IS_GALLERY_PICKUP_ALLOWED = "IS_GALLERY_PICKUP_ALLOWED";
    public static final String PARAM_MAX_ALLOWED = "FPS_TYPE";
    public static final String TAG = "Dravivo Logs";
    public static final String ARG_SECTION_NUMBER = "section_number";
    public static final int SOURCE_DEFAULT = 0;
    public static final String SOURCE = "SOURCE";
    public static final int SOURCE_LOCAL_DB = 1;
}
