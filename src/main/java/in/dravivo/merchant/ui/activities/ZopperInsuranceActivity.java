/*
 * Runs an assisted insurance purchase that an agent completes for a customer: read and check the
 * customer and nominee form, register the customer with the partner, confirm the customer's OTP,
 * pick a wallet, take the agent's MPIN and submit the payment. Network calls go out through
 * APIManager, and their replies come back as ApiResponseEvent on the EventBus main thread, where
 * the API name picks the parser. Fields carry state from step to step: the register reply fills
 * membershipTempId and proposalNumber, and the OTP reply sets isOtpVerificationSuccessful. The
 * bottom sheet fills the wallet radio fields, and the MPIN result fills mpinForDeposit before the
 * transaction request is built. Wallet balances are read from static fields of NewWelcomeFragment.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.DoInsuranceTransactionRequest;
import in.dravivo.network.request.ZopperRegisterCustomerRequest;
import in.dravivo.network.request.ZopperValidateOtpRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.ZopperRegisterCustomerResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;

/**
 * Relies on inherited helpers for the layout, progress, clientRefNo, the MPIN launch flag and the
 * result screen. It also serves as the OTP dialog's click listener, so onClick below handles that
 * dialog's buttons.
 */
public class ZopperInsuranceActivity extends TransactionActivity implements OTPOnclickListener {
    private EditText mobileNumberEditText;
    private EditText nomineeNameEditText;
    private EditText nomineeAgeEditText;
    private EditText customerNameEditText;
    private SpinnerLayout nomineeRelationSpinner;
    private Spinner genderListSpinner;
    private DatePickerView dateOfBirthSelctor;
    private SpinnerLayout zopperPlanSpinner;
    private String customerName;
    private String mobileNumber;
    private String gender;
    private String dateOfBirth;
    private String nomineeName;
    private String nomineeAge;
    private String zopperPlanCode;
    private String nomineeRelation;
    private String zopperPlanValue;
    /**
     * Set from a successful registration reply and sent back in the OTP validation request.
     */
    private String membershipTempId;
    /**
     * Set from the registration reply. It is sent with later registrations once isRetry is true,
     * and with OTP validation and the transaction.
     */
    private String proposalNumber;
    /**
     * Parsed from the selected plan's code in validate, e.g. code "499" gives 499.0. It is
     * compared with wallet balances and sent as the payment amount.
     */
    private double zopperPlanAmount;
    /**
     * Date of birth in epoch milliseconds, sent as a string in the registration request.
     */
    private long dateEpoch;
    private Date dateOfBirthSf;
    /**
     * MPIN bytes from the MPIN screen, kept until the transaction request Base64-encodes them.
     */
    private byte[] mpinForDeposit;
    /**
     * Becomes true after the first successful registration or a resend, so later registration
     * requests carry proposalNumber.
     */
    private boolean isRetry;
    /**
     * True only after the MPIN screen reports success. It gates the transaction call and the MPIN
     * auth fields of the request.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Set by the bottom sheet's radio-group listener to the button the user chose.
     */
    private RadioButton radioButtonForMainWallet;
    private RadioButton radioButtonCashoutWallet;
    private RadioGroup rgMainWallet;
    private RadioButton rdMainWallet;
    private RadioButton rdCashoutWallet;
    private BottomSheetDialog dialog;
    private Button submitButton;
    private Button submitCancle;
    /**
     * Text of the chosen radio button, stored by the bottom sheet listener. mainWallet is the
     * value compared when the wallet type is picked.
     */
    private String mainWallet;
    private String cashOutWallet;
    private TextView mainWalletText;
    private TextView cashOutText;
    private boolean isMainButtonClicked;
    private TextView textWarning;
    private TextView textWarningMainWallet;
    private boolean isClickable = true;
    private OTPDialog otpDialog;
    /**
     * Set just before an entered OTP is sent, so the validation request carries it.
     */
    private boolean isOtpValidated = false;
    /**
     * Once true, the main action skips registration and OTP and goes straight to wallet selection.
     */
    private boolean isOtpVerificationSuccessful = false;

