/*
 * Collects a depositor mobile number and rider id, confirms the depositor with a one-time password
 * (OTP), then fetches the amount owed and opens the payment details screen. Tapping the main
 * button validates the inputs. If the current number has not yet been verified it requests an OTP;
 * otherwise it requests the collection amount directly. The network calls only send requests, and
 * their results come back as ApiResponseEvent objects on the main thread, which are routed by URL
 * suffix to the three parse methods. A successful OTP check records the verified number and a
 * flag, and together these let later taps with the same number skip the OTP step.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GenerateCmsOtpRequest;
import in.dravivo.network.request.PidgeGetCollectionAmountRequest;
import in.dravivo.network.request.ValidateCmsOtpRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.PidgeGetCollectionAmountResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * Implements OTPOnclickListener so that each OTPDialog it shows sends its submit, cancel and
 * resend clicks to onClick.
 */
public class PidgeCustomerInfoActivity extends TransactionActivity implements OTPOnclickListener {

    @BindView(R.id.iv_biller_logo)
    public ImageView ivBillerLogo;
    @BindView(R.id.tv_biller_name)
    public TextView tvBillerName;
    @BindView(R.id.et_depositor_mobile)
    public EditText etDepositorMobile;
    @BindView(R.id.et_rider_id)
    public EditText etRiderId;

    /**
     * lastVerifiedPhoneNumber holds the mobile value accepted by the last successful OTP check and
     * stays null until then.
     */
    private String billerName, billerLogo, lastVerifiedPhoneNumber;
    /**
     * Set to true after a successful OTP check and never reset in this class;
     * shouldInitiateOtpFlow pairs it with lastVerifiedPhoneNumber.
     */
    private Boolean isOtpValidated = false;
    /**
     * Replaced by a new dialog on each showOtpPopUp, so onClick and validateOtp act on the most
     * recently shown one.
     */
    private OTPDialog otpDialog;

