/*
 * Base screen for the loan screens: once post-create finishes it fetches the loan balance and
 * shows a spinner. The reply arrives as an ApiResponseEvent in onEventMainThread. On success it is
 * parsed into loanBalanceResponse, the content view and action button are shown, and the
 * subclass's setValues fills the fields. A fatal error swaps the content for an error panel. A
 * failure reply shows the server message and, if that message matches the session-expired text,
 * clears the user data and returns to login.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.LoanBalanceRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.LoanBalanceResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;

public abstract class LoansAppBaseActivity extends TransactionActivity {
    /**
     * Null until a successful loanBalance event arrives. setValues is called only after it is
     * assigned, so subclasses can read it there.
     */
    public LoanBalanceResponse loanBalanceResponse;

    /**
     * Method will go back to Login screen Activity if auth code is expired
     */
    private void goBackToLoginSceen() {
        // Clears the stored user data and marks the logout before opening login. NEW_TASK with
        // CLEAR_TASK removes the whole back stack, so Back cannot return to a logged-out screen.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void showError(String message) {
        // Hides the action button and content and shows the no-loan-account panel with the
        // message. The success branch reverses both views.
        setActionButtonInvisible();
        findViewById(R.id.content_layout).setVisibility(View.GONE);
        findViewById(R.id.no_loan_ac_view).setVisibility(View.VISIBLE);
        TextView messageTxtView =  findViewById(R.id.oops_message);
        messageTxtView.setText(message);
    }

    public void createFetchLoanBalanceAPIRequest() {
        LoanBalanceRequest loanBalanceRequest = new LoanBalanceRequest();
        LoanBalanceRequest.Request request = new LoanBalanceRequest.Request();
        request.setOperationMode("SELF");
        request.setRemarks("Loans app account balance");
        request.setTransactionValueDate(transactionValueDate);
        request.setClientRefNumber(clientRefNo);
        // The agent assistor is identified by the stored mobile number, with handle type MSISDN.
        request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
        loanBalanceRequest.setRequest(request);
        submitFetchLoanBalanceAPIRequest(loanBalanceRequest);
    }

    public void launchMPINActivity() {
        MpinLauncher.startMpin(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String apiName = event.getApiName();
        // Only events whose API name ends in "loanBalance" are handled here. Every event, handled
        // or not, is removed from the sticky store at the end.
        if (!TextUtils.isEmpty(apiName) && (apiName.endsWith("loanBalance"))) {
            hideProgress();
            // 1: success, 2: failure response, 3: fatal error
            switch (event.getStatus()) {
                case 2:
                    ResponseStatus status = new Gson().fromJson(event.getResponseJson(), GenericResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, status.getMessage());
                    // Session expiry is found by comparing the server message, ignoring case, with
                    // a string resource. The message is shown before the logout.
                    if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 3:
                    showError(event.getErrorMessage());
                    break;
                case 1:
                    findViewById(R.id.no_loan_ac_view).setVisibility(View.GONE);
                    findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                    // Parsed before the action button is shown and setValues runs, so the subclass
                    // reads the balance from this reply.
                    loanBalanceResponse = (new Gson()).fromJson(event.getResponseJson(), LoanBalanceResponse.class);
                    setActionButtonVisible();
                    setValues();
                    break;
            }
        }
        // Removing the sticky event stops EventBus from delivering it again when a subscriber next
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public abstract void setValues();

    @Override
    public void onPostCreate() {
        super.onPostCreate();
        // The fetch starts only after the superclass post-create has run.
        createFetchLoanBalanceAPIRequest();
    }

    /**
     * Empty default. Subclasses that submit something override it.
     */
    @Override
    public void callToMainActionButton(View view) {
    }

    /**
     * Empty default. There is nothing to retry for a balance fetch alone.
     */
    @Override
    public void retry(boolean retryNow, String txnRefId) {
    }

    public void submitFetchLoanBalanceAPIRequest(LoanBalanceRequest request) {
        try {
            showProgress();
            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this))
                    .fetchLoansAppBalance(request);
        } catch (IOException e) {
            // An IOException while queuing the fetch hides the spinner and shows the error panel
            // with the exception message.
            hideProgress();
            showError(e.getMessage());
        }
    }
}
