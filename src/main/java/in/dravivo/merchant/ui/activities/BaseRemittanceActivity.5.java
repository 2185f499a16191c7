package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntityDao;
import in.dravivo.merchant.common.entities.BeneficiaryEntity;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntity;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.IFSCSearchRequest;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import unnamed.AppPreferences;
import unnamed.BeneficiaryListAdapter;
import unnamed.NetworkUtils;

/**
 * Base class to handle common {@link android.view.View} components and
 * settings for the remittance module.
 */
public abstract class BaseRemittanceActivity extends TransactionActivity implements View.OnClickListener,
        OnFingerPrintFaceAuthResetView {

    public LinearLayout bankListLayout;
    public EditText txnAmountEditText;
    public Spinner beneficiarySpinner;
    public EditText mobileNumberEditText;
    public EditText beneficiaryMoblieNumberEditText;
    public EditText beneficiaryAccountNumberEditText;
    public boolean isGeneratingOtpForBeneficiary = false;
    public boolean isGeneratingOtpForW2A = false;
    public RadioButtonGroup transferModeRadioButtonGroup;
    public IfscControl beneficiaryIfscControl;
    public EditText beneficiaryNameEditText;
    public ProgressBar getRemitterDetailsProgressBar;
    public String stanValue;
    public BeneficiaryEntity selectedBeneficiary;
    public BeneficiaryStatusEntity selectedBeneficiaryStatus;
    public TextView registerBeneficiaryButton;
    public String enterMobileNumber;
    public LinearLayout layoutAmount;
    public String partnerName;
    public boolean isBeneValidated;
    public MaterialAutoCompleteTextView partnerBankList;
    public TextInputLayout amountLayout;
    private ImageView pennyCheckImageView;
    private FingerPrintScannerControl customerAuthFPSControl;
    private ImageView refreshBeneListImageView;
    private EditText aadhaarNumberEdittext;
    private TextInputLayout aadhaarNumberEdittextInputLayout;
    private TextInputLayout beneficiaryAccountNumberInputLayout;
    private TextInputLayout beneficiaryNameInputLayout;
    private TextInputLayout beneficiaryMobileNumberInputLayout;
    private ImageView chargesImageView;
    private TextView chargesTextView;
    private String limitText;
    private TextView limitTextView;
    private BeneficiaryListAdapter beneficiaryListAdapter;
    private DecimalFormat decimalFormat;
    private ImageView deleteBeneficiaryImageView;
    private int beneValidationCount;
    private boolean isBeneficiaryRegistered;
    private MasterData masterDataDeleteBene;

    /**
     * Binds every remittance view and wires its listeners. This must run after the layout is set,
     * with partnerName, partnerID and txnCode already set.
     */
    public void initViews() {
        // "#.00" always gives two decimals with no forced leading zero. For example, 1234.5 gives
        // "1234.50" and 0.5 gives ".50".
        decimalFormat = new DecimalFormat("#.00");
        mobileNumberEditText = findViewById(R.id.mobile_number);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        limitTextView = findViewById(R.id.limit);
        limitTextView.setText(limitText);
        getRemitterDetailsProgressBar = findViewById(R.id.refresh_bene_list_progress_bar);
        mobileNumberEditText.setText(enterMobileNumber);
        // The remitter number is read-only here and can only be changed through the edit icon,
        // which opens the mobile number field.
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

        // Remitter details are fetched as soon as the views are bound. The refresh icon repeats
        // the same call.
        getRemitterDetails(true);

        subscribeForOnActivityResult(authLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);

        AppPreferences appPreferences = AppPreferences.getInstance(getApplicationContext());
        appPreferences.setYblAepsFlow(getApplicationContext(), Boolean.TRUE);

        // partnerName must be non-null here, and the comparison ignores case. YBL takes a typed
        // IFSC, and EZYPAY takes a bank chosen from a list fetched from the API. Any other partner
        // keeps the layout's default visibility for both.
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

                if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")) {
                    // The name must be 2 to 49 characters and the account number 6 to 20, both
                    // inclusive. For example, a 5-digit or a 21-digit account number is rejected.
                    // Only the first failing field gets an error, name before account.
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
        // The adapter starts with no beneficiaries until loadBeneficiaryDropdown supplies them.
        beneficiarySpinner.setAdapter(beneficiaryListAdapter);
        beneficiarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is stored and the amount cleared on every selection, including the
                // placeholder, so no amount carries over to a different beneficiary.
                setLastAdapterPosition(BaseRemittanceActivity.this, i);
                invokeClearAmount(BaseRemittanceActivity.this);
                // Index 0 means no beneficiary is chosen. Selection, status, both OTP flags,
                // transaction mode and validation state are all reset, and the register button
                // returns while the delete icon is hidden.
                if (i == 0) {
                    selectedBeneficiary = null;
                    selectedBeneficiaryStatus = null;
                    isGeneratingOtpForBeneficiary = false;
                    isGeneratingOtpForW2A = false;
                    invokeClearTransactionMode(BaseRemittanceActivity.this);
                    resetBeneficiaryDetailsUI();
                    showRegisterBeneficiaryButton();
                    invokeSetVisibilityForDeleteBene(BaseRemittanceActivity.this, View.INVISIBLE);
                    isBeneValidated = false;
                } else {
                    invokeSetBeneficiaryEntity(BaseRemittanceActivity.this, i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Transfer mode stays disabled until something else enables it, for example a beneficiary
        // with several allowed networks.
        transferModeRadioButtonGroup.setEnabled(false);
        beneficiaryIfscControl.setPartnerId(partnerID);

        // For the RBL partner the transaction mode is cleared.
        if (partnerID.equalsIgnoreCase("RBL")) {
            clearTransactionMode();
        }

        chargesImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the W2A OTP flag so a charges fetch is not handled as an OTP generation.
                isGeneratingOtpForW2A = false;
                setFetchCharges(BaseRemittanceActivity.this, true);
                setChargesClicked(BaseRemittanceActivity.this, true);
                ModelsUtils.hideKeyboard(view);


                // A new STAN of the form "<network prefix>_<epoch millis>" is built on every
                // charges click. Each fetch therefore gets its own reference unless two clicks
                // land in the same millisecond.
                stanValue = NetworkUtils.getNetworkPrefix(getApplicationContext())
                        + "_" + String.valueOf(System.currentTimeMillis());

                // Same bounds as the penny check: name 2 to 49, account 6 to 20. The transfer
                // starts only when both pass.
                if (beneficiaryNameEditText.getValue().length() < 2 || beneficiaryNameEditText.getValue().length() > 49) {
                    beneficiaryNameEditText.setError(getString(R.string.please_enter_full_name_of_beneficiary));
                } else if (beneficiaryAccountNumberEditText.getValue().length() < 6 || beneficiaryAccountNumberEditText.getValue().length() > 20) {
                    beneficiaryAccountNumberEditText.setError(getString(R.string.please_enter_valid_account_number_minimum_six_char));
                } else {
                    invokeInitiateTransfer(BaseRemittanceActivity.this);
                }
            }
        });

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

                // Shows progress before asking the user to confirm the delete.
                showProgress();
                invokeConfirmUserToDeleteBeneficiary(BaseRemittanceActivity.this);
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
                // Position 0 is the placeholder entry, meaning a new beneficiary is being typed
                // in. Only then does the IFSC field trigger a lookup or bring back the penny-check
                // icon.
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

                    // An editable name field means the details are still being entered. A changed
                    // IFSC makes any earlier beneficiary status stale, so it is dropped and the
                    // penny-check icon is shown again to allow revalidation.
                    if (beneficiaryNameEditText.isEnabled()) {

                        if (selectedBeneficiaryStatus != null) {
                            selectedBeneficiaryStatus = null;
                        }

                        if (beneficiaryIfscControl.getAutoCompleteTextView().isEnabled()) {
                            if (getPennyCheckImageView(BaseRemittanceActivity.this).getVisibility() == View.GONE || getPennyCheckImageView(BaseRemittanceActivity.this).getVisibility() == View.INVISIBLE) {
                                getPennyCheckImageView(BaseRemittanceActivity.this).setVisibility(View.VISIBLE);
                            }
                        }

                    }

                } else {

                    // For a saved beneficiary with isVerified() == 0 and more than one allowed
                    // network, IMPS is enabled again. A single allowed network leaves the transfer
                    // mode as it was.
                    if (selectedBeneficiary != null && selectedBeneficiary.isVerified() == 0) {
                        if (BeneficiaryAllowedNetworkEntityDao.getAllowedNetworks(selectedBeneficiary.getId()).size()>1){

                            setIMPSEnabled(BaseRemittanceActivity.this,true);
                        }
                    }
                }
            }
        });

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
                        if (invokeIsEzypayValidAmount(BaseRemittanceActivity.this)) {
                            if (proceed)
                                proceed = false;
                        }
                    }
                } else {
                    if (txnAmountEditText.validate()) {
                        if (invokeIsValidAmount(BaseRemittanceActivity.this)) {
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
     * Fills the beneficiary spinner and picks either the newly registered entry or the
     * placeholder.
     */
    public void loadBeneficiaryDropdown(List<BeneficiaryEntity> beneficiaries) {
        if (ModelsUtils.isNotEmpty(beneficiaries)) {
            beneficiaryListAdapter.setBeneficiaries(beneficiaries);

            // After a registration the dropdown moves to the new beneficiary. Otherwise it goes
            // back to the placeholder, and if the position changes the listener runs its index-0
            // reset. A null or empty list leaves the adapter untouched.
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
            // On a successful 1005 result, the "BUNDLE" extra holds a STATUS flag that is false
            // when absent. On true, the "MPIN" bytes go to submitOTP; otherwise ERROR_MESSAGE is
            // shown.
            if (requestCode == 1005) {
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
        } else if (requestCode == 1010 && resultCode == 1113) {
            // Only the pair 1010/1113 resubmits, and it does so with a freshly built STAN in the
            // same "<prefix>_<millis>" form rather than reusing stanValue.
            resubmit(NetworkUtils.getNetworkPrefix(getApplicationContext()) + "_" + String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Starts a transfer with mode "DEFAULT" and an empty final argument.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initViews finds its views, and the
        // intent data must be read before initViews uses partnerName, partnerID, txnCode,
        // enterMobileNumber and limitText.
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

        // The delete-beneficiary config is looked up by the current partnerID with an empty
        // subtype, so it can only be done after the intent data is read.
        masterDataDeleteBene = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode(partnerID, "CUSTOM_CONFIGURATIONS", "", "DELETE_BENEFICIARY_ENABLE");

        // The delete icon starts hidden, and choosing the placeholder hides it again.
        setVisibilityForDeleteBene(View.INVISIBLE);

        // beneValidationCount stays 0 when the config row is missing. When the row exists, its
        // value must be an integer string, or parsing throws.
        if (masterData != null)
            beneValidationCount = Integer.parseInt(masterData.getValue());


    }

}
