/*
 * Runs the merchant login screen, from first-launch setup through to a signed-in session. onCreate
 * checks for a Play in-app update and for location providers, then asks an external activity for
 * server settings; if no activity handles that request, it downloads the setup data itself, and if
 * one does, onActivityResult stores the returned server URLs. initViews then wires the mobile
 * field, the banner carousel and a draggable help button. Sign-in validates the number and opens
 * MPIN entry, whose result feeds doLogin; the reply comes back through an EventBus
 * onEventMainThread handler, where handleLoginResponse decrypts the session token with the same
 * aesSecretKey that doLogin wrapped, persists the profile and routes to the tutorial or home
 * screen.
 */
package in.dravivo.merchant.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.services.AppInfoDownloadService;
import in.dravivo.merchant.services.EncryptionKeyDownloadService;
import in.dravivo.merchant.services.MasterDataDownloadService;
import in.dravivo.merchant.ui.dialog.WebViewBottomSheet;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.LoginRequest;
import in.dravivo.network.response.LoginResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.request.BannerNotificationRequest;
import in.dravivo.networklib.response.BannerNotification;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.ChooseLanguageActivity;
import in.dravivo.sob.ui.activities.common.LocationActivity;
import in.dravivo.sob.utils.DeviceUtil;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.BannerItem;
import unnamed.BannerPagerAdapter;
import unnamed.CryptoUtils;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;

/**
 * Location callbacks come from LocationActivity through the overridden methods below. Every click
 * on the screen's buttons, links and social icons goes to the single onClick switch, because this
 * class is the OnClickListener registered in initViews.
 */
public class LoginActivity extends LocationActivity implements View.OnClickListener {

    /**
     * Created anew by masterDataCall and masterDataCallFor10sec. onDestroy removes its pending
     * callbacks, so the delayed isMasterDataCheck does not run against a destroyed activity.
     */
    public Handler handler = null;
    private Handler corosoelHandler = new Handler(Looper.getMainLooper());

    /**
     * Implicit action used by launchLicenseActivity. If no installed activity answers it,
     * startActivityForResult throws ActivityNotFoundException, and onCreate takes its local setup
     * branch instead.
     */
    public static final String INTENT_ACTION_GET_LICENSE_DATA =
            "in.dravivo.mpayuat.GET_LICENSE_DATA";
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms; isMasterDataCheck uses it as the maximum age
     * of downloaded master data.
     */
    private static final long MS_IN_ONE_DAY = 86400000L;
    /**
     * Request code for the immediate in-app update flow. With RESULT_OK it falls through to the
     * default branch of onActivityResult, which calls the superclass.
     */
    private static final int REQUEST_CODE = 100;
    private AutoCompleteTextView mobileNumberEditText;
    public TextView mVersionText;
    public AlertDialog.Builder builder;

    private AlertDialog dialog;
    private Timer timer;

    private ImageView ivFacebook, ivInstagram, ivYoutube;
    private ViewPager2 viewPager;
    private WormDotsIndicator dotsIndicator;
    private ShapeableImageView floatingButton;
    private float dX, dY;
    private long lastTouchDownTime;
    private GestureDetectorCompat gestureDetector;
    /**
     * Guard so that repeated taps or editor actions open only one MPIN entry. It is cleared in
     * onActivityResult whenever the MPIN request code returns, whatever the result code.
     */
    private boolean isMPINEntryDialogLaunched;
    /**
     * Replaced on every getEncryptedAESKey call. getDecryptedSessionToken needs the key from the
     * latest login attempt, so a second attempt started before the first reply arrives would
     * change which key is used to decrypt.
     */
    private SecretKey aesSecretKey;
    /**
     * Last fix delivered by updateLocationChanged; it is also passed to LocationHelper so that
     * other screens can read it.
     */
    private Location mCurrentLocation;
    private MasterData masterData;
    /**
     * Set from the successful login response. Routing reads the response getter directly rather
     * than this field.
     */
    private String youTubeVideoWatched;

    private AlertDialog.Builder gpsDialog;
    private PackageManager packageManager;


