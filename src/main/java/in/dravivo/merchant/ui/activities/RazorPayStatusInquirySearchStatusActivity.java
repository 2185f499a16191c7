/*
 * Shows the outcome of one Razorpay transaction looked up by reference. onCreate reads the
 * reference from the TXN_ID extra, binds the views, builds a status enquiry request from the
 * stored mobile number and sends it through CMSAPIManager. The reply arrives on the EventBus in
 * onEventMainThread, which passes events whose tag ends in statusInquiryByReference to
 * handleStatusEnquiryResponse. That method parses the JSON into the shared response field and, by
 * the first record's status, calls one of four screen methods that read that field, the formatted
 * date and the rupee prefix. The finish button clears the task and opens the home screen.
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
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class RazorPayStatusInquirySearchStatusActivity extends TransactionActivity {

  /**
   * Reference number taken from the TXN_ID extra and sent as the reference value; it stays null
   * when the activity is started without extras.
   */
  private String txnId;
  private ProgressBar progressBar;
  private RelativeLayout relativeLayout;
  private EditText  txnIdTextView;
  private ImageView statusImageView;
  private TextView statusMessagedTextView, pendingTextView,chargesTextView, txnDateTextView, amountTextView, walletLoadAmountTextView, walletLoadAmountTextViewKey, chargesKeyTextView;
  private TextView loadWalletAmount;
  /**
   * Currency symbol read from resources in setDataOnUI and put in front of every amount shown, so
   * it must be set before any screen method runs.
   */
  private String rupees;
  /**
   * Last parsed reply, shared by handleStatusEnquiryResponse and the four screen methods, which
   * all read record 0 of its transaction details.
   */
  private RazorPayTransactionDetailsPendingResponse razorPayTransactionDetailsPendingResponse;
  private TextView settelmentTextView;
  /**
   * Holds the last parsed transaction date. It is never reset, so if a later date fails to parse,
   * the earlier value, or null, is kept.
   */
  public Date date = null;
  /**
   * Date text shown by every screen method. It stays null until a date has been parsed.
   */
  private String dateFormatString;


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be inflated here before setDataOnUI, because the findViewById calls there
    // return null without it.
    setTransactionLayout(R.layout.razor_pay_search_status);
    actionButton.setVisibility(View.VISIBLE);
    setActionButtonText(R.string.finish);
    setTitle(R.string.status_enq);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      txnId = bundle.getString("TXN_ID");
    }
    // Views must be bound before the fetch, since fetchStatusInquiryData shows progressBar
    // straight away.
    setDataOnUI();
    fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-REFERENCE");
  }

  /**
   * Used when the server reports an expired session. It clears stored user data and records a
   * logout code before opening login.
   */
  private void goBackToLoginSceen()
  {
    AppHelper.clearUserData(this);
    AppHelper.putLogoutCode("DONE");
    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from login cannot return to this
    // screen.
    Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  /**
   * Result code 1 shows a parsed record, code 2 shows a no-record toast and may force a logout,
   * code 3 shows the event's message, and any other code is ignored.
   */
  private void handleStatusEnquiryResponse(ApiResponseEvent event) {
    switch (event.getResultCode()) {
      case 1:
        progressBar.setVisibility(View.GONE);
        hideProgress();
        ResponseStatus responseStatus;
        Gson gson = new Gson();
        razorPayTransactionDetailsPendingResponse = gson.fromJson(event.getResponseBody(),
            RazorPayTransactionDetailsPendingResponse.class);
        responseStatus = razorPayTransactionDetailsPendingResponse.getResponseStatus();
        // Server dates are parsed with this pattern and then re-shown as day-month-year with a
        // 12-hour clock and AM/PM marker, with two spaces before the time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        // The date is parsed before the response code is checked, so it is updated even when the
        // code is not 0.
        if (!razorPayTransactionDetailsPendingResponse.getTxnDetails().isEmpty())
        {
          try
          {
            date = sdf.parse(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionDate());
          } catch (ParseException e) { }
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy  hh:mm a");
        if (date != null)
        {
          dateFormatString = dateFormat.format(date);
        }
        // Records are shown only when the response status code is 0. Any other code shows nothing
        // and no toast.
        if (responseStatus.getCode() == 0)
        {
          if (!razorPayTransactionDetailsPendingResponse.getTxnDetails().isEmpty())
          {
            txnIdTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getPartnerReferenceNo());
            // The four checks are independent and ignore case. A status matching none of them sets
            // only the reference field and calls no screen method.
            if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus()
                .equalsIgnoreCase("PENDING"))
            {
              pendingScreenUI();
            }
            if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus()
                .equalsIgnoreCase("SUCCESS"))
            {
              succesScreenUI();
            }
            if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus()
                .equalsIgnoreCase("FAILED"))
            {
              failerScreenUI();
            }
            if (razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionStatus()
                .equalsIgnoreCase("SUSPECT")) {
              neftIntitatedScreenUI();
            }
          } else{
            Toast.makeText(this, "No Record Found!!", Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case 2:
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "No Record Found!!", Toast.LENGTH_SHORT).show();
        // The error body is parsed too, so its status message can be compared with the
        // session-expired text.
        razorPayTransactionDetailsPendingResponse = new Gson()
            .fromJson(event.getResponseBody(),
                RazorPayTransactionDetailsPendingResponse.class);
        if (razorPayTransactionDetailsPendingResponse.getResponseStatus()
            .getMessage()
            .equalsIgnoreCase(getString(R.string.sesssion_expired)))
          goBackToLoginSceen();
        hideProgress();
        break;
      case 3:
        hideProgress();
        progressBar.setVisibility(View.GONE);
        UXUtils.showMessage(getApplicationContext(), event.getMessage());
        break;

      default:
        break;
    }
  }

  private void openHomeScreenActivity() {

    // RESULT_OK is set before finish so that a caller waiting for a result sees success.
    setResult(RESULT_OK);
    Intent intent = new Intent(getApplicationContext(), NewHomeScreenActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Together with NEW_TASK, this clears the existing task so the home screen becomes its only
    // activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
    return;
  }

  @Override public void callToMainActionButton(View view) {
    openHomeScreenActivity();
  }

  /**
   * Builds the FAILED view in red, showing the server's message, the formatted date and the amount
   * with the rupee prefix.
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

  public void fetchStatusInquiryData(StatusEnquiryRequest statusInquiryRequest,
      String inquiryTypeBy) {
    // This is hidden again when a tagged response arrives. If the call throws IOException, it is
    // logged, the bar is hidden and a message is shown.
    progressBar.setVisibility(View.VISIBLE);
    try {
      CMSAPIManager.getInstance(getApplicationContext(),
          AppPreferences.getInstance(this).getMobile(this)).getRazorPayStatusByReference(statusInquiryRequest, inquiryTypeBy);
    } catch (IOException e) {
      Log.d(e.getMessage());
      progressBar.setVisibility(View.GONE);
      hideProgress();
      Toast.makeText(this, "Unable to fetch status. Please try again.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Fills the objects returned by getRequest and getReferenceDetails in place and then sets them
   * back. Actor and assistor both use the stored mobile number as their handle; only the actor
   * also gets an actor type.
   */
  public StatusEnquiryRequest getDefaultStatusInquiryRequest() {
    StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();
    StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();
    StatusEnquiryRequest.ReferenceDetails referenceDetails = statusEnquiryRequest.getRequest().getReferenceDetails();
    request.setPartnerId("Razorpay");
    request.setOperationMode("ASSISTED");
    referenceDetails.setReferenceNoType(getString(R.string.all_status_enq));
    // txnId may be null here if the activity was started without the extra.
    referenceDetails.setReferenceNoValue(txnId);

    BasicActorAssistorDetails assistor =
        BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences
            .getInstance(this).getMobile(this));
    BasicActorAssistorDetails actor =
        BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences
            .getInstance(this).getMobile(this));
    actor.setActorType(getString(R.string.customer_status_enq));
    actor.setHandleType(getString(R.string.depositie_id));
    actor.setHandleValue(AppPreferences.getInstance(this).getMobile(this));

    assistor.setHandleType(getString(R.string.depositie_id));
    assistor.setHandleValue(AppPreferences.getInstance(this).getMobile(this));

    request.setActorDetails(actor);
    request.setAssistorDetails(assistor);
    request.setReferenceDetails(referenceDetails);
    statusEnquiryRequest.setRequest(request);
    return statusEnquiryRequest;
  }

  /**
   * Used for status SUSPECT. It is shown in orange with a literal "PENDING !" label. The second
   * setText on the message overwrites the first with the same text after removing every <br/> tag.
   */
  public void neftIntitatedScreenUI(){
    relativeLayout.setVisibility(View.VISIBLE);
    txnIdTextView.setVisibility(View.VISIBLE);
    statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionMessage());
    statusImageView.setImageResource(R.drawable.ic_success_orange);
    pendingTextView.setTextColor(getResources().getColor(R.color.warn_orange));
    pendingTextView.setText("PENDING !");
    statusMessagedTextView.setText(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0)
        .getTransactionMessage().replaceAll("<br/>",""));
    txnDateTextView.setText(dateFormatString);
    amountTextView.setText(rupees + razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount());
  }

  /**
   * Back always finishes this activity at once, without the clearing flags that the finish button
   * uses.
   */
  @Override public void onBackPressed() {
    DialogInterface.OnClickListener dialogClickListener =
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
          }
        };
    RazorPayStatusInquirySearchStatusActivity.this.finish();
  }

  @Override public void onEventMainThread(ApiResponseEvent event) {
    String eventName = event.getRequestTag();
    // Only tags ending in statusInquiryByReference are handled here; events with other tags are
    // just removed below.
    if (eventName != null && eventName.endsWith("statusInquiryByReference")) {
      progressBar.setVisibility(View.GONE);
      handleStatusEnquiryResponse(event);
    }

    // The sticky event is removed whatever its tag, so it is not delivered to this screen a second
    // time.
    EventBus.getDefault().removeStickyEvent(event);
  }

  /**
   * Builds the PENDING view in orange, with the same message, date and amount fields as the
   * failure view.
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

  /**
   * Binds the views and loads the rupee symbol. It must run after setTransactionLayout and before
   * any response is handled.
   */
  public void setDataOnUI(){
    rupees = getResources().getString(R.string.rupees_symbol);
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    statusImageView = (ImageView) findViewById(R.id.status_image_view);
    pendingTextView = (TextView) findViewById(R.id.amount_pending);
    chargesTextView = (TextView)findViewById(R.id.charges_value);
    walletLoadAmountTextView = (TextView)findViewById(R.id.wallet_load_amount_value);
    chargesKeyTextView = (TextView)findViewById(R.id.charges_key);
    walletLoadAmountTextViewKey = (TextView)findViewById(R.id.wallet_load_amount_key);
    relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout);
    amountTextView = (TextView) findViewById(R.id.total_amount_value);
    txnIdTextView = (EditText) findViewById(R.id.txn_id);
    txnDateTextView = (TextView) findViewById(R.id.txn_date_time);
    statusMessagedTextView = (TextView) findViewById(R.id.status_message);
  }

  /**
   * Builds the SUCCESS view in green and, unlike the other screens, also shows the charge and the
   * amount left for the wallet.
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
    // The wallet amount is the transaction amount minus the charge, both parsed as doubles. For
    // example, amount "100" and charge "2.5" give 97.5, which becomes "97.5", is parsed back to
    // 97.5 and is shown with the rupee prefix as 97.50.
    double transactionAmount = Double.valueOf(Double.valueOf(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionAmount())
        - Double.valueOf(razorPayTransactionDetailsPendingResponse.getTxnDetails().get(0).getTransactionCharge()));
    String walletLoadAmount = String.valueOf(transactionAmount);
    double walletAmount = Double.parseDouble(walletLoadAmount);
    // The "0.00" pattern always prints two decimals, so 97.5 is shown as 97.50 and 98 as 98.00.
    DecimalFormat df = new DecimalFormat("0.00");
    walletLoadAmountTextView.setText(rupees+df.format(walletAmount));
  }

  /**
   * This override does nothing here.
   */
  @Override public void retry(boolean retry, String extraInfo) {

  }
}
