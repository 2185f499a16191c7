/*
 * Shows the outcome of a status enquiry for the single transaction reference passed in the
 * "TXN_ID" extra. onCreate binds the views, builds the request from that reference and the stored
 * mobile number, and starts the call with the progress bar visible. The answer arrives as an
 * ApiResponseEvent on the main thread. A matching event is parsed with Gson into
 * ManageBalancePendingAPiResponse and kept in a field, and its first transaction entry chooses one
 * of four screen methods by transaction status. Those screen methods read that field and the
 * formatted date field, so they must run only after a response has been parsed.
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
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.response.ManageBalancePendingAPiResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class StatusInquirySearchStatusActivity extends TransactionActivity {

    private EditText txnIdTextView;
    private TextView amountTextView, chargesTextView, txnDateTextView, pendingTextView, settelmentTextView, statusMessagedTextView;
    private ImageView statusImageView;
    private ProgressBar progressBar;
    private String txnId, rupees;
    private ManageBalancePendingAPiResponse manageBalancePendingAPiResponse;
    private String dateFormatString;
    private RelativeLayout relativeLayout;
    /**
     * Set while handling a response that has transaction entries: the parsed date of the first
     * entry, or null when its text does not match the expected pattern.
     */
    public Date date = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_status_inquiry_search_status);
        actionButton.setVisibility(View.VISIBLE);
        setActionButtonText(R.string.finish);
        setTitle(R.string.status_enq);
        // Without extras, txnId stays null and the request is still sent with a null reference
        // value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            txnId = extras.getString("TXN_ID");
        }


        // Must run before the fetch, because fetchStatusInquiryData shows progressBar and that
        // view is only looked up here.
        setDataOnUI();
         fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-REFERENCE");




    }

    /**
     * Looks up the views once and caches the currency symbol. Every screen method prefixes amounts
     * and charges with rupees, so this has to run before any response is displayed.
     */
    public void setDataOnUI() {
        rupees = getResources().getString(R.string.rupees_symbol);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        statusImageView = (ImageView) findViewById(R.id.status_image_view);
        pendingTextView = (TextView) findViewById(R.id.amount_pending);
        settelmentTextView = (TextView) findViewById(R.id.settelement_mode_value);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        chargesTextView = (TextView) findViewById(R.id.charges_value);
        amountTextView = (TextView) findViewById(R.id.total_amount_value);
        txnIdTextView = (EditText) findViewById(R.id.txn_id);
        txnDateTextView = (TextView) findViewById(R.id.txn_date_time);
        statusMessagedTextView = (TextView) findViewById(R.id.status_message);

    }

    @Override
    public void callToMainActionButton(View view) {
        // The action button is labelled with the finish string in onCreate, so tapping it just
        // closes this screen.
        finish();
    }



    /**
     * The progress bar shown here is hidden when a matching response event arrives. An
     * IOException from the call hides it and shows an error message.
     */
    public void fetchStatusInquiryData(StatusEnquiryRequest statusInquiryRequest, String searchType) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            // Any return value is ignored; the status reaches the screen only through
            // onEventMainThread.
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).getTransactionStatusByReference(statusInquiryRequest, searchType);
        } catch (IOException e) {
            Log.d(e.getMessage());
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Unable to fetch status, please try again.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the reference search request. The partner id and reference type come from string
     * resources, the operation mode is "ASSISTED" and the reference value is the txnId from the
     * intent. Actor and assistor are both created with "MSISDN" and the stored mobile number, then
     * both get the same handle type and handle value; only the actor gets an actor type. The
     * nested request and reference objects are taken from the new request, filled and set back on
     * it.
     */
    public StatusEnquiryRequest getDefaultStatusInquiryRequest() {
        StatusEnquiryRequest statusInquiryRequest = new StatusEnquiryRequest();
        StatusEnquiryRequest.Request request = statusInquiryRequest.getRequest();
        StatusEnquiryRequest.ReferenceDetails referenceDetails = statusInquiryRequest.getRequest().getReferenceDetails();
        request.setPartnerId(getString(R.string.ybl_status_enq));
        request.setOperationMode("ASSISTED");
        referenceDetails.setReferenceNoType(getString(R.string.all_status_enq));
        referenceDetails.setReferenceNoValue(txnId);
        BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(this));
        BasicActorAssistorDetails actorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(this));
        actorDetails.setActorType(getString(R.string.customer_status_enq));
        actorDetails.setHandleType(getString(R.string.depositie_id));
        actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        assistorDetails.setHandleType(getString(R.string.depositie_id));
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));

        request.setActorDetails(actorDetails);
        request.setAssistorDetails(assistorDetails);
        request.setReferenceDetails(referenceDetails);
        statusInquiryRequest.setRequest(request);

        return statusInquiryRequest;
    }


    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String eventName = event.getEventName();
        // Only events whose name ends with "statusInquiryByReference" are handled; any other event
        // is ignored here but still removed below.
        if (eventName != null && eventName.endsWith("statusInquiryByReference")) {
            progressBar.setVisibility(View.GONE);
            handleStatusEnquiryResponse(event);
        }

        // Removes the event whichever branch ran, so a later EventBus registration does not
        // receive this sticky event again.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Acts on the event's status code. 1 parses the body and fills the screen, 2 shows a no-record
     * message and logs out on an expired session, and 3 shows the event's own message. Any other
     * code leaves the screen unchanged apart from the progress bar, which the caller has already
     * hidden.
     */
    private void handleStatusEnquiryResponse(ApiResponseEvent event) {
        switch (event.getStatusCode()) {
            case 1:
                progressBar.setVisibility(View.GONE);
                hideProgress();
                ResponseStatus responseStatus;
                manageBalancePendingAPiResponse = new Gson().fromJson(event.getResponseBody(), ManageBalancePendingAPiResponse.class);
                responseStatus = manageBalancePendingAPiResponse.getResponseStatus();
                // Input pattern for the first entry's date. The display pattern below prints
                // day-month-year, two spaces, then a 12-hour time, so a time part of 14:05:00.0
                // shows as 02:05 PM.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

                if (!manageBalancePendingAPiResponse.getTxnDetails().isEmpty()) {
                    // Only the first transaction entry is used. A date that cannot be parsed is
                    // shown as returned.
                    try {
                        date = simpleDateFormat.parse(manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionDate());
                    } catch (ParseException pe) {
                        date = null;
                    }


                    dateFormatString = date != null ? new SimpleDateFormat("dd-MM-yyyy  hh:mm a").format(date)
                            : manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionDate();
                }

                // The result views are filled only when the response status code is 0; with any
                // other code nothing is shown beyond hiding the progress.
                if (responseStatus.getCode() == 0) {
                    if (!manageBalancePendingAPiResponse.getTxnDetails().isEmpty()) {
                        txnIdTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getDravivoReferenceNo());
                        // Comparisons ignore case, so "pending" and "PENDING" both match. A status
                        // that matches none of the four strings leaves the result views unchanged.
                        if (manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("PENDING")) {
                            pendingScreenUI();
                        }
                        if (manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("SUCCESS")) {
                            succesScreenUI();
                        }

                        if (manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("FAILED")) {
                            failerScreenUI();
                        }

                        if (manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("NEFT INITIATED")) {
                            neftIntitatedScreenUI();
                        }




                    } else {
                        Toast.makeText(this, "No Record Found!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "No Record Found!!", Toast.LENGTH_SHORT).show();
                // The body is parsed here only to read the response message. If that message
                // equals the session-expired string, user data is cleared and the login screen
                // opens.
                manageBalancePendingAPiResponse = new Gson().fromJson(event.getResponseBody(), ManageBalancePendingAPiResponse.class);

                if (manageBalancePendingAPiResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                hideProgress();
                break;

            case 3:
                hideProgress();
                progressBar.setVisibility(View.GONE);
                // This branch does not parse the response body; the message carried by the event
                // is shown instead.
                UXUtils.showMessage(getApplicationContext(), event.getMessage());
                break;



        }
    }

    @Override
    public void onBackPressed() {

        DialogInterface.OnClickListener confirmationClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        };


        // Back closes the screen directly, with no confirmation dialog shown.
        finish();


    }


    /**
     * Shows the result area for a pending transaction with the orange icon and colour. Like the
     * other three screen methods, it reads entry 0 of the stored response and dateFormatString.
     * Amount and charges appear as the currency symbol followed directly by the returned value,
     * with no space.
     */
    public void pendingScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_success_orange);
        pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
        settelmentTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getSettlementMode());
        pendingTextView.setText(getString(R.string.pending));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionAmount());
        chargesTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getCharges());



    }

    /**
     * Same fields and orange styling as the pending screen, but with the NEFT-initiated label.
     */
    public void neftIntitatedScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_success_orange);
        settelmentTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getSettlementMode());
        pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
        pendingTextView.setText(getString(R.string.neft_initiated));
        // This later call replaces the message set above, so the text shown has every "<br/>"
        // removed. replaceAll treats the text as a regex, but it contains no special characters.
        statusMessagedTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionMessage().replaceAll("<br/>", ""));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionAmount());
        chargesTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getCharges());



    }



    /**
     * Green icon and colour with the success label; otherwise it fills the same fields as the
     * pending screen.
     */
    public void succesScreenUI() {

        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusImageView.setImageResource(R.drawable.ic_sucess_circle_green);
        pendingTextView.setTextColor(getResources().getColor(R.color.success_green));
        pendingTextView.setText(getString(R.string.success_staus_enq));
        chargesTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getCharges());
        txnDateTextView.setText(dateFormatString);
        statusMessagedTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionMessage());
        amountTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionAmount());
        settelmentTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getSettlementMode());

    }

    /**
     * Red icon and colour with the failed label; otherwise it fills the same fields as the pending
     * screen.
     */
    public void failerScreenUI() {

        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_fail_red);
        settelmentTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getSettlementMode());
        pendingTextView.setTextColor(getResources().getColor(R.color.fail_red));
        pendingTextView.setText(getString(R.string.failed_status_enq));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionAmount());
        chargesTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getCharges());

    }

    /**
     * A retry callback does nothing on this screen.
     */
    @Override
    public void retry(boolean isRetry, String message) {

    }


    /**
     * Clears the stored user data and records the "DONE" logout code before opening LoginActivity.
     * NEW_TASK with CLEAR_TASK starts the login screen in a cleared task, so back cannot return
     * here or to any activity that was below.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(StatusInquirySearchStatusActivity.this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(StatusInquirySearchStatusActivity.this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
