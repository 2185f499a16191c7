package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.util.Pair;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntity;
import in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntityDao;
import in.dravivo.merchant.common.entities.BeneficiaryEntity;
import in.dravivo.merchant.common.entities.BeneficiaryEntityDao;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntity;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntityDao;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.RemitterEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.RemittanceRequest;
import in.dravivo.network.request.UpdateOrDeleteBeneRequest;
import in.dravivo.network.response.ValidateBeneficiaryResponse;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.BeneValidationHelper;

/**
 * Base screen for money transfer to a beneficiary. It validates the beneficiary account, picks a
 * saved beneficiary from the spinner and starts transactions, using partner-specific rules keyed
 * by partnerID or partnerName.
 */
public abstract class BaseRemittanceActivity extends TransactionActivity implements View.OnClickListener, OnFingerPrintFaceAuthResetView {

    public String enterMobileNumber;
    public EditText mobileNumberEditText;
    public EditText beneficiaryAccountNumberEditText;

    public EditText beneficiaryNameEditText;
    public Spinner beneficiarySpinner;

    public IfscControl beneficiaryIfscControl;
     public EditText txnAmountEditText;
    public RadioButtonGroup transferModeRadioButtonGroup;
    private TextView limitTextView;
    private FingerPrintScannerControl customerAuthFPSControl;
    private EditText aadhaarNumberEdittext;
    private String limitText;
    public String kycStatus, maxAvailableLimitEzypay;
    public String partnerName;
    public String serviceCode;
    public String thresholdServiceCode;
    public String availableLimit;
    public RemitterEntity remitter;
    public String txnId;
    public String accountNumber;
    private BeneficiaryEntity entity;
    public BeneficiaryStatusEntity selectedBeneficiaryStatus;
    public BeneficiaryEntity selectedBeneficiary;
    public String transferMode;

    public RemittanceRequest remittanceRequest;

    public MaterialAutoCompleteTextView partnerBankList;
    public boolean isBeneValidated;
    private  boolean isBeneValidatedwithbank;
    public String mIfscBankName;
    public List<Double> maxAllowedLimit;
    private BeneValidationHelper beneValidation;
    private String bankId;
    private String ifscCode;
    private ArrayList<String> queuedBanksNameArrayList;

    private ImageView deleteBeneficiaryImageView;
    private ImageView pennyCheckImageView;

    private OTPDialog deleteBeneOtpDialog;

    private boolean isRemitterDialogShown;
    private boolean isBeneficiaryRegistered;

    public String txnTypeMetaDataValue;
    private int lastAdapterPosition;
    private MasterData masterDataDeleteBene;



