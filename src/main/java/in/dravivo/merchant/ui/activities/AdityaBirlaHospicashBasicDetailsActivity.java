/*
 * Collects a customer's mobile number and date of birth, checks them, and registers the customer
 * through a two-step OTP exchange. Pressing the main button sends a GENERATE-OTP request. When its
 * success response arrives on the event bus, the OTP dialog opens, and submitting a valid OTP
 * sends a VALIDATE-OTP request built from the same fields. The field mApiFlavour is set whenever a
 * request is built, and the shared response handler uses it to tell which step a reply belongs to.
 * A successful validation stores the proposal number and formatted id, shows the server message,
 * and on OK hands both to the banner screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.RegisterABHospicashCustomerRequest;
import in.dravivo.network.response.RegisterABHospicashCustomerResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class AdityaBirlaHospicashBasicDetailsActivity extends TransactionActivity implements OTPOnclickListener {

    private EditText mobileNumberEditText;
    private DatePickerView dateOfBirthSelctor;
    private OTPDialog otpDialog;
    /**
     * Filled by collectData on each main-button press; resend and validate requests reuse whatever
     * values were last collected.
     */
    private String mobileNumber, dateOfBirth;
    /**
     * Birth date as epoch milliseconds; sent as its decimal string in the customer dob field.
     */
    private Long dateOfBirthEpoch;
    /**
     * Flavour of the most recently built request, read by parseRegisterCustomerResponse; a resend
     * overwrites it with GENERATE-OTP, so the next success reopens the OTP dialog.
     */
    private String mApiFlavour;
    /**
     * Set only from a successful VALIDATE-OTP response and forwarded to the banner screen.
     */
    private String proposalNumber, formattedId;
    /**
     * True only between a valid OTP submit and the next showOTPDialog; it decides whether the
     * entered OTP is put in the auth details.
     */
    private boolean isOtpValidated = false;

    @Override
    public void retry(boolean shouldClearData, String response) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_aditya_birla_hospicash_basic_details);
        // Transaction code from the launching intent; passed on as TXN to the banner screen.
        txnCode = getIntent().getStringExtra("TXN");
        findViewById(R.id.partner_logo).setVisibility(View.GONE);

        AnalyticsTracker.trackScreen("AB_HOSPICASH");

        setViewOnUi();
    }

    /**
     * Clears stored user data and records a logout code, then starts login with NEW_TASK and
     * CLEAR_TASK so the back stack is dropped and Back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Hides the progress started by submitDataForOTP, then branches on the response type: 3 and 4
     * show the event's error message, 1 parses a success body, and 2 parses a body whose status
     * message is shown.
     */
    private void parseRegisterCustomerResponse(ApiResponseEvent response) {
        hideProgress();
        switch (response.getResponseType()) {
            case 3:
                UXUtils.showMessage(this, response.getErrorMessage());
                break;

            case 1:

                RegisterABHospicashCustomerResponse registerCustomerResponse = new Gson().fromJson(response.getResponseBody(), RegisterABHospicashCustomerResponse.class);

                if (registerCustomerResponse != null) {
                    // The stored flavour, not the response, decides the step: after GENERATE-OTP
                    // the OTP dialog opens, after VALIDATE-OTP the proposal details are kept.
                    if (mApiFlavour.equalsIgnoreCase("GENERATE-OTP")) {
                        showOTPDialog();
                    } else {
                        this.proposalNumber = registerCustomerResponse.getProposalNumber();
                        this.formattedId = registerCustomerResponse.getFormattedId();

                        // The dialog is not cancelable and its OK listener opens the banner
                        // screen, so the user leaves this step only through OK.
                        UXUtils.showDialog(AdityaBirlaHospicashBasicDetailsActivity.this,
                                getString(R.string.note),
                                registerCustomerResponse.getResponseStatus().getMessage(),
                                false, android.R.string.ok, startCreativeScreenListener(), -1, null);
                    }
                }
                break;

            case 2:
                final ResponseStatus rStatus = new Gson().fromJson(response.getResponseBody(), RegisterABHospicashCustomerResponse.class).getResponseStatus();
                UXUtils.showMessage(AdityaBirlaHospicashBasicDetailsActivity.this, rStatus.getMessage());

                // A status message equal to the session-expired string, ignoring case, logs the
                // agent out after the message is shown.
                if(rStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 4:
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
        }
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Only events whose method name ends with registerABHospicashCustomer reach the parser;
        // others are ignored here.
        if (!TextUtils.isEmpty(event.getMethodName())) {
            String method = event.getMethodName();

            if(method.endsWith("registerABHospicashCustomer")) {
                parseRegisterCustomerResponse(event);
            }
        }

        // Removed for every event, handled or not, so a sticky response is not delivered again,
        // for example when the activity is recreated.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Builds an assisted-mode request with the agent's stored mobile as the MSISDN assistor and
     * the collected dob and mobile as the customer. It also records the flavour in mApiFlavour, so
     * each call changes how the next response is read.
     */
    private RegisterABHospicashCustomerRequest registerABHospicashCustomerRequest(String apiFlavour) {
        this.mApiFlavour = apiFlavour;

        RegisterABHospicashCustomerRequest.Request request = new RegisterABHospicashCustomerRequest.Request();

        request.setOperationMode("ASSISTED");

        RegisterABHospicashCustomerRequest.AssistorDetails assistorDetails = new RegisterABHospicashCustomerRequest.AssistorDetails();

        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));

        request.setAssistorDetails(assistorDetails);

        RegisterABHospicashCustomerRequest.CustomerDetails customerDetails = new RegisterABHospicashCustomerRequest.CustomerDetails();

        customerDetails.setDob(String.valueOf(dateOfBirthEpoch));
        customerDetails.setHandleValue(mobileNumber);

        request.setCustomerDetails(customerDetails);

        // Auth details are attached only for VALIDATE-OTP; a GENERATE-OTP request carries no auth
        // block.
        if (apiFlavour.equalsIgnoreCase("VALIDATE-OTP")) {
            RegisterABHospicashCustomerRequest.AuthDetails authDetails = new RegisterABHospicashCustomerRequest.AuthDetails();

            authDetails.setAuthType("OTP");

            // The OTP value is set only after onClick has marked it validated; otherwise the block
            // goes out with type OTP and no value.
            if (isOtpValidated) {
                authDetails.setAuthValue(otpDialog.getEnteredOTP());
            }

            request.setAuthDetails(authDetails);
        }

        return new RegisterABHospicashCustomerRequest(request);
    }

    private void setViewOnUi() {
        setTitle(R.string.aditya_birla_hospicash);
        setActionButtonText(R.string.proceed);

        mobileNumberEditText = (EditText) findViewById(R.id.et_mobile_number);
        dateOfBirthSelctor = (DatePickerView) findViewById(R.id.dateOfBirthClinik);
        mobileNumberEditText.setMinMaxLength(11, 11);

        dateOfBirthSelctor.clear();

        dateOfBirthSelctor.setHint(R.string.enter_date_of_birth_small);
    }

    /**
     * Copies the form into fields; it must run before validate, which checks these copies rather
     * than the views.
     */
    private void collectData() {
        mobileNumber = mobileNumberEditText.getValue();
        Date dob = dateOfBirthSelctor.getDate();
        // The picked date is used without a null check, so a date must already be selected when
        // this runs.
        dateOfBirthEpoch = dob.getTime();
        // Client reference is the client id, an underscore and the current milliseconds; for
        // example, client id C1 at 1000 ms gives C1_1000.
        clientRefNo = NetworkUtils.getClientId(getApplicationContext()) + "_" + System.currentTimeMillis();
        // This dd/MM/yyyy text is what validate passes to AppHelper.isDateBeforeYears.
        dateOfBirth = new SimpleDateFormat("dd/MM/yyyy").format(dob);
    }

    private boolean validate() {
        boolean isValid = false;
        // Mobile must be exactly ten digits starting with 6 to 9: 9876543210 passes, while
        // 5876543210 and 987654321 fail.
        boolean isMobileValid = AppHelper.matchesPatternIgnoreCase(mobileNumber, "^[6789][0-9]{9}$");
        boolean isAgeValid = AppHelper.isDateBeforeYears(dateOfBirth, 18);
        boolean isLessThan50Years = AppHelper.isDateBeforeYears(dateOfBirth, 50);

        // Age passes only when isDateBeforeYears returns true for 18 and false for 50.
        isAgeValid = isAgeValid && !isLessThan50Years;

        // On failure each bad field gets its own error, so both errors can show at once.
        if(isMobileValid && isAgeValid) {
            isValid = true;
        } else {
            if(!isMobileValid) {
                mobileNumberEditText.setError("Enter a valid mobile number");
            }

            if(!isAgeValid) {
                dateOfBirthSelctor.setError("Age should be between 18 and 50 years");
            }
        }

        return isValid;
    }

    @Override
    public void callToMainActionButton(View v) {
        // Collecting first lets validate see the current input; the GENERATE-OTP request is sent
        // only when both checks pass.
        collectData();
        if (validate()) {
            sendClickOnCustomerCreationSubmitToCleverTap("Aditya Birla", "Aditya Birla Hospicash");
            submitDataForOTP("GENERATE-OTP", registerABHospicashCustomerRequest("GENERATE-OTP"));
        }
    }

    private void showOTPDialog() {
        // Resetting the flag means every newly shown dialog needs a fresh valid submit before an
        // OTP value is sent.
        isOtpValidated = false;
        hideProgress();
        // The dialog asks for a six-digit OTP.
        otpDialog = OTPDialog.newInstance("Enter customer OTP", 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * Shows progress and calls the API only when a network is available; the progress is hidden
     * when the response event is parsed. An IOException's message is shown to the user.
     */
    private void submitDataForOTP(String apiFlavour, RegisterABHospicashCustomerRequest request) {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showProgress();
                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this.getApplicationContext()).getMobile(this)).registerAbHospicashCustomer(apiFlavour, request);
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_otp:
                // The flag must be set before the request is built, because the builder adds the
                // entered OTP only when it is true; the dialog is dismissed after the OTP has been
                // read.
                if (otpDialog.validate()) {
                    isOtpValidated = true;
                    submitDataForOTP("VALIDATE-OTP", registerABHospicashCustomerRequest("VALIDATE-OTP"));
                    otpDialog.dismiss();
                }
                break;

            case R.id.resend_otp:
                // Resend issues a new GENERATE-OTP request and closes the dialog; the dialog
                // reopens when that request's success response arrives.
                submitDataForOTP("GENERATE-OTP", registerABHospicashCustomerRequest("GENERATE-OTP"));
                otpDialog.dismiss();
                break;

            case R.id.cancel:
                otpDialog.dismiss();
                break;
        }
    }

    private static void sendClickOnCustomerCreationSubmitToCleverTap(String partnerName, String transactionType) {
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("Partner", partnerName);
        eventProperties.put("Transaction Type", transactionType);
    }

    /**
     * Listener for the success dialog's OK button; it reaches showCreativeScreen through
     * launchCreativeScreen.
     */
    public DialogInterface.OnClickListener startCreativeScreenListener() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                launchCreativeScreen(AdityaBirlaHospicashBasicDetailsActivity.this);
            }
        };

        return listener;
    }

    public static void launchCreativeScreen(AdityaBirlaHospicashBasicDetailsActivity abHospicashBasicDetailsActivity) {
        abHospicashBasicDetailsActivity.showCreativeScreen();
    }

    /**
     * Passes the transaction code, proposal number and formatted customer id to the banner screen,
     * then finishes so this form is not left on the back stack.
     */
    private void showCreativeScreen() {
        final Intent intent = new Intent(this, InsuranceBannerShowActivity.class);

        intent.putExtra("TXN", txnCode);
        intent.putExtra("PROPOSAL_NO", proposalNumber);
        intent.putExtra("CUSTOMER_ID", formattedId);

        startActivity(intent);
        finish();
    }
}
