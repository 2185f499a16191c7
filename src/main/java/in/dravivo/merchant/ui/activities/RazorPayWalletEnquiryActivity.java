/*
 * Shows the wallet transactions fetched for the stored mobile number, lets the user narrow the
 * list by reference number, and opens a separate search screen for a single order ID. onCreate and
 * onRestart both build the default request and pass it to fetchStatusInquiryData. The reply does
 * not come back from that call; it arrives later as an ApiResponseEvent in onEventMainThread,
 * which routes it to handleStatusEnquiryResponse. A successful reply is kept in
 * razorPayTransactionDetailsResponses and bound to the recycler view through a new adapter. Typing
 * in the search bar then calls filter, which reads that stored reply and adapter, so it only works
 * once a reply has arrived.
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
import android.widget.Toast;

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
import in.dravivo.network.response.RazorPayTransactionDetailsResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.RazorPayWalletAdapter;

public class RazorPayWalletEnquiryActivity extends TransactionActivity {
    private RecyclerView statusEnquiryRecyclerView;
    private RazorPayWalletAdapter razorPayWalletDetailsAdapter;
    private EditText searchBarEditText;
    private Toolbar supportToolbar;
    private ImageView imageSearchBar;
    public RelativeLayout searchLayout;
    public RelativeLayout headrView;
    public RazorPayTransactionDetailsResponse razorPayTransactionDetailsResponses;
    /**
     * Source list for filter: cleared on every code-0 reply and refilled from the stored reply the
     * next time filter finds it empty.
     */
    public ArrayList<RazorPayTransactionDetailsResponse.TxnDetail> manageBalance = new ArrayList<>();//list which store the data
    /**
     * Passed as-is to every adapter; no code in this class assigns it.
     */
    public ArrayList<String > names;
    private ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base app bar is hidden so that the layout's own header and support_toolbar serve as
        // the title bar.
        findViewById(R.id.app_bar).setVisibility(View.GONE);
        setTransactionLayout(R.layout.activity_razor_pay_search_status_enquiry);
        statusEnquiryRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_status_enquiry);
        ImageView btn_cancel = (ImageView) findViewById(R.id.go_back);
        ImageView btn_cancel_search = (ImageView) findViewById(R.id.cancel_btn);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        headrView = (RelativeLayout) findViewById(R.id.headr_view);
        ImageView search_btn = (ImageView) findViewById(R.id.search);
        // go_back and cancel_btn are each looked up twice; the listeners go on btn_cancel_toolbar
        // and btn_cut.
        ImageView btn_cancel_toolbar = (ImageView) findViewById(R.id.go_back);
        imageSearchBar = (ImageView) findViewById(R.id.image_view_search_bar);
        supportToolbar = (Toolbar) findViewById(R.id.support_toolbar);
        ImageView btn_cut = (ImageView) findViewById(R.id.cancel_btn);
        searchBarEditText = (EditText) findViewById(R.id.search_bar);
        supportToolbar = (Toolbar) findViewById(R.id.support_toolbar);
        imageSearchBar = (ImageView) findViewById(R.id.image_view_search_bar);
        // The inherited action button is hidden because callToMainActionButton does nothing on
        // this screen.
        actionButton.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setTitle(getString(R.string.status_enq_header));

        // The initial load passes "BY-ACTOR" as the bcId argument, and the result is handled in
        // onEventMainThread.
        fetchStatusInquiryData(getDefaultStatusInquiryRequest(),
                "BY-ACTOR");
        // The search icon swaps the header for the search layout, and onRestart swaps them back.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.VISIBLE);
                headrView.setVisibility(View.GONE);
            }
        });
        // Clearing the text fires afterTextChanged with an empty string, so filter shows every
        // entry again.
        btn_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSearchBarEditText(RazorPayWalletEnquiryActivity.this).setText("");

            }
        });
        btn_cancel_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only afterTextChanged acts, re-filtering with the full current text after each edit.
        searchBarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // filter throws a NullPointerException if no reply or adapter exists yet, or if an
                // entry has no reference number; such exceptions are swallowed, so typing before
                // data loads leaves the list unchanged.
                try {
                    filter(editable.toString());
                } catch (Exception e) {
                    // do nothing
                }

            }
        });
        imageSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so text made only of spaces still opens the search
                // screen.
                if (!getSearchBarEditText(RazorPayWalletEnquiryActivity.this).getText().toString().isEmpty()) {
                    Intent intent = new Intent(RazorPayWalletEnquiryActivity.this, RazorPayStatusInquirySearchStatusActivity.class);
                    Bundle bundle = new Bundle();
                    String order_ID = searchBarEditText.getText().toString();
                    bundle.putString("TXN_ID",order_ID);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    Toast.makeText(RazorPayWalletEnquiryActivity.this, "please enter order Id", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Left empty, so this base-class hook has no effect on this screen.
     */
    @Override
    public void callToMainActionButton(View v) {

    }

    /**
     * Left empty, so a retry request from the base class does nothing here.
     */
    @Override
    public void retry(boolean p_isForLoadMore, String version) {

    }

    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        progressBar.setVisibility(View.VISIBLE);
        String eventType = apiResponseEvent.getUrl();
        // Only events whose URL ends with "statusInquiryByActor" are handled; every event, handled
        // or not, is removed as a sticky event below.
        if (eventType != null && eventType.endsWith("statusInquiryByActor")) {
            progressBar.setVisibility(View.INVISIBLE);
            handleStatusEnquiryResponse(apiResponseEvent);
        }
        // Removing the sticky event keeps EventBus from redelivering the same reply when the
        // activity registers again.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    /**
     * Runs on return from another activity, such as the search screen. It resets the header,
     * reloads, and clears the search text.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        searchLayout.setVisibility(View.GONE);
        headrView.setVisibility(View.VISIBLE);
        fetchStatusInquiryData(getDefaultStatusInquiryRequest(),
                "BY-ACTOR");
        // Clearing the text triggers filter with an empty string. That filter runs against the
        // previous reply, because the new one arrives later through onEventMainThread.
        searchBarEditText.setText("");
    }
    private void handleStatusEnquiryResponse(ApiResponseEvent apiResponseEvent) {
        progressBar.setVisibility(View.VISIBLE);
        // 1: success, 2: failure, 3: no result
        switch (apiResponseEvent.getResponseType()) {
            // Only a reply whose status code is 0 replaces the list; any other code leaves the old
            // list on screen and shows no message.
            case 1:
                Gson gson = new Gson();
                hideProgress();
                progressBar.setVisibility(View.GONE);
               razorPayTransactionDetailsResponses = gson.fromJson(apiResponseEvent.getResponseJson(), RazorPayTransactionDetailsResponse.class);

                ResponseStatus status = razorPayTransactionDetailsResponses.getResponseStatus();
                if(status.getCode() ==0){
                    supportToolbar.setVisibility(View.VISIBLE);
                    searchBarEditText.setVisibility(View.VISIBLE);
                    imageSearchBar.setVisibility(View.VISIBLE);
                    // Clearing manageBalance here makes the next filter call refill it from this
                    // new reply rather than from stale entries.
                    manageBalance.clear();
                    loadManageBalanceAccountDetailsRecyclerView(razorPayTransactionDetailsResponses.getTxnDetails());
                }
                break;


            // A failure body is parsed into the same response type. Its message is shown, and if
            // it matches the session-expired string (ignoring case), the user is logged out.
            case 2:
                hideProgress();
                searchBarEditText.setVisibility(View.VISIBLE);
                imageSearchBar.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Gson gson1 = new Gson();
                razorPayTransactionDetailsResponses = gson1.fromJson(apiResponseEvent.getResponseJson(), RazorPayTransactionDetailsResponse.class);
                ResponseStatus responseStatus = razorPayTransactionDetailsResponses.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }

                break;
            // No body is parsed for this case; only the not-found message is shown.
            case 3:
                hideProgress();
                searchBarEditText.setVisibility(View.VISIBLE);
                imageSearchBar.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                break;
        }

    }
    /**
     * If an IOException is thrown it is logged and the progress bar set visible above is hidden
     * again.
     */
    public void fetchStatusInquiryData(StatusEnquiryRequest request, String bcId) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            CMSAPIManager cmsapiManager = CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(this));
            // bcId is passed through unchanged; both callers here pass "BY-ACTOR".
            cmsapiManager.getRazorPayTransactions(request, bcId);
        } catch (IOException e) {
            Log.d(e.getMessage());
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Clears stored user data and records the logout code before starting the login screen.
     * NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return to this
     * screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent i = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();


    }
    /**
     * Does a case-sensitive substring match on the partner reference number. For example, "123"
     * matches "A12345", and an empty string matches every entry. manageBalance is cleared on each
     * successful load and refilled from the latest response while it is empty.
     */
    public void filter(String text) {
        List<RazorPayTransactionDetailsResponse.TxnDetail> temp = new ArrayList();
        // Both branches run the same match loop; the first only refills manageBalance. If a reply
        // held no transactions, the list stays empty, and this refill repeats on every keystroke.
        if (0 == manageBalance.size()) {
            this.manageBalance.addAll( razorPayTransactionDetailsResponses.getTxnDetails());
            for (RazorPayTransactionDetailsResponse.TxnDetail s : manageBalance) {
                //if the existing mylist contains the search text
                if (s.getPartnerReferenceNo().contains(text)) {
                    temp.add(s);
                }
            }
            //update recyclerview
            razorPayWalletDetailsAdapter.updateList(temp);
        } else {
            for (RazorPayTransactionDetailsResponse.TxnDetail s : manageBalance) {
                //if the existing mylist contains the search text
                if (s.getPartnerReferenceNo().contains(text)) {
                    temp.add(s);
                }
            }
            //update recyclerview
            razorPayWalletDetailsAdapter.updateList(temp);
        }

    }

    /**
     * Builds a request with partner id "Razorpay", operation mode "ASSISTED", a reference type
     * taken from a string resource, and an empty reference value. The actor and the assistor both
     * use the stored mobile number as handle value; only the actor also gets an actor type.
     */
    public StatusEnquiryRequest getDefaultStatusInquiryRequest() {

        StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();
        StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();
        // These lines rely on a new StatusEnquiryRequest already holding non-null request and
        // reference-details objects, which are edited in place and set back below.
        StatusEnquiryRequest.ReferenceDetails referenceDetails = statusEnquiryRequest.getRequest().getReferenceDetails();

        request.setPartnerId("Razorpay");
        request.setOperationMode("ASSISTED");
        referenceDetails.setReferenceNoType(getString(R.string.all_status_enq));
        referenceDetails.setReferenceNoValue("");

        BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(this));
        BasicActorAssistorDetails actorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(this));  //get actor details from APP data
        actorDetails.setActorType(getString(R.string.customer_status_enq));
        actorDetails.setHandleType(getString(R.string.depositie_id));
        actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        assistorDetails.setHandleType(getString(R.string.depositie_id));
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));


        request.setActorDetails(actorDetails);
        request.setAssistorDetails(assistorDetails);
        request.setReferenceDetails(referenceDetails);
        statusEnquiryRequest.setRequest(request);
        return statusEnquiryRequest;
    }
    /**
     * Each call creates a new adapter over the given list, and the recycler view gets a layout
     * manager on every call and a divider decoration only once.
     */
    public void loadManageBalanceAccountDetailsRecyclerView(List<RazorPayTransactionDetailsResponse.TxnDetail> getTxnDetails) {

        razorPayWalletDetailsAdapter = new RazorPayWalletAdapter(this,names, getTxnDetails);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // Because each reply creates a new adapter through this method, this check stops repeated
        // loads from stacking extra dividers.
        if (statusEnquiryRecyclerView.getItemDecorationCount() == 0) {
            statusEnquiryRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        statusEnquiryRecyclerView.setLayoutManager(mLayoutManager);
        statusEnquiryRecyclerView.setNestedScrollingEnabled(false);
// set custom adapter to recycler View
        statusEnquiryRecyclerView.setAdapter(razorPayWalletDetailsAdapter);
    }
    /**
     * Static accessor used by the listeners in onCreate to reach the search field of the given
     * instance.
     */
    public static EditText getSearchBarEditText(RazorPayWalletEnquiryActivity statusInquiryActivity) {
        return statusInquiryActivity.searchBarEditText;
    }

}
