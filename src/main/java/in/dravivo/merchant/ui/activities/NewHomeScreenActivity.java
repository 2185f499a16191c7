/*
 * Runs the merchant home screen: a toolbar, a content frame that shows a home, profile or
 * account-statement fragment, and a bottom navigation bar whose selections swap those fragments.
 * onCreate shows the home fragment with any deep-link parameters from the launching intent, sets
 * up the permission list and at once asks the server for the AEPS partner. Network replies arrive
 * in the two onEventMainThread handlers: a partner reply opens the transaction history only while
 * the transaction-clicked flag set by the history tab is on, and a banner reply is stored in
 * preferences and, until the user has dismissed it once, shown as a paged pop-up whose images can
 * open screens or fire an API call. The notification bell badge is rebuilt from the unread count
 * when the menu is created and on every resume.
 */
package in.dravivo.merchant.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mosambee.lib.MoreFunListnerTemp;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.GCMDataEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.gcm.FcmHelper;
import in.dravivo.merchant.objects.DeepLinkParams;
import in.dravivo.merchant.ui.fragment.AccountStatmentScreenFragment;
import in.dravivo.merchant.ui.fragment.HomeScreenFragment;
import in.dravivo.merchant.ui.fragment.ProfileScreenFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetPartnerForTxnRequest;
import in.dravivo.network.response.GetAccessTokenFromHdfcResponse;
import in.dravivo.network.response.GetRBlPartnerForTxnResponse;
import in.dravivo.networklib.request.BannerNotificationRequest;
import in.dravivo.networklib.response.BannerNotification;
import in.dravivo.sob.ui.activities.common.LocationActivity;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;

/**
 * Extends LocationActivity, whose location callback is left empty here, and implements the
 * fingerprint reset callback, also empty, so that fingerprint controls can be hosted on this
 * screen.
 */
public class NewHomeScreenActivity extends LocationActivity implements OnFingerPrintFaceAuthResetView {

  /**
   * Static, so it can be reached without an instance; onCreate reassigns it, so it holds the
   * content frame of the most recently created instance.
   */
  @SuppressLint("StaticFieldLeak")
  public static FrameLayout frameLayout;
  /**
   * Static for the same reason as frameLayout and likewise reassigned in each onCreate.
   */
  @SuppressLint("StaticFieldLeak")
  public static FrameLayout frameContainer;

  /**
   * Static handle to the bottom bar, reassigned in each onCreate; its item listener is
   * mOnNavigationItemSelectedListener.
   */
  @SuppressLint("StaticFieldLeak")
  public static BottomNavigationView navigation;
  /**
   * Holds the last transaction begun by one of the fragment-swap methods; each swap overwrites it
   * and commits it at once.
   */
  public FragmentTransaction fragmentTransaction;
  private String partnerName;
  public HomeScreenFragment homeScreenFragment;
  /**
   * Taken when the activity is constructed; every swap replaces the fragment in R.id.frame_layout
   * through it, and onActivityResult looks up the current fragment there.
   */
  public FragmentManager mFragmentManager = getSupportFragmentManager();
  /**
   * Read from the launch intent in onCreate and put into the arguments of every new
   * HomeScreenFragment, so each return to the home tab hands over the same parameters; it is null
   * when the intent has no such extra.
   */
  private DeepLinkParams deepLinkParams;
  private ImageView backArrow;
  private TextView title_profile;
  private ImageView dravivo_image_view;
  private boolean isMasterDataCalled;
  public Boolean rblWebViewClosed;
  private String frequency;
  private long hoursDifference;
  /**
   * Static; set in onCreateOptionsMenu. While it is null, handleNotificationBell does nothing,
   * which is the case on a first onResume that runs before any menu has been built.
   */
  private static MenuItem notificationMenuItem;
  /**
   * Keyed by activity-result request code; onActivityResult passes a result on to the control
   * stored under its code.
   */
  public HashMap<Integer, FingerPrintScannerControl> fingerPrintControlHashMap = new HashMap<>();


