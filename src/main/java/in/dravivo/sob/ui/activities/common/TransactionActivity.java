/*
 * Base screen for transaction flows that builds a shared frame (toolbar, partner logo, title,
 * scroll area, one action button) and lets subclasses add their own form into its container.
 * onCreate reads the transaction code from the launching intent, sets partner branding, and
 * creates a client reference number and start time. After the subclass inflates its form,
 * onPostCreate scans it for capture controls and stores them by control id, so onActivityResult
 * can pass each result to the control whose id equals the request code. Finished transactions go
 * to TransactionResultActivity through one of several launchers. Its result comes back under
 * AppConstants.REQUEST_START_A_NEW_TXN and decides whether this screen closes or retries.
 */
package in.dravivo.sob.ui.activities.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.TxnHelper;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.utils.AppConstants;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FaceAuthControl;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControlCustomerAgent;
import in.dravivo.uicontrollibrary.components.PinPadCardPinEntryControl;
import in.dravivo.uicontrollibrary.components.PinPadCardReaderControl;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import io.realm.Realm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.R;
import unnamed.NetworkUtils;

/**
 * Base activity which all the transaction activity should extend.
 * Subclasses should use 'setTransactionLayout' to set the content layout.
 * Supported controls placed in that layout are registered in 'onPostCreate'
 * so that activity results are routed to them.
 *
 */

public abstract class TransactionActivity extends EventActivity implements OnFingerPrintFaceAuthResetView {

    /**
     * Set to false when the MPIN screen's result returns in onActivityResult.
     */
    public boolean isMPINEntryDialogLaunched;
    /**
     * Item code the launcher sends as "EXTRA_CLICKED_CHILD_ITEM_CODE". setupTransaction compares
     * it to the remittance codes without regard to case, before it looks at txnCode.
     */
    public String clickedChildITemCode;
    /**
     * Filled by setupTransaction, either from the preferred partner preference or as the
     * upper-cased partner name of the transaction item. It stays null when neither applies, and
     * every result screen launcher passes it on as "PARTNER_ID".
     */
    public String partnerID;
    public Toolbar toolbar;
    public Button actionButton;
    public NestedScrollView nestedScrollView;
    /**
     * The six control maps below are keyed by each control's own id. onActivityResult uses that id
     * as the request code when it routes a result, so any two registered controls must not share
     * an id.
     */
    public HashMap<Integer, DocumentPhotoControl> documentPhotoControlHashMap = new HashMap<>();
    public HashMap<Integer, PinPadCardReaderControl> pinPadCardControlHashMap = new HashMap<>();
    public HashMap<Integer, PinPadCardPinEntryControl> pinPadPinEntryControlHashMap = new HashMap<>();
    public HashMap<Integer, FingerPrintScannerControl> fingerPrintControlHashMap = new HashMap<>();
    public HashMap<Integer, FaceAuthControl> faceAuthControlHashMap = new HashMap<>();
    public HashMap<Integer, FingerPrintScannerControlCustomerAgent> fingerPrintScannerControlCustomerAgentHashMap = new HashMap<>();
    /**
     * Read from the "TXN" intent extra. It may be null, and then setupTransaction does nothing and
     * the batching lookup gives false.
     */
    public String txnCode;
    /**
     * Built once per screen as the network client prefix, an underscore, then the wall-clock
     * milliseconds. For example, prefix "ABC" at 1000 ms gives "ABC_1000".
     */
    public String clientRefNo;
    /**
     * Milliseconds since the epoch, taken in onCreate. Most result screen launchers pass it as
     * "TXN_START_TIME".
     */
    public long transactionStartTime;
    public String transactionValueDate;
    /**
     * Time of the last accepted action button tap on the elapsedRealtime clock. It starts at 0, so
     * the first tap passes.
     */
    public long mLastClickTime = 0;

    /**
     * Transaction codes whose result screen is told the transaction is batched. A code missing
     * from this map counts as false.
     */
    public static HashMap<String, Boolean> txnCodeToRequireBatchingMap = new HashMap<>();

    static {
        txnCodeToRequireBatchingMap.put("RBL_REMITTANCE_C2A", true);
        txnCodeToRequireBatchingMap.put("FINO_REMITTANCE_C2A", true);
        txnCodeToRequireBatchingMap.put("RBL_REMITTANCE_W2A", true);
        txnCodeToRequireBatchingMap.put("AXIS_REMITTANCE_C2A", true);
        txnCodeToRequireBatchingMap.put("YBL_REMITTANCE_C2A", true);
        txnCodeToRequireBatchingMap.put("PAYTM_REMITTANCE_C2A", true);
    }

    /**
     * Last layout given to setTransactionLayout. The value -1 makes that method close the screen.
     */
    @LayoutRes
    private int layoutResId;

    /**
     * Holds the subclass form. onPostCreate scans its direct children for capture controls.
     */
    private RelativeLayout containerLayout;
    private ImageView partnerLogoImageView;
    private ImageView poweredByImage;

    private TextView txnTitleTextView;
    /**
     * Starts true so that onCreate's own setContentView call gets through. onCreate then sets it
     * false, so any later setContentView call throws and forms must go through
     * setTransactionLayout.
     */
    private boolean useSetContentViewFlag = true;
    /**
     * IFSC controls are kept apart from the other control maps, and no other add method checks
     * this map when it looks for duplicate ids.
     */
    private final HashMap<Integer, IfscControl> ifscControlHashMaps = new HashMap<>();

