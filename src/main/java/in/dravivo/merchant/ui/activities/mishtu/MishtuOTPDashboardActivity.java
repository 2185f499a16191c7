/*
 * Fetches a dashboard agent token as soon as the screen opens, through
 * fetchMishtuAgentTokenDashboard, and routes API reply events by request tag. A successful reply
 * saves the token, date, expiry and dashboard URL through AppPreferences. It then shows an OTP
 * dialog when the OTP flag is "YES", or otherwise opens MishtuWebviewActivity for result with the
 * reply's dashboard URL. After an OTP is submitted, a successful register reply opens the same web
 * view with the register reply's URL, while its error statuses show the message and a new dialog.
 * ishideProgress marks an outstanding token request, so back press can hide progress before
 * finishing.
 */
package in.dravivo.merchant.ui.activities.mishtu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetMishtuAgentTokenRequest;
import in.dravivo.network.request.RegisterMishtuAgentRequest;
import in.dravivo.network.response.GetMishtuAgentTokenResponse;
import in.dravivo.network.response.RegisterMishtuAgentResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class MishtuOTPDashboardActivity extends EventActivity implements OTPOnclickListener
{
    /**
     * Private here and matched in onActivityResult; both web view launches use it, so a RESULT_OK
     * from either closes this screen.
     */
    private static final int REQUEST_CODE = 111;
    private OTPDialog otpDialog;
    public GetMishtuAgentTokenResponse getMishtuAgentTokenResponse;
    /**
     * orgCode and dashboardUrl are filled from AppPreferences in preferenceValue, alongside the
     * cached token fields.
     */
    public String token, orgCode, currentDate, lastApicallDate, accessTokenMishtu, dashboardUrl;
    public Long expiredDateValue, currentTimestamp, expiredDate;
    public boolean ishideProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and toolbar come first, since preferenceValue sends the token request and calls
        // showProgress immediately.
        setContentView(R.layout.activity_mishtu_o_t_p_dashboard);
        customizeToolbar();
        preferenceValue();
    }

    public void preferenceValue() {
        orgCode = AppPreferences.getInstance(this).getOrgCode(this);
        token = AppPreferences.getAccessTokenMishtu();
        dashboardUrl = AppPreferences.getMishtuDashboardUrl();
        lastApicallDate = AppPreferences.getAccessTokenDate();
        CharSequence cDate = DateFormat.format("dd/MM/yyyy", new Date());
        currentDate = String.valueOf(cDate);
        expiredDateValue = AppPreferences.getAccessTokenExpiredDate();
        currentTimestamp = System.currentTimeMillis();
        callApiMishtuAgentToken(getMishtuAgentTokenRequest());
    }

    /**
     * Only tags ending in "getMishtuAgentToken" or "registerMishtuAgent" are handled; the event is
     * cleared from EventBus's sticky store in every case.
     */
    public void onEventMainThread(ApiResponseEvent response) {
        String requestTag = response.getRequestTag();
        if (requestTag != null) {
            if (requestTag.endsWith("getMishtuAgentToken"))
                GetMishtuAgentTokenResponseParsing(response);
            else if ((requestTag.endsWith("registerMishtuAgent")))
                RegisterMishtuAgentResponseParsing(response);
        }
        EventBus.getDefault().removeStickyEvent(response);
    }

    @Override
    public void onBackPressed() {
        // The flag is true only between sending a token request and its reply or failure hiding
        // progress. A back press during that window hides progress before the activity finishes;
        // the register request never sets it.
        if(ishideProgress == true) {
            hideProgress();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            // Any result other than RESULT_OK with REQUEST_CODE keeps this screen open.
            if(requestCode == REQUEST_CODE) {
                finish();
            }
        }
    }

    // Status 1 is a successful response; 2, 3 and 4 are error outcomes.
    private void GetMishtuAgentTokenResponseParsing(final ApiResponseEvent response) {
        // Statuses outside 1 to 4 fall through the switch with no action and no dialog.
        final int status = response.getStatusCode();
        switch (status) {
            case 1:
                getMishtuAgentTokenResponse = new Gson().fromJson(response.getResponseBody(), GetMishtuAgentTokenResponse.class);
                final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Recomputed in dd/MM/yyyy at reply time, so the saved date is the day the token
                // arrived, not the day the screen opened.
                currentDate = sdf.format(new Date());
                if(getMishtuAgentTokenResponse.getAccessToken() != null) {
                    accessTokenMishtu = getMishtuAgentTokenResponse.getAccessToken();
                }

                if (getMishtuAgentTokenResponse.getTokenExpiryDate() != null) {
                    expiredDate = Long.valueOf(getMishtuAgentTokenResponse.getTokenExpiryDate());
                }

                // The save needs both token and expiry; a reply with only one of them writes
                // nothing, though the matching field on this activity may still change above.
                if(getMishtuAgentTokenResponse.getAccessToken() != null &&
                        getMishtuAgentTokenResponse.getTokenExpiryDate() != null) {
                    AppPreferences.saveAccessToken(accessTokenMishtu,currentDate, expiredDate);
                }

                // The dashboard URL is stored only when present, so a missing URL keeps the
                // earlier stored one.
                if (getMishtuAgentTokenResponse.getDashboardUrl() != null) {
                    AppPreferences.setMishtuDashboardUrl(getMishtuAgentTokenResponse.getDashboardUrl());
                }

                // A null or missing OTP flag is not equal to "YES" under equalsIgnoreCase, so such
                // a reply opens the web view directly.
                if("YES".equalsIgnoreCase(getMishtuAgentTokenResponse.getIsOtpRequired())) {
                    hideProgress();
                    ishideProgress = false;
                    showOtpPopUp();
                } else {
                    Intent intent = new Intent(this, MishtuWebviewActivity.class);
                    // The URL comes straight from this reply, null included; the stored
                    // dashboardUrl read in preferenceValue is not used here.
                    intent.putExtra("URL", getMishtuAgentTokenResponse.getDashboardUrl());
                    intent.putExtra("TITLE", getString(R.string.mishtu));
                    // The web view receives the Mishtu title and an isBackPress flag set to true,
                    // the same three extras the register path sends.
                    intent.putExtra("isBackPress", true);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            case 2:
                hideProgress();
                ishideProgress = false;
                UXUtils.showDialog(this, getString(R.string.Try_again), response.getErrorMessage(), true, android.R.string.yes, positiveButtonOnClickListener, -1, null);
                break;
            case 3:
                hideProgress();
                ishideProgress = false;
                UXUtils.showDialog(this, getString(R.string.Try_again), response.getErrorMessage(), true, android.R.string.yes, positiveButtonOnClickListener, -1, null);
                break;
            case 4:
                hideProgress();
                ishideProgress = false;
                UXUtils.showDialog(this, getString(R.string.Try_again), response.getErrorMessage(), true, android.R.string.yes, positiveButtonOnClickListener, -1, null);
                break;
        }
    }

    public void showErrorMessage(final String message) {
        UXUtils.showMessage(this, message);
    }

    private void RegisterMishtuAgentResponseParsing(final ApiResponseEvent response) {
        // Progress is hidden before the switch, so every status, including any unmatched one,
        // leaves it hidden.
        hideProgress();
        int status = response.getStatusCode();
        switch (status) {
            case 1:
                final RegisterMishtuAgentResponse registerMishtuAgentResponse = new Gson().fromJson(response.getResponseBody(), RegisterMishtuAgentResponse.class);
                // The status text must equal SUCCESS ignoring case; a status-1 reply with any
                // other text shows the try-again dialog, which finishes the screen.
                if (registerMishtuAgentResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    otpDialog.dismiss();
                    Intent intent = new Intent(this, MishtuWebviewActivity.class);
                    // This path takes the dashboard URL from the register reply, not from the
                    // earlier token reply or from AppPreferences.
                    intent.putExtra("URL", registerMishtuAgentResponse.getDashboardUrl());
                    intent.putExtra("TITLE", getString(R.string.mishtu));
                    intent.putExtra("isBackPress", true);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    UXUtils.showDialog(this, getString(R.string.Try_again), response.getErrorMessage(), true, android.R.string.yes, positiveButtonOnClickListener, -1, null);
                }
                break;
            case 2:
                // Statuses 2, 3 and 4 show the error and rebuild the OTP dialog so the agent can
                // re-enter the code.
                showErrorMessage(response.getErrorMessage());
                showOtpPopUp();
                break;
            case 3:
                showErrorMessage(response.getErrorMessage());
                showOtpPopUp();
                break;
            case 4:
                showErrorMessage(response.getErrorMessage());
                showOtpPopUp();
                break;
        }
    }

    /**
     * Called for the first request and for each resend, so progress and ishideProgress are always
     * set together before the network call.
     */
    private void callApiMishtuAgentToken(GetMishtuAgentTokenRequest getMishtuAgentTokenRequest) {
        try {
            showProgress();
            ishideProgress = true;
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchMishtuAgentTokenDashboard(getMishtuAgentTokenRequest);
        } catch (IOException e) {
            // On IOException the progress indicator is hidden and the try-again dialog is shown.
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
            hideProgress();
            ishideProgress = false;
            UXUtils.showDialog(this, getString(R.string.Try_again), e.getMessage(), true, android.R.string.yes, positiveButtonOnClickListener, -1, null);
        }
    }

    /**
     * On IOException the message is shown and the OTP dialog reopens, keeping the agent in the OTP
     * step instead of closing the screen.
     */
    private void callApiRegisterMishtuAgentToken(RegisterMishtuAgentRequest registerMishtuAgentRequest) {
        try {
            showProgress();
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this)).registerMishtuAgent2(registerMishtuAgentRequest);
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
            hideProgress();
            showOtpPopUp();
        }
    }

    private void customizeToolbar() {
        final Toolbar topToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(topToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.mishtu);
    }

    /**
     * Shared by every try-again dialog; its button closes the activity.
     */
    public DialogInterface.OnClickListener positiveButtonOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    };

    /**
     * The OTP dialog forwards its button clicks here because showOtpPopUp registers this activity
     * as its listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_otp:
                validateOtp();
                break;
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.resend_otp:
                // Resend runs only when the dialog allows a retry; the fresh token reply then
                // decides between a new dialog and the web view.
                if (otpDialog.canRetry()) {
                    otpDialog.dismiss();
                    callApiMishtuAgentToken(getMishtuAgentTokenRequest());
                }
                break;
        }
    }

    /**
     * Identifies the agent by the AppPreferences mobile number, sent as an MSISDN handle with
     * actor type AGENT.
     */
    private GetMishtuAgentTokenRequest getMishtuAgentTokenRequest() {
        GetMishtuAgentTokenRequest getMishtuAgentTokenRequest = new GetMishtuAgentTokenRequest();
        GetMishtuAgentTokenRequest.Request request = new GetMishtuAgentTokenRequest.Request();
        GetMishtuAgentTokenRequest.ActorDetails actorDetails = new GetMishtuAgentTokenRequest.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setActorDetails(actorDetails);
        getMishtuAgentTokenRequest.setRequest(request);
        return getMishtuAgentTokenRequest;
    }

    /**
     * If validate fails the dialog stays open; otherwise it is dismissed and its entered OTP goes
     * into the register request.
     */
    private void validateOtp() {
        if (otpDialog.validate()) {
            otpDialog.dismiss();
            callApiRegisterMishtuAgentToken(registerMishtuAgentRequest(otpDialog.getEnteredOTP()));
        }
    }

    /**
     * Extends the token request's actor details with auth type "OTP" and the entered code.
     */
    private RegisterMishtuAgentRequest registerMishtuAgentRequest(String enteredOTP) {
        RegisterMishtuAgentRequest registerMishtuAgentRequest = new RegisterMishtuAgentRequest();
        RegisterMishtuAgentRequest.Request request = new RegisterMishtuAgentRequest.Request();
        RegisterMishtuAgentRequest.ActorDetails actorDetails = new RegisterMishtuAgentRequest.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        actorDetails.setAuthType("OTP");
        actorDetails.setAuthValue(enteredOTP);
        request.setActorDetails(actorDetails);
        registerMishtuAgentRequest.setRequest(request);
        return registerMishtuAgentRequest;
    }

    /**
     * A new dialog replaces otpDialog on every call, so later clicks and the register handler act
     * on the newest one.
     */
    private void showOtpPopUp() {
        otpDialog = OTPDialog.newInstance(getString(R.string.enter_OTP), 4);
        otpDialog.shouldSetOnClickListner = true;
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), getString(R.string.otp));
    }


}
