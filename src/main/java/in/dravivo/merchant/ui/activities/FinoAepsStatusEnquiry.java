/*
 * Shows a transaction status list for the signed-in mobile number and lets the user filter it or
 * search one order. On creation and on each restart it builds a default request, sends it through
 * CMSAPIManager, and waits for the result, which arrives as an ApiResponseEvent on the main
 * thread. Only events whose name ends with "statusInquiryByActor" are handled; these fill the
 * RecyclerView, show an error, or log the user out. Typing in the search bar filters the shown
 * rows by partner reference number using the cached manageBalance list, while the search icon
 * opens another screen with the typed text.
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
import android.widget.Toast;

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
import unnamed.FinoAepsWalletDetailsAdapter;

public class FinoAepsStatusEnquiry extends TransactionActivity {
    private RecyclerView statusEnquiryRecyclerView;
    private FinoAepsWalletDetailsAdapter finoAepsWalletDetailsAdapter;
    public ArrayList<String> names;
    /**
     * The last parsed response, kept so filter can read its transaction details when the cache is
     * empty.
     */
    public RazorPayTransactionDetailsResponse razorPayTransactionDetailsResponses;
    /**
     * Cache of the full transaction list used by filter; a successful response clears it so the
     * next filter refills it from the new data.
     */
    public ArrayList<RazorPayTransactionDetailsResponse.TxnDetail> manageBalance = new ArrayList<>();
    private ProgressBar progressBar;
    private EditText searchBarEditText;
    private ImageView imageSearchBar;


    /**
     * Clears stored user data and records a logout code before starting LoginActivity. NEW_TASK
     * with CLEAR_TASK drops the whole back stack, so Back cannot return to this screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void callToMainActionButton(View view) {

    }


    @Override
    public void retry(boolean status, String txnid) {

    }

    /**
     * Status code 1 parses a response and shows it only when its inner code is 0. Code 2 parses a
     * failure response and shows its message. Code 3 shows the event's own message. Any other code
     * leaves the progress bar visible, since the first line sets it so.
     */
    private void handleStatusEnquiryResponse(ApiResponseEvent event) {

        progressBar.setVisibility(View.VISIBLE);
        switch (event.getStatusCode()) {
            case 1:
                hideProgress();
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                razorPayTransactionDetailsResponses = gson.fromJson(event.getResponseJson(), RazorPayTransactionDetailsResponse.class);
                // A non-zero inner code shows nothing and leaves the list and search bar as they
                // were.
                if (razorPayTransactionDetailsResponses.getResponseStatus().getCode()==0){
                    // Emptying the cache makes the next filter call copy the new response's list
                    // instead of the old one.
                    manageBalance.clear();
                    searchBarEditText.setVisibility(View.VISIBLE);
                    imageSearchBar.setVisibility(View.VISIBLE);
                    loadFinoAepsAccountDetailsRecyclerView(razorPayTransactionDetailsResponses.getTxnDetails());
                }

                break;
            case 2:
                hideProgress();
                searchBarEditText.setVisibility(View.VISIBLE);
                imageSearchBar.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Gson gson1 = new Gson();
                razorPayTransactionDetailsResponses = gson1.fromJson(event.getResponseJson(), RazorPayTransactionDetailsResponse.class);
                ResponseStatus responseStatus = razorPayTransactionDetailsResponses.getResponseStatus();
                UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
                // The message is compared case-insensitively with the session-expired string
                // resource; a match sends the user back to login after the toast.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                hideProgress();
                searchBarEditText.setVisibility(View.VISIBLE);
                imageSearchBar.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(getApplicationContext(), event.getMessage());
                break;
        }


    }

    /**
     * The request runs asynchronously and its result comes back through onEventMainThread. An
     * IOException here is logged, the progress bar is hidden and its message is shown.
     */
    public void fetchStatusInquiryData(StatusEnquiryRequest statusEnquiryRequest, String type) {

        // Stays visible until a matching response event is handled or the call throws.
        progressBar.setVisibility(View.VISIBLE);
        try {
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                    .getRazorPayTransactions(statusEnquiryRequest,type);
        } catch (IOException e) {
            Log.d(e.getMessage());
            progressBar.setVisibility(View.GONE);
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Matching is a case-sensitive substring test on the partner reference number, so an empty
     * query keeps every row. For example, "12" keeps "AB123" and drops "XY9". Any exception thrown
     * here, such as when no response has been parsed yet, is caught and ignored by the text
     * watcher.
     */
    public void filter(String charText) {
        ArrayList<RazorPayTransactionDetailsResponse.TxnDetail> filterList = new ArrayList<>();
        // The first filter copies the last parsed response into manageBalance. After that, every
        // later filter reuses this cached list until a new successful response clears it.
        if (manageBalance.size()!=0){
            for (RazorPayTransactionDetailsResponse.TxnDetail s : manageBalance) {
                if (s.getPartnerReferenceNo().contains(charText)) {
                    filterList.add(s);
                }
            }
            // The adapter gets a new list while the cache stays whole, so both narrowing and
            // widening the query start from the full set.
            finoAepsWalletDetailsAdapter.updateList(filterList);
        }else {
            // Fills the cache from the last response on the first filter after it was cleared.
            manageBalance.addAll(razorPayTransactionDetailsResponses.getTxnDetails());
            for (RazorPayTransactionDetailsResponse.TxnDetail s : manageBalance) {
                if (s.getPartnerReferenceNo().contains(charText)) {
                    filterList.add(s);
                }
            }
            finoAepsWalletDetailsAdapter.updateList(filterList);
        }

    }

    /**
     * Builds the default request: fixed partner id and ASSISTED mode, a reference type from
     * resources with an empty reference value, and actor and assistor details both keyed by the
     * stored mobile number.
     */
    public StatusEnquiryRequest getDefaultStatusInquiryRequest() {
        StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();
        StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();
        // The request and reference details come from the new object's getters, are filled in
        // place, then set back below.
        StatusEnquiryRequest.ReferenceDetails referenceDetails = statusEnquiryRequest.getRequest().getReferenceDetails()
                ;

        request.setPartnerId("Razorpay");
        request.setOperationMode("ASSISTED");


        referenceDetails.setReferenceNoType(getString(R.string.all_status_enq));
        referenceDetails.setReferenceNoValue("");

        BasicActorAssistorDetails basicActorAssistorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType( "MSISDN",AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        BasicActorAssistorDetails basicActorActorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType( "MSISDN",AppPreferences.getInstance(this).getMobile(getApplicationContext()));

        // Only the actor gets an actor type; the assistor keeps whatever
        // createWithoutActorAssitorType gave it.
        basicActorActorDetails.setActorType(getString(R.string.customer_status_enq));
        basicActorActorDetails.setHandleType(getString(R.string.depositie_id));
        basicActorActorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));

        basicActorAssistorDetails.setHandleType(getString(R.string.depositie_id));
        basicActorAssistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));

        request.setActorDetails(basicActorActorDetails);
        request.setAssistorDetails(basicActorAssistorDetails);


        request.setReferenceDetails(referenceDetails);


        statusEnquiryRequest.setRequest(request);
        return statusEnquiryRequest;
    }

    /**
     * The parameter hides the manageBalance field, so the adapter shows the response's list
     * directly, not the cache. A new adapter and layout manager are made on every load.
     */
    public void loadFinoAepsAccountDetailsRecyclerView(List<RazorPayTransactionDetailsResponse.TxnDetail> manageBalance) {

        finoAepsWalletDetailsAdapter = new FinoAepsWalletDetailsAdapter(this, names, manageBalance);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // Adding the divider only once stops repeated loads from stacking extra dividers.
        if (statusEnquiryRecyclerView.getItemDecorationCount() == 0) {
            statusEnquiryRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        statusEnquiryRecyclerView.setLayoutManager(layoutManager);
        statusEnquiryRecyclerView.setNestedScrollingEnabled(false);
        statusEnquiryRecyclerView.setAdapter(finoAepsWalletDetailsAdapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_fino_aeps_status_enquiry);
        statusEnquiryRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_status_enquiry);
        searchBarEditText = (EditText) findViewById(R.id.search_bar);
        imageSearchBar = (ImageView) findViewById(R.id.image_view_search_bar);
        // actionButton comes from TransactionActivity; this screen has no main action, which is
        // why callToMainActionButton is empty.
        actionButton.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);
        setTitle("status enquiry");
        StatusEnquiryRequest statusEnquiryRequest = getDefaultStatusInquiryRequest();
        // The "BY-ACTOR" type pairs with the "statusInquiryByActor" event name checked in
        // onEventMainThread.
        fetchStatusInquiryData(statusEnquiryRequest, "BY-ACTOR");

        searchBarEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Runs filter after every edit, including the clear done in onRestart.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // filter your list from your input
                    filter(s.toString());
                }
                catch (Exception e){

                }
            }
        });
        imageSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text only shows a toast; otherwise the text is passed to the search screen
                // as the TXN_ID extra.
                if (!searchBarEditText.getText().toString().isEmpty()){
                    Intent intent = new Intent(FinoAepsStatusEnquiry.this,RazorPayStatusInquirySearchStatusActivity.class);
                    Bundle txnArgs = new Bundle();
                    txnArgs.putString("TXN_ID", searchBarEditText.getText().toString());
                    intent.putExtras(txnArgs);
                    startActivity(intent);
                }else {
                    Toast.makeText(FinoAepsStatusEnquiry.this,"please enter order Id",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        progressBar.setVisibility(View.VISIBLE);

        String eventName = event.getEventName();

        // Events with a null or different name are ignored here but still removed below.
        if (eventName != null && eventName.endsWith("statusInquiryByActor")) {
            progressBar.setVisibility(View.INVISIBLE);
            handleStatusEnquiryResponse(event);
        }

        // Removing the sticky event stops it from being redelivered when the activity subscribes
        // again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Refreshes the list whenever the user returns to this screen.
        StatusEnquiryRequest statusEnquiryRequest = getDefaultStatusInquiryRequest();
        fetchStatusInquiryData(statusEnquiryRequest, "BY-ACTOR");
        // Clearing the text triggers filter with an empty query, which shows the whole cached list
        // until the new response arrives.
        searchBarEditText.setText("");
    }

    /**
     * Static accessor that returns the given instance's search field.
     */
    public static EditText getSearchBarEditText(FinoAepsStatusEnquiry finoAepsStatusEnquiry) {
        return finoAepsStatusEnquiry.searchBarEditText;
    }
}
