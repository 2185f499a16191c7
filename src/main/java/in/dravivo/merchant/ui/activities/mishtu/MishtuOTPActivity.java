/*
 * Fetches an agent token for the stored mobile number as soon as the screen is created, then acts
 * on the reply, which arrives as an ApiResponseEvent routed by its request tag. A successful reply
 * saves the token, the date and the expiry through AppPreferences. If the reply's OTP flag is
 * "YES" an OTP dialog is shown; otherwise MishtuMobileNumberActivity opens for result. Submitting
 * the OTP sends a register request: success also opens that screen, and an error shows the message
 * and a fresh dialog. Try-again dialogs finish the activity, and so does a RESULT_OK return from
 * the opened screen.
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

public class MishtuOTPActivity extends EventActivity implements OTPOnclickListener

{
    /**
     * Passed when opening MishtuMobileNumberActivity; onActivityResult finishes this screen only
     * when a RESULT_OK result comes back with this same value.
     */
    public static final int REQUEST_CODE = 111;
    private OTPDialog otpDialog;
    public GetMishtuAgentTokenResponse getMishtuAgentTokenResponse;
    public String token, currentDate, lastApicallDate, accessTokenMishtu;
    public Long expiredDateValue, currentTimestamp, expiredDate;
    /**
     * Set true when a token request is sent and reset to false wherever that reply or its
     * IOException hides progress.
     */
    public boolean ishideProgress = false;

    /**
     * Layout and toolbar are set up before preferenceValue, because preferenceValue sends the
     * first request and calls showProgress right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mishtu_otp);
        customizeToolbar();
        preferenceValue();
    }

    public void preferenceValue() {
        token = AppPreferences.getAccessTokenMishtu();
        lastApicallDate = AppPreferences.getAccessTokenDate();
        // Gives two-digit day and month and a four-digit year, the same pattern the token handler
        // uses when it saves the date.
        CharSequence cDate = DateFormat.format("dd/MM/yyyy", new Date());
        currentDate = String.valueOf(cDate);
        expiredDateValue = AppPreferences.getAccessTokenExpiredDate();
        currentTimestamp = System.currentTimeMillis();
        callApiMishtuAgentToken(getMishtuAgentTokenRequest());
    }

    /**
     * A tag ending in "getMishtuAgentToken" goes to the token handler and one ending in
     * "registerMishtuAgent" to the register handler; a null or any other tag is ignored.
     */
    public void onEventMainThread(ApiResponseEvent response) {
        String requestTag = response.getRequestTag();
        if (requestTag != null) {
            if (requestTag.endsWith("getMishtuAgentToken"))
                GetMishtuAgentTokenResponseParsing(response);
            else if ((requestTag.endsWith("registerMishtuAgent")))
                RegisterMishtuAgentResponseParsing(response);
        }
        // Runs whatever the tag, so a handled event is not handed again as a sticky event to a
        // later subscriber.
        EventBus.getDefault().removeStickyEvent(response);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or other result leaves this screen open in the state it had before the next
        // screen started.
        if(resultCode == RESULT_OK) {
            if(requestCode == REQUEST_CODE) {
                finish();
            }
        }
    }

    // Status 1 is a successful response; 2, 3 and 4 are error outcomes.
    private void GetMishtuAgentTokenResponseParsing(final ApiResponseEvent response) {
        // Any status other than 1 to 4 matches no case, so nothing is shown and progress is not
        // hidden.
        final int status = response.getStatusCode();
        switch (status) {
            case 1:
                getMishtuAgentTokenResponse = new Gson().fromJson(response.getResponseBody(), GetMishtuAgentTokenResponse.class);
                // The date is taken again when the reply arrives, not reused from preferenceValue,
                // so a reply that lands after midnight is saved with the new day.
                final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                currentDate = sdf.format(new Date());
                if(getMishtuAgentTokenResponse.getAccessToken() != null) {
                    accessTokenMishtu = getMishtuAgentTokenResponse.getAccessToken();
                }

                if (getMishtuAgentTokenResponse.getTokenExpiryDate() != null) {
                    expiredDate = Long.valueOf(getMishtuAgentTokenResponse.getTokenExpiryDate());
                }

                // Token, date and expiry are written together only when the reply has both token
                // and expiry; otherwise nothing is saved and the stored values stay as they were.
                if(getMishtuAgentTokenResponse.getAccessToken() != null &&
                        getMishtuAgentTokenResponse.getTokenExpiryDate() != null) {
                    AppPreferences.saveAccessToken(accessTokenMishtu,currentDate, expiredDate);
                }

                // The dashboard URL is stored on its own, so it is updated even when the save
                // above was skipped.
                if (getMishtuAgentTokenResponse.getDashboardUrl() != null) {
                    AppPreferences.setMishtuDashboardUrl(getMishtuAgentTokenResponse.getDashboardUrl());
                }

                // equalsIgnoreCase also accepts "yes" or "Yes" and returns false for a null flag,
                // so a reply with no flag goes straight to the mobile-number screen.
                if("YES".equalsIgnoreCase(getMishtuAgentTokenResponse.getIsOtpRequired())) {
                    hideProgress();
                    ishideProgress = false;
                    showOtpPopUp();
                } else {
                    startMobileActivity();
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
        hideProgress();
        int status = response.getStatusCode();
        switch (status) {
            case 1:
                final RegisterMishtuAgentResponse registerMishtuAgentResponse = new Gson().fromJson(response.getResponseBody(), RegisterMishtuAgentResponse.class);
                // Within a status-1 reply, any status text other than SUCCESS in any letter case
                // shows the try-again dialog, whose button ends the screen.
                if (registerMishtuAgentResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // validateOtp already dismissed this dialog before sending the request.
                    otpDialog.dismiss();
                    startMobileActivity();
                } else {
                    UXUtils.showDialog(this, getString(R.string.Try_again), response.getErrorMessage(), true, android.R.string.yes, positiveButtonOnClickListener, -1, null);
                }
                break;
            // Error statuses show the message and build a new OTP dialog, so the agent can enter
            // the code again without restarting the screen.
            case 2:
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

    private void callApiMishtuAgentToken(GetMishtuAgentTokenRequest getMishtuAgentTokenRequest) {
        try {
            showProgress();
            ishideProgress = true;
            // No result comes back from this call; the reply is handled later in
            // onEventMainThread, matched by its request tag.
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchMishtuAgentToken(getMishtuAgentTokenRequest);
        } catch (IOException e) {
            // On IOException the progress indicator is hidden and the try-again dialog is shown.
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
            hideProgress();
            ishideProgress = false;
            UXUtils.showDialog(this, getString(R.string.Try_again), e.getMessage(), true, android.R.string.yes, positiveButtonOnClickListener, -1, null);
        }
    }

    /**
     * Unlike the token request, this does not set ishideProgress. An IOException reopens the OTP
     * dialog instead of the finishing dialog, so the agent can retry.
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
     * Every try-again dialog shares this handler, so pressing its button ends the activity rather
     * than retrying.
     */
    public DialogInterface.OnClickListener positiveButtonOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    };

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
                // When canRetry returns false the click is ignored. Otherwise the token request is
                // repeated, and its reply builds a new dialog if an OTP is still required.
                if (otpDialog.canRetry()) {
                    otpDialog.dismiss();
                    callApiMishtuAgentToken(getMishtuAgentTokenRequest());
                }
                break;
        }
    }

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
     * A failed validate leaves the dialog open for correction; the OTP is read from the same
     * dialog object after dismiss.
     */
    private void validateOtp() {
        if (otpDialog.validate()) {
            otpDialog.dismiss();
            callApiRegisterMishtuAgentToken(registerMishtuAgentRequest(otpDialog.getEnteredOTP()));
        }
    }

    /**
     * Same actor details as the token request, plus auth type "OTP" and the entered code as the
     * auth value.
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
     * Each call builds a new dialog and overwrites otpDialog, so onClick and the register handler
     * only ever reach the latest one.
     */
    private void showOtpPopUp() {
        otpDialog = OTPDialog.newInstance(getString(R.string.enter_OTP), 4);
        otpDialog.shouldSetOnClickListner = true;
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), getString(R.string.otp));
    }


    private void startMobileActivity() {
        Intent intent = new Intent(this, MishtuMobileNumberActivity.class );

        startActivityForResult(intent, REQUEST_CODE);
    }
}
