/*
 * Runs a merchant onboarding page inside a WebView. onCreate reads the last known location, sends
 * an onboarding-permission request carrying the pincode, and shows a progress dialog. The reply
 * arrives as a sticky GeoFenceResponseEvent, which picks the URL: a master-data value when the
 * status code is 0, otherwise a fixed address. openWebView then sets lat/long cookies and loads
 * that URL. ChromeClient handles page file pickers through the single pending mFilePathCallback,
 * which onActivityResult completes with at most one URI of up to 10 MB. The back key, the exit
 * arrow, page script and any finished URL containing "logout" all lead to goToLogin.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.networklib.request.OnboardingPermissionRequest;
import in.dravivo.uicontrollibrary.photo_control.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;

public class OnboardingWebiewActivity extends AppCompatActivity {

    /**
     * The page's pending file-chooser callback. At most one is held. It is set by
     * onShowFileChooser and cleared after onActivityResult or cancelFileChooser hands it a value.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private static final int INPUT_FILE_REQUEST_CODE = 1000;
    /**
     * Set by createImageFile to the file the camera should write to. onActivityResult falls back
     * to it when the result intent has no data.
     */
    private Uri cameraImageUri = null;

    public class WebAppInterface {
        public Activity context;

        public WebAppInterface(final Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void doRedirect() {
            goToLogin(context);
        }
    }

    @BindView(R.id.exit_arrow)
    public ImageView exitArrow;

    public Activity mActivity;

    /**
     * Latitude and longitude as strings. They are "0.0" when no location is known, and openWebView
     * sends them as cookies.
     */
    public String lat;
    public String lng;
    public WebView webView;
    public ProgressDialog pd;
    /**
     * Set by openWebView before loading. onPermissionRequest compares request origins against it.
     */
    private String onboardingUrl;

    public class ChromeClient extends WebChromeClient {
        public OnboardingWebiewActivity activity;

        public ChromeClient(OnboardingWebiewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A chooser request that is still pending receives null first, so the page is not left
            // waiting on the earlier request.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            openFileManagerOrCamera();
            // Returning true tells the WebView that this client will deliver the result through
            // the callback.
            return true;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onPermissionRequest(PermissionRequest request) {
            String[] requestedResources = request.getResources();
            // Scheme and authority (host plus any port) are compared ignoring case, so pages on
            // other paths of the same site qualify. Any other resource is never granted here.
            Uri site = Uri.parse(onboardingUrl);
            Uri origin = request.getOrigin();
            for (String r : requestedResources) {
                // The camera is only for pages of the onboarding site itself
                if (r.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) && origin.getScheme().equalsIgnoreCase(site.getScheme())
                        && origin.getAuthority().equalsIgnoreCase(site.getAuthority())) {
                    request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                    break;
                }
            }
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
            Toast.makeText(OnboardingWebiewActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                // Full progress means the first page has loaded, so the dialog shown in onCreate
                // is dismissed here.
                activity.pd.dismiss();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Allow grants access for this origin and Don't Allow refuses it. The last argument is
            // false in both cases, so the choice is not remembered.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            final AlertDialog.Builder builder = new AlertDialog.Builder(OnboardingWebiewActivity.this);
            builder.setTitle("Locations");
            builder.setMessage("Would like to use your Current Location ")
                    .setCancelable(true).setPositiveButton("Allow", (dialog, id) -> callback.invoke(origin, true, false))
                    .setNegativeButton("Don't Allow", (dialog, id) -> callback.invoke(origin, false, false));
            final android.app.AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * On API 24 and later, a second image file is created and passed through the app's
     * FileProvider. Because createImageFile overwrites cameraImageUri, it ends up pointing at that
     * second file, the same one the camera receives.
     */
    private void createCameraIntent(Intent intent) throws IOException {
        File file = createImageFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", createImageFile());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
    }

    /**
     * Wraps the pincode in an OnboardingPermissionRequest whose function code and sub-code headers
     * are both "DEFAULT".
     */
    private OnboardingPermissionRequest getRequest(String pincode) {
        OnboardingPermissionRequest request = new OnboardingPermissionRequest(this);
        OnboardingPermissionRequest.Request onboardingPermissionRequest = new OnboardingPermissionRequest.Request();
        onboardingPermissionRequest.setPincode(pincode);
        request.getHeaders().setFunction_sub_code("DEFAULT");
        request.getHeaders().setFunction_code("DEFAULT");
        request.setRequest(onboardingPermissionRequest);
        return request;
    }

    private File createImageFile() throws IOException {
        File storageDir = getDirectory("Acmepay");
        // The timestamp uses hh, a 12-hour clock. createTempFile adds its own random part to the
        // prefix, so two photos in the same second still get distinct names.
        String timeStamp = new SimpleDateFormat("yyyy-MM-ddhhmmss").format(new Date());
        File imageFile = File.createTempFile(timeStamp, ".jpg", storageDir);
        cameraImageUri = Uri.fromFile(imageFile);
        return imageFile;
    }

    // Size of the file in megabytes
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private float getFileSize(Uri uri) {
        // The result is in megabytes: bytes divided by 1024 twice. For example, 10,485,760 bytes
        // gives exactly 10.0, which still passes the 10 MB check. The path comes from the
        // photo-control Utils.getPath helper.
        File file = new File(Utils.getPath(this, uri));
        float fileSizeInBytes = file.length();
        float fileSizeInMB = (fileSizeInBytes / 1024) / 1024.0f;
        return fileSizeInMB;
    }

    private void goToLogin(Activity activity) {
        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing LoginActivity in the task,
        // and finish() removes this screen as well.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        finish();
    }

    /**
     * Uses the first external media directory on API 21 and later, otherwise a folder in external
     * storage, creating it if absent. If the folder still does not exist, it falls back to the
     * app's internal files directory.
     */
    public File getDirectory(String directoryName) {
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            file = new File(getExternalMediaDirs()[0], directoryName);
        } else {
            file = new File(Environment.getExternalStorageDirectory(), directoryName);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return (!file.exists()) ? getFilesDir() : file;
    }

    private void openFileManagerOrCamera() {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A picker is offered only when some app can take a picture. Otherwise the pending
        // callback is completed with null right away.
        if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            try {
                createCameraIntent(takePictureIntent);
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // The content picker accepts any type. The camera intent is added as an initial
                // choice, so one chooser offers both.
                contentSelectionIntent.setType("*/*");
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent});
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
            } catch (IOException ex) {
                UXUtils.showMessage(getApplicationContext(), "Unable to create file. Please make sure you have given the permissions");
                cancelFileChooser();
            } catch (SecurityException ex1) {
                UXUtils.showMessage(getApplicationContext(), "Please make sure you have given the camera and storage permissions");
                cancelFileChooser();
            }
        } else {
            cancelFileChooser();
        }
    }

    private void cancelFileChooser() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or arriving with no pending callback, are ignored.
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // The camera may hand back an empty intent; its photo is then in cameraImageUri
                if (intent == null || intent.getDataString() == null) {
                    if (cameraImageUri != null) {
                        // A photo larger than 10 MB is rejected. For example, a 12.5 MB file
                        // leaves results null and shows a toast. A canceled result also leaves
                        // results null.
                        if (getFileSize(cameraImageUri) <= 10) {
                            results = new Uri[]{Uri.parse(cameraImageUri.toString())};
                        } else {
                            results = null;
                            Toast.makeText(this, "File size should not be more than 10mb", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        if (getFileSize(Uri.parse(dataString)) <= 10) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else {
                            results = null;
                            Toast.makeText(this, "File size should not be more than 10mb", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The callback is always completed and then cleared, even with null, so a later
            // chooser can start cleanly.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first and finishes this activity. goToLogin then opens the
        // login screen.
        super.onBackPressed();
        goToLogin(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_webview_activity);
        ButterKnife.bind(this);
        mActivity = this;
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView = findViewById(R.id.webview);
        // With a location, the onboarding-permission request is sent now, and the page loads only
        // after its event arrives.
        Location location = LocationHelper.getLastLocation(this);
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
            String pincode = LocationHelper.getPincode(this);
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkOnboardingPermission(getRequest(pincode));
        } else {
            lat = "0.0";
            lng = "0.0";
            Toast.makeText(this, "Location not found. Please make sure your location is on and try again.", Toast.LENGTH_LONG).show();
        }
        exitArrow.setOnClickListener(v -> goToLogin(this));
        pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.setMessage("Please wait...");
        pd.show();
        // With no location, no request is sent and nothing will load a page, so the dialog is
        // closed immediately.
        if (location == null) {
            pd.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView with the activity and closes the dialog if it is still showing.
        webView.destroy();
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        String url = geoFenceResponseEvent.getUrl();
        // Only responses whose URL ends in "checkOnboardingPermission" are handled. Any other
        // GeoFenceResponseEvent is just removed.
        if (url != null && url.endsWith("checkOnboardingPermission")) {
            System.out.println("==CHECK_ONBOARDING_PERMISSION" + geoFenceResponseEvent.getResponse());
            if (geoFenceResponseEvent.getStatusCode() == 0) {
                MasterData masterData = MasterDataDao.getMasterDataForPartnerTypeSubtypeCodeForurl("DRAVIVO", "SELF_ONBOARDING", "RETAILER", "NO_CODE_APP_URL");
                if (masterData != null) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    this.openWebView(masterData.getValue());
                } else {
                    // With no master-data URL, no page loads and onProgressChanged would never
                    // close the dialog, so it is closed here.
                    pd.dismiss();
                }
            } else {
                this.openWebView("https://www.acmepay.example/");
            }
        }
        // The sticky event is removed in every case, so it is not delivered again on the next
        // registerSticky.
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request from onCreate can be answered before this registration. registerSticky still
        // delivers the latest sticky event, and the registration check avoids registering twice
        // across resumes.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        // The activity is unregistered here, so events posted while it is stopped are received
        // only if still sticky at the next onResume.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void openWebView(String url) {
        CookieManager cookie = CookieManager.getInstance();
        // Cookies are set before loading, so the first request to this URL already carries the
        // location.
        cookie.setCookie(url, "lat=" + lat);
        cookie.setCookie(url, "long=" + lng);
        onboardingUrl = url;
        webView.loadUrl(url);
        // These settings and both clients are applied after loadUrl has been called on the same
        // WebView instance.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.clearCache(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new ChromeClient(OnboardingWebiewActivity.this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page whose URL contains "logout", in any case, ends onboarding and
                // returns to the login screen.
                if (url.toLowerCase().contains("logout")) {
                    goToLogin(mActivity);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView instead of being passed to
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
