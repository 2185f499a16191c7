/*
 * Shows the outcome of a transaction whose details arrive as intent extras. onCreate reads the
 * extras, and setDataOnUI binds the views and then either draws a success or failed result
 * straight from the extras, or, for pending and NEFT-initiated transactions, sends a by-reference
 * status enquiry. The reply comes back as an ApiResponseEvent on onEventMainThread, which passes
 * it to handleStatusEnquiryResponse. That method parses the JSON into
 * manageBalancePendingAPiResponse and a display date into dateFormatString, and these shared
 * fields are read by the four *ScreenUI methods, which all render only the first transaction
 * detail. Views must be bound by setDataOnUI before any screen method or the event handler touches
 * them.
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

/**
 * The screen can be filled twice: first from the extras, then again when a status enquiry reply
 * arrives. Both passes write the same views.
 */
public class ManageAccountStatusActivity extends TransactionActivity {

    /**
     * Written only by handleStatusEnquiryResponse, and set back to null when the server date
     * cannot be parsed. setDataOnUI uses its own local of the same name and leaves this field
     * alone.
     */
    public Date date = null;
    private ProgressBar progressBar;
    private ImageView statusImageView;
    private String transactionStatus;
    private TextView statusMessagedTextView;
    private String transactionMessage;
    private String dravivoRefferenceNumber;
    private EditText txnIdTextView;
    private TextView txnDateTextView;
    private TextView amountTextView;
    private TextView chargesTextView;
    private TextView pendingTextView;
    private TextView settelmentTextView;
    private String txnDate;
    private String txnSetteledMode;
    private String txnAmount;
    private String txnCharges;
    private Integer _position;
    private RelativeLayout relativeLayout;
    /**
     * Display date used by the *ScreenUI methods. It is filled only from an enquiry response, so
     * those methods must run after handleStatusEnquiryResponse has set it.
     */
    private String dateFormatString;
    private String rupees;
    private ManageBalancePendingAPiResponse manageBalancePendingAPiResponse;

