/*
 * Runs the first step of a DTH recharge, where the user enters a payer mobile number and name.
 * When exactly ten characters form a valid number, a payer-details lookup is sent and the action
 * button is enabled. The lookup result arrives in onEventMainThread, and
 * parseMobileRechargeResponse either fills in a known payer's name and locks the number or resets
 * the form for a new payer. The action button copies both fields into static values and opens
 * DTHRechargeCustomerDetailsActivity for a result. An OK result from that screen also closes this
 * one.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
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
import java.util.HashMap;
import java.util.Map;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class DTHRechargeActivity extends TransactionActivity {
    public EditText payerMobileNumber;
    public EditText payerName;
    public PayerDetailsModelResponse payerDetailsModelResponse;
    private String name;
    /**
     * Request code for the customer-details screen; onActivityResult finishes this activity only
     * for this code with RESULT_OK.
     */
    public static final int REQUEST_CODE_NEXT_ACTIVITY = 1003;

    /**
     * Static, so the values last entered outlive this instance. They are written each time the
     * action button is pressed.
     */
    public static String payerMobileNumberValue;
    public static String payerNameValue;



    /**
     * Static entry points that delegate to the private request builder and sender; the text
     * watcher calls them with the enclosing activity.
     */
    public static PayerDetailsModelRequest createPayerDetailsRequest(DTHRechargeActivity dthRechargeActivity, String mobileNumber) {
        return dthRechargeActivity.getPayerDetaileRequest(mobileNumber);
    }

    public static void sendPayerDetailsRequest(DTHRechargeActivity dthRechargeActivity, PayerDetailsModelRequest payerDetailsRequest) {
        dthRechargeActivity.getPayerDetailsApiCall(payerDetailsRequest);
    }



    /**
     * The payer handle is the typed number, and the agent handle is the mobile number stored in
     * AppPreferences.
     */
    private PayerDetailsModelRequest getPayerDetaileRequest(String mobileNumber) {
        PayerDetailsModelRequest.Request request = new PayerDetailsModelRequest.Request();
        request.setPayerHandleValue(mobileNumber);
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        return new PayerDetailsModelRequest(request);
    }


    /**
     * An IOException is shown as a message and nothing is retried.
     */
    private void getPayerDetailsApiCall(PayerDetailsModelRequest payerDetailsRequest) {
        try {
            CMSAPIManager.getInstance(this.getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(this)).getPayerDetails(payerDetailsRequest);
        } catch (IOException e) {
            String message = null;
            message = e.getMessage();
            UXUtils.showMessage(this.getApplicationContext(), message);
            return;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_mobile_recharge);
        // The button stays disabled until the watcher sees a valid ten-character number.
        actionButtonDisable();
        View partnerView =  findViewById(R.id.partner_logo);
        partnerView.setVisibility(View.GONE);
        sendDataToCleverTap("DTH");
        setDataOnUI();
    }

    public void setDataOnUI() {
        payerMobileNumber = (EditText) findViewById(R.id.payer_mobile_number_edit_text);
        payerName = (EditText) findViewById(R.id.payer_name_edit_text);
        initViews();
    }

    public void initViews() {
        payerMobileNumber.addTextChangedListener(new TextWatcher() {
            // Set before every edit and cleared once a lookup is sent, so each edit that leaves a
            // valid ten-character number triggers one request.
            public boolean proceed = false;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                proceed = true;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Example: typing the tenth digit of a valid number sends the lookup and enables
                // the button before any reply. Deleting a digit leaves nine characters, which
                // shows the error and disables the button again.
                if (s.length() == 10 && proceed) {
                    if (ModelsUtils.isValidNumber(s.toString())) {
                        proceed = false;
                        sendPayerDetailsRequest(DTHRechargeActivity.this, createPayerDetailsRequest(DTHRechargeActivity.this, s.toString()));
                        actionButtonEnabled();
                    } else {
                        payerMobileNumber.setError(getString(R.string.enter_a_valid_mobile_number));
                        actionButtonDisable();
                    }
                } else {
                    payerMobileNumber.setError(getString(R.string.enter_a_valid_mobile_number));
                    actionButtonDisable();
                }
            }
        });
    }

    private void sendDataToCleverTap(String offer) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("Transaction Type",offer);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String url = event.getUrl();
        if (url != null) {
            // Only payer-details replies are handled; every event with a URL is then removed from
            // the sticky store.
            if (url.endsWith("electricity/getPayerDetails")) {
                hideProgress();
                parseMobileRechargeResponse(event);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    @Override
    public void retry(boolean retryFromHere, String retryTransactionId) {

    }

    private void parseMobileRechargeResponse(ApiResponseEvent event) {
        int eventCode = event.getEventCode();
        switch (eventCode) {
            case 1:
                hideProgress();
                Gson gson = new Gson();
                payerDetailsModelResponse = gson.fromJson(event.getResponseBody(), PayerDetailsModelResponse.class);
                ResponseStatus responseStatus = payerDetailsModelResponse.getResponseStatus();

                // Counts as a found payer only with status SUCCESS (any case) and a code other
                // than 404. Every other outcome resets the form as a new payer.
                if (responseStatus.getStatus() != null &&
                        responseStatus.getStatus().equalsIgnoreCase("SUCCESS") && responseStatus.getCode() != 404) {
                    // Each entry overwrites name and refills the field, so the last entry's name
                    // is what remains. An empty list takes neither branch and leaves the form
                    // unchanged.
                    for (int index = 0; index < payerDetailsModelResponse.getResponse().size(); index++) {
                        name = payerDetailsModelResponse.getResponse().get(index).getName();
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
                Gson gson1 = new Gson();
                payerDetailsModelResponse = gson1.fromJson(event.getResponseBody(), PayerDetailsModelResponse.class);
                responseStatus = payerDetailsModelResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                // A session-expired message also clears user data and returns to login.
                if (responseStatus.getMessage().equalsIgnoreCase(this.getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
        }
    }



    private void goBackToLoginSceen() {
        // CLEAR_TASK with NEW_TASK removes the back stack, so Back cannot reach the expired
        // session's screens.
        Intent intent = new Intent(DTHRechargeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppHelper.clearUserData(DTHRechargeActivity.this);
        AppHelper.putLogoutCode("DONE");

        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NEXT_ACTIVITY && resultCode == RESULT_OK) {
            finish();
        }
    }

    public void actionButtonEnabled(){
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
    }
    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }
    /**
     * Unlocks the number field. An empty name field is filled with name, which may be from an
     * earlier lookup, and a filled one is cleared.
     */
    public void newPayerDetails() {
        payerMobileNumber.setEnabled(true);
        if (payerName.getText().toString().isEmpty()) {
            payerName.setText(name);
        } else {
            payerName.setText("");
        }
    }

    public void exstingPayerDetails() {
        payerMobileNumber.setEnabled(false);
        payerName.setText(name);
        hideProgress();
        payerName.setEnabled(true);
        // Both conditions test for empty text, so the name field stays editable only when the
        // lookup gave no name; "Asha" locks it, while an empty name leaves it open.
        payerName.setEnabled(payerName.getText().toString().isEmpty() && payerName.getText().toString().equalsIgnoreCase(""));

    }

    @Override
    public void onBackPressed() {
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        // Closes directly without setting a result.
        finish();
    }

    @Override
    public void callToMainActionButton(View view) {
        // The fields are copied into the static values before validation, so they are updated even
        // when the number is rejected.
        payerMobileNumberValue = payerMobileNumber.getText().toString();
        payerNameValue = payerName.getText().toString();
        if (ModelsUtils.isValidNumber(payerMobileNumberValue )){
            hideProgress();
            startActivityForResult(new Intent(this, DTHRechargeCustomerDetailsActivity.class),
                    REQUEST_CODE_NEXT_ACTIVITY);
        }else {
            Toast.makeText(this, "enter value", Toast.LENGTH_SHORT).show();
        }
    }


}
