/*
 * Collects the payer's mobile number and name as the first step of a data card recharge. Typing
 * exactly ten valid digits sends a payer details lookup, whose reply arrives through EventBus in
 * onEventMainThread. A known payer fills and locks the fields; otherwise the user types a name.
 * The action button copies both values into static fields and opens
 * DataCardRechargeCustomerDetailsActivity for a result, and this screen closes when that one
 * returns RESULT_OK.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.PayerDetailsModelRequest;
import in.dravivo.network.response.PayerDetailsModelResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class DataCardRechargeActivity extends TransactionActivity {
    public EditText payerMobileNumber;
    /**
     * Request code for the customer details screen, checked in onActivityResult.
     */
    public static final int REQUEST_CODE_NEXT_ACTIVITY=1003;
    public EditText payerName;
    private String name;

    /**
     * Static, so the values set in callToMainActionButton outlive this instance.
     */
    public static String payerMobileNumberValue;
    public static String payerNameValue;
    public PayerDetailsModelResponse payerDetailsModelResponse;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_mobile_recharge);
        // The button starts disabled and is enabled only once a ten-digit number passes
        // validation.
        actionButtonDisable();
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        sendDataToCleverTap("DATACARD");
        setDataOnUI();
    }

    private void sendDataToCleverTap(String tranType) {
        HashMap<String, Object> submitDetailMap = new HashMap<String, Object>();
        submitDetailMap.put("Transaction Type", tranType);
    }

    /**
     * to disable the action button
     */
    public void actionButtonDisable() {

        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));

    }

    /**
     * to enable the action button
     */
    public void actionButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));

    }

    /**
     * to set view on UI
     */
    public void setDataOnUI() {
        payerMobileNumber = (EditText) findViewById(R.id.payer_mobile_number_edit_text);
        payerName = (EditText) findViewById(R.id.payer_name_edit_text);
        initViews();
    }

    /**
     * to initialize views
     */
    public void initViews() {
        payerMobileNumber.addTextChangedListener(new TextWatcher() {
            // Set before each edit and cleared once a lookup is sent, so each qualifying edit
            // sends at most one request.
            boolean proceed = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                proceed = true;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing the tenth digit of a valid number sends the lookup and enables
                // the button. Deleting a digit or typing an eleventh shows the error and disables
                // the button again.
                if (s.length() == 10 && proceed && ModelsUtils.isValidNumber(s.toString())) {
                    proceed = false;
                    // This runs on every qualifying edit, so retyping the last digit sends another
                    // lookup.
                    sendPayerDetailsRequest(DataCardRechargeActivity.this, createPayerDetailsRequest(DataCardRechargeActivity.this, s.toString()));
                    actionButtonEnabled();
                } else {
                    payerMobileNumber.setError(getString(R.string.enter_a_valid_mobile_number));
                    actionButtonDisable();
                }
            }
        });
    }

    /**
     * to create request parameter object
     *
     * @return PayerDetailsModelRequest
     */

    private PayerDetailsModelRequest getPayerDetaileRequest(String payerHandleValue) {
        PayerDetailsModelRequest.Request request = new PayerDetailsModelRequest.Request();
        request.setPayerHandleValue(payerHandleValue);
        // The payer handle is the typed number, and the agent handle is the logged-in mobile from
        // preferences.
        request.setAgentHandleValue(AppPreferences.getInstance(DataCardRechargeActivity.this).getMobile(DataCardRechargeActivity.this));
        return new PayerDetailsModelRequest(request);
    }


    /**
     * to create the request body fo api
     * @param dataCardRechargeActivity
     * @param payerHandleValue
     * @return
     */
    public static PayerDetailsModelRequest createPayerDetailsRequest(DataCardRechargeActivity dataCardRechargeActivity, String payerHandleValue) {
        // Static wrapper that builds the request through the instance's private method.
        return dataCardRechargeActivity.getPayerDetaileRequest(payerHandleValue);
    }

    /**
     * to exicute the payer details api
     * @param dataCardRechargeActivity
     * @param payerDetailsModelRequest
     */
    public static void sendPayerDetailsRequest(DataCardRechargeActivity dataCardRechargeActivity, PayerDetailsModelRequest payerDetailsModelRequest) {
        // Static wrapper over the private API call. The response arrives later as an
        // ApiResponseEvent.
        dataCardRechargeActivity.getPayerDetailsApiCall(payerDetailsModelRequest);
    }

    /**
     * to call the payer details api
     *
     * @param payerDetailsModelRequest
     */
    private void getPayerDetailsApiCall(PayerDetailsModelRequest payerDetailsModelRequest) {

        try {
            CMSAPIManager cmsapiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(DataCardRechargeActivity.this).getMobile(DataCardRechargeActivity.this));
            cmsapiManager.getPayerDetails(payerDetailsModelRequest);

        } catch (IOException e) {
            String message = e.getMessage();
            // An IOException from the manager is shown as a message, and no response event
            // follows.
            UXUtils.showMessage(getApplicationContext(), message);
        }

    }
    /**
     * to get payer details api response
     *
     * @param event
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String endpoint = event.getEndpoint();
        if (endpoint != null) {
            // Only payer details replies are parsed. The sticky event is removed for any event
            // that has an endpoint, so it is not delivered again.
            if (endpoint.endsWith("electricity/getPayerDetails")) {
                hideProgress();
                parseMobileRechargeResponse(event);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    /**
     * To parse the response of api
     *
     * @param event
     */
    private void parseMobileRechargeResponse(final ApiResponseEvent event) {
        switch (event.getStatusCode()) {
            // Status 1 carries the response body, 2 an error body, and 3 and 4 a message on the
            // event.
            case 1:
                hideProgress();
                Gson gson = new Gson();
                payerDetailsModelResponse = gson.fromJson(event.getResponseBody(), PayerDetailsModelResponse.class);
                ResponseStatus responseStatus = payerDetailsModelResponse.getResponseStatus();

                // A payer counts as found only when the status is SUCCESS and the code is not 404.
                // Anything else goes to newPayerDetails.
                if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("SUCCESS") && responseStatus.getCode() != HttpURLConnection.HTTP_NOT_FOUND) {
                    // Each entry overwrites name and reapplies the fields, so with several entries
                    // the last name is shown. An empty list changes nothing.
                    for (int i = 0; i < payerDetailsModelResponse.getResponse().size(); i++) {
                     name = payerDetailsModelResponse.getResponse().get(i).getName();
                        exstingPayerDetails();
                    }
                } else {
                    newPayerDetails();
                }

                break;

            case 3:
                UXUtils.showMessage(this, event.getMessage());
                break;
            case 2:
                Gson sessionExpired = new Gson();
                payerDetailsModelResponse = sessionExpired.fromJson(event.getResponseBody(), PayerDetailsModelResponse.class);
                ResponseStatus sessionExpiredstatus = payerDetailsModelResponse.getResponseStatus();
                UXUtils.showMessage(DataCardRechargeActivity.this, sessionExpiredstatus.getMessage());
                // Only an error message equal to the session expired string sends the user back to
                // login. Other errors just show the message.
                if(sessionExpiredstatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 4:
                UXUtils.showMessage(this, event.getMessage());
                break;
        }

    }


    public void newPayerDetails() {

        // The mobile field stays editable so a new payer can be entered.
        payerMobileNumber.setEnabled(true);
        // An empty name field is filled with the last looked-up name, which may be null and then
        // shows as empty. A field that already has text is cleared.
        if (payerName.getText().toString().isEmpty()) {

            payerName.setText(name);
        } else {
            payerName.setText("");
        }

    }

    /**
     * to go back on login screen
     */
    private void goBackToLoginSceen() {
        // Clears stored user data and records a logout code. It then opens login in a new task
        // that replaces the current one.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(DataCardRechargeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }



    public void exstingPayerDetails() {

        // The mobile field is locked once an existing payer is found.
        payerMobileNumber.setEnabled(false);
        payerName.setText(name);
        hideProgress();
        payerName.setEnabled(true);
        // The name field stays editable only when the lookup returned an empty name; a known name
        // is locked.
        payerName.setEnabled(payerName.getText().toString().isEmpty() && payerName.getText().toString().equalsIgnoreCase(""));


    }

    @Override
    public void retry(boolean isActionButtonClicked, String actionButtonTitle) {

    }

    @Override
    public void callToMainActionButton(View view) {

        // Both values are read before validation, so the static fields change even when the number
        // is rejected.
        payerMobileNumberValue = payerMobileNumber.getText().toString();

        payerNameValue = payerName.getText().toString();
        if (ModelsUtils.isValidNumber(payerMobileNumberValue)) {
            hideProgress();
      startActivityForResult(new Intent(DataCardRechargeActivity.this,DataCardRechargeCustomerDetailsActivity.class),REQUEST_CODE_NEXT_ACTIVITY);
        } else {

            Toast.makeText(DataCardRechargeActivity.this, "enter value", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CODE_NEXT_ACTIVITY:
              // RESULT_OK from the customer details screen closes this screen too. Other results
              // leave it open for edits.
              if(resultCode==RESULT_OK)
                  finish();
                break;

        }
    }
    @Override
    public void onBackPressed() {

        // Finishes without calling super, so no result is set and a caller waiting for one gets
        // RESULT_CANCELED.
        finish();
    }

    }
