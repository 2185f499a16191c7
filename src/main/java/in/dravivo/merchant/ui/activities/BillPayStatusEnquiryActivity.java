/*
 * Runs a bill-payment status lookup screen that accepts a transaction id, a customer mobile
 * number, or both, and sends a status-enquiry request built from that input and the agent mobile
 * stored in AppPreferences. The isTxnId field is set when the button is pressed and tells
 * onEventMainThread how to read the reply. A transaction-id lookup goes to parseBillPay, which
 * opens a success, pending, failed or refund screen based on the first returned entry. A mobile
 * lookup goes to parseStatusEnquiryForBillPay, which passes every returned entry to
 * BillPayStatusEnquiryDetailActivity. A session-expired reply clears the user data and returns to
 * login.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.PayBillStatusEnquiryRequest;
import in.dravivo.network.response.BillPayStatusEnquiryModelResponse;
import in.dravivo.network.response.PartnerStatusScreenResposne;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.validator.EmptyValidator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class BillPayStatusEnquiryActivity extends TransactionActivity {


    /**
     * Both inputs are read only in callToMainActionButton, and of the two only transactionId gets
     * an empty-check validator.
     */
    private EditText mobileNumber, transactionId;
    /**
     * Holds the mobile number from the last button press, which is forwarded as MOBILE_NUMBER to
     * the detail screen.
     */
    private String mobileNumberValue;

    private ProgressBar progressBar;
    /**
     * Decides which parser handles the next status-enquiry reply; it is overwritten on every
     * press, so the latest press decides how any later reply is read.
     */
    private boolean isTxnId = true;

    public static final String TXN_FAIL = "FAILED";
    public static final String TXN_SUCCESS = "SUCCESS";
    public static final String TXN_PENDING = "PENDING";


    /**
     * Clears the stored user data and records the logout code before starting login; NEW_TASK with
     * CLEAR_TASK empties the task, so back cannot return to this screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(BillPayStatusEnquiryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }


    /**
     * Builds a lookup by mobile: both strings are set, and the second argument goes into the
     * transaction-id field, which holds the empty text when only a mobile number was typed. Unlike
     * the other overload, no fetch flag is set.
     */
    private PayBillStatusEnquiryRequest getPayBillStatus(String mobileNumber, String agentId) {
        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
        request.setPayerHandleValue(mobileNumber);
        request.settransactionId(agentId);
        // The agent handle is the mobile stored in AppPreferences, the same value used to get the
        // CMSAPIManager instance.
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(BillPayStatusEnquiryActivity.this));
        return new PayBillStatusEnquiryRequest(request);
    }

    /**
     * Builds a lookup by transaction id with the fetch flag; passing the literal true selects this
     * overload over the two-String one through boxing.
     */
    private PayBillStatusEnquiryRequest getPayBillStatus(String transactionId, Boolean isTxnId) {
        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();

        request.settransactionId(transactionId);
        request.setFetch(isTxnId);
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(BillPayStatusEnquiryActivity.this));
        return new PayBillStatusEnquiryRequest(request);
    }

    /**
     * Returns nothing, because the reply is handled when onEventMainThread receives the matching
     * event. Only an IOException thrown while sending is handled here, by hiding progress and
     * showing its message.
     */
    private void getStatusEnquiryApiCall(PayBillStatusEnquiryRequest payBillStatusEnquiryRequestPay) {
        try {
            String mobileNumber = AppPreferences.getInstance(getApplicationContext()).getMobile(this);
            CMSAPIManager.getInstance(getApplicationContext(), mobileNumber).checkBillPaymentStatus(payBillStatusEnquiryRequestPay);
        } catch (IOException e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_bill_pay_status_enquiry);
        // Progress starts hidden and only appears once a request is sent.
        hideProgress();
        setDataOnUI();
        sendDataToCleverTap("BILL PAYMENTS STATUS ENQUIRY");
    }

    public void setDataOnUI() {
        showPartnerLogo(R.drawable.ic_bbps_horizontal_logo);
        setTitle(getString(R.string.status_enq));
        mobileNumber = (EditText) findViewById(R.id.et_MobileNo);
        transactionId = (EditText) findViewById(R.id.et_TransactionId);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        transactionId.addValidator(new EmptyValidator(transactionId.getErrorMessage()));
        setFocusEditText(R.id.et_TransactionId);

    }

    @Override
    public void callToMainActionButton(View button) {
        // Progress is shown first and hidden again by the else branch, by the IOException handler
        // or by the reply handlers.
        showProgress();
        String transaction_Id = transactionId.getText().toString();
        String mobile_number = mobileNumber.getText().toString();
        mobileNumberValue = mobile_number;
        // Branch order matters here. A transaction id alone is a by-id lookup, and a mobile alone
        // must pass ModelsUtils.isValidNumber. An empty id with a mobile number that the check
        // rejects falls to the last branch.
        if (transaction_Id.length() > 0 && mobile_number.length() == 0) {
            isTxnId = true;
            getStatusEnquiryApiCall(getPayBillStatus(transaction_Id, true));

        } else if (transaction_Id.length() == 0 && ModelsUtils.isValidNumber(mobile_number)) {
            isTxnId = false;
            getStatusEnquiryApiCall(getPayBillStatus(mobile_number, transaction_Id));
        } else if (transaction_Id.length() > 0 && mobile_number.length() > 0) {
            isTxnId = false;
            getStatusEnquiryApiCall(getPayBillStatus(mobile_number, transaction_Id));

        } else {
            isTxnId = false;
            hideProgress();
            UXUtils.showMessage(this, getString(R.string.please_enter_either_mobile_or_ref_no));
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Hides both the layout progress bar and the activity progress, which can still be showing
        // after parseBillPay opened a result screen.
        progressBar.setVisibility(View.INVISIBLE);
        hideProgress();
    }


    /**
     * Left empty, so a retry request does nothing on this screen.
     */
    @Override
    public void retry(boolean isLast, String retryURL) {

    }

    // Status 1 carries a successful response, 2 a failed one; 3 and 4 carry an error message
    private void parseStatusEnquiryForBillPay(ApiResponseEvent eventObj) {
        // Progress is shown again here and hidden in each handled case; a status other than 1 to 4
        // leaves it visible.
        showProgress();
        BillPayStatusEnquiryModelResponse fetchEnquiryResponse = null;
        Intent intent;

        switch (eventObj.getStatus()) {

            case 1:
                hideProgress();

                // A successful body has every entry copied into a serializable ArrayList for the
                // detail screen.
                fetchEnquiryResponse = new Gson().fromJson(eventObj.getResponseBody(), BillPayStatusEnquiryModelResponse.class);
                fetchEnquiryResponse.getResponseStatus();
                intent = new Intent(BillPayStatusEnquiryActivity.this, BillPayStatusEnquiryDetailActivity.class);

                Bundle bundle = new Bundle();
                ArrayList<BillPayStatusEnquiryModelResponse.Response> billPayResponseArrayList = new ArrayList<>();

                // This ends up holding the reference number of the last entry: with three entries
                // it is the third one's, and with none it stays null.
                String transactionID = null;

                for (int i = 0; i < fetchEnquiryResponse.getResponse().size(); i++) {
                    billPayResponseArrayList.add(fetchEnquiryResponse.getResponse().get(i));
                    transactionID = fetchEnquiryResponse.getResponse().get(i).getDravivoReferenceNumber();
                }

                bundle.putString("MOBILE_NUMBER", mobileNumberValue);
                bundle.putString("TRANSACTION_ID", transactionID);

                bundle.putSerializable("KEY", billPayResponseArrayList);
                bundle.putString("TXN", txnCode);
                intent.putExtras(bundle);
                // setFlags replaces any earlier flags before NEW_TASK and CLEAR_TOP are added, and
                // overridePendingTransition(0, 0) after startActivity also suppresses the
                // transition animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;

            case 2:
                hideProgress();
                // A failed body still carries a ResponseStatus. Its message is shown and also
                // compared, ignoring case, with the session-expired string to decide on logout.
                fetchEnquiryResponse = new Gson().fromJson(eventObj.getResponseBody(), BillPayStatusEnquiryModelResponse.class);
                ResponseStatus responseStatus = fetchEnquiryResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 3:
                hideProgress();
                UXUtils.showMessage(this, eventObj.getErrorMessage());
                break;

            case 4:
                hideProgress();
                UXUtils.showMessage(this, eventObj.getErrorMessage());
                break;
        }

    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Events with a null URL are ignored and stay sticky. Any event with a URL is removed as
        // sticky once seen, even when it is not a status-enquiry reply, so EventBus won't deliver
        // it again to a later sticky registration.
        String url = event.getUrl();
        if (url != null) {
            if (url.endsWith("billPay/statusEnquiry")) {

                if (isTxnId) {
                    parseBillPay(event);
                } else {
                    parseStatusEnquiryForBillPay(event);
                }

            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Reads a by-id reply: only the first entry of the response list picks the result screen, and
     * every entry plus all print data are passed on.
     */
    private void parseBillPay(ApiResponseEvent eventObj) {

        switch (eventObj.getStatus()) {

            case 1:
                // Only the layout progress bar is hidden here. The SUCCESS, PENDING and FAILED
                // branches call showProgress, which stays up until onRestart hides it when the
                // user comes back.
                progressBar.setVisibility(View.GONE);

                PartnerStatusScreenResposne partnerStatusScreenResposne = new Gson().fromJson(eventObj.getResponseBody(), PartnerStatusScreenResposne.class);

                Intent intent;

                int remark = 0;
                List<PartnerStatusScreenResposne.Response> responses = partnerStatusScreenResposne.getResponse();
                // This reads entry 0 before the status checks, so this path needs at least one
                // response entry.
                sendSubmitDetailsToCleverTap("BILL PAYMENTS STATUS ENQUIRY", responses.get(0).getPartnerService(), partnerStatusScreenResposne.getResponse().get(0).getDravivoReferenceNumber(), partnerStatusScreenResposne.getResponse().get(0).getTransactionAmount());
                // Status matching ignores case. REVERSED leads to the refund screen only when the
                // partner service status is FAILED and the Dravivo service status is REVERSED. Any
                // other status, including other REVERSED combinations, opens the success screen.
                if (partnerStatusScreenResposne.getResponse().get(remark).getTransactionStatus().equalsIgnoreCase(TXN_SUCCESS)) {
                    showProgress();
                    intent = new Intent(BillPayStatusEnquiryActivity.this, BIllPaymentSucessActivity.class);
                } else if (partnerStatusScreenResposne.getResponse().get(remark).getTransactionStatus().equalsIgnoreCase(TXN_PENDING)) {
                    showProgress();
                    intent = new Intent(BillPayStatusEnquiryActivity.this, BIllPaymentPendingActivity.class);
                } else if (partnerStatusScreenResposne.getResponse().get(remark).getTransactionStatus().equalsIgnoreCase(TXN_FAIL)) {
                    showProgress();
                    intent = new Intent(BillPayStatusEnquiryActivity.this, BIllPaymentFailActivity.class);
                } else if (partnerStatusScreenResposne.getResponse().get(remark).getTransactionStatus().equalsIgnoreCase("REVERSED") &&
                        partnerStatusScreenResposne.getResponse().get(remark).getPartnerServiceStatus().equalsIgnoreCase(TXN_FAIL) &&
                        partnerStatusScreenResposne.getResponse().get(remark).getDravivoServiceStatus().equalsIgnoreCase("REVERSED")) {
                    intent = new Intent(BillPayStatusEnquiryActivity.this, RechargesRefundActivity.class);
                } else {
                    intent = new Intent(BillPayStatusEnquiryActivity.this, BIllPaymentSucessActivity.class);
                }
                // The extras carry only KEY and LIST_PRINT_DATA, while the detail screen's version
                // of this method also adds HEADER_NAME and TXN.
                Bundle args = new Bundle();

                ArrayList<PartnerStatusScreenResposne.Response> billPayResponseArrayList = new ArrayList<>();
                ArrayList<PartnerStatusScreenResposne.PrintData> printData = new ArrayList<>();
                for (int i = 0; i < partnerStatusScreenResposne.getResponse().size(); i++) {
                    billPayResponseArrayList.add(partnerStatusScreenResposne.getResponse().get(i));
                }

                for (int j = 0; j < partnerStatusScreenResposne.getPrintData().size(); j++) {
                    printData.add(partnerStatusScreenResposne.getPrintData().get(j));
                }

                args.putSerializable("KEY", billPayResponseArrayList);
                args.putSerializable("LIST_PRINT_DATA", printData);
                intent.putExtras(args);

                startActivity(intent);
                break;

            case 2:
                hideProgress();
                // Unlike the mobile lookup, the message comes from the event itself rather than
                // from a parsed body.
                UXUtils.showMessage(this, eventObj.getErrorMessage());
                // As in the mobile-number lookup, a session-expired message logs the user out.
                if (eventObj.getErrorMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 3:
                hideProgress();
                UXUtils.showMessage(this, eventObj.getErrorMessage());
                break;

            case 4:
                hideProgress();
                UXUtils.showMessage(this, eventObj.getErrorMessage());
                break;
        }
    }

    private void sendDataToCleverTap(String billPayStatusFetchEnquiry) {
        HashMap<String, Object> prodViewAction = new HashMap<String, Object>();
        prodViewAction.put("Transaction Type", billPayStatusFetchEnquiry);
    }

    /**
     * Collects the biller, the label, the reference number, the amount and the static
     * NewWelcomeFragment.balance into a map keyed by display names; parseBillPay passes in the
     * values of entry 0.
     */
    private void sendSubmitDetailsToCleverTap(String billPayStatusFetchEnquiry, String pertnerService, String dravivoReferenceNumber, Float transactionAmount) {
        HashMap<String, Object> prodViewAction = new HashMap<String, Object>();
        prodViewAction.put("Biller", pertnerService);
        prodViewAction.put("Transaction Type", billPayStatusFetchEnquiry);
        prodViewAction.put("Transaction Id", dravivoReferenceNumber);
        prodViewAction.put("Transaction Value", transactionAmount);
        prodViewAction.put("Wallet Balance", NewWelcomeFragment.balance);
    }

}
