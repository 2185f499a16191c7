package in.dravivo.merchant.ui.activities;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryEntity;
import in.dravivo.merchant.common.entities.BeneficiaryEntityDao;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.RemitterEntity;
import in.dravivo.merchant.common.entities.RemitterEntityDao;
import in.dravivo.merchant.common.entities.RemitterStatusEntity;
import in.dravivo.merchant.common.entities.RemitterStatusEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.request.MoneyTransferRequest.Details;
import in.dravivo.network.request.RemittanceRequest;
import in.dravivo.network.request.ValidateBeneficiaryAccountRequest;
import in.dravivo.network.response.GetRemitterDetailsResponse;
import in.dravivo.networklib.request.GetPartnerBankListRequest;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import io.realm.Realm;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.BeneValidationHelper;

/**
 * Abstract base for assisted remittance screens. The main action button is routed by partnerName.
 * The public is-flags are raised before the matching network calls and are never cleared in this
 * class.
 */
public abstract class BaseRemittanceActivity extends TransactionActivity implements View.OnClickListener, OnFingerPrintFaceAuthResetView{

    public boolean isBeneDialog;


    private String ifscCode;
    private String bankName;


    public EditText txnAmountEditText;
    public TextInputLayout amountLayout;
    private BeneValidationHelper beneValidation;
    public Spinner beneficiarySpinner;
    public TextView registerBeneficiaryButton;
    private ImageView refreshBeneListImageView;
    private TextView chargesTextView;
    private ImageView chargesImageView;
    private MasterData beneValidationChargeMasterData;
    private Button submitButtonDialog;
    private Button submitCancle;
    private  RadioButton radioButtonCashoutWallet;
    private RadioButton radioButtonForMainWallet;
    private  String mainWallet;

    public boolean isGettingRemitterDetails = false;
    public boolean isGeneratingOtpForRemitter = false;
    public boolean isGeneratingOtpForBeneficiary = false;

    public String otpRefId;
    public String dmtOtp;

    public String partnerName;
    public String thresholdServiceCode;
    public String serviceCode;
    public String finalizeServiceCode;
    public String mobileNumber;
    public EditText mobileNumberEditText;
    public String customerName;
    public EditText beneficiaryNameEditText;
    public EditText beneficiaryAccountNumberEditText;
    public IfscControl beneficiaryIfscControl;
    public RemitterStatusEntity remitterStatus;
    public GetRemitterDetailsResponse getRemitterDetailsResponse;
    public RemitterEntity remitter;
    public BeneficiaryEntity selectedBeneficiary;
    public RemittanceRequest remittanceRequest;
    public String txnTypeMetaDataValue;

    private boolean isMinimumAmountAvailable;


    public double minAmountValue;
    public double maxAmountValue;
    public List<Double> maxAllowedLimit;
    private double maxAllowedLimitPerTransaction;

    public String transferMode;
    public RadioButtonGroup transferModeRadioButtonGroup;

    private RadioButton rdCashoutWallet;

    @Override
    public void callToMainActionButton(View view) {
        // Only "YBL" and "EZYPAY" are matched, ignoring case. Any other partner makes the main
        // action do nothing. partnerName must be set before the button is pressed.
        if(partnerName.equalsIgnoreCase("YBL")){
            validationForYbl();
        }else if(partnerName.equalsIgnoreCase("EZYPAY")){
            validationForEzypay();
        }
    }

