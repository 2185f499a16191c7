/*
 * Shows the on-demand settlement transactions for the logged-in mobile. A "BY-ACTOR" status
 * enquiry is sent on create and again on every restart. The reply arrives as an ApiResponseEvent
 * whose path ends in statusInquiryByActor. A successful reply with transactions gets a fresh
 * TxnListAdapter on the RecyclerView. Text typed in the search bar narrows the list to
 * transactions whose reference number contains it, working from a cache that a successful reply
 * empties and filter refills. A failure reply whose message matches the session-expired text logs
 * the user out.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.response.ManageBalanceAccountResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.TxnListAdapter;

public class ManageAccStatusEnquiryActivity extends TransactionActivity {

    /**
     * Holds the last parsed reply, success or failure. filter refills its cache from this reply's
     * transaction list.
     */
    public ManageBalanceAccountResponse statusEnquiryResponse;
    /**
     * The list that search filters over. It is emptied on each successful reply and refilled by
     * filter the next time it finds it empty.
     */
    public ArrayList<ManageBalanceAccountResponse.TxnDetail> manageBalance = new ArrayList<>();
    private TxnListAdapter manageAccountDetailsAdapter;
    public ArrayList<String> names;
    private RecyclerView statusEnquiryRecyclerView;
    private ImageView imageSearchBar;
    private ImageView searchBtn;
    private EditText searchBarEditText;
    public RelativeLayout searchLayout;
    public RelativeLayout headrView;
    private Toolbar supportToolbar;
    private ProgressBar progressBar;

    /**
     * Method will go back to Login screen Activity if auth code is expired
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(ManageAccStatusEnquiryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void handleStatusEnquiryResponse(ApiResponseEvent event) {
        // Each handled status hides this spinner again. An unknown status leaves it visible.
        progressBar.setVisibility(View.VISIBLE);
        // 1: success, 2: failure response, 3: fatal error
        switch (event.getStatus()) {
            case 1:
                hideProgress();
                progressBar.setVisibility(View.GONE);
                statusEnquiryResponse = new Gson().fromJson(event.getResponseJson(), ManageBalanceAccountResponse.class);
                // Response code 0 means success. Any other code under status 1 leaves the list and
                // search views as they were.
                if (statusEnquiryResponse.getResponseStatus().getCode() == 0) {
                    // Cleared so the next filter call rebuilds its cache from this reply and not
                    // from an older one.
                    manageBalance.clear();
                    supportToolbar.setVisibility(View.VISIBLE);
                    searchBarEditText.setVisibility(View.VISIBLE);
                    imageSearchBar.setVisibility(View.VISIBLE);
                    // For a null or empty list the user gets a not-found message, any existing
                    // adapter is emptied, and the search button is hidden.
                    if (statusEnquiryResponse.getTxnDetails() == null || statusEnquiryResponse.getTxnDetails().size() == 0) {
                        UXUtils.showMessage(this, getString(R.string.search_not_fount));
                        if (manageAccountDetailsAdapter != null) {
                            manageAccountDetailsAdapter.setTransactions(new ArrayList<ManageBalanceAccountResponse.TxnDetail>());
                        }
                        supportToolbar.setVisibility(View.VISIBLE);
                        searchBtn.setVisibility(View.GONE);
                        setTitle(getString(R.string.OnDemand_settlement));
                    } else {
                        // Each load builds a new adapter that replaces the old one.
                        loadManageBalanceAccountDetailsRecyclerView(statusEnquiryResponse.getTxnDetails());
                    }
                }
                break;
            case 2:
                hideProgress();
                searchBarEditText.setVisibility(View.VISIBLE);
                imageSearchBar.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                statusEnquiryResponse = new Gson().fromJson(event.getResponseJson(), ManageBalanceAccountResponse.class);
                ResponseStatus status = statusEnquiryResponse.getResponseStatus();
                // A failure reply always shows the not-found text, not the server message. The
                // server message is used only for the session-expiry check.
                UXUtils.showMessage(ManageAccStatusEnquiryActivity.this, getString(R.string.search_not_fount));
                if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 3:
                hideProgress();
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            default:
                break;

        }
    }

    /**
     * Method will fetch statusEnquiry Data from Api
     *
     * @param request the status enquiry request
     * @param txnType the enquiry type
     */
    public void fetchStatusInquiryData(StatusEnquiryRequest request, String txnType) {
        // The spinner stays visible until a matching event is handled. An IOException is only
        // logged.
        progressBar.setVisibility(View.VISIBLE);
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences
                    .getInstance(ManageAccStatusEnquiryActivity.this).getMobile(this)).getSettlementTransactions(request, txnType);
        } catch (IOException e) {
            Log.d(e.getMessage());
        }

    }

    /**
     * Shows only the transactions whose reference number contains the given text.
     *
     * @param charText
     */
    public void filter(String charText) {
        // For example, with references A123 and B456, the text "12" keeps only A123. Empty text
        // keeps every item, because contains("") is always true.
        List<ManageBalanceAccountResponse.TxnDetail> filterList = new ArrayList<>();
        // manageBalance is filled from the current response only while it is empty. A new
        // successful response empties it.
        if (manageBalance.size() != 0) {
            for (ManageBalanceAccountResponse.TxnDetail details : manageBalance) {
                if (details.getDravivoReferenceNo().contains(charText)) {
                    filterList.add(details);
                }
            }
            manageAccountDetailsAdapter.setTransactions(filterList);
        } else {
            // Refills the cache from the latest reply. If no reply or adapter exists yet, the
            // exception this throws is swallowed by the search bar's TextWatcher.
            manageBalance.addAll(statusEnquiryResponse.getTxnDetails());
            for (ManageBalanceAccountResponse.TxnDetail details : manageBalance) {
                if (details.getDravivoReferenceNo().contains(charText)) {
                    filterList.add(details);
                }
            }
            manageAccountDetailsAdapter.setTransactions(filterList);
        }
    }

    public StatusEnquiryRequest getDefaultStatusInquiryRequest() {
        StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();
        // The request and reference-details objects come from the new StatusEnquiryRequest's
        // getters, are filled in place, and are set back on it below.
        StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();
        StatusEnquiryRequest.ReferenceDetails referenceDetails = statusEnquiryRequest.getRequest().getReferenceDetails();
        request.setPartnerId(getString(R.string.ybl_status_enq));
        request.setOperationMode("ASSISTED");
        referenceDetails.setReferenceNoType(getString(R.string.all_status_enq));
        referenceDetails.setReferenceNoValue("");

        //Assisted Details
        BasicActorAssistorDetails assitedDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(ManageAccStatusEnquiryActivity.this).getMobile(ManageAccStatusEnquiryActivity.this));
        //ActorDetails
        BasicActorAssistorDetails actorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(ManageAccStatusEnquiryActivity.this).getMobile(ManageAccStatusEnquiryActivity.this));

        //SetHandleType
        actorDetails.setActorType(getString(R.string.customer_status_enq));
        actorDetails.setHandleType(getString(R.string.depositie_id));
        actorDetails.setHandleValue(AppPreferences.getInstance(ManageAccStatusEnquiryActivity.this).getMobile(ManageAccStatusEnquiryActivity.this));
        assitedDetails.setHandleType(getString(R.string.depositie_id));
        assitedDetails.setHandleValue(AppPreferences.getInstance(ManageAccStatusEnquiryActivity.this).getMobile(ManageAccStatusEnquiryActivity.this));

        //Set Transaction Details
        request.setActorDetails(actorDetails);
        request.setAssistorDetails(assitedDetails);


        request.setReferenceDetails(referenceDetails);
        statusEnquiryRequest.setRequest(request);

        return statusEnquiryRequest;

    }

    public void loadManageBalanceAccountDetailsRecyclerView(List<ManageBalanceAccountResponse.TxnDetail> transactionDetails) {
        manageAccountDetailsAdapter = new TxnListAdapter(this,
                names,
                transactionDetails);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // The divider is added only once, so repeated loads do not stack dividers.
        if (statusEnquiryRecyclerView.getItemDecorationCount() == 0) {
            statusEnquiryRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        statusEnquiryRecyclerView.setLayoutManager(layoutManager);
        statusEnquiryRecyclerView.setNestedScrollingEnabled(false);
        statusEnquiryRecyclerView.setAdapter(manageAccountDetailsAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared app bar is hidden, and this screen shows its own support_toolbar instead.
        findViewById(R.id.app_bar).setVisibility(View.GONE);
        setTransactionLayout(R.layout.activity_manage_acc_status_enquiry);
        setTitle(getString(R.string.OnDemand_settlement));
        statusEnquiryRecyclerView = findViewById(R.id.recycler_view_status_enquiry);
        searchBarEditText = findViewById(R.id.search_bar);
        ImageView cancelImg = findViewById(R.id.cancel_btn);
        searchLayout = findViewById(R.id.search_layout);
        headrView = findViewById(R.id.headr_view);
        searchBtn = findViewById(R.id.search);
        ImageView goBackbtn = findViewById(R.id.go_back);
        imageSearchBar = findViewById(R.id.image_view_search_bar);
        supportToolbar = findViewById(R.id.support_toolbar);
        ImageView cancelBtn = findViewById(R.id.cancel_btn);
        // The main action button is hidden, and callToMainActionButton is empty here.
        actionButton.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);
        // This must come after progressBar is looked up, because fetchStatusInquiryData uses it at
        // once.
        fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-ACTOR");
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the header for the search bar. onRestart swaps them back.
                searchLayout.setVisibility(View.VISIBLE);
                headrView.setVisibility(View.GONE);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with "", which runs filter again with
                // an empty string.
                ManageAccStatusEnquiryActivity.this.searchBarEditText.setText("");
            }
        });
        goBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageAccStatusEnquiryActivity.this.finish();
            }
        });
        searchBarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any exception from filter is caught and ignored, for example one raised before
                // the first reply arrives.
                try {
                    filter(editable.toString());
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // The spinner is shown for every event. For events from other paths it is left visible,
        // and the event is only removed.
        progressBar.setVisibility(View.VISIBLE);
        String api = event.getApiPath();
        // Events are matched by API path, not by API name.
        if (api != null && (api.endsWith("statusInquiryByActor"))) {
            progressBar.setVisibility(View.INVISIBLE);
            handleStatusEnquiryResponse(event);
        }
        // Each event is removed from the sticky store so it is not delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Restores the header over the search bar before fetching fresh data.
        searchLayout.setVisibility(View.GONE);
        headrView.setVisibility(View.VISIBLE);
        fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-ACTOR");
        // Clearing the search text runs filter on whatever reply is currently held.
        searchBarEditText.setText("");
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void retry(boolean retryNow, String txnRefId) {
    }
}
