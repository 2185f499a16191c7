/*
 * Runs a three-step server exchange that replaces the agent's registered mobile number. On
 * creation it checks the current number with a VALIDATE/AGENT call, and only a success shows the
 * form. A valid form opens MPIN entry, and its result triggers a SUBMIT/REQUEST call that carries
 * the new number, the PAN and the MPIN. A successful submit returns an update request id and opens
 * the OTP dialog, whose submit or resend sends an OTP call carrying that id. Each request builder
 * records its step in txnType, and the sticky EventBus response is routed by that field, so a new
 * request must not be built before the previous response arrives.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.networklib.request.ActorDetails;
import in.dravivo.networklib.request.UpdateAgentHandleDetailsRequest;
import in.dravivo.networklib.response.UpdateAgentHandleDetailsResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;

public class ChangeMobileNumberActivity extends EventActivity implements OTPOnclickListener {

    /**
     * Step markers stored in txnType by the request builders and read by
     * parseUpdateAgentDetailsResponse to pick the parser for the next response.
     */
    private static final int VALIDATE_BEFORE_MPIN = 1;

    private static final int VALIDATE_AFTER_MPIN = 2;

    private static final int VALIDATE_OTP = 3;

    /**
     * Server response codes matched only in handleErrorCodes and only while a session token
     * exists; any other code gets the generic "Error" dialog.
     */
    private static final int USER_BLOCKED_ERROR = 220152;

    private static final int EXISTING_MOBILE_ERROR = 220153;

    private static final int INCORRECT_PAN_CARD_ERROR = 220155;

    private static final int INCORRECT_MPIN_ERROR = 220156;

    private static final int OTP_VALIDATION_ERROR = 220157;

    private EditText currentMobileNumberEditText;

    private EditText newMobileNumberEditText;

    private EditText confirmMobileNumberEditText;

    private EditText panNumberEditText;

    public Button submit;

    public ImageView goBack;

    /**
     * Becomes true only after the MPIN screen reports success, and decides whether the SUBMIT
     * request carries MPIN auth fields.
     */
    private boolean isMpinEntrySucess = false;

    /**
     * MPIN bytes returned by the MPIN screen, Base64-encoded into the SUBMIT request's auth value.
     */
    private byte[] mpinForDeposit;

    private int txnType;

    /**
     * Id from a successful SUBMIT response, echoed in every later OTP request so the server can
     * match the OTP to this update.
     */
    private String updateRequestId;

    private RelativeLayout changeMobileNumberLayout;

    public TextView changedMobileNumberText;

    private OTPDialog otpDialog;

    /**
     * True when the intent carried a MOBILE_NUMBER extra; exit() uses it to choose between the
     * login and home screens.
     */
    private boolean isLoggedOutFlow = false;

    /**
     * Set when the user submits an OTP and reset whenever the OTP dialog opens; it decides whether
     * an OTP request includes the OTP and whether a success response ends the flow.
     */
    private boolean isOtpValidated = false;

    /**
     * Closes only the dialog, so the user stays on the form; used for retry and OK buttons.
     */
    private DialogInterface.OnClickListener dismissDialog() {
        return (dialog, which) -> dialog.dismiss();
    }

    /**
     * Used where the form cannot continue, such as a failed initial agent check, so closing the
     * error also leaves this screen.
     */
    private DialogInterface.OnClickListener dismissDialogFinishActivity() {
        return (dialog, which) -> {
            dialog.dismiss();
            finish();
        };
    }

    /**
     * Exit handler: in the logged-out flow it returns to LoginActivity with CLEAR_TOP; otherwise
     * it sets RESULT_OK and opens the home screen, which also finishes this activity.
     */
    private DialogInterface.OnClickListener exit() {
        return (dialog, which) -> {
            if (isLoggedOutFlow) {
                Intent intent = new Intent(ChangeMobileNumberActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                setResult(RESULT_OK);
                openHomeScreenActivity();
            }
        };
    }

    private UpdateAgentHandleDetailsRequest getRequestValidateAfterMpin() {

        // Set before the request is sent so the response is routed to
        // parseValidateAfterMpinResponse.
        txnType = VALIDATE_AFTER_MPIN;

        UpdateAgentHandleDetailsRequest.Request request = new UpdateAgentHandleDetailsRequest.Request();
        request.setNewHandleValue(newMobileNumberEditText.getValue());
        request.setPoiIdentifier(panNumberEditText.getValue());

        ActorDetails actorDetails = new ActorDetails("MSISDN", currentMobileNumberEditText.getValue());

        // Auth fields are added only after a successful MPIN entry; the raw bytes are sent as
        // Base64 text.
        if (isMpinEntrySucess) {
            actorDetails.setAuthType("MPIN");
            actorDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        }

        request.setActorDetails(actorDetails);

        UpdateAgentHandleDetailsRequest updateRequestDetails = new UpdateAgentHandleDetailsRequest(this, request);
        // The SUBMIT/REQUEST headers mark this as the change request itself, as opposed to the
        // VALIDATE/AGENT check or the OTP calls.
        updateRequestDetails.getHeaders().setFunction_code("SUBMIT");
        updateRequestDetails.getHeaders().setFunction_sub_code("REQUEST");


        return updateRequestDetails;

    }

    private UpdateAgentHandleDetailsRequest getRequestValidateBeforeMpin() {

        // First call of the flow, made from onCreate; it identifies the agent only by the current
        // number, so the form fields may still be empty.
        txnType = VALIDATE_BEFORE_MPIN;

        UpdateAgentHandleDetailsRequest.Request request = new UpdateAgentHandleDetailsRequest.Request();
        request.setActorDetails(new ActorDetails("MSISDN", currentMobileNumberEditText.getValue()));

        UpdateAgentHandleDetailsRequest updateRequestDetails = new UpdateAgentHandleDetailsRequest(this, request);
        updateRequestDetails.getHeaders().setFunction_code("VALIDATE");
        updateRequestDetails.getHeaders().setFunction_sub_code("AGENT");

        return updateRequestDetails;

    }

    private UpdateAgentHandleDetailsRequest getRequestValidateOtp(String action, String otp) {

        // Routes the response to parseValidateOtpResponse, whether the action is RESEND or
        // VALIDATE.
        txnType = VALIDATE_OTP;

        UpdateAgentHandleDetailsRequest.Request request = new UpdateAgentHandleDetailsRequest.Request();
        request.setNewHandleValue(newMobileNumberEditText.getValue());
        request.setPoiIdentifier(panNumberEditText.getValue());
        // updateRequestId must already have been set by a successful SUBMIT response.
        request.setUpdateRequestId(updateRequestId);

        ActorDetails actorDetails = new ActorDetails("MSISDN", currentMobileNumberEditText.getValue());

        // On a resend, isOtpValidated is still false because showOTPDialog reset it, so the empty
        // otp passed by onClick is never sent.
        if (isOtpValidated) {
            actorDetails.setAuthType("OTP");
            actorDetails.setAuthValue(otp);
        }

        request.setActorDetails(actorDetails);

        UpdateAgentHandleDetailsRequest updateRequestDetails = new UpdateAgentHandleDetailsRequest(this, request);
        // action comes from onClick: "RESEND" asks for a new OTP, "VALIDATE" checks the entered
        // one.
        updateRequestDetails.getHeaders().setFunction_code(action);
        updateRequestDetails.getHeaders().setFunction_sub_code("OTP");

        return updateRequestDetails;

    }

    private void handleErrorCodes(UpdateAgentHandleDetailsResponse response) {

        String message = response.getResponseStatus().getMessage();
        int errorCode = response.getResponseStatus().getCode();

        // Without a session token (the logged-out flow), the server's message is not shown: a
        // blocked user gets an exit-only dialog and every other code gets a generic failure.
        if (!AppPreferences.getInstance(this).hasSessionToken()) {
            if (errorCode == USER_BLOCKED_ERROR) {
                UXUtils.showDialog(ChangeMobileNumberActivity.this, "Blocked", "Mobile number change has been disabled.Please contact Acme Customer Care", false, R.string.exit, exit(), -1, null);
            } else {
                UXUtils.showDialog(ChangeMobileNumberActivity.this, "Failed", "Details entered are invalid. Please contact Acme Customer Care", false, R.string.ok, dismissDialog(), -1, null);
            }
        } else {
            // With a session, the server's message is shown under a code-specific title; the four
            // specific errors after the blocked case offer both exit and retry.
            switch (errorCode) {
                case USER_BLOCKED_ERROR:
                    UXUtils.showDialog(ChangeMobileNumberActivity.this, "Blocked", message, false, R.string.exit, exit(), -1, null);
                    break;
                case EXISTING_MOBILE_ERROR:
                    // Retry only closes the dialog; pressing submit again goes back through MPIN
                    // entry and a new SUBMIT call.
                    UXUtils.showDialog(ChangeMobileNumberActivity.this, "Mobile number exists", message, false, R.string.exit, exit(), R.string.retry_caps, dismissDialog());
                    break;
                case INCORRECT_PAN_CARD_ERROR:
                    UXUtils.showDialog(ChangeMobileNumberActivity.this, "Incorrect Pan card", message, false, R.string.exit, exit(), R.string.retry_caps, dismissDialog());
                    break;
                case INCORRECT_MPIN_ERROR:
                    UXUtils.showDialog(ChangeMobileNumberActivity.this, "Wrong MPIN", message, false, R.string.exit, exit(), R.string.retry_caps, dismissDialog());
                    break;
                case OTP_VALIDATION_ERROR:
                    UXUtils.showDialog(ChangeMobileNumberActivity.this, "OTP validation failure", message, false, R.string.exit, exit(), R.string.retry_caps, dismissDialog());
                    break;
                default:
                    UXUtils.showDialog(ChangeMobileNumberActivity.this, "Error", message, false, R.string.ok, dismissDialog(), -1, null);
            }
        }
    }

    private void initViews() {

        changeMobileNumberLayout = (RelativeLayout) findViewById(R.id.ll_change_mobile_number);
        currentMobileNumberEditText = (EditText) findViewById(R.id.et_current_mobile_number);
        newMobileNumberEditText = (EditText) findViewById(R.id.et_new_mobile_number);
        confirmMobileNumberEditText = (EditText) findViewById(R.id.et_confirm_mobile_number);
        // Shows the new number as masked digits; isValid compares it with the confirmation field.
        newMobileNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        goBack = (ImageView) findViewById(R.id.go_back);
        submit = (Button) findViewById(R.id.submit_btn);
        panNumberEditText = (EditText) findViewById(R.id.et_pan_number);

        // A MOBILE_NUMBER extra marks the logged-out entry; otherwise the number comes from stored
        // preferences, and in both cases the field is read-only.
        String mobileNumber = getIntent().getStringExtra("MOBILE_NUMBER");

        if (mobileNumber != null) {
            isLoggedOutFlow = true;
            currentMobileNumberEditText.setText(mobileNumber);
            currentMobileNumberEditText.setEnabled(false);
        } else {
            isLoggedOutFlow = false;
            currentMobileNumberEditText.setText(AppPreferences.getInstance(this).getMobile(this));
            currentMobileNumberEditText.setEnabled(false);
        }

        // A valid form only opens MPIN entry; the SUBMIT call is made later from onActivityResult.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    showMpinActivity();
                }
            }
        });

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private boolean isValid() {
        // The && chain stops at the first field whose own validate fails, so the later fields are
        // not checked.
        if (currentMobileNumberEditText.validate() && newMobileNumberEditText.validate()
                && confirmMobileNumberEditText.validate() && panNumberEditText.validate()) {

            // New and confirmation numbers are compared without regard to case; a mismatch puts
            // the error on the confirmation field.
            if (!newMobileNumberEditText.getValue().equalsIgnoreCase(confirmMobileNumberEditText.getValue())) {
                confirmMobileNumberEditText.setError(getString(R.string.confirm_mobile_number_msg));
                return false;
            }

            return true;
        }

        return false;
    }

    private void openHomeScreenActivity() {
        setResult(RESULT_OK);
        Intent intent = new Intent();
        // Home is started by explicit component name with NEW_TASK and CLEAR_TASK, so the existing
        // task, including this screen, is cleared.
        ComponentName componentName = new ComponentName("in.dravivo.merchant", "in.dravivo.merchant.ui.activities.NewHomeScreenActivity");
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void parseUpdateAgentDetailsResponse(GeoFenceResponseEvent sticky) {

        // Dispatches on the step of the most recently built request; a txnType matching none of
        // the three cases leaves the response unhandled.
        switch (txnType) {
            case VALIDATE_BEFORE_MPIN:
                parseValidateBeforeMpinResponse(sticky);
                break;

            case VALIDATE_AFTER_MPIN:
                parseValidateAfterMpinResponse(sticky);
                break;

            case VALIDATE_OTP:
                parseValidateOtpResponse(sticky);
                break;
        }

    }

    private void parseValidateAfterMpinResponse(GeoFenceResponseEvent sticky) {

        hideProgress();

        // Status 0 is success, status 2 carries an error body for handleErrorCodes, and statuses 3
        // and 4 get the generic error dialog; any other status is ignored.
        switch (sticky.getStatus()) {
            case 0:
                UpdateAgentHandleDetailsResponse updateAgentHandleResponse = new Gson().fromJson(sticky.getResponse(), UpdateAgentHandleDetailsResponse.class);
                // The update id is stored before the OTP dialog opens because every OTP request
                // reads it.
                updateRequestId = updateAgentHandleResponse.getUpdateRequestId();
                showOTPDialog();
                break;
            case 2:
                updateAgentHandleResponse = new Gson().fromJson(sticky.getResponse(), UpdateAgentHandleDetailsResponse.class);
                handleErrorCodes(updateAgentHandleResponse);
                break;
            case 3:
                UXUtils.showDialog(ChangeMobileNumberActivity.this, getString(R.string.error), getString(R.string.error_msg), false, R.string.ok, UXUtils.getDismissDialogOnClickListener(), -1, null);
                break;
            case 4:
                UXUtils.showDialog(ChangeMobileNumberActivity.this, getString(R.string.error), getString(R.string.error_msg), false, R.string.ok, UXUtils.getDismissDialogOnClickListener(), -1, null);
                break;
        }
    }

    private void parseValidateBeforeMpinResponse(GeoFenceResponseEvent sticky) {

        hideProgress();

        // The form becomes visible only on success; every failure hides it, and for statuses 3 and
        // 4 dismissing the error also closes the screen.
        switch (sticky.getStatus()) {
            case 0:
                changeMobileNumberLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                UpdateAgentHandleDetailsResponse updateAgentHandleResponse = new Gson().fromJson(sticky.getResponse(), UpdateAgentHandleDetailsResponse.class);
                changeMobileNumberLayout.setVisibility(View.GONE);
                handleErrorCodes(updateAgentHandleResponse);
                break;
            case 3:
                UXUtils.showDialog(ChangeMobileNumberActivity.this, getString(R.string.error), getString(R.string.error_msg), false, R.string.ok, dismissDialogFinishActivity(), -1, null);
                changeMobileNumberLayout.setVisibility(View.GONE);
                break;
            case 4:
                UXUtils.showDialog(ChangeMobileNumberActivity.this, getString(R.string.error), getString(R.string.error_msg), false, R.string.ok, dismissDialogFinishActivity(), -1, null);
                changeMobileNumberLayout.setVisibility(View.GONE);
                break;
        }

    }

    private void parseValidateOtpResponse(GeoFenceResponseEvent sticky) {

        hideProgress();

        switch (sticky.getStatus()) {
            case 0:
                UpdateAgentHandleDetailsResponse updateAgentHandleResponse = new Gson().fromJson(sticky.getResponse(), UpdateAgentHandleDetailsResponse.class);
                // A success means the flow is complete only after an OTP submit; after a resend it
                // just reopens the OTP dialog for the new code.
                if (isOtpValidated) {
                    openSuccessDialog();
                } else {
                    showOTPDialog();
                }
                break;
            case 2:
                updateAgentHandleResponse = new Gson().fromJson(sticky.getResponse(), UpdateAgentHandleDetailsResponse.class);
                handleErrorCodes(updateAgentHandleResponse);
                break;
            case 3:
                UXUtils.showDialog(ChangeMobileNumberActivity.this, getString(R.string.error), getString(R.string.error_msg), false, R.string.ok, UXUtils.getDismissDialogOnClickListener(), -1, null);
                break;
            case 4:
                UXUtils.showDialog(ChangeMobileNumberActivity.this, getString(R.string.error), getString(R.string.error_msg), false, R.string.ok, UXUtils.getDismissDialogOnClickListener(), -1, null);
                break;
        }
    }

    /**
     * Stores the MPIN and marks entry as successful so getRequestValidateAfterMpin adds MPIN auth.
     */
    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        mpinForDeposit = mpin;
    }

    private void showMpinActivity() {
        MpinLauncher.startMpin(this);
    }

    private void showOTPDialog() {
        // Resetting here makes a resend from this dialog build a request without OTP auth.
        isOtpValidated = false;
        hideProgress();
        otpDialog = OTPDialog.newInstance("Enter OTP", 6);
        otpDialog.setOnclickListener(ChangeMobileNumberActivity.this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * Clears stored user data and records the logout code before starting login in a fresh task;
     * used only after a completed change.
     */
    public void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");

        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only MPIN results are handled, and a null data intent does nothing; STATUS defaults to
        // false when missing.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                boolean isSuccess = bundle.getBoolean("STATUS", false);
                if (isSuccess) {
                    byte[] mpin = bundle.getByteArray("MPIN");
                    // On success the MPIN is stored first, because getRequestValidateAfterMpin
                    // reads it while building the request.
                    saveMpinForDeposit(mpin);
                    isMpinEntrySucess = true;
                    // make api call
                    updateAgentHandleDetailsApiCall(getRequestValidateAfterMpin());
                } else {
                    // On failure the MPIN screen's error is shown and the form stays, so the user
                    // can press submit again.
                    String error = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(this, error);
                    isMpinEntrySucess = false;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

        // The empty value is passed only on resend, where it is not sent.
        String otp = "";

        switch (v.getId()) {
            case R.id.cancel:
                otpDialog.dismiss();
                break;
            case R.id.resend_otp:
                // When the dialog reports no retries left, the tap is ignored and the dialog stays
                // open.
                if (!otpDialog.canRetry()) {
                    return;
                } else {
                    otpDialog.dismiss();
                    updateAgentHandleDetailsApiCall(getRequestValidateOtp("RESEND", otp));
                }
                break;
            case R.id.submit_otp:
                if (otpDialog.validate()) {
                    // The flag is set before the request is built so it carries the entered OTP
                    // and its success response opens the success dialog.
                    isOtpValidated = true;
                    otpDialog.dismiss();
                    updateAgentHandleDetailsApiCall(getRequestValidateOtp("VALIDATE", otpDialog.getEnteredOTP()));
                    ModelsUtils.hideKeyboard(ChangeMobileNumberActivity.this);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_change_mobile_number);
        initViews();
        // initViews must run first because this request reads the current number that initViews
        // puts in its field.
        updateAgentHandleDetailsApiCall(getRequestValidateBeforeMpin());
    }

    /**
     * EventBus main-thread handler; only responses whose API name ends with
     * updateAgentHandleDetails are handled, and the sticky event is then removed so it is not
     * delivered again.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(GeoFenceResponseEvent sticky) {
        String apiName = sticky.getApiName();
        if (apiName != null && apiName.endsWith("updateAgentHandleDetails")) {
            parseUpdateAgentDetailsResponse(sticky);
            EventBus.getDefault().removeStickyEvent(sticky);
        }
    }

    public void openSuccessDialog() {
        LayoutInflater inflater = LayoutInflater.from(ChangeMobileNumberActivity.this);
        View view = inflater.inflate(R.layout.success_dialog, null, false);
        // The dialog cannot be cancelled, so its OK button, which clears user data and returns to
        // login, is the only way out.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ChangeMobileNumberActivity.this, R.style.CustomAlertDialog).setCancelable(false).setView(view);

        changedMobileNumberText = (TextView) view.findViewById(R.id.txt_changed_mobile_number);
        changedMobileNumberText.setText(newMobileNumberEditText.getValue());

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goBackToLoginSceen();
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void updateAgentHandleDetailsApiCall(UpdateAgentHandleDetailsRequest updateAgentHandleRequest) {
        try {
            // Progress is shown only when a request is sent; without connectivity a message is
            // shown and the flow waits for another attempt.
            if (NetworkUtils.isInternetAvailable(getApplicationContext())) {
                showProgress();
                ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).updateAgentHandleDetails(updateAgentHandleRequest);
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            // After an IOException, dismissing the error closes the screen only during the initial
            // agent check, because the form cannot be used without that check.
            UXUtils.showDialog(ChangeMobileNumberActivity.this, getString(R.string.error), getString(R.string.error_msg), false, R.string.ok, txnType == VALIDATE_BEFORE_MPIN ? dismissDialogFinishActivity() : dismissDialog(), -1, null);
        }
    }
}
