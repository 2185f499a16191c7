/*
 * Collects a customer's mobile number, asks the CMS API manager for the amount due, and opens the
 * bill selection screen when bills come back. The action button checks the field, then builds a
 * request that pairs the merchant's own mobile (the agent handle) with the customer's mobile, and
 * fires the call. The reply does not come back from that call: it arrives later as an
 * ApiResponseEvent in onEventMainThread. That method routes it by URL suffix to a status-based
 * parser, which either starts the next activity or shows a message. The progress indicator is
 * shown before the call and hidden either when an event arrives or when the call throws.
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
import in.dravivo.network.request.FlipkartGetCollectionAmountRequest;
import in.dravivo.network.response.FlipkartGetCollectionAmountResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.HashMap;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class FlipkartCmsCustomerInfoActivity extends TransactionActivity {


    /**
     * Bound by ButterKnife in onCreate. Its getValue() supplies both the request's customer mobile
     * and the mobile_number extra for the next screen.
     */
    @BindView(R.id.et_customer_mobile) public EditText etCustomerMobile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transaction layout must be set before ButterKnife.bind. Otherwise the required
        // lookup of et_customer_mobile in the generated binding finds no view and fails.
        setTransactionLayout(R.layout.activity_flipkart_cms_customer_info);
        ButterKnife.bind(this);

        this.actionButton.setText(R.string.proceed_button);
        etCustomerMobile.setHint(R.string.mobile_number);
        etCustomerMobile.setFloatingLabelText(getString(R.string.mobile_number));
        setTitle(getString(R.string.toolbar_collection));
        sendDataToCleverTap("FLIPKART");
    }

    @Override
    public void retry(boolean b, String txnCode) {

    }

    @Override
    public void callToMainActionButton(View view) {
        // If validate() fails, nothing is sent and no progress is shown; the field is left to
        // report its own state.
        if (etCustomerMobile.validate())
            initiateGetCollectionTransactionListApi(buildGetCollectionAmountRequestForFlipkart());
    }

    private FlipkartGetCollectionAmountRequest buildGetCollectionAmountRequestForFlipkart() {
        FlipkartGetCollectionAmountRequest flipkartGetCollectionAmountRequest = new FlipkartGetCollectionAmountRequest();
        FlipkartGetCollectionAmountRequest.Request apiRequest = new FlipkartGetCollectionAmountRequest.Request();
        // The agent handle is the logged-in merchant's mobile from preferences. The customer's
        // mobile goes separately into CustomerDetails.
        apiRequest.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        FlipkartGetCollectionAmountRequest.CustomerDetails customerDetails = new FlipkartGetCollectionAmountRequest.CustomerDetails();
        customerDetails.setMobile(etCustomerMobile.getValue());
        apiRequest.setCustomerDetails(customerDetails);
        flipkartGetCollectionAmountRequest.setRequest(apiRequest);
        return flipkartGetCollectionAmountRequest;
    }

    private void initiateGetCollectionTransactionListApi(FlipkartGetCollectionAmountRequest request) {
        showProgress();
        try {
            // The manager is keyed by the merchant's mobile. Only an IOException thrown while
            // sending is handled here; the server's answer is handled in
            // parseGetCollectionAmountResponse.
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).
                            getMobile(DravivoApplication.instance.getApplicationContext())).
                    getFlipkartCollectionAmount(request);
        } catch (IOException ex) {
            hideProgress();
            showErrorMessage(ex.getLocalizedMessage());
        }
    }

    private void parseGetCollectionAmountResponse(ApiResponseEvent event) {
        switch (event.getStatus()) {
            // Status 1 is success. The raw JSON is parsed with Gson, and an empty collection list
            // shows a message instead of opening bill selection.
            case 1:
                FlipkartGetCollectionAmountResponse flipkartCollectionAmountResponse = new Gson().fromJson(event.getResponseJson(),FlipkartGetCollectionAmountResponse.class);
                if(flipkartCollectionAmountResponse.getBillDetails().getCollectionList().isEmpty()) {
                    showErrorMessage("Bill Details not available.");
                    break;
                }
                openBillSelectionActivity(flipkartCollectionAmountResponse);
                break;

            case 2:
                // A partner-timeout error code gets a localized message. Any other status-2 error
                // shows the server's own message.
                if(event.getErrorCode() == AppConstants.FLIPKART_CMS_PARTNER_TIMEOUT_CODE)
                    showErrorMessage(getString(R.string.flipkart_cms_partner_timeout_error));
                else
                    showErrorMessage(event.getMessage());
                break;

            // Statuses 3 and 4 show the event's message. Any other status is ignored, apart from
            // the progress already being hidden.
            case 3:
                showErrorMessage(event.getMessage());
                break;

            case 4:
                showErrorMessage(event.getMessage());
                break;
        }
    }

    private void openBillSelectionActivity(FlipkartGetCollectionAmountResponse flipkartGetCollectionAmountResponse) {
        Intent intent = new Intent(this, FlipkartCmsBillSelectionActivity.class);
        intent.putExtra("bill_details",flipkartGetCollectionAmountResponse.getBillDetails());
        intent.putExtra("mobile_number",etCustomerMobile.getValue());
        // txnCode is inherited from TransactionActivity and carried forward so the next screen
        // keeps the same transaction.
        intent.putExtra("txn_code",txnCode);
        startActivity(intent);
    }

    private void showErrorMessage(String error) {
        UXUtils.showMessage(this, error);
    }

    private void sendDataToCleverTap(String eventTransactionType) {

        HashMap<String, Object> prodViewAction = new HashMap<>();
        prodViewAction.put("Transaction Type", eventTransactionType);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Progress is hidden for every event delivered here, including events for other requests.
        hideProgress();
        String request = event.getRequestUrl();
        if (!TextUtils.isEmpty(request)) {
            // Only replies whose URL ends with getCollectionAmount are parsed. A null or empty URL
            // skips parsing.
            if (request.endsWith("getCollectionAmount")) {
                parseGetCollectionAmountResponse(event);
            }
        }
        // Removing the sticky event stops EventBus from handing the same reply again to a later
        // sticky subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
