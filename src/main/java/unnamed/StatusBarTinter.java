package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen and makes the status and navigation bars translucent. Only
 * has an effect when built with an Activity.
 */
public class StatusBarTinter {

    private final Window window;

    public StatusBarTinter(Context context) {
        this.window = context instanceof Activity ? ((Activity) context).getWindow() : null;
    }

    public void setTranslucentStatus(boolean on) {
        setFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, on);
    }

    public void setTranslucentNavigation(boolean on) {
        setFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, on);
    }

    /** The colour drawn behind the status bar. */
    public void setTintColor(int color) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    private void setFlag(int flag, boolean on) {
        if (window == null) {
            return;
        }
        if (on) {
            window.addFlags(flag);
        } else {
            window.clearFlags(flag);
        }
    }
}
