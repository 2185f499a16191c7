package in.dravivo.merchant.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import in.dravivo.merchant.R;

/**
 * Opens the URL given in the "URL" extra in a WebView. Payment, tel: and whatsapp: links go to
 * other apps, and web geolocation prompts are tied to the runtime location permission.
 */
public class OndcWebViewActivity extends AppCompatActivity {

    public WebView webview;
    public ProgressBar progressBar;
    private String mGeolocationOrigin;
    private GeolocationPermissions.Callback mGeolocationCallback;
    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. It finishes a geolocation prompt whose origin and
     * callback were saved earlier.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Grants geolocation to the saved origin for this session only, since the third
                // argument is false. On denial the saved WebView callback is not invoked here.
                if (isGranted) {
                    // Permission is granted. Continue the action or workflow in your
                    // app.
                    if (mGeolocationCallback != null) {
                        // Call the original Geolocation Callback to update
                        // Geolocation permissions in the WebView.
                        mGeolocationCallback.invoke(mGeolocationOrigin, true, false);
                    }
                } else {
                    // Tell the user that the permission was denied.
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * The "URL" extra key must match the one read in onCreate.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, OndcWebViewActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and leaves the activity only when no earlier page
        // exists.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ondc_web_view);
        setTitle("Samplecorp Store");
        Bundle bundle = getIntent().getExtras();
        // Expects a launch through start(), which always puts the "URL" extra.
        String data = bundle.getString("URL");

        webview = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(false);
        WebSettings websettings = webview.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setDomStorageEnabled(true);
        websettings.setGeolocationEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar after a page finishes loading. Nothing here shows it
                // again on later navigations.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast error = Toast.makeText(getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT);
                error.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Below API 21 every URL, these schemes included, is loaded by the WebView
                    // itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // These are substring checks, so an http URL that contains one of these
                        // patterns anywhere, even in its query, is also sent to an external app.
                        // Returning true stops the WebView from loading the URL.
                        if (url.contains("phonepe://pay?") || url.contains("tez://upi/pay?") || url.contains("paytmmp://pay?") || url.contains("upi://pay?pa")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else if (url.startsWith("tel:") || url.startsWith("whatsapp:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    }
                } catch (ActivityNotFoundException anf) {
                    // When no installed app handles the link, loading stops and the method returns
                    // true so the WebView does not try to load it.
                    view.stopLoading();
                    Toast.makeText(getApplicationContext(), "Application not found to handle this request please install the app", Toast.LENGTH_LONG).show();
                    return true;
                }
                return false;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Only from API 23 must location be granted at runtime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Check if the Location permission has been granted
                    if (ContextCompat.checkSelfPermission(OndcWebViewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        // If the permission has been granted, invoke the Callback with
                        // true as the second parameter (allow).
                        callback.invoke(origin, true, false);

                    } else {
                        // If the permission is not available, then check if the user has
                        // silenced permission requests. If not, issue a permission request.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(OndcWebViewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            // Request the permission using an ActivityResultLauncher
                            // defined in the class constructor. This
                            // ActivityResultCallback will respond to the user's choice.
                            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                            // The launcher's result arrives later on the main thread, so these
                            // fields are set before its callback reads them. Only the latest
                            // prompt is kept.
                            mGeolocationOrigin = origin;
                            mGeolocationCallback = callback;
                        } else {
                            // Otherwise answer the page's prompt with a denial.
                            callback.invoke(origin, false, false);
                        }
                    }
                } else {
                    // If the device version is lower than API 23 (Marshmallow), then
                    // there is no need to request for the permission, so invoke the
                    // callback directly.
                    callback.invoke(origin, true, false);
                }
            }

            // The base implementation denies the request, so pages get no camera or microphone
            // access through this path.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
                request.toString();
                request.getResources();
            }
        });
        webview.loadUrl(data);
        webview.canGoBack();
    }
}
