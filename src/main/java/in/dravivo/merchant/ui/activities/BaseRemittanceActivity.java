/*
 * Runs an assisted money-transfer screen. It looks up a remitter by mobile number, caches the
 * remitter and their beneficiaries in Realm, registers remitters and beneficiaries through OTP
 * dialogs, validates beneficiary accounts for a small charge, and builds transfer requests for a
 * confirmation screen. Calls go out through APIManager or ApiClient. Replies come back as
 * ApiResponseEvent or GeoFenceResponseEvent, and the two onEventMainThread methods route them by
 * the suffix of the action or tag. One remittanceRequest is shared across calls, and the
 * isGenerating flags set before a call decide which parser receives a reply with the same suffix.
 */
package in.dravivo.merchant.ui.activities;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryEntity;
import in.dravivo.merchant.common.entities.BeneficiaryEntityDao;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntity;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntityDao;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.RemitterEntity;
import in.dravivo.merchant.common.entities.RemitterStatusEntity;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BeneValidationRefundRequest;
import in.dravivo.network.request.GenerateDmtOtpRequest;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.request.RemittanceRequest;
import in.dravivo.network.response.GetRemitterDetailsResponse;
import in.dravivo.network.response.RegisterBeneficiaryResponse;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.dialogs.RemitterDialog;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;
import in.dravivo.uicontrollibrary.validator.PatternBasedValidator;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.BeneValidationHelper;
import unnamed.BeneficiaryListAdapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Toast;
import de.greenrobot.event.EventBus;
import in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity;
import in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntityDao;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.RemitterEntityDao;
import in.dravivo.merchant.common.entities.RemitterStatusEntityDao;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.common.AllowedNetwork;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.IFSCSearchRequest;
import in.dravivo.network.request.MoneyTransferRequest.Details;
import in.dravivo.network.request.UpdateOrDeleteBeneRequest;
import in.dravivo.network.request.ValidateBeneficiaryAccountRequest;
import in.dravivo.network.response.GenerateDmtOtpResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.IFSCSearchResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.ValidateBeneficiaryResponse;
import in.dravivo.networklib.request.GetPartnerBankListRequest;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.networklib.response.GetPartnerBankListResponse;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.utils.AppConstants;
import in.dravivo.uicontrollibrary.utils.Log;
import io.realm.Realm;
import java.util.Collections;
import java.util.Date;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;

/**
 * Shared state and request-building steps for remittance screens. It tracks the remitter, the
 * selected or typed beneficiary, and whether the beneficiary was validated with the bank.
 *
 * Base screen for money transfer to a beneficiary. It validates the beneficiary account, picks a
 * saved beneficiary from the spinner and starts transactions, using partner-specific rules keyed
 * by partnerID or partnerName.
 *
 * Abstract base for assisted remittance screens. The main action button is routed by partnerName.
 * The public is-flags are raised before the matching network calls and are never cleared in this
 * class.
 *
 * Base class to handle common {@link android.view.View} components and
 * settings for the remittance module.
 *
 * Shared remittance flow: remitter lookup and registration, beneficiary OTP registration and
 * validation, and a money transfer sent only after a geo-fence check. Realm caches the remitter
 * and beneficiary data.
 *
 * Abstract base for the remittance screens. The OTP dialogs below write auth and detail fields
 * into the one shared remittanceRequest before sending it, so later calls see those changes.
 */
