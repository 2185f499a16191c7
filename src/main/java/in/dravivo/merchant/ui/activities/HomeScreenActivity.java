/*
 * Runs the merchant home screen: a navigation drawer, a pager of balance fragments, a notification
 * bell badge, an account-status ticker and the checks that gate starting a transaction. onCreate
 * builds the UI, may send a realm-update check and a balance fetch, then routes a LAUNCH_TXN or
 * deep-link intent straight into checkDeviceAndStartTxn. Replies come back through
 * onEventMainThread, which dispatches on the API name or event type to the handlers that parse
 * status codes 1 to 4. Drawer taps are only recorded in onNavigationItemSelected. The shared
 * fields navigating and currentSelectedDrawerItem carry the choice to selectItem, which runs once
 * the drawer has finished closing. onResume refreshes the cached transaction menu, balance, bell
 * and ticker each time the screen returns.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.pageindicator.anim.select.ZoomInEnter;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.GCMDataEntityDao;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.merchant.services.AppInfoDownloadService;
import in.dravivo.merchant.ui.fragment.BalanceSummaryFragment;
import in.dravivo.merchant.ui.fragment.WelcomeFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.RealmUpdateCheckRequest;
import in.dravivo.network.response.GoldAgentProfileResponse;
import in.dravivo.network.response.RealmUpdateResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.TransactionListResponse;
import in.dravivo.sob.ui.activities.common.LocationActivity;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.LocationHelper;
import unnamed.NetworkUtils;
import unnamed.ScreenSlidePagerAdapter;
import unnamed.TransactListAdapter;
import unnamed.TransactionGroupItem;
import unnamed.TxnRouter;

/**
 * Gets location callbacks from LocationActivity through updateLocationChanged and
 * doSomethingOnPermissionGrant, and handles drawer menu taps itself as the NavigationView
 * listener.
 */
