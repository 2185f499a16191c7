/*
 * Shows a gold catalogue inside the shared transaction screen layout. onCreate sets up the list
 * and the progress bar and then requests the catalogue. The reply comes back as an
 * ApiResponseEvent to onEventMainThread, which sends catalogue replies to a parser based on the
 * request URL. On success the parsed items fill the list; on failure a message is shown, and a
 * session-expired message clears the user data and returns to the login screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.response.BuyGoldResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.BuyGoldAdapter;

public class BuyGoldActivity extends TransactionActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Created only when a successful catalogue reply arrives; null until then.
     */
    public BuyGoldAdapter adapter;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.buygold_ui);
        // The shared action button is hidden because this screen only lists items.
        this.actionButton.setVisibility(View.GONE);
        Toolbar toolbar = this.findViewById(R.id.toolbarTxnActivity);


        toolbar.setBackgroundColor(this.getResources().getColor(R.color.blue));
        setTitle("Gold");
        recyclerView = this.findViewById(R.id.list);
        progressBar =  this.findViewById(R.id.gold_progress);
        getGoldDetails();
    }

    @Override
    public void retry(boolean show, String message) {
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    private void getGoldDetails() {
        try {
            // The API client is built for the stored mobile number; if fetchGoldCatalogue throws
            // IOException, its message is shown.
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(BuyGoldActivity.this).getMobile(BuyGoldActivity.this)).fetchGoldCatalogue();
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String path = event.getRequestUrl();
        // Events without a URL return here and are not removed from the bus.
        if (path == null) {
           return;
        }
        // Matches any URL that ends with the catalogue path, for example a base address followed
        // by gold/getCatalogue.
        if (path.endsWith("gold/getCatalogue")) {
            parseFullertonAmountResponse(event);
        }
        // Sticky events are removed once handled so they are not delivered again, whatever path
        // they carry.
        EventBus.getDefault().removeStickyEvent(event);
    }

    // Result codes: 1 success, 2 session error, 3 network error, 4 error
    private void parseFullertonAmountResponse(ApiResponseEvent event) {
        switch (event.getResultCode()) {
            case 1:
                BuyGoldResponse buyGoldResponse = new Gson().fromJson(event.getResponseBody(), BuyGoldResponse.class);
                // The status check ignores case, so "success" also counts.
                if (buyGoldResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // Resets the inherited click timestamp to zero.
                    mLastClickTime = 0;
                    actionButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Until this point the list stays hidden while the progress bar shows.
                    recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    adapter = new BuyGoldAdapter(this, buyGoldResponse.getResponse());
                    recyclerView.setAdapter(adapter);
                    // Both branches break, so case 1 never falls through into the session-error
                    // handling.
                    break;
                }
                else{
                    progressBar.setVisibility(View.GONE);
                    UXUtils.showMessage(this, buyGoldResponse.getResponseStatus().getMessage());
                    break;
                }
            case 2:
                BuyGoldResponse errorResponse = new Gson().fromJson(event.getResponseBody(), BuyGoldResponse.class);

                ResponseStatus status = errorResponse.getResponseStatus();
                UXUtils.showMessage(BuyGoldActivity.this, status.getMessage());
                // Only a message equal to the session-expired string, ignoring case, triggers the
                // logout; other messages are only shown.
                if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
               // Network errors and general errors show the event's error text; the progress bar
               // is left as it is, and result codes not listed here are ignored.
               UXUtils.showMessage(this,event.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(this,event.getErrorMessage());
                break;
        }

    }
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(BuyGoldActivity.this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on the login
        // screen cannot return to this screen.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onClick(View view) {

    }
}
