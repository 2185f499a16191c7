/*
 * Hosts a three-page settlement screen (account list, default mode, history) and brokers its
 * network traffic. Requests go out through APIManager with a progress indicator shown, and their
 * results come back as ApiResponseEvent objects on the main thread through onEventMainThread. That
 * method routes each event by its action suffix to a parser, which either updates the page
 * fragments or shows toasts and dialogs. The shared isDeleteEvent flag, set by whichever request
 * was sent last, decides whether a successful create-or-modify reply also shows the self-account
 * dialog. Successful and some failed modify replies trigger a fresh account fetch so the pages
 * stay in step with the server.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.TxnHelper;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.AccountInfoFragment;
import in.dravivo.merchant.ui.fragment.DefaultSettlementModeFragment;
import in.dravivo.merchant.ui.fragment.MultiBankAccountInfoFragment;
import in.dravivo.merchant.ui.fragment.SettlementHistoryFragment;
import in.dravivo.merchant.ui.util.CommonAlertDialog;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.CreateOrModifySettlementInfoRequest;
import in.dravivo.network.request.GetSettlementInfoRequest;
import in.dravivo.network.response.CreateOrModidySettlementInfoResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.SettlementHistoryResponse;
import in.dravivo.network.response.SettlementSettingsResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiResponseEvent;
import unnamed.BankAccountActionListener;

/**
 * Implements the fragment callbacks for choosing a default mode, switching view type and deleting
 * or promoting a bank account, so the fragments can reach the network through this activity.
 */
