package unnamed;

import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens links in a Chrome custom tab, and the callbacks of the screens that do so.
 */
public class ClickCallbackHolder {

    /**
     * Connection state of the custom tabs service.
     */
    public interface DialogClickListener {

        void onCustomTabsConnected();

        void onCustomTabsDisconnected();
    }

    /**
     * Marks a screen that opens custom tabs.
     */
    public interface Listener {
    }

    /**
     * Opens the uri in a custom tab of a browser that supports them. Without such a browser the
     * fallback opens the uri instead.
     */
    public static void openCustomTab(FragmentActivity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
            return;
        }
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(activity, uri);
    }
}
