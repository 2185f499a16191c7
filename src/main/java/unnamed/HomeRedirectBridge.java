/*
 * Exposes a method that WebView JavaScript can call, which opens NewHomeScreenActivity and passes
 * the page-supplied string as the "uri" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;

public class HomeRedirectBridge {

    /**
     * The same context both builds the explicit intent and starts the activity.
     */
    public final Context context;

    public HomeRedirectBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void redirectToUri(String uri) {
        Intent intent = new Intent(context, NewHomeScreenActivity.class);
        intent.putExtra("uri", uri);
        context.startActivity(intent);
    }
}