public abstract class BaseRemittanceActivity extends TransactionActivity
        implements View.OnClickListener,OnFingerPrintFaceAuthResetView{
    /**
     * Values for txnTypeMetaDataValue, which starts as C2A. performMoneyTransfer picks a trial sub
     * code only when the type is exactly "C2A". parseGetRemitterDetailsResponse uses the same
     * comparison to choose between the C2A limit label and the wallet-deposit bound.
     */
    public static final String C2A = "C2A";
    public static final String W2A = "W2A";
    /**
     * Remitter for the current mobile number. It is filled from the Realm cache or from a verified
     * details reply. Each details reply first sets it back to null. startTransaction reads its
     * name, dob and gender when requiresRemitterRegistration is true, so it must be non-null at
     * that point. saveRemitterAndInitiateBeneProcess creates a new entity when it is null.
     */
    public RemitterEntity remitter;
    public static final String REMITTANCE_TYPE = "remittanceType";
    /**
     * stan is saved for a trial run and sent later, once the geo-fence reply allows it. stanValue
     * is the fallback STAN, written as prefix, "_" and the current millis. mobileNumber is the
     * number last looked up. txnId comes from a validation reply and feeds the refund calls.
     * accountValue comes from a beneficiary INITIATE reply. kycStatus comes from the KYC_RESPONSE
     * extra.
     */
    public String stan, stanValue,mobileNumber,txnId,accountValue,kycStatus;
    /**
     * Set just before a registerBeneficiary INITIATE call, so that the reply ending in
     * "registerBeneficiary" goes to parseBeneficiaryGenerateOtpResponse. While it is false, such
     * replies go to parseBeneficiaryValidationOtp. Every path that sends CONFIRM clears it first,
     * so the confirm reply reaches the validation parser.
     */
    public boolean isGeneratingOtpForBeneficiary = false;
    /**
     * When set, a "moneyTransferBatch" reply goes to parseW2AOTPGenResponse instead of the charges
     * branch. In this class it is only ever cleared: by the charges icon and when spinner position
     * 0 is picked.
     */
    public  boolean isGeneratingOtpForW2A = false;
    /**
     * Number from the MOBILE_NUMBER extra. initViews writes it into the mobile field and then
     * locks that field, so a different number can only be entered through openMobileNumberField.
     */
    public String enterMobileNumber;
    public RemitterStatusEntity remitterStatus;
    /**
     * Last successful details reply, or null after a failed one. validationForYbl,
     * validationForEzypay and the DMT OTP dialog read the customer name from it, so those paths
     * need a successful lookup first. checkAvailableLimit skips its check while it is null.
     */
    public  GetRemitterDetailsResponse getRemitterDetailsResponse;
    /**
     * Sent as remittanceType metadata. It also forms part of the key for Realm status rows and
     * allowed-network rows, together with the partner id and the beneficiary id or mobile number.
     */
    public String txnTypeMetaDataValue = C2A;
    /**
     * Threshold from the AVAILABLE_LIMIT extra. isEzypayValidAmount picks serviceCode for amounts
     * above it and thresholdServiceCode for amounts up to it. For example, with "5000", an amount
     * of 6000 takes serviceCode.
     */
    public String availableLimit;
    /**
     * Default bounds. Amounts under minAmountValue fail both amount checks.
     * calculateAmountPerTransaction caps the per-transaction bound at maxAmountValue, so a largest
     * remitter limit of 40000 gives a bound of 25000.
     */
    public double minAmountValue = 100, maxAmountValue = 25000;
    private final boolean submitButtonClicked = false;
    /**
     * Reused by every remitter and beneficiary call. initRequest rewrites partner, service code,
     * agent, customer and metadata. Remitter and beneficiary details stay until they are
     * overwritten, except that a lookup for a different mobile clears the remitter details. OTP
     * auth written into the actor details lasts only until the next initRequest.
     */
    public RemittanceRequest remittanceRequest = new RemittanceRequest();
    /**
     * serviceCode and maxAvailableLimitEzypay come from the BANK_SERVICE_CODE and
     * MAX_AVAILABLE_LIMIT extras. The EZYPAY checks parse the limit as a double. A null or
     * non-numeric limit makes isEzypayValidAmount skip its range checks and go straight to the
     * wallet check.
     */
    public String isResubmit,serviceCode,maxAvailableLimitEzypay;
    // Initiate Money Transfer fields
    public RadioButtonGroup transferModeRadioButtonGroup;
    /**
     * Null means a new beneficiary typed at spinner position 0. Otherwise it is either the saved
     * record picked in the spinner, or, at position 0, a saved record whose remitter, handle,
     * account and routing value match the typed details.
     */
    public BeneficiaryEntity selectedBeneficiary = null;
    /**
     * Status row for selectedBeneficiary, keyed by its id, the transfer type and partnerID.
     * checkWithBankImageClick reads its status string, so it must be set whenever that method
     * takes a branch that checks ACTIVE.
     */
    public BeneficiaryStatusEntity selectedBeneficiaryStatus = null;
    // Validation state per beneficiary, keyed by account number and IFSC
    public Map<String, Boolean> validatedBeneficiariesMap = new HashMap<>();
    /**
     * Service code from LESS_THRESHOLD_SERVICE_CODE. initRequest and
     * addBeneficiaryDetailsInRequest put it on the shared request. isEzypayValidAmount copies it
     * into finalizeServiceCode for amounts up to availableLimit.
     */
    public String thresholdServiceCode;


    /**
     * Sent as the function code of both refund calls, GENERATE and VERIFY.
     */
    public String functionCode;

    /**
     * Set to GENERATE or VERIFY just before a refund call, and read by parseBeneficiaryRefund to
     * choose how to handle the reply. performMoneyTransfer also stores the sub code of a trial run
     * here.
     */
    public String functionSubCode;
    /**
     * True from the moment fetchRemitterDetails is sent until parseGetRemitterDetailsResponse
     * runs. It is not cleared when sending throws IOException.
     */
    public boolean isGettingRemitterDetails = false;


    // OTP reference fields
    public boolean isGeneratingOtpForRemitter = false;
    /**
     * runMode and moneyTransferRequest are stored by performMoneyTransfer for a TRIAL run. The
     * geo-fence handler reads them back, together with stan, functionSubCode and isResubmit, to
     * send the transfer once the location check passes.
     */
    public String runMode;
    public String referenceNumber;
    public MoneyTransferRequest moneyTransferRequest;

    /**
     * Taken from PARTNER_NAME, or from partnerID when that extra is absent. It is compared,
     * ignoring case, with "YBL", "RBL", "AXIS" and "EZYPAY" to pick layouts and field checks. It
     * must be non-null before initViews runs, because most of those comparisons call
     * equalsIgnoreCase on it.
     */
    public String partnerName;
    public EditText beneficiaryMoblieNumberEditText;
    // Remitter fields
    public EditText mobileNumberEditText;
    public TextView registerBeneficiaryButton;
    public IfscControl beneficiaryIfscControl;
    // Beneficiary fields
    public Spinner beneficiarySpinner;
    public LinearLayout bankListLayout;
    public EditText beneficiaryNameEditText;
    /**
     * For EZYPAY the bank is picked from this list instead of typing an IFSC. Picking an item sets
     * mIfscBankName, ifscCode, bankId and bankName from the bank-list reply. The EZYPAY form
     * checks require its text to be non-empty.
     */
    public MaterialAutoCompleteTextView partnerBankList;
    public EditText txnAmountEditText;
    public EditText beneficiaryAccountNumberEditText;
    /**
     * dmtOtp and otpRefId go into every transfer request built here and stay null until the DMT
     * OTP flow fills them. finalizeServiceCode is assigned only by isEzypayValidAmount.
     * mIfscBankName comes from the IFSC lookup, a saved beneficiary or the EZYPAY bank list.
     */
    public String dmtOtp,finalizeServiceCode,mIfscBankName;
    public LinearLayout layoutAmount;
    /**
     * transferMode is read again from the radio group whenever the group is visible. customerName
     * is read from the details reply before the confirm screen opens. accountNumber holds the
     * account returned by a validation reply that needs the refund or pending dialog.
     */
    public String transferMode,customerName,accountNumber,otpRefId;
    /**
     * Sent as VERIFIED to the confirm screen. A successful validation or a saved beneficiary with
     * isVerified 1 sets it. It is cleared when position 0 is picked, and when the account number
     * of an unvalidated pair is edited while the check icon is hidden.
     */
    public boolean isBeneValidated;
    /**
     * Starts at 1. onCreate replaces it with the VALIDATE_BENE_ATTEMPTS master value when that row
     * exists.
     */
    private int beneValidationCount = 1;
    private TextInputLayout beneficiaryMobileNumberInputLayout,beneficiaryNameInputLayout,
            beneficiaryAccountNumberInputLayout,aadhaarNumberEdittextInputLayout;
    private EditText nameEditText,aadhaarNumberEdittext;
    public ProgressBar getRemitterDetailsProgressBar;
    /**
     * For EZYPAY, bankName, ifscCode and bankId come from the partner bank list or a saved
     * beneficiary, and ifscCode replaces the IFSC control's value. dravivoRemitterStatus and
     * nameEditable come from the details reply and decide whether the remitter dialog locks its
     * fields.
     */
    private String bankName,ifscCode,bankId,dravivoRemitterStatus,nameEditable;
    /**
     * BENE_VALIDATION_AMOUNT row loaded by callMasterData for the partner in txnCode. It stays
     * null when txnCode matches none of the four codes or no row exists. The charge messages then
     * use fixed defaults, and txnBeneValidationDialog's branches that compare balances with the
     * charge are skipped.
     */
    private MasterData beneValidationChargeMasterData;
    private boolean isBeneValidatedwithbank,isFetchCharges;
    public TextInputLayout amountLayout;
    private ImageView chargesImageView;
    private TextView chargesTextView;
    private String mainWallet;
    private  String cashOutWallet;
    /**
     * Lists saved beneficiaries after the new-beneficiary entry at position 0. Spinner position p
     * therefore maps to list index p - 1, as beneDialog assumes when it indexes
     * getBeneficiaries().
     */
    private BeneficiaryListAdapter beneficiaryListAdapter;
    // Wallet selection bottom sheet
    private RadioButton rdMainWallet,rdCashoutWallet;
    private TextView textWarning,textWarningMainWallet;
    private String limitText;
    private TextView limitTextView,mainWalletText,cashOutText;
    /**
     * Holds the account, IFSC and attempt count of the last penny validation.
     * callBeneficiaryPennyValidationAPI replaces it on every call. parseValidateBeneficiaryAccount
     * marks it validated or failed, so it must be non-null before any validation reply arrives.
     */
    private BeneValidationHelper beneValidation;
    /**
     * Chooses what a passed geo-fence check starts: true sends penny validation, false sends the
     * stored money transfer. beneDialog sets it, and performMoneyTransfer clears it for every
     * TRIAL run, so the last caller wins.
     */
    public boolean isBeneDialog;
    public Dialog remitterRegistrationDialog;
    private FingerPrintScannerControl customerAuthFPSControl;
    private Button submitCancle,submitButtonDialog;
    private BottomSheetDialog dialog;
    private RadioButton radioButtonForMainWallet,radioButtonCashoutWallet;
    /**
     * Same value as the literal that parseGetRemitterDetailsResponse compares the reply status
     * with.
     */
    private static final int REMITTER_NOT_REGISTERED = 210014;
    /**
     * Created in initViews with the pattern "#.00", so 100.0 shows as "100.00" in amount errors.
     * The amount checks dereference it, so initViews must have run before they do.
     */
    private DecimalFormat decimalFormat;
    private boolean isIMPSEnabled;
    private ImageView pennyCheckImageView,deleteBeneficiaryImageView,refreshBeneListImageView;
    /**
     * Bank names from QUEUED_BANK_LIST. An IMPS transfer to a bank on this list gets a warning
     * dialog instead of going straight to the confirm screen. When the extra is absent the list is
     * null and no bank counts as queued.
     */
    private ArrayList<String> queuedBanksNameArrayList;
    // Deleting Beneficiary
    private OTPDialog beneficiaryVerifyOtpDialog,beneficiaryRegisterOtpDialog,deleteBeneOtpDialog,generateDmtOtpDialog;
    private OTPDialog remitterRegistrationOtpDialog;
    private RemitterDialog remitterOtpDialogForYbl;
    /**
     * DELETE_BENEFICIARY_ENABLE row for this partner, loaded in onCreate.
     * setVisibilityForDeleteBene uses it to decide whether the delete icon may follow the
     * visibility it is asked for.
     */
    private MasterData masterDataDeleteBene;
    /**
     * isChargesClicked lets exactly one TRIAL reply be shown as charges. isBeneficiaryRegistered
     * makes the next dropdown load reselect the beneficiary just registered. isRemitterDialogShown
     * makes YBL resends and retries repeat the combined remitter-and-beneficiary call.
     */
    private boolean isChargesClicked,isBeneficiaryRegistered,isRemitterDialogShown;
    private  BeneficiaryEntity entity;
    /**
     * Upper bound used by isValidAmount. It is set only by calculateAmountPerTransaction, which
     * has to run before amounts are checked for the bound to mean anything.
     */
    private double maxAllowedLimitPerTransaction=0;
    /**
     * Remitter limits from MAX_AMOUNT_LIMIT_LIST. The largest value drives both the
     * per-transaction bound and isMinimumAmountAvailable. A missing extra leaves the list null.
     */
    public List<Double> maxAllowedLimit = new ArrayList<>();
    /**
     * Becomes false when the largest remitter limit is not above minAmountValue, for example
     * limits [80, 100] with a minimum of 100. isValidAmount then fails at once with the
     * month-limit-used message.
     */
    private boolean isMinimumAmountAvailable = true;
    /**
     * Last position the spinner listener reported, or -1 before any.
     * setBeneficiaryDropdownPosition compares it with the target, because selecting the position
     * that is already selected does not call onItemSelected again, so the entity has to be applied
     * directly.
     */
    private int lastAdapterPosition = -1;


    /**
     * Handles the reply of the combined remitter-and-beneficiary call. Status 0 opens the
     * beneficiary OTP dialog with the account type and value the server returned, so that the
     * CONFIRM request can carry them. Any other status only shows the message, and the shared
     * request keeps its details for a retry.
     */
    private void ParseRegisterRemitterWithBeneficiary(ApiResponseEvent event) {
        Pair<Integer, String> response = checkResponseStatus(event);
        if (response.first == 0) {
            RegisterBeneficiaryResponse registerBeneficiaryResponse = new Gson().fromJson(event.getResponseJson(), RegisterBeneficiaryResponse.class);
            showBeneficiaryRegistrationOtpDialog(registerBeneficiaryResponse.getBeneficiaryDetails().getAccountType(),registerBeneficiaryResponse.getBeneficiaryDetails().getAccountValue());
        } else {
            UXUtils.showMessage(this, response.second);
        }
    }

    /**
     * Copies the typed beneficiary into the shared request and resets its service code to
     * thresholdServiceCode. At position 0 it first looks in Realm for a saved beneficiary with the
     * same remitter, mobile handle, account and routing value. Typing a known account therefore
     * reuses that record's account type and verified flag.
     */
    private void addBeneficiaryDetailsInRequest() {

        RemittanceRequest.Request request = remittanceRequest.getRequest();

        RemittanceRequest.BeneficiaryDetails beneficiary = new RemittanceRequest.BeneficiaryDetails();
        beneficiary.setAccountHolderName(beneficiaryNameEditText.getValue());
        beneficiary.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
        beneficiary.setAccountRoutingType("IFSC");
        beneficiary.setAccountRoutingValue(beneficiaryIfscControl.getValue());
        beneficiary.setHandleType("MSISDN");
        beneficiary.setBankId(bankId);
        request.setServiceCode(thresholdServiceCode);
        // EZYPAY has no IFSC field, so the routing value is the IFSC of the bank chosen from the
        // partner list. This overrides the value set a few lines earlier.
        if (partnerName.equalsIgnoreCase("EZYPAY")) {
            beneficiary.setAccountRoutingValue(ifscCode);
        } else {
            beneficiary.setAccountRoutingValue(beneficiaryIfscControl.getValue());
        }
        // A new beneficiary uses the remitter's mobile as its handle. A saved one keeps its own
        // handle.
        if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            beneficiary.setHandleValue(mobileNumberEditText.getValue());
        } else {
            beneficiary.setHandleValue(selectedBeneficiary.getHandleValue());
        }

        if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            selectedBeneficiary = BeneficiaryEntityDao.getBeneficary(mobileNumber,
                    beneficiary.getHandleValue(),
                    beneficiary.getAccountNumber(),
                    beneficiary.getAccountRoutingValue());
            if (selectedBeneficiary != null) {
                selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.getBeneficiaryStatus(
                        selectedBeneficiary.getId(),
                        txnTypeMetaDataValue, partnerID);
            } else {
                selectedBeneficiaryStatus = null;
            }
        }

        // accountValue is what the last beneficiary INITIATE reply returned, or null before any
        // such reply.
        beneficiary.setAccountValue(accountValue);

        // A matched or selected record supplies the account type and validated flag. Without one
        // the type is BANK_ACCOUNT and the in-memory map decides: a pair validated earlier in this
        // session gives "YES", and an unknown pair gives "NO".
        beneficiary.setAccountType(selectedBeneficiary != null ? selectedBeneficiary.getAccountType() : "BANK_ACCOUNT");
        if (selectedBeneficiary != null) {
            beneficiary.setIsBeneficiaryValidated(selectedBeneficiary.isVerified() == 1 ? "YES" : "NO");
        } else {
            beneficiary.setIsBeneficiaryValidated(isBeneAlreadyValidated() ? "YES" : "NO");
        }

        request.setBeneficiaryDetails(beneficiary);
    }
    /**
     * Adds two watchers that show the penny-check icon again when an account number or IFSC that
     * is not recorded as validated is edited. Only the account-number watcher also clears
     * isBeneValidated.
     */
    private void addTextChangeListener() {
        beneficiaryAccountNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only editable fields count. A saved beneficiary's fields are disabled, so
                // filling them in setBeneficiaryEntity does not bring the icon back. A pair
                // already in the map as validated is also left alone.
                if (beneficiaryAccountNumberEditText.isEnabled() && !BaseRemittanceActivity.this.isBeneAlreadyValidated()) {
                    if (BaseRemittanceActivity.this.pennyCheckImageView.getVisibility() == View.GONE
                            || BaseRemittanceActivity.this.pennyCheckImageView.getVisibility() == View.INVISIBLE) {
                        isBeneValidated = false;
                        BaseRemittanceActivity.this.pennyCheckImageView.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        beneficiaryIfscControl.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (beneficiaryIfscControl.getAutoCompleteTextView().isEnabled() && !BaseRemittanceActivity.this.isBeneAlreadyValidated()) {
                    if (BaseRemittanceActivity.this.pennyCheckImageView.getVisibility() == View.GONE
                            || BaseRemittanceActivity.this.pennyCheckImageView.getVisibility() == View.INVISIBLE) {
                        BaseRemittanceActivity.this.pennyCheckImageView.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Stores the result under the current account-IFSC key, overwriting any earlier result for
     * that pair. It reads the key from the form at reply time, so edits made while the call was in
     * flight change which key is written.
     */
    private void addToValidatedBeneficiariesMap(boolean isValidated) {
        String key = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
        validatedBeneficiariesMap.put(key, isValidated);
    }

    /**
     * Asks the user to confirm the validation charge. On proceed with YBL_REMITTANCE_C2A, only a
     * saved beneficiary whose isRegistered is not 0 goes to validation. Position 0, or an
     * unregistered saved entry, instead starts REAL registration through startTransaction. Every
     * other txnCode goes to the geo-fence check, whose reply sends penny validation because
     * isBeneDialog is set.
     */
    private void beneDialog(String message, int title) {
        UXUtils.showDialog(this, getString(title), message, false,
                R.string.proceed, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        ModelsUtils.hideKeyboard(BaseRemittanceActivity.this.pennyCheckImageView);
                        AnalyticsUtils.logEventWithOneValue(BaseRemittanceActivity.this,"Penny Validation", txnCode);
                        if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")){
                            int selectedItemPos = beneficiarySpinner.getSelectedItemPosition();
                            // A new or unregistered beneficiary is validated directly
                            if (selectedItemPos != 0
                                    && BaseRemittanceActivity.this.beneficiaryListAdapter.getBeneficiaries().get(selectedItemPos - 1).isRegistered() != 0) {
                                isBeneDialog = true;
                                checkGeoFenceAPI();
                            }
                            else {
                                BaseRemittanceActivity.this.startTransaction("REAL");
                            }
                        }
                        else {
                            isBeneDialog = true;
                            checkGeoFenceAPI();
                        }

                    }
                },android.R.string.cancel, null
        );
    }

    /**
     * Refund request that carries only the txnId taken from the last validation reply. The verify
     * variant below also adds the OTP the user entered.
     */
    private BeneValidationRefundRequest beneValidationRefundRequest()
    {
        BeneValidationRefundRequest request = new BeneValidationRefundRequest();
        BeneValidationRefundRequest.Request req = new BeneValidationRefundRequest.Request();
        req.setTxnId(txnId);
        request.setRequest(req);
        return request;
    }

    private BeneValidationRefundRequest beneValidationVerifyRequest(String refundOtp)
    {
        BeneValidationRefundRequest request = new BeneValidationRefundRequest();
        BeneValidationRefundRequest.Request req = new BeneValidationRefundRequest.Request();
        req.setTxnId(txnId);
        req.setRefundOtp(refundOtp);
        request.setRequest(req);
        return request;
    }

    /**
     * Sets functionSubCode to GENERATE before sending, so that parseBeneficiaryRefund treats the
     * reply as OTP generation and opens the refund OTP dialog. On IOException the progress is
     * hidden and a generic error is shown.
     */
    private void callBeneValidationRefundAPI()
    {
        functionSubCode="GENERATE";
        showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).beneValidationRefund2(functionCode, functionSubCode, beneValidationRefundRequest());
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, getString(R.string.error));
        }
    }
    /**
     * VERIFY makes a success reply show the refund-initiated dialog, whose button closes the
     * screen.
     */
    private void callBeneValidationVerifyAPI(String otp)
    {
        functionSubCode="VERIFY";
        showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).beneValidationRefund2(functionCode, functionSubCode, beneValidationVerifyRequest(otp));
        } catch (IOException e) {
        }
    }

    /**
     * Sends a DMT OTP request built fresh by generateOtpRequest, so each call gets a new client
     * reference. The reply arrives as a generateOTPforDMT event and goes to handleDmtOtpResponse.
     */
    private void callGenerateOtp(GenerateDmtOtpRequest otpRequest) {
        showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).generateDmtOtp(generateOtpRequest());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the shared request, which by now holds both remitter and beneficiary details. The
     * reply's action ends in "registerRemitterWithBeneficiary" and goes to
     * ParseRegisterRemitterWithBeneficiary.
     */
    private void callRegisterRemitterWithBeneficiary() {
        try {
            showProgress();
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).registerRemitterWithBeneficiary(remittanceRequest);
        } catch (IOException e) {
        }
    }


    /**
     * Passes unless the details reply has limit info and the amount is above its available limit.
     * An empty amount counts as 0. For example, an amount of 5000 with a limit of "4000" sets an
     * error showing the formatted limit and returns false.
     */
    private boolean checkAvailableLimit() {
        if (getRemitterDetailsResponse != null) {
            if (getRemitterDetailsResponse.getLimitInfo() != null) {
                String amountText = txnAmountEditText.getValue();
                amountText = TextUtils.isEmpty(amountText) ? "0" : amountText;
                double txnAmountEntered = Double.parseDouble(amountText);

                double availableLimit = Double.parseDouble(getRemitterDetailsResponse.getLimitInfo().getAvailableLimit());
                if (txnAmountEntered > availableLimit) {
                    String availablelimit = GUIUtils.formatAmountForTextualDisplay(getApplicationContext(),availableLimit);
                    txnAmountEditText.setError("amount entered exceeds your available limit , " +availablelimit);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same check against the MAX_AVAILABLE_LIMIT extra. The limit string must parse as a double,
     * otherwise this method throws.
     */
    private boolean checkEzypayAvailableLimit() {
        String amountText = txnAmountEditText.getValue();
        amountText = TextUtils.isEmpty(amountText) ? "0" : amountText;
        double txnAmountEntered = Double.parseDouble(amountText);

        double availableLimit = Double.parseDouble(maxAvailableLimitEzypay);
        if (txnAmountEntered > availableLimit) {
            String availablelimit = GUIUtils.formatAmountForTextualDisplay(getApplicationContext(),availableLimit);
            txnAmountEditText.setError("amount entered exceeds your available limit , " +availablelimit);
            return false;
        }

        return true;
    }

    /**
     * Validates the form, builds the charge message and opens the confirmation dialog. The title
     * uses the "ybl" string for a new beneficiary at position 0 and for any beneficiary whose
     * status is not ACTIVE. EZYPAY checks the bank list instead of the IFSC control. The account
     * must be 5 to 20 digits, so "12AB34" is refused with the alphanumeric message.
     */
    private void checkWithBankImageClick() {
        PatternBasedValidator validator = new PatternBasedValidator("Beneficiary validation is not available for alphanumeric account numbers.",
                "[0-9]{5,20}");
        String message = "";
        // The charge falls back to "3.00" for EZYPAY, YBL and AXIS and to "5.00" for RBL when no
        // master data is loaded. For any other txnCode the message stays empty.
        String defaultValue = "3.00";
        if (partnerName.equalsIgnoreCase("EZYPAY")) {
            if (mobileNumberEditText.validate() &&
                    beneficiaryNameEditText.validate() &&
                    beneficiaryAccountNumberEditText.validate() &&
                    beneficiaryAccountNumberEditText.validate(validator) &&
                    partnerBankList != null){
                if (txnCode.equalsIgnoreCase("EZYPAY_REMITTANCE_C2A")) {
                    message = getString(R.string.beneficiary_validation_request_msg, beneValidationChargeMasterData != null ? beneValidationChargeMasterData.getValue() : defaultValue);
                }
                int selectedPos = beneficiarySpinner.getSelectedItemPosition();
                // At position 0 a matched saved record with ACTIVE status gets the plain title,
                // while no match or another status gets the "ybl" one. Off position 0, a
                // non-ACTIVE status also gets the "ybl" title.
                if (txnCode.equalsIgnoreCase("EZYPAY_REMITTANCE_C2A") && selectedPos == 0) {
                    if (selectedBeneficiary != null) {
                        if (!selectedBeneficiaryStatus.getStatus().equalsIgnoreCase("ACTIVE")) {
                            beneDialog(message, R.string.beneficiary_validation_ybl);
                        } else {
                            beneDialog(message, R.string.beneficiary_validation);
                        }
                    } else {
                        beneDialog(message, R.string.beneficiary_validation_ybl);
                    }
                } else if (txnCode.equalsIgnoreCase("EZYPAY_REMITTANCE_C2A") && !selectedBeneficiaryStatus.getStatus().equalsIgnoreCase("ACTIVE")) {
                    beneDialog(message, R.string.beneficiary_validation_ybl);
                } else {
                    beneDialog(message, R.string.beneficiary_validation);
                }
            }
        } else {
            if (mobileNumberEditText.validate() &&
                    beneficiaryNameEditText.validate() &&
                    beneficiaryAccountNumberEditText.validate() &&
                    beneficiaryAccountNumberEditText.validate(validator) &&
                    beneficiaryIfscControl.validate()) {
                if (txnCode.equalsIgnoreCase("RBL_REMITTANCE_C2A") ||
                        txnCode.equalsIgnoreCase("RBL_REMITTANCE_W2A")) {
                    message = getString(R.string.beneficiary_validation_request_msg, beneValidationChargeMasterData != null ? beneValidationChargeMasterData.getValue()  :  "5.00");
                } else if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A") ||
                        txnCode.equalsIgnoreCase("AXIS_REMITTANCE_C2A")) {
                    message = getString(R.string.beneficiary_validation_request_msg, beneValidationChargeMasterData != null ? beneValidationChargeMasterData.getValue()  :  defaultValue);
                }
                int selectedPos = beneficiarySpinner.getSelectedItemPosition();
                if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A") && selectedPos == 0) {
                    if (selectedBeneficiary != null) {
                        if (!selectedBeneficiaryStatus.getStatus().equalsIgnoreCase("ACTIVE")) {
                            beneDialog(message, R.string.beneficiary_validation_ybl);
                        } else {
                            beneDialog(message, R.string.beneficiary_validation);
                        }
                    } else {
                        beneDialog(message, R.string.beneficiary_validation_ybl);
                    }
                } else if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A") && !selectedBeneficiaryStatus.getStatus().equalsIgnoreCase("ACTIVE")) {
                    beneDialog(message, R.string.beneficiary_validation_ybl);
                } else {
                    beneDialog(message, R.string.beneficiary_validation);
                }
            }
        }
    }

    /**
     * Called on every spinner change, so an amount typed for one beneficiary is not carried over
     * to another, together with any error shown for it.
     */
    private void clearAmount() {
        txnAmountEditText.getText().clear();
        txnAmountEditText.setError(null);
    }

    private void clearInputFields() {
        beneficiaryAccountNumberEditText.setText("");
        beneficiaryNameEditText.setText("");
        beneficiaryIfscControl.clearInput();
        partnerBankList.setText("");
    }

    private void clearTransactionMode() {
        transferModeRadioButtonGroup.getRadioButtonGroup().clearCheck();
        transferMode = null;
    }

    /**
     * Listener for the queued-bank warning's proceed button. It builds the transfer request when
     * the button is pressed, so it uses the form values at that moment.
     */
    private DialogInterface.OnClickListener goToRemittanceDetailsActivity() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                BaseRemittanceActivity baseRemittanceActivity = BaseRemittanceActivity.this;
                baseRemittanceActivity.sendToRemittanceConfirmDetailsActivity(baseRemittanceActivity.createMoneyTransferBatchRequest(), customerName, finalizeServiceCode, baseRemittanceActivity.bankName, BaseRemittanceActivity.this.ifscCode);
            }
        };
    }

    /**
     * Returns true, after showing a warning, only when the IFSC's bank is in the queued list and
     * IMPS is selected. Callers then skip their own navigation, because proceeding now happens
     * from the dialog. For example, a queued bank with NEFT returns false and the caller opens the
     * confirm screen itself.
     */
    private boolean isSelectedBankQueued() {
        if (this.queuedBanksNameArrayList == null) {
            return false;
        }
        if (!this.queuedBanksNameArrayList.contains(this.mIfscBankName) || !this.transferModeRadioButtonGroup.getSelectedValue().equalsIgnoreCase("IMPS")) {
            return false;
        }
        UXUtils.showDialog(this, "Alert", this.mIfscBankName + " IMPS transactions are facing low success rate. You can still proceed or change the transaction mode to NEFT.", false, R.string.proceed, goToRemittanceDetailsActivity(), R.string.edit_caps, null);
        return true;
    }

    /**
     * Checks run in this order: remitter limit used up, empty, below minimum, above
     * maxAllowedLimitPerTransaction, not a multiple of 100. With a minimum of 100 and a bound of
     * 25000, "150" fails the multiple check and "30000" fails the upper bound. A missing limit
     * list only sets an error text and does not fail by itself. Any exception skips ahead to the
     * wallet check.
     */
    private boolean isValidAmount() {
        try {
            if (this.maxAllowedLimit == null || this.maxAllowedLimit.size() == 0) {
                this.txnAmountEditText.setError(getString(R.string.unable_to_fetch_limit));
            }
            if (!this.isMinimumAmountAvailable) {
                this.txnAmountEditText.setError(getString(R.string.remitter_limit_for_this_month_is_used));
                return false;
            } else if (this.txnAmountEditText.getValue().isEmpty()) {
                this.txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + this.decimalFormat.format(this.minAmountValue));
                return false;
            } else if (Double.parseDouble(this.txnAmountEditText.getValue()) < this.minAmountValue) {
                this.txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + this.decimalFormat.format(this.minAmountValue));
                return false;
            } else if (Double.parseDouble(this.txnAmountEditText.getValue()) > this.maxAllowedLimitPerTransaction) {
                this.txnAmountEditText.setError(getString(R.string.enter_amount_less_than_remitter_limit) + " " + this.decimalFormat.format(this.maxAllowedLimitPerTransaction));
                return false;
            }else if (Double.parseDouble(this.txnAmountEditText.getValue()) % 100 != 0)
            {
                this.txnAmountEditText.setError("Enter amount in multiples of ₹100");
                return false;
            }
        } catch (Exception e) {
            // on failure, go on to the balance check
        }
        // When the welcome screen has not supplied both wallet balances, the amount is accepted
        // without a balance check.
        if (NewWelcomeFragment.cashoutBalance == null || NewWelcomeFragment.balance == null) {
            return true;
        }
        // Passes when both wallets read "0.00" or when either unformatted balance covers the
        // amount. For example, 2000 with cashout 500 and main 2500 passes on the main wallet,
        // while 3000 fails and shows both balances.
        if ((NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) || Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) >= Float.parseFloat(this.txnAmountEditText.getValue()) || Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) >= Float.parseFloat(this.txnAmountEditText.getValue())) {
            return true;
        }
        this.txnAmountEditText.setError("Insufficient Balance- Wallet Balance: ₹ " + NewWelcomeFragment.balance + " and Cashout Balance: ₹ " + NewWelcomeFragment.cashoutBalance);
        return false;
    }

    /**
     * EZYPAY amount check: empty, above the MAX_AVAILABLE_LIMIT extra, below the minimum, or not a
     * multiple of 100 fails. A valid amount also sets finalizeServiceCode, which
     * validationForEzypay then sends: above availableLimit it is serviceCode, otherwise
     * thresholdServiceCode. A NumberFormatException skips to the wallet check without setting it.
     */
    private boolean isEzypayValidAmount() {
        String value = this.txnAmountEditText.getValue();
        if (value.isEmpty()) {
            this.txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + this.decimalFormat.format(this.minAmountValue));
            return false;
        }
        try {
            double amount = Double.parseDouble(value);
            double maxLimit = Double.parseDouble(this.maxAvailableLimitEzypay);
            double availableLimitAmount = Double.parseDouble(this.availableLimit);
            if (amount > maxLimit) {
                this.txnAmountEditText.setError(getString(R.string.enter_amount_less_than_remitter_limit) + " " + this.decimalFormat.format(maxLimit));
                return false;
            } else if (amount < this.minAmountValue) {
                this.txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + this.decimalFormat.format(this.minAmountValue));
                return false;
            }else if (Double.parseDouble(this.txnAmountEditText.getValue()) % 100 != 0 ) {
                this.txnAmountEditText.setError("Enter amount in multiples of ₹100");
                return false;
            }
            else {
                if (amount > availableLimitAmount) {
                    this.finalizeServiceCode = this.serviceCode;
                } else {
                    this.finalizeServiceCode = this.thresholdServiceCode;
                }
            }
        } catch (NumberFormatException e) {
            // unparsable amount or limit: go on to the balance check
        }
        if (NewWelcomeFragment.cashoutBalance == null || NewWelcomeFragment.balance == null) {
            return true;
        }
        if ((NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) || Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) >= Float.parseFloat(this.txnAmountEditText.getValue()) || Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) >= Float.parseFloat(this.txnAmountEditText.getValue())) {
            return true;
        }
        this.txnAmountEditText.setError("Insufficient Balance- Wallet Balance: ₹ " + NewWelcomeFragment.balance + " and Cashout Balance: ₹ " + NewWelcomeFragment.cashoutBalance);
        return false;
    }

    private void onRealTransactionClick(View view) {
        if (validateWithoutFingerprint()) {
            ModelsUtils.hideKeyboard(view);
            startTransaction("REAL");
        }
    }

    /**
     * Clears user data, records the logout code and opens login as a new task over a cleared back
     * stack, then finishes this screen. It is reached when a reply's message equals the
     * session-expired string.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Result code 1 parses the body and, on SUCCESS, stores the OTP reference id before opening
     * the DMT OTP dialog, so that transfer requests built later carry it. Code 2 shows the server
     * message, and codes 3 and 4 show the error text. Any other code only hides the progress.
     */
    private void handleDmtOtpResponse(ApiResponseEvent apiResponseEvent) {
        GenerateDmtOtpResponse generateDmtOtpResponse;
        hideProgress();
        switch (apiResponseEvent.getResultCode()) {
            case 1:
                generateDmtOtpResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenerateDmtOtpResponse.class);
                if (generateDmtOtpResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    this.otpRefId = generateDmtOtpResponse.getData().getOtpRefid();
                    showDmtOtpDialog();
                    break;
                }
                break;
            case 2:
                generateDmtOtpResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenerateDmtOtpResponse.class);
                UXUtils.showMessage(this, generateDmtOtpResponse.getResponseStatus().getMessage());
                break;
            case 3:
            case 4:
                UXUtils.showDialog(getApplicationContext(), getString(R.string.error), apiResponseEvent.getErrorMessage());
                break;
        }
        hideProgress();
    }

    /**
     * On SUCCESS it rebuilds the delete request from the request body echoed in the event and
     * takes the function code from the event extras, then asks for the OTP. On failure it shows
     * the message and logs out when that message is the session-expired text. A body without a
     * status shows the event's error message.
     */
    private void handleDeleteBeneficiaryGenearateOTPResponse(ApiResponseEvent apiResponseEvent, String stage) {
        GenericResponse genericResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenericResponse.class);
        ResponseStatus responseStatus = genericResponse.getResponseStatus();
        hideProgress();
        if (responseStatus != null) {
            if (genericResponse.getResponseStatus().getStatus().equals("SUCCESS")) {
                showOTPDialogForDeleteBene(new Gson().fromJson(apiResponseEvent.getRequestBody(), UpdateOrDeleteBeneRequest.class), apiResponseEvent.getExtras().getString("functioncode"), stage);
            } else {
                UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
            }
        } else {
            UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getErrorMessage());
        }
    }

    /**
     * Shows the server message. On SUCCESS it forces a remitter details refresh, so the spinner is
     * rebuilt without the removed beneficiary.
     */
    private void handleDeleteBeneficiaryValidateOTPResponse(ApiResponseEvent apiResponseEvent) {
        GenericResponse genericResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenericResponse.class);
        ResponseStatus responseStatus = genericResponse.getResponseStatus();
        hideProgress();
        if (responseStatus != null) {
            UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
            if (genericResponse.getResponseStatus().getStatus().equals("SUCCESS")) {
                getRemitterDetails(true);
                return;
            }
            return;
        }
        UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getErrorMessage());
    }

    private void handleUpdateBeneficiaryResponse(ApiResponseEvent apiResponseEvent) {
        GenericResponse genericResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenericResponse.class);
        if (genericResponse.getResponseStatus() != null) {
            ResponseStatus responseStatus = genericResponse.getResponseStatus();
            UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
            return;
        }
        UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getErrorMessage());
    }

    /**
     * Shows the delete confirmation for selectedBeneficiary, which must be non-null. The checkbox
     * appears only for beneficiaries eligible for delete. Checked sends function code DELETE, and
     * unchecked or hidden sends DEREGISTER. Both begin at the GENERATE-OTP stage. The dialog
     * cannot be cancelled, so dismiss is the only way to hide the progress the delete icon
     * started.
     */
    private void confirmUserToDeleteBeneficiary() {
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_delete_beneficiary, null, false);
        TextView accountHolderNameTextView = (TextView) dialogView.findViewById(R.id.textViewAcHolderName);
        TextView accountNumberTextView = (TextView) dialogView.findViewById(R.id.textViewAcNumber);
        TextView bankNameTextView = (TextView) dialogView.findViewById(R.id.textViewBankName);
        Button dismissButton = (Button) dialogView.findViewById(R.id.dismiss);
        Button deleteButton = (Button) dialogView.findViewById(R.id.delete);
        final CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.checkBox);
        accountHolderNameTextView.setText(this.selectedBeneficiary.getAccountHolderName());
        accountNumberTextView.setText(this.selectedBeneficiary.getAccountNumber());
        bankNameTextView.setText(this.selectedBeneficiary.getBankName());
        if (this.selectedBeneficiary.isEligibleForDelete()) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).setView(dialogView).create();
        dialog.show();
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateOrDeleteBeneRequest deleteBeneRequest = BaseRemittanceActivity.this.getDeleteBeneficiaryRequest();
                BaseRemittanceActivity.this.deleteBeneficiary(deleteBeneRequest, true, checkBox.isChecked());
                dialog.dismiss();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseRemittanceActivity.this.hideProgress();
                dialog.dismiss();
            }
        });
    }

    /**
     * Maps the two flags onto API codes: delete gives DELETE or DEREGISTER, and generateOtp gives
     * GENERATE-OTP or VALIDATE-OTP.
     */
    private void deleteBeneficiary(UpdateOrDeleteBeneRequest updateOrDeleteBeneRequest, boolean generateOtp, boolean delete) {
        deleteBeneficiary(updateOrDeleteBeneRequest, delete ? "DELETE" : "DEREGISTER", generateOtp ? "GENERATE-OTP" : "VALIDATE-OTP");
    }

    /**
     * Builds an ASSISTED request naming the agent, the remitter with spaces removed, and the
     * beneficiary. updateBeneficiary reuses it. At position 0 the beneficiary handle is the
     * remitter's mobile, and the account value falls back to the typed account number when no
     * saved record matched.
     */
    private UpdateOrDeleteBeneRequest getDeleteBeneficiaryRequest() {
        UpdateOrDeleteBeneRequest updateOrDeleteBeneRequest = new UpdateOrDeleteBeneRequest();
        updateOrDeleteBeneRequest.setRequestData(this.partnerID, "ASSISTED", this.txnTypeMetaDataValue);
        updateOrDeleteBeneRequest.setAssistorDetailsInRequest(AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()));
        updateOrDeleteBeneRequest.setRemitterDetailsInRequest(this.mobileNumberEditText.getText().toString().replace(" ", ""));
        if (this.beneficiarySpinner.getSelectedItemPosition() == 0) {
            updateOrDeleteBeneRequest.setBeneDetailsInRequest(this.mobileNumberEditText.getValue(), this.selectedBeneficiary != null ? this.selectedBeneficiary.getAccountType() : "BANK_ACCOUNT", this.selectedBeneficiary == null ? this.beneficiaryAccountNumberEditText.getValue() : this.selectedBeneficiary.getAccountValue());
        } else {
            updateOrDeleteBeneRequest.setBeneDetailsInRequest(this.selectedBeneficiary.getHandleValue(), this.selectedBeneficiary != null ? this.selectedBeneficiary.getAccountType() : "BANK_ACCOUNT", this.selectedBeneficiary == null ? this.beneficiaryAccountNumberEditText.getValue() : this.selectedBeneficiary.getAccountValue());
        }
        return updateOrDeleteBeneRequest;
    }

    /**
     * On success the first IFSC match sets the bank name and the transfer mode. IMPS-enabled banks
     * default to IMPS with the choice left open, and other banks are locked to NEFT. Failure and
     * error both clear the IFSC text, so a rejected code is not kept. A failure message equal to
     * the session-expired text also logs out.
     */
    private void handleIFSCResponse(ApiResponseEvent apiResponseEvent) {

        switch (apiResponseEvent.getResultCode()) {
            case 1:
                IFSCSearchResponse iFSCSearchResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), IFSCSearchResponse.class);
                if (iFSCSearchResponse != null) {
                    if (ModelsUtils.isNotEmpty(iFSCSearchResponse.getIfscMasterList())) {
                        IFSCSearchResponse.IfscMasterList response = iFSCSearchResponse.getIfscMasterList().get(0);
                        this.mIfscBankName = response.getBankName();
                        this.isIMPSEnabled = response.isIMPSEnabled();
                        if (this.isIMPSEnabled) {
                            this.transferModeRadioButtonGroup.setSelectedItem("IMPS");
                            this.transferModeRadioButtonGroup.setEnabled(true);
                        } else {
                            this.transferModeRadioButtonGroup.setSelectedItem("NEFT");
                            this.transferModeRadioButtonGroup.setEnabled(false);
                        }
                        UXUtils.showMessage(this, "Ifsc code validated successfully");
                        return;
                    }
                    UXUtils.showMessage(this, getString(R.string.no_valid_ifsc_code_found));
                    return;
                }
                return;
            case 2:
                this.beneficiaryIfscControl.getAutoCompleteTextView().setText("");
                IFSCSearchResponse errorResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), IFSCSearchResponse.class);
                ResponseStatus responseStatus = errorResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                    return;
                }
                return;
            case 3:
                this.beneficiaryIfscControl.getAutoCompleteTextView().setText("");
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                return;
            default:
                return;
        }
    }

    /**
     * The client reference is the current time in milliseconds, so each resend gets a new
     * reference. The amount, account and IFSC are read from the form at call time.
     */
    private GenerateDmtOtpRequest generateOtpRequest() {
        GenerateDmtOtpRequest generateDmtOtpRequest = new GenerateDmtOtpRequest();
        GenerateDmtOtpRequest.Request request = new GenerateDmtOtpRequest.Request();
        request.setAmount(this.txnAmountEditText.getValue());
        request.setBeneAccountNo(this.beneficiaryAccountNumberEditText.getValue());
        request.setBeneIfsc(this.beneficiaryIfscControl.getValue());
        request.setRetailerHandleValue(AppPreferences.getInstance(getApplicationContext()).getOrgCode(getApplicationContext()));
        request.setClientRefNumber(String.valueOf(System.currentTimeMillis()));
        request.setPid("");
        request.setCustomerMob(this.mobileNumberEditText.getValue());
        generateDmtOtpRequest.setRequest(request);
        return generateDmtOtpRequest;
    }

    private void getTransferModeLimit() {
        MasterData masterDataForPartnerTypeSubtypeCode = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode(this.partnerID, "LIMIT", "REMITTANCE_IMPS_LIMIT", "MIN");
        if (masterDataForPartnerTypeSubtypeCode != null) {
            String value = masterDataForPartnerTypeSubtypeCode.getValue();
            if (!TextUtils.isEmpty(value)) {
                Double.parseDouble(value);
            }
        }
    }

    /**
     * The mobile field here is locked, so a different number is entered by restarting the remitter
     * entry screen with the current number and finishing this one.
     */
    private void openMobileNumberField() {
        Intent intent = new Intent(this, EnterRemmiterDetailsActvity.class);
        intent.putExtra("MOBILE_NUMBER", this.mobileNumberEditText.getValue());
        intent.putExtra("MOBOILE_NUMBER_FIELD", true);
        intent.putExtra("CASH_TO_ACCOUNT", true);
        intent.putExtra("TXN_CODE", txnCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The sub code stored by the last refund call decides how to read the reply. GENERATE success
     * opens the refund OTP dialog, and VERIFY success shows a dialog that closes the screen. A
     * failure in either case shows the message.
     */
    private void parseBeneficiaryRefund(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        Pair pair = checkResponseStatus(apiResponseEvent);
        if (this.functionSubCode.equalsIgnoreCase("GENERATE")) {
            if (((Integer) pair.first).intValue() == 0) {
                showBeneficiaryVerifyOtpDialog();
            } else {
                UXUtils.showMessage(this, (String) pair.second);
            }
        } else if (this.functionSubCode.equalsIgnoreCase("VERIFY")) {
            if (((Integer) pair.first).intValue() == 0) {
                UXUtils.showDialog(this, getString(R.string.info), "Refund initiated successfully", false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(this), 0, null);
            } else {
                UXUtils.showMessage(this, (String) pair.second);
            }
        }
    }

    private void enableInputFields(boolean enabled) {
        this.beneficiaryNameEditText.setEnabled(enabled);
        this.beneficiaryAccountNumberEditText.setEnabled(enabled);
        this.beneficiaryIfscControl.setEnabled(enabled);
    }

    /**
     * Looks up the current account-IFSC key. An unknown pair counts as not validated, so changing
     * a single digit of a validated account makes it unvalidated again.
     */
    private boolean isBeneAlreadyValidated() {
        String key = this.beneficiaryAccountNumberEditText.getValue() + "-" + this.beneficiaryIfscControl.getValue();
        if (this.validatedBeneficiariesMap.containsKey(key)) {
            return this.validatedBeneficiariesMap.get(key).booleanValue();
        }
        return false;
    }

    private void fetchCharges() {
        if (!this.isGettingRemitterDetails) {
            if (this.partnerName.equalsIgnoreCase("EZYPAY")) {
                if (this.mobileNumberEditText.validate()
                        && this.beneficiaryNameEditText.validate()
                        && this.beneficiaryAccountNumberEditText.validate()
                        && this.beneficiaryIfscControl.validate()
                        && isEzypayValidAmount()
                        && this.transferModeRadioButtonGroup.validate()
                ) {
                    proceedWithEzypayTransaction();
                }
            } else if (this.mobileNumberEditText.validate()
                    && this.beneficiaryNameEditText.validate()
                    && this.beneficiaryAccountNumberEditText.validate()
                    && this.beneficiaryIfscControl.validate()
                    && isValidAmount()
                    && this.transferModeRadioButtonGroup.validate()) {
                proceedWithTransaction();
            }
            try {
                if (!this.txnAmountEditText.getValue().isEmpty() && this.txnAmountEditText != null && Long.parseLong(this.txnAmountEditText.getValue()) > 5000) {
                    AnalyticsUtils.logEventWithOneValue(this, "Transaction Greater than 5k", this.txnCode);
                }
            } catch (NumberFormatException e) {
                // amount is not a whole number: the event is not logged
            }
            return;
        }
        UXUtils.showMessage(this, "Please wait while we fetch remitter details.");
    }



    /**
     * Status 0 marks the pair validated, hides the penny-check icon and shows the bank's message.
     * Statuses 1 and 5 keep the reference and account from the reply for the refund and pending
     * dialogs. Status 2 shows a failure dialog. 220259 and every other status record the pair as
     * not validated and show the message. 220259 also flags the helper as failed.
     */
    private void parseValidateBeneficiaryAccount(final ApiResponseEvent response) {
        hideProgress();
        Pair<Integer, String> statusDetails = checkResponseStatus(response);
        final ValidateBeneficiaryResponse validateBeneficiaryResponse;
        if (statusDetails.first == 0) {

            beneValidation.setValidated(true);
            isBeneValidated = true;
            isBeneValidatedwithbank=true;
            String enteredBeneName = beneficiaryNameEditText.getText().toString();
            Gson gson = new Gson();
            validateBeneficiaryResponse = gson.fromJson(response.getResponseJson(), ValidateBeneficiaryResponse.class);
            final String obtainedBeneName = validateBeneficiaryResponse.getBeneficiaryName();
            // Names are compared exactly, so "Acct Holder" against "ACCT HOLDER" counts as
            // different and offers the checkbox for taking the bank's name.
            final boolean areBeneficiaryNamesSame = enteredBeneName.equals(obtainedBeneName);
            final boolean isValidBeneficiaryNamePresent = !TextUtils.isEmpty(validateBeneficiaryResponse.getBeneficiaryName());

            // Watchers are added only for a typed beneficiary, because its fields stay editable
            // after validation.
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                addTextChangeListener();
            }
            addToValidatedBeneficiariesMap(true);
            sendBeneDetailsToCleverTap(enteredBeneName,beneficiaryIfscControl.getValue(),"Success",partnerID,mIfscBankName);
            pennyCheckImageView.setVisibility(View.INVISIBLE);
            findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
            LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
            View dialogView = layoutInflater.inflate(R.layout.dialog_bene_validation, null, false);
            final TextView messageTextView = (TextView) dialogView.findViewById(R.id.text);
            final CheckBox benenameCheckBox = (CheckBox) dialogView.findViewById(R.id.checkBox);


            messageTextView.setText(validateBeneficiaryResponse.getResponseStatus().getMessage());

            // The checkbox shows only when the bank returned a non-empty name that differs from
            // the typed one. Without it the button is a plain OK that just dismisses.
            if ((areBeneficiaryNamesSame)) {
                benenameCheckBox.setVisibility(View.GONE);
            } else {
                benenameCheckBox.setVisibility(View.VISIBLE);
            }

            if(!isValidBeneficiaryNamePresent) {
                benenameCheckBox.setVisibility(View.GONE);
            }

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            DialogInterface.OnClickListener proceedOnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Accepting the bank's name writes it into the form. For a known beneficiary
                    // it is also saved into the Realm record with isVerified 1, and the adapter is
                    // reloaded from Realm. A differing name is also sent to the server as an
                    // update.
                    if (benenameCheckBox.isChecked()) {


                        beneficiaryNameEditText.setText(obtainedBeneName);
                        if (selectedBeneficiary != null) {
                            Realm.getDefaultInstance().beginTransaction();
                            selectedBeneficiary.setAccountHolderName(obtainedBeneName);
                            selectedBeneficiary.setIsVerified(1);
                            Realm.getDefaultInstance().copyToRealm(selectedBeneficiary);
                            Realm.getDefaultInstance().commitTransaction();
                            Realm.getDefaultInstance().close();
                            List<BeneficiaryEntity> beneficiaryEntityList = BeneficiaryEntityDao.getBeneficaryForARemitter(mobileNumberEditText.getValue());
                            BaseRemittanceActivity.this.beneficiaryListAdapter.setBeneficiaries(beneficiaryEntityList);

                        }

                        if (!areBeneficiaryNamesSame) {
                            BaseRemittanceActivity.this.updateBeneficiary(enteredBeneName, obtainedBeneName, beneficiaryAccountNumberEditText.getText().toString(), beneficiaryIfscControl.getValue());
                        }
                    } else {
                        alertDialogBuilder.setCancelable(true);
                    }
                }
            };
            alertDialogBuilder
                    .setCancelable(false)
                    .setView(dialogView)
                    .setTitle(R.string.beneficiary_validation)
                    .setPositiveButton(benenameCheckBox.getVisibility() == View.VISIBLE ? "Proceed" : "OK", (benenameCheckBox.getVisibility() == View.VISIBLE) ? proceedOnClickListener :
                            UXUtils.getDismissDialogOnClickListener())
                    .create().show();
        }else if (statusDetails.first == 1) {
            // Keeps the reference and account so that the refund flow started from the dialog can
            // send txnId.
            Gson gson = new Gson();
            validateBeneficiaryResponse = gson.fromJson(response.getResponseJson(), ValidateBeneficiaryResponse.class);
            txnId=validateBeneficiaryResponse.getDetails().getDravivoRefCode();
            accountNumber = validateBeneficiaryResponse.getDetails().getBeneAccountNumber();
            showBeneficiaryValidationDialog(txnId, accountNumber);
        }else if (statusDetails.first == 5) {
            Gson gson = new Gson();
            validateBeneficiaryResponse = gson.fromJson(response.getResponseJson(), ValidateBeneficiaryResponse.class);
            txnId=validateBeneficiaryResponse.getDetails().getDravivoRefCode();
            accountNumber = validateBeneficiaryResponse.getDetails().getBeneAccountNumber();
            showBeneficiaryPendingDialog(txnId, accountNumber);
        }else if (statusDetails.first == 2) {
            showBeneficiaryFailDialog();
        }else if (statusDetails.first == 220259) {
            beneValidation.validated = false;
            isBeneValidated = false;
            isBeneValidatedwithbank=false;
            beneValidation.setFailed(true);
            addToValidatedBeneficiariesMap(false);
            sendBeneDetailsToCleverTap(beneficiaryNameEditText.getText().toString(),beneficiaryIfscControl.getValue(),"Failure",partnerID,mIfscBankName);
            UXUtils.showDialog(this, getString(R.string.beneficiary_validation),
                    statusDetails.second, false, android.R.string.ok, null, -1, null);
        } else {
            sendBeneDetailsToCleverTap(beneficiaryNameEditText.getText().toString(),beneficiaryIfscControl.getValue(),"Failure",partnerID,mIfscBankName);
            addToValidatedBeneficiariesMap(false);
            beneValidation.validated = false;
            isBeneValidated = false;
            isBeneValidatedwithbank=false;
            UXUtils.showDialog(this, getString(R.string.beneficiary_validation),
                    statusDetails.second, false, android.R.string.ok, null, -1, null);
        }
    }

    private void proceedButtonDisable(){
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.grey));
        actionButton.setBackground(getResources().getDrawable(R.drawable.white_background_shape_grey_borders));
    }
    private void proceedWithEzypayTransaction() {
        if (checkEzypayAvailableLimit()){
            if (txnAmountEditText.getValue() == null || txnAmountEditText.getValue().equals("") || txnAmountEditText.validateAmount()) {
                startTransaction("TRIAL");

            }
        }
    }


    private void proceedWithTransaction() {

        if (checkAvailableLimit()) {
            // Here the branch is chosen by partnerID, while validateWithoutFingerprint and setBeneficiaryEntity
            // check partnerName.
            if(partnerID.equalsIgnoreCase("RBL")){
                    if (requiresBeneficiaryRegistration() && !txnAmountEditText.nonUIValidate() || transferModeRadioButtonGroup.validate() || !TextUtils.isEmpty(transferMode)){
                        startTransaction("TRIAL");
                }else{
                        transferModeRadioButtonGroup.setErrorToView(getString(R.string.please_select_mode_of_transfer));
                    }
            }else if(partnerID.equalsIgnoreCase("YBL")) {
                if (txnAmountEditText.getValue() == null || txnAmountEditText.getValue().equals("") || txnAmountEditText.validateAmount()) {
                    startTransaction("TRIAL");
                }
            }else{
                startTransaction("TRIAL");
            }
        }
    }
    private void sendBeneDetailsToCleverTap(String beneName,String ifsc,String response,String partner,String beneBank){
        HashMap<String, Object> beneBankDetails = new HashMap<>();
        beneBankDetails.put("Beneficiary Bank",beneBank);
        beneBankDetails.put("Partner",partner);
        beneBankDetails.put("Response",response);
        beneBankDetails.put("IFSC code",ifsc);
        beneBankDetails.put("Name",beneName);
    }
    private void sendBeneRegDetailsToCleverTap(String beneName,String ifsc,String partner,String beneBank){
        HashMap<String, Object> beneBankDetails = new HashMap<>();
        beneBankDetails.put("Beneficiary Bank",beneBank);
        beneBankDetails.put("Partner",partner);
        beneBankDetails.put("IFSC code",ifsc);
        beneBankDetails.put("Name",beneName);
    }
    private void sendMobNumberDetailsToCleverTap(String partner){
        HashMap<String, Object> beneMobNumberDetails = new HashMap<>();
        beneMobNumberDetails.put("Partner",partner);
    }
    private void sendRemitterRegDetailsToCleverTap(String partner){
        HashMap<String, Object> beneRemitterDetails = new HashMap<>();
        beneRemitterDetails.put("Partner",partner);

    }
    private void sendDataToCleverTap(String transactionType){
        HashMap<String, Object> beneDmtDetails = new HashMap<>();
        beneDmtDetails.put("Transaction Type",transactionType);
        beneDmtDetails.put("DMT Activated", AnalyticsTracker.dmtActivated);
    }
    private void sendRemitterDetailsToCleverTap(String mobileNum , float remitterThreshold , String partner,String remitter,String beneficiaries){
        HashMap<String, Object> remitterDetails = new HashMap<>();
        remitterDetails.put("Existing Beneficiaries",beneficiaries);
        remitterDetails.put("Existing Remitter",remitter);
        remitterDetails.put("Partner",partner);
        remitterDetails.put("Remitter Limit",remitterThreshold);
        remitterDetails.put("Mobile Number",mobileNum);

    }
    /**
     * Reselects the saved beneficiary whose holder name, account number and routing value match
     * the shared request's beneficiary details, ignoring case. For example, a match at list index
     * 2 selects position 3. If that position is already the last one selected, the entity is
     * applied directly because the listener would not run. When nothing matches, the selection is
     * left as it is.
     */
    private void setBeneficiaryDropdownPosition(List<BeneficiaryEntity> beneficaryForARemitter) {
        isBeneficiaryRegistered = false;
        int positionSelected = 0;

        RemittanceRequest.Request requestData = remittanceRequest.getRequest();
        RemittanceRequest.BeneficiaryDetails beneficiaryDetails = requestData.getBeneficiaryDetails();
        // Spinner position 0 is not a saved beneficiary, so list entries start at position 1.
        for(BeneficiaryEntity entity:beneficaryForARemitter){
            if (entity.getAccountHolderName().equalsIgnoreCase(beneficiaryDetails.getAccountHolderName()) && entity.getAccountNumber().equalsIgnoreCase(beneficiaryDetails.getAccountNumber())
            && entity.getAccountRoutingValue().equalsIgnoreCase(beneficiaryDetails.getAccountRoutingValue())){
                positionSelected = positionSelected + 1;
                if(lastAdapterPosition == positionSelected){
                    setBeneficiaryEntity(positionSelected);
                }
                beneficiarySpinner.setSelection(positionSelected,true);
                break;
            }
            positionSelected = positionSelected + 1;
        }
    }

    /**
     * Loads a saved beneficiary into the form and locks its fields. With one allowed network, that
     * mode is selected and locked. With several, the group is enabled and IMPS is selected if one
     * of them is IMPS. Otherwise the group ends disabled and transferMode is unchanged. Verified
     * beneficiaries hide the penny-check icon, registered ones show the delete icon and the amount
     * section, and unregistered ones show the register button.
     */
    private void setBeneficiaryEntity(int position) {
        entity = (BeneficiaryEntity) beneficiarySpinner.getAdapter().getItem(position);
        if(entity != null) {
            selectedBeneficiary = entity;
            selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.getBeneficiaryStatus(entity.getId(),txnTypeMetaDataValue,partnerID);
            beneficiaryAccountNumberEditText.setText(entity.getAccountNumber());
            beneficiaryIfscControl.setIfscCode(entity.getAccountRoutingValue());
            beneficiaryNameEditText.setText(entity.getBeneNickName());
            bankId = entity.getBankId();
            enableInputFields(false);
            mIfscBankName = entity.getBankName();
            // EZYPAY shows the stored bank name and uses the stored routing value as ifscCode,
            // because that partner has no IFSC field.
            if (partnerName.equalsIgnoreCase("EZYPAY")) {
                partnerBankList.setText(mIfscBankName);
                ifscCode = entity.getAccountRoutingValue();
            }

            List<BeneficiaryAllowedNetworkEntity> beneficiaryAllowedNetworkEntityList = BeneficiaryAllowedNetworkEntityDao.getAllowedNetworks(entity.getId());

            if (beneficiaryAllowedNetworkEntityList.size() == 1) {
                transferMode = beneficiaryAllowedNetworkEntityList.get(0).getNetwork().toUpperCase();
                transferModeRadioButtonGroup.setEnabled(false);
                transferModeRadioButtonGroup.setSelectedItem(transferMode);

            } else {
                for (int i = 0; i < beneficiaryAllowedNetworkEntityList.size(); i++) {
                    if ("IMPS".equalsIgnoreCase(beneficiaryAllowedNetworkEntityList.get(i).getNetwork())) {
                        transferModeRadioButtonGroup.setEnabled(true);
                        transferMode = beneficiaryAllowedNetworkEntityList.get(i).getNetwork().toUpperCase();
                        transferModeRadioButtonGroup.setSelectedItem(transferMode);
                        break;
                    } else {
                        transferModeRadioButtonGroup.setEnabled(false);
                    }
                }
            }

                if (selectedBeneficiary.isVerified() == 1){
                    isBeneValidated = true;
                    pennyCheckImageView.setVisibility(View.INVISIBLE);
                    findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
                }else{
                    isBeneValidated = false;
                    pennyCheckImageView.setVisibility(View.VISIBLE);
                    findViewById(R.id.pennyCheckHelpText).setVisibility(View.GONE);
                }
                if (selectedBeneficiary.isRegistered() == 1) {
                    setVisibilityForDeleteBene(View.VISIBLE);
                    transferModeRadioButtonGroup.setOptional(false);
                    hideRegisterBeneficiaryButton();
                }else{
                    setVisibilityForDeleteBene(View.INVISIBLE);
                    transferModeRadioButtonGroup .setOptional(true);
                    showRegisterBeneficiaryButton();
                }

        }
    }


    /**
     * MAX_AMOUNT_LIMIT_LIST is cast unchecked to List<Double>. A missing extra leaves
     * maxAllowedLimit null, which calculateAmountPerTransaction and isValidAmount treat as no
     * limits. A missing QUEUED_BANK_LIST leaves the queued list null.
     */
    private void setBundleData(Intent intent) {
        enterMobileNumber = intent.getStringExtra("MOBILE_NUMBER");
        limitText = intent.getStringExtra("LIMIT_TEXT_VIEW");
        kycStatus = intent.getStringExtra("KYC_RESPONSE");
        // Opened from its own menu item, the screen gets no PARTNER_NAME: the item's partner is its own.
        partnerName = intent.hasExtra("PARTNER_NAME") ? intent.getStringExtra("PARTNER_NAME") : partnerID;
        serviceCode = intent.getStringExtra("BANK_SERVICE_CODE");
        thresholdServiceCode=intent.getStringExtra("LESS_THRESHOLD_SERVICE_CODE");
        availableLimit =intent.getStringExtra("AVAILABLE_LIMIT");
        maxAvailableLimitEzypay = intent.getStringExtra("MAX_AVAILABLE_LIMIT");
        maxAllowedLimit = (List<Double>) intent.getSerializableExtra("MAX_AMOUNT_LIMIT_LIST");
        queuedBanksNameArrayList = intent.getStringArrayListExtra("QUEUED_BANK_LIST");
    }

    /**
     * An empty amount blanks the label. Otherwise the amount has to parse as a double before the
     * label is set to limitText.
     */
    private void setLimit(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            GUIUtils.formatAmountForTextualDisplay(getApplicationContext(),Double.parseDouble(amount));
            limitTextView.setText(limitText);
        } else {
            limitTextView.setText("");
        }
    }

    /**
     * The master row gates the delete icon and its help text. A value of "YES", or no row at all,
     * follows the visibility that was asked for. Any other value keeps both hidden.
     */
    private void setVisibilityForDeleteBene(int visibility) {
        if (masterDataDeleteBene != null && (masterDataDeleteBene.getValue()).equals("YES")) {
            deleteBeneficiaryImageView.setVisibility(visibility);
            findViewById(R.id.deleteBeneHelpText).setVisibility(visibility);
        } else if (masterDataDeleteBene != null){
            deleteBeneficiaryImageView.setVisibility(View.INVISIBLE);
            findViewById(R.id.deleteBeneHelpText).setVisibility(View.INVISIBLE);
        } else {
            deleteBeneficiaryImageView.setVisibility(visibility);
            findViewById(R.id.deleteBeneHelpText).setVisibility(visibility);
        }
    }

    /**
     * Submit rebuilds the request, adds the entered OTP as OTP auth, and sends VALIDATE-OTP under
     * the same function code. Resend asks for a new OTP with the original request. Both close the
     * dialog, and the next reply opens a fresh one.
     */
    private void showOTPDialogForDeleteBene(final UpdateOrDeleteBeneRequest deleteBeneRequest, final String functionCode, String stage) {
        View.OnClickListener otpClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id != R.id.resend_otp) {
                    if (id == R.id.submit_otp && BaseRemittanceActivity.this.deleteBeneOtpDialog.validate()) {
                        UpdateOrDeleteBeneRequest request = BaseRemittanceActivity.this.getDeleteBeneficiaryRequest();
                        request.getRequest().getActorDetails().setAuthType("OTP")
                                .setAuthValue(BaseRemittanceActivity.this.deleteBeneOtpDialog.getEnteredOTP());
                        BaseRemittanceActivity.this.deleteBeneficiary(request, functionCode, "VALIDATE-OTP");
                        BaseRemittanceActivity.this.deleteBeneOtpDialog.dismiss();
                    }
                } else {
                    BaseRemittanceActivity.this.deleteBeneficiary(deleteBeneRequest, functionCode, "GENERATE-OTP");
                    BaseRemittanceActivity.this.deleteBeneOtpDialog.dismiss();
                }
            }
        };
        (deleteBeneOtpDialog = OTPDialog.newInstance("Enter Customer OTP", 6)).setOnclickListener(otpClickListener);
        deleteBeneOtpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * EZYPAY form check: mobile, name and account must validate, and a bank must have been chosen,
     * so the list text is non-empty. At position 0 the name must also pass
     * AppHelper.validateBeneficiaryName.
     */
    private boolean validateEzypay() {
        boolean bResult = true;

        if (!(mobileNumberEditText.validate() && beneficiaryNameEditText.validate() && beneficiaryAccountNumberEditText.validate()
                && partnerBankList!=null&&(!TextUtils.isEmpty(partnerBankList.getText()))&&!customerAuthFPSControl.validate() && !aadhaarNumberEdittext.validate())) {
            bResult = false;
        } else if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            if (!AppHelper.validateBeneficiaryName(beneficiaryNameEditText)) {
                bResult = false;
            }
        }
        return bResult;
    }

    /**
     * Registers a new beneficiary by starting the transaction in REAL mode once the form is valid.
     */
    private void onRegisterBeneficiaryClicked(View v) {
        if (partnerName.equalsIgnoreCase("EZYPAY") ? validateEzypay() : validate()) {
            ModelsUtils.hideKeyboard(v);
            startTransaction("REAL");
        }
    }

    /**
     * Same form check with the IFSC control in place of the bank list. For a new beneficiary the
     * name must also pass AppHelper.validateBeneficiaryName.
     */
    private boolean validate() {
        boolean bResult = true;
        if (!(mobileNumberEditText.validate() && beneficiaryNameEditText.validate() && beneficiaryAccountNumberEditText.validate()
                && beneficiaryIfscControl.validate() &&
                !customerAuthFPSControl.validate() && !aadhaarNumberEdittext.validate())) {
            bResult = false;
        } else if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            if (!AppHelper.validateBeneficiaryName(beneficiaryNameEditText)) {
                bResult = false;
            }
        }
        return bResult;
    }

    /**
     * Field check without the fingerprint and Aadhaar controls. RBL and AXIS are checked as YBL
     * is. Any partnerName other than these or "EZYPAY" always fails, and partnerName must be
     * non-null.
     */
    private boolean validateWithoutFingerprint() {
        boolean bResult = true;
        if(partnerName.equalsIgnoreCase("YBL") || partnerName.equalsIgnoreCase("RBL") || partnerName.equalsIgnoreCase("AXIS")) {
            if (!(mobileNumberEditText.validate() && beneficiaryNameEditText.validate() && beneficiaryAccountNumberEditText.validate()
                    && beneficiaryIfscControl.validate())) {
                bResult = false;
            } else if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                if (!AppHelper.validateBeneficiaryName(beneficiaryNameEditText)) {
                    bResult = false;
                }
            }
        }else if (partnerName.equalsIgnoreCase("EZYPAY")) {
            if (!(mobileNumberEditText.validate() && beneficiaryNameEditText.validate() && beneficiaryAccountNumberEditText.validate()
                    && partnerBankList != null && (!TextUtils.isEmpty(partnerBankList.getText())))) {
                bResult = false;
            } else if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                if (!AppHelper.validateBeneficiaryName(beneficiaryNameEditText)) {
                    bResult = false;
                }
            }
        } else {
            bResult = false;
        }
        return bResult;
    }

    /**
     * TRIAL builds a charge-only money transfer. Any other mode runs the registration steps in
     * order: the remitter details dialog when required, otherwise remitter OTP registration,
     * otherwise beneficiary registration. When no beneficiary registration is required, the user
     * is only shown a message.
     */
    private void startTransaction(String transactionMode) {
        if (transactionMode.equalsIgnoreCase("TRIAL")) {
            initiateMoneyTransfer(null, "TRIAL");
        } else {
            // ASSISTED is set on the shared request before any branch, so every registration call
            // that follows carries it.
            remittanceRequest.getRequest().setOperationMode("ASSISTED");
            if(requiresRemitterDetailsDialog()){
                isRemitterDialogShown = true;
                showRemitterRegistrationDialog();
            }else if (requiresRemitterRegistration()) {
                performRemitterRegistration(remitter.getName(), remitter.getDob(), remitter.getGender());
            } else {
                // Beneficiary details are refreshed from the form before the INITIATE call, so
                // that call sends what is typed now.
                addBeneficiaryDetailsInRequest();
                if(transferModeRadioButtonGroup.getVisibility() == View.VISIBLE){
                    transferMode = transferModeRadioButtonGroup.getSelectedValue();
                }
                if (requiresBeneficiaryRegistration()) {
                    callBeneficiaryRegistrationGenerateOtpAPI();
                } else {
                    UXUtils.showMessage(BaseRemittanceActivity.this, "Beneficiary is already registered. Please select from beneficiary list");
                }
            }
        }
    }


    /**
     * Reuses the delete request shape with account details added. The reply arrives as an
     * updateBeneficiary event, and only its message is shown.
     */
    private void updateBeneficiary(String accountHolderName,String accountNumber,String RoutingValue,String bankName) {
        UpdateOrDeleteBeneRequest updateBeneficiaryRequest = getDeleteBeneficiaryRequest();
        updateBeneficiaryRequest.setAccountDetailsInRequest(accountHolderName, accountNumber, RoutingValue,bankName);
        showProgress();
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()))
                    .updateBeneficiary2(updateBeneficiaryRequest);
        } catch (IOException e) {
            Log.d(e.getMessage());
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        // "YBL", "RBL" and "AXIS" take the YBL checks and "EZYPAY" its own, ignoring case. Any
        // other partner makes the main action do nothing. partnerName must be set before the
        // button is pressed.
        if(partnerName.equalsIgnoreCase("YBL") || partnerName.equalsIgnoreCase("RBL") || partnerName.equalsIgnoreCase("AXIS")){
            validationForYbl();
        }else if(partnerName.equalsIgnoreCase("EZYPAY")){
            validationForEzypay();
        }
    }

    /**
     * With a valid form, amount and transfer mode, it builds the transfer request and opens the
     * confirm screen, unless the queued-bank warning takes over. It reads the customer name from
     * getRemitterDetailsResponse, which must be non-null.
     */
    private void validationForYbl(){
        if (validate() && isValidAmount() && transferModeRadioButtonGroup.validate()) {
            customerName = getRemitterDetailsResponse.getBasicDetails().getName();
            if (!isSelectedBankQueued()) {
                MoneyTransferRequest moneyTransferRequest = createMoneyTransferBatchRequest();
                sendToRemittanceConfirmDetailsActivity(moneyTransferRequest, customerName, finalizeServiceCode, bankName, ifscCode);
            }
        }
    }

    /**
     * Same flow for EZYPAY. isEzypayValidAmount runs first and sets finalizeServiceCode, which is
     * then sent as the bank service code.
     */
    private void validationForEzypay(){
        if(validateEzypay() && isEzypayValidAmount() && transferModeRadioButtonGroup.validate()){
            customerName = getRemitterDetailsResponse.getBasicDetails().getName();
            if (!isSelectedBankQueued()) {
                MoneyTransferRequest moneyTransferRequest = createMoneyTransferBatchRequest();
                sendToRemittanceConfirmDetailsActivity(moneyTransferRequest, customerName, finalizeServiceCode, bankName, ifscCode);
            }
        }
    }

    /**
     * Loads the BENE_VALIDATION_AMOUNT row for the partner implied by txnCode. The RBL row covers
     * both the C2A and W2A codes. onCreate calls this before reading the intent extras, so it
     * relies on txnCode as it stands at that point.
     */
    public void callMasterData() {
        if (txnCode.equalsIgnoreCase("RBL_REMITTANCE_C2A") ||  txnCode.equalsIgnoreCase("RBL_REMITTANCE_W2A")) {
            beneValidationChargeMasterData = Realm.getDefaultInstance()
                    .where(MasterData.class)
                    .equalTo("partnerId", "RBL").and()
                    .equalTo("type", "FINANCIAL_CONFIGURATION").and()
                    .equalTo("dataSubType", "REMITTANCE").and()
                    .equalTo("code", "BENE_VALIDATION_AMOUNT")
                    .findFirst();
        }
        else if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")) {
            beneValidationChargeMasterData = Realm.getDefaultInstance()
                    .where(MasterData.class)
                    .equalTo("partnerId", "YBL").and()
                    .equalTo("type", "FINANCIAL_CONFIGURATION").and()
                    .equalTo("dataSubType", "REMITTANCE").and()
                    .equalTo("code", "BENE_VALIDATION_AMOUNT")
                    .findFirst();

        }
        else if (txnCode.equalsIgnoreCase("EZYPAY_REMITTANCE_C2A")) {
            beneValidationChargeMasterData = Realm.getDefaultInstance()
                    .where(MasterData.class)
                    .equalTo("partnerId", "EZYPAY").and()
                    .equalTo("type", "FINANCIAL_CONFIGURATION").and()
                    .equalTo("dataSubType", "REMITTANCE").and()
                    .equalTo("code", "BENE_VALIDATION_AMOUNT")
                    .findFirst();

        }
        else if (txnCode.equalsIgnoreCase("AXIS_REMITTANCE_C2A")) {
            beneValidationChargeMasterData = Realm.getDefaultInstance()
                    .where(MasterData.class)
                    .equalTo("partnerId", "AXIS").and()
                    .equalTo("type", "FINANCIAL_CONFIGURATION").and()
                    .equalTo("dataSubType", "REMITTANCE").and()
                    .equalTo("code", "BENE_VALIDATION_AMOUNT")
                    .findFirst();
        }
    }

    /**
     * Asks for the DMT bank list of partnerName with empty bank, IFSC and MICR filters. The reply
     * comes back through the GeoFenceResponseEvent handler under a tag ending in
     * getPartnerBankList, where it fills partnerBankList.
     */
    public void callGetPartnerBankListApi() {
        GetPartnerBankListRequest getPartnerBankListRequest = new GetPartnerBankListRequest(getApplicationContext());
        GetPartnerBankListRequest.Request request = new GetPartnerBankListRequest.Request();
        request.setBank_id("");
        request.setIfsc_code("");
        request.setMicr_code("");
        request.setUsecase("DMT");
        request.setPartner_id(partnerName);
        getPartnerBankListRequest.setRequest(request);
        showProgress();
        ApiClient.getInstance(this,AppPreferences.getInstance(getApplicationContext()).getMobile(this)).getPartnerBankList(getPartnerBankListRequest);
    }

    /**
     * Sets isGeneratingOtpForRemitter, so the registerRemitter reply goes to the
     * parseRemitterRegisterGenerateOtpResponse implementation. YBL_REMITTANCE_C2A sends DEFAULT
     * for both codes, while other codes send INITIATE and GENERATE-OTP.
     */
    public void callRemitterRegistrationGenerateOtpAPI() {

        try {
            showProgress();
            isGeneratingOtpForRemitter = true;
            String lastLevelType = "INITIATE";
            String idCode = "GENERATE-OTP";
            if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")) {
                lastLevelType = "DEFAULT";
                idCode = "DEFAULT";
            }
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).registerRemitter2(lastLevelType, idCode, this.remittanceRequest);
        } catch (IOException e)
        {
        }
    }

    /**
     * Starts beneficiary registration with INITIATE. The flag routes the reply to
     * parseBeneficiaryGenerateOtpResponse, which then sends CONFIRM.
     */
    public void callBeneficiaryRegistrationGenerateOtpAPI() {
        try {
            showProgress();
            isGeneratingOtpForBeneficiary = true;
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).registerBeneficiary2("INITIATE", "DEFAULT", this.remittanceRequest);
        } catch (IOException e) {
        }
    }

    /**
     * Builds and sends the penny validation request for the typed account. The paying wallet comes
     * from the bottom sheet: a checked cashout radio gives CASHOUT_WALLET, a cashout balance of
     * "0.00" gives RETAILER_WALLET, and otherwise the text of the radio last reported by the group
     * decides. It is sent only from the geo-fence handler.
     */
    public void callBeneficiaryPennyValidationAPI() {
        String partnerId = partnerID;
            try {
                ValidateBeneficiaryAccountRequest validateBeneficiaryAccountRequest = new ValidateBeneficiaryAccountRequest();
                validateBeneficiaryAccountRequest.getRequest().setPartnerId(partnerId);
                validateBeneficiaryAccountRequest.getRequest().setServiceCode(serviceCode);
                validateBeneficiaryAccountRequest.getRequest().setOperationMode("ASSISTED");
                validateBeneficiaryAccountRequest.getRequest().setAssistorDetails(new Details("AGENT", null, "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
                validateBeneficiaryAccountRequest.getRequest().setRemitterDetails(new Details("CUSTOMER", "", "", "MSISDN", "", mobileNumberEditText.getValue(), ""));
                validateBeneficiaryAccountRequest.getRequest().setRemitterDetails(new Details("CUSTOMER", "", "", "MSISDN", "", mobileNumberEditText.getValue(), ""));
                if (NewWelcomeFragment.cashoutBalance != null) {
                    if (!NewWelcomeFragment.cashoutBalance.equalsIgnoreCase("0.00")) {
                        if (rdCashoutWallet.isChecked()) {
                            validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                        } else {
                            if(radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)){
                                validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                            }else if(radioButtonCashoutWallet.getText().toString().equals("cashout wallet")){
                                validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                            }else{
                                validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                            }
                        }
                    } else {
                        validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                    }
                } else {
                    if (rdCashoutWallet.isChecked()) {
                        validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                    }else {
                        if(radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)){
                            validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                        }else if(radioButtonCashoutWallet.getText().toString().equals("cashout wallet")){
                            validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                        }else{
                            validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                        }                    }
                }
                // The account details use the agent's mobile as handle, while the beneficiary
                // details below use the remitter's mobile for a new beneficiary.
                RemittanceRequest.BeneficiaryDetails accountDetails = new RemittanceRequest.BeneficiaryDetails();
                accountDetails.setAccountRoutingType("IFSC");
                if (partnerId.equalsIgnoreCase("EZYPAY")) {
                    accountDetails.setAccountRoutingValue(ifscCode);
                } else {
                    accountDetails.setAccountRoutingValue(beneficiaryIfscControl.getValue());
                }
                accountDetails.setAccountHolderName(beneficiaryNameEditText.getValue());
                accountDetails.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
                accountDetails.setHandleType("MSISDN");
                accountDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
                validateBeneficiaryAccountRequest.getRequest().setAccountDetails(accountDetails);

                // A known beneficiary sends its stored handle and account identifiers, so the
                // server can match the saved record.
                Details beneficiaryDetails = new Details();
                if (selectedBeneficiary != null) {
                    beneficiaryDetails.setActorType("CUSTOMER");
                    beneficiaryDetails.setHandleType(selectedBeneficiary.getHandleType());
                    beneficiaryDetails.setHandleValue(selectedBeneficiary.getHandleValue());
                    beneficiaryDetails.setAccountType(selectedBeneficiary.getAccountType());
                    beneficiaryDetails.setAccountValue(selectedBeneficiary.getAccountValue());
                } else {
                    beneficiaryDetails.setActorType("CUSTOMER");
                    beneficiaryDetails.setHandleType("MSISDN");
                    beneficiaryDetails.setHandleValue(mobileNumberEditText.getValue());
                }

                validateBeneficiaryAccountRequest.getRequest().setBeneficiaryDetails(beneficiaryDetails);

                // The attempt count carries over only when the same account and IFSC are validated again
                int attemptCount = 0;
                // For example, validating account 111 with one IFSC twice keeps the helper's
                // count, while switching to account 222 starts again at 0.
                if (this.beneValidation != null) {
                    if (this.beneValidation.getAccountNumber().equals(beneficiaryAccountNumberEditText.getValue())
                            && this.beneValidation.getIfscCode().equals(beneficiaryIfscControl.getValue())) {
                        attemptCount = this.beneValidation.attemptCount;
                    } else {
                        this.beneValidation = null;
                        attemptCount = 0;
                    }
                }
                this.beneValidation = new BeneValidationHelper(accountDetails.getAccountNumber(),
                        accountDetails.getAccountRoutingValue(), attemptCount);
                showProgress();
                APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).validateBeneficiaryAccount2(validateBeneficiaryAccountRequest);
            } catch (IOException e) {
                hideProgress();
                UXUtils.showMessage(this, getString(R.string.error));
            }

    }

    /**
     * Without GPS and network it re-enables the action button and stops. Otherwise the operation
     * named in the request follows isBeneDialog, and the reply handler uses the same flag to send
     * either penny validation or the stored transfer.
     */
    public void checkGeoFenceAPI() {
            if (!AppHelper.isGpsAndNetworkEnabled(this)) {
                Toast.makeText(BaseRemittanceActivity.this, "Please enable GPS", Toast.LENGTH_SHORT).show();
                actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                actionButton.setEnabled(true);
                return;
            }
            showProgress();
            String operation;
            if (isBeneDialog) {
                operation = "VALIDATE_BENEFICIARY_ACCOUNT";
            } else {
                operation = "MONEY_TRANSFER_BATCH";
            }
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(BaseRemittanceActivity.this, operation));
    }

    /**
     * With no limits, the bound is maxAmountValue and the minimum counts as available. Otherwise
     * the largest limit is used. For example, [5000, 20000] gives a bound of 20000, [30000] is
     * capped to 25000, and [90] marks the minimum as unavailable when the minimum is 100.
     */
    public void calculateAmountPerTransaction() {
        if (maxAllowedLimit == null || maxAllowedLimit.size() == 0) {
            this.maxAllowedLimitPerTransaction = this.maxAmountValue;
            this.isMinimumAmountAvailable = true;
        } else {
            double maxLimit = Collections.max(maxAllowedLimit);
            this.isMinimumAmountAvailable = maxLimit > minAmountValue;

            this.maxAllowedLimitPerTransaction = Math.min(maxLimit, this.maxAmountValue);
        }
    }

    /**
     * Does nothing unless the mobile field validates. Switching to a different number drops the
     * old remitter details from the shared request, and initRequest refreshes the rest. Without a
     * forced refresh, a cached remitter with a non-zero id, its beneficiaries and its status fill
     * the screen at once. The network request is sent in both cases, and its reply replaces what
     * is shown.
     */
    public void getRemitterDetails(boolean isForceRefresh) {
        if (mobileNumberEditText.validate()) {
            if(!mobileNumberEditText.getValue().equals(mobileNumber)){
                remittanceRequest.getRequest().setRemitterDetails(null);

            }
            setMobileNumber(mobileNumberEditText.getValue());
            initRequest();
            RemitterEntity remitterEntity = RemitterEntityDao.getRemitter(mobileNumberEditText.getValue());
            List<BeneficiaryEntity> beneficiaryEntities = BeneficiaryEntityDao.getBeneficaryForARemitter(mobileNumberEditText.getValue());
            RemitterStatusEntity remitterStatusEntity = RemitterStatusEntityDao.getRemitterStatus(mobileNumberEditText.getValue(), txnTypeMetaDataValue, partnerID);
            if (!isForceRefresh && remitterEntity.getId() != 0 && ModelsUtils.isNotEmpty(beneficiaryEntities) && remitterStatusEntity != null) {
                setRemitter(remitterEntity);
                setRemitterStatus(remitterStatusEntity);
                loadBeneficiaryDropdown(beneficiaryEntities);
            }
            try {
                showProgress();
                this.isGettingRemitterDetails = true;
                this.refreshBeneListImageView.setVisibility(View.INVISIBLE);
                findViewById(R.id.bene_spinner_label).setVisibility(View.GONE);
                APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchRemitterDetails(this.remittanceRequest);
            } catch (IOException e) {}
        }
    }



    /**
     * Switches to transfer mode for a registered beneficiary by showing the amount, charges and
     * transfer mode and hiding the register button. It is the reverse of
     * showRegisterBeneficiaryButton.
     */
    public void hideRegisterBeneficiaryButton() {
        this.registerBeneficiaryButton.setVisibility(View.GONE);

        this.amountLayout.setVisibility(View.VISIBLE);
        this.chargesImageView.setVisibility(View.VISIBLE);
        this.chargesTextView.setVisibility(View.VISIBLE);

        this.transferModeRadioButtonGroup.setVisibility(View.VISIBLE);
        submitButtonEnabled();
    }
    /**
     * Overwrites partner, threshold service code, agent, customer without auth, and metadata on
     * the shared request. Any OTP auth set earlier on the actor is replaced along with the
     * customer details.
     */
    public void initRequest() {
        RemittanceRequest.Request request = this.remittanceRequest.getRequest();
        request.setPartnerId(this.partnerID);
        request.setServiceCode(this.thresholdServiceCode);
        request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
        request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", this.mobileNumberEditText.getValue()));
        request.setMetaData(new MetaData[]{new MetaData(this.txnTypeMetaDataValue, "remittanceType")});
    }
    /**
     * Highlights cancel over submit in the wallet bottom sheet, the reverse of submitButton.
     */
    public void cancelButton() {
        this.submitCancle.setTextColor(getResources().getColor(R.color.white));
        this.submitButtonDialog.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
        this.submitCancle.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        this.submitButtonDialog.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
    }

    /**
     * Builds the final transfer for the confirm screen, with the remitter always as payer. A
     * record matched at position 0 pays to its account with the remitter's mobile as handle. A
     * spinner selection uses its own handle. Without a record only the remitter's mobile is sent.
     * Unlike initiateMoneyTransfer, it sets no wallet type and no auth.
     */
    public MoneyTransferRequest createMoneyTransferBatchRequest() {
        if (transferModeRadioButtonGroup.getVisibility() == View.VISIBLE) {
            transferMode = transferModeRadioButtonGroup.getSelectedValue();
        }

        MoneyTransferRequest moneyTransferRequest = new MoneyTransferRequest();
        MoneyTransferRequest.Request saveTransactionRequest = new MoneyTransferRequest.Request();

        saveTransactionRequest.setOperationMode("ASSISTED");
        saveTransactionRequest.setPartnerId(partnerID);
        saveTransactionRequest.setServiceCode(finalizeServiceCode);
        saveTransactionRequest.setTransferMode(transferMode);
        saveTransactionRequest.setClientRefNumber(clientRefNo);
        saveTransactionRequest.setTransactionValueDate(transactionValueDate);
        saveTransactionRequest.setOtp(dmtOtp);
        saveTransactionRequest.setOtpRefId(otpRefId);
        saveTransactionRequest.setTransactionAmount(txnAmountEditText.getValue());
        saveTransactionRequest.setRemarks("Assisted " + txnCode);
        saveTransactionRequest.setTransferType(txnTypeMetaDataValue);

        Details assistorDetails = new Details("AGENT", null, "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null);
        saveTransactionRequest.setAssistorDetails(assistorDetails);

        if (selectedBeneficiary != null && beneficiarySpinner.getSelectedItemPosition()==0) {
            Details payeeDetails = new Details("CUSTOMER", "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(), selectedBeneficiary.getAccountType(), mobileNumberEditText.getValue(), "");
            saveTransactionRequest.setPayeeDetails(payeeDetails);
        } else {
            if (selectedBeneficiary != null) {
                Details beneficiaryDetails = new Details("CUSTOMER", "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(), selectedBeneficiary.getAccountType(), selectedBeneficiary.getHandleValue(), "");
                saveTransactionRequest.setPayeeDetails(beneficiaryDetails);


            }
            else {
                Details customerDetails = new Details("CUSTOMER", "", "", "MSISDN", "", mobileNumberEditText.getValue(), "");
                saveTransactionRequest.setPayeeDetails(customerDetails);
            }
        }

        Details payerDetails = new Details("CUSTOMER", "", "", "MSISDN", "", mobileNumberEditText.getValue(), "");
        saveTransactionRequest.setPayerDetails(payerDetails);

        moneyTransferRequest.setRequest(saveTransactionRequest);

        return moneyTransferRequest;
    }

    /**
     * Binds views, fills and locks the mobile field, and requests remitter details at once. It
     * then sets the partner layout and wires the penny-check, spinner, charges, refresh, delete,
     * IFSC and amount listeners. It must run after setBundleData, since it reads limitText,
     * enterMobileNumber and partnerName.
     */
    public void initViews() {
        decimalFormat = new DecimalFormat("#.00");
        mobileNumberEditText = findViewById(R.id.mobile_number);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        limitTextView = findViewById(R.id.limit);
        limitTextView.setText(limitText);
        getRemitterDetailsProgressBar = findViewById(R.id.refresh_bene_list_progress_bar);
        mobileNumberEditText.setText(enterMobileNumber);
        mobileNumberEditText.setEnabled(false);
        pennyCheckImageView = findViewById(R.id.penny_check_validation);
        ImageView mobileNumberImageView = findViewById(R.id.mobile_number_edit_iv);
        // Spinner to display registered beneficiaries
        beneficiarySpinner = findViewById(R.id.bene_spinner);
        partnerBankList = findViewById(R.id.spinner);
        bankListLayout = findViewById(R.id.bank_list_layout);
        refreshBeneListImageView = findViewById(R.id.refresh_bene_list);
        // Edittext input text box for entering beneficiary account number.
        beneficiaryAccountNumberEditText = findViewById(R.id.bene_acct_number);
        // Edittext input text box for entering beneficiary mobile number.
        beneficiaryMoblieNumberEditText = findViewById(R.id.bene_mobile_number);
        // Edittext input text box for entering beneficiary name.
        beneficiaryNameEditText = findViewById(R.id.bene_name);
        // Autocomplete control to enter IFSC CODE with suggestion.
        beneficiaryIfscControl = findViewById(R.id.bene_ifsc_code);
        // Edittext input text box for entering the transfer amount.
        txnAmountEditText = findViewById(R.id.et_amount);

        layoutAmount = findViewById(R.id.layout_amount);
        amountLayout = findViewById(R.id.amountEdittextInputLayout);
        registerBeneficiaryButton = findViewById(R.id.tv_register_bene_button);

        chargesImageView = findViewById(R.id.iv_charges);
        chargesTextView = findViewById(R.id.tv_charges_help_text);
        transferModeRadioButtonGroup = findViewById(R.id.txnModeRadioButtonGroup);
        LinearLayout authLayout = findViewById(R.id.auth_layout);
        customerAuthFPSControl = findViewById(R.id.customer_aadhaar_auth);
        aadhaarNumberEdittextInputLayout = findViewById(R.id.aadhaarNumberEdittextInputLayout);
        beneficiaryAccountNumberInputLayout = findViewById(R.id.beneAcNoTextInputLayout);
        beneficiaryNameInputLayout = findViewById(R.id.beneAcNameTextInputLayout);
        beneficiaryMobileNumberInputLayout = findViewById(R.id.mobileNumberTextInputLayout);


        aadhaarNumberEdittext = findViewById(R.id.aadhaarNumberEdittext);
        aadhaarNumberEdittext.setHint(" ");
        aadhaarNumberEdittext.setHideUnderline(true);
        txnAmountEditText.setHideUnderline(true);

        sendMobNumberDetailsToCleverTap(partnerID);

        beneficiaryNameEditText.setHint("");
        beneficiaryAccountNumberEditText.setHint("");
        mobileNumberEditText.setHint(" ");

        beneficiaryNameEditText.setHideUnderline(true);
        mobileNumberEditText.setHideUnderline(true);
        beneficiaryAccountNumberEditText.setHideUnderline(true);

        // A forced refresh, so cached rows are not shown first. The progress and
        // isGettingRemitterDetails stay set until the reply arrives.
        getRemitterDetails(true);

        subscribeForOnActivityResult(authLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);

        AppPreferences appPreferences = AppPreferences.getInstance(getApplicationContext());
        appPreferences.setYblAepsFlow(getApplicationContext(), Boolean.TRUE);

        // YBL types an IFSC, while EZYPAY picks from a bank list fetched now. Other partners keep
        // the layout's default visibility.
        if (partnerName.equalsIgnoreCase("YBL")) {
            beneficiaryIfscControl.setVisibility(View.VISIBLE);
            bankListLayout.setVisibility(View.GONE);
        } else if (partnerName.equalsIgnoreCase("EZYPAY")) {
            beneficiaryIfscControl.setVisibility(View.GONE);
            bankListLayout.setVisibility(View.VISIBLE);
            callGetPartnerBankListApi();
        }

        mobileNumberImageView.setOnClickListener(this);

        registerBeneficiaryButton.setOnClickListener(view -> onRegisterBeneficiaryClicked(view));

        pennyCheckImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For the YBL and EZYPAY C2A codes, the name must be 2 to 49 characters and the
                // account 6 to 20 before the wallet and charge flow starts. For example, a
                // 5-character account is refused. Other codes skip these checks.
                if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")) {
                    if (beneficiaryNameEditText.getValue().length() < 2 || beneficiaryNameEditText.getValue().length() > 49) {
                        beneficiaryNameEditText.setError(getString(R.string.please_enter_full_name_of_beneficiary));
                    } else if (beneficiaryAccountNumberEditText.getValue().length() < 6 || beneficiaryAccountNumberEditText.getValue().length() > 20) {
                        beneficiaryAccountNumberEditText.setError(getString(R.string.please_enter_valid_account_number_minimum_six_char));
                    } else {
                        txnBeneValidationDialog();
                    }
                } else if (txnCode.equalsIgnoreCase("EZYPAY_REMITTANCE_C2A")) {
                    if (beneficiaryNameEditText.getValue().length() < 2 || beneficiaryNameEditText.getValue().length() > 49) {
                        beneficiaryNameEditText.setError(getString(R.string.please_enter_full_name_of_beneficiary));
                    } else if (beneficiaryAccountNumberEditText.getValue().length() < 6 || beneficiaryAccountNumberEditText.getValue().length() > 20) {
                        beneficiaryAccountNumberEditText.setError(getString(R.string.please_enter_valid_account_number_minimum_six_char));
                    } else {
                        txnBeneValidationDialog();
                    }
                } else {
                    txnBeneValidationDialog();
                }

            }
        });

        beneficiaryListAdapter = new BeneficiaryListAdapter(this, null, txnCode);
        beneficiarySpinner.setAdapter(beneficiaryListAdapter);
        beneficiarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                BaseRemittanceActivity.this.lastAdapterPosition = position;
                BaseRemittanceActivity.this.clearAmount();
                // Position 0 starts a new beneficiary: the selection, status, OTP flags, transfer
                // mode and form are reset, the register button is shown and the delete icon
                // hidden.
                if (position == 0) {
                    selectedBeneficiary = null;
                    selectedBeneficiaryStatus = null;
                    isGeneratingOtpForBeneficiary = false;
                    isGeneratingOtpForW2A = false;
                    BaseRemittanceActivity.this.clearTransactionMode();
                    resetBeneficiaryDetailsUI();
                    showRegisterBeneficiaryButton();
                    BaseRemittanceActivity.this.setVisibilityForDeleteBene(View.INVISIBLE);
                    isBeneValidated = false;
                } else {
                    BaseRemittanceActivity.this.setBeneficiaryEntity(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Transfer mode starts locked until an IFSC lookup or a saved beneficiary enables it.
        transferModeRadioButtonGroup.setEnabled(false);
        beneficiaryIfscControl.setPartnerId(partnerID);

        // For the RBL partner the transaction mode is cleared.
        if (partnerID.equalsIgnoreCase("RBL")) {
            clearTransactionMode();
        }

        // Charges icon: builds a fresh stanValue from the network prefix, "_" and the millis.
        // After the name and account length checks it starts a TRIAL transfer. isChargesClicked
        // lets the matching moneyTransferBatch reply be shown as charges.
        chargesImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isGeneratingOtpForW2A = false;
                BaseRemittanceActivity.this.isFetchCharges = true;
                BaseRemittanceActivity.this.isChargesClicked = true;
                ModelsUtils.hideKeyboard(view);


                stanValue = NetworkUtils.getNetworkPrefix(getApplicationContext())
                        + "_" + String.valueOf(System.currentTimeMillis());

                if (beneficiaryNameEditText.getValue().length() < 2 || beneficiaryNameEditText.getValue().length() > 49) {
                    beneficiaryNameEditText.setError(getString(R.string.please_enter_full_name_of_beneficiary));
                } else if (beneficiaryAccountNumberEditText.getValue().length() < 6 || beneficiaryAccountNumberEditText.getValue().length() > 20) {
                    beneficiaryAccountNumberEditText.setError(getString(R.string.please_enter_valid_account_number_minimum_six_char));
                } else {
                    BaseRemittanceActivity.this.initiateMoneyTransfer(null, "TRIAL");
                }
            }
        });

        // The refresh icon is hidden by getRemitterDetails while the request runs, which prevents
        // overlapping refreshes.
        refreshBeneListImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                AnalyticsUtils.logEventWithOneValue(BaseRemittanceActivity.this, "Manually Refresh Beneficiary List", txnCode);
                getRemitterDetails(true);
            }
        });

        deleteBeneficiaryImageView = findViewById(R.id.deleteBeneficiary);

        deleteBeneficiaryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showProgress();
                BaseRemittanceActivity.this.confirmUserToDeleteBeneficiary();
            }
        });

        // A second IFSC watcher. At position 0 it runs the lookup, drops the stale status and
        // shows the penny-check icon again. For a saved, unverified beneficiary with more than one
        // allowed network it marks IMPS as enabled.
        beneficiaryIfscControl.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                    // Runs the IFSC lookup only at exactly 11 characters, so shorter or longer
                    // input never hits the API. The request carries the code, four empty fields
                    // and "DRAVIVO".
                    if (editable.length() == 11) { //11-char length IFSC CODE
                        IFSCSearchRequest ifscSearchRequest = new IFSCSearchRequest(editable.toString(), "",
                                "", "", "", "DRAVIVO");
                        try {
                            showProgress();
                            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext())).searchIfscCode(ifscSearchRequest);
                        } catch (IOException e) {
                            // Do nothing
                        }
                    }

                    if (beneficiaryNameEditText.isEnabled()) {

                        // A changed IFSC means the status matched earlier no longer applies to the
                        // typed details.
                        if (selectedBeneficiaryStatus != null) {
                            selectedBeneficiaryStatus = null;
                        }

                        if (beneficiaryIfscControl.getAutoCompleteTextView().isEnabled()) {
                            if (BaseRemittanceActivity.this.pennyCheckImageView.getVisibility() == View.GONE || BaseRemittanceActivity.this.pennyCheckImageView.getVisibility() == View.INVISIBLE) {
                                BaseRemittanceActivity.this.pennyCheckImageView.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                } else {

                    if (selectedBeneficiary != null && selectedBeneficiary.isVerified() == 0) {
                        if (BeneficiaryAllowedNetworkEntityDao.getAllowedNetworks(selectedBeneficiary.getId()).size()>1){

                            BaseRemittanceActivity.this.isIMPSEnabled = true;
                        }
                    }
                }
            }
        });

        // Re-runs the partner's amount check on every edit, so the error text appears while the
        // user types.
        txnAmountEditText.addTextChangedListener(new TextWatcher() {
            public boolean proceed = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                new Handler().postDelayed(new Runnable() {
                    @Override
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

                if (partnerName.equalsIgnoreCase("EZYPAY")) {
                    if (txnAmountEditText.validate()) {
                        if (BaseRemittanceActivity.this.isEzypayValidAmount()) {
                            if (proceed)
                                proceed = false;
                        }
                    }
                } else {
                    if (txnAmountEditText.validate()) {
                        if (BaseRemittanceActivity.this.isValidAmount()) {
                            if (proceed) {
                                proceed = false;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A null or empty list leaves the adapter as it was. After a registration it reselects the new
     * beneficiary. Otherwise it goes back to position 0, which also resets the form through the
     * spinner listener.
     */
    public void loadBeneficiaryDropdown(List<BeneficiaryEntity> beneficiaries) {
        if (ModelsUtils.isNotEmpty(beneficiaries)) {
            beneficiaryListAdapter.setBeneficiaries(beneficiaries);

            if (isBeneficiaryRegistered) {
                setBeneficiaryDropdownPosition(beneficiaries);
            } else {
                beneficiarySpinner.setSelection(0, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // On a successful MPIN result, the "BUNDLE" extra holds a STATUS flag that is false
            // when absent. On true, the "MPIN" bytes go to submitOTP; otherwise ERROR_MESSAGE is
            // shown.
            if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                boolean status = bundle.getBoolean("STATUS", false);
                if (status) {
                    byte[] mOTP = bundle.getByteArray("MPIN");
                    submitOTP(mOTP);
                } else {
                    String message = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), message);
                }
            }
        } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN && resultCode == AppConstants.RESULT_RESUBMIT_TXN) {
            // Only this request/result pair resubmits, and it does so with a freshly built STAN in the
            // same "<prefix>_<millis>" form rather than reusing stanValue.
            resubmit(NetworkUtils.getNetworkPrefix(getApplicationContext()) + "_" + String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Two-argument form: the second argument is passed on as the run mode, with sub code DEFAULT
     * and no payer OTP.
     */
    public void initiateMoneyTransfer(byte[] mOTP, String stan) {
        initiateMoneyTransfer(mOTP, stan, "DEFAULT", "");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mobile_number_edit_iv) {
            openMobileNumberField();
        }
    }

    /**
     * The order matters: master data first, then the intent extras, then the views, since
     * initViews reads partnerName and the extras. The delete icon's visibility is computed only
     * after masterDataDeleteBene has loaded.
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

        MasterData masterData = MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO", "ALLOWED_LIMIT", "VALIDATE_BENE_ATTEMPTS");

        masterDataDeleteBene = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode(partnerID, "CUSTOM_CONFIGURATIONS", "", "DELETE_BENEFICIARY_ENABLE");

        setVisibilityForDeleteBene(View.INVISIBLE);

        // Integer.parseInt throws NumberFormatException if the master value is not a whole number.
        if (masterData != null)
            beneValidationCount = Integer.parseInt(masterData.getValue());


    }

    /**
     * Hides any progress left over from before the screen was paused, for example by the MPIN or
     * confirm screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideProgress();
    }

    /**
     * For TRIAL with type C2A, the sub code becomes DEFAULT when neither registration is needed
     * and CHARGE otherwise, so a new beneficiary gives CHARGE. GENERATE-OTP gets a new STAN and
     * clears the resubmit flag. A null stan falls back to stanValue. Only TRIAL runs are stored
     * and passed to the geo-fence check, and other run modes send nothing here. Exceptions are
     * swallowed.
     */
    public void performMoneyTransfer(String runMode, String stan, String functionSubCode, MoneyTransferRequest moneyTransferRequest, String isResubmit) {
        try {
            if (runMode.equals("TRIAL")) {

                AnalyticsUtils.logEventWithOneValue(this, "Charges", txnCode);
                boolean isRemitterRegistrationRequired = requiresRemitterRegistration();
                boolean isBeneficiaryRegistrationRequired = requiresBeneficiaryRegistration();

                if (txnTypeMetaDataValue.equals("C2A")) {
                    if (!isRemitterRegistrationRequired && !isBeneficiaryRegistrationRequired) {
                        functionSubCode = "DEFAULT";
                    } else {
                        functionSubCode = "CHARGE";
                    }
                }
            }

            //Generate a fresh STAN for generate-otp and clear the resubmit flag.
            if (functionSubCode.equals("GENERATE-OTP")) {
                isResubmit = "";
                this.stanValue = NetworkUtils.getStanPrefix(this.getApplicationContext()) + "_" + System.currentTimeMillis();
            }

            if (stan == null) {
                stan = stanValue;
            }

            if (runMode.equals("TRIAL")) {
                this.stan = stan;
                this.runMode = runMode;
                this.functionSubCode = functionSubCode;
                this.moneyTransferRequest = moneyTransferRequest;
                this.isResubmit = isResubmit;
                isBeneDialog = false;
                // the transfer itself is sent once the geo-fence check succeeds
                checkGeoFenceAPI();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the registerRemitter reply for YBL_REMITTANCE_C2A after OTP submission. On success
     * it loads details again through the cache-first path. On failure it clears the typed
     * beneficiary fields and also refreshes.
     */
    public void parseRemitterGenerateOtpResponse(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        if (responseData.first == 0) {
            isGeneratingOtpForBeneficiary = false;
            if (apiResponseEvent.getResponseStatus().equalsIgnoreCase(
                    "SUCCESS")) {
                getRemitterDetails(false);
                UXUtils.showMessage(this, "Remitter registered successfully ");
            }

        } else {
            beneficiaryNameEditText.setText("");
            beneficiaryAccountNumberEditText.setText("");
            UXUtils.showMessage(this, responseData.second);
            getRemitterDetails(false);
        }
    }

    /**
     * Success saves the remitter and moves straight on to beneficiary registration. Failure shows
     * the message and opens the remitter OTP dialog again, so the user can retry with the same
     * shared request.
     */
    public void parseRemitterRegisterValidationOtp(ApiResponseEvent apiResponseEvent) {
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        if (responseData.first == 0) {
            saveRemitterAndInitiateBeneProcess();

        } else {
            hideProgress();
            UXUtils.showMessage(this, responseData.second);
            showRemitterRegistrationOtpDialog();
        }
    }

    /**
     * On success it keeps the returned account value, rebuilds the beneficiary details with it,
     * and sends CONFIRM straight away. No OTP is entered on this path.
     */
    public void parseBeneficiaryGenerateOtpResponse(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        if (responseData.first == 0) {

            isGeneratingOtpForBeneficiary = false;
            RegisterBeneficiaryResponse registerBeneficiaryResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), RegisterBeneficiaryResponse.class);
            accountValue = registerBeneficiaryResponse.getBeneficiaryDetails().getAccountValue();
            try {
                isGeneratingOtpForBeneficiary = false;
                showProgress();
                sendBeneRegDetailsToCleverTap(beneficiaryNameEditText.getValue(), beneficiaryIfscControl.getValue(), partnerID, mIfscBankName);
                addBeneficiaryDetailsInRequest();
                AppPreferences appPreferences = AppPreferences.getInstance(getApplicationContext());
                String mobile = appPreferences.getMobile(this);
                APIManager.getInstance(this, mobile).registerBeneficiary2("CONFIRM", "DEFAULT", remittanceRequest);
            } catch (IOException ex) {

            }
        } else {
            UXUtils.showMessage(this, responseData.second);
        }
    }

    /**
     * On success it locks the form, writes the beneficiary into Realm, marks it ACTIVE, stores its
     * allowed networks, and shows the success dialog, whose OK reloads and reselects the list.
     * Failure shows the failure dialog with a retry option.
     */
    public void parseBeneficiaryValidationOtp(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        ModelsUtils.hideKeyboard(BaseRemittanceActivity.this);
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        if (responseData.first == 0) {
            // The Realm transaction opens before the entity is filled, so every setter below runs
            // inside it and commits at once.
            Realm.getDefaultInstance().beginTransaction();
            beneficiaryAccountNumberEditText.setEnabled(false);
            beneficiaryIfscControl.setEnabled(false);
            beneficiaryNameEditText.setEnabled(false);
            RegisterBeneficiaryResponse registerBeneficiaryResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), RegisterBeneficiaryResponse.class);

            if (selectedBeneficiary == null) {
                selectedBeneficiary = new BeneficiaryEntity();
            }

            selectedBeneficiary.setRemitterMobile(mobileNumber);
            selectedBeneficiary.setAccountHolderName(beneficiaryNameEditText.getValue());
            selectedBeneficiary.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
            selectedBeneficiary.setAccountRoutingType("IFSC");
            selectedBeneficiary.setAccountRoutingValue(beneficiaryIfscControl.getValue());
            selectedBeneficiary.setAccountType(registerBeneficiaryResponse.getBeneficiaryDetails().getAccountType());
            selectedBeneficiary.setAccountValue(registerBeneficiaryResponse.getBeneficiaryDetails().getAccountValue());
            selectedBeneficiary.setBankName(registerBeneficiaryResponse.getBeneficiaryDetails().getBankName());
            selectedBeneficiary.setHandleType("MSISDN");
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                selectedBeneficiary.setHandleValue(mobileNumberEditText.getValue());
                // The key is account number and IFSC joined by "-", for example
                // "123-ABCD0001234", as in addToValidatedBeneficiariesMap. isVerified is written
                // only when the key was validated earlier, otherwise
                // the entity keeps its previous value.
                String beneficiaryKey = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
                if (validatedBeneficiariesMap.containsKey(beneficiaryKey)) {
                    selectedBeneficiary.setIsVerified(validatedBeneficiariesMap.get(beneficiaryKey) ? 1 : 0);
                }
            } else {
                selectedBeneficiary.setHandleValue(selectedBeneficiary.getHandleValue());
                // For an existing beneficiary the key is built the same way.
                String beneficiaryKey = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
                if (validatedBeneficiariesMap.containsKey(beneficiaryKey)) {
                    selectedBeneficiary.setIsVerified(validatedBeneficiariesMap.get(beneficiaryKey) ? 1 : 0);
                }
            }

            Realm.getDefaultInstance().copyToRealm(selectedBeneficiary);
            Realm.getDefaultInstance().commitTransaction();
            Realm.getDefaultInstance().close();

            // The status row is written after the commit, keyed by the entity id, the transfer
            // type and partnerID, and it becomes the current status.
            selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.setBeneficiaryStatus("ACTIVE", selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);

            if (registerBeneficiaryResponse.getBeneficiaryDetails().getAllowedNetworks() != null) {
                for (AllowedNetwork allowedNetwork : registerBeneficiaryResponse.getBeneficiaryDetails().getAllowedNetworks()) {
                    BeneficiaryAllowedNetworkEntityDao.setBeneficiaryAllowedNetwork(allowedNetwork.getNetworkType(), selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);
                }
            }

            isRemitterDialogShown = false;
            showBeneficiaryRegisteredDialog(1, registerBeneficiaryResponse.getResponseStatus().getMessage(), beneficiaryNameEditText.getValue(), beneficiaryAccountNumberEditText.getValue(), beneficiaryIfscControl.getValue());
        } else {
            UXUtils.showMessage(this, responseData.second);
            showBeneficiaryRegisteredDialog(2, responseData.second, beneficiaryNameEditText.getValue(), beneficiaryAccountNumberEditText.getValue(), beneficiaryIfscControl.getValue());
        }
    }

    /**
     * Has only an Exit button. The message tells the user they may still continue.
     */
    public void showBeneficiaryFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Bene Validation Failed");
        builder.setMessage("However if you are sure about the account details, you can proceed with the transaction");
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Clears the adapter, remitter, status and cached beneficiaries for this mobile before reading
     * the status, so a failed reply leaves no stale list. A verified remitter is cached and its
     * list loaded in sorted order. An unverified one gets the remitter OTP dialog. 210014 shows a
     * registration limit, and any other failure resets the form.
     */
    public void parseGetRemitterDetailsResponse(ApiResponseEvent apiResponseEvent) {
        isGettingRemitterDetails = false;
        hideProgress();
        refreshBeneListImageView.setVisibility(View.VISIBLE);
        //remove the spinner from view
        findViewById(R.id.bene_spinner_label).setVisibility(View.GONE);
        beneficiaryListAdapter.setBeneficiaries(null);
        remitter = null;
        remitterStatus = null;
        BeneficiaryEntityDao.deleteBeneficiaryForARemitter(mobileNumberEditText.getValue());
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        if (responseData.first == 0) {
            getRemitterDetailsResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), GetRemitterDetailsResponse.class);

            // The reply's mobile is overwritten with the number that was looked up, so the cached
            // rows use that key.
            getRemitterDetailsResponse.getBasicDetails().setMobileNumber(mobileNumber);
            dravivoRemitterStatus = getRemitterDetailsResponse.getBasicDetails().getDravivoStatus();
            nameEditable = getRemitterDetailsResponse.getBasicDetails().getIsEditable();
            // Details are not cached for an unverified remitter. This applies when the partner
            // status is UNVERIFIED, or, for YBL_REMITTANCE_C2A only, when the DRAVIVO status is
            // UNVERIFIED.
            if ((txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A") && getRemitterDetailsResponse.getBasicDetails().getDravivoStatus().equalsIgnoreCase("UNVERIFIED")) || getRemitterDetailsResponse.getBasicDetails().getPartnerStatus().equalsIgnoreCase("UNVERIFIED")) {
                showBenificaryForUnverifiedStatus(getRemitterDetailsResponse.getBasicDetails().getName(), getRemitterDetailsResponse.getBasicDetails().getDob(), getRemitterDetailsResponse.getBasicDetails().getGender());
            } else {
                remitter = RemitterEntityDao.copy(getRemitterDetailsResponse);
                // Two status rows are written: the partner status under partnerID and the DRAVIVO
                // status under "DRAVIVO", both for this mobile and transaction type.
                remitterStatus = RemitterStatusEntityDao.setRemitterStatus(getRemitterDetailsResponse.getBasicDetails().getPartnerStatus(), partnerID, mobileNumber, txnTypeMetaDataValue);
                RemitterStatusEntityDao.setRemitterStatus(getRemitterDetailsResponse.getBasicDetails().getDravivoStatus(), "DRAVIVO", mobileNumber, txnTypeMetaDataValue);
                BeneficiaryEntityDao.copy(txnTypeMetaDataValue, partnerID, getRemitterDetailsResponse);
                loadBeneficiaryDropdown(BeneficiaryEntityDao.getSortedBeneficaryForRemitter(mobileNumber));
                sendRemitterDetailsToCleverTap(mobileNumber, Float.valueOf(getRemitterDetailsResponse.getLimitInfo().getAvailableLimit()), partnerID, "Yes", "Yes");
                setLimit(getRemitterDetailsResponse != null ? getRemitterDetailsResponse.getLimitInfo().getAvailableLimit() : "");
            }
        } else {
            getRemitterDetailsResponse = null;

            // 210014: remitter not yet registered with the partner
            if (responseData.first == 210014) {
                // For C2A the label uses the second value of the min/max pair. Other types take
                // the smaller of that value and the wallet deposit max. For example, 25000 against
                // 10000 gives 10000, and with no wallet row the bound is 0.
                Pair<Double, Double> minMaxRemitterRegisterationCheckAmount = getMinMaxAmount();

                if (txnTypeMetaDataValue.equals("C2A")) {
                    setLimit(minMaxRemitterRegisterationCheckAmount != null ? String.valueOf(minMaxRemitterRegisterationCheckAmount.second) : "");
                    sendRemitterDetailsToCleverTap(mobileNumber, Float.valueOf(String.valueOf(minMaxRemitterRegisterationCheckAmount.second)), partnerID, "No", "No");
                    if (txnCode.equalsIgnoreCase("PAYTM_REMITTANCE_C2A")) {
                        sendRemitterDetailsToCleverTap(mobileNumber, Float.valueOf(String.valueOf(minMaxRemitterRegisterationCheckAmount.second)), partnerID, "No", "No");
                        pennyCheckImageView.setVisibility(View.INVISIBLE);
                        findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
                    }
                } else {
                    MasterData walletLimit = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode("DRAVIVO", "LIMIT", "WALLET_DEPOSIT", "MAX");
                    double maxWalletLimit = 0d;
                    if (walletLimit != null) {
                        maxWalletLimit = Double.parseDouble(walletLimit.getValue());
                    }

                    double maxLimit = minMaxRemitterRegisterationCheckAmount.second;
                    if (maxWalletLimit < minMaxRemitterRegisterationCheckAmount.second) {
                        maxLimit = maxWalletLimit;
                    }

                    setLimit(String.valueOf(maxLimit));
                }

            } else {
                reset();
            }
        }
    }

    /**
     * Puts name, dob and the upper-cased gender into the shared request, then asks for a remitter
     * OTP. saveRemitterAndInitiateBeneProcess reads these same details back after the OTP passes.
     */
    public void performRemitterRegistration(String name, String dob, String gender) {
        RemittanceRequest.Request request = remittanceRequest.getRequest();
        request.setOperationMode("ASSISTED");
        RemittanceRequest.RemitterDetails remitterDetails = new RemittanceRequest.RemitterDetails();
        remitterDetails.setName(name);
        remitterDetails.setDob(dob);
        remitterDetails.setGender(gender != null ? gender.toUpperCase() : null);
        request.setRemitterDetails(remitterDetails);

        sendRemitterRegDetailsToCleverTap(partnerID);

        callRemitterRegistrationGenerateOtpAPI();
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
     * Forgets the remitter and number and clears the beneficiary form, leaving the shared request
     * untouched.
     */
    public void reset() {
        mobileNumber = null;
        remitter = null;

        remitterStatus = null;

        resetBeneficiaryDetailsUI();
    }

    /**
     * Focus goes to the mobile field when it is empty and to the name otherwise. The fields are
     * unlocked, and the penny-check icon is shown while its help text is hidden.
     */
    public void resetBeneficiaryDetailsUI() {
        clearInputFields();
        if (TextUtils.isEmpty(mobileNumberEditText.getValue())) {
            mobileNumberEditText.requestFocus();
        } else {
            beneficiaryNameEditText.requestFocus();
        }

        enableInputFields(true);
        pennyCheckImageView.setVisibility(View.VISIBLE);
        findViewById(R.id.pennyCheckHelpText).setVisibility(View.GONE);
    }

    /**
     * Copies the remitter details from the shared request into Realm, so
     * performRemitterRegistration must have set them. YBL_REMITTANCE_C2A then registers remitter
     * and beneficiary in one call. Other codes start beneficiary OTP registration.
     */
    public void saveRemitterAndInitiateBeneProcess() {
        if (remitter == null) {
            remitter = new RemitterEntity();
        }
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        RemittanceRequest.RemitterDetails remitterDetails = remittanceRequest.getRequest().getRemitterDetails();
        remitter.setDob(remitterDetails.getDob());
        remitter.setMobileNumber(mobileNumber);
        remitter.setGender(remitterDetails.getGender());
        remitter.setName(remitterDetails.getName());
        defaultInstance.copyToRealm(remitter);
        defaultInstance.commitTransaction();
        defaultInstance.close();
        // The remitter is marked ACTIVE for both the partner and DRAVIVO without another details
        // lookup.
        remitterStatus = RemitterStatusEntityDao.setRemitterStatus("ACTIVE", partnerID, mobileNumber, txnTypeMetaDataValue);
        RemitterStatusEntityDao.setRemitterStatus("ACTIVE", "DRAVIVO", mobileNumber, txnTypeMetaDataValue);

        addBeneficiaryDetailsInRequest();
        if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")) {
            callRegisterRemitterWithBeneficiary();
        } else {
            callBeneficiaryRegistrationGenerateOtpAPI();
        }
    }

    /**
     * Sets the flag so that the reply to the forced refresh reselects the beneficiary just
     * registered.
     */
    public void refreshBeneListDropDown() {
        isBeneficiaryRegistered = true;
        getRemitterDetails(true);
    }

    /**
     * For YBL after the remitter dialog, it repeats the combined call. Otherwise it resends
     * CONFIRM with the shared request as it stands, including any OTP auth written earlier.
     */
    public void retryBeneficiaryRegistration() {
        if (partnerID.equalsIgnoreCase("YBL") && isRemitterDialogShown) {
            callRegisterRemitterWithBeneficiary();
        } else

        {
            try {
                isGeneratingOtpForBeneficiary = false;
                showProgress();

                sendBeneRegDetailsToCleverTap(beneficiaryNameEditText.getValue(), beneficiaryIfscControl.getValue(), partnerID, mIfscBankName);
                AppPreferences appPreferences =
                        AppPreferences.getInstance(getApplicationContext());
                String mobile = appPreferences.getMobile(BaseRemittanceActivity.this);
                APIManager.getInstance(BaseRemittanceActivity.this, mobile).registerBeneficiary2("CONFIRM", "DEFAULT", remittanceRequest);
            } catch (
                    IOException ex) {

            }
        }
    }

    /**
     * Status 0 goes on only when notifyIfOutsideTerritory returns true. It then sends penny
     * validation or the stored transfer, depending on isBeneDialog. The sticky event is removed at
     * the end, so it is not delivered again.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        hideProgress();
        String apiTag = geoFenceResponseEvent.getApiTag();
        if (apiTag != null) {
            if (apiTag.endsWith("checkGeoFence")) {
                // status 0: success, 2: failure, 3: error
                switch (geoFenceResponseEvent.getStatus()) {
                    case 0:
                        CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), CheckGeoFenceResponse.class);
                        if (AppFunctions.Companion.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {

                            if (isBeneDialog){
                                callBeneficiaryPennyValidationAPI();
                            }else {
                                showProgress();
                                try {
                                    AppPreferences appPreferences =
                                            AppPreferences.getInstance(getApplicationContext());
                                    String mobile = appPreferences.getMobile(this);
                                    APIManager.getInstance(this, mobile).moneyTransfer2(runMode, stan, functionSubCode, moneyTransferRequest, isResubmit);
                                } catch (IOException ex) {
                                }
                            }

                        }
                        break;
                    case 2:
                        CheckGeoFenceResponse checkGeoFenceResponseFailure = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), CheckGeoFenceResponse.class);
                        UXUtils.showMessage(this, checkGeoFenceResponseFailure.getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(this, geoFenceResponseEvent.getErrorMessage());
                        break;
                }
            } else if (apiTag.endsWith("getPartnerBankList")) {
                switch (geoFenceResponseEvent.getStatus()) {
                    case 0:
                        // Bank names are added in reply order, and the item listener uses the
                        // clicked position to fetch the IFSC, bank id and name from the same
                        // reply.
                        final GetPartnerBankListResponse getPartnerBankListResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), GetPartnerBankListResponse.class);
                        if (getPartnerBankListResponse.getBankList() != null) {
                            final List<String> bankList = new ArrayList<>();

                            for (GetPartnerBankListResponse.BankList bankListData : getPartnerBankListResponse.getBankList()) {
                                bankList.add(bankListData.getBankName());
                            }

                            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, bankList);
                            partnerBankList.setAdapter(arrayAdapter);
                            partnerBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    mIfscBankName = partnerBankList.getText().toString();
                                    BaseRemittanceActivity.this.ifscCode = getPartnerBankListResponse.getBankList().get(position).getIfscCode();
                                    BaseRemittanceActivity.this.bankId = getPartnerBankListResponse.getBankList().get(position).getBankId();
                                    BaseRemittanceActivity.this.bankName = getPartnerBankListResponse.getBankList().get(position).getBankName();
                                }
                            });
                        }
                        break;
                    case 2:
                        GetPartnerBankListResponse getPartnerBankListResponseFailure = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), GetPartnerBankListResponse.class);
                        UXUtils.showMessage(this, getPartnerBankListResponseFailure.getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(this, geoFenceResponseEvent.getErrorMessage());
                        break;
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
    }


    /**
     * Shows the reference and account of a pending validation. Exit is the only button.
     */
    public void showBeneficiaryPendingDialog(String refNo, final String accNo) {
        String text = "Beneficiary Account Validation is in progress. Please proceed with the transaction\n\n" +
                "Reference Number: " + refNo +
                "\nBene A/c Number: " + accNo +
                "\nAmount: \u20b93.00";

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Bene Validation Pending");
        dialog.setMessage(text);
        dialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Submit copies the returned account value and type, when non-empty, and the OTP auth into the
     * shared request, then sends CONFIRM. Resend counts attempts. While retries remain it repeats
     * INITIATE, or the combined YBL call. When they run out, a dialog closes the screen.
     */
    public void showBeneficiaryRegistrationOtpDialog(final String accountType, final String accountValue) {
        beneficiaryRegisterOtpDialog = OTPDialog.newInstance("Enter Beneficiary OTP");
        beneficiaryRegisterOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int viewId = view.getId();
                if (viewId == R.id.submit_otp) {
                    if (BaseRemittanceActivity.this.beneficiaryRegisterOtpDialog.validate()) {
                        RemittanceRequest.Request request = remittanceRequest.getRequest();
                        RemittanceRequest.BeneficiaryDetails beneficiaryDetails = request.getBeneficiaryDetails();

                        if (!TextUtils.isEmpty(accountValue)) {
                            beneficiaryDetails.setAccountValue(accountValue);
                        }

                        if (!TextUtils.isEmpty(accountType)) {
                            beneficiaryDetails.setAccountType(accountType);
                        }
                        BasicActorAssistorDetails basicActorAssistorDetails = request.getActorDetails();
                        basicActorAssistorDetails.setAuthType("OTP");

                        basicActorAssistorDetails.setAuthValue(BaseRemittanceActivity.this.beneficiaryRegisterOtpDialog.getEnteredOTP());
                        try {
                            isGeneratingOtpForBeneficiary = false;
                            showProgress();
                            BaseRemittanceActivity.this.sendBeneRegDetailsToCleverTap(beneficiaryNameEditText.getValue(), beneficiaryIfscControl.getValue(), partnerID, mIfscBankName);
                            APIManager.getInstance(BaseRemittanceActivity.this, AppPreferences.getInstance(getApplicationContext()).getMobile(BaseRemittanceActivity.this)).registerBeneficiary2("CONFIRM", "DEFAULT", BaseRemittanceActivity.this.remittanceRequest);
                        } catch (IOException e) {

                        }
                        BaseRemittanceActivity.this.beneficiaryRegisterOtpDialog.dismiss();
                    }
                } else if (viewId == R.id.resend_otp) {
                    BaseRemittanceActivity.this.beneficiaryRegisterOtpDialog.increaseElapsedTime();
                    if (BaseRemittanceActivity.this.beneficiaryRegisterOtpDialog.canRetry()) {
                        BaseRemittanceActivity.this.beneficiaryRegisterOtpDialog.dismiss();
                        if (partnerID.equalsIgnoreCase("YBL") && BaseRemittanceActivity.this.isRemitterDialogShown) {

                            BaseRemittanceActivity.this.callRegisterRemitterWithBeneficiary();
                        } else
                            callBeneficiaryRegistrationGenerateOtpAPI();
                    } else
                        UXUtils.showDialog(BaseRemittanceActivity.this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg),
                                false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                }
            }
        });
        beneficiaryRegisterOtpDialog.show(getSupportFragmentManager(), "bene_otp");
    }

    /**
     * Initiate Refund asks for a refund OTP for txnId. Exit only dismisses.
     */
    public void showBeneficiaryValidationDialog(String refNo, final String accNo) {
        String validationFailedText = "However if you are sure about the account details, you can proceed with the transaction\n\n" +
                "Reference Number: " + refNo +
                "\nBene A/c Number: " + accNo +
                "\nAmount: \u20b93.00";

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Bene Validation Failed");
        dialog.setMessage(validationFailedText);
        dialog.setPositiveButton("Initiate Refund", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BaseRemittanceActivity.this.callBeneValidationRefundAPI();
            }
        });
        dialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Submit sends the refund OTP for verification. Resend generates a new one while retries
     * remain, and otherwise a dialog closes the screen.
     */
    public void showBeneficiaryVerifyOtpDialog() {
        beneficiaryVerifyOtpDialog = OTPDialog.newInstance("Enter Bene Refund OTP");
        beneficiaryVerifyOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int viewId = view.getId();
                if (viewId == R.id.submit_otp) {
                    if (BaseRemittanceActivity.this.beneficiaryVerifyOtpDialog.validate()) {
                        BaseRemittanceActivity.this.beneficiaryVerifyOtpDialog.dismiss();
                        String otp = BaseRemittanceActivity.this.beneficiaryVerifyOtpDialog.getEnteredOTP();
                        BaseRemittanceActivity.this.callBeneValidationVerifyAPI(otp);
                    }
                } else if (viewId == R.id.resend_otp) {
                    BaseRemittanceActivity.this.beneficiaryVerifyOtpDialog.increaseElapsedTime();
                    if (BaseRemittanceActivity.this.beneficiaryVerifyOtpDialog.canRetry()) {
                        BaseRemittanceActivity.this.beneficiaryVerifyOtpDialog.dismiss();
                        BaseRemittanceActivity.this.callBeneValidationRefundAPI();
                    } else
                        UXUtils.showDialog(BaseRemittanceActivity.this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg),
                                false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                }
            }
        });
        beneficiaryVerifyOtpDialog.show(getSupportFragmentManager(), "bene_otp");
    }

    /**
     * Prompts for the remitter OTP of an unverified remitter, using name, dob and gender from the
     * reply. Submit sends CONFIRM with VALIDATE-OTP. The flag is cleared, so the reply goes to the
     * YBL or validation parser by txnCode. Resend repeats the lookup, and cancel clears the form.
     */
    public void showBenificaryForUnverifiedStatus(final String benRegEditTextName, final String dob, final String gender) {
        remitterOtpDialogForYbl = RemitterDialog.newInstance("Enter remitter OTP");
        remitterOtpDialogForYbl.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int viewId = view.getId();
               if (viewId == R.id.submit_otp) {
                    if (BaseRemittanceActivity.this.remitterOtpDialogForYbl.validate()) {
                        try {
                            showProgress();
                            RemittanceRequest.Request request = remittanceRequest.getRequest();
                            request.setOperationMode("ASSISTED");
                            RemittanceRequest.RemitterDetails remitterDetailsRequest = new RemittanceRequest.RemitterDetails();
                            remitterDetailsRequest.setName(benRegEditTextName);
                            remitterDetailsRequest.setDob(dob);
                            remitterDetailsRequest.setGender(gender != null ? gender.toUpperCase() : null);
                            request.setRemitterDetails(remitterDetailsRequest);
                            BasicActorAssistorDetails basicActorAssistorDetails = request.getActorDetails();
                            basicActorAssistorDetails.setAuthType("OTP");
                            request.setOperationMode("ASSISTED");
                            basicActorAssistorDetails.setAuthValue(BaseRemittanceActivity.this.remitterOtpDialogForYbl.getEnteredOTP());
                            isGeneratingOtpForRemitter = false;
                            APIManager.getInstance(BaseRemittanceActivity.this, AppPreferences.getInstance(getApplicationContext()).getMobile(BaseRemittanceActivity.this)).registerRemitter2("CONFIRM", "VALIDATE-OTP", remittanceRequest);
                        } catch (IOException e) {

                        }
                        BaseRemittanceActivity.this.remitterOtpDialogForYbl.dismiss();
                    }
                } else if (viewId == R.id.resend_otp) {
                    BaseRemittanceActivity.this.remitterOtpDialogForYbl.increaseElapsedTime();
                    if (BaseRemittanceActivity.this.remitterOtpDialogForYbl.canRetry()) {
                        BaseRemittanceActivity.this.remitterOtpDialogForYbl.dismiss();
                        getRemitterDetails(false);
                    } else
                        UXUtils.showDialog(BaseRemittanceActivity.this, null, getString(R.string.maxed_out_retries_in_otp_msg),
                                false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                } else if (viewId == R.id.cancel) {
                    mobileNumberEditText.setText("");
                    beneficiaryNameEditText.setText("");
                    beneficiaryAccountNumberEditText.setText("");
                    beneficiaryIfscControl.setIfscCode("");
                    mobileNumberEditText.requestFocus();
                    BaseRemittanceActivity.this.remitterOtpDialogForYbl.dismiss();
                }
            }
        });
        remitterOtpDialogForYbl.show(getSupportFragmentManager(), "remitter_otp_verfy");
    }

    /**
     * Shows both wallet balances with cashout preselected. Submit runs checkWithBankImageClick.
     * The views are bound to fields here, so callers adjust warnings and radios only after calling
     * this.
     */
    public void showBottomSheetDialog() {
        View dialog = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        rdMainWallet = dialog.findViewById(R.id.main_wallet);
        RadioGroup rgMainWallet = dialog.findViewById(R.id.main_wallet_group);
        submitButtonDialog = dialog.findViewById(R.id.submit_button);
        submitCancle = dialog.findViewById(R.id.submit_cancel);
        rdCashoutWallet = dialog.findViewById(R.id.cashout_wallet);
        mainWalletText = dialog.findViewById(R.id.main_wallet_text);
        cashOutText = dialog.findViewById(R.id.cashout_wallet_text);
        textWarning = dialog.findViewById(R.id.text_warning);
        textWarningMainWallet = dialog.findViewById(R.id.text_warning_main_wallet);
        mainWalletText.setText(getString(R.string.rupees,
                Preferences.getInstance(getApplicationContext()).getCurrentBalance(this)));
        cashOutText.setText(getString(R.string.rupees, NewWelcomeFragment.cashoutBalance));
        rdCashoutWallet.setChecked(true);
        submitButton();
        BaseRemittanceActivity.this.dialog = new BottomSheetDialog(BaseRemittanceActivity.this);
        BaseRemittanceActivity.this.dialog.setContentView(dialog);
        BaseRemittanceActivity.this.dialog.show();

        // Only the radio's text is recorded. callBeneficiaryPennyValidationAPI later compares it
        // with mainWallet.
        rgMainWallet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                BaseRemittanceActivity.this.radioButtonForMainWallet = (RadioButton) group.findViewById(checkedId);
                if (BaseRemittanceActivity.this.radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Main Wallet")) {
                    BaseRemittanceActivity.this.mainWallet = BaseRemittanceActivity.this.radioButtonForMainWallet.getText().toString();
                } else if (BaseRemittanceActivity.this.radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Cashout Wallet")) {
                    BaseRemittanceActivity.this.cashOutWallet = BaseRemittanceActivity.this.radioButtonForMainWallet.getText().toString();
                }
            }
        });

        submitButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitButton();
                BaseRemittanceActivity.this.checkWithBankImageClick();
                BaseRemittanceActivity.this.dialog.dismiss();
            }
        });

        submitCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelButton();
                BaseRemittanceActivity.this.dialog.dismiss();
            }
        });

    }

    /**
     * Submit stores the OTP and, unless the queued-bank warning takes over, builds the transfer
     * and opens the confirm screen. Resend requests a new OTP while retries remain.
     */
    public void showDmtOtpDialog() {
        generateDmtOtpDialog = OTPDialog.newInstance("Enter OTP");
        generateDmtOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int viewId = view.getId();
                if (viewId == R.id.submit_otp) {
                    if (BaseRemittanceActivity.this.generateDmtOtpDialog.validate()) {
                        if(!BaseRemittanceActivity.this.isSelectedBankQueued()){
                            dmtOtp = BaseRemittanceActivity.this.generateDmtOtpDialog.getEnteredOTP();
                            customerName = getRemitterDetailsResponse.getBasicDetails().getName();
                            MoneyTransferRequest moneyTransferRequest = createMoneyTransferBatchRequest();

                            sendToRemittanceConfirmDetailsActivity(moneyTransferRequest, customerName, finalizeServiceCode, BaseRemittanceActivity.this.bankName, BaseRemittanceActivity.this.ifscCode);
                        }
                        BaseRemittanceActivity.this.generateDmtOtpDialog.dismiss();
                    }
                } else if (viewId == R.id.resend_otp) {
                    BaseRemittanceActivity.this.generateDmtOtpDialog.increaseElapsedTime();
                    if (BaseRemittanceActivity.this.generateDmtOtpDialog.canRetry()) {
                        BaseRemittanceActivity.this.generateDmtOtpDialog.dismiss();
                        BaseRemittanceActivity.this.callGenerateOtp(BaseRemittanceActivity.this.generateOtpRequest());
                    } else
                        UXUtils.showDialog(BaseRemittanceActivity.this, null, getString(R.string.maxed_out_retries_in_otp_msg),
                                false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                }
            }
        });
        generateDmtOtpDialog.show(getSupportFragmentManager(), "dmt_otp");
    }

    /**
     * Switches to registration mode for a new or unregistered beneficiary: the amount, charges and
     * transfer mode are hidden and submit is disabled.
     */
    public void showRegisterBeneficiaryButton() {
        registerBeneficiaryButton.setVisibility(View.VISIBLE);

        amountLayout.setVisibility(View.GONE);

        chargesImageView.setVisibility(View.GONE);
        chargesTextView.setVisibility(View.GONE);

        transferModeRadioButtonGroup.setVisibility(View.INVISIBLE);

        beneficiaryIfscControl.setImeOptionForIfsc(EditorInfo.IME_ACTION_DONE);

        submitButtonDisable();
    }

    /**
     * Prefills from the shared request's remitter details, then from the cached remitter. Fields
     * are locked when nameEditable equals "False". DOB is stored as a millis string, and a
     * non-numeric value leaves the picker empty. Submit hides the buttons and shows progress
     * before registering. Cancel is ignored while the progress is visible.
     */
    public void showRemitterRegistrationDialog() {
        remitterRegistrationDialog = new Dialog(BaseRemittanceActivity.this);
        remitterRegistrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        remitterRegistrationDialog.setContentView(R.layout.dialog_remitter_registration);

        nameEditText = (EditText) remitterRegistrationDialog.findViewById(R.id.nameEdittext);
        nameEditText.setMaxLength(128);
        nameEditText.setHideUnderline(true);

        final DatePickerView dobDatePickerView = remitterRegistrationDialog.findViewById(R.id.dob);
        dobDatePickerView.setHideUnderline(true);

        final RadioButtonGroup genderRadioButtonGroup = remitterRegistrationDialog.findViewById(R.id.genderRadioButtonGroup);
        final ProgressBar progressBar = remitterRegistrationDialog.findViewById(R.id.progress_bar);
        final Button submitButton = (Button) remitterRegistrationDialog.findViewById(R.id.submit);
        final Button cancelButton = (Button) remitterRegistrationDialog.findViewById(R.id.cancel);

        RemittanceRequest.RemitterDetails remitterDetails = remittanceRequest.getRequest().getRemitterDetails();

        if(remitterDetails != null) {
            // Details the remitter may not change are shown read-only
            if(getRemitterDetailsResponse != null && nameEditable.equals("False")) {
                nameEditText.setEnabled(false);
                dobDatePickerView.setEnabled(false);
                genderRadioButtonGroup.setEnabled(false);
            }

            // An empty field is enabled again even after the lock above, so missing data can still
            // be entered.
            if(TextUtils.isEmpty(remitterDetails.getName())) {
                nameEditText.setEnabled(true);
            } else {
                nameEditText.setText(remitterDetails.getName());
            }

            try {
                if(TextUtils.isEmpty(remitterDetails.getDob())) {
                    dobDatePickerView.setEnabled(true);
                } else {
                    dobDatePickerView.setDate(new Date(Long.parseLong(remitterDetails.getDob())));
                }
            } catch (NumberFormatException ignored) {}

            if(TextUtils.isEmpty(remitterDetails.getGender())) {
                genderRadioButtonGroup.setEnabled(true);
            } else {
                genderRadioButtonGroup.setSelectedItem(remitterDetails.getGender());
            }
        }

        if(remitter != null) {

            nameEditText.setText(remitter.getName());
            try {
                dobDatePickerView.setDate(new Date(Long.parseLong(remitter.getDob())));
            } catch (NumberFormatException ignored) {
            }
            genderRadioButtonGroup.setSelectedItem(remitter.getGender());
        }
        remitterRegistrationDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (progressBar.getVisibility() == View.GONE)
                    remitterRegistrationDialog.dismiss();
            }
        });

        remitterRegistrationDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseRemittanceActivity.this.nameEditText.validate() && dobDatePickerView.validate()) {

                    if(!(BaseRemittanceActivity.this.dravivoRemitterStatus == null) && !(BaseRemittanceActivity.this.nameEditable == null) && BaseRemittanceActivity.this.nameEditable.equals("False")) {
                        if(AppHelper.validateCustomerName(BaseRemittanceActivity.this.nameEditText)) {
                            cancelButton.setVisibility(View.GONE);
                            submitButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            performRemitterRegistration(BaseRemittanceActivity.this.nameEditText.getValue(), String.valueOf(dobDatePickerView.getMs()), genderRadioButtonGroup.getSelectedValue());
                        }
                    } else {
                        if (AppHelper.validateCustomerName(BaseRemittanceActivity.this.nameEditText)) {
                            cancelButton.setVisibility(View.GONE);
                            submitButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            performRemitterRegistration(BaseRemittanceActivity.this.nameEditText.getValue(), String.valueOf(dobDatePickerView.getMs()), genderRadioButtonGroup.getSelectedValue());
                        }
                    }
                }
            }
        });

        remitterRegistrationDialog.show();
        nameEditText.requestFocus();
    }

    /**
     * When true, a REAL start registers the remitter through OTP using the cached remitter's name,
     * dob and gender, and a C2A trial uses sub code CHARGE.
     */
    public abstract boolean requiresRemitterRegistration();

    /**
     * When true, a REAL start sends beneficiary INITIATE, and a C2A trial uses CHARGE.
     */
    public abstract boolean requiresBeneficiaryRegistration();

    /**
     * When true, a REAL start opens the remitter details dialog before anything else.
     */
    public abstract boolean requiresRemitterDetailsDialog();

    /**
     * Receives registerRemitter replies while isGeneratingOtpForRemitter is set.
     */
    public abstract void parseRemitterRegisterGenerateOtpResponse(ApiResponseEvent responseEvent);

    /**
     * Passes the form values and the built request to the confirm screen, started as a new task
     * while this screen stays open.
     */
    public void sendToRemittanceConfirmDetailsActivity(MoneyTransferRequest moneyTransferBatchRequest, String benificiaryName, String finalCherges, String bankId, String actualIfsc) {
        Intent moneyTransferIntent = new Intent(this, RemittanceConfirmDetailsActivity.class);
        moneyTransferIntent.putExtra("CUSTOMER_MOBILE", mobileNumberEditText.getValue());
        moneyTransferIntent.putExtra("AMOUNT", txnAmountEditText.getValue());
        moneyTransferIntent.putExtra("BENEFICIARY_NAME", beneficiaryNameEditText.getValue());
        moneyTransferIntent.putExtra("BENEFICIARY_ACCOUNT_NO", beneficiaryAccountNumberEditText.getValue());
        moneyTransferIntent.putExtra("BANK_NAME", mIfscBankName);
        moneyTransferIntent.putExtra("IFSC_DATA", beneficiaryIfscControl.getValue());
        moneyTransferIntent.putExtra("TRANSFER_MODE", transferModeRadioButtonGroup.getSelectedValue());
        moneyTransferIntent.putExtra("VERIFIED", isBeneValidated);
        moneyTransferIntent.putExtra("Transaction Type", "RBL_YBL");
        moneyTransferIntent.putExtra("BUNDLE_MONEY_TRANSFER_BATCH_REQUEST", moneyTransferBatchRequest);
        moneyTransferIntent.putExtra("TXN", txnCode);
        moneyTransferIntent.putExtra("PARTNER_ID", partnerID);
        moneyTransferIntent.putExtra("CUSTOMER_NAME",benificiaryName);
        moneyTransferIntent.putExtra("BANK_SERVICE_CODE",finalCherges);
        moneyTransferIntent.putExtra("BANK_ID",bankId);
        moneyTransferIntent.putExtra("IFSC_NUMBER",actualIfsc);
        moneyTransferIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(moneyTransferIntent);
    }

    /**
     * Code 1 shows success, and its OK refreshes and reselects the list. Any other code shows
     * failure with Retry, which calls retryBeneficiaryRegistration.
     */
    public void showBeneficiaryRegisteredDialog(int responseCode, String customerName, String beneName, String accountNumber, String ifscCode) {
        hideProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (responseCode == 1) {
            builder.setTitle(R.string.beneficiary_registered);
        } else {
            builder.setTitle(R.string.registration_failed);
        }
        View resultView = LayoutInflater.from(this).inflate(R.layout.dialog_dmt_register_benefiary_result, null);

        TextView tvResult = resultView.findViewById(R.id.tv_result);
        ImageView ivResultIcon = resultView.findViewById(R.id.iv_resultIcon);

        builder.setView(resultView);
        builder.setCancelable(false);
        if (responseCode == 1) {
            tvResult.setText("Beneficiary registration successful for " + beneName + " with A/C: " + accountNumber + " and IFSC: " + ifscCode);
            builder.setPositiveButton(android.R.string.ok, closeDialog(1));
        } else {
            tvResult.setText("Beneficiary registration failed for " + beneName + " with A/C: " + accountNumber + " and IFSC: " + ifscCode);
            ivResultIcon.setImageResource(R.drawable.ic_cross_circle_red);
            builder.setNegativeButton(R.string.retry_caps, retry());
            builder.setPositiveButton(android.R.string.ok, closeDialog(2));
        }
        builder.create().show();
    }

    private DialogInterface.OnClickListener closeDialog(final int responseCode) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(responseCode == 1) {
                    refreshBeneListDropDown();
                }
                dialog.dismiss();
            }
        };
    }

    private DialogInterface.OnClickListener retry() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    retryBeneficiaryRegistration();
                dialog.dismiss();
            }
        };
    }

    /**
     * Receives the MPIN bytes from a successful MPIN result in onActivityResult.
     */
    public abstract void submitOTP(byte[] HSMKeys);

    public abstract void submitTransaction();

    /**
     * Receives moneyTransferBatch replies while isGeneratingOtpForW2A is set.
     */
    public abstract void parseW2AOTPGenResponse(ApiResponseEvent apiResponseEvent);

    /**
     * Receives a TRIAL moneyTransferBatch reply once after the charges icon is used.
     */
    public abstract void showCharges(ApiResponseEvent apiResponseEvent);




    /**
     * Submit adds OTP auth to the shared request and sends CONFIRM with VALIDATE-OTP. With the
     * flag cleared, the reply goes to parseRemitterRegisterValidationOtp or the YBL parser. Resend
     * generates a new OTP while retries remain.
     */
    public void showRemitterRegistrationOtpDialog() {
        remitterRegistrationOtpDialog = OTPDialog.newInstance("Enter Remitter OTP");
        remitterRegistrationOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.resend_otp) {
                    remitterRegistrationOtpDialog.increaseElapsedTime();
                    if (remitterRegistrationOtpDialog.canRetry()) {
                        remitterRegistrationOtpDialog.dismiss();
                        callRemitterRegistrationGenerateOtpAPI();
                    } else {
                        UXUtils.showDialog(BaseRemittanceActivity.this, null,
                                getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok,
                                UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                    }
                } else if (id == R.id.submit_otp && remitterRegistrationOtpDialog.validate()) {
                    try {
                        BasicActorAssistorDetails actorAssistorDetails = remittanceRequest.getRequest().getActorDetails();
                        actorAssistorDetails.setAuthType("OTP");
                        actorAssistorDetails.setAuthValue(remitterRegistrationOtpDialog.getEnteredOTP());
                        isGeneratingOtpForRemitter = false;
                        APIManager.getInstance(BaseRemittanceActivity.this, AppPreferences.getInstance(getApplicationContext()).getMobile(BaseRemittanceActivity.this)).registerRemitter2("CONFIRM", "VALIDATE-OTP", remittanceRequest);
                    } catch (IOException ioException) {
                    }
                    remitterRegistrationOtpDialog.dismiss();
                }
            }
        });
        remitterRegistrationOtpDialog.show(getSupportFragmentManager(), "remitter_otp");
    }

    // Highlights the submit button of the bottom sheet over the cancel button
    public void submitButton() {
        submitButtonDialog.setTextColor(getResources().getColor(R.color.white));
        submitCancle.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        submitButtonDialog.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitCancle.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
    }


    /**
     * Chooses between validating at once and asking which wallet pays the charge. Both balances at
     * "0.00" validate directly. A cashout below the charge opens the sheet with cashout disabled
     * and main checked, and also warns for main when main is below as well. A cashout at "0.00"
     * validates directly. Missing balances open the sheet with "Unable to fetch balance".
     * Unparsable numbers show a toast.
     */
    public void txnBeneValidationDialog() {
        try {
            if (NewWelcomeFragment.cashoutBalance != null && NewWelcomeFragment.balance != null) {
                if (NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) {
                    checkWithBankImageClick();
                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && beneValidationChargeMasterData != null && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null
                        && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(beneValidationChargeMasterData.getValue())
                        && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(beneValidationChargeMasterData.getValue())) {
                    showBottomSheetDialog();
                    textWarningMainWallet.setVisibility(View.VISIBLE);
                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);
                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && beneValidationChargeMasterData != null && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null
                        && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(beneValidationChargeMasterData.getValue())

                ) {
                    showBottomSheetDialog();

                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);
                } else if (NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                    checkWithBankImageClick();
                } else if (NewWelcomeFragment.cashoutBalance.equals("0.00") && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null

                        && Float.parseFloat(NewWelcomeFragment.cashoutBalance) == Float.parseFloat(beneValidationChargeMasterData.getValue())
                        || !NewWelcomeFragment.balance.equals("0.00")) {
                    if (!NewWelcomeFragment.cashoutBalance.equals("0.00")
                            && beneValidationChargeMasterData != null && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null
                            && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null
                            && !NewWelcomeFragment.balance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(beneValidationChargeMasterData.getValue())) {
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
        } catch (NumberFormatException e) {

            Toast.makeText(this, "please refresh the balance and try again", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sends the delete or deregister request for the given stage. The reply's functionsubcode
     * picks the GENERATE-OTP or validate handler.
     */
    private void deleteBeneficiary(UpdateOrDeleteBeneRequest deleteBeneRequest, String functionCode, String stage) {
        showProgress();
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()))
                    .deleteBeneficiary2(deleteBeneRequest, functionCode, stage);
        } catch (IOException ioException) {
            Log.d(ioException.getMessage());
        }
    }


    /**
     * Builds a charge or transfer request from the current form, paid from RETAILER_WALLET. MPIN
     * bytes, when given, are Base64-encoded into the agent details with auth type MPIN. A
     * non-empty otp goes on the payer with type OTP. REAL runs pass isResubmit "NO" and others
     * pass null.
     */
    public void initiateMoneyTransfer(byte[] HSMKeys, String runMode, String action, String otp) {

        if (transferModeRadioButtonGroup.getVisibility() == View.VISIBLE) {
            transferMode = transferModeRadioButtonGroup.getSelectedValue();
        }

        MoneyTransferRequest moneyTransferRequest = new MoneyTransferRequest();
        MoneyTransferRequest.Request request = new MoneyTransferRequest.Request();
        request.setTransactingWalletType("RETAILER_WALLET");
        request.setOperationMode("ASSISTED");
        request.setPartnerId(partnerID);
        request.setTransferMode(transferMode);
        request.setClientRefNumber(clientRefNo);
        request.setTransactionValueDate(transactionValueDate);
        request.setOtp(dmtOtp);
        request.setOtpRefId(otpRefId);
        request.setTransactionAmount(txnAmountEditText.getValue());
        request.setServiceCode(finalizeServiceCode);
        request.setRemarks("Assisted " + txnCode);
        request.setTransferType(txnTypeMetaDataValue);

        if (HSMKeys != null) {
            request.setAssistorDetails(new MoneyTransferRequest.Details("AGENT", Base64.encodeToString(HSMKeys, Base64.DEFAULT), "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), "MPIN"));
        } else {
            request.setAssistorDetails(new MoneyTransferRequest.Details("AGENT", null, "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
        }

        if (selectedBeneficiary != null && beneficiarySpinner.getSelectedItemPosition() == 0) {
            request.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER",
                    "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(),
                    selectedBeneficiary.getAccountType(), mobileNumberEditText.getValue(), ""));
        } else if (selectedBeneficiary != null) {
            request.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER",
                    "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(),
                    selectedBeneficiary.getAccountType(), selectedBeneficiary.getHandleValue(), ""));
        } else {
            request.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER",
                    "", "", "MSISDN", "", mobileNumberEditText.getValue(), ""));
        }

        request.setPayerDetails(new MoneyTransferRequest.Details("CUSTOMER",
                otp, "", "MSISDN", "", mobileNumberEditText.getValue(), TextUtils.isEmpty(otp) ? "" : "OTP"));

        moneyTransferRequest.setRequest(request);

        performMoneyTransfer(runMode, null, action, moneyTransferRequest, runMode.equals("REAL") ? "NO" : null);
    }

    /**
     * Routes replies by the end of the action name. The isGenerating flags split replies that
     * share a suffix. For registerRemitter without the flag, YBL_REMITTANCE_C2A goes to
     * parseRemitterGenerateOtpResponse and other codes to the validation parser. The sticky event
     * is removed at the end.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {

        String action = responseEvent.getAction();

        if (action != null) {

             if (action.endsWith("getRemitterDetails")) {

                hideProgress();
                parseGetRemitterDetailsResponse(responseEvent);

            } else if (action.endsWith("searchIFSCCode")) {

                hideProgress();
                handleIFSCResponse(responseEvent);

            }else if (action.endsWith("generateOTPforDMT")) {

                hideProgress();
                handleDmtOtpResponse(responseEvent);

            }

             else if (action.endsWith("registerRemitter")) {

                if (isGeneratingOtpForRemitter) {
                    hideProgress();
                    parseRemitterRegisterGenerateOtpResponse(responseEvent);
                } else {

                    if(txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")) {
                        parseRemitterGenerateOtpResponse(responseEvent);

                    }else {
                        parseRemitterRegisterValidationOtp(responseEvent);
                    }
                }

            } else if (action.endsWith("registerRemitterWithBeneficiary")) {

                hideProgress();
                ParseRegisterRemitterWithBeneficiary(responseEvent);

            } else if (action.endsWith("registerBeneficiary")) {

                if (isGeneratingOtpForBeneficiary) {

                    parseBeneficiaryGenerateOtpResponse(responseEvent);

                } else {

                    parseBeneficiaryValidationOtp(responseEvent);

                }

            } else if (action.endsWith("validateBeneficiaryAccount")) {


                hideProgress();
                parseValidateBeneficiaryAccount(responseEvent);

            } else if (action.endsWith("beneValidationRefund")) {


                hideProgress();
                parseBeneficiaryRefund(responseEvent);

            } else if (action.endsWith("moneyTransferBatch")) {

                hideProgress();
                if (isGeneratingOtpForW2A) {
                    parseW2AOTPGenResponse(responseEvent);
                } else if (isChargesClicked && responseEvent.getData().getString("runMode").equals("TRIAL")) {
                    isChargesClicked = false;
                    showCharges(responseEvent);
                }

            } else if (action.endsWith("deleteBeneficiary")) {

                String functionSubCode = responseEvent.getData().getString("functionsubcode");
                if (functionSubCode.equalsIgnoreCase("GENERATE-OTP"))
                    handleDeleteBeneficiaryGenearateOTPResponse(responseEvent, functionSubCode);
                else
                    handleDeleteBeneficiaryValidateOTPResponse(responseEvent);

            } else if (action.endsWith("updateBeneficiary")) {
                hideProgress();
                handleUpdateBeneficiaryResponse(responseEvent);
            }

        }

        EventBus.getDefault().removeStickyEvent(responseEvent);

    }

    public void resubmit(String s) {
    }

    @Override
    public void retry(boolean b, String s) {
    }
}
