/*
 * Shows a grid of transaction groups and their items for the transaction code passed in the launch
 * intent, and starts the chosen transaction once device, session and version checks pass. The list
 * comes from the local DAOs: fetchTransactionMenuItemsFromDB reads the groups, getTxnListItem
 * flattens each group into a header followed by its items, and setRecyclerView hands the result to
 * the adapter. A launch goes from checkDeviceAndStartTxn to startTransaction to
 * sendToTransactionHelpper, which either starts the routed activity directly or, for three
 * IndusInd banking codes, first sends a partner request whose reply arrives in onEventMainThread.
 * The field bioAuthcheckInitiated decides which branch of onEventMainThread handles a
 * getPartnerForTxn reply, childItemoforIndusinBCAuthCompleted holds the code waiting on that
 * reply, and preferredPartner picks the partner-specific money transfer codes.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetPartnerForTxnRequest;
import in.dravivo.network.request.PartnerTxnRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GetPartnerForTxnResponse;
import in.dravivo.network.response.NewTransactionListResponse;
import in.dravivo.network.response.PartnerTxnResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.LocationHelper;
import unnamed.NetworkUtils;
import unnamed.TransactionGroupItem;
import unnamed.TransactionListAdapter6;
import unnamed.TxnRouter;

/**
 * Relies on the base TransactionActivity for layout setup, progress display and the inherited
 * clickedChildITemCode field, which is passed to every launched transaction as
 * EXTRA_CLICKED_CHILD_ITEM_CODE.
 */
public class NewTransactionListActivity extends TransactionActivity {
    /**
     * Span count of the grid. The span lookup in setRecyclerView gives full-row items a span of 3,
     * which equals this value.
     */
    private final int COLUMNS = 3;
    private OTPDialog remitterRegistrationOtpDialog;
    /**
     * Created once on the first setRecyclerView call and reused after that, so a later refresh
     * only swaps its items. It is also returned by the static getTransactListAdapter.
     */
    private TransactionListAdapter6 transactListAdapter;
    /**
     * Read from the TXN_CODE extra and stays null when there are no extras. It selects which
     * groups the DAO returns and whether startTransaction applies the money transfer mapping.
     */
    public String txnCode;
    /**
     * The flattened header-and-item list that was last handed to the adapter.
     */
    public List<TransactionGroupItem> transactionListItems;
    /**
     * Holds the bio-auth prompt built in openBioAuthDialog and stays null until that method runs.
     * The static getDialog returns it.
     */
    private AlertDialog dialog;
    /**
     * Set to true whenever a DAO group lookup returns a non-null list.
     */
    private boolean hasTxnDataInDB = false;

    public ArrayList<NewTransactionListResponse.TxnCategoryList> txnListResponse;

    /**
     * The IndusInd banking code that waits for the server's bio-auth answer.
     * sendToTransactionHelpper sets it, and onEventMainThread launches it when the reply says no
     * bio-auth is needed.
     */
    private String childItemoforIndusinBCAuthCompleted;
    /**
     * True from the moment submitAccountStatementRequest sends its request until the reply is
     * handled or the send fails. While it is true, a getPartnerForTxn event is read as a
     * partner-transaction reply instead of a partner lookup.
     */
    private boolean bioAuthcheckInitiated;

    // For MoneyTransfer
    public String preferredPartner;

    // --------------------
    // Override methods
    // --------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because the toolbar and app bar looked up next belong to
        // this layout.
        setTransactionLayout(R.layout.activity_new_transaction_list2);

