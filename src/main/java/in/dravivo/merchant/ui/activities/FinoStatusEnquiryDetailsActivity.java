/*
 * Looks up the status of one transaction, whose ID comes in the TXN_ID intent extra, and shows the
 * result. onCreate loads the layout, binds the views in setDataOnUI, shows the progress bar,
 * builds a request from the ID plus the stored org code and mobile number, and hands it to
 * CMSAPIManager. The reply is not returned by that call. It arrives later as an ApiResponseEvent
 * in onEventMainThread, which passes it to handleStatusEnquiryResponse. That handler stores the
 * parsed reply and a display date in fields, and the success, failure and pending screen methods
 * read both fields, so they can only run after the handler has set them.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.FinoCMSStatusEnquiryRequest;
import in.dravivo.network.response.FinoCMSStatusEnquiryModelResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class FinoStatusEnquiryDetailsActivity extends TransactionActivity {
    private ProgressBar progressBar;
    private TextView pendingTextView, txnDateTextView, amountValueTextView, partnerNameTextView;
    private RelativeLayout relativeLayout;
    private ImageView statusImageView;
    /**
     * rupees holds the currency symbol that is put before every amount. dateFormatString holds the
     * display date set by handleStatusEnquiryResponse.
     */
    private String rupees, dateFormatString;
    private EditText txnIdTextView;
    /**
     * Filled from the TXN_ID and BACK_PRESS extras. A non-null backPress, whatever its value,
     * makes the back key clear the task and open the home screen.
     */
    private String txnId, backPress;
    /**
     * The last reply parsed in handleStatusEnquiryResponse. The screen methods and the property
     * map builder read it, so they depend on that parse having happened first.
     */
    private FinoCMSStatusEnquiryModelResponse finoCMSStatusEnquiryModelResponse;


    /**
     * goBackTo HomeScreen
     */
    private void goBackToHomeScreen() {
        Intent toHome = new Intent(this, NewHomeScreenActivity.class);
        // setFlags replaces any existing flags before the two addFlags calls. CLEAR_TASK together
        // with NEW_TASK empties the current task, so the home screen becomes its root and back
        // cannot return here.
        toHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        toHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(toHome);
        finish();
    }

    private void getFinoStatusEnquiryApiCall(FinoCMSStatusEnquiryRequest finoCMSStatusEnquiryRequest) {

        try {
            // If getInstance or the call throws IOException, its message is shown and the progress
            // bar stays visible. Otherwise the result comes back through onEventMainThread for a
            // URL ending in fino/transactionEnquiry.
            CMSAPIManager cmsapiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this));
            cmsapiManager.getFinoTransactionEnquiry(finoCMSStatusEnquiryRequest);
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    /**
     * Puts the transaction ID in as the reference number and the stored mobile number in as the
     * agent handle. A null txnId, which happens when the intent has no extras, is passed through
     * unchanged.
     */
    private FinoCMSStatusEnquiryRequest getFinoStatusEnquiry(String txnId) {
        FinoCMSStatusEnquiryRequest.Request request = new FinoCMSStatusEnquiryRequest.Request();
        request.setDravivoReferenceNumber(txnId);
        request.setOrgCode(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        FinoCMSStatusEnquiryRequest finoCMSStatusEnquiryRequest = new FinoCMSStatusEnquiryRequest(request);


        return finoCMSStatusEnquiryRequest;
    }

    @Override
    public void callToMainActionButton(View view) {
        goBackToHomeScreen();
    }

    /**
     * Static entry point to goBackToHomeScreen for code that holds only an activity reference,
     * such as the anonymous listener in onBackPressed.
     */
    public static void navigateToHome(FinoStatusEnquiryDetailsActivity finoStatusEnquiryDetailsActivity) {
        finoStatusEnquiryDetailsActivity.goBackToHomeScreen();

    }

    /**
     * Shows the red failure state. The amount text is the symbol joined directly to the total, so
     * symbol S and a total of 500 give "S500".
     */
    public void failerScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        txnIdTextView.setText(finoCMSStatusEnquiryModelResponse.getResponse().getDravivoReferenceNumber());
        statusImageView.setImageResource(R.drawable.ic_fail_red);
        pendingTextView.setTextColor(getResources().getColor(R.color.fail_red));
        pendingTextView.setText(getString(R.string.failed_status_enq));
        txnDateTextView.setText(dateFormatString);
        partnerNameTextView.setText(finoCMSStatusEnquiryModelResponse.getResponse().getName());
        amountValueTextView.setText(rupees + finoCMSStatusEnquiryModelResponse.getResponse().getTotalAmount());
    }

    /**
     * @param apiResponseEvent
     */
    public void handleStatusEnquiryResponse(ApiResponseEvent apiResponseEvent) {
        // Every listed code hides both the progress dialog and the progress bar. A status code
        // outside 1 to 4 only hides the dialog, which leaves the inline progress bar visible.
        hideProgress();
        Date formatDate = null;
        switch (apiResponseEvent.getStatusCode()) {
            case 1:
                progressBar.setVisibility(View.GONE);
                hideProgress();
                finoCMSStatusEnquiryModelResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), FinoCMSStatusEnquiryModelResponse.class);
                // The time comes on the 24-hour clock, with no AM/PM field. The output pattern
                // below shows it on the 12-hour clock with the marker.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    formatDate = simpleDateFormat.parse(finoCMSStatusEnquiryModelResponse.getResponse().getTxnDateTime());
                } catch (ParseException e) {
                }
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                dateFormatString = formatDate != null ? sdf.format(formatDate) : finoCMSStatusEnquiryModelResponse.getResponse().getTxnDateTime();
                sendSubmitDetailsForCmsToCleverTap("FINO STATUS ENQUIRY", "CMS", finoCMSStatusEnquiryModelResponse.getResponse().getName(), finoCMSStatusEnquiryModelResponse.getResponse().getDravivoReferenceNumber());
                // The comparisons ignore case. A status other than SUCCESS, FAILED or PENDING
                // calls no screen method, so the detail views keep whatever state they already
                // had.
                if (finoCMSStatusEnquiryModelResponse.getResponse().getStatus().equalsIgnoreCase("SUCCESS")) {
                    succesScreenUI();
                } else if (finoCMSStatusEnquiryModelResponse.getResponse().getStatus().equalsIgnoreCase("FAILED")) {
                    failerScreenUI();
                } else if (finoCMSStatusEnquiryModelResponse.getResponse().getStatus().equalsIgnoreCase("PENDING")) {
                    pendingScreenUI();
                }


                break;

            // Shows the event's own error message and does nothing else.
            case 3:
                hideProgress();
                progressBar.setVisibility(View.GONE);
                GUIUtils.showToastMesaage(getApplicationContext(), apiResponseEvent.getErrorMessage());

                break;

            // Shows a not-found message first. It then parses the body and compares the response
            // status message, ignoring case, with the session-expired string resource. A match
            // clears the user data and opens the login screen.
            case 2:
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(this, getString(R.string.search_not_fount));
                finoCMSStatusEnquiryModelResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), FinoCMSStatusEnquiryModelResponse.class);
                if (finoCMSStatusEnquiryModelResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                hideProgress();
                break;

            // Repeats the date handling from case 1 but goes straight to the pending screen. It
            // does not check the status field or build the property map.
            case 4:
                hideProgress();
                progressBar.setVisibility(View.GONE);
                finoCMSStatusEnquiryModelResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), FinoCMSStatusEnquiryModelResponse.class);
                SimpleDateFormat pendingInputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    formatDate = pendingInputFormat.parse(finoCMSStatusEnquiryModelResponse.getResponse().getTxnDateTime());
                } catch (ParseException e) {
                }
                SimpleDateFormat pendingOutputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                dateFormatString = formatDate != null ? pendingOutputFormat.format(formatDate) : finoCMSStatusEnquiryModelResponse.getResponse().getTxnDateTime();
                pendingScreenUI();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                navigateToHome(FinoStatusEnquiryDetailsActivity.this);
                FinoStatusEnquiryDetailsActivity.this.finish();
            }
        };
        // Without a BACK_PRESS extra the activity just finishes, so the previous activity in the
        // stack shows again.
        if (backPress != null) {
            goBackToHomeScreen();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before setDataOnUI, because findViewById needs it. actionButton
        // and setActionButtonText come from TransactionActivity.
        setTransactionLayout(R.layout.activity_fino_cms_status_enquiry_details);
        actionButton.setVisibility(View.VISIBLE);
        setActionButtonText(R.string.finish);
        setTitle(R.string.status_enq);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            txnId = extras.getString("TXN_ID");
            backPress = extras.getString("BACK_PRESS");
        }
        setDataOnUI();
        progressBar.setVisibility(View.VISIBLE);

        // The request is sent on every onCreate, so a recreated activity, for example after
        // rotation, queries again.
        getFinoStatusEnquiryApiCall(getFinoStatusEnquiry(txnId));
    }


    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        // Only URLs ending in fino/transactionEnquiry reach the handler. Events with other
        // non-null URLs are still removed from the sticky store, and events with a null URL are
        // left in it.
        String requestUrl = apiResponseEvent.getUrl();
        if (requestUrl != null) {
            if (requestUrl.endsWith("fino/transactionEnquiry")) {
                handleStatusEnquiryResponse(apiResponseEvent);
            }
            /**
             * Removing the consumed event (FinoStatusEnquiry) from the sticky events.
             */
            EventBus.getDefault().removeStickyEvent(apiResponseEvent);
        }
    }


    /**
     * Shows the orange pending state, using the same ID, name, date and amount fields as the other
     * two screens.
     */
    public void pendingScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        txnIdTextView.setText(finoCMSStatusEnquiryModelResponse.getResponse().getDravivoReferenceNumber());
        statusImageView.setImageResource(R.drawable.ic_success_orange);
        pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
        pendingTextView.setText(getString(R.string.pending));
        txnDateTextView.setText(dateFormatString);
        partnerNameTextView.setText(finoCMSStatusEnquiryModelResponse.getResponse().getName());
        amountValueTextView.setText(rupees + finoCMSStatusEnquiryModelResponse.getResponse().getTotalAmount());

    }

    private void goBackToLoginSceen() {
        // User data is cleared and the logout code is stored before the login screen starts in a
        // fresh task, so no earlier screen stays reachable.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent toPinScreen = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(toPinScreen);
        finish();

    }

    /**
     * The first parameter is stored under "Partner" and the second under "Transaction Type". The
     * caller passes "FINO STATUS ENQUIRY" and "CMS" in that order. "Subpartner" is added only when
     * the name is non-null and non-empty.
     */
    public void sendSubmitDetailsForCmsToCleverTap(String name, String cmsTransactionType, String subPartnerName, String draviVoRefNum) {
        HashMap<String, Object> cleverTapPropertyMap = new HashMap<>();
        cleverTapPropertyMap.put("Transaction Type", cmsTransactionType);
        cleverTapPropertyMap.put("Partner", name);
        if (subPartnerName != null && !subPartnerName.isEmpty()) {
            cleverTapPropertyMap.put("Subpartner", subPartnerName);
        }
        cleverTapPropertyMap.put("Transaction Id", draviVoRefNum);
        cleverTapPropertyMap.put("Transaction Value", finoCMSStatusEnquiryModelResponse.getResponse().getTotalAmount());
        cleverTapPropertyMap.put("Wallet Balance", NewWelcomeFragment.balance);
    }

    /**
     * Method used to set View's to views.
     */
    public void setDataOnUI() {
        // Must run after setTransactionLayout, because each lookup returns null if the layout is
        // not yet set.
        rupees = getResources().getString(R.string.rupees_symbol);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        statusImageView = (ImageView) findViewById(R.id.status_image_view);
        pendingTextView = (TextView) findViewById(R.id.amount_pending);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        txnIdTextView = (EditText) findViewById(R.id.txn_id);
        txnDateTextView = (TextView) findViewById(R.id.txn_date_time);
        TextView statusMessage = (TextView) findViewById(R.id.status_message);
        partnerNameTextView = (TextView) findViewById(R.id.partner_name_value);
        amountValueTextView = (TextView) findViewById(R.id.amount_value);


    }


    /**
     * Shows the green success state, filling the same views as the failure and pending screens.
     */
    public void succesScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        txnIdTextView.setText(finoCMSStatusEnquiryModelResponse.getResponse().getDravivoReferenceNumber());
        statusImageView.setImageResource(R.drawable.ic_sucess_circle_green);
        pendingTextView.setTextColor(getResources().getColor(R.color.success_green));
        pendingTextView.setText(getString(R.string.success_staus_enq));
        txnDateTextView.setText(dateFormatString);
        partnerNameTextView.setText(finoCMSStatusEnquiryModelResponse.getResponse().getName());
        amountValueTextView.setText(rupees + finoCMSStatusEnquiryModelResponse.getResponse().getTotalAmount());
    }

    @Override
    public void retry(boolean retryClicked, String retryRequest) {

    }
}