    /**
     * The && chain stops at the first failing check, so later checks run only when the earlier
     * ones pass. The confirmation screen opens only when the selected bank is not queued.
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
     * Looks up the BENE_VALIDATION_AMOUNT row for the partner implied by txnCode. Both RBL codes
     * (C2A and W2A) share one row. Any other txnCode leaves the previous value in place. If no row
     * matches, findFirst gives null.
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
    }

    /**
     * Bank id, IFSC and MICR are sent empty, so only the partner and the "DMT" use case narrow the
     * list. The progress indicator is shown before the call.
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

    public void callRemitterRegistrationGenerateOtpAPI() {

        try {
            showProgress();
            isGeneratingOtpForRemitter = true;
            // INITIATE with GENERATE-OTP is the default level pair. YBL_REMITTANCE_C2A replaces
            // both with DEFAULT.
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

    public void callBeneficiaryRegistrationGenerateOtpAPI() {
        try {
            showProgress();
            isGeneratingOtpForBeneficiary = true;
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).registerBeneficiary2("INITIATE", "DEFAULT", this.remittanceRequest);
        } catch (IOException e) {
        }
    }

    /**
     * Builds and sends the penny-drop request for the beneficiary typed on screen. The IFSC source
     * and the wallet type depend on the partner and on the wallet radios.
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
                // A cashout balance of exactly "0.00" forces RETAILER_WALLET, whatever radio is
                // checked. A null balance falls through to the same radio checks as a non-zero
                // one.
                if (NewWelcomeFragment.cashoutBalance != null) {
                    if (!NewWelcomeFragment.cashoutBalance.equalsIgnoreCase("0.00")) {
                        if (rdCashoutWallet.isChecked()) {
                            validateBeneficiaryAccountRequest.getRequest().setTransactingWalletType("CASHOUT_WALLET");
                        } else {
                            // The main-wallet label is compared with mainWallet ignoring case. The
                            // cashout label must equal "cashout wallet" exactly, case included. If
                            // neither matches, the default is RETAILER_WALLET.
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
                RemittanceRequest.BeneficiaryDetails accountDetails = new RemittanceRequest.BeneficiaryDetails();
                accountDetails.setAccountRoutingType("IFSC");
                // For EZYPAY the routing value is the stored ifscCode field, not the IFSC control
                // on screen.
                if (partnerId.equalsIgnoreCase("EZYPAY")) {
                    accountDetails.setAccountRoutingValue(ifscCode);
                } else {
                    accountDetails.setAccountRoutingValue(beneficiaryIfscControl.getValue());
                }
                accountDetails.setAccountHolderName(beneficiaryNameEditText.getValue());
                accountDetails.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
                accountDetails.setHandleType("MSISDN");
                // The handle here is the agent's mobile from preferences, not the remitter's.
                accountDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
                validateBeneficiaryAccountRequest.getRequest().setAccountDetails(accountDetails);

                Details beneficiaryDetails = new Details();
                // Without a selected beneficiary, the remitter's own mobile is sent as the
                // beneficiary handle.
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
                if (this.beneValidation != null) {
                    if (this.beneValidation.getAccountNumber().equals(beneficiaryAccountNumberEditText.getValue())
                            && this.beneValidation.getIfscCode().equals(beneficiaryIfscControl.getValue())) {
                        attemptCount = this.beneValidation.attemptCount;
                    } else {
                        this.beneValidation = null;
                        attemptCount = 0;
                    }
                }
                // The helper is replaced on every call. The count is passed through unchanged and
                // is not incremented here.
                this.beneValidation = new BeneValidationHelper(accountDetails.getAccountNumber(),
                        accountDetails.getAccountRoutingValue(), attemptCount);
                showProgress();
                APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).validateBeneficiaryAccount2(validateBeneficiaryAccountRequest);
            } catch (IOException e) {
            }

    }

    public void checkGeoFenceAPI() {
            // With GPS or network off, no request is sent. The action button is re-enabled so the
            // user can try again after turning GPS on.
            if (!AppHelper.isGpsAndNetworkEnabled(this)) {
                Toast.makeText(BaseRemittanceActivity.this, "Please enable GPS", Toast.LENGTH_SHORT).show();
                actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                actionButton.setEnabled(true);
                return;
            }
            showProgress();
            String operation;
            // The same geo-fence check guards two flows. isBeneDialog decides whether it is
            // reported as beneficiary validation or as the money-transfer batch.
            if (isBeneDialog) {
                operation = "VALIDATE_BENEFICIARY_ACCOUNT";
            } else {
                operation = "MONEY_TRANSFER_BATCH";
            }
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(BaseRemittanceActivity.this, operation));
    }

    /**
     * An empty or null limit list falls back to maxAmountValue. Otherwise the per-transaction cap
     * is the smaller of the largest limit and maxAmountValue. For example, limits [5000, 25000]
     * with min 100 and max 49999 give a cap of 25000, and the minimum counts as available. The
     * comparison is strict, so a largest limit equal to minAmountValue marks the minimum
     * unavailable.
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

    public void getRemitterDetails(boolean isForceRefresh) {
        if (mobileNumberEditText.validate()) {
            // A different number clears the old remitter details before initRequest rebuilds the
            // actor fields. This keeps the previous customer's details out of the new request.
            if(!mobileNumberEditText.getValue().equals(mobileNumber)){
                remittanceRequest.getRequest().setRemitterDetails(null);

            }
            setMobileNumber(mobileNumberEditText.getValue());
            initRequest();
            RemitterEntity remitterEntity = RemitterEntityDao.getRemitter(mobileNumberEditText.getValue());
            List<BeneficiaryEntity> beneficiaryEntities = BeneficiaryEntityDao.getBeneficaryForARemitter(mobileNumberEditText.getValue());
            RemitterStatusEntity remitterStatusEntity = RemitterStatusEntityDao.getRemitterStatus(mobileNumberEditText.getValue(), txnTypeMetaDataValue, partnerID);
            // Cached data is shown first only when the refresh is not forced, the remitter has a
            // non-zero id, at least one beneficiary exists and a status is stored. The network
            // fetch below runs in every case.
            if (!isForceRefresh && remitterEntity.getId() != 0 && ModelsUtils.isNotEmpty(beneficiaryEntities) && remitterStatusEntity != null) {
                setRemitter(remitterEntity);
                setRemitterStatus(remitterStatusEntity);
                loadBeneficiaryDropdown(beneficiaryEntities);
            }
            try {
                showProgress();
                this.isGettingRemitterDetails = true;
                // The refresh icon and the beneficiary label stay hidden while the fetch is in
                // flight.
                this.refreshBeneListImageView.setVisibility(View.INVISIBLE);
                findViewById(R.id.bene_spinner_label).setVisibility(View.GONE);
                APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchRemitterDetails(this.remittanceRequest);
            } catch (IOException e) {}
        }
    }



    /**
     * Once a beneficiary exists, the register button gives way to the amount, charges and
     * transfer-mode inputs. Submit is enabled only after they are shown.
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
     * Mutates the shared remittanceRequest in place, using thresholdServiceCode rather than
     * serviceCode. The customer handle comes from the mobile field at call time, so the field must
     * already hold the intended number.
     */
    public void initRequest() {
        RemittanceRequest.Request request = this.remittanceRequest.getRequest();
        request.setPartnerId(this.partnerID);
        request.setServiceCode(this.thresholdServiceCode);
        request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
        request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", this.mobileNumberEditText.getValue()));
        // Exactly one metadata entry is sent, keyed "remittanceType".
        request.setMetaData(new MetaData[]{new MetaData(this.txnTypeMetaDataValue, "remittanceType")});
    }
    public void cancelButton() {
        // Swaps emphasis so Cancel looks primary (dark blue, white text) and Submit looks
        // secondary (grey, primary-colour text).
        this.submitCancle.setTextColor(getResources().getColor(R.color.white));
        this.submitButtonDialog.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
        this.submitCancle.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        this.submitButtonDialog.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
    }

