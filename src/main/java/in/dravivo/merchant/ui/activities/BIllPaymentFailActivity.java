/*
 * Shows the outcome of a failed bill payment from status enquiry data passed in the intent and,
 * when the service status is NP_REVERSAL_INITIATED, lets a refund be started. onCreate reads the
 * enquiry entries and print rows from the extras, takes the charges value from the print rows,
 * sets the action button text, and fills the reference field and the list. The action button opens
 * a confirmation dialog showing the amount plus charges, and Proceed opens a six-digit OTP dialog.
 * Submitting the OTP sends a reversal request for the first entry's reference and opens the
 * transaction result screen. Resending the OTP repeats the status enquiry with fetch set; replies
 * to both calls arrive as ApiResponseEvents, routed by request URL.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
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

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.PrintDataAdapter;

public class BIllPaymentFailActivity extends TransactionActivity implements OTPOnclickListener {

    private RecyclerView mRecyclerView;
    /**
     * Enquiry entries from the KEY extra; every use reads only index 0, so the list must hold at
     * least one entry.
     */
    private ArrayList<PartnerStatusScreenResposne.Response> billPayStatusEnquiryModelResponse;
    /**
     * Print rows from the LIST_PRINT_DATA extra; they are shown in the list and scanned for the
     * charges row.
     */
    private ArrayList<PartnerStatusScreenResposne.PrintData> printDataStatusEnquryResponse;
    private ArrayList<PartnerStatusScreenResposne> fetchCharges;
    private OTPDialog otpDialog;
    // Stays "0.00" when the print data lists no charges, so the refund then comes to the amount alone.
    private String charges = "0.00", headerName;
    public RefundStatusEnquiryRequest refundStatusEnquiryRequest;
    private String customerName;

    /**
     * Builds a status enquiry for the given reference; onClick passes fetch as true when the OTP
     * is resent.
     */
    private PayBillStatusEnquiryRequest getPayBillStatus(String transactionId, Boolean fetch) {
        PayBillStatusEnquiryRequest.Request statusEnquiryRequest = new PayBillStatusEnquiryRequest.Request();
        statusEnquiryRequest.settransactionId(transactionId);
        statusEnquiryRequest.setFetch(fetch);
        statusEnquiryRequest.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        return new PayBillStatusEnquiryRequest(statusEnquiryRequest);
    }

    /**
     * Shows progress before sending; the event handlers hide it when the reply arrives, and this
     * method hides it itself if sending throws an IOException.
     */
    private void getStatusEnquiryApiCall(PayBillStatusEnquiryRequest payBillStatusEnquiryRequest) {
        showProgress();
        String mobileNumber = AppPreferences.getInstance(getApplicationContext()).getMobile(this);
        try {
            CMSAPIManager.getInstance(getApplicationContext(), mobileNumber)
                    .checkBillPaymentStatus(payBillStatusEnquiryRequest);
        } catch (IOException e) {
            hideProgress();
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Handles the reply to a resend. Code 1 shows the OTP-sent message and reopens the OTP dialog,
     * which onClick dismissed when resending; codes 2 to 4 only show the error message and leave
     * the dialog closed.
     */
    private void parseBillPay(ApiResponseEvent billPayResponseEvent) {
        hideProgress();
        switch (billPayResponseEvent.getStatusCode()) {
            case 1:
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), "OTP has been sent to customer mobile number");
                showOTPDialog();
                break;

            case 2:
                UXUtils.showMessage(this, billPayResponseEvent.getErrorMessage());
                break;

            case 3:
                UXUtils.showMessage(this, billPayResponseEvent.getErrorMessage());
                break;

            case 4:
                UXUtils.showMessage(this, billPayResponseEvent.getErrorMessage());
                break;
        }
    }

    /**
     * Handles the reversal reply. Code 1 toasts the server's status message; code 2 shows the
     * error and returns to login when the body reports an expired session; codes 3 and 4 only show
     * the error.
     */
    private void parseTxnReversal(ApiResponseEvent billPayResponseEvent) {
        hideProgress();
        switch (billPayResponseEvent.getStatusCode()) {
            case 1:

                String responseBody = billPayResponseEvent.getResponseBody();
                TransactionReverseOtpResponse billPayResponse = new Gson().fromJson(responseBody, TransactionReverseOtpResponse.class);
                String message = billPayResponse.getResponseStatus().getMessage();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;

            case 2:
                UXUtils.showMessage(this, billPayResponseEvent.getErrorMessage());

                TransactionReverseOtpResponse response = new Gson().fromJson(billPayResponseEvent.getResponseBody(), TransactionReverseOtpResponse.class);
                String status = response.getResponseStatus().getMessage();
                if (status.equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 3:
                UXUtils.showMessage(this, billPayResponseEvent.getErrorMessage());
                break;

            case 4:
                UXUtils.showMessage(this, billPayResponseEvent.getErrorMessage());
                break;
        }

    }

    /**
     * Needs otpDialog to exist and the enquiry list to be non-empty. The refund targets the first
     * entry's Dravivo reference number.
     */
    private RefundStatusEnquiryRequest refundStatusEnquiryRequest() {
        RefundStatusEnquiryRequest.Request refundStatusEnquiryRequest = new RefundStatusEnquiryRequest.Request();
        refundStatusEnquiryRequest.setOtpValue(otpDialog.getEnteredOTP());
        refundStatusEnquiryRequest.setTransactionId(billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber());
        refundStatusEnquiryRequest.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        return new RefundStatusEnquiryRequest(refundStatusEnquiryRequest);
    }

    private void showConfirmationDialog() {
        String rupeesInWords = getResources().getString(R.string.rupees_symbol);
        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
        // Inflated without a parent because the view is handed to the AlertDialog, which attaches
        // it.
        View promptView = layoutInflater.inflate(R.layout.confirm_refund_status_enq_bill_pay, null, false);

        TextView mTextHandlerTransferAmount = promptView.findViewById(R.id.textViewTransferAmount);
        TextView mTextHandlerCharges = promptView.findViewById(R.id.textViewCharges);
        TextView mTextHandlerTotalAmount = promptView.findViewById(R.id.textViewTotalAmount);
        TextView mTextHandlerTotalCashRefunded = promptView.findViewById(R.id.totalCashRefunded);

        mTextHandlerCharges.setText(rupeesInWords + charges);
        mTextHandlerTransferAmount.setText(rupeesInWords + billPayStatusEnquiryModelResponse.get(0).getTransactionAmount());

        // Both amounts are parsed as float. For example, a transaction amount of 100 with charges
        // "5.5" shows 105.5 in both total fields.
        Float transactionAmount = Float.parseFloat(String.valueOf(billPayStatusEnquiryModelResponse.get(0).getTransactionAmount()));
        // charges must be a plain decimal string; a non-numeric print value makes parseFloat throw
        // NumberFormatException before the dialog is built.
        Float chargesAmount = Float.parseFloat(charges);
        Float totalAmount = transactionAmount + chargesAmount;
        mTextHandlerTotalCashRefunded.setText(rupeesInWords + totalAmount);
        mTextHandlerTotalAmount.setText(rupeesInWords + totalAmount);

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert
                .setTitle("Confirm Refund")
                .setCancelable(true)
                .setView(promptView)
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
                        // Proceed only opens the OTP dialog; the refund is sent once a valid OTP
                        // is submitted in onClick.
                        showOTPDialog();
                    }
                });

        final AlertDialog alertDialog1 = alert.create();
        alertDialog1.show();
    }

    private void showOTPDialog() {
        hideProgress();
        // A new dialog is created on every call and stored in otpDialog, so onClick and
        // refundStatusEnquiryRequest act on the one shown most recently.
        otpDialog = OTPDialog.newInstance("Enter customer OTP", 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    private void submitStatusEnquiryRequest(RefundStatusEnquiryRequest refundStatusEnquiryRequest) {
        // Sets the transaction id to the first entry's reference again, the same value
        // refundStatusEnquiryRequest already put there.
        refundStatusEnquiryRequest.getRequest().setTransactionId(billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber());
        String mobileNumber = AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext());
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this))
                    .reverseStatusEnquiryTxn(refundStatusEnquiryRequest);
            // The result screen opens as soon as sending finishes without an IOException, before
            // the reversal reply reaches parseTxnReversal.
            openTransactionResultActivity("billpayTxnReversal");
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        // Decides from the first entry's service status at click time: NP_REVERSAL_INITIATED,
        // compared ignoring case, starts the refund flow, and any other status closes the screen.
        String serviceStatus = billPayStatusEnquiryModelResponse.get(0).getDravivoServiceStatus();
        String status = serviceStatus.toString();
        if (status.equalsIgnoreCase("NP_REVERSAL_INITIATED")) {
            setActionButtonText(R.string.refund);
            showConfirmationDialog();
        } else {
            setActionButtonText(R.string.finish);
            finish();
        }
    }

    public void loadConsumerListHistory(ArrayList<PartnerStatusScreenResposne.PrintData> printDataStatusEnquryResponse) {
        PrintDataAdapter mAdapter = new PrintDataAdapter(this, printDataStatusEnquryResponse);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }

        };
        // Back finishes the activity directly, without showing a dialog.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                otpDialog.dismiss();
                break;
            case R.id.submit_otp:
                // validate gates the submission; the request is built before the dialog is
                // dismissed because refundStatusEnquiryRequest reads the entered OTP from that
                // dialog.
                if (otpDialog.validate()) {
                    submitStatusEnquiryRequest(refundStatusEnquiryRequest());
                    otpDialog.dismiss();
                    hideKeyboard(this);
                }
                break;
            case R.id.resend_otp:
                // Resending asks for a fresh status enquiry on the first entry's reference with
                // fetch true; parseBillPay handles the reply and reopens the OTP dialog.
                PayBillStatusEnquiryRequest statusEnquiryRequest = getPayBillStatus(billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber(), true);
                getStatusEnquiryApiCall(statusEnquiryRequest);
                otpDialog.dismiss();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_bill_pay_status_failer_screen);
        setTitle(R.string.status_enq);
        setActionButtonText(R.string.finish);
        showPartnerLogo(R.drawable.ic_bbps_horizontal_logo);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Unchecked casts from the serialized extras; both lists must be present, because the
            // charges scan below and setDataOnRecyclerView iterate over them.
            billPayStatusEnquiryModelResponse = (ArrayList) bundle.getSerializable("KEY");
            printDataStatusEnquryResponse = (ArrayList) bundle.getSerializable("LIST_PRINT_DATA");

            // Checks every row, ignoring case on the label, so when several rows are labelled
            // charges the last value is kept.
            for (int i = 0; i < printDataStatusEnquryResponse.size(); i++) {
                if (printDataStatusEnquryResponse.get(i).getPrintLabel().equalsIgnoreCase("charges")) {
                    charges = printDataStatusEnquryResponse.get(i).getPrintValue();
                }
            }
            if (bundle.containsKey("HEADER_NAME")) {
                headerName = bundle.getString("HEADER_NAME");
            }
        }

        /***Apply the corresponding button text based on the Service Status shown ***/
        String serviceStatus = billPayStatusEnquiryModelResponse.get(0).getDravivoServiceStatus();
        String status = serviceStatus.toString();
        if (status.equalsIgnoreCase("NP_REVERSAL_INITIATED")) {
            setActionButtonText(R.string.refund);

        } else {
            setActionButtonText(R.string.finish);
        }

        setDataOnRecyclerView();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        ApiResponseEvent billPayResponseEvent = responseEvent;
        String api = billPayResponseEvent.getRequestUrl();
        showProgress();
        if (api != null) {

            // Routes by the end of the request URL. Events matching neither suffix are only
            // removed from the sticky store, and events with no URL are not removed.
            if (api.endsWith("billpayTxnReversal")) {
                hideProgress();
                parseTxnReversal(billPayResponseEvent);
            } else if (api.endsWith("billPay/statusEnquiry")) {
                parseBillPay(billPayResponseEvent);
            }
            // Removing the sticky event stops a later sticky registration from receiving it again.
            EventBus.getDefault().removeStickyEvent(responseEvent);
        }
    }

    /**
     * Uses HEADER_NAME when it is given and non-empty, and FAILED! otherwise; then shows the first
     * entry's reference and binds the print rows to the list.
     */
    public void setDataOnRecyclerView() {
        TextView mTextHandler = findViewById(R.id.status);
        if (headerName != null && !headerName.isEmpty()) {
            mTextHandler.setText(headerName);
        } else {
            mTextHandler.setText(("FAILED!"));
        }

        EditText transID = findViewById(R.id.txn_id);
        mRecyclerView = findViewById(R.id.recycler_view);
        transID.setText(billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber());
        loadConsumerListHistory(printDataStatusEnquryResponse);

    }

    @Override
    public void retry(boolean isLogout, String errorMessage) {

    }
}
