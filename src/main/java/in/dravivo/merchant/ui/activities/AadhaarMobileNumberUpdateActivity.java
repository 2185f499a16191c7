/*
 * Drives an assisted Aadhaar mobile-number update. The agent enters the customer's Aadhaar number,
 * new mobile number and email, captures fingerprints, and can preview charges with a TRIAL request
 * first. The main action validates the form, builds a fresh request and asks the backend for an
 * OTP with a REAL GENERATE-OTP call. A successful reply opens the OTP dialog, whose submit adds
 * the Aadhaar number, OTP, email and fingerprint data and sends REAL VALIDATE-OTP. Replies arrive
 * as ApiResponseEvent objects on the main thread and are routed by event status, backend code and
 * the isCheckingCharges flag, which records whether the pending call was a charge preview.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.response.mappers.AadhaarMobileUpdateResponseMapper;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AadhaarMobileUpdateRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.response.AadhaarMobileUpdateResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControlCustomerAgent;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class AadhaarMobileNumberUpdateActivity extends TransactionActivity implements OTPOnclickListener {

    private EditText customerAadhaarNumber;
    private EditText customerMobileNumber;
    private EditText customerEmailAddress;
    private FingerPrintScannerControlCustomerAgent fpsControl;
    private OTPDialog otpDialog;
    /**
     * Set by the main action or by the charge-check tap, then completed in place by
     * updateAadhaarMobileUpdateRequest; each submit sends whatever this field holds at that
     * moment.
     */
    private AadhaarMobileUpdateRequest aadhaarMobileUpdateRequest;
    /**
     * True only from a charge-check tap until the next main action; while it is true, a code-0
     * reply shows the charges dialog instead of following the function sub-code.
     */
    private boolean isCheckingCharges = false;
    /**
     * Builds a new request each time, so the OTP, Aadhaar number, email and fingerprint data from
     * an earlier attempt are dropped. The customer part gets only the new mobile number, and the
     * agent is identified by the stored mobile as an MSISDN handle.
     */
    private AadhaarMobileUpdateRequest generateAadhaarMobileUpdateRequest() {
        AadhaarMobileUpdateRequest aadhaarMobileNumberUpdateRequest = new AadhaarMobileUpdateRequest();
        AadhaarMobileUpdateRequest.Request request = aadhaarMobileNumberUpdateRequest.getRequest();
        request.setPartnerId("KL");
        request.setOperationMode("ASSISTED");
        request.setClientRefNumber(clientRefNo);
        BasicActorAssistorDetails assistorDetails = request.getAssistorDetails();
        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));

        AadhaarMobileUpdateRequest.CustomerDetails customerDetails = request.getCustomerDetails();
        customerDetails.setNewMobileNumber(customerMobileNumber.getValue());
        return aadhaarMobileNumberUpdateRequest;
    }

    private void generateOTP() {
        //NETWORK REQUEST TO GENERATE OTP.
        submitAadhaarMobileNumberUpdateRequest("REAL", "GENERATE-OTP");
    }

    /**
     * Clears stored user data and records the logout before opening login; NEW_TASK with
     * CLEAR_TASK removes this activity and everything below it from the back stack.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Shows the result of a TRIAL reply. The transaction amount and the charge are formatted
     * through the rupees string, while the total and the cash-to-collect message both use the
     * mapper's cash label value unchanged. The OK button has no listener and only closes the
     * dialog.
     */
    private void showCharges(AadhaarMobileUpdateResponseMapper aadhaarMobileUpdateResponseMapper) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.applicable_charges);

        View dialogContent = LayoutInflater.from(this).inflate(R.layout.aadhaar_mobile_update_show_charges, null);
        TextView txnAmount = (TextView) dialogContent.findViewById(R.id.txn_amount_value);
        TextView chargeAmount = (TextView) dialogContent.findViewById(R.id.charges_amount_value);
        TextView totalAmount = (TextView) dialogContent.findViewById(R.id.total_amount_value);
        TextView cashMsg = (TextView) dialogContent.findViewById(R.id.cash_msg);

        txnAmount.setText(getString(R.string.rupees, aadhaarMobileUpdateResponseMapper.getTxnAmount()));
        chargeAmount.setText(getString(R.string.rupees, aadhaarMobileUpdateResponseMapper.getChargeAmount()));
        totalAmount.setText(aadhaarMobileUpdateResponseMapper.getCashLabelValue());
        cashMsg.setText(getString(R.string.cash_to_be_collected, aadhaarMobileUpdateResponseMapper.getCashLabelValue()));

        builder.setView(dialogContent);
        builder.setPositiveButton(android.R.string.ok, null);

        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Asks for a 6-digit entry; because this activity is the listener, the dialog's submit and
     * resend buttons are handled in onClick.
     */
    private void showOTPDialog() {
        otpDialog = OTPDialog.newInstance("Enter customer mvc", 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * Each call gets its own client reference from the device identifier and the current time in
     * milliseconds, so identifier ABC at time 1234 gives ABC_1234. The reply is not returned here;
     * it arrives later through onEventMainThread. An IOException is shown as a message and hides
     * the progress indicator.
     */
    private void submitAadhaarMobileNumberUpdateRequest(String backendMode, String functionSubCode) {
        String clientRefId = NetworkUtils.getClientIdentifier(getApplicationContext()) + "_" + System.currentTimeMillis();

        String memberId = AppPreferences.getInstance(this).getMobile(getApplicationContext());
        try {
            APIManager.getInstance(getApplicationContext(), memberId).updateAadhaarMobile(backendMode, functionSubCode, aadhaarMobileUpdateRequest, clientRefId);
            // Only the final REAL VALIDATE-OTP call opens the result screen, and it does so right
            // after handing off the request, without waiting for the reply event.
            if (backendMode.equals("REAL") && functionSubCode.equals("VALIDATE-OTP")) {
                openTransactionResultActivity("aadhaarMobileUpdate");
            }
        } catch (IOException e) {
            String toastMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), toastMessage);
            hideProgress();
        }
    }

    /**
     * The Aadhaar check always runs. Each later check runs only if all earlier ones passed, so a
     * failing Aadhaar number means the mobile, email and fingerprint checks are not run.
     */
    private Boolean validate() {
        boolean isValid = true;
        isValid = customerAadhaarNumber.validate();
        isValid = isValid && customerMobileNumber.validate();
        isValid = isValid && customerEmailAddress.validate();
        isValid = isValid && fpsControl.validate();

        return isValid;
    }

    @Override
    public void callToMainActionButton(View target) {
        // Resetting the flag makes the GENERATE-OTP reply follow the real flow, even after an
        // earlier charge preview.
        if (validate()) {
            isCheckingCharges = false;
            aadhaarMobileUpdateRequest = generateAadhaarMobileUpdateRequest();
            generateOTP();
        }
    }

    /**
     * Status 1 carries a backend reply whose code decides the next step, status 2 a reply whose
     * status message is shown, and status 3 only an error message; any other status does nothing.
     */
    public void handleAadhaarMobileUpdateResponse(ApiResponseEvent apiResponseEvent) {
        switch (apiResponseEvent.getStatus()) {
            case 1: {

                AadhaarMobileUpdateResponse aadhaarMobileUpdateResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), AadhaarMobileUpdateResponse.class);
                // Code 0 continues the flow; any other code in a status-1 response shows its
                // message.
                switch (aadhaarMobileUpdateResponse.getResponseStatus().getCode()) {

                    case 0: {
                        if (isCheckingCharges) {
                            AadhaarMobileUpdateResponseMapper aadhaarMobileUpdateResponseMapper = new AadhaarMobileUpdateResponseMapper(this, aadhaarMobileUpdateResponse);
                            showCharges(aadhaarMobileUpdateResponseMapper);
                        } else {
                            handleBaseOnFunctionSubCode(apiResponseEvent);
                        }
                        break;
                    }
                    default: {
                        UXUtils.showMessage(getApplicationContext(), aadhaarMobileUpdateResponse.getResponseStatus().getMessage());
                        break;
                    }
                }
                break;
            }
            case 2: {
                Gson gson = new Gson();
                GenericResponse genericResponse;
                genericResponse = gson.fromJson(apiResponseEvent.getResponseBody(), AadhaarMobileUpdateResponse.class);

                ResponseStatus responseStatus = genericResponse.getResponseStatus();
                String toastMessage = responseStatus.getMessage();
                UXUtils.showMessage(getApplicationContext(), toastMessage);
                // When a status-2 message equals the session-expired text, ignoring case, the user
                // is also signed out and sent back to login.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            }
            case 3: {
                String errorMessage = apiResponseEvent.getErrorMessage();
                UXUtils.showMessage(getApplicationContext(), errorMessage);
                break;
            }

        }
    }

    /**
     * Reads the sub-code the request was sent with from the event extras; a successful
     * GENERATE-OTP reply opens the OTP dialog.
     */
    public void handleBaseOnFunctionSubCode(ApiResponseEvent apiResponseEvent) {
        String functionSubCode = apiResponseEvent.getExtras().getString("functionsubcode");
        if (functionSubCode.equals("GENERATE-OTP")) {
            showOTPDialog();
        } else if (functionSubCode.equals("VALIDATE-OTP")) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Counts only results for request codes registered through subscribeForOnActivityResult,
        // and only when the scan ended with RESULT_OK.
        if (fingerPrintScannerControlCustomerAgentHashMap.containsKey(requestCode) && resultCode == RESULT_OK) {
            //customer fingerprint scanned successfully.
            if (fpsControl.getAadhaarAuthDataCustomer() != null) {
                // Once customer fingerprint data exists, the mobile and email fields are locked;
                // retry clears the scan and unlocks them.
                customerMobileNumber.setEnabled(false);
                customerEmailAddress.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_otp: {
                // Adds the Aadhaar number, the OTP, the email and the fingerprint data to the
                // stored request before the VALIDATE-OTP submit sends it.
                if (otpDialog.validate()) {
                    updateAadhaarMobileUpdateRequest();
                    submitAadhaarMobileNumberUpdateRequest("REAL", "VALIDATE-OTP");
                    otpDialog.dismiss();
                }
                break;
            }
            case R.id.resend_otp: {
                // Resending reruns the whole main action: the form is validated again, a new
                // request is built and a new GENERATE-OTP call is made, whose reply opens a fresh
                // dialog. The current dialog is dismissed even if validation fails and no new OTP
                // is requested.
                callToMainActionButton(view);
                otpDialog.dismiss();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_aadhaar_mobile_number_update);
        customerAadhaarNumber = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        customerAadhaarNumber.requestFocus();
        customerMobileNumber = (EditText) findViewById(R.id.mobileNumberEdittext);
        customerEmailAddress = (EditText) findViewById(R.id.mailAddressEdittext);
        fpsControl = (FingerPrintScannerControlCustomerAgent) findViewById(R.id.fps_control);
        fpsControl.setFpsText(getString(R.string.tap_to_scan_fingerprint_customer_agent));
        subscribeForOnActivityResult(fpsControl);
        setTitle(R.string.title_activity_mobile_update);


        // The charge preview builds its request without calling validate, so the request holds
        // only the new mobile number and the agent details, and it is sent in TRIAL mode. Setting
        // the flag makes its code-0 reply show the charges dialog.
        findViewById(R.id.imageViewConfirmCharges).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AadhaarMobileUpdateRequest aadhaarMobileUpdateRequest = buildAadhaarMobileUpdateRequest(
                                AadhaarMobileNumberUpdateActivity.this);
                        setAadhaarMobileUpdateRequest(AadhaarMobileNumberUpdateActivity.this
                                , aadhaarMobileUpdateRequest);
                        setCheckingCharges(AadhaarMobileNumberUpdateActivity.this, true);

                        ModelsUtils.hideKeyboard(v);

                        showProgress();
                        submitRequestForActivity(AadhaarMobileNumberUpdateActivity.this,
                                "TRIAL", "VALIDATE-OTP");
                    }
                }
        );
    }

    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        String actionName = apiResponseEvent.getEventName();
        // Reply events have names ending in aadhaarMobileUpdate; the start event ends in
        // _start_io, so it fails this test and reaches the second branch, which shows progress.
        if (actionName.endsWith("aadhaarMobileUpdate")) {
            handleAadhaarMobileUpdateResponse(apiResponseEvent);
            hideProgress();
        } else if (actionName.equals("aadhaarMobileUpdate_start_io")) {
            showProgress();
        }
        // Removing the sticky event stops EventBus from delivering the same reply again to a later
        // subscriber, such as this activity after it is recreated.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    @Override
    public void retry(boolean status, String message) {
        // Clears the fingerprint data and makes the fields locked in onActivityResult editable
        // again.
        fpsControl.clearData();
        customerMobileNumber.setEnabled(true);
        customerEmailAddress.setEnabled(true);
    }

    /**
     * Expects aadhaarMobileUpdateRequest to be set already and changes it in place. The OTP comes
     * from the open dialog, and both the customer and the agent fingerprint data come from the
     * scanner control.
     */
    public void updateAadhaarMobileUpdateRequest() {
        AadhaarMobileUpdateRequest.Request request = aadhaarMobileUpdateRequest.getRequest();
        AadhaarMobileUpdateRequest.CustomerDetails customerDetails = request.getCustomerDetails();
        customerDetails.setAadhaarNumber(customerAadhaarNumber.getValue());
        customerDetails.setAuthType("OTP");
        customerDetails.setAuthValue(otpDialog.getEnteredOTP());
        customerDetails.setEmail(customerEmailAddress.getValue());
        request.setAadhaarAuthDataCustomer(fpsControl.getAadhaarAuthDataCustomer());
        request.setAadhaarAuthDataAgent(fpsControl.getAadhaarAuthDataAgent());
    }

    /**
     * These static helpers let the anonymous charge-check listener in onCreate reach private state
     * and methods of the given activity instance.
     */
    public static void setAadhaarMobileUpdateRequest(AadhaarMobileNumberUpdateActivity aadhaarMobileNumberUpdateActivity, AadhaarMobileUpdateRequest aadhaarMobileUpdateRequest) {
        aadhaarMobileNumberUpdateActivity.aadhaarMobileUpdateRequest = aadhaarMobileUpdateRequest;
    }

    public static void setCheckingCharges(AadhaarMobileNumberUpdateActivity aadhaarMobileNumberUpdateActivity, boolean b) {
        aadhaarMobileNumberUpdateActivity.isCheckingCharges = b;
    }

    public static AadhaarMobileUpdateRequest buildAadhaarMobileUpdateRequest(AadhaarMobileNumberUpdateActivity aadhaarMobileNumberUpdateActivity) {
        return aadhaarMobileNumberUpdateActivity.generateAadhaarMobileUpdateRequest();
    }

    public static void submitRequestForActivity(AadhaarMobileNumberUpdateActivity aadhaarMobileNumberUpdateActivity, String backendModes, String functionSubCode) {
        aadhaarMobileNumberUpdateActivity.submitAadhaarMobileNumberUpdateRequest(backendModes, functionSubCode);
    }
}