    /**
     * Sets up the shared frame and transaction state. Subclasses call super.onCreate first and
     * then setTransactionLayout, because containerLayout and the action button only exist after
     * this method has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so it comes ahead of any view or transaction setup.
        Utils.checkUserAuthAccess(this);

        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar);
        // Must come before useSetContentViewFlag is cleared, since the overridden setContentView
        // throws once the flag is false.
        setContentView(R.layout.activity_transaction);

        useSetContentViewFlag = false;

        toolbar = (Toolbar) findViewById(R.id.toolbarTxnActivity);
        setSupportActionBar(toolbar);
        // getSupportActionBar gives the toolbar just installed on the line above, so it is not
        // null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        partnerLogoImageView = (ImageView) findViewById(R.id.partner_logo);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        containerLayout = (RelativeLayout) findViewById(R.id.container);
        actionButton = (Button) findViewById(R.id.button);
        txnTitleTextView = (TextView) findViewById(R.id.txn_title);
        poweredByImage = (ImageView) findViewById(R.id.powerd_by_image);
        // Hidden until a subclass calls showPoweredByPartnerImage.
        poweredByImage.setVisibility(View.GONE);

        txnCode = getIntent().getStringExtra("TXN");
        clickedChildITemCode = getIntent().getStringExtra("EXTRA_CLICKED_CHILD_ITEM_CODE");
        // An exception from branding or lookups, such as a badly formed banner color, does not
        // stop onCreate. The screen then keeps the default logo and colors, and partnerID may stay
        // null.
        try {
            setupTransaction(txnCode);
        }catch (Exception e){

        }
        logAppFlyerEvents(txnCode);
        clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();

        transactionStartTime = System.currentTimeMillis();
        // The default time zone and locale apply.
        transactionValueDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(transactionStartTime));

        // Every submit path ends in callToMainActionButton, including the keyboard action set up
        // in setDoneEditText, which calls performClick.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden even when the tap guard below drops the tap.
                ModelsUtils.hideKeyboard(v);
                // ignore repeated taps within 3 seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                // Only accepted taps update the timestamp. With taps at 10000, 12000 and 13500 ms,
                // the second is dropped (2000 < 3000) and the third passes (3500).
                mLastClickTime = SystemClock.elapsedRealtime();
                callToMainActionButton(v);
            }
        });
        // Default label. Subclasses replace it with setActionButtonText after super.onCreate.
        setActionButtonText(R.string.submit);


    }


    public void logAppFlyerEvents(String txnCode) {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("txn_code", txnCode);
    }


    /**
     * Stores the current transaction and its permissions, then picks the partner and branding. The
     * clicked child item code is tested first, then the shape of txnCode. Nothing happens when
     * txnCode is null or empty.
     */
    private void setupTransaction(String txnCode) {
        if(!TextUtils.isEmpty(txnCode)) {
            AppPreferences.getInstance(this).setCurrentTxn(this, txnCode);
            setRequiredPermissions(TxnHelper.getPermissionsForTransaction(txnCode));

            // Cash-to-account remittance takes its partner from the preferred partner preference
            // and sets a fixed title. No logo or banner color is applied.
            if ("DRAVIVO_REMITTANCE_C2A".equalsIgnoreCase(clickedChildITemCode)) {
                TransactionItemEntityDao.getTransactionItemByCode("DRAVIVO_REMITTANCE_C2A");
                partnerID = AppPreferences.getPreferredPartner();
                txnTitleTextView.setText(getString(R.string.cash_to_acc));

            } else if ("DRAVIVO_REMITTANCE_STATUS_ENQUIRY".equalsIgnoreCase(clickedChildITemCode)){
                TransactionItemEntityDao.getTransactionItemByCode("DRAVIVO_REMITTANCE_STATUS_ENQUIRY");
                partnerID = AppPreferences.getPreferredPartner();
            } else {
                // Any code that contains "REMITTANCE_STATUS", such as "X_REMITTANCE_STATUS", uses
                // the preferred partner and skips the lookup of the item entity.
                if(txnCode!=null && txnCode.contains("REMITTANCE_STATUS")){
                    partnerID = AppPreferences.getPreferredPartner();
                }else{
                    // For all other codes, the stored transaction item gives the partner name. Its
                    // group gives the logo and the banner color. With no item, partnerID stays
                    // null and the default frame stays as it is.
                    TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCode(txnCode);
                    if (transactionItemEntity != null) {
                        partnerID = transactionItemEntity.getPartnerName().toUpperCase();
                        Realm realm = Realm.getDefaultInstance();
                        // The item stores its group id in a form that Long.valueOf can parse. The
                        // group record is looked up by that id.
                        TransactionGroupEntity transactionGroupEntity = realm.where(TransactionGroupEntity.class)
                                .equalTo("id", Long.valueOf(transactionItemEntity.getGroupEntity())).findFirst();

                        if (transactionGroupEntity != null) {
                            // The group's logo path is added to the end of the configured domain
                            // URL, and Picasso loads the result into the logo view.
                            Picasso.with(this).load(AppPreferences.getInstance(this).getDomainUrl(this) + transactionGroupEntity.getLogoUrl()).into(partnerLogoImageView);

                            // Color.parseColor accepts forms such as "#RRGGBB" and throws
                            // IllegalArgumentException for anything else. The try block in
                            // onCreate catches that exception.
                            final int color = Color.parseColor(transactionGroupEntity.getBannerColorCode());
                            getSupportActionBar()
                                    .setBackgroundDrawable(new ColorDrawable(color));
                            // Setting the status bar color needs API 21 and also needs the window
                            // to draw the system bar backgrounds.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                final Window window = this.getWindow();
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                window.setStatusBarColor(color);
                            }
                        }
                        // Reached only when the item exists, after branding is finished.
                        realm.close();
                    }
                }

            }
        }
    }

    /**
     * The submit action of each subclass. It runs only after the 3-second tap guard in onCreate
     * lets the tap through.
     */
    public abstract void callToMainActionButton (View view);

    /**
     * Sets the minimum and maximum on the given amount field when master data has both limits. The
     * id must point to the library EditText, or the cast fails.
     */
    public void setMinMaxAmountValidation(@IdRes int editTextResId){
        Pair<Double, Double> minMaxAmount = getMinMaxAmount();
        if (minMaxAmount == null || minMaxAmount.first == -1 || minMaxAmount.second == -1) {
            return;
        }
        ((EditText)findViewById(editTextResId)).setMinAmount(minMaxAmount.first);
        ((EditText)findViewById(editTextResId)).setMaxAmount(minMaxAmount.second);
    }

    /**
     * Master data uses -1 on either side to mean there is no limit, and then this method returns
     * null. For example, (100.0, -1.0) gives null and (100.0, 5000.0) is returned as it is.
     */
    public Pair<Double, Double> getMinMaxAmount(){
        Pair<Double, Double> minMaxAmount = MasterDataDao.getMinMaxAmountForTxnCode(txnCode);
        if (minMaxAmount == null || minMaxAmount.first == -1 || minMaxAmount.second == -1) {
            return null;
        }
        return minMaxAmount;
    }

    /**
     * Turns the bus event status into a (code, message) pair for subclasses. Only status 2 reads
     * the server's code and message from the JSON body. Other statuses map to fixed codes: 1 gives
     * (0, ""), 6 gives (1, "") and 7 gives (3, ""). Statuses 3 and 4 give -1 with the event's own
     * message, and any unknown status gives -1 with a generic message.
     */
    public Pair<Integer, String> checkResponseStatus(ApiResponseEvent event){
        switch (event.getStatus()) {
            case 1:
                return new Pair<>(0, "");
            case 2:
                String json = event.getResponseBody();
                // The whole body is parsed as a GenericResponse, and only its status part is used.
                GenericResponse genericResponse = new Gson().fromJson(json, GenericResponse.class);
                ResponseStatus responseStatus = genericResponse.getResponseStatus();
                return new Pair<>(responseStatus.getCode(), responseStatus.getMessage());
            case 3:
                return new Pair<>(-1, event.getMessage());
            case 4:
                return new Pair<>(-1, event.getMessage());
            case 5:
                return new Pair<>(5, "");
            case 6:
                return new Pair<>(1, "");
            case 7:
                return new Pair<>(3, "");
            default:
                return new Pair<>(-1, "No info available.");
        }
    }

    /**
     * The card reader must have a control id other than -1. Here that id is checked only against
     * the document, card reader and PIN entry maps.
     */
    public void addCardReaderControl(@IdRes int controlResId) {
        PinPadCardReaderControl pinPadCardReaderControl = ((PinPadCardReaderControl) findViewById(controlResId));
        if (pinPadCardReaderControl == null || pinPadCardReaderControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your card reader controls. Add following line to your view in the your layout.xml => app:ppc_control_id=\"100\"");
        }
        int controlId = pinPadCardReaderControl.getControlId();
        if (documentPhotoControlHashMap.containsKey(controlId) || pinPadCardControlHashMap.containsKey(controlId) || pinPadPinEntryControlHashMap.containsKey(controlId)) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. Please use a different one.");
        }

        pinPadCardControlHashMap.put(controlId, pinPadCardReaderControl);
    }

    /**
     * A fingerprint control's id is checked against five maps: document, card reader, PIN entry,
     * fingerprint and customer-agent fingerprint. The face authentication and IFSC maps are not
     * checked.
     */
    public void addFingerPrintControl(@IdRes int controlResId) {
        FingerPrintScannerControl fingerPrintScannerControl = ((FingerPrintScannerControl) findViewById(controlResId));
        if (fingerPrintScannerControl == null || fingerPrintScannerControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your pin entry controls. Add following line to your view in the your layout.xml =>app:ppc_control_id=\"100\"");
        }
        int controlId = fingerPrintScannerControl.getControlId();
        if (documentPhotoControlHashMap.containsKey(controlId) ||
                pinPadCardControlHashMap.containsKey(controlId) ||
                pinPadPinEntryControlHashMap.containsKey(controlId) ||
                fingerPrintControlHashMap.containsKey(controlId) ||
                fingerPrintScannerControlCustomerAgentHashMap.containsKey(controlId)) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. Please use a different one.");
        }
        fingerPrintControlHashMap.put(controlId, fingerPrintScannerControl);
    }

    /**
     * Same id rules as addFingerPrintControl, but the control is stored in the customer-agent
     * fingerprint map.
     */
    public void addFingerPrintCustomerAgentControl(@IdRes int controlResId) {
        FingerPrintScannerControlCustomerAgent fingerPrintScannerControlCustomerAgent = ((FingerPrintScannerControlCustomerAgent) findViewById(controlResId));
        if (fingerPrintScannerControlCustomerAgent == null || fingerPrintScannerControlCustomerAgent.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your fingerPrintCustomerAgent Controls.");
        }
        int controlId = fingerPrintScannerControlCustomerAgent.getControlId();
        if (documentPhotoControlHashMap.containsKey(controlId) ||
                pinPadCardControlHashMap.containsKey(controlId) ||
                pinPadPinEntryControlHashMap.containsKey(controlId) ||
                fingerPrintControlHashMap.containsKey(controlId) ||
                fingerPrintScannerControlCustomerAgentHashMap.containsKey(controlId)) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. Please use a different one.");
        }
        fingerPrintScannerControlCustomerAgentHashMap.put(controlId, fingerPrintScannerControlCustomerAgent);
    }

    /**
     * Checks the same five maps as the fingerprint controls. The face authentication map itself is
     * not among them.
     */
    public void addFaceAuthControl(@IdRes int controlResId) {
        FaceAuthControl faceAuthControl = ((FaceAuthControl) findViewById(controlResId));
        if (faceAuthControl == null || faceAuthControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your pin entry controls. Add following line to your view in the your layout.xml =>app:ppc_control_id=\"100\"");
        }
        int controlId = faceAuthControl.getControlId();
        if (documentPhotoControlHashMap.containsKey(controlId) ||
                pinPadCardControlHashMap.containsKey(controlId) ||
                pinPadPinEntryControlHashMap.containsKey(controlId) ||
                fingerPrintControlHashMap.containsKey(controlId) ||
                fingerPrintScannerControlCustomerAgentHashMap.containsKey(controlId)) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. Please use a different one.");
        }
        faceAuthControlHashMap.put(controlId, faceAuthControl);
    }

    /**
     * Same id checks as addCardReaderControl: document, card reader and PIN entry maps.
     */
    public void addPinEntryControl(@IdRes int controlResId) {
        PinPadCardPinEntryControl pinPadCardPinEntryControl = ((PinPadCardPinEntryControl) findViewById(controlResId));
        if (pinPadCardPinEntryControl == null || pinPadCardPinEntryControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your pin entry controls. Add following line to your view in the your layout.xml =>app:ppc_control_id=\"100\"");
        }
        int controlId = pinPadCardPinEntryControl.getControlId();
        if (documentPhotoControlHashMap.containsKey(controlId) || pinPadCardControlHashMap.containsKey(controlId) || pinPadPinEntryControlHashMap.containsKey(controlId)) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. Please use a different one.");
        }
        pinPadPinEntryControlHashMap.put(controlId, pinPadCardPinEntryControl);
    }

    /**
     * Document photo controls must have an id other than -1 that is not yet used by another
     * document control.
     */
    public void addDocumentControl(@IdRes int documentPhotoControlResId) {
        DocumentPhotoControl documentPhotoControl = ((DocumentPhotoControl) findViewById(documentPhotoControlResId));
        if (documentPhotoControl == null || documentPhotoControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your document photo controls. Add following line to your view in the your layout.xml => app:dpc_control_id=\"1000\"");
        }
        if (documentPhotoControlHashMap.containsKey(documentPhotoControl.getControlId())) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. Please use a different one.");
        }
        // Any id of 400 or more is rejected, so document control ids stay below 400. For example,
        // 399 passes and 400 throws.
        if (documentPhotoControl.getControlId() >= 400) {
            throw new UnsupportedOperationException("Please use control id greater that 400 for documentPhotoControl");
        }
        documentPhotoControlHashMap.put(documentPhotoControl.getControlId(), documentPhotoControl);
    }

    /**
     * IFSC controls use the range the document check leaves out: ids must be 400 or more (399
     * throws) and unique among IFSC controls. Their results go to handleSearchResult.
     */
    public void addIFSCControl(@IdRes int ifscControlId) {
        IfscControl ifscControl = (IfscControl) findViewById(ifscControlId);
        if (ifscControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your ifsc photo controls. Add following line to your view in the your layout.xml => app:dpc_control_id=\"1000\"");
        }
        if (ifscControlHashMaps.containsKey(ifscControl.getControlId())) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. Please use a different one.");
        }
        if (ifscControl.getControlId() < 400) {
            throw new UnsupportedOperationException("Please use control id greater that 400 for ifscControl");
        }
        ifscControlHashMaps.put(ifscControl.getControlId(), ifscControl);
    }

    public void setActionButtonVisible() {
        actionButton.setVisibility(View.VISIBLE);
    }

    public Button getActionButton() {
        return actionButton;
    }

    public void setActionButtonInvisible() {
        actionButton.setVisibility(View.GONE);
    }

    public void setActionButtonText(@StringRes int labelResId) {
        actionButton.setText(labelResId);
    }

    public void setActionButtonText(String labelText) {
        actionButton.setText(labelText);
    }

    /**
     * Inflates the subclass form into the container without attaching it at inflate time, then
     * adds it. Call it after super.onCreate and before onPostCreate, which scans the added form.
     * Passing -1 shows a toast and finishes the screen.
     */
    public void setTransactionLayout(@LayoutRes int layoutResourceId) {
        this.layoutResId = layoutResourceId;

        if (layoutResId != -1) {
            containerLayout.addView(getLayoutInflater().inflate(layoutResId, containerLayout, false));
        } else {
            Toast.makeText(this, "Incorrect Layout Res File Id", Toast.LENGTH_SHORT).show();
            finish();
        }
    }



    /**
     * A String argument selects this overload. The text goes to the frame's title view rather than
     * the window title.
     */
    public void setTitle(String title) {
        txnTitleTextView.setText(title);
    }

    /**
     * Overrides the resource-id form so that existing setTitle calls also land in the frame's
     * title view.
     */
    @Override
    public void setTitle(@StringRes int titleResId) {
        txnTitleTextView.setText(titleResId);
    }

    public void setActivityTitle(String title) {
        txnTitleTextView.setText(title);
    }

    /**
     * The flag stays true only through onCreate's own call. A subclass calling this after that
     * gets an exception and must use setTransactionLayout.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (!useSetContentViewFlag) {
            throw new UnsupportedOperationException("Please use the setTransactionLayout method");
        }
        super.setContentView(layoutResID);
    }

    /**
     * Runs after the subclass onCreate, so the form is already in the container. Only direct
     * ViewGroup children of the container are scanned. A ScrollView child throws because the frame
     * already scrolls. The no-argument onPostCreate hook is called after registration.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View v = containerLayout.getChildAt(i);
            if (!(v instanceof ViewGroup)) {
                continue;
            }
            if (v instanceof ScrollView) {
                throw new UnsupportedOperationException("Don't use your own scroll view. this class already has one.");
            }
            subscribeForOnActivityResult((ViewGroup) v);
        }

        onPostCreate();
    }

    /**
     * Registers capture controls that are direct children of the given group. Deeper views are not
     * looked at. The first matching type decides which add method runs, and the add methods throw
     * on a missing or duplicate id.
     */
    public void subscribeForOnActivityResult(ViewGroup viewGroup) {
        // These preference flags are set to false for each group scanned, so every transaction
        // screen starts with them cleared.
        AppPreferences.getInstance(this).setWadh(this, false);

        AppPreferences.getInstance(this).setYblKyc(this, false);
        AppPreferences.getInstance(this).setFingpayKyc(this, false);
        AppPreferences.getInstance(this).setEzypayKyc(this, false);

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);

            if (v instanceof DocumentPhotoControl) {
                addDocumentControl(v.getId());
                continue;
            }

            if (v instanceof PinPadCardReaderControl) {
                addCardReaderControl(v.getId());
                continue;
            }

            if (v instanceof PinPadCardPinEntryControl) {
                addPinEntryControl(v.getId());
                continue;
            }

            if (v instanceof FingerPrintScannerControl) {
                addFingerPrintControl(v.getId());
                continue;
            }

            if (v instanceof FaceAuthControl) {
                addFaceAuthControl(v.getId());
                continue;
            }

            if (v instanceof IfscControl) {
                addIFSCControl(v.getId());
                continue;
            }

            if (v instanceof FingerPrintScannerControlCustomerAgent) {
                addFingerPrintCustomerAgentControl(v.getId());
                continue;
            }
        }
    }

    /**
     * The scroll view wrapping the container. Subclasses use it to scroll to fields.
     */
    public NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    public RelativeLayout getContainerLayout() {
        return containerLayout;
    }

    public void showPartnerLogo(int resId) {
        partnerLogoImageView.setVisibility(View.VISIBLE);
        partnerLogoImageView.setImageResource(resId);
    }

    /**
     * Takes a View visibility constant, such as View.GONE or View.INVISIBLE. showPartnerLogo makes
     * the logo visible again.
     */
    public void hidePartnerLogo(int visibility) {
        partnerLogoImageView.setVisibility(visibility);
    }

    /**
     * Makes the image visible and sets its image. hidePoweredByPartnerImage sets it back to GONE.
     */
    public void showPoweredByPartnerImage(int resId) {
        poweredByImage.setVisibility(View.VISIBLE);
        poweredByImage.setImageResource(resId);
    }

    public void hidePoweredByPartnerImage() {
        poweredByImage.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The bus delivers ApiResponseEvent to this method on the main thread. Subclasses override it
     * to handle responses; an answer that reaches this screen is marked handled, so the result
     * screen it opens later does not take it for the answer of its own call.
     */
    public void onEventMainThread(ApiResponseEvent responseEvent) throws IOException {
        responseEvent.consume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The MPIN result clears the MPIN dialog flag before any routing, whichever branch
        // handles the result below.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            isMPINEntryDialogLaunched = false;
        }
        // Routing stops at the first map that holds the request code, in the order document, card
        // reader, PIN entry, fingerprint, customer-agent fingerprint, face auth, IFSC. Results
        // with codes not held by any control fall through to the result screen checks.
        if (documentPhotoControlHashMap.containsKey(requestCode)) {
            documentPhotoControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else if (pinPadCardControlHashMap.containsKey(requestCode)) {
            pinPadCardControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else if (pinPadPinEntryControlHashMap.containsKey(requestCode)) {
            pinPadPinEntryControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else if (fingerPrintControlHashMap.containsKey(requestCode)) {
            fingerPrintControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else if (fingerPrintScannerControlCustomerAgentHashMap.containsKey(requestCode)) {
            fingerPrintScannerControlCustomerAgentHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else if (faceAuthControlHashMap.containsKey(requestCode)) {
            faceAuthControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else if (ifscControlHashMaps.containsKey(requestCode)) {
            ifscControlHashMaps.get(requestCode).handleSearchResult(requestCode, resultCode, data);
        } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN && resultCode == TransactionResultActivity.RESULT_RETRY_TXN) {
            boolean isTimeOut = false;
            String stanVal = null;
            if (data.hasExtra("IS_TIME_OUT")) {
                isTimeOut = data.getBooleanExtra("IS_TIME_OUT", false);
                stanVal = data.getStringExtra("STAN_VALUE");
            }
            retry(isTimeOut, stanVal);
        } else if (resultCode == TransactionResultActivity.RESULT_PROCESSING_IN_BACKGROUND) {
            setResult(TransactionResultActivity.RESULT_PROCESSING_IN_BACKGROUND);
            finish();
        }
    }

    /**
     * Called when the result screen returns TransactionResultActivity.RESULT_RETRY_TXN. stan is
     * null when no timeout extras were sent.
     */
    public abstract void retry(boolean isTimeOut, String stan);

    /**
     * The fingerprint controls of the layout report here whether a fingerprint capture is on;
     * screens that also offer face authentication override it.
     */
    @Override
    public void isFingerPrintEnable(boolean isFingerPrintEnabled) {
    }

    /**
     * The toolbar up arrow goes through the same confirmation as the back key. The event is still
     * passed to super afterward.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back never closes the screen directly. The screen closes only when the user confirms in the
     * cancel dialog; the cancel button has no listener and just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener positiveButtonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TransactionActivity.this.finish();
            }
        };

        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes, positiveButtonClickListener,
                android.R.string.cancel, null);
    }

    /**
     * Does nothing when the id is not found in the current layout.
     */
    public void setFocusEditText(@IdRes int resId) {
        EditText editText = (EditText) findViewById(resId);
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /**
     * Lets the keyboard's submit action trigger the action button. The id must belong to a library
     * EditText in the layout, or this throws IllegalArgumentException.
     */
    public void setDoneEditText(@IdRes int resId) {
        if (findViewById(resId) == null || !(findViewById(resId) instanceof EditText)) {
            throw new IllegalArgumentException("Make sure the resource id you are passing is of an edit text and is defined in your layout xml");
        }
        ((EditText) findViewById(resId)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An unspecified action, as a hardware Enter key sends, or the keyboard's Done
                // submits through performClick. The 3-second tap guard therefore still applies.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                    actionButton.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The button is disabled and turned gray. submitButtonEnabled turns it back to the primary
     * color.
     */
    public void submitButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    public void submitButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));

    }


    /**
     * Uses request code AppConstants.REQUEST_START_A_NEW_TXN so the outcome returns to
     * onActivityResult. Printing is always turned off for this screen.
     */
    public void showSuccess(String message) {
        Intent transactionResultActivityIntent = new Intent(this, TransactionResultActivity.class);
        transactionResultActivityIntent.putExtra("TXN", txnCode);
        transactionResultActivityIntent.putExtra("STATUS", "SUCCESS");
        transactionResultActivityIntent.putExtra("MESSAGE", message);
        transactionResultActivityIntent.putExtra("PARTNER_ID", partnerID);
        transactionResultActivityIntent.putExtra("IS_PRINT_ALLOWED", false);
        startActivityForResult(transactionResultActivityIntent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Opens the result screen with "FAIL" and the text under "ERROR_MESSAGE". Unlike the other
     * launchers, showSuccess and this method do not hide progress, unregister from the event bus
     * or send the start time. This one does not set the print flag.
     */
    public void showFailure(String message) {
        Intent transactionResultActivityIntent = new Intent(this, TransactionResultActivity.class);
        transactionResultActivityIntent.putExtra("TXN", txnCode);
        transactionResultActivityIntent.putExtra("STATUS", "FAIL");
        transactionResultActivityIntent.putExtra("ERROR_MESSAGE", message);
        transactionResultActivityIntent.putExtra("PARTNER_ID", partnerID);
        startActivityForResult(transactionResultActivityIntent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Convenience overloads: the two-argument form allows printing and sends the given status
     * value, the single-URL form sends "" and the boolean form sends null. All of them call the
     * five-argument launcher with no extra data map.
     */
    public void openTransactionResultActivity(String requestUrl, String transactionStatusValue) {
            openTransactionResultActivity(requestUrl, true, transactionStatusValue, null, null);
    }

    public void openTransactionResultActivity(String requestUrl) {
        openTransactionResultActivity(requestUrl, true, "", null, null);
    }

    public void openTransactionResultActivity(String requestUrl, boolean isPrintAllowed) {
        openTransactionResultActivity(requestUrl, isPrintAllowed, null, null, null);
    }

    public void openTransactionResultActivityWithSuccessPairs(String requestUrl, boolean isPrintAllowed, LinkedHashMap<String,String> successPairs) {
        openTransactionResultActivity(requestUrl, isPrintAllowed, null, successPairs, null);
    }

    public void openTransactionResultActivity (String requestUrl, boolean isPrintAllowed, String transactionStatusValue, LinkedHashMap<String,String> successPairs) {
        openTransactionResultActivity(requestUrl, isPrintAllowed, transactionStatusValue, successPairs, null);
    }

    /**
     * General result screen launcher. It hides progress and unregisters from the event bus, so
     * responses that arrive later no longer reach this screen while the result screen is open. The
     * screen's outcome returns to onActivityResult under REQUEST_START_A_NEW_TXN.
     */
    public void openTransactionResultActivity (String requestUrl, boolean isPrintAllowed, String transactionStatusValue, LinkedHashMap<String,String> successPairs, HashMap<String,String> extraDataSuccessHashMap) {
        hideProgress();

        EventBus.getDefault().unregister(this);
        Intent transactionResultActivityIntent = new Intent(this, TransactionResultActivity.class);
        transactionResultActivityIntent.putExtra("TXN", txnCode);
        transactionResultActivityIntent.putExtra("TXN_START_TIME", transactionStartTime);
        transactionResultActivityIntent.putExtra("REQUEST_URL", requestUrl);
        transactionResultActivityIntent.putExtra("IS_PRINT_ALLOWED", isPrintAllowed);
        // Gives true only for the codes listed in txnCodeToRequireBatchingMap. Any other code,
        // including null, gives false.
        transactionResultActivityIntent.putExtra("IS_BATCH_TXN", txnCodeToRequireBatchingMap.containsKey(txnCode) ? txnCodeToRequireBatchingMap.get(txnCode) : false);
        transactionResultActivityIntent.putExtra("TXN_STAN", transactionStatusValue);
        transactionResultActivityIntent.putExtra("PARTNER_ID", partnerID);
        Gson gsonSuccessScreen = new Gson();
        // Success pairs are sent as a JSON string, so their order from the LinkedHashMap is kept.
        // Gson writes a null map as the text "null".
        transactionResultActivityIntent.putExtra("success_screen_hash_data", gsonSuccessScreen.toJson(successPairs));
        // The extra map is sent as a Serializable extra and may be null.
        transactionResultActivityIntent.putExtra("extra_hash_data_success_screen", extraDataSuccessHashMap);

        startActivityForResult(transactionResultActivityIntent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Allows printing and sends no success pairs. The extra data map goes under
     * "extra_hash_data_success_screen".
     */
    public void openTransactionResultActivityForExtraData (String requestUrl, String transactionStatusValue, String eventNameValue, HashMap<String, Object> apiResponseValue, Boolean shouldPushCleverTapEvent, HashMap <String, String> extraDataHashMap) {
        sendDataToTransactionResultActivityUsingHashMap(requestUrl, true, transactionStatusValue, eventNameValue, apiResponseValue, shouldPushCleverTapEvent, null, extraDataHashMap);

    }

    /**
     * Forwards to the launcher that also sends the flag for the result screen's
     * process-in-background button.
     */
    public void openTransactionResultActivityForClevertapDataWithCustomizations (String requestUrl, String transactionStatusValue, String eventNameValue, HashMap<String, Object> apiResponseValue, Boolean shouldPushCleverTapEvent, Boolean shouldLogEventInBackground) {
        sendDataToTransactionResultActivityUsingHashMapWithProcessInBgCustomization(requestUrl, true, transactionStatusValue, eventNameValue, apiResponseValue, shouldPushCleverTapEvent, shouldLogEventInBackground);
    }

    /**
     * Same as openTransactionResultActivityForExtraData, but with no extra data map.
     */
    public void openTransactionResultActivityForClevertapData (String requestUrl, String transactionStatusValue, String eventNameValue, HashMap<String, Object> apiResponseValue, Boolean shouldPushCleverTapEvent) {
        sendDataToTransactionResultActivityUsingHashMap(requestUrl, true, transactionStatusValue, eventNameValue, apiResponseValue, shouldPushCleverTapEvent, null, null);
    }

    /**
     * Its boolean isTxnRequired is sent as the print flag. It sends no event name or data maps,
     * only the process-in-background button flag.
     */
    public void openTransactionResultActivityWithProcessInBackgroundCustomization (String requestUrl, boolean isTxnRequired, String transactionStatusValue, boolean shouldLogEventInBackground) {
        hideProgress();

        EventBus.getDefault().unregister(this);
        Intent transactionResultActivityIntent = new Intent(this, TransactionResultActivity.class);
        transactionResultActivityIntent.putExtra("TXN", txnCode);
        transactionResultActivityIntent.putExtra("TXN_START_TIME", transactionStartTime);
        transactionResultActivityIntent.putExtra("REQUEST_URL", requestUrl);
        transactionResultActivityIntent.putExtra("IS_PRINT_ALLOWED", isTxnRequired);
        transactionResultActivityIntent.putExtra("IS_BATCH_TXN", txnCodeToRequireBatchingMap.containsKey(txnCode) ? txnCodeToRequireBatchingMap.get(txnCode) : false);
        transactionResultActivityIntent.putExtra("TXN_STAN", transactionStatusValue);
        transactionResultActivityIntent.putExtra("PARTNER_ID", partnerID);
        transactionResultActivityIntent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", shouldLogEventInBackground);

        startActivityForResult(transactionResultActivityIntent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Allows printing and sends no extra data map. The named transaction details go to the result
     * screen under their own keys.
     */
    public void openTransactionResultActivityWithClevertapData(String requestUrl, String transactionStatusValue, String eventName, String transactionType, String walletType, String bankName) {
        openTransactionResultActivityWithClevertapData(requestUrl, true, transactionStatusValue, eventName, transactionType, walletType, bankName, null);
    }

    /**
     * Same as the overload above, but also passes the extra success data map.
     */
    public void openTransactionResultActivityWithClevertapDataExtraSuccess(String requestUrl, String transactionStatusValue, String eventName, String transactionType, String walletType, String bankName, HashMap<String, String> extraDataSuccessHashMap) {
        openTransactionResultActivityWithClevertapData(requestUrl, true, transactionStatusValue, eventName, transactionType, walletType, bankName, extraDataSuccessHashMap);
    }

    /**
     * Sends the event name, transaction type, wallet type and bank name as separate string extras.
     * Unlike the map-based launchers, it sends no success pairs or response data map.
     */
    public void openTransactionResultActivityWithClevertapData (String requestUrl, boolean isPrintAllowed, String transactionStatusValue, String eventName, String transactionType, String walletType, String bankName, HashMap<String, String> extraDataSuccessHashMap) {
        hideProgress();

        EventBus.getDefault().unregister(this);
        Intent transactionResultActivityIntent = new Intent(this, TransactionResultActivity.class);
        transactionResultActivityIntent.putExtra("TXN", txnCode);
        transactionResultActivityIntent.putExtra("TXN_START_TIME", transactionStartTime);
        transactionResultActivityIntent.putExtra("REQUEST_URL", requestUrl);
        transactionResultActivityIntent.putExtra("IS_PRINT_ALLOWED", isPrintAllowed);
        transactionResultActivityIntent.putExtra("IS_BATCH_TXN", txnCodeToRequireBatchingMap.containsKey(txnCode) ? txnCodeToRequireBatchingMap.get(txnCode) : false);
        transactionResultActivityIntent.putExtra("TXN_STAN", transactionStatusValue);
        transactionResultActivityIntent.putExtra("event_name", eventName);
        transactionResultActivityIntent.putExtra("TRANSACTIONTYPE", transactionType);
        transactionResultActivityIntent.putExtra("WALLET_TYPE", walletType);
        transactionResultActivityIntent.putExtra("BANK_NAME", bankName);
        transactionResultActivityIntent.putExtra("PARTNER_ID", partnerID);
        transactionResultActivityIntent.putExtra("extra_hash_data_success_screen", extraDataSuccessHashMap);


        startActivityForResult(transactionResultActivityIntent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Allows printing and passes the ordered success pairs. No extra data map is sent.
     */
    public void openTransactionResultActivityForClevertapDataWithSuccessPairs(String requestUrl, String transactionStatusValue, String eventName, HashMap<String, Object> apiResponseValue, Boolean shouldPushCleverTapEvent, LinkedHashMap<String,String> successScreenHashMap) {
        sendDataToTransactionResultActivityUsingHashMap(requestUrl, true, transactionStatusValue, eventName, apiResponseValue, shouldPushCleverTapEvent, successScreenHashMap, null);
    }

    /**
     * Most complete launcher. Along with the common fields it sends the response value map under
     * "hash_data", the event logging flag, the JSON-encoded success pairs and the extra data map.
     */
    public void sendDataToTransactionResultActivityUsingHashMap(String requestUrl, Boolean isTxnRequired, String transactionStatusValue, String eventName, HashMap<String, Object> apiResponseValue, Boolean shouldPushCleverTapEvent, LinkedHashMap<String,String> successScreenHashMap, HashMap<String,String> extraDataSuccessHashMap) {
        hideProgress();

        EventBus.getDefault().unregister(this);
        Intent transactionResultActivityIntent = new Intent(this, TransactionResultActivity.class);
        transactionResultActivityIntent.putExtra("TXN", txnCode);
        transactionResultActivityIntent.putExtra("TXN_START_TIME", transactionStartTime);
        transactionResultActivityIntent.putExtra("REQUEST_URL", requestUrl);
        transactionResultActivityIntent.putExtra("IS_PRINT_ALLOWED", isTxnRequired);
        transactionResultActivityIntent.putExtra("event_name", eventName);
        transactionResultActivityIntent.putExtra("IS_BATCH_TXN", txnCodeToRequireBatchingMap.containsKey(txnCode) ? txnCodeToRequireBatchingMap.get(txnCode) : false);
        transactionResultActivityIntent.putExtra("TXN_STAN", transactionStatusValue);
        transactionResultActivityIntent.putExtra("PARTNER_ID", partnerID);
        transactionResultActivityIntent.putExtra("hash_data", apiResponseValue);
        transactionResultActivityIntent.putExtra("should_log_clever_tap_event", shouldPushCleverTapEvent);
        Gson gsonSuccessScreen = new Gson();
        transactionResultActivityIntent.putExtra("success_screen_hash_data", gsonSuccessScreen.toJson(successScreenHashMap));
        transactionResultActivityIntent.putExtra("extra_hash_data_success_screen", extraDataSuccessHashMap);

        startActivityForResult(transactionResultActivityIntent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Like sendDataToTransactionResultActivityUsingHashMap, but it sends the process-in-background
     * button flag instead of the success pairs and the extra data map.
     */
    public void sendDataToTransactionResultActivityUsingHashMapWithProcessInBgCustomization(String requestUrl, Boolean isTxnRequired, String transactionStatusValue, String eventName, HashMap<String, Object> apiResponseValue, Boolean shouldPushCleverTapEvent, Boolean shouldLogEventInBackground) {
        hideProgress();

        EventBus.getDefault().unregister(this);
        Intent transactionResultActivityIntent = new Intent(this, TransactionResultActivity.class);
        transactionResultActivityIntent.putExtra("TXN", txnCode);
        transactionResultActivityIntent.putExtra("TXN_START_TIME", transactionStartTime);
        transactionResultActivityIntent.putExtra("REQUEST_URL", requestUrl);
        transactionResultActivityIntent.putExtra("IS_PRINT_ALLOWED", isTxnRequired);
        transactionResultActivityIntent.putExtra("IS_BATCH_TXN", txnCodeToRequireBatchingMap.containsKey(txnCode) ? txnCodeToRequireBatchingMap.get(txnCode) : false);
        transactionResultActivityIntent.putExtra("TXN_STAN", transactionStatusValue);
        transactionResultActivityIntent.putExtra("PARTNER_ID", partnerID);
        transactionResultActivityIntent.putExtra("hash_data", apiResponseValue);
        transactionResultActivityIntent.putExtra("should_log_clever_tap_event", shouldPushCleverTapEvent);
        transactionResultActivityIntent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", shouldLogEventInBackground);
        transactionResultActivityIntent.putExtra("event_name", eventName);

        startActivityForResult(transactionResultActivityIntent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

}
