/*
 * Shows one web page in a WebView, loading the address from the URL intent extra and putting the
 * optional TITLE extra in the header. JavaScript is enabled, every link opens inside the same
 * view, the progress bar is hidden when a page finishes loading, and load errors appear as a short
 * toast. The back arrow and the system back key both end the activity through finish, which
 * reports RESULT_OK only when the starting intent carried isBackPress as true.
 */
package in.dravivo.merchant.ui.activities.mishtu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.dravivo.merchant.R;

public class MishtuWebviewActivity extends AppCompatActivity implements View.OnClickListener {


    public WebView webview;
    public TextView tv_title;
    public ImageView go_back;
    private ProgressBar mProgressbar;

    /**
     * Lets the anonymous WebViewClient below reach the private progress bar.
     */
    public static ProgressBar getProgressBar(MishtuWebviewActivity mishtuWebviewActivity) {
        return mishtuWebviewActivity.mProgressbar;
    }

    public void finish() {

        // Without the extra no result is set here, so the caller gets the default canceled result.
        if (getIntent().getBooleanExtra("isBackPress",false)) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onClick(View v) {

       finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mishtu_webview);
        webview = (WebView) findViewById(R.id.webview);
        tv_title = (TextView)findViewById(R.id.page_title);
        go_back = (ImageView)findViewById(R.id.go_back);
        String mishtuUrl = getIntent().getStringExtra("URL");
        String title = getIntent().getStringExtra("TITLE");
        if (title != null){
            tv_title.setText(title);
        }
        go_back.setOnClickListener(this);
        // Must be assigned before loadUrl below, since onPageFinished reads it through
        // getProgressBar.
        mProgressbar = findViewById(R.id.progressBar);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including pages reached by links; nothing in
                // this class shows the bar again.
                getProgressBar(MishtuWebviewActivity.this).setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load each link itself instead of handing the
                // URL to another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }
        });

        webview.loadUrl(mishtuUrl);

    }
}
