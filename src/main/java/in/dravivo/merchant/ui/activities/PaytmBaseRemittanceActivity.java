package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity;
import in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntityDao;
import in.dravivo.merchant.common.entities.BeneficiaryEntity;
import in.dravivo.merchant.common.entities.BeneficiaryEntityDao;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntity;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntityDao;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.RemitterEntity;
import in.dravivo.merchant.common.entities.RemitterEntityDao;
import in.dravivo.merchant.common.entities.RemitterStatusEntity;
import in.dravivo.merchant.common.entities.RemitterStatusEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.AllowedNetwork;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.IFSCSearchRequest;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.request.PaytmBasicActorAssistorDetails;
import in.dravivo.network.request.PaytmRemittanceRequest;
import in.dravivo.network.request.RemittanceRequest;
import in.dravivo.network.request.UpdateOrDeleteBeneRequest;
import in.dravivo.network.request.ValidateBeneficiaryAccountRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GetRemitterDetailsResponse;
import in.dravivo.network.response.IFSCSearchResponse;
import in.dravivo.network.response.RegisterBeneficiaryResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.ValidateBeneficiaryResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.dialogs.RemitterDialog;
import in.dravivo.uicontrollibrary.utils.AppConstants;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.validator.PatternBasedValidator;

import io.realm.Realm;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.BeneValidationHelper;
import unnamed.BeneficiaryListAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;

public abstract class PaytmBaseRemittanceActivity extends TransactionActivity implements View.OnClickListener {

    /**
     * Paired with txnTypeMetaDataValue to build the single MetaData entry that initRequest and
     * paytmPerformRemitterRegistration attach to outgoing remittance requests.
     */
    public static final String REMITTANCE_TYPE = "remittanceType";
    /**
     * Values that txnTypeMetaDataValue can take, with C2A as the default. performMoneyTransfer
     * picks a CHARGE or DEFAULT sub code only for C2A, and parseGetRemitterDetailsResponse derives
     * the limit of an unregistered remitter one way for C2A and another way for any other value.
     */
    public static final String W2A = "W2A";
    public static final String C2A = "C2A";
    private static final int MOBILE_NOT_REGISTERED = 100061;
    /**
     * Compared with the first value from checkResponseStatus in parseGetRemitterDetailsResponse.
     * It selects the unregistered-remitter branch, which sets limits from getMinMaxAmount instead
     * of calling reset.
     */
    private static final int REMITTER_NOT_REGISTERED = 210014;
    /**
     * Whether the account in the form counts as checked with the bank. Set true by a successful
     * validation reply or by choosing a stored verified beneficiary. Set false on spinner row 0,
     * on a failed check, and when the account number is edited after a check.
     */
    public boolean isBeneValidated;
    /**
     * Bank name for the current IFSC, taken from the first IFSC lookup match or from the chosen
     * stored beneficiary. isSelectedBankQueued compares it with the queued bank list.
     */
    public String mIfscBankName;
    /**
     * Set when the agent confirms the bank validation dialog. The geo-fence reply handler calls
     * callBeneficiaryPennyValidationAPI only while this is true.
     */
    public boolean isPennyValidation;
    private final int lastAdapterPosition = -1;
    private String mExistingRemitter;
    public String enterMobileNumber;
    public EditText mobileNumberEditText;
    public EditText nameEditText;
    public EditText txnAmountEditText;
    public TextView registerBeneficiaryButton;
    public ProgressBar getRemitterDetailsProgressBar;
    public Dialog remitterRegistrationDialog;
    private ImageView chargesImageView;
    private ImageView refreshBeneListImageView;
    public Spinner beneficiarySpinner;
    public EditText beneficiaryAccountNumberEditText;
    public EditText beneficiaryMoblieNumberEditText;
    public EditText beneficiaryNameEditText;
    public IfscControl beneficiaryIfscControl;
    public RadioButtonGroup transferModeRadioButtonGroup;
    public RemitterEntity remitter;
    public RemitterStatusEntity remitterStatus;
    public BeneficiaryEntity selectedBeneficiary;
    public BeneficiaryStatusEntity selectedBeneficiaryStatus;
    /**
     * Set just before fetchRemitterDetails is sent, and cleared by parseGetRemitterDetailsResponse
     * or by the IOException path. While it is true, fetchCharges shows a wait message instead of
     * starting a charges request.
     */
    public boolean isGettingRemitterDetails = false; // To prevent un-necessary calls to backend
    public DecimalFormat decimalFormat;
    /**
     * Last successful remitter details reply. checkAvailableLimit, setBeneficiaryEntity and
     * showRemitterRegistrationDialog read its limit and basic details. It stays null until the
     * first success and is not cleared by a later failed reply.
     */
    public GetRemitterDetailsResponse getRemitterDetailsResponse;
    /**
     * Transaction reference of the form <stan prefix>_<current millis>. It is regenerated when the
     * charges icon is clicked and at the start of each performMoneyTransfer, which uses it when
     * the caller passes a null stan.
     */
    public String stanValue;
    /**
     * Request body reused across the remitter lookup, remitter registration and beneficiary
     * registration calls. initRequest, performRemitterRegistration and
     * addBeneficiaryDetailsInRequest fill it in place, so a value set in one step, such as the OTP
     * auth on the actor details, stays until a later step overwrites it.
     */
    public RemittanceRequest remittanceRequest = new RemittanceRequest();
    /**
     * Separate request body for the combined remitter and beneficiary registration; only
     * paytmPerformRemitterRegistration and addPaytmBeneficiaryDetailsInRequest write it.
     */
    public PaytmRemittanceRequest paytmRemittanceRequest = new PaytmRemittanceRequest();
    /**
     * Outcome of bank checks made in this screen, keyed by account number and IFSC joined with a
     * hyphen. For example "001122334455-ABCD0000123" maps to true after a success or false after a
     * failure. A key that was never checked reads as not validated.
     */
    public Map<String, Boolean> validatedBeneficiariesMap = new HashMap<>();
    public String transferMode;
    /**
     * Routing flags for replies that share an event name. A "registerRemitter" reply goes to the
     * OTP-generation handler while isGeneratingOtpForRemitter is true and to the OTP-validation
     * handler otherwise; "registerBeneficiary" works the same way with
     * isGeneratingOtpForBeneficiary. isGeneratingOtpForW2A sends "moneyTransferBatch" replies to
     * parseW2AOTPGenResponse. Each flag must be set just before its request and cleared before the
     * follow-up request.
     */
    public boolean isGeneratingOtpForRemitter = false;
    public boolean isGeneratingOtpForBeneficiary = false;
    public boolean isGeneratingOtpForW2A = false;
    public String txnTypeMetaDataValue = C2A;
    /**
     * Amount bounds kept as strings and parsed with Double.parseDouble in isValidAmount. With
     * these defaults, an amount below 100 or above 25000 is rejected.
     */
    public String minAmountValue = "100";
    public String maxAmountValue = "25000";
    /**
     * Limits passed in through the MAX_AMOUNT_LIMIT_LIST extra. isValidAmount uses only their
     * largest value; for [5000.0, 25000.0] that is 25000.0.
     */
    public List<Double> maxAllowedLimit = new ArrayList<>();
    public String mobileNumber;
    /**
     * Spinner index last acted on, where 0 is the new-beneficiary row.
     * parseValidateBeneficiaryAccount uses it to decide between updating a stored beneficiary and
     * only renaming the form field.
     */
    private int spinnerPosition;
    /**
     * IMPS availability for the current bank. It is set from the IFSC lookup, and the IFSC watcher
     * sets it true when a stored beneficiary has more than one allowed network.
     */
    private boolean isIMPSEnabled;
    private String cashOutWallet;
    private String mainWallet;
    private ProgressBar mProgressBar;
    private RadioButton radioButtonForMainWallet;
    private TextView limitTextView;
    private String limitText;
    /**
     * Set by the charges icon so that onEventMainThread shows the next TRIAL money transfer reply
     * as charges; it is cleared once they are shown.
     */
    private boolean isChargesClicked = false;
    private String mCustomername;
    private String mCutomerdob;
    private BeneficiaryListAdapter beneficiaryListAdapter;
    private boolean isBeneficiaryRegistered = false;
    private boolean mExistingBeneficiaries;
    private BeneValidationHelper beneValidation;
    private int beneValidationCount = 1;
    private OTPDialog deleteBeneOtpDialog;
    private OTPDialog remitterRegistrationOtpDialog;
    private OTPDialog beneficiaryRegisterOtpDialog;
    private RemitterDialog remitterDialog;
    private ImageView deleteBeneficiaryImageView;
    private ImageView pennyCheckImageView;
    private boolean isRegisteredRemitter = false;
    /**
     * Bank names whose IMPS transactions trigger the low-success alert in isSelectedBankQueued. It
     * is null when the QUEUED_BANK_LIST extra is absent, and then no alert is shown.
     */
    private ArrayList<String> queuedBanksNameArrayList;
    private TextView dialogTextView;
    private BottomSheetDialog dialog;
    private RadioGroup rgMainWallet;
    private RadioButton radioButtonCashoutWallet;
    private Button submitButtonDialog;
    private RadioButton rdCashoutWallet;
    private RadioButton rdMainWallet;
    private TextView mainWalletText;
    private TextView cashOutText;
    private TextView textWarning;
    private TextView textWarningMainWallet;
    /**
     * Bank validation charge from master data, loaded by callMasterData. Its value is quoted in
     * the validation dialog, with "3.00" when it is absent, and txnBeneValidationDialog compares
     * both wallet balances against it.
     */
    private MasterData amountMetadata;
    /**
     * When true, startTransaction with a non-TRIAL run mode skips the remitter checks, fills the
     * beneficiary details, clears this flag and calls submitTransaction.
     */
    private boolean checkRegwithBene;
    private boolean isBeneValidatedwithbank;
    private Button submitCancle;
    /**
     * Custom configuration record for the delete icon, or null when no record exists;
     * setVisibilityForDeleteBene decides the icon's visibility from it.
     */
    private MasterData masterDataDeleteBene;
    private BeneficiaryEntity entity;
    private String nameEditable;
    private TextView chargesTextView;
    /**
     * Remitter status from the remitter details reply. It becomes "NOTREGISTERED" when the reply
     * reports REMITTER_NOT_REGISTERED for the PAYTM_REMITTANCE_C2A transaction code.
     */
    private String dravivoRemitterStatus;
    /**
     * Becomes "success" once remitter OTP validation succeeds. Until then, an unregistered
     * remitter gets the combined OTP dialog from callRegwithInitBeneOtp.
     */
    private String RemitterRegStatus = "NOTREG";

