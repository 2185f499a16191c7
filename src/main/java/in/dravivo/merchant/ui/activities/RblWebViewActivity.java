/*
 * Loads the page named by the "RBL_URL" intent extra in a WebView with JavaScript enabled. The
 * activity finishes as soon as navigation reaches an address containing closingUrl, returning an
 * intent whose "NAME" extra is true. The third WebViewClient set in onCreate replaces the two set
 * before it, so its callbacks handle every page. The back key does nothing, because onBackPressed
 * does not call the superclass.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.dravivo.merchant.R;

public class RblWebViewActivity extends AppCompatActivity  {
    public WebView webview;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    public static final String EXTRA_URL = "extra.url";
    private final String url = "";
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCameraPhotoPath;
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    public String closingUrl;
    private final Uri mCapturedImageURI = null;
    private ProgressBar mProgressbar;
    public String rblUrl;
    private final boolean isRblWebViewClose = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_ui);
        webview = (WebView) findViewById(R.id.webview);
        final Intent intent = getIntent();
        // bUrl is read from EXTRA_URL, but the page loaded below comes from the "RBL_URL" extra.
        final String bUrl = intent.getStringExtra(EXTRA_URL);
        mProgressbar = (ProgressBar) findViewById(R.id.progressBar);
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //to chnage the back arrow
        webview.setVisibility(View.VISIBLE); //Sets the visibility of a window to true.
        rblUrl = getIntent().getStringExtra("RBL_URL");// set rblURL

        // From Lollipop on, HTTP resources inside HTTPS pages are blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // mixed content mode is available from Lollipop
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        try {
            // matching with rbl uRl
            closingUrl = "https://live.merchant.example/close-rblekyc" + "#";
            webview.setWebViewClient(new WebViewClient());
            webview.loadUrl(rblUrl);
        } catch (final Exception e) {
            Toast.makeText(this, "Exception occured while opening mWebview.", Toast.LENGTH_SHORT).show();
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This path returns result code 1 instead of RESULT_OK. Whichever callback first
                // sees the closing address decides the result code the caller receives.
                if (url.contains(closingUrl)) {
                    Toast.makeText(RblWebViewActivity.this, "web view is closing..", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("NAME", isRblWebViewClose);
                    setResult(1, intent);
                    finish();
                }

            }

            @Override
            public void onReceivedError(WebView rblWebView, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is hidden after the first page finishes and is never shown
                // again for later pages.
                mProgressbar.setVisibility(View.GONE);// after finished to load then done this
                if (url.contains(closingUrl)) {
                    Toast.makeText(RblWebViewActivity.this, "web view is finished..", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("NAME", isRblWebViewClose);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

    }

    /**
     * Left empty so the back key cannot dismiss the page; the closing address is the way this
     * screen finishes itself.
     */
    @Override
    public void onBackPressed() {


    }


}
