package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * What {@link ClickCallbackHolder#openCustomTab} does when no browser supports custom tabs: the
 * link is handed to any app that views it, usually a browser.
 */
public class CustomTabFallback {

    public CustomTabFallback() {
    }

    public void openUri(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