        setActionButtonInvisible();
        setTitle(R.string.app_name);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarTxnActivity);
        AppBarLayout layout = (AppBarLayout) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);

        // reset all the transaction flow flags to false
        AppPreferences.getInstance(NewTransactionListActivity.this).setIndusindBcAuth(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setIndusindFlow(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setRblFlow(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setYblAepsFlow(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setAadhaarPay(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setYblKyc(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setFingpayKyc(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setRbl2faFlow(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setYbl2faFlow(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setNsdl2faFlow(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setFingpay2faFlow(this, false);
        AppPreferences.getInstance(NewTransactionListActivity.this).setFingpayAepsFlow(this, false);

        // At this point txnCode has not yet been read from the extras, so a newly created activity
        // runs this lookup with a null code. Only the null or non-null result is used below.
        List<TransactionGroupEntity> txnItem1 = TransactionGroupEntityDao.getTXNByCode(this.txnCode);
        preferredPartner = "PARTNER";
        // The base class's no-argument onPostCreate runs here, before the intent extras are read.
        onPostCreate();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // txnCode stays null when the TXN_CODE key is absent, which turns off both the partner
            // lookup and the money transfer mapping.
            txnCode = bundle.getString("TXN_CODE");
        }

        // Only the money transfer screen asks for a partner. bioAuthcheckInitiated is false at
        // this point, so the reply is handled by the first branch of onEventMainThread.
        if (txnCode != null && txnCode.equalsIgnoreCase("MONEY_TRANSFER")) {
            getPartnerForTxnApiCall(getPartnerForTxnRequest());
        }

        // Views already shown and txn list populated from DB
        if (txnItem1 != null) {
            hasTxnDataInDB = true;
            fetchTransactionMenuItemsFromDB(false);
        }

        // A LAUNCH_TXN intent opens one transaction directly by the code in its txn_code extra. If
        // no item has that code, the activity closes.
        if (getIntent().getAction() != null && getIntent().getAction().equals("LAUNCH_TXN")) {
            String code = getIntent().getStringExtra("txn_code");

            TransactionItemEntity itemEntity = TransactionItemEntityDao.getTransactionItemByCode(code);
            if (itemEntity != null) {
                checkDeviceAndStartTxn(getApplicationContext(), itemEntity);
            } else {
                finish();
            }
        } else if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW) &&
                getIntent().getData().getHost().equalsIgnoreCase("in.dravivo.merchant")) {
            // A deep link's path becomes the item code once every slash is removed, so "/ABC"
            // gives "ABC" and "/A/B" gives "AB". Unlike LAUNCH_TXN, an unknown code here leaves
            // the activity open.
            String code = getIntent().getData().getPath().replace("/", "");
            TransactionItemEntity itemEntity = TransactionItemEntityDao.getTransactionItemByCode(code);
            if (itemEntity != null) {
                checkDeviceAndStartTxn(getApplicationContext(), itemEntity);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, without calling super.onBackPressed.
        finish();
    }

    @Override
    public void onResume() {
        // refresh the txn list from DB
        fetchTransactionMenuItemsFromDB(false);

        super.onResume();

    }

    @Override
    public void retry(boolean forAPIExecution, String command) {

    }

    @Override
    public void callToMainActionButton(View view) {

    }

    /**
     * Handles replies for two requests that both match getPartnerForTxn. The first branch checks
     * the method name and runs only while no bio-auth check is pending, so it is the partner
     * lookup. The second branch checks the URL and runs only while a check is pending, so it is
     * the partner-transaction reply. The event's status picks the case: 1 parses the success body,
     * 2 reads the message from the body's response status, and 3 and 4 use the event's or a
     * generic error message.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        int eventId;
        String methodName = event.getMethodName();
        String baseURL = event.getUrl();
        if (!TextUtils.isEmpty(methodName) && methodName.endsWith("getPartnerForTxn") && !bioAuthcheckInitiated) {
            hideProgress();
            eventId = event.getStatus();
            switch (eventId) {
                case 1:
                    GetPartnerForTxnResponse getPartnerForTxnResponse = new Gson().fromJson(event.getResponseBody(), GetPartnerForTxnResponse.class);
                    if (getPartnerForTxnResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                        // On a SUCCESS status the partner is kept both in this field, for the
                        // mapping methods, and in preferences.
                        preferredPartner = getPartnerForTxnResponse.getPartner();
                        AppPreferences.setPreferredPartner(preferredPartner);
                    }
                    break;
                case 2:
                    // The failure body is parsed with the same response class as a success to get
                    // its status message. Retry sends the lookup again, and cancel closes the
                    // activity.
                    ResponseStatus responseStatus = new Gson().fromJson(event.getResponseBody(), GetPartnerForTxnResponse.class).getResponseStatus();
                    UXUtils.showDialog(this, getString(R.string.error), responseStatus.getMessage(), false,
                            R.string.retry, retryGetPartnerForTxnApiCall(), android.R.string.cancel, negativeOnClickListenerCancel());
                    break;
                case 3:
                    UXUtils.showDialog(this, getString(R.string.error), getString(R.string.error_msg), false,
                            R.string.retry, retryGetPartnerForTxnApiCall(), android.R.string.cancel, negativeOnClickListenerCancel());
                    break;
                case 4:
                    UXUtils.showDialog(this, getString(R.string.error), getString(R.string.error_msg), false,
                            R.string.retry, retryGetPartnerForTxnApiCall(), android.R.string.cancel, negativeOnClickListenerCancel());
                    break;
                default:
                    break;
            }
        } else if (baseURL.endsWith("getPartnerForTxn") && bioAuthcheckInitiated) {
            hideProgress();
            // Cleared first, so any later getPartnerForTxn reply goes back to the first branch.
            bioAuthcheckInitiated = false;
            eventId = event.getStatus();
            switch (eventId) {
                case 2:
                    ResponseStatus responseStatus = new Gson().fromJson(event.getResponseBody(), GenericResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    // The message is compared with the localized session-expired text, ignoring
                    // case. On a match, user data is cleared and the login screen replaces this
                    // task.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }

                    break;
                case 1:
                    PartnerTxnResponse partnerTxnResponse = new Gson().fromJson(event.getResponseBody(), PartnerTxnResponse.class);
                    // When bio-auth is needed, the user is asked to do it first. Otherwise the
                    // stored IndusInd code is launched with the same intent, usage count and
                    // analytics steps as the direct path in sendToTransactionHelpper. The stored
                    // code is not cleared afterwards.
                    if (partnerTxnResponse.bioAuthNeeded) {
                        openBioAuthDialog();
                    } else if (childItemoforIndusinBCAuthCompleted != null) {
                        Intent intent = new Intent(getApplicationContext(), TxnRouter.getActivity(childItemoforIndusinBCAuthCompleted));
                        intent.putExtra("TXN", childItemoforIndusinBCAuthCompleted);
                        intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);

                        TransactionUsageEntityDao.increaseCountForTxn(childItemoforIndusinBCAuthCompleted);

                        AnalyticsUtils.logEventWithOneValue(getApplicationContext(), "Started Transaction", childItemoforIndusinBCAuthCompleted);
                        AnalyticsUtils.logEventWithOneValue(getApplicationContext(), childItemoforIndusinBCAuthCompleted, "Started Transaction");
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                default:
                    break;
            }
        }


        // The event is removed as a sticky event whichever branch ran, even when neither branch
        // matched, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /* AEPS Flow */
    private void submitAccountStatementRequest(PartnerTxnRequest accountStatementRequest) {
        try {
            showProgress();
            bioAuthcheckInitiated = true;
            APIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(getApplicationContext()).getMobile(this))
                    .fetchPartnerTxn(accountStatementRequest);
        } catch (IOException e) {
            String message = e.getMessage();
            bioAuthcheckInitiated = false;
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Checks battery, location, connectivity, session and app version
     * before starting the transaction; shows a dialog otherwise.
     *
     * @param context
     * @param item
     */
    public void checkDeviceAndStartTxn(final Context context, final TransactionItemEntity item) {

        // for checking states
        int batteryLevel = this.getBatteryLevel(this);

        // Stays false unless every check passes. When it is false, a dialog is shown instead of
        // starting the transaction.
        boolean proceed = false;
        int title = R.string.location_not_available;
        int message = R.string.location_not_available;

        // A label of 0 means the button is left out; the checks further down only resolve labels
        // greater than 0.
        int positiveActionLabel = 0;

        int negativeActionLabel = 0;

        DialogInterface.OnClickListener onClickListener = null;

        // Also catches -1, the value getBatteryLevel returns when the level is unknown. The
        // listener stays null, so OK only closes the dialog.
        if (batteryLevel <= 5) {
            // battery at or below 5%
            proceed = false;
            title = R.string.low_batter_dialog_title;
            message = R.string.very_low_battery_message;

            positiveActionLabel = android.R.string.ok;
        } else if (batteryLevel > 5 && batteryLevel <= 10) {

            proceed = false;

            title = R.string.low_batter_dialog_title;
            message = R.string.low_battery_message;

            onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Repeats the version gate inside the prompt. A build below the item's minimum
                    // version gets the update dialog instead of the transaction.
                    if (AppUtils.getAppVersionCode(NewTransactionListActivity.this) < item.getMinAPKVersionCode()) {

                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // open market here
                                startActivity(AppHelper.getAppStoreIntent(NewTransactionListActivity.this));
                            }
                        };

                        String buttonLabel = context.getString(R.string.update);

                        UXUtils.showDialog(NewTransactionListActivity.this,
                                context.getString(R.string.app_update_title),
                                context.getString(R.string.app_update_message),
                                true,
                                buttonLabel,
                                onClickListener,
                                null,
                                null,
                                null,
                                null);

                    } else {
                        startTransaction(NewTransactionListActivity.this, item);
                    }

                }
            };

            positiveActionLabel = android.R.string.yes;
            negativeActionLabel = android.R.string.no;

        } else if (LocationHelper.getLastLocation(this) == null) {
            onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };
            title = R.string.location_not_available;
            message = R.string.location_not_available;
            positiveActionLabel = android.R.string.ok;
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            // The listener is null, so OK only closes the dialog and the activity stays open.
            positiveActionLabel = android.R.string.ok;
            onClickListener = null;
            title = R.string.no_internet_connectivity_title;
            message = R.string.no_internet_connectivity_message;
        } else if (TextUtils.isEmpty(AppPreferences.getInstance(this).getSessionToken()) || item == null) {
            onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };
            title = R.string.session_expired_title;
            message = R.string.session_expired_message;
            positiveActionLabel = android.R.string.ok;
        } else if (AppUtils.getAppVersionCode(this) < item.getMinAPKVersionCode()) {
            title = R.string.app_update_title;
            message = R.string.app_update_message;
            onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // open market here
                    startActivity(AppHelper.getAppStoreIntent(NewTransactionListActivity.this));
                }
            };
            positiveActionLabel = R.string.update;
        } else if ("".equals(AppPreferences.getInstance(this).getMerchantPrimaryVpa(this))
                && (item.getCode().equals("COLLECT_VIA_UPI") || item.getCode().equals("VIEW_QR_CODE") || item.getCode().equals("VERIFY_QR_CODE"))) {
            title = R.string.functionality_not_available;
            message = R.string.functionality_not_available_message;

            positiveActionLabel = android.R.string.ok;

        } else {
            proceed = true;
        }

        // Labels are resolved through the passed context. An unused button gets a null label.
        if (!proceed) {

            String negativeAction = null;
            if (negativeActionLabel > 0) {
                negativeAction = context.getString(negativeActionLabel);
            }

            String positiveAction = null;
            if (positiveActionLabel > 0) {
                positiveAction = context.getString(positiveActionLabel);
            }

            String titleString = context.getString(title);
            String messageString = context.getString(message);

            UXUtils.showDialog(this, titleString, messageString,
                    true, positiveAction, onClickListener, negativeAction
                    , null, null, null);
        } else {
            // Reached only when proceed is true, meaning every check passed.
            startTransaction(this, item);
        }
    }

    /**
     * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED intent returns the latest
     * battery state without leaving a receiver registered. When the device is unplugged, the
     * percentage uses integer math: level 45 of scale 100 gives 45, and level 9 of scale 200 gives
     * 900/200 = 4. A missing level or scale gives -1. Any other plug value, including -1 when that
     * extra is missing, returns 16, which is above both battery thresholds in
     * checkDeviceAndStartTxn.
     */
    public static int getBatteryLevel(Activity activity) {
        Intent batteryIntent = activity.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // 0 means the device is not plugged in
        int currentPlugType = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        if (currentPlugType == 0) {
            if (level >= 0 && scale > 0) {
                return (level * 100) / scale;
            }

            return -1;
        } else {
            return 16;
        }
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(NewTransactionListActivity.this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK clears the current task, so the login screen becomes
        // the only activity and Back cannot return here.
        Intent intent = new Intent(NewTransactionListActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog cannot be cancelled by touch. YES starts the INDUSIND_BANKING_BIOAUTH transaction
     * with the same launch, usage count and analytics steps as sendToTransactionHelpper, and NO
     * only dismisses.
     */
    public void openBioAuthDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Note:");
        builder.setMessage(getString(R.string.bc_auth_text_new));
        builder.setCancelable(false);

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), TxnRouter.getActivity("INDUSIND_BANKING_BIOAUTH"));
                intent.putExtra("TXN", "INDUSIND_BANKING_BIOAUTH");
                intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);

                TransactionUsageEntityDao.increaseCountForTxn("INDUSIND_BANKING_BIOAUTH");

                AnalyticsUtils.logEventWithOneValue(getApplicationContext(), "Started Transaction", "INDUSIND_BANKING_BIOAUTH");
                AnalyticsUtils.logEventWithOneValue(getApplicationContext(), "INDUSIND_BANKING_BIOAUTH", "Started Transaction");
                dialog.dismiss();

            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();

        try {
            // The dialog is shown only while the activity is not finishing, and any exception from
            // show is ignored.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
        // Set after show. Back dismisses the dialog and closes the whole activity. The listener
        // returns true for every key, so all keys are consumed while the dialog has focus.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                }
                return true;
            }
        });

    }

    public void startTransaction(Context context, TransactionItemEntity itemEntity) {
        try {
            // On the money transfer screen the two generic remittance codes are remapped by the
            // partner. clickedChildITemCode keeps the generic code while the partner-specific code
            // is launched. Any other code launches only if it is enabled, and a disabled one here
            // shows nothing.
            if (this.txnCode != null && itemEntity != null && this.txnCode.equalsIgnoreCase("MONEY_TRANSFER")) {
                switch (itemEntity.getCode()) {
                    case "DRAVIVO_REMITTANCE_C2A":
                        clickedChildITemCode = "DRAVIVO_REMITTANCE_C2A";
                        getMappingforMoneyTransferRemittance(context);
                        break;
                    case "DRAVIVO_REMITTANCE_STATUS_ENQUIRY":
                        clickedChildITemCode = "DRAVIVO_REMITTANCE_STATUS_ENQUIRY";
                        getMappingforMoneyTransferStatusEnquiry(context);
                        break;
                    default:
                        if (itemEntity.isTransactionEnabled()) {
                            clickedChildITemCode = itemEntity.getCode();
                            sendToTransactionHelpper(context, itemEntity.getCode());
                        }
                        break;
                }
            } else if (itemEntity != null && itemEntity.isTransactionEnabled()) {
                clickedChildITemCode = itemEntity.getCode();
                sendToTransactionHelpper(context, itemEntity.getCode());
            } else {
                if (itemEntity != null) {
                    // A blocked item's message shows its block end time in the default locale's
                    // date-time format. The blocking remarks are added when present; otherwise the
                    // "please try after" text is used.
                    SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();

                    String message = TextUtils.isEmpty(itemEntity.getBlockingRemarks()) ?
                            String.format(context.getString(R.string.please_try_after),
                                    format.format(new Date(itemEntity.getBlockEndTime()))) :
                            String.format(context.getString(R.string.txn_not_available_message),
                                    itemEntity.getBlockingRemarks(),
                                    format.format(new Date(itemEntity.getBlockEndTime())));

                    UXUtils.showDialog(context, context.getString(R.string.txn_not_available_title),
                            message);
                } else {
                    // A null item gets the not-available title with an empty message.
                    UXUtils.showDialog(context, context.getString(R.string.txn_not_available_title),
                            "");
                }
            }
        } catch (Exception exception) {
            // Any exception during routing, for example one thrown while resolving the target
            // activity, only shows a "feature not available" message.
            UXUtils.showMessage(this, getString(R.string.feature_is_not_available));
        }
    }

    /**
     * @param context   current state of the app
     * @param groupItem code of the selected transaction item
     *                  Starts the corresponding transaction; IndusInd banking
     *                  transactions first ask the server whether bio auth is needed.
     */
    public void sendToTransactionHelpper(Context context, String groupItem) {
        // The current transaction code is stored before either path runs, including the IndusInd
        // path that waits for the server.
        AppPreferences.getInstance(this).setCurrentTxn(context, groupItem);
        // These three codes are not launched here. The code is kept in
        // childItemoforIndusinBCAuthCompleted and launched, or replaced by the bio-auth prompt,
        // when the AEPS partner reply arrives.
        if (groupItem.equalsIgnoreCase("INDUSIND_BANKING_BALANCE") || groupItem.equalsIgnoreCase("INDUSIND_BANKING_MINISTATEMENT") || groupItem.equalsIgnoreCase("INDUSIND_BANKING_WITHDRAWAL")) {
            childItemoforIndusinBCAuthCompleted = groupItem;
            submitAccountStatementRequest(partnerTxnRequest());
        } else {
            Intent intent = new Intent(context, TxnRouter.getActivity(groupItem));
            intent.putExtra("TXN", groupItem);
            intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
            // NEW_TASK is needed because the context may be the application context, as it is when
            // onCreate calls checkDeviceAndStartTxn, and starting an activity from a non-activity
            // context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // The usage count and both analytics events are recorded once the intent has been
            // handed to startActivity.
            TransactionUsageEntityDao.increaseCountForTxn(groupItem);

            AnalyticsUtils.logEventWithOneValue(context, "Started Transaction", groupItem);
            AnalyticsUtils.logEventWithOneValue(context, groupItem, "Started Transaction");
        }
    }

    public void getMappingforMoneyTransferRemittance(Context context) {

        // Switching on the String throws NullPointerException if the server returned a null
        // partner, and startTransaction's catch turns that into the "feature not available"
        // message. Any other unmatched value, including the initial "PARTNER", shows an error
        // where Retry asks for the partner again and OK closes the activity.
        switch (preferredPartner) {
            case "RBL":
                sendToTransactionHelpper(context, "RBL_REMITTANCE_C2A");
                break;
            case "FINO":
                sendToTransactionHelpper(context, "FINO_REMITTANCE_C2A");
                break;
            case "YBL":
                sendToTransactionHelpper(context, "YBL_REMITTANCE_C2A");
                break;
            case "PAYTM":
                sendToTransactionHelpper(context, "PAYTM_REMITTANCE_C2A");
                break;
            default:
                UXUtils.showDialog(this, getString(R.string.error), getString(R.string.error_contact_support), false,
                        R.string.retry, retryGetPartnerForTxnApiCall(), android.R.string.ok, negativeOnClickListenerCancel());
                break;
        }
    }

    public void getMappingforMoneyTransferStatusEnquiry(Context context) {
        // Works like the remittance mapping but picks the status enquiry code for each partner.
        // Its default dialog labels the closing button Cancel instead of OK.
        switch (preferredPartner) {
            case "RBL":
                sendToTransactionHelpper(context, "RBL_REMITTANCE_STATUS_INQUIRY");
                break;
            case "YBL":
                sendToTransactionHelpper(context, "YBL_REMITTANCE_STATUS_ENQUIRY");
                break;
            case "FINO":
                sendToTransactionHelpper(context, "FINO_REMITTANCE_STATUS_ENQUIRY");
                break;
            case "PAYTM":
                sendToTransactionHelpper(context, "PAYTM_REMITTANCE_STATUS_ENQUIRY");
                break;
            default:
                UXUtils.showDialog(this, getString(R.string.error), getString(R.string.error_contact_support), false,
                        R.string.retry, retryGetPartnerForTxnApiCall(), android.R.string.cancel, negativeOnClickListenerCancel());
                break;
        }
    }

    /**
     * The reply is delivered on the event bus to onEventMainThread, which hides the progress shown
     * here. If the send throws IOException, progress is hidden and the exception message is shown.
     */
    public void getPartnerForTxnApiCall(GetPartnerForTxnRequest request) {
        try {
            showProgress();
            APIManager.getInstance(NewTransactionListActivity.this, AppPreferences.getInstance(this).getMobile(this)).fetchPartnerForTxn(request);
        } catch (IOException e) {
            String message = e.getMessage();
            hideProgress();
            UXUtils.showMessage(this.getApplicationContext(), message);
        }
    }

    /**
     * Always sets the org code, and sets the DMT transaction type only for MONEY_TRANSFER. Any
     * other code sends the request with no type.
     */
    public GetPartnerForTxnRequest getPartnerForTxnRequest() {
        GetPartnerForTxnRequest.Request request = new GetPartnerForTxnRequest.Request();
        request.setOrgCode(AppPreferences.getInstance(NewTransactionListActivity.this).getOrgCode(this));
        if (this.txnCode != null) {
            if (this.txnCode.equalsIgnoreCase("MONEY_TRANSFER")) {
                request.setTxnType("DMT");
            }
        }
        return new GetPartnerForTxnRequest(request);

    }

    public DialogInterface.OnClickListener retryGetPartnerForTxnApiCall() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends a new lookup built from the current txnCode before dismissing the dialog.
                getPartnerForTxnApiCall(getPartnerForTxnRequest());
                dialog.dismiss();
            }
        };
    }

    public DialogInterface.OnClickListener negativeOnClickListenerCancel() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Closes the whole activity along with the dialog, so cancelling a failed partner
                // lookup leaves the screen.
                finish();
            }
        };
    }


    // --------------------
    // RecyclerView
    // --------------------
    private void setRecyclerView(List<TransactionGroupEntity> txnList, String serializableTxn) {
        // The field is updated before the adapter, so it always matches what was last displayed.
        List<TransactionGroupItem> transactionGroupItemList = getTxnListItem(txnList);
        transactionListItems = transactionGroupItemList;
        if (transactListAdapter == null) {
            transactListAdapter = new TransactionListAdapter6(this, transactionGroupItemList, serializableTxn);
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), COLUMNS);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // For example, three type-0 cells fill one row and a fourth wraps to the next,
                // while any other view type fills a row by itself.
                @Override
                public int getSpanSize(int position) {
                    // view type 0 takes one column, everything else the full row
                    return transactListAdapter.getItemViewType(position) == 0 ? 1 : 3;
                }
            });
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_txn);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(transactListAdapter);
        } else {
            // Later calls keep the existing layout manager and only replace the adapter's items.
            transactListAdapter.setItems(transactionGroupItemList);
        }
    }

    /**
     * Asks for the AEPS partner with the org code read through the application context. The reply
     * drives the bio-auth decision in onEventMainThread.
     */
    public PartnerTxnRequest partnerTxnRequest() {
        PartnerTxnRequest.Request request = new PartnerTxnRequest.Request();
        request.setOrgCode(AppPreferences.getInstance(getApplicationContext()).getOrgCode(getApplicationContext()));
        request.setTxnType("AEPS");
        return new PartnerTxnRequest(request);
    }

    // for getting the list from DB
    private void fetchTransactionMenuItemsFromDB(final boolean showProgress) {
        // A null result leaves the current list untouched. An empty but non-null list still
        // reaches setRecyclerView and empties the grid.
        List<TransactionGroupEntity> txnMenuItemList = TransactionGroupEntityDao.getTXNByCode(txnCode);
        if (txnMenuItemList != null) {
            hasTxnDataInDB = true;
            setRecyclerView(txnMenuItemList, txnCode);
        }
    }

    /**
     * Flattens groups in DAO order: a header entry (flag true, no parent) followed by each item
     * entry (flag false, with its group as parent). Groups A with two items and B with one item
     * give [A, a1, a2, B, b1], which is five entries. A null input gives an empty list.
     */
    private List<TransactionGroupItem> getTxnListItem(List<TransactionGroupEntity> parentEntities) {
        List<TransactionGroupItem> list = new ArrayList<>();
        if (parentEntities != null) {
            for (TransactionGroupEntity parentEntity : parentEntities) {
                TransactionGroupEntityPojo parentPojo = new TransactionGroupEntityPojo(
                        parentEntity.getName(), parentEntity.getCode(), parentEntity.getLogoUrl(), parentEntity.getBannerUrl(),
                        parentEntity.getBannerColorCode(), parentEntity.getWhereToShow(), parentEntity.getId());


                // add the group header to the list
                list.add(new TransactionGroupItem(true, parentPojo, null));

                // add the group's items to the list
                List<TransactionItemEntity> items = TransactionItemEntityDao.getTxnItemOfGroup(parentEntity);
                for (TransactionItemEntity item : items) {
                    TransactionItemEntityPojo itemPojo = new TransactionItemEntityPojo(
                            item.getGroupEntity(), item.getPartnerName(), item.getCode(), item.getLogoCode(), item.getName(),
                            item.getMinAPKVersionCode(), item.getBlockStartTime(), item.getBlockEndTime(), item.getBlockingRemarks(),
                            item.getIsEnabled());
                    list.add(new TransactionGroupItem(false, itemPojo, parentPojo));
                }
            }
        }
        return list;
    }

    /**
     * Static accessor for the bio-auth dialog. It returns null until openBioAuthDialog has run on
     * that activity.
     */
    public static AlertDialog getDialog(NewTransactionListActivity activity){
        return activity.dialog;
    }

    /**
     * Static accessor for the adapter. It returns null until setRecyclerView has run once.
     */
    public static TransactionListAdapter6 getTransactListAdapter(NewTransactionListActivity activity){
        return activity.transactListAdapter;
    }
}
