/*
 * Runs a two-step wallet collection in which the merchant asks a customer's wallet for money and
 * then confirms it with a one-time password. A tap on the main button validates the wallet, mobile
 * and amount inputs, builds a collect request and sends it. The reply comes back as a sticky
 * EventBus event; on success an OTP dialog opens. Submitting a valid OTP builds a confirm request
 * from the same inputs plus the returned request id, sends it, and opens the transaction result
 * screen. Both requests read the views found in onCreate and share clientRefNo, so the two
 * payloads describe the same payment.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.CollectToWalletRequest;
import in.dravivo.network.request.ConfirmMerchantPaymentRequest;
import in.dravivo.network.response.CollectToWalletResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class CollectFromWalletActivity extends TransactionActivity {


    /**
     * Input views are looked up in onCreate and again in generateRequest, and both request
     * builders read their current values.
     */
    private EditText mobileNumberEditText;
    private EditText amountEditText;
    private SpinnerLayout selectWalletSpinnerLayout;
    /**
     * Rebuilt on every first-step or resend submission, so each send carries fresh values and a
     * new timestamp.
     */
    private CollectToWalletRequest collectToWalletRequest;
    /**
     * Holds the parsed first-step success reply.
     */
    private CollectToWalletResponse collectToWalletResponse;
    /**
     * Kept as a field so the anonymous click listener can check retries, read the entered OTP and
     * dismiss the same dialog it was attached to.
     */
    private OTPDialog otpDialog;
    private ConfirmMerchantPaymentRequest confirmMerchantPaymentRequest;
    /**
     * Filled by generateConfirmMerchantPaymentRequest and then given auth fields in the OTP submit
     * handler before it is set back on its wrapper.
     */
    public ConfirmMerchantPaymentRequest.Request confirmRequest;
    private final List<MetaData> metaDataList = new ArrayList<>();
    /**
     * Overwritten by each request builder; each request gets its own single-item list holding this
     * walletCode entry.
     */
    private MetaData metaData;


    @Override
    public void callToMainActionButton(View view) {
        // The && chain stops at the first failed check, so later fields are not validated until
        // earlier ones pass.
        if (selectWalletSpinnerLayout.validate() && mobileNumberEditText.validate() && amountEditText.validate()) {
            generateRequest();
            submitRequest("REAL");
        }
    }

    private void generateRequest() {
        selectWalletSpinnerLayout = (SpinnerLayout) findViewById(R.id.collect_to_wallet_selecting_wallet_spinner);
        mobileNumberEditText = (EditText) findViewById(R.id.collect_to_wallet_mobile_number);
        amountEditText = (EditText) findViewById(R.id.collect_to_wallet_amount);
        collectToWalletRequest = new CollectToWalletRequest();
        CollectToWalletRequest.Request request = collectToWalletRequest.getRequest();
        Date date = new Date();
        // Payee is the merchant, identified by the mobile stored in preferences. Payer is the
        // customer, identified by the typed mobile number.
        request.setOperationMode("SELF");
        request.setPartnerId("DRAVIVO");
        request.setPaymentMode("WALLET");
        request.setClientRefNumber(clientRefNo);
        request.setCurrency("INR");
        // The timestamp is sent as epoch milliseconds in decimal text, e.g. a getTime() of 1234
        // gives "1234".
        request.setTransactionValueDate("" + date.getTime());
        request.setTransactionAmount(amountEditText.getValue());
        request.setExpiryDate("");
        request.setRemarks("");
        request.getPayeeDetails().setActorType("MERCHANT");
        request.getPayeeDetails().setHandleType("MSISDN");
        request.getPayeeDetails().setHandleValue(AppPreferences.getInstance(
                this.getApplicationContext()).getMobile(this));
        request.getPayerDetails().setActorType("CUSTOMER");
        request.getPayerDetails().setHandleType("MSISDN");
        request.getPayerDetails().setHandleValue(mobileNumberEditText.getValue());
        metaData = new MetaData();
        metaData.setName("walletCode");
        // The chosen wallet goes in as a name/value pair rather than a dedicated field.
        metaData.setValue(selectWalletSpinnerLayout.getSelectionItemValueCode());
        List<MetaData> requestMetaData = new ArrayList<>();
        requestMetaData.add(metaData);
        request.setMetaData(requestMetaData);
        collectToWalletRequest.setRequest(request);
    }

    /**
     * Mirrors generateRequest field for field, so the confirm payload matches the collect payload
     * apart from the auth fields and payment request id added by the caller. It replaces
     * confirmRequest with a new object, so it must run before those fields are set.
     */
    private void generateConfirmMerchantPaymentRequest() {
        confirmMerchantPaymentRequest = new ConfirmMerchantPaymentRequest();
        confirmRequest = confirmMerchantPaymentRequest.getRequest();
        Date date = new Date();
        confirmRequest.setOperationMode("SELF");
        confirmRequest.setPartnerId("DRAVIVO");
        confirmRequest.setPaymentMode("WALLET");
        confirmRequest.setClientRefNumber(clientRefNo);
        confirmRequest.setCurrency("INR");
        confirmRequest.setTransactionValueDate("" + date.getTime());
        confirmRequest.setTransactionAmount(amountEditText.getValue());
        confirmRequest.setExpiryDate("");
        confirmRequest.setRemarks("");
        confirmRequest.getPayeeDetails().setActorType("MERCHANT");
        confirmRequest.getPayeeDetails().setHandleType("MSISDN");
        confirmRequest.getPayeeDetails().setHandleValue(AppPreferences.getInstance(
                this.getApplicationContext()).getMobile(this));
        confirmRequest.getPayerDetails().setActorType("CUSTOMER");
        confirmRequest.getPayerDetails().setHandleType("MSISDN");
        confirmRequest.getPayerDetails().setHandleValue(mobileNumberEditText.getValue());
        metaData = new MetaData();
        metaData.setName("walletCode");
        metaData.setValue(selectWalletSpinnerLayout.getSelectionItemValueCode());
        List<MetaData> confirmMetaData = new ArrayList<>();
        confirmMetaData.add(metaData);
        confirmRequest.setMetaData(confirmMetaData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transaction layout must be set before the findViewById calls below, or they have no
        // views to find.
        setTransactionLayout(R.layout.act_txn_collect_from_wallet_layout);
        selectWalletSpinnerLayout = (SpinnerLayout) findViewById(R.id.collect_to_wallet_selecting_wallet_spinner);
        mobileNumberEditText = (EditText) findViewById(R.id.collect_to_wallet_mobile_number);
        amountEditText = (EditText) findViewById(R.id.collect_to_wallet_amount);
        mobileNumberEditText.requestFocus();
        getSupportActionBar().setHomeButtonEnabled(true);
        // The "TXN" extra is stored as txnCode; if the extra is absent, getStringExtra returns
        // null.
        txnCode = getIntent().getStringExtra("TXN");
        onPostCreate();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Only events whose API name ends with this suffix are handled here, but every event that
        // arrives is removed as sticky below.
        if (event.getApiName().endsWith("initiateMerchantPayment")) {
            hideProgress();
            switch (event.getStatusCode()) {
                // Status 1 is parsed as the success body and opens the OTP step. Statuses 3 and 4
                // show the event's own message. Status 2 parses the error body from the response.
                case 1:
                    collectToWalletResponse = (new Gson()).fromJson(event.getResponseBody(), CollectToWalletResponse.class);
                    showOTPDialog(collectToWalletResponse);
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getMessage());
                    break;
                case 4:
                    UXUtils.showMessage(this, event.getMessage());
                    break;
                case 2:
                    ResponseStatus responseStatus = (new Gson()).fromJson(event.getResponseBody(), GenericResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    // The session-expired case is detected by comparing the server's message text,
                    // ignoring case, with a string resource.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;

            }
        }
        // Removing the sticky event stops it from being delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK wipes the existing back stack, so Back from the login
        // screen cannot return to this screen.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void showOTPDialog(final CollectToWalletResponse collectToWalletResponse) {
        otpDialog = OTPDialog.newInstance("collect from wallet", 4, 8);
        otpDialog.show(getSupportFragmentManager(), "otp");
        // A non-cancelable dialog can only be left through its resend or submit buttons.
        otpDialog.setCancelable(false);
        otpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.resend_otp:
                        // When retries remain, the dialog closes and a fresh collect request is
                        // built and sent. Its reply opens a new dialog through the event handler.
                        if (otpDialog.canRetry()) {
                            otpDialog.dismiss();
                            generateRequest();
                            submitRequest("REAL");
                        } else {
                            // With no retries left, the info dialog's listener dismisses it and
                            // finishes this activity.
                            UXUtils.showDialog(CollectFromWalletActivity.this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(CollectFromWalletActivity.this), 0, null);
                        }
                        break;
                    case R.id.submit_otp:
                        if (otpDialog.validate()) {
                            generateConfirmMerchantPaymentRequest();
                            // Auth type, OTP value and the payment request id from the first reply
                            // are added only here, after the shared builder has run.
                            confirmRequest.getPayerDetails().setAuthType("OTP");
                            confirmRequest.setPaymentRequestId(collectToWalletResponse.getRequestId());
                            confirmRequest.getPayerDetails().setAuthValue(otpDialog.getEnteredOTP());
                            confirmMerchantPaymentRequest.setRequest(confirmRequest);
                            submitFinalRequest("REAL");
                            otpDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void submitFinalRequest(String mode) {
        try {
            // The request id is the device id, an underscore and the current millis, e.g. device
            // "abc" at 1234 ms gives "abc_1234".
            String requestId = NetworkUtils.getDeviceId(this.getApplication()) + "_" + System.currentTimeMillis();
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                APIManager.getInstance(this.getApplicationContext(), AppPreferences.getInstance(
                        this.getApplicationContext()).getMobile(this.getApplicationContext())).confirmCollectToWallet2(mode, requestId, "WALLET", confirmMerchantPaymentRequest);
                // The result screen opens right after the call is issued, without waiting for its
                // response.
                openTransactionResultActivity("confirmMerchantPayment", false);
            } else {
                UXUtils.showMessage(this.getApplication(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // A thrown IOException shows the same no-connectivity message as the offline branch.
            UXUtils.showMessage(this.getApplication(), getString(R.string.no_internet_connectivity));
        }
    }

    private void submitRequest(String mode) {
        try {
            String requestId = NetworkUtils.getDeviceId(this.getApplication()) + "_" + System.currentTimeMillis();
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                // Progress is shown only when a network is present. It is hidden when the reply
                // event arrives or if the call throws.
                showProgress();
                APIManager.getInstance(this.getApplicationContext(), AppPreferences.getInstance(
                        this.getApplicationContext()).getMobile(this.getApplicationContext())).fetchOtpForCollectToWallet(mode, "WALLET", requestId, collectToWalletRequest);
            } else {
                UXUtils.showMessage(this.getApplication(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this.getApplication(), getString(R.string.no_internet_connectivity));
        }
    }

    @Override
    public void retry(boolean retry, String otp) {

    }
}
