/*
 * Lists the transactions from a status enquiry response passed in by the form screen and lets the
 * user open one of them. A tap on an item sends a new BY-REFERENCE enquiry, built from the
 * original request JSON with that item's reference number. The result comes back on
 * onEventMainThread. When it holds transaction details, StatusEnquiryResultActivity is started for
 * a result. Failures show the server message, and a session-expired message logs the user out.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.StatusEnquiryAdapter;
import unnamed.AppPreferences;

/**
 * Remittance status enquiry details screen
 */

public class StatusEnquiryDetailsActivity extends TransactionActivity {

    private StatusEnquiryAdapter adapter;
    /**
     * Read from the "STATUS_ENQUIRY_DETAILS" extra in onCreate, and supplies the list the adapter
     * shows.
     */
    private StatusEnquiryResponse statusEnquiryResponse;
    public TextView custMobileNumber;
    public String customerMobileNumber;

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(StatusEnquiryDetailsActivity.this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this,
                LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * A success opens the result screen only when txnDetails is non-null and holds at least one
     * entry. Unlike the form screen, a failure shows the server's own message before the session
     * check.
     */
    private void handleStatusEnquiryDetailsResponse(ApiResponseEvent event) {
        StatusEnquiryResponse statusEnquiryResponse;
        // 1 = success, 2 = failure response, 3 = error
        switch (event.getStatus()) {
            case 1:
                statusEnquiryResponse = new Gson().fromJson(event.getResponseBody(), StatusEnquiryResponse.class);
                if (statusEnquiryResponse.getTxnDetails() != null && statusEnquiryResponse.getTxnDetails().size() > 0) {
                    launchStatusEnquiryResultPage(statusEnquiryResponse, event.getRequestJson());
                } else {
                    UXUtils.showMessage(getApplicationContext(), "No Txn details has received");
                }
                break;
            case 2:
                statusEnquiryResponse = new Gson().fromJson(event.getResponseBody(), StatusEnquiryResponse.class);
                ResponseStatus errorResponse = statusEnquiryResponse.getResponseStatus();
                UXUtils.showMessage(getApplicationContext(), errorResponse.getMessage());
                if (errorResponse.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
                break;
        }
    }

    private void launchStatusEnquiryResultPage(StatusEnquiryResponse statusEnquiryResponse, String requestJson) {
        Intent intent = new Intent(getApplicationContext(), StatusEnquiryResultActivity.class);
        intent.putExtra("STATUS_ENQUIRY_DETAILS", statusEnquiryResponse);
        intent.putExtra("REQUEST", requestJson);
        intent.putExtra("CLIENT_REF_NO", clientRefNo);
        intent.putExtra("TXN", txnCode);
        // The result screen is started with request code 1010, so its result comes back to this
        // activity.
        startActivityForResult(intent, 1010);
    }

    /**
     * statusEnquiryResponse must already be set when this runs, since the adapter is built from
     * its transaction list. onCreate assigns it just before the call.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new StatusEnquiryAdapter(this, statusEnquiryResponse.getTxnDetails());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        actionButton.setVisibility(View.GONE);
    }

    /**
     * The request comes from the "REQUEST" JSON the form screen passed in, so partner, agent and
     * actor details carry over and only the reference number and its type change. This method does
     * not call showProgress itself; progress appears when the statusInquiry_start_io event
     * arrives.
     */
    private void submitStatusEnquiryRequest(StatusEnquiryResponse.TransactionDetails itemCLicked) {
        String statusEnquiryRequest = getIntent().getStringExtra("REQUEST");
        StatusEnquiryRequest mStatusEnquiryRequest = new Gson().fromJson(statusEnquiryRequest, StatusEnquiryRequest.class);
        String mReferenceNo;
        if (!TextUtils.isEmpty(itemCLicked.getDravivoReferenceNo())) {
            mReferenceNo = itemCLicked.getDravivoReferenceNo();
        } else {
            mReferenceNo = itemCLicked.getDravivoReferenceNo();
        }
        // Lookups from this list always use a DRAVIVO-type reference and search BY-REFERENCE.
        mStatusEnquiryRequest.getRequest().getReferenceDetails().setReferenceNoValue(mReferenceNo).setReferenceNoType("DRAVIVO");

        String selectedAgentCode = AppPreferences.getInstance(this).getMobile(getApplicationContext());
        try {
            //By Reference type = "BY-REFERENCE" , "BY-ACTOR"
            APIManager.getInstance(getApplicationContext(), selectedAgentCode).fetchStatusEnquiry("BY-REFERENCE", mStatusEnquiryRequest);
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_status_enquiry_details);
        setTitle(R.string.money_transfer);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        custMobileNumber = (TextView) findViewById(R.id.cust_mobile_number);

        // The label is hidden when the "MOBILE" extra is an empty string and shows the prefixed
        // number otherwise.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customerMobileNumber = bundle.getString("MOBILE");
        }
        if (!customerMobileNumber.equalsIgnoreCase("")) {
            custMobileNumber.setText(getString(R.string.cust_mobile_no) + customerMobileNumber);
        } else {
            custMobileNumber.setVisibility(View.GONE);
        }
        // Must come before setupRecyclerView, which reads this field to build the adapter.
        statusEnquiryResponse = (StatusEnquiryResponse) getIntent().getSerializableExtra("STATUS_ENQUIRY_DETAILS");
        setupRecyclerView(recyclerView);
        setActionButtonInvisible();

    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String eventName = event.getEventName();

        // The routing matches the form screen: "statusInquiry_start_io" never matches the first
        // branch, and progress is hidden after the result is handled.
        if (eventName.endsWith("statusInquiry")) {
            handleStatusEnquiryDetailsResponse(event);
            hideProgress();
        } else if (eventName.endsWith("statusInquiry_start_io")) {
            showProgress();
        }

        // Removing the sticky event keeps the same result from reaching this or another subscriber
        // again when it registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void retry(boolean isRetry, String reason) {
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    /**
     * Public so it can be called with a list position; the position selects the adapter's
     * transaction, whose reference drives the new lookup.
     */
    public void onItemCLicked(int position) {
        StatusEnquiryResponse.TransactionDetails itemCLicked = adapter.getTransaction(position);
        int res = position % 3;

        submitStatusEnquiryRequest(itemCLicked);
    }
}
