/*
 * Lets the user look up recharge transactions either by reference number or by customer mobile
 * number, then routes the reply to a result screen. callToMainActionButton reads both fields,
 * builds one status-enquiry request and sets isTxnId to record which kind of lookup was sent. The
 * reply comes back later as an ApiResponseEvent on the main thread, and onEventMainThread uses
 * isTxnId to pick the parser. A reference lookup opens a success, pending, fail or refund screen.
 * A mobile lookup opens the detail screen with every matching transaction. Because isTxnId is read
 * only when the reply arrives, it must be set before each request is sent.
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

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class RechargesStatusEnquiryActivity extends TransactionActivity {


    /**
     * Captured when the button is pressed and read again when a mobile-lookup reply arrives, so
     * the detail screen can show the number that was searched.
     */
    private String mobileNumberValue;
    private EditText mobileNumber, transactionId;
    /**
     * Starts as true and is reassigned on every button press. A reply is parsed as a reference
     * lookup while it is true and as a mobile lookup while it is false.
     */
    private boolean isTxnId = true;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_bill_pay_status_enquiry);
        // The screen starts idle; progress is shown only once the user submits a lookup.
        hideProgress();
        setDataOnUI();
        sendDataToCleverTap("RECHARGE STATUS ENQUIRY");
    }

    /*stting some iniciall details on UI*/
    public void setDataOnUI() {
        setTitle(getString(R.string.status_enq));
        mobileNumber = (EditText) findViewById(R.id.et_MobileNo);
        transactionId = (EditText) findViewById(R.id.et_TransactionId);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Only the reference field gets an empty-value validator. The mobile number is checked
        // with ModelsUtils.isValidNumber when the button is pressed.
        transactionId.addValidator(new EmptyValidator(transactionId.getErrorMessage()));
        setFocusEditText(R.id.et_TransactionId);
    }

    /*For parsing the bill Pay API response*/
    private void parseBillPay(ApiResponseEvent event) {
        PartnerStatusScreenResposne partnerStatusScreenResposne = null;
        // status codes: 1 success, 2 not found / session problem, 3 and 4 errors with a message
        switch (event.getStatus()) {
            // The body is parsed into PartnerStatusScreenResposne. Both getResponse and
            // getPrintData must be non-null for the steps below to run.
            case 1:
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                partnerStatusScreenResposne = gson.fromJson(
                        event.getResponseBody(), PartnerStatusScreenResposne.class);
                List<PartnerStatusScreenResposne.Response> listResponse = partnerStatusScreenResposne.getResponse();
                Intent intent=null;
                Bundle bundle = new Bundle();
                ArrayList<PartnerStatusScreenResposne.Response> response = new ArrayList<PartnerStatusScreenResposne.Response>();
                ArrayList<PartnerStatusScreenResposne.PrintData> printData = new ArrayList<>();

                sendSubmitDetailsToCleverTap("RECHARGE STATUS ENQUIRY",listResponse.get(0).getPartnerService(),
                        partnerStatusScreenResposne.getResponse().get(0).getDravivoReferenceNumber(),partnerStatusScreenResposne.getResponse().get(0).getTransactionAmount());

                // Only the first response entry picks the result screen, so the list must hold at
                // least one entry or get(0) throws. Matching ignores case. REVERSED opens the
                // refund screen only when the partner status is FAILED and the Dravivo status is
                // REVERSED. Every other unmatched status falls through to the success screen.
                if(partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_SUCCESS)) {
                    // Progress stays visible while the result screen opens and is cleared in
                    // onRestart when the user comes back. The refund and fallback branches launch
                    // without showing it.
                    showProgress();
                    intent = new Intent(RechargesStatusEnquiryActivity.this, BIllPaymentSucessActivity.class);
                } else if(partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_PENDING)) {
                    showProgress();
                    intent = new Intent(RechargesStatusEnquiryActivity.this, BIllPaymentPendingActivity.class);
                }else if(partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_FAIL)) {
                    showProgress();
                    intent = new Intent(RechargesStatusEnquiryActivity.this, RechargesFailActivity.class);
                }else if(partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase("REVERSED") &&
                        partnerStatusScreenResposne.getResponse().get(0).getPartnerServiceStatus().equalsIgnoreCase(TXN_FAIL) && partnerStatusScreenResposne.getResponse().get(0).getDravivoServiceStatus().equalsIgnoreCase("REVERSED")) {
                    intent = new Intent(RechargesStatusEnquiryActivity.this, RechargesRefundActivity.class);
                }else {
                    intent = new Intent(RechargesStatusEnquiryActivity.this, BIllPaymentSucessActivity.class);
                }
                // The entries are copied into an ArrayList because putSerializable needs a
                // Serializable value and the declared List type is not. The entries themselves
                // must be Serializable as well, or the extras cannot be passed to the next screen.
                for (int i = 0; i < partnerStatusScreenResposne.getResponse().size(); i++) {
                    response.add(partnerStatusScreenResposne.getResponse().get(i));
                }
                // An empty print-data list is passed on as an empty ArrayList.
                for (int i = 0; i < partnerStatusScreenResposne.getPrintData().size(); i++) {
                    printData.add(partnerStatusScreenResposne.getPrintData().get(i));
                }
                // The result screens read the data back under these two keys, so the key strings
                // must match on both sides.
                bundle.putSerializable("KEY", response);
                bundle.putSerializable("LIST_PRINT_DATA", printData);
                intent.putExtras(bundle);
                RechargesStatusEnquiryActivity.this.startActivity(intent);
                break;
            case 2:
                hideProgress();
                UXUtils.showMessage(RechargesStatusEnquiryActivity.this,getString(R.string.search_not_fount));
                gson = new Gson();
                partnerStatusScreenResposne = gson.fromJson(
                        event.getResponseBody(), PartnerStatusScreenResposne.class);

                break;
            case 3:
                hideProgress();
                UXUtils.showMessage(RechargesStatusEnquiryActivity.this,event.getErrorMessage());
                break;
            case 4:
                hideProgress();
                UXUtils.showMessage(RechargesStatusEnquiryActivity.this,event.getErrorMessage());
        }
    }

    /**
     * Only replies whose URL ends with "recharge/statusEnquiry" are parsed. The sticky event is
     * removed for every non-null URL, so it is not delivered again, and events with a null URL
     * stay sticky.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String url = event.getUrl();
        if (url != null) {
            if(url.endsWith("recharge/statusEnquiry")) {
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
     * Picks the lookup from which fields are filled. For example, reference "TX1" with an empty
     * mobile sends a reference lookup with fetch set and isTxnId true. An empty reference with a
     * valid mobile sends a mobile lookup with an empty reference. Both fields filled sends a
     * mobile lookup that carries both values. Anything else, including an empty reference with an
     * invalid mobile, shows a hint and sends nothing.
     */
    @Override
    public void callToMainActionButton(View view) {

        showProgress();

        PayBillStatusEnquiryRequest payeeStstuenquery = null;
        String transactionIdValue = transactionId.getText().toString();
        mobileNumberValue = mobileNumber.getText().toString();
        if (transactionIdValue.length() > 0 && mobileNumberValue.length() == 0) {
            isTxnId = true;
            // Boolean.TRUE is a Boolean rather than a String, so this call resolves to the
            // overload that sets the fetch flag.
            payeeStstuenquery = getPayBillStatus(transactionIdValue, Boolean.TRUE);
            getStatusEnquiryApiCall(payeeStstuenquery);
        } else if(transactionIdValue.length() == 0 && ModelsUtils.isValidNumber(mobileNumberValue)) {
            isTxnId = false;
            payeeStstuenquery = getPayBillStatus(mobileNumberValue, transactionIdValue);
            getStatusEnquiryApiCall(payeeStstuenquery);
        } else if(transactionIdValue.length() > 0 && mobileNumberValue.length() > 0) {
            isTxnId = false;
            hideProgress();
            payeeStstuenquery = getPayBillStatus(mobileNumberValue, transactionIdValue);
            getStatusEnquiryApiCall(payeeStstuenquery);
        } else {
            isTxnId = false;
            hideProgress();
            UXUtils.showMessage(this, getString(R.string.please_enter_either_mobile_or_ref_no));
        }
    }

    /**
     * Each status the server returns is compared to these values ignoring case, so "success" also
     * matches.
     */
    public static final String TXN_SUCCESS = "SUCCESS";
    public static final String TXN_PENDING = "PENDING";
    public static final String TXN_FAIL = "FAILED";


    /**
     * Builds the mobile lookup: the customer number goes in as payer handle, and the reference
     * field may be empty. The agent handle is always the mobile number stored in AppPreferences.
     */
    private PayBillStatusEnquiryRequest getPayBillStatus(String payerHandle, String transactionIdValue) {
        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
        request.setPayerHandleValue(payerHandle);
        request.settransactionId(transactionIdValue);
        request.setAgentHandleValue(AppPreferences.getInstance(RechargesStatusEnquiryActivity.this).getMobile(RechargesStatusEnquiryActivity.this));
        PayBillStatusEnquiryRequest payeeStatusEnquiry = new PayBillStatusEnquiryRequest(request);
        return payeeStatusEnquiry;
    }

    /**
     * Builds the reference lookup: the id goes in as transaction id and the fetch flag is set,
     * with no payer handle.
     */
    private PayBillStatusEnquiryRequest getPayBillStatus(String id, Boolean fetch) {
        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
        request.settransactionId(id);
        request.setFetch(fetch);
        request.setAgentHandleValue(AppPreferences.getInstance(RechargesStatusEnquiryActivity.this).getMobile(RechargesStatusEnquiryActivity.this));
        PayBillStatusEnquiryRequest payeeStatusEnquiry = new PayBillStatusEnquiryRequest(request);
        return payeeStatusEnquiry;
    }

    /**
     * The API manager is keyed by the stored agent mobile number. The result does not come back
     * from this call; it arrives later through onEventMainThread. Only an IOException thrown while
     * sending is reported here, as a message.
     */
    private void getStatusEnquiryApiCall(PayBillStatusEnquiryRequest payBillStatusEnquiryRequest) {
        try {
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(RechargesStatusEnquiryActivity.this).getMobile(RechargesStatusEnquiryActivity.this)).checkRechargeStatus(payBillStatusEnquiryRequest);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
            return;
        }
    }

    /**
     * Handles a mobile-lookup reply. Status 1 opens the detail screen with every entry, the
     * searched number and one reference number. Status 2 may log the user out when the session has
     * expired. Statuses 3 and 4 show the error message.
     */
    private void parseStatusEnquiryForBillPay(ApiResponseEvent event) {
        showProgress();
        BillPayStatusEnquiryModelResponse billPayStatusEnquiryModelResponse = null;
        switch (event.getStatus()) {
            case 1:
                hideProgress();
                Gson gson = new Gson();
                billPayStatusEnquiryModelResponse = gson.fromJson(
                        event.getResponseBody(), BillPayStatusEnquiryModelResponse.class);

                ResponseStatus responseStatus = billPayStatusEnquiryModelResponse.getResponseStatus();
                List<BillPayStatusEnquiryModelResponse.Response> listResponse = billPayStatusEnquiryModelResponse.getResponse();
                Intent intent = new Intent(RechargesStatusEnquiryActivity.this, RechargesStatusEnquiryDetailActivity.class);

                Bundle bundle = new Bundle();
                ArrayList<BillPayStatusEnquiryModelResponse.Response> response = new ArrayList<BillPayStatusEnquiryModelResponse.Response>();
                String transactionID = null;
                for (int i = 0; i < billPayStatusEnquiryModelResponse.getResponse().size(); i++) {
                    response.add(billPayStatusEnquiryModelResponse.getResponse().get(i));
                    // Each pass overwrites transactionID, so the last entry's reference is sent.
                    // For example, with three entries the third one's number is passed on, and
                    // with none it stays null.
                    transactionID = billPayStatusEnquiryModelResponse.getResponse().get(i).getDravivoReferenceNumber();
                }
                bundle.putString("MOBILE_NUMBER", mobileNumberValue);
                bundle.putString("TRANSACTION_ID", transactionID);
                bundle.putSerializable("KEY", response);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                RechargesStatusEnquiryActivity.this.startActivity(intent);
                // Passing zero for both animations suppresses the transition between the two
                // screens.
                overridePendingTransition(0, 0);
                break;
            case 2:
                hideProgress();
                gson = new Gson();
                billPayStatusEnquiryModelResponse = gson.fromJson(
                        event.getResponseBody(), BillPayStatusEnquiryModelResponse.class);

                responseStatus = billPayStatusEnquiryModelResponse.getResponseStatus();
                // The not-found message is shown first in every case. A logout follows only when
                // the server message equals the session-expired text, ignoring case. getMessage
                // must not be null for that comparison to run.
                UXUtils.showMessage(RechargesStatusEnquiryActivity.this, getString(R.string.search_not_fount));
                if(responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))){
                    goBackToLoginSceen();
                }
                break;
            case 3:
            case 4:
                hideProgress();
                UXUtils.showMessage(RechargesStatusEnquiryActivity.this,event.getErrorMessage());
        }
    }

    /**
     * Clears the stored user data, records the logout code and opens login in a fresh task, so
     * back cannot return to this screen.
     */
    private void goBackToLoginSceen(){
        AppHelper.clearUserData(RechargesStatusEnquiryActivity.this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(RechargesStatusEnquiryActivity.this,  LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    private void sendDataToCleverTap(String ScreenName){

        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("Transaction Type",ScreenName);

    }
    private void sendSubmitDetailsToCleverTap(String ServiceName, String partnerService, String dravivoReferenceNumber, Float transactionAmount) {
        HashMap<String,Object> hashMap = new HashMap<>();

        hashMap.put("Biller",partnerService);
        hashMap.put("Transaction Type",ServiceName);
        hashMap.put("Transaction Id",dravivoReferenceNumber);
        hashMap.put("Transaction Value",transactionAmount);
        hashMap.put("Wallet Balance", NewWelcomeFragment.balance);
    }

    /**
     * Runs when the user comes back from a result screen and clears the progress that was shown
     * before that screen was launched.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        progressBar.setVisibility(View.INVISIBLE);
        hideProgress();
    }

    @Override
    public void retry(boolean retryCall, String tag) {

    }
}
