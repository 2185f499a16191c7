/*
 * Shows the status of one CMS transaction received through the intent and, when that status allows
 * it, runs a refund that the user confirms in a dialog and the customer authorises with an OTP. A
 * PENDING transaction is first re-queried with an enquiry request, and the screen is filled only
 * when the reply arrives; any other status is shown at once. The refund path runs in a fixed
 * order: the action button opens the confirmation dialog, proceeding requests an OTP, a successful
 * OTP reply opens the OTP dialog, and a valid OTP sends the refund request. Replies to the OTP and
 * enquiry requests both arrive in onEventMainThread and are routed by URL suffix. The display code
 * and the request builders share the fields copied from the transaction, and an enquiry reply
 * overwrites them.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.ConfirmRefundDialogFragment;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.CmsTransactionEnquiryRequest;
import in.dravivo.network.request.CmsTransactionRefundRequest;
import in.dravivo.network.request.GenerateCmsOtpRequest;
import in.dravivo.network.response.CmsTransactionEnquiryResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;
import in.dravivo.uicontrollibrary.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.TransactionActionListener;
import unnamed.NetworkUtils;

public class CmsStatusEnquiryDetailsActivity extends TransactionActivity implements OTPOnclickListener, TransactionActionListener {

    /**
     * Transaction currently shown, first taken from the intent list and later replaced by an
     * enquiry reply; the OTP and refund requests read the partner, amount and reference from it.
     */
    private CmsTransactionEnquiryResponse.Transaction transaction;
    private String referenceNumber;

    //These details come from intent
    private String customerMobile;
    /**
     * Chooses the status view in setDataInUI, and a value of PENDING makes getDataFromIntent
     * re-query the transaction.
     */
    private String status;
    /**
     * Epoch time passed to DateUtils; for a PENDING transaction it is set only when the enquiry
     * reply arrives.
     */
    private Long txnDateTime;
    private String partnerName;
    private String amount;
    /**
     * Becomes true only when setDataInUI sees REVERSAL_AVAILABLE and is never set back to false,
     * so from then on the action button opens the refund confirmation instead of finishing.
     */
    private Boolean shouldAllowRefund = false;
    /**
     * Created in showOtpPopUp; onClick and initiateRefundApi use it to validate the OTP, check
     * retries and read the entered OTP.
     */
    private OTPDialog otpDialog;

    @BindView(R.id.tv_ref_no)
    public TextView tvRefNo;

    @BindView(R.id.tv_txn_status)
    public TextView tvTxnStatus;

    @BindView(R.id.tv_txn_details)
    public TextView tvTxnDetails;

    @BindView(R.id.tv_customer_mobile)
    public TextView tvCustomerMobile;

    @BindView(R.id.iv_txn_status)
    public ImageView ivTxnStatus;

    @BindView(R.id.tv_txn_date_time)
    public TextView tvTxnDateTime;

    @BindView(R.id.tv_partner_name)
    public TextView tvPartnerName;

    @BindView(R.id.tv_amount)
    public TextView tvAmount;

    private ConfirmRefundDialogFragment confirmRefundDialogFragment;

    /**
     * The layout must be set before binding, because binding looks up each annotated view by id
     * and requires it to exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_airtel_cms_status_enquiry_details);
        ButterKnife.bind(this);
        setTitle(getString(R.string.status_enquiry));
    }

    /**
     * Intent data is read here, after onCreate has bound the views, because the non-PENDING path
     * writes to them immediately.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDataFromIntent();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Reads the list stored under the key transaction and uses only its first element; the list
     * screen always sends a one-element list. A PENDING status starts a fresh enquiry and leaves
     * the date, partner name and amount unset until the reply arrives; any other status copies
     * those fields and renders the screen right away.
     */
    private void getDataFromIntent(){
        ArrayList<CmsTransactionEnquiryResponse.Transaction> transactionList = getIntent()
                .getParcelableArrayListExtra("transaction");

        if (transactionList != null){
            transaction = transactionList.get(0);
        }
        referenceNumber = transaction.getDravivoReferenceNumber();
        customerMobile = transaction.getMobile();
        status = transaction.getTransactionStatus();
        if (status.equals("PENDING")){
            initiateTransactionEnquiryRequest();
        }else{
            txnDateTime = transaction.getTxnDateTime();
            partnerName = transaction.getPartnerName();
            amount = transaction.getTotalAmount();




            setDataInUI();

        }

    }

    /**
     * Renders the current field values. The status switch sets the text, colour, icon and message;
     * a status outside the five cases leaves those views unchanged but still fills in the
     * reference, date, partner, mobile and amount. REVERSAL_AVAILABLE also labels the action
     * button for a refund, and every other status labels it finish.
     */
    private void setDataInUI(){
        tvRefNo.setText(getString(R.string.reference_number,referenceNumber));

        switch (status) {
            case "REVERSAL_AVAILABLE"://Refund available
                setDataForRefundAvailable();
                shouldAllowRefund = true;
                break;
            case "REVERSED"://Refunded txn
                setDataForRefundedStatus();
                break;
            case "PENDING"://Pending
                setDataForPendingStatus();
                break;
            case "SUCCESS"://Success
                setDataForSuccessStatus();
                break;
            case "FAILED": //Failed
                setDataForFailureStatus();
                break;
        }

        // The pattern gives day, short month name, year and a 12-hour time with an AM/PM marker.
        tvTxnDateTime.setText(DateUtils.convertEpochToLocalTime(txnDateTime, "dd MMM yyyy hh:mm a"));
        tvPartnerName.setText(getString(R.string.cms_biller_name, partnerName));
        tvCustomerMobile.setText(customerMobile);
        tvAmount.setText(getString(R.string.cms_amount, ModelsUtils.parseAmount(amount)));

        if (status.equals("REVERSAL_AVAILABLE")) {
            actionButton.setText(getString(R.string.initiate_refund_caps));
        }else{
            actionButton.setText(getString(R.string.finish));
        }
    }

    /**
     * Uses the same text, red colour, icon and message as setDataForFailureStatus; only the action
     * button label set in setDataInUI shows that a refund is possible.
     */
    private void setDataForRefundAvailable(){
        tvTxnStatus.setText(getString(R.string.airtel_failed_status_enq));
        tvTxnStatus.setTextColor(getResources().getColor(R.color.common_red));
        ivTxnStatus.setImageDrawable(getResources().getDrawable(R.drawable.failure_red_96));
        tvTxnDetails.setText(R.string.cms_txn_failed_message);
    }

    private void setDataForRefundedStatus(){
        tvTxnStatus.setText(getString(R.string.airtel_refunded_staus_enq));
        tvTxnStatus.setTextColor(getResources().getColor(R.color.common_red));
        ivTxnStatus.setImageDrawable(getResources().getDrawable(R.drawable.failure_red_96));
        tvTxnDetails.setText(R.string.cms_txn_refunded_message);
    }

    private void setDataForPendingStatus(){
        tvTxnStatus.setText(getString(R.string.airtel_pending_staus_enq));
        tvTxnStatus.setTextColor(getResources().getColor(R.color.common_orange));
        ivTxnStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_warning_circle_light));
        tvTxnDetails.setText(R.string.cms_txn_pending_message);
    }

    private void setDataForSuccessStatus(){
        tvTxnStatus.setText(getString(R.string.airtel_success_staus_enq));
        tvTxnStatus.setTextColor(getResources().getColor(R.color.common_green));
        ivTxnStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_green));
        tvTxnDetails.setText(R.string.cms_txn_success_message);
    }

    private void setDataForFailureStatus(){
        tvTxnStatus.setText(getString(R.string.airtel_failed_status_enq));
        tvTxnStatus.setTextColor(getResources().getColor(R.color.common_red));
        ivTxnStatus.setImageDrawable(getResources().getDrawable(R.drawable.failure_red_96));
        tvTxnDetails.setText(R.string.cms_txn_failed_message);
    }

    /**
     * The single action button either starts the refund flow or closes the screen, depending on
     * shouldAllowRefund.
     */
    @Override
    public void callToMainActionButton(View view) {
        if (shouldAllowRefund){
            showRefundConfirmationFragment();
        }else{
            finish();
        }
    }



    /**
     * Re-queries the transaction by its reference number with query type REFERENCE. The boolean
     * passed to the builder is false only for the two partner codes checked, which are compared
     * case-insensitively. The progress indicator stays up until onEventMainThread hides it. It is
     * hidden here instead when there is no network or when the call throws IOException.
     */
    private void initiateTransactionEnquiryRequest(){
        showProgress();

        String refNo = transaction.getDravivoReferenceNumber();

        CmsTransactionEnquiryRequest request = CustomRequestBuilder.buildCmsTxnEnquiryRequest(this,
                !transaction.getPartner().equalsIgnoreCase("tataCapitalCustomer") && !transaction.getPartner().
                        equalsIgnoreCase("tataCapitalAgent"), "REFERENCE", refNo);

        try {
            if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // The API manager is obtained for the agent's stored mobile number, and
                // parseEnquiryResponse handles the reply when an event whose URL ends in
                // cmsTransactionEnquiry arrives.
                CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                        AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                                .getMobile(DravivoApplication.instance.getApplicationContext())).getCmsTransactionEnquiry2(request);
            }else {
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    public void showErrorMessage(String errorMessage) {
        UXUtils.showMessage(CmsStatusEnquiryDetailsActivity.this, errorMessage);

    }

    /**
     * Progress is hidden for every event, including events whose URL matches neither suffix, which
     * are otherwise ignored. Removing the sticky event afterwards stops a later sticky
     * registration from receiving the same reply again.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        hideProgress();
        if (!TextUtils.isEmpty(event.getUrl()) && event.getUrl().endsWith("generateCMSOtp")) {
            parseSendOtpResponse(event);
        } else if(!TextUtils.isEmpty(event.getUrl()) && event.getUrl().endsWith("cmsTransactionEnquiry")) {
            parseEnquiryResponse(event);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void retry(boolean isRetry, String reason) {

    }

    /**
     * On status 1 the body is parsed as GenericResponse, and a response code of 0 opens the OTP
     * dialog. A non-zero code, or status 2, 3 or 4, shows the event's error message. Any other
     * status does nothing.
     */
    private void parseSendOtpResponse(ApiResponseEvent event) {
        // 1 = success, 2..4 = error states carrying a message
        switch (event.getStatus()) {
            case 1:
                GenericResponse response = new Gson().fromJson(event.getResponse(), GenericResponse.class);
                if (response.getResponseStatus().getCode() == 0) {
                    showOtpPopUp();
                } else {
                    showErrorMessage(event.getErrorMessage());
                }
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
     * Passes 6 as the dialog's second argument and registers this activity as its listener, so the
     * dialog's buttons arrive in onClick.
     */
    private void showOtpPopUp() {
        otpDialog = OTPDialog.newInstance(getString(R.string.enter_customer_OTP), 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), getString(R.string.otp));
    }

    /**
     * On status 1 this takes the first transaction in the reply, copies every displayed field from
     * it and redraws the screen. An empty list or a null first element shows the not-found message
     * and leaves the screen unchanged. If the refreshed status is still PENDING, the pending view
     * is shown and no further enquiry is made. Statuses 2 to 4 show the event's error message.
     */
    private void parseEnquiryResponse(ApiResponseEvent event) {

        // 1 = success, 2..4 = error states carrying a message
        switch (event.getStatus()) {
            case 1:
                CmsTransactionEnquiryResponse enquiryResponse = new Gson().fromJson(event.getResponse(),
                        CmsTransactionEnquiryResponse.class);
                if(enquiryResponse.getTransactionList().isEmpty()){
                    showErrorMessage(getString(R.string.txn_not_found));
                }else{
                    transaction = enquiryResponse.getTransactionList().get(0);
                    if(transaction == null){
                        showErrorMessage(getString(R.string.txn_not_found));
                    }else {
                        referenceNumber = transaction.getDravivoReferenceNumber();
                        customerMobile = transaction.getMobile();
                        status = transaction.getTransactionStatus();
                        txnDateTime = transaction.getTxnDateTime();
                        partnerName = transaction.getPartnerName();
                        amount = transaction.getTotalAmount();

                        setDataInUI();
                    }
                }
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
     * Shows the current amount; the proceed and dismiss choices come back through
     * onConfirmRefundProceedClicked and onConfirmRefundDismissClicked.
     */
    public void showRefundConfirmationFragment() {
        confirmRefundDialogFragment = ConfirmRefundDialogFragment.newInstance(
                getString(R.string.confirm_refund_caps),
                getString(R.string.cash_to_be_refunded_caps), amount);
        confirmRefundDialogFragment.show(getSupportFragmentManager(), confirmRefundDialogFragment.getClass().getName());
        confirmRefundDialogFragment.setOnClickListener(this);
    }

    /**
     * Closes the confirmation dialog and requests an OTP for the transaction's customer mobile.
     */
    @Override
    public void onConfirmRefundProceedClicked() {
        confirmRefundDialogFragment.dismiss();
        initiateSendOtpApi(customerMobile);
    }

    @Override
    public void onConfirmRefundDismissClicked() {

    }


    /**
     * Builds an OTP request of type refund. It carries the agent's stored mobile, the
     * transaction's partner, reference and total amount, the displayed biller name and the given
     * customer number. parseSendOtpResponse handles the reply; an IOException hides the progress
     * indicator and shows the exception's message.
     */
    private void initiateSendOtpApi(String mobileNumber){
        showProgress();

        GenerateCmsOtpRequest request = new GenerateCmsOtpRequest();

        GenerateCmsOtpRequest.Request requestBody = new GenerateCmsOtpRequest.Request();

        requestBody.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        requestBody.setPartnerId(transaction.getPartner());
        requestBody.setBillerName(partnerName);
        requestBody.setOtpRequestType("refund");
        requestBody.setAmount(transaction.getTotalAmount());
        requestBody.setCustomerMobile(mobileNumber);
        requestBody.setTransactionId(transaction.getDravivoReferenceNumber());

        request.setRequest(requestBody);

        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext())).generateCmsOtp2(request);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }


    /**
     * Submit sends the refund only when the dialog accepts the OTP. Resend closes the dialog and
     * requests a new OTP only when the dialog allows another try, and a successful reply then
     * opens a new dialog. Cancel just closes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_otp:
                if (otpDialog.validate()) {
                    initiateRefundApi();
                }
                break;
            case R.id.cancel:
                otpDialog.dismiss();
                break;
            case R.id.resend_otp:
                if (otpDialog.canRetry()) {
                    otpDialog.dismiss();
                    initiateSendOtpApi(customerMobile);
                }
                break;
        }
    }

    /**
     * Closes the OTP dialog and sends a refund request authorised by the OTP entered in it, with
     * auth type OTP, the agent's stored mobile and the transaction reference. No progress
     * indicator is shown for this request.
     */
    private void initiateRefundApi(){
        otpDialog.dismiss();

        CmsTransactionRefundRequest request = new CmsTransactionRefundRequest();

        CmsTransactionRefundRequest.Request requestBody = new CmsTransactionRefundRequest.Request();

        requestBody.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        requestBody.setTransactionId(transaction.getDravivoReferenceNumber());

        CmsTransactionRefundRequest.AuthParams authParams = new CmsTransactionRefundRequest.AuthParams();
        authParams.setAuthType("OTP");
        authParams.setAuthValue(otpDialog.getEnteredOTP());

        requestBody.setAuthParams(authParams);

        request.setRequest(requestBody);

        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext())).refundCmsTransaction(request);
            // The result screen opens as soon as the call returns without IOException, keyed
            // cmsTransactionRefund; onEventMainThread here routes only OTP and enquiry URLs.
            openTransactionResultActivity("cmsTransactionRefund");
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }

    }
}
