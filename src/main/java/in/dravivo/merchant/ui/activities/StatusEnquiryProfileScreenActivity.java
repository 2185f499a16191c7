/*
 * Runs transaction status enquiries. The agent picks a service category, chooses whether to search
 * by reference number or by mobile number, and the screen sends the matching request to the
 * backend. The category spinner's listener shows or hides the criteria spinner and the input
 * cards, and two categories open a separate enquiry screen straight away. The action button calls
 * callFeatureStatusEnquiry, which validates the inputs and sends one of several request kinds
 * through APIManager or CMSAPIManager. Replies arrive later as ApiResponseEvent objects in
 * onEventMainThread, which passes each one to a parser that opens a result screen or shows a
 * message. The fields isTxnId, requestType and requestValue carry state from the request to the
 * handler for its reply.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.AxisAepsRrnRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.CmsTransactionEnquiryRequest;
import in.dravivo.network.request.PayBillStatusEnquiryRequest;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.response.BillPayStatusEnquiryModelResponse;
import in.dravivo.network.response.CmsTransactionEnquiryResponse;
import in.dravivo.network.response.PartnerStatusScreenResposne;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * Members used here but not declared in this class, such as actionButton, clientRefNo, txnCode,
 * partnerID and the progress helpers, come from TransactionActivity.
 */
public class StatusEnquiryProfileScreenActivity extends TransactionActivity {

    /**
     * parseBillPay compares these three strings, ignoring case, with the transaction status of the
     * first response entry.
     */
    public static final String TXN_SUCCESS = "SUCCESS";
    public static final String TXN_PENDING = "PENDING";
    public static final String TXN_FAIL = "FAILED";
    public String partnerId;
    public CardView cardNoRef;
    public SpinnerLayout statusEnqSpinner;
    public CardView cardMobileNumber;
    public SpinnerLayout searchCriteriaSpinner;
    public CardView searchCardView;
    public EditText etMobileNumber;
    public EditText etRefNo;
    /**
     * Records whether the last recharge or bill-pay enquiry was sent by transaction ID (true) or
     * by mobile number (false). onEventMainThread reads it to choose between parseBillPay and
     * parseStatusEnquiryForBillPay, because the two reply bodies have different shapes.
     */
    private boolean isTxnId = true;
    /**
     * Holds the value that validateParams accepted. It is used to build the cash-services request.
     */
    private String requestValue;
    /**
     * Either "MOBILE" or "REFERENCE", set by validateParams. parseEnquiryResponseForCms reads it
     * again to choose between the list screen and the details screen, so it must not change
     * between the send and the reply.
     */
    private String requestType;