    public MoneyTransferRequest createMoneyTransferBatchRequest() {
        // A hidden transfer-mode group leaves transferMode at whatever value it already held.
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
        // Remarks are built from txnCode, e.g. "Assisted YBL_REMITTANCE_C2A".
        saveTransactionRequest.setRemarks("Assisted " + txnCode);
        saveTransactionRequest.setTransferType(txnTypeMetaDataValue);

        Details assistorDetails = new Details("AGENT", null, "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null);
        saveTransactionRequest.setAssistorDetails(assistorDetails);

        // At spinner position 0 with a beneficiary selected, the payee uses the beneficiary's
        // account but the remitter's mobile as its handle. Other positions use the beneficiary's
        // own handle. With no beneficiary, the payee is the remitter's mobile alone.
        if (selectedBeneficiary != null && beneficiarySpinner.getSelectedItemPosition()==0) {
            Details remitter2 = new Details("CUSTOMER", "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(), selectedBeneficiary.getAccountType(), mobileNumberEditText.getValue(), "");
            saveTransactionRequest.setPayeeDetails(remitter2);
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

        // The payer is always the remitter identified by the mobile field.
        Details payerDetails = new Details("CUSTOMER", "", "", "MSISDN", "", mobileNumberEditText.getValue(), "");
        saveTransactionRequest.setPayerDetails(payerDetails);

        moneyTransferRequest.setRequest(saveTransactionRequest);

        return moneyTransferRequest;
    }

}
