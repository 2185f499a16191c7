/*
 * Base activity for transaction screens. It builds a common frame (toolbar, title, partner logo,
 * an empty container and one main action button) and reads the transaction code from the launching
 * intent. It styles the frame from stored transaction and group records, and leaves the per-screen
 * form and behaviour to subclasses. Subclasses add their form with setTransactionLayout and
 * implement callToMainActionButton and retry. After creation it registers the form's photo, card,
 * PIN, fingerprint and IFSC controls by control id, so onActivityResult can route each result by
 * request code. It hands off to TransactionResultActivity under
 * AppConstants.REQUEST_START_A_NEW_TXN and, from that screen's result code, finishes, retries or
 * passes the background-processing result up to its own caller.
 */
package in.dravivo.sob.ui.activities.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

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
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControlCustomerAgent;
import in.dravivo.uicontrollibrary.components.PinPadCardPinEntryControl;
import in.dravivo.uicontrollibrary.components.PinPadCardReaderControl;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.R;

/**
 * Abstract class implementing the {@link EventActivity} which provides default view and functionality.
 */
public abstract class TransactionActivityWithoutNestedScrollView extends EventActivity {

    /**
     * Set as the support action bar in onCreate, so getSupportActionBar() is non-null from then
     * on, including inside setupTransaction.
     */
    public Toolbar toolbar;
    private TextView txnTitleTextView;
    /**
     * Read from the "TXN" intent extra in onCreate; it keys the batching lookup, the min/max
     * amount lookup and the "TXN" extra sent to the result screen.
     */
    public String txnCode;
    /**
     * Filled in by setupTransaction, either from the preferred partner or from the upper-cased
     * partner name of the transaction record; it stays null when the code is empty or no record is
     * found.
     */
    public String partnerID;
    /**
     * Read from the "EXTRA_CLICKED_CHILD_ITEM_CODE" extra before setupTransaction runs, because
     * two of that method's branches test it ahead of txnCode.
     */
    public String clickedChildITemCode;
    /**
     * Formatted start time of the transaction.
     */
    public String transactionValueDate;
    private ImageView partnerLogoImageView;
    private ImageView poweredByImage;
    private RelativeLayout containerLayout;
    /**
     * The click listener installed in onCreate drops clicks within 3000 ms of the last accepted
     * one before calling callToMainActionButton.
     */
    public Button actionButton;
    /**
     * Only recorded by setTransactionLayout; -1 there is treated as invalid and closes the screen.
     */
    @LayoutRes
    private int layoutResId;
    /**
     * Cleared when the MPIN screen's result arrives.
     */
    public boolean isMPINEntryDialogLaunched;

    /**
     * This is the time to set as the start time of the transaction
     */
    public long transactionStartTime;
    /**
     * This is the unique client reference number.
     */
    public String clientRefNo;
    /**
     * Time of the last accepted click on the action button, used to ignore fast repeated clicks
     */
    public long mLastClickTime = 0;
    /**
     * Used to keep track of all the document photo controls to hook up their onActivityResult
     */
    public HashMap<Integer, DocumentPhotoControl> documentPhotoControlHashMap = new HashMap<>();

    /**
     * Used to keep track of all the pin pad card reader controls to hook up their onActivityResult
     */
    public HashMap<Integer, PinPadCardReaderControl> pinPadCardControlHashMap = new HashMap<>();


    /**
     * Used to keep track of all the pin entry controls to hook up their onActivityResult
     */
    public HashMap<Integer, PinPadCardPinEntryControl> pinPadPinEntryControlHashMap = new HashMap<>();

    /**
     * Used to keep track of all the finger print controls to hook up their onActivityResult
     */
    public HashMap<Integer, FingerPrintScannerControl> fingerPrintControlHashMap = new HashMap<>();

    /**
     * Used to keep track of customer-agent fingerprint controls to hook up their onActivityResult;
     * their ids share the request-code space with the other control maps.
     */
    public HashMap<Integer, FingerPrintScannerControlCustomerAgent> fingerPrintScannerControlCustomerAgentHashMap =
            new HashMap<>();


    /**
     * Flag to indicate whether the user is using the default setContentView to set the content view
     */
    private boolean useSetContentViewFlag = true;

    /**
     * IFSC controls registered by control id; unlike the other maps, their results go to
     * handleSearchResult, and their ids must be 400 or higher.
     */
    private final HashMap<Integer, IfscControl> ifscControlHashMaps = new HashMap<>();

    /**
     * List of all the transactions which require batching.
     */
    static public HashMap<String, Boolean> txnCodeToRequireBatchingMap = new HashMap<String, Boolean>();

    static {
        // Every listed code maps to true; a code that is absent is sent as IS_BATCH_TXN false by
        // the methods that open the result screen.
        Boolean yes = true;
        // Remittance
        txnCodeToRequireBatchingMap.put("RBL_REMITTANCE_C2A", yes);
        txnCodeToRequireBatchingMap.put("FINO_REMITTANCE_C2A", yes);
        txnCodeToRequireBatchingMap.put("RBL_REMITTANCE_W2A", yes);
        txnCodeToRequireBatchingMap.put("AXIS_REMITTANCE_C2A", yes);
        txnCodeToRequireBatchingMap.put("YBL_REMITTANCE_C2A", yes);
        txnCodeToRequireBatchingMap.put("PAYTM_REMITTANCE_C2A", yes);
    }

