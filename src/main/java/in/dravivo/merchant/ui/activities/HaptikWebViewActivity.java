/*
 * Shows a web chat page in a WebView whose URL is the configured base host plus the user's profile
 * fields as query parameters. onCreate binds views through ButterKnife, turns on JavaScript and
 * DOM storage, loads the URL only when the device is online, and installs a download listener,
 * PQClient and PQChromeClient. PQChromeClient stores the page's file callback on the activity and
 * starts a picker. onActivityResult later passes the picked Uri to that stored callback and clears
 * it. PQClient keeps navigation inside the view, sends mailto links to other apps, and runs a
 * script after each page loads. onStop calls a pause function in the page.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.photo_control.FileUtils;

import java.io.File;

import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.DeviceUtils;

public class HaptikWebViewActivity extends AppCompatActivity {

    /**
     * These fields are filled by HaptikWebViewActivity_ViewBinding when ButterKnife.bind runs and
     * stay null before that.
     */
    @BindView(R.id.webview)
    public WebView webView;

    @BindView(R.id.progressBar)
    public ProgressBar mProgressbar;

    /**
     * mUploadMessage serves the single-Uri openFileChooser path used before Lollipop.
     * mFilePathCallback serves the Uri-array onShowFileChooser path.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Holds a double-quote character, not a comma.
     */
    private static final String COMMA = "\"";


    /**
     * Camera output location set by openFileChooser; the pre-Lollipop result path returns it when
     * the picker sends back no intent.
     */
    private Uri mCapturedImageURI = null;
    /**
     * Both request codes are 1, so onActivityResult cannot tell the two picker launches apart by
     * code.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;

    public HaptikWebViewActivity() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HaptikWebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_ui);

        ButterKnife.bind(this);

        String haptikUrl = (AppConfig.getInstance(this).getBaseUrl(this));

        // The same value is passed as both arguments. If it equals the live host, that host is
        // kept; any other configured base is replaced by the fixed preprod host.
        haptikUrl = buildBaseUrl(haptikUrl, haptikUrl);
        webView.setVisibility(View.VISIBLE);
        try {

            if (getSupportActionBar() != null)
                getSupportActionBar().hide();
            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on for the script in onPageFinished and the pause call in onStop.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);
            // When offline, a dialog is shown and no page is loaded, but the listener and both
            // clients below are still installed.
            if (DeviceUtils.isInternetAvailable(this)) {
                webView.loadUrl(haptikUrl);
            } else {
                UXUtils.showNoInternetDialog(this);
            }
        } catch (Exception e) {
            showErrorMessage(e.getLocalizedMessage());
        }

        // Downloads are sent to an external ACTION_VIEW handler; if no app can open the URL, the
        // error text is shown.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                showErrorMessage(e.getLocalizedMessage());
            }
        });
        webView.setWebViewClient(new PQClient());
        webView.setWebChromeClient(new PQChromeClient());
    }

    public void showProgress() {
        mProgressbar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mProgressbar.setVisibility(View.GONE);
    }

    /**
     * Null or empty input becomes an empty string, so the text "null" never reaches the URL.
     */
    private String returnedParsedString(String param) {
        if (TextUtils.isEmpty(param)) {
            return "";
        }
        return param;
    }

    /**
     * These static helpers take the activity explicitly; the inner clients call them with
     * HaptikWebViewActivity.this.
     */
    public static Uri getCapturedImageURI(HaptikWebViewActivity instance) {
        return instance.mCapturedImageURI;
    }


    public static ValueCallback getFilePathCallback(HaptikWebViewActivity instance) {
        return instance.mFilePathCallback;
    }

    public static void setCapturedImageURI(HaptikWebViewActivity instance, Uri capturedImageURI) {
        instance.mCapturedImageURI = capturedImageURI;
    }

    public static void setFilePathCallback(HaptikWebViewActivity instance, ValueCallback callback) {
        instance.mFilePathCallback = callback;
    }

    public static void setUploadMessage(HaptikWebViewActivity instance, ValueCallback message) {
        instance.mUploadMessage = message;
    }

    public class PQChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // A callback that is still pending is answered with null before it is replaced,
            // because WebView expects every file-chooser callback to be answered.
            if (getFilePathCallback(HaptikWebViewActivity.this) != null) {
                getFilePathCallback(HaptikWebViewActivity.this).onReceiveValue(null);
            }
            setFilePathCallback(HaptikWebViewActivity.this, filePathCallback);

            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);

            String[] mimeTypes = {"image/*", "application/pdf", "text/csv", "text/comma-separated-values", "application/csv"};

            if (Build.VERSION.SDK_INT >= 19) {
                pickIntent.setType("*/*");
                pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            } else {
                String acceptTypes = "";
                String delimiter = "";

                for (int i = 0; i < mimeTypes.length; ++i) {
                    acceptTypes += delimiter + mimeTypes[i];
                    delimiter = "|";
                }

                pickIntent.setType(acceptTypes);
            }

            // An empty initial-intent array means the chooser lists only apps that can handle
            // pickIntent, with no camera option.
            Intent[] chooserIntents = new Intent[0];
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntents);
            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

            // Returning true tells WebView that this class will answer filePathCallback, which
            // onActivityResult does.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            setUploadMessage(HaptikWebViewActivity.this, uploadMsg);
            File imageStorageDir = FileUtils.getDirectory(HaptikWebViewActivity
                    .this, "Merchant");
            // The camera target gets a timestamped name such as IMG_1700000000000.jpg inside the
            // directory returned by FileUtils.getDirectory.
            File file = new File(imageStorageDir + File.separator + "IMG_"
                    + System.currentTimeMillis() + ".jpg");

            setCapturedImageURI(HaptikWebViewActivity.this, Uri.fromFile(file));
            final Intent captureIntent = new Intent(
                    android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCapturedImageURI(HaptikWebViewActivity.this));

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(intent, "Image Chooser");

            // The camera capture is offered as an extra choice next to the image picker.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }
    }

    public class PQClient extends WebViewClient {

        /**
         * Created lazily in onPageStarted; only onPageFinished dismisses it and sets it back to
         * null.
         */
        public ProgressDialog progressDialog;

        // Opens mailto links externally and keeps all other links in this web view
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matches "mailto:" anywhere in the URL, not just as a prefix.
            if (url.contains("mailto:")) {
                try {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    showErrorMessage(e.getLocalizedMessage());
                }
            } else {
                // Every other URL is loaded into the same view, and returning true in both
                // branches stops WebView's default handling.
                view.loadUrl(url);
            }
            return true;
        }

        // Creates the loading dialog once, kept hidden
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Nothing in this class calls show on it, so isShowing in onPageFinished stays false
            // and the same dialog is kept across page loads.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(HaptikWebViewActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.hide();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page load and hides the element with id android-app; this depends
            // on JavaScript being enabled.
            HaptikWebViewActivity.this.webView.loadUrl("javascript:(function(){ document.getElementById('android-app').style.display='none';})()");
            // The catch also covers a null progressDialog, since only onPageStarted assigns it.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                hideProgress();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, only a code-1 result with a pending array callback is handled
            // here; anything else goes to super.
            if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    // Only the single data Uri is read; a multi-item selection on the intent is
                    // not looked at.
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            mFilePathCallback.onReceiveValue(results);
            // The callback is cleared so that the next onShowFileChooser finds nothing pending.
            mFilePathCallback = null;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            if (requestCode == INPUT_FILE_REQUEST_CODE && mUploadMessage != null) {

                // Both codes are 1, so this check never returns once the outer condition has
                // passed.
                if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadMessage == null) {
                    return;
                }

                Uri result = null;

                try {
                    if (resultCode != RESULT_OK) {
                        result = null;
                    } else {

                        // A null intent means the camera wrote to mCapturedImageURI; otherwise the
                        // picked content Uri is used.
                        result = intent == null ? mCapturedImageURI : intent.getData();
                    }
                } catch (Exception e) {
                    showErrorMessage(e.getLocalizedMessage());
                }

                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void showErrorMessage(String error) {
        UXUtils.showMessage(HaptikWebViewActivity.this, error);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The pause call only takes effect if the loaded page defines window.HaptikSDK.
        webView.loadUrl("javascript:window.HaptikSDK.pause();");
    }

    /**
     * Requires getCurrentProfileData to return a profile; a null one fails at getOrgCode. The
     * mobile number and org code are added without URL encoding.
     */
    private String buildBaseUrl(String defaultUrl, String baseUrl) {
        String hostName = (baseUrl.equalsIgnoreCase("https://live.paydesk.example")) ? defaultUrl : "https://preprod.paydesk.example";
        StringBuilder builder = new StringBuilder(hostName + "/releases/haptik/index.html");
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        String mobileno = AppConfig.getInstance(this).getMobileNumber(this);

        // Values are wrapped in double quotes; name, shop name and email are URL-encoded; for example, mobile 123
        // gives ?mobile="123".
        builder.append("?mobile=").append(COMMA).append(returnedParsedString(mobileno)).append(COMMA);
        String orgCode = profileInfoEntity.getOrgCode();
        builder.append("&orgCode=").append(COMMA).append(returnedParsedString(orgCode)).append(COMMA);

        String firstName = profileInfoEntity.getFirstName();
        String lastName = profileInfoEntity.getLastName();
        // A first name "A" with last name "B" gives &name="A%20B". With no last name, only the
        // first name is encoded, with no trailing space.
        if (!TextUtils.isEmpty(lastName)) {
            builder.append("&name=").append(COMMA).append(Uri.encode(returnedParsedString(firstName) + " " + lastName)).append(COMMA);
        } else {
            builder.append("&name=").append(COMMA).append(Uri.encode(returnedParsedString(firstName))).append(COMMA);
        }

        String shopName = profileInfoEntity.getShopName();
        builder.append("&shopName=").append(COMMA).append(Uri.encode(returnedParsedString(shopName))).append(COMMA);

        String emailId = AppPreferences.getInstance(this).getAgentEmailId();
        builder.append("&email=").append(COMMA).append(Uri.encode(returnedParsedString(emailId))).append(COMMA);

        return builder.toString();
    }
}