    private String selectedSpinnerItem;
    /**
     * Taken from the "status_enq_default_selection" extra in onCreate. onPostCreate uses it to
     * preselect a category.
     */
    private String defaultSelection;
    /**
     * Holds -1 when the intent carries no logo extra. Only values above -1 replace the logo.
     */
    private Integer partnerLogo;
    /**
     * Set when the banking category is searched by RRN. onStart uses it to keep the reference card
     * visible when the user comes back to this screen.
     */
    private boolean isSelectedRBL = false;
    /**
     * Set when a category that opens its own enquiry screen is picked. onStart then resets the
     * category spinner to its placeholder on return, so that category is not left selected.
     */
    private boolean isSelectedWalletLoadOnDemand = false;

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onCreate has already read defaultSelection from the intent, because it runs before
        // onPostCreate. Only "Cash Services" and "Bill Payments" cause a selection; any other
        // value does nothing. The selection is posted to run 500 ms later on the main thread
        // instead of being applied at once.
        if (!StringUtils.isEmpty(this.defaultSelection)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (StatusEnquiryProfileScreenActivity.this.defaultSelection) {
                        case "Cash Services":
                            StatusEnquiryProfileScreenActivity.this.setCashServicesSelected(StatusEnquiryProfileScreenActivity.this.defaultSelection);
                            break;
                        case "Bill Payments":
                            StatusEnquiryProfileScreenActivity.this.setCashServicesSelected(StatusEnquiryProfileScreenActivity.this.defaultSelection);
                            break;
                    }
                }
            }, 500);
        }
    }

    /**
     * Selects the category spinner item whose value equals the given string. For example, "Bill
     * Payments" selects the item with that value. Both default-selection cases call this method.
     */
    private void setCashServicesSelected(String selectedItem) {
        this.statusEnqSpinner.setSelectedItemUsingValue(selectedItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_status_enquiry_profile_screen);
        setTitle(getString(R.string.status_enq_header));
        // Set before any request is built. The money-transfer enquiry sends it as the partner
        // field.
        partnerID = "DRAVIVO";
        statusEnqSpinner = (SpinnerLayout) findViewById(R.id.status_enq_spinner);
        searchCriteriaSpinner = (SpinnerLayout) findViewById(R.id.search_criteria_spinner);
        etRefNo = (EditText) findViewById(R.id.et_RefNo);
        etMobileNumber = (EditText) findViewById(R.id.et_MobileNo);
        cardNoRef = (CardView) findViewById(R.id.ref_no_card_view);
        searchCardView = (CardView) findViewById(R.id.nominee_relation_card_view);
        cardMobileNumber = (CardView) findViewById(R.id.mobile_ref_no);
        // The criteria spinner stays hidden until a real category is picked.
        searchCriteriaSpinner.setVisibility(View.GONE);
        statusEnqSpinner.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Position 0 is the placeholder. Choosing it hides the criteria controls and
                // reloads the criteria spinner's default list.
                if (position == 0) {
                    searchCriteriaSpinner.setVisibility(View.GONE);
                    searchCardView.setVisibility(View.GONE);
                    searchCriteriaSpinner.loadSpinnerData();
                } else {
                    if (statusEnqSpinner.validate()) {
                        // Both inputs are cleared on every category change, so a value typed for
                        // one category is never sent for another.
                        etMobileNumber.setText("");
                        etRefNo.setText("");
                        // Wallet load and on-demand settlement do not use this screen's search.
                        // Each branch hides the search controls and the action button, then opens
                        // its own enquiry activity.
                        if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("WALLET_LOAD")) {
                            isSelectedWalletLoadOnDemand = true;
                            cardViewVisible();
                            Intent intent = new Intent(StatusEnquiryProfileScreenActivity.this, RazorPayWalletEnquiryActivity.class);
                            startActivity(intent);
                        } else if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("ONDEMAND_SETTLEMENT")) {
                            isSelectedWalletLoadOnDemand = true;
                            cardViewVisible();
                            Intent intent = new Intent(StatusEnquiryProfileScreenActivity.this, ManageAccStatusEnquiryActivity.class);
                            startActivity(intent);
                        } else if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("BANKING_RBL")) {
                            isSelectedWalletLoadOnDemand = false;
                            isSelectedRBL = false;
                            actionButton.setVisibility(View.VISIBLE);
                            searchCardView.setVisibility(View.VISIBLE);
                            searchCriteriaSpinner.setVisibility(View.VISIBLE);
                            // The banking category loads its own criteria list through
                            // loadSpinnerData1. Every other category uses loadSpinnerData.
                            searchCriteriaSpinner.loadSpinnerData1();
                        } else {
                            isSelectedWalletLoadOnDemand = false;
                            isSelectedRBL = false;
                            actionButton.setVisibility(View.VISIBLE);
                            searchCardView.setVisibility(View.VISIBLE);
                            searchCriteriaSpinner.setVisibility(View.VISIBLE);
                            searchCriteriaSpinner.loadSpinnerData();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // getIntExtra gives -1 when the logo extra is missing, which the check at the end of
        // onCreate treats as no logo.
        if (null != getIntent()) {
            defaultSelection = getIntent().getStringExtra("status_enq_default_selection");
            partnerLogo = getIntent().getIntExtra("status_enq_partner_logo", -1);
        }

        searchCriteriaSpinner.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Criteria position 1 means search by reference, so the reference card is shown.
                // Position 2 means search by mobile, so the mobile card is shown. Each branch
                // clears the field that will not be used.
                if (position == 1) {
                    if (searchCriteriaSpinner.validate()) {
                        isSelectedRBL = false;
                        etMobileNumber.setText("");
                        if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("CASH_SERVICES_FINO")) {
                            etRefNo.setText("");
                            isSelectedRBL = false;
                            isSelectedWalletLoadOnDemand = false;
                            etRefNo.setHint(getString(R.string.ref_no_txn));
                            cardNoRef.setVisibility(View.VISIBLE);
                            cardMobileNumber.setVisibility(View.GONE);
                        } else if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("BANKING_RBL")) {
                            etRefNo.setText("");
                            isSelectedRBL = true;
                            isSelectedWalletLoadOnDemand = false;
                            etRefNo.setHint(getString(R.string.enter_rrn_number));
                            cardNoRef.setVisibility(View.VISIBLE);
                            cardMobileNumber.setVisibility(View.GONE);
                        } else {
                            etRefNo.setHint(getString(R.string.ref_no_txn));
                            etMobileNumber.setText("");
                            etRefNo.setText("");
                            cardNoRef.setVisibility(View.VISIBLE);
                            cardMobileNumber.setVisibility(View.GONE);
                        }
                    }
                } else if (position == 2) {
                    if (searchCriteriaSpinner.validate()) {
                        isSelectedRBL = false;
                        etRefNo.setText("");
                        // The cash-services variant checked here and the banking category support
                        // only reference search. Choosing mobile shows a message, moves the
                        // criteria spinner back to position 0 and hides both cards.
                        if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("CASH_SERVICES_FINO")) {
                            UXUtils.showMessage(StatusEnquiryProfileScreenActivity.this, getString(R.string.please_select_ref_no));
                            searchCriteriaSpinner.getSpinner().setSelection(0);
                            cardMobileNumber.setVisibility(View.GONE);
                            cardNoRef.setVisibility(View.GONE);
                        } else if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("BANKING_RBL")) {
                            searchCriteriaSpinner.getSpinner().setSelection(0);
                            UXUtils.showMessage(StatusEnquiryProfileScreenActivity.this, getString(R.string.please_select_ref_no));
                            cardMobileNumber.setVisibility(View.GONE);
                            cardNoRef.setVisibility(View.GONE);
                        } else {
                            cardNoRef.setVisibility(View.GONE);
                            cardMobileNumber.setVisibility(View.VISIBLE);
                            etMobileNumber.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Reached for position 0, which hides both input cards.
                    searchCriteriaSpinner.getSpinner().setSelection(0);
                    cardNoRef.setVisibility(View.GONE);
                    cardMobileNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (null != this.partnerLogo && null != this.partnerLogo && this.partnerLogo > -1) {
            // Change logo if partner logo resource has been passed in extra.
            showPartnerLogo(partnerLogo);
        }
    }

    /**
     * Any category other than RECHARGES goes to the bill-payment status call. The reply comes back
     * to onEventMainThread with a URL ending in recharge/statusEnquiry or billPay/statusEnquiry.
     * Progress was started by the input validators, so each failure path here hides it again.
     */
    private void getStatusEnquiryApiCall(PayBillStatusEnquiryRequest requestEnquiry) {
        try {
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("RECHARGES")) {
                    sendDataToCleverTap("RECHARGE STATUS ENQUIRY");
                    CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(StatusEnquiryProfileScreenActivity.this).getMobile(this)).checkRechargeStatus(requestEnquiry);

                } else {
                    sendDataToCleverTap("BILL PAYMENTS STATUS ENQUIRY");
                    CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this)).checkBillPaymentStatus(requestEnquiry);
                }
            } else {
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException exception) {
            hideProgress();
            String errorMessage = exception.getMessage();
            UXUtils.showMessage(this.getApplicationContext(), errorMessage);
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        // Both spinners must pass validation before any enquiry is built. The two categories that
        // open other screens hide this button.
        if (statusEnqSpinner.validate()) {
            if (searchCriteriaSpinner.validate()) {
                callFeatureStatusEnquiry();
            }
        }
    }

    @Override
    public void retry(boolean isConfirmed, String requestType) {
        if (isConfirmed) {
            createRequest();
        }
    }

    /**
     * Builds the RRN enquiry from the reference field and the inherited clientRefNo. The logged-in
     * agent's mobile is the assistor handle. The transaction result screen is opened as soon as
     * the send call returns without an IOException.
     */
    private void createRequest() {

        sendSubmitDetailsToCleverTap("AEPS STATUS ENQUIRY", partnerID);
        AxisAepsRrnRequest statusEnquiryRequest = new AxisAepsRrnRequest();
        statusEnquiryRequest.setDataInRequest("ASSISTED", "RBL", etRefNo.getText().toString(), clientRefNo);
        statusEnquiryRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(StatusEnquiryProfileScreenActivity.this).getMobile(getApplicationContext()), null));
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                APIManager apiManager = APIManager.getInstance(this.getApplicationContext(), AppPreferences.getInstance(this).getMobile(this.getApplicationContext()));
                apiManager.rblAepsRrnEnquiry(statusEnquiryRequest);
                openTransactionResultActivity("rblAepsRRNStatusTxn");
            } else {
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            Log.d(e.getMessage());
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * The search type depends on the request itself. It is BY-REFERENCE only when the actor handle
     * is empty and a reference is present. For example, an empty handle with reference "ABC123"
     * gives BY-REFERENCE. A filled handle gives BY-ACTOR even when a reference is also set, and so
     * does a request where both are empty.
     */
    private void submitStatusEnquiryRequest(StatusEnquiryRequest request) {
        String userMobileNumber = AppPreferences.getInstance(StatusEnquiryProfileScreenActivity.this).getMobile(this.getApplicationContext());
        try {
            String searchType;
            StatusEnquiryRequest.ReferenceDetails details = request.getRequest().getReferenceDetails();
            if (TextUtils.isEmpty(request.getRequest().getActorDetails().getHandleValue())
                    && !TextUtils.isEmpty(details.getReferenceNoValue())) {
                searchType = "BY-REFERENCE";
            } else {
                searchType = "BY-ACTOR";
            }
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                APIManager apiManager = APIManager.getInstance(this.getApplicationContext(), userMobileNumber);
                apiManager.fetchStatusEnquiry(searchType, request);
            } else {
                hideProgress();
                UXUtils.showMessage(this.getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this.getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        String requestEndPoint = responseEvent.getRequestUrl();
        String operation = responseEvent.getApiCode();
        // Events without a request URL are ignored here and are not removed from the sticky store.
        if (requestEndPoint != null) {
            // The recharge and bill-pay replies are matched by URL suffix. Other replies are
            // matched by API code. The "_start_io" code does not end in "statusInquiry", so the
            // start event reaches its own branch and only shows progress.
            if (requestEndPoint.endsWith("recharge/statusEnquiry") || requestEndPoint.endsWith("billPay/statusEnquiry")) {
                if (isTxnId) {
                    parseBillPay(responseEvent);
                } else {
                    parseStatusEnquiryForBillPay(responseEvent);
                }
            } else if (operation.endsWith("statusInquiry")) {
                handleStatusEnquiryResponse(responseEvent);
                hideProgress();
            } else if (operation.endsWith("statusInquiry_start_io")) {
                showProgress();
            }
            // This check runs separately from the chain above, so a cash-services reply is handled
            // here whatever the URL check found.
            if (!TextUtils.isEmpty(responseEvent.getApiCode())) {
                if (responseEvent.getApiCode().endsWith("cmsTransactionEnquiry")) {
                    parseEnquiryResponseForCms(responseEvent);
                }
            }

            // Removing the sticky event stops EventBus from delivering the same reply again when a
            // subscriber registers later.
            EventBus.getDefault().removeStickyEvent(responseEvent);
        }
    }

    /**
     * Status 1 parses the body and opens the details screen. Status 2 parses the error body, shows
     * a not-found message, and logs out when the error message matches the session-expired string.
     * Status 3 shows only the message. Any other code does nothing.
     */
    private void handleStatusEnquiryResponse(ApiResponseEvent responseEvent) {
        switch (responseEvent.getStatusCode()) {
            case 1:
                String requestId = responseEvent.getRequestData();
                String statusResponseJson = responseEvent.getResponseBody();
                Gson gson = new Gson();
                StatusEnquiryResponse statusEnquiryResponse = gson.fromJson(statusResponseJson, StatusEnquiryResponse.class);
                launchNextPage(statusEnquiryResponse, requestId);
                break;
            case 2:
                String errorResponse = responseEvent.getResponseBody();
                Gson gsonFailure = new Gson();
                StatusEnquiryResponse statusEnquiryFailure = gsonFailure.fromJson(errorResponse, StatusEnquiryResponse.class);
                ResponseStatus responseStatus = statusEnquiryFailure.getResponseStatus();
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                break;
        }
    }

    /**
     * Uses request code 1010. It passes the request data, the parsed response, clientRefNo,
     * txnCode and the typed mobile number to the details screen.
     */
    private void launchNextPage(StatusEnquiryResponse statusEnquiryResponse, String requestId) {
        Intent intent = new Intent(getApplicationContext(), StatusEnquiryDetailsActivity.class);
        intent.putExtra("REQUEST", requestId);
        intent.putExtra("STATUS_ENQUIRY_DETAILS", statusEnquiryResponse);
        intent.putExtra("CLIENT_REF_NO", clientRefNo);
        intent.putExtra("TXN", txnCode);
        intent.putExtra("MOBILE", etMobileNumber.getValue());
        startActivityForResult(intent, 1010);
    }

    /**
     * Builds the by-mobile request. The payer handle is the customer's mobile, and the caller
     * passes an empty transaction ID. The agent handle is always the logged-in user's mobile.
     */
    private PayBillStatusEnquiryRequest getPayBillStatus(String payerHandleValue, String transactionId) {
        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
        request.setPayerHandleValue(payerHandleValue);
        request.settransactionId(transactionId);
        request.setAgentHandleValue(AppPreferences.getInstance(StatusEnquiryProfileScreenActivity.this).getMobile(this));
        PayBillStatusEnquiryRequest statusEnquiryRequest = new PayBillStatusEnquiryRequest(request);
        return statusEnquiryRequest;
    }

    /**
     * Builds the by-transaction-ID request. Unlike the by-mobile request it sets fetch to true and
     * has no payer handle.
     */
    private PayBillStatusEnquiryRequest getPayBillStatus(String transactionID) {
        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
        request.settransactionId(transactionID);
        request.setFetch(true);
        request.setAgentHandleValue(AppPreferences.getInstance(StatusEnquiryProfileScreenActivity.this).getMobile(this));
        PayBillStatusEnquiryRequest statusEnquiryRequest = new PayBillStatusEnquiryRequest(request);
        return statusEnquiryRequest;
    }

    /**
     * Chooses the result screen from the status of the first response entry only. REVERSED counts
     * as a refund only when the partner status is FAILED and the Dravivo status is REVERSED. Every
     * other unmatched status falls through to the success screen.
     */
    private void parseBillPay(ApiResponseEvent response) {
        // Progress is hidden first and then shown again on the navigation branches. onRestart
        // clears it when the user returns from the result screen.
        hideProgress();
        PartnerStatusScreenResposne partnerStatusScreenResposne;
        Bundle bundle = new Bundle();

        switch (response.getStatusCode()) {
            case 1:
                partnerStatusScreenResposne = new Gson().fromJson(response.getResponseBody(), PartnerStatusScreenResposne.class);
                Intent i = null;
                // This line and the checks after it read only entry 0, so the response list must
                // not be empty.
                if (partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_SUCCESS)) {
                    showProgress();
                    i = new Intent(this, BIllPaymentSucessActivity.class);

                } else if (partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_PENDING)) {
                    showProgress();
                    i = new Intent(this, BIllPaymentPendingActivity.class);

                } else if (partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_FAIL)) {
                    showProgress();
                    i = new Intent(this, RechargesFailActivity.class);

                } else if (partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase("REVERSED") && partnerStatusScreenResposne.getResponse().get(0).getPartnerServiceStatus().equalsIgnoreCase("FAILED")
                        && partnerStatusScreenResposne.getResponse().get(0).getDravivoServiceStatus().equalsIgnoreCase("REVERSED")) {
                    i = new Intent(this, RechargesRefundActivity.class);
                } else {
                    i = new Intent(this, BIllPaymentSucessActivity.class);

                }

                // The entries are copied into ArrayLists because Bundle.putSerializable needs a
                // Serializable type, which ArrayList is.
                ArrayList<PartnerStatusScreenResposne.Response> list = new ArrayList<>();
                ArrayList<PartnerStatusScreenResposne.PrintData> listPrint = new ArrayList<>();
                for (int k = 0; k < partnerStatusScreenResposne.getResponse().size(); k++) {
                    list.add(partnerStatusScreenResposne.getResponse().get(k));
                }

                for (int j = 0; j < partnerStatusScreenResposne.getPrintData().size(); j++) {
                    listPrint.add(partnerStatusScreenResposne.getPrintData().get(j));
                }

                bundle.putSerializable("KEY", list);
                bundle.putSerializable("LIST_PRINT_DATA", listPrint);
                i.putExtras(bundle);
                startActivity(i);
                break;
            case 2:
                // Status codes 2, 3 and 4 all show the same not-found message. Any other code does
                // nothing.
                hideProgress();
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                break;
            case 3:
                hideProgress();
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                break;
            case 4:
                hideProgress();
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                break;
        }
    }

    /**
     * Accepts any value of 10 or more characters. It checks neither digits nor an upper limit. For
     * example, "98765 43210" (11 characters with a space) passes here, and the caller strips the
     * space later. On success it also shows progress, so callers must hide progress on any later
     * failure.
     */
    public boolean isValidMobileNo() {
        if (!this.etMobileNumber.getValue().equalsIgnoreCase("") && !this.etMobileNumber.getValue().isEmpty() && this.etMobileNumber.getValue().length() >= 10) {
            showProgress();
            return true;
        } else {
            this.etMobileNumber.setError(getString(R.string.enter_valid_mob_no));
            return false;
        }
    }

    /**
     * Accepts any non-empty reference. Like the mobile check, it shows progress on success and
     * sets a field error on failure.
     */
    public boolean isValidRefno() {
        if (!this.etRefNo.getValue().equalsIgnoreCase("") && !this.etRefNo.getText().toString().isEmpty()) {
            showProgress();
            return true;
        } else {
            this.etRefNo.setError(getString(R.string.enter_valid_ref_no));
            return false;
        }
    }

    public void callFeatureStatusEnquiry() {
        if (this.statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("RECHARGES") || this.statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("BILL_PAYMENTS")) {

            // The reference is tried first. If it is empty, isValidRefno marks the reference field
            // and the mobile search is tried instead, with ModelsUtils.isValidNumber as a stricter
            // check after the length test.
            String transactionID = etRefNo.getText().toString();
            String mobile = etMobileNumber.getText().toString().replace(" ", "");

            if (isValidRefno()) {
                isTxnId = true;
                PayBillStatusEnquiryRequest request = getPayBillStatus(transactionID);
                getStatusEnquiryApiCall(request);
            } else {

                if (isValidMobileNo()) {
                    boolean status = ModelsUtils.isValidNumber(mobile.replace(" ", ""));
                    if (status) {
                        // isTxnId is set before sending so the reply goes to the parser for the
                        // by-mobile response shape.
                        isTxnId = false;
                        PayBillStatusEnquiryRequest requestEnquiry = getPayBillStatus(mobile, "");
                        getStatusEnquiryApiCall(requestEnquiry);
                    } else {
                        hideProgress();
                        this.etMobileNumber.setError(getString(R.string.enter_valid_mob_no));
                    }
                }
            }
        } else if (this.statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("MONEY_TRANSFER")) {

            sendSubmitDetailsToCleverTap("REMITTANCE STATUS ENQUIRY", partnerID);
            String userMobileNumber = AppPreferences.getInstance(StatusEnquiryProfileScreenActivity.this).getMobile(this.getApplicationContext());
            StatusEnquiryRequest statusEnquiryRequest;

            // The two checks are independent. If both fields hold values, two enquiries are sent,
            // by mobile first and then by reference. The criteria listener clears the unused
            // field, so normally only one of them is filled.
            if (isValidMobileNo()) {
                statusEnquiryRequest = new StatusEnquiryRequest("", this.etMobileNumber.getValue(), partnerID, userMobileNumber);
                submitStatusEnquiryRequest(statusEnquiryRequest);
            }

            if (isValidRefno()) {
                statusEnquiryRequest = new StatusEnquiryRequest(this.etRefNo.getValue(), "", partnerID, userMobileNumber);
                submitStatusEnquiryRequest(statusEnquiryRequest);

            }

        } else if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("CASH_SERVICES")) {
            // validateParams records requestType and requestValue, which the CMS request and the
            // handler for its reply both rely on.
            if (validateParams()) {
                initiateTransactionEnquiryRequestForCms();
            }

        } else if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("BANKING_RBL")) {
            if (validateParams()) {
                sendDataToCleverTap("AEPS STATUS ENQUIRY");
                // An RRN needs at least 12 characters. For example, an 11-character value shows
                // the field error. validateParams has already shown progress, so it is hidden
                // first.
                if (etRefNo.getValue().length() >= 12) {
                    createRequest();
                } else if (etRefNo.getValue().length() < 12) {
                    hideProgress();
                    etRefNo.setError("enter a valid rrn");
                }
            }
        }
    }

    /**
     * Both checks always run, so a failing field shows its error even when the other field passes.
     * When both pass, the reference is checked second and wins, setting requestType to
     * "REFERENCE". For example, an empty mobile with reference "123" gives "REFERENCE" with value
     * "123". The result is the validate() outcome of the last field that passed, or false when
     * neither passed.
     */
    private Boolean validateParams() {
        Boolean result = false;
        if (isValidMobileNo()) {
            result = this.etMobileNumber.validate();
            requestType = "MOBILE";
            requestValue = this.etMobileNumber.getValue();
        }
        if (isValidRefno()) {
            result = this.etRefNo.validate();
            requestType = "REFERENCE";
            requestValue = this.etRefNo.getValue();
        }
        return result;
    }

    private void initiateTransactionEnquiryRequestForCms() {
        showProgress();
        // The request is built from requestType and requestValue, which must already be set by
        // validateParams.
        CmsTransactionEnquiryRequest request = CustomRequestBuilder.buildCmsTxnEnquiryRequest(this, false, requestType, requestValue);
        try {
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                // The API manager is created with the application-wide context held by
                // DravivoApplication.instance rather than this activity.
                CMSAPIManager apiManager = CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
                apiManager.getCmsTransactionEnquiry2(request);
            } else {
                hideProgress();
                UXUtils.showMessage(this.getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Clears progress that was left showing before navigating to a result screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        hideProgress();
    }

    /**
     * Despite its name, this hides the search controls. The action button is made INVISIBLE, not
     * GONE, so it keeps its space in the layout.
     */
    public void cardViewVisible() {
        searchCriteriaSpinner.setVisibility(View.GONE);
        searchCardView.setVisibility(View.GONE);
        actionButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On return from the wallet-load or settlement screen, both cards are hidden and the
        // category spinner goes back to the placeholder.
        if (isSelectedWalletLoadOnDemand) {
            this.cardMobileNumber.setVisibility(View.GONE);
            this.cardNoRef.setVisibility(View.GONE);
            this.statusEnqSpinner.getSpinner().setSelection(0);

        }
        if (isSelectedRBL) {
            this.cardMobileNumber.setVisibility(View.GONE);
            this.cardNoRef.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the stored user data and records a logout code. It then starts the login screen in a
     * cleared task, so Back cannot return to this screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * On status 1 the screen depends on how the request was sent: "REFERENCE" opens the details
     * screen and "MOBILE" opens the transaction list. Status 2 shows the not-found message.
     * Statuses 3 and 4 show the event's own error message.
     */
    private void parseEnquiryResponseForCms(ApiResponseEvent responseEvent) {
        hideProgress();
        switch (responseEvent.getStatusCode()) {
            case 1:
                String transactionListJson = responseEvent.getResponseBody();
                Gson gson = new Gson();
                CmsTransactionEnquiryResponse transactionEnquiryResponse = gson.fromJson(transactionListJson, CmsTransactionEnquiryResponse.class);
                if (requestType.equals("REFERENCE")) {
                    openStatusEnquiryDetailsActivity(transactionEnquiryResponse);
                } else if (requestType.equals("MOBILE")) {
                    openTxnListActivity(transactionEnquiryResponse);
                }
                break;
            case 2:
                UXUtils.showMessage(this, this.getString(R.string.search_not_fount));
                break;
            case 3:
                UXUtils.showMessage(this, responseEvent.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(this, responseEvent.getErrorMessage());
                break;
        }
    }

    private void openStatusEnquiryDetailsActivity(CmsTransactionEnquiryResponse transactionEnquiryResponse) {
        Intent intent = new Intent(this, CmsStatusEnquiryDetailsActivity.class);
        intent.putParcelableArrayListExtra("transaction", transactionEnquiryResponse.getTransactionList());
        startActivity(intent);
    }


    /**
     * The list screen also gets the typed mobile number along with the transactions.
     */
    private void openTxnListActivity(CmsTransactionEnquiryResponse transactionEnquiryResponse) {
        Intent intent = new Intent(this, CmsStatusEnquiryTxnListActivity.class);
        intent.putParcelableArrayListExtra("txn_list", transactionEnquiryResponse.getTransactionList());
        intent.putExtra("MOBILE_NO", etMobileNumber.getValue());
        startActivity(intent);
    }

    /**
     * Handles the by-mobile reply for recharges and bill payments. The detail screen is chosen
     * from the category that is selected now, not from the reply.
     */
    private void parseStatusEnquiryForBillPay(ApiResponseEvent response) {
        hideProgress();
        BillPayStatusEnquiryModelResponse billPayStatusEnquiryModelResponse;
        Bundle bundle = new Bundle();
        switch (response.getStatusCode()) {
            case 1:
                hideProgress();
                billPayStatusEnquiryModelResponse = new Gson().fromJson(response.getResponseBody(), BillPayStatusEnquiryModelResponse.class);
                billPayStatusEnquiryModelResponse.getResponseStatus();
                Intent intent;

                if (statusEnqSpinner.getSelectionItemValueCode().equalsIgnoreCase("RECHARGES")) {
                    intent = new Intent(this, RechargesStatusEnquiryDetailActivity.class);
                } else {
                    intent = new Intent(this, BillPayStatusEnquiryDetailActivity.class);
                }

                // Every response entry is copied into a Serializable ArrayList and passed under
                // "KEY", together with both typed inputs.
                ArrayList<BillPayStatusEnquiryModelResponse.Response> list = new ArrayList<>();

                for (int k = 0; k < billPayStatusEnquiryModelResponse.getResponse().size(); k++) {
                    list.add(billPayStatusEnquiryModelResponse.getResponse().get(k));
                    billPayStatusEnquiryModelResponse.getResponse().get(k).getDravivoReferenceNumber();
                }

                bundle.putString("MOBILE_NUMBER", this.etMobileNumber.getValue());
                bundle.putString("TRANSACTION_ID", this.etRefNo.getValue());
                bundle.putSerializable("KEY", list);
                intent.putExtras(bundle);
                // setFlags replaces any earlier flags, and the next two calls add to them. With
                // the zero transition below, the detail screen opens with no animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                return;
            case 2:
                hideProgress();
                // As in handleStatusEnquiryResponse, an error message that matches the
                // session-expired string sends the user back to login.
                BillPayStatusEnquiryModelResponse errorResponse = new Gson().fromJson(response.getResponseBody(), BillPayStatusEnquiryModelResponse.class);
                ResponseStatus responseStatus = errorResponse.getResponseStatus();
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                    return;
                }
                return;
            case 3:
                hideProgress();
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                return;
            case 4:
                hideProgress();
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                return;
            default:
                return;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    private void sendDataToCleverTap(String serviceName) {
        HashMap<String, Object> eventObj = new HashMap<>();
        eventObj.put("Transaction Type", serviceName);
    }

    private void sendSubmitDetailsToCleverTap(String serviceName, String partnerName) {
        HashMap<String, Object> eventObj = new HashMap<>();
        eventObj.put("Transaction Type", serviceName);
        eventObj.put("Partner", partnerName);

    }

}