    /**
     * Handles the beneficiary account validation response. Status 0 is success, 1 and 5 open
     * follow-up dialogs with the returned reference code and account number, and 2 opens the fail
     * dialog. Status 220259 and any other code clear the validated flags, but only 220259 also
     * calls setFailed on the helper.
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
            // equals is case-sensitive, so a returned name that differs only in letter case still
            // counts as different. A null name from the response also compares unequal.
            final boolean areBeneficiaryNamesSame = enteredBeneName.equals(obtainedBeneName);
            final boolean isValidBeneficiaryNamePresent = !TextUtils.isEmpty(validateBeneficiaryResponse.getBeneficiaryName());

            // Position 0 is the entry typed by hand, not a saved beneficiary.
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

            // The name checkbox is shown only when the returned name is non-empty and differs from
            // the entered one. It must be set before the builder below, because the button label
            // and listener are chosen from its visibility.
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
                    if (benenameCheckBox.isChecked()) {


                        beneficiaryNameEditText.setText(obtainedBeneName);
                        if (selectedBeneficiary != null) {
                            // Name and verified flag are written in one Realm transaction. The
                            // remitter's list is then reloaded into the adapter so the spinner
                            // shows the corrected name.
                            Realm.getDefaultInstance().beginTransaction();
                            selectedBeneficiary.setAccountHolderName(obtainedBeneName);
                            selectedBeneficiary.setIsVerified(1);
                            Realm.getDefaultInstance().copyToRealm(selectedBeneficiary);
                            Realm.getDefaultInstance().commitTransaction();
                            Realm.getDefaultInstance().close();
                            List<BeneficiaryEntity> beneficiaryEntityList = BeneficiaryEntityDao.getBeneficaryForARemitter(mobileNumberEditText.getValue());
                            getBeneficiaryListAdapter(BaseRemittanceActivity.this).setBeneficiaries(beneficiaryEntityList);

                        }

                        if (!areBeneficiaryNamesSame) {
                            invokeUpdateBeneficiary(BaseRemittanceActivity.this, enteredBeneName, obtainedBeneName,
                                    beneficiaryAccountNumberEditText.getText().toString(), beneficiaryIfscControl.getValue());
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
            Gson gson = new Gson();
            validateBeneficiaryResponse = gson.fromJson(response.getResponseJson(), ValidateBeneficiaryResponse.class);
            // Statuses 1 and 5 keep the reference code and account number in fields, so later
            // steps can use them after the dialog closes.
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
            // An empty or null amount passes here. A non-empty amount must pass validateAmount
            // before the trial starts.
            if (txnAmountEditText.getValue() == null || txnAmountEditText.getValue().equals("") || txnAmountEditText.validateAmount()) {
                startTransaction("TRIAL");

            }
        }
    }


    private void proceedWithTransaction() {

        if (checkAvailableLimit()) {
            // Here the branch is chosen by partnerID, while validate1 and setBeneficiaryEntity
            // check partnerName.
            if(partnerID.equalsIgnoreCase("RBL")){
                    // && binds before ||. The trial therefore starts when registration is needed
                    // and nonUIValidate fails, or the radio group validates, or a transfer mode is
                    // already set.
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
                // Partners other than "RBL" and "YBL" start the trial with no further check once
                // the limit check passes.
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
     * Selects the spinner row that matches the request's beneficiary by holder name, account
     * number and routing value, ignoring case. Spinner position 0 is not a saved beneficiary, so
     * list entries start at position 1.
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
                // A match at the third list entry gives positionSelected 3. With no match the loop
                // ends and the selection is left unchanged.
                positionSelected = positionSelected + 1;
                // A spinner set to the position it already shows reports no new selection. A match
                // at lastAdapterPosition therefore fills the fields directly.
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
     * Loads the saved beneficiary at the given spinner position into the form, locks the input
     * fields, and sets transfer mode, verification and registration state from stored data.
     */
    private void setBeneficiaryEntity(int position) {
        entity = (BeneficiaryEntity) beneficiarySpinner.getAdapter().getItem(position);
        if(entity != null) {
            selectedBeneficiary = entity;
            selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.getBeneficiaryStatus(entity.getId(),txnTypeMetaDataValue,partnerID);
            beneficiaryAccountNumberEditText.setText(entity.getAccountNumber());
            beneficiaryIfscControl.setIfscCode(entity.getAccountRoutingValue());
            beneficiaryNameEditText.setText(entity.getBeneNickName());
            bankId = entity.realmGet$bankId();
            enableInputFields(false);
            mIfscBankName = entity.getBankName();
            // For "EZYPAY" the bank is chosen from partnerBankList, not the IFSC control, so the
            // bank name and routing value are copied there too.
            if (partnerName.equalsIgnoreCase("EZYPAY")) {
                partnerBankList.setText(mIfscBankName);
                ifscCode = entity.getAccountRoutingValue();
            }

            List<BeneficiaryAllowedNetworkEntity> beneficiaryAllowedNetworkEntityList = BeneficiaryAllowedNetworkEntityDao.getAllowedNetworks(entity.getId());

            // With one allowed network, that mode is fixed and the radio group is disabled. With
            // several, the group is enabled and "IMPS" is preselected only if it is present. With
            // none, or without "IMPS", the group ends disabled and transferMode keeps its earlier
            // value.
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

                // A verified beneficiary (flag 1) needs no penny check, so the icon and help text
                // are hidden.
                if (selectedBeneficiary.isVerified() == 1){
                    isBeneValidated = true;
                    pennyCheckImageView.setVisibility(View.INVISIBLE);
                    findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
                }else{
                    isBeneValidated = false;
                    pennyCheckImageView.setVisibility(View.VISIBLE);
                    findViewById(R.id.pennyCheckHelpText).setVisibility(View.GONE);
                }
                // A registered beneficiary can be deleted and must have a transfer mode chosen. An
                // unregistered one shows the register button and leaves the mode optional.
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


    private void setBundleData(Intent intent) {
        enterMobileNumber = intent.getStringExtra("MOBILE_NUMBER");
        limitText = intent.getStringExtra("LIMIT_TEXT_VIEW");
        kycStatus = intent.getStringExtra("KYC_RESPONSE");
        partnerName = intent.getStringExtra("PARTNER_NAME");
        serviceCode = intent.getStringExtra("BANK_SERVICE_CODE");
        thresholdServiceCode=intent.getStringExtra("LESS_THRESHOLD_SERVICE_CODE");
        availableLimit =intent.getStringExtra("AVAILABLE_LIMIT");
        maxAvailableLimitEzypay = intent.getStringExtra("MAX_AVAILABLE_LIMIT");
        // Each extra is null when the intent does not carry it. The list cast is unchecked.
        maxAllowedLimit = (List<Double>) intent.getSerializableExtra("MAX_AMOUNT_LIMIT_LIST");
        queuedBanksNameArrayList = intent.getStringArrayListExtra("QUEUED_BANK_LIST");
    }

    /**
     * A null or empty amount clears the label. Otherwise the label shows limitText from the
     * intent, and non-numeric text makes parseDouble throw NumberFormatException.
     */
    private void setLimit(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            GUIUtils.formatAmountForTextualDisplay(getApplicationContext(),Double.parseDouble(amount));
            limitTextView.setText(limitText);
        } else {
            limitTextView.setText("");
        }
    }

    private void setVisibilityForDeleteBene(int visibility) {
        // Master value "YES" applies the requested visibility. Any other value always hides the
        // delete icon and help text. With no master entry, the requested visibility is used.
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

    private void showOTPDialogForDeleteBene(final UpdateOrDeleteBeneRequest deleteBeneRequest, final String functionCode, String stage) {
        View.OnClickListener otpClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Resend generates a new OTP with the original request. Submit builds a fresh
                // request carrying the entered OTP as auth. On a failed validation the dialog
                // stays open.
                if (id != R.id.resend_otp) {
                    if (id == R.id.submit_otp && getOtpDialogForDeleteBene(BaseRemittanceActivity.this).validate()) {
                        UpdateOrDeleteBeneRequest request = invokeGetDeleteBeneficiaryRequest(BaseRemittanceActivity.this);
                        request.getRequest().getActorDetails().setAuthType("OTP")
                                .setAuthValue(getOtpDialogForDeleteBene(BaseRemittanceActivity.this).getEnteredOTP());
                        invokeDeleteBeneficiary(BaseRemittanceActivity.this, request, functionCode, "VALIDATE-OTP");
                        getOtpDialogForDeleteBene(BaseRemittanceActivity.this).dismiss();
                    }
                } else {
                    invokeDeleteBeneficiary(BaseRemittanceActivity.this, deleteBeneRequest, functionCode, "GENERATE-OTP");
                    getOtpDialogForDeleteBene(BaseRemittanceActivity.this).dismiss();
                }
            }
        };
        (deleteBeneOtpDialog = OTPDialog.newInstance("Enter Customer OTP", 6)).setOnclickListener(otpClickListener);
        deleteBeneOtpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * Same checks as validate, except the bank must be chosen in partnerBankList in place of the
     * IFSC control.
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
     * Field check without the fingerprint and Aadhaar controls. Any partnerName other than "YBL"
     * or "EZYPAY" always fails, and partnerName must be non-null.
     */
    private boolean validate1() {
        boolean bResult = true;
        if(partnerName.equalsIgnoreCase("YBL")) {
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
     * "TRIAL" goes straight to initiateMoneyTransfer. Any other mode runs in order: remitter
     * details dialog, then remitter registration, then beneficiary registration. Each step ends
     * the call, so the later steps run on a later pass.
     */
    private void startTransaction(String transactionMode) {
        if (transactionMode.equalsIgnoreCase("TRIAL")) {
            initiateMoneyTransfer(null, "TRIAL");
        } else {
            remittanceRequest.getRequest().setOperationMode("ASSISTED");
            if(requiresRemitterDetailsDialog()){
                isRemitterDialogShown = true;
                showRemitterRegistrationDialog();
            }else if (requiresRemitterRegistration()) {
                performRemitterRegistration(remitter.getName(), remitter.getDob(), remitter.getGender());
            } else {
                addBeneficiaryDetailsInRequest();
                // A hidden radio group keeps the mode set in setBeneficiaryEntity.
                if(transferModeRadioButtonGroup.getVisibility() == View.VISIBLE){
                    transferMode = transferModeRadioButtonGroup.getSelectedValue();
                }
                if (requiresBeneficiaryRegistration()) {
                    callBeneficiaryRegistrationGenerateOtpAPI();
                } else {
                    // Reached when the remitter needs nothing and the beneficiary needs no
                    // registration. The user is told to pick the beneficiary from the list.
                    UXUtils.showMessage(BaseRemittanceActivity.this, "Beneficiary is already registered. Please select from beneficiary list");
                }
            }
        }
    }


    /**
     * Reuses the delete request shape with new account details. An IOException is only logged.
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

}