public class HomeScreenActivity extends LocationActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * 24 × 60 × 60 × 1000 gives 86,400,000 milliseconds.
     */
    private static final long MS_IN_ONE_DAY = 24L * 60 * 60 * 1000;
    /**
     * Request code given to the Play Services error dialog, so the result of the user's resolution
     * attempt comes back under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private DrawerLayout drawer;
    /**
     * Menu item id from the last drawer tap; selectItem reads it after the drawer closes.
     */
    private int currentSelectedDrawerItem;
    private ScreenSlidePagerAdapter screenSlidePagerAdapter;
    private final int COLUMNS = 3;
    private String txnCode;
    private TransactListAdapter transactListAdapter;
    /**
     * Set by fetchTransactionMenuItemsFromDB when cached groups exist; handleTxnListResponse then
     * suppresses API error messages, because the screen already has data to show.
     */
    private boolean hasTxnDataInDB = false;
    /**
     * Filter for the cached transaction groups; selectItem resets it to "HOME" when the home
     * drawer entry is chosen.
     */
    private String groupType = "HOME";
    /**
     * Stays null until onCreateOptionsMenu inflates the menu, so an earlier handleNotificationBell
     * call skips the badge.
     */
    private MenuItem notificationMenuItem;
    private TextView accountStatusNotification;
    private NavigationView navigationView;
    /**
     * True only between a drawer tap and the drawer closing, so that closing the drawer by swipe
     * or back does not repeat the last action.
     */
    private boolean navigating = false;
    private ViewPager viewPager;
    /**
     * Kept as a field because the success listener in checkUpdate needs the same manager to start
     * the update flow.
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Adds a second listener beside the ActionBarDrawerToggle, so that navigation waits until the
     * close animation ends instead of starting a new screen while the drawer is still moving.
     */
    private void addDrawerListener() {
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Only closes that follow a tap in onNavigationItemSelected lead to an action;
                // selectItem clears the flag again.
                if (navigating) {
                    selectItem();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Returns true only when Play Services reports SUCCESS. A resolvable error shows the system
     * dialog, and any other error logs and finishes the activity; both failure paths return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("Dravivo Logs", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Asks Play for in-app update info asynchronously. The blocking IMMEDIATE flow is launched
     * with request code 100 only when an update is available and that type is allowed; in every
     * other case, nothing happens.
     */
    private void checkUpdate() {

        appUpdateManager = AppUpdateManagerFactory.create(this);

        com.google.android.gms.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,HomeScreenActivity.this, 100);
                    } catch (IntentSender.SendIntentException e) {
                    }
                }
            }
        });

    }

    /**
     * A non-null group list counts as cached data, even an empty one, since only null is tested.
     * On a miss, the flag picks between showing progress while the API reply is awaited (the
     * onResume path) and showing an error dialog (after a successful API reply still left nothing,
     * from handleTxnListResponse).
     */
    private void fetchTransactionMenuItemsFromDB(boolean fetchFromAPIIfNotPresentInDB) {
        List<TransactionGroupEntity> groupEntity = TransactionGroupEntityDao.getTransactionGroupByWhereToShow(groupType);
        if (null != groupEntity) {
            hasTxnDataInDB = true;
        } else {
            if (fetchFromAPIIfNotPresentInDB) {
                // The matching hideProgress runs in onEventMainThread when the
                // getTransactionMenuListNew reply arrives.
                showProgress();
            } else {
                UXUtils.showDialog(HomeScreenActivity.this, getString(R.string.error), getString(R.string.no_transaction_available_please_contact_customer_care));
            }
        }
    }

    private void getAllDetails() {
    }

    /**
     * Flattens groups into one list of header rows, each followed by its child rows. A header row
     * is (true, group, null) and a child row is (false, item, its group). Example: group A with
     * items a1 and a2, plus group B with b1, gives [A, a1, a2, B, b1], five rows. A null input
     * gives an empty list.
     */
    private List<TransactionGroupItem> getTxnListItem(List<TransactionGroupEntity> list) {
        List<TransactionGroupItem> mainDataList = new ArrayList<TransactionGroupItem>();
        if (list != null) {
            for (TransactionGroupEntity e : list) {
                TransactionGroupEntityPojo groupItem = new TransactionGroupEntityPojo(e.getName(), e.getCode(), e.getLogoUrl(), e.getBannerUrl(), e.getBannerColorCode(), e.getWhereToShow(), e.getId());
                mainDataList.add(new TransactionGroupItem(true, groupItem, null));
                // Children are looked up per group entity, so each group's items come straight
                // after its own header.
                List<TransactionItemEntity> groupItems = TransactionItemEntityDao.getTxnItemOfGroup(e);
                for (TransactionItemEntity te : groupItems) {
                    TransactionItemEntityPojo childItem = new TransactionItemEntityPojo(te.getGroupEntity(), te.getPartnerName(), te.getCode(), te.getLogoCode(), te.getName(), te.getMinAPKVersionCode(), te.getBlockStartTime(), te.getBlockEndTime(),
                            te.getBlockingRemarks(), te.getIsEnabled());
                    mainDataList.add(new TransactionGroupItem(false, childItem, groupItem));
                }
            }
        }
        return mainDataList;
    }

    /**
     * Counts unread notifications newer than the stored last-checked time and shows the count on
     * the bell action view. It runs from onCreateOptionsMenu and onResume, so the badge is
     * refreshed each time the screen returns.
     */
    private void handleNotificationBell() {
        int count = GCMDataEntityDao.getCountOfUnreadNotifications(AppPreferences.getInstance(this).getLastNotificationCheckedTime(this));
        if (notificationMenuItem != null) {
            RelativeLayout badgeLayout = (RelativeLayout) notificationMenuItem.getActionView();
            TextView textView = (TextView) badgeLayout.findViewById(R.id.notification_count);
            ImageView bellIcon = (ImageView) badgeLayout.findViewById(R.id.bell);
            if (count > 0) {
                textView.setVisibility(View.VISIBLE);
                // Padding keeps the badge width steady: 7 becomes " 7 ", 42 becomes " 42", and
                // anything from 100 up, for example 250, shows as "99+".
                if (count < 10) {
                    textView.setText(" " + String.valueOf(count) + " ");
                } else if (count >= 10 && count < 100) {
                    textView.setText(" " + String.valueOf(count));
                } else {
                    textView.setText("99+");
                }
                bellIcon.setImageResource(R.drawable.ic_notifications);
            } else {
                textView.setVisibility(View.GONE);
                bellIcon.setImageResource(R.drawable.ic_notifications_none);
            }
            // The action view consumes taps, so the badge needs its own click listener to open
            // notifications.
            badgeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), NotificationsActivity.class));
                }
            });
        }
    }

    /**
     * Status code 1 carries a parsed body. Only SUCCESS with complete "YES" saves the flag that
     * onCreate checks to skip later checks. SUCCESS with "NO" leaves the flag unset, so the next
     * onCreate asks again. Code 2 shows the server message and logs out when that message matches
     * the session-expired string. Codes 3 and 4 show the event's own message, and any other code
     * is ignored.
     */
    private void handleRealmUpdateCompleteResponse(ApiResponseEvent responseEvent) {
        switch (responseEvent.getStatusCode()) {
            case 1:
                RealmUpdateResponse realmUpdateResponse = new Gson().fromJson(responseEvent.getResponseBody(), RealmUpdateResponse.class);
                ResponseStatus result = realmUpdateResponse.getResponseStatus();
                if (result.getStatus().equalsIgnoreCase("SUCCESS") && realmUpdateResponse.getIsRealmUpdateComplete().equalsIgnoreCase("NO")) {

                } else if (result.getStatus().equalsIgnoreCase("SUCCESS") && realmUpdateResponse.getIsRealmUpdateComplete().equalsIgnoreCase("YES")) {
                    AppPreferences.getInstance(HomeScreenActivity.this).setRealmConfigSuccessful(HomeScreenActivity.this, "YES");
                }
                break;
            case 2:
                RealmUpdateResponse rsponse = new Gson().fromJson(responseEvent.getResponseBody(), RealmUpdateResponse.class);
                ResponseStatus result1 = rsponse.getResponseStatus();
                UXUtils.showMessage(this, result1.getMessage());
                if (result1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(this, responseEvent.getMessage());
                break;
            case 4:
                UXUtils.showMessage(this, responseEvent.getMessage());
                break;
        }
    }

    /**
     * Code 1 re-reads the cache with fetching disabled, so a group list that is still missing now
     * gives an error dialog rather than another progress spinner. Codes 2 and 3 report errors only
     * when no cached menu exists, so a failed refresh stays silent over cached data. Other codes
     * are ignored.
     */
    private void handleTxnListResponse(ApiResponseEvent responseEvent) {
        switch (responseEvent.getStatusCode()) {
            case 1:
                fetchTransactionMenuItemsFromDB(false);
                break;
            case 2:
                if (!hasTxnDataInDB) {
                    TransactionListResponse transactionListResponse = new Gson().fromJson(responseEvent.getResponseBody(), TransactionListResponse.class);
                    ResponseStatus result1 = transactionListResponse.getResponseStatus();
                    UXUtils.showMessage(getApplicationContext(), result1.getMessage());
                    // Session expiry is detected by comparing the server message with a local
                    // string resource, ignoring case.
                    if (result1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                }
                break;
            case 3:
                if (!hasTxnDataInDB) {
                    UXUtils.showMessage(getApplicationContext(), responseEvent.getMessage());
                }
                break;
        }
    }

    /**
     * Looks the ticker up again on each call and keeps it in the shared field that
     * showAccountStatusDetailNotification also writes.
     */
    private void hideTickerNotificationView() {
        accountStatusNotification = (TextView) findViewById(R.id.ticker_info_home_screen);
        accountStatusNotification.setVisibility(View.GONE);
    }

    private void initClearData() {
    }

    /**
     * Sends the device id and the app version code (as a string) through the APIManager instance
     * keyed by the stored mobile number. The reply returns as an ApiResponseEvent whose API name
     * ends in "isRealmUpdateComplete".
     */
    private void initRealmUpdateCheckApi() {
        try {
            RealmUpdateCheckRequest realmUpdateRequest = new RealmUpdateCheckRequest();
            RealmUpdateCheckRequest.Request request = realmUpdateRequest.getRequest();
            request.setDeviceId(NetworkUtils.getDeviceId(HomeScreenActivity.this));
            request.setCurrentAppVersion(String.valueOf(AppUtils.getAppVersionCode(HomeScreenActivity.this)));
            APIManager.getInstance(this, AppPreferences.getInstance(HomeScreenActivity.this).getMobile(this)).fetchRealmUpdateRequired(realmUpdateRequest);
        } catch (IOException e) {
            String message = e.getMessage();
        }
    }

    /**
     * Hands the stored mobile number to the PIN change screen under the "MOBILE" extra.
     */
    private void launchChangeMPINActivity() {
        Intent changePinIntent = new Intent(getApplicationContext(), ChangePINActivity.class);
        changePinIntent.putExtra("MOBILE", AppPreferences.getInstance(this).getMobile(this));
        changePinIntent.putExtra("MOBILE", AppPreferences.getInstance(this).getMobile(this));
        startActivity(changePinIntent);
    }

    /**
     * Handles the reply whose API name ends in "getAgentProfile", using the same status-code
     * scheme as the realm handler. On SUCCESS it saves the response's toString() as the stored
     * address.
     */
    private void parseLocationResponse(ApiResponseEvent responseEvent) {
        switch (responseEvent.getStatusCode()) {
            case 1:

                GoldAgentProfileResponse goldAgentProfileResponse = new Gson().fromJson(responseEvent.getResponseBody(), GoldAgentProfileResponse.class);
                ResponseStatus result = goldAgentProfileResponse.getResponseStatus();
                if (result.getStatus().equalsIgnoreCase("SUCCESS")) {
                    AppPreferences.getInstance(HomeScreenActivity.this).setAddress(HomeScreenActivity.this, goldAgentProfileResponse.toString());
                }
                break;
            case 2:
                GoldAgentProfileResponse rsponse = new Gson().fromJson(responseEvent.getResponseBody(), GoldAgentProfileResponse.class);
                ResponseStatus result1 = rsponse.getResponseStatus();
                UXUtils.showMessage(this, result1.getMessage());
                if (result1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(this, responseEvent.getMessage());
                break;
            case 4:
                UXUtils.showMessage(this, responseEvent.getMessage());
                break;
        }
    }

    private void logUser() {
    }

    /**
     * Clears navigating first so a later close does not replay the action, then maps the drawer
     * item id to a screen or action. The four web entries open WebviewActivity with a URL, a title
     * and REQUIRES_COOKIE set to true. Ids not listed do nothing.
     */
    private void selectItem() {
        navigating = false;
        switch (currentSelectedDrawerItem) {
            case R.id.nav_home:
                TransactionGroupEntityDao.getTransactionGroupByWhereToShow("HOME");
                // Later calls to fetchTransactionMenuItemsFromDB then filter cached groups by
                // "HOME".
                groupType = "HOME";
                break;
            case R.id.settings:
                startActivity(new Intent(HomeScreenActivity.this, SettingsActivity.class));
                break;
            case R.id.changePIN:
                launchChangeMPINActivity();
                break;
            case R.id.nav_history:
                startActivity(new Intent(HomeScreenActivity.this, ActivityHistory.class));
                break;
            case R.id.nav_account_statement:
                Intent accountStatementIntent = new Intent(HomeScreenActivity.this, WebviewActivity.class);
                accountStatementIntent.putExtra("URL", getString(R.string.account_statement_url));
                accountStatementIntent.putExtra("TITLE", getString(R.string.account_statement));
                accountStatementIntent.putExtra("REQUIRES_COOKIE", true);
                startActivity(accountStatementIntent);
                break;
            case R.id.nav_contact_us:
                Intent contactUsIntent = new Intent(HomeScreenActivity.this, WebviewActivity.class);
                contactUsIntent.putExtra("URL", getString(R.string.contact_us_url));
                contactUsIntent.putExtra("TITLE", getString(R.string.contact_us));
                contactUsIntent.putExtra("REQUIRES_COOKIE", true);
                startActivity(contactUsIntent);
                break;
            // Logout waits for confirmation: only the Yes button calls goBackToLoginSceen, and No
            // has no listener, so it just dismisses the dialog.
            case R.id.nav_Logout:
                final DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goBackToLoginSceen();
                    }
                };
                UXUtils.showDialog(HomeScreenActivity.this, getString(R.string.logout), getString(R.string.logout_confirmation_msg), false, android.R.string.yes, yesListener, android.R.string.no,
                        null);
                break;
            case R.id.price_tag:
                Intent intent = new Intent(HomeScreenActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.pricing_url));
                intent.putExtra("TITLE", getString(R.string.pricing));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
                break;
            case R.id.nav_load_wallet_info:
                Intent loadWalletIntent = new Intent(HomeScreenActivity.this, WebviewActivity.class);
                loadWalletIntent.putExtra("URL", getString(R.string.load_wallet_info_url));
                loadWalletIntent.putExtra("TITLE", getString(R.string.load_wallet_info));
                loadWalletIntent.putExtra("REQUIRES_COOKIE", true);
                startActivity(loadWalletIntent);
                break;
        }
    }

    /**
     * Fills the drawer header from the stored profile and does nothing when there is none. The
     * name is the first name plus a space and last name, or the first name alone when the last
     * name is empty. Photo URLs are the stored domain URL joined directly to each relative path,
     * and Picasso shows the bundled placeholder while loading and on error.
     */
    private void setProfileInfo() {
        View header = navigationView.getHeaderView(0);
        ProfileInfoEntity profileInfo = ProfileInfoEntityDao.getCurrentProfileData();
        if (null != profileInfo) {
            TextView name = (TextView) header.findViewById(R.id.owner_name);
            name.setText(profileInfo.getFirstName() + (TextUtils.isEmpty(profileInfo.getLastName()) ? "" : " " + profileInfo.getLastName()));
            ((TextView) header.findViewById(R.id.shop_name)).setText(profileInfo.getShopName());
            ImageView ownerIcon = (ImageView) header.findViewById(R.id.owner_photo);
            Picasso.with(HomeScreenActivity.this).load(AppPreferences.getInstance(HomeScreenActivity.this).getDomainUrl(this) + profileInfo.getAgentPhotoUrl()).placeholder(R.drawable.dravivo_l)
                    .error(R.drawable.dravivo_l).into(ownerIcon);
            ImageView shopIcon = (ImageView) header.findViewById(R.id.shop_photo);
            Picasso.with(HomeScreenActivity.this).load(AppPreferences.getInstance(HomeScreenActivity.this).getDomainUrl(this) + profileInfo.getShopPhotoUrl()).placeholder(R.drawable.placeholder_shop_icon)
                    .error(R.drawable.placeholder_shop_icon).into(shopIcon);
            // This lookup goes through the activity's own view tree rather than the header, so it
            // reaches an owner_photo view in the main layout.
            ImageView activity_owner_photo = findViewById(R.id.owner_photo);
            Picasso.with(HomeScreenActivity.this).load(AppPreferences.getInstance(HomeScreenActivity.this).getDomainUrl(this) + profileInfo.getAgentPhotoUrl()).placeholder(R.drawable.dravivo_l)
                    .error(R.drawable.dravivo_l).into(activity_owner_photo);
        }
    }

    private void setRecyclerView(List<TransactionGroupEntity> groupList) {
    }

    /**
     * Binds the pager adapter, keeps two pages alive on each side of the current one, and attaches
     * a snapping page indicator with a zoom-in select animation set to page 0.
     */
    private void setViewPager() {
        viewPager = findViewById(R.id.viewpager);
        screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(screenSlidePagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        FlycoPageIndicaor flycoPageIndicaor = findViewById(R.id.indicator_circle_anim);
        flycoPageIndicaor.setIsSnap(true)
                .setSelectAnimClass(ZoomInEnter.class)
                .setViewPager(viewPager, 2);
        flycoPageIndicaor.setCurrentItem(0);
    }

    /**
     * Shows the stored account-status message on a red ticker; tapping it opens
     * UpdateSettlementActivity.
     */
    private void showAccountStatusDetailNotification() {
        accountStatusNotification = (TextView) findViewById(R.id.ticker_info_home_screen);
        accountStatusNotification.setText(AppPreferences.getInstance(this).getAccountStatusMessage(getApplicationContext()));
        accountStatusNotification.setBackgroundColor(getResources().getColor(R.color.fail_red));
        accountStatusNotification.setVisibility(View.VISIBLE);
        accountStatusNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), UpdateSettlementActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Only a blocked status of "REJECTED", in any case, shows the ticker. Calling equalsIgnoreCase
     * on the literal means a null status hides it instead of throwing. This runs on resume and on
     * SETTLEMENT_INFO events.
     */
    private void toggleAccountStatusMessage() {
        if ("REJECTED".equalsIgnoreCase(AppPreferences.getInstance(this).getAccountBlockedStatus(getApplicationContext()))) {
            showAccountStatusDetailNotification();
        } else {
            hideTickerNotificationView();
        }
    }

    /**
     * Refreshes the balance only on the fragment of the page now shown, and only for the two known
     * fragment types; other pages are ignored. It is skipped if the pager has not been set up yet.
     */
    private void updateAgentBalance() {
        if (null != screenSlidePagerAdapter) {
            Fragment fragment = screenSlidePagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment instanceof WelcomeFragment) {
                WelcomeFragment welcomeFragment = (WelcomeFragment) fragment;
                welcomeFragment.setBalance();
            } else if (fragment instanceof BalanceSummaryFragment) {
                BalanceSummaryFragment balanceSummaryFragment = (BalanceSummaryFragment) fragment;
                balanceSummaryFragment.setBalance();
            }
        }
    }

    /**
     * Runs the checks in a fixed order, and the first one that fails picks the dialog: battery,
     * location, network, session token, null item, minimum app version, then the primary VPA for
     * UPI and QR codes. When every check passes, it calls startTransaction directly. Example:
     * battery at 8 percent gives the low-battery dialog, whose Yes button still starts the
     * transaction.
     */
    public void checkDeviceAndStartTxn(Context context, final TransactionItemEntity childItem) {
        boolean startTxnNow = false;
        int titleRes = R.string.low_batter_dialog_title;
        int messageRes = 0;
        DialogInterface.OnClickListener okListener = null;
        int yesRes = 0;
        int noRes = 0;
        int batteryLevel = getBatteryLevel(this);
        // getBatteryLevel returns -1 when the level cannot be read, so that case also lands here
        // and blocks the transaction. The dialog has only OK and no listener.
        if (batteryLevel <= 5) {
            messageRes = R.string.very_low_battery_message;
            noRes = 0;
            yesRes = android.R.string.ok;
        } else if (batteryLevel > 5 && batteryLevel <= 10) {
            messageRes = R.string.low_battery_message;
            okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startTransaction(HomeScreenActivity.this, childItem);
                }
            };
            noRes = android.R.string.no;
            yesRes = android.R.string.yes;
        } else if (null == LocationHelper.getLastLocation(this)) {
            titleRes = R.string.location_not_available;
            messageRes = R.string.location_not_available;
            noRes = 0;
            yesRes = android.R.string.ok;
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            titleRes = R.string.no_internet_connectivity_title;
            messageRes = R.string.no_internet_connectivity_message;
            noRes = 0;
            yesRes = android.R.string.ok;
        } else if (TextUtils.isEmpty(AppPreferences.getInstance(this).getSessionToken())) {
            titleRes = R.string.session_expired_title;
            messageRes = R.string.session_expired_message;
            okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };
            noRes = 0;
            yesRes = android.R.string.ok;
        } else if (null == childItem) {
            titleRes = R.string.session_expired_title;
            messageRes = R.string.session_expired_message;
            okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };
            noRes = 0;
            yesRes = android.R.string.ok;
        } else if (AppUtils.getAppVersionCode(this) < childItem.getMinAPKVersionCode()) {
            titleRes = R.string.app_update_title;
            messageRes = R.string.app_update_message;
            okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(AppHelper.getAppStoreIntent(HomeScreenActivity.this));
                }
            };
            noRes = 0;
            yesRes = R.string.update;
        } else if ("".equals(AppPreferences.getInstance(this).getMerchantPrimaryVpa(this)) && (childItem.getCode().equals("COLLECT_VIA_UPI")
                || childItem.getCode().equals("VIEW_QR_CODE") || childItem.getCode().equals("VERIFY_QR_CODE"))) {
            titleRes = R.string.functionality_not_available;
            messageRes = R.string.functionality_not_available_message;
            noRes = 0;
            yesRes = android.R.string.ok;
        } else {
            startTxnNow = true;
        }

        // A resource id of 0 means the button is left out. For example, the very-low-battery case
        // passes a null "no" label and an "OK" "yes" label.
        if (!startTxnNow) {
            String no = noRes > 0 ? context.getString(noRes) : null;
            String yes = yesRes > 0 ? context.getString(yesRes) : null;
            UXUtils.showDialog(HomeScreenActivity.this, context.getString(titleRes), context
                    .getString(messageRes), true, yes, okListener, no, null, null, null);
        } else {
            startTransaction(HomeScreenActivity.this, childItem);
        }
    }

    /**
     * After the superclass handles the grant, starts location updates so new fixes reach
     * updateLocationChanged.
     */
    @Override
    public void doSomethingOnPermissionGrant() {
        super.doSomethingOnPermissionGrant();
        startLocationUpdates();
    }

    /**
     * Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
     * registering anything. The percentage uses integer division: level 45 of scale 50 gives 90.
     * Missing values give -1. Any EXTRA_PLUGGED value other than 0, including a missing one (-1),
     * counts as charging.
     */
    public int getBatteryLevel(Activity activity) {
        Intent batteryIntent = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        boolean isCharging = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0;
        if (!isCharging) {
            if (level < 0 || scale <= 0) {
                return -1;
            }
            return (level * 100) / scale;
        }
        // While plugged in, report a level above the low-battery thresholds
        return 16;
    }

    /**
     * Clears the user data and records the "DONE" logout code. It then opens login in a fresh task
     * with the old task cleared, so Back cannot return to a signed-in screen.
     */
    public void goBackToLoginSceen(){
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(HomeScreenActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    public void logAppFlyerEventForHomeScreen(String accountNo){
        Map<String, Object> accountLog = new HashMap<String, Object>();
        accountLog.put("event", "HOMESCREEN");
    }

    public void logAppsflyerForBroadcast(String accountNo){
        Map<String, Object> accountLog = new HashMap<String, Object>();
        accountLog.put("event", "GCM Clicked");
    }

    public void logAppsflyerForLink(String accountNo){
        Map<String, Object> accountLog = new HashMap<String, Object>();
        accountLog.put("event", "Link Clicked");
    }


    /**
     * Back closes an open drawer first. Otherwise finishAffinity finishes this activity and those
     * below it in the task with the same affinity, which leaves the app instead of returning to
     * earlier screens.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finishAffinity();
        }
    }

    /**
     * The auth check runs before anything else. The realm check is sent only while the saved flag
     * is not "YES", and it can be sent before setContentView because its reply arrives later as an
     * event. The current transaction is cleared before intents are routed, so a stale code does
     * not carry over.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.checkUserAuthAccess(this);
        Preferences.getInstance(this).setShownAppLoginScreen(this,false);
        if (!AppPreferences.getInstance(this).getRealmConfigSuccessful(this).equalsIgnoreCase("YES")) {
            initRealmUpdateCheckApi();
        }
        setContentView(R.layout.activity_home);
        Preferences.getInstance(this).setCurrentPage(this,4);
        AppInfoDownloadService.downloadAppInfo(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        addDrawerListener();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        setViewPager();
        setProfileInfo();
        AppPreferences.getInstance(this).setCurrentTxn(this, null);
        getAllDetails();
        AppHelper.fetchBalanceSummary(this);
        // Two ways in start a transaction at once. One is the LAUNCH_TXN action with a "txn_code"
        // extra. The other is a VIEW link whose host is in.dravivo.merchant.
        if (null != getIntent().getAction()) {
            // A LAUNCH_TXN intent with an unknown txn_code finishes the screen, while an unknown
            // deep-link code below leaves the home screen open.
            if (getIntent().getAction().equals("LAUNCH_TXN")) {
                TransactionItemEntity childItem = TransactionItemEntityDao.getTransactionItemByCode(getIntent().getStringExtra("txn_code"));
                if (null != childItem) {
                    checkDeviceAndStartTxn(getApplicationContext(), childItem);
                }else {
                    finish();
                }
            } else if (getIntent().getAction().equals(Intent.ACTION_VIEW) && getIntent().getData().getHost().equalsIgnoreCase("in.dravivo.merchant")) {
                // Removes every slash from the link path, so "/VIEW_QR_CODE" becomes the code
                // "VIEW_QR_CODE".
                String txnCode = getIntent().getData().getPath().replace("/", "");
                TransactionItemEntity children = TransactionItemEntityDao.getTransactionItemByCode(txnCode);
                if (null != children) {
                    checkDeviceAndStartTxn(getApplicationContext(), children);
                }
            }
        }
        checkUpdate();
    }

    /**
     * Captures the bell item and draws the badge at once, because the onResume call may run before
     * the menu exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        notificationMenuItem = menu.findItem(R.id.Notification);
        handleNotificationBell();
        return true;
    }

    /**
     * Replies are matched by API name first, so the menu-list reply always hides the progress that
     * fetchTransactionMenuItemsFromDB showed. Local event types come next, then the profile and
     * realm API suffixes. The sticky event is removed after handling so it is not delivered again
     * on the next registration.
     */
    public void onEventMainThread(ApiResponseEvent responseEvent) {

        String apiName = responseEvent.getApiName();

        if (!TextUtils.isEmpty(apiName) && apiName.endsWith("getTransactionMenuListNew")) {
            hideProgress();
            handleTxnListResponse(responseEvent);
        } else if (responseEvent.getEventType().equals("REFRESH_AGENT_BALANCE")) {
            updateAgentBalance();
        } else if (responseEvent.getEventType().equals("SETTLEMENT_INFO")) {
            toggleAccountStatusMessage();
        } else if (apiName.endsWith("getAgentProfile")) {
            parseLocationResponse(responseEvent);
        }else if (apiName.endsWith("isRealmUpdateComplete")) {
            handleRealmUpdateCompleteResponse(responseEvent);
        }
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    /**
     * Only records the item and closes the drawer; the action runs in selectItem once closing
     * ends. Returning false tells NavigationView not to mark the item as checked.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        currentSelectedDrawerItem = item.getItemId();
        navigating = true;
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Opens notifications for the bell item and still passes every item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.Notification) {
            startActivity(new Intent(getApplicationContext(), NotificationsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-checks auth and clears the current transaction code set by startTransaction, since
     * returning here ends that flow. It then reloads the cached menu (with progress if none is
     * cached), the balance, the bell badge and the ticker.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils.checkUserAuthAccess(this);
        AppPreferences.getInstance(this).setCurrentTxn(this, null);
        fetchTransactionMenuItemsFromDB(true);
        updateAgentBalance();
        handleNotificationBell();
        toggleAccountStatusMessage();
    }

    /**
     * For an enabled item, it stores the item's code as the current transaction, opens the
     * activity TxnRouter maps that code to with the code as the "TXN" extra, bumps the usage count
     * and logs two analytics events with the name and value swapped. FLAG_ACTIVITY_NEW_TASK lets
     * the start work from a non-activity context. Any exception on the way shows the
     * feature-not-available message instead.
     */
    public void startTransaction(Context context, TransactionItemEntity childItem) {
        try {
            if (childItem != null && childItem.isTransactionEnabled()) {
                AppPreferences.getInstance(this).setCurrentTxn(context, childItem.getCode());
                Intent intent = new Intent(context, TxnRouter.getActivity(childItem.getCode()));
                intent.putExtra("TXN", childItem.getCode());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                TransactionUsageEntityDao.increaseCountForTxn(childItem.getCode());
                AnalyticsUtils.logEventWithOneValue(context, "Started Transaction", childItem.getCode());
                AnalyticsUtils.logEventWithOneValue(context, childItem.getCode(), "Started Transaction");
            } else {
                if (childItem != null) {
                    // Formats the block end time with the default locale's date-time format.
                    // Remarks, when present, are put in front of that time in the message.
                    SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
                    String message = null;
                    if (TextUtils.isEmpty(childItem.getBlockingRemarks()))
                        message = String.format(context.getString(R.string.please_try_after), dateFormat.format(new Date
                                (childItem.getBlockEndTime())));
                    else {
                        message = String.format(context.getString(R.string.txn_not_available_message), childItem
                                .getBlockingRemarks(), dateFormat.format(new Date
                                (childItem.getBlockEndTime())));
                    }
                    UXUtils.showDialog(context, context.getString(R.string.txn_not_available_title), message);
                } else {
                    UXUtils.showDialog(context, context.getString(R.string.txn_not_available_title), "");
                }
            }
        } catch (Exception e) {
            UXUtils.showMessage(this, getString(R.string.feature_is_not_available));
        }
    }

    @Override
    public void updateLocationChanged(Location location) {
        LocationHelper.updateLocation(this, location);
    }
}