    @Override
    public void callToMainActionButton(View actionButton) {
        // Nothing is sent when validation fails; the failing field carries its own error message.
        if (validateInputParams()) {
            if (shouldInitiateOtpFlow()) {
                initiateSendOtpApi();
            } else {
                initGetCollectionAmountApi(buildGetCollectionAmountRequest());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_pidge_customer_info);
        ButterKnife.bind(this);
        setTitle(R.string.toolbar_collection);
        actionButton.setText(R.string.proceed);
        // The extras must be read before setDataInUi, which shows the biller name and logo taken
        // from them.
        getDataFromIntent();
        setDataInUi();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Progress is hidden for every event, including events whose URL matches none of the
        // branches below.
        hideProgress();
        String url = event.getUrl();
        // Removing the sticky event stops EventBus from delivering the same response again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
        // Routing goes by the end of the request URL; a null or empty URL falls through every
        // branch.
        if (!StringUtils.isEmpty(url) && url.endsWith("generateCMSOtp")) {
            parseSendOtpResponse(event);
        } else if (!TextUtils.isEmpty(url) && url.endsWith("validateCMSOtp")) {
            parseValidateOtpResponse(event);
        } else if (!StringUtils.isEmpty(url) && url.endsWith("pidge/getCollectionAmount")) {
            parseGetCollectionAmountResponse(event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_otp:
                validateOtp();
                break;
            case R.id.cancel:
                otpDialog.dismiss();
                break;
            // A resend is allowed only while the dialog reports that retries are left. The old
            // dialog is closed, and a new one opens once the new OTP request succeeds.
            case R.id.resend_otp:
                if (otpDialog.canRetry()) {
                    otpDialog.dismiss();
                    initiateSendOtpApi();
                }
                break;
        }
    }

    @Override
    public void retry(boolean retry, String message) {
        // Nothing to retry on this screen
    }

    /**
     * Builds the request from three values: the agent's stored mobile, the depositor mobile from
     * the field, and the rider id passed through AppHelper.parseInteger.
     */
    private PidgeGetCollectionAmountRequest buildGetCollectionAmountRequest() {
        PidgeGetCollectionAmountRequest pidgeGetCollectionAmountRequest = new PidgeGetCollectionAmountRequest();
        PidgeGetCollectionAmountRequest.Request request = new PidgeGetCollectionAmountRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        PidgeGetCollectionAmountRequest.CustomerDetails customerDetails = new PidgeGetCollectionAmountRequest.CustomerDetails();
        customerDetails.setMobile(etDepositorMobile.getValue());
        customerDetails.setRiderId(AppHelper.parseInteger(etRiderId.getValue()));
        request.setCustomerDetails(customerDetails);
        pidgeGetCollectionAmountRequest.setRequest(request);
        return pidgeGetCollectionAmountRequest;
    }

    /**
     * Reads the biller name and logo passed by the caller; a missing extra leaves its field null.
     */
    private void getDataFromIntent() {
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");
    }

    private void initGetCollectionAmountApi(PidgeGetCollectionAmountRequest pidgeGetCollectionAmountRequest) {
        // The connectivity check runs before showProgress, so an offline tap shows a message
        // without leaving a progress indicator up.
        if (!NetworkUtils.isConnected(this)) {
            showErrorMessage(getString(R.string.no_internet_connectivity_message));
            return;
        }
        showProgress();
        try {
            // This call only sends the request; progress stays shown until onEventMainThread
            // receives the response.
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getPidgeCollectionAmount(pidgeGetCollectionAmountRequest);
        } catch (IOException e) {
            // When sending fails with an IOException no response event will arrive, so progress
            // has to be hidden here.
            hideProgress();
            showErrorMessage(e.getLocalizedMessage());
        }
    }

    /**
     * Sends the entered OTP for checking, using the same partner id, request type and customer
     * mobile as the request that generated the OTP.
     */
    private void initializeValidateOtpApiCall(String otpAsString) {
        showProgress();
        ValidateCmsOtpRequest validateCmsOtpRequest = new ValidateCmsOtpRequest();
        ValidateCmsOtpRequest.Request request = new ValidateCmsOtpRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                .getMobile(DravivoApplication.instance.getApplicationContext()));
        request.setPartnerId("PIDGE");
        request.setOtpRequestType("transaction");
        request.setCustomerMobile(etDepositorMobile.getValue());
        request.setOtpValue(otpAsString);
        validateCmsOtpRequest.setRequest(request);
        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext()))
                    .validateCmsOtpAlt(validateCmsOtpRequest);
        } catch (IOException e) {
            hideProgress();
            showErrorMessage(e.getLocalizedMessage());
        }
    }

    /**
     * Asks the server to send an OTP to the depositor mobile; a status 1 reply opens the OTP
     * dialog through parseSendOtpResponse.
     */
    private void initiateSendOtpApi() {
        showProgress();
        GenerateCmsOtpRequest generateCmsOtpRequest = new GenerateCmsOtpRequest();
        GenerateCmsOtpRequest.Request request = new GenerateCmsOtpRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                .getMobile(DravivoApplication.instance.getApplicationContext()));
        request.setPartnerId("PIDGE");
        request.setOtpRequestType("transaction");
        request.setCustomerMobile(etDepositorMobile.getValue());
        generateCmsOtpRequest.setRequest(request);
        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext()))
                    .generateCmsOtp2(generateCmsOtpRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    // Status 1 carries a successful response; 2, 3 and 4 report an error
    private void parseGetCollectionAmountResponse(ApiResponseEvent event) {
        // Any status outside 1 to 4 is ignored; onEventMainThread has already hidden progress.
        switch (event.getStatusCode()) {
            case 1:
                PidgeGetCollectionAmountResponse pidgeGetCollectionAmountResponse = new Gson()
                        .fromJson(event.getResponseBody(), PidgeGetCollectionAmountResponse.class);
                showPaymentDetailsScreen(pidgeGetCollectionAmountResponse);
                break;
            case 2:
                showErrorMessage(event.getErrorMessage());
                break;
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }

    /**
     * On status 1 it opens the OTP dialog without inspecting the parsed body; statuses 2 to 4 only
     * show the error message.
     */
    private void parseSendOtpResponse(ApiResponseEvent event) {
        switch (event.getStatusCode()) {
            case 1:
                GenericResponse response = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                showOtpPopUp();
                break;
            case 2:
                showErrorMessage(event.getErrorMessage());
                break;
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }

    /**
     * Handle validate otp api response
     *
     * @param event api response event
     */
    private void parseValidateOtpResponse(ApiResponseEvent event) {
        // Success needs status code 1 and a body status equal to "SUCCESS", in any case. The
        // dialog is already dismissed in validateOtp, so every failure opens a new one to let the
        // user retry.
        switch (event.getStatusCode()) {
            case 1:
                GenericResponse response = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                // The comparison ignores case, so a status of "success" or "Success" also counts.
                if (response.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    lastVerifiedPhoneNumber = etDepositorMobile.getValue();
                    otpDialog.dismiss();
                    // The flag and the verified number are set before the amount is requested. A
                    // later tap with the same number therefore goes straight to
                    // initGetCollectionAmountApi.
                    isOtpValidated = true;
                    initGetCollectionAmountApi(buildGetCollectionAmountRequest());
                } else {
                    showErrorMessageForOtpFailure(event);
                    showOtpPopUp();
                }
                break;
            case 2:
                showErrorMessageForOtpFailure(event);
                showOtpPopUp();
                break;
            case 3:
                showErrorMessageForOtpFailure(event);
                showOtpPopUp();
                break;
            case 4:
                // Unlike statuses 2 and 3, status 4 skips the wrong-OTP message mapping and shows
                // the event's message as it is.
                showErrorMessage(event.getErrorMessage());
                showOtpPopUp();
                break;
        }
    }

    /**
     * Glide shows the same local drawable while the logo loads and if loading fails.
     * DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk.
     */
    private void setDataInUi() {
        tvBillerName.setText(billerName);
        Glide.with(this).asBitmap().load(billerLogo).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(ivBillerLogo);
    }

    /**
     * Returns true when no OTP has been validated yet or when the current number differs from the
     * verified one. Example: after number A is verified, editing the field to number B makes the
     * first test true, so a new OTP is needed even though isOtpValidated stays true. Before any
     * check, lastVerifiedPhoneNumber is null, equals returns false, and the result is true.
     */
    private Boolean shouldInitiateOtpFlow() {
        return !etDepositorMobile.getValue().equals(lastVerifiedPhoneNumber) || !isOtpValidated;
    }

    private void showErrorMessage(String message) {
        UXUtils.showMessage(PidgeCustomerInfoActivity.this, message);
    }

    /**
     * A wrong-OTP error code gets a localized message; any other code shows the error text carried
     * by the event.
     */
    private void showErrorMessageForOtpFailure(ApiResponseEvent event) {
        if (event.getErrorCode() == AppConstants.FLIPKART_CMS_WRONG_OTP_ERROR_CODE) {
            showErrorMessage(getString(R.string.cms_wrong_otp_error));
        } else {
            showErrorMessage(event.getErrorMessage());
        }
    }

    /**
     * Creates a fresh dialog each time instead of reusing the previous one, and registers this
     * activity for its clicks.
     */
    private void showOtpPopUp() {
        otpDialog = OTPDialog.newInstance(getString(R.string.enter_customer_OTP), 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), getString(R.string.otp));
    }

    /**
     * Forwards the biller details, the depositor mobile and the parsed response under the keys
     * that PidgePaymentDetailsActivity reads.
     */
    private void showPaymentDetailsScreen(PidgeGetCollectionAmountResponse pidgeGetCollectionAmountResponse) {
        Intent intent = new Intent(this, PidgePaymentDetailsActivity.class);
        intent.putExtra("bundle_biller_logo", billerLogo);
        intent.putExtra("bundle_biller_name", billerName);
        intent.putExtra("bundle_depositor_mobile_number", etDepositorMobile.getValue());
        // The cast requires the response type to implement Parcelable; if it does not, a
        // ClassCastException is thrown here.
        intent.putExtra("bundle_pidge_get_collection_amount_response", (Parcelable) pidgeGetCollectionAmountResponse);
        startActivity(intent);
    }

    /**
     * Returns true only when the mobile passes its own validation, differs from the agent's stored
     * mobile, and the rider id is not empty. The checks stop at the first failure, which sets an
     * error on the field concerned.
     */
    private boolean validateInputParams() {
        boolean validate = false;
        if (etDepositorMobile.validate()) {
            if (etDepositorMobile.getValue().equals(AppPreferences.getInstance(this).getMobile(this))) {
                etDepositorMobile.setError(getString(R.string.depos_mob_number_err_msg));
            } else if (StringUtils.isEmpty(etRiderId.getValue())) {
                etRiderId.setError(getString(R.string.rider_id_validation_msg));
            } else {
                validate = true;
            }
        }
        return validate;
    }

    private void validateOtp() {
        // The dialog is dismissed before the request, and the entered OTP is still read from the
        // same dialog object afterwards.
        if (otpDialog.validate()) {
            otpDialog.dismiss();
            initializeValidateOtpApiCall(otpDialog.getEnteredOTP());
        }
    }

}