  /**
   * Each selection first resets the toolbar to the logo-only state and then adjusts it for the
   * chosen tab. Returning true marks the item as selected; an unknown id returns false and leaves
   * the selection unchanged.
   */
  private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener =
      new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
          backArrow.setVisibility(View.GONE);
          title_profile.setVisibility(View.GONE);
          dravivo_image_view.setVisibility(View.VISIBLE);
          switch (item.getItemId()) {
            case R.id.navigation_home:
              backArrow.setVisibility(View.GONE);
              title_profile.setVisibility(View.GONE);
              dravivo_image_view.setVisibility(View.VISIBLE);
              homeScreenFragment();
              return true;
            // The profile tab shows the back arrow and title in place of the logo; the back
            // arrow's listener in onCreate restores the home state.
            case R.id.navigation_my_profile:
              backArrow.setVisibility(View.VISIBLE);
              title_profile.setVisibility(View.VISIBLE);
              dravivo_image_view.setVisibility(View.GONE);
              profileActivityFragment();
              return true;
            // This tab swaps no fragment. It sends the partner request, and the flag set next is
            // what lets the ApiResponseEvent handler open TransactionHistoryActivity when the
            // reply comes, unlike the startup request in onCreate.
            case R.id.navigation_history:
              getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequest());
              AppPreferences.setTransactionClicked(true);
              return true;
            // The statement tab keeps the logo-only toolbar left by the reset above.
            case R.id.navigation_activity:
              activityHistoryFragment();
              return true;
          }
          return false;
        }
      };
  private final List<String> requestedPermissions = new ArrayList<>();
  private Toolbar toolbar = null;

  /**
   * Builds the partner lookup for transaction type AEPS, with the org code taken from preferences;
   * both onCreate and the history tab use it.
   */
  private GetPartnerForTxnRequest getAepsPartnerForTxnRequest() {
    GetPartnerForTxnRequest.Request request = new GetPartnerForTxnRequest.Request();
    request.setOrgCode(AppPreferences.getInstance(this).getOrgCode(this));
    request.setTxnType("AEPS");

    return new GetPartnerForTxnRequest(request);
  }
  /**
   * Builds the banner request with a fixed channel and org type, using the context from
   * MoreFunListnerTemp rather than this activity; submitBannerNotificationApiCall sends it.
   */
  private BannerNotificationRequest getBannerNotificationRequest() {

    BannerNotificationRequest.Request request = new BannerNotificationRequest.Request();
    request.setChannel("AGENTAPP");
    request.setOrgType("RETAILER");
    BannerNotificationRequest bannerNotificationRequest = new BannerNotificationRequest(MoreFunListnerTemp.getContext());
    bannerNotificationRequest.setRequest(request);
    return bannerNotificationRequest;
  }

  /**
   * get deep linking data from activity
   */
  private void getDeepLinkingData() {
    // getParcelableExtra returns null when the extra is absent, so deepLinkParams may be null and
    // HomeScreenFragment receives a null parcelable.
    deepLinkParams = getIntent().getParcelableExtra("deep_link_params");
  }

  /**
   * Only flag 0 is handled; other flags leave the stored banners as they are. The banner details
   * are serialised again with Gson and parsed into a JSONArray, so preferences always receive a
   * JSON array string.
   */
  private void handleBannerNotificationResponse(GeoFenceResponseEvent messageEvent) {

    if (messageEvent.getFlag() == 0) {
      BannerNotification bannerNotification = new Gson().fromJson(messageEvent.getResponse(), BannerNotification.class);

      String result = new Gson().toJson(bannerNotification.getBannerDetails());
      JSONArray jsonArray = null;
      try {
        // If the details are null, Gson writes "null", the JSONArray constructor throws, and the
        // catch stores "[]", an empty list, instead.
        jsonArray = new JSONArray(result);
      } catch (JSONException e) {
        jsonArray = new JSONArray();
      }
      AppPreferences.getInstance(this).setBannerDetails(jsonArray.toString());
      // The dismiss listener of the pop-up sets this flag, so the pop-up stops appearing once the
      // user has closed it; later replies still refresh the stored banners.
      if (!AppPreferences.getInstance(this).getBoolean("is_maestro_popup", false)) {
        showMasteroDeviceInactiveDialog();
      }
    }
  }

  /**
   * Counts notifications that arrived after the last-checked time kept in preferences and draws
   * the badge inside the menu item's custom action view.
   */
  private void handleNotificationBell() {

    int countOfUnreadNotifications = GCMDataEntityDao.getCountOfUnreadNotifications(
        AppPreferences.getInstance(getApplicationContext()).getLastNotificationCheckedTime(this));
    if (notificationMenuItem != null) {
      RelativeLayout layout = (RelativeLayout) notificationMenuItem.getActionView();
      TextView notificationLayout = layout.findViewById(R.id.notification_count);
      ImageView bellView = layout.findViewById(R.id.bell);
      ImageView qrScannerIcon = layout.findViewById(R.id.qr_scanner);
      // Padding keeps the badge width steady: 7 becomes " 7 ", 42 becomes " 42", and any count of
      // 100 or more, such as 150, is shown as "99+". A count of zero hides the badge and switches
      // to the empty bell.
      if (countOfUnreadNotifications > 0) {
        notificationLayout.setVisibility(View.VISIBLE);
        if (countOfUnreadNotifications < 10) {
          notificationLayout.setText(" " + countOfUnreadNotifications + " ");
        } else if (countOfUnreadNotifications >= 10 && countOfUnreadNotifications < 100) {
          notificationLayout.setText(" " + countOfUnreadNotifications);
        } else {
          notificationLayout.setText("99+");
        }
        bellView.setImageResource(R.drawable.ic_notifications);
      } else {
        notificationLayout.setVisibility(View.GONE);
        bellView.setImageResource(R.drawable.ic_notifications_none);
      }

      // The item shows a custom action view, so its bell and scanner images get their own click
      // listeners instead of relying on onOptionsItemSelected.
      bellView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startActivity(new Intent(NewHomeScreenActivity.this, NotificationsActivity.class));
        }
      });

      qrScannerIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startActivity(new Intent(NewHomeScreenActivity.this, QrScannerActivity.class));
        }
      });
    }
  }

  /**
   * Hides the progress indicator, then acts on the event flag: flag 1 carries a token response,
   * flag 2 shows the response status message, and flags 3 and 4 show the event's own message. Any
   * other flag only hides progress.
   */
  private void handlePartnerApp(ApiResponseEvent messageEvent) {
    hideProgress();
    switch (messageEvent.getFlag()) {
      case 1:
        GetAccessTokenFromHdfcResponse getAccessTokenFromHdfcResponse =
            new Gson().fromJson(messageEvent.getResponse(), GetAccessTokenFromHdfcResponse.class);

        // A non-empty token starts the "journey" flow with the token and the mobile number; an
        // empty or null token starts the "onboard" flow with the mobile number only.
        if (!TextUtils.isEmpty(getAccessTokenFromHdfcResponse.getToken())) {
          try {
            // This is an implicit intent matched by action name; startActivity throws
            // ActivityNotFoundException when no installed app declares that action, and the catch
            // turns that into an info dialog.
            Intent intent = new Intent("in.dravivo.ddp.hdfc.HANDLE_PARTNER");
            intent.putExtra("token", getAccessTokenFromHdfcResponse.getToken());
            intent.putExtra("mobileNumber",
                AppPreferences.getInstance(this).getMobile(this));
            intent.putExtra("type", "journey");
            startActivity(intent);
          } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(this)
                .setTitle("Info")
                .setMessage(
                    "DDP Application is Not Installed Please click on this link to install the application")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                  }
                }).show();
          }

        } else {
          try {
            Intent intent = new Intent("in.dravivo.ddp.hdfc.HANDLE_PARTNER");
            intent.putExtra("mobileNumber",
                AppPreferences.getInstance(this).getMobile(this));
            intent.putExtra("type", "onboard");
            startActivity(intent);
          } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(this)
                .setTitle("Info")
                .setMessage(
                    "DDP Application is Not Installed Please click on this link to install the application")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                  }
                }).show();
          }
        }
        break;
      case 2:
        GetAccessTokenFromHdfcResponse getAccessTokenFromHdfcResponse1 =
            new Gson().fromJson(messageEvent.getResponse(), GetAccessTokenFromHdfcResponse.class);
        UXUtils.showMessage(this, getAccessTokenFromHdfcResponse1.getResponseStatus().getMessage());
        break;
      case 3:
        UXUtils.showMessage(this, messageEvent.getMessage());
        break;
      case 4:
        UXUtils.showMessage(this, messageEvent.getMessage());
        break;
    }
  }

  /**
   * account statement fragment
   */
  public void activityHistoryFragment() {
    fragmentTransaction = mFragmentManager.beginTransaction();
    AccountStatmentScreenFragment accountStatmentScreenFragment = new AccountStatmentScreenFragment();
    Bundle bundle = new Bundle();
    String domainUrl = AppPreferences.getInstance(this).getDomainUrl(this);
    if (domainUrl.startsWith("https://live.payments.example") || domainUrl.startsWith("https://pilot-live.payments.example")) {
      bundle.putString("URL", getString(R.string.account_statement_url));
    } else { // Default QA, also acting as not assigned domain condition.
      bundle.putString("URL", getString(R.string.account_statement_url_qa));
    }
    // The fragment reads TITLE, URL and REQUIRES_COOKIE from these arguments.
    bundle.putString("TITLE", "Dashboard");
    bundle.putBoolean("REQUIRES_COOKIE", true);
    accountStatmentScreenFragment.setArguments(bundle);
    // The swap is not added to the back stack, and back presses go to the exit prompt in
    // onBackPressed whichever tab is showing.
    fragmentTransaction.replace(R.id.frame_layout, accountStatmentScreenFragment);
    fragmentTransaction.commit();
  }

  /**
   * Calling Api to get Partner for AEPS Transaction
   */
  public void getPartnerForAepsTxnApiCall(GetPartnerForTxnRequest getPartnerForTxnRequest) {
    try {
      showProgress();
      APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
          .fetchRblPartnerForTxn(getPartnerForTxnRequest);
    } catch (IOException e) {
      hideProgress();
      UXUtils.showMessage(this, e.getMessage());
    }
  }

  /**
   * GET PERMISSIONS
   */
  public String[] getPermissions() {

    int sdkVersion = Build.VERSION.SDK_INT;
    String[] permissionArray;
    if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
      permissionArray = new String[]{
          CommonAppUtils.getPhonePermission(),
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.CAMERA,
          Manifest.permission.BLUETOOTH_SCAN,
          Manifest.permission.BLUETOOTH_ADMIN,
          Manifest.permission.BLUETOOTH,
          Manifest.permission.BLUETOOTH_CONNECT
      };
    } else if (sdkVersion >= Build.VERSION_CODES.S) {
      permissionArray = new String[]{
          CommonAppUtils.getPhonePermission(),
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.CAMERA,
          Manifest.permission.BLUETOOTH_SCAN,
          Manifest.permission.BLUETOOTH_ADMIN,
          Manifest.permission.BLUETOOTH,
          Manifest.permission.BLUETOOTH_CONNECT
      };
    } else {
      if (sdkVersion >= Build.VERSION_CODES.Q) {
        permissionArray = new String[]{
            CommonAppUtils.getPhonePermission(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        };
      } else {
        permissionArray = new String[]{
            CommonAppUtils.getPhonePermission(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        };
      }
    }
    return permissionArray;
  }

  /**
   * home fragment
   */
  public void homeScreenFragment() {
    Bundle bundle = new Bundle();

    fragmentTransaction = mFragmentManager.beginTransaction();
    homeScreenFragment = new HomeScreenFragment();
    fragmentTransaction.replace(R.id.frame_layout, homeScreenFragment);
    bundle.putParcelable("deep_link_params", deepLinkParams);
    homeScreenFragment.setArguments(bundle);
    fragmentTransaction.commit();
  }

  /**
   * Required by OnFingerPrintFaceAuthResetView; nothing happens here.
   */
  @Override
  public void isFingerPrintEnable(boolean isAuthReleased) {

  }

  /**
   * A result can reach both targets: the home fragment if it is the one showing, and the
   * fingerprint control registered under the same request code.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Fragment fragment = mFragmentManager.findFragmentById(R.id.frame_layout);
    if (fragment instanceof HomeScreenFragment) {
      ((HomeScreenFragment) fragment).handleOnActivityResult(requestCode, resultCode, data);
    }
    if (fingerPrintControlHashMap.containsKey(requestCode)) {
      fingerPrintControlHashMap.get(requestCode)
          .onActivityResult(requestCode, resultCode, data);
    }
  }


  /**
   * Does not call super, so back never pops anything. It asks for confirmation, and "yes" calls
   * finishAffinity, which closes this activity and the ones below it in the task that share its
   * affinity.
   */
  @Override
  public void onBackPressed() {
    new android.app.AlertDialog.Builder(NewHomeScreenActivity.this)
        .setTitle("Exit")
        .setMessage("Do you really want to exit?")
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            NewHomeScreenActivity.this.finishAffinity();
          }
        })
        .setNegativeButton(android.R.string.no, null)
        .setIcon(getDrawable(R.drawable.ic_logout))
        .show();
  }

  @SuppressLint("MissingInflatedId")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_screen1);
        Preferences.getInstance(this).setCurrentPage(this, 4);

    getIntent().getExtras();

    frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setVisibility(View.VISIBLE);
    title_profile = findViewById(R.id.title_profile);
    backArrow = findViewById(R.id.back);
    // The lambda uses dravivo_image_view, which is assigned a few lines below; it runs only on a
    // click, after onCreate has set it.
    backArrow.setOnClickListener(v -> {
      backArrow.setVisibility(View.GONE);
      title_profile.setVisibility(View.GONE);
      dravivo_image_view.setVisibility(View.VISIBLE);
      homeScreenFragment();
    });
    dravivo_image_view = findViewById(R.id.dravivo_image_view);
    setSupportActionBar(toolbar);
    // setSupportActionBar has just run, so the action bar is not null here; hiding its title
    // leaves room for the logo and the profile title views.
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    frameContainer = (FrameLayout) findViewById(R.id.frame_container);
    navigation =
        (BottomNavigationView) findViewById(R.id.navigation);
    navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    // If this selection fires the listener, the HomeScreenFragment it builds is made before
    // deepLinkParams is read; the explicit homeScreenFragment call after getDeepLinkingData is the
    // one that carries the parameters.
    navigation.setSelectedItemId(R.id.navigation_home);
    getDeepLinkingData();
    homeScreenFragment();
    if ("LAUNCH_TXN".equals(getIntent().getAction())) {
      // A push's item opens through the list screen, which starts it as the legacy home did.
      startActivity(new Intent(this, NewTransactionListActivity.class).setAction("LAUNCH_TXN").putExtras(getIntent()));
    }

    // Token-change listening starts only while this preference is false, which is also its value
    // when it was never written.
    if (!AppPreferences.getInstance(this).
        getBoolean("PREF_CLEVERTAP_FCM_TOKEN_SENT_TO_SERVER", false)) {
      FcmHelper.getInstance().listenToTokenChanges();
    }

    // The list is stored before the inherited check runs, and its results come back in
    // onRequestPermissionsResult.
    setRequiredPermissions(getPermissions());
    checkAndRequestPermissions();

    // The transaction-clicked flag is not set by this call, so the ApiResponseEvent handler
    // ignores this reply unless the flag is still on from an earlier history tap whose reply was
    // not a SUCCESS.
    getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequest());
  }

  /**
   * notification menu
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = this.getMenuInflater();
    inflater.inflate(R.menu.menu_home, menu);
    notificationMenuItem = menu.findItem(R.id.Notification);
    handleNotificationBell();
    return true;
  }

  /**
   * Hides progress for any geo-fence event and skips replies for token generation. Banner replies
   * go to handleBannerNotificationResponse, and partner replies are parsed on flag 1. An event
   * with a null URL skips all of this but is still removed below.
   */
  public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
    hideProgress();
    String currentUrl = geoFenceResponseEvent.getUrl();
    if (currentUrl != null && !currentUrl.endsWith("generateAuthToken")) {
      if (currentUrl.endsWith("getBannerNotification")) {
        handleBannerNotificationResponse(geoFenceResponseEvent);
      } else if (currentUrl.endsWith("getPartnerForTxn")) {
        hideProgress();
        switch (geoFenceResponseEvent.getFlag()) {
          case 1:
            GetRBlPartnerForTxnResponse getPartnerForTxnResponse =
                new Gson().fromJson(geoFenceResponseEvent.getResponse(), GetRBlPartnerForTxnResponse.class);
            getPartnerForTxnResponse.getResponseStatus();
            break;
        }
      }
    }
    // EventBus keeps sticky events and delivers them again to new subscribers; removing the event
    // stops it from being handled twice, for example after the screen is recreated.
    EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
  }
  /**
   * Opens the notifications screen for the bell item but still returns the superclass result.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case R.id.Notification:
        Intent intent = new Intent(this, NotificationsActivity.class);
        startActivity(intent);
        break;
    }
    return super.onOptionsItemSelected(item);
  }
  /**
   * Reloads the stored banners and drops those whose image_type is not "Modal", exactly as the
   * pop-up does, so the shared index points at the same banner. For example, stored [Modal A,
   * Slider B, Modal C] becomes [A, C], and index 1 picks C. Entries with no image_type are kept.
   */
  private void redirectToUrl(final int[] currentIndex) {
    List<JsonObject> banners = AppPreferences.getInstance(this).getBannerDetails();
    Iterator<JsonObject> iterator = banners.iterator();
    while (iterator.hasNext()) {
      JsonObject jsonObject = iterator.next();
      if (jsonObject.has("image_type") && !"Modal".equalsIgnoreCase(jsonObject.get("image_type").getAsString())) {
        iterator.remove();
      }
    }
    String routePath = "";
    String routeRequest = "";

    // The index comes from the pop-up's single-element array and is checked against the filtered
    // list; out of range, nothing opens.
    if (currentIndex[0] < 0 || currentIndex[0] >= banners.size()) {
      // Handle the case where currentIndex is out of bounds
      return;
    }
    JsonObject currentBanner = banners.get(currentIndex[0]);
    // route_request is read only when route_path is present and not JSON null. Otherwise routePath
    // keeps its initial value, which matches none of the routes below, so nothing starts.
    if (currentBanner.has("route_path") && !currentBanner.get("route_path").isJsonNull()) {
      routePath = currentBanner.get("route_path").getAsString();
      routeRequest = currentBanner.get("route_request").getAsString();
    }
    // Three route names are recognised. WebviewActivity opens the services web view with the
    // banner's route request, MicroAtm opens the MATM transaction list when that group exists, and
    // ONDC depends on the allowed-ONDC preference. Any other name does nothing.
    if (Objects.equals(routePath, "WebviewActivity")) {
      Intent intent = new Intent(this, WebviewActivity.class);
      String domainUrl = AppPreferences.getInstance(this).getDomainUrl(this);
      if (domainUrl.startsWith("https://live.payments.example") || domainUrl.startsWith("https://pilot-live.payments.example")) {
        intent.putExtra("URL", getString(R.string.other_services_url_prod));
      } else { // Default QA, also acting as not assigned domain condition.
        intent.putExtra("URL", getString(R.string.other_services_url_qa));
      }

        intent.putExtra("TITLE", "More Services");
        intent.putExtra("ROUTE_PARAMS", routeRequest);
        intent.putExtra("REQUIRES_COOKIE", true);
        startActivity(intent);
      } else if (Objects.equals(routePath, "MicroAtm")) {
        // A non-null group means MATM is available locally; otherwise the same services web view
        // is used as a fallback.
        if (TransactionGroupEntityDao.getTXNByCode("MATM") != null) {
          Intent intent = new Intent(this, NewTransactionListActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("TXN_CODE", "MATM");
          intent.putExtras(bundle);
          startActivity(intent);
        } else {
          Intent intent = new Intent(this, WebviewActivity.class);
          String domainUrl = AppPreferences.getInstance(this).getDomainUrl(this);
          if (domainUrl.startsWith("https://live.payments.example") || domainUrl.startsWith("https://pilot-live.payments.example")) {
            intent.putExtra("URL", getString(R.string.other_services_url_prod));
          } else { // Default QA, also acting as not assigned domain condition.
            intent.putExtra("URL", getString(R.string.other_services_url_qa));
          }
        intent.putExtra("TITLE", "More Services");
        intent.putExtra("REQUIRES_COOKIE", true);
        intent.putExtra("ROUTE_PARAMS", routeRequest);
        startActivity(intent);
      }
    } else if (Objects.equals(routePath, "ONDC")) {
        String allowed_ondc = AppPreferences.getInstance(MoreFunListnerTemp.getContext()).getAllowedOndc();
        // The preference is compared without regard to case, and a null value counts as not
        // allowed, so it falls back to the web view.
        if (allowed_ondc != null && allowed_ondc.equalsIgnoreCase("YES")) {
          HomeScreenFragment homeScreenFragment = new HomeScreenFragment();
          homeScreenFragment.generateOndcUrl();
        } else {
          Intent intent = new Intent(this, WebviewActivity.class);
          String domainUrl = AppPreferences.getInstance(this).getDomainUrl(this);
          if (domainUrl.startsWith("https://live.payments.example") || domainUrl.startsWith("https://pilot-live.payments.example")) {
            intent.putExtra("URL", getString(R.string.other_services_url_prod));
          } else { // Default QA, also acting as not assigned domain condition.
            intent.putExtra("URL", getString(R.string.other_services_url_qa));
          }
          intent.putExtra("TITLE", "More Services");
          intent.putExtra("REQUIRES_COOKIE", true);
          intent.putExtra("ROUTE_PARAMS", routeRequest);
          startActivity(intent);
        }
    }

  }


  /**
   * Only results for request code 111 are handled. Any denied permission whose rationale the
   * system would no longer show, as after "don't ask again", leads to the settings prompt; other
   * denials lead to the rationale dialog. For example, if camera is denied with a rationale
   * available and location is denied permanently, the settings prompt wins.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 111) {
      // The check starts true only for a non-empty result. An empty array, as when the request is
      // interrupted, counts as denied, and because no entry sets the settings flag it leads to the
      // rationale dialog.
      boolean isPermissionsGranted = grantResults.length != 0;
      boolean shouldShowSettingsPrompt = false;
      if (grantResults.length > 0) {
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            isPermissionsGranted = false;
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
              shouldShowSettingsPrompt = true;
            }
          }
        }
      }
      if (!isPermissionsGranted) {
        if (shouldShowSettingsPrompt) {
          showDialogToOpenSettings();
        } else {
          showRationaleDialog();
        }
      } else {
        doSomethingOnPermissionGrant();
      }
    }

  }

  /**
   * LocationActivity requires this callback; location updates are ignored on this screen.
   */
  @Override
  public void updateLocationChanged(Location lastLocation) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the badge on every return, for example after the notifications screen has moved
    // the last-checked time forward.
    handleNotificationBell();
  }

  /**
   * user profile
   */

  public void profileActivityFragment() {
    ProfileScreenFragment profileScreenFragment = new ProfileScreenFragment();
    fragmentTransaction = mFragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.frame_layout, profileScreenFragment);
    fragmentTransaction.commit();
  }
  /**
   * The dialog cannot be cancelled; both buttons finish the activity. OK first opens this app's
   * details page in system settings so the user can grant the permission there.
   */
  private void showDialogToOpenSettings() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.request_permission_with_dont_ask_again_msg)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            finish();
          }
        })
        .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        }).setCancelable(false).create().show();
  }

  /**
   * Also cannot be cancelled. OK runs the inherited check and request again, which can lead back
   * to onRequestPermissionsResult, so the cycle repeats until the permissions are granted or the
   * user chooses exit.
   */
  private void showRationaleDialog() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.request_permission_again_msg)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            checkAndRequestPermissions();
          }
        })
        .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        }).setCancelable(false).create().show();
  }

  /**
   * Stores the list in the inherited requiredPermissions field that the permission check uses.
   */
  @Override
  public void setRequiredPermissions(String[] requiredPermissions) {
  this.requiredPermissions = requiredPermissions;
  }

  /**
   * Shows the stored "Modal" banners as a pager in a dialog, starting at the first one. Next and
   * back move a shared index, and each arrow is hidden at its end: with three banners, lastIndex
   * is 2, index 0 hides back, index 1 shows both, and index 2 hides next. Tapping the image routes
   * the current banner, and dismissing records that the pop-up was closed.
   */
  public void showMasteroDeviceInactiveDialog() {
    List<JsonObject> bannersUrl = AppPreferences.getInstance(this).getBannerDetails();
    if (bannersUrl!=null && !bannersUrl.isEmpty()) {
      // Filtering happens before any index is used, so positions match those computed again in
      // redirectToUrl.
      Iterator<JsonObject> iterator = bannersUrl.iterator(); // Use Iterator to remove elements while iterating
      while (iterator.hasNext()) {
        JsonObject jsonObject = iterator.next();
        if (jsonObject.has("image_type") && !"Modal".equalsIgnoreCase(jsonObject.get("image_type").getAsString())) {
          iterator.remove();
        }
      }
      if (!bannersUrl.isEmpty()) {
        // A single-element array lets the anonymous listeners below share and change one index,
        // since captured locals must be effectively final.
        final int[] currentIndex = {0};
        // Fixed from the filtered size when the dialog is built; the arrow visibility rules
        // compare against it.
        final int lastIndex = bannersUrl.size() - 1;
        System.out.println("BannersUrl " + bannersUrl);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.maestro_inactive_popup);
        final RelativeLayout relativeLayout = dialog.findViewById(R.id.banner_layout);
        final ImageView bannerImage = dialog.findViewById(R.id.banner_imageView);
        ImageButton cancelBtn = dialog.findViewById(R.id.btnClose);
        final ImageButton imageButton = dialog.findViewById(R.id.btnNext);
        final ImageButton buttonBack = dialog.findViewById(R.id.btnBack);
        if (bannersUrl.isEmpty()) {
          relativeLayout.setVisibility(View.GONE);
          return;
        }
        if (currentIndex[0] < lastIndex) {
          imageButton.setVisibility(View.VISIBLE);
        } else {
          imageButton.setVisibility(View.GONE);
        }
        if (currentIndex[0] == 0) {
          buttonBack.setVisibility(View.GONE);
        } else {
          buttonBack.setVisibility(View.VISIBLE);
        }
        if (!bannersUrl.isEmpty()) {
          relativeLayout.setVisibility(View.VISIBLE);
          imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              try {
                // The index advances first. Arrow visibility and the image are updated only when
                // the banner at the new index has image_type "Modal", so an entry kept without an
                // image_type moves the index without changing the view.
                currentIndex[0] = currentIndex[0] + 1;
                if (bannersUrl.get(currentIndex[0]).get("image_type") != null
                    && bannersUrl.get(currentIndex[0]).get("image_type").getAsString()
                    .equalsIgnoreCase("Modal")) {
                  if (bannersUrl.get(currentIndex[0]).get("image_url") != null) {
                    String imgURL = bannersUrl.get(currentIndex[0]).get("image_url").getAsString();
                    loadImage(bannerImage, imgURL);
                  }
                  if (currentIndex[0] < lastIndex) {
                    imageButton.setVisibility(View.VISIBLE);
                  } else {
                    imageButton.setVisibility(View.GONE);
                  }
                  if (currentIndex[0] > 0) {
                    buttonBack.setVisibility(View.VISIBLE);
                  } else {
                    buttonBack.setVisibility(View.GONE);
                  }
                }
              } catch (Exception e) {
              }
            }
          });
          buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              try {
                // Unlike next, this handler updates arrow visibility whatever the banner type is.
                currentIndex[0] = currentIndex[0] - 1;
                if (bannersUrl.get(currentIndex[0]).get("image_type") != null
                    && bannersUrl.get(currentIndex[0]).get("image_type").getAsString()
                    .equalsIgnoreCase("Modal")) {
                  if (bannersUrl.get(currentIndex[0]).get("image_url") != null) {
                    String imgURL = bannersUrl.get(currentIndex[0]).get("image_url").getAsString();
                    loadImage(bannerImage, imgURL);
                  }
                }
                if (currentIndex[0] > 0) {
                  buttonBack.setVisibility(View.VISIBLE);
                } else {
                  buttonBack.setVisibility(View.GONE);
                }
                if (currentIndex[0] < lastIndex) {
                  imageButton.setVisibility(View.VISIBLE);
                } else {
                  imageButton.setVisibility(View.GONE);
                }
              } catch (Exception e) {
              }
            }
          });
          // Loads the first banner's image; the arrow handlers load the images after that.
          if (currentIndex[0] >= 0 && currentIndex[0] < bannersUrl.size()) {
            if (bannersUrl.get(currentIndex[0]).get("image_type") != null
                && bannersUrl.get(currentIndex[0]).get("image_type").getAsString()
                .equalsIgnoreCase("Modal")) {
              String imgURL = bannersUrl.get(currentIndex[0]).get("image_url").getAsString();
              loadImage(bannerImage, imgURL);
            }
          }
          cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
          });
          // A transparent window background leaves only the banner layout visible.
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          dialog.setCanceledOnTouchOutside(true);
          // This fires on every way the dialog closes: the close button, a touch outside or back.
          // It sets the shown flag and stores the current epoch milliseconds as the cancel time.
          dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
              AppPreferences.getInstance(NewHomeScreenActivity.this)
                  .setBoolean("is_maestro_popup", true);
              AppPreferences.getInstance(NewHomeScreenActivity.this)
                  .setBannerCancelTime(String.valueOf(System.currentTimeMillis()));
            }
          });
          dialog.show();
          bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (currentIndex[0] >= 0 && currentIndex[0] < bannersUrl.size()) {
                JsonObject currentBanner = bannersUrl.get(currentIndex[0]);
                // INTERNAL and API are checked separately. INTERNAL hands the shared index to
                // redirectToUrl; API sends the banner's route path and route request to
                // APIManager.fetchBanner.
                if ("INTERNAL".equals(currentBanner.get("route_type").getAsString())) {
                  // Call the redirecttoURL method
                  if (currentBanner.has("route_path") && !currentBanner.get("route_path")
                      .isJsonNull()) {
                    String rotePath = currentBanner.get("route_path").getAsString();
                    redirectToUrl(currentIndex);
                  }
                }
                if ("API".equals(currentBanner.get("route_type").getAsString())) {
                  if (currentBanner.has("route_path") && !currentBanner.get("route_path")
                      .isJsonNull()) {
                    String routepath = currentBanner.get("route_path").getAsString();
                    String routerequest = currentBanner.get("route_request").getAsString();

                    try {
                      APIManager.getInstance(NewHomeScreenActivity.this,
                          AppPreferences.getInstance(NewHomeScreenActivity.this)
                              .getMobile(NewHomeScreenActivity.this)).fetchBanner(routepath, routerequest);
                    } catch (IOException e) {
                    }
                  }
                }
              }
            }
          });
        } else {
          return;
        }
      }
    }
  }

  /**
   * onEventMainThread(GeoFenceResponseEvent) handles replies whose URL ends in
   * getBannerNotification; that path stores the banners and can open the pop-up.
   */
  public void submitBannerNotificationApiCall() {

    ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
        .getBannerNotification(getBannerNotificationRequest());
  }

  /**
   * Picasso loads the image in the background and sets it on the view when it arrives.
   */
  private void loadImage(ImageView imageView, String imgUrl) {
    System.out.println("BannerImage " + imgUrl);
    Picasso.with(this)
        .load(imgUrl)
        .into(imageView);
  }

  /**
   * Acts only on partner replies while the transaction-clicked flag is set; the URL must not be
   * null. On a SUCCESS status, compared without regard to case, it saves the partner as preferred,
   * clears the flag and opens the history screen with PARTNER_ID. Any other status only hides
   * progress and leaves the flag set.
   */
  public void onEventMainThread(ApiResponseEvent messageEvent) {
    final String currentUrl = messageEvent.getUrl();
    if (currentUrl.endsWith("getPartnerForTxn") && AppPreferences.isTransactionClicked()) {
      hideProgress();
      switch (messageEvent.getFlag()) {
        case 1:

          GetRBlPartnerForTxnResponse getPartnerForTxnResponse =
              new Gson().fromJson(messageEvent.getResponse(), GetRBlPartnerForTxnResponse.class);
          if(getPartnerForTxnResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")){
            partnerName = getPartnerForTxnResponse.getPartner();
            AppPreferences.setPreferredPartner(partnerName);
            AppPreferences.setTransactionClicked(false);
            Intent intent = new Intent(this, TransactionHistoryActivity.class);
            intent.putExtra("PARTNER_ID", partnerName);
            startActivity(intent);
          }

          break;
      }
    }
  }


}
