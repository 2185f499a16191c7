/*
 * Shows the result of a failed recharge and, when its service status is NP_REVERSAL_INITIATED,
 * lets the agent refund it after customer OTP checks. onCreate reads the response list and print
 * rows from the intent extras, and every later step reads the first response. The main button
 * opens a confirmation dialog, then the OTP dialog, whose submit sends a reversal request with the
 * entered OTP. Resend runs a status enquiry with fetch set, and a successful reply reopens the OTP
 * dialog. Replies come back through onEventMainThread and are routed by the suffix of their event
 * key.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.PayBillStatusEnquiryRequest;
import in.dravivo.network.request.RefundStatusEnquiryRequest;
import in.dravivo.network.response.PartnerStatusScreenResposne;
import in.dravivo.network.response.TransactionReverseOtpResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.PrintDataAdapter;
import unnamed.AppPreferences;

/**
 * Implements OTPOnclickListener so that onClick below receives the submit, resend and cancel
 * buttons of the OTP dialog shown by showOTPDialog.
 */
public class RechargesFailActivity extends TransactionActivity implements OTPOnclickListener {

    /**
     * Filled only from the "KEY" extra; index 0 supplies the reference number, amount and service
     * status used throughout, so the list must hold at least one entry.
     */
    private ArrayList<PartnerStatusScreenResposne.Response> billPayStatusEnquiryModelResponse;
    /**
     * Print value of the row labelled "charges" (case-insensitive), or null when no such row
     * exists; the last matching row wins.
     */
    private String charges;
    private RecyclerView mRecyclerView;
    /**
     * Created anew by each showOTPDialog call; onClick and refundStatusEnquiryRequest read
     * whichever instance was shown last.
     */
    private OTPDialog otpDialog;
    private ArrayList<PartnerStatusScreenResposne> fetchCharges;
    private ArrayList<PartnerStatusScreenResposne.PrintData> printDataStatusEnquryResponse;
    public RefundStatusEnquiryRequest refundStatusEnquiryRequest;
    private String customerName;

    /**
     * GET STATUS ENQUIRY REQUEST .
     */
    private PayBillStatusEnquiryRequest getPayBillStatus(String txnId, Boolean isRefund) {
        // The fetch flag takes isRefund; the resend path passes true.
        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
        request.settransactionId(txnId);
        request.setFetch(isRefund);
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        PayBillStatusEnquiryRequest requestWrapper = new PayBillStatusEnquiryRequest(request);
        return requestWrapper;
    }


