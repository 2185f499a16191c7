/*
 * First step of agent authentication: shows the agent's stored mobile number, requests an OTP for
 * it, and after the OTP is confirmed opens IndusIndBCAuthAadharActivity for the fingerprint step.
 * The action button calls submitAccountStatementRequest, and onEventMainThread handles the
 * aepsBioAuth reply by its message text: a generated OTP opens the OTP dialog, a validated one
 * starts the next screen. The dialog's submit button sends the entered OTP through
 * CallValidateOtpApi, and resend repeats the first request. The static helpers give the dialog
 * listener access to the activity's dialog field and private methods.
 */
package in.dravivo.merchant.ui.activities.indusIndAeps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.GetBioAuthOTPRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GetBioAuthOtpResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class IndusIndBCAuthActivity extends TransactionActivity {


    private TextView mMobileNumberTextView;
    /**
     * Set by showSendOtpDialog and read back through getOtpDialog by the dialog's listener; null
     * until the first OTP reply arrives.
     */
    private OTPDialog remitterRegistrationOtpDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.bc_auth_ui);
        setTitle("BC authentication");
        actionButton.setText("SEND OTP");

        mMobileNumberTextView = (TextView) findViewById(R.id.mobile_number_text_view);
        //Get it from prefs.
        String agentNumber = AppPreferences.getInstance(this).getMobile(this);
        mMobileNumberTextView.setText(agentNumber);
    }

    @Override
    public void callToMainActionButton(View view) {
        // Sends the OTP request for the agent's stored number; the reply comes back through
        // onEventMainThread.
        submitAccountStatementRequest();
    }

    @Override
    public void retry(boolean cancelled, String data) {
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String endPoint = event.getEndPoint();

        if (endPoint.endsWith("aepsBioAuth")) {
            hideProgress();
            // Each status branch hides the progress shown by the request methods before it shows
            // any message.
            switch (event.getStatus()) {
                case 3: // network error
                    UXUtils.showMessage(this,event.getErrorMessage());
                    break;
                case 2: // failure reported by the server
                    final GenericResponse genericResponse = new Gson().fromJson(event.getResponseJson(),
                            GenericResponse.class);
                    final ResponseStatus responseStatus = genericResponse.getResponseStatus();
                    UXUtils.showMessage(this,responseStatus.getMessage());

                    // Session expiry is detected only by comparing the message, ignoring case,
                    // with a string resource; on a match user data is cleared and login opens.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 1: // success
                    final GetBioAuthOtpResponse response = new Gson().fromJson(event.getResponseJson(),
                            GetBioAuthOtpResponse.class);
                    // Generate and validate replies are told apart only by message text, compared
                    // ignoring case; any other success message does nothing.
                    if (response.getResponseStatus().getMessage().equalsIgnoreCase("OTP " +
                            "generated successfully")) {
                        hideProgress();
                        showSendOtpDialog();
                    } else if (response.getResponseStatus().getMessage().equalsIgnoreCase(
                            "OTP validated " +
                                    "successfully")) {
                        // This activity is not finished here, so it stays under the fingerprint
                        // screen.
                        final Intent intent = new Intent(getApplicationContext(), IndusIndBCAuthAadharActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        final Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showSendOtpDialog() {
        remitterRegistrationOtpDialog = OTPDialog.newInstance(
                "Enter OTP"
        );

        remitterRegistrationOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend closes the dialog and repeats the generate request, whose reply opens a
                // new dialog; submit sends the OTP and closes the dialog only after the entered
                // OTP passes validation.
                int id = v.getId();
                switch (id) {
                    case R.id.resend_otp:
                        remitterRegistrationOtpDialog.dismiss();
                        requestAccountStatement(IndusIndBCAuthActivity.this);
                        break;
                    case R.id.submit_otp:
                        if (getOtpDialog(IndusIndBCAuthActivity.this).validate()) {

                            validateOtp(IndusIndBCAuthActivity.this, getOtpDialog(IndusIndBCAuthActivity.this).getEnteredOTP());
                            getOtpDialog(IndusIndBCAuthActivity.this).dismiss();
                        }
                        break;
                }
            }
        });
        remitterRegistrationOtpDialog.show(getSupportFragmentManager(),
                "remitter_otp");
    }

    private void submitAccountStatementRequest() {
        showProgress();
        GetBioAuthOTPRequest req = new GetBioAuthOTPRequest();
        // The request identifies the agent by the stored mobile number under the "AGENT" actor and
        // "MSISDN" type, with "INDUSIND" as its data.
        req.setAssitorDetailsInRequest(BasicActorAssistorDetails.createCustomerWithActor("AGENT", "MSISDN",

                AppPreferences.getInstance(this).getMobile(this)));

        req.setDataInRequest("INDUSIND");

        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(
                    getApplicationContext()).getMobile(this)).fetchBioAuth(req);

        } catch (IOException e) {
            // Progress is hidden only when sending fails; after a send succeeds it is hidden when
            // the response event arrives.
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    private void CallValidateOtpApi(String otp) {
        showProgress();
        GetBioAuthOTPRequest req = new GetBioAuthOTPRequest();
        // The validate request carries the stored mobile number and the entered OTP together in
        // its assistor details.
        req.setAssitorDetailsInRequest(BasicActorAssistorDetails.createCustomerWithAuthandIndusInd("MSISDN",
                AppPreferences.getInstance(this).getMobile(this), otp));
        req.setDataInRequest("INDUSIND");

        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(
                    getApplicationContext()).getMobile(this)).fetchBioAuthValidateOtp(req);

        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Returns the same dialog instance that showSendOtpDialog stored, so the listener validates
     * and dismisses the dialog that is showing.
     */
    public static OTPDialog getOtpDialog(IndusIndBCAuthActivity indusIndBCAuthActivity) {
        return indusIndBCAuthActivity.remitterRegistrationOtpDialog;
    }

    public static void validateOtp(IndusIndBCAuthActivity indusIndBCAuthActivity,
                                   String otp) {
        indusIndBCAuthActivity.CallValidateOtpApi(otp);
    }

    public static void requestAccountStatement(IndusIndBCAuthActivity indusIndBCAuthActivity) {
        indusIndBCAuthActivity.submitAccountStatementRequest();
    }
}
