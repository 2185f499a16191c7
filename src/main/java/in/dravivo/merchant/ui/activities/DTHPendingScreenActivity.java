/*
 * Shows the outcome of a bill or DTH payment that was still open by asking the server for the
 * transaction's status, then either updating this screen or opening a separate result screen.
 * onCreate reads the transaction details from the launching intent and a wait time from the local
 * Realm store, then schedules one automatic status enquiry on a Handler after that wait. Replies
 * for the status enquiry endpoint arrive in onEventMainThread, and the shared isTxnId flag decides
 * where they go. The automatic enquiry clears the flag so its reply fills the pending, success or
 * failed layout here, while the Check button sets it so the reply opens another activity.
 * goBackToHomeScreen and onDestroy both clear pending Handler callbacks so the delayed enquiry
 * does not fire after the screen is left.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.PayBillStatusEnquiryRequest;
import in.dravivo.network.response.DTHPendingScreenCallBackResponse;
import in.dravivo.network.response.PartnerStatusScreenResposne;
import in.dravivo.sob.ui.activities.common.EventActivity;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class DTHPendingScreenActivity extends EventActivity implements View.OnClickListener {
    /**
     * These status words are compared case-insensitively with the first response entry's
     * transaction status in parseBillPay; rechargeStatusAfterSuccessFullTxn compares against the
     * same words written as literals.
     */
    public static final String TXN_PENDING="PENDING";
    public static final String TXN_SUCCESS="SUCCESS";
    public static final String TXN_FAIL="FAILED";
    /**
     * Only rechargeStatusAfterSuccessFullTxn makes these layouts visible. A FAILED reply reuses
     * sucessContentLayout and paints it red instead of using a layout of its own.
     */
    public RelativeLayout pendingContentLayout;
    public RelativeLayout sucessContentLayout;
    private Button statusEnqCheckButton;

    private Button pendingDoneButton;
    private TextView mPendingAmountTextView;
    private TextView mPendingCardNumberTextView;
    private TextView mPendingTxnIDTextView;
    private TextView mPendingDateTimeView;
    private TextView mPendingBillerName;
    private TextView mPendingTextViewForMsg, mTextStatus;
    private Button successExit;
    private TextView mSuccessDateTimeValue;
    private TextView mSuccessTxnIdValue;
    private TextView mSuccessBillerNameValue;
    private TextView mSuccessLoadAmount;
    private TextView mSuccessCardValue;
    private TextView cardNumberSuccess;
    private TextView textOperatorName;
    private Button mProcessInBackground;
    /**
     * Comes from the "TRANSACTION_ID" extra. While it is null, the Check button does nothing and
     * the delayed enquiry is skipped.
     */
    private String transactionId;
    private String mobileNumber;
    public String billerName;
    public String txnAmount;
    public String txnBillerAmount;
    public String txnDateAndTime;
    public String txnDateTime;
    public String txnBillerName;
    public String txnCheckStatusID;
    /**
     * Overwritten from the reply's first fetch parameter just before pendingScreenUI or
     * successScreenUI runs, so those methods show the server's value rather than anything passed
     * in the intent.
     */
    public String cardNumber;
    private ImageView mPendingImageVIew;
    private ImageView successImageView;
    /**
     * Delay in milliseconds before the automatic enquiry. It stays 0 when no matching MasterData
     * row exists or its value is not a whole number, so the enquiry is posted at once; a stored
     * value of "30000" gives a 30 second wait.
     */
    private int time;
    private MasterData masterDataCallForApiTimeDuration;
    private Date date;
    private String textMobileNumber;
    private String textDataCArdNumebr;
    private String textDtHCardNumber;

    /**
     * Created in onCreate only when getIntent returns an intent. apiCallAfterDelay and
     * goBackToHomeScreen use it without checking for null.
     */
    public Handler handler = null;
    /**
     * Read when a reply arrives rather than when the request is sent. Whichever call set it last,
     * the Check button (true) or the delayed enquiry (false), decides how every later status reply
     * is handled.
     */
    private boolean isTxnId = true;


    /**
     * Sends the status request with the agent mobile number stored in preferences. The reply is
     * not returned here; it is handled later in onEventMainThread. An IOException only shows its
     * message, and the screen stays as it is.
     */
    private void getStatusEnquiryApiCall(PayBillStatusEnquiryRequest payBillStatusEnquiryRequest) {
        final Context context = getApplicationContext();
        try {
            AppPreferences prefs = AppPreferences.getInstance(this);
            CMSAPIManager.getInstance(context,prefs.getMobile(this)).checkRechargeStatusAfterTxn(payBillStatusEnquiryRequest);
        }catch (IOException ie){
            String message = ie.getMessage();
            UXUtils.showMessage(context, message);
        }
    }

    private void goBackToHomeScreen() {
        // Drops the scheduled enquiry so its Runnable cannot send a request after this activity
        // has finished.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, NewHomeScreenActivity.class);
        // CLEAR_TOP and CLEAR_TASK are set so the home screen replaces the payment screens instead
        // of stacking above them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void goBackToLoginSceen() {
        // Clears the stored user data and records the logout code before the login screen is
        // opened. NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to a
        // screen of the expired session.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Status codes: 1 success, 2 failure (a session-expired message logs out), 3 server error, 4 network error
    private void parseBillPay(ApiResponseEvent event) {
        switch (event.getStatus()) {
            case 1:
                // Only the first Response entry's statuses choose the destination, so the reply
                // must hold at least one entry. The checks run in order: SUCCESS, PENDING, FAILED,
                // then the refund case.
                PartnerStatusScreenResposne partnerStatusResponse = new Gson().fromJson(event.getResponseJson(), PartnerStatusScreenResposne.class);
                Intent intent = null;
                if (partnerStatusResponse.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_SUCCESS))
                {
                    intent = new Intent(this, BIllPaymentSucessActivity.class);
                }
               else if (partnerStatusResponse.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_PENDING))
                {
                    intent = new Intent(this, BIllPaymentPendingActivity.class);
                }
               else if (partnerStatusResponse.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_FAIL))
                {
                    intent = new Intent(this, RechargesFailActivity.class);
                }
               else if (partnerStatusResponse.getResponse().get(0).getTransactionStatus().equalsIgnoreCase("REVERSED") && partnerStatusResponse.getResponse().get(0).getPartnerServiceStatus().equalsIgnoreCase("FAILED") && partnerStatusResponse.getResponse().get(0).getDravivoServiceStatus().equalsIgnoreCase("REVERSED"))
                {
                    intent = new Intent(this, RechargesRefundActivity.class);
                }
               else {
                    intent = new Intent(this, BIllPaymentSucessActivity.class);
                }
                Bundle bundle = new Bundle();
                ArrayList<PartnerStatusScreenResposne.Response> list = new ArrayList<>();
                ArrayList<PartnerStatusScreenResposne.PrintData> listPrintData = new ArrayList<>();
                // Every response entry and print-data entry is copied into an ArrayList, a
                // Serializable type that putSerializable accepts, stored under the keys "KEY" and
                // "LIST_PRINT_DATA".
                for (int size = 0; size < partnerStatusResponse.getResponse().size(); size++) {
                    list.add(size, partnerStatusResponse.getResponse().get(size));
                }
                for (int size = 0; size < partnerStatusResponse.getPrintData().size(); size++) {
                    listPrintData.add(size, partnerStatusResponse.getPrintData().get(size));
                }
                bundle.putSerializable("KEY", list);
                bundle.putSerializable("LIST_PRINT_DATA", listPrintData);
                intent.putExtras(bundle);
                // This activity is not finished here, so it stays below the result screen in the
                // back stack.
                startActivity(intent);
                break;
            case 2:
                UXUtils.showMessage(this, event.getMessage());
                DTHPendingScreenCallBackResponse errorResponse = new Gson().fromJson(event.getResponseJson(), DTHPendingScreenCallBackResponse.class);
                // The message is already shown above. The user is logged out only when the
                // server's responseStatus message matches the session-expired string, ignoring
                // case.
                if (errorResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                    goBackToLoginSceen();
                break;
            case 3:
                UXUtils.showMessage(this, event.getMessage());
                break;
            case 4:
                UXUtils.showMessage(this, event.getMessage());
                break;

        }

    }
    /**
     * Handles the reply to the automatic enquiry by switching this screen to the matching layout.
     * A status other than PENDING, SUCCESS or FAILED changes nothing, and the screen stays as it
     * was.
     */
    private void rechargeStatusAfterSuccessFullTxn(ApiResponseEvent event) {
        switch (event.getStatus()) {
            case 1:
                DTHPendingScreenCallBackResponse dthPendingScreenCallBackResponse = new Gson().fromJson(event.getResponseJson(), DTHPendingScreenCallBackResponse.class);
                String txnStatus = dthPendingScreenCallBackResponse.getResponse().get(0).getTransactionStatus();
                // For PENDING the progress indicator is left running; only the SUCCESS and FAILED
                // branches call hideProgress.
                if (txnStatus.equalsIgnoreCase("PENDING")) {
                    pendingContentLayout.setVisibility(View.VISIBLE);
                    cardNumber = dthPendingScreenCallBackResponse.getPayerBillFetch().getFirstFetchParam();
                    pendingScreenUI();
                } else if (dthPendingScreenCallBackResponse.getResponse().get(0).getTransactionStatus().equalsIgnoreCase("SUCCESS")) {
                    sucessContentLayout.setVisibility(View.VISIBLE);
                    cardNumber = dthPendingScreenCallBackResponse.getPayerBillFetch().getFirstFetchParam();
                    hideProgress();
                    successScreenUI();
                } else if (dthPendingScreenCallBackResponse.getResponse().get(0).getTransactionStatus().equalsIgnoreCase("FAILED")) {
                    // FAILED reuses the success layout. It turns the layout red, swaps in failure
                    // texts and the fail icon, and then fills the same fields through
                    // successScreenUI.
                    sucessContentLayout.setVisibility(View.VISIBLE);
                    sucessContentLayout.setBackgroundColor(getResources().getColor(R.color.common_red));
                    mPendingTextViewForMsg.setText("Payment Failed");
                    mTextStatus.setText("Failed");
                    successExit.setText("EXIT");
                    successImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_fail));
                    cardNumber = dthPendingScreenCallBackResponse.getPayerBillFetch().getFirstFetchParam();
                    hideProgress();
                    successScreenUI();
                }

                break;

            case 2:
                UXUtils.showMessage(this, event.getMessage());
                DTHPendingScreenCallBackResponse errorResponse = new Gson().fromJson(event.getResponseJson(), DTHPendingScreenCallBackResponse.class);
                if (errorResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                    goBackToLoginSceen();
                break;
            case 3:
                UXUtils.showMessage(this, event.getMessage());
                break;
            case 4:
                UXUtils.showMessage(this, event.getMessage());
                break;
        }

    }

       /**
        * greenrobot EventBus calls this on the main thread, so the view updates inside are
        * allowed. An event with a null endpoint is ignored and stays sticky; events for any other
        * endpoint are removed without being handled.
        */
       public void onEventMainThread(ApiResponseEvent event) {
        String endPoint = event.getEndpoint();
        if (endPoint != null) {
            if (endPoint.endsWith("recharge/statusEnquiry")) {
                // true means the Check button asked, so the result opens a separate screen; false
                // means the delayed enquiry asked, so the result updates this screen.
                if (isTxnId){
                 parseBillPay(event);
                }

                else{
                rechargeStatusAfterSuccessFullTxn(event);
                }

            }
            // The sticky event is removed so it is not delivered again later.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.status_enq_check) {
            // The flag is set before sending so that the reply goes to parseBillPay. This request
            // also carries fetch=true, which the automatic enquiry does not set.
            if (transactionId != null) {
                isTxnId =true;
                getStatusEnquiryApiCall(getCheckNowButton(transactionId, true));
            }
        } else if (v.getId() == R.id.pending_done_button) {
            // The button colours are swapped just before leaving. onResume resets them to grey if
            // this activity is shown again.
            pendingDoneButton.setBackground(getResources().getDrawable(R.drawable.white_button_shape));
            statusEnqCheckButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
            pendingDoneButton.setTextColor(getResources().getColor(R.color.black_primary_text_color));
            statusEnqCheckButton.setTextColor(getResources().getColor(R.color.white));
            goBackToHomeScreen();
            finish();
        } else if (v.getId() == R.id.success_exit_rz) {
            goBackToHomeScreen();
            finish();
        }

    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // layout uses it.
        setTheme(R.style.UIAppTheme_NoActionbar_InProgress);
        setContentView(R.layout.activity_dthpending_screen);
pendingContentLayout= findViewById(R.id.pending_content_layout);
successImageView=findViewById(R.id.success_image_view);
sucessContentLayout= findViewById(R.id.sucess_containt_layout);
cardNumberSuccess=findViewById(R.id.card_number_sc);
        RealmQuery<MasterData> query = null;
        Realm realm = Realm.getDefaultInstance();
        try {
            // Looks up the first MasterData row for partner DRAVIVO, type WAIT_TIME and sub-type
            // RECHARGE. Its value sets the delay before the automatic enquiry.
            query = realm.where(MasterData.class).equalTo("partnerId", "DRAVIVO").and().equalTo("type", "WAIT_TIME").and().equalTo("dataSubType", "RECHARGE");
            masterDataCallForApiTimeDuration = query.findFirst();
            if (masterDataCallForApiTimeDuration != null) {
                // The value is read into the int before the finally block closes the Realm,
                // because a Realm object cannot be read once its instance is closed. A non-numeric
                // value is swallowed by the catch, and time stays 0.
                time = Integer.parseInt(masterDataCallForApiTimeDuration.getValue());
            }
        } catch (NumberFormatException e) {

        } finally {
            realm.close();
        }



        statusEnqCheckButton= findViewById(R.id.status_enq_check);
        pendingDoneButton= findViewById(R.id.pending_done_button);
        mProcessInBackground= findViewById(R.id.process_in_background);

        mPendingAmountTextView= findViewById(R.id.pending_load_amount_text_view_rz);
        mPendingCardNumberTextView= findViewById(R.id.smart_card_number_value_rz);
        mPendingTxnIDTextView= findViewById(R.id.txn_id_value_rz);
        mPendingDateTimeView= findViewById(R.id.txn_date_time_value_rz);
        mPendingBillerName= findViewById(R.id.pending_biller_name_rz);
        textOperatorName= findViewById(R.id.text_operator_name);
        mPendingImageVIew= findViewById(R.id.pending_image_view);
        successExit= findViewById(R.id.success_exit_rz);
        successExit.setOnClickListener(this);

        mSuccessDateTimeValue= findViewById(R.id.success_txn_date_time_value);
        mSuccessTxnIdValue= findViewById(R.id.success_txn_id_value);
        mSuccessCardValue= findViewById(R.id.sucess_smart_card_number_value);
        mSuccessBillerNameValue= findViewById(R.id.sucess_biller_name);
        mSuccessLoadAmount= findViewById(R.id.sucess_load_amount_text_view);

        mPendingTextViewForMsg= findViewById(R.id.pending_msg_text_view);
        mTextStatus =  findViewById(R.id.text_status);
        // Leaves for the home screen through the same route as the Done button, which also cancels
        // the pending enquiry.
        mProcessInBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToHomeScreen(DTHPendingScreenActivity.this);
            }


        });

        mProcessInBackground.setVisibility(View.VISIBLE);
        pendingDoneButton.setOnClickListener(this);
        statusEnqCheckButton.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent!=null){

            // TXN_DATA_CARD, TXN_DTH and TEXT_MOBILE_NUMBER only choose the label text in the two
            // UI methods. TXN_DATE_TIME must match the input pattern those methods parse.
            transactionId = intent.getStringExtra("TRANSACTION_ID");
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            txnBillerName = intent.getStringExtra("TXN_BILLER_NAME");
            txnBillerAmount = intent.getStringExtra("TXN_BILL_AMOUNT");
            txnDateAndTime = intent.getStringExtra("TXN_DATE_TIME");
            textDataCArdNumebr = intent.getStringExtra("TXN_DATA_CARD");
            textDtHCardNumber = intent.getStringExtra("TXN_DTH");
            textMobileNumber = intent.getStringExtra("TEXT_MOBILE_NUMBER");
            handler = new Handler();
        }
        // Runs after handler is set up; it posts the single automatic enquiry.
        apiCallAfterDelay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both buttons go back to grey every time the screen is shown, undoing the colours the
        // Done click applied.
        pendingDoneButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        statusEnqCheckButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        statusEnqCheckButton.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate never created the Handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Posts one Runnable after time milliseconds. Nothing here posts it again, so only one
     * automatic enquiry happens per onCreate.
     */
    public void apiCallAfterDelay() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getTransactionId(DTHPendingScreenActivity.this) != null) {
                                    // The flag is cleared just before sending, so the reply is
                                    // sent to rechargeStatusAfterSuccessFullTxn and updates this
                                    // screen.
                                    isTxnId = false;
                                    callStatusEnquiryApi(DTHPendingScreenActivity.this,getPayBillStatus(getTransactionId(DTHPendingScreenActivity.this)));

                                }
                            }
                        }, time);
                    }


                    /**
                     * Fills the pending layout from the intent extras, the transaction id and the
                     * cardNumber taken from the reply.
                     */
                    public void pendingScreenUI() {
                        // A mobile-number extra takes priority. If it is present but not "Mobile
                        // Number", the label is left unchanged and the DTH and data-card checks
                        // are skipped. Otherwise a DTH extra uses the hint held by
                        // DTHRechargeCustomerDetailsActivity, and a data-card extra is used only
                        // when it equals "Data Card Number".
                        if (textMobileNumber != null) {
                            if (textMobileNumber.equalsIgnoreCase("Mobile Number")) {
                                textOperatorName.setText(textMobileNumber);
                            }
                        } else {
                            if (textDtHCardNumber != null) {
                                textOperatorName.setText(DTHRechargeCustomerDetailsActivity.displayHint);
                            } else {
                                if (textDataCArdNumebr != null) {
                                    if (textDataCArdNumebr.equalsIgnoreCase("Data Card Number")) {
                                        textOperatorName.setText(textDataCArdNumebr);
                                    }
                                }
                            }
                        }

                        // The amount is inserted into the rupees string resource as a format
                        // argument.
                        mPendingAmountTextView.setText(getString(R.string.rupees, txnBillerAmount));
                        mPendingBillerName.setText(txnBillerName);
                        mPendingTxnIDTextView.setText(transactionId);
                        mPendingCardNumberTextView.setText(cardNumber);
                        // Converts 24-hour time to 12-hour time with a marker, keeping the
                        // day-month-year part. For example, 14:30 is shown as 02:30 PM and 09:05
                        // as 09:05 AM.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        Date parcedDate = null;
                        try {
                            parcedDate = inputFormat.parse(txnDateAndTime);
                        } catch (ParseException e) {

                        }
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                        String txnDateTime = outputFormat.format(parcedDate);

                        mPendingDateTimeView.setText(txnDateTime);
                    }

                    /**
                     * Same label choice and date conversion as pendingScreenUI, but it writes to
                     * the success layout's fields. The FAILED branch also uses it.
                     */
                    public void successScreenUI() {
                        if (textMobileNumber != null) {
                            if (textMobileNumber.equalsIgnoreCase("Mobile Number")) {
                                cardNumberSuccess.setText(textMobileNumber);
                            }
                        } else {
                            if (textDtHCardNumber != null) {
                                cardNumberSuccess.setText(DTHRechargeCustomerDetailsActivity.displayHint);
                            } else {
                                if (textDataCArdNumebr != null) {
                                    if (textDataCArdNumebr.equalsIgnoreCase("Data Card Number")) {
                                        cardNumberSuccess.setText(textDataCArdNumebr);
                                    }
                                }
                            }
                        }


                        mSuccessLoadAmount.setText(getString(R.string.rupees, txnBillerAmount));
                        mSuccessTxnIdValue.setText(transactionId);
                        mSuccessCardValue.setText(cardNumber);
                        mSuccessBillerNameValue.setText(txnBillerName);
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        Date parcedDate = null;
                        try {
                            parcedDate = inputFormat.parse(txnDateAndTime);
                        } catch (ParseException e) {

                        }
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                        String txnDateTime = outputFormat.format(parcedDate);
                        mSuccessDateTimeValue.setText(txnDateTime);
                    }

                    /**
                     * Request for the automatic enquiry: transaction id plus agent mobile, with
                     * fetch left unset.
                     */
                    public PayBillStatusEnquiryRequest getPayBillStatus(String transactionId) {
                        AppPreferences prefs = AppPreferences.getInstance(this);
                        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
                        request.settransactionId(transactionId);
                        request.setAgentHandleValue(prefs.getMobile(this));
                        return new PayBillStatusEnquiryRequest(request);
                    }

                    /**
                     * Request for the Check button. It is the same as getPayBillStatus except that
                     * it also sets the fetch flag.
                     */
                    public PayBillStatusEnquiryRequest getCheckNowButton(String transactionId,boolean isFetch) {
                        AppPreferences prefs = AppPreferences.getInstance(this);
                        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
                        request.settransactionId(transactionId);
                        request.setFetch(isFetch);
                        request.setAgentHandleValue(prefs.getMobile(this));
                        return new PayBillStatusEnquiryRequest(request);
                    }

            /**
             * Static wrapper used from the anonymous click listener. It reaches the private
             * goBackToHomeScreen through the activity that is passed in.
             */
            private static void returnToHomeScreen(DTHPendingScreenActivity dthPendingScreenActivity) {
                dthPendingScreenActivity.goBackToHomeScreen();
            }

        /**
         * Read by the delayed Runnable each time it runs, so it sees the current transactionId
         * field rather than a copy taken when the Runnable was posted.
         */
        private static String getTransactionId(DTHPendingScreenActivity dthPendingScreenActivity) {
            return dthPendingScreenActivity.transactionId;

   }

            /**
             * Static wrapper that lets the delayed Runnable call the private
             * getStatusEnquiryApiCall on the given activity.
             */
            private static void callStatusEnquiryApi(DTHPendingScreenActivity dthPendingScreenActivity, PayBillStatusEnquiryRequest payBillStatusEnquiryRequest){
        dthPendingScreenActivity.getStatusEnquiryApiCall(payBillStatusEnquiryRequest);
            }
        @Override
        public void onBackPressed() {
            // Goes home first, which cancels the pending enquiry and finishes this activity. The
            // default back handling then runs on an activity that is already finishing.
            goBackToHomeScreen();
            super.onBackPressed();
        }
    }
