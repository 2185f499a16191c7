/*
 * Runs an assisted customer eKYC flow as a chain of asynchronous calls. On creation it fetches the
 * customer's stored details and KYC charge. On submit it starts eKYC, shows an OTP dialog,
 * validates the OTP, fetches wadh values, and finally opens a fingerprint or face capture dialog
 * whose data goes into the eKYC request. Each call is fired through APIManager behind a progress
 * indicator, and its reply arrives as an ApiResponseEvent that onEventMainThread routes by API
 * name to a parse method, which starts the next step. Tokens from each reply are kept in fields,
 * so later requests only carry the right values when the steps run in this order.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.AadhaarAuthData;
import in.dravivo.network.request.ActorDetails;
import in.dravivo.network.request.AepsEkycRequest;
import in.dravivo.network.request.AepsInitiateEkycRequest;
import in.dravivo.network.request.AssistorDetails;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.GetWadhValueRequest;
import in.dravivo.network.request.RemittanceRequest;
import in.dravivo.network.request.ValidateCustomerKycOtpRequest;
import in.dravivo.network.response.AepsInitiateEkycResponse;
import in.dravivo.network.response.GetRemitterDetailsResponse;
import in.dravivo.network.response.GetWadhValueResponse;
import in.dravivo.network.response.ValidateCustomerKycOtpResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FaceAuthControl;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class YblEkycActivity extends TransactionActivity implements OTPOnclickListener, OnFingerPrintFaceAuthResetView {

    /**
     * Prepended to the charge amount in the note text built from the remitter details reply.
     */
    public char rupeeSymbol = 0x20B9;
    /**
     * Aadhaar type code sent when the entered number is exactly 12 characters long.
     */
    public static final String ADHAAR_NUMBER_TWELVE_DIGIT = "0";
    /**
     * Aadhaar type code sent for every other length of the entered number.
     */
    public static final String ADHAAR_NUMBER_VID_SIXTEEN_DIGIT = "2";
    /**
     * Constant finger type set on every eKYC auth payload, for face capture as well as
     * fingerprint.
     */
    private final String fingerType = "1";
    private String remmiterPartnerNAme;
    private String customerMobile;
    private EditText mobileNumberEditText;
    private EditText customerNameEditText;
    private EditText panNumberEditText;
    private EditText aadhaarNumberEditText;
    private TextView bioAuthMsg;
    private TextView authInfo;
    private RadioButtonGroup genderRadioGroup;
    private DatePickerView dobDatePicker;
    private TextInputLayout mobileNumberTextInputLayout;
    private TextInputLayout customerNameTextInputLayout;
    private TextInputLayout aadhaarNumberTextInputLayout;
    private TextInputLayout panNumberTextInputLayout;
    private TextInputLayout dobTextInputLayout;
    private OTPDialog otpDialog;
    private View fingerPrintView;
    private FingerPrintScannerControl customerAuthFPSControl;
    private FaceAuthControl faceAuthControl;
    private LinearLayout layout;
    private LinearLayout faceLayout;
    private TextView chargeDeductionText;
    /**
     * Taken from the initiate-eKYC reply metadata and echoed back in the OTP validation request.
     */
    private String otpToken;
    /**
     * Digit count from the initiate-eKYC reply, kept so the OTP dialog can be reopened at the same
     * size after a failed validation.
     */
    private String otpSize;
    /**
     * Set from the OTP validation reply and sent in the wadh value request.
     */
    private String kycToken;
    /**
     * Starts empty and is only replaced when a wadh reply carries a non-null value, so the eKYC
     * request sends "" until then.
     */
    private String wadhValue = "";
    /**
     * True only between a passing OTP dialog validation and the next showOTPDialog call, and it
     * decides whether the entered OTP is read into the validation request.
     */
    private boolean isOtpValidated = false;
    /**
     * Set by isFingerPrintEnable, and it selects which capture control supplies auth data and is
     * validated on Proceed.
     */
    private boolean isFaceAuth;
    private String faceWadhValue;
    /**
     * Token from the wadh reply, distinct from kycToken, and placed into the final eKYC auth data.
     */
    private String kycTokenForEkyc;
    private String bankServiceCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransactionLayout(R.layout.ybl_ekyc_activity);
        onPostCreate();

        // Extras are read under the same keys that start() writes; a missing extra leaves the
        // field null.
        if (getIntent() != null) {
            customerMobile = getIntent().getStringExtra("CUSTOMER_MOBILE");
            txnCode = getIntent().getStringExtra("TXN");
            remmiterPartnerNAme = getIntent().getStringExtra("PARTNER");
            bankServiceCode = getIntent().getStringExtra("BANK_SERVICE_CODE");

        }
        // Reuses the partner name from the intent as the shared partner id.
        partnerID = remmiterPartnerNAme;
        initViews();
        // The first network step runs immediately, so the charge note and prefilled fields appear
        // once the reply arrives.
        initiateGetRemitterDetailsApi(getRemitterDetailsRequest());
    }


    /**
     * Extras handed to the result screen after the final eKYC call.
     */
    private HashMap<String, String> buildExtraHashForSuccess(String mobile, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("CUSTOMER_MOBILE", mobile);
        map.put("CUSTOMER_NAME", name);
        return map;
    }

    /**
     * Builds the final eKYC payload from the capture control matching isFaceAuth, so
     * isFingerPrintEnable must have run and that control must hold captured data. The wadh value
     * and kycTokenForEkyc come from the last wadh reply, and the current time in milliseconds is
     * sent as the request timestamp.
     */
    private AepsEkycRequest getAepsEkycRequest() {
        AepsEkycRequest request = new AepsEkycRequest();
        AadhaarAuthData authData =null;
        if (isFaceAuth) {
            authData = faceAuthControl.getAadhaarAuthData();
        } else {
            authData = customerAuthFPSControl.getAadhaarAuthData();
        }
        authData.setAadhaarNumber(aadhaarNumberEditText.getValue());
        authData.setFingerType(fingerType);
        authData.setKycToken(kycTokenForEkyc);
        authData.setWadhValue(wadhValue);
        // For example, a 12-character entry sends type "0", while 16 or any other length sends
        // "2".
        if (aadhaarNumberEditText.getValue().length() == 12) {
            authData.setAadhaarType(ADHAAR_NUMBER_TWELVE_DIGIT);
        } else {
            authData.setAadhaarType(ADHAAR_NUMBER_VID_SIXTEEN_DIGIT);
        }
        request.setDataInRequest("ASSISTED", remmiterPartnerNAme, authData, System.currentTimeMillis(), clientRefNo, "", bankServiceCode);
        // The customer block repeats the form values, with the date of birth sent as a millisecond
        // string.
        request.setAssitorDetailsInRequest(new BasicActorAssistorDetails("CUSTOMER", "MSISDN", customerMobile, customerNameEditText.getValue(), genderRadioGroup.getSelectedValue(),
                String.valueOf(dobDatePicker.getMs()), panNumberEditText.getValue(), aadhaarNumberEditText.getValue()));
        return request;
    }

    /**
     * First step after the form passes isValid, and it is rebuilt from the current form values on
     * every submit or OTP resend.
     */
    private AepsInitiateEkycRequest getAepsInitiateKycRequest() {
        AssistorDetails assistorDetails = new AssistorDetails("CUSTOMER", "MSISDN", customerMobile, customerNameEditText.getValue(), genderRadioGroup.getSelectedValue(),
                String.valueOf(dobDatePicker.getMs()), panNumberEditText.getValue(), aadhaarNumberEditText.getValue());
        AepsInitiateEkycRequest.Request request = new AepsInitiateEkycRequest.Request(assistorDetails, "ASSISTED", remmiterPartnerNAme, bankServiceCode);
        return new AepsInitiateEkycRequest(request);
    }

    /**
     * The agent, identified by the mobile in AppPreferences, goes in the assistor slot and the
     * customer's mobile goes in the actor slot. The single metadata entry names the remittance
     * type.
     */
    private RemittanceRequest getRemitterDetailsRequest() {
        RemittanceRequest.Request request = new RemittanceRequest.Request();

        BasicActorAssistorDetails actor = BasicActorAssistorDetails.createCustomerWithActor("AGENT", "MSISDN",
                AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        request.setAssistorDetails(actor);
        BasicActorAssistorDetails assistor = BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", customerMobile);
        request.setActorDetails(assistor);

        MetaData metaData = new MetaData("C2A", "remittanceType");
        request.setMetaData(new MetaData[]{metaData});
        request.setPartnerId(remmiterPartnerNAme);
        request.setServiceCode(bankServiceCode);
        RemittanceRequest remittanceRequest = new RemittanceRequest();
        remittanceRequest.setRequest(request);
        return remittanceRequest;
    }

    /**
     * Sends an empty OTP unless the dialog's submit validation set isOtpValidated. The otpToken
     * must already be set from the initiate reply.
     */
    private ValidateCustomerKycOtpRequest getValidateOtpRequest() {
        String enteredOTP = "";
        if (isOtpValidated) {
            enteredOTP = otpDialog.getEnteredOTP();
        }
        ActorDetails assistorDetails = new ActorDetails("CUSTOMER", "MSISDN", customerMobile);
        ValidateCustomerKycOtpRequest.Request request = new ValidateCustomerKycOtpRequest.Request(assistorDetails, "ASSISTED",
                enteredOTP, otpToken, remmiterPartnerNAme, bankServiceCode);
        return new ValidateCustomerKycOtpRequest(request);
    }

    /**
     * Requires kycToken from a successful OTP validation reply.
     */
    private GetWadhValueRequest getWadhValueRequest() {
        ActorDetails assistorDetails = new ActorDetails("CUSTOMER", "MSISDN", customerMobile);
        GetWadhValueRequest.Request request = new GetWadhValueRequest.Request(assistorDetails, "ASSISTED",
                kycToken, remmiterPartnerNAme, bankServiceCode);
        return new GetWadhValueRequest(request);
    }


    private void initViews() {
        setTitle("Customer KYC");
        actionButton.setText(R.string.submit_button);
        mobileNumberEditText = (EditText) findViewById(R.id.et_mobile_number);
        customerNameEditText = (EditText) findViewById(R.id.et_name);
        genderRadioGroup = (RadioButtonGroup) findViewById(R.id.radio_group_gender);
        dobDatePicker = (DatePickerView) findViewById(R.id.date_of_birth);
        panNumberEditText = (EditText) findViewById(R.id.et_pan_number);
        aadhaarNumberEditText = (EditText) findViewById(R.id.et_aadhaar_number);
        chargeDeductionText = (TextView) findViewById(R.id.tv_note);
        aadhaarNumberTextInputLayout = (TextInputLayout) findViewById(R.id.aadharTextInputLayout);
        panNumberTextInputLayout = (TextInputLayout) findViewById(R.id.panTextInputLayout);
        customerNameTextInputLayout = (TextInputLayout) findViewById(R.id.nameTextInputLayout);
        mobileNumberTextInputLayout = (TextInputLayout) findViewById(R.id.mobileNumberTextInputLayout);
        dobTextInputLayout = (TextInputLayout) findViewById(R.id.dateTextInputLayout);
        // The mobile comes from the intent and is shown read-only, so every request uses the
        // launch value.
        mobileNumberEditText.setText(customerMobile);
        mobileNumberEditText.setEnabled(false);
        customerNameEditText.requestFocus();
        // The 5-character minimum here matches the explicit length check in isValid.
        customerNameEditText.setMinMaxLength(5, 128);
        aadhaarNumberEditText.setInputLength(19);
        panNumberEditText.setHint(" ");
        panNumberEditText.setHideUnderline(true);
        aadhaarNumberEditText.setHideUnderline(true);
        mobileNumberEditText.setHideUnderline(true);
        customerNameEditText.setHideUnderline(true);
        dobDatePicker.setHideUnderline(true);
    }

    /**
     * Issues the eKYC call and then opens the result screen straight away, passing the customer
     * mobile and name, without waiting for a response event. An IOException is only logged, and
     * then the result screen is not opened.
     */
    private void initiateAepsEkycApi(AepsEkycRequest request) {
        try {

            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchAepsEkyc(request);
            openTransactionResultActivity("aepsEkyc", false, null, null,
                    buildExtraHashForSuccess(customerMobile, customerNameEditText.getValue()));
        } catch (IOException e) {
            Log.d(e.getMessage());
        }
    }

    /**
     * Its reply is handled by parseAepsInitiateEkyc, which hides the progress indicator and opens
     * the OTP dialog.
     */
    private void initiateAepsInitiateEkycApi(AepsInitiateEkycRequest request) {

        try {
            showProgress();
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchAepsInitiateEkyc(request);
        } catch (IOException e) {
        }
    }

    /**
     * Its reply is handled by parseGetRemitterDetails.
     */
    private void initiateGetRemitterDetailsApi(RemittanceRequest request) {
        try {
            showProgress();

            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchRemitterDetails(request);
        } catch (IOException e) {
        }
    }

    /**
     * Its reply is handled by parseGetWadhValue, which opens the biometric dialog.
     */
    private void initiateGetWadhValueApi(GetWadhValueRequest request) {

        try {
            showProgress();

            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchWadhValue(request);
        } catch (IOException e) {
        }
    }

    /**
     * Its reply is handled by parseValidateCustomerKycOtp.
     */
    private void initiateValidateCustomerOtpApi(ValidateCustomerKycOtpRequest request) {
        try {
            showProgress();
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).validateCustomerKycOtp(request);
        } catch (IOException e) {
        }
    }

    /**
     * Checks stop at the first failing control because && short-circuits, and the PAN field is not
     * validated here. After the controls pass, a name shorter than 5 characters, e.g. "abcd",
     * shows the full-name error and returns false.
     */
    private boolean isValid() {
        if (mobileNumberEditText.validate()
                && customerNameEditText.validate()
                && genderRadioGroup.validate()
                && dobDatePicker.validate()
                && aadhaarNumberEditText.validate()) {
            if (customerNameEditText.getValue().length() < 5) {
                customerNameTextInputLayout.setError(getString(R.string.please_enter_full_name_as_per_aadhaar));
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Records in AppPreferences which partner flow is active: one partner name sets only its own
     * flag, and any other sets the other two. It then inflates the capture layout and registers
     * the capture controls found directly inside its two containers.
     */
    private void openKycVerificationDialog() {
        if (remmiterPartnerNAme.equalsIgnoreCase("EZYPAY")) {
            AppPreferences.getInstance(this).setEzypayKyc(this, true);
            AppPreferences.getInstance(this).setYblKyc(this, false);
            AppPreferences.getInstance(this).setFingpayKyc(this, false);
        } else {
            AppPreferences.getInstance(this).setEzypayKyc(this, false);
            AppPreferences.getInstance(this).setYblKyc(this, true);
            AppPreferences.getInstance(this).setFingpayKyc(this, true);
        }
        LayoutInflater li = LayoutInflater.from(this);
        fingerPrintView = li.inflate(R.layout.dialog_ekyc_ybl, null, false);

        bioAuthMsg = (TextView) fingerPrintView.findViewById(R.id.tv_bio_auth_msg);
        authInfo = (TextView) fingerPrintView.findViewById(R.id.auth_info);
        bioAuthMsg.setText(getString(R.string.biometric_authentication_dialog_message, customerMobile));
        // Proceed gets a null listener here and a real one in the show listener, so the dialog
        // stays open when capture validation fails and only closes after a valid capture is sent.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setView(fingerPrintView)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.proceed), null)
                .setNegativeButton(getString(R.string.edit_caps), null).create();
        customerAuthFPSControl = (FingerPrintScannerControl) fingerPrintView.findViewById(R.id.customer_aadhaar_auth);
        faceAuthControl = (FaceAuthControl) fingerPrintView.findViewById(R.id.face_auth);
        layout = (LinearLayout) fingerPrintView.findViewById(R.id.fpsLayout);
        faceLayout = (LinearLayout) fingerPrintView.findViewById(R.id.faceLayout);
        // Only direct children of the two containers are scanned, so capture controls nested
        // deeper are not registered.
        subscribeForOnActivityResult(layout);
        subscribeForOnActivityResult(faceLayout);
        dialog.setOnShowListener((dialogInterface) -> {
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            positive.setOnClickListener((view) -> {
                if (isFaceAuth) {
                    if (faceAuthControl.validate()) {
                        initiateAepsEkycApi(getAepsEkycRequest());
                        dialog.dismiss();
                    }
                } else {
                    if (customerAuthFPSControl.validate()) {
                        initiateAepsEkycApi(getAepsEkycRequest());
                        dialog.dismiss();
                    }
                }
            });
            // Edit closes the dialog and leaves the form open for changes, and a later submit
            // restarts the flow at the initiate step.
            negative.setOnClickListener((view) -> dialog.dismiss());
        });

        dialog.show();
    }

    // Response type: 1 = success, 2 = failure with a response body, anything else = error
    private void parseAepsInitiateEkyc(ApiResponseEvent responseEvent) {
        hideProgress();
        switch (responseEvent.getResponseType()) {
            case 1:

                AepsInitiateEkycResponse response = new Gson().fromJson(responseEvent.getResponseBody(), AepsInitiateEkycResponse.class);
                // The OTP token must be set before the dialog opens, because OTP validation echoes
                // it back.
                setOtpToken(response.getMetaData());
                otpSize = response.getOtpSize();
                showOTPDialog(otpSize);
                break;
            // Failure and transport error show the same dialog, and its cancel button finishes the
            // activity.
            case 2:
                UXUtils.showDialog(this, getString(R.string.validation_failed), getString(R.string.customer_validation_failed_verify_details, customerMobile),
                        false, R.string.retry_uppercase, null, R.string.cancel_caps, negativeOnClickListenerCancel());
                break;
            default:
                UXUtils.showDialog(this, getString(R.string.validation_failed), getString(R.string.customer_validation_failed_verify_details, customerMobile),
                        false, R.string.retry_uppercase, null, R.string.cancel_caps, negativeOnClickListenerCancel());
                break;
        }
    }

    private void parseGetRemitterDetails(ApiResponseEvent responseEvent) {
        hideProgress();
        switch (responseEvent.getResponseType()) {
            case 1:
                GetRemitterDetailsResponse response = new Gson().fromJson(responseEvent.getResponseBody(), GetRemitterDetailsResponse.class);
                String charges = response.getCustomerKycCharge();
                // For example, a charge of "50" gives "Note: " followed by the symbol and 50, then
                // the deduction text.
                chargeDeductionText.setText("Note: " + rupeeSymbol + charges + " will be deducted for customer KYC by the bank");
                // Prefilling happens only when the reply carries basic details, so a new customer
                // keeps an empty form.
                if (response.getBasicDetails() != null) {
                    preFillCustomerDetailsData(response.getBasicDetails());
                }

                break;
            case 2:
                GetRemitterDetailsResponse errorResponse = new Gson().fromJson(responseEvent.getResponseBody(), GetRemitterDetailsResponse.class);
                // Failure replies must carry a response status, and its message is shown as is.
                UXUtils.showMessage(this, errorResponse.getResponseStatus().getMessage());
                break;
            default:
                UXUtils.showMessage(this, responseEvent.getErrorMessage());
                break;
        }
    }

    private void parseGetWadhValue(ApiResponseEvent responseEvent) {
        hideProgress();
        switch (responseEvent.getResponseType()) {
            case 1:
                GetWadhValueResponse response = new Gson().fromJson(responseEvent.getResponseBody(), GetWadhValueResponse.class);
                // All three values and the stored preferences are updated only when a wadh value
                // is present. The capture dialog still opens either way, carrying earlier values
                // or the initial "" when none is present.
                if (response.getWadhValue()!=null){
                    wadhValue = response.getWadhValue();
                    faceWadhValue = response.getFaceWadhValue();
                    kycTokenForEkyc = response.getKycToken();
                    AppPreferences.getInstance(this).setKycWadhValue(this, wadhValue);
                    AppPreferences.getInstance(this).setFaceWadhValue(this, faceWadhValue);
                }
                openKycVerificationDialog();
                break;
            case 2:
                UXUtils.showDialog(this, getString(R.string.error_with_exclamation), getString(R.string.oops_something_wrong_contact_support),
                        false, R.string.retry_uppercase, null, R.string.cancel_caps, negativeOnClickListenerCancel());
                break;
            default:
                UXUtils.showDialog(this, getString(R.string.error_with_exclamation), getString(R.string.oops_something_wrong_contact_support),
                        false, R.string.retry_uppercase, null, R.string.cancel_caps, negativeOnClickListenerCancel());
                break;
        }
    }

    private void parseValidateCustomerKycOtp(ApiResponseEvent responseEvent) {
        hideProgress();
        ModelsUtils.hideKeyboard(this);
        switch (responseEvent.getResponseType()) {
            case 1:
                ValidateCustomerKycOtpResponse response = new Gson().fromJson(responseEvent.getResponseBody(), ValidateCustomerKycOtpResponse.class);
                // The kyc token is extracted before the wadh request is built, because that
                // request reads it.
                setKycToken(response.getMetaData());
                initiateGetWadhValueApi(getWadhValueRequest());
                break;
            // Failure re-shows the OTP dialog at the stored size so the user can enter the code
            // again without restarting eKYC.
            case 2:
                ValidateCustomerKycOtpResponse cusotmerResponse = new Gson().fromJson(responseEvent.getResponseBody(), ValidateCustomerKycOtpResponse.class);
                UXUtils.showMessage(this, cusotmerResponse.getResponseStatus().getMessage());
                showOTPDialog(otpSize);
                break;
            default:
                UXUtils.showMessage(this, responseEvent.getErrorMessage());
                showOTPDialog(otpSize);
                break;
        }
    }

    /**
     * Fills only fields whose reply value is non-empty, so existing input stays for missing ones.
     */
    private void preFillCustomerDetailsData(GetRemitterDetailsResponse.BasicDetails basicDetails) {
        if (StringUtils.isNotEmpty(basicDetails.getName())) {
            customerNameEditText.setText(basicDetails.getName());
        }
        if (StringUtils.isNotEmpty(basicDetails.getGender())) {
            // Any gender other than "male", ignoring case, selects Female.
            if (basicDetails.getGender().equalsIgnoreCase("Male")) {
                genderRadioGroup.setSelectedItem("Male");
            } else {
                genderRadioGroup.setSelectedItem("Female");
            }
        }

        // The date of birth is read as epoch milliseconds, e.g. "0" gives 1 Jan 1970 UTC. A value
        // that is not a number leaves the date as the current time, and the picker is set to
        // today.
        if (StringUtils.isNotEmpty(basicDetails.getDob())) {
            Date date = new Date();
            try {
                long millis = Long.parseLong(basicDetails.getDob());
                date = new Date(millis);
            } catch (NumberFormatException ex) {

            }
            dobDatePicker.setDate(date);
        }

    }

    /**
     * Takes the first entry named kycToken, ignoring case. If there is none, the previous value
     * stays, and the array itself must not be null.
     */
    private void setKycToken(MetaData[] metaData) {
        for (int i = 0; i < metaData.length; i++) {
            if (metaData[i].getName().equalsIgnoreCase("kycToken")) {
                kycToken = metaData[i].getValue();
                break;
            }
        }
    }

    /**
     * Same lookup as setKycToken, for the entry named otpToken.
     */
    private void setOtpToken(MetaData[] metaData) {
        for (int i = 0; i < metaData.length; i++) {
            if (metaData[i].getName().equalsIgnoreCase("otpToken")) {
                otpToken = metaData[i].getValue();
                break;
            }
        }
    }

    /**
     * Resets isOtpValidated so a fresh dialog never reuses the last entered code. otpSize must be
     * a decimal integer string, or parseInt throws NumberFormatException.
     */
    private void showOTPDialog(String otpSize) {
        isOtpValidated = false;
        hideProgress();
        otpDialog = OTPDialog.newInstance("Enter customer OTP", Integer.parseInt(otpSize));
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                otpDialog.dismiss();
                break;

            // Resend dismisses the dialog and reruns the initiate step, whose reply brings a new
            // otpToken and reopens the dialog.
            case R.id.resend_otp:
                otpDialog.dismiss();
                initiateAepsInitiateEkycApi(getAepsInitiateKycRequest());
                break;

            case R.id.submit_otp:
                // The flag is set before dismissing so getValidateOtpRequest reads the entered
                // OTP.
                if (otpDialog.validate()) {
                    isOtpValidated = true;
                    otpDialog.dismiss();
                    ModelsUtils.hideKeyboard(this);
                    initiateValidateCustomerOtpApi(getValidateOtpRequest());
                }
                break;
        }
    }


    @Override
    public void callToMainActionButton(View view) {
        if (isValid()) {
            initiateAepsInitiateEkycApi(getAepsInitiateKycRequest());
        }
    }

    @Override
    public void retry(boolean createCustmerTask, String mobile) {

    }

    @Override
    public void onEventMainThread(final ApiResponseEvent responseEvent) {

        String reQuestedApi = responseEvent.getRequestedApi();
        if (reQuestedApi.endsWith("getRemitterDetails")) {
            parseGetRemitterDetails(responseEvent);
        } else if (reQuestedApi.endsWith("aepsInitiateEkyc")) {
            parseAepsInitiateEkyc(responseEvent);
        } else if (reQuestedApi.endsWith("validateCustomerKycOtp")) {
            parseValidateCustomerKycOtp(responseEvent);
        } else if (reQuestedApi.endsWith("getWadhValue")) {
            parseGetWadhValue(responseEvent);
        }

        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    /**
     * Shared by the error dialogs, and it closes the dialog and finishes the activity.
     */
    public DialogInterface.OnClickListener negativeOnClickListenerCancel() {
        return (dialog, which) -> {
            dialog.dismiss();
            finish();
        };
    }

    /**
     * Writes the four extras under the keys onCreate reads. FLAG_ACTIVITY_SINGLE_TOP reuses an
     * instance already on top of the task instead of creating a new one.
     */
    public static void start(Context context, String customerMobile, String txnCode, String remmiterPartnerNAme, String bankServiceCode) {
        Intent starter = new Intent(context, YblEkycActivity.class);
        starter.putExtra("CUSTOMER_MOBILE", customerMobile);
        starter.putExtra("TXN", txnCode);
        starter.putExtra("PARTNER", remmiterPartnerNAme);
        starter.putExtra("BANK_SERVICE_CODE", bankServiceCode);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public void addFingerPrintControl(@IdRes int id) {
        FingerPrintScannerControl ppc = (FingerPrintScannerControl) fingerPrintView.findViewById(id);
        if (ppc == null || ppc.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your pin entry controls. Add following line to your view in the your layout.xml =>app:ppc_control_id=\"100\"");
        } else {
            fingerPrintControlHashMap.put(ppc.getControlId(), ppc);
        }
    }

    @Override
    public void addFaceAuthControl(@IdRes int id) {
        FaceAuthControl faceAuthControl = (FaceAuthControl) fingerPrintView.findViewById(id);
        if (faceAuthControl == null || faceAuthControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your pin entry controls. Add following line to your view in the your layout.xml =>app:ppc_control_id=\"100\"");
        } else {
            faceAuthControlHashMap.put(faceAuthControl.getControlId(), faceAuthControl);
        }
    }

    @Override
    public void subscribeForOnActivityResult(ViewGroup authView) {
        for (int i = 0; i < authView.getChildCount(); i++) {
            View view = authView.getChildAt(i);

            if (view instanceof FingerPrintScannerControl) {
                addFingerPrintControl(view.getId());

            } else if (view instanceof FaceAuthControl) {
                addFaceAuthControl(view.getId());
            }
        }
    }

    @Override
    public void isFingerPrintEnable(boolean isFaceAuthentication) {
        if (isFaceAuthentication) {
            layout.setVisibility(View.GONE);
            authInfo.setVisibility(View.GONE);
            bioAuthMsg.setText(getString(R.string.customer_face_success));
            isFaceAuth = true;
        } else {
            faceLayout.setVisibility(View.GONE);
            authInfo.setVisibility(View.GONE);
            bioAuthMsg.setText(getString(R.string.customer_fingerprint_success));
            isFaceAuth = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only one of the three partner KYC flags set in openKycVerificationDialog.
        AppPreferences.getInstance(this).setEzypayKyc(this, false);
    }
}
