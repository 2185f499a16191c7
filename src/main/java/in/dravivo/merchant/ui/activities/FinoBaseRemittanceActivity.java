/*
 * Drives an assisted remittance screen; subclasses finish it by implementing the abstract hooks
 * for OTP, MPIN, charges and confirmation. On create it reads the remitter number and limits from
 * the intent, checks the geo-fence and looks up the remitter. That lookup's reply rebuilds the
 * cached beneficiaries in Realm and fills the spinner. The operator then picks a saved beneficiary
 * or types a new one, may penny-check the account with the bank, registers the remitter and
 * beneficiary through generate-OTP and confirm calls, and either requests charges or moves to the
 * confirm screen. Requests go out through the API manager and come back as EventBus events to
 * onEventMainThread, which routes them by API name and by the isGeneratingOtp flags, while the
 * shared remittanceRequest gathers remitter, beneficiary and OTP data across these steps.
 */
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
import in.dravivo.merchant.ui.fragment.HomeScreenFragment;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.AllowedNetwork;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.IFSCSearchRequest;
import in.dravivo.network.request.MoneyTransferRequest;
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
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.BeneValidationHelper;
import unnamed.BeneficiaryListAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;

/**
 * Base activity holding the common remittance flow: remitter lookup, beneficiary registration,
 * beneficiary validation and money transfer.
 */
public abstract class FinoBaseRemittanceActivity extends TransactionActivity implements View.OnClickListener {

    /**
     * Status code from checkResponseStatus that parseGetRemitterDetailsResponse handles as its own
     * case: a limit is still shown, instead of the remitter state being wiped by reset().
     */
    private static final int REMITTER_NOT_REGISTERED = 210014;
    /**
     * Metadata key that initRequest pairs with txnTypeMetaDataValue in the single MetaData entry
     * of every remittance request.
     */
    public static final String REMITTANCE_TYPE = "remittanceType";
    public static final String W2A = "W2A";
    public static final String C2A = "C2A";
    private static final int MOBILE_NOT_REGISTERED = 100061;

    public IfscControl beneficiaryIfscControl;
    public ProgressBar getRemitterDetailsProgressBar;
    public String transferMode;
    public String stanValue;
    public EditText txnAmountEditText;
    public TextView registerBeneficiaryButton;
    public Spinner beneficiarySpinner;
    public RadioButtonGroup transferModeRadioButtonGroup;
    public String enterMobileNumber;
    public boolean isGettingRemitterDetails = false;
    public EditText mobileNumberEditText;
    public EditText beneficiaryAccountNumberEditText;
    public EditText beneficiaryNameEditText;
    private BeneficiaryEntity entity;
    public EditText beneficiaryMoblieNumberEditText;
    private ImageView refreshBeneListImageView;
    private ProgressBar mProgressBar;
    /**
     * Defaults to C2A. It is the transfer type on money-transfer requests, the metadata on
     * remittance requests, and part of the key for cached remitter, beneficiary and network status
     * rows. Any value other than C2A takes the wallet-deposit limit branch in
     * parseGetRemitterDetailsResponse.
     */
    public String txnTypeMetaDataValue = C2A;
    private TextView limitTextView;
    private String limitText;
    private BottomSheetDialog dialog;
    private String cashOutWallet;
    private String mainWallet;
    private RadioButton rdMainWallet;
    private RadioButton rdCashoutWallet;
    private RadioButton radioButtonCashoutWallet;
    private RadioButton radioButtonForMainWallet;
    private TextView mainWalletText;
    private TextView cashOutText;
    private RadioGroup rgMainWallet;
    public Button submitButtonDialog;
    private Button submitCancle;
    private TextView textWarning;
    private TextView textWarningMainWallet;
    private ImageView deleteBeneficiaryImageView;
    /**
     * One request object reused across remitter lookup, remitter registration and beneficiary
     * registration. Each step adds or replaces its own part (remitter details, beneficiary
     * details, OTP auth on the actor), so later calls carry whatever earlier steps left in it.
     */
    public RemittanceRequest remittanceRequest = new RemittanceRequest();
    /**
     * Penny-check outcome per account and IFSC, keyed as account + "-" + IFSC; for example
     * 12345678-ABCD0123456 maps to true after a successful validation. Read by
     * isBeneAlreadyValidated and when a newly registered beneficiary is saved.
     */
    public Map<String, Boolean> validatedBeneficiariesMap = new HashMap<>();
    /**
     * These flags are raised just before an OTP-generating request and lowered before its confirm
     * request. Both steps come back under the same API name, so onEventMainThread uses the flags
     * to send each reply to the generate-OTP parser or to the confirm parser.
     */
    public boolean isGeneratingOtpForRemitter = false;
    public boolean isGeneratingOtpForBeneficiary = false;
    public boolean isGeneratingOtpForW2A = false;
    /**
     * Null while the new-beneficiary row (spinner position 0) is chosen. The exceptions are when
     * addBeneficiaryDetailsInRequest finds a cached entry matching the typed details, or when
     * registration has just saved one.
     */
    public BeneficiaryEntity selectedBeneficiary;
    public BeneficiaryStatusEntity selectedBeneficiaryStatus;
    public String mIfscBankName;
    /**
     * Parsed with Double.parseDouble on every isValidAmount call. Amounts below the minimum or
     * above the maximum are rejected with the bound formatted by decimalFormat, so 100 shows as
     * 100.00.
     */
    public String minAmountValue="100";
    public String maxAmountValue="25000";
    /**
     * Replaced in setBundleData by the intent's list, which may be null. isValidAmount uses its
     * largest entry as the remitter's ceiling.
     */
    public List<Double> maxAllowedLimit=new ArrayList<>();
    public EditText nameEditText;
    private String dravivoRemitterStatus;
    private String nameEditable;
    private OTPDialog remitterRegistrationOtpDialog;
    private RemitterDialog remitterDialog;
    /**
     * Starts at 1 and is replaced in onCreate by the configured attempt count when that
     * master-data row exists.
     */
    private int beneValidationCount=1;
    private boolean isChargesClicked=false;
    private boolean isIMPSEnabled;
    private ImageView pennyCheckImageView;
    public String mobileNumber;
    public RemitterEntity remitter;
    public RemitterStatusEntity remitterStatus;
    private boolean isBeneValidatedwithbank;
    public boolean isBeneValidated;
    private OTPDialog beneficiaryRegisterOtpDialog;
    private OTPDialog deleteBeneOtpDialog;
    private List<BeneficiaryEntity> beneficiaryEntityList;
    private BeneficiaryListAdapter beneficiaryListAdapter;
    private BeneValidationHelper beneValidation;
    public Dialog remitterRegistrationDialog;
    private boolean isBeneficiaryRegistered = false;
    private MasterData masterDataDeleteBene;
    private String mExistingRemitter;
    public CheckGeoFenceResponse checkGeoFenceResponse;
    /**
     * Last spinner position reported by onItemSelected. setBeneficiaryDropdownPosition compares
     * against it because selecting the row that is already selected does not make AdapterView call
     * onItemSelected again.
     */
    private int lastAdapterPosition=-1;
    /**
     * Raised when the penny-check path starts. beneDialog and saveRemitterAndInitiateBeneProcess
     * use it to resume the penny validation after a remitter registration that the check forced;
     * the latter clears it once used.
     */
    public boolean checkWithBankClicked=false;
    private TextView chargesTextView;
    private ImageView chargesImageView;
    /**
     * Last successful lookup, or null after a failed one. checkAvailableLimit skips its check when
     * this is null, and the registration dialog reads name editability through it.
     */
    public GetRemitterDetailsResponse getRemitterDetailsResponse;
    private DecimalFormat decimalFormat;
    /**
     * Detached copy of the configured beneficiary validation amount, or null when no row exists.
     * txnBeneValidationDialog compares wallet balances against its value, and
     * checkWithBankImageClick shows it in the confirmation text.
     */
    private MasterData amountMetadata;
    /**
     * Bank names from the intent that isSelectedBankQueued checks before an IMPS transfer goes
     * ahead.
     */
    private ArrayList<String> queuedBanksNameArrayList;

    /**
     * Hook for the reply to the remitter generate-OTP call. onEventMainThread calls it only while
     * isGeneratingOtpForRemitter is true, after hiding the progress.
     */
    public abstract void parseRemitterRegisterGenerateOtpResponse(ApiResponseEvent event);

    /**
     * Receives the MPIN bytes when the MPIN screen reports success to onActivityResult.
     */
    public abstract void submitOTP(byte[] mpin);

    /**
     * Called for every moneyTransferBatch reply while isGeneratingOtpForW2A is true, ahead of the
     * charges branch.
     */
    public abstract void parseW2AOTPGenResponse(ApiResponseEvent event);

    /**
     * Consulted by startTransaction to choose the remitter registration step, and by
     * performMoneyTransfer to switch a C2A trial to the CHARGE action.
     */
    public abstract boolean requiresRemitterRegistration();

    /**
     * In a REAL run, decides whether a beneficiary OTP is requested or the beneficiary is reported
     * as already registered. It also feeds the CHARGE decision and the condition in
     * proceedWithTransaction.
     */
    public abstract boolean requiresBeneficiaryRegistration();

    /**
     * Destination for a request built by createMoneyTransferBatchRequest. It is reached from
     * callToMainActionButton or from the proceed button of the queued-bank alert.
     */
    public abstract void sendToRemittanceConfirmDetailsActivity(MoneyTransferRequest moneyTransferRequest);

    /**
     * Shows the result of a TRIAL money-transfer call; reached only when the charges icon started
     * that call.
     */
    public abstract void showCharges(ApiResponseEvent event);

    /**
     * Called after the confirm step of beneficiary registration, with status 1 on success and 2 on
     * failure, plus the entered account details for display.
     */
    public abstract void showBeneficiaryRegisteredDialog(int status, String message, String accountHolderName, String accountValue, String accountRoutingValue);

    public abstract void submitTransaction();

    /**
     * Checked first in a REAL run; when it is true, the name-entry dialog is shown before any
     * registration request.
     */
    public abstract boolean requiresRemitterDetailsDialog();

