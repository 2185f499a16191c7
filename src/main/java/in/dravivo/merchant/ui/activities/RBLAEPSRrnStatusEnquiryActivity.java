/*
 * Takes an RRN, sends an RBL AEPS status enquiry for it, and opens the transaction result screen
 * once the call is made. The action button and retry with the action-button flag both run
 * createRequest. Its helpers build analytics property maps holding the transaction type, the
 * partner and the entered RRN.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import in.dravivo.merchant.R;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AxisAepsRrnRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;

public class RBLAEPSRrnStatusEnquiryActivity extends TransactionActivity {
    private AxisAepsRrnRequest aepsRrnRequest;
    private EditText refrrnEditText;


    @Override
    public void callToMainActionButton(View view) {
        // The RRN must pass the control's own validation and be at least 12 characters. An
        // 11-character value gets the "enter a valid rrn" error even when validation passes, while
        // a failing value of 12 or more characters gets no extra error here.
        if(refrrnEditText.validate() && (refrrnEditText.getValue().length() >= 12)) {
            createRequest();
        }else if(refrrnEditText.getValue().length() < 12){
            refrrnEditText.setError("enter a valid rrn");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.rbl_aeps_rrn_enquiry);
        refrrnEditText = (EditText) findViewById(R.id.rrn_ref_number);
        sendDataToCleverTap("AEPS STATUS ENQUIRY");

    }

    private void createRequest() {
        sendSubmitDetailsToCleverTap("AEPS STATUS ENQUIRY", partnerID);
        aepsRrnRequest = new AxisAepsRrnRequest();
        // The request is tagged ASSISTED and RBL and uses the raw field text plus the inherited
        // client reference number.
        aepsRrnRequest.setDataInRequest("ASSISTED","RBL", refrrnEditText.getText().toString(), clientRefNo
        );
        aepsRrnRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this)
                .getMobile(this.getApplicationContext()), null));

        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this.getApplicationContext()))
                    .rblAepsRrnEnquiry(aepsRrnRequest);
            // The result screen opens right after the call returns, not after a reply; an
            // IOException shows a toast and keeps the form open.
            openTransactionResultActivity("rblAepsRRNStatusTxn");
        } catch (IOException e) {
            Log.d(e.getMessage());
            Toast.makeText(this, "Unable to check the status. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void retry(boolean isActionButton, String nextAction) {
        // Only a retry from the action button resends, using whatever RRN is currently in the
        // field.
        if(isActionButton){
            createRequest();
        }
    }

    private void sendDataToCleverTap(String transactionType) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("Transaction Type", transactionType);
        prop.put("AEPS Activated", AnalyticsTracker.FLAG_YES);
    }

    private void sendSubmitDetailsToCleverTap(String transactionType, String partnerID) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("Transaction Type", transactionType);
        prop.put("Partner", partnerID);
        prop.put("Transaction Id", refrrnEditText.getValue());
    }
}
