/*
 * Shows the outcome of one transaction looked up by its reference number. onCreate binds the
 * views, reads the id from the TXN_ID extra and sends a status enquiry through CMSAPIManager. The
 * reply arrives as an ApiResponseEvent in onEventMainThread, which passes events whose URL ends in
 * statusInquiryByReference to handleStatusEnquiryResponse. That method parses the JSON with Gson
 * into a shared response field, formats the first transaction's date, and picks a screen builder
 * by the transaction status text. The screen builders read the first entry of that parsed list, so
 * they run only after the field holds a non-empty list.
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
import in.dravivo.network.response.RazorPayTransactionDetailsPendingResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class FinoStatusInquirySearchStatusActivity extends TransactionActivity {
    private ProgressBar progressBar;
    private EditText txnIdTextView;
    private TextView statusMessagedTextView;
    private TextView amountTextView;
    private TextView chargesTextView;
    private TextView walletLoadAmountTextView;
    private TextView walletLoadAmountTextViewKey;
    private TextView chargesKeyTextView;
    private TextView txnDateTextView;
    private TextView loadWalletAmount;
    private TextView pendingTextView;
    private TextView settelmentTextView;
    private ImageView statusImageView;
    private RelativeLayout relativeLayout;
    /**
     * Parsed transaction date. It is set only when a parse succeeds, so a failed parse keeps the
     * previous value, which is null until the first success.
     */
    public Date date = null;
    private String rupees;
    private String txnId;
    /**
     * Display form of date, or an empty string when no date has been parsed. The screen builders
     * read it as it is.
     */
    private String dateFormatString;
    /**
     * Last parsed enquiry reply. Each screen builder reads the first transaction from it, so it
     * must be assigned before any of them runs.
     */
    private   RazorPayTransactionDetailsPendingResponse razorPayTransactionDetailsPendingResponse;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order. The layout must be set before setDataOnUI looks up
        // views, and txnId must be read before the request is built. setDataOnUI must also run
        // before fetchStatusInquiryData, which uses progressBar.
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.fino_search_status_enq);
        actionButton.setVisibility(View.VISIBLE);
        setActionButtonText(R.string.finish);
        setTitle(R.string.status_enq);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
          // If there are no extras or no TXN_ID key, txnId stays null and the request carries a
          // null reference value.
          txnId  = bundle.getString("TXN_ID");
        }
        setDataOnUI();
        fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-REFERENCE");
    }
    public void setDataOnUI(){
         // Views are looked up here and cached in fields, so this runs only after the layout has
         // been set.
         rupees = getResources().getString(R.string.rupees_symbol);
         progressBar = (ProgressBar) findViewById(R.id.progressBar);
         statusImageView = (ImageView) findViewById(R.id.status_image_view);
         pendingTextView = (TextView) findViewById(R.id.amount_pending);
         chargesTextView = (TextView) findViewById(R.id.charges_value);
         walletLoadAmountTextView = (TextView) findViewById(R.id.wallet_load_amount_value);
         chargesKeyTextView = (TextView) findViewById(R.id.charges_key);
         walletLoadAmountTextViewKey = (TextView) findViewById(R.id.wallet_load_amount_key);
         relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout);
         amountTextView = (TextView) findViewById(R.id.total_amount_value);
         txnIdTextView = (EditText) findViewById(R.id.txn_id);
         txnDateTextView = (TextView) findViewById(R.id.txn_date_time);
         statusMessagedTextView = (TextView) findViewById(R.id.status_message);

    }

    /**
     * The event status selects the branch. Status 1 parses and displays the reply, status 2 shows
     * "No Record Found!!" and checks for an expired session, and status 3 shows the event's error
     * message. Any other status only reaches the progress bar change already made in
     * onEventMainThread.
     */
    private void handleStatusEnquiryResponse(ApiResponseEvent apievent) {
        switch (apievent.getStatus()) {
            case 1:
            {
                progressBar.setVisibility(View.GONE);
                hideProgress();
                Gson gson = new Gson();
                razorPayTransactionDetailsPendingResponse = gson.fromJson(apievent.getResponse(), RazorPayTransactionDetailsPendingResponse.class);
                ResponseStatus responseStatus = razorPayTransactionDetailsPendingResponse.getResponseStatus();
                // The incoming timestamp is expected in this pattern. A string that does not match
                // throws ParseException, which is swallowed below.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                try {
                    if (razorPayTransactionDetailsPendingResponse.getTxnDetails() != null
                            && !razorPayTransactionDetailsPendingResponse.getTxnDetails().isEmpty()) {
                        date = format.parse((razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionDate()));
                    }
                } catch (ParseException parseException) {
                    // the transaction date could not be parsed
                }
                // The display pattern has two spaces between the date and the 12-hour time with an
                // AM/PM marker.
                DateFormat dateInstance= new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
                dateFormatString = date != null ? dateInstance.format(date) : "";
                // Only a response code of 0 updates the result views. Other codes leave the screen
                // unchanged apart from the hidden progress indicators.
                if (responseStatus.getCode() == 0) {
                    if (!razorPayTransactionDetailsPendingResponse.getTxnDetails().isEmpty()) {
                        txnIdTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getPartnerReferenceNo());
                        // The four status checks are independent and compared case-insensitively.
                        // A status outside PENDING, SUCCESS, FAILED and SUSPECT leaves the result
                        // layout as it was.
                        if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus()
                                .equalsIgnoreCase("PENDING")) {
                            pendingScreenUI();
                        }
                        if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus()

                                .equalsIgnoreCase("SUCCESS")) {
                            succesScreenUI();
                        }
                        if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus()

                                .equalsIgnoreCase("FAILED")) {

                            failerScreenUI();
                        }
                        if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus()
                                .equalsIgnoreCase("SUSPECT")) {

                            neftIntitatedScreenUI();
                        }

                    } else {
                        Toast.makeText(this, "No Record Found!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;

            case 2:
            {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "No Record Found!!", Toast.LENGTH_SHORT).show();
                Gson gson = new Gson();
                // The reply is still parsed so that its message can be compared with the
                // session-expired string resource.
                razorPayTransactionDetailsPendingResponse = gson.fromJson(apievent.getResponse(), RazorPayTransactionDetailsPendingResponse.class);
                // an expired session sends the user back to the login screen
                if (razorPayTransactionDetailsPendingResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                hideProgress();

            }
            break;

            case 3:
            {
                hideProgress();
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(getApplicationContext(), apievent.getErrorMessage());
            }
        }
    }
    private void goBackToLoginSceen() {
        // User data is cleared and a logout code is recorded before the login screen starts.
        // NEW_TASK with CLEAR_TASK removes this screen and the rest of the task, so Back cannot
        // return to it.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Builds the enquiry from a fresh StatusEnquiryRequest. It fills the nested Request and
     * ReferenceDetails taken from that object, then sets them back. The reference value is txnId.
     * Both actor and assistor use the stored mobile number as their handle value, and only the
     * actor also gets an actor type.
     */
    public StatusEnquiryRequest getDefaultStatusInquiryRequest() {
        StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();
        StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();
        StatusEnquiryRequest.ReferenceDetails referenceDetails = statusEnquiryRequest.getRequest().getReferenceDetails();
        request.setPartnerId("Razorpay");
        request.setOperationMode("ASSISTED");
        referenceDetails.setReferenceNoType(getString(R.string.all_status_enq));
        referenceDetails.setReferenceNoValue(txnId);
        // Both detail objects start as MSISDN entries keyed by the stored mobile number. The
        // handle type and value are overwritten below.
        BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        BasicActorAssistorDetails actorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        actorDetails.setActorType(getString(R.string.customer_status_enq));
        actorDetails.setHandleType(getString(R.string.depositie_id));
        actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        assistorDetails.setHandleType(getString(R.string.depositie_id));
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        request.setActorDetails(actorDetails);
        request.setAssistorDetails(assistorDetails);
        request.setReferenceDetails(referenceDetails);
        statusEnquiryRequest.setRequest(request);

        return statusEnquiryRequest;
    }

    private void openHomeScreenActivity(){
        // RESULT_OK is set for any caller waiting on this activity. The home screen then starts in
        // a cleared task, so the enquiry screens below it are dropped.
        setResult(RESULT_OK);
        Intent intent = new Intent(getApplicationContext(), NewHomeScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }


    /**
     * Shows the progress bar and fires the request. The result is not returned here; the screen
     * reacts when a matching event reaches onEventMainThread. tnxAPI is passed through to the
     * manager unchanged, and onCreate passes BY-REFERENCE.
     */
    public void fetchStatusInquiryData(StatusEnquiryRequest request, String tnxAPI) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).getRazorPayStatusByReference(request, tnxAPI);

        } catch (IOException ioexecption) {
            // An IOException is only logged, so the progress bar stays visible and no result
            // arrives.
            Log.d(ioexecption.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        // Back closes this screen straight away without a dialog.
        finish();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent){
        // Events without a URL, or whose URL ends in anything other than statusInquiryByReference,
        // are ignored apart from the sticky removal below.
        String url = apiResponseEvent.getUrl();
        if(url!=null ) {
            if (url.endsWith("statusInquiryByReference")){
                progressBar.setVisibility(View.GONE);
                handleStatusEnquiryResponse(apiResponseEvent);
            }
        }
        // The sticky event is removed in every case, so EventBus does not redeliver the same reply
        // later.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    @Override
    public void retry(boolean isRetry, String event) {
    }

    @Override
    public void callToMainActionButton(View v) {
        // The action button, labelled finish in onCreate, always leads to the home screen.
        openHomeScreenActivity();
    }
    /**
     * Used for the SUSPECT status. It shows the pending style with a literal "PENDING !" label.
     * The message is set twice, and the second call wins with every "<br/>" removed.
     */
    public void neftIntitatedScreenUI(){
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_success_orange);
        pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
        pendingTextView.setText("PENDING !");
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage().replaceAll("<br/>",""));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());

    }
    /**
     * Used for FAILED. It shows a red icon and label and the amount and date, but leaves the
     * charges and wallet-load rows hidden.
     */
    public void failerScreenUI(){
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_fail_red);
        pendingTextView.setTextColor(getResources().getColor(R.color.fail_red));
        pendingTextView.setText(getString(R.string.failed_status_enq));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());
    }
    /**
     * Used for SUCCESS. It is the only builder that makes the wallet-load and charge-label views
     * visible, and it also fills in the charge value.
     */
    public void succesScreenUI(){

        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        walletLoadAmountTextView.setVisibility(View.VISIBLE);
        walletLoadAmountTextViewKey.setVisibility(View.VISIBLE);
        chargesKeyTextView.setVisibility(View.VISIBLE);
        statusImageView.setImageResource(R.drawable.ic_sucess_circle_green);
        pendingTextView.setTextColor(getResources().getColor(R.color.success_green));
        pendingTextView.setText(getString(R.string.success_staus_enq));
        chargesTextView.setText(rupees+razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionCharge());
        txnDateTextView.setText(dateFormatString);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());
        // wallet load amount is the transaction amount minus the charge
        String rationalAmount = String.valueOf(Double.valueOf(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount()) - Double.valueOf(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionCharge()));
        double doubleamount=Double.parseDouble(rationalAmount);
        // The pattern "0.00" always shows two decimals and at least one integer digit, so 0.5
        // becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String formattedamount=decimalFormat.format(doubleamount);
        walletLoadAmountTextView.setText(rupees + formattedamount);
    }
    /**
     * Used for PENDING. It has the same orange icon and colour as the SUSPECT screen, but its
     * label comes from the pending string resource and the message is shown unchanged.
     */
    public void pendingScreenUI(){
        relativeLayout.setVisibility(View.VISIBLE);
        txnIdTextView.setVisibility(View.VISIBLE);
        statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
        statusImageView.setImageResource(R.drawable.ic_success_orange);
        pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
        pendingTextView.setText(getString(R.string.pending));
        txnDateTextView.setText(dateFormatString);
        amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());

    }
}