    /**
     * Copies the form into a new beneficiary details object on remittanceRequest. On spinner row 0
     * it also looks up a stored beneficiary with the same remitter mobile, handle, account number
     * and IFSC, so a typed account registered earlier is treated as that record. The lookup
     * result, even null, replaces selectedBeneficiary and its status. On other rows
     * selectedBeneficiary must already be set, because its handle value is read.
     */
    private void addBeneficiaryDetailsInRequest() {
        RemittanceRequest.Request request = remittanceRequest.getRequest();
        RemittanceRequest.BeneficiaryDetails beneficiaryDetail = new RemittanceRequest.BeneficiaryDetails();
        beneficiaryDetail.setAccountHolderName(beneficiaryNameEditText.getValue());
        beneficiaryDetail.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
        beneficiaryDetail.setAccountRoutingType("IFSC");
        beneficiaryDetail.setAccountRoutingValue(beneficiaryIfscControl.getValue());
        beneficiaryDetail.setHandleType("MSISDN");
        // Row 0 is the new-beneficiary entry, whose handle is the remitter's own mobile number; a
        // list row uses the handle stored with that beneficiary.
        if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            beneficiaryDetail.setHandleValue(mobileNumberEditText.getValue());
        } else {
            beneficiaryDetail.setHandleValue(selectedBeneficiary.getHandleValue());
        }
        if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            selectedBeneficiary = BeneficiaryEntityDao.getBeneficary(mobileNumber, beneficiaryDetail.getHandleValue(),
                    beneficiaryDetail.getAccountNumber(), beneficiaryDetail.getAccountRoutingValue());
            if (selectedBeneficiary != null) {
                selectedBeneficiaryStatus = BeneficiaryStatusEntityDao
                        .getBeneficiaryStatus(selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);
            } else {
                selectedBeneficiaryStatus = null;
            }
        }
        // A beneficiary that is not stored yet is sent as BANK_ACCOUNT.
        beneficiaryDetail.setAccountType(selectedBeneficiary != null ? selectedBeneficiary.getAccountType() : "BANK_ACCOUNT");
        beneficiaryDetail.setAccountValue(beneficiaryAccountNumberEditText.getValue());

        // The stored verified flag takes precedence. For an account that is not stored, the result
        // of a bank check made in this screen is used, and an unchecked account is sent as NO.
        if (selectedBeneficiary != null) {
            beneficiaryDetail.setIsBeneficiaryValidated(selectedBeneficiary.isVerified() == 1 ? "YES" : "NO");
        } else {
            beneficiaryDetail.setIsBeneficiaryValidated(isBeneAlreadyValidated() ? "YES" : "NO");
        }

        request.setBeneficiaryDetails(beneficiaryDetail);
    }

    /**
     * Builds the beneficiary details for paytmRemittanceRequest. Unlike
     * addBeneficiaryDetailsInRequest, it looks up the stored record only when selectedBeneficiary
     * is null, keeps the previous status when nothing is found, and sets no account type or
     * account value.
     */
    private void addPaytmBeneficiaryDetailsInRequest() {
        PaytmRemittanceRequest.Request request = paytmRemittanceRequest.getRequest();
        PaytmRemittanceRequest.BeneficiaryDetails beneficiaryDetail = new PaytmRemittanceRequest.BeneficiaryDetails();
        beneficiaryDetail.setAccountHolderName(beneficiaryNameEditText.getValue());
        beneficiaryDetail.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
        beneficiaryDetail.setAccountRoutingType("IFSC");
        beneficiaryDetail.setAccountRoutingValue(beneficiaryIfscControl.getValue());
        beneficiaryDetail.setHandleType("MSISDN");
        if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            beneficiaryDetail.setHandleValue(mobileNumberEditText.getValue());
        } else {
            beneficiaryDetail.setHandleValue(selectedBeneficiary.getHandleValue());
        }
        if (selectedBeneficiary == null) {
            selectedBeneficiary = BeneficiaryEntityDao.getBeneficary(mobileNumber, beneficiaryDetail.getHandleValue(),
                    beneficiaryDetail.getAccountNumber(), beneficiaryDetail.getAccountRoutingValue());
            if (selectedBeneficiary != null) {
                selectedBeneficiaryStatus = BeneficiaryStatusEntityDao
                        .getBeneficiaryStatus(selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);
            }
        }

        if (selectedBeneficiary != null) {
            beneficiaryDetail.setIsBeneficiaryValidated(selectedBeneficiary.isVerified() == 1 ? "YES" : "NO");
        } else {
            beneficiaryDetail.setIsBeneficiaryValidated(isBeneAlreadyValidated() ? "YES" : "NO");
        }
        request.setBeneficiaryDetails(beneficiaryDetail);
    }

    /**
     * Adds watchers that reopen bank validation once the account number or IFSC is edited after a
     * successful check on the new-beneficiary row. Each watcher acts only when its field is
     * enabled, the current account and IFSC pair is not marked validated, and the validation icon
     * is hidden. Typing back a validated pair therefore leaves the icon hidden.
     */
    private void addTextChangeListener() {
        beneficiaryAccountNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (beneficiaryAccountNumberEditText.isEnabled() && !isBeneAlreadyValidated() && (pennyCheckImageView.getVisibility() == View.GONE || pennyCheckImageView.getVisibility() == View.INVISIBLE)) {
                    isBeneValidated = false;
                    pennyCheckImageView.setVisibility(View.VISIBLE);
                    findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                }
            }
        });
        beneficiaryIfscControl.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same test as the account number watcher; this one shows the icon but leaves
                // isBeneValidated as it is.
                if (beneficiaryIfscControl.getAutoCompleteTextView().isEnabled() && !isBeneAlreadyValidated() && (pennyCheckImageView.getVisibility() == View.GONE || pennyCheckImageView.getVisibility() == View.INVISIBLE)) {
                    pennyCheckImageView.setVisibility(View.VISIBLE);
                    findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Looks up the current account and IFSC in validatedBeneficiariesMap. A pair never checked and
     * a pair whose check failed both return false; only a stored true returns true.
     */
    private boolean isBeneAlreadyValidated() {
        String acNumberAndIfsc = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
        if (validatedBeneficiariesMap.containsKey(acNumberAndIfsc)) {
            return validatedBeneficiariesMap.get(acNumberAndIfsc);
        } else {
            return false;
        }
    }

    /**
     * Stores a bank check outcome under the same account-hyphen-IFSC key that
     * isBeneAlreadyValidated reads. A repeat check of the same pair overwrites the earlier
     * outcome.
     */
    private void addToValidatedBeneficiariesMap(boolean value) {
        String acNumberAndIfsc = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
        validatedBeneficiariesMap.put(acNumberAndIfsc, value);
    }

    /**
     * Asks the agent to confirm a paid bank validation. Proceed does not call the bank directly:
     * it sets isPennyValidation and starts a geo-fence check, and the validation request is sent
     * from the geo-fence reply handler. Cancel has no listener and changes nothing.
     */
    private void beneDialog(String message, int titleId) {
        UXUtils.showDialog(this, getString(titleId), message, false, R.string.proceed, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ModelsUtils.hideKeyboard(pennyCheckImageView);
                AnalyticsUtils.logEventWithOneValue(PaytmBaseRemittanceActivity.this, "Penny Validation", txnCode);
                isPennyValidation = true;
                checkGeoFenceAPI();
            }
        }, android.R.string.cancel, null);
    }

    /**
     * Compares the typed amount with the available limit from the last remitter details reply. An
     * empty amount counts as 0, and the check passes when there is no reply or no limit info. For
     * example, with an available limit of "2000", an amount of "2500" sets an error on the amount
     * field and returns false, while "2000" passes.
     */
    private boolean checkAvailableLimit() {
        if (getRemitterDetailsResponse != null && getRemitterDetailsResponse.getLimitInfo() != null) {
            String amount = txnAmountEditText.getValue();
            amount = TextUtils.isEmpty(amount) ? "0" : amount;
            double currentAmount = Double.parseDouble(amount);
            double availableAmount = Double.parseDouble(getRemitterDetailsResponse.getLimitInfo().getAvailableLimit());
            if (currentAmount > availableAmount) {
                String availableAmountFormatted = GUIUtils.formatAmountForTextualDisplay(getApplicationContext(), availableAmount);
                txnAmountEditText.setError("amount entered exceeds your available limit , " + availableAmountFormatted);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Runs the form checks in order and stops at the first failure, with each field showing its
     * own error. The order is remitter mobile, beneficiary name, account number, the 5 to 20 digit
     * pattern (which refuses "12AB5678" or "1234"), then IFSC. The confirmation dialog appears
     * only when all pass, quoting the amount from amountMetadata or "3.00" if it was not loaded.
     */
    private void checkWithBankImageClick() {

        PatternBasedValidator acNumberValidator = new PatternBasedValidator("Beneficiary validation is not available for alphanumeric account numbers.", "[0-9]{5,20}");
        if (mobileNumberEditText.validate()) {
            if (beneficiaryNameEditText.validate()) {
                if (beneficiaryAccountNumberEditText.validate()) {
                    if (beneficiaryAccountNumberEditText.validate(acNumberValidator)) {
                        if (beneficiaryIfscControl.validate()) {
                            beneDialog(getString(R.string.beneficiary_validation_request_msg, (amountMetadata != null ? amountMetadata.getValue() : "3.00")), R.string.beneficiary_validation);
                        }
                    }
                }
            }
        }
    }

    private void clearAmount() {
        txnAmountEditText.getText().clear();
        txnAmountEditText.setError(null);
    }

    private void clearInputFields() {
        beneficiaryAccountNumberEditText.setText("");
        beneficiaryNameEditText.setText("");
        beneficiaryIfscControl.clearInput();
    }

    /**
     * Clears transferMode as well as the radio group, so a later request reads the mode afresh
     * instead of reusing the previous beneficiary's mode.
     */
    private void clearTransactionMode() {
        transferModeRadioButtonGroup.getRadioButtonGroup().clearCheck();
        transferMode = null;
    }

    /**
     * Shows the chosen beneficiary's name, account number and bank and asks for confirmation;
     * selectedBeneficiary must be non-null. The checkbox appears only for beneficiaries eligible
     * for deletion; ticking it sends DELETE, otherwise DEREGISTER is sent. Either way the first
     * call asks for an OTP. Dismiss hides the progress that the delete icon showed before opening
     * this dialog.
     */
    private void confirmUserToDeleteBeneficiary() {
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_delete_beneficiary, null, false);
        TextView textViewName = ((TextView) dialogView.findViewById(R.id.textViewAcHolderName));
        TextView textViewAcNumber = ((TextView) dialogView.findViewById(R.id.textViewAcNumber));
        TextView textViewBankName = ((TextView) dialogView.findViewById(R.id.textViewBankName));
        Button dismissButton = (Button) dialogView.findViewById(R.id.dismiss);
        Button deleteButton = (Button) dialogView.findViewById(R.id.delete);
        final CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.checkBox);

        textViewName.setText(selectedBeneficiary.getAccountHolderName());
        textViewAcNumber.setText(selectedBeneficiary.getAccountNumber());
        textViewBankName.setText(selectedBeneficiary.getBankName());

        if (selectedBeneficiary.isEligibleForDelete()) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(PaytmBaseRemittanceActivity.this).setCancelable(false).setView(dialogView).create();
        alertDialog.show();

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateOrDeleteBeneRequest deleteBeneficiaryRequest = getDeleteBeneficiaryRequest();
                deleteBeneficiary(deleteBeneficiaryRequest, true, checkBox.isChecked());
                alertDialog.dismiss();
            }
        });

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProgress();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Maps the two flags to API codes. For example, (true, false) gives DEREGISTER with
     * GENERATE-OTP, and (false, true) gives DELETE with VALIDATE-OTP.
     */
    private void deleteBeneficiary(UpdateOrDeleteBeneRequest request, boolean isForGenerateOTP, boolean isForDelete) {
        String functionCode = isForDelete ? "DELETE" : "DEREGISTER";
        String functionSubCode = isForGenerateOTP ? "GENERATE-OTP" : "VALIDATE-OTP";
        deleteBeneficiary(request, functionCode, functionSubCode);
    }

    private void enableInputFields(boolean isEnabled) {
        beneficiaryNameEditText.setEnabled(isEnabled);
        beneficiaryAccountNumberEditText.setEnabled(isEnabled);
        beneficiaryIfscControl.setEnabled(isEnabled);
    }

    /**
     * Entry point of the charges icon. While remitter details are loading it only shows a wait
     * message. Otherwise it runs the field, amount and transfer mode checks in order and, if all
     * pass, asks for a TRIAL quote through proceedWithTransaction. The analytics event for amounts
     * above 5000 is logged whether or not validation passed.
     */
    private void fetchCharges() {
        if (isGettingRemitterDetails) {
            UXUtils.showMessage(this, "Please wait while we fetch remitter details.");
        } else {
            if (mobileNumberEditText.validate()) {
                if (beneficiaryNameEditText.validate()) {
                    if (beneficiaryAccountNumberEditText.validate()) {
                        if (beneficiaryIfscControl.validate()) {
                            if (isValidAmount()) {
                                if (transferModeRadioButtonGroup.validate()) {
                                    proceedWithTransaction();
                                }
                            }
                        }
                    }
                }
            }
            // Long.parseLong accepts whole numbers only, so an amount such as "6000.50" throws, is
            // caught, and logs nothing.
            try {
                if (!txnAmountEditText.getValue().isEmpty()) {
                    if (txnAmountEditText != null && Long.parseLong(txnAmountEditText.getValue()) > 5000) {
                        AnalyticsUtils.logEventWithOneValue(this, "Transaction Greater than 5k", txnCode);
                    }
                }
            } catch (NumberFormatException e) {

            }
        }

    }

    /**
     * Builds the request used both for deleting and for updating a beneficiary. The remitter
     * mobile has its spaces removed. The beneficiary handle and account value come from
     * selectedBeneficiary, which must be set before this is called.
     */
    private UpdateOrDeleteBeneRequest getDeleteBeneficiaryRequest() {
        UpdateOrDeleteBeneRequest request = new UpdateOrDeleteBeneRequest();
        {
            request.setRequestData(partnerID, "ASSISTED", txnTypeMetaDataValue);
            request.setAssistorDetailsInRequest(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
            request.setRemitterDetailsInRequest(mobileNumberEditText.getText().toString().replace(" ", ""));
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                request.setBeneDetailsInRequest(selectedBeneficiary.getHandleValue(), selectedBeneficiary != null ? mobileNumberEditText.getValue() : "BANK_ACCOUNT",
                        selectedBeneficiary == null ? beneficiaryAccountNumberEditText.getValue() : selectedBeneficiary.getAccountValue());
            } else {
                request.setBeneDetailsInRequest(selectedBeneficiary.getHandleValue(), selectedBeneficiary != null ? selectedBeneficiary.getAccountType() : "BANK_ACCOUNT",
                        selectedBeneficiary == null ? beneficiaryAccountNumberEditText.getValue() : selectedBeneficiary.getAccountValue());
            }
        }
        return request;
    }

    private void getTransferModeLimit() {
        MasterData minAmount = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode(partnerID, "LIMIT", "REMITTANCE_IMPS_LIMIT", "MIN");

        double minAmountFinal = minAmount != null && !TextUtils.isEmpty(minAmount.getValue()) ? Double.parseDouble(minAmount.getValue()) : 100;
    }

    /**
     * Clears the stored user data and opens the login screen in a new task with the old task
     * cleared, so Back cannot return here after the session has expired.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Listener for the Proceed button of the queued-bank alert. It builds the transfer request at
     * click time, so the form values current at that moment are sent.
     */
    private DialogInterface.OnClickListener goToRemittanceDetailsActivity() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendToRemittanceConfirmDetailsActivity(createMoneyTransferBatchRequest());
            }
        };
    }

    /**
     * Handles the reply to a delete or deregister OTP request. On SUCCESS it rebuilds the original
     * request from the event's request body and reads the function code from the bundle key
     * "functioncode", so the OTP dialog repeats the same DELETE or DEREGISTER choice. A
     * non-success status shows the server message, and a reply without a status shows the event's
     * error message.
     */
    private void handleDeleteBeneficiaryGenearateOTPResponse(ApiResponseEvent event, String functionSubCode) {
        GenericResponse deleteOrUpdateBeneficiaryResponse = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
        if (deleteOrUpdateBeneficiaryResponse.getResponseStatus() != null) {
            ResponseStatus apiStatus = deleteOrUpdateBeneficiaryResponse.getResponseStatus();
            if (deleteOrUpdateBeneficiaryResponse.getResponseStatus().getStatus().equals("SUCCESS")) {
                String functionCode = event.getBundle().getString("functioncode");
                showOTPDialogForDeleteBene(new Gson().fromJson(event.getRequestBody(), UpdateOrDeleteBeneRequest.class), functionCode, functionSubCode);
            } else {
                UXUtils.showMessage(getApplicationContext(), apiStatus.getMessage());
            }
        } else {
            UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
        }
    }

    /**
     * Handles response of registered beneficiary bank account get deleted.
     *
     * @param event This is ApiResponseEvent
     */
    private void handleDeleteBeneficiaryValidateOTPResponse(ApiResponseEvent event) {
        GenericResponse deleteOrUpdateBeneficiaryResponse = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
        if (deleteOrUpdateBeneficiaryResponse.getResponseStatus() != null) {
            ResponseStatus apiStatus = deleteOrUpdateBeneficiaryResponse.getResponseStatus();
            UXUtils.showMessage(getApplicationContext(), apiStatus.getMessage());
            if (deleteOrUpdateBeneficiaryResponse.getResponseStatus().getStatus().equals("SUCCESS")) {
                // Forcing the refresh skips showing the cached list, which still includes the
                // removed beneficiary, until the backend reply replaces it.
                getRemitterDetails(true);
            }
        } else {
            UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
        }
    }

    /**
     * Handles response of registered beneficiary information get updated.
     *
     * @param event This is ApiResponseEvent
     */
    private void handleUpdateBeneficiaryResponse(ApiResponseEvent event) {
        GenericResponse deleteOrUpdateBeneficiaryResponse = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
        if (deleteOrUpdateBeneficiaryResponse.getResponseStatus() != null) {
            ResponseStatus apiStatus = deleteOrUpdateBeneficiaryResponse.getResponseStatus();
            UXUtils.showMessage(getApplicationContext(), apiStatus.getMessage());
        } else {
            UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
        }
    }

    /**
     * Handles the IFSC lookup reply, where status 1 is success, 2 a server refusal and 3 a
     * transport failure. Only the first match is used and its bank name is kept. If that bank
     * supports IMPS, IMPS is selected and the group stays changeable; otherwise NEFT is selected
     * and the group is locked. On 2 or 3 the IFSC text is cleared, so a new lookup needs all 11
     * characters typed again.
     */
    private void handleIFSCResponse(ApiResponseEvent event) {
        ResponseStatus responseStatus;
        switch (event.getStatusCode()) {
            case 1: // successful
                IFSCSearchResponse iFSCSearchResponse = new Gson().fromJson(event.getResponseBody(),
                        IFSCSearchResponse.class);
                if (iFSCSearchResponse != null) {
                    if (ModelsUtils.isNotEmpty(iFSCSearchResponse.getIfscMasterList())) {
                        IFSCSearchResponse.IfscMasterList ifscMasterList = iFSCSearchResponse.getIfscMasterList().get(0);
                        mIfscBankName = ifscMasterList.getBankName();
                        isIMPSEnabled = ifscMasterList.isIMPSEnabled();
                        if (isIMPSEnabled) {
                            transferModeRadioButtonGroup.setSelectedItem("IMPS");
                            transferModeRadioButtonGroup.setEnabled(true);
                        } else {
                            transferModeRadioButtonGroup.setSelectedItem("NEFT");
                            transferModeRadioButtonGroup.setEnabled(false);
                        }


                        UXUtils.showMessage(PaytmBaseRemittanceActivity.this, "Ifsc code validated successfully");
                    } else {
                        UXUtils.showMessage(PaytmBaseRemittanceActivity.this, getString(R.string.no_valid_ifsc_code_found));
                    }
                }
                break;
            case 2: // unsuccessful
                beneficiaryIfscControl.getAutoCompleteTextView().setText("");
                iFSCSearchResponse = new Gson().fromJson(event.getResponseBody(), IFSCSearchResponse.class);
                responseStatus = iFSCSearchResponse.getResponseStatus();
                UXUtils.showMessage(PaytmBaseRemittanceActivity.this, responseStatus.getMessage());
                // A refusal whose message equals the session-expired text logs the user out.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3: // failed
                beneficiaryIfscControl.getAutoCompleteTextView().setText("");
                UXUtils.showMessage(PaytmBaseRemittanceActivity.this, event.getErrorMessage());
                break;
        }
    }

    /**
     * Returns true after showing a low-success alert when the current bank is in the queued list
     * and IMPS is selected. The caller must then stop, because the alert's Proceed continues the
     * flow itself. For a queued bank, IMPS gives true and NEFT gives false; without a queued list
     * the result is false.
     */
    private boolean isSelectedBankQueued() {
        if (queuedBanksNameArrayList == null) {
            return false;
        }
        if (queuedBanksNameArrayList.contains(mIfscBankName) && transferModeRadioButtonGroup.getSelectedValue().equalsIgnoreCase("IMPS")) {
            UXUtils.showDialog(this, "Alert", mIfscBankName + " IMPS transactions are facing low success rate. You can still proceed or change the transaction mode to NEFT.", false,
                    R.string.proceed, goToRemittanceDetailsActivity(), R.string.edit_caps, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the typed amount against the remitter limit list, the minimum, the fixed maximum and
     * the wallet balances, setting an error at the first failure. If the largest listed limit does
     * not exceed the minimum, the month's limit counts as used. An empty list only sets a warning
     * and validation continues. With limits [5000.0, 25000.0] and minimum 100, "50" fails as below
     * 100.00, "30000" fails as above 25000.00, and "2000" goes on to the balance check.
     */
    private boolean isValidAmount() {
        double minAmount = Double.parseDouble(minAmountValue);
        double maxAmount = 0;
        boolean isLimitPresent = false;
        try {
            if (maxAllowedLimit != null && maxAllowedLimit.size() != 0) {
                maxAmount = Collections.max(maxAllowedLimit);
                isLimitPresent = maxAmount > minAmount;
            } else {
                isLimitPresent = true;
                txnAmountEditText.setError(getString(R.string.unable_to_fetch_limit));
            }
            if (!isLimitPresent) {
                txnAmountEditText.setError(getString(R.string.remitter_limit_for_this_month_is_used));
                return false;
            } else
                // Validate for minimum amount.
                if (txnAmountEditText.getValue().isEmpty()) {
                    txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + decimalFormat.format(minAmount));
                    return false;
                } else if (Double.parseDouble(txnAmountEditText.getValue()) < minAmount) { // amt < min
                    txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + decimalFormat.format(minAmount));
                    return false;
                } else if (maxAllowedLimit != null && maxAllowedLimit.size() != 0 && Double.parseDouble(txnAmountEditText.getValue()) > maxAmount) {
                    txnAmountEditText.setError(getString(R.string.enter_amount_less_than_remitter_limit) + " " + decimalFormat.format(maxAmount));
                    return false;
                } else if (Double.parseDouble(txnAmountEditText.getValue()) > Double.parseDouble(maxAmountValue)) { // amt > max
                    txnAmountEditText.setError(getString(R.string.enter_amount_less_than_remitter_limit) + " " + decimalFormat.format(Double.parseDouble(maxAmountValue)));
                    return false;
                }
        } catch (Exception e) {
            // Do Nothing
        }
        // The balance check runs only when both balances are known and at least one is not "0.00".
        // The amount passes if either the cashout or the main wallet balance covers it: with
        // cashout 500 and main 1500, 1200 passes and 2000 fails.
        if (NewWelcomeFragment.cashoutBalance != null && NewWelcomeFragment.balance != null) {
            if (!NewWelcomeFragment.cashoutBalance.equals("0.00") || !NewWelcomeFragment.balance.equals("0.00")) {
                boolean isAvailableBalPresent = Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) >= Float.parseFloat(txnAmountEditText.getValue()) ||
                        Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) >= Float.parseFloat(txnAmountEditText.getValue());
                if (!isAvailableBalPresent) {
                    txnAmountEditText.setError("Insufficient Balance- Wallet Balance: " + "\u20B9" + " " + NewWelcomeFragment.balance + " and Cashout Balance: " + "\u20B9" + " " + NewWelcomeFragment.cashoutBalance);
                    return false;
                }
            }
        }

        return true;

    }

    /**
     * The mobile field is disabled in initViews, so changing the number means going back to the
     * remitter entry screen with the current number. This clears the task and finishes this
     * activity.
     */
    private void openMobileNumberField() {
        Intent intent = new Intent(this, EnterRemmiterDetailsActvity.class);
        intent.putExtra("MOBILE_NUMBER", mobileNumberEditText.getValue());
        intent.putExtra("MOBOILE_NUMBER_FIELD", true);
        intent.putExtra("CASH_TO_ACCOUNT", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Handles the bank validation reply. Code 0 marks the pair validated in every flag, records
     * true in validatedBeneficiariesMap and shows the bank's message. If the bank returned a
     * non-empty name that differs from the typed one, a pre-ticked checkbox offers the bank's name
     * and the button reads Proceed; otherwise OK just dismisses. Code 220259 and any other failure
     * record false and show the message; 220259 also calls beneValidation.updateStatus(true).
     */
    private void parseValidateBeneficiaryAccount(ApiResponseEvent event) {
        hideProgress();
        Pair<Integer, String> responseCode = checkResponseStatus(event);
        if (responseCode.first == 0) {
            beneValidation.validated = true;
            isBeneValidated = true;
            isBeneValidatedwithbank = true;
            final String fullNameLocal = beneficiaryNameEditText.getText().toString();
            ValidateBeneficiaryResponse response = new Gson().fromJson(event.getResponseBody(), ValidateBeneficiaryResponse.class);
            final String newBeneName = response.getBeneficiaryName();
            boolean sameName = fullNameLocal.equals(newBeneName);
            // Watchers are added only on the new-beneficiary row, where the account fields stay
            // editable after validation.
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                addTextChangeListener();
            }
            addToValidatedBeneficiariesMap(true);
            sendBeneDetailsToCleverTap(fullNameLocal, beneficiaryIfscControl.getValue(), "Success", partnerID, mIfscBankName);

            boolean isNameReturnedFromBank = !TextUtils.isEmpty(response.getBeneficiaryName());
            pennyCheckImageView.setVisibility(View.VISIBLE);
            findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View inflatedLayout = inflater.inflate(R.layout.dialog_bene_validation, null, false);
            TextView text = (TextView) inflatedLayout.findViewById(R.id.text);
            final CheckBox checkBox = (CheckBox) inflatedLayout.findViewById(R.id.checkBox);

            text.setText(response.getResponseStatus().getMessage());

            // The checkbox shows only when the names differ and the bank actually returned a name,
            // for example typed "J Doe" against "JOHN DOE". An empty bank name hides it even
            // though the names differ.
            if (!sameName) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            if (!isNameReturnedFromBank) {
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setChecked(true); //Initially enabled to replace name with bene name from bank.
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PaytmBaseRemittanceActivity.this);

            final boolean finalSameName = sameName;
            DialogInterface.OnClickListener okClicListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (checkBox.isChecked()) {
                        beneficiaryNameEditText.setText(newBeneName);
                        // For a stored beneficiary, the bank's name and the verified flag are
                        // written back to Realm, and the adapter is reloaded from Realm so the
                        // list shows the new name.
                        if (selectedBeneficiary != null) {
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            selectedBeneficiary.setAccountHolderName(newBeneName);
                            selectedBeneficiary.setIsVerified(1);
                            realm.copyToRealm(selectedBeneficiary);
                            realm.commitTransaction();
                            realm.close();
                            List<BeneficiaryEntity> beneficaries = BeneficiaryEntityDao.getBeneficaryForARemitter(mobileNumberEditText.getValue());
                            beneficiaryListAdapter.setBeneficiaries(beneficaries);
                        }
                        spinnerPosition = beneficiarySpinner.getSelectedItemPosition();
                        // A stored beneficiary whose name changed also gets an update request to
                        // the backend; on the new row only the form field changes.
                        if (!finalSameName && spinnerPosition != 0) {
                            updateBeneficiary(fullNameLocal, newBeneName, beneficiaryAccountNumberEditText.getText().toString(), beneficiaryIfscControl.getValue());
                            pennyCheckImageView.setVisibility(View.INVISIBLE);
                            findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
                        } else if (!finalSameName && spinnerPosition == 0) {
                            beneficiaryNameEditText.setText(newBeneName);
                            pennyCheckImageView.setVisibility(View.INVISIBLE);
                            findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        pennyCheckImageView.setVisibility(View.INVISIBLE);
                        findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
                        alertDialogBuilder.setCancelable(true);
                    }
                }
            };
            AlertDialog alertDialog = alertDialogBuilder.setCancelable(false).setView(inflatedLayout)
                    .setTitle(R.string.beneficiary_validation)
                    .setPositiveButton(checkBox.getVisibility() == View.VISIBLE ? "Proceed" : "OK",
                            checkBox.getVisibility() == View.VISIBLE ? okClicListener
                                    : UXUtils.getDismissDialogOnClickListener())
                    .create();
            alertDialog.show();
            // The icon is hidden once the result dialog is up; the watchers added above can show
            // it again after an edit.
            pennyCheckImageView.setVisibility(View.INVISIBLE);
            findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
        } else if (responseCode.first == 220259) {
            beneValidation.validated = false;
            isBeneValidated = false;
            isBeneValidatedwithbank = false;
            beneValidation.updateStatus(true);
            addToValidatedBeneficiariesMap(false);
            sendBeneDetailsToCleverTap(beneficiaryNameEditText.getText().toString(), beneficiaryIfscControl.getValue(), "Failure", partnerID, mIfscBankName);

            UXUtils.showDialog(this, getString(R.string.beneficiary_validation), responseCode.second,
                    false, android.R.string.ok, null, -1, null);
        } else {
            sendBeneDetailsToCleverTap(beneficiaryNameEditText.getText().toString(), beneficiaryIfscControl.getValue(), "Failure", partnerID, mIfscBankName);
            addToValidatedBeneficiariesMap(false);
            beneValidation.validated = false;
            isBeneValidated = false;
            isBeneValidatedwithbank = false;
            UXUtils.showDialog(this, getString(R.string.beneficiary_validation), responseCode.second,
                    false, android.R.string.ok, null, -1, null);

        }
    }

    /**
     * Asks for a TRIAL quote only if the amount fits within the available limit from the last
     * remitter details reply.
     */
    private void proceedWithTransaction() {
        if (checkAvailableLimit()) {
            startTransaction("TRIAL");

        }

    }

    private void sendBeneDetailsToCleverTap(String beneName, String ifsc, String response, String partner, String benebank) {
        HashMap<String, Object> beneRemmiterDetails = new HashMap<String, Object>();
        beneRemmiterDetails.put("Beneficiary Bank", benebank);
        beneRemmiterDetails.put("Partner", partner);
        beneRemmiterDetails.put("Response", response);
        beneRemmiterDetails.put("IFSC code", ifsc);
        beneRemmiterDetails.put("Name", beneName);

    }

    private void sendBeneRegDetailsToCleverTap(String beneName, String ifsc, String partner, String benebank) {
        HashMap<String, Object> beneRemmiterDetails = new HashMap<String, Object>();
        beneRemmiterDetails.put("Beneficiary Bank", benebank);
        beneRemmiterDetails.put("Partner", partner);
        beneRemmiterDetails.put("IFSC code", ifsc);
        beneRemmiterDetails.put("Name", beneName);

    }

    private void sendDataToCleverTap(String txn) {
        HashMap<String, Object> sendRemitterTransaction = new HashMap<String, Object>();
        sendRemitterTransaction.put("Transaction Type", txn);
        sendRemitterTransaction.put("DMT Activated", AnalyticsTracker.dmtActivated);
    }

    private void sendMobNumberDetailsToCleverTap(String partner) {
        HashMap<String, Object> firstPageMobileNum = new HashMap<String, Object>();
        firstPageMobileNum.put("Partner", partner);

    }

    private void sendRemitterDetailsToCleverTap(String mobileNum, float remitterLimit, String partner, String existingRem, String existingBeneficiaries) {
        HashMap<String, Object> remitterDetails = new HashMap<String, Object>();
        remitterDetails.put("Existing Beneficiaries", existingBeneficiaries);
        remitterDetails.put("Existing Remitter", existingRem);
        remitterDetails.put("Partner", partner);
        remitterDetails.put("Remitter Limit", remitterLimit);
        remitterDetails.put("Mobile Number", mobileNum);

    }

    private void sendRemitterRegDetailsToCleverTap(String partner) {
        HashMap<String, Object> sendBeneDetails = new HashMap<String, Object>();
        sendBeneDetails.put("Partner", partner);

    }

    /**
     * Selects the spinner row whose beneficiary matches, ignoring case, the name, account number
     * and IFSC in remittanceRequest. Row 0 is the new-beneficiary entry, so list index i is
     * spinner row i + 1: a match at index 2 has been counted to 2 by the two earlier passes and
     * becomes 3. isBeneficiaryRegistered is cleared first, so later list loads go back to row 0
     * unless refreshBeneListDropDown sets it again.
     */
    private void setBeneficiaryDropdownPosition(List<BeneficiaryEntity> beneficiaries) {
        int position = 0;
        isBeneficiaryRegistered = false;
        RemittanceRequest.BeneficiaryDetails details = remittanceRequest.getRequest().getBeneficiaryDetails();
        for (BeneficiaryEntity entity : beneficiaries) {
            if (entity.getAccountHolderName().equalsIgnoreCase(details.getAccountHolderName())
                    && entity.getAccountNumber().equalsIgnoreCase(details.getAccountNumber())
                    && entity.getAccountRoutingValue().equalsIgnoreCase(details.getAccountRoutingValue())) {
                position = position + 1;
                if (-1 == position) {
                    setBeneficiaryEntity(position);
                }
                beneficiarySpinner.setSelection(position, true);
                break;
            }
            ++position;
        }
    }

    /**
     * Fills the form from the adapter item at position and locks the account fields. The transfer
     * mode follows the stored allowed networks. A single network is selected and locked. With
     * several, the first IMPS entry is selected and the group enabled, and entries before it
     * disable the group: [NEFT, IMPS] ends with IMPS selected, while two networks without IMPS
     * leave the group disabled and no mode chosen here.
     */
    private void setBeneficiaryEntity(int position) {
        spinnerPosition = beneficiarySpinner.getSelectedItemPosition();
        entity = (BeneficiaryEntity) beneficiarySpinner.getAdapter().getItem(position);
        if (entity != null) {
            selectedBeneficiary = entity;
            selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.getBeneficiaryStatus(selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);
            beneficiaryAccountNumberEditText.setText(entity.getAccountNumber());
            beneficiaryIfscControl.setIfscCode(selectedBeneficiary.getAccountRoutingValue());
            beneficiaryNameEditText.setText(entity.getBeneNickName());
            enableInputFields(false);
            mIfscBankName = entity.getBankName();
            List<BeneficiaryAllowedNetworkEntity> networkEntity = BeneficiaryAllowedNetworkEntityDao.getAllowedNetworks(entity.getId());
            if (networkEntity.size() == 1) {
                transferMode = networkEntity.get(0).getNetwork().toUpperCase();
                transferModeRadioButtonGroup.setEnabled(false);
                transferModeRadioButtonGroup.setSelectedItem(transferMode);
            } else {
                for (int i = 0; i < networkEntity.size(); i++) {
                    if ("IMPS".equalsIgnoreCase(networkEntity.get(i).getNetwork())) {
                        transferModeRadioButtonGroup.setEnabled(true);
                        transferMode = networkEntity.get(i).getNetwork().toUpperCase();
                        transferModeRadioButtonGroup.setSelectedItem(transferMode);
                        break;
                    } else {
                        transferModeRadioButtonGroup.setEnabled(false);
                    }

                }
            }
            // Verified beneficiaries hide the validation icon. Unverified ones always show it,
            // also before the remitter details response has arrived.
            if (selectedBeneficiary.isVerified() == 1) {
                isBeneValidated = true;
                pennyCheckImageView.setVisibility(View.INVISIBLE);
                findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
            } else {
                isBeneValidated = false;
                if (getRemitterDetailsResponse != null && ((txnCode.equalsIgnoreCase("PAYTM_REMITTANCE_C2A") && getRemitterDetailsResponse.getBasicDetails().getDravivoStatus().equalsIgnoreCase("UNVERIFIED")) || getRemitterDetailsResponse.getBasicDetails().getPartnerStatus().equalsIgnoreCase("NOTPRESENT"))) {
                    pennyCheckImageView.setVisibility(View.VISIBLE);
                    findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);

                } else {
                    pennyCheckImageView.setVisibility(View.VISIBLE);
                    findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                }
            }
            // If bene is already registered show delete button.
            if (selectedBeneficiary.isRegistered() == 1) {
                setVisibilityForDeleteBene(View.VISIBLE);
                transferModeRadioButtonGroup.setOptional(false);
                hideRegisterBeneficiaryButton();
            } else {
                setVisibilityForDeleteBene(View.INVISIBLE);
                transferModeRadioButtonGroup.setOptional(true);
                showRegisterBeneficiaryButton();
            }
        }
    }

    /**
     * Replaces maxAllowedLimit with the intent's list. Without that extra it becomes null, and
     * isValidAmount treats it as an empty list.
     */
    private void setBundleData(Intent intent) {
        enterMobileNumber = intent.getStringExtra("MOBILE_NUMBER");
        limitText = intent.getStringExtra("LIMIT_TEXT_VIEW");
        maxAllowedLimit = (List<Double>) intent.getSerializableExtra("MAX_AMOUNT_LIMIT_LIST");
        queuedBanksNameArrayList = intent.getStringArrayListExtra("QUEUED_BANK_LIST");
    }

    /**
     * A non-empty limit shows the limitText from the intent rather than the limit itself, and caps
     * the amount field at the parsed value, so "25000.0" caps it at 25000. An empty string clears
     * the label and leaves the cap as it was.
     */
    private void setLimit(String limit) {
        if (!TextUtils.isEmpty(limit)) {
            limitTextView.setText(limitText);
            txnAmountEditText.setMaxAmount(Double.parseDouble(limit));
        } else {
            limitTextView.setText("");
        }
    }

    /**
     * Show delete beneficiary icon.
     *
     * @param visibility visibility of delete beneficiary icon
     */
    private void setVisibilityForDeleteBene(int visibility) {
        //Visible if master data not present or present and it's value is "YES".
        if (masterDataDeleteBene != null && masterDataDeleteBene.getValue().equals("YES")) {
            deleteBeneficiaryImageView.setVisibility(visibility);
            findViewById(R.id.deleteBeneHelpText).setVisibility(visibility);
        } else if (masterDataDeleteBene != null) {
            // A record whose value is anything but YES hides the icon and its help text, whatever
            // visibility was asked for.
            deleteBeneficiaryImageView.setVisibility(View.INVISIBLE);
            findViewById(R.id.deleteBeneHelpText).setVisibility(View.INVISIBLE);
        } else {
            deleteBeneficiaryImageView.setVisibility(visibility);
            findViewById(R.id.deleteBeneHelpText).setVisibility(visibility);
        }
    }

    /**
     * Shows the OTP dialog for a delete or deregister. Resend repeats the original request with
     * GENERATE-OTP and closes this dialog, and that reply opens a new one. Submit rebuilds the
     * request from the current selection, attaches the entered OTP as auth and sends VALIDATE-OTP,
     * whose reply reaches handleDeleteBeneficiaryValidateOTPResponse.
     */
    private void showOTPDialogForDeleteBene(final UpdateOrDeleteBeneRequest deleteBeneRequest, final String functionCode, final String functionSubCode) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.resend_otp) {
                    deleteBeneficiary(deleteBeneRequest, functionCode, "GENERATE-OTP");
                    deleteBeneOtpDialog.dismiss();
                } else if (id == R.id.submit_otp) {
                    if (deleteBeneOtpDialog.validate()) {
                        UpdateOrDeleteBeneRequest deleteBeneficiaryRequest = getDeleteBeneficiaryRequest();
                        deleteBeneficiaryRequest.getRequest().getActorDetails().setAuthType("OTP")
                                .setAuthValue(deleteBeneOtpDialog.getEnteredOTP());
                        deleteBeneficiary(deleteBeneficiaryRequest, functionCode, "VALIDATE-OTP");
                        deleteBeneOtpDialog.dismiss();
                    }
                }
            }
        };
        deleteBeneOtpDialog = OTPDialog.newInstance("Enter Customer OTP", 6);
        deleteBeneOtpDialog.setOnclickListener(onClick);
        deleteBeneOtpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * TRIAL only asks for a charge quote. For any other run mode, a pending checkRegwithBene
     * submits straight away. Otherwise the steps run in order and stop at the first that applies:
     * the remitter details dialog, remitter registration, then a beneficiary registration OTP.
     * When the subclass reports that the beneficiary needs no registration, the agent is told to
     * pick it from the list.
     */
    private void startTransaction(String runMode) {
        if (runMode.equalsIgnoreCase("TRIAL")) {
            this.initiateMoneyTransfer(null, "TRIAL");
        } else if (checkRegwithBene) {
            remittanceRequest.getRequest().setOperationMode("ASSISTED");
            addBeneficiaryDetailsInRequest();
            checkRegwithBene = false;
            submitTransaction();
        } else {
            remittanceRequest.getRequest().setOperationMode("ASSISTED");
            if (requiresRemitterDetailsDialog()) {
                showRemitterRegistrationDialog();
            } else if (requiresRemitterRegistration()) {
                // remitter must be non-null here, because its stored name and date of birth are
                // reused for registration.
                performRemitterRegistration(remitter.getName(), remitter.getDob());
            } else {
                addBeneficiaryDetailsInRequest();
                // The mode is read only when the radio group is visible. While the register button
                // shows, the group is invisible and the earlier transferMode stays.
                if (transferModeRadioButtonGroup.getVisibility() == View.VISIBLE) {
                    transferMode = transferModeRadioButtonGroup.getSelectedValue();
                }
                if (requiresBeneficiaryRegistration()) {
                    callBeneficiaryRegistrationGenerateOtpAPI();
                } else {
                    UXUtils.showMessage(PaytmBaseRemittanceActivity.this, "Beneficiary is already registered. Please select from beneficiary list");
                    return;
                }
            }
        }
    }

    /**
     * Reuses the delete request builder and adds the old name, the bank's name, the account number
     * and the IFSC. The reply arrives as an "updateBeneficiary" event, and only its message is
     * shown.
     */
    private void updateBeneficiary(String fullName, String newName, String acNumberText, String value) {
        UpdateOrDeleteBeneRequest request = getDeleteBeneficiaryRequest();
        request.setAccountDetailsInRequest(fullName, newName, acNumberText, value);
        showProgress();
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).
                    updateBeneficiary2(request);
        } catch (IOException e) {
            Log.d(e.getMessage());
        }
    }

    /**
     * Stops at the first failing field, so only that field shows an error. On the new-beneficiary
     * row the name also goes through AppHelper.validateBeneficiaryName; stored beneficiaries skip
     * that check.
     */
    private boolean validate() {
        return mobileNumberEditText.validate() && beneficiaryNameEditText.validate() && beneficiaryAccountNumberEditText.validate() && beneficiaryIfscControl.validate() && ((beneficiarySpinner.getSelectedItemPosition() == 0) ? AppHelper.validateBeneficiaryName(beneficiaryNameEditText) : true);
    }

    /**
     * Sends the bank validation request for the beneficiary in the form. The progress shown here
     * is hidden in parseValidateBeneficiaryAccount. An IOException leaves nothing sent, hides the
     * progress and shows a message.
     */
    public void callBeneficiaryPennyValidationAPI() {
        String partnerId = partnerID;
        try {
            ValidateBeneficiaryAccountRequest accountRequest = new ValidateBeneficiaryAccountRequest();
            accountRequest.getRequest().setPartnerId(partnerId);
            accountRequest.getRequest().setOperationMode("ASSISTED");
            accountRequest.getRequest().setAssistorDetails(new MoneyTransferRequest.Details("AGENT", null, "", "MSISDN", "", AppPreferences.getInstance(this).getMobile(this), null));
            accountRequest.getRequest().setRemitterDetails(new MoneyTransferRequest.Details("CUSTOMER", "", "", "MSISDN", "", mobileNumberEditText.getValue(), ""));
            // The wallet to charge comes from the bottom sheet. A ticked cashout button gives
            // CASHOUT_WALLET. Otherwise, main wallet button text matching the recorded main wallet
            // gives RETAILER_WALLET, and cashout button text of "cashout wallet" gives
            // CASHOUT_WALLET. Anything else gives RETAILER_WALLET, and a cashout balance of "0.00"
            // uses RETAILER_WALLET in every case.
            if (null != NewWelcomeFragment.cashoutBalance) {
                if (!NewWelcomeFragment.cashoutBalance.equalsIgnoreCase("0.00")) {
                    if (rdCashoutWallet.isChecked()) {
                        accountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                    } else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                        accountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                    } else if (radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                        accountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                    } else {
                        accountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                    }
                } else {
                    accountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                }
            } else {
                // With no known cashout balance the same order applies, with a null check on the
                // cashout button only.
                if (rdCashoutWallet != null && rdCashoutWallet.isChecked()) {
                    accountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                } else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                    accountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                } else if (radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                    accountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                } else {
                    accountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                }
            }

            // The account details carry the remitter mobile as handle; the separate beneficiary
            // actor details below use the stored handle when a beneficiary is selected.
            RemittanceRequest.BeneficiaryDetails accountDetails = new RemittanceRequest.BeneficiaryDetails();
            accountDetails.setAccountRoutingType("IFSC");
            accountDetails.setAccountRoutingValue(beneficiaryIfscControl.getValue());
            accountDetails.setAccountHolderName(beneficiaryNameEditText.getValue());
            accountDetails.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
            accountDetails.setHandleType("MSISDN");
            accountDetails.setHandleValue(mobileNumberEditText.getValue());
            accountRequest.getRequest().setAccountDetails(accountDetails);
            MoneyTransferRequest.Details benDetails = new MoneyTransferRequest.Details();
            if (selectedBeneficiary != null) {
                benDetails.setActorType("CUSTOMER");
                benDetails.setHandleType(selectedBeneficiary.getHandleType());
                benDetails.setHandleValue(selectedBeneficiary.getHandleValue());
                benDetails.setAccountType(selectedBeneficiary.getAccountType());
                benDetails.setAccountValue(selectedBeneficiary.getAccountValue());
            } else {
                benDetails.setActorType("CUSTOMER");
                benDetails.setHandleType("MSISDN");
                benDetails.setHandleValue(mobileNumberEditText.getValue());
            }
            accountRequest.getRequest().setBeneficiaryDetails(benDetails);
            // Attempts carry over only when the same account and IFSC are checked again; any other
            // pair starts from 0. A second check of the same pair keeps the previous helper's
            // attempts, while changing one account digit resets them. The helper is replaced on
            // every call, and parseValidateBeneficiaryAccount records the outcome on the new one.
            int avAttemptCount = 0;
            if (beneValidation != null

                    && beneValidation.getAccountNumber().equals(beneficiaryAccountNumberEditText.getValue())
                    && beneValidation.getIfscCode().equals(beneficiaryIfscControl.getValue())) {
                avAttemptCount = beneValidation.attempts;
            } else {
                beneValidation = null;
            }
            beneValidation = new BeneValidationHelper(accountDetails.getAccountNumber(), accountDetails.getAccountRoutingValue(), avAttemptCount);
            showProgress();
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).validateBeneficiaryAccount2(accountRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, "Unable to validate beneficiary. Please try again.");
        }
    }

    /**
     * Asks for a beneficiary registration OTP with INITIATE. The sub code is CONFIRM when the
     * subclass says the remitter needs no registration, and DEFAULT otherwise.
     * isRegisteredRemitter is kept so parseBeneficiaryGenerateOtpResponse knows whether to show
     * the result directly or open an OTP dialog. The flag set here routes the reply to that
     * method.
     */
    public void callBeneficiaryRegistrationGenerateOtpAPI() {

        String functionSubCode;
        isRegisteredRemitter = !(requiresRemitterRegistration());
        if (isRegisteredRemitter)
            functionSubCode = "CONFIRM";
        else
            functionSubCode = "DEFAULT";

        try {
            showProgress();
            isGeneratingOtpForBeneficiary = true;
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).
                    registerBeneficiary2("INITIATE", functionSubCode, remittanceRequest);
        } catch (IOException e) {
        }
    }

    /**
     * Reads the bank validation amount record from Realm. The record is copied out before the
     * Realm instance closes, because a managed object cannot be read after its Realm is closed. No
     * match leaves amountMetadata null.
     */
    public void callMasterData() {
        Realm realm = Realm.getDefaultInstance();
        MasterData data = realm
                .where(MasterData.class).equalTo("partnerId", "PAYTM").and()
                .equalTo("type", "FINANCIAL_CONFIGURATION").and()
                .equalTo("dataSubType", "REMITTANCE").and()
                .equalTo("code", "BENE_VALIDATION_AMOUNT")
                .findFirst();
        amountMetadata = data != null ? realm.copyFromRealm(data) : null;
        realm.close();
    }

    /**
     * dravivoRemitterStatus must be set by this point. A remitter the backend shows as
     * unregistered or not present, and not yet registered in this session, gets the combined
     * remitter and beneficiary OTP dialog. Everyone else gets the remitter OTP dialog.
     */
    public void callRegwithInitBeneOtp() {
        if ((dravivoRemitterStatus.equalsIgnoreCase("NOTREGISTERED") || dravivoRemitterStatus.equalsIgnoreCase("NOTPRESENT"))) {
            if (!RemitterRegStatus.equalsIgnoreCase("success")) {
                paytmShowBeneficiaryRegistrationOtpDialog();
            }
        } else {
            showRemitterRegistrationOtpDialog();
        }


    }

    /**
     * Asks for a remitter registration OTP with INITIATE and GENERATE-OTP. Setting
     * isGeneratingOtpForRemitter routes the "registerRemitter" reply to the subclass's
     * parseRemitterRegisterGenerateOtpResponse. The OTP dialog's submit clears the flag so the
     * validation reply goes to parseRemitterRegisterValidationOtp.
     */
    public void callRemitterRegistrationGenerateOtpAPI() {
        try {
            showProgress();
            isGeneratingOtpForRemitter = true;
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).
                    registerRemitter2("INITIATE", "GENERATE-OTP", remittanceRequest);
        } catch (IOException e) {
        }
    }

    /**
     * Main action: the form, the amount and the transfer mode must pass, in that order. When the
     * bank is queued for IMPS, the alert takes over and its Proceed opens the confirmation;
     * otherwise the confirmation opens at once with a request built from the form.
     */
    @Override
    public void callToMainActionButton(View view) {
        if (validate() && isValidAmount() && transferModeRadioButtonGroup.validate()) {
            if (isSelectedBankQueued())
                return;
            sendToRemittanceConfirmDetailsActivity(createMoneyTransferBatchRequest());

        }
    }

    /**
     * Styles the bottom sheet so Cancel looks active; submitButton does the reverse. Both need the
     * sheet's buttons, which showBottomSheetDialog assigns.
     */
    public void cancelButton() {
        submitCancle.setTextColor(getResources().getColor(R.color.white));
        submitButtonDialog.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
        submitCancle.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitButtonDialog.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
    }

    /**
     * Starts the geo-fence check for bank validation. The progress shown here is hidden by
     * onEventMainThread(GeoFenceResponseEvent), which decides whether validation goes ahead.
     */
    public void checkGeoFenceAPI() {
        showProgress();
        ApiClient.getInstance(PaytmBaseRemittanceActivity.this, AppPreferences.getInstance(PaytmBaseRemittanceActivity.this).getMobile(PaytmBaseRemittanceActivity.this))
                .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(PaytmBaseRemittanceActivity.this, "PAYTM_REMITTANCE"));
    }

    /**
     * Builds the transfer request for the confirmation screen. It matches initiateMoneyTransfer
     * except that it sets no wallet type, no MPIN on the assistor and no auth on the payer.
     */
    public MoneyTransferRequest createMoneyTransferBatchRequest() {
        if (transferModeRadioButtonGroup.getVisibility() == View.VISIBLE) {
            transferMode = transferModeRadioButtonGroup.getSelectedValue();
        }
        MoneyTransferRequest batchMoneyTransferRequest = new MoneyTransferRequest();
        MoneyTransferRequest.Request mbtRequest = new MoneyTransferRequest.Request();
        mbtRequest.setOperationMode("ASSISTED");
        mbtRequest.setPartnerId(partnerID);
        mbtRequest.setTransferMode(transferMode);
        mbtRequest.setClientRefNumber(clientRefNo);
        mbtRequest.setTransactionValueDate(transactionValueDate);
        mbtRequest.setTransactionAmount(txnAmountEditText.getValue());
        mbtRequest.setRemarks("Assisted " + txnCode);
        mbtRequest.setTransferType(txnTypeMetaDataValue);
        mbtRequest.setAssistorDetails(new MoneyTransferRequest.Details(
                "AGENT", null, "", "MSISDN",
                "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));

        // For the payee, a stored beneficiary found for the new row uses the remitter mobile as
        // handle, and a list beneficiary uses its own handle. With no beneficiary, only the
        // remitter mobile is sent, with empty account fields.
        if (selectedBeneficiary != null && beneficiarySpinner.getSelectedItemPosition() == 0) {
            mbtRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "",
                    selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(),
                    selectedBeneficiary.getAccountType(), mobileNumberEditText.getValue(),
                    ""));
        } else if (selectedBeneficiary != null) {
            mbtRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "",
                    selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(),
                    selectedBeneficiary.getAccountType(), selectedBeneficiary.getHandleValue(),
                    ""));
        } else {
            mbtRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "",
                    "", "MSISDN",
                    "", mobileNumberEditText.getValue(),
                    ""));
        }
        mbtRequest.setPayerDetails(new MoneyTransferRequest.Details(
                "CUSTOMER", "", "", "MSISDN", "",
                mobileNumberEditText.getValue(), ""));
        batchMoneyTransferRequest.setRequest(mbtRequest);

        return batchMoneyTransferRequest;
    }

    /*
     * Gets remitter details
     */
    public void getRemitterDetails(boolean forceRefreshRemitterData) {
        // Fetches remitter details for the number in the mobile field. A number different from the
        // last one first clears the remitter details on the request. Unless forced, a cached
        // remitter with beneficiaries and a status is shown at once. The backend is queried either
        // way, and parseGetRemitterDetailsResponse replaces the cache. The refresh icon is hidden
        // until the reply or an IOException.
        if (mobileNumberEditText.validate()) {
            if (!mobileNumberEditText.getValue().equals(mobileNumber)) {
                remittanceRequest.getRequest().setRemitterDetails(null); // To clear remitter details.
            }
            setMobileNumber(mobileNumberEditText.getValue());
            initRequest();
            // Load from offline storage first.
            RemitterEntity remitter = RemitterEntityDao.getRemitter(mobileNumberEditText.getValue());
            List<BeneficiaryEntity> beneficiaries = BeneficiaryEntityDao.getBeneficaryForARemitter(mobileNumberEditText.getValue());
            RemitterStatusEntity remitterStatus = RemitterStatusEntityDao.getRemitterStatus(mobileNumberEditText.getValue(), txnTypeMetaDataValue, partnerID);
            // RemitterEntityDao.getRemitter must return an object here; an id of 0 counts as no
            // cached remitter.
            if (!forceRefreshRemitterData && (remitter.getId() != 0) && ModelsUtils.isNotEmpty(beneficiaries) && remitterStatus != null) {
                setRemitter(remitter);
                setRemitterStatus(remitterStatus);
                loadBeneficiaryDropdown(beneficiaries);
            }
            try {
                showProgress();
                isGettingRemitterDetails = true;
                refreshBeneListImageView.setVisibility(View.INVISIBLE);
                findViewById(R.id.bene_spinner_label).setVisibility(View.INVISIBLE);
                APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchRemitterDetails(remittanceRequest);
            } catch (IOException e) {
                isGettingRemitterDetails = false;
                hideProgress();
                refreshBeneListImageView.setVisibility(View.VISIBLE);
                findViewById(R.id.bene_spinner_label).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches to the payment layout used once the beneficiary is registered. The register button
     * goes away, the amount, charges and transfer mode controls appear, and the main action is
     * enabled.
     */
    public void hideRegisterBeneficiaryButton() {
        registerBeneficiaryButton.setVisibility(View.GONE);
        findViewById(R.id.amountEdittextInputLayout).setVisibility(View.VISIBLE);
        chargesImageView.setVisibility(View.VISIBLE);
        chargesTextView.setVisibility(View.VISIBLE);
        transferModeRadioButtonGroup.setVisibility(View.VISIBLE);
        submitButtonEnabled();
    }

    /**
     * Fills the common parts of remittanceRequest. The actor details are replaced by a new
     * customer object created without auth, so an OTP set on the earlier actor details does not
     * carry into the next call.
     */
    public void initRequest() {
        RemittanceRequest.Request request = remittanceRequest.getRequest();
        request.setPartnerId(partnerID);
        request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
        request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEditText.getValue()));
        request.setMetaData(new MetaData[]{new MetaData(txnTypeMetaDataValue, REMITTANCE_TYPE)});
    }

    /**
     * Binds the views and listeners. setBundleData must have run first, since the mobile field and
     * limit label come from enterMobileNumber and limitText. The remitter lookup starts before the
     * spinner listeners are attached, and its reply arrives later through onEventMainThread.
     */
    public void initViews() {

        // Two fixed decimals for amount error messages, for example 100 gives "100.00" and 0.5
        // gives ".50".
        decimalFormat = new DecimalFormat("#.00");

        ImageView enterMobileEditImageView = (ImageView) findViewById(R.id.mobile_number_edit_iv);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        enterMobileEditImageView.setOnClickListener(this);
        mobileNumberEditText = (EditText) findViewById(R.id.mobile_number);
        limitTextView = (TextView) findViewById(R.id.limit);
        dialogTextView = (TextView) findViewById(R.id.dialog_title);
        mobileNumberEditText.setText(enterMobileNumber);
        // Disabled because a number change goes through the edit icon and openMobileNumberField.
        mobileNumberEditText.setEnabled(false);
        limitTextView.setText(limitText);
        showProgress();
        ((TextView) findViewById(R.id.transfer_mode_imps_text)).setVisibility(View.GONE);
        getRemitterDetailsProgressBar = (ProgressBar) findViewById(R.id.refresh_bene_list_progress_bar);
        pennyCheckImageView = (ImageView) findViewById(R.id.penny_check_validation);
        beneficiarySpinner = (Spinner) findViewById(R.id.bene_spinner);
        beneficiaryAccountNumberEditText = (EditText) findViewById(R.id.bene_acct_number);
        beneficiaryMoblieNumberEditText = (EditText) findViewById(R.id.bene_mobile_number);
        beneficiaryNameEditText = (EditText) findViewById(R.id.bene_name);
        beneficiaryIfscControl = (IfscControl) findViewById(R.id.bene_ifsc_code);
        txnAmountEditText = (EditText) findViewById(R.id.et_amount);
        registerBeneficiaryButton = (TextView) findViewById(R.id.tv_register_bene_button);
        chargesImageView = (ImageView) findViewById(R.id.iv_charges);
        chargesTextView = (TextView) findViewById(R.id.tv_charges_help_text);
        refreshBeneListImageView = (ImageView) findViewById(R.id.refresh_bene_list);
        transferModeRadioButtonGroup = (RadioButtonGroup) findViewById(R.id.txnModeRadioButtonGroup);
        beneficiaryNameEditText.setHint("");
        beneficiaryAccountNumberEditText.setHint("");
        beneficiaryNameEditText.setHideUnderline(true);
        beneficiaryAccountNumberEditText.setHideUnderline(true);
        txnAmountEditText.setHideUnderline(true);
        beneficiaryListAdapter = new BeneficiaryListAdapter(this, null, txnCode);
        sendMobNumberDetailsToCleverTap(partnerID);
        // Matches the 2 to 49 character name check made when the charges icon is clicked.
        beneficiaryNameEditText.setMaxLength(49);
        getRemitterDetails(false);     // Load details from backend for given remitter mobile number
        registerBeneficiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    ModelsUtils.hideKeyboard(v);
                    startTransaction("REAL");
                }
            }
        });
        pennyCheckImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txnBeneValidationDialog();

            }
        });
        beneficiarySpinner.setAdapter(beneficiaryListAdapter);
        beneficiarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Row 0 is the new-beneficiary entry: it clears the selection and the form, reopens
            // validation and shows the register button. Any other row loads that stored
            // beneficiary through setBeneficiaryEntity. The amount is cleared on every selection.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
                clearAmount();
                if (position == 0) {
                    pennyCheckImageView.setVisibility(View.VISIBLE);
                    findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                    spinnerPosition = 0;
                    selectedBeneficiary = null;
                    selectedBeneficiaryStatus = null;
                    isGeneratingOtpForBeneficiary = false;
                    isGeneratingOtpForW2A = false;
                    clearTransactionMode();
                    resetBeneficiaryDetailsUI();
                    showRegisterBeneficiaryButton();

                    setVisibilityForDeleteBene(View.INVISIBLE);
                    if (dravivoRemitterStatus != null &&
                            (dravivoRemitterStatus.equalsIgnoreCase("NOTREGISTERED")
                                    || dravivoRemitterStatus.equalsIgnoreCase("NOTPRESENT"))) {
                        if (!RemitterRegStatus.equalsIgnoreCase("success")) {
                            pennyCheckImageView.setVisibility(View.VISIBLE);
                            findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);

                        }
                    } else {
                        pennyCheckImageView.setVisibility(View.VISIBLE);
                        findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                    }


                    transferModeRadioButtonGroup.setOptional(true);
                    isBeneValidated = false;
                } else {
                    setBeneficiaryEntity(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        transferModeRadioButtonGroup.setEnabled(false);
        beneficiaryIfscControl.setPartnerId(partnerID);
        chargesImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGeneratingOtpForW2A = false;
                isChargesClicked = true;
                ModelsUtils.hideKeyboard(v);
                // A fresh reference of the form <prefix>_<millis> for each charges click.
                stanValue = NetworkUtils.getStanPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
                // Length checks run before charges: the name must have 2 to 49 characters and the
                // account number 6 to 20. A 5 digit account, for example, gets the minimum-length
                // error and no request is sent.
                if (beneficiaryNameEditText.getValue().length() >= 2 && beneficiaryNameEditText.getValue().length() <= 49) {
                    if (beneficiaryAccountNumberEditText.getValue().length() >= 6 && beneficiaryAccountNumberEditText.getValue().length() <= 20) {
                        fetchCharges();
                    } else {
                        beneficiaryAccountNumberEditText.setError(getString(R.string.please_enter_valid_account_number_minimum_six_char));
                    }
                } else {
                    beneficiaryNameEditText.setError(getString(R.string.please_enter_full_name_of_beneficiary));
                }


            }
        });
        // Manual refresh forces the backend call and skips the cached list.
        refreshBeneListImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                AnalyticsUtils.logEventWithOneValue(PaytmBaseRemittanceActivity.this, "Manually Refresh Beneficiary List", txnCode);
                pennyCheckImageView.setVisibility(View.VISIBLE);
                findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                getRemitterDetails(true); // Go to backend always.
            }
        });
        deleteBeneficiaryImageView = (ImageView) findViewById(R.id.deleteBeneficiary);
        // Progress shown here is hidden by Dismiss in the confirmation dialog or when the delete
        // reply is dispatched.
        deleteBeneficiaryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                confirmUserToDeleteBeneficiary();
            }
        });
        beneficiaryIfscControl.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // On the new-beneficiary row, a full 11 character IFSC triggers a bank lookup. Any
                // edit while the fields are enabled drops the remembered beneficiary status, since
                // the details no longer match it. On a list row this only derives isIMPSEnabled:
                // more than one stored network sets it true, and a single network leaves it
                // unchanged.
                if (beneficiarySpinner.getSelectedItemPosition() == 0) {

                    // Look up the IFSC code once all 11 characters are entered.
                    if (editable.length() == 11) {
                        IFSCSearchRequest request = new IFSCSearchRequest(editable.toString(), "", "", "", "", "DRAVIVO");
                        try {
                            showProgress();
                            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(PaytmBaseRemittanceActivity.this).getMobile(getApplicationContext()))
                                    .searchIfscCode(request);
                        } catch (IOException e) {
                        }
                    }

                    if (beneficiaryNameEditText.isEnabled()) {
                        if (selectedBeneficiaryStatus != null) {
                            selectedBeneficiaryStatus = null; //reset bene status as the bene info is changed.
                        }

                        if (beneficiaryIfscControl.getAutoCompleteTextView().isEnabled() && pennyCheckImageView.getVisibility() != View.GONE) {
                            pennyCheckImageView.getVisibility();
                        }
                    }
                } else {
                    if (selectedBeneficiary.isVerified() == 0) {
                        List<BeneficiaryAllowedNetworkEntity> networkEntity = BeneficiaryAllowedNetworkEntityDao.getAllowedNetworks(selectedBeneficiary.getId());

                        if (networkEntity.size() > 1) {
                            isIMPSEnabled = true;
                        }

                    } else if (selectedBeneficiary.isVerified() == 1) {
                        List<BeneficiaryAllowedNetworkEntity> networkEntity = BeneficiaryAllowedNetworkEntityDao.getAllowedNetworks(selectedBeneficiary.getId());

                        if (networkEntity.size() > 1) {
                            isIMPSEnabled = true;
                        }

                    }
                }
            }
        });
        // Re-validates the amount on each edit, so limit and balance errors appear while typing.
        txnAmountEditText.addTextChangedListener(new TextWatcher() {
            boolean proceed = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        proceed = true;
                    }
                }, 4);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (txnAmountEditText.validate() && isValidAmount() && proceed) {
                    proceed = false;
                }
            }
        });

    }

    /**
     * Builds and sends the money transfer request with the default function sub code.
     *
     * @param functionCode function code is to determine if this activity is to
     *                     perform transaction or to just qoute charges.
     */
    public void initiateMoneyTransfer(byte[] _mpinBytes, String functionCode) {
        initiateMoneyTransfer(_mpinBytes, functionCode, "DEFAULT", "");
    }

    /**
     * A null or empty list leaves the adapter and selection untouched. Otherwise the list is
     * shown, and either the beneficiary just registered is selected, when refreshBeneListDropDown
     * asked for it, or row 0 is selected.
     */
    public void loadBeneficiaryDropdown(List<BeneficiaryEntity> beneficiaries) {
        if (ModelsUtils.isNotEmpty(beneficiaries)) {
            beneficiaryListAdapter.setBeneficiaries(beneficiaries);
            if (isBeneficiaryRegistered) { // Check if selected beneficiary is already registered and show it in combo drop down automatically.
                setBeneficiaryDropdownPosition(beneficiaries);
            } else {
                beneficiarySpinner.setSelection(0, true);
            }
        }
    }

    /**
     * The MPIN request carries the MPIN check result in the "BUNDLE" extra. The MPIN bytes go to
     * submitOTP only when STATUS is true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MpinLauncher.REQUEST_CODE_MPIN:
                    Bundle resBundle = data.getBundleExtra("BUNDLE");
                    boolean mpinVerified = resBundle.getBoolean("STATUS", false);
                    if (mpinVerified) {
                        byte[] mpinBytes = resBundle.getByteArray("MPIN");
                        submitOTP(mpinBytes);
                    } else {
                        String message = resBundle.getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), message);
                    }
                    break;
            }
        } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN) {
            // Outside RESULT_OK, a new-transaction screen that returns RESULT_RESUBMIT_TXN
            // triggers resubmit with a fresh <prefix>_<millis> reference.
            if (resultCode == AppConstants.RESULT_RESUBMIT_TXN) {
                resubmit(NetworkUtils.getStanPrefix(getApplicationContext()) + "_" + System.currentTimeMillis());
            }
        }
    }

    /**
     * Only the mobile edit icon is registered with this listener; its case falls through to the
     * break.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mobile_number_edit_iv:
                openMobileNumberField();
            default:
                break;
        }
    }

    /**
     * Order matters here. The layout is set before any view is used, callMasterData loads
     * amountMetadata, and setBundleData stores the intent extras that initViews reads.
     * masterDataDeleteBene is loaded before setVisibilityForDeleteBene, which reads it to hide the
     * delete icon at start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.act_txn_remittance);
        toolbar.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));
        callMasterData();
        if (getIntent() != null) {
            setBundleData(getIntent());
        }
        onPostCreate();
        initViews();
        sendDataToCleverTap("REMITTANCE");
        getTransferModeLimit();
        // Maximum bank validation attempts, from DRAVIVO master data. beneValidationCount keeps 1
        // when the record is absent.
        MasterData masterVal = MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO", "ALLOWED_LIMIT", "VALIDATE_BENE_ATTEMPTS");
        masterDataDeleteBene = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode(partnerID, "CUSTOM_CONFIGURATIONS", "", "DELETE_BENEFICIARY_ENABLE");
        setVisibilityForDeleteBene(View.INVISIBLE);
        if (masterVal != null)
            beneValidationCount = Integer.parseInt(masterVal.getValue());
    }

    /**
     * Handles the geo-fence reply. Here status 0 is success, unlike the IFSC reply where success
     * is 1. On success, bank validation starts only when notifyIfOutsideTerritory returns true and
     * the check came from the validation dialog. Status 2 shows the server message and 3 the error
     * message. The sticky event is then removed so it is not delivered again.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();

        String eventName = event.getEventName();
        if (eventName != null && eventName.endsWith("checkGeoFence")) {
            switch (event.getStatusCode()) {
                case 3: // failed
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;

                case 0: // successful
                    CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    boolean notifyLocation = AppFunctions.instance.notifyIfOutsideTerritory(PaytmBaseRemittanceActivity.this, checkGeoFenceResponse.getDoGeoFencing());
                    if (notifyLocation == true && isPennyValidation == true) {
                        callBeneficiaryPennyValidationAPI();
                    }

                    break;

                case 2: // unsuccessful
                    checkGeoFenceResponse = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, checkGeoFenceResponse.getResponseStatus().getMessage());
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Handles the reply to a beneficiary registration OTP request. On success, a registered
     * remitter's beneficiary is reported as registered right away; otherwise the OTP dialog opens
     * with the account type and value from the reply. On failure a registered remitter also gets
     * the failure result dialog, while others see only the message.
     */
    public void parseBeneficiaryGenerateOtpResponse(ApiResponseEvent event) {
        hideProgress();
        Pair<Integer, String> responseCode = checkResponseStatus(event);
        if (responseCode.first == 0) {
            isGeneratingOtpForBeneficiary = false;
            RegisterBeneficiaryResponse response = new Gson().fromJson(event.getResponseBody(), RegisterBeneficiaryResponse.class);
            if (isRegisteredRemitter) {
                showBeneficiaryRegisteredDialog(1,
                        response.getResponseStatus().getMessage(),
                        beneficiaryNameEditText.getValue(),
                        beneficiaryAccountNumberEditText.getValue(),
                        beneficiaryIfscControl.getValue());
            } else {
                showBeneficiaryRegistrationOtpDialog(response.getBeneficiaryDetails().getAccountType(), response.getBeneficiaryDetails().getAccountValue());
            }
        } else {
            if (isRegisteredRemitter) {
                UXUtils.showMessage(PaytmBaseRemittanceActivity.this, responseCode.second);
                showBeneficiaryRegisteredDialog(2,
                        responseCode.second,
                        beneficiaryNameEditText.getValue(),
                        beneficiaryAccountNumberEditText.getValue(),
                        beneficiaryIfscControl.getValue());
            } else {
                UXUtils.showMessage(PaytmBaseRemittanceActivity.this, responseCode.second);
            }
        }
    }

    /**
     * Handles the reply to beneficiary registration confirmation. On success it locks the form,
     * creates or updates selectedBeneficiary from the form and the reply, writes it to Realm,
     * marks its status ACTIVE and stores the allowed networks, then reports result 1. The verified
     * flag changes only if this screen checked the account (true gives 1, false gives 0). Failure
     * reports result 2.
     */
    public void parseBeneficiaryValidationOtp(ApiResponseEvent event) {
        hideProgress();
        ModelsUtils.hideKeyboard(this);
        Pair<Integer, String> responseCode = checkResponseStatus(event);
        if (responseCode.first == 0) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            beneficiaryAccountNumberEditText.setEnabled(false);
            beneficiaryIfscControl.setEnabled(false);
            beneficiaryNameEditText.setEnabled(false);
            RegisterBeneficiaryResponse response = new Gson().fromJson(event.getResponseBody(), RegisterBeneficiaryResponse.class);
            if (selectedBeneficiary == null) {
                selectedBeneficiary = new BeneficiaryEntity();
            }
            selectedBeneficiary.setRemitterMobile(mobileNumber);
            selectedBeneficiary.setAccountHolderName(beneficiaryNameEditText.getValue());
            selectedBeneficiary.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
            selectedBeneficiary.setAccountRoutingType("IFSC");
            selectedBeneficiary.setAccountRoutingValue(beneficiaryIfscControl.getValue());
            selectedBeneficiary.setAccountType(response.getBeneficiaryDetails().getAccountType());
            selectedBeneficiary.setAccountValue(response.getBeneficiaryDetails().getAccountValue());
            selectedBeneficiary.setBankName(response.getBeneficiaryDetails().getBankName());
            selectedBeneficiary.setHandleType("MSISDN");
            // On the new row the handle is the remitter mobile; on a list row the existing handle
            // is kept.
            selectedBeneficiary.setHandleValue(beneficiarySpinner.getSelectedItemPosition() == 0 ? mobileNumberEditText.getValue() : selectedBeneficiary.getHandleValue());
            String acNumberAndIfsc = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
            if (validatedBeneficiariesMap.containsKey(acNumberAndIfsc)) {
                selectedBeneficiary.setIsVerified(validatedBeneficiariesMap.get(acNumberAndIfsc) ? 1 : 0);
            }
            realm.copyToRealm(selectedBeneficiary);
            realm.commitTransaction();
            realm.close();

            selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.setBeneficiaryStatus("ACTIVE",
                    selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);

            if (response.getBeneficiaryDetails().getAllowedNetworks() != null) { //If beneficiary allowed networks is set.
                for (AllowedNetwork network : response.getBeneficiaryDetails().getAllowedNetworks()) {
                    BeneficiaryAllowedNetworkEntityDao.setBeneficiaryAllowedNetwork(network.getNetworkType(),
                            selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);
                }
            }

            showBeneficiaryRegisteredDialog(1,
                    response.getResponseStatus().getMessage(),
                    beneficiaryNameEditText.getValue(),
                    beneficiaryAccountNumberEditText.getValue(),
                    beneficiaryIfscControl.getValue());
        } else {
            UXUtils.showMessage(PaytmBaseRemittanceActivity.this, responseCode.second);
            showBeneficiaryRegisteredDialog(2,
                    responseCode.second,
                    beneficiaryNameEditText.getValue(),
                    beneficiaryAccountNumberEditText.getValue(),
                    beneficiaryIfscControl.getValue());
        }
    }

    /**
     * Handles the remitter details reply. It first clears the form, the adapter, the remitter
     * fields and the cached beneficiaries of this mobile, so a failure leaves an empty list. On
     * success it stores the reply, persists the remitter, its statuses and its beneficiaries,
     * reloads the sorted list and shows the available limit. REMITTER_NOT_REGISTERED sets limits
     * for a new remitter; any other failure calls reset.
     */
    public void parseGetRemitterDetailsResponse(ApiResponseEvent event) {
        isGettingRemitterDetails = false;
        resetBeneficiaryDetailsUI();
        hideProgress();
        refreshBeneListImageView.setVisibility(View.VISIBLE);
        findViewById(R.id.bene_spinner_label).setVisibility(View.VISIBLE);
        beneficiaryListAdapter.setBeneficiaries(null);
        remitter = null;
        remitterStatus = null;
        BeneficiaryEntityDao.deleteBeneficiaryForARemitter(mobileNumberEditText.getValue());
        // Check response.
        Pair<Integer, String> responseCode = checkResponseStatus(event);

        if (responseCode.first == 0) {
            mExistingRemitter = "Yes";
            getRemitterDetailsResponse = new Gson().fromJson(event.getResponseBody(), GetRemitterDetailsResponse.class);
            getRemitterDetailsResponse.getBasicDetails().setMobileNumber(mobileNumber);
            nameEditable = getRemitterDetailsResponse.getBasicDetails().getIsEditable();
            dravivoRemitterStatus = getRemitterDetailsResponse.getBasicDetails().getDravivoStatus();
            // The validation icon is shown for an unverified C2A remitter or one not present at
            // the partner, and also for active ones. Other statuses leave it as
            // resetBeneficiaryDetailsUI set it.
            if ((txnCode.equalsIgnoreCase("PAYTM_REMITTANCE_C2A") && getRemitterDetailsResponse.getBasicDetails().getDravivoStatus().equalsIgnoreCase("UNVERIFIED")) || getRemitterDetailsResponse.getBasicDetails().getPartnerStatus().equalsIgnoreCase("NOTPRESENT")) {
                pennyCheckImageView.setVisibility(View.VISIBLE);
                findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);

            } else if (txnCode.equalsIgnoreCase("PAYTM_REMITTANCE_C2A") && getRemitterDetailsResponse.getBasicDetails().getDravivoStatus().equalsIgnoreCase("ACTIVE") || getRemitterDetailsResponse.getBasicDetails().getPartnerStatus().equalsIgnoreCase("ACTIVE")) {
                pennyCheckImageView.setVisibility(View.VISIBLE);
                findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
            }
            // On success the remitter is persisted with two statuses, one under the partner and
            // one under DRAVIVO, and the beneficiaries are persisted before the sorted list is
            // reloaded.
            remitter = RemitterEntityDao.copy(getRemitterDetailsResponse);
            remitterStatus = RemitterStatusEntityDao.setRemitterStatus(getRemitterDetailsResponse.getBasicDetails().getPartnerStatus(),
                    partnerID, mobileNumber, txnTypeMetaDataValue);
            RemitterStatusEntityDao.setRemitterStatus(getRemitterDetailsResponse.getBasicDetails().getDravivoStatus(),
                    "DRAVIVO", mobileNumber, txnTypeMetaDataValue);
            BeneficiaryEntityDao.copy(txnTypeMetaDataValue, partnerID, getRemitterDetailsResponse); // Convert beneficiaries to entity and persist them to realm.
            loadBeneficiaryDropdown(BeneficiaryEntityDao.getSortedBeneficaryForRemitter(mobileNumber));
            sendRemitterDetailsToCleverTap(mobileNumber, Float.valueOf(getRemitterDetailsResponse.getLimitInfo().getAvailableLimit()), partnerID, mExistingRemitter, "Yes");

            // Show limits
            setLimit(getRemitterDetailsResponse != null ? getRemitterDetailsResponse.getLimitInfo().getAvailableLimit() : "");

        } else {
            isRegisteredRemitter = false;
            if (responseCode.first == REMITTER_NOT_REGISTERED) {
                Pair minMaxRemitterLimit = getMinMaxAmount();
                // For C2A the limit is the maximum from getMinMaxAmount. For other types it is the
                // smaller of that maximum and the wallet deposit maximum from master data: a
                // deposit maximum of 10000 and a remitter maximum of 25000 give 10000.
                if (txnTypeMetaDataValue.equals(C2A)) {
                    setLimit(minMaxRemitterLimit != null ? String.valueOf(minMaxRemitterLimit.second) : "");
                    if (txnCode.equalsIgnoreCase("PAYTM_REMITTANCE_C2A")) {
                        pennyCheckImageView.setVisibility(View.VISIBLE);
                        findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                        dravivoRemitterStatus = "NOTREGISTERED";
                        sendRemitterDetailsToCleverTap(mobileNumber, Float.valueOf(String.valueOf(minMaxRemitterLimit.second)), partnerID, "No", "No");
                    }
                } else {
                    MasterData data = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode("DRAVIVO", "LIMIT", "WALLET_DEPOSIT", "MAX");
                    double walletDepositMax = 0;
                    if (data != null) {
                        walletDepositMax = Double.parseDouble(data.getValue());
                    }
                    double walletDepositMin = (Double) minMaxRemitterLimit.second;
                    double limit = walletDepositMax < (Double) minMaxRemitterLimit.second ? walletDepositMax : walletDepositMin;
                    setLimit(String.valueOf(limit));
                }
            } else { // Error occurred while fetching remitter details
                reset();
            }
        }
    }

    /**
     * Handles a remitter OTP request reply. Success with status SUCCESS reports the registration
     * and reloads remitter details. A failure clears the beneficiary fields, shows the message and
     * reloads as well.
     */
    public void parseRemitterGenerateOtpResponse(ApiResponseEvent event) {
        hideProgress();
        Pair<Integer, String> responseCode = checkResponseStatus(event);

        if (responseCode.first == 0) {
            isGeneratingOtpForBeneficiary = false;
            if (event.getResponseStatus().equalsIgnoreCase("SUCCESS")) {
                getRemitterDetails(false); // Refresh the beneficiary list
                UXUtils.showMessage(PaytmBaseRemittanceActivity.this, "Remitter registered successfully ");
            }
        } else {
            //Error occurred while generating otp for remitter registration
            beneficiaryNameEditText.setText("");
            beneficiaryAccountNumberEditText.setText("");
            beneficiaryIfscControl.setIfscCode("");
            UXUtils.showMessage(PaytmBaseRemittanceActivity.this, responseCode.second);
            getRemitterDetails(false); // Refresh the beneficiary list
        }
    }

    /**
     * Handles the reply to remitter OTP validation. Success records the registration and goes on
     * to save the remitter and request the beneficiary OTP, leaving the progress shown for that
     * next call. Failure shows the message and reopens the remitter OTP dialog for another try.
     */
    public void parseRemitterRegisterValidationOtp(ApiResponseEvent event) {

        Pair<Integer, String> responseCode = checkResponseStatus(event);
        if (responseCode.first == 0) {
            RemitterRegStatus = "success";
            saveRemitterAndInitiateBeneProcess();
        } else {
            hideProgress();
            UXUtils.showMessage(this, responseCode.second);
            showRemitterRegistrationOtpDialog();
        }
    }

    /**
     * Sends the combined remitter and beneficiary registration built in paytmRemittanceRequest.
     * The reply arrives as "registerRemitterWithBeneficiary" and goes to
     * paytmParseBeneficiaryValidationOtp.
     */
    public void paytmCallRemitterRegistrationGenerateOtpAPI() {
        try {
            showProgress();
            isGeneratingOtpForRemitter = true;
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).
                    registerPaytmRemitterWithBeneficiary(paytmRemittanceRequest);
        } catch (IOException e) {
        }
    }

    /**
     * Same as parseBeneficiaryValidationOtp for the combined registration reply, except that the
     * account type is fixed to BANK_ACCOUNT and no allowed networks are stored.
     */
    public void paytmParseBeneficiaryValidationOtp(ApiResponseEvent event) {
        hideProgress();
        ModelsUtils.hideKeyboard(this);
        Pair<Integer, String> responseCode = checkResponseStatus(event);
        if (responseCode.first == 0) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            beneficiaryAccountNumberEditText.setEnabled(false);
            beneficiaryIfscControl.setEnabled(false);
            beneficiaryNameEditText.setEnabled(false);
            RegisterBeneficiaryResponse response = new Gson().fromJson(event.getResponseBody(), RegisterBeneficiaryResponse.class);
            if (selectedBeneficiary == null) {
                selectedBeneficiary = new BeneficiaryEntity();
            }
            selectedBeneficiary.setRemitterMobile(mobileNumber);
            selectedBeneficiary.setAccountHolderName(beneficiaryNameEditText.getValue());
            selectedBeneficiary.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
            selectedBeneficiary.setAccountRoutingType("IFSC");
            selectedBeneficiary.setAccountRoutingValue(beneficiaryIfscControl.getValue());
            selectedBeneficiary.setAccountType("BANK_ACCOUNT");
            selectedBeneficiary.setAccountValue(response.getBeneficiaryDetails().getAccountValue());
            selectedBeneficiary.setBankName(response.getBeneficiaryDetails().getBankName());
            selectedBeneficiary.setHandleType("MSISDN");
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                selectedBeneficiary.setHandleValue(mobileNumberEditText.getValue());
                String acNumberAndIfsc = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
                if (validatedBeneficiariesMap.containsKey(acNumberAndIfsc)) {
                    selectedBeneficiary.setIsVerified(validatedBeneficiariesMap.get(acNumberAndIfsc) ? 1 : 0);
                }
            } else {
                selectedBeneficiary.setHandleValue(selectedBeneficiary.getHandleValue());
                String acNumberAndIfsc = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
                if (validatedBeneficiariesMap.containsKey(acNumberAndIfsc)) {
                    selectedBeneficiary.setIsVerified(validatedBeneficiariesMap.get(acNumberAndIfsc) ? 1 : 0);
                }
            }
            realm.copyToRealm(selectedBeneficiary);
            realm.commitTransaction();
            realm.close();

            selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.setBeneficiaryStatus("ACTIVE",
                    selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);

            showBeneficiaryRegisteredDialog(1,
                    response.getResponseStatus().getMessage(),
                    beneficiaryNameEditText.getValue(),
                    beneficiaryAccountNumberEditText.getValue(),
                    beneficiaryIfscControl.getValue());
        } else {
            UXUtils.showMessage(PaytmBaseRemittanceActivity.this, responseCode.second);
            showBeneficiaryRegisteredDialog(2,
                    responseCode.second,
                    beneficiaryNameEditText.getValue(),
                    beneficiaryAccountNumberEditText.getValue(),
                    beneficiaryIfscControl.getValue());
        }
    }

    /**
     * Fills paytmRemittanceRequest for the combined registration and sends it. It sets the
     * partner, the type metadata, the agent, the customer with the OTP as auth, the beneficiary
     * details, and the remitter's name and date of birth. The name and date of birth are also kept
     * in fields for a later call.
     */
    public void paytmPerformRemitterRegistration(String customerName, String customerdob, String otp) {
        PaytmRemittanceRequest.Request request = paytmRemittanceRequest.getRequest();
        request.setPartnerId(partnerID);
        request.setMetaData(new MetaData[]{new MetaData(txnTypeMetaDataValue, REMITTANCE_TYPE)});
        request.setAssistorDetails(PaytmBasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
        request.setActorDetails(PaytmBasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEditText.getValue()));
        request.getActorDetails().setAuthType("OTP");
        request.getActorDetails().setAuthValue(otp);
        request.setOperationMode("ASSISTED");
        addPaytmBeneficiaryDetailsInRequest();
        PaytmBasicActorAssistorDetails customerDetails = new PaytmBasicActorAssistorDetails();
        customerDetails.setHandleType("MSISDN");
        customerDetails.setHandleValue(AppPreferences.getInstance(PaytmBaseRemittanceActivity.this).getMobile(getApplicationContext()));
        customerDetails.setActorType("CUSTOMER");
        PaytmRemittanceRequest.RemitterDetails remitterDetails = new PaytmRemittanceRequest.RemitterDetails();
        remitterDetails.setName(customerName);
        mCustomername = customerName;
        mCutomerdob = customerdob;
        remitterDetails.setDob(customerdob);
        request.setRemitterDetails(remitterDetails);
        paytmCallRemitterRegistrationGenerateOtpAPI();

    }

    /**
     * OTP dialog for the combined registration. Resend counts toward the dialog's retry limit and
     * asks again through callRemitterRegistrationGenerateOtpAPI; past the limit, a dialog closes
     * the activity. Submit needs mCustomername and mCutomerdob from an earlier registration call,
     * because they are sent again with the entered OTP.
     */
    public void paytmShowBeneficiaryRegistrationOtpDialog() {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.resend_otp) {
                    beneficiaryRegisterOtpDialog.increaseElapsedTime();
                    if (beneficiaryRegisterOtpDialog.canRetry()) {
                        beneficiaryRegisterOtpDialog.dismiss();
                        callRemitterRegistrationGenerateOtpAPI();
                    } else {
                        UXUtils.showDialog(PaytmBaseRemittanceActivity.this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(PaytmBaseRemittanceActivity.this), 0, null);
                    }
                } else if (id == R.id.submit_otp) {
                    ModelsUtils.hideKeyboard(PaytmBaseRemittanceActivity.this);
                    if (beneficiaryRegisterOtpDialog.validate()) {
                        try {
                            isGeneratingOtpForBeneficiary = false;
                            showProgress();
                            sendBeneRegDetailsToCleverTap(beneficiaryNameEditText.getValue(), beneficiaryIfscControl.getValue(), partnerID, mIfscBankName);
                            paytmPerformRemitterRegistration(mCustomername, mCutomerdob, beneficiaryRegisterOtpDialog.getEnteredOTP());
                        } catch (Exception ex) {

                        }
                        beneficiaryRegisterOtpDialog.dismiss();

                    }
                }
            }
        };
        beneficiaryRegisterOtpDialog = OTPDialog.newInstance("Enter Beneficiary OTP");
        beneficiaryRegisterOtpDialog.setOnclickListener(onClick);
        beneficiaryRegisterOtpDialog.show(getSupportFragmentManager(), "bene_otp");
    }

    /**
     * Subclass handler for the remitter OTP request reply, reached while
     * isGeneratingOtpForRemitter is true.
     */
    public abstract void parseRemitterRegisterGenerateOtpResponse(ApiResponseEvent event);

    /**
     * Subclass handler for money transfer replies, reached while isGeneratingOtpForW2A is true.
     */
    public abstract void parseW2AOTPGenResponse(ApiResponseEvent event);

    /**
     * Subclass decisions that startTransaction, callBeneficiaryRegistrationGenerateOtpAPI and
     * performMoneyTransfer read to choose the next step and the sub codes.
     */
    public abstract boolean requiresBeneficiaryRegistration();

    public abstract boolean requiresRemitterDetailsDialog();

    public abstract boolean requiresRemitterRegistration();

    /**
     * Sends a money transfer with a new reference each time. For a TRIAL C2A quote, the sub code
     * becomes CHARGE when the remitter or beneficiary still needs registration and DEFAULT
     * otherwise, replacing the caller's value. A null stan uses the new reference, and a
     * GENERATE-OTP sub code blanks auth. TRIAL with C2A and an unregistered beneficiary, for
     * example, sends CHARGE with auth null.
     */
    public void performMoneyTransfer(String functionCode, String stan, String functionSubCode,
                                     MoneyTransferRequest request, String auth) {
        stanValue = NetworkUtils.getStanPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();

        try {
            if (functionCode.equals("TRIAL")) {
                AnalyticsUtils.logEventWithOneValue(this, "Charges", txnCode);
                boolean requiresRegistration = requiresRemitterRegistration();
                boolean requiresBeneRegistration = requiresBeneficiaryRegistration();
                if (txnTypeMetaDataValue.equals(C2A)) {
                    if (requiresRegistration || requiresBeneRegistration) {
                        functionSubCode = "CHARGE";
                    } else {
                        functionSubCode = "DEFAULT";
                    }
                }
            }
            if (stan == null) {
                stan = stanValue;
            }
            auth = functionSubCode.equals("GENERATE-OTP") ? "" : auth;
            showProgress();
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).
                    moneyTransfer2(functionCode, stan, functionSubCode, request, auth);
        } catch (IOException e) {
        }
    }

    /**
     * Puts the remitter's name and date of birth on remittanceRequest, keeps them in fields for
     * later dialogs, and asks for the registration OTP.
     */
    public void performRemitterRegistration(String customerName, String customerdob) {
        RemittanceRequest.Request request = remittanceRequest.getRequest();
        request.setOperationMode("ASSISTED");
        RemittanceRequest.RemitterDetails remitterDetails = new RemittanceRequest.RemitterDetails();
        remitterDetails.setName(customerName);
        mCustomername = customerName;
        mCutomerdob = customerdob;
        remitterDetails.setDob(customerdob);
        request.setRemitterDetails(remitterDetails);
        sendRemitterRegDetailsToCleverTap(partnerID);
        callRemitterRegistrationGenerateOtpAPI();
    }

    /**
     * Makes the next list load select the beneficiary whose details are in remittanceRequest, then
     * forces a backend refresh.
     */
    public void refreshBeneListDropDown() {
        isBeneficiaryRegistered = true;
        getRemitterDetails(true);
    }

    /**
     * Forgets the remitter and number. The next getRemitterDetails call then clears the remitter
     * details from the request, because the number differs.
     */
    public void reset() {
        mobileNumber = null;
        remitter = null;
        remitterStatus = null;
        resetBeneficiaryDetailsUI();
    }

    /**
     * Empties and unlocks the beneficiary fields, focuses the mobile field if it is empty and the
     * name field otherwise, and shows the validation icon.
     */
    public void resetBeneficiaryDetailsUI() {
        clearInputFields();
        // Focus on most recent field & enable them for editing.
        if (TextUtils.isEmpty(mobileNumberEditText.getValue())) {
            mobileNumberEditText.requestFocus();
        } else {
            beneficiaryNameEditText.requestFocus();
        }
        enableInputFields(true);
        pennyCheckImageView.setVisibility(View.VISIBLE);
        findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
    }

    /**
     * Empty here. onActivityResult calls it with a fresh reference, so a resubmission happens only
     * if a subclass overrides it.
     */
    public void resubmit(String stanValue) {
    }

    public void retryBeneficiaryRegistration() {
        callRemitterRegistrationGenerateOtpAPI(); //Retry remitter registration.
    }

    @Override
    public void retry(boolean useModifiedAmount, String amount) {
    }

    /**
     * Persists the remitter from the details already placed in the request. Those details must be
     * non-null, and gender stays empty because the dialog hides it. Both the partner and DRAVIVO
     * statuses are set ACTIVE locally without a refetch.
     */
    public void saveRemitterAndInitiateBeneProcess() {
        if (remitter == null) {
            remitter = new RemitterEntity();
        }
        Realm myRealm = Realm.getDefaultInstance();
        myRealm.beginTransaction();
        RemittanceRequest.RemitterDetails details = remittanceRequest.getRequest().getRemitterDetails();
        remitter.setDob(details.getDob());
        remitter.setMobileNumber(mobileNumber);
        remitter.setGender(details.getGender());
        remitter.setName(details.getName());
        myRealm.copyToRealm(remitter);
        myRealm.commitTransaction();
        myRealm.close();
        remitterStatus = RemitterStatusEntityDao.setRemitterStatus("ACTIVE", partnerID, mobileNumber, txnTypeMetaDataValue);
        RemitterStatusEntityDao.setRemitterStatus("ACTIVE", "DRAVIVO", mobileNumber, txnTypeMetaDataValue);
        // The beneficiary details are rebuilt after the remitter is saved, then the beneficiary
        // OTP is requested. callBeneficiaryRegistrationGenerateOtpAPI asks the subclass again
        // whether the remitter still needs registration.
        addBeneficiaryDetailsInRequest();
        callBeneficiaryRegistrationGenerateOtpAPI();
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setRemitter(RemitterEntity remitter) {
        this.remitter = remitter;
    }

    public void setRemitterStatus(RemitterStatusEntity remitterStatus) {
        this.remitterStatus = remitterStatus;
    }

    /**
     * Subclass result display; callers here pass 1 for success and 2 for failure.
     */
    public abstract void showBeneficiaryRegisteredDialog(int result, String message, String name, String acNumber, String ifscCode);

    /**
     * Subclass display of a TRIAL quote, called when a charges click's reply arrives.
     */
    public abstract void showCharges(ApiResponseEvent event);

    /**
     * Switches to the registration layout: the amount, charges and transfer mode controls are
     * hidden, the IFSC keyboard action becomes Done, and the main action is disabled.
     */
    public void showRegisterBeneficiaryButton() {
        registerBeneficiaryButton.setVisibility(View.VISIBLE);
        findViewById(R.id.amountEdittextInputLayout).setVisibility(View.GONE);
        chargesImageView.setVisibility(View.GONE);
        chargesTextView.setVisibility(View.GONE);
        transferModeRadioButtonGroup.setVisibility(View.INVISIBLE);
        beneficiaryIfscControl.setImeOptionForIfsc(EditorInfo.IME_ACTION_DONE);
        submitButtonDisable();
    }

    /**
     * Asks for the customer's name before remitter registration, with date of birth and gender
     * hidden. Fields are prefilled from the remitter details on the request, then from the stored
     * remitter. Submit checks the name, hides both buttons behind a progress bar and registers
     * with a fixed date-of-birth string. Cancel works only while no request is running, and the
     * dialog is not dismissed here.
     */
    public void showRemitterRegistrationDialog() {
        remitterRegistrationDialog = new Dialog(PaytmBaseRemittanceActivity.this);
        remitterRegistrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        remitterRegistrationDialog.setContentView(R.layout.dialog_remitter_registration);
        nameEditText = (EditText) remitterRegistrationDialog.findViewById(R.id.nameEdittext);
        nameEditText.setMaxLength(49);

        TextView dialogTextView = (TextView) remitterRegistrationDialog.findViewById(R.id.dialog_title);
        dialogTextView.setText("Enter Customer Name");
        final DatePickerView dob = (DatePickerView) remitterRegistrationDialog.findViewById(R.id.dob);
        final RadioButtonGroup gender = (RadioButtonGroup) remitterRegistrationDialog.findViewById(R.id.genderRadioButtonGroup);
        final ProgressBar progressBar = (ProgressBar) remitterRegistrationDialog.findViewById(R.id.progress_bar);
        gender.setVisibility(View.GONE);
        dob.setVisibility(View.GONE);

        final Button submitButton = (Button) remitterRegistrationDialog.findViewById(R.id.submit);
        final Button cancelButton = (Button) remitterRegistrationDialog.findViewById(R.id.cancel);
        RemittanceRequest.RemitterDetails remitterDetails = remittanceRequest.getRequest().getRemitterDetails();
        if (remitterDetails != null) {
            // Fields are locked when the backend marks the details as not editable, then unlocked
            // one by one where the request has no value for them.
            if ((getRemitterDetailsResponse != null && getRemitterDetailsResponse.getBasicDetails().getIsEditable().equals("False"))) {
                nameEditText.setEnabled(false);
                dob.setEnabled(false);
                gender.setEnabled(false);
            }

            if (TextUtils.isEmpty(remitterDetails.getName())) {
                nameEditText.setEnabled(true);
            } else {
                nameEditText.setText(remitterDetails.getName());
            }

            try {
                if (TextUtils.isEmpty(remitterDetails.getDob())) {
                    dob.setEnabled(true);
                } else {
                    dob.setDate(new Date(Long.parseLong(remitterDetails.getDob())));
                }
            } catch (NumberFormatException ex) {
            }

            if (TextUtils.isEmpty(remitterDetails.getGender())) {
                gender.setEnabled(true);
            } else {
                gender.setSelectedItem("FEMALE");
            }

        }

        if (remitter != null) {
            nameEditText.setText(remitter.getName());


            try {
                dob.setDate(new Date(Long.parseLong("1003602600000")));
            } catch (NumberFormatException ex) {
            }

            gender.setSelectedItem("FEMALE");

        }
        remitterRegistrationDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressBar.getVisibility() == View.GONE) {
                    remitterRegistrationDialog.dismiss();
                }
            }
        });
        remitterRegistrationDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameEditText.validate() && dob.validate()) {
                    if (dravivoRemitterStatus != null && nameEditable != null && nameEditable.equals("False")) {
                        if (AppHelper.validateCustomerName(nameEditText)) {
                            cancelButton.setVisibility(View.GONE);
                            submitButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            performRemitterRegistration(nameEditText.getValue(), "1003602600000");
                        }
                    } else {
                        if (AppHelper.validateCustomerName(nameEditText)) {
                            cancelButton.setVisibility(View.GONE);
                            submitButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            performRemitterRegistration(nameEditText.getValue(), "1003602600000");
                        }
                    }
                }

            }

        });

        remitterRegistrationDialog.show();
        nameEditText.requestFocus();
    }

    /**
     * OTP dialog for remitter registration. Resend counts toward the retry limit and asks for a
     * new OTP; past the limit, a dialog closes the activity. Submit puts the OTP on the request's
     * actor details and clears isGeneratingOtpForRemitter before sending CONFIRM with
     * VALIDATE-OTP, so the reply is handled as validation.
     */
    public void showRemitterRegistrationOtpDialog() {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.resend_otp) {

                    remitterRegistrationOtpDialog.increaseElapsedTime();
                    if (remitterRegistrationOtpDialog.canRetry()) {
                        remitterRegistrationOtpDialog.dismiss();
                        callRemitterRegistrationGenerateOtpAPI();
                    } else {
                        UXUtils.showDialog(PaytmBaseRemittanceActivity.this, null, getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(PaytmBaseRemittanceActivity.this), 0, null);
                    }
                } else if (id == R.id.submit_otp) {
                    if (remitterRegistrationOtpDialog.validate()) {
                        try {
                            showProgress();
                            BasicActorAssistorDetails details = remittanceRequest.getRequest().getActorDetails();
                            details.setAuthType("OTP");
                            details.setAuthValue(remitterRegistrationOtpDialog.getEnteredOTP());
                            isGeneratingOtpForRemitter = false;
                            APIManager.getInstance(PaytmBaseRemittanceActivity.this,
                                    AppPreferences.getInstance(PaytmBaseRemittanceActivity.this).getMobile(PaytmBaseRemittanceActivity.this))
                                    .registerRemitter2("CONFIRM", "VALIDATE-OTP", remittanceRequest);
                        } catch (IOException e) {
                        }
                        remitterRegistrationOtpDialog.dismiss();
                    }
                }
            }
        };
        remitterRegistrationOtpDialog = OTPDialog.newInstance("Enter Remitter OTP");
        remitterRegistrationOtpDialog.setOnclickListener(onClick);
        remitterRegistrationOtpDialog.show(getSupportFragmentManager(), "remitter_otp");

    }

    /**
     * OTP dialog for beneficiary registration. On submit, the account type and value from the
     * generate reply replace those on the request when non-empty, and the OTP goes on the actor
     * details. CONFIRM with DEFAULT is then sent with isGeneratingOtpForBeneficiary cleared, so
     * the reply reaches parseBeneficiaryValidationOtp.
     */
    public void showBeneficiaryRegistrationOtpDialog(final String accountType, final String accountValue) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.resend_otp) {
                    beneficiaryRegisterOtpDialog.increaseElapsedTime();
                    if (beneficiaryRegisterOtpDialog.canRetry()) {
                        beneficiaryRegisterOtpDialog.dismiss();
                        callBeneficiaryRegistrationGenerateOtpAPI();
                    } else {
                        UXUtils.showDialog(PaytmBaseRemittanceActivity.this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(PaytmBaseRemittanceActivity.this), 0, null);
                    }
                } else if (id == R.id.submit_otp) {
                    if (beneficiaryRegisterOtpDialog.validate()) {
                        RemittanceRequest.Request request = remittanceRequest.getRequest();
                        RemittanceRequest.BeneficiaryDetails beneficiaryDetails = request.getBeneficiaryDetails();
                        if (!TextUtils.isEmpty(accountValue)) {
                            beneficiaryDetails.setAccountValue(accountValue);
                        }
                        if (!TextUtils.isEmpty(accountType)) {
                            beneficiaryDetails.setAccountType(accountType);
                        }
                        BasicActorAssistorDetails actorDetails = request.getActorDetails();
                        actorDetails.setAuthType("OTP");
                        actorDetails.setAuthValue(beneficiaryRegisterOtpDialog.getEnteredOTP());
                        try {
                            isGeneratingOtpForBeneficiary = false;
                            showProgress();
                            APIManager.getInstance(PaytmBaseRemittanceActivity.this,
                                    AppPreferences.getInstance(PaytmBaseRemittanceActivity.this).getMobile(PaytmBaseRemittanceActivity.this))
                                    .registerBeneficiary2("CONFIRM", "DEFAULT", remittanceRequest);
                        } catch (IOException e) {
                        }
                        beneficiaryRegisterOtpDialog.dismiss();
                    }
                }
            }
        };
        beneficiaryRegisterOtpDialog = OTPDialog.newInstance("Enter Beneficiary OTP");
        beneficiaryRegisterOtpDialog.setOnclickListener(onClick);
        beneficiaryRegisterOtpDialog.show(getSupportFragmentManager(), "bene_otp");
    }

    /**
     * Builds a new wallet picker on each call and reassigns the fields that
     * callBeneficiaryPennyValidationAPI reads. Cashout is ticked by default. The group listener
     * records the text of a Main Wallet or Cashout Wallet choice, ignoring case. Submit goes on to
     * checkWithBankImageClick and closes the sheet; Cancel just closes it.
     */
    public void showBottomSheetDialog() {
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);

        rdMainWallet = (RadioButton) view.findViewById(R.id.main_wallet);
        rgMainWallet = (RadioGroup) view.findViewById(R.id.main_wallet_group);
        submitButtonDialog = (Button) view.findViewById(R.id.submit_button);
        submitCancle = (Button) view.findViewById(R.id.submit_cancel);
        rdCashoutWallet = (RadioButton) view.findViewById(R.id.cashout_wallet);
        mainWalletText = (TextView) view.findViewById(R.id.main_wallet_text);
        cashOutText = (TextView) view.findViewById(R.id.cashout_wallet_text);
        textWarning = (TextView) view.findViewById(R.id.text_warning);
        textWarningMainWallet = (TextView) view.findViewById(R.id.text_warning_main_wallet);
        mainWalletText.setText(getString(R.string.rupees, NewWelcomeFragment.balance));
        cashOutText.setText(getString(R.string.rupees, NewWelcomeFragment.cashoutBalance));
        rdCashoutWallet.setChecked(true);
        submitButton();
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
        rgMainWallet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                radioButtonForMainWallet = (RadioButton) radioGroup.findViewById(checkedId);
                if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Main Wallet")) {
                    mainWallet = radioButtonForMainWallet.getText().toString();
                } else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Cashout Wallet")) {
                    cashOutWallet = radioButtonForMainWallet.getText().toString();
                }

            }
        });

        submitButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitButton();
                checkWithBankImageClick();
                dialog.dismiss();

            }
        });
        submitCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelButton();
                dialog.dismiss();
            }
        });


    }

    public void submitButton() {
        submitButtonDialog.setTextColor(getResources().getColor(R.color.white));
        submitCancle.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        submitButtonDialog.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitCancle.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
    }

    public abstract void submitOTP(byte[] mpinBytes);

    public abstract void submitTransaction();

    public abstract void sendToRemittanceConfirmDetailsActivity(MoneyTransferRequest request);

    /**
     * Decides whether the agent must pick a wallet before bank validation, comparing balances with
     * the validation amount. With an amount of 3.00, both balances "0.00" go straight to
     * validation. Cashout 2.00 and main 1.00 open the picker with both warnings and main forced.
     * Cashout 2.00 and main 50 warn about cashout and force main. Cashout "0.00" with a main
     * balance goes straight on, unknown balances open the picker with an unable-to-fetch note, and
     * an unparsable balance shows a toast.
     */
    public void txnBeneValidationDialog() {
        try {
            if (NewWelcomeFragment.cashoutBalance != null && NewWelcomeFragment.balance != null) {
                if (NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) {
                    checkWithBankImageClick();

                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && amountMetadata != null && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(amountMetadata.getValue()) && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(amountMetadata.getValue())) {
                    showBottomSheetDialog();
                    textWarningMainWallet.setVisibility(View.VISIBLE);
                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);

                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && amountMetadata != null && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(amountMetadata.getValue())) {

                    showBottomSheetDialog();
                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);
                } else if (NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                    checkWithBankImageClick();
                } else if ((NewWelcomeFragment.cashoutBalance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.cashoutBalance) == Float.parseFloat(amountMetadata.getValue())) || !NewWelcomeFragment.balance.equals("0.00")) {
                    // When cashout covers the amount and the main balance is below it, for example
                    // cashout 10 and main 2, the picker warns about the main wallet and keeps
                    // cashout ticked. When both balances cover it, the plain picker opens.
                    if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && amountMetadata != null && !amountMetadata.getValue().isEmpty() && amountMetadata.getValue() != null && !NewWelcomeFragment.balance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(amountMetadata.getValue())) {
                        showBottomSheetDialog();
                        textWarningMainWallet.setVisibility(View.VISIBLE);
                        rdMainWallet.setEnabled(true);
                        rdCashoutWallet.setChecked(true);

                    } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                        showBottomSheetDialog();
                    }
                } else {
                    showBottomSheetDialog();
                    textWarningMainWallet.setVisibility(View.VISIBLE);
                    rdCashoutWallet.setChecked(true);
                    rdMainWallet.setEnabled(true);
                }
            } else {
                showBottomSheetDialog();
                textWarningMainWallet.setVisibility(View.VISIBLE);
                textWarning.setVisibility(View.VISIBLE);
                textWarningMainWallet.setText("Unable to fetch balance");
                textWarning.setText("Unable to fetch balance");
                mainWalletText.setVisibility(View.INVISIBLE);
                cashOutText.setVisibility(View.INVISIBLE);
            }
        } catch (NumberFormatException ex) {
            Toast.makeText(this, "please refresh the balance and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delete registered beneficiary bank account.
     *
     * @param deleteBeneficiaryRequest {@link UpdateOrDeleteBeneRequest}
     * @param functionCode             function code
     * @param functionSubCode          function sub code
     */
    private void deleteBeneficiary(UpdateOrDeleteBeneRequest deleteBeneficiaryRequest, String functionCode, String functionSubCode) {
        showProgress();
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).
                    deleteBeneficiary2(deleteBeneficiaryRequest, functionCode, functionSubCode);
        } catch (IOException e) {
            Log.d(e.getMessage());
        }
    }

    /**
     * Builds and sends a money transfer charged to the retailer wallet. With MPIN bytes, the agent
     * details carry them Base64 encoded with auth type MPIN, and a non-empty _auth is sent as the
     * customer's OTP. REAL runs pass "NO" as the auth argument to performMoneyTransfer, and other
     * runs pass null.
     */
    public void initiateMoneyTransfer(byte[] _mpinBytes, String functionCode, String functionSubCode, String _auth) {
        if (transferModeRadioButtonGroup.getVisibility() == View.VISIBLE) {
            transferMode = transferModeRadioButtonGroup.getSelectedValue();
        }

        MoneyTransferRequest batchMoneyTransferRequest = new MoneyTransferRequest();
        MoneyTransferRequest.Request mbtRequest = new MoneyTransferRequest.Request();
        mbtRequest.setTransactingWalletType("RETAILER_WALLET");
        mbtRequest.setOperationMode("ASSISTED");
        mbtRequest.setPartnerId(partnerID);
        mbtRequest.setTransferMode(transferMode);
        mbtRequest.setClientRefNumber(clientRefNo);
        mbtRequest.setTransactionValueDate(transactionValueDate);
        mbtRequest.setTransactionAmount(txnAmountEditText.getValue());
        mbtRequest.setRemarks("Assisted " + txnCode);
        mbtRequest.setTransferType(txnTypeMetaDataValue);
        if (_mpinBytes != null) {
            mbtRequest.setAssistorDetails(new MoneyTransferRequest.Details(
                    "AGENT", Base64.encodeToString(_mpinBytes, Base64.DEFAULT), "",
                    "MSISDN", "", AppPreferences.getInstance(this).getMobile(this),
                    "MPIN"));
        } else {
            mbtRequest.setAssistorDetails(new MoneyTransferRequest.Details(
                    "AGENT", null, "", "MSISDN", "",
                    AppPreferences.getInstance(this).getMobile(this), null));
        }
        if (selectedBeneficiary != null && beneficiarySpinner.getSelectedItemPosition() == 0) {
            mbtRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "",
                    selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(),
                    selectedBeneficiary.getAccountType(), mobileNumberEditText.getValue(),
                    ""));
        } else if (selectedBeneficiary != null) {
            mbtRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "",
                    selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(),
                    selectedBeneficiary.getAccountType(), selectedBeneficiary.getHandleValue(),
                    ""));
        } else {
            mbtRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "",
                    "", "MSISDN",
                    "", mobileNumberEditText.getValue(),
                    ""));
        }
        mbtRequest.setPayerDetails(new MoneyTransferRequest.Details(
                "CUSTOMER", _auth, "", "MSISDN", "",
                mobileNumberEditText.getValue(), TextUtils.isEmpty(_auth) ? "" : "OTP"));
        batchMoneyTransferRequest.setRequest(mbtRequest);
        performMoneyTransfer(functionCode, null, functionSubCode, batchMoneyTransferRequest,
                functionCode.equals("REAL") ? "NO" : null);
    }

    /**
     * Dispatches API responses to their handlers by event name.
     *
     * @param event This is ApiResponseEvent
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String eventName = event.getEventName();

        if (eventName != null) {
            if (eventName.endsWith("getRemitterDetails")) {
                hideProgress();
                parseGetRemitterDetailsResponse(event);
            } else if (eventName.endsWith("registerRemitterWithBeneficiary")) {
                hideProgress();
                paytmParseBeneficiaryValidationOtp(event);
            } else if (eventName.endsWith("searchIFSCCode")) {
                hideProgress();
                handleIFSCResponse(event);
            } else if (eventName.endsWith("registerRemitter")) {
                // One event name serves both steps of remitter registration, so the flag set
                // before the request picks the handler; the validation handler hides progress
                // itself.
                if (isGeneratingOtpForRemitter) {
                    hideProgress();
                    parseRemitterRegisterGenerateOtpResponse(event);
                } else {
                    parseRemitterRegisterValidationOtp(event);
                }
            } else if (eventName.endsWith("registerBeneficiary")) {
                // Both beneficiary registration handlers hide the progress themselves.
                if (isGeneratingOtpForBeneficiary) {
                    parseBeneficiaryGenerateOtpResponse(event);
                } else {
                    parseBeneficiaryValidationOtp(event);
                }
            } else if (eventName.endsWith("validateBeneficiaryAccount")) {
                hideProgress();
                parseValidateBeneficiaryAccount(event);
            } else if (eventName.endsWith("moneyTransferBatch")) {
                // W2A OTP replies come first. Otherwise, only a TRIAL reply requested by the
                // charges icon is shown, and other transfer replies just hide the progress.
                hideProgress();
                if (isGeneratingOtpForW2A) {
                    parseW2AOTPGenResponse(event);
                } else if (isChargesClicked && event.getBundle().getString("runMode").equals("TRIAL")) {
                    isChargesClicked = false;
                    showCharges(event);
                }

            } else if (eventName.endsWith("deleteBeneficiary")) {
                hideProgress();
                // The sub code saved in the event bundle separates an OTP request reply from an
                // OTP validation reply.
                String functionSubCode = event.getBundle().getString("functionsubcode");
                if (functionSubCode.equals("GENERATE-OTP")) {
                    handleDeleteBeneficiaryGenearateOTPResponse(event, functionSubCode);
                } else {
                    handleDeleteBeneficiaryValidateOTPResponse(event);
                }
            } else if (eventName.endsWith("updateBeneficiary")) {
                hideProgress();
                handleUpdateBeneficiaryResponse(event);
            }
        }
        // Sticky events stay on the bus until removed, so removing this one stops the same reply
        // from being handled again.
        EventBus.getDefault().removeStickyEvent(event);
    }

}
