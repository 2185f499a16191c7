/*
 * Shows the result of a transaction status enquiry and runs a refund flow when a reversal has been
 * initiated. onCreate reads the serialized enquiry response from the intent and keeps its first
 * transaction detail. setUpView then picks a fragment and a main-button label from that detail's
 * status. For TXN_REVERSAL_INITIATED, the main button opens a confirmation dialog. Proceeding
 * sends an INITIATE refund call, and its success event opens an OTP dialog. The entered OTP goes
 * out in a CONFIRM call, which opens the transaction result screen. showTxnDetails fills
 * caller-supplied views from the same detail.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.TxnHelper;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.response.mappers.TransactionRefundResponseMapper;
import in.dravivo.merchant.ui.fragment.StatusEnquiryFailureFragment;
import in.dravivo.merchant.ui.fragment.StatusEnquiryPendingFragment;
import in.dravivo.merchant.ui.fragment.StatusEnquiryRefundedFragment;
import in.dravivo.merchant.ui.fragment.StatusEnquirySuccessFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import io.realm.Realm;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiResponseEvent;
import unnamed.DateUtils2;
import unnamed.NetworkUtils;

public class StatusEnquiryResultActivity extends TransactionActivity implements OTPOnclickListener {

    /**
     * The whole enquiry response from the intent. Its actor handle value is copied into every
     * refund request built here, and the confirmation dialog's mapper reads it.
     */
    private StatusEnquiryResponse statusEnquiryResponse;
    /**
     * First entry of the response's transaction list. Every status check and every displayed value
     * reads from it.
     */
    private StatusEnquiryResponse.TransactionDetails inquiryDetails;
    /**
     * Assigned only in showOTPDialog. onClick and validateOtp dereference it, so they rely on the
     * dialog having been shown first.
     */
    private OTPDialog otpDialog;
    /**
     * Holds the request from the last OTP submission so that retry can resend it unchanged, OTP
     * included.
     */
    private StatusEnquiryRequest refundRequest;

    /**
     * Only a reversal-initiated transaction turns the main button into the refund entry point.
     * Every other status just closes the screen, matching the labels chosen in setUpView.
     */
    @Override
    public void callToMainActionButton(View view) {
        if (inquiryDetails.getTransactionStatus().equals("TXN_REVERSAL_INITIATED")) {
            showConfirmationDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNestedScrollView().setFillViewport(true);
        setTransactionLayout(R.layout.activity_main3);
        setTitle(R.string.status_enq_header);
        // The intent must carry the response under this key. If the extra is missing or its
        // transaction list is empty, the next line throws before any view is set up.
        statusEnquiryResponse = (StatusEnquiryResponse) getIntent().getSerializableExtra("STATUS_ENQUIRY_DETAILS");
        inquiryDetails = statusEnquiryResponse.getTxnDetails().get(0);
        setUpView();
    }

    private void generateOTP() {
        // The request is rebuilt from the intent's JSON on every call, so nothing from an earlier
        // attempt carries over. The handle value is taken from the enquiry response rather than
        // from the stored request.
        StatusEnquiryRequest statusEnquiryRequest = new Gson().fromJson(getIntent().getStringExtra("REQUEST"), StatusEnquiryRequest.class);
        statusEnquiryRequest.getRequest().getActorDetails().setHandleValue(statusEnquiryResponse.getActorDetails().getHandleValue());
        // A null request id makes submitStatusEnquiryRequest create a fresh one. A success event
        // for this INITIATE subcode is what opens the OTP dialog.
        submitStatusEnquiryRequest("REAL", null, "INITIATE", statusEnquiryRequest);
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
        // return to this screen after logout.
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Result code 3 shows the event's own message. Code 2 parses the response body for its status
     * message. Code 1 acts on a success, and any other code is ignored.
     */
    private void handleStatusEnquiryRefundResponse(ApiResponseEvent event) {
        switch (event.getResultCode()) {
            case 3:
                UXUtils.showLongMessage(this, event.getMessage());
                break;

            case 2:
                StatusEnquiryResponse response = new Gson().fromJson(event.getResponseBody(), StatusEnquiryResponse.class);
                ResponseStatus responseStatus = response.getResponseStatus();
                UXUtils.showLongMessage(this, responseStatus.getMessage());
                // Only a message equal, ignoring case, to the session-expired string clears user
                // data and returns to login. Any other error just shows its message.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 1:
                Bundle bundle = event.getBundle();
                String functionSubcode = bundle.getString("functionsubcode");
                // Only INITIATE successes are acted on here. For CONFIRM,
                // submitStatusEnquiryRequest has already opened the result screen right after
                // sending.
                if (functionSubcode.equals("INITIATE")) {
                    UXUtils.showMessage(getApplicationContext(), "OTP has been sent to customer mobile number");
                    showOTPDialog();
                }
                break;
        }
    }

    private void setUpView() {
        Fragment fragment;
        // A transaction that succeeded or is waiting for processing gets the success fragment and
        // a plain finish button.
        if (inquiryDetails.getTransactionStatus().equals("TXN_SUCCESS") || inquiryDetails.getTransactionStatus().equals
                ("TXN_WAITING_FOR_PROCESSING")) {

            fragment = StatusEnquirySuccessFragment.newInstance(inquiryDetails);
            setActionButtonText(R.string.finish);

        } else if (inquiryDetails.getTransactionStatus().equals("TXN_INQUEUE") || inquiryDetails.getTransactionStatus().equals(
                "TXN_QUEUED") || inquiryDetails.getTransactionStatus().equals("TXN_SENT_TO_BANK")) {

            fragment = StatusEnquiryPendingFragment.newInstance(inquiryDetails);
            setActionButtonText(R.string.finish);

        } else if (inquiryDetails.getTransactionStatus().equals("TXN_REVERSAL_INITIATED")) {

            // A reversal-initiated transaction shares the failure fragment with TXN_FAIL, but only
            // this status labels the button for a refund.
            fragment = StatusEnquiryFailureFragment.newInstance(inquiryDetails);
            setActionButtonText(R.string.initiate_refund_caps);

        } else if (inquiryDetails.getTransactionStatus().equals("TXN_FAIL")) {

            fragment = StatusEnquiryFailureFragment.newInstance(inquiryDetails);
            setActionButtonText(R.string.finish);

        } else if (inquiryDetails.getTransactionStatus().equals("TXN_REVERSED")) {
            fragment = StatusEnquiryRefundedFragment.newInstance(inquiryDetails);
            setActionButtonText(R.string.finish);

        } else {
            // Any unrecognised status builds the success fragment and also calls finish, so the
            // screen closes once it has been set up.
            fragment = StatusEnquirySuccessFragment.newInstance(inquiryDetails);
            setActionButtonText(R.string.finish);
            finish();
        }
        // The chosen fragment replaces whatever is in the container, so only one status view is
        // shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String eventName = event.getEventName();
        if (eventName.endsWith("statusInquiry") ||
                eventName.endsWith("transactionRefund")) {

            handleStatusEnquiryRefundResponse(event);
            hideProgress();

        } else if (eventName.endsWith("statusInquiry_start_io")) {
            showProgress();
        } else if (eventName.endsWith("transactionRefund_start_io")) {
            showProgress();
        }

        // Every event, handled or not, is removed from EventBus's sticky store so that it is not
        // delivered again to a later sticky registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Receives the OTP dialog's button clicks, because showOTPDialog registers this activity as
     * its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cancel:
                otpDialog.dismiss();
                // No action required
                break;

            case R.id.resend_otp:
                // Resending starts a new INITIATE call, and its success opens a fresh dialog, so
                // the current one is dismissed.
                generateOTP();
                otpDialog.dismiss();
                break;

            case R.id.submit_otp:
                validateOtp();
                break;
        }
    }

    private void validateOtp() {
        // The dialog's own validate decides whether the OTP is acceptable. On failure the dialog
        // stays open; on success the OTP is submitted and the dialog is closed.
        if (otpDialog.validate()) {
            String otp = otpDialog.getEnteredOTP();
            submitOTP(otp);
            otpDialog.dismiss();
        }
    }

    /**
     * A status of "SUCCESS" or "FAIL", matched ignoring case, shows the transaction date. Any
     * other status is treated as refunded and shows the refund date instead. The remaining fields
     * are filled the same way in every case.
     */
    public void showTxnDetails(String status, EditText referenceNoField, TextView referenceDateField, TextView bankNameField, TextView
            bankRrnField, TextView ifscField, TextView bankAccountField, ImageView imageView, TextView labelB, TextView labelC,
            TextView labelD) {

        String referenceNoString = inquiryDetails.getDravivoReferenceNo();
        // Dates arrive as "yyyy-MM-dd HH:mm:ss.SSS" and are shown as day, short month, year, and a
        // 12-hour time with AM/PM.
        String dateString = DateUtils2.reformatDate(inquiryDetails.getTransactionDate(), "yyyy-MM-dd HH:mm:ss.SSS", "dd MMM yyyy hh:mm " + "a");
        // Amount and charge arrive as strings and go through Double.parseDouble, so a null or
        // non-numeric value throws here before any field is set.
        String amountString = GUIUtils.formatAmountForTextualDisplay(getApplicationContext(), Double.parseDouble(inquiryDetails
                .getTransactionAmount()));
        String feeString = GUIUtils.formatAmountForTextualDisplay(getApplicationContext(), Double.parseDouble(inquiryDetails
                .getTransactionCharge()));
        referenceNoField.setText(referenceNoString);

        if ("SUCCESS".equalsIgnoreCase(status) || "FAIL".equalsIgnoreCase(status)) {
            referenceDateField.setText(getString(R.string.status_enquiry_txn_date, dateString));
        } else {
            // Refunded
            String refundDate = TextUtils.isEmpty(inquiryDetails.getRefundDate()) ? "N/A" : inquiryDetails.getRefundDate();
            // An empty or null refund date is replaced by "N/A" before reformatting; the result of
            // that is left to DateUtils2.
            referenceDateField.setText(getString(R.string.status_enquiry_refund_date, DateUtils2.reformatDate(refundDate, "yyyy-MM-dd HH:mm:ss" +
                    ".SSS", "dd MMM yyyy hh:mm a")));
        }
        bankNameField.setText(getString(R.string.status_enquiry_bank, inquiryDetails.getBankName()));
        ifscField.setText(getString(R.string.status_enquiry_ifsc, inquiryDetails.getIfscCode()));
        bankAccountField.setText(getString(R.string.status_enquiry_account, inquiryDetails.getAccountNumber()));
        labelB.setText(getString(R.string.status_enquiry_amount, amountString));
        labelC.setText(getString(R.string.status_enquiry_charges, feeString));
        // The RRN row is shown only when the bank reference is non-null and non-empty, and it is
        // hidden otherwise.
        if (inquiryDetails.getBankReferenceNo() != null && !inquiryDetails.getBankReferenceNo().isEmpty()) {
            bankRrnField.setVisibility(View.VISIBLE);
            bankRrnField.setText("Bank RRN :" + inquiryDetails.getBankReferenceNo());
        } else {
            bankRrnField.setVisibility(View.GONE);
        }

        // The image and labelD may be passed as null by callers. Only a successful status swaps
        // labelD for the image; other statuses leave both as the layout set them.
        if ("SUCCESS".equalsIgnoreCase(status) && imageView != null && labelD != null) {
            imageView.setVisibility(View.VISIBLE);
            labelD.setVisibility(View.GONE);
        }
    }

    private void showOTPDialog() {
        // A new dialog is created on every call, so otpDialog always refers to the latest one,
        // which onClick and validateOtp act on.
        otpDialog = OTPDialog.newInstance("Enter customer OTP");
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    private void showConfirmationDialog() {
        // The mapper supplies the four breakdown amounts and the C2A flag. The total and the cash
        // to be refunded come from inquiryDetails instead.
        TransactionRefundResponseMapper responseMapper = new TransactionRefundResponseMapper(getApplicationContext(),
                this.statusEnquiryResponse);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.confirm_refund_dialog, null, false);
        TextView textViewTransferAmount = (TextView) view.findViewById(R.id.textViewTransferAmount);
        TextView textViewWalletTransferAmount = (TextView) view.findViewById(R.id.textViewWalletTransferAmount);
        TextView textViewTransferCharges = (TextView) view.findViewById(R.id.textViewTransferCharges);
        TextView textViewWalletTransferCharges = (TextView) view.findViewById(R.id.textViewWalletDepositCharges);
        TextView textViewTotalAmount = (TextView) view.findViewById(R.id.textViewTotalAmount);
        TextView textViewRefundedAmount = (TextView) view.findViewById(R.id.textViewRefundAmount);

        TextView textViewLabel1TA = (TextView) view.findViewById(R.id.textView9);
        TextView textViewLabel1WTA = (TextView) view.findViewById(R.id.textView11);
        TextView textViewLabel1TC = (TextView) view.findViewById(R.id.textViewLabel3);
        TextView textViewLabel1TWC = (TextView) view.findViewById(R.id.textViewLabel4);

        // Each breakdown row is hidden only when its string is exactly "0.00". A zero written as
        // "0" or "0.0" still shows its row with a formatted zero.
        if (!responseMapper.getTransactionAmount().equals("0.00")) {
            textViewTransferAmount.setText(GUIUtils.formatAmountForTextualDisplay(getApplicationContext(), Double.parseDouble(responseMapper
                    .getTransactionAmount())));
            textViewTransferAmount.setVisibility(View.VISIBLE);
            textViewLabel1TA.setVisibility(View.VISIBLE);
        } else {
            textViewTransferAmount.setVisibility(View.GONE);
            textViewLabel1TA.setVisibility(View.GONE);
        }

        if (!responseMapper.getMoneyTransferCharges().equals("0.00")) {
            textViewTransferCharges.setText(GUIUtils.formatAmountForTextualDisplay(getApplicationContext(), Double.parseDouble(responseMapper
                    .getMoneyTransferCharges())));
            textViewTransferCharges.setVisibility(View.VISIBLE);
            textViewLabel1TC.setVisibility(View.VISIBLE);
            // Money-transfer charges use a different label for C2A transactions; otherwise the
            // layout's label stays.
            if (responseMapper.isC2A()) {
                textViewLabel1TC.setText(R.string.txn_charges_dmt);
            }
        } else {
            textViewTransferCharges.setVisibility(View.GONE);
            textViewLabel1TC.setVisibility(View.GONE);
        }
        if (!responseMapper.getWalletDepositCharges().equals("0.00")) {
            textViewWalletTransferCharges.setText(GUIUtils.formatAmountForTextualDisplay(getApplicationContext(), Double.parseDouble(responseMapper
                    .getWalletDepositCharges())));
            textViewWalletTransferCharges.setVisibility(View.VISIBLE);
            textViewLabel1TWC.setVisibility(View.VISIBLE);
        } else {
            textViewWalletTransferCharges.setVisibility(View.GONE);
            textViewLabel1TWC.setVisibility(View.GONE);
        }
        if (!responseMapper.getWalletDepositAmount().equals("0.00")) {
            textViewWalletTransferAmount.setText(GUIUtils.formatAmountForTextualDisplay(getApplicationContext(), Double.parseDouble(responseMapper
                    .getWalletDepositAmount())));
            textViewWalletTransferAmount.setVisibility(View.VISIBLE);
            textViewLabel1WTA.setVisibility(View.VISIBLE);
        } else {
            textViewWalletTransferAmount.setVisibility(View.GONE);
            textViewLabel1WTA.setVisibility(View.GONE);
        }

        textViewTotalAmount.setText(GUIUtils.formatAmountForTextualDisplay(getApplicationContext(), Double.parseDouble(inquiryDetails
                .getTotalAmount())));
        // The refund line is the cash-to-be-refunded prefix string followed directly by the
        // formatted cash payable.
        textViewRefundedAmount.setText(getString(R.string.cash_to_be_refunded) + GUIUtils.formatAmountForTextualDisplay(getApplicationContext(),
                Double.parseDouble(inquiryDetails.getCashPayable())));

        // Proceed dismisses the dialog and starts the INITIATE step. Dismiss, or cancelling the
        // dialog, sends nothing.
        new AlertDialog.Builder(this)
                .setTitle("Confirm Refund")
                .setCancelable(true)
                .setView(view)
                .setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        generateOTP();
                    }
                }).create().show();
    }

    @Override
    public void retry(boolean retry, String requestId) {
        if (retry) {
            submitStatusEnquiryRequest("RETRY", requestId, "CONFIRM", refundRequest);
        }
    }

    private void submitOTP(String otp) {
        // The request is rebuilt from the intent's JSON with OTP authentication and stored in the
        // field, so retry can send exactly the same payload.
        refundRequest = new Gson().fromJson(getIntent().getStringExtra("REQUEST"), StatusEnquiryRequest.class);
        refundRequest.getRequest().getActorDetails()
                .setAuthType("OTP")
                .setAuthValue(otp)
                .setHandleValue(statusEnquiryResponse.getActorDetails().getHandleValue());
        submitStatusEnquiryRequest("REAL", null, "CONFIRM", refundRequest);
    }

    private void submitStatusEnquiryRequest(String retryFlag, String requestId, String functionSubCode, StatusEnquiryRequest request) {

        // Every refund call is tied to the enquired transaction's reference number, typed DRAVIVO.
        request.getRequest().getReferenceDetails().setReferenceNoValue(inquiryDetails.getDravivoReferenceNo()).setReferenceNoType("DRAVIVO");
        // The stored mobile number selects the APIManager instance used for the call.
        String mobile = AppPreferences.getInstance(this).getMobile(getApplicationContext());

        // A fresh id is built as device id plus "_" plus the current milliseconds. For example,
        // device "abc" at 12345 ms gives "abc_12345". Retries pass their own id and skip this
        // step.
        if (requestId == null) {
            String deviceId = NetworkUtils.getDeviceId(getApplicationContext());
            requestId = deviceId + "_" + System.currentTimeMillis();
        }

        try {
            APIManager apiManager = APIManager.getInstance(getApplicationContext(), mobile);
            apiManager.fetchTransactionRefund(retryFlag, requestId, functionSubCode, request);
            // For CONFIRM, progress is hidden and the result screen opens as soon as
            // fetchTransactionRefund returns, without waiting for the response event.
            if (functionSubCode.equals("CONFIRM")) {
                hideProgress();
                openTransactionResultActivity("transactionRefund");
            }
        } catch (IOException e) {
            // On an IOException only the message is shown. The CONFIRM navigation above is
            // skipped, and the screen stays as it is.
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }

    }

    /**
     * Treats the string as a transaction code. It sets the required permissions from it, and when
     * a matching item exists, it sets the bar title, partnerID and banner colour from the item and
     * its group.
     */
    private void setupTransaction(String pkJson) {
        if (!TextUtils.isEmpty(pkJson)) {

            String[] permissionsForTransaction = TxnHelper.getPermissionsForTransaction(pkJson);
            setRequiredPermissions(permissionsForTransaction);

            TransactionItemEntity item = TransactionItemEntityDao.getTransactionItemByCode(pkJson);

            if (item != null) {
                getSupportActionBar().setTitle(item.getName());
                partnerID = item.getPartnerName();

                Realm realm = Realm.getDefaultInstance();
                // The item's group is looked up by id in the default Realm. The colour below is
                // read from that group without a null check.
                TransactionGroupEntity groupEntity = realm.where(TransactionGroupEntity.class).equalTo("id", Long.valueOf(item.getGroupEntity())).findFirst();

                int color = Color.parseColor(groupEntity.getBannerColorCode());
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));

                // Status bar colouring needs API 21 or higher, so older devices only get the
                // action bar colour.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                }
            }
        }
    }
}
