/*
 * Shows the outcome of a wallet-load payment whose details arrive as intent extras, and for
 * pending or suspect outcomes asks the server for the current status. onCreate copies the extras
 * into fields. setDataOnUI then binds the views and either fills the screen straight from those
 * fields (success or failed) or builds a request with getDefaultStatusInquiryRequest and sends it
 * through fetchStatusInquiryData. The reply comes back as an ApiResponseEvent on
 * onEventMainThread, which hands it to handleStatusEnquiryResponse. That method parses the JSON
 * into a shared response field, formats the date into dateFormatString, and picks one of four
 * screen methods from the first transaction detail's status. Those screen methods read the shared
 * response and date fields, so they depend on the parse having run first.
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
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class RazorPayWalletAccountStatusActivity extends TransactionActivity {

    /**
     * Holds the date parsed from the latest server reply; it keeps its earlier value (initially
     * null) when parsing fails.
     */
    public Date date = null;
    private String txnDate;
    private String transactionStatus;
    private String transactionMessage;
    private String orderId;
    private String txnAmount;
    private String txnCharges;
    private TextView amountTextView;
    private TextView chargesTextView;
    private TextView chargesKeyTextView;
    private TextView walletLoadAmountTextView;
    private TextView walletLoadAmountTextViewKey;
    private TextView txnDateTextView;
    private EditText txnIdTextView;
    private TextView pendingTextView;
    private TextView statusMessagedTextView;
    private ImageView statusImageView;
    private ProgressBar progressBar;
    /**
     * Last parsed status reply; every screen method reads element 0 of its transaction details, so
     * that list must be non-empty when they run.
     */
    private RazorPayTransactionDetailsPendingResponse razorPayTransactionDetailsPendingResponse;
    /**
     * Currency symbol put before every amount; it is loaded in setDataOnUI before any amount text
     * is built.
     */
    private String rupees;
    private TextView settelmentTextView;
    private RelativeLayout relativeLayout;
    /**
     * Display form of the server-reported date, set only in handleStatusEnquiryResponse and read
     * by the four screen methods; setDataOnUI formats into a local of the same name and does not
     * touch this field.
     */
    private String dateFormatString;
    private Integer _position;

    /**
     * Go back to login screen in case session expires
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(RazorPayWalletAccountStatusActivity.this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK with CLEAR_TASK empties the back stack, so the login screen becomes the only
        // activity, and finish also ends this one.
        startActivity(new Intent(RazorPayWalletAccountStatusActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Branches on the event's integer status: 1 parses the reply and, only when its response code
     * is 0, renders by transaction status; 2 parses the reply and shows its message; 3 shows the
     * event's own error message; any other value does nothing.
     */
    private void handleStatusEnquiryResponse(ApiResponseEvent responseEvent) {

        switch (responseEvent.getStatus()) {
            case 1: {
                progressBar.setVisibility(View.GONE);
                hideProgress();
                final Gson gson = new Gson();
                razorPayTransactionDetailsPendingResponse = gson.fromJson(responseEvent.getResponse(), RazorPayTransactionDetailsPendingResponse.class);
                final ResponseStatus responseStatus = razorPayTransactionDetailsPendingResponse.getResponseStatus();
                // The server date must match this pattern, including the fractional-second part; a
                // string without it fails to parse.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                if (responseStatus.getCode() == 0) {
                    try {
                        // Only the first transaction detail is read. A ParseException is
                        // swallowed, so date keeps its previous value and the screen may show an
                        // earlier reply's date, or nothing if none was ever parsed.
                        date = dateFormat.parse(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionDate());

                    } catch (ParseException e) {
                    }
                    // The output has two spaces between the date and a 12-hour time with an AM/PM
                    // marker; a null date gives a null string, which leaves the date view empty.
                    dateFormatString = date != null ? new SimpleDateFormat("dd-MM-yyyy  hh:mm a").format(date) : null;
                    txnIdTextView.setText(orderId);

                    // These are four independent, case-insensitive checks. SUSPECT renders with
                    // the pending look, and any other status leaves the panel unchanged apart from
                    // the transaction id set above.
                    if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("PENDING")) {

                        pendingScreenUI();
                    }
                    if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("SUCCESS")) {

                        succesScreenUI();
                    }
                    if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("FAILED")) {

                        failerScreenUI();
                    }
                    if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus().equalsIgnoreCase("SUSPECT")) {

                        neftIntitatedScreenUI();
                    }
                }

                break;
            }
            case 2: {
                progressBar.setVisibility(View.GONE);
                final Gson gson = new Gson();
                razorPayTransactionDetailsPendingResponse = gson.fromJson(responseEvent.getResponse(), RazorPayTransactionDetailsPendingResponse.class);
                final ResponseStatus responseStatus = razorPayTransactionDetailsPendingResponse.getResponseStatus();
                final String message = responseStatus.getMessage();
                UXUtils.showMessage(getApplicationContext(), message);
                // Session expiry is detected by comparing the message text, case-insensitively,
                // with a string resource. The message is shown first, then the user data is
                // cleared and the login screen opens.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                hideProgress();
                break;
            }
            case 3:
                hideProgress();
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(getApplicationContext(), responseEvent.getErrorMessage());
                break;
            default:
                break;
        }
    }

    @Override
    public void callToMainActionButton(View v) {
        finish();
    }

    public void failerScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_fail_red);
        pendingTextView.setTextColor(getResources().getColor(R.color.fail_red));
        pendingTextView.setText(getString(R.string.failed_status_enq));

        txnDateTextView.setText(dateFormatString);
        // The amount from the reply is appended as given, with no decimal formatting, unlike the
        // success branch of setDataOnUI.
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());
    }

    /**
     * Shows the spinner and sends the request. The result does not come back here but as an event
     * to onEventMainThread, which hides the spinner. An IOException hides it at once and shows the
     * exception message.
     */
    public void fetchStatusInquiryData(final StatusEnquiryRequest statusEnquiryRequest, final String mode) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            CMSAPIManager
                    .getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this))
                    .getRazorPayStatusByReference(statusEnquiryRequest, mode);
        } catch (IOException e) {
            Log.d(e.getMessage());
            progressBar.setVisibility(View.GONE);
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }

    }

    /**
     * Builds a by-reference enquiry with a fixed partner id and operation mode, using orderId as
     * the reference value. Both actor and assistor are created from the stored mobile number, and
     * only the actor also gets an actor type.
     */
    public StatusEnquiryRequest getDefaultStatusInquiryRequest() {
        final StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();
        final StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();
        final StatusEnquiryRequest.ReferenceDetails referenceDetails = statusEnquiryRequest.getRequest().getReferenceDetails();
        BasicActorAssistorDetails actorDetails;
        BasicActorAssistorDetails assistorDetails;

        request.setPartnerId("Razorpay");

        request.setOperationMode("ASSISTED");

        // The reference type comes from a string resource, so changing that resource changes what
        // the server is asked to match.
        referenceDetails.setReferenceNoType(getString(R.string.all_status_enq));
        referenceDetails.setReferenceNoValue(orderId);  // ref no

        assistorDetails = BasicActorAssistorDetails.
                createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(this));//merchant

        actorDetails = BasicActorAssistorDetails.
                createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(this)); //customer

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

    public void neftIntitatedScreenUI() {
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_success_orange);
        pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
        // Written as a literal here, whereas pendingScreenUI uses the pending string resource.
        pendingTextView.setText("PENDING");
        // This overwrites the message set a few lines above with a copy that has every "<br/>"
        // removed.
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage().replaceAll("<br/>", ""));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        // Back closes the activity straight away without any confirmation.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setDataOnUI looks up views by id.
        setTransactionLayout(R.layout.activity_razor_pay_status_enq);

        actionButton.setVisibility(View.VISIBLE);
        setTitle(R.string.status_enq);
        setActionButtonText(R.string.finish);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            transactionStatus = extras.getString("TRANSACTION_STATUS");
            transactionMessage = extras.getString("TRANSACTION_MESSAGE");
            orderId = extras.getString("REFERENCE_NUMBER");
            txnDate = extras.getString("TXN_DATE");
            txnAmount = extras.getString("TXN_AMOUNT");
            txnCharges = extras.getString("TXN_CHARGES");
            // getInt returns 0 when the key is absent.
            _position = extras.getInt("POSITION");
        }
        // Runs after the extras are read, so orderId, txnDate and transactionStatus are already
        // filled when the views are set.
        setDataOnUI();
    }


    @Override
    public void onEventMainThread(final ApiResponseEvent responseEvent) {
        final String eventName = responseEvent.getEventName();
        // Only events whose name ends with this suffix are handled here; other events fall
        // through.
        if (eventName != null &&
                eventName.endsWith("statusInquiryByReference")) {
            progressBar.setVisibility(View.GONE);
            handleStatusEnquiryResponse(responseEvent);
        }
        // Every delivered event, handled or not, is removed from the sticky store so it is not
        // delivered again later.
        EventBus.getDefault().removeStickyEvent(responseEvent);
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

    @Override
    public void retry(boolean retry, String pin) {
    }

    /**
     * Binds every view first, because both the branches below and the later screen methods use
     * these fields. It then renders from the extras or starts a server query, depending on the
     * status.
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
        // The transaction id view shows the reference number from the extras.
        txnIdTextView.setText(orderId);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        Date date = null;

        try {
            date = txnDate != null ? dateFormat.parse(txnDate) : null;
        } catch (ParseException e) {

        }
        // This local hides the field of the same name and is used only by the success and failed
        // branches below.
        final String dateFormatString = date != null ? new SimpleDateFormat("dd-MM-yyyy  hh:mm a").format(date) : null;
        // Success and pending are compared with string resources, while FAILED and SUSPECT are
        // compared with literals, all ignoring case. A status matching none of them leaves the
        // panel as the layout defines it.
        if (transactionStatus.equalsIgnoreCase(getString(R.string.txn_status_success))) {
            relativeLayout.setVisibility(View.VISIBLE);
            txnIdTextView.setVisibility(View.VISIBLE);
            chargesTextView.setVisibility(View.VISIBLE);
            walletLoadAmountTextView.setVisibility(View.VISIBLE);
            walletLoadAmountTextViewKey.setVisibility(View.VISIBLE);
            chargesKeyTextView.setVisibility(View.VISIBLE);
            statusImageView.setImageResource(R.drawable.ic_sucess_circle_green);
            pendingTextView.setText(getString(R.string.success_staus_enq));
            pendingTextView.setTextColor(getResources().getColor(R.color.success_green));
            txnDateTextView.setText(dateFormatString);
            amountTextView.setText(rupees + txnAmount);
            chargesTextView.setText(rupees + txnCharges);
            // Wallet load is the amount minus the charges. For example, amount "100" and charges
            // "2.5" give 97.5, which is shown as "97.50". Converting to a String and back keeps
            // the same double, and a non-numeric extra throws NumberFormatException.
            final double walletLoadAmount = Double.parseDouble(String.valueOf(Double.valueOf(Double.valueOf(txnAmount).doubleValue()
                    -
                    Double.valueOf(txnCharges).doubleValue()
            )));
            // "0.00" always prints two decimal places and at least one integer digit.
            final DecimalFormat numberFormat = new DecimalFormat("0.00");
            walletLoadAmountTextView.setText(rupees + numberFormat.format(walletLoadAmount));
            statusMessagedTextView.setText(transactionMessage);
        } else if (transactionStatus.equalsIgnoreCase("FAILED")) {
            relativeLayout.setVisibility(View.VISIBLE);
            txnIdTextView.setVisibility(View.VISIBLE);
            statusImageView.setImageResource(R.drawable.ic_fail_red);
            pendingTextView.setText(getString(R.string.failed_status_enq));
            txnDateTextView.setText(dateFormatString);
            pendingTextView.setTextColor(getResources().getColor(R.color.fail_red));
            // The charges value is set, but unlike the success branch its visibility is not
            // changed here, and no wallet-load figure is computed.
            chargesTextView.setText(rupees + txnCharges);
            amountTextView.setText(rupees + txnAmount);
            statusMessagedTextView.setText(transactionMessage);
        } else if (transactionStatus.equalsIgnoreCase(getString(R.string.txn_status_pending))) {
            // Pending and suspect both start a by-reference query, and the screen is filled later
            // when the reply event arrives.
            fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-REFERENCE");
        } else if (transactionStatus.equalsIgnoreCase("SUSPECT")) {
            fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-REFERENCE");
        }

    }

    /**
     * Unlike the success branch of setDataOnUI, this shows no charges or wallet-load figure. The
     * amount and message come from the server reply, not the extras.
     */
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
}