public class UpdateSettlementActivity extends EventActivity implements DefaultSettlementModeFragment.DefaultModeListener,
        AccountInfoFragment.ViewTypeListener, BankAccountActionListener {
    /**
     * Set to true before delete and update-mode requests and to false before a primary-account
     * request; parseCreateOrModifyResponse reads it to decide whether to show the self-account
     * result dialog.
     */
    public boolean isDeleteEvent;
    public BroadcastReceiver broadcastReceiver;
    /**
     * Upper-cased partner name of the current transaction item, filled by setupTransaction only
     * when that item is found.
     */
    public String partnerID;
    public DialogInterface.OnClickListener positiveButtonOnclickListener;
    private DefaultSettlementModeFragment defaultSettlementModeFragment;
    private SettlementHistoryFragment settlementHistoryFragment;
    private MultiBankAccountInfoFragment accountInfoFragment;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout remarksLayout;
    /**
     * Raw "TXN" extra from the launching intent, possibly null; it is passed to each page fragment
     * and reapplied in onResume.
     */
    private String txnCode;

    /**
     * The receiver is built here so that the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    public UpdateSettlementActivity() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Any broadcast with this action closes the screen; other actions and a null
                // action are ignored.
                if (action != null && action.equals("finish_update_settlement_activity")) {
                    finish();
                }
            }
        };
        positiveButtonOnclickListener = null;
        isDeleteEvent = false;
    }

    /**
     * Reads "screen_id" with -1 as the default, so only 1 (default mode) or 2 (history) switches
     * the page and shows the account-added toast; 0, -1 and larger values leave the first page
     * showing.
     */
    private void getDataFromIntent() {
        if (getIntent() != null) {
            Integer userChoice = getIntent().getIntExtra("screen_id", -1);
            if (userChoice > 0 && userChoice < 3) {
                viewPager.setCurrentItem(userChoice);
                showToastMessage(getString(R.string.acc_added_successfully_msg));
            }
        }
    }

    /**
     * Clears the stored user data, records the logout code, then starts the login screen with
     * NEW_TASK and CLEAR_TASK so the back stack cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent loginActivity = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginActivity);
        finish();
    }

    /**
     * Matches the tab text against the adapter's page titles; each known title moves the pager to
     * the tab's own position, and any other text leaves the page unchanged.
     */
    private void handleOnTabSelectedEvent(TabLayout.Tab currentTab) {
        String currentTabPosition = currentTab.getText().toString();
        switch (currentTabPosition) {
            case "DEFAULT MODE":
                viewPager.setCurrentItem(currentTab.getPosition());
                break;
            case "ACCOUNT INFO":
                viewPager.setCurrentItem(currentTab.getPosition());
                break;
            case "HISTORY":
                viewPager.setCurrentItem(currentTab.getPosition());
                break;
        }
    }

    /**
     * Does not touch isDeleteEvent itself; onDeleteAccountSelected sets it before calling. An
     * IOException while queuing the call hides the progress and shows the exception text, and no
     * response event follows.
     */
    private void initDeleteAccountApi(String actionType, String requestType, CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest) {
        this.showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).createOrModifySettlementInfo2(actionType, requestType, createOrModifySettlementInfoRequest);
        } catch (IOException io) {
            hideProgress();
            showErrorMessage(io.toString());
        }
    }

    /**
     * The reply arrives later through onEventMainThread, which hides the progress indicator shown
     * here.
     */
    private void initGetSettlementInfoApi(String actionType, String requestType,
                                          GetSettlementInfoRequest getSettlementInfoRequest) {
        this.showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchSettlementInfo(actionType, requestType, getSettlementInfoRequest);
        } catch (IOException io) {
            hideProgress();
            showErrorMessage(io.toString());
        }
    }

    /**
     * Clears isDeleteEvent first so the success branch of parseCreateOrModifyResponse shows the
     * self-account dialog.
     */
    private void initPrimaryAccountApi(String actionType, String requestType, CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest) {
        isDeleteEvent = false;
        this.showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).createOrModifySettlementInfo2(actionType, requestType, createOrModifySettlementInfoRequest);
        } catch (IOException io) {
            hideProgress();
            showErrorMessage(io.toString());
        }
    }

    /**
     * Asks for the first page of accounts with status "PENDING_VERIFIED"; onEventMainThread
     * forwards only replies to requests carrying that status to the fragments.
     */
    private void initateFetchDataApi() {
        initGetSettlementInfoApi("USER", "ACCOUNT",
                CustomRequestBuilder.generateGetSettlementInfoRequestForAccountInfoScreen("PENDING_VERIFIED",
                        AppConstants.PAGE_OFFSET, AppConstants.PAGE_SIZE, this));
    }

    /**
     * Status 3 and 4 show the event's error text; status 1 parses the body and toasts its message;
     * status 2 maps the server code to a dialog; any other status does nothing. Only statuses 1
     * and 2 refetch the account list.
     */
    private void parseCreateOrModifyResponse(ApiResponseEvent apiResponseEvent) {
        int responseStatus = apiResponseEvent.getStatus();
        switch (responseStatus) {
            case 3:
                showErrorMessage(apiResponseEvent.getErrorMessage());
                break;
            case 4:
                showErrorMessage(apiResponseEvent.getErrorMessage());
                break;
            case 1:
                CreateOrModidySettlementInfoResponse createOrModidySettlementInfoResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), CreateOrModidySettlementInfoResponse.class);
                showLongToastMessage(createOrModidySettlementInfoResponse.getResponseStatus().getMessage());

                // Delete and update-mode requests set isDeleteEvent, so for them only the toast
                // appears; for a primary-account request code 420000 gives the failure dialog and
                // every other code the success dialog.
                if (isDeleteEvent == false) {
                    if (createOrModidySettlementInfoResponse.getResponseStatus().getCode() == 420000)
                        showErrorDialog("'Mark as Self' Failed",
                                createOrModidySettlementInfoResponse.getResponseStatus().getMessage(),
                                getString(R.string.ok));
                    else {
                        showErrorDialog(getString(R.string.primary_acc_alert_header),
                                "Your account has been successfully marked as Self Account.",
                                getString(R.string.ok));
                    }
                }

                initateFetchDataApi();
                break;
            case 2:
                showErrorMessageBasedOnErrorCode(new Gson().fromJson(apiResponseEvent.getResponseBody(), CreateOrModidySettlementInfoResponse.class));
                initateFetchDataApi();
                break;
        }
    }

    /**
     * Both fragments get the same event; each does its own parsing, so this method makes no status
     * checks.
     */
    private void parseGetSettlementInfoResponse(ApiResponseEvent apiResponseEvent) {
        accountInfoFragment.updateUi(apiResponseEvent);
        defaultSettlementModeFragment.updateUi(apiResponseEvent);
    }

    /**
     * Status 1 forwards the event to the history fragment only if the body parses to a non-null
     * object; status 2 reads the reply as a settings response and returns to login when its
     * message equals the session-expired text, ignoring case.
     */
    private void parseSettlementHistoryResponse(ApiResponseEvent apiResponseEvent) {
        int responseStatus = apiResponseEvent.getStatus();
        switch (responseStatus) {
            case 3:
                UXUtils.showMessage(this.getApplicationContext(), apiResponseEvent.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(this.getApplicationContext(), apiResponseEvent.getErrorMessage());
                break;
            case 1:
                SettlementHistoryResponse settlementHistoryResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), SettlementHistoryResponse.class);
                if (settlementHistoryResponse != null) {
                    settlementHistoryFragment.onEventMainThread(apiResponseEvent);
                } else {
                    UXUtils.showMessage(this.getApplicationContext(), apiResponseEvent.getErrorMessage());
                }
                break;
            case 2:
                SettlementSettingsResponse settlementSettingsResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), SettlementSettingsResponse.class);
                ResponseStatus responseStatus1 = settlementSettingsResponse.getResponseStatus();
                UXUtils.showMessage(this.getApplicationContext(), responseStatus1.getMessage());
                if (responseStatus1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                    this.goBackToLoginSceen();
                break;
        }
    }

    /**
     * Must run after the pager has its adapter, because setupWithViewPager builds the tabs from
     * the adapter's page titles.
     */
    private void setUpTabLayout() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
        // The tabs mirror the pager; viewtype and getDataFromIntent also change the page.
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                handleOnTabSelectedEvent(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Enables the up arrow, whose click onOptionsItemSelected turns into finish().
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * ViewPager treats an offscreen limit below 1 as 1, so the pages next to the current one are
     * kept alive; on page 0 that includes the default-mode fragment that
     * parseGetSettlementInfoResponse updates.
     */
    private void setupViewPager(ViewPager viewPager) {
        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Builds the dialog through newInstance and shows it with the activity's class name as the
     * fragment tag.
     */
    private void showErrorDialog(String title, String errorMessage, String buttonText) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
        CommonAlertDialog attachAccountfailureDialog = commonAlertDialog.newInstance(title, errorMessage, buttonText);
        attachAccountfailureDialog.show(getSupportFragmentManager(), getClass().getName());

    }


    /**
     * Checks the reply's code against the known codes in a fixed order and the first match wins;
     * codes 222 and 420000 are compared as literals, and an unmatched code falls back to showing
     * the server message.
     */
    private void showErrorMessageBasedOnErrorCode(CreateOrModidySettlementInfoResponse settlementInfoResponse) {

        if (settlementInfoResponse.getResponseStatus().getCode() == AppConstants.EC_DELETE_PRIMARY_ACC.intValue()) {
            showErrorDialog(this.getString(R.string.header_alert), this.getString(R.string.primary_acc_deletion_warning), this.getString(R.string.ok));
        } else if (settlementInfoResponse.getResponseStatus().getCode() == AppConstants.EC_DELETE_MODE_CHANGE) {
            showErrorDialog(this.getString(R.string.header_alert), this.getString(R.string.default_mode_err_msg), this.getString(R.string.ok));
        } else if (settlementInfoResponse.getResponseStatus().getCode() == AppConstants.EC_PRIMARY_ACC_ALREADY_SET.intValue()) {
            showErrorDialog(getString(R.string.primary_acc_alert_header), settlementInfoResponse.getResponseStatus().getMessage(), this.getString(R.string.ok));
        } else if (settlementInfoResponse.getResponseStatus().getCode() == AppConstants.EC_PRIMARY_ACC_PENDING_VERIFICATION.intValue()) {
            showErrorDialog(getString(R.string.primary_acc_alert_header), settlementInfoResponse.getResponseStatus().getMessage(), this.getString(R.string.ok));
        } else if (settlementInfoResponse.getResponseStatus().getCode() == AppConstants.EC_PRIMARY_ACC_SETTLEMENT_BLOCKED.intValue()) {
            showErrorDialog(getString(R.string.primary_acc_alert_header), settlementInfoResponse.getResponseStatus().getMessage(), this.getString(R.string.ok));
        } else if (settlementInfoResponse.getResponseStatus().getCode() == 222) {
            showErrorDialog(getString(R.string.primary_acc_alert_header), settlementInfoResponse.getResponseStatus().getMessage(), this.getString(R.string.ok));
        } else if (settlementInfoResponse.getResponseStatus().getCode() == 420000) {
            showErrorDialog("'Mark as Self' Failed",
                    settlementInfoResponse.getResponseStatus().getMessage(),
                    getString(R.string.ok));
        } else {
            showErrorMessage(settlementInfoResponse.getResponseStatus().getMessage());
        }
    }

    /**
     * The message is parsed as HTML, so tags in the server text are rendered as styling instead of
     * shown as literal characters.
     */
    private void showLongToastMessage(String message) {
        Toast.makeText(this, Html.fromHtml(message), Toast.LENGTH_LONG).show();
    }

    private void showToastMessage(String message) {
        Toast.makeText(this, Html.fromHtml(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the first non-null, visible fragment in the fragment manager's list, or null when
     * none is visible.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    /**
     * Sets isDeleteEvent to true, so a successful reply shows only the toast and refetches the
     * accounts, with no self-account dialog.
     */
    public void initUpdateSettlementModeApi(String actionType, String requestType, CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest) {
        isDeleteEvent = true;
        this.showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).createOrModifySettlementInfo2(actionType, requestType, createOrModifySettlementInfoRequest);
        } catch (IOException io) {
            hideProgress();
            showErrorMessage(io.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful new transaction, or any result of processing in the background, passes
        // RESULT_OK back to the caller and closes this screen.
        if ((requestCode == AppConstants.REQUEST_START_A_NEW_TXN && resultCode == Activity.RESULT_OK) || resultCode == TransactionResultActivity.RESULT_PROCESSING_IN_BACKGROUND) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if ((requestCode == AppConstants.REQUEST_START_A_NEW_TXN_FOR_ACCOUNT && resultCode == Activity.RESULT_OK) || resultCode == TransactionResultActivity.RESULT_PROCESSING_IN_BACKGROUND) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // Any other result is forwarded by page index: 0 to the account fragment, 1 to default
            // mode, 2 to history.
            if (viewPager.getCurrentItem() == 1) {
                defaultSettlementModeFragment.onActivityResult(requestCode, resultCode, data);
            } else if (viewPager.getCurrentItem() == 0) {
                accountInfoFragment.onActivityResult(requestCode, resultCode, data);
            } else if (viewPager.getCurrentItem() == 2) {
                settlementHistoryFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the default-mode page, back closes the activity directly; on other pages the base
        // class handles it.
        if (viewPager.getCurrentItem() == 1)
            finish();
        else
            super.onBackPressed();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks up its styles.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_update_settlement);
        remarksLayout = (RelativeLayout) findViewById(R.id.remarks);
        // The pager must be found and given its adapter before the tabs are set up, and
        // getDataFromIntent runs last so that switching pages works.
        viewPager = (ViewPager) findViewById(R.id.pager);
        setupViewPager(viewPager);
        setUpToolbar();
        setUpTabLayout();
        // On API 33 and later it is registered as not exported, so only broadcasts from this app
        // can close the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(broadcastReceiver, new IntentFilter("finish_update_settlement_activity"), Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(broadcastReceiver, new IntentFilter("finish_update_settlement_activity"));
        // When the intent has no "TXN" extra, branding falls back to "UPDATE_SETTLEMENT", but
        // txnCode stays null, so onResume then does nothing and the fragments get null.
        txnCode = getIntent().getStringExtra("TXN");
        if (txnCode != null)
            setupTransaction(txnCode);
        else
            setupTransaction("UPDATE_SETTLEMENT");
        onPostCreate();
        getDataFromIntent();
    }

    /**
     * The flag is set before the request so that the reply, parsed later, skips the self-account
     * dialog.
     */
    @Override
    public void onDeleteAccountSelected(Integer id) {
        isDeleteEvent = true;
        initDeleteAccountApi("DELETE", "ACCOUNT",
                CustomRequestBuilder.generateCreateOrModifySettlementInfoRequestForAccountDeletion(id, this));
    }

    /**
     * Pairs with the registration in onCreate; without it the receiver would outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Removes the event from the bus's sticky store first, so it is not delivered again on a later
     * registration; events whose action is empty or has another suffix are ignored without hiding
     * the progress.
     */
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        String eventType = apiResponseEvent.getAction();
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
        if (!TextUtils.isEmpty(eventType) && eventType.endsWith("getSettlementInfo")) {
            hideProgress();
            // The request body sent with the event is parsed to learn which status was asked for;
            // replies for any status other than "PENDING_VERIFIED" only hide the progress.
            GetSettlementInfoRequest getSettlementInfoRequest = new Gson().fromJson(apiResponseEvent.getRequestBody(), GetSettlementInfoRequest.class);
            if (getSettlementInfoRequest.getRequest().getStatus() != null && getSettlementInfoRequest.getRequest().getStatus().equals("PENDING_VERIFIED")) {
                parseGetSettlementInfoResponse(apiResponseEvent);
            }
        } else if (!TextUtils.isEmpty(eventType) && eventType.endsWith("createOrModifySettlementInfo")) {
            hideProgress();
            parseCreateOrModifyResponse(apiResponseEvent);
        } else if (!TextUtils.isEmpty(eventType) && eventType.endsWith("settlementSettingHistory")) {
            hideProgress();
            parseSettlementHistoryResponse(apiResponseEvent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen, and the item is still passed to the base class
        // afterwards.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    /**
     * The framework calls this after onCreate, so the first account fetch starts once the pager
     * and its fragments are wired.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initateFetchDataApi();
    }

    /**
     * Sends a SUBMIT of type SELF-ACCOUNT for the chosen account id; the reply then shows either
     * the 420000 failure dialog or the success dialog.
     */
    @Override
    public void onPrimaryAccountSelected(Integer id) {
        initPrimaryAccountApi("SUBMIT", "SELF-ACCOUNT",
                CustomRequestBuilder.generateCreateOrModifySettlementInfoRequestForPrimaryAccount(id, this));
    }

    /**
     * Reapplies the stored transaction code, current-transaction preference and branding whenever
     * the screen returns to the front; a null txnCode makes this a no-op.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupTransaction(txnCode);

    }

    @Override
    public void isEditable(boolean isEditable) {

    }

    @Override
    public void isRejected(boolean isRejected) {


    }

    /**
     * Empty or null codes are skipped. Otherwise the code is stored as the current transaction and
     * its permissions recorded, and, if a matching transaction item exists, the toolbar title,
     * partner logo and banner colour are taken from its group.
     */
    public void setupTransaction(String txnCode) {
        if (!TextUtils.isEmpty(txnCode)) {
            String txn = txnCode;
            // store current transaction code
            AppPreferences.getInstance(this).setCurrentTxn(this, txn);
            // save list of permissions to be granted before starting txn
            setRequiredPermissions(TxnHelper.getPermissionsForTransaction(txn));
            TransactionItemEntity transactionItemEntity =
                    TransactionItemEntityDao.getTransactionItemByCode(txn);
            if (transactionItemEntity != null) {
                getSupportActionBar().setTitle("Cashout Accounts");
                partnerID = transactionItemEntity.getPartnerName().toUpperCase();
                Realm realm = Realm.getDefaultInstance();
                String logoUrl;
                String bannerColorCode;
                try {
                    // The group id string is parsed with Long.valueOf, and a non-numeric value
                    // throws NumberFormatException. The logo URL and colour are copied out before
                    // the finally block closes the Realm, because managed Realm objects cannot be
                    // read after close.
                    TransactionGroupEntity entity = realm.where(TransactionGroupEntity.class)
                            .equalTo("id", Long.valueOf(transactionItemEntity.getGroupEntity())).findFirst();
                    logoUrl = entity.getLogoUrl();
                    bannerColorCode = entity.getBannerColorCode();
                } finally {
                    realm.close();
                }

                ImageView imageview = (ImageView) findViewById(R.id.update_settlement_partner_logo);
                // The logo address is the stored domain URL with the group's relative logo path
                // appended directly, with no separator added.
                Picasso
                        .with(this)
                        .load(AppPreferences.getInstance(this).getDomainUrl(this)+logoUrl)
                        .into(imageview);
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                // IllegalArgumentException for anything else. The same colour tints both the
                // action bar and, from Lollipop on, the status bar.
                int color= Color.parseColor(bannerColorCode);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                }
            }
        }
    }

    public void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }

    @Override
    public void type(int currentPosition) {

    }

    @Override
    public void viewtype(int type) {
        // Only type 1 moves the pager, to the account-info page; other values are ignored.
        if (type == 1) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * The page count comes from the title array: account info, default mode and history.
     */
    public class SectionPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The array order fixes the page indices used throughout the activity: 0 account info, 1
         * default mode, 2 history.
         */
        private final String[] pageTitle = {"ACCOUNT INFO", "DEFAULT MODE", "HISTORY"};

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageTitle.length;
        }

        /**
         * Creates a fresh fragment for the position and stores it in the matching activity field;
         * every position other than 0 and 1 yields the history fragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                accountInfoFragment = MultiBankAccountInfoFragment.newInstance(txnCode);
                return accountInfoFragment;
            }
            if (position == 1) {
                defaultSettlementModeFragment = DefaultSettlementModeFragment.newInstance(txnCode);
                return defaultSettlementModeFragment;
            }
            settlementHistoryFragment = SettlementHistoryFragment.newInstance(txnCode);
            return settlementHistoryFragment;
        }

        /**
         * FragmentStatePagerAdapter can hand back a restored fragment without calling getItem, for
         * example after recreation. Reassigning the fields here keeps them pointing at the live
         * fragment instances.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0)
                accountInfoFragment = (MultiBankAccountInfoFragment) item;
            else if (position == 1)
                defaultSettlementModeFragment = (DefaultSettlementModeFragment) item;
            else
                settlementHistoryFragment = (SettlementHistoryFragment) item;
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitle[position];
        }
    }
}
