/*
 * Lists the settlement accounts fetched under the "REJECTED_DELETED" filter and opens an account's
 * details when it is selected. onCreate sets the layout, binds the RecyclerView, hides the action
 * button and attaches the adapter; onPostCreate then sends the settlement info request. The reply
 * reaches onEventMainThread, and only the "getSettlementInfo" endpoint is parsed: status 1 becomes
 * the adapter's list, while other handled statuses show the event's error message. A selected
 * account is passed to AccountDetailsActivity under "bundle_account_details".
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetSettlementInfoRequest;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;

import unnamed.AccountActionListener;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.SettlementAccountAdapter;

public class DeletedAndRejectedAccountsActivity extends TransactionActivityWithoutNestedScrollView implements AccountActionListener {

    /**
     * Filled by ButterKnife.bind in onCreate; initAdapter relies on it being set first.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    private SettlementAccountAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_deleted_and_rejected_accounts);
        // Binding must follow setTransactionLayout so recycler_view is present in the inflated
        // layout; a missing view makes the binding throw.
        ButterKnife.bind(this);
        actionButton.setVisibility(View.GONE);
        setTitle(getString(R.string.del_and_rej_acc));
        initAdapter();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // Sent once, after onCreate has built the list, asking for one page from PAGE_OFFSET with
        // PAGE_SIZE_FOR_DELETED_AND_REJECTED_ACCOUNTS entries; nothing here asks for further
        // pages.
        initDeletedAndRejectedAccountsApiCall("USER", "ACCOUNT", CustomRequestBuilder.generateGetSettlementInfoRequestForAccountInfoScreen("REJECTED_DELETED", AppConstants.PAGE_OFFSET, AppConstants.PAGE_SIZE_FOR_DELETED_AND_REJECTED_ACCOUNTS, this));
    }

    private void initAdapter() {

        adapter = new SettlementAccountAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Progress is shown before the call; an IOException hides it and shows the error, otherwise it
     * is hidden when the matching reply arrives.
     */
    private void initDeletedAndRejectedAccountsApiCall(String authLevel, String authCode, GetSettlementInfoRequest getSettlementInfoRequest) {

        showProgress();
        try {
            APIManager apiManager = APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this));
            apiManager.fetchSettlementInfo(authLevel, authCode, getSettlementInfoRequest);
        } catch (IOException e) {
            hideProgress();
            showErrorMessage(e.getMessage());
        }
    }

    /**
     * Delete and primary-account callbacks do nothing on this screen; only selecting an account
     * acts.
     */
    @Override
    public void onDeleteClicked(GetSettlementInfoResponse.SettlementInfoDetail settlementInfoDetail) {

    }

    @Override
    public void onAccountSelected(GetSettlementInfoResponse.SettlementInfoDetail settlementInfoDetail) {

        showAccountDetailsScreen(settlementInfoDetail);
    }

    @Override
    public void onPrimaryAccountClicked(GetSettlementInfoResponse.SettlementInfoDetail settlementInfoDetail) {

    }

    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        // The sticky event is removed before the endpoint check, so replies for other endpoints
        // are consumed here as well.
        EventBus.getDefault().removeStickyEvent(event);
        String endpoint = event.getEndpoint();

        if(!TextUtils.isEmpty(endpoint)){

            if(endpoint.endsWith("getSettlementInfo")){

                // Progress is hidden only for the settlement info reply.
                hideProgress();
                parseGetSettlementInfoResponse(event);
            }
        }
    }

    private void parseGetSettlementInfoResponse(ApiResponseEvent event) {

        // Status 1 parses the body with Gson; statuses 2, 3 and 4 show the event's error message;
        // any other status is ignored.
        switch (event.getStatus()) {

            case 1:

                GetSettlementInfoResponse getSettlementInfoResponse = new Gson().fromJson(event.getResponseBody(), GetSettlementInfoResponse.class);
                updateUI(getSettlementInfoResponse);
                break;
            case 2:

                showErrorMessage(event.getErrorMessage());
                break;
            case 3:

                showErrorMessage(event.getErrorMessage());
                break;
            case 4:

                showErrorMessage(event.getErrorMessage());
                break;
        }
    }

    private void updateUI(GetSettlementInfoResponse getSettlementInfoResponse) {

        adapter.submitList(getSettlementInfoResponse.getSettlementInfoDetailList());
    }

    private void showAccountDetailsScreen(GetSettlementInfoResponse.SettlementInfoDetail settlementInfoDetail) {

        Intent accountDetailsIntent = new Intent(this, AccountDetailsActivity.class);
        // putExtra accepts this object only as a Serializable or Parcelable, and
        // AccountDetailsActivity reads it under the same key.
        accountDetailsIntent.putExtra("bundle_account_details", settlementInfoDetail);
        startActivity(accountDetailsIntent);
    }

    public void showErrorMessage(String message){
        UXUtils.showMessage(this, message);
    }

    /**
     * Retry requests and alert popups are ignored on this screen.
     */
    @Override
    public void retry(boolean isRetry, String payload) {

    }

    @Override
    public void showAlertPopup(String title, String message, String buttonTitle) {

    }
}