    /**
     * Reads the form into fields, then validates; a failed check only marks the fields. If the OTP
     * is not yet verified, it shows a note with the plan amount cut to an int (499.99 shows 499)
     * and registers only when OK is tapped. After verification it goes straight to wallet choice
     * and locks the form.
     */
    @Override
    public void callToMainActionButton(View view) {
        ModelsUtils.hideKeyboard(view);
        collectData();
        if (validate()) {
            if (isOtpVerificationSuccessful) {
                selectTxnMode();
                enableAllFields(false);
            } else {
                UXUtils.showDialog(this,
                        getString(R.string.note),
                        getString(R.string.clinik_tele_consulting_note_message, (int) zopperPlanAmount),
                        true,
                        android.R.string.ok, goSelectForMpinScreenListner(),
                        android.R.string.cancel, null);
            }
        }
    }

    /**
     * Builds the request only when OK is tapped, so it uses the field values that validate set
     * just before.
     */
    public DialogInterface.OnClickListener goSelectForMpinScreenListner() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                registerCustomerZopper("REAL", "DEFAULT", zopperRegisterCustomerRequest());
            }
        };
    }

    /**
     * Handles the MPIN screen's reply, a bundle under "BUNDLE" whose STATUS flag says whether
     * entry worked. Success stores the MPIN and sends the transaction; failure shows ERROR_MESSAGE
     * and clears the success flag. A null intent does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        switch (requestCode) {
            case MpinLauncher.REQUEST_CODE_MPIN:
                if (returnIntent != null) {
                    Bundle result = returnIntent.getBundleExtra("BUNDLE");
                    if (result.getBoolean("STATUS", false)) {
                        saveMpinForDeposit(result.getByteArray("MPIN"));
                        submitRequestAfterMpin();
                    } else {
                        String errorMsg = result.getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), errorMsg);
                        isMpinEntrySucess = false;
                    }
                }
                break;
            // A result for request code 1111 marks this screen RESULT_OK and closes it.
            case 1111:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Must run before submitRequestAfterMpin, which checks the flag set here.
     */
    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        mpinForDeposit = mpin;
    }

    /**
     * The request is built only after the MPIN is stored, because
     * zopperDoInsuranceTransactionRequest reads mpinForDeposit.
     */
    private void submitRequestAfterMpin() {
        if (isMpinEntrySucess) {
            doInsuranceTransactionApiCall("REAL", zopperDoInsuranceTransactionRequest());
        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), "Mpin entry failed");
        }
    }

    /**
     * Sends the payment in the given mode, then opens the result screen that processes it in the
     * background. Both calls sit in one try, so an IOException from the send shows its message and
     * skips the result screen.
     */
    private void doInsuranceTransactionApiCall(String mode, DoInsuranceTransactionRequest requestPayload) {

        try {
            sendClickOnTransactionSubmitToCleverTap("Zopper",
                    "ZOPPER",
                    AnalyticsTracker.getWalletTypeName(requestPayload.getRequest().getTransactingWalletType()),
                    zopperPlanValue);
            AnalyticsTracker.setTransactionCategory("Insurance");
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)). zopperDoInsuranceTransaction2(mode,requestPayload);
            openTransactionResultActivityWithProcessInBackgroundCustomization("doInsuranceTransaction", true, null, false);

        } catch (IOException e) {
            String errorDescription = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorDescription);
        }
    }

    /**
     * Uses the base class's transaction layout, hides the partner logo and sets up the form.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_zopper_insurance);
        setTitle(R.string.header_zopper_insurance);
        View view = findViewById(R.id.partner_logo);
        view.setVisibility(View.GONE);
        setViewOnUi();

    }

    /**
     * Binds the form views and sets length limits: mobile exactly 11, nominee name 5 to 50,
     * nominee age 2 to 3 with a numeric keypad, customer name 2 to 50. The date picker starts
     * empty.
     */
    private void setViewOnUi() {

        customerNameEditText = (EditText) findViewById(R.id.et_customer_name);
        mobileNumberEditText = (EditText) findViewById(R.id.et_mobile_number);
        genderListSpinner = (Spinner) findViewById(R.id.spinner_gender_list);
        dateOfBirthSelctor = (DatePickerView) findViewById(R.id.DateOfBirth);
        zopperPlanSpinner = (SpinnerLayout) findViewById(R.id.sp_zopper_plan);
        nomineeNameEditText = (EditText) findViewById(R.id.et_nominee_name);
        nomineeAgeEditText = (EditText) findViewById(R.id.et_nominee_age);
        nomineeRelationSpinner = (SpinnerLayout) findViewById(R.id.sp_nominee_relation_ship);
        nomineeAgeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mobileNumberEditText.setMinMaxLength(11, 11);
        nomineeNameEditText.setMinMaxLength(5,50);
        nomineeAgeEditText.setMinMaxLength(2,3);
        dateOfBirthSelctor.clear();
        customerNameEditText.setMinMaxLength(2, 50);
    }

    /**
     * Needs collectData first, because it checks the collected strings. Any failure sets field
     * errors and returns false. On success it reads the plan code, value and amount, plus the
     * nominee relation code, for the later requests.
     */
    private boolean validate() {
        // Letters and spaces only, at least 2 of them.
        boolean isCustomerNameEnabled = AppHelper.matchesPatternIgnoreCase(customerName,"^[a-zA-Z ]{2,}$");
        boolean isCustomerNameAlphabetical = AppHelper.matchesPatternIgnoreCase(customerName,"^[a-zA-Z]+$");
        boolean isCustomerNameAlphabeticalAndDigits = AppHelper.matchesPatternIgnoreCase(customerName, ".*\\d.*");
        boolean isNomineeNameEnabled = AppHelper.matchesPatternIgnoreCase(nomineeName, "^[a-zA-Z ]{5,}$");
        boolean isNomineeNameAlphabeticalAndDigits = AppHelper.matchesPatternIgnoreCase(nomineeName, ".*\\d.*");
        boolean isNomineeNameAlphabetical = AppHelper.matchesPatternIgnoreCase(nomineeName,"^[a-zA-Z]+$");
        // Ten digits starting with 6, 7, 8 or 9, e.g. 9876543210 passes and 5876543210 fails.
        boolean isValidMobileNumber = AppHelper.matchesPatternIgnoreCase(mobileNumber, "^[6789][0-9]{9}$");
        boolean isDateOfBirthValid = AppHelper.isDateBeforeYears(dateOfBirth, 18);
        boolean isDateOfBirthValid50 = AppHelper.isDateBeforeYears(dateOfBirth, 50);
        // By AppHelper.isDateBeforeYears the customer must be past 18 but not past 50 years. For
        // example, a birth date 30 years back passes, while 17 or 51 years back fails.
        boolean isValidDateOfBirth = isDateOfBirthValid && !isDateOfBirthValid50;
        boolean isAgeAString = AppHelper.matchesPatternIgnoreCase(nomineeAge, "^[0-9]*$");
        // The && order matters: parseInt runs only on non-empty digit text, so "abc" fails without
        // an exception. "17" parses but is below 18, so it also fails.
        boolean isValidAge = !(nomineeAgeEditText.getText().toString().isEmpty()) && (isAgeAString) && (Integer.parseInt(nomineeAge.trim()) >= 18) && (Integer.parseInt(nomineeAge.trim()) <= 110);
        if (!isCustomerNameEnabled || !isValidMobileNumber || !isValidDateOfBirth || !zopperPlanSpinner.validate() || !isNomineeNameEnabled || !isValidAge || !nomineeRelationSpinner.validate()) {
            // Inside the failure branch, equal customer and nominee names (ignoring case) also
            // flag the nominee field.
            if (!customerName.isEmpty() && !nomineeName.isEmpty() && customerName.equalsIgnoreCase(nomineeName)) {
                nomineeNameEditText.setError("Nominee Name and Customer Name cannot be same");
            }
            if (!isCustomerNameEnabled) {
                customerNameEditText.setError("Enter a valid name");
                // A one-character name gets the minimum-length message in place of the generic
                // one.
                if (customerName.length() == 1) {
                    customerNameEditText.setError("Minimum characters should be 2");
                }
            }
            if (!isValidMobileNumber) {
                mobileNumberEditText.setError("Enter a valid mobile number");
            }
            if (!isValidDateOfBirth) {
                dateOfBirthSelctor.setError("Age should be between 18 to 50 years");
            }
            if (!isNomineeNameEnabled) {
                nomineeNameEditText.setError("Enter a valid name");
                // An empty nominee name keeps the generic message; 1 to 4 characters get the
                // minimum-length message.
                if (nomineeName.length() > 0 && nomineeName.length() < 5) {
                    nomineeNameEditText.setError("Minimum characters should be 5");
                }
            }
            if (!isValidAge) {
                // Exactly one message is chosen: empty first, then non-digit, then out of range.
                if (nomineeAgeEditText.getText().toString().isEmpty()) {
                    nomineeAgeEditText.setError("Please enter nominee age");
                } else if (!isAgeAString) {
                    nomineeAgeEditText.setError("Please enter only number");
                } else {
                    nomineeAgeEditText.setError("Age should be between 18 to 110 years");
                }
            }
            return false;
        }
        zopperPlanCode = zopperPlanSpinner.getSelectionItemValueCode();
        zopperPlanValue = zopperPlanSpinner.getValue();

        // A code that is not a number shows a message and leaves zopperPlanAmount as it was;
        // validate still returns true.
        try {
            zopperPlanAmount = Double.parseDouble(zopperPlanCode);
        } catch (Exception e) {
            UXUtils.showMessage(this,"Invalid Amount Parsed");
        }
        nomineeRelation = nomineeRelationSpinner.getSelectionItemValueCode();
        return true;
    }

    /**
     * Copies form values into fields and makes a fresh clientRefNo (prefix, underscore, current
     * millis) on every tap. The birth date is kept both as epoch millis for registration and as
     * dd/MM/yyyy text for the age checks and analytics, e.g. 5 March 1990 gives "05/03/1990".
     */
    private void collectData() {
        customerName = customerNameEditText.getText().toString().trim();
        mobileNumber = mobileNumberEditText.getValue();
        gender = genderListSpinner.getSelectedItem().toString();
        dateOfBirthSf = dateOfBirthSelctor.getDate();
        dateEpoch = dateOfBirthSf.getTime();
        nomineeName = nomineeNameEditText.getText().toString().trim();
        nomineeAge = nomineeAgeEditText.getValue();
        clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
        SimpleDateFormat dateFormaatter = new SimpleDateFormat("dd/MM/yyyy");
        dateOfBirth = dateFormaatter.format(dateOfBirthSf);
    }

    /**
     * Builds the registration request from the collected fields, using the agent's own mobile as
     * the assistor handle and adding the nominee details. proposalNumber is added only on a retry,
     * so a repeat registration refers to the proposal already made.
     */
    public ZopperRegisterCustomerRequest zopperRegisterCustomerRequest() {
        ZopperRegisterCustomerRequest.Request request = new ZopperRegisterCustomerRequest.Request();
        request.setOperationMode("ASSISTED");
        request.setPartnerId("ZOPPER");
        request.setInsurancePlan(zopperPlanCode);
        if (isRetry) {
            request.setProposalNumber(proposalNumber);
        }
        ZopperRegisterCustomerRequest.Request.CustomerDetails customerDetails = new ZopperRegisterCustomerRequest.Request.CustomerDetails();
        customerDetails.setHandleValue(mobileNumber);
        customerDetails.setDob(String.valueOf(dateEpoch));
        customerDetails.setGender(gender);
        customerDetails.setName(customerName);
        request.setCustomerDetails(customerDetails);
        ZopperRegisterCustomerRequest.Request.AssistorDetails assistorDetails = new ZopperRegisterCustomerRequest.Request.AssistorDetails();
        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        request.setAssistorDetails(assistorDetails);
        ZopperRegisterCustomerRequest.Request.NomineeDetails nomineeDetails = new ZopperRegisterCustomerRequest.Request.NomineeDetails();
        nomineeDetails.setName(nomineeName);
        nomineeDetails.setAge(nomineeAge);
        nomineeDetails.setRelation(nomineeRelation);
        request.setNomineeDetails(nomineeDetails);
        return new ZopperRegisterCustomerRequest(request);
    }

    /**
     * Builds the payment request. It needs proposalNumber from registration and, for MPIN auth, an
     * MPIN already stored.
     */
    public DoInsuranceTransactionRequest zopperDoInsuranceTransactionRequest() {
        DoInsuranceTransactionRequest.Request request = new DoInsuranceTransactionRequest.Request();
        request.setOperationMode("ASSISTED");
        request.setClientRefNumber(clientRefNo);
        request.setPartnerId("ZOPPER");
        request.setTransactionType("INSURANCE");

        request.setTransactionSubType("TERM");
        // Always two decimals in the English locale, e.g. 499.0 becomes "499.00", so the device
        // locale cannot change the separator.
        request.setTransactionAmount(String.format(Locale.ENGLISH, "%.2f", zopperPlanAmount));
        request.setProposalNumber(proposalNumber);
        DoInsuranceTransactionRequest.Request.MetaData metaData[] = new DoInsuranceTransactionRequest.Request.MetaData[]{
                new DoInsuranceTransactionRequest.Request.MetaData(mobileNumber, "mobileNumber")};
        request.setMetaData(metaData);
        DoInsuranceTransactionRequest.Request.PayerDetails payerDetails = new DoInsuranceTransactionRequest.Request.PayerDetails();
        payerDetails.setActorType("AGENT");
        payerDetails.setHandleType("MSISDN");
        payerDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        // Auth fields are added only after a successful MPIN entry, as Base64 of the raw bytes.
        if (isMpinEntrySucess) {
            payerDetails.setAuthType("MPIN");
            payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        }
        request.setPayerDetails(payerDetails);
        DoInsuranceTransactionRequest.Request.PayeeDetails payeeDetails = new DoInsuranceTransactionRequest.Request.PayeeDetails();
        payeeDetails.setActorType("CMS_PARTNER");
        payeeDetails.setHandleType("MSISDN");
        payeeDetails.setHandleValue("5443355555");
        request.setPayeeDetails(payeeDetails);
        // A zero cashout balance uses the retailer wallet. Otherwise, or when the cashout balance
        // is unknown, a checked cashout radio wins, then a main-wallet choice recorded by the
        // sheet listener, then the cashout text check. If none holds, no wallet type is set.
        if (NewWelcomeFragment.cashoutBalance != null) {
            if(!NewWelcomeFragment.cashoutBalance.equalsIgnoreCase("0.00")){
                if (rdCashoutWallet.isChecked()) {
                    request.setTransactingWalletType("CASHOUT_WALLET");
                }else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                    request.setTransactingWalletType("RETAILER_WALLET");
                } else if(radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                    request.setTransactingWalletType("CASHOUT_WALLET");
                }
            }else {
                request.setTransactingWalletType("RETAILER_WALLET");
            }
        } else {
            if (rdCashoutWallet.isChecked()) {
                request.setTransactingWalletType("CASHOUT_WALLET");
            }else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                request.setTransactingWalletType("RETAILER_WALLET");
            } else if(radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                request.setTransactingWalletType("CASHOUT_WALLET");
            }
        }
        return new DoInsuranceTransactionRequest(request);
    }

    /**
     * Starts the MPIN screen, whose reply arrives in onActivityResult. The inherited flag stops a
     * second launch while it is set.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }


    /**
     * Leaves the screen at once.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener onOkClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                finish();
            }
        };
        finish();
    }

    /**
     * Receives API replies on the main thread and routes them by the suffix of the requested API
     * name. Handled events are removed as sticky so EventBus does not deliver them again; other
     * APIs are ignored here.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String requestedApi = event.getRequestedApi();
        if (!TextUtils.isEmpty(requestedApi) && requestedApi.endsWith("registerZopperCustomer")) {
            parseRegisterCustomerResponse(event);
            EventBus.getDefault().removeStickyEvent(event);
        } else if (!TextUtils.isEmpty(requestedApi) && requestedApi.endsWith("validateZopperOtp")) {
            parseValidateOtpResponse(event);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Result code 1 is success: keep the proposal ids, mark later registrations as retries and ask
     * for the customer's OTP. Code 2 is a server rejection whose message is shown, and a
     * session-expired message also logs the agent out. Codes 3 and 4 show the event's error text.
     */
    private void parseRegisterCustomerResponse(ApiResponseEvent event) {
        hideProgress();
        switch (event.getResultCode()) {
            case 1:
                Gson registerCustomerResGson = new Gson();
                ZopperRegisterCustomerResponse zopperRegCustResponse = registerCustomerResGson.fromJson(event.getResponseJson(), ZopperRegisterCustomerResponse.class);
                if (zopperRegCustResponse != null) {
                    membershipTempId = zopperRegCustResponse.getMembershipTempId();
                    proposalNumber = zopperRegCustResponse.getProposalNumber();
                    isRetry = true;
                    showOTPDialog();
                }
                break;

            case 2:
                Gson responseStatus = new Gson();
                ZopperRegisterCustomerResponse response = responseStatus.fromJson(event.getResponseJson(), ZopperRegisterCustomerResponse.class);
                ResponseStatus responseStatus1 = response.getResponseStatus();
                UXUtils.showMessage(this, responseStatus1.getMessage());
                if (responseStatus1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 3:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;

            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;

        }
    }

    /**
     * Opens a fresh six-digit OTP dialog with this activity as its click listener, and clears the
     * entered flag first.
     */
    private void showOTPDialog() {
        isOtpValidated = false;
        hideProgress();
        otpDialog = OTPDialog.newInstance("Enter customer OTP", 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * Handles the OTP dialog's buttons. Submit sends the OTP only if the dialog's own check
     * passes, resend registers again to get a new OTP, and cancel just closes the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_otp:
                if (otpDialog.validate()) {
                    // Set before the request is built so the OTP is included in it.
                    isOtpValidated = true;
                    otpDialog.dismiss();
                    validateZopperOtp("REAL", zopperValidateOtpRequest());
                    hideKeyboard(ZopperInsuranceActivity.this);
                }
                break;
            case R.id.resend_otp:
                otpDialog.dismiss();
                resendOTP();
                break;
            case R.id.cancel:
                otpDialog.dismiss();
                break;
        }
    }


    /**
     * A retry from the base class reruns wallet selection, whatever the arguments.
     */
    @Override
    public void retry(boolean isMPINEntryCalled, String retryTag) {
        selectTxnMode();
    }

    /**
     * Puts partner, wallet type, transaction type and plan name into a map keyed by display
     * labels; the plan value arrives as pgProviderType.
     */
    private void sendClickOnTransactionSubmitToCleverTap(String customerOperator,
                                                         String partnerId,
                                                         String walletType,
                                                         String pgProviderType) {
        Map<String, String> mobileChainingTransaction = new HashMap<>();
        mobileChainingTransaction.put("Partner", customerOperator);
        mobileChainingTransaction.put("Wallet Type", walletType);
        mobileChainingTransaction.put("Transaction Type", partnerId);
        mobileChainingTransaction.put("Zopper Plan Name", pgProviderType);
    }

    /**
     * Hides the soft keyboard. With nothing focused, a new View is used so there is still a view
     * to ask for a window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Carries the ids from registration plus the entered OTP. The submit path always includes the
     * OTP, because it sets isOtpValidated first.
     */
    private ZopperValidateOtpRequest zopperValidateOtpRequest() {
        ZopperValidateOtpRequest.Request request = new ZopperValidateOtpRequest.Request();
        request.setMembershipTempId(membershipTempId);
        request.setProposalNumber(proposalNumber);
        if (isOtpValidated) {
            request.setOtp(otpDialog.getEnteredOTP());
        }
        request.setPartnerId("ZOPPER");
        return new ZopperValidateOtpRequest(request);
    }

    /**
     * Result code 1 means the OTP was accepted: open wallet selection, lock the form and record
     * success so a later main action skips OTP. Code 2 shows the reason and reopens the OTP dialog
     * for another try, and also logs out on a session-expired message. Replies are parsed with the
     * registration response type.
     */
    private void parseValidateOtpResponse(ApiResponseEvent event) {
        hideProgress();
        switch (event.getResultCode()) {
            case 1:
                Gson registerCustomerResGson = new Gson();
                ZopperRegisterCustomerResponse zopperRegCustResponse = registerCustomerResGson.fromJson(event.getResponseJson(), ZopperRegisterCustomerResponse.class);
                if (zopperRegCustResponse != null) {
                    selectTxnMode();
                    enableAllFields(false);
                    isOtpVerificationSuccessful = true;
                    sendOtpValidationCompleteToCleverTap();
                }
                break;


            case 2:
                Gson responseStatus = new Gson();
                ZopperRegisterCustomerResponse response = responseStatus.fromJson(event.getResponseJson(), ZopperRegisterCustomerResponse.class);
                ResponseStatus responseStatus1 = response.getResponseStatus();
                UXUtils.showMessage(this, responseStatus1.getMessage());
                showOTPDialog();
                if (responseStatus1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 3:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;

            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;

        }
    }

    /**
     * Progress is shown here and hidden by parseValidateOtpResponse when the reply comes back.
     */
    private void validateZopperOtp(String transactionMode, ZopperValidateOtpRequest request) {
        try {
            showProgress();
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)). validateZopperOtp2( transactionMode, request);

        } catch (IOException e) {
            String errorDescription = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorDescription);
        }
    }

    /**
     * Registers with the given mode and type; the reply comes back through onEventMainThread,
     * whose parser hides the progress shown here.
     */
    private void registerCustomerZopper(String mode, String transactionType, ZopperRegisterCustomerRequest requestPayload) {
        try {
            showProgress();
            sendRegistrationInitiatedToCleverTap(mobileNumber,
                    gender,
                    dateOfBirth,
                    zopperPlanValue);
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this)).zopperRegisterCustomer2(mode, transactionType, requestPayload);

        } catch (IOException e) {
            String errorDescription = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorDescription);
        }
    }

    /**
     * Puts the registration details into a map keyed by display labels.
     */
    private void sendRegistrationInitiatedToCleverTap(String mobileNumber, String gender,
                                                      String dateOfBirth, String zopperPlanValue) {

        Map<String, String> mobileChainingRegistration = new HashMap<>();
        mobileChainingRegistration.put("Mobile Number", mobileNumber);
        mobileChainingRegistration.put("Gender", gender);
        mobileChainingRegistration.put("Date of Birth", dateOfBirth);
        mobileChainingRegistration.put("Zopper Plan Name", zopperPlanValue);
    }

    private void sendOtpValidationCompleteToCleverTap() {

        Map<String, String> mobileChainingOtpValidation = new HashMap<>();
        mobileChainingOtpValidation.put("OTP Validation Complete", "Yes");
    }

    /**
     * Re-registers with isRetry set, so the request carries the existing proposalNumber; a
     * successful reply opens a new OTP dialog.
     */
    private void resendOTP() {
        isRetry = true;
        registerCustomerZopper("REAL", "DEFAULT", zopperRegisterCustomerRequest());
    }

    /**
     * Locks or unlocks every form input; SpinnerLayout inputs use enableSpinner instead of
     * setEnabled.
     */
    private void enableAllFields(boolean isEnabled) {
        customerNameEditText.setEnabled(isEnabled);
        mobileNumberEditText.setEnabled(isEnabled);
        genderListSpinner.setEnabled(isEnabled);
        dateOfBirthSelctor.setEnabled(isEnabled);
        zopperPlanSpinner.enableSpinner(isEnabled);
        nomineeNameEditText.setEnabled(isEnabled);
        nomineeAgeEditText.setEnabled(isEnabled);
        nomineeRelationSpinner.enableSpinner(isEnabled);
    }

    /**
     * With no MPIN entered yet it only shows progress; after MPIN success it shows a toast
     * instead.
     */
    private void getAmountCF() {
        if (!isMpinEntrySucess) {
            showProgress();
        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), "Invalid Call Please try again");
        }
    }

    /**
     * Clears stored user data, records a logout code and starts LoginActivity with NEW_TASK and
     * CLEAR_TASK, which drops every activity in the task so Back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Decides from the home screen's static balances whether to ask for a wallet. If both balances
     * are "0.00", or only cashout is, the sheet is skipped and the MPIN step comes next. Otherwise
     * the sheet opens, with warnings and a preselected wallet set by which balances, parsed from
     * the unformatted strings, fall below the plan amount. A balance that fails to parse shows a
     * refresh toast.
     */
    private void selectTxnMode() {
        try {
            if (NewWelcomeFragment.cashoutBalance != null && NewWelcomeFragment.balance != null) {
                if (NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) {
                    if (isMainButtonClicked) {
                        getAmountCF();
                    } else {
                        launchMPINActivity();
                    }
                } else if (!(NewWelcomeFragment.cashoutBalance.equals("0.00")) &&
                        ((Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < zopperPlanAmount) &&
                                (Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < zopperPlanAmount))) {
                    // Cashout is non-zero but both balances are short, e.g. plan 499 with cashout
                    // 200 and main 300. Both warnings show, main is preselected and cashout is
                    // disabled.
                    showBottomSheetDialog();
                    // The warnings and radios are touched only after showBottomSheetDialog,
                    // because it inflates a new sheet and reassigns these fields.
                    textWarningMainWallet.setVisibility(View.VISIBLE);
                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);
                } else if (!(NewWelcomeFragment.cashoutBalance.equals("0.00")) &&
                        (Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < zopperPlanAmount)) {
                    // Only cashout is short, e.g. plan 499, cashout 200, main 1000. The cashout
                    // warning shows, main is preselected and cashout is disabled.
                    showBottomSheetDialog();
                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);
                } else if ((NewWelcomeFragment.cashoutBalance.equals("0.00"))) {
                    if (isMainButtonClicked) {
                        getAmountCF();
                    } else {
                        launchMPINActivity();
                    }

                } else if ((NewWelcomeFragment.cashoutBalance.equals("0.00")) && Float.parseFloat(NewWelcomeFragment.cashoutBalance)==zopperPlanAmount||!(NewWelcomeFragment.balance.equals("0.00"))) {
                    // Reached only with a non-zero cashout that covers the plan, since earlier
                    // branches took a zero or short cashout; so this branch runs when the main
                    // balance is not "0.00". A main balance below the plan gets the main warning
                    // with cashout preselected; otherwise the sheet opens plain.
                    if (!(NewWelcomeFragment.cashoutBalance.equals("0.00")) &&
                            !(NewWelcomeFragment.balance.equals("0.00")) &&
                            (Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < zopperPlanAmount)) {
                        showBottomSheetDialog();
                        textWarningMainWallet.setVisibility(View.VISIBLE);
                        rdMainWallet.setEnabled(true);
                        rdCashoutWallet.setChecked(true);
                    } else if (!(NewWelcomeFragment.cashoutBalance.equals("0.00"))) {
                        showBottomSheetDialog();
                    }
                } else {
                    // Cashout covers the plan and the main balance is "0.00": the main warning
                    // shows and cashout is preselected.
                    showBottomSheetDialog();
                    textWarningMainWallet.setVisibility(View.VISIBLE);
                    rdCashoutWallet.setChecked(true);
                    rdMainWallet.setEnabled(true);
                }
            } else {
                // A missing balance still opens the sheet, with both warnings replaced by a
                // fetch-failure text and the amounts hidden.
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
     * Inflates a new sheet on each call and points the wallet fields at its views, defaulting to
     * cashout; callers adjust warnings and the choice afterwards. Submit goes to the MPIN step (or
     * getAmountCF when isMainButtonClicked is set) and closes the sheet. Cancel only restyles and
     * closes it.
     */
    public void showBottomSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        rdMainWallet = (RadioButton) view.findViewById(R.id.main_wallet);
        rgMainWallet = (RadioGroup) view.findViewById(R.id.main_wallet_group);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        submitCancle = view.findViewById(R.id.submit_cancel);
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
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                radioButtonForMainWallet = group.findViewById(checkedId);
                isClickable = false;
                // The text of the chosen button is stored in mainWallet or cashOutWallet;
                // mainWallet is the one the transaction request compares.
                if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Main Wallet")) {
                    mainWallet = radioButtonForMainWallet.getText().toString();
                } else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Cashout Wallet")) {
                    cashOutWallet = radioButtonForMainWallet.getText().toString();
                }
            }

        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitButton();
                if (isMainButtonClicked) {
                    getAmountCF();
                } else {
                    launchMPINActivity();
                }
                dialog.dismiss();
            }
        });

        submitCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelButton();
                dialog.dismiss();
            }
        });
    }

    /**
     * Styles submit as the active button and cancel as the grey one; cancelButton swaps the two.
     */
    public void submitButton() {
        submitButton.setTextColor(getResources().getColor(R.color.white));
        submitCancle.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        submitButton.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitCancle.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
    }

    public void cancelButton() {
        submitCancle.setTextColor(getResources().getColor(R.color.white));
        submitButton.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
        submitCancle.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
    }
}
