/*
 * Shows the gold order history for the stored mobile number in a list. onCreate sets up the
 * toolbar, shows progress and sends the request through getGoldDetails. The reply comes later as
 * an event-bus event to onEventMainThread, which checks the request URL and passes matching events
 * to parseFullertonAmountResponse. That method hides progress and reads the body with Gson, then
 * attaches a GoldHistoryAdapter, shows a message, or, when the message matches the session-expired
 * string, clears user data and restarts at login.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GoldHistoryRequest;
import in.dravivo.network.response.GoldHistoryResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.EventActivity;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GoldHistoryAdapter;

public class ActivityGoldHistory extends EventActivity implements View.OnClickListener {

    private TextView titleToolbar;
    private RecyclerView recyclerView;
    /**
     * Stays null until a response with SUCCESS status arrives, because that branch is the only
     * place it is assigned.
     */
    public GoldHistoryAdapter adapter;

    /**
     * The result does not come back from this call. It arrives as an ApiResponseEvent in
     * onEventMainThread. An IOException hides the progress and shows its message.
     */
    private void getGoldDetails() {

        try {
            GoldHistoryRequest.Request request = new GoldHistoryRequest.Request();
            request.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).getGoldHistory2(request);
        } catch (IOException e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot return to a
     * screen of the logged-out user; finish closes this one as well.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(ActivityGoldHistory.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void parseFullertonAmountResponse(ApiResponseEvent apiResponseEvent) {
        int resultCode = apiResponseEvent.getResultCode();
        hideProgress();

        // 1: successful response, 2: error response, 3 and 4: show the event's message
        switch (resultCode) {
            case 1:
                // The progress shown in onCreate is hidden above for every result. A SUCCESS
                // status is the only path that attaches an adapter.
                GoldHistoryResponse goldHistoryResponseModel = new Gson().fromJson(apiResponseEvent.getResponseBody(), GoldHistoryResponse.class);
                if (goldHistoryResponseModel.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    hideProgress();
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    adapter = new GoldHistoryAdapter(this, goldHistoryResponseModel.getResponse());
                    recyclerView.setAdapter(adapter);
                } else {
                    UXUtils.showMessage(this, "");
                }
                break;
            // An error reply is parsed into the same GoldHistoryResponse type. The session-expired
            // check is a case-insensitive compare of the server message with a string resource, so
            // a server message with different wording shows its text but does not log out.
            case 2:
                GoldHistoryResponse goldHistoryResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), GoldHistoryResponse.class);
                ResponseStatus responseStatus = goldHistoryResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(this, apiResponseEvent.getMessage());
                break;
            case 4:
                UXUtils.showMessage(this, apiResponseEvent.getMessage());
                break;
            default:
                break;
        }
    }

    /**
     * Back only closes this screen, with no extra handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.gold_activity_enquiry);
        // Progress stays visible until a response for this request's URL arrives or the send
        // throws IOException; events for other URLs do not hide it.
        showProgress();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleToolbar = findViewById(R.id.toolbar_title);
        titleToolbar.setText("order history");

        recyclerView = findViewById(R.id.list);

        // Runs last, after recyclerView is looked up, since the response handler uses that view.
        getGoldDetails();
    }

    /**
     * Runs on the main thread for every ApiResponseEvent that reaches this subscriber. Only events
     * whose URL ends with the order-history path are handled; an event with a null URL is ignored
     * and not removed.
     */
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {

        String requestUrl = apiResponseEvent.getRequestUrl();
        if (requestUrl != null) {
            if (requestUrl.endsWith("gold/fetchOrderHistory")) {
                parseFullertonAmountResponse(apiResponseEvent);
            }
            // Removes the sticky copy for any non-null URL, not only this screen's, so a later
            // sticky registration does not get it again.
            EventBus.getDefault().removeStickyEvent(apiResponseEvent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen, and the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }
}
