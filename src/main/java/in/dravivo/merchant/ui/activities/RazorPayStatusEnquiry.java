/*
 * Shows the outcome of a Razorpay payment for one order. After a wait read from local master data,
 * it sends a single status enquiry for the order id passed in the intent, then shows either a
 * success panel or a pending panel. onCreate binds the views, reads the wait and schedules
 * apiCallAfterDelay. The delayed runnable builds the request and hands it to APIManager, and the
 * reply comes back through the event bus to onEventMainThread, which passes matching events to
 * razorPayStatusAfterSuccessFullTxn. From the pending panel the user can open a search screen with
 * the partner reference number or go home, and a session-expired error sends them to login.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.RazorPayAfterTxnStatusEnquiryRequest;
import in.dravivo.network.response.RazorPaySDKTxnStatusEnquiryResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;

import io.realm.Realm;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class RazorPayStatusEnquiry extends EventActivity implements View.OnClickListener {
    /**
     * Date and time labels for the pending and success panels, filled from the transaction date in
     * the reply.
     */
    private TextView      pendingdateTime, dateTime;
    private TextView      orderIdValue;
    private TextView      successAmountTextView, successMessage;
    private TextView      pendingOrderIdTextView, pendingAmountTextView;
    private Button        successExit, statusEnqCheckButton, pendingDoneButton;
    /**
     * Delay in milliseconds before the enquiry is sent, parsed from master data in onCreate and
     * passed to Handler.postDelayed.
     */
    private int time;
    /**
     * Kept as a field so onDestroy can remove the delayed enquiry if it has not run yet.
     */
    private Handler mHandler;
    private Button mProcessInBackground;

    /**
     * orderID is the ORDER_ID intent extra and is sent as the DRAVIVO reference.
     * orderIdForPendingTxn is the partner reference number from the reply and stays null until a
     * reply is handled; the status-check button sends it on as TXN_ID.
     */
    private String orderIdForPendingTxn, orderID;

    /**
     * Only one of the two result panels is meant to be visible: each status branch shows one panel
     * and hides the other.
     */
    public RelativeLayout success_content_layout, pendingContentLayout;

    /**
     * Builds the status enquiry for the order that opened this screen, identified by the DRAVIVO
     * reference type and the ORDER_ID extra.
     */
    private RazorPayAfterTxnStatusEnquiryRequest getStatusEnquiryAfterTxnFromRazorPay() {

        RazorPayAfterTxnStatusEnquiryRequest.Request request = new RazorPayAfterTxnStatusEnquiryRequest.Request ();
        // Partner and operation mode are fixed for every enquiry sent from this screen.
        request.setPartnerId ("Razorpay");

        request.setOperationMode ("ASSISTED");

        RazorPayAfterTxnStatusEnquiryRequest.Request.ActorDetails actorDetails = new RazorPayAfterTxnStatusEnquiryRequest.Request.ActorDetails ();
        actorDetails.setActorType ("AGENT");
        actorDetails.setHandleType ("MSISDN");
        // The actor and the assistor both take the agent's mobile number from AppPreferences as an
        // MSISDN handle.
        actorDetails.setHandleValue (AppPreferences.getInstance (RazorPayStatusEnquiry.this).getMobile (RazorPayStatusEnquiry.this));
        request.setActorDetails (actorDetails);

        RazorPayAfterTxnStatusEnquiryRequest.Request.AssistorDetails assistorDetails = new RazorPayAfterTxnStatusEnquiryRequest.Request.AssistorDetails ();
        assistorDetails.setHandleType ("MSISDN");
        assistorDetails.setHandleValue (AppPreferences.getInstance (RazorPayStatusEnquiry.this).getMobile (RazorPayStatusEnquiry.this));
        request.setAssistorDetails (assistorDetails);

        RazorPayAfterTxnStatusEnquiryRequest.Request.ReferenceDetails referenceDetails = new RazorPayAfterTxnStatusEnquiryRequest.Request.ReferenceDetails ();

        referenceDetails.setReferenceNoType ("DRAVIVO");
        // Is null when the launching intent carried no ORDER_ID extra.
        referenceDetails.setReferenceNoValue (orderID);

        request.setReferenceDetails (referenceDetails);

        return new RazorPayAfterTxnStatusEnquiryRequest (request);
    }

    private void goBackToHomeScreen() {
        // CLEAR_TOP together with NEW_TASK and CLEAR_TASK starts a fresh home screen in a new
        // task, so Back cannot return to this result screen.
        Intent homeScreenIntent = new Intent (RazorPayStatusEnquiry.this, NewHomeScreenActivity.class);
        homeScreenIntent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeScreenIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity (homeScreenIntent);
        finish ();
    }

    private void goBackToLoginSceen() {
        // Stored user data is cleared and the logout code is set before login opens in a cleared
        // task.
        AppHelper.clearUserData (this);
        AppHelper.putLogoutCode ("DONE");
        Intent loginIntent = new Intent (RazorPayStatusEnquiry.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity (loginIntent);
        finish ();
    }

    /**
     * Handles one enquiry reply. Only the first entry of txnDetails is read. PENDING and SUSPECT
     * fill the pending panel, SUCCESS fills the success panel, and matching is case-insensitive.
     * Any other transaction status, or a response status other than SUCCESS, only hides the
     * progress indicator and leaves the panels as they are.
     */
    private void razorPayStatusAfterSuccessFullTxn(ApiResponseEvent event) {
        // Expected format of transactionDate in the reply. It is re-formatted below as
        // day-month-year with a 12-hour clock and AM/PM.
        SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.S");
        // response type: 1 = success, 2 = API error, 3 and 4 = other failures
        switch (event.getResponseType ()) {

            case 1:

                // The progress indicator shown here is hidden again on every path through this
                // case.
                showProgress ();
                RazorPaySDKTxnStatusEnquiryResponse response =
                        new Gson ().fromJson (event.getResponseBody (), RazorPaySDKTxnStatusEnquiryResponse.class);
                if (response.getResponseStatus ().getStatus ().equalsIgnoreCase ("SUCCESS")) {
                    Date date = null;
                    if (response.getTxnDetails ().get (0).getTransactionStatus ().equalsIgnoreCase ("PENDING")) {
                        pendingContentLayout.setVisibility (View.VISIBLE);
                        hideProgress ();
                        success_content_layout.setVisibility (View.GONE);
                        // Stores the partner reference, which replaces the ORDER_ID value that
                        // onCreate placed in the same label.
                        orderIdForPendingTxn = response.getTxnDetails ().get (0).getPartnerReferenceNo ();
                        pendingOrderIdTextView.setText (response.getTxnDetails ().get (0).getPartnerReferenceNo ());
                        pendingAmountTextView.setText (
                                getString (R.string.rupees, response.getTxnDetails ().get (0).getTransactionAmount ()));
                        try {
                            // If parsing fails, date stays null and the raw transactionDate string
                            // is shown unchanged.
                            date = dateFormat.parse (response.getTxnDetails ().get (0).getTransactionDate ());
                        } catch (ParseException e) {

                        }
                        SimpleDateFormat displayFormat = new SimpleDateFormat ("dd-MM-yyyy  hh:mm a");
                        String transactionDateTime = date != null ? displayFormat.format (date) : response.getTxnDetails ().get (0).getTransactionDate ();
                        pendingdateTime.setText (transactionDateTime);
                    } else if (response.getTxnDetails ()
                            .get (0)
                            .getTransactionStatus ()
                            .equalsIgnoreCase ("SUCCESS")) {
                        success_content_layout.setVisibility (View.VISIBLE);
                        hideProgress ();
                        // Stored on success too, though the status-check button belongs to the
                        // pending panel.
                        orderIdForPendingTxn = response.getTxnDetails ().get (0).getPartnerReferenceNo ();
                        orderIdValue.setText (response.getTxnDetails ().get (0).getPartnerReferenceNo ());
                        // Net amount is the transaction amount minus the charge, e.g. "100.00" and
                        // "2.50" give 97.50, displayed as "97.50".
                        BigDecimal netAmount = new BigDecimal (response.getTxnDetails ().get (0).getTransactionAmount ()).subtract (
                                           new BigDecimal (response.getTxnDetails ().get (0).getTransactionCharge ()));
                        // The success panel shows the net amount, while the pending panels show
                        // the gross transaction amount.
                        successAmountTextView.setText (getString (R.string.rupees, netAmount.toPlainString ()));
                        pendingContentLayout.setVisibility (View.GONE);
                        try {
                            date = dateFormat.parse (response.getTxnDetails ().get (0).getTransactionDate ());
                        } catch (ParseException e) {

                        }
                        SimpleDateFormat displayFormat = new SimpleDateFormat ("dd-MM-yyyy  hh:mm a");
                        String transactionDateTime = date != null ? displayFormat.format (date) : response.getTxnDetails ().get (0).getTransactionDate ();
                        dateTime.setText (transactionDateTime);
                    } else if (response.getTxnDetails ()
                            .get (0)
                            .getTransactionStatus ()
                            .equalsIgnoreCase ("SUSPECT")) {
                        // A SUSPECT transaction is shown exactly like a PENDING one, with the same
                        // panel, fields and date handling.
                        pendingContentLayout.setVisibility (View.VISIBLE);
                        hideProgress ();
                        success_content_layout.setVisibility (View.GONE);
                        orderIdForPendingTxn = response.getTxnDetails ().get (0).getPartnerReferenceNo ();
                        pendingOrderIdTextView.setText (response.getTxnDetails ().get (0).getPartnerReferenceNo ());
                        pendingAmountTextView.setText (
                                getString (R.string.rupees, response.getTxnDetails ().get (0).getTransactionAmount ()));
                        try {
                            date = dateFormat.parse (response.getTxnDetails ().get (0).getTransactionDate ());
                        } catch (ParseException e) {

                        }
                        SimpleDateFormat displayFormat = new SimpleDateFormat ("dd-MM-yyyy  hh:mm a");
                        String transactionDateTime = date != null ? displayFormat.format (date) : response.getTxnDetails ().get (0).getTransactionDate ();
                        pendingdateTime.setText (transactionDateTime);
                    } else {
                        // An unknown transaction status leaves both panels' visibility unchanged.
                        hideProgress ();
                    }
                } else {
                    hideProgress ();
                }
                break;

            case 3:
                UXUtils.showMessage (RazorPayStatusEnquiry.this, event.getMessage ());

                break;

            case 2:
                // The error message is shown first. The body is then parsed, and if its response
                // message matches the session-expired string, ignoring case, the user is logged
                // out and sent to login.
                UXUtils.showMessage (RazorPayStatusEnquiry.this, event.getMessage ());
                RazorPaySDKTxnStatusEnquiryResponse response3 =
                        new Gson ().fromJson (event.getResponseBody (), RazorPaySDKTxnStatusEnquiryResponse.class);
                if (response3.getResponseStatus ()
                        .getMessage ()
                        .equalsIgnoreCase (getString (R.string.sesssion_expired))) {
                    goBackToLoginSceen ();
                }
                break;

            case 4:
                UXUtils.showMessage (RazorPayStatusEnquiry.this, event.getMessage ());

                break;
        }
    }

    /**
     * Fires the enquiry through APIManager, keyed by the agent's mobile number. The result does
     * not come back as a return value; it arrives later as an ApiResponseEvent. The
     * process-in-background button is made visible only when the call does not throw. On
     * IOException the exception message is shown instead.
     */
    private void razorPayStatusEnquiryAfterTxnApiCAll(
            RazorPayAfterTxnStatusEnquiryRequest statusEnquiryRequest, String referenceType) {
        try {
            APIManager.getInstance (RazorPayStatusEnquiry.this,
                           AppPreferences.getInstance (RazorPayStatusEnquiry.this)
                                   .getMobile (RazorPayStatusEnquiry.this))
                    .fetchStatusAfterTxnFromRazorPay (statusEnquiryRequest, referenceType);
            mProcessInBackground.setVisibility (View.VISIBLE);
        } catch (IOException e) {
            UXUtils.showMessage (RazorPayStatusEnquiry.this, e.getMessage ());
        }
    }

    public void apiCallAfterDelay() {
        // new Handler() binds to the current thread's looper, which is the main thread when called
        // from onCreate. Each call replaces mHandler, so onDestroy can cancel only the latest one.
        mHandler = new Handler ();
        mHandler.postDelayed (new Runnable () {
            @Override
            public void run() {
                // BY-CURRENT-REFERENCE is passed as the reference type, with the DRAVIVO order
                // reference built in the request.
                razorPayStatusEnquiryAfterTxnApiCAll (getStatusEnquiryAfterTxnFromRazorPay (),
                                                      "BY-CURRENT-REFERENCE");
            }
        }, time);
    }

    @Override
    public void onBackPressed() {
        // finish runs before the default back handling, so the screen closes even with the enquiry
        // still pending.
        finish ();
        super.onBackPressed ();
    }

    @Override
    public void onClick(View view) {
        if (view.getId () == R.id.status_enq_check) {
            // Gives the pressed button the white style and the other one grey, then opens the
            // search screen with the stored partner reference.
            statusEnqCheckButton.setBackground (
                    getResources ().getDrawable (R.drawable.white_button_shape));
            statusEnqCheckButton.setTextColor (
                    getResources ().getColor (R.color.black_primary_text_color));
            pendingDoneButton.setTextColor (getResources ().getColor (R.color.white));
            pendingDoneButton.setBackground (
                    getResources ().getDrawable (R.drawable.grey_button_shape));
            Intent intent = new Intent (RazorPayStatusEnquiry.this,
                                        RazorPayStatusInquirySearchStatusActivity.class);
            Bundle bundle = new Bundle ();
            bundle.putString ("TXN_ID", orderIdForPendingTxn);
            intent.putExtras (bundle);
            startActivity (intent);
        } else if (view.getId () == R.id.pending_done_button) {
            // The same style swap in reverse, followed by the return to the home screen.
            pendingDoneButton.setBackground (
                    getResources ().getDrawable (R.drawable.white_button_shape));
            statusEnqCheckButton.setBackground (
                    getResources ().getDrawable (R.drawable.grey_button_shape));
            pendingDoneButton.setTextColor (
                    getResources ().getColor (R.color.black_primary_text_color));
            statusEnqCheckButton.setTextColor (getResources ().getColor (R.color.white));
            goBackToHomeScreen ();
            finish ();
        } else if (view.getId () == R.id.success_exit) {
            goBackToHomeScreen ();
            finish ();
        }
    }

    /**
     * Activity lifecycle methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // The theme is set before setContentView so that the inflated layout picks it up.
        setTheme (R.style.UIAppTheme_NoActionbar_InProgress);
        setContentView (R.layout.activity_razor_pay_status_enquiry);
        success_content_layout = (RelativeLayout) findViewById (R.id.success_content_layout_rz);
        pendingContentLayout = (RelativeLayout) findViewById (R.id.pending_content_layout);
        Realm realm = Realm.getDefaultInstance ();

        // Reads the wait time before the first enquiry from the master data row for partner
        // DRAVIVO, type WAIT_TIME and subtype RAZORPAY.
        MasterData dataType = realm.where (MasterData.class)
                .equalTo ("partnerId", "DRAVIVO")
                .and ()
                .equalTo ("type", "WAIT_TIME")
                .and ()
                .equalTo ("dataSubType", "RAZORPAY")
                .findFirst ();
        // The value is copied into a String before the Realm is closed. For example, a stored
        // value of "5000" gives a five-second wait.
        String wait_time = dataType.getValue ();
        realm.close ();
        time = Integer.parseInt (wait_time);
        successExit = (Button) findViewById (R.id.success_exit);
        successExit.setOnClickListener (this);
        dateTime = (TextView) findViewById (R.id.date_time_value);
        pendingdateTime = (TextView) findViewById (R.id.pending_date_time_value);
        orderIdValue = (TextView) findViewById (R.id.order_id_value);

        successMessage = (TextView) findViewById (R.id.success_msg_text_view);
        statusEnqCheckButton = (Button) findViewById (R.id.status_enq_check);
        pendingDoneButton = (Button) findViewById (R.id.pending_done_button);
        mProcessInBackground = (Button) findViewById (R.id.process_in_background);
        // Lets the user leave for the home screen while the enquiry reply is still outstanding.
        mProcessInBackground.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                goBackToHomeScreen();
            }
        });
        pendingAmountTextView = (TextView) findViewById (R.id.pending_load_amount_text_view);

        successAmountTextView = (TextView) findViewById (R.id.load_amount_text_view);

        pendingOrderIdTextView = (TextView) findViewById (R.id.pending_order_id_value);

        pendingDoneButton.setOnClickListener (this);
        statusEnqCheckButton.setOnClickListener (this);
        Intent i = getIntent ();
        if (i != null) {
            orderID = i.getStringExtra ("ORDER_ID");
            // The pending label shows the ORDER_ID straight away, before any reply replaces it
            // with the partner reference.
            pendingOrderIdTextView.setText (orderID);
        }
        // Scheduled last, after every view and listener is bound, so the reply handler finds them
        // ready.
        apiCallAfterDelay ();
    }

    /**
     * Under the EventBus naming convention this is delivered on the main thread, so it can touch
     * views directly. Only events whose invoked class ends in "statusInquiry" are handled. Every
     * event that reaches here is removed as sticky, whether handled or not, so it is not delivered
     * again.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        String invokedClass = event.getInvokedClass ();
        if (invokedClass != null) {
            if (invokedClass.endsWith ("statusInquiry")) {
                razorPayStatusAfterSuccessFullTxn (event);
            }
        }
        EventBus.getDefault ().removeStickyEvent (event);
    }

    @Override
    public void onResume() {
        super.onResume ();
        // Returning from the search screen resets both buttons to grey. The pending button's text
        // colour is not reset here.
        pendingDoneButton.setBackground (getResources ().getDrawable (
                R.drawable.grey_button_shape));
        statusEnqCheckButton.setBackground (
                getResources ().getDrawable (R.drawable.grey_button_shape));
        statusEnqCheckButton.setTextColor (getResources ().getColor (R.color.white));
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every callback and message on this handler, including the
            // delayed enquiry. mHandler is null only if apiCallAfterDelay never ran.
            mHandler.removeCallbacksAndMessages (null);
        }
        super.onDestroy ();
    }
}
