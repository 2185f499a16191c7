/*
 * Collects a customer mobile number and looks up that customer's OTT orders. The proceed button
 * builds a fetch request that names the logged-in agent as assistor and the typed number as the
 * customer, then sends it through APIManager while a progress indicator shows. The reply arrives
 * later as an ApiResponseEvent on the main thread. A successful reply with orders opens the order
 * selection screen with the orders, the mobile number and the transaction code. Failures and empty
 * replies show a message instead.
 */
package in.dravivo.merchant.ui.activities.mishtu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.FetchMishtuOrdersRequest;
import in.dravivo.network.response.FetchMishtuOrdersResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class MishtuMobileNumberActivity extends TransactionActivity {

    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.et_customer_mobile)
    public EditText etCustomerMobile;


    @Override
    public void callToMainActionButton(View v) {
        initiateGetMishtuTransactionListApi(buildGetCollectionAmountRequestForMishtu());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_mishtu_mobile_number);
        // Must run right after the layout is set, so that etCustomerMobile is bound before the
        // next lines use it.
        ButterKnife.bind(this);
        actionButton.setText(R.string.proceed_button);
        etCustomerMobile.setHint(R.string.mobile_number_mishtu);
        etCustomerMobile.setFloatingLabelText(getString(R.string.mobile_number));
        setTitle(getString(R.string.toolbar_makePayment));
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller before the normal back handling finishes the screen.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private FetchMishtuOrdersRequest buildGetCollectionAmountRequestForMishtu() {
        FetchMishtuOrdersRequest getCollectionAmountRequest = new FetchMishtuOrdersRequest();
        FetchMishtuOrdersRequest.Request request = new FetchMishtuOrdersRequest.Request();

        FetchMishtuOrdersRequest.AssistorDetails assistorDetails = new FetchMishtuOrdersRequest.AssistorDetails();
        assistorDetails.setAssistorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        // The agent is identified by the mobile stored in AppPreferences.
        assistorDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        request.setAssistorDetails(assistorDetails);


        FetchMishtuOrdersRequest.ActorDetails actorDetails = new FetchMishtuOrdersRequest.ActorDetails();
        actorDetails.setActorType("CUSTOMER");
        actorDetails.setHandleType("MSISDN");
        // The typed value is sent as it is; no format check happens here.
        actorDetails.setHandleValue(etCustomerMobile.getValue());
        request.setActorDetails(actorDetails);

        getCollectionAmountRequest.setRequest(request);
        return getCollectionAmountRequest;
    }

    private void initiateGetMishtuTransactionListApi(FetchMishtuOrdersRequest request) {

        // Progress is hidden when the fetchMishtuOrders response is parsed or the call fails.
        showProgress();
        try {
            APIManager.getInstance(getApplicationContext(),AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchMishtuOrders(request);
        } catch (IOException e) {
            // On a synchronous IOException, the progress shown above is hidden here and the
            // exception's message is displayed.
            hideProgress();
            showErrorMessage(e.getLocalizedMessage());

        }

    }

    @Override
    public void retry(boolean retry, String message) {

    }


    private void openOrderSelectionActivity(FetchMishtuOrdersResponse fetchMishtuOrdersResponse) {
        Intent intent = new Intent(this, MishtuOrderSelectionActivity.class);
        intent.putExtra("order_details", fetchMishtuOrdersResponse.getOrderDetails());
        intent.putExtra("mobile_number", etCustomerMobile.getValue());
        // Passes on the transaction code that this activity holds.
        intent.putExtra("txn_code",txnCode);

        startActivity(intent);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        String apiName = responseEvent.getApiName();
        // Events from other APIs are ignored here. Matching is by the end of the API name, and
        // TextUtils.isEmpty makes a null or empty name never match.
        if(!TextUtils.isEmpty(apiName) && apiName.endsWith("fetchMishtuOrders")) {
            parseGetCollectionAmountResponse(responseEvent);
        }

        // Every event reaching this handler is removed as sticky, whether or not it matched, so it
        // is not delivered again.
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    private void parseGetCollectionAmountResponse(ApiResponseEvent responseEvent) {
        hideProgress();
        int status = responseEvent.getStatus();
        // 1 is success; 2, 3 and 4 are failures carrying an error message
        switch (status) {
            case 1:
                String responseString = responseEvent.getResponseBody();
                // Gson maps the raw response body onto FetchMishtuOrdersResponse.
                FetchMishtuOrdersResponse getCollectionAMountResponse = new Gson().fromJson(responseString,
                        FetchMishtuOrdersResponse.class);
                // An empty order list is treated like a failure: a message is shown and no
                // navigation happens.
                if(getCollectionAMountResponse.getOrderDetails().isEmpty()) {
                    showErrorMessage("Orders not available.");

                } else {
                    openOrderSelectionActivity(getCollectionAMountResponse);
                }
                break;
            case 2:
                final String errorMessage = responseEvent.getErrorMessage();
                showErrorMessage(errorMessage);
                break;
            case 3:
                showErrorMessage(responseEvent.getErrorMessage());
                break;
            case 4:
                showErrorMessage(responseEvent.getErrorMessage());

        }
    }

    private void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }
}
