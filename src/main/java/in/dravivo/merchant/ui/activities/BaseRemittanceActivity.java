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

/**
 * Shared state and request-building steps for remittance screens. It tracks the remitter, the
 * selected or typed beneficiary, and whether the beneficiary was validated with the bank.
 */
public abstract class BaseRemittanceActivity extends TransactionActivity
        implements View.OnClickListener,OnFingerPrintFaceAuthResetView{
    /**
     * Transaction type keys. txnTypeMetaDataValue defaults to C2A and is used in beneficiary
     * status lookups.
     */
    public static final String C2A = "C2A";
    public static final String W2A = "W2A";
    public RemitterEntity remitter;
    public static final String REMITTANCE_TYPE = "remittanceType";
    public String stan, stanValue,mobileNumber,txnId,accountValue,kycStatus;
    public boolean isGeneratingOtpForBeneficiary = false;
    public  boolean isGeneratingOtpForW2A = false;
    public String enterMobileNumber;
    public RemitterStatusEntity remitterStatus;
    public  GetRemitterDetailsResponse getRemitterDetailsResponse;
    public String txnTypeMetaDataValue = C2A;
    public String availableLimit;
    /**
     * Default amount bounds: 100 to 25000.
     */
    public double minAmountValue = 100, maxAmountValue = 25000;
    private final boolean submitButtonClicked = false;
    public RemittanceRequest remittanceRequest = new RemittanceRequest();
    public String isResubmit,serviceCode,maxAvailableLimitEzypay;
    public RadioButtonGroup transferModeRadioButtonGroup;
    public BeneficiaryEntity selectedBeneficiary = null;
    public BeneficiaryStatusEntity selectedBeneficiaryStatus = null;
    // Validation state per beneficiary, keyed by account number and IFSC
    public Map<String, Boolean> validatedBeneficiariesMap = new HashMap<>();
    public String thresholdServiceCode;


    public String functionCode;

    public String functionSubCode;
    public boolean isGettingRemitterDetails = false;


    public boolean isGeneratingOtpForRemitter = false;
    public String runMode;
    public String referenceNumber;
    public MoneyTransferRequest moneyTransferRequest;

    public String partnerName;
    public EditText beneficiaryMoblieNumberEditText;
    public EditText mobileNumberEditText;
    public TextView registerBeneficiaryButton;
    public IfscControl beneficiaryIfscControl;
    public Spinner beneficiarySpinner;
    public LinearLayout bankListLayout;
    public EditText beneficiaryNameEditText;
    public MaterialAutoCompleteTextView partnerBankList;
    public EditText txnAmountEditText;
    public EditText beneficiaryAccountNumberEditText;
    public String dmtOtp,finalizeServiceCode,mIfscBankName;
    public LinearLayout layoutAmount;
    public String transferMode,customerName,accountNumber,otpRefId;
    public boolean isBeneValidated;
    private int beneValidationCount = 1;
    private TextInputLayout beneficiaryMobileNumberInputLayout,beneficiaryNameInputLayout,
            beneficiaryAccountNumberInputLayout,aadhaarNumberEdittextInputLayout;
    private EditText nameEditText,aadhaarNumberEdittext;
    public ProgressBar getRemitterDetailsProgressBar;
    private String bankName,ifscCode,bankId,dravivoRemitterStatus,nameEditable;
    private MasterData beneValidationChargeMasterData;
    private boolean isBeneValidatedwithbank,isFetchCharges;
    public TextInputLayout amountLayout;
    private ImageView chargesImageView;
    private TextView chargesTextView;
    private String mainWallet;
    private  String cashOutWallet;
    private BeneficiaryListAdapter beneficiaryListAdapter;
    private RadioButton rdMainWallet,rdCashoutWallet;
    private TextView textWarning,textWarningMainWallet;
    private String limitText;
    private TextView limitTextView,mainWalletText,cashOutText;
    private BeneValidationHelper beneValidation;
    public boolean isBeneDialog;
    public Dialog remitterRegistrationDialog;
    private FingerPrintScannerControl customerAuthFPSControl;
    private Button submitCancle,submitButtonDialog;
    private BottomSheetDialog dialog;
    private RadioButton radioButtonForMainWallet,radioButtonCashoutWallet;
    private static final int REMITTER_NOT_REGISTERED = 210014;
    private DecimalFormat decimalFormat;
    private boolean isIMPSEnabled;
    private ImageView pennyCheckImageView,deleteBeneficiaryImageView,refreshBeneListImageView;
    private ArrayList<String> queuedBanksNameArrayList;
    private OTPDialog beneficiaryVerifyOtpDialog,beneficiaryRegisterOtpDialog,deleteBeneOtpDialog,generateDmtOtpDialog;
    private OTPDialog remitterRegistrationOtpDialog;
    private RemitterDialog remitterOtpDialogForYbl;
    private MasterData masterDataDeleteBene;
    private boolean isChargesClicked,isBeneficiaryRegistered,isRemitterDialogShown;
    private  BeneficiaryEntity entity;
    private double maxAllowedLimitPerTransaction=0;
    public List<Double> maxAllowedLimit = new ArrayList<>();
    private boolean isMinimumAmountAvailable = true;
    private int lastAdapterPosition = -1;


    /**
     * Status 0 is success: open the OTP dialog with the account type and value the server returns
     * for the beneficiary. Any other status shows the server message.
     */
    private void ParseRegisterRemitterWithBeneficiary(ApiResponseEvent event) {
        Pair<Integer, String> response = checkResponseStatus(event);
        if (response.first == 0) {
            RegisterBeneficiaryResponse response1 = new Gson().fromJson(event.getResponseJson(), RegisterBeneficiaryResponse.class);
            showBeneficiaryRegistrationOtpDialog(response1.getBeneficiaryDetails().getAccountType(),response1.getBeneficiaryDetails().getAccountValue());
        } else {
            UXUtils.showMessage(this, response.second);
        }
    }

    /**
     * Fills the beneficiary block of the existing remittanceRequest from the form fields and the
     * selected or matched beneficiary. remittanceRequest.getRequest() must already be non-null.
     * This also updates selectedBeneficiary and selectedBeneficiaryStatus when the spinner is on
     * position 0.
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
        // The EZYPAY routing value comes from the ifscCode field instead of the IFSC control, and
        // replaces the value set above. This must stay before the lookup below, which matches on
        // the final routing value.
        if (partnerName.equalsIgnoreCase("EZYPAY")) {
            beneficiary.setAccountRoutingValue(ifscCode);
        } else {
            beneficiary.setAccountRoutingValue(beneficiaryIfscControl.getValue());
        }
        // Spinner position 0 is the new-beneficiary entry, and its handle is the remitter's mobile
        // number. Any other position needs selectedBeneficiary to be non-null.
        if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            beneficiary.setHandleValue(mobileNumberEditText.getValue());
        } else {
            beneficiary.setHandleValue(selectedBeneficiary.getHandleValue());
        }

        // For a beneficiary typed in fresh (spinner position 0), look it up in the local store by
        // remitter mobile, handle, account number and routing value. This way a beneficiary that
        // is already stored is recognised and its status for this transaction type and partner is
        // picked up. When there is no match, the status is reset to null so a previous selection's
        // status is not reused.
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

        beneficiary.setAccountValue(accountValue);

        // A beneficiary with no stored match is sent as BANK_ACCOUNT.
        beneficiary.setAccountType(selectedBeneficiary != null ? selectedBeneficiary.getAccountType() : "BANK_ACCOUNT");
        if (selectedBeneficiary != null) {
            // A stored beneficiary counts as validated only when isVerified is exactly 1.
            // Otherwise the flag falls back to isBeneAlreadyValidated().
            beneficiary.setIsBeneficiaryValidated(selectedBeneficiary.isVerified() == 1 ? "YES" : "NO");
        } else {
            beneficiary.setIsBeneficiaryValidated(isBeneAlreadyValidated() ? "YES" : "NO");
        }

        request.setBeneficiaryDetails(beneficiary);
    }
    /**
     * Editing the account number or the IFSC re-shows the penny-check icon, so the beneficiary
     * must be validated again. This happens only while the field is enabled and the beneficiary is
     * not already validated. The icon is changed only when hidden, so each keystroke after the
     * first does nothing.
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
                if (beneficiaryAccountNumberEditText.isEnabled() && !invokeIsBeneAlreadyValidated(BaseRemittanceActivity.this)) {
                    if (getPennyCheckImageView(BaseRemittanceActivity.this).getVisibility() == View.GONE
                            || getPennyCheckImageView(BaseRemittanceActivity.this).getVisibility() == View.INVISIBLE) {
                        // Only an account number edit resets isBeneValidated; an IFSC edit leaves
                        // it unchanged.
                        isBeneValidated = false;
                        getPennyCheckImageView(BaseRemittanceActivity.this).setVisibility(View.VISIBLE);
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
                if (beneficiaryIfscControl.getAutoCompleteTextView().isEnabled() && !invokeIsBeneAlreadyValidated(BaseRemittanceActivity.this)) {
                    if (getPennyCheckImageView(BaseRemittanceActivity.this).getVisibility() == View.GONE
                            || getPennyCheckImageView(BaseRemittanceActivity.this).getVisibility() == View.INVISIBLE) {
                        getPennyCheckImageView(BaseRemittanceActivity.this).setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Key is "<account>-<ifsc>" read from the current fields, for example
     * "1234567890-ABCD0123456". Call this while the fields still hold the validated values. A
     * repeated key overwrites the earlier result.
     */
    private void addToValidatedBeneficiariesMap(boolean isValidated) {
        String key = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue();
        validatedBeneficiariesMap.put(key, isValidated);
    }

    /**
     * Shows a non-cancelable confirmation dialog. Proceed starts penny validation and Cancel does
     * nothing. For codes other than YBL_REMITTANCE_C2A, the flow always goes through
     * checkGeoFenceAPI with isBeneDialog set.
     */
    private void beneDialog(String message, int title) {
        UXUtils.showDialog(this, getString(title), message, false,
                R.string.proceed, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        ModelsUtils.hideKeyboard(getPennyCheckImageView(BaseRemittanceActivity.this));
                        AnalyticsUtils.logEventWithOneValue(BaseRemittanceActivity.this,"Penny Validation", txnCode);
                        if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")){
                            // Position 0 is the new-beneficiary entry, so the adapter's list is
                            // offset by one from the spinner position.
                            int selectedItemPos = beneficiarySpinner.getSelectedItemPosition();
                            // A new or unregistered beneficiary is validated directly
                            if (selectedItemPos != 0
                                    && getBeneficiaryListAdapter(BaseRemittanceActivity.this).getBeneficiaries().get(selectedItemPos - 1).isRegistered() != 0) {
                                isBeneDialog = true;
                                checkGeoFenceAPI();
                            }
                            else {
                                invokeStartTransaction(BaseRemittanceActivity.this,"REAL");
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

    private BeneValidationRefundRequest beneValidationRefundRequest()
    {
        BeneValidationRefundRequest request = new BeneValidationRefundRequest();
        BeneValidationRefundRequest.Request req = new BeneValidationRefundRequest.Request();
        req.setTxnId(txnId);
        request.setRequest(req);
        return request;
    }

    /**
     * Same as the refund request plus the OTP entered by the user.
     */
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
     * The same refund endpoint is used for both steps, and the step is chosen by functionSubCode.
     * That shared field is set just before each call. txnId must hold the validation transaction.
     */
    private void callBeneValidationRefundAPI()
    {
        functionSubCode="GENERATE";
        showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).beneValidationRefund2(functionCode, functionSubCode, beneValidationRefundRequest());
        } catch (IOException e) {
        }
    }
    /**
     * The second step sends the OTP with the same txnId and sets functionSubCode to VERIFY.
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
     * Shows progress and sends the request built by generateOtpRequest().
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
     * Sends the whole remittanceRequest, so the beneficiary details must already be added to it.
     */
    private void callRegisterRemitterWithBeneficiary() {
        try {
            showProgress();
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).registerRemitterWithBeneficiary(remittanceRequest);
        } catch (IOException e) {
        }
    }


    /**
     * An empty amount is treated as 0 and passes, and so does a missing remitter response or
     * missing limit info. The comparison is strict: with a limit of "5000", 5000 passes and
     * 5000.01 fails. Both strings must parse as numbers, or Double.parseDouble throws
     * NumberFormatException.
     */
    private boolean checkAvailableLimit() {
        if (getRemitterDetailsResponse != null) {
            if (getRemitterDetailsResponse.getLimitInfo() != null) {
                String s = txnAmountEditText.getValue();
                s = TextUtils.isEmpty(s) ? "0" : s;
                double txnAmountEntered = Double.parseDouble(s);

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
     * Same rule as checkAvailableLimit, but the limit comes from maxAvailableLimitEzypay. That
     * field must be set, since Double.parseDouble throws on null.
     */
    private boolean checkEzypayAvailableLimit() {
        String s = txnAmountEditText.getValue();
        s = TextUtils.isEmpty(s) ? "0" : s;
        double txnAmountEntered = Double.parseDouble(s);

        double availableLimit = Double.parseDouble(maxAvailableLimitEzypay);
        if (txnAmountEntered > availableLimit) {
            String availablelimit = GUIUtils.formatAmountForTextualDisplay(getApplicationContext(),availableLimit);
            txnAmountEditText.setError("amount entered exceeds your available limit , " +availablelimit);
            return false;
        }

        return true;
    }

    /**
     * Checks the beneficiary fields, builds the penny-validation charge message and picks the
     * dialog title. Account numbers must be 5 to 20 digits: "12345" passes, while "1234" and
     * "12AB56" are rejected. EZYPAY checks partnerBankList instead of the IFSC control.
     */
    private void checkWithBankImageClick() {
        PatternBasedValidator validator = new PatternBasedValidator("Beneficiary validation is not available for alphanumeric account numbers.",
                "[0-9]{5,20}");
        String message = "";
        // The charge falls back to "3.00" for EZYPAY and YBL and to "5.00" for RBL when no master
        // data is loaded. For any other txnCode the message stays empty.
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
                // The "_ybl" title is used for a fresh entry with no stored match or with a
                // non-ACTIVE stored status, and for a saved beneficiary that is not ACTIVE.
                // selectedBeneficiaryStatus must be non-null whenever it is read here.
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
                } else if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")) {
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
     * Also removes any limit error set by the available-limit checks.
     */
    private void clearAmount() {
        txnAmountEditText.getText().clear();
        txnAmountEditText.setError(null);
    }

    /**
     * Clearing the account number fires its text watcher. While the field is enabled and the
     * beneficiary is not validated, this resets isBeneValidated and re-shows the penny-check icon.
     */
    private void clearInputFields() {
        beneficiaryAccountNumberEditText.setText("");
        beneficiaryNameEditText.setText("");
        beneficiaryIfscControl.clearInput();
        partnerBankList.setText("");
    }

    /**
     * Also nulls transferMode so a previous selection is not sent with the next transaction.
     */
    private void clearTransactionMode() {
        transferModeRadioButtonGroup.getRadioButtonGroup().clearCheck();
        transferMode = null;
    }
}
