/*
 * Locks the given activity to portrait unless the isTablet boolean resource is true, which leaves
 * tablets free to rotate.
 */
package in.dravivo.uicontrollibrary.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import in.dravivo.uicontrollibrary.R;

public class GUIUtils {

    public static void setOrientation(Activity activity) {
        boolean isTablet = activity.getResources().getBoolean(R.bool.isTablet);
        if (!isTablet) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
