/*
 * Activates a card for the chosen partner bank by sending the same card activation request twice,
 * first in TRIAL run mode and then in REAL run mode. The action button is enabled only while the
 * consent box is ticked. Pressing it validates the two card-number entries and sends the TRIAL
 * request. A status 0 reply, delivered as a GeoFenceResponseEvent, opens a WalletDialog showing
 * the fee held in txnAmount. The dialog's callback starts MPIN entry, and a successful MPIN result
 * stores the PIN bytes and sends the REAL request before opening the transaction result screen.
 * The isRunModeTrial flag links the two passes.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.ui.util.CommonAlertDialog;
import in.dravivo.networklib.request.CardActivationTransactionRequest;
import in.dravivo.networklib.response.CardActivationTransactionResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import java.io.IOException;

import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.GeoFenceResponseEvent;
import unnamed.MaskedCardNumberTransformation;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.WalletProceedListener;

public class ActivateCdmCardActivity extends TransactionActivityWithoutNestedScrollView
        implements WalletProceedListener {

    /**
     * Account type chosen in the wallet dialog; it is copied into the REAL request as the actor
     * account type.
     */
    private String walletType;
    /**
     * Raw MPIN bytes from the MPIN screen; they are Base64-encoded into the REAL request's auth
     * value.
     */
    private byte[] mpinForDeposit;
    /**
     * Set when an MPIN result succeeds and cleared when it fails; it decides whether the request
     * builder sets an auth value and whether the REAL call is sent.
     */
    private boolean isMpinEntrySucess = false;

    private SpinnerLayout partnerBankSpinner;
    private EditText cardNumberEditText;
    private EditText confirmCardNumberEditText;

    private String partnerBankValue, partnerBankCode;
    private CheckBox tncCheckbox;
    private TextView checkboxTextView;
    private String cardNumber;
    private String confirmCardNumber;

    /**
     * The activation fees stay "0" when master data has no entry for them;
     * getActivationFeeMasterData overwrites them.
     */
    private String kvbActivationFee = "0";
    private String axisActivationFee = "0";
    /**
     * Amount sent in the request and shown in the wallet dialog and consent text; the spinner
     * listener copies one of the two fees into it.
     */
    private String txnAmount = "0";

    /**
     * True only between the TRIAL call and the REAL call. Replies are parsed only while it is set,
     * so replies arriving after the REAL call are ignored here.
     */
    private boolean isRunModeTrial = false;

    @Override
    public void onWalletProceedClicked(Boolean cancel, String walletType) {
        // The wallet type is stored before the check, so the REAL request uses the latest choice
        // whenever MPIN entry follows.
        this.walletType = walletType;
        if (cancel) {
            launchMPINActivity();
        }
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransactionLayout(R.layout.activity_activate_cdm_card);
        setTitle(R.string.activate_card);

        // The partner logo from the shared transaction layout is hidden on this screen.
        findViewById(R.id.partner_logo).setVisibility(View.GONE);

        setViewOnUi();
    }

    @Override
    public void callToMainActionButton(View view) {
        // Input is read fresh on each press, so later edits are picked up before validation.
        ModelsUtils.hideKeyboard(view);
        collectData();
        if (validate()) {
            cardActivationValidateApiCall();
        }
    }

    public void onEventMainThread(GeoFenceResponseEvent event) {
        String eventTag = event.getEventTag();

        // Both conditions must hold: the tag suffix picks out this request's replies, and the flag
        // confines handling to the TRIAL pass.
        if (eventTag != null && isRunModeTrial && eventTag
                .endsWith("cardActivationTransaction")) {
            parseCardActivationResponse(event);
            // The sticky event is removed after it is parsed, so the same reply is not handled
            // again.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored, which leaves the stored MPIN state unchanged.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                // STATUS defaults to false, so a bundle without it is treated as a failed MPIN
                // entry.
                boolean mpinStatus = bundle.getBoolean("STATUS", false);

                if (mpinStatus) {
                    byte[] mpin = bundle.getByteArray("MPIN");
                    // The save must come first, because submitRequestAfterMpin only sends the REAL
                    // call when the flag it sets is true.
                    saveMpinForDeposit(mpin);
                    submitRequestAfterMpin();

                } else {
                    String errMsg = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), errMsg);
                    isMpinEntrySucess = false;
                }
            }

        } else if (requestCode == 1111) {
            // A result for request code 1111 passes RESULT_OK back to the caller and closes this
            // screen.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * method to set all views
     */
    private void setViewOnUi() {
        cardNumberEditText = findViewById(R.id.et_card_number);
        confirmCardNumberEditText = findViewById(R.id.et_confirm_card_number);
        partnerBankSpinner = findViewById(R.id.sp_partner_bank);
        tncCheckbox = findViewById(R.id.checkbox_i_agree);
        checkboxTextView = findViewById(R.id.tv_checkbox);

        cardNumberEditText.setIconLeft(R.drawable.ic_card);
        confirmCardNumberEditText.setIconLeft(R.drawable.ic_card);
        // Only the first card-number field is masked; the confirmation field shows its input as
        // typed.
        cardNumberEditText.setTransformationMethod(new MaskedCardNumberTransformation());
        partnerBankSpinner.setImageResource(R.drawable.ic_bank);
        partnerBankSpinner.setImageResourceVisibility(View.VISIBLE);

        // Fees are loaded before the spinner listener is attached, because that listener copies
        // them into txnAmount.
        getActivationFeeMasterData();

        setSpinnerValueCode();
        // Axis Bank is preselected only when the adapter has entries, since an empty spinner has
        // nothing to select.
        if (partnerBankSpinner.getSpinner().getAdapter().getCount() != 0) {
            partnerBankSpinner.setSelectedItem("Axis Bank");
        }

        partnerBankSpinner.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setSpinnerValueCode();

                // Any code other than AXIS falls to the KVB fee. For example, selecting AXIS with
                // a master-data fee of 50 makes txnAmount "50", and the consent text shows 50.
                if (partnerBankCode.equals("AXIS")) {
                    txnAmount = axisActivationFee;
                } else {
                    txnAmount = kvbActivationFee;
                }

                checkboxTextView.setText(getString(R.string.tnc_consent_axis_cdm, txnAmount));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The button starts disabled, so no request can be sent until the consent box has been
        // ticked.
        actionButtonDisable();
        tncCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tncCheckbox.isChecked()) {
                    // Ticking the box clears any error shown on it.
                    tncCheckbox.setError(null);
                    actionButtonEnabled();
                } else {
                    actionButtonDisable();
                }
            }
        });
    }

    /**
     * Disables action button and changes color
     */
    private void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    /**
     * Enables the action button on the page and changes color
     */
    private void actionButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
    }

    private void collectData() {
        cardNumber = cardNumberEditText.getValue();
        confirmCardNumber = confirmCardNumberEditText.getValue();
    }

    private boolean validate() {
        boolean isFormValid = true;

        // Any value of 16 or more characters passes this check. Each field is checked on its own,
        // so both can show an error at once. For example, "1234" fails here and marks the first
        // field.
        if (cardNumber.isEmpty() || cardNumber.length() < 16) {
            isFormValid = false;
            cardNumberEditText.setError("Please enter 16 digit card number");
        }

        if (confirmCardNumber.isEmpty() || confirmCardNumber.length() < 16) {
            isFormValid = false;
            confirmCardNumberEditText.setError("Please enter 16 digit card number");
        }

        // The entries are compared only when both lengths passed, so a mismatch error never hides
        // a length error. The comparison ignores letter case.
        if (isFormValid && (!cardNumber.equalsIgnoreCase(confirmCardNumber))) {
            isFormValid = false;
            confirmCardNumberEditText.setError("Please re-enter the same card number");
        }

        // The bank code stays null when setSpinnerValueCode found no entries or caught an
        // exception, which blocks submission here.
        if (partnerBankCode == null) {
            UXUtils.showMessage(this, "Something went wrong. Try again!");
            isFormValid = false;
        }

        // Earlier errors are cleared only on full success; a failed validation leaves the old
        // messages in place.
        if (isFormValid) {
            hideFieldErrors();
        }
        return isFormValid;
    }

    public void launchMPINActivity() {
        // The inherited flag stops a second MPIN screen from opening while one is pending. This
        // class only ever sets it.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    /**
     * method to hide errors from edittext fields
     */
    private void hideFieldErrors() {
        cardNumberEditText.setError(null);
        confirmCardNumberEditText.setError(null);
    }

    /**
     * fetch validate Api success / failure
     *
     * @param event network response event
     */
    private void parseCardActivationResponse(GeoFenceResponseEvent event) {
        // Progress started by cardActivationValidateApiCall is hidden for every status. A status
        // other than 0, 2, 3 or 4 hides progress and shows nothing else.
        hideProgress();
        switch (event.getStatus()) {

            case 0:
                showWalletDialog();
                break;

            case 2:
                // Status 2 carries a JSON body, and the server's own message from it is shown.
                Gson gson = new Gson();
                CardActivationTransactionResponse responseRechargeFund = gson
                        .fromJson(event.getResponseJson(), CardActivationTransactionResponse.class);
                showErrorDialog(getString(R.string.alert_can_not_proceed),
                        responseRechargeFund.getResponseStatus().getMessage(), "OK");
                break;

            case 3:
                showErrorDialog(getString(R.string.alert_can_not_proceed),
                        event.getErrorMessage(), "OK");
                break;

            case 4:
                showErrorDialog(getString(R.string.alert_can_not_proceed),
                        event.getErrorMessage(), "OK");
                break;
        }
    }

    private void showWalletDialog() {
        WalletDialog dialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, txnAmount);
        // The dialog is asked not to dismiss itself on submit; its proceed callback drives the
        // MPIN step.
        bundle.putBoolean(WalletDialog.DO_NOT_DISMISS_ON_SUBMIT, true);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "");
    }

    private void saveMpinForDeposit(byte[] mpinForDeposit) {
        this.isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }

    private CardActivationTransactionRequest cardActivationTransactionRequest(String currentMode) {
        CardActivationTransactionRequest.Request request = new CardActivationTransactionRequest.Request();
        request.setPartner(partnerBankCode);
        request.setCardNumber(cardNumber);
        request.setTransactionAmount(txnAmount);
        request.setOperationMode("SELF");
        request.setTransactionType("FEE");
        request.setTransactionSubType("CARD_ACTIVATION");

        CardActivationTransactionRequest.Request.ActorDetails actorDetails = new CardActivationTransactionRequest.Request.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(this)
                .getMobile(this));
        actorDetails.setAuthType("MPIN");
        // With a successful MPIN in REAL mode, the auth value is the Base64 PIN and the wallet
        // type is set. With a successful MPIN in TRIAL mode, neither is set. Without a successful
        // MPIN, the auth value is an empty string, which is the case for the first TRIAL call.
        if (isMpinEntrySucess) {
            if (currentMode.equals("REAL")) {
                actorDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
                actorDetails.setActorAccountType(walletType);
            }
        } else {
            actorDetails.setAuthValue("");
        }
        request.setActorDetails(actorDetails);

        CardActivationTransactionRequest cardActivationTransactionRequest = new CardActivationTransactionRequest(this);
        cardActivationTransactionRequest.setRequest(request);
        // The run mode travels in the headers, so the TRIAL and REAL requests differ only there
        // and in the auth fields.
        cardActivationTransactionRequest.getHeaders().setRun_mode(currentMode);
        cardActivationTransactionRequest.getHeaders().setActor_type("AGENT");
        cardActivationTransactionRequest.getHeaders().setUser_id("1");

        return cardActivationTransactionRequest;
    }

    private void submitRequestAfterMpin() {
        if (isMpinEntrySucess) {
            cardActivationTransactionApiCall();
        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), "Mpin entry failed");
        }
    }

    public void cardActivationTransactionApiCall() {
        // Clearing the flag before sending keeps the handler in this class from parsing the REAL
        // reply.
        isRunModeTrial = false;
        try {
            if (NetworkUtils.isConnected(getApplicationContext())) {
                ApiClient.getInstance(this, AppPreferences.getInstance(this)
                        .getMobile(this)).cardActivationTransaction(
                        cardActivationTransactionRequest("REAL"));
                // The result screen opens right after the request is handed to the client, without
                // waiting for a reply.
                openTransactionResultActivity("cardActivationTransaction", false, "");
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
        }
    }

    public void cardActivationValidateApiCall() {
        // The flag is set before sending so that the reply event is accepted by onEventMainThread.
        isRunModeTrial = true;
        try {
            if (NetworkUtils.isConnected(getApplicationContext())) {
                // Progress is shown only when a request is actually sent; the offline branch
                // leaves none to hide.
                showProgress();
                ApiClient.getInstance(this, AppPreferences.getInstance(this)
                        .getMobile(this)).cardActivationTransaction(
                        cardActivationTransactionRequest("TRIAL"));
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
        }
    }

    /**
     * Called both at setup and on each selection, so the bank code always follows the spinner. An
     * empty spinner or a caught NullPointerException leaves the previous values untouched.
     */
    private void setSpinnerValueCode() {
        //Code To Set First Item Value And Value Code When Activity Starts
        try {
            if (partnerBankSpinner.getSpinner().getAdapter().getCount() != 0) {
                partnerBankCode = partnerBankSpinner.getSelectionItemValueCode();
                partnerBankValue = partnerBankSpinner.getValue();
            }
        } catch (NullPointerException n) {
        }
    }

    /**
     * Each fee is looked up under the DRAVIVO partner, the CDM_CARDS type and its own subtype, and
     * is kept only when an entry exists.
     */
    private void getActivationFeeMasterData() {
        if (MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO", "CDM_CARDS",
                "AXIS_ACTIVATION_FEE") != null) {
            axisActivationFee = MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO",
                    "CDM_CARDS", "AXIS_ACTIVATION_FEE").getValue();
        }

        if (MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO", "CDM_CARDS",
                "KVB_ACTIVATION_FEE") != null) {
            kvbActivationFee = MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO",
                    "CDM_CARDS", "KVB_ACTIVATION_FEE").getValue();
        }
    }

    public DialogInterface.OnClickListener dismissDialogue() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }

    /**
     * Shows an alert box for displaying error messages
     * @param title alert title
     * @param message alert description
     * @param buttonText the text on button to dismiss
     */
    private void showErrorDialog(String title, String message, String buttonText) {
        // The dialog is tagged with this class name in the fragment manager.
        CommonAlertDialog.newInstance(title, message, buttonText, true).show(getSupportFragmentManager(),
                getClass().getName());
    }

    /**
     * This will launch Activate Cdm card Activity
     *
     * @param context caller context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivateCdmCardActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void retry(boolean z, String s) {
    }
}