    /**
     * GET STATUS ENQUIRY API CALL .
     */
    private void getStatusEnquiryApiCall(PayBillStatusEnquiryRequest requestWraper) {

        // The progress indicator stays up until a reply arrives in onEventMainThread; on
        // IOException it is hidden and the exception message is shown.
        showProgress();
        try {

            // The agent's mobile from preferences identifies the caller to the API manager as well
            // as the request.
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).checkRechargeStatus(requestWraper);

        } catch (IOException e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Method used for going back to home screen after transaction page for navigation
     */
    private void goBackToHomeScreen() {

        Intent loginIntent = new Intent(RechargesFailActivity.this, NewHomeScreenActivity.class);

        // setFlags replaces any existing flags before NEW_TASK and CLEAR_TASK are added, so the
        // home screen starts as the root of a cleared task.
        loginIntent.setFlags(loginIntent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(loginIntent.FLAG_ACTIVITY_NEW_TASK | loginIntent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(loginIntent);
        finish();
    }

    /**
     * Method used for going back to login screen after session expired
     */
    private void goBackToLoginSceen() {
        // User data is cleared and the logout code stored before the login screen opens in a new,
        // cleared task.
        AppHelper.clearUserData(RechargesFailActivity.this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(RechargesFailActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Hides the soft keyboard for the given activity.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View stands in so there is a view to take a window token
        // from.
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Parse enquiry Api response Response
     */
    private void parseBillPay(ApiResponseEvent event) {

        // Progress is hidden before the switch, so statuses 2 to 4 and unknown statuses also leave
        // no indicator up.
        hideProgress();

        switch (event.getStatus()) {
            case 1:
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), "OTP has been sent to customer mobile number");
                // Reached after a resend: the enquiry with fetch set triggers a fresh OTP, and a
                // new dialog replaces the dismissed one.
                showOTPDialog();
                break;
            case 2:
                UXUtils.showMessage(this, event.getMessage());
                break;
            case 3:
                UXUtils.showMessage(this, event.getMessage());
                break;
            case 4:
                UXUtils.showMessage(this, event.getMessage());

                break;
            default:
                break;
        }
    }

    /**
     * Parse transaction reversal response
     */
    private void parseTxnReversal(ApiResponseEvent event) {

        hideProgress();

        switch (event.getStatus()) {
            case 1:
                // The reply body is parsed as a TransactionReverseOtpResponse and its status
                // message is shown as a short toast.
                String successModalString = event.getResponseBody();
                Gson gson = new Gson();
                TransactionReverseOtpResponse resModel = gson.fromJson(successModalString, TransactionReverseOtpResponse.class);
                Toast.makeText(this, resModel.getResponseStatus().getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 2:

                UXUtils.showMessage(this, event.getMessage());

                successModalString = event.getResponseBody();
                gson = new Gson();
                resModel = gson.fromJson(successModalString,
                        TransactionReverseOtpResponse.class);

                // Only a status message equal to the session-expired string, ignoring case, logs
                // the agent out; other status-2 replies just show the event message.
                if (resModel.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
            case 4:
                UXUtils.showMessage(this, event.getMessage());
                break;

            default:
                break;

        }
    }

    /**
     * Must run while otpDialog still holds the entered OTP; the reference number of the first
     * response is the transaction id.
     */
    private RefundStatusEnquiryRequest refundStatusEnquiryRequest() {

        RefundStatusEnquiryRequest.Request request = new RefundStatusEnquiryRequest.Request();
        request.setOtpValue(otpDialog.getEnteredOTP());
        request.setTransactionId(billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber());
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        RefundStatusEnquiryRequest requestWrapper = new RefundStatusEnquiryRequest(request);
        return requestWrapper;
    }

    private void showConfirmationDialog() {

        String rupee = getResources().getString(R.string.rupees_symbol);
        final View confirmView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.confirm_refund_status_enq_bill_pay, null, false);
        TextView txnAmount = confirmView.findViewById(R.id.textViewTransferAmount);
        TextView chargesDeducted = confirmView.findViewById(R.id.textViewCharges);
        TextView totalAmount = confirmView.findViewById(R.id.textViewTotalAmount);
        TextView totalCashRefunded = confirmView.findViewById(R.id.totalCashRefunded);

        // With no charges row the deducted line shows the rupee string followed by "0.0", since
        // the double 0.00 concatenates as 0.0.
        if (charges != null) {
            chargesDeducted.setText(rupee + charges);
        } else {
            chargesDeducted.setText(rupee + 0.00);
        }
        txnAmount.setText(rupee + billPayStatusEnquiryModelResponse.get(0).getTransactionAmount());

        // Going through String.valueOf lets the amount be parsed whatever its type. Example:
        // amount 100 and charges "10.5" give 110.5, shown in both total fields after the rupee
        // string.
        Float txnAmountt = Float.parseFloat(String.valueOf(billPayStatusEnquiryModelResponse.get(0).getTransactionAmount()));

        if (charges != null) {
            Float chargesDeductedAmt = Float.parseFloat(charges);

            Float totalAmountd = txnAmountt + chargesDeductedAmt;
            totalCashRefunded.setText(rupee + totalAmountd);
            totalAmount.setText(rupee + totalAmountd);

        } else {
            Float totalAmountd = txnAmountt + 0.00f;
            totalCashRefunded.setText(rupee + totalAmountd);
            totalAmount.setText(rupee + totalAmountd);
        }

        new AlertDialog.Builder(this)
                .setTitle("Confirm Refund")
                .setCancelable(true)
                .setView(confirmView)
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
                        // The static helper gives the anonymous listener access to the activity's
                        // private showOTPDialog.
                        showOtpDialogFor(RechargesFailActivity.this);
                    }
                })
                .create()
                .show();
    }

    private void showOTPDialog() {
        hideProgress();
        otpDialog = OTPDialog.newInstance("Enter customer OTP");
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    private void submitStatusEnquiryRequest(RefundStatusEnquiryRequest requestWrapper) {
        RefundStatusEnquiryRequest.Request request = requestWrapper.getRequest();
        // Sets the same reference number that refundStatusEnquiryRequest already placed in the
        // request.
        request.setTransactionId(billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber());
        AppPreferences.getInstance(this).getMobile(getApplicationContext());

        try {

            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this))
                    .reverseStatusEnquiryTxn(requestWrapper);
            // The result screen opens as soon as the request is handed off, before its reply
            // arrives; an IOException skips it and shows the exception message.
            openTransactionResultActivity("billpayTxnReversal");

        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    @Override
    public void callToMainActionButton(View v) {

        // The status decides both the button label and the action: refund confirmation for a
        // reversal in progress, otherwise a return to the home screen.
        if ((billPayStatusEnquiryModelResponse.get(0).getDravivoServiceStatus().equalsIgnoreCase("NP_REVERSAL_INITIATED"))) {
            setActionButtonText(R.string.refund);
            showConfirmationDialog();
        }else{
            setActionButtonText(R.string.finish);
            goBackToHomeScreen();
        }

    }

    public void loadConsumerListHistory(ArrayList<PartnerStatusScreenResposne.PrintData> printDataList) {

        PrintDataAdapter printDataAdapter = new PrintDataAdapter(this, printDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Turning off nested scrolling stops the list from taking part in nested scrolling with
        // any scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(printDataAdapter);
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RechargesFailActivity.this.finish();
            }
        };
        // Back closes the screen directly; no dialog is shown.
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.submit_otp:
                // Nothing happens until validate returns true. The request is built before the
                // dialog is dismissed, because it reads the entered OTP from that dialog.
                if (otpDialog.validate()) {
                    submitStatusEnquiryRequest(refundStatusEnquiryRequest());
                    otpDialog.dismiss();
                    hideKeyboard(this);
                }
                break;

            case R.id.resend_otp:
                String transactionId = billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber();
                PayBillStatusEnquiryRequest requestWrapper = getPayBillStatus(transactionId, true);
                getStatusEnquiryApiCall(requestWrapper);
                // The current dialog closes at once; a successful enquiry reply opens a new one
                // through parseBillPay.
                otpDialog.dismiss();
                break;

            case R.id.cancel:
                otpDialog.dismiss();
                break;
        }
    }

    public static void showOtpDialogFor(RechargesFailActivity instance) {
        instance.showOTPDialog();
    }

    @Override
    public void retry(boolean retry, String tag) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_bill_pay_status_failer_screen);
        setTitle(R.string.status_enq);
        setActionButtonText(R.string.finish);
        showPartnerLogo(R.drawable.ic_bbps_logo);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both extras are needed: the print list is iterated right away and the response list
            // is read at index 0 below.
            billPayStatusEnquiryModelResponse = (ArrayList<PartnerStatusScreenResposne.Response>) extras.getSerializable("KEY");
            printDataStatusEnquryResponse = (ArrayList<PartnerStatusScreenResposne.PrintData>) extras.getSerializable("LIST_PRINT_DATA");