    /**
     * Looks up the beneficiary validation amount by partner, type, subtype and code, and keeps the
     * first match.
     */
    public void callMasterData() {
        Realm realm=Realm.getDefaultInstance();
        MasterData masterData=realm.where(MasterData.class).equalTo("partnerId", "FINO").and()
                .equalTo("type", "FINANCIAL_CONFIGURATION").and()
                .equalTo("dataSubType", "REMITTANCE").and()
                .equalTo("code", "BENE_VALIDATION_AMOUNT")
                .findFirst();
        // copyFromRealm detaches the object so it stays readable after the Realm instance is
        // closed on the next line; a managed object would become invalid at close.
        amountMetadata=masterData!=null?realm.copyFromRealm(masterData):null;
        realm.close();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transaction layout must be in place before initViews looks up its views.
        setTransactionLayout(R.layout.act_txn_remittance);
        toolbar.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));

        sendDataToCleverTap("REMITTANCE");

        callMasterData();
        // Intent extras must be read before initViews, which shows enterMobileNumber and limitText
        // and starts the remitter lookup with that number.
        if (getIntent() != null) setBundleData(getIntent());

        onPostCreate();
        initViews();

        //Calling Apis

        checkGeoFenceAPI();
        getTransferModeLimit();

        // The configured attempt count is parsed with Integer.parseInt, so the stored value must
        // be a plain integer such as 3.
        MasterData beneValidationAttempt = MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO", "ALLOWED_LIMIT", "VALIDATE_BENE_ATTEMPTS");
        // Read before setVisibilityForDeleteBene, which needs both this row and the delete icon
        // found in initViews to decide whether the icon may appear at all.
        masterDataDeleteBene = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode(partnerID, "CUSTOM_CONFIGURATIONS", "", "DELETE_BENEFICIARY_ENABLE");
        setVisibilityForDeleteBene(View.INVISIBLE);

        if (beneValidationAttempt != null) {
            beneValidationCount = Integer.parseInt(beneValidationAttempt.getValue());
        }
    }

    /**
     * Without GPS and network, no request is made and checkGeoFenceResponse stays null;
     * performMoneyTransfer then calls this method again instead of sending the transfer. When a
     * request is made, its result arrives as a GeoFenceResponseEvent.
     */
    public void checkGeoFenceAPI() {
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        // The request is always built for the fixed C2A remittance transaction code, whatever
        // txnCode this screen uses.
        showProgress();
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "FINO_REMITTANCE_C2A"));
    }

    /**
     * Status 0 stores the geo-fence result silently, 2 stores it and shows its message, and 3
     * shows only the error message. Any other code leaves checkGeoFenceResponse unchanged. The
     * sticky event is removed so it is not delivered again to a later subscriber.
     */
    public void onEventMainThread(GeoFenceResponseEvent responseEvent){
        hideProgress();
        String apiName = responseEvent.getApiName();
        if(apiName !=null && apiName.endsWith("checkGeoFence")){
            switch (responseEvent.getStatusCode()){
                case 0:
                    checkGeoFenceResponse = new Gson().fromJson(responseEvent.getResponseJson(),CheckGeoFenceResponse.class);
                    break;
                case 2:
                    checkGeoFenceResponse = new Gson().fromJson(responseEvent.getResponseJson(),CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, checkGeoFenceResponse.getResponseStatus().getMessage());
                    break;
                case 3:
                    UXUtils.showMessage(this, responseEvent.getErrorMessage());
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    /**
     * Binds views, seeds the form and starts the remitter lookup. It must run after setBundleData,
     * because the mobile field and the limit text come from the intent.
     */
    public void initViews() {
        // Formats amounts in error messages with two decimals, so 100 becomes 100.00 and 25000
        // becomes 25000.00.
        decimalFormat = new DecimalFormat("#.00");

        // Initialize EditText for Mobile number and its related values.
        mobileNumberEditText = findViewById(R.id.mobile_number);
        limitTextView = findViewById(R.id.limit);
        mProgressBar = findViewById(R.id.progressBar);
        mobileNumberEditText.setText(enterMobileNumber);
        // The remitter number cannot be typed over here; the edit icon reopens the entry screen
        // instead.
        mobileNumberEditText.setEnabled(false);

        limitTextView.setText(limitText);
        // Progress stays visible until the geo-fence reply or the remitter-details reply hides it.
        showProgress();
        // Edit Mobile number
        findViewById(R.id.mobile_number_edit_iv).setOnClickListener(this);

        // Initialize Beneficiary EditTexts.
        beneficiaryAccountNumberEditText = findViewById(R.id.bene_acct_number);
        beneficiaryMoblieNumberEditText = findViewById(R.id.bene_mobile_number);

        beneficiaryNameEditText = findViewById(R.id.bene_name);

        beneficiaryIfscControl = findViewById(R.id.bene_ifsc_code);
        txnAmountEditText = findViewById(R.id.et_amount);
        registerBeneficiaryButton = findViewById(R.id.tv_register_bene_button);
        chargesImageView = findViewById(R.id.iv_charges);
        chargesTextView = findViewById(R.id.tv_charges_help_text);
        beneficiarySpinner = findViewById(R.id.bene_spinner);
        refreshBeneListImageView = findViewById(R.id.refresh_bene_list);
        transferModeRadioButtonGroup = findViewById(R.id.txnModeRadioButtonGroup);
        transferModeRadioButtonGroup.setEnabled(false);
        getRemitterDetailsProgressBar = findViewById(R.id.refresh_bene_list_progress_bar);
        pennyCheckImageView = findViewById(R.id.penny_check_validation);
        beneficiaryNameEditText.setHint("");
        beneficiaryAccountNumberEditText.setHint("");
        beneficiaryNameEditText.setHideUnderline(true);
        beneficiaryAccountNumberEditText.setHideUnderline(true);
        txnAmountEditText.setHideUnderline(true);

        // Created with a null list; parseGetRemitterDetailsResponse and loadBeneficiaryDropdown
        // fill it later.
        beneficiaryListAdapter = new BeneficiaryListAdapter(this, null, txnCode);
        sendMobNumberDetailsToCleverTap(partnerID);
        beneficiaryNameEditText.setMaxLength(49);
        // Balances are copied between the two fragments' static fields because isValidAmount,
        // txnBeneValidationDialog and callBeneficiaryPennyValidationAPI read them from
        // NewWelcomeFragment.
        NewWelcomeFragment.cashoutBalance = HomeScreenFragment.cashoutBalance;
        NewWelcomeFragment.cashoutWithoutFormat = HomeScreenFragment.cashoutWithoutFormat;
        NewWelcomeFragment.balance = HomeScreenFragment.balance;
        NewWelcomeFragment.balanceWithoutFormat = HomeScreenFragment.balanceWithoutFormat;

        // Shows cached data when present, then always fetches fresh remitter details from the
        // server.
        getRemitterDetails(false);

        // The register button runs the REAL path of startTransaction, which may register the
        // remitter first and then asks for the beneficiary OTP.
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
                                               }
        );

        beneficiarySpinner.setAdapter(beneficiaryListAdapter);
        beneficiarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection change clears the amount. Position 0 is the new-beneficiary row
                // and resets the form to register mode; any other row loads that saved
                // beneficiary.
                lastAdapterPosition = position;
                clearAmount();
                if (position == 0) {//"Enter New Beneficiary"
                    selectedBeneficiary = null;
                    selectedBeneficiaryStatus = null;
                    isGeneratingOtpForBeneficiary = false;
                    isGeneratingOtpForW2A = false;
                    clearTransactionMode();
                    resetBeneficiaryDetailsUI();
                    showRegisterBeneficiaryButton();
                    setVisibilityForDeleteBene(View.INVISIBLE);
                    // The mode is optional in register mode because showRegisterBeneficiaryButton
                    // hides the mode group.
                    transferModeRadioButtonGroup.setOptional(true);
                    isBeneValidated = false;
                } else {
                    setBeneficiaryEntity(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        beneficiaryIfscControl.setPartnerId(partnerID);

        // Starts with no mode chosen; setBeneficiaryEntity or an IFSC lookup picks one later.
        clearTransactionMode();

        // charges click listener

        chargesImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGeneratingOtpForW2A = false;
                isChargesClicked = true;
                ModelsUtils.hideKeyboard(v);
                // Builds a fresh stan for each charges request from the stan prefix, an underscore
                // and the current time in milliseconds.
                stanValue = NetworkUtils.getStanPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
                // Quick length checks run before the fuller validation in fetchCharges: the name
                // must be 2 to 30 characters and the account number 6 to 20. For example, a
                // 5-digit account number shows the account error and no request is sent.
                if (beneficiaryNameEditText.getValue().length() < 2 || beneficiaryNameEditText.getValue().length() > 30) {
                    beneficiaryNameEditText.setError(getString(R.string.please_enter_full_name_of_beneficiary));
                } else if (beneficiaryAccountNumberEditText.getValue().length() < 6 || beneficiaryAccountNumberEditText.getValue().length() > 20) {
                    beneficiaryAccountNumberEditText.setError(getString(R.string.please_enter_valid_account_number_minimum_six_char));
                }
                else {
                    fetchCharges();
                }
            }
        });
        refreshBeneListImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logEventWithOneValue(FinoBaseRemittanceActivity.this, "Manually Refresh Beneficiary List", txnCode);
                showProgress();
                // Passing true skips the cached list and waits for the server reply.
                getRemitterDetails(true);
            }
        });
        deleteBeneficiaryImageView = findViewById(R.id.deleteBeneficiary);
        deleteBeneficiaryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress shown here is hidden by the dialog's dismiss button or by the
                // delete reply.
                showProgress();
                confirmUserToDeleteBeneficiary();
            }
        });
        //to call ifsc api
        beneficiaryIfscControl.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a beneficiary typed on the new-beneficiary row triggers IFSC lookups; saved
                // ones already carry their bank and network data.
                if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                    // The lookup fires when the text reaches exactly 11 characters. Shorter or
                    // cleared text sends nothing. The reply is handled in handleIFSCResponse.
                    if (editable.length() == 11) {
                        IFSCSearchRequest ifscSearchRequest = new IFSCSearchRequest(editable.toString(), "", "", "", "", "DRAVIVO");
                        try {
                            showProgress();
                            AppPreferences.getInstance(getApplicationContext());
                            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext())).searchIfscCode(ifscSearchRequest);
                        } catch (IOException ioEx) {
                            hideProgress();
                        }
                    }
                    // Editing the IFSC on an editable form drops the stored beneficiary status and
                    // shows the penny-check icon again, so the new code can be validated.
                    if (beneficiaryNameEditText.isEnabled()) {
                        if (selectedBeneficiaryStatus != null) {
                            selectedBeneficiaryStatus = null;
                        }
                        //remove validated tag if ifsc is changed after clicking on pennycheck validation
                        if (beneficiaryIfscControl.getAutoCompleteTextView().isEnabled()) {
                            if (pennyCheckImageView.getVisibility() == View.GONE || pennyCheckImageView.getVisibility() == View.INVISIBLE) {
                                pennyCheckImageView.setVisibility(View.VISIBLE);
                                findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // an unverified saved beneficiary with more than one allowed network counts as IMPS enabled
                    if (selectedBeneficiary.isVerified() == 0 && BeneficiaryAllowedNetworkEntityDao.getAllowedNetworks(selectedBeneficiary.getId()).size() > 1) {
                        isIMPSEnabled = true;
                    }
                }
            }
        });

        // Each edit schedules proceed to become true 4 ms later, and afterTextChanged sets it back
        // to false once the amount passes both checks. Both validate calls run on every keystroke,
        // so amount errors appear while typing.
        txnAmountEditText.addTextChangedListener(new TextWatcher() {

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

            public boolean proceed = false;

            @Override
            public void afterTextChanged(Editable s) {

                if (txnAmountEditText.validate()) {
                    if (isValidAmount() && proceed) {
                        proceed = false;

                    }
                }
            }
        });
    }

    /**
     * clears the amount edittext field
     */

    private void clearAmount() {
        // Clearing the Editable fires the amount watcher, which may set an error; the error is
        // cleared afterwards so an empty field shows no message.
        txnAmountEditText.getText().clear();
        txnAmountEditText.setError(null);
    }

    /**
     * Requests charges through a TRIAL run only when every field validates. The && chain stops at
     * the first failing check, so only that field shows its error. The whole method is blocked
     * while a remitter lookup is in flight.
     */
    private void fetchCharges() {
        if (!isGettingRemitterDetails) {
            if (mobileNumberEditText.validate() && beneficiaryNameEditText.validate()
                    && beneficiaryAccountNumberEditText.validate() && beneficiaryIfscControl.validate()
                    && isValidAmount() && transferModeRadioButtonGroup.validate()) {
                proceedWithTransaction();
            }
            // Logged whether or not the request went out. Long.parseLong rejects decimals, so an
            // amount such as 6000.50 throws and is not logged, while 6000 is.
            try {
                if (!txnAmountEditText.getValue().isEmpty()) {
                    if (txnAmountEditText != null && Long.parseLong(txnAmountEditText.getValue()) > 5000L) {
                        AnalyticsUtils.logEventWithOneValue(this, "Transaction Greater than 5k", txnCode);
                    }
                }
            } catch (NumberFormatException numberFormatException) {
            }
        } else {
            UXUtils.showMessage(this, "Please wait while we fetch remitter details.");
        }
    }

    private void proceedWithTransaction() {
        // && binds tighter than ||. The TRIAL therefore starts when beneficiary registration is
        // required and the amount fails its non-UI check, or when the mode group validates, or
        // when transferMode already holds a value. The mode error is shown only when all three
        // fail. checkAvailableLimit runs first and sets its own error.
        if (checkAvailableLimit()) {
            if (requiresBeneficiaryRegistration() && !txnAmountEditText.nonUIValidate()
                    || transferModeRadioButtonGroup.validate() || !TextUtils.isEmpty(transferMode)) {
                startTransaction("TRIAL");
            } else {
                transferModeRadioButtonGroup.setErrorToView(getString(R.string.please_select_mode_of_transfer));
            }
        }
    }

    /**
     * Checks the entered amount against the remitter's available limit.
     *
     * @return false if the amount exceeds the available limit.
     */
    private boolean checkAvailableLimit() {
        // Without a successful lookup there is no limit to compare, so the amount passes. An empty
        // amount counts as 0. For example, 30000 against an available limit of 25000 sets the
        // error and returns false.
        if (getRemitterDetailsResponse != null && getRemitterDetailsResponse.getLimitInfo() != null) {
            String amountValue = txnAmountEditText.getValue();
            double amount = Double.parseDouble(TextUtils.isEmpty(amountValue) ? "0" : amountValue);
            double availableLimit = Double.parseDouble(getRemitterDetailsResponse.getLimitInfo().getAvailableLimit());
            if (amount > availableLimit) {
                String formattedLimit = GUIUtils.formatAmountForTextualDisplay(getApplicationContext(), availableLimit);
                txnAmountEditText.setError("amount entered exceeds your available limit , " + formattedLimit);
                return false;
            }
        }
        return true;
    }

    private void startTransaction(String runMode) {
        // TRIAL only prices the transfer and sends no MPIN. REAL sets the operation mode and then
        // runs the first step that is still missing: the name dialog, remitter registration, or
        // the beneficiary OTP.
        if (runMode.equalsIgnoreCase("TRIAL")) {
            initiateMoneyTransfer(null, "TRIAL");
        } else {
            remittanceRequest.getRequest().setOperationMode("ASSISTED");
            if (requiresRemitterDetailsDialog()) {
                showRemitterRegistrationDialog();
            } else if (requiresRemitterRegistration()) {
                // Requires remitter to be set, since its name and DOB are reused for the
                // registration request.
                performRemitterRegistration(remitter.getName(), remitter.getDob());
            } else {
                addBeneficiaryDetailsInRequest();
                // The mode is read only while the group is on screen; in register mode the group
                // is hidden and transferMode keeps its last value.
                if (transferModeRadioButtonGroup.getVisibility() == View.VISIBLE) {
                    transferMode = transferModeRadioButtonGroup.getSelectedValue();
                }
                if (requiresBeneficiaryRegistration()) {
                    callBeneficiaryRegistrationGenerateOtpAPI();
                } else {
                    UXUtils.showMessage(this, "Beneficiary is already registered. Please select from beneficiary list");
                }
            }
        }
    }

    /**
     * To validate the amount of transaction.
     *
     * @return will return true if all conditions passes for validation.
     */
    private boolean isValidAmount() {
        // Checks run in order, and the first failure sets the error and returns false. Example
        // with limits [5000.0, 25000.0] and minimum 100: the ceiling is 25000, so 50 fails the
        // minimum, 30000 fails the ceiling, and 20000 goes on to the fixed maximum and then the
        // balance check.
        boolean valid = true;
        double maxAllowedLimitt=0.0;
        double minAmount=Double.parseDouble(minAmountValue);

        try {
            if (maxAllowedLimit != null && maxAllowedLimit.size() != 0) {
                maxAllowedLimitt = Collections.max(maxAllowedLimit);
                valid = maxAllowedLimitt > minAmount;
            } else {
                // With no limit list the error is shown, but the amount is still checked against
                // the fixed minimum and maximum.
                txnAmountEditText.setError(getString(R.string.unable_to_fetch_limit));
                valid = true;
            }

            if (!valid) {
                txnAmountEditText.setError(getString(R.string.remitter_limit_for_this_month_is_used));
                return false;
            } else {
                if (txnAmountEditText.getValue().isEmpty()) {
                    txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + decimalFormat.format(minAmount));
                    return false;
                } else if (Double.parseDouble(txnAmountEditText.getValue()) < minAmount) {
                    txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + decimalFormat.format(minAmount));
                    return false;
                } else if (maxAllowedLimit != null && maxAllowedLimit.size() != 0 && Double.parseDouble(txnAmountEditText.getValue()) > maxAllowedLimitt) {
                    txnAmountEditText.setError(getString(R.string.enter_amount_less_than_remitter_limit) + " " + decimalFormat.format(maxAllowedLimitt));
                    return false;
                } else if ((Double.parseDouble(txnAmountEditText.getValue()) > Double.parseDouble(maxAmountValue))) {
                    txnAmountEditText.setError(getString(R.string.enter_amount_less_than_remitter_limit) + " " + decimalFormat.format(Double.parseDouble(maxAmountValue)));
                    return false;
                }
            }
        }
        catch (Exception e){
            // A non-numeric amount makes parseDouble throw and lands here. The minimum-amount
            // message is shown unless the limit list itself is null.
            txnAmountEditText.setError(maxAllowedLimit == null ? getString(R.string.unable_to_fetch_limit) : getString(R.string.please_enter_amount_greater_or_equal) + " " + decimalFormat.format(minAmount));
            return false;
        }
        // Balance check. When both formatted balances read 0.00, it is skipped. Otherwise the
        // amount must fit in either the cashout or the main balance: 3000 passes with cashout 500
        // and main 4000, but fails with 500 and 2000.
        if (NewWelcomeFragment.cashoutBalance != null && NewWelcomeFragment.balance != null) {
            if (NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) {
            } else if ((Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) >= Float.parseFloat(txnAmountEditText.getValue())) || (Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) >= Float.parseFloat(txnAmountEditText.getValue()))) {
            } else {
                txnAmountEditText.setError("Insufficient Balance- Wallet Balance: \u20B9 " + NewWelcomeFragment.balance + " and Cashout Balance: \u20B9 " + NewWelcomeFragment.cashoutBalance);
                return false;
            }
        }

        return true;
    }

    /**
     * Swaps the bottom-sheet button styles so Cancel looks active; submitButton does the mirror
     * swap.
     */
    public void cancelButton() {
        submitCancle.setTextColor(getResources().getColor(R.color.white));
        submitButtonDialog.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
        submitCancle.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitButtonDialog.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));

    }

    /**
     * Returns true when the lowercased input appears anywhere in a fixed string of keyboard rows
     * written forwards and backwards. For example, qwer and rewq both match, but qwz does not.
     */
    public boolean isKeyboardCheck(EditText editText) {
        StringBuilder keyBoardCheck = new StringBuilder("qwertyuiop asdfghjkl zxcvbnm mnbvcxz lkjhgfdsa poiuytrewq");

        String userInput = editText.getValue().toLowerCase();

        return keyBoardCheck.toString().contains(userInput);
    }

    /**
     * parseGetRemitterDetailsResponse empties the adapter before calling this, so an empty reply
     * leaves the spinner with no saved rows. After a registration the new beneficiary is selected;
     * otherwise row 0 is selected.
     */
    public void loadBeneficiaryDropdown(List<BeneficiaryEntity> beneficiaryEntityList) {
        // Refresh Adapter only if received list is not empty or null.
        if (ModelsUtils.isNotEmpty(beneficiaryEntityList)) {
            beneficiaryListAdapter.setBeneficiaries(beneficiaryEntityList);
            if (isBeneficiaryRegistered) {
                setBeneficiaryDropdownPosition(beneficiaryEntityList);
            } else {
                beneficiarySpinner.setSelection(0, true);
            }
        }
    }

    /**
     * The MPIN screen returns a bundle under BUNDLE, and its STATUS flag decides between passing
     * the MPIN bytes to submitOTP and showing ERROR_MESSAGE. The resubmit branch is reached only
     * when the result code is not RESULT_OK, and it gets a fresh stan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                if (bundle.getBoolean("STATUS", false)) {
                    byte[] mpin = bundle.getByteArray("MPIN");

                    submitOTP(mpin);
                } else {
                    String errorMessage = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), errorMessage);
                }
            }
        } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN) {
            if (resultCode == AppConstants.RESULT_RESUBMIT_TXN) {
                resubmit(NetworkUtils.getStanPrefix(getApplicationContext()) + "_" + System.currentTimeMillis());
            }
        }
    }

    /**
     * Sets isBeneficiaryRegistered first so the next loadBeneficiaryDropdown selects the newly
     * registered beneficiary instead of row 0.
     */
    public void refreshBeneListDropDown() {
        isBeneficiaryRegistered = true;
        getRemitterDetails(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mobile_number_edit_iv) {
            openMobileNumberField();
        }
    }

    /**
     * Hands the current number back to the remitter entry screen and clears the task, so this
     * screen cannot be returned to with a stale remitter.
     */
    private void openMobileNumberField() {
        Intent intent = new Intent(FinoBaseRemittanceActivity.this, EnterRemmiterDetailsActvity.class);
        intent.putExtra("MOBILE_NUMBER", mobileNumberEditText.getValue());
        intent.putExtra("MOBOILE_NUMBER_FIELD", true);
        intent.putExtra("CASH_TO_ACCOUNT", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Used when the server message matches the session-expired string. Stored user data is cleared
     * and login starts in a fresh task.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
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
     * Fills the shared request header used by lookup and registration calls. The partner is set,
     * the agent's stored mobile becomes the assistor, and the typed remitter mobile becomes an
     * actor without auth. A new actor object is created, so any OTP set earlier is replaced.
     */
    public void initRequest() {
        RemittanceRequest.Request request = remittanceRequest.getRequest();
        request.setPartnerId(partnerID);
        request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
        request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEditText.getValue()));
        // A single metadata entry carries the transfer type under the REMITTANCE_TYPE key.
        request.setMetaData(new MetaData[]{new MetaData(txnTypeMetaDataValue, REMITTANCE_TYPE)});
    }

    /**
     * Add beneficiary details in the request.
     */

    private void addBeneficiaryDetailsInRequest() {
        // Builds beneficiary details from the form. For a new beneficiary the handle is the
        // remitter's own mobile; for a saved one it is that entry's stored handle.
        RemittanceRequest.Request request = remittanceRequest.getRequest();
        RemittanceRequest.BeneficiaryDetails beneficiaryDetails = new RemittanceRequest.BeneficiaryDetails();
        beneficiaryDetails.setAccountHolderName(beneficiaryNameEditText.getValue());
        beneficiaryDetails.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
        beneficiaryDetails.setAccountRoutingType("IFSC");
        beneficiaryDetails.setAccountRoutingValue(beneficiaryIfscControl.getValue());
        beneficiaryDetails.setHandleType("MSISDN");

        if (beneficiarySpinner.getSelectedItemPosition() == 0)
            beneficiaryDetails.setHandleValue(mobileNumberEditText.getValue());
        else
            beneficiaryDetails.setHandleValue(selectedBeneficiary.getHandleValue());
        // On the new-beneficiary row, a cached entry with the same remitter, handle, account and
        // IFSC is looked up. Typing in a known beneficiary therefore re-links selectedBeneficiary
        // and its status instead of treating it as new.
        if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            if ((selectedBeneficiary = BeneficiaryEntityDao.getBeneficary(mobileNumber, beneficiaryDetails.getHandleValue(), beneficiaryDetails.getAccountNumber(), beneficiaryDetails.getAccountRoutingValue())) != null) {
                selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.getBeneficiaryStatus(selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);
            } else {
                selectedBeneficiaryStatus = null;
            }
        }
        // Without an entity, the account type defaults to BANK_ACCOUNT and the validated flag
        // comes from the penny-check map.
        beneficiaryDetails.setAccountType(selectedBeneficiary != null ? selectedBeneficiary.getAccountType() : "BANK_ACCOUNT");
        beneficiaryDetails.setAccountValue(beneficiaryAccountNumberEditText.getValue());
        if (selectedBeneficiary != null)
            beneficiaryDetails.setIsBeneficiaryValidated(selectedBeneficiary.isVerified() == 1 ? "YES" : "NO");
        else
            beneficiaryDetails.setIsBeneficiaryValidated(isBeneAlreadyValidated() ? "YES" : "NO");


        request.setBeneficiaryDetails(beneficiaryDetails);

    }

    /**
     * Focus goes to the mobile field only when it is empty; otherwise it goes to the beneficiary
     * name.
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
        findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);

    }

    /**
     * Drops the remitter number, entity and status, then clears the beneficiary form.
     */
    public void reset() {
        mobileNumber = null;
        remitter = null;
        remitterStatus = null;
        resetBeneficiaryDetailsUI();
    }

    private void clearTransactionMode() {
        transferModeRadioButtonGroup.getRadioButtonGroup().clearCheck();
        transferMode = null;
    }

    /**
     * Runs for every lookup reply. The in-flight flag, the list and the remitter fields are
     * cleared first, and this remitter's cached beneficiaries are deleted, so the list is rebuilt
     * only from this reply.
     */
    public void parseGetRemitterDetailsResponse(ApiResponseEvent event) {
        isGettingRemitterDetails = false;
        refreshBeneListImageView.setVisibility(View.VISIBLE);
        findViewById(R.id.bene_spinner_label).setVisibility(View.VISIBLE);
        beneficiaryListAdapter.setBeneficiaries(null);
        remitter = null;
        remitterStatus = null;

        BeneficiaryEntityDao.deleteBeneficiaryForARemitter(mobileNumberEditText.getValue());

        Pair<Integer, String> result = checkResponseStatus(event);
        if (result.first == 0) {
            mExistingRemitter = "Yes";
            // Success response
            getRemitterDetailsResponse = new Gson().fromJson(event.getResponseJson(), GetRemitterDetailsResponse.class);
            // Both status strings are kept for the registration dialog and for beneDialog.
            dravivoRemitterStatus = getRemitterDetailsResponse.getBasicDetails().getDravivoStatus();
            nameEditable = getRemitterDetailsResponse.getBasicDetails().getIsEditable();
            // Because && binds tighter than ||, the unverified test reads as (given transaction
            // code and platform status UNVERIFIED) or (partner status UNVERIFIED). Either case
            // opens the OTP dialog instead of caching the remitter.
            getRemitterDetailsResponse.getBasicDetails().setMobileNumber(mobileNumber);

            // set yes bank handling for unverified status
            if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A") && getRemitterDetailsResponse.getBasicDetails().getDravivoStatus().equalsIgnoreCase("UNVERIFIED")
                    || getRemitterDetailsResponse.getBasicDetails().getPartnerStatus().equalsIgnoreCase("UNVERIFIED"))
                showBenificaryForUnverifiedStatus(getRemitterDetailsResponse.getBasicDetails().getName(), getRemitterDetailsResponse.getBasicDetails().getDob(), getRemitterDetailsResponse.getBasicDetails().getGender());
            else
            {
                // A verified remitter is cached, with its status under both the screen's partner
                // id and the platform partner id. The beneficiaries from the reply are then stored
                // and loaded into the spinner in sorted order.
                setRemitter(RemitterEntityDao.copy(getRemitterDetailsResponse));

                setRemitterStatus(RemitterStatusEntityDao.setRemitterStatus(getRemitterDetailsResponse.getBasicDetails().getPartnerStatus(), partnerID, mobileNumber, txnTypeMetaDataValue));

                RemitterStatusEntityDao.setRemitterStatus(getRemitterDetailsResponse.getBasicDetails().getDravivoStatus(), "DRAVIVO", mobileNumber, txnTypeMetaDataValue);


                BeneficiaryEntityDao.copy(txnTypeMetaDataValue, partnerID, getRemitterDetailsResponse);
                loadBeneficiaryDropdown(BeneficiaryEntityDao.getSortedBeneficaryForRemitter(mobileNumber));
                sendRemitterDetailsToCleverTap(mobileNumber, Float.parseFloat(getRemitterDetailsResponse.getLimitInfo().getAvailableLimit()), partnerID, mExistingRemitter, "Yes");

                {
                    // setLimit only uses this value to decide whether the limit text from the
                    // intent is shown.
                    String limitValue = getRemitterDetailsResponse != null ? getRemitterDetailsResponse.getLimitInfo().getAvailableLimit() : "";
                    setLimit(limitValue);
                }
            }

        } else {
            // Failure response
            getRemitterDetailsResponse = null;
            // An unregistered remitter still gets a limit shown; any other failure resets the
            // remitter state.
            if (result.first == REMITTER_NOT_REGISTERED) {
                Pair<Double, Double> limits = getMinMaxAmount();
                if (txnTypeMetaDataValue.equals(C2A)) // Cash to account
                {
                    // The second value of getMinMaxAmount is the one used as the limit.
                    String limitValue = limits != null ? String.valueOf(limits.second) : "";
                    setLimit(limitValue);

                    if (txnCode.equalsIgnoreCase("FINO_REMITTANCE_C2A") ) {
                        {
                            // Marking the remitter NOTREGISTERED makes beneDialog open the name
                            // dialog before any penny check.
                            dravivoRemitterStatus = "NOTREGISTERED";
                            sendRemitterDetailsToCleverTap(mobileNumber, Float.valueOf(String.valueOf(limits.second)), partnerID, "No", "No");
                        }
                    }
                } else // Wallet Deposit
                {
                    MasterData walletDepositLimit = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode("DRAVIVO", "LIMIT", "WALLET_DEPOSIT", "MAX");
                    double transferModeMinLimit = 0;
                    if (walletDepositLimit != null) {
                        transferModeMinLimit = Double.parseDouble(walletDepositLimit.getValue());
                    }
                    // The smaller of the configured wallet-deposit maximum and the second limit
                    // wins: 10000 and 25000 give 10000.0. With no master-data row the maximum is
                    // 0, so 0.0 is chosen.
                    String limitValue = String.valueOf(transferModeMinLimit < limits.second ? transferModeMinLimit : limits.second);
                    setLimit(limitValue);
                }
            } else {
                reset();
            }
        }
    }

    private void sendBeneDetailsToCleverTap(String beneficiaryName, String ifscCode, String resp, String partnerId, String beneBank) {
        final HashMap<String, Object> BeneValidSuccess = new HashMap<>();
        BeneValidSuccess.put("Beneficiary Bank", beneBank);
        BeneValidSuccess.put("Partner", partnerId);
        BeneValidSuccess.put("Response", resp);
        BeneValidSuccess.put("IFSC code", ifscCode);
        BeneValidSuccess.put("Name", beneficiaryName);
    }

    private void sendRemitterRegDetailsToCleverTap(String partnerId) {
        final HashMap<String, Object> remitterRegdetails = new HashMap<>();
        remitterRegdetails.put("Partner", partnerId);
    }

    private void sendBeneRegDetailsToCleverTap(String beneficiaryName, String ifscCode, String partnerId, String beneBank) {

        final HashMap<String, Object> BeneReg = new HashMap<>();
        BeneReg.put("Beneficiary Bank", beneBank);
        BeneReg.put("Partner", partnerId);
        BeneReg.put("IFSC code", ifscCode);
        BeneReg.put("Name", beneficiaryName);

    }

    private void sendRemitterDetailsToCleverTap(String mobileNumber, float limit, String partnerId, String ifNewRemitter, String ifExistingRemitter) {

        final HashMap<String, Object> Revguser = new HashMap<>();
        Revguser.put("Existing Beneficiaries", ifExistingRemitter);
        Revguser.put("Existing Remitter", ifNewRemitter);
        Revguser.put("Partner", partnerId);
        Revguser.put("Remitter Limit", limit);
        Revguser.put("Mobile Number", mobileNumber);

    }

    private void sendMobNumberDetailsToCleverTap(String partnerId) {
        final HashMap<String, Object> MobNumberDetails = new HashMap<>();
        MobNumberDetails.put("Partner", partnerId);

    }

    private void sendSubmitDetailsToCleverTap(String walletType, String beneBank, String txnType, String partnerId) {

        final HashMap<String, Object> SubmitDetails = new HashMap<>();

        SubmitDetails.put("Wallet Type", walletType);
        SubmitDetails.put("Beneficiary Bank", beneBank);
        SubmitDetails.put("Transaction Type", txnType);
        SubmitDetails.put("Partner", partnerId);

    }

    private void sendDataToCleverTap(String transactionType) {

        final HashMap<String, Object> TransactionData = new HashMap<>();
        TransactionData.put("Transaction Type", transactionType);
        TransactionData.put("DMT Activated", AnalyticsTracker.dmtActivated);

    }

    /**
     * On success the remitter is saved and the flow moves on. On failure a new OTP dialog is
     * opened so the operator can re-enter the code.
     */
    public void parseRemitterRegisterValidationOtp(ApiResponseEvent event) {
        Pair<Integer, String> result = checkResponseStatus(event);
        if (result.first == 0) {
            saveRemitterAndInitiateBeneProcess();
        } else {
            hideProgress();
            UXUtils.showMessage(this, result.second);
            showRemitterRegistrationOtpDialog();
        }
    }

    /**
     * Caches the just-registered remitter from the details sent in the request. It then writes
     * ACTIVE under both partner ids, the same status rows a successful lookup writes.
     */
    public void saveRemitterAndInitiateBeneProcess() {
        if (remitter == null) {
            remitter = new RemitterEntity();
        }
        // The Realm write must sit between beginTransaction and commitTransaction, and the
        // instance is closed right after.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RemittanceRequest.RemitterDetails remitterDetails = remittanceRequest.getRequest().getRemitterDetails();
        remitter.setDob(remitterDetails.getDob());
        remitter.setMobileNumber(mobileNumber);
        remitter.setGender(remitterDetails.getGender());
        remitter.setName(remitterDetails.getName());
        realm.copyToRealm(remitter);
        realm.commitTransaction();
        realm.close();
        remitterStatus = RemitterStatusEntityDao.setRemitterStatus("ACTIVE", partnerID, mobileNumber, txnTypeMetaDataValue);
        RemitterStatusEntityDao.setRemitterStatus("ACTIVE", "DRAVIVO", mobileNumber, txnTypeMetaDataValue);
        // When a penny check forced this registration and the geo-fence passes, the check resumes
        // now and the flag is cleared. Otherwise the beneficiary registration OTP is requested.
        if (txnCode.equalsIgnoreCase("FINO_REMITTANCE_C2A") && checkWithBankClicked
                && checkGeoFenceResponse != null && AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
            callBeneficiaryPennyValidationAPI();
            checkWithBankClicked = false;
        } else {
            addBeneficiaryDetailsInRequest();
            callBeneficiaryRegistrationGenerateOtpAPI();
        }
    }


    /**
     * Shows the wallet choice for the penny-check fee, with both balances, and preselects Cashout.
     * The checked-change listener is attached after that default, so only later changes, such as
     * those made by txnBeneValidationDialog, reach radioButtonForMainWallet.
     */
    public void showBottomSheetDialog()  {

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        rdMainWallet = view.findViewById(R.id.main_wallet);
        rgMainWallet = view.findViewById(R.id.main_wallet_group);
        submitButtonDialog = view.findViewById(R.id.submit_button);
        submitCancle = view.findViewById(R.id.submit_cancel);
        rdCashoutWallet = view.findViewById(R.id.cashout_wallet);
        mainWalletText = view.findViewById(R.id.main_wallet_text);
        cashOutText = view.findViewById(R.id.cashout_wallet_text);
        textWarning = view.findViewById(R.id.text_warning);
        textWarningMainWallet = view.findViewById(R.id.text_warning_main_wallet);
        mainWalletText.setText(getString(R.string.rupees, NewWelcomeFragment.balance));
        cashOutText.setText(getString(R.string.rupees, NewWelcomeFragment.cashoutBalance));
        rdCashoutWallet.setChecked(true);
        submitButton();

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();

        rgMainWallet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioButtonForMainWallet = group.findViewById(checkedId);
                if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Main Wallet")) {
                    mainWallet = radioButtonForMainWallet.getText().toString();
                }
                else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Cashout Wallet"))
                    cashOutWallet = radioButtonForMainWallet.getText().toString();
            }
        });
        // Submit restyles the buttons, runs the field checks and confirmation of
        // checkWithBankImageClick, and closes the sheet.
        submitButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Picks how the penny-check fee is paid, using the two balances and the fee in amountMetadata.
     * If both balances are 0.00, or cashout alone is 0.00, the sheet is skipped. A cashout balance
     * below the fee locks the sheet to the main wallet. If balances are null, the sheet opens with
     * a fetch-failure message.
     */
    public void txnBeneValidationDialog() {
        try {
            if (NewWelcomeFragment.cashoutBalance != null && NewWelcomeFragment.balance != null){

                if (NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) {
                    checkWithBankImageClick();
                        } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && amountMetadata != null && amountMetadata.getValue() != null && !amountMetadata.getValue().isEmpty() && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(amountMetadata.getValue()) && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(amountMetadata.getValue())) {
                            // Example with a fee of 3.00: cashout 2.00 and main 1.00 are both
                            // below it, so both warnings show and only the main wallet can be
                            // chosen.
                            showBottomSheetDialog();
                            textWarningMainWallet.setVisibility(View.VISIBLE);
                        textWarning.setVisibility(View.VISIBLE);
                            rdMainWallet.setChecked(true);
                            rdCashoutWallet.setEnabled(false);
                        } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && amountMetadata != null && amountMetadata.getValue() != null && !amountMetadata.getValue().isEmpty() && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(amountMetadata.getValue())) {
                            // Example with a fee of 3.00: cashout 2.00 and main 50.00 lands here,
                            // showing only the cashout warning and forcing the main wallet.
                            showBottomSheetDialog();
                            textWarning.setVisibility(View.VISIBLE);
                            rdMainWallet.setChecked(true);
                            rdCashoutWallet.setEnabled(false);
                        } else if (NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                            checkWithBankImageClick();
                        } else if (NewWelcomeFragment.cashoutBalance.equals("0.00") && !amountMetadata.getValue().isEmpty() && amountMetadata.getValue() != null && Float.parseFloat(NewWelcomeFragment.cashoutBalance) == Float.parseFloat(amountMetadata.getValue()) || !NewWelcomeFragment.balance.equals("0.00")) {
                            // By this point the cashout balance is not 0.00, so this branch runs
                            // when the main balance is non-zero. A main balance under the fee
                            // shows its warning and keeps Cashout selected.
                            if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && amountMetadata != null && amountMetadata.getValue() != null && !amountMetadata.getValue().isEmpty() && !NewWelcomeFragment.balance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(amountMetadata.getValue())) {
                                showBottomSheetDialog();
                                textWarningMainWallet.setVisibility(View.VISIBLE);
                                rdMainWallet.setEnabled(true);
                                rdCashoutWallet.setChecked(true);
                            }
                                    else if (!NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                                        showBottomSheetDialog();
                                    }
                        }
                        else {
                            // Remaining case with a non-zero cashout balance: the main-wallet
                            // warning is shown and Cashout stays selected.
                            showBottomSheetDialog();
                            textWarningMainWallet.setVisibility(View.VISIBLE);
                rdCashoutWallet.setChecked(true);
                rdMainWallet.setEnabled(true);
            }


       }
       else  {
                        // Balances were never loaded, so the sheet opens with both warnings set to
                        // the fetch-failure text and the amounts hidden.
                        showBottomSheetDialog();
                        textWarningMainWallet.setVisibility(View.VISIBLE);
                        textWarning.setVisibility(View.VISIBLE);
                        textWarningMainWallet.setText("Unable to fetch balance");
                        textWarning.setText("Unable to fetch balance");
                        mainWalletText.setVisibility(View.INVISIBLE);
                        cashOutText.setVisibility(View.INVISIBLE);
        }

        }


    catch(NumberFormatException e){
                    // parseFloat throws on a balance or fee that is not a plain number, such as
                    // one containing a comma; the toast asks for a refresh.
                    Toast.makeText(this, "please refresh the balance and try again", Toast.LENGTH_SHORT).show();
                }

    }

    /**
     * Handles the confirm step of beneficiary registration. On success the form is locked and the
     * beneficiary is written to Realm with the server's account type, value and bank name. It is
     * then marked ACTIVE and given its allowed networks, which setBeneficiaryEntity later uses to
     * pick the transfer mode.
     */
    public void parseBeneficiaryValidationOtp(ApiResponseEvent event) {
        hideProgress();
        // Check here for the response status message
        ModelsUtils.hideKeyboard(this);
        Pair<Integer, String> result = checkResponseStatus(event);
        if (result.first == 0) {
            // success response
            RegisterBeneficiaryResponse registeredBeneficiary = new Gson().fromJson(event.getResponseJson(), RegisterBeneficiaryResponse.class);


            // Save the current added info to the cache
            enableInputFields(false);

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            if (selectedBeneficiary == null) {
                selectedBeneficiary = new BeneficiaryEntity();
            }
            selectedBeneficiary.setRemitterMobile(mobileNumber);
            selectedBeneficiary.setAccountHolderName(beneficiaryNameEditText.getValue());
            selectedBeneficiary.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
            selectedBeneficiary.setAccountRoutingType("IFSC");
            selectedBeneficiary.setAccountRoutingValue(beneficiaryIfscControl.getValue());
            selectedBeneficiary.setAccountType(registeredBeneficiary.getBeneficiaryDetails().getAccountType());
            selectedBeneficiary.setAccountValue(registeredBeneficiary.getBeneficiaryDetails().getAccountValue());
            selectedBeneficiary.setBankName(registeredBeneficiary.getBeneficiaryDetails().getBankName());
            selectedBeneficiary.setHandleType("MSISDN");
            // Both branches copy the penny-check result for account + "-" + IFSC when one exists;
            // only the handle differs, since a new entry uses the remitter's mobile.
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                selectedBeneficiary.setHandleValue(mobileNumberEditText.getValue());
                String benificiaryVerifyKey = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
                if (validatedBeneficiariesMap.containsKey(benificiaryVerifyKey))
                    selectedBeneficiary.setIsVerified(validatedBeneficiariesMap.get(benificiaryVerifyKey) ? 1 : 0);
            } else {
                selectedBeneficiary.setHandleValue(selectedBeneficiary.getHandleValue());
                String benificiaryVerifyKey = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
                if (validatedBeneficiariesMap.containsKey(benificiaryVerifyKey))
                    selectedBeneficiary.setIsVerified(validatedBeneficiariesMap.get(benificiaryVerifyKey) ? 1 : 0);
            }

            realm.copyToRealm(selectedBeneficiary);
            realm.commitTransaction();
            realm.close();

            selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.setBeneficiaryStatus("ACTIVE", selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);

            // Each allowed network type becomes its own row for this beneficiary, so IMPS and NEFT
            // give two rows.
            if (registeredBeneficiary.getBeneficiaryDetails().getAllowedNetworks() != null) {
                AllowedNetwork[] allowedNetworks = registeredBeneficiary.getBeneficiaryDetails().getAllowedNetworks();
                for (AllowedNetwork allowedNetwork : allowedNetworks) {
                    BeneficiaryAllowedNetworkEntityDao.setBeneficiaryAllowedNetwork(allowedNetwork.getNetworkType(), selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);
                }
            }

            showBeneficiaryRegisteredDialog(1, registeredBeneficiary.getResponseStatus().getMessage(), beneficiaryNameEditText.getValue(), beneficiaryAccountNumberEditText.getValue(), beneficiaryIfscControl.getValue());
        } else {
            UXUtils.showMessage(this, result.second);
            showBeneficiaryRegisteredDialog(2, result.second, beneficiaryNameEditText.getValue(), beneficiaryAccountNumberEditText.getValue(), beneficiaryIfscControl.getValue());
        }
    }

    /**
     * Reuses the request as it stands, so the beneficiary details added earlier are sent again.
     */
    public void retryBeneficiaryRegistration() {
        callBeneficiaryRegistrationGenerateOtpAPI();
    }

    /**
     * Replaces the remitter details with name and DOB only, then requests the remitter OTP; the
     * reply goes to parseRemitterRegisterGenerateOtpResponse.
     */
    public void performRemitterRegistration(String name, String dob) {
        RemittanceRequest.Request request = remittanceRequest.getRequest();
        request.setOperationMode("ASSISTED");
        RemittanceRequest.RemitterDetails remitterDetails = new RemittanceRequest.RemitterDetails();
        remitterDetails.setName(name);
        remitterDetails.setDob(dob);
        request.setRemitterDetails(remitterDetails);
        sendRemitterRegDetailsToCleverTap(partnerID);

        callRemitterRegistrationGenerateOtpAPI();

    }

    /**
     * Clearing isGeneratingOtpForBeneficiary on success sends the next registerBeneficiary reply
     * to the confirm parser. The OTP dialog receives the account type and value echoed by the
     * server.
     */
    public void parseBeneficiaryGenerateOtpResponse(ApiResponseEvent event) {
        hideProgress();
        Pair<Integer, String> result = checkResponseStatus(event);
        if (result.first == 0) {
            isGeneratingOtpForBeneficiary = false;
            // Success response
            RegisterBeneficiaryResponse response = new Gson().fromJson(event.getResponseJson(), RegisterBeneficiaryResponse.class);
            showBeneficiaryRegistrationOtpDialog(response.getBeneficiaryDetails().getAccountType(), response.getBeneficiaryDetails().getAccountValue());
        } else {
            UXUtils.showMessage(this, result.second);
        }
    }

    /**
     * Add text change listener to edittext.
     */

    private void addTextChangeListener() {
        // Added after a successful validation on the new-beneficiary row. Changing the account to
        // a pair not marked valid in the map clears isBeneValidated and shows the penny-check icon
        // again; the IFSC watcher below only shows the icon.
        beneficiaryAccountNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (beneficiaryAccountNumberEditText.isEnabled()) {
                    if (!isBeneAlreadyValidated()) {
                        if (pennyCheckImageView.getVisibility() == View.GONE || pennyCheckImageView.getVisibility() == View.INVISIBLE) {
                            isBeneValidated = false;
                            pennyCheckImageView.setVisibility(View.VISIBLE);
                            findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                        }
                    }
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
                if (beneficiaryIfscControl.getAutoCompleteTextView().isEnabled()) {
                    if (!isBeneAlreadyValidated()) {
                        if (pennyCheckImageView.getVisibility() == View.GONE || pennyCheckImageView.getVisibility() == View.INVISIBLE) {
                            pennyCheckImageView.setVisibility(View.VISIBLE);
                            findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void callToMainActionButton(View v){
        // The queued-bank check runs last, so its alert appears only for an otherwise valid form.
        // While it returns true, the request is sent from the alert's proceed button instead.
        if(validate() && isValidAmount() && transferModeRadioButtonGroup.validate() && !isSelectedBankQueued())
            sendToRemittanceConfirmDetailsActivity(createMoneyTransferBatchRequest());
    }

    // warns when IMPS is chosen for a bank whose IMPS transactions are currently queued

    private boolean isSelectedBankQueued()
    {
        // No list from the intent means no bank counts as queued. For example, if the IFSC bank
        // name is in the list and IMPS is selected, the alert shows and true is returned; NEFT for
        // the same bank returns false.
        if(queuedBanksNameArrayList == null) return false;

        if(queuedBanksNameArrayList.contains(mIfscBankName) && transferModeRadioButtonGroup.getSelectedValue().equalsIgnoreCase("IMPS"))
        {
            UXUtils.showDialog(this, "Alert", mIfscBankName+" IMPS transactions are facing low success rate. You can still proceed or change the transaction mode to NEFT.", false, R.string.proceed,goToRemittanceDetailsActivity(), R.string.edit_caps, null);
            return true;
        }
        return false;
    }

    /**
     * Check all fields are filled correctly.
     *
     * @return true if all input are valid.
     */
    private boolean validate() {
        // The stricter name check applies only on the new-beneficiary row; saved beneficiaries
        // pass on the field validations alone.
        return  mobileNumberEditText.validate() &&
                beneficiaryNameEditText.validate() &&
                beneficiaryAccountNumberEditText.validate() &&
                beneficiaryIfscControl.validate() &&
                (beneficiarySpinner.getSelectedItemPosition() != 0 || AppHelper.validateBeneficiaryName(beneficiaryNameEditText));
    }

    /**
     * Delegates with an empty OTP, so the payer is sent without auth.
     */
    public void initiateMoneyTransfer(byte[] mpin, String runMode) {
        initiateMoneyTransfer(mpin, runMode, "");
    }

    /**
     * Builds a money-transfer request paid from the retailer wallet. With an MPIN, the agent is
     * authenticated by its Base64 text and auth type MPIN. The payee is the selected beneficiary's
     * account, using the remitter's mobile as handle on the new-beneficiary row, or a bare MSISDN
     * payee when no beneficiary is selected.
     */
    public void initiateMoneyTransfer(byte[] mpin, String runMode, String otp) {
        if (transferModeRadioButtonGroup.getVisibility() == View.VISIBLE) {
            transferMode = transferModeRadioButtonGroup.getSelectedValue();
        }

        MoneyTransferRequest moneyTransferBatchRequest = new MoneyTransferRequest();
        MoneyTransferRequest.Request mRequest = new MoneyTransferRequest.Request();
        mRequest.setTransactingWalletType("RETAILER_WALLET");
        mRequest.setOperationMode("ASSISTED");
        mRequest.setPartnerId(partnerID);
        mRequest.setTransferMode(transferMode);
        mRequest.setClientRefNumber(clientRefNo);
        mRequest.setTransactionValueDate(transactionValueDate);

        mRequest.setTransactionAmount(txnAmountEditText.getValue());
        mRequest.setRemarks("Assisted " + txnCode);
        mRequest.setTransferType(txnTypeMetaDataValue);
        // create Assistor Details

        if (mpin != null) {
            mRequest.setAssistorDetails(new MoneyTransferRequest.Details("AGENT", Base64.encodeToString(mpin, Base64.DEFAULT), "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), "MPIN"));
        } else {
            mRequest.setAssistorDetails(new MoneyTransferRequest.Details("AGENT", null, "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
        }

        if (selectedBeneficiary != null && beneficiarySpinner.getSelectedItemPosition() == 0) {
            mRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(), selectedBeneficiary.getAccountType(), mobileNumberEditText.getValue(), ""));
        } else if (selectedBeneficiary != null) {
            String handleValue = selectedBeneficiary.getHandleValue();
            mRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(), selectedBeneficiary.getAccountType(), handleValue, ""));
        } else {
            String handleValue = mobileNumberEditText.getValue();
            mRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "", "", "MSISDN", "", handleValue, ""));
        }

        // A given OTP authenticates the payer with auth type OTP; an empty one leaves both auth
        // fields empty.
        mRequest.setPayerDetails(new MoneyTransferRequest.Details("CUSTOMER", otp, "", "MSISDN", "", mobileNumberEditText.getValue(), TextUtils.isEmpty(otp) ? "" : "OTP"));

        moneyTransferBatchRequest.setRequest(mRequest);
        // A REAL run passes NO as the cashout flag and a TRIAL run passes null. The stan is left
        // null, so performMoneyTransfer uses the field.
        performMoneyTransfer(runMode, null, "DEFAULT", moneyTransferBatchRequest, runMode.equals("REAL") ? "NO" : null);
    }

    /**
     * A C2A TRIAL that needs either registration is sent with action CHARGE; otherwise the given
     * action is kept. A null stan falls back to the field set when charges were requested. Without
     * a geo-fence result, the check is run again and this transfer is not sent.
     */
    public void performMoneyTransfer(String runMode, String stanValue, String actionType, MoneyTransferRequest moneyTransferBatchRequest, String cashout) {
        try {
            // if charges, set the action type as charge provided registration is required.
            String localActionType = actionType;
            if (runMode.equals("TRIAL")) {
                AnalyticsUtils.logEventWithOneValue(this, "Charges", txnCode);
                    boolean isRemitterRegistrationRequired = requiresRemitterRegistration();
                    boolean isBeneficiaryRegistrationRequired = requiresBeneficiaryRegistration();
                    if (txnTypeMetaDataValue.equals(C2A) && (isRemitterRegistrationRequired || isBeneficiaryRegistrationRequired)) {
                        localActionType = "CHARGE";
                    }
            }

            String localStanValue = stanValue == null ? this.stanValue : stanValue;

            if (checkGeoFenceResponse == null) {
                checkGeoFenceAPI();
            } else if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
                showProgress();
                // onEventMainThread later reads runMode from the reply's bundle to tell a TRIAL
                // apart.
                APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).moneyTransfer2(runMode, localStanValue, localActionType, moneyTransferBatchRequest, cashout);
            }
        } catch (IOException ioEx) {
            hideProgress();
        }
    }

    /**
     * The flag is raised before the call so the reply is routed to the generate-OTP parser, and
     * lowered again if the call cannot be made.
     */
    public void callRemitterRegistrationGenerateOtpAPI() {
        try {
            showProgress();
            isGeneratingOtpForRemitter = true;
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).registerRemitter2("INITIATE", "GENERATE-OTP", remittanceRequest);
        } catch (IOException ioEx) {
            hideProgress();
            isGeneratingOtpForRemitter = false;
        }
    }

    /**
     * Same flag handling as the remitter call, for the beneficiary generate-OTP reply.
     */
    public void callBeneficiaryRegistrationGenerateOtpAPI() {
        try {
            showProgress();
            isGeneratingOtpForBeneficiary = true;
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).registerBeneficiary2("INITIATE", "DEFAULT", remittanceRequest);
        } catch (IOException ioEx) {
            hideProgress();
            isGeneratingOtpForBeneficiary = false;
        }
    }

    /**
     * Builds and sends the penny-check request. The wallet type follows the bottom-sheet choice
     * when the cashout balance is non-zero or unknown. With a cashout balance of 0.00, the
     * retailer wallet is used without reading the radio buttons, which exist only after
     * showBottomSheetDialog has run.
     */
    public void callBeneficiaryPennyValidationAPI() {
        String partnerID = this.partnerID;
        try {
            ValidateBeneficiaryAccountRequest validateBeneficiaryAccountRequest = new ValidateBeneficiaryAccountRequest();
            validateBeneficiaryAccountRequest.getRequest().setPartnerId(partnerID);
                validateBeneficiaryAccountRequest.getRequest().setOperationMode("ASSISTED");

            validateBeneficiaryAccountRequest.getRequest().setAssistorDetails(new MoneyTransferRequest.Details("AGENT", null, "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
            validateBeneficiaryAccountRequest.getRequest().setRemitterDetails(new MoneyTransferRequest.Details("CUSTOMER", "", "", "MSISDN", "", mobileNumberEditText.getValue(), ""));

            if (NewWelcomeFragment.cashoutBalance != null) {
                if (!NewWelcomeFragment.cashoutBalance.equalsIgnoreCase("0.00")) {
                    if (rdCashoutWallet.isChecked()) {
                        validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                    } else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                        validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                    } else if (radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                        validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                    } else {
                        validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                    }
                } else {
                    validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                }
            } else {
                if (rdCashoutWallet.isChecked()) {
                    validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                } else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                    validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                } else if (radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                    validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                } else {
                    validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("RETAILER_WALLET");
                }
            }
            RemittanceRequest.BeneficiaryDetails beneficiaryDetails = new RemittanceRequest.BeneficiaryDetails();
            beneficiaryDetails.setAccountRoutingType("IFSC");
            beneficiaryDetails.setAccountRoutingValue(beneficiaryIfscControl.getValue());
            beneficiaryDetails.setAccountHolderName(beneficiaryNameEditText.getValue());
            beneficiaryDetails.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
            beneficiaryDetails.setHandleType("MSISDN");
            // The account details here carry the agent's stored mobile as handle, while the payee
            // details below carry the beneficiary's or the remitter's.
            beneficiaryDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
            validateBeneficiaryAccountRequest.getRequest().setAccountDetails(beneficiaryDetails);

            MoneyTransferRequest.Details payeeDetails = new MoneyTransferRequest.Details();
            if (selectedBeneficiary != null) {
                payeeDetails.setActorType("CUSTOMER");
                payeeDetails.setHandleType(selectedBeneficiary.getHandleType());
                payeeDetails.setHandleValue(selectedBeneficiary.getHandleValue());
                payeeDetails.setAccountType(selectedBeneficiary.getAccountType());
                payeeDetails.setAccountValue(selectedBeneficiary.getAccountValue());
            } else {
                payeeDetails.setActorType("CUSTOMER");
                payeeDetails.setHandleType("MSISDN");
                payeeDetails.setHandleValue(mobileNumberEditText.getValue());
            }
            validateBeneficiaryAccountRequest.getRequest().setBeneficiaryDetails(payeeDetails);

            // The attempt count carries over only when the same account and IFSC are validated
            // again; a different pair starts from 0. A new helper is created either way, and
            // parseValidateBeneficiaryAccount records the outcome on it.
            int attemptCount = 0;
            if (beneValidation != null && beneValidation.getAccountNumber().equals(beneficiaryAccountNumberEditText.getValue()) && beneValidation.getIfscCode().equals(beneficiaryIfscControl.getValue())) {
                attemptCount = beneValidation.attemptCount;
            } else {
                beneValidation = null;
            }
            beneValidation = new BeneValidationHelper(beneficiaryDetails.getAccountNumber(), beneficiaryDetails.getAccountRoutingValue(), attemptCount);
            showProgress();

            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).validateBeneficiaryAccount2(validateBeneficiaryAccountRequest);


        } catch (IOException ioEx) {
            hideProgress();
        }
    }

    /**
     * Same shape as the request built by initiateMoneyTransfer, but without MPIN, OTP or wallet
     * type; it is handed to the confirm screen.
     */
    public MoneyTransferRequest createMoneyTransferBatchRequest() {
        if (transferModeRadioButtonGroup.getVisibility() == View.VISIBLE)
            transferMode = transferModeRadioButtonGroup.getSelectedValue();

        MoneyTransferRequest moneyTransferBatchRequest = new MoneyTransferRequest();
        MoneyTransferRequest.Request mRequest = new MoneyTransferRequest.Request();

            mRequest.setOperationMode("ASSISTED");

        mRequest.setPartnerId(partnerID);
        mRequest.setTransferMode(transferMode);
        mRequest.setClientRefNumber(clientRefNo);
        mRequest.setTransactionValueDate(transactionValueDate);

        mRequest.setTransactionAmount(txnAmountEditText.getValue());
        mRequest.setRemarks("Assisted " + txnCode);
        mRequest.setTransferType(txnTypeMetaDataValue);

        // create Assistor Details
        mRequest.setAssistorDetails(new MoneyTransferRequest.Details("AGENT", null, "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));

        if (selectedBeneficiary != null && beneficiarySpinner.getSelectedItemPosition() == 0) {
            String handleValue = mobileNumberEditText.getValue();

            mRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(), selectedBeneficiary.getAccountType(), handleValue, ""));
        } else if (selectedBeneficiary != null) {
            String handleValue = selectedBeneficiary.getHandleValue();

            mRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(), selectedBeneficiary.getAccountType(), handleValue, ""));
        } else {
            String handleValue = mobileNumberEditText.getValue();
            mRequest.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER", "", "", "MSISDN", "", handleValue, ""));
        }

        mRequest.setPayerDetails(new MoneyTransferRequest.Details("CUSTOMER", "", "", "MSISDN", "", mobileNumberEditText.getValue(), ""));


        moneyTransferBatchRequest.setRequest(mRequest);

        return moneyTransferBatchRequest;
    }

    /**
     * Resend counts elapsed time and regenerates the OTP while the dialog allows retries; after
     * that, an info dialog closes the activity. Submit copies the server's account type and value
     * when present, puts the OTP on the shared actor details, and sends CONFIRM.
     */
    public void showBeneficiaryRegistrationOtpDialog(final String accountType, final String accountValue) {
        beneficiaryRegisterOtpDialog = OTPDialog.newInstance("Enter Beneficiary OTP");
        beneficiaryRegisterOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.resend_otp) {
                    beneficiaryRegisterOtpDialog.increaseElapsedTime();
                    if (beneficiaryRegisterOtpDialog.canRetry()) {
                        beneficiaryRegisterOtpDialog.dismiss();
                        callBeneficiaryRegistrationGenerateOtpAPI();
                    } else {
                        UXUtils.showDialog(FinoBaseRemittanceActivity.this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(FinoBaseRemittanceActivity.this), 0, null);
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
                            // Cleared before the call so the reply goes to
                            // parseBeneficiaryValidationOtp.
                            isGeneratingOtpForBeneficiary = false;
                            showProgress();
                            sendBeneRegDetailsToCleverTap(beneficiaryNameEditText.getValue(), beneficiaryIfscControl.getValue(), partnerID, mIfscBankName);
                            APIManager.getInstance(FinoBaseRemittanceActivity.this, AppPreferences.getInstance(getApplicationContext()).getMobile(FinoBaseRemittanceActivity.this)).registerBeneficiary2("CONFIRM", "DEFAULT", remittanceRequest);
                        } catch (IOException ioEx) {
                        }
                        beneficiaryRegisterOtpDialog.dismiss();
                    }
                }
            }
        });
        beneficiaryRegisterOtpDialog.show(getSupportFragmentManager(), "bene_otp");
    }

    private void enableInputFields(boolean enable) {
        beneficiaryNameEditText.setEnabled(enable);
        beneficiaryAccountNumberEditText.setEnabled(enable);
        beneficiaryIfscControl.setEnabled(enable);
    }

    private void clearInputFields() {
        beneficiaryAccountNumberEditText.setText("");
        beneficiaryNameEditText.setText("");
        beneficiaryIfscControl.clearInput();

    }

    private void getTransferModeLimit() {
        MasterData transferModeLimit = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode(partnerID, "LIMIT", "REMITTANCE_IMPS_LIMIT", "MIN");
        double transferModeMinLimit = 0;
        if (transferModeLimit != null) {
            String value = transferModeLimit.getValue();
            if (!TextUtils.isEmpty(value))
                transferModeMinLimit = Double.parseDouble(value);
        }

    }

    /**
     * Raises checkWithBankClicked, then asks for confirmation only when all fields pass and the
     * account number is 5 to 20 digits. For example, 12345A is rejected with the alphanumeric
     * message. The fee in the message comes from amountMetadata, or 3.00 without it.
     */
    private void checkWithBankImageClick() {
        checkWithBankClicked = true;
        PatternBasedValidator numberOnlyValidator = new PatternBasedValidator("Beneficiary validation is not available for alphanumeric account numbers.", "[0-9]{5,20}");
        if (mobileNumberEditText.validate() && beneficiaryNameEditText.validate() && beneficiaryAccountNumberEditText.validate() && beneficiaryAccountNumberEditText.validate(numberOnlyValidator) && beneficiaryIfscControl.validate()) {
            beneDialog(getString(R.string.beneficiary_validation_request_msg,amountMetadata!=null?amountMetadata.getValue():"3.00"), R.string.beneficiary_validation);
        }
    }

    @Override
    public void retry(boolean isPositive, String mpin) {
    }

    public void resubmit(String stanValue) {
    }

    /**
     * On proceed, a remitter whose status is NOTREGISTERED or NOTPRESENT is sent to the name
     * dialog first, and saveRemitterAndInitiateBeneProcess resumes the check afterwards.
     */
    private void beneDialog(String msg, int titleId) {
        UXUtils.showDialog(this, getString(titleId), msg, false, R.string.proceed,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checkWithBankClicked && dravivoRemitterStatus != null && (dravivoRemitterStatus.equalsIgnoreCase("NOTREGISTERED") || dravivoRemitterStatus.equalsIgnoreCase("NOTPRESENT"))) {
                            showRemitterRegistrationDialog();
                        } else {
                            ModelsUtils.hideKeyboard(pennyCheckImageView);
                            AnalyticsUtils.logEventWithOneValue(FinoBaseRemittanceActivity.this, "Penny Validation", txnCode);

                            // For the C2A remittance code with a saved beneficiary, the registered
                            // case, or a missing or failed geo-fence, takes the inner path. There,
                            // an unverified entry inside the territory is penny-checked, a
                            // verified one inside it goes to the REAL flow, and otherwise nothing
                            // happens. An unregistered saved entry that passes the geo-fence falls
                            // through to the penny check, as does the new-beneficiary row.
                            if (txnCode.equalsIgnoreCase("FINO_REMITTANCE_C2A")) {
                                int beneficiaryItemPosition = beneficiarySpinner.getSelectedItemPosition();
                                if (beneficiaryItemPosition != 0) {

                                    // The adapter list index is the spinner position minus one,
                                    // because row 0 is the new-beneficiary entry.
                                    List<BeneficiaryEntity> selectedBeneficiary = beneficiaryListAdapter.getBeneficiaries();

                                    if (selectedBeneficiary.get(beneficiaryItemPosition - 1).isRegistered() != 0 || checkGeoFenceResponse == null || !AppFunctions.instance.notifyIfOutsideTerritory(getApplicationContext(), checkGeoFenceResponse.getDoGeoFencing())) {
                                        if (selectedBeneficiary.get(beneficiaryItemPosition - 1).isVerified() == 0 && checkGeoFenceResponse != null && AppFunctions.instance.notifyIfOutsideTerritory(getApplicationContext(), checkGeoFenceResponse.getDoGeoFencing())) {
                                            callBeneficiaryPennyValidationAPI();
                                            return;
                                        }
                                        if (checkGeoFenceResponse != null && AppFunctions.instance.notifyIfOutsideTerritory(getApplicationContext(), checkGeoFenceResponse.getDoGeoFencing()))
                                            startTransaction("REAL");
                                        return;
                                    }
                                }
                                callBeneficiaryPennyValidationAPI();
                            } else if (checkGeoFenceResponse != null && AppFunctions.instance.notifyIfOutsideTerritory(getApplicationContext(), checkGeoFenceResponse.getDoGeoFencing())) {
                                // Other transaction codes penny-check only after the geo-fence
                                // result passes.
                                callBeneficiaryPennyValidationAPI();
                            }
                        }
                    }
                }, android.R.string.cancel, null);
    }

    /**
     * Register mode: amount, charges and mode are hidden and the main submit is disabled, leaving
     * the register button.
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
     * Pay mode for a registered beneficiary; the reverse of showRegisterBeneficiaryButton.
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
     * callBeneficiaryPennyValidationAPI sets beneValidation before this reply can arrive. Success
     * marks the pair validated, records it in the map and hides the penny icon. The name check is
     * exact and case-sensitive, so names that differ only in letter case still show the confirm
     * checkbox.
     */
    private void parseValidateBeneficiaryAccount(ApiResponseEvent event) {
        // check response status and then open a dailog from beneficiary validate response's response status message.
        hideProgress();
        Pair<Integer, String> result = checkResponseStatus(event);

        if (result.first == 0) {
            beneValidation.validated = true;
            isBeneValidated = true;
            isBeneValidatedwithbank = true;
            ValidateBeneficiaryResponse response = new Gson().fromJson(event.getResponseJson(), ValidateBeneficiaryResponse.class);
            final String enterBeneName = beneficiaryNameEditText.getText().toString();
            final String newBeneName = response.getBeneficiaryName();
            final boolean isNameMismatch = !enterBeneName.equals(newBeneName);
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                addTextChangeListener();
            }

            addToValidatedBeneficiariesMap(true);

            sendBeneDetailsToCleverTap(enterBeneName, beneficiaryIfscControl.getValue(), "Success", partnerID, mIfscBankName);

            boolean isBeneNamePresent = !TextUtils.isEmpty(response.getBeneficiaryName());
            pennyCheckImageView.setVisibility(View.INVISIBLE);
            findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            final View view = inflater.inflate(R.layout.dialog_bene_validation, null, false);
            TextView text = (TextView) view.findViewById(R.id.text);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            text.setText(response.getResponseStatus().getMessage());
            if (isNameMismatch) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // When the bank returns no name there is nothing to accept, so the checkbox stays
            // hidden even on a mismatch.
            if (!isBeneNamePresent) {
                checkBox.setVisibility(View.GONE);
            }
            final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);


            // With the checkbox visible the button reads Proceed and runs the listener below;
            // otherwise it reads OK and only dismisses.
            alertDialogBuilder
                    .setCancelable(false)
                    .setView(view)
                    .setTitle(R.string.beneficiary_validation)
                    .setPositiveButton(checkBox.getVisibility() == View.VISIBLE ? "Proceed" : "OK", checkBox.getVisibility() == View.VISIBLE ? new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (checkBox.isChecked()) {
                                // Accepting the bank's name copies it into the form. A saved
                                // beneficiary is also rewritten in Realm as verified with that
                                // name, the spinner list is reloaded, and the server is asked to
                                // update the name.
                                beneficiaryNameEditText.setText(newBeneName);
                                // store the name returned by the bank for a saved beneficiary
                                if (selectedBeneficiary != null) {
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.beginTransaction();
                                    selectedBeneficiary.setAccountHolderName(newBeneName);
                                    selectedBeneficiary.setIsVerified(1);
                                    realm.copyToRealm(selectedBeneficiary);
                                    realm.commitTransaction();
                                    realm.close();
                                    List<BeneficiaryEntity> beneficiaryEntityListtemp = BeneficiaryEntityDao.getBeneficaryForARemitter(mobileNumberEditText.getValue());
                                    beneficiaryListAdapter.setBeneficiaries(beneficiaryEntityListtemp);
                                }
                                if (isNameMismatch) {
                                    updateBeneficiary(enterBeneName, newBeneName, beneficiaryAccountNumberEditText.getText().toString(), beneficiaryIfscControl.getValue());
                                }

                            } else {
                                alertDialogBuilder.setCancelable(true);
                            }

                        }
                    } : UXUtils.getDismissDialogOnClickListener())
                    .create()

                    .show();
        } else {
            // Code 220259 also marks the helper as needing a retry. Both failure paths store false
            // in the map for this account and IFSC.
            if (result.first == 220259) {
                beneValidation.validated = false;
                isBeneValidated = false;
                isBeneValidatedwithbank = false;
                beneValidation.setRetryRequired(true);
                addToValidatedBeneficiariesMap(false);
                sendBeneDetailsToCleverTap(beneficiaryNameEditText.getText().toString(), beneficiaryIfscControl.getValue(), "Failure", partnerID, mIfscBankName);
                UXUtils.showDialog(this, getString(R.string.beneficiary_validation), result.second, false, android.R.string.ok, null, -1, null);
            } else {
                sendBeneDetailsToCleverTap(beneficiaryNameEditText.getText().toString(), beneficiaryIfscControl.getValue(), "Failure", partnerID, mIfscBankName);
                addToValidatedBeneficiariesMap(false);
                beneValidation.validated = false;
                isBeneValidated = false;
                isBeneValidatedwithbank = false;
                UXUtils.showDialog(this, getString(R.string.beneficiary_validation), result.second, false, android.R.string.ok, null, -1, null);
            }
        }
    }

    /**
     * Needs selectedBeneficiary to be set; setBeneficiaryEntity shows the delete icon only for a
     * registered saved entry. The checkbox appears when the entry is eligible for deletion.
     * Checked sends DELETE and unchecked sends DEREGISTER, both starting with OTP generation.
     */
    private void confirmUserToDeleteBeneficiary() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        final View view = inflater.inflate(R.layout.dialog_delete_beneficiary, null, false);

        TextView tvAc = (TextView) view.findViewById(R.id.textViewAcHolderName);
        TextView textViewAcNumber = (TextView) view.findViewById(R.id.textViewAcNumber);
        TextView textViewBankName = (TextView) view.findViewById(R.id.textViewBankName);
        Button actionButton = (Button) view.findViewById(R.id.dismiss);
        Button deleteButton = (Button) view.findViewById(R.id.delete);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);

        tvAc.setText(selectedBeneficiary.getAccountHolderName());
        textViewAcNumber.setText(selectedBeneficiary.getAccountNumber());
        textViewBankName.setText(selectedBeneficiary.getBankName());

        if (selectedBeneficiary.isEligibleForDelete())
            checkBox.setVisibility(View.VISIBLE);
        else
            checkBox.setVisibility(View.GONE);
        final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        final android.app.AlertDialog alertDialog = alertDialogBuilder
                .setCancelable(false)
                .setView(view)
                .create();
        alertDialog.show();

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateOrDeleteBeneRequest deleteBeneficiaryRequest = getDeleteBeneficiaryRequest();
                deleteBeneficiary(deleteBeneficiaryRequest, true, checkBox.isChecked());
                alertDialog.dismiss();
            }
        });

        // The local actionButton is the dialog's dismiss button; it hides the progress shown when
        // the delete icon was tapped.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideProgress();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Also serves as the base request for updateBeneficiary. Spaces are stripped from the remitter
     * number, so 12345 67890 becomes 1234567890. The value passed as handleType is a mobile
     * number: the remitter's on row 0, and the saved beneficiary's handle otherwise.
     */
    private UpdateOrDeleteBeneRequest getDeleteBeneficiaryRequest() {

        UpdateOrDeleteBeneRequest deleteBeneficiaryRequest = new UpdateOrDeleteBeneRequest();
        deleteBeneficiaryRequest.setRequestData(partnerID, "ASSISTED", txnTypeMetaDataValue);
        deleteBeneficiaryRequest.setAssistorDetailsInRequest(AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()));
        deleteBeneficiaryRequest.setRemitterDetailsInRequest(mobileNumberEditText.getText().toString().replace(" ", ""));

        if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            String handleType = mobileNumberEditText.getValue();
            String accountType = selectedBeneficiary != null ? selectedBeneficiary.getAccountType() : "BANK_ACCOUNT";
            String accountValue = selectedBeneficiary != null ? selectedBeneficiary.getAccountValue() : beneficiaryAccountNumberEditText.getValue();
            deleteBeneficiaryRequest.setBeneDetailsInRequest(handleType, accountType, accountValue);
        } else {
            String handleType = selectedBeneficiary.getHandleValue();
            String accountType = selectedBeneficiary != null ? selectedBeneficiary.getAccountType() : "BANK_ACCOUNT";
            String accountValue = selectedBeneficiary != null ? selectedBeneficiary.getAccountValue() : beneficiaryAccountNumberEditText.getValue();
            deleteBeneficiaryRequest.setBeneDetailsInRequest(handleType, accountType, accountValue);
        }

        return deleteBeneficiaryRequest;
    }

    /**
     * Maps the two flags to codes: isDelete picks DELETE or DEREGISTER, and isGenerateOtp picks
     * GENERATE-OTP or VALIDATE-OTP.
     */
    private void deleteBeneficiary(UpdateOrDeleteBeneRequest deleteBeneficiaryRequest, boolean isGenerateOtp, boolean isDelete) {
        deleteBeneficiary(deleteBeneficiaryRequest, isDelete ? "DELETE" : "DEREGISTER", isGenerateOtp ? "GENERATE-OTP" : "VALIDATE-OTP");
    }

    private void deleteBeneficiary(UpdateOrDeleteBeneRequest deleteBeneficiaryRequest, String functionCode, String functionSubCode) {
        showProgress();
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext())).deleteBeneficiary2(deleteBeneficiaryRequest, functionCode, functionSubCode);
        } catch (IOException ioEx) {
            Log.d(ioEx.getMessage());
        }
    }

    /**
     * Resend regenerates using the request taken from the generate reply. Submit builds a fresh
     * request from the form, adds the 6-digit OTP to its actor, and validates it. The function
     * code chosen at the start is kept throughout, so a DEREGISTER stays a DEREGISTER.
     */
    private void showOTPDialogForDeleteBene(final UpdateOrDeleteBeneRequest deleteBeneRequest, final String functionCode, String functionSubCode) {
        View.OnClickListener otpClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.resend_otp) {
                    deleteBeneficiary(deleteBeneRequest, functionCode, "GENERATE-OTP");
                    deleteBeneOtpDialog.dismiss();
                } else if (id == R.id.submit_otp && deleteBeneOtpDialog.validate()) {
                    UpdateOrDeleteBeneRequest deleteBeneficiaryRequest = getDeleteBeneficiaryRequest();
                    deleteBeneficiaryRequest.getRequest().getActorDetails().setAuthType("OTP").setAuthValue(deleteBeneOtpDialog.getEnteredOTP());
                    deleteBeneficiary(deleteBeneficiaryRequest, functionCode, "VALIDATE-OTP");
                    deleteBeneOtpDialog.dismiss();
                }
            }
        };
        deleteBeneOtpDialog = OTPDialog.newInstance("Enter Customer OTP", 6);
        deleteBeneOtpDialog.setOnclickListener(otpClickListener);
        deleteBeneOtpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * A SUCCESS status opens the OTP dialog with the function code from the event bundle and the
     * request parsed back from the event's request JSON.
     */
    private void handleDeleteBeneficiaryGenearateOTPResponse(ApiResponseEvent event, String functionSubCode) {
        GenericResponse response = new Gson().fromJson(event.getResponseJson(), GenericResponse.class);
        if (response.getResponseStatus() != null) {
            ResponseStatus responseStatus = response.getResponseStatus();
            if (response.getResponseStatus().getStatus().equals("SUCCESS")) {
                String functionCode = event.getBundle().getString("functioncode");
                showOTPDialogForDeleteBene(new Gson().fromJson(event.getRequestJson(), UpdateOrDeleteBeneRequest.class), functionCode, functionSubCode);
            } else {
                UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
                // The server message is compared to the session-expired string ignoring case; a
                // match sends the user to login.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
            }
        } else {
            UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
        }
    }

    /**
     * After a successful delete or deregister, the remitter details are fetched again with
     * forceRefresh, which rebuilds the spinner.
     */
    private void handleDeleteBeneficiaryValidateOTPResponse(ApiResponseEvent event) {
        GenericResponse response = new Gson().fromJson(event.getResponseJson(), GenericResponse.class);
        if (response.getResponseStatus() != null) {
            ResponseStatus responseStatus = response.getResponseStatus();
            UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
            if (response.getResponseStatus().getStatus().equals("SUCCESS")) {
                getRemitterDetails(true);
            }
        } else {
            UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
        }
    }

    private void handleUpdateBeneficiaryResponse(ApiResponseEvent event) {
        GenericResponse response = new Gson().fromJson(event.getResponseJson(), GenericResponse.class);
        if (response.getResponseStatus() != null) {
            ResponseStatus responseStatus = response.getResponseStatus();
            UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
        } else {
            UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
        }
    }

    /**
     * Status 1 is success here. The first matching entry supplies the bank name and IMPS flag:
     * IMPS banks preselect IMPS and let the operator switch, while others are locked to NEFT.
     * Statuses 2 and 3 clear the IFSC field, and the watcher then sends no new lookup because the
     * length is no longer 11.
     */
    private void handleIFSCResponse(ApiResponseEvent event) {
        int statusCode = event.getStatusCode();
        if (statusCode == 1) {
            IFSCSearchResponse response = new Gson().fromJson(event.getResponseJson(), IFSCSearchResponse.class);
            if (response != null) {
                if (ModelsUtils.isNotEmpty(response.getIfscMasterList())) {
                    IFSCSearchResponse.IfscMasterList ifscMaster = response.getIfscMasterList().get(0);
                    mIfscBankName = ifscMaster.getBankName();
                    isIMPSEnabled = ifscMaster.isIMPSEnabled();
                    if (isIMPSEnabled) {
                        transferModeRadioButtonGroup.setSelectedItem("IMPS");
                        transferModeRadioButtonGroup.setEnabled(true);
                    } else {
                        transferModeRadioButtonGroup.setSelectedItem("NEFT");
                        transferModeRadioButtonGroup.setEnabled(false);
                    }
                    UXUtils.showMessage(this, "Ifsc code validated successfully");
                } else {
                    UXUtils.showMessage(this, getString(R.string.no_valid_ifsc_code_found));
                }
            }
        } else if (statusCode == 2) {
            beneficiaryIfscControl.getAutoCompleteTextView().setText("");
            ResponseStatus responseStatus = new Gson().fromJson(event.getResponseJson(), IFSCSearchResponse.class).getResponseStatus();
            UXUtils.showMessage(this, responseStatus.getMessage());
            if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                goBackToLoginSceen();
            }
        } else if (statusCode == 3) {
            beneficiaryIfscControl.getAutoCompleteTextView().setText("");
            UXUtils.showMessage(this, event.getErrorMessage());
        }
    }

    /**
     * Starts from the delete request for the same remitter and beneficiary, then adds the old and
     * new names with account and IFSC; handleUpdateBeneficiaryResponse shows the reply.
     */
    private void updateBeneficiary(String oldBeneName, String newBeneName, String beneNumber, String beneIFSC) {
        UpdateOrDeleteBeneRequest updateBeneficiaryRequest = getDeleteBeneficiaryRequest();
        updateBeneficiaryRequest.setAccountDetailsInRequest(oldBeneName, newBeneName, beneNumber, beneIFSC);
        showProgress();
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext())).updateBeneficiary2(updateBeneficiaryRequest);
        } catch (IOException ioEx) {
            Log.d(ioEx.getMessage());
        }
    }

    /**
     * Get Limit for Remitter during creation of request object.
     *
     * @param forceRefresh refresh the details from server instead from local database.
     */
    public void getRemitterDetails(boolean forceRefresh) {
        // Nothing happens while the mobile field is invalid. A changed number drops the remitter
        // details kept in the request, so registration data for the previous number is not reused.
        if (mobileNumberEditText.validate()) {
            if (!mobileNumberEditText.getValue().equals(mobileNumber)) {
                remittanceRequest.getRequest().setRemitterDetails(null);
            }
            setMobileNumber(mobileNumberEditText.getValue());
            initRequest();
            // The cache is shown only when not forcing a refresh, and only if a stored remitter
            // (id not 0), its beneficiaries and its status all exist. The network fetch runs
            // either way, and its reply replaces the list.
            RemitterEntity remitter = RemitterEntityDao.getRemitter(mobileNumberEditText.getValue());
            List<BeneficiaryEntity> beneficiaryList = BeneficiaryEntityDao.getBeneficaryForARemitter(mobileNumberEditText.getValue());
            RemitterStatusEntity remitterStatus = RemitterStatusEntityDao.getRemitterStatus(mobileNumberEditText.getValue(), txnTypeMetaDataValue, partnerID);
            // Load existing data only if forceRefresh is not requested
            if (!forceRefresh && (remitter.getId() != 0) && ModelsUtils.isNotEmpty(beneficiaryList) && remitterStatus != null) {
                setRemitter(remitter);
                setRemitterStatus(remitterStatus);
                loadBeneficiaryDropdown(beneficiaryList);
            }

            try {
                showProgress();
                isGettingRemitterDetails = true;
                // The refresh icon and label are hidden while the call runs, and shown again by
                // the reply or when sending fails.
                refreshBeneListImageView.setVisibility(View.INVISIBLE);
                findViewById(R.id.bene_spinner_label).setVisibility(View.INVISIBLE);
                APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchRemitterDetails(remittanceRequest);
            } catch (IOException ioEx) {
                isGettingRemitterDetails = false;
                refreshBeneListImageView.setVisibility(View.VISIBLE);
                findViewById(R.id.bene_spinner_label).setVisibility(View.VISIBLE);
                hideProgress();
            }
        }
    }

    /**
     * Asks only for the customer's name: the DOB and gender views are hidden and a fixed DOB
     * string is sent. Fields are prefilled from remitter details already in the request, then from
     * the cached remitter when present.
     */
    public void showRemitterRegistrationDialog() {
        {
            remitterRegistrationDialog = new Dialog(FinoBaseRemittanceActivity.this);
            remitterRegistrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            remitterRegistrationDialog.setContentView(R.layout.dialog_remitter_registration);
            nameEditText = (EditText) remitterRegistrationDialog.findViewById(R.id.nameEdittext);
            nameEditText.setMaxLength(49);
            final DatePickerView dob_edittext = (DatePickerView) remitterRegistrationDialog.findViewById(R.id.dob);
            RadioButtonGroup gender = (RadioButtonGroup) remitterRegistrationDialog.findViewById(R.id.genderRadioButtonGroup);
            final TextView textView = (TextView) remitterRegistrationDialog.findViewById(R.id.dialog_title);

            textView.setText("enter customer name");
            final ProgressBar progressBar = (ProgressBar) remitterRegistrationDialog.findViewById(R.id.progress_bar);
            gender.setVisibility(View.GONE);
            dob_edittext.setVisibility(View.GONE);
            final Button button_submit = (Button) remitterRegistrationDialog.findViewById(R.id.submit);
            final Button button_cancel = (Button) remitterRegistrationDialog.findViewById(R.id.cancel);

            RemittanceRequest.RemitterDetails remitterDetails = remittanceRequest.getRequest().getRemitterDetails();
            if (remitterDetails != null) {
                {
                    // The name stays locked when the last lookup said it is not editable, unless
                    // no name is known yet.
                    if (getRemitterDetailsResponse != null && nameEditable.equals("False")) {
                        nameEditText.setEnabled(false);
                    }
                    if (TextUtils.isEmpty(remitterDetails.getName())) {
                        nameEditText.setEnabled(true);
                    } else {
                        nameEditText.setText(remitterDetails.getName());
                    }

                    try {
                        if (TextUtils.isEmpty(remitterDetails.getDob())) {
                            dob_edittext.setEnabled(true);
                        } else {
                            // The DOB is kept as a string of epoch milliseconds; a value that does
                            // not parse is ignored and the picker keeps its default.
                            dob_edittext.setDate(new Date(Long.parseLong(remitterDetails.getDob())));
                        }
                    } catch (NumberFormatException nf) {

                    }
                }
                if (TextUtils.isEmpty(remitterDetails.getGender())) {
                    dob_edittext.setEnabled(true);
                } else {
                    gender.setSelectedItem("FEMALE");
                }

            }
            if (remitter != null) {
                nameEditText.setText(remitter.getName());

                try {
                    dob_edittext.setDate(new Date(Long.parseLong("1003602600000")));
                } catch (NumberFormatException nf) {

                }
                gender.setSelectedItem("FEMALE");
            }


            remitterRegistrationDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel is ignored while the progress bar shows, so an in-flight registration
                    // cannot be dismissed.
                    if (progressBar.getVisibility() == View.GONE)
                        remitterRegistrationDialog.dismiss();
                }
            });

            remitterRegistrationDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches end the same way: the buttons give way to the progress bar and
                    // registration starts. A name that fails validateCustomerName stops it.
                    if (nameEditText.validate()) {
                        if (dravivoRemitterStatus != null && nameEditable != null && nameEditable.equals("False")) {
                            if (AppHelper.validateCustomerName(nameEditText)) {

                                button_cancel.setVisibility(View.GONE);
                                button_submit.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                                performRemitterRegistration(nameEditText.getValue(), "1003602600000");
                            }
                        } else if (AppHelper.validateCustomerName(nameEditText)) {
                            button_cancel.setVisibility(View.GONE);
                            button_submit.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            performRemitterRegistration(nameEditText.getValue(), "1003602600000");
                        }
                    }
                }
            });

            remitterRegistrationDialog.show();
            nameEditText.requestFocus();
        }
    }


    /**
     * Mirrors the beneficiary OTP dialog. Resend regenerates the remitter OTP while retries
     * remain. Submit sets the OTP on the shared actor, clears isGeneratingOtpForRemitter so the
     * reply is handled as a confirmation, and sends CONFIRM with VALIDATE-OTP.
     */
    public void showRemitterRegistrationOtpDialog() {
        remitterRegistrationOtpDialog = OTPDialog.newInstance("Enter Remitter OTP");
        remitterRegistrationOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.resend_otp) {
                        remitterRegistrationOtpDialog.increaseElapsedTime();
                        if (remitterRegistrationOtpDialog.canRetry()) {
                            remitterRegistrationOtpDialog.dismiss();
                            callRemitterRegistrationGenerateOtpAPI();
                        } else {
                            UXUtils.showDialog(FinoBaseRemittanceActivity.this, null, getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(FinoBaseRemittanceActivity.this), 0, null);
                        }
                } else if (id == R.id.submit_otp) {
                        if (remitterRegistrationOtpDialog.validate()) {
                            try {
                                RemittanceRequest.Request request = remittanceRequest.getRequest();
                                BasicActorAssistorDetails actorDetails = request.getActorDetails();
                                actorDetails.setAuthType("OTP");
                                actorDetails.setAuthValue(remitterRegistrationOtpDialog.getEnteredOTP());
                                isGeneratingOtpForRemitter = false;
                                APIManager.getInstance(FinoBaseRemittanceActivity.this, AppPreferences.getInstance(getApplicationContext()).getMobile(FinoBaseRemittanceActivity.this)).registerRemitter2("CONFIRM", "VALIDATE-OTP", remittanceRequest);
                            } catch (IOException ioEx) {
                            }
                            remitterRegistrationOtpDialog.dismiss();
                        }
                }
            }
        });
        remitterRegistrationOtpDialog.show(getSupportFragmentManager(), "remitter_otp");
    }

    /**
     * Shown when the lookup reports an unverified remitter. Cancel clears the form back to mobile
     * entry, and resend repeats the lookup. Submit registers the remitter with the name, DOB and
     * gender from the lookup (gender uppercased) plus the entered OTP.
     */
    public void showBenificaryForUnverifiedStatus(final String name, final String dob, final String gender) {
        remitterDialog = RemitterDialog.newInstance("Enter Remitter OTP");

        remitterDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.cancel) {
                        mobileNumberEditText.setText("");
                        beneficiaryNameEditText.setText("");
                        beneficiaryAccountNumberEditText.setText("");
                        beneficiaryIfscControl.setIfscCode("");
                        mobileNumberEditText.requestFocus();
                        remitterDialog.dismiss();
                } else if (id == R.id.resend_otp) {
                        remitterDialog.increaseElapsedTime();
                        if (remitterDialog.canRetry()) {
                            remitterDialog.dismiss();
                            getRemitterDetails(false);
                        } else {
                            UXUtils.showDialog(FinoBaseRemittanceActivity.this, null, getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(FinoBaseRemittanceActivity.this), 0, null);
                        }
                } else if (id == R.id.submit_otp) {
                        if (remitterDialog.validate()) {
                            try {
                                showProgress();
                                RemittanceRequest.Request request = remittanceRequest.getRequest();
                                request.setOperationMode("ASSISTED");
                                RemittanceRequest.RemitterDetails remitterDetails = new RemittanceRequest.RemitterDetails();
                                remitterDetails.setName(name);
                                remitterDetails.setDob(dob);
                                remitterDetails.setGender(gender != null ? gender.toUpperCase() : null);
                                request.setRemitterDetails(remitterDetails);

                                BasicActorAssistorDetails actorDetails = request.getActorDetails();
                                actorDetails.setAuthType("OTP");
                                request.setOperationMode("ASSISTED");
                                actorDetails.setAuthValue(remitterDialog.getEnteredOTP());

                                isGeneratingOtpForRemitter = false;
                                APIManager.getInstance(FinoBaseRemittanceActivity.this, AppPreferences.getInstance(getApplicationContext()).getMobile(FinoBaseRemittanceActivity.this)).registerRemitter2("CONFIRM", "VALIDATE-OTP", remittanceRequest);
                            } catch (IOException ioEx) {
                            }
                            remitterDialog.dismiss();
                        }
                }
            }
        });

        remitterDialog.show(getSupportFragmentManager(), "remitter_otp_verfy");
    }

    /**
     * Routes every API reply by the suffix of its API name. Registration replies share one name
     * for both steps, so the isGeneratingOtp flags pick the parser. On the remitter confirm path
     * the progress is not hidden here, because success moves straight into the next request.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String apiName = event.getApiName();
        if (apiName != null) {
            if (apiName.endsWith("getRemitterDetails")) {
                hideProgress();
                parseGetRemitterDetailsResponse(event);
            } else if (apiName.endsWith("searchIFSCCode")) {
                hideProgress();
                handleIFSCResponse(event);
            } else if (apiName.endsWith("registerRemitter")) {
                if (isGeneratingOtpForRemitter) {
                    hideProgress();
                    parseRemitterRegisterGenerateOtpResponse(event);
                } else {
                    parseRemitterRegisterValidationOtp(event);
                }
            } else if (apiName.endsWith("registerBeneficiary")) {
                if (isGeneratingOtpForBeneficiary) {
                    parseBeneficiaryGenerateOtpResponse(event);
                } else {
                    parseBeneficiaryValidationOtp(event);
                }
            } else if (apiName.endsWith("validateBeneficiaryAccount")) {
                hideProgress();
                parseValidateBeneficiaryAccount(event);
            } else if (apiName.endsWith("moneyTransferBatch")) {
                hideProgress();
                // A W2A OTP reply takes precedence. Otherwise only a TRIAL started from the
                // charges icon is shown, and the charges flag is cleared so a later reply is not
                // shown as charges.
                if (isGeneratingOtpForW2A) {
                    parseW2AOTPGenResponse(event);
                } else if (isChargesClicked && event.getBundle().getString("runMode").equals("TRIAL")) {
                    isChargesClicked = false;
                    showCharges(event);
                }
            } else if (apiName.endsWith("deleteBeneficiary")) {
                hideProgress();
                // The function sub code in the bundle tells an OTP-generation reply apart from a
                // validation reply.
                String functionSubCode = event.getBundle().getString("functionsubcode");
                if (functionSubCode.equals("GENERATE-OTP")) {
                    handleDeleteBeneficiaryGenearateOTPResponse(event, functionSubCode);
                } else {
                    handleDeleteBeneficiaryValidateOTPResponse(event);
                }
            } else if (apiName.endsWith("updateBeneficiary")) {
                hideProgress();
                handleUpdateBeneficiaryResponse(event);
            }
        }
        // Removing the sticky event keeps it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Checks whether beneficiary with specified account number and IFSC code is already validated on the UI.
     *
     * @return true if beneficiary is already validated.
     */
    private boolean isBeneAlreadyValidated() {
        // Uses the same account + "-" + IFSC key as addToValidatedBeneficiariesMap; a missing key
        // counts as not validated.
        String key = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
        return validatedBeneficiariesMap.containsKey(key) ? validatedBeneficiariesMap.get(key) : false;
    }

    /**
     * Adds beneficiary account number and IFSC value to validated mapping list.
     *
     * @param status true if beneficiary is succesfully verified.
     */
    private void addToValidatedBeneficiariesMap(boolean status) {
        // Overwrites any earlier result, so a later failed check replaces a success for the same
        // pair.
        String key = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
        validatedBeneficiariesMap.put(key, status);
    }

    /**
     * Check the enabled or visibility of delete beneficiary image for eligible beneficiaries.
     *
     * @param visibility View.VISIBLE or View.INVISIBLE
     */
    private void setVisibilityForDeleteBene(int visibility) {
        // The master-data switch can only restrict. YES lets the requested visibility through, any
        // other value keeps the icon hidden, and no row at all lets the request through.
        if (masterDataDeleteBene != null) {
            if (masterDataDeleteBene.getValue().equals("YES")) {
                deleteBeneficiaryImageView.setVisibility(visibility);
                findViewById(R.id.deleteBeneHelpText).setVisibility(visibility);
            } else {
                deleteBeneficiaryImageView.setVisibility(View.INVISIBLE);
                findViewById(R.id.deleteBeneHelpText).setVisibility(View.INVISIBLE);
            }
        } else {
            deleteBeneficiaryImageView.setVisibility(visibility);
            findViewById(R.id.deleteBeneHelpText).setVisibility(visibility);
        }
    }

    /**
     * set beneficiary position after registration.
     */
    private void setBeneficiaryDropdownPosition(List<BeneficiaryEntity> beneficiaryList) {
        // Clears the registration flag first so only one reload selects the new entry. The match
        // is on name, account number and IFSC, ignoring case, against the details just registered;
        // list index i maps to spinner row i + 1. No match leaves the selection unchanged.
        isBeneficiaryRegistered = false;
        int spinnerPosition = 0;
        RemittanceRequest.BeneficiaryDetails beneficiaryDetails = remittanceRequest.getRequest().getBeneficiaryDetails();

        for (int position = 0; position < beneficiaryList.size(); position++) {

            BeneficiaryEntity beneficiary = beneficiaryList.get(position);
            if (beneficiary.getAccountHolderName().equalsIgnoreCase(beneficiaryDetails.getAccountHolderName())
                    && beneficiary.getAccountNumber().equalsIgnoreCase(beneficiaryDetails.getAccountNumber())
                    && beneficiary.getAccountRoutingValue().equalsIgnoreCase(beneficiaryDetails.getAccountRoutingValue())) {
                spinnerPosition = position + 1;
                // Re-selecting the row that is already selected fires no callback, so the entity
                // is loaded directly.
                if (lastAdapterPosition == spinnerPosition)
                    setBeneficiaryEntity(spinnerPosition);
                beneficiarySpinner.setSelection(spinnerPosition, true);
                break;
            }

        }
    }

    //On selected beneficiary change
    private void setBeneficiaryEntity(int position) {
        // Loads a saved beneficiary into the locked form, with its nickname in the name field. The
        // transfer mode, penny-check icon and register or pay state are then set from its stored
        // data.
        entity = (BeneficiaryEntity) beneficiarySpinner.getAdapter().getItem(position);
        if (entity != null) {
            selectedBeneficiary = entity;
            selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.getBeneficiaryStatus(selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);
            beneficiaryAccountNumberEditText.setText(entity.getAccountNumber());
            beneficiaryIfscControl.setIfscCode(entity.getAccountRoutingValue());
            beneficiaryNameEditText.setText(entity.getBeneNickName());
            enableInputFields(false);
            mIfscBankName = entity.getBankName();
            // allowed transfer networks of this beneficiary
            List<BeneficiaryAllowedNetworkEntity> beneficiaryAllowedNetworkEntityList = BeneficiaryAllowedNetworkEntityDao.getAllowedNetworks(entity.getId());
            // One allowed network fixes the mode. With several, IMPS is chosen and switching is
            // allowed when present; for example, NEFT then IMPS disables on the first pass and
            // enables on the second. With none, the loop does not run and the group keeps its
            // previous state.
            if (beneficiaryAllowedNetworkEntityList.size() == 1) {
                transferMode = beneficiaryAllowedNetworkEntityList.get(0).getNetwork().toUpperCase();
                transferModeRadioButtonGroup.setEnabled(false);
                transferModeRadioButtonGroup.setSelectedItem(transferMode);
            } else {
                for (int j = 0; j < beneficiaryAllowedNetworkEntityList.size(); j++) {

                    if ("IMPS".equalsIgnoreCase(beneficiaryAllowedNetworkEntityList.get(j).getNetwork())) {
                        transferModeRadioButtonGroup.setEnabled(true);
                        transferMode = beneficiaryAllowedNetworkEntityList.get(j).getNetwork().toUpperCase();
                        transferModeRadioButtonGroup.setSelectedItem(transferMode);
                        break;
                    }
                    transferModeRadioButtonGroup.setEnabled(false);
                }
            }

            //if isVerified = 1(penny check sucessfull) then icon is off and fuctionality
            if (selectedBeneficiary.isVerified() == 1) {
                isBeneValidated = true;
                pennyCheckImageView.setVisibility(View.INVISIBLE);
                findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);

            } else {
                isBeneValidated = false;
                pennyCheckImageView.setVisibility(View.VISIBLE);
                findViewById(R.id.pennyCheckHelpText).setVisibility(View.VISIBLE);

            }

            // Registered entries get pay mode and the delete icon; unregistered ones go back to
            // register mode.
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
     * Reads the entry screen's extras. The limit list may be absent, which isValidAmount handles.
     */
    private void setBundleData(Intent intent) {
        enterMobileNumber = intent.getStringExtra("MOBILE_NUMBER");
        limitText = intent.getStringExtra("LIMIT_TEXT_VIEW");
        maxAllowedLimit = (List<Double>) intent.getSerializableExtra("MAX_AMOUNT_LIMIT_LIST");
        queuedBanksNameArrayList = intent.getStringArrayListExtra("QUEUED_BANK_LIST");
    }

    /**
     * Proceed on the queued-bank alert sends the same request the main button would.
     */
    private DialogInterface.OnClickListener goToRemittanceDetailsActivity()
    {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendToRemittanceConfirmDetailsActivity(createMoneyTransferBatchRequest());
            }
        };
    }

    /**
     * The value only decides whether limitText from the intent is shown; an empty or null value
     * clears the label.
     */
    private void setLimit(String limitValue) {
        if(!TextUtils.isEmpty(limitValue))
            limitTextView.setText(limitText);
        else
            limitTextView.setText("");
    }

}