    private AppUpdateManager appUpdateManager;
    /**
     * Index the auto-slide runnable moves to next. Only autoSlideRunnable changes it.
     */
    private int currentPage = 0;
    private final int slideDelay = 5000; // 5 seconds delay between slides
    private final Handler slideHandler = new Handler(Looper.getMainLooper());
    /**
     * Advances the carousel one page and wraps around. With 3 banners it shows 0→1→2→0. It always
     * reposts itself, so the chain keeps running until stopAutoSlide removes it, even while there
     * is no adapter or only one page.
     */
    private final Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            // The adapter is null until setNativeAds runs, so early ticks only reschedule.
            if (viewPager.getAdapter() != null) {
                int itemCount = viewPager.getAdapter().getItemCount();
                // A single page or an empty list gives nothing to slide to, so the page is left
                // unchanged.
                if (itemCount > 1) {
                    if (currentPage == itemCount - 1) {
                        currentPage = 0;
                    } else {
                        currentPage++;
                    }
                    viewPager.setCurrentItem(currentPage, true);
                }
            }
            // Reposting at the end keeps one tick every slideDelay ms. startAutoSlide clears any
            // pending tick first, so two chains never overlap.
            slideHandler.postDelayed(this, slideDelay); // Schedule the next slide
        }
    };

    /**
     * Asks the Play update API whether an update exists. Only when one is available and the
     * immediate (blocking) type is allowed does it start the full-screen flow, with REQUEST_CODE
     * as the result code. If the intent cannot be sent, the exception is caught and login goes on
     * without updating.
     */
    private void checkUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);

        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo result) {
                        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            try {
                                appUpdateManager.startUpdateFlowForResult(
                                        result,
                                        AppUpdateType.IMMEDIATE,
                                        LoginActivity.this,
                                        REQUEST_CODE);
                            } catch (IntentSender.SendIntentException e) {
                            }
                        }
                    }
                });
    }

    /**
     * Shows a dialog each time providers are off. "Proceed" opens system location settings, and
     * returning from there with RESULT_OK (code 111) re-runs checkLocationStatus. "Dismiss" shows
     * a message and finishes the activity.
     */
    @Override
    public void alertUserToEnableLocation() {

        gpsDialog = new AlertDialog.Builder(LoginActivity.this);

        gpsDialog.setMessage("Location Not Found Please enable the gps");

        gpsDialog.setPositiveButton(R.string.proceed,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showLocationSettings();
                    }
                });
        // Despite its name, positiveButtonOnClickListener is attached here to the negative button,
        // so dismissing the dialog closes the login screen.
        gpsDialog.setNegativeButton(R.string.dismiss, positiveButtonOnClickListener);
        gpsDialog.show();
    }

    private final DialogInterface.OnClickListener positiveButtonOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            UXUtils.showMessage(getApplicationContext(), "Location Not Found Please enable the gps ");
            finish();
        }
    };

    /**
     * Request code 111 is the one onActivityResult checks to re-test the providers after the user
     * comes back from settings.
     */
    @Override
    public void showLocationSettings() {
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 111);
    }

    /**
     * Caches the newest fix and hands it to LocationHelper. handleLoginResponse later reads
     * LocationHelper's last known location, not this field.
     */
    @Override
    public void updateLocationChanged(Location location) {
        mCurrentLocation = location;
        LocationHelper.updateLocation(this, mCurrentLocation);
    }

    /**
     * Returns true only when the GPS or network provider is enabled. A SecurityException raised
     * while querying shows an alert whose button dismisses the dialog and finishes the activity,
     * and the method then returns false.
     */
    private boolean checkLocationStatus() {
        LocationManager locationManager;
        boolean gps_enabled, network_enabled;
        try {

            if (isLocationServiceEnabled()) {
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (gps_enabled || network_enabled) {
                    return true;
                } else {
                    return false;
                }
            }

        } catch (SecurityException e) {
            UXUtils.showDialogWithoutNegativeButton(this, "Alert", getString(R.string.error_msg_for_mock_location), false, R.string.dismiss, UXUtils.getDismissAndFinishDialogOnClickListener(this));

        }
        return false;
    }

    /**
     * Each provider is queried in its own try, so a failure on one counts as disabled without
     * hiding the other. For example, GPS throwing while network is on still returns true.
     */
    public boolean isLocationServiceEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }
        return gpsEnabled || networkEnabled;
    }

    /**
     * The order matters: the update check and the location check come first, then the external
     * settings request. Content is set only after launchNextScreen may already have called finish,
     * so the views are still inflated before the activity closes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this screen's page number in shared preferences for code elsewhere that reads
        // the current page.
        Preferences.getInstance(this).setCurrentPage(this, 3);
        checkUpdate();
        if (!checkLocationStatus()) {
            alertUserToEnableLocation();
        }

        packageManager = this.getPackageManager();
        try {
            // Succeeds only when another installed activity handles
            // INTENT_ACTION_GET_LICENSE_DATA; its reply arrives as request code 1000 in
            // onActivityResult.
            launchLicenseActivity();
        } catch (ActivityNotFoundException e) {

            // Local setup path. With a network it fetches no-code data, starts the master-data and
            // key downloads and sets the production fingerprint environment; without one it shows
            // the retry dialog.
            if (NetworkUtils.isNetworkAvailable(this)) {
                AppHelper.downloadNoCodeData(this, true);
                masterDataCall();
                AppPreferences.getInstance(this).setStartekEnv(this, getString(R.string.prod));
            } else {
                openDialog();
            }
            AppInfoDownloadService.downloadAppInfo(getApplicationContext());
            // This can finish the activity straight away, either to the language picker or to home
            // when a session token already exists.
            launchNextScreen();
        }

        setContentView(R.layout.activity_login_rewamp);
        // The permission list depends on the SDK level (see getPermissions) and is requested
        // before the views are bound.
        setRequiredPermissions(getPermissions());
        checkAndRequestPermissions();
        initViews();
    }

    /**
     * Binds the views and attaches their listeners. The mobile field is prefilled from the device
     * and then from saved numbers, in that order, so a single saved number replaces the device
     * number. It ends by calling onPostCreate.
     */
    @SuppressLint("SuspiciousIndentation")
    private void initViews() {
        mVersionText = findViewById(R.id.version_text1);
        mVersionText.setText("Version 3.8.55");
        TextView forgetPinText = findViewById(R.id.textViewForgotPin);
        TextView tvNewUser = findViewById(R.id.textViewNewUser1);
        tvNewUser.setPaintFlags(tvNewUser.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mobileNumberEditText = findViewById(R.id.signInMobileNumber1);

        // Set up gesture detector to handle single tap
        gestureDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            // A confirmed single tap opens the help web sheet. Its URL resource is the production
            // one when the stored domain URL starts with the live host prefix, and the QA one
            // otherwise.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                WebViewBottomSheet.newInstance(AppPreferences.getInstance(LoginActivity.this).getDomainUrl(LoginActivity.this).startsWith("https://live.paymerchant.example") ? getString(R.string.tia_url_prod) : getString(R.string.tia_url_qa)).show(getSupportFragmentManager(), "WebViewBottomSheet");
                return true;
            }
        });

        floatingButton = findViewById(R.id.floating_button);
        // Every event goes to the gesture detector first, so a tap is still recognised while this
        // listener consumes the drag. Because the listener returns true for every action, taps
        // reach the button only through the gesture detector.
        floatingButton.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Stores the offset between the view's position and the finger. Example: view
                    // x = 100 and raw x = 150 give dX = -50.
                    dX = v.getX() - event.getRawX();
                    dY = v.getY() - event.getRawY();
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Places the view at the finger position plus the stored offset, with zero
                    // duration so it tracks without lag. Continuing the example, a finger at raw x
                    // = 300 puts the view at x = 250.
                    v.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    return true;

                case MotionEvent.ACTION_UP:
                    return true;

                default:
                    return true;
            }
        });

        TextView tvTnc = findViewById(R.id.lblTerms);
        tvTnc.setOnClickListener(this);

        TextView tvPolicy = findViewById(R.id.lblPolicy);
        tvPolicy.setOnClickListener(this);

        ivYoutube = findViewById(R.id.ivYoutube);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivInstagram = findViewById(R.id.ivInstagram);

        viewPager = findViewById(R.id.viewPager);
        dotsIndicator = findViewById(R.id.dotsIndicator);
        // Touching the carousel pauses auto-slide, and lifting or cancelling resumes it with a
        // fresh 5 s delay. Returning false leaves the event to ViewPager2, so swipes still change
        // pages.
        viewPager.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    stopAutoSlide(); // Pause auto-sliding when user interacts
                    return false;    // Allow normal page change

                case MotionEvent.ACTION_CANCEL:
                    startAutoSlide(); // Resume auto-sliding when touch is cancelled
                    v.performClick();
                    return false;

                case MotionEvent.ACTION_UP:
                    startAutoSlide(); // Resume auto-sliding when user stops interacting
                    v.performClick();
                    return false;

                default:
                    return false;
            }
        });

        ivYoutube.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivInstagram.setOnClickListener(this);


        // Prefills the field from the device's number unless DeviceUtil reports the placeholder
        // "N/A".
        if (DeviceUtil.getMobileNumber(getApplicationContext()) != "N/A") {
            mobileNumberEditText.setText(DeviceUtil.getMobileNumber(getApplicationContext()));
        }

        // A Set drops duplicate saved numbers, so the dropdown lists each once. The HashSet gives
        // no fixed order.
        Set<String> savedMobileNumberSet = new HashSet<>(AppPreferences.getInstance(getApplicationContext()).getMobileOptions(this));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new ArrayList<>(savedMobileNumberSet));
        mobileNumberEditText.setAdapter(adapter);
        // With exactly one saved number, it is filled in and overrides the device number set
        // above.
        if (savedMobileNumberSet.size() == 1) {
            mobileNumberEditText.setText(savedMobileNumberSet.iterator().next());
        }
        // Opens the dropdown on tap so saved numbers show without typing a first character.
        mobileNumberEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNumberEditText.showDropDown();
            }
        });

        ConstraintLayout signInButton = findViewById(R.id.email_sign_in_button);
        forgetPinText.setText(forgetPinText.getText());
        tvNewUser.setText(tvNewUser.getText());
        signInButton.setOnClickListener(this);
        forgetPinText.setOnClickListener(this);
        tvNewUser.setOnClickListener(this);
        // The keyboard's login action, or IME_NULL (a hardware Enter), submits the form. Returns
        // true even when validation fails, so the key is consumed. Unlike the sign-in button, this
        // path does not store the number in preferences before MPIN entry.
        mobileNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    if (validate())
                        launchMPINActivity();
                    return true;
                }
                return false;
            }
        });
        // If the no-code URL row is not yet in master data, the no-code data is downloaded so
        // registration can choose its flow.
        if (!isNoCodeKeyExists()) {
            AppHelper.downloadNoCodeData(LoginActivity.this, true);
        }
        onPostCreate();
    }

    /**
     * True when a master-data row exists for the fixed partner/type/subtype/code combination; its
     * value is not checked.
     */
    private Boolean isNoCodeKeyExists() {
        MasterData masterData = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode("DRAVIVO", "SELF_ONBOARDING", "RETAILER", "NO_CODE_APP_URL");
        return masterData != null;
    }

    /**
     * One dispatcher for all click targets registered in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_sign_in_button:
                // Resets the static mock-location counters before each sign-in attempt, so an
                // earlier detection does not carry over to this attempt.
                AppHelper.lastMockAppCount = 0;
                AppHelper.mockDetected = false;
                if (validate()) {
                    AppPreferences.getInstance(this).setMobile(getTrimmedMobileNumber());
                    launchMPINActivity();
                }
                break;
            case R.id.textViewForgotPin:
                // The number is stored before validation, so even an invalid entry replaces the
                // saved mobile; the forgot-MPIN screen opens only if the number validates.
                AppPreferences.getInstance(this).setMobile(getTrimmedMobileNumber());
                if (validate())
                    launchForgotMPINActivity();
                break;
            case R.id.textViewNewUser1:
                // launchRegistrationActivity already calls finish, so this second finish has no
                // further effect on the flow.
                launchRegistrationActivity("NOV");
                finish();
                break;
            case R.id.lblTerms:
                startWebView(getString(R.string.tnc_url), getString(R.string.terms_and_conditions));
                break;
            case R.id.lblPolicy:
                startWebView(getString(R.string.privacy_policy_url), getString(R.string.privacy_policy));
                break;
            case R.id.ivFacebook:
                startRedirection(getString(R.string.fb_url));
                break;
            case R.id.ivInstagram:
                startRedirection(getString(R.string.instagram_url));
                break;
            case R.id.ivYoutube:
                startRedirection(getString(R.string.youtube_url));
                break;
            case R.id.floating_button:
                WebViewBottomSheet.newInstance("https://qa-tia.paymerchant.example/bot/").show(getSupportFragmentManager(), "WebViewBottomSheet");
                break;

        }
    }

    /**
     * Chooses the web onboarding screen when the no-code flag is "YES", otherwise the native
     * registration screen. Both use CLEAR_TASK together with NEW_TASK, so login and everything
     * under it leave the back stack, and both pass the sender code through.
     */
    public void launchRegistrationActivity(String smsSenderCode) {
        if (startNoCodeFlow()){
            Intent openWebView = new Intent(getApplicationContext(), OnboardingWebiewActivity.class);
            openWebView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            openWebView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openWebView.putExtra("SMS_SENDER_CODE", smsSenderCode);
            startActivity(openWebView);
            finish();
        }else {
            Intent intent = new Intent(getApplicationContext(), UserRegistrationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("SMS_SENDER_CODE", smsSenderCode);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Case-sensitive match: only the exact value "YES" enables the flow, and a missing row gives
     * false.
     */
    private Boolean startNoCodeFlow() {
        MasterData masterData = MasterDataDao.getMasterDataByPartnerTypeSubtypeCode("DRAVIVO", "SELF_ONBOARDING", "RETAILER", "IS_NO_CODE_ENABLED");
        return masterData != null ? masterData.getValue().equals("YES") : Boolean.FALSE;
    }

    private void startRedirection(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Opens the in-app web view with the given URL and title; REQUIRES_COOKIE asks that screen to
     * send cookies with the page.
     */
    private void startWebView(String url, String title) {
        Intent i = new Intent(this, WebviewActivity.class);
        i.putExtra("URL", url);
        i.putExtra("TITLE", title);
        i.putExtra("REQUIRES_COOKIE", true);
        startActivity(i);
    }

    /**
     * Opens MPIN entry at most once until its result comes back; MpinLauncher decides how it is
     * shown.
     */
    private void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    /**
     * A stored master-data value of 0 is handled as missing setup and shows the retry dialog. A
     * value higher than the old one clears the last-update time, which forces a download below.
     * Otherwise the data is downloaded again only when it is over a day old or was never stamped.
     * Example: stamped 25 h ago gives 90,000,000 ms, which is greater than 86,400,000, so YouTube
     * keys and all master data are fetched.
     */
    public void isMasterDataCheck() {

        if (AppPreferences.getInstance(this).getMasterDataValue(this) != 0) {

            if (AppPreferences.getInstance(this).getMasterDataValue(this) > AppPreferences.getInstance(this).getMasterDataOldValue(this)) {
                AppPreferences.getInstance(this).clearMasterDataUpdateTime(this);
                AppPreferences.getInstance(this).setMasterDataOldValue(AppPreferences.getInstance(this).getMasterDataValue(this));
            }
            // An update time of 0 also means "never downloaded", which covers the stamp that was
            // cleared just above.
            if (System.currentTimeMillis() - AppPreferences.getInstance(this).getMasterDataUpdateTime(this) > MS_IN_ONE_DAY || AppPreferences.getInstance(this).getMasterDataUpdateTime(this) == 0) {
                AppHelper.downloadYoutubeKeys(this, true);
                AppHelper.downloadAllMasterData(this, true);
            }

        } else {
            openDialog();

        }
    }

    /**
     * Forwards the launching intent's action and data to the home screen, so a deep link that
     * opened login reaches home, then finishes the login screen.
     */
    private void launchHomeScreenActivity() {

        Intent broadcastIntent = new Intent(getApplicationContext(), NewHomeScreenActivity.class);
        broadcastIntent.setAction(getIntent().getAction());
        broadcastIntent.setData(getIntent().getData());
        startActivity(broadcastIntent);
        finish();

    }

    /**
     * The profile lookups run inside a try, so a missing profile (for example, the DAO returning
     * null) does not block navigation; the launch below runs in every case.
     */
    private void launchHomeScreenActivityWithGCMUpdate() {

        try {
            ProfileInfoEntity currentProfile = ProfileInfoEntityDao.getCurrentProfileData();
            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put("Identity", currentProfile.realmGet$orgCode());
            profileUpdate.put("Phone", "+91" + AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()));          // Phone (with the country code, starting with +)
            profileUpdate.put("MSG-email", true);
            profileUpdate.put("MSG-sms", true);          // Enable sms notifications
            profileUpdate.put("MSG-push", true);         // Enable push notifications
            profileUpdate.put("MSG-whatsapp", AppPreferences.getInstance(getApplicationContext()).isCleverTapWhatsappEnabled(getApplicationContext()));
            HashMap<String, Object> whatsAppPayload = new HashMap<String, Object>();
            whatsAppPayload.put("Mobile Number", "+91" + AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()));
        } catch (Exception e) {

        }

        Intent broadcastIntent = new Intent(getApplicationContext(), NewHomeScreenActivity.class);
        broadcastIntent.setAction(getIntent().getAction());
        broadcastIntent.setData(getIntent().getData());
        startActivity(broadcastIntent);
        finish();

    }

    /**
     * The forgot-MPIN screen gets the number with spaces removed, the same form used for login.
     */
    public void launchForgotMPINActivity() {
        Intent intent = new Intent(getApplicationContext(), ForgotMPinActivity.class);

        intent.putExtra("MOBILE", getTrimmedMobileNumber());
        startActivity(intent);
    }

    /**
     * Propagates ActivityNotFoundException to onCreate, which uses it to choose local setup.
     */
    private void launchLicenseActivity() throws android.content.ActivityNotFoundException {
        Intent intent = new Intent(INTENT_ACTION_GET_LICENSE_DATA);
        startActivityForResult(intent, 1000);
    }

    /**
     * The list depends on the SDK level. From 33 it asks for READ_MEDIA_IMAGES instead of external
     * storage; from 31 the Bluetooth scan/connect permissions are added; 29–30 drop
     * WRITE_EXTERNAL_STORAGE; below 29 both storage permissions are requested. The phone
     * permission comes from CommonAppUtils for every level.
     */
    public String[] getPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    CommonAppUtils.getPhonePermission(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_CONNECT,
            };
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            return new String[]{
                    CommonAppUtils.getPhonePermission(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_CONNECT,
            };
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return new String[]{
                    CommonAppUtils.getPhonePermission(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        } else {
            return new String[]{
                    CommonAppUtils.getPhonePermission(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
        }
    }



    /**
     * Central result router. The MPIN guard is reset first. Results with RESULT_OK are switched on
     * request code; code 250 is handled only when not OK. The tutorial and 1123 checks and the
     * banner refresh then run for every result, whatever its code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        hideProgress();
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            isMPINEntryDialogLaunched = false;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // The old domain is read before any write, so a change of server can be
                    // detected below and local data cleared.
                    String serverIpOld = AppPreferences.getInstance(this).getDomainUrl(this);
                    String serverIp = data.getStringExtra("server_ip");
                    String serverIpNode = data.getStringExtra("server_ip_node");
                    String serverIpPlatform = data.getStringExtra("server_ip_platform");
                    boolean isByPassAutoReadOtp = data.getBooleanExtra("bypass_auto_otp", false);
                    UXUtils.showMessage(this, serverIp);
                    // Any server that does not start with the live prefix is accepted here; a live
                    // server makes the screen show a message and finish instead.
                    if (!serverIp.startsWith("https://live.paymerchant")) {
                        UXUtils.showMessage(this, "Server : " + serverIp);
                        Uri uri = Uri.parse(serverIp);
                        // Pilot hosts, matched on either the main or the node URL, use the
                        // production fingerprint environment; all other non-live hosts use
                        // pre-production.
                        if (serverIp.startsWith("https://pilot-live.paymerchant") || serverIpNode.startsWith("https://pilot-retailer.paymerchant")) {
                            AppPreferences.getInstance(this).setStartekEnv(this, getString(R.string.prod));
                        } else {
                            AppPreferences.getInstance(this).setStartekEnv(this, getString(R.string.env_pre_prod));
                        }
                        String scheme = uri.getScheme();
                        // A "demo" URI scheme is refused and the activity finishes without storing
                        // anything.
                        if (scheme != null && scheme.equals("demo")) {
                            UXUtils.showMessage(this, "Demo mode is not supported.");
                            finish();
                        } else {
                            AppPreferences.getInstance(this).setDomainUrl(this, serverIp);
                            AppPreferences.getInstance(this).setDomainNodeUrl(this, serverIpNode);
                            AppConfig.getInstance(this).setServerIp(this, serverIp);
                            AppConfig.getInstance(this).setPlatformIp(this,serverIpPlatform);
                            AppPreferences.getInstance(this).setBypassAutoOtp(isByPassAutoReadOtp);
                            // APIManager is rebuilt after the URLs are stored, so later calls go
                            // to the new server.
                            APIManager.newInstance(getApplicationContext());
                            // Switching servers wipes local data and downloads again (or shows the
                            // retry dialog when offline); the same server only refreshes the
                            // no-code data.
                            if (!serverIpOld.equals(serverIp)) {

                                AppHelper.clearAllLocalData();
                                if (NetworkUtils.isNetworkAvailable(this)) {
                                    AppHelper.downloadNoCodeData(this, true);
                                    masterDataCall();
                                } else {
                                    openDialog();
                                }
                            }else {
                                AppHelper.downloadNoCodeData(this, true);
                            }
                        }
                        // Runs for every non-live server, moving on to the language picker or home
                        // when the preferences allow.
                        launchNextScreen();
                    } else {
                        UXUtils.showMessage(this, "Please uninstall mPay UAT to continue with production system");
                        finish();
                    }


                    break;

                case 111:
                    if (!checkLocationStatus()) {
                        alertUserToEnableLocation();
                    }
                    break;

                case MpinLauncher.REQUEST_CODE_MPIN:

                    // The MPIN screen returns a bundle. STATUS true carries the entered MPIN bytes
                    // into doLogin; false shows the retry dialog.
                    Bundle bundle = data.getBundleExtra("BUNDLE");
                    boolean status = bundle.getBoolean("STATUS", false);
                    if (status) {

                        byte[] mPinBytes = bundle.getByteArray("MPIN");
                        logAppFlyerEvent("STARTED");
                        doLogin(mPinBytes);

                    } else {

                        openDialog();
                    }
                    break;

                // Device registration (started with 1006) finished successfully, so login closes
                // as well.
                case 1006:
                    finish();
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else if (requestCode == 250) {
            AppHelper.showMockLocationWarning(this, packageManager, true);
        }
        // Returning from the tutorial, started with this code in handleLoginResponse, completes
        // the post-login steps: a geo-fence check and the move to home.
        if (requestCode == AppConstants.REQUEST_YBL_YOUTUBE_RESULT_AT_LOGIN) {
            checkGeoFenceAPI();
            launchHomeScreenActivityWithGCMUpdate();

        } else if (requestCode == 1123) {
            Intent i = new Intent(this, YouTubeActivity.class);
            startActivityForResult(i, AppConstants.REQUEST_YBL_YOUTUBE_RESULT_AT_LOGIN);
        }

        // The banner cache is checked after every result: null triggers a fetch, anything else is
        // rendered straight away.
        if (AppPreferences.getInstance(this).getBannerDetails() == null) {
            nativeAdsView();
        } else {
            setNativeAds();
        }

    }

    /**
     * Releases what outlives the activity: the dialog window, pending slide ticks and delayed
     * master-data checks posted on handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        stopAutoSlide();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Blocking retry dialog, stored in the field so onDestroy can dismiss it. It is shown only
     * while the activity is not finishing, with any show failure caught. Retry restarts the
     * downloads with a 10 s wait. Back dismisses and finishes, and the key listener returns true
     * for every key, so no other key reaches the dialog.
     */
    public void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("No Internet");
        builder.setMessage("Please check your internet connection and try again.");
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                masterDataCallFor10sec();
            }
        });

        dialog = builder.create();
        try {
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                if (arg1 == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * Re-runs the mock-location check each time the user returns to this screen from another app
     * or activity.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        AppHelper.showMockLocationWarning(this, packageManager, false);
    }

    /**
     * Removes every space, inner ones included. Example: "98765 43210" becomes "9876543210".
     */
    public String getTrimmedMobileNumber() {
        return mobileNumberEditText.getText().toString().replaceAll(" ", "");
    }

    /**
     * Trims only the ends, so inner spaces fail. Example: "98765 43210" has length 11 and gets the
     * 10-digit error, even though getTrimmedMobileNumber would remove the space. Each failure sets
     * an error on the field and returns false.
     */
    private boolean validate() {
        String mobileNumber = mobileNumberEditText.getText().toString().trim();
        if (mobileNumber.isEmpty()) {
            mobileNumberEditText.setError("Mobile number is required");
            return false;
        } else if (mobileNumber.length() != 10) {
            mobileNumberEditText.setError("Enter a valid 10-digit mobile number");
            return false;
        } else if (!mobileNumber.matches("\\d{10}")) {
            mobileNumberEditText.setError("Mobile number must contain only digits");
            return false;
        }

        return true;
    }

    /**
     * Shows progress and sends the LOGIN geo-fence request built by AppFunctions. The reply comes
     * back as a GeoFenceResponseEvent, and that handler hides the progress.
     */
    public void checkGeoFenceAPI() {
        showProgress();
        ApiClient apiClient = ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this));
        apiClient.checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "LOGIN"));
    }

    private boolean validateMockData() {
        return AppHelper.showMockLocationWarning(this, packageManager, false);
    }

    private boolean checkMockLocationDataDownloaded() {
        if (Preferences.getInstance(this).hasDownloadedMockData(this)) {

            return true;
        } else {
            UXUtils.showDialogWithoutNegativeButton(this, "Alert", "Please wait.. We are setting up the app for you! It may take up to 1 minute. ", false, R.string.dismiss, UXUtils.getDismissAndFinishDialogOnClickListener(this));
            return false;
        }
    }

    /**
     * Generates a new AES key each call, keeps it in aesSecretKey for decrypting the reply, and
     * returns the result of CryptoUtils.encrypt over the stored AES encryption key and the new
     * key's bytes, Base64-encoded. Any exception, such as a malformed stored key, returns null.
     */
    public String getEncryptedAESKey() {
        aesSecretKey = CryptoUtils.generateAesKey();
        try {
            return Base64.encodeToString(CryptoUtils.encrypt(Base64.decode(AppPreferences.getInstance(this).getAesEncryptionKey(getApplicationContext()), Base64.DEFAULT), aesSecretKey.getEncoded()), Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The MPIN bytes are Base64-encoded and sent with the trimmed number and the wrapped AES key.
     * login2 does not return the reply; it is delivered later as an ApiResponseEvent. A null key
     * aborts before any request, and an IOException only shows a message.
     */
    private void doLogin(byte[] mPinBytes) {
        String encodedMPIN = Base64.encodeToString(mPinBytes, Base64.DEFAULT);

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            String aesKey = getEncryptedAESKey();
            if (aesKey == null) {
                UXUtils.showMessage(getApplicationContext(),
                        "Unable to prepare login encryption key. Please relaunch the app and try again");
                return;
            }
            LoginRequest loginRequest = new LoginRequest(encodedMPIN, getTrimmedMobileNumber(), aesKey);

            try {
                APIManager.getInstance(
                        getApplicationContext(),
                        getTrimmedMobileNumber()).login2(loginRequest);
            } catch (IOException e) {
                UXUtils.showMessage(getApplicationContext(), "IO error " + e.getMessage());
            }

        } else {
            UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.network_not_available));
        }
    }

    public void logAppFlyerEvent(String value) {
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("txn_code", "LOGIN");
    }

    /**
     * EventBus calls this on the main thread. Names ending in "agentLogin" carry the reply;
     * "agentLogin_start_io" does not end that way, so it reaches the second branch and shows
     * progress. The sticky event is removed after handling so that registering again does not
     * deliver it twice; events with a null name are left sticky.
     */
    public void onEventMainThread(ApiResponseEvent event) throws JSONException {
        String eventName = event.getEventName();
        if (eventName != null) {
            if (eventName.endsWith("agentLogin")) {

                hideProgress();

                handleLoginResponse(event);

            } else if (eventName.equals("agentLogin_start_io")) {
                showProgress("Please wait...");

            }

            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Geo-fence and banner replies both arrive as this event type, and progress is hidden first
     * for either. Status 0 parses the response and warns when outside the territory, 2 shows the
     * server's message and 3 shows the transport error.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String eventName = event.getEventName();
        if (eventName != null) {
            if (eventName.endsWith("checkGeoFence")) {
                switch (event.getStatusCode()) {
                    case 0:
                        CheckGeoFenceResponse response = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
                        AppFunctions appFunctions = AppFunctions.instance;
                        appFunctions.notifyIfOutsideTerritory(this, response.getDoGeoFencing());

                        break;
                    case 2:
                        UXUtils.showMessage(this, new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class).getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(this, event.getErrorMessage());
                        break;

                }
            } else if (eventName.endsWith("getBannerNotification")) {
                handleBannerNotificationResponse(event);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The banner request asks for the AGENTAPP channel and the RETAILER organisation type; the
     * response is filtered again in setNativeAds.
     */
    private BannerNotificationRequest getBannerNotificationRequest() {
        BannerNotificationRequest.Request request = new BannerNotificationRequest.Request();
        request.setChannel("AGENTAPP");
        request.setOrgType("RETAILER");
        BannerNotificationRequest bannerNotificationRequest = new BannerNotificationRequest(this);
        bannerNotificationRequest.setRequest(request);
        return bannerNotificationRequest;
    }

    /**
     * Shows progress and requests banners; handleBannerNotificationResponse receives the reply
     * through the geo-fence event handler, under an event name ending in "getBannerNotification".
     */
    private void nativeAdsView() {
        showProgress();
        ApiClient apiClient = ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this));
        apiClient.getBannerNotification(getBannerNotificationRequest());
    }

    /**
     * Only status 0 is stored. The banner list goes through Gson into a JSONArray, and if that
     * parse fails an empty array is stored instead, so the stored value ends up non-null and the
     * next result renders the cache instead of fetching again.
     */
    private void handleBannerNotificationResponse(GeoFenceResponseEvent event) {
        if (event.getStatusCode() == 0) {
            BannerNotification response = new Gson().fromJson(event.getResponse(), BannerNotification.class);
            Gson gson = new Gson();  // Initialize Gson

            // Convert the banner_details list to a JSON string
            String jsonString = gson.toJson(response.getBannerDetails());

            // Initialize JSONArray and parse the JSON string
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(jsonString);
            } catch (JSONException e) {
                jsonArray = new JSONArray();
            }

            // Store the JSONArray as a string in preferences
            AppPreferences.getInstance(this).setBannerDetails(jsonArray.toString());
            setNativeAds();
        }
    }

    /**
     * Renders stored banners. It keeps only those whose image_type is LOGIN (in any case), sorts
     * them by numeric priority ascending and maps each to a BannerItem, then attaches the adapter
     * and dots and starts auto-slide. Both branches below produce the same list.
     */
    private void setNativeAds() {
        // Get all banner details from preferences
        List<JsonObject> bannerDetails = AppPreferences.getInstance(this).getBannerDetails();
        System.out.println("Total banners received: " + bannerDetails.size());

        // Debug: Print all LOGIN banners
        for (JsonObject banner : bannerDetails) {
            String imageType = banner.get("image_type").getAsString();
            if ("LOGIN".equalsIgnoreCase(imageType)) {
                System.out.println("LOGIN Banner found: " + banner.toString());
            }
        }

        // Create a list of BannerItems to hold the data
        List<BannerItem> bannerItems = new ArrayList<>();

        // The Stream API is available only from API 24, so older devices take the loop branch
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Use streams for API 24+
            bannerDetails.stream()
                    .filter(banner -> {
                        String imageType = banner.get("image_type").getAsString();
                        return "LOGIN".equalsIgnoreCase(imageType);
                    })
                    .sorted((banner1, banner2) -> {
                        // Sort by priority, ascending
                        try {
                            // Priorities are stored as strings. "3", "1", "2" sort to 1, 2, 3. An
                            // unparseable priority compares as equal, which keeps the pair's
                            // relative order, since sorting is stable.
                            int priority1 = Integer.parseInt(banner1.get("priority").getAsString());
                            int priority2 = Integer.parseInt(banner2.get("priority").getAsString());
                            return priority1 - priority2;
                        } catch (Exception e) {
                            System.err.println("Error comparing priorities: " + e.getMessage());
                            return 0;
                        }
                    })
                    .forEachOrdered(banner -> {
                        try {
                            BannerItem bannerItem = new BannerItem();
                            bannerItem.setImageUrl(banner.get("image_url").getAsString());

                            // Safely handle description
                            String description = "";
                            // A missing or JSON-null description becomes an empty string; a banner
                            // that fails inside this try is skipped without stopping the others.
                            if (banner.has("description")) {
                                JsonElement descElement = banner.get("description");
                                if (descElement != null && !descElement.isJsonNull()) {
                                    description = descElement.getAsString();
                                }
                            }
                            bannerItem.setDescription(description);

                            System.out.println("Adding banner - Image URL: " +
                                    banner.get("image_url").getAsString() +
                                    ", Description: '" + description + "'");

                            bannerItems.add(bannerItem);
                        } catch (Exception e) {
                            System.err.println("Error processing banner: " + e.getMessage());
                        }
                    });
        } else {
            // Below API 24, use traditional for loops
            List<JsonObject> filteredBanners = new ArrayList<>();
            for (JsonObject banner : bannerDetails) {
                String imageType = banner.get("image_type").getAsString();
                if ("LOGIN".equalsIgnoreCase(imageType)) {
                    filteredBanners.add(banner);
                }
            }

            // Sort manually
            Collections.sort(filteredBanners, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject b1, JsonObject b2) {
                    try {
                        int priority1 = Integer.parseInt(b1.get("priority").getAsString());
                        int priority2 = Integer.parseInt(b2.get("priority").getAsString());
                        return priority1 - priority2;
                    } catch (Exception e) {
                        return 0;
                    }
                }
            });

            // Create BannerItems
            for (JsonObject banner : filteredBanners) {
                try {
                    BannerItem bannerItem = new BannerItem();
                    bannerItem.setImageUrl(banner.get("image_url").getAsString());

                    // Safely handle description
                    String description = "";
                    if (banner.has("description")) {
                        JsonElement descElement = banner.get("description");
                        if (descElement != null && !descElement.isJsonNull()) {
                            description = descElement.getAsString();
                        }
                    }
                    bannerItem.setDescription(description);

                    System.out.println("Adding banner - Image URL: " +
                            banner.get("image_url").getAsString() +
                            ", Description: '" + description + "'");

                    bannerItems.add(bannerItem);
                } catch (Exception e) {
                    System.err.println("Error processing banner: " + e.getMessage());
                }
            }
        }

        // Hide progress indicator
        hideProgress();

        // Debug info
        if (bannerItems.isEmpty()) {
            System.out.println("Warning: No LOGIN banners found to display");
        } else {
            System.out.println("Setting adapter with " + bannerItems.size() + " images");
        }

        // Create and set the adapter for the ViewPager
        BannerPagerAdapter adapter = new BannerPagerAdapter(this, bannerItems);
        // An empty list still gets an adapter. The slide runnable then only reschedules, because
        // itemCount is not above 1.
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager2(viewPager);
        startAutoSlide();
    }

    /**
     * Removing first makes the call idempotent; the first page change comes a full slideDelay (5
     * s) after each call.
     */
    private void startAutoSlide() {
        stopAutoSlide();
        slideHandler.postDelayed(autoSlideRunnable, slideDelay);
    }

    private void stopAutoSlide() {
        slideHandler.removeCallbacks(autoSlideRunnable);
    }

    /**
     * Event status 1 carries a parsed login response, whose inner code 0 is the success path and
     * 200050 hands off to device registration. Event status 2 shows the failure message, and a
     * session-expired message clears data and restarts login. Status 3 shows the transport error.
     * The geo-fence values are stored in AppFunctions before the inner code is checked.
     */
    private void handleLoginResponse(ApiResponseEvent response) throws JSONException {

        String agentShopLatLong = "";

        switch (response.getStatusCode()) {
            case 1:
                LoginResponse loginResponse = new Gson().fromJson(response.getResponse(), LoginResponse.class);
                ResponseStatus responseStatus = loginResponse.getResponseStatus();

                Preferences.getInstance(getApplicationContext()).setPartnerName(getApplicationContext(),loginResponse.getAepsPartner());

                agentShopLatLong = loginResponse.getAgentShopLatLong();
                Location location = null;
                if (agentShopLatLong != null) {
                    // The field holds longitude then latitude. Example: "77.59,12.97" sets
                    // latitude 12.97 and longitude 77.59. When the field is null, the territory
                    // location stays null.
                    String latLong[] = agentShopLatLong.split(",");
                    location = new Location("");
                    location.setLatitude(Double.parseDouble(latLong[1]));
                    location.setLongitude(Double.parseDouble(latLong[0]));
                }
                AppFunctions appFunctions = AppFunctions.instance;

                // AppFunctions needs the current and territory locations, the radius and the flag
                // in place before checkGeoFenceAPI is triggered later in this flow.
                appFunctions.setCurrentLocation(LocationHelper.getLastKnownLocation(this));
                appFunctions.setTerritoryLocation(location);
                appFunctions.setGeoFenceRadius(loginResponse.getGeoFencingRangeInKm());
                appFunctions.setGeoFenceFlag(loginResponse.getDoGeoFencing());
                appFunctions.setResponseMessage(loginResponse.getShopName());

                switch (responseStatus.getCode()) {
                    case 0:

                        // Decrypted with aesSecretKey from getEncryptedAESKey, so this must stay
                        // the key sent with this login. A null result skips the whole
                        // save-and-route block below.
                        String sessionKey = getDecryptedSessionToken(loginResponse.getSessionToken());
                        String orgCode = loginResponse.getOrgCode();
                        String orgType = loginResponse.getOrgType();
                        String vanVirtualAccNumber = loginResponse.getVirtualAccNumber();
                        String emailId = loginResponse.getEmailId();
                        String allowedOndc = loginResponse.getAllowedONDC();
                        String agentHdfcQualified = loginResponse.getHdfcDDPStatus();
                        youTubeVideoWatched = loginResponse.getYblRemittanceTutorialWatched();

                        String loanConsentProvided = loginResponse.getLoanConsentProvided();
                        // Only "YES", in any case, counts as consent accepted.
                        Boolean isLoanConcentAccepted = loanConsentProvided.equalsIgnoreCase("YES");

                        if (sessionKey != null) {
                            // Adds the number, with spaces removed, to the saved set, so the
                            // dropdown offers it next time; the Set ignores a number that is
                            // already saved.
                            Set<String> savedMobileNumberSet = new HashSet<>(AppPreferences.getInstance(this).getMobileOptions(this));
                            savedMobileNumberSet.add(mobileNumberEditText.getText().toString().replaceAll(" ", ""));
                            AppPreferences.getInstance(this).setMobileOptions(this, savedMobileNumberSet);
                            // The plain token is encrypted again with the stored MPIN encryption
                            // key before storage. If that fails, getEncryptedSessionToken shows a
                            // message and returns null, which is then stored.
                            sessionKey = getEncryptedSessionToken(sessionKey);
                            AppPreferences.getInstance(this).setSessionToken(sessionKey);
                            AppConfig.getInstance(this).setSessionKey(sessionKey);

                            AppPreferences.getInstance(this).setBoolean("IS_LOAN_CONCENT_ACCEPTED", isLoanConcentAccepted);
                            AppPreferences.getInstance(this).setVisibilityStatus(loginResponse.getVisibilityStatus());
                            AppPreferences.getInstance(this).setMobile(getTrimmedMobileNumber());
                            AppPreferences.getInstance(this).setFirstName(loginResponse.getFirstName());
                            AppPreferences.getInstance(this).setLastName(loginResponse.getLastName());
                            AppPreferences.getInstance(this).setAgentEmailId(emailId);
                            // Banners from the login reply replace the stored list. The next
                            // onActivityResult call renders them without a separate banner
                            // request.
                            Gson gson = new Gson();
                            // Convert the banner_details list to a JSON string
                            String jsonString = gson.toJson(loginResponse.getBannerDetails(), new TypeToken<ArrayList<LoginResponse.BannerDetail>>() {
                            }.getType());

                            // Initialize JSONArray and parse the JSON string
                            JSONArray jsonArray = new JSONArray(jsonString);

                            // Store the JSONArray as a string in preferences
                            AppPreferences.getInstance(this).setBannerDetails(jsonArray.toString());
                            System.out.println("Banners " + AppPreferences.getInstance(this).getBannerDetails());

                            AppPreferences.getInstance(this).setAgentHdfcQualified(agentHdfcQualified);
                            AppPreferences.getInstance(this).setAllowedQrCodeDeposit(loginResponse.getAllowedQRCodeDeposit());
                         AppPreferences.getInstance(this).setOrgType(orgType);
                            AppPreferences.getInstance(this).setAllowedOndc(allowedOndc);

                            // A failed profile save is ignored, so the login still completes.
                            try {
                                ProfileInfoEntityDao.saveProfileData(loginResponse);
                            } catch (Exception e) {

                            }

                            // Metadata list
                            if (loginResponse.getMetaData() != null) {
                                MetaData metaData[] = loginResponse.getMetaData();
                                // The micro-ATM merchant id is cleared before the scan, so a value
                                // from an earlier login does not survive when this reply lacks
                                // that key. Names are compared case-insensitively, and the primary
                                // VPA and UPI category code are stored when present.
                                AppPreferences.getInstance(this).setMerchantIdEquitasMicroAtm(this, null);
                                for (int i = 0; i < metaData.length; i++) {

                                    if (metaData[i].getName().equalsIgnoreCase("PAYSWIFF_MERCHANT_API_KEY")) {
                                        AppPreferences.getInstance(this).setMerchantIdEquitasMicroAtm(this, metaData[i].getValue());
                                    }

                                    if (metaData[i].getName().equalsIgnoreCase("MERCHANT_PRIMARY_VPA")) {
                                        AppPreferences.getInstance(this).setMerchantPrimaryVpa(this, metaData[i].getValue());
                                    } else if (metaData[i].getName().equalsIgnoreCase("MERCHANT_IDFC_UPI_CATEGORY_CODE")) {
                                        AppPreferences.getInstance(this).setMerchantIdfcUpiCategoryCode(this, metaData[i].getValue());
                                    }

                                }

                            }

                            logAppFlyerEvent("COMPLETED");

                            // If either the DMT or the AEPS partner contains the checked partner
                            // code, the tutorial gate applies. The watched flag is taken as
                            // present only when the response's toString contains the field name.
                            // "YES" goes straight to the geo-fence check and home; anything else
                            // opens the tutorial, whose result resumes in onActivityResult.
                            if ((loginResponse.getDmtPartner() != null && loginResponse.getDmtPartner().contains("YBL")) || (loginResponse.getAepsPartner() != null && loginResponse.getAepsPartner().contains("YBL"))) {
                                if (loginResponse.toString().contains("yblRemittanceTutorialWatched")) {
                                    if (loginResponse.getYblRemittanceTutorialWatched().equalsIgnoreCase("YES")) {
                                        checkGeoFenceAPI();
                                        launchHomeScreenActivityWithGCMUpdate();
                                    } else {
                                        Intent i = new Intent(this, YouTubeActivity.class);
                                        startActivityForResult(i, AppConstants.REQUEST_YBL_YOUTUBE_RESULT_AT_LOGIN);
                                    }
                                } else {
                                    Intent i = new Intent(this, YouTubeActivity.class);
                                    startActivityForResult(i, AppConstants.REQUEST_YBL_YOUTUBE_RESULT_AT_LOGIN);
                                }
                            } else {
                                checkGeoFenceAPI();
                                launchHomeScreenActivityWithGCMUpdate();
                            }

                        } else {
                            UXUtils.showMessage(getApplicationContext(),
                                    "Error while decrypting session token");
                        }

                        // The org code and virtual account number are saved even when
                        // session-token decryption failed.
                        if (orgCode != null) {
                            AppPreferences.getInstance(this).setOrgCode(getApplicationContext(), orgCode);
                        }
                        if (vanVirtualAccNumber != null) {
                            AppPreferences.getInstance(this).setVanVirtualAccountNumber(getApplicationContext(), vanVirtualAccNumber);
                        }

                        break;

                    case 200050:

                        // The original request is read back from the event, so device registration
                        // receives the same device details used for this login.
                        LoginRequest loginRequest = new Gson().fromJson(response.getRequest(), LoginRequest.class);
                        LoginRequest.Request loginRequestDetails = loginRequest.getRequest();

                        launchDeviceRegistrationActivity(response, loginResponse.getSenderCode(), loginRequestDetails, 2);
                        break;
                }
                break;

            case 2:

                responseStatus = new Gson().fromJson(response.getResponse(), LoginResponse.class).getResponseStatus();

                HashMap<String, Object> propertyValue = new HashMap<>();
                propertyValue.put("message", responseStatus.getMessage());

                UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
                // Matches the message text against the session-expired string resource, ignoring
                // case, rather than checking a status code.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(getApplicationContext(), response.getErrorMessage());
                break;
        }
    }

    /**
     * REQUEST_TYPE and the login device details go to registration. Its RESULT_OK under 1006
     * finishes this screen.
     */
    private void launchDeviceRegistrationActivity(ApiResponseEvent response, String senderCode, LoginRequest.Request loginRequest, int userFlag) {

        Intent intent = new Intent(LoginActivity.this, DeviceRegistrationActivity.class);
        intent.putExtra("SMS_SENDER_CODE", senderCode);
        intent.putExtra("REQUEST_TYPE", userFlag);
        intent.putExtra("MOBILE", getTrimmedMobileNumber());
        intent.putExtra("LOGIN_DEVICE_DETAILS", loginRequest);

        startActivityForResult(intent, 1006);

    }

    /**
     * Clears user data, records the logout, and starts a fresh login in a new cleared task, so no
     * earlier screen remains on the back stack.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(LoginActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * With the intro flag set, the language picker opens and login finishes. Otherwise a stored
     * session token, while the login screen has not yet been marked shown, skips login and goes
     * home after a geo-fence check. If neither holds, the user stays here.
     */
    private void launchNextScreen() {

        Preferences preferences = Preferences.getInstance(this);
        if (preferences.hasShownAppIntro(this)) {
            Intent in = new Intent(this, ChooseLanguageActivity.class);
            startActivityForResult(in, 1007);
            finish();
        } else {

            AppPreferences appPreferences = AppPreferences.getInstance(this);
            String sessionToken = appPreferences.getSessionToken();
            if (!TextUtils.isEmpty(sessionToken) && !preferences.hasShownAppLoginScreen(this)) {
                checkGeoFenceAPI();
                launchHomeScreenActivity();
                finish();
            }

        }

    }

    /**
     * Encrypts the plain token with the Base64-decoded MPIN key. NO_WRAP keeps the stored value on
     * one line, without newlines. Returns null, after a message, when encryption returns no data.
     */
    private String getEncryptedSessionToken(String agentSessionToken) {

        byte[] data = CryptoUtils.encrypt(Base64.decode(AppPreferences.getInstance(this).getMpinEncryptionKey(), Base64.DEFAULT),
                agentSessionToken.getBytes());
        String encryptedSessionToken = null;
        if (data != null) {
            encryptedSessionToken = Base64.encodeToString(data, android.util.Base64.NO_WRAP);
        } else {
            UXUtils.showMessage(getApplicationContext(),
                    "Unable to encrypt session token using encryption. Please relaunch the app and try again");
        }

        return encryptedSessionToken;
    }

    /**
     * Base64-decodes the server token and decrypts it with AES/ECB/PKCS5Padding using the key from
     * this login attempt. Any failure shows the error text and returns null.
     */
    private String getDecryptedSessionToken(String encryptedSessionToken) {

        byte[] data = Base64.decode(encryptedSessionToken, Base64.DEFAULT);
        String decryptedSessionToken = null;
        byte[] decryptedData;
        try {
            decryptedData = CryptoUtils.decrypt(aesSecretKey, data, "AES/ECB/PKCS5Padding");
            if (decryptedData != null) {
                decryptedSessionToken = new String(decryptedData);
            }
        } catch (Exception e) {
            UXUtils.showMessage(getApplicationContext(), "Error while decrypting session token , " + e.getMessage());
        }

        return decryptedSessionToken;
    }

    // <editor-fold defaultstate="collapsed" desc=" ----- MASTER_DATA_CALL  ----- ">
    public void masterDataCall() {

        // Starts the master-data, MPIN-key and AES-key downloads, then after a fixed 5 s wait runs
        // isMasterDataCheck and hides progress. The wait does not track when the downloads finish.
        // Without a network it shows the retry dialog instead.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {


            MasterDataDownloadService.downloadLatestMasterDataUpdate(this, true);
            EncryptionKeyDownloadService.startDownloadOfMPINEncryptionKey(this, true);
            EncryptionKeyDownloadService.startDownloadOfAESEncryptionKey(this, true);
            // A no-argument Handler binds to the calling thread's looper, which is the main thread
            // here. The field is replaced each call, and onDestroy cancels the latest one.
            handler = new Handler();
            showProgressWithOutsideTouch("Please wait!! we are setting up the app for you");

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginActivity.this.isMasterDataCheck();
                    hideProgress();
                }
            }, 5000);
        } else {
            hideProgress();
            openDialog();
        }
    }

    /**
     * Same steps as masterDataCall but with a 10 s wait. The retry button in openDialog calls it,
     * so a slow network gets more time before the check.
     */
    public void masterDataCallFor10sec() {

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {


            MasterDataDownloadService.downloadLatestMasterDataUpdate(this, true);
            EncryptionKeyDownloadService.startDownloadOfMPINEncryptionKey(this, true);
            EncryptionKeyDownloadService.startDownloadOfAESEncryptionKey(this, true);
            handler = new Handler();
            showProgressWithOutsideTouch("Please wait!! we are setting up the app for you");

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginActivity.this.isMasterDataCheck();
                    hideProgress();
                }
            }, 10000);
        } else {
            hideProgress();
            openDialog();
        }
    }
    // </editor-fold>
}
