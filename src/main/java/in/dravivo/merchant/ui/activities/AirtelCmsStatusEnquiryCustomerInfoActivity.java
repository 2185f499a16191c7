/*
 * Runs an Airtel transaction status enquiry by either reference number or customer mobile. On
 * proceed, validateParams accepts exactly one filled field and records the search type and value
 * in two shared fields. Those fields are used to build the enquiry request with fetch set to
 * false, and they are read again when the reply event arrives. A successful reply opens a details
 * screen for a REFERENCE search or a transaction list screen for a MOBILE search, passing the
 * parsed transaction list.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.AirtelCmsTransactionEnquiryRequest;
import in.dravivo.network.response.CmsTransactionEnquiryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

/**
 * AirtelCmsStatusEnquiryCustomerInfoActivity holds the Mobile number or reference number
 * to enquire a particular transactions details.
 */
public class AirtelCmsStatusEnquiryCustomerInfoActivity extends TransactionActivity {

    /**
     * Set only by validateParams and read both when the request is built and when the reply is
     * routed. They keep the values of the last accepted submission.
     */
    private String requestType;
    private String requestValue;

    @BindView(R.id.et_reference_number)
    public EditText etReferenceNumber;
    @BindView(R.id.et_mobile_number)
    public EditText etMobileNumber;

    /**
     * Wraps the agent handle, fetch flag and search type/value into the nested request object that
     * CMSAPIManager sends.
     */
    private AirtelCmsTransactionEnquiryRequest buildTxnEnquiryRequest(Boolean fetch, String type, String value) {
        AirtelCmsTransactionEnquiryRequest request = new AirtelCmsTransactionEnquiryRequest();
        AirtelCmsTransactionEnquiryRequest.Request cmsRequest = new AirtelCmsTransactionEnquiryRequest.Request();
        cmsRequest.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        cmsRequest.setFetch(fetch);
        AirtelCmsTransactionEnquiryRequest.SearchParams searchParams = new AirtelCmsTransactionEnquiryRequest.SearchParams();
        searchParams.setType(type);
        searchParams.setValue(value);
        cmsRequest.setSearchParams(searchParams);
        request.setRequest(cmsRequest);
        return request;
    }

    private void initiateTransactionEnquiryRequest() {
        showProgress();
        // The fetch flag is always false on this screen.
        AirtelCmsTransactionEnquiryRequest request = buildTxnEnquiryRequest(Boolean.FALSE, requestType, requestValue);
        try {
            // The reply arrives later as an event whose API name ends in "transactionEnquiry";
            // only a synchronous IOException is handled here.
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getAirtelTransactionEnquiry(request);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Method to show the error message returned on failure
     *
     * @param errorMessage Error string in case of failure
     */
    public void showErrorMessage(String errorMessage) {
        UXUtils.showMessage(this, errorMessage);
    }

    /**
     * Method to show the details of the transactions returned for a REFERENCE type search
     *
     * @param transactionEnquiryResponse Parsed enquiry response in case of success
     */
    private void openStatusEnquiryDetailsActivity(CmsTransactionEnquiryResponse transactionEnquiryResponse) {

        Intent statusEnquiryDetailsIntent = new Intent(this, CmsStatusEnquiryDetailsActivity.class);
        statusEnquiryDetailsIntent.putParcelableArrayListExtra("transaction",
                transactionEnquiryResponse.getTransactionList());
        startActivity(statusEnquiryDetailsIntent);
    }

    private void openTxnListActivity(CmsTransactionEnquiryResponse transactionEnquiryResponse) {
        Intent txnListIntent = new Intent(this, CmsStatusEnquiryTxnListActivity.class);
        // The mobile number is read from the field when the reply is handled, not from
        // requestValue.
        txnListIntent.putExtra("MOBILE_NO", etMobileNumber.getValue());
        txnListIntent.putParcelableArrayListExtra("txn_list", transactionEnquiryResponse.getTransactionList());
        startActivity(txnListIntent);
    }

    /**
     * Method to parse response from Txn enquiry request
     *
     * @param event Response event of the enquiry request
     */
    private void parseEnquiryResponse(ApiResponseEvent event) {

        // Result code 1 parses and routes the reply; 2, 3 and 4 show the event's error message;
        // any other code does nothing.
        switch (event.getResultCode()) {
            case 2:
            case 3:
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;

            case 1:
                Gson airtelPartnersRequest = new Gson();
                CmsTransactionEnquiryResponse transactionEnquiryResponse = airtelPartnersRequest.fromJson(event.getResponseBody(), CmsTransactionEnquiryResponse.class);
                // The search type saved at submit time decides the target screen, and a type other
                // than REFERENCE or MOBILE opens nothing.
                if (requestType.equals("REFERENCE")) {
                    openStatusEnquiryDetailsActivity(transactionEnquiryResponse);
                } else if (requestType.equals("MOBILE")) {
                    openTxnListActivity(transactionEnquiryResponse);
                }
                break;
        }
    }

    private void setDataInUi() {
        etReferenceNumber.setFloatingLabelText(getString(R.string.reference_number_caps));
        etReferenceNumber.setHint(getString(R.string.reference_number_caps));
        etMobileNumber.setFloatingLabelText(getString(R.string.mobile_number_caps));
        etMobileNumber.setHint(getString(R.string.mobile_number_caps));
        actionButton.setText(getString(R.string.proceed_button));
    }

    /**
     * Method to validate input provided by user
     */
    private Boolean validateParams() {
        // Cases: both fields empty shows a message and returns false; only mobile filled validates
        // it as MOBILE; only reference filled validates it as REFERENCE; both filled matches no
        // branch and returns false with no message and no change to the saved type.
        Boolean validation = Boolean.FALSE;
        if (etReferenceNumber.getValue().isEmpty() && etMobileNumber.getValue().isEmpty()) {
            showErrorMessage(getString(R.string.please_enter_either_mobile_or_ref_no));
        } else if (etReferenceNumber.getValue().isEmpty() && !etMobileNumber.getValue().isEmpty()) {
            validation = etMobileNumber.validate();
            // The type and value are recorded even when validate() fails, but
            // callToMainActionButton then sends nothing.
            requestType = "MOBILE";
            requestValue = etMobileNumber.getValue();
        } else if (!etReferenceNumber.getValue().isEmpty() && etMobileNumber.getValue().isEmpty()) {
            validation = etReferenceNumber.validate();
            requestType = "REFERENCE";
            requestValue = etReferenceNumber.getValue();
        }
        return validation;
    }

    @Override
    public void callToMainActionButton(View view) {
        if (validateParams()) {
            initiateTransactionEnquiryRequest();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_airtel_status_enquiry_customer_details);
        ButterKnife.bind(this);
        setDataInUi();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Removing the sticky event keeps the same reply from being delivered again later.
        EventBus.getDefault().removeStickyEvent(event);
        hideProgress();
        // Progress is hidden first, so an event with another API name still clears the indicator.
        if (!TextUtils.isEmpty(event.getApiName()) && event.getApiName().endsWith("transactionEnquiry")) {
            parseEnquiryResponse(event);
        }
    }

    @Override
    public void retry(boolean shouldRetry, String transactionId) {
    }
}