    /**
     * Internal method to setup the transaction and related artifacts
     *
     * @param txnCode
     */
    private void setupTransaction(String txnCode) {

        // With an empty or null code nothing below runs, so the title, logo and partnerID keep
        // their defaults.
        if (!TextUtils.isEmpty(txnCode)) {

            // Records the current transaction in preferences and asks for the permissions that
            // TxnHelper lists for this code.
            AppPreferences.getInstance(this).setCurrentTxn(this, txnCode);
            setRequiredPermissions(TxnHelper.getPermissionsForTransaction(txnCode));


            final TransactionItemEntity entity;

            // The clicked child item code is checked before txnCode, so these two items get their
            // record's name as title and the preferred partner, whatever txnCode holds.
            if ("DRAVIVO_REMITTANCE_C2A".equalsIgnoreCase(clickedChildITemCode)) {
                entity = TransactionItemEntityDao.getTransactionItemByCode("DRAVIVO_REMITTANCE_C2A");
                txnTitleTextView.setText(entity.getName());
                partnerID = AppPreferences.getPreferredPartner();
            } else if ("DRAVIVO_REMITTANCE_STATUS_ENQUIRY".equalsIgnoreCase(clickedChildITemCode)) {
                entity = TransactionItemEntityDao.getTransactionItemByCode
                        ("DRAVIVO_REMITTANCE_STATUS_ENQUIRY");
                txnTitleTextView.setText(entity.getName());
                partnerID = AppPreferences.getPreferredPartner();
            } else if (txnCode != null && txnCode.contains("REMITTANCE_STATUS")) {
                // Any code containing "REMITTANCE_STATUS" gets a fixed status-enquiry title and no
                // record lookup, so no logo or banner colour is applied.
                partnerID = AppPreferences.getPreferredPartner();
                txnTitleTextView.setText(R.string.status_enquiry);
            } else {
                // General case: the title, partner and styling all come from the stored
                // transaction record; when no record matches, only the preferences and permissions
                // set above take effect.
                entity = TransactionItemEntityDao.getTransactionItemByCode(txnCode);
                if (entity != null) {
                    txnTitleTextView.setText(entity.getName());
                    // Upper-cased so that later partner comparisons elsewhere do not depend on how
                    // the name was stored.
                    partnerID = entity.getPartnerName().toUpperCase();
                    Realm realm = Realm.getDefaultInstance();
                    // The group record is looked up by the id the transaction record holds, and
                    // the logo and banner colour come from it.
                    TransactionGroupEntity groupEntity = realm.where
                            (TransactionGroupEntity.class).equalTo("id", entity.getGroupEntity()).findFirst();
                    if (groupEntity != null) {
                        // The stored logo URL is relative and is prefixed with the configured
                        // domain URL before Picasso loads it into the header image.
                        String url = AppPreferences.getInstance(this).getDomainUrl(this) + groupEntity.getLogoUrl();
                        Picasso.with(this).load(url).into(partnerLogoImageView);
                        // Color.parseColor throws IllegalArgumentException if the stored colour
                        // code is not a colour string it understands, for example "#1A237E" works
                        // but an empty value does not.
                        final int bannerColor = Color.parseColor(groupEntity.getBannerColorCode());
                        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(bannerColor));
                        // Status-bar colouring needs API 21; on older devices only the action bar
                        // takes the banner colour.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            // Set the status bar color to the banner color
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            // finally change the color
                            window.setStatusBarColor(bannerColor);
                        }
                    }
                    // The Realm instance opened above is closed here once the group record has
                    // been read.
                    realm.close();
                }
            }
        }
    }


    /**
     * Used to add a card pin pad card reader control to the mapping so onActivityResult can be called on it,
     * once result is returned.
     *
     * @param id
     */
    public void addCardReaderControl(@IdRes int id) {

        // findViewById returns null for an unknown id; that case and a control without a
        // configured id (-1) are both rejected below.
        PinPadCardReaderControl control = ((PinPadCardReaderControl) findViewById(id));

        // A control id of -1 means the layout attribute was not set, and without an id the result
        // could not be routed back to this control.
        if (control == null || control.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your card reader " +
                    "controls. Add following line to your view in the your layout.xml => app:ppc_control_id=\"100\"");
        }

        int controlId = control.getControlId();

        // Rejects an id already taken by a document photo, card reader or PIN entry control,
        // because onActivityResult picks the first map that contains the request code.
        if (documentPhotoControlHashMap.containsKey(controlId) || pinPadCardControlHashMap.containsKey(controlId) ||
                pinPadPinEntryControlHashMap.containsKey(controlId)) {
            throw new UnsupportedOperationException("There is already an view which is using this control id." +
                    " Please use a different one.");
        }

        // From here on, a result whose request code equals this control id is handed to this
        // control in onActivityResult.
        pinPadCardControlHashMap.put(controlId, control);

    }

    /**
     * Used to add a document photo control to the mapping so onActivityResult can be called on it,
     * once result is returned.
     *
     * @param id
     */
    public void addDocumentControl(@IdRes int id) {
        // Same checks as for card readers, but the duplicate test looks only at document photo
        // controls.
        DocumentPhotoControl photoControl = ((DocumentPhotoControl) findViewById(id));

        if (photoControl == null || photoControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your document photo " +
                    "controls. Add following line to your view in the your layout.xml => app:dpc_control_id=\"1000\"");
        }

        // An id already in the document map would leave one of two photo controls never receiving
        // its result.
        if (documentPhotoControlHashMap.containsKey(photoControl.getControlId())) {
            throw new UnsupportedOperationException("There is already an view which is using this control id." +
                    " Please use a different one.");
        }

        // Document photo ids must be below 400, while IFSC ids must be 400 or above, so the two
        // kinds never collide; for example 100 passes here and 450 is rejected.
        if (photoControl.getControlId() >= 400) {
            throw new UnsupportedOperationException("Please use control id greater that 400 for documentPhotoControl");
        }
        documentPhotoControlHashMap.put(photoControl.getControlId(), photoControl);
    }

    /**
     * Used to add a finger print control to the mapping so onActivityResult can be called on it,
     * once result is returned.
     *
     * @param id
     */
    public void addFingerPrintControl(@IdRes int id) {

        // Fingerprint controls are validated like card readers but checked against all five
        // control maps except IFSC before being added.
        FingerPrintScannerControl control = ((FingerPrintScannerControl) findViewById(id));

        if (control == null || control.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your pin entry " +
                    "controls. Add following line to your view in the your layout.xml =>app:ppc_control_id=\"100\"");
        }

        int controlId = control.getControlId();

        // Checks every other control map that onActivityResult consults ahead of the fingerprint
        // map, so this id cannot be shadowed by an earlier branch.
        if (documentPhotoControlHashMap.containsKey(controlId) || pinPadCardControlHashMap.containsKey(controlId) ||
                pinPadPinEntryControlHashMap.containsKey(controlId) || fingerPrintControlHashMap.containsKey
                (controlId) || fingerPrintScannerControlCustomerAgentHashMap.containsKey(controlId)) {
            throw new UnsupportedOperationException("There is already an view which is using this " +
                    "control id. Please use a different one.");
        }

        fingerPrintControlHashMap.put(controlId, control);
    }

    /**
     * Used to add a finger print control from customer agent to the mapping so onActivityResult can be called on it,
     * once result is returned.
     *
     * @param id
     */
    public void addFingerPrintCustomerAgentControl(@IdRes int id) {

        // Customer-agent fingerprint controls follow the same registration rules as the plain
        // fingerprint controls.
        FingerPrintScannerControlCustomerAgent control =
                ((FingerPrintScannerControlCustomerAgent) findViewById(id));

        if (control == null || control.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your fingerPrintCustomerAgent" +
                    " Controls.");
        }

        int controlId = control.getControlId();

        // Same five-map duplicate test as addFingerPrintControl, so an id cannot be shared by the
        // two fingerprint kinds.
        if (documentPhotoControlHashMap.containsKey(controlId) || pinPadCardControlHashMap.containsKey(controlId) ||
                pinPadPinEntryControlHashMap.containsKey(controlId) || fingerPrintControlHashMap.containsKey(controlId)
                || fingerPrintScannerControlCustomerAgentHashMap.containsKey(controlId)) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. " +
                    "Please use a different one.");
        }

        fingerPrintScannerControlCustomerAgentHashMap.put(controlId, control);
    }

    /**
     * Used to add a IFSC control to the mapping so onActivityResult can be called on it,
     * once result is returned.
     *
     * @param id Id.
     */
    public void addIFSCControl(@IdRes int id) {

        // Only the id and duplicate checks follow; the control's results later go to
        // handleSearchResult rather than onActivityResult.
        IfscControl photoControl = ((IfscControl) findViewById(id));

        if (photoControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your ifsc photo " +
                    "controls. Add following line to your view in the your layout.xml => app:dpc_control_id=\"1000\"");
        }

        // Only other IFSC controls are checked here; document photo ids cannot reach this range
        // because they are held below 400.
        if (ifscControlHashMaps.containsKey(photoControl.getControlId())) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. " +
                    "Please use a different one.");
        }

        // For example an id of 401 is accepted and 100 is rejected.
        if (photoControl.getControlId() < 400) {
            throw new UnsupportedOperationException("Please use control id greater that 400 for ifscControl");
        }
        ifscControlHashMaps.put(photoControl.getControlId(), photoControl);
    }

    /**
     * Used to add a pin entry control to the mapping so onActivityResult can be called on it,
     * once result is returned.
     *
     * @param id
     */
    public void addPinEntryControl(@IdRes int id) {

        // PIN entry controls are checked against the document, card reader and PIN entry maps
        // before being added.
        PinPadCardPinEntryControl control = ((PinPadCardPinEntryControl) findViewById(id));

        if (control == null || control.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your pin entry " +
                    "controls. Add following line to your view in the your layout.xml =>app:ppc_control_id=\"100\"");
        }

        int controlId = control.getControlId();

        // Duplicates among these three maps would make onActivityResult deliver the result to the
        // wrong control.
        if (documentPhotoControlHashMap.containsKey(controlId) || pinPadCardControlHashMap.containsKey(controlId) ||
                pinPadPinEntryControlHashMap.containsKey(controlId)) {
            throw new UnsupportedOperationException("There is already an view which is using this control id. " +
                    "Please use a different one.");
        }

        pinPadPinEntryControlHashMap.put(controlId, control);
    }


    /**
     * Used to retrieve the {@link Button} instance used as for performing main action of the screen.
     *
     * @return Returns an instance of {@link Button}
     */
    public Button getActionButton() {
        return actionButton;
    }

    /**
     * The abstract method to be implemented by child classes when click on main action button is performed.
     *
     * @param view
     */
    public abstract void callToMainActionButton(View view);


    /**
     * The abstract method to be implemented by child classes for performing retry of the operation.
     *
     * @param isTimedOut
     * @param stan
     */
    public abstract void retry(boolean isTimedOut, String stan);

    /**
     * Used to check if the status returned is not failure and the code is successful to get the appropriate error codes
     *
     * @param apiResponseEvent
     * @return
     */
    public Pair<Integer, String> checkResponseStatus(ApiResponseEvent apiResponseEvent) {

        // Always replaced in the switch below, so the method never returns null; the first value
        // is 0 only on success and -1 for the generic failure cases.
        Pair<Integer, String> apiResponseStatus = null;

        final int statusCode = apiResponseEvent.getStatusCode();
        // The status code on the event decides where the message comes from: nowhere, the response
        // body or the event's own error message.
        switch (statusCode) {

            // success
            case 1:

                // Success is reported as code 0 with an empty message.
                apiResponseStatus = new Pair<>(0, "");

                break;

            // failure reported in the response body
            case 2:

                // The raw response JSON is parsed into a GenericResponse, and its status code and
                // message are returned as they are, so callers see the server's own code.
                GenericResponse genericResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(),
                        GenericResponse.class);

                ResponseStatus responseStatus = genericResponse.getResponseStatus();
                apiResponseStatus = new Pair<>(responseStatus.getCode(), responseStatus.getMessage());

                break;

            // Codes 3 and 4 are handled alike: code -1 with the error message that the event
            // carries.
            case 3:

                apiResponseStatus = new Pair<>(-1, apiResponseEvent.getErrorMessage());

                break;

            case 4:

                apiResponseStatus = new Pair<>(-1, apiResponseEvent.getErrorMessage());

                break;
            // Any other status code, for example 0 or 5, gives -1 and a fixed "No info available."
            // message.
            default:

                apiResponseStatus = new Pair<>(-1, "No info available.");
        }

        return apiResponseStatus;

    }

    public RelativeLayout getContainerLayout() {
        return this.containerLayout;
    }

    /**
     * Used to set the visibility of the partner logo.
     */
    public void hidePartnerLogo(int visibility) {
        // Takes any visibility constant, so View.VISIBLE shows the logo again without changing its
        // image.
        partnerLogoImageView.setVisibility(visibility);
    }

    /**
     * Used to hide the powered by partner image.
     */
    public void hidePoweredByPartnerImage() {
        poweredByImage.setVisibility(View.GONE);
    }

    /**
     * Builds the appflyer event values for the transaction.
     */
    public void logAppFlyerEvents(String txnCode) {

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("txn_code", txnCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The MPIN flag is cleared before control routing, so it is reset even when a control also
        // handles this request code.
        super.onActivityResult(requestCode, resultCode, data);

        // MPIN entry dialog
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            isMPINEntryDialogLaunched = false;
        }

        // Branches are tested in order and only the first match runs, so a control id equal to
        // REQUEST_START_A_NEW_TXN would take the result screen's answer instead of the branches
        // below.
        if (documentPhotoControlHashMap.containsKey(requestCode)) {

            DocumentPhotoControl photoControl = documentPhotoControlHashMap.get(requestCode);
            photoControl.onActivityResult(requestCode, resultCode, data);

        } else if (pinPadCardControlHashMap.containsKey(requestCode)) {

            PinPadCardReaderControl control = pinPadCardControlHashMap.get(requestCode);
            control.onActivityResult(requestCode, resultCode, data);

        } else if (pinPadPinEntryControlHashMap.containsKey(requestCode)) {

            PinPadCardPinEntryControl control = pinPadPinEntryControlHashMap.get(requestCode);
            control.onActivityResult(requestCode, resultCode, data);

        } else if (fingerPrintControlHashMap.containsKey(requestCode)) {

            FingerPrintScannerControl control = fingerPrintControlHashMap.get(requestCode);
            control.onActivityResult(requestCode, resultCode, data);

        } else if (fingerPrintScannerControlCustomerAgentHashMap.containsKey(requestCode)) {

            FingerPrintScannerControlCustomerAgent control =
                    fingerPrintScannerControlCustomerAgentHashMap.get(requestCode);
            control.onActivityResult(requestCode, resultCode, data);

        } else if (ifscControlHashMaps.containsKey(requestCode)) {

            IfscControl control = ifscControlHashMaps.get(requestCode);
            control.handleSearchResult(requestCode, resultCode, data);

        } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN && resultCode == Activity.RESULT_OK) {

            // A successful result screen closes this one too and reports RESULT_OK to whoever
            // started it.
            setResult(Activity.RESULT_OK);
            finish();

        } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN && resultCode == TransactionResultActivity.RESULT_RETRY_TXN) {

            boolean isTimedOut = false;
            String stan = null;

            // When IS_TIME_OUT is absent, retry is called with isTimedOut false and a null stan.
            if (data.hasExtra("IS_TIME_OUT")) {

                isTimedOut = data.getBooleanExtra("IS_TIME_OUT", false);
                stan = data.getStringExtra("STAN_VALUE");
            }

            // The subclass decides how to repeat the operation; the STAN from the result screen is
            // passed on so a timed-out request can be referred to.
            retry(isTimedOut, stan);

        } else if (resultCode == TransactionResultActivity.RESULT_PROCESSING_IN_BACKGROUND) {

            // RESULT_PROCESSING_IN_BACKGROUND is matched whatever the request code was and is
            // passed on unchanged, so every activity in a chain started for result closes back to
            // its caller.
            setResult(TransactionResultActivity.RESULT_PROCESSING_IN_BACKGROUND);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // The dialog's positive button finishes the activity; cancel passes a null listener and
        // leaves the screen as it is.
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        };

        // Back never calls the superclass directly, so the screen closes only through the
        // confirmation dialog.
        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn),
                true, android.R.string.yes, clickListener, android.R.string.cancel, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Utils.checkUserAuthAccess(this);
        super.onCreate(savedInstanceState);

        setTheme(R.style.UIAppTheme_NoActionbar);
        // At this point the flag is still true, so the overridden setContentView lets the base
        // layout through; clearing it straight after makes any later subclass call throw.
        setContentView(R.layout.activity_transaction_without_nested_scroll_view);
        useSetContentViewFlag = false;

        // The toolbar has to be the support action bar before setupTransaction runs, because the
        // banner colour is applied through getSupportActionBar().
        toolbar = (Toolbar) findViewById(R.id.toolbarTxnActivity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        partnerLogoImageView = (ImageView) findViewById(R.id.partner_logo);
        containerLayout = (RelativeLayout) findViewById(R.id.container);
        actionButton = (Button) findViewById(R.id.button);
        txnTitleTextView = (TextView) findViewById(R.id.txn_title);
        poweredByImage = (ImageView) findViewById(R.id.powerd_by_image);
        poweredByImage.setVisibility(View.GONE);
        // Both intent extras have to be read before setupTransaction, which depends on txnCode and
        // on clickedChildITemCode.
        txnCode = getIntent().getStringExtra("TXN");
        clickedChildITemCode = getIntent().getStringExtra("EXTRA_CLICKED_CHILD_ITEM_CODE");
        setupTransaction(txnCode);
        logAppFlyerEvents(txnCode);

        // The client reference is the device id, an underscore and the current time in
        // milliseconds, so two transactions from one device differ by their creation time.
        clientRefNo = NetworkUtils.getDeviceId(getApplicationContext()) + "_" + System.currentTimeMillis();
        // Recorded once per activity instance; every hand-off to the result screen sends this same
        // value as TXN_START_TIME.
        transactionStartTime = System.currentTimeMillis();

        // Formatted with the device's default time zone, for example as "yyyy-MM-dd HH:mm:ss" with
        // 24-hour hours.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        transactionValueDate = simpleDateFormat.format(new Date(transactionStartTime));

        // The keyboard is hidden on every click, even on clicks that the time check then ignores.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ModelsUtils.hideKeyboard(v);

                // Ignore clicks that come within 3 seconds of the last accepted one
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 3000L) {

                    // Uses elapsedRealtime, which keeps running through sleep and is unaffected by
                    // clock changes. For example, clicks at 10000 and 11500 ms: the second is
                    // dropped because 1500 < 3000, and a click at 13000 ms is accepted. Since
                    // mLastClickTime starts at 0, the first click passes once the device has been
                    // up for 3 seconds.
                    mLastClickTime = SystemClock.elapsedRealtime();
                    callToMainActionButton(v);

                }
            }
        });

        // Default label; subclasses can replace it through setActionButtonText.
        setActionButtonText(R.string.submit);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it shows the same exit
        // confirmation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after the subclass's onCreate, so the layout added through setTransactionLayout is
        // already in the container; layouts added later are never scanned.
        for (int i = 0; i < containerLayout.getChildCount(); i++) {

            View view = containerLayout.getChildAt(i);

            // Only direct children of the container that are ViewGroups are scanned, normally the
            // single root added by setTransactionLayout.
            if (view instanceof ViewGroup) {

                ViewGroup viewGroup = (ViewGroup) view;

                // Registration throws UnsupportedOperationException for a missing or duplicate
                // control id, which aborts the screen during creation.
                subscribeForOnActivityResult(viewGroup);
            }
        }

        // The no-argument onPostCreate hook is called only after every control has been
        // registered.
        onPostCreate();
    }

    /**
     * Method that handles the response of the API calls.
     *
     * @param apiResponseEvent
     */
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Used to initialize the {@link TransactionResultActivity}
     *
     * @param requestUrl
     */
    public void openTransactionResultActivity(String requestUrl) {
        // Defaults to allowing print and to an empty STAN string.
        openTransactionResultActivity(requestUrl, true, "");
    }

    /**
     * Used to initialize the {@link TransactionResultActivity}
     *
     * @param requestUrl
     * @param stan
     */
    public void openTransactionResultActivity(String requestUrl, String stan) {
        // Print stays allowed; only the STAN is supplied.
        openTransactionResultActivity(requestUrl, true, stan);
    }

    public void openTransactionResultActivityForClevertapData(String requestUrl, String stan,
                                                              final String eventName, final HashMap<String,
            Object> hashData, final Boolean shouldLogClevertapEvent) {

        // Always allows print and sends the analytics event name, data and logging flag along with
        // the usual extras.
        sendDataToTransactionResultActivityUsingHashMap(requestUrl, true, stan,
                eventName, hashData, shouldLogClevertapEvent);
    }

    public void openTransactionResultActivityForClevertapDataWithSuccessPairs(String requestUrl, String stan,
                                                                              final String eventName,
                                                                              final HashMap<String,
                                                                                      Object> hashData,
                                                                              final Boolean shouldLogClevertapEvent,
                                                                              final LinkedHashMap<String,
                                                                                      String>
                                                                                      successPairs) {

        sendDataToTransactionResultActivityUsingHashMap(requestUrl, true, stan,
                eventName, hashData, shouldLogClevertapEvent, successPairs);
    }

    /**
     * Used to initialize the {@link TransactionResultActivity}
     *
     * @param requestUrl
     * @param stan
     */
    public void openTransactionResultActivityWithClevertapData(String requestUrl, String stan, String customerMobileNumber,
                                                               String transactionType, String walletType,
                                                               String bankName) {
        openTransactionResultActivityWithClevertapData(requestUrl, true, stan, customerMobileNumber,
                transactionType, walletType, bankName);
    }

    /**
     * Passes a null STAN, unlike the single-argument form, which passes an empty string.
     */
    public void openTransactionResultActivity(String requestUrl, boolean isPrintAllowed) {
        openTransactionResultActivity(requestUrl, isPrintAllowed, null);
    }

    /**
     * The progress indicator is hidden first, because this activity stops receiving events once
     * the result screen starts.
     */
    public void openTransactionResultActivity(String requestUrl, boolean isPrintAllowed, String stan) {

        hideProgress();

        // Stops ApiResponseEvent delivery to this activity before the result screen takes over;
        // that screen answers through AppConstants.REQUEST_START_A_NEW_TXN.
        EventBus.getDefault().unregister(this);

        // The result screen is told the code, start time, request URL, print flag, batching flag,
        // STAN and partner id.
        Intent intent = new Intent(this, TransactionResultActivity.class);

        intent.putExtra("TXN", txnCode);
        intent.putExtra("TXN_START_TIME", transactionStartTime);
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("IS_PRINT_ALLOWED", isPrintAllowed);
        // Codes missing from the batching map send false instead of a null Boolean.
        intent.putExtra("IS_BATCH_TXN", txnCodeToRequireBatchingMap.containsKey
                (txnCode) ? txnCodeToRequireBatchingMap.get(txnCode) : false);
        intent.putExtra("TXN_STAN", stan);
        intent.putExtra("PARTNER_ID", partnerID);

        // The answer comes back to onActivityResult as RESULT_OK, RESULT_RETRY_TXN or
        // RESULT_PROCESSING_IN_BACKGROUND.
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }


    public void openTransactionResultActivityWithClevertapData(String requestUrl, boolean isPrintAllowed,
                                                               String stan, String customerMobileNumber,
                                                               String transactionType, String walletType,
                                                               String bankName) {

        hideProgress();

        EventBus.getDefault().unregister(this);

        // Sends the same extras as openTransactionResultActivity, plus the transaction type,
        // wallet type and bank name.
        Intent intent = new Intent(this, TransactionResultActivity.class);

        intent.putExtra("TXN", txnCode);
        intent.putExtra("TXN_START_TIME", transactionStartTime);
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("IS_PRINT_ALLOWED", isPrintAllowed);
        intent.putExtra("IS_BATCH_TXN", txnCodeToRequireBatchingMap.containsKey
                (txnCode) ? txnCodeToRequireBatchingMap.get(txnCode) : false);
        intent.putExtra("TXN_STAN", stan);
        intent.putExtra("PARTNER_ID", customerMobileNumber);
        intent.putExtra("TRANSACTIONTYPE", transactionType);
        intent.putExtra("WALLET_TYPE", walletType);
        intent.putExtra("BANK_NAME", bankName);
        intent.putExtra("PARTNER_ID", partnerID);

        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Same hand-off as openTransactionResultActivity, plus analytics data and the success-screen
     * pairs.
     */
    public void sendDataToTransactionResultActivityUsingHashMap(String requestUrl, Boolean isPrintAllowed,
                                                                String stan, String eventName,
                                                                HashMap<String, Object> hashData, Boolean
                                                                        shouldLogClevertapEvent, LinkedHashMap<String,
            String> successPairs) {

        hideProgress();

        EventBus.getDefault().unregister(this);

        Intent intent = new Intent(this, TransactionResultActivity.class);

        intent.putExtra("TXN", txnCode);
        intent.putExtra("TXN_START_TIME", transactionStartTime);
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("IS_PRINT_ALLOWED", isPrintAllowed);
        intent.putExtra("IS_BATCH_TXN", txnCodeToRequireBatchingMap.containsKey
                (txnCode) ? txnCodeToRequireBatchingMap.get(txnCode) : false);
        intent.putExtra("TXN_STAN", stan);
        intent.putExtra("PARTNER_ID", partnerID);
        // The HashMap goes in as a Serializable extra, so every value it holds has to be
        // serializable.
        intent.putExtra("hash_data", hashData);
        intent.putExtra("should_log_clever_tap_event", shouldLogClevertapEvent);
        // The pairs are sent as one JSON string; LinkedHashMap keeps insertion order, so the JSON
        // keys come out in the order they were added.
        intent.putExtra("success_screen_hash_data", new Gson().toJson(successPairs));
        intent.putExtra("event_name", eventName);

        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    public void sendDataToTransactionResultActivityUsingHashMap(String requestUrl, Boolean isPrintAllowed,
                                                                String stan, String eventName,
                                                                HashMap<String, Object> hashData, Boolean
                                                                        shouldLogClevertapEvent) {

        hideProgress();

        EventBus.getDefault().unregister(this);

        Intent intent = new Intent(this, TransactionResultActivity.class);

        intent.putExtra("TXN", txnCode);
        intent.putExtra("TXN_START_TIME", transactionStartTime);
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("IS_PRINT_ALLOWED", isPrintAllowed);
        intent.putExtra("IS_BATCH_TXN", txnCodeToRequireBatchingMap.containsKey
                (txnCode) ? txnCodeToRequireBatchingMap.get(txnCode) : false);
        intent.putExtra("TXN_STAN", stan);
        intent.putExtra("PARTNER_ID", partnerID);
        intent.putExtra("hash_data", hashData);
        intent.putExtra("should_log_clever_tap_event", shouldLogClevertapEvent);
        intent.putExtra("event_name", eventName);

        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * GONE rather than INVISIBLE, so the button gives up its space in the layout.
     */
    public void setActionButtonInvisible() {
        actionButton.setVisibility(View.GONE);
    }

    public void setActionButtonText(@StringRes int id) {
        actionButton.setText(id);
    }

    public void setActionButtonText(String text) {
        actionButton.setText(text);
    }

    public void setActionButtonVisible() {
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Same effect as setTitle(String): only the transaction title view changes, not the toolbar
     * title.
     */
    public void setActivityTitle(String title) {
        txnTitleTextView.setText(title);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {

        // The flag is cleared in onCreate straight after the base layout is set, so any subclass
        // call throws and the form has to come in through setTransactionLayout.
        if (!useSetContentViewFlag) {
            throw new UnsupportedOperationException("Please use the setTransactionLayout method");
        } else {
            super.setContentView(layoutResID);
        }
    }

    public void setDoneEditText(@IdRes int id) {

        // Accepts only the library EditText; a missing id or any other view type throws
        // IllegalArgumentException.
        if (findViewById(id) != null && findViewById(id) instanceof in.dravivo.uicontrollibrary.components.EditText) {

            ((in.dravivo.uicontrollibrary.components.EditText) findViewById(id)).setOnEditorActionListener(new
                                                                                                                   TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // IME_NULL covers the Enter key of a hardware keyboard, and IME_ACTION_DONE
                    // covers the soft keyboard's done key.
                    if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                        // Goes through the button's listener, so the 3-second click guard also
                        // applies to submitting from the keyboard.
                        actionButton.performClick();
                        handled = true;
                    }
                    return handled;
                }
            });

        } else {
            throw new IllegalArgumentException("Make sure the resource id you are passing is of an edit text and is" +
                    " defined in your layout xml");
        }
    }

    public void setFocusEditText(@IdRes int id) {

        // The view is cast to the library EditText, so an id that names another view type throws
        // ClassCastException; an id that is not found is ignored.
        AutoCompleteTextView minimumAmount = ((in.dravivo.uicontrollibrary.components.EditText) findViewById(id));
        if (minimumAmount != null) {
            minimumAmount.requestFocus();
        }
    }

    /**
     * Returns null when no limits are stored or either bound is -1. For example (100.0, 25000.0)
     * is returned as it is, while (100.0, -1.0) gives null.
     */
    public Pair<Double, Double> getMinMaxAmount() {

        final Pair minMaxAmountForTxnCode = MasterDataDao.getMinMaxAmountForTxnCode(txnCode);

        if (minMaxAmountForTxnCode == null || ((double) minMaxAmountForTxnCode.first) == ((double) -1) ||
                ((double) minMaxAmountForTxnCode.second) == ((double) -1)) {
            return null;
        }
        return minMaxAmountForTxnCode;
    }

    public void setMinMaxAmountValidation(@IdRes int id) {

        final Pair minMaxAmountForTxnCode = MasterDataDao.getMinMaxAmountForTxnCode(txnCode);

        // Same rule as getMinMaxAmount: limits are applied only when both bounds are stored and
        // neither is -1; otherwise the field is left unchanged.
        if (minMaxAmountForTxnCode != null && ((double) minMaxAmountForTxnCode.first) != ((double) -1)
                && ((double) minMaxAmountForTxnCode.second) != ((double) -1)) {

            // The view must be the library EditText that carries the min and max amount setters.
            EditText amount = ((EditText) findViewById(id));
            amount.setMinAmount((Double) minMaxAmountForTxnCode.first);
            amount.setMaxAmount((Double) minMaxAmountForTxnCode.second);
        }
    }

    public void setTitle(String title) {
        txnTitleTextView.setText(title);
    }

    @Override
    public void setTitle(@StringRes int title) {
        txnTitleTextView.setText(title);
    }

    /**
     * This is the method that is to be called to set the layout.
     *
     * @param layoutResId
     */
    public void setTransactionLayout(@LayoutRes int layoutResId) {
        // Must be called after this class's onCreate, which locates the container, and before
        // onPostCreate scans it for controls.
        this.layoutResId = layoutResId;
        if (this.layoutResId != -1) {

            LayoutInflater mInflater = getLayoutInflater();
            // Inflating with attachToRoot false gives the view layout params from the container;
            // it is then added as the container's last child.
            View view = mInflater.inflate(this.layoutResId, containerLayout, false);
            containerLayout.addView(view);

        } else {

            // An id of -1 cannot be inflated, so the screen shows a short message and closes.
            Toast.makeText(this, "Incorrect Layout Res File Id", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void showFailure(String message) {

        // AppConstants.REQUEST_START_A_NEW_TXN sends the result screen's answer through the same branches of
        // onActivityResult as a completed transaction.
        Intent intent = new Intent(this, TransactionResultActivity.class);

        // Goes straight to the result screen in failure mode, with the message under
        // ERROR_MESSAGE.
        intent.putExtra("TXN", txnCode);
        intent.putExtra("STATUS", "FAIL");
        intent.putExtra("ERROR_MESSAGE", message);
        intent.putExtra("PARTNER_ID", partnerID);
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Used to show partner logo.
     *
     * @param res Drawable Resources Id.
     */
    public void showPartnerLogo(@DrawableRes int res) {
        partnerLogoImageView.setVisibility(View.VISIBLE);
        partnerLogoImageView.setImageResource(res);
    }

    /**
     * Used to show powered by partner logo.
     *
     * @param res Drawable Resources Id.
     */
    public void showPoweredByPartnerImage(@DrawableRes int res) {
        poweredByImage.setVisibility(View.VISIBLE);
        poweredByImage.setImageResource(res);
    }

    public void showSuccess(String message) {

        Intent intent = new Intent(this, TransactionResultActivity.class);

        // Success mode with the message under MESSAGE, and printing is switched off.
        intent.putExtra("TXN", txnCode);
        intent.putExtra("STATUS", "SUCCESS");
        intent.putExtra("MESSAGE", message);
        intent.putExtra("PARTNER_ID", partnerID);
        intent.putExtra("IS_PRINT_ALLOWED", false);
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);

    }

    /**
     * Internal method that takes a layout and helps in subscribing to the required view.
     *
     * @param viewGroup
     */
    public void subscribeForOnActivityResult(ViewGroup viewGroup) {

        // Scans only the direct children of the group passed in, so controls nested deeper inside
        // it are not registered.
        for (int j = 0; j < viewGroup.getChildCount(); j++) {

            View internalView = viewGroup.getChildAt(j);

            // The first matching type wins and each view is registered at most once; a view of
            // none of these types is skipped.
            if (internalView instanceof DocumentPhotoControl) {

                addDocumentControl(internalView.getId());

            } else if (internalView instanceof PinPadCardReaderControl) {

                addCardReaderControl(internalView.getId());

            } else if (internalView instanceof PinPadCardPinEntryControl) {

                addPinEntryControl(internalView.getId());

            } else if (internalView instanceof FingerPrintScannerControl) {

                addFingerPrintControl(internalView.getId());

            } else if (internalView instanceof IfscControl) {
                addIFSCControl(internalView.getId());
            } else if (internalView instanceof FingerPrintScannerControlCustomerAgent) {

                addFingerPrintCustomerAgentControl(internalView.getId());
            }
        }
    }
}