            for (int i = 0; i < printDataStatusEnquryResponse.size(); i++) {
                if (printDataStatusEnquryResponse.get(i).getPrintLabel().equalsIgnoreCase("charges")) {
                    charges = printDataStatusEnquryResponse.get(i).getPrintValue();

                }
            }
        }

        // Repeats the check from callToMainActionButton so the first label already matches what a
        // tap will do.
        if ((billPayStatusEnquiryModelResponse.get(0).getDravivoServiceStatus().equalsIgnoreCase("NP_REVERSAL_INITIATED"))) {
            setActionButtonText(R.string.refund);
        } else {
            setActionButtonText(R.string.finish);
        }
        setDataOnRecyclerView();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        final String postKey = event.getEventKey();
        // The indicator is shown again for every event; each routed branch hides it through its
        // parser.
        showProgress();
        if (postKey != null) {
            if (postKey.endsWith("billpayTxnReversal")) {
                hideProgress();
                parseTxnReversal(event);
            } else if (postKey.endsWith("recharge/statusEnquiry")) {
                parseBillPay(event);
            }
            // Removing the sticky event after handling keeps it from being delivered again, for
            // example when the screen subscribes again.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    public void setDataOnRecyclerView() {

        EditText txnId = findViewById(R.id.txn_id);
        mRecyclerView = findViewById(R.id.recycler_view);

        // The transaction id field displays the reference number from the first response.
        txnId.setText(billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber());
        loadConsumerListHistory(printDataStatusEnquryResponse);

    }

}
