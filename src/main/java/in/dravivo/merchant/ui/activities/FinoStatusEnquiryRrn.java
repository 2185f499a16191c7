/*
 * Lets an agent check the status of an AEPS transaction by its 12-character reference number,
 * which can be prefilled from the TXN_ID extra. onCreate loads the layout and views and reads a
 * wait time from Realm master data. While the action button reads SUBMIT, a press validates the
 * input and sends a request through APIManager that names the stored mobile number as both actor
 * and assistor. The reply arrives in onEventMainThread. razorPayStatusAfterSuccessFullTxn then
 * shows a success, pending or failed block, locks the input and renames the button Finish, so the
 * next press goes to the home screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.FINOAepsStatusEnquiryRequest;
import in.dravivo.network.response.FinoStatusEnquiryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.Log;

import io.realm.Realm;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class FinoStatusEnquiryRrn extends TransactionActivity {


    /**
     * The master-data row, read once in onCreate, that supplies the time value.
     */
    private MasterData masterDataCallForApiTimeDuration;
    private TextView mFinoSuccessText, mFinoAmount, mReferenceNumber;
    private ImageView mImageViewSuccess;
    private LinearLayout mLinearLayout;
    /**
     * Filled from the TXN_ID extra and copied into the reference field.
     */
    public String mTxnID;
    private EditText referenceNoEditText;
    private FINOAepsStatusEnquiryRequest finoAepsStatusEnquiryRequest;
    /**
     * Filled from the FINO_STATUS_ENQ extra. Any non-null value makes the back key go to the home
     * screen instead of just finishing.
     */
    private String finoStatus;
    /**
     * The integer parsed from the master-data row in onCreate.
     */
    private int time;


    /**
     * goBackTo HomeScreen
     */
    private void goBackToHomeScreen() {
        Intent toHome = new Intent(FinoStatusEnquiryRrn.this, NewHomeScreenActivity.class);
        // setFlags first clears any earlier flags. CLEAR_TASK with NEW_TASK then makes the home
        // screen the only activity in the task.
        toHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        toHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(toHome);
        finish();
    }

    private void initViews() {
        referenceNoEditText = (EditText) findViewById(R.id.et_reference_number);
        mReferenceNumber = (TextView) findViewById(R.id.fino_ref_number);
        mFinoAmount = (TextView) findViewById(R.id.fino_amount_status);
        mFinoSuccessText = (TextView) findViewById(R.id.fino_success_text);
        mImageViewSuccess = (ImageView) findViewById(R.id.imageView_fino);
        mLinearLayout = (LinearLayout) findViewById(R.id.amount_layout_fino);

    }


    /**
     * For status code 1, the body is parsed and the button and input are locked whatever the
     * transaction status is. For codes 2 to 4, only the event's error message is shown, and the
     * button still reads SUBMIT so the agent can try again.
     */
    private void razorPayStatusAfterSuccessFullTxn(ApiResponseEvent apiResponseEvent) {
        switch (apiResponseEvent.getStatusCode()) {
            case 1:

                hideProgress();
                setActionButtonText("Finish");
                referenceNoEditText.setEnabled(false);
                Gson gson = new Gson();
                FinoStatusEnquiryResponse response = gson.fromJson(apiResponseEvent.getResponseBody(), FinoStatusEnquiryResponse.class);
                // Statuses are compared ignoring case. Any other value leaves only the renamed
                // button and the disabled input as visible changes.
                if (response.getTransactionStatus().equalsIgnoreCase("SUCCESS")) {
                    SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                    mLinearLayout.setVisibility(View.VISIBLE);
                    mFinoSuccessText.setVisibility(View.VISIBLE);
                    mFinoAmount.setVisibility(View.VISIBLE);
                    mFinoSuccessText.setVisibility(View.VISIBLE);
                    mImageViewSuccess.setVisibility(View.VISIBLE);
                    // The amount is rendered as HTML, so markup inside the amount text shows as
                    // formatting, not as raw tags.
                    mFinoAmount.setText(Html.fromHtml(response.getTxnAmount()));
                    mReferenceNumber.setText(response.getTransactionRefNumber());
                    hideProgress();

                    try {
                        inputFormatter.parse(response.getTxnDateTime());
                    } catch (ParseException e) {
                    }
                } else if (response.getTransactionStatus().equalsIgnoreCase("PENDING")) {
                    referenceNoEditText.setEnabled(false);
                    // The pending state recolours the whole content container orange and swaps in
                    // the pending icon and the "PENDING!" label.
                    findViewById(R.id.success_content_layout_rz).setBackgroundColor(getResources().getColor(R.color.warn_orange));
                    mLinearLayout.setVisibility(View.VISIBLE);
                    mFinoAmount.setVisibility(View.VISIBLE);
                    mFinoSuccessText.setVisibility(View.VISIBLE);
                    mFinoSuccessText.setText("PENDING!");
                    mImageViewSuccess.setVisibility(View.VISIBLE);
                    mImageViewSuccess.setImageDrawable(getResources().getDrawable(R.drawable.ic_pending_rz));
                    mFinoAmount.setText(Html.fromHtml(response.getTxnAmount()));
                    mReferenceNumber.setText(response.getTransactionRefNumber());
                    mFinoSuccessText.setTextColor(getResources().getColor(R.color.common_orange));
                } else if (response.getTransactionStatus().equalsIgnoreCase("FAILED")) {
                    referenceNoEditText.setEnabled(false);
                    mLinearLayout.setVisibility(View.VISIBLE);
                    mFinoAmount.setVisibility(View.VISIBLE);
                    mImageViewSuccess.setVisibility(View.VISIBLE);
                    // The failed state keeps the same layout as pending but uses the red icon and
                    // red text.
                    mImageViewSuccess.setImageDrawable(getResources().getDrawable(R.drawable.ic_fail_red));
                    mFinoSuccessText.setVisibility(View.VISIBLE);
                    mFinoSuccessText.setText("FAILED");
                    mFinoSuccessText.setTextColor(getResources().getColor(R.color.common_red));
                    mFinoAmount.setText(Html.fromHtml(response.getTxnAmount()));
                    mReferenceNumber.setText(response.getTransactionRefNumber());
                }

                break;
            case 2:
                hideProgress();
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
            case 3:
                hideProgress();
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;

            case 4:
                hideProgress();
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
        }
    }

    private void sendDataToCleverTap(String key) {
        HashMap<String, String> cleverTapPropertyMap = new HashMap<>();
        cleverTapPropertyMap.put("Transaction Type", key);

    }

    private void sendSubmitDetailsToCleverTap(String key, String parnter) {
        HashMap<String, String> cleverTapPropertyMap = new HashMap<>();
        cleverTapPropertyMap.put("Transaction Type", key);
        cleverTapPropertyMap.put("Partner", parnter);
        cleverTapPropertyMap.put("Transaction Id", referenceNoEditText.getValue());
    }

    /**
     * clientRefNo is an inherited field set to the network prefix, an underscore and the current
     * millisecond count. For example, prefix P at millis 123 gives "P_123".
     */
    private void statusEnquiryRequest() {
        sendSubmitDetailsToCleverTap("AEPS STATUS ENQUIRY", partnerID);

        finoAepsStatusEnquiryRequest = new FINOAepsStatusEnquiryRequest();
        clientRefNo = NetworkUtils.getPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
        finoAepsStatusEnquiryRequest.setDataInRequest("ASSISTED", "FINO", referenceNoEditText.getValue(), "", "");
        // The actor and the assistor are both identified as MSISDN by the stored mobile number.
        finoAepsStatusEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", AppPreferences.getInstance(FinoStatusEnquiryRrn.this).getMobile(getApplicationContext())));
        finoAepsStatusEnquiryRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(FinoStatusEnquiryRrn.this).getMobile(getApplicationContext()), null));
        try {
            // The reply is not returned here; it arrives in onEventMainThread. On IOException, the
            // progress dialog opened by callToMainActionButton is hidden and a generic message is
            // shown.
            APIManager.getInstance(FinoStatusEnquiryRrn.this.getApplicationContext(), AppPreferences.getInstance(FinoStatusEnquiryRrn.this).getMobile(getApplicationContext())).finoStatusEnquiry("REAL", AppPreferences.getInstance(FinoStatusEnquiryRrn.this).getMobile(getApplicationContext()), finoAepsStatusEnquiryRequest);
        } catch (IOException e) {
            Log.d(e.getMessage());
            hideProgress();
            UXUtils.showMessage(this, "Unable to complete the request. Please try again.");
        }
    }

    public void apiCallAfterDelay() {

        statusEnquiryRequest();

    }

    @Override
    public void callToMainActionButton(View view) {
        // The button text is compared ignoring case. Once a reply with status code 1 renames it
        // Finish, a press leaves for the home screen.
        if (actionButton.getText().toString().equalsIgnoreCase("SUBMIT")) {
            // validate runs first, then the null check, then an exact length of 12. An
            // 11-character entry, for example, shows the error and sends nothing.
            if (referenceNoEditText.validate() && referenceNoEditText.getValue() != null && referenceNoEditText.getValue().length() == 12) {
                showProgress();
                apiCallAfterDelay();
            } else {
                referenceNoEditText.setError("Please enter valid reference no.");
            }
        } else {
            goBackToHomeScreen();
        }
    }


    @Override
    public void retry(boolean retryClicked, String retryRequest) {

    }


    @Override
    public void onBackPressed() {
        // A null FINO_STATUS_ENQ extra just finishes this activity, which returns to the previous
        // one in the stack.
        if (finoStatus != null) {
            goBackToHomeScreen();
        } else {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    finish();
                }
            };
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initViews, because the view lookups need the layout in place.
        setTransactionLayout(R.layout.layout_fino_status_enq);
        setTitle("status enquiry");
        findViewById(R.id.partner_logo).setVisibility(View.VISIBLE);
        sendDataToCleverTap("AEPS STATUS ENQUIRY");
        initViews();

        // The DRAVIVO / WAIT_TIME / FINO row must exist in Realm master data and hold an integer
        // string. A missing row makes findFirst return null, and a non-integer value makes
        // parseInt throw, both during onCreate.
        Realm realm = Realm.getDefaultInstance();
        try {
            masterDataCallForApiTimeDuration = realm.where(MasterData.class)
                    .equalTo("partnerId", "DRAVIVO")
                    .and().equalTo("type", "WAIT_TIME")
                    .and().equalTo("dataSubType", "FINO")
                    .findFirst();
            // The value is read before the Realm closes in the finally block, because a managed
            // Realm object cannot be read after its Realm is closed.
            time = Integer.parseInt(masterDataCallForApiTimeDuration.getValue());
        } finally {
            realm.close();
        }


        Intent extra = getIntent();
        if (extra != null) {

            mTxnID = extra.getStringExtra("TXN_ID");
            finoStatus = extra.getStringExtra("FINO_STATUS_ENQ");
            // When the extra is absent, setText receives null.
            referenceNoEditText.setText(mTxnID);
        }


    }

    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        // Only URLs ending in aepsRRNStatusTxn reach the handler. Every event that arrives,
        // including one with a null URL, is then removed from the sticky store.
        String requestUrl = apiResponseEvent.getRequestUrl();
        if (requestUrl != null && requestUrl.endsWith("aepsRRNStatusTxn")) {
            razorPayStatusAfterSuccessFullTxn(apiResponseEvent);
        }
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }
}
