/*
 * Shows the outcome of one transaction looked up by its reference number. onCreate reads the
 * extras, sets the layout and binds the views through setDataOnUI. fetchStatusInquiryData sends
 * the request built by getDefaultStatusInquiryRequest through CMSAPIManager. The reply comes back
 * as an ApiResponseEvent in onEventMainThread, which passes it to handleStatusEnquiryResponse.
 * That method stores the parsed response and the formatted date in fields, then calls one of four
 * screen methods that read those fields, so both must be set before any screen method runs.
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
import in.dravivo.network.response.RazorPayTransactionDetailsPendingResponse;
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

public class FinoWalletAccountStatusActivity extends TransactionActivity {

    private RelativeLayout relativeLayout;
    private ProgressBar progressBar;
    private EditText txnIdTextView;
    private TextView amountTextView;
    private ImageView statusImageView;
    private TextView walletLoadAmountTextView;
    private TextView walletLoadAmountTextViewKey;
    private TextView settelmentTextView;
    private TextView chargesTextView;
    private TextView chargesKeyTextView;
    private TextView pendingTextView;
    private TextView txnDateTextView;
    private TextView statusMessagedTextView;
    /**
     * Currency symbol loaded in setDataOnUI and put in front of each shown amount; until then it
     * is null, and string concatenation would print "null".
     */
    private String rupees;
    private Integer _position;
    /**
     * Date text shown by the screen methods: the parsed date reformatted, or the raw server string
     * when neither input pattern parses.
     */
    private String dateFormatString;
    /**
     * Date of the first transaction detail, parsed in handleStatusEnquiryResponse; it stays null
     * when neither pattern accepts the text.
     */
    public Date date = null;
    private String orderId;
    private String txnDate;
    private String txnAmount;
    private String txnCharges;
    private String transactionMessage;
    private String transactionStatus;
    /**
     * Last parsed status reply; every screen method reads only the first entry of its transaction
     * details list.
     */
    private RazorPayTransactionDetailsPendingResponse razorPayTransactionDetailsPendingResponse;

    @Override
    public void callToMainActionButton(View view) {
        // The action button only closes this screen; onCreate hides it anyway.
        this.finish();
    }


    @Override
    public void onBackPressed() {

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FinoWalletAccountStatusActivity.this.finish();

            }
        };

        // Back finishes the activity directly; the listener above is never attached to any dialog.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setDataOnUI runs, or every findViewById there returns
        // null.
        setTransactionLayout(R.layout.fino_status);
        actionButton.setVisibility(View.GONE);
        setTitle(R.string.status_enq);
        setActionButtonText(R.string.finish);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            transactionStatus = bundle.getString("TRANSACTION_STATUS");
            transactionMessage = bundle.getString("TRANSACTION_MESSAGE");
            orderId = bundle.getString("REFERENCE_NUMBER");
            txnDate = bundle.getString("TXN_DATE");
            txnAmount = bundle.getString("TXN_AMOUNT");
            txnCharges = bundle.getString("TXN_CHARGES");
            // Bundle.getInt returns 0 when the key is absent.
            _position = bundle.getInt("POSITION");
        }
        // Runs after the extras are read because it writes orderId into the transaction id field.
        setDataOnUI();
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        String eventTag = event.getEventTag();
        if (null != eventTag) {
            // A suffix match, so any tag that ends with this name is handled whatever comes before
            // it; other tags are ignored.
            if (eventTag.endsWith("statusInquiryByReference")) {
                progressBar.setVisibility(View.GONE);
                handleStatusEnquiryResponse(event);
            }
        }

        // The event is removed even when it was ignored, so EventBus does not deliver it again as
        // a sticky event when a subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * Shows the progress bar and sends the request; the result comes back later in
     * onEventMainThread, which hides the bar. On IOException the message is only logged.
     */
    public void fetchStatusInquiryData(StatusEnquiryRequest statusEnquiryRequest, String orderId) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            CMSAPIManager.getInstance(this.getApplicationContext(), AppPreferences.getInstance(this)
                    .getMobile(this))
                    .getRazorPayStatusByReference(statusEnquiryRequest, orderId);
        } catch (IOException e) {
            Log.d(e.getMessage());
        }
    }

    /**
     * Builds a lookup for orderId, so onCreate must have read the extras first. The actor and the
     * assistor are both identified by the stored mobile number, with the handle type from a string
     * resource. Only the actor also gets an actor type.
     */
    public StatusEnquiryRequest getDefaultStatusInquiryRequest() {

        StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();
        StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();

        StatusEnquiryRequest.ReferenceDetails referenceDetails =
                statusEnquiryRequest.getRequest().getReferenceDetails();

        request.setPartnerId("Razorpay");
        request.setOperationMode("ASSISTED");
        referenceDetails.setReferenceNoType(getString(R.string.all_status_enq));
        referenceDetails.setReferenceNoValue(orderId);
        BasicActorAssistorDetails assistorDetails =
                in.dravivo.network.request.
                        BasicActorAssistorDetails.createWithoutActorAssitorType
                        ("MSISDN",
                                AppPreferences.getInstance(this).getMobile(this));

        BasicActorAssistorDetails actorDetails =
                in.dravivo.network.request.
                        BasicActorAssistorDetails.createWithoutActorAssitorType
                        ("MSISDN", AppPreferences.getInstance(this).getMobile(this));
        actorDetails.setActorType(getString(R.string.customer_status_enq));
        actorDetails.setHandleType(getString(R.string.depositie_id));
        actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));

        assistorDetails.setHandleType(getString(R.string.depositie_id));
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));

        request.setActorDetails(actorDetails);
        request.setAssistorDetails(assistorDetails);
        request.setReferenceDetails(referenceDetails);

        // Sets back the same request object taken from getRequest above, so the setters already
        // changed the request in place.
        statusEnquiryRequest.setRequest(request);
        return statusEnquiryRequest;
    }

    /**
     * Chooses a branch on the event's status value: 2 shows the server message, 1 fills the
     * screen, 3 shows the event's error text. Any other value does nothing.
     */
    private void handleStatusEnquiryResponse(ApiResponseEvent event) {

        int status = event.getStatus();
        switch (status) {

            case 2: {
                progressBar.setVisibility(View.GONE);
                razorPayTransactionDetailsPendingResponse = new Gson().fromJson(event.getResponse(),
                        RazorPayTransactionDetailsPendingResponse.class);

                final ResponseStatus responseStatus = razorPayTransactionDetailsPendingResponse.getResponseStatus();

                UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
                // Case-insensitive comparison with the session-expired string; on a match the user
                // data is cleared and the login screen opens.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                hideProgress();
                break;
            }

            case 1: {
                progressBar.setVisibility(View.GONE);
                hideProgress();
                razorPayTransactionDetailsPendingResponse = new Gson().fromJson(event.getResponse(),
                        RazorPayTransactionDetailsPendingResponse.class);

                final ResponseStatus responseStatus = razorPayTransactionDetailsPendingResponse.getResponseStatus();
                // A null or empty details list only shows a not-found message; the screen keeps
                // what it already shows.
                if (razorPayTransactionDetailsPendingResponse.getTxnDetails() == null
                        || razorPayTransactionDetailsPendingResponse.getTxnDetails().isEmpty()) {
                    UXUtils.showMessage(getApplicationContext(), getString(R.string.search_not_fount));
                    break;
                }
                // The pattern with a fraction is tried first; text without a fraction fails it and
                // then parses with the plain pattern. Other text leaves date null.
                SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                try {
                    date = input.parse((razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionDate()));
                } catch (ParseException e) {
                    try {
                        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionDate());
                    } catch (ParseException e2) {
                        date = null;
                    }
                }

                // 12-hour output with an AM/PM marker and two spaces before the time; hour 13
                // prints as 01 with PM.
                SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                dateFormatString = date != null ? output.format(date)
                        : razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionDate();
                // Only response code 0 updates the screen; for other codes the progress is hidden
                // but nothing else changes.
                if (responseStatus.getCode() == 0) {
                    txnIdTextView.setText(orderId);
                    // Compares the first detail's status, ignoring case, against four values. A
                    // status that matches none of them sets only the transaction id.
                    if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("PENDING")) {
                        pendingScreenUI();
                    }
                    if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("SUCCESS")) {
                        succesScreenUI();
                    }
                    if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("FAILED")) {
                        failerScreenUI();
                    }
                    // SUSPECT is shown as pending, through neftIntitatedScreenUI.
                    if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("SUSPECT")) {
                        neftIntitatedScreenUI();
                    }
                }
                break;
            }

            // The message comes from the event itself, because no response body is parsed in this
            // branch.
            case 3: {
                hideProgress();
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
                break;
            }

        }

    }

    /**
     * All four screen methods fill the same views: icon, coloured status label, message, date and
     * currency-prefixed amount. They differ only in icon, colour and label, and each needs the
     * response field and dateFormatString already set.
     */
    public void failerScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_fail_red);
        pendingTextView.setTextColor(getResources().getColor(R.color.fail_red));
        pendingTextView.setText(getString(R.string.failed_status_enq));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());
    }

    public void pendingScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_success_orange);
        pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
        pendingTextView.setText(getString(R.string.pending));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());
    }



    public void neftIntitatedScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_success_orange);
        pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
        // A literal label, where pendingScreenUI uses the string resource.
        pendingTextView.setText("PENDING");
        // Overwrites the message set a few lines up with the same text minus every "<br/>"; the
        // pattern has no regex metacharacters, so it matches literally.
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage().replaceAll("<br/>", ""));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());
    }


    public void succesScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusImageView.setImageResource(R.drawable.ic_sucess_circle_green);
        pendingTextView.setTextColor(getResources().getColor(R.color.success_green));
        pendingTextView.setText(getString(R.string.success_staus_enq));
        txnDateTextView.setText(dateFormatString);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());
    }

    /**
     * Binds the views and loads the currency symbol. It must run once after the layout is set and
     * before any screen method or progress call, since those use these fields.
     */
    public void setDataOnUI() {
        rupees = getResources().getString(R.string.rupees_symbol);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        statusImageView = (ImageView) findViewById(R.id.status_image_view);
        pendingTextView = (TextView) findViewById(R.id.amount_pending);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        chargesTextView = (TextView) findViewById(R.id.charges_value);
        chargesKeyTextView = (TextView) findViewById(R.id.charges_key);
        walletLoadAmountTextViewKey = (TextView) findViewById(R.id.wallet_load_amount_key);
        walletLoadAmountTextView = (TextView) findViewById(R.id.wallet_load_amount_value);
        amountTextView = (TextView) findViewById(R.id.total_amount_value);
        txnIdTextView = (EditText) findViewById(R.id.txn_id);
        txnDateTextView = (TextView) findViewById(R.id.txn_date_time);
        statusMessagedTextView = (TextView) findViewById(R.id.status_message);
        txnIdTextView.setText(orderId);
    }

    /**
     * Clears stored user data and records the logout code. NEW_TASK together with CLEAR_TASK
     * empties the back stack, so Back cannot return to screens of the expired session.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Retry requests are ignored here.
     */
    @Override
    public void retry(boolean retry, String tag) {
    }

}