    /**
     * Clears the stored user data and records the logout code. It then starts the login screen
     * with NEW_TASK and CLEAR_TASK, so every existing activity in the task is removed and back
     * cannot return here.
     */
    private void goBackToLoginSceen() {
        // Clear UserData from Preference file.
        AppHelper.clearUserData(this);
        // Set the logout flag
        AppHelper.putLogoutCode("DONE");
        // Start Login Activity class and terminate current activities.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Branches on the event status. 1 parses and renders the result, 2 parses the body and only
     * shows its message, and 3 shows the event's own message without parsing. Any other value
     * falls through the switch and changes nothing.
     */
    private void handleStatusEnquiryResponse(ApiResponseEvent event) {

        switch (event.getStatus()) {
            case 1:
                progressBar.setVisibility(View.GONE);
                hideProgress();
                Gson gson3 = new Gson();
                manageBalancePendingAPiResponse = gson3.fromJson(event.getResponse(), ManageBalancePendingAPiResponse.class);
                ResponseStatus responseStatus = manageBalancePendingAPiResponse.getResponseStatus();
                // A non-zero response code stops here after the progress indicators are hidden.
                // The screen keeps whatever setDataOnUI drew.
                if (responseStatus.getCode() != 0) {
                    break;
                }
                // Expects a server time such as year-month-day hours:minutes:seconds.fraction. The
                // fraction is read as milliseconds by pattern letter S.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                try {
                    date = inputFormat.parse(manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionDate());
                } catch (ParseException e) {
                    date = null;
                }

                // If parsing failed, the raw server string is shown unchanged. Otherwise it is
                // redrawn as day-month-year, two spaces, and then 12-hour time with an AM/PM
                // marker.
                dateFormatString = date == null ? manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionDate()
                        : new SimpleDateFormat("dd-MM-yyyy  hh:mm a").format(date);
                if (responseStatus.getCode() == 0) {
                    txnIdTextView.setText(dravivoRefferenceNumber);
                    // Each status is checked on its own and compared case-insensitively. A status
                    // matching none of the four leaves the result views untouched.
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

                }
                break;
            // Error reply: the server message is shown first. If it equals the session-expired
            // string, ignoring case, the user is also sent back to login.
            case 2:
                progressBar.setVisibility(View.GONE);
                Gson gson2 = new Gson();
                manageBalancePendingAPiResponse = gson2.fromJson(event.getResponse(), ManageBalancePendingAPiResponse.class);
                ResponseStatus responseStatus2 = manageBalancePendingAPiResponse.getResponseStatus();

                UXUtils.showMessage(getApplicationContext(), responseStatus2.getMessage());
                if (responseStatus2.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {

                    //start loginActivity
                    goBackToLoginSceen();
                }
                hideProgress();

                break;

            // Failure with no usable body: only the message carried by the event is shown.
            case 3:
                hideProgress();
                progressBar.setVisibility(View.GONE);
                // show message to the user.
                UXUtils.showMessage(getApplicationContext(), event.getMessage());
        }

    }

    /**
     * Back closes the screen at once through finish(), without calling the superclass handler.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ManageAccountStatusActivity.this.finish();
            }
        };

        finish();
    }

    /**
     * Only events whose name ends with statusInquiryByReference are handled. All others are
     * ignored, but every event is still cleared from the sticky store.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        String eventName = event.getEventName();

        if (eventName != null && eventName.endsWith("statusInquiryByReference")) {

            progressBar.setVisibility(View.GONE);
            handleStatusEnquiryResponse(event);
        }

        // Removing the sticky event stops EventBus from delivering the same reply again to a later
        // sticky registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void retry(boolean isOtpRetry, String password) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDataOnUI looks views up by id, so the layout has to be set before it runs.
        setTransactionLayout(R.layout.activity_manage_account_status);

        actionButton.setVisibility(View.VISIBLE);
        setTitle(R.string.status_enq);
        setActionButtonText(R.string.finish);

        Bundle bundle = getIntent().getExtras();

        // When no extras are present, every field here stays null.
        if (bundle != null) {
            transactionStatus = bundle.getString("TRANSACTION_STATUS");
            transactionMessage = bundle.getString("TRANSACTION_MESSAGE");
            dravivoRefferenceNumber = bundle.getString("REFERENCE_NUMBER");
            txnDate = bundle.getString("TXN_DATE");
            txnSetteledMode = bundle.getString("TXN_SETTELED_MODE");
            txnAmount = bundle.getString("TXN_AMOUNT");
            txnCharges = bundle.getString("TXN_CHARGES");
            // Bundle.getInt returns 0 when the key is absent.
            _position = bundle.getInt("POSITION");
        }

        setDataOnUI();
    }

    /**
     * The main action button carries the finish label and simply closes the screen.
     */
    @Override
    public void callToMainActionButton(View v) {
        finish();
    }

    /**
     * Draws the failed state from the first transaction detail of the last response: red icon, red
     * status label, and the server message, mode, date, amount and charges.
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

        // The amount and charges are shown with the resource rupee symbol prepended by plain
        // string concatenation.
        amountTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionAmount());
        chargesTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getCharges());
    }


    /**
     * Shows the progress bar and starts the enquiry. Nothing is returned; the screen changes only
     * when onEventMainThread receives the matching event.
     */
    public void fetchStatusInquiryData(StatusEnquiryRequest statusEnquiryRequest, String enquirType) {
        progressBar.setVisibility(View.VISIBLE);


        try {
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(this))
                    .getTransactionStatusByReference(statusEnquiryRequest, enquirType);
        } catch (IOException e) {
            Log.d(e.getMessage());
            progressBar.setVisibility(View.GONE);
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }


    /**
     * Builds a by-reference enquiry. The partner id and reference type come from string resources,
     * the operation mode is ASSISTED, and the reference value is the number received in the
     * extras.
     */
    public StatusEnquiryRequest getDefaultStatusInquiryRequest() {
        StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();

        /*                   Request Childs*/
        StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();
        StatusEnquiryRequest.ReferenceDetails referenceDetails = statusEnquiryRequest.getRequest().getReferenceDetails();

        request.setPartnerId(getString(R.string.ybl_status_enq));
        request.setOperationMode("ASSISTED");
        referenceDetails.setReferenceNoType(getString(R.string.all_status_enq));
        referenceDetails.setReferenceNoValue(dravivoRefferenceNumber);

        // The actor and the assistor both start as MSISDN with the stored mobile number. Their
        // handle type is then replaced with the depositie_id string, and only the actor gets an
        // actor type.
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


        statusEnquiryRequest.setRequest(request);

        return statusEnquiryRequest;
    }

    /**
     * Uses the same orange icon and colour as pending, but with the NEFT-initiated label.
     */
    public void neftIntitatedScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_success_orange);
        settelmentTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getSettlementMode());
        pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
        pendingTextView.setText(getString(R.string.neft_initiated));
        // Replaces the message set a few lines above with a copy that has "<br/>" tags removed, so
        // the text view shows no literal markup.
        statusMessagedTextView.setText(manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionMessage().replaceAll("<br/>", ""));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getTransactionAmount());
        chargesTextView.setText(rupees + manageBalancePendingAPiResponse.getTxnDetails().get(0).getCharges());
    }


    /**
     * Draws the pending state: orange icon and label, plus the server message, settlement mode,
     * date, amount and charges.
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
     * Binds every view and shows the reference number. It then compares the status from the
     * extras, ignoring case, with the resource strings. Success and failed are drawn directly,
     * pending and NEFT-initiated trigger an enquiry, and any other status leaves only the
     * reference shown.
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
        txnIdTextView.setText(dravivoRefferenceNumber);
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

        // These locals hide the fields of the same name, so this pass does not change the values
        // the *ScreenUI methods read.
        Date date = null;
        try {
            date = inputFormat.parse(txnDate);
        } catch (ParseException e) {
        }

        // An unparseable extra date is shown as received. A parsed one uses the same
        // day-month-year 12-hour format as the enquiry path.
        String dateFormatString = date == null ? txnDate : new SimpleDateFormat("dd-MM-yyyy  hh:mm a").format(date);


        if (transactionStatus.equalsIgnoreCase(getString(R.string.txn_status_success))) {
            relativeLayout.setVisibility(View.VISIBLE);
            txnIdTextView.setVisibility(View.VISIBLE);
            statusImageView.setImageResource(R.drawable.ic_sucess_circle_green);

            pendingTextView.setText(getString(R.string.success_staus_enq));
            pendingTextView.setTextColor(getResources().getColor(R.color.success_green));
            txnDateTextView.setText(dateFormatString);

            settelmentTextView.setText(txnSetteledMode);


            amountTextView.setText(rupees + txnAmount);
            chargesTextView.setText(rupees + txnCharges);
            statusMessagedTextView.setText(transactionMessage);

        } else if (transactionStatus.equalsIgnoreCase(getString(R.string.txn_staus_failed))) {

            relativeLayout.setVisibility(View.VISIBLE);
            txnIdTextView.setVisibility(View.VISIBLE);
            statusImageView.setImageResource(R.drawable.ic_fail_red);
            pendingTextView.setText(getString(R.string.failed_status_enq));
            txnDateTextView.setText(dateFormatString);
            pendingTextView.setTextColor(getResources().getColor(R.color.fail_red));
            settelmentTextView.setText(txnSetteledMode);

            chargesTextView.setText(rupees + txnCharges);
            amountTextView.setText(rupees + txnAmount);
            statusMessagedTextView.setText(transactionMessage);
        } else if (transactionStatus.equalsIgnoreCase(getString(R.string.txn_status_pending))) {

            // Pending and NEFT-initiated both send the same BY-REFERENCE enquiry. The final state
            // is chosen by the status the server returns, not by the status in the extras.
            fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-REFERENCE");


        } else if (transactionStatus.equalsIgnoreCase(getString(R.string.txn_neft_intiated))) {


            fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-REFERENCE");

        }
    }

    /**
     * Draws the success state from the first transaction detail of the last response: green icon
     * and label, plus the server message, mode, date, amount and charges.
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

}
