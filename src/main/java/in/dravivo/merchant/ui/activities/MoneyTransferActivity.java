/*
 * Shows the money transfer menu as a three-column grid built from locally stored transaction
 * groups and their items, and starts the chosen money transfer flow. onCreate sets the layout,
 * fixes txnCode to MONEY_TRANSFER, then loads the groups for that code and flattens them into one
 * list of header and child rows for the adapter. Before a transaction starts,
 * checkDeviceAndStartTxn runs battery, location, network, session, app-version and VPA checks in
 * that order and shows a dialog for the first one that fails. Only when all checks pass does
 * startTransaction open the screen for the item's code.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.LocationHelper;
import unnamed.TransactionGroupItem;
import unnamed.AppPreferences;
import unnamed.TransactionListAdapter5;
import unnamed.NetworkUtils;

public class MoneyTransferActivity extends TransactionActivity implements View.OnClickListener {

    /**
     * Created once by setRecyclerView; later loads reuse it through updateItems.
     */
    private TransactionListAdapter5 transactListAdapter;

    /**
     * Flattened rows last passed to the adapter; replaced on each setRecyclerView call.
     */
    public List<TransactionGroupItem> transactionListItems;

    /**
     * Used both as the GridLayoutManager span count and as the span of a full-width row.
     */
    private final int COLUMNS = 3;

    /**
     * Queries groups for the current txnCode, so txnCode must already be set. A null result leaves
     * the grid unbuilt, while an empty list still builds an empty grid.
     */
    private void fetchTransactionMenuItemsFromDB(){
        List<TransactionGroupEntity> transactionListItemsFromDB = TransactionGroupEntityDao.getTXNByCode(txnCode);
        if (transactionListItemsFromDB != null) {
            setRecyclerView(transactionListItemsFromDB, txnCode);
        }
    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver, which returns the last
     * ACTION_BATTERY_CHANGED intent without subscribing. A percentage is computed only when
     * EXTRA_PLUGGED is 0; any other value, including the -1 default when the extra is absent,
     * returns the fixed 16.
     */
    public static int getBatteryLevel(Activity activity) {
        Intent batteryIntent = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // True only when EXTRA_PLUGGED is 0, that is, when the device runs on battery power.
        boolean acCharge = chargePlug == 0;
        if (acCharge) {
            // Scales the raw level to 0-100: level 45 with scale 100 gives 45, and level 3 with
            // scale 4 gives 75. A negative level or a scale of 0 or less gives -1, which
            // checkDeviceAndStartTxn treats as at or below 5.
            return level >= 0 && scale > 0 ? level * 100 / scale : -1;
        } else {
            // While plugged in, report a level above the low-battery thresholds
            return 16;
        }
    }

    /**
     * Flattens groups into a single list in which each group adds one header row (first argument
     * true, no parent), followed by one row per item, each carrying its group's pojo as parent.
     * Groups A with 2 items and B with 1 give A, A1, A2, B, B1. A null input yields an empty list.
     */
    private List<TransactionGroupItem> getTxnListItem(List<TransactionGroupEntity> alTransactionList) {
        List<TransactionGroupItem> dataTXNList = new ArrayList<TransactionGroupItem>();
        if (alTransactionList != null) {
            for (TransactionGroupEntity transactionGroupEntity : alTransactionList) {
                TransactionGroupEntityPojo transactionGroupCategory = new TransactionGroupEntityPojo(transactionGroupEntity.getName(),transactionGroupEntity.getCode(),transactionGroupEntity.getLogoUrl(),transactionGroupEntity.getBannerUrl(),transactionGroupEntity.getBannerColorCode(),transactionGroupEntity.getWhereToShow(),transactionGroupEntity.getId());
                TransactionGroupItem item = new TransactionGroupItem(true, transactionGroupCategory, null);
                dataTXNList.add(item);

                // Child rows are fetched per group, so their order within a group follows the DAO
                // result.
                List<TransactionItemEntity> alChildList = TransactionItemEntityDao.getTxnItemOfGroup(transactionGroupEntity);

                for (TransactionItemEntity transactionItemEntity : alChildList) {
                    TransactionItemEntityPojo transactionItemCategory = new TransactionItemEntityPojo(transactionItemEntity.getGroupEntity(),
                            transactionItemEntity.getPartnerName(), transactionItemEntity.getCode(), transactionItemEntity.getLogoCode(),
                            transactionItemEntity.getName(), transactionItemEntity.getMinAPKVersionCode(), transactionItemEntity.getBlockStartTime(),
                            transactionItemEntity.getBlockEndTime(), transactionItemEntity.getBlockingRemarks(), transactionItemEntity.getIsEnabled());

                    TransactionGroupItem secondItem = new TransactionGroupItem(false, transactionItemCategory, transactionGroupCategory);
                    dataTXNList.add(secondItem);
                }
            }
        }

        return dataTXNList;
    }

    /**
     * Must run before fetchTransactionMenuItemsFromDB, because the group query is keyed on the
     * txnCode set here.
     */
    private void setDataOnUI() {
        setTitle(R.string.app_name);

        actionButton.setVisibility(View.INVISIBLE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));
        txnCode = "MONEY_TRANSFER";
    }

    /**
     * The first call creates the adapter and grid and attaches them to the recycler view. Later
     * calls only push the new rows through updateItems and keep the existing layout manager.
     */
    private void setRecyclerView(List<TransactionGroupEntity> alTransactionList, String txnCode) {
        transactionListItems = getTxnListItem(alTransactionList);
        if (transactListAdapter == null) {
            transactListAdapter = new TransactionListAdapter5(this, transactionListItems, txnCode);
            GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), COLUMNS);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Rows whose view type is 0 take one of the three columns, so three fit on a
                    // row. Every other view type spans all three columns and takes a full row.
                    return (getTransactListAdapter(MoneyTransferActivity.this).getItemViewType(position) == 0) ? 1 : COLUMNS;
                }
            });

            // Needs the layout set in onCreate by setTransactionLayout, since the view is looked
            // up by id.
            RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view_txn);
            rv.setLayoutManager(manager);
            rv.setAdapter(transactListAdapter);
        } else {
            transactListAdapter.updateItems(transactionListItems);
        }
    }

    /**
     * Checks run in a fixed priority order, and only the first match shapes the dialog: battery at
     * or below 5, battery 6 to 10, no last known location, no network, an empty session token or
     * null item, an app version below the item's minimum, and an empty primary VPA for three UPI
     * codes. While charging the reported level is 16, so both battery checks pass.
     */
    public void checkDeviceAndStartTxn(final Context context, TransactionItemEntity data) {
        int batteryLevel = getBatteryLevel(MoneyTransferActivity.this);

        String positiveButtonText = null, negativeButtonText = null;
        boolean goForTxn = false;

        final TransactionItemEntity childItem = data;
        OnClickListener positiveButtonListener = null, negitiveButtonListener = null;

        // These defaults are overwritten by every failing branch, which sets its own title,
        // message and buttons.
        int dialogTitle = R.string.location_not_available;
        int dialogMsgId = R.string.location_not_available;
        int negativeButtonString = 0;
        int positiveButtonString = android.R.string.ok;
        // Very low battery gives a single OK button with no listener, so the dialog just closes
        // and no transaction starts.
        if (batteryLevel <= 5) {
            dialogTitle = R.string.low_batter_dialog_title;
            dialogMsgId = R.string.very_low_battery_message;
            positiveButtonString = android.R.string.ok;
            positiveButtonListener = null;
            negativeButtonString = 0;
        } else if (batteryLevel > 5 && batteryLevel <= 10) {
            dialogTitle = R.string.low_batter_dialog_title;
            dialogMsgId = R.string.low_battery_message;
            positiveButtonString = android.R.string.yes;
            negativeButtonString = android.R.string.no;
            positiveButtonListener = new OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if (AppUtils.getAppVersionCode(MoneyTransferActivity.this) < childItem.getMinAPKVersionCode()) {
                        OnClickListener onClickListener = new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MoneyTransferActivity.this.startActivity(AppHelper.getAppStoreIntent(MoneyTransferActivity.this));
                            }
                        };
                        String button1 = context.getString(R.string.update);
                        UXUtils.showDialog(MoneyTransferActivity.this, context.getString(R.string.app_update_title), context.getString(R.string.app_update_message), true, button1, onClickListener, null, null, null, null);
                    } else {
                        startTransaction(MoneyTransferActivity.this, childItem);
                    }
                }
            };
        }
        else if (LocationHelper.getLastKnownLocation(MoneyTransferActivity.this) == null) {
            dialogTitle = R.string.location_not_available;
            dialogMsgId = R.string.location_not_available;
            positiveButtonString = android.R.string.ok;
            negitiveButtonListener = null;
            positiveButtonListener = new OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MoneyTransferActivity.this.finish();
                }
            };
            negativeButtonString = 0;
        }
        else if (!NetworkUtils.isNetworkAvailable(MoneyTransferActivity.this)) {
            dialogTitle = R.string.no_internet_connectivity_title;
            dialogMsgId = R.string.no_internet_connectivity_message;
            positiveButtonString = android.R.string.ok;
            negitiveButtonListener = null;
            positiveButtonListener = null;
            negativeButtonString = 0;
        } else {
            AppPreferences preferences = AppPreferences.getInstance(MoneyTransferActivity.this);
            String token = preferences.getSessionToken();
            // A null item is handled here, so the version and code checks below can safely call
            // methods on childItem.
            if (TextUtils.isEmpty(token) || childItem == null) {
                dialogTitle = R.string.session_expired_title;
                dialogMsgId = R.string.session_expired_message;
                positiveButtonString = android.R.string.ok;
                positiveButtonListener = new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MoneyTransferActivity.this.finish();
                    }
                };
                negativeButtonString = 0;

            } else if (AppUtils.getAppVersionCode(MoneyTransferActivity.this) < childItem.getMinAPKVersionCode()) {
                dialogTitle = R.string.app_update_title;
                dialogMsgId = R.string.app_update_message;
                // Here the button label is an app string, not a platform one; it is resolved below
                // like the others.
                positiveButtonString = R.string.update;
                positiveButtonListener = new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MoneyTransferActivity.this.startActivity(AppHelper.getAppStoreIntent(MoneyTransferActivity.this));
                    }
                };
                negativeButtonString = 0;

            } else if ("".equals(AppPreferences.getInstance(MoneyTransferActivity.this).getMerchantPrimaryVpa(MoneyTransferActivity.this)) && (childItem.getCode().equals("COLLECT_VIA_UPI") || childItem.getCode().equals("VIEW_QR_CODE") || childItem.getCode().equals("VERIFY_QR_CODE"))) {
                dialogTitle = R.string.functionality_not_available;
                dialogMsgId = R.string.functionality_not_available_message;
                positiveButtonString = android.R.string.ok;
                positiveButtonListener = null;
                negativeButtonString = 0;
            } else {
                goForTxn = true;
            }
        }

        if (!goForTxn) {


            // A string id of 0 means that button is left out, and null text is passed to
            // showDialog.
            if (negativeButtonString > 0) {
                negativeButtonText = context.getString(negativeButtonString);
            }

            if (positiveButtonString > 0) {
                positiveButtonText = context.getString(positiveButtonString);
            }

            UXUtils.showDialog(MoneyTransferActivity.this, context.getString(dialogTitle), context.getString(dialogMsgId), true, positiveButtonText, positiveButtonListener, negativeButtonText, negitiveButtonListener, null, null);

        } else {
            startTransaction(MoneyTransferActivity.this, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_money_transfer);
        setDataOnUI();
        fetchTransactionMenuItemsFromDB();
    }

    /**
     * Acts only when txnCode equals MONEY_TRANSFER, ignoring case, and an item is given. Three
     * known codes open their screens and record the code in clickedChildITemCode; any other code
     * only records the code when the item is enabled and opens nothing. Any exception, including
     * the NullPointerException a string switch throws on a null code, shows a
     * feature-not-available message.
     */
    public void startTransaction(Context context, TransactionItemEntity childItem) {
        try {
            if (txnCode != null && childItem != null && txnCode.equalsIgnoreCase("MONEY_TRANSFER")) {
                switch (childItem.getCode()) {
                    case "DRAVIVO_REMITTANCE_C2A": {
                        clickedChildITemCode = "DRAVIVO_REMITTANCE_C2A";
                        Intent intent = new Intent(MoneyTransferActivity.this, EnterRemmiterDetailsActvity.class);
                        // The remitter details screen receives the transaction code as the
                        // TXN_CODE extra.
                        intent.putExtra("TXN_CODE", "MONEY_TRANSFER");
                        startActivity(intent);

                    break;
                    }
                    case "DRAVIVO_REMITTANCE_STATUS_ENQUIRY": {
                        clickedChildITemCode = "DRAVIVO_REMITTANCE_STATUS_ENQUIRY";
                        Intent intent = new Intent(MoneyTransferActivity.this, StatusEnquiryActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case "DRAVIVO_REMITTANCE_REFUND_REPORT": {
                        clickedChildITemCode = "DRAVIVO_REMITTANCE_REFUND_REPORT";
                        Intent intent = new Intent(MoneyTransferActivity.this, RemmiterRefundStatusActivity.class);
                        startActivity(intent);
                        break;
                    }
                    default: {
                        if (childItem.isTransactionEnabled()) {
                            clickedChildITemCode = childItem.getCode();
                        }
                    }
                }
            }
        } catch (Exception e) {
            UXUtils.showMessage(MoneyTransferActivity.this, getString(R.string.feature_is_not_available));
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void retry(boolean showMsg, String failureMessage) {

    }

    /**
     * Static accessor that the span lookup uses to reach the adapter of the given activity.
     */
    public static TransactionListAdapter5 getTransactListAdapter(MoneyTransferActivity c2aMainActivity) {
        return c2aMainActivity.transactListAdapter;
    }

    @Override
    public void callToMainActionButton(View view) {

    }
}
