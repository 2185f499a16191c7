/*
 * Sends an Axis AEPS status enquiry for an RRN that the agent types in, then opens the result
 * screen once the request is sent. The main button validates the RRN field before calling
 * createRequest, and retry sends again only for a token-registration event.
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

import unnamed.AppPreferences;

public class AxisAEPSRrnStatusEnquiryActivity extends TransactionActivity {
    private AxisAepsRrnRequest aepsRrnRequest;
    private EditText refrrnEditText;

    private void createRequest() {
        aepsRrnRequest = new AxisAepsRrnRequest();
        // The RRN is read with getText().toString() and sent with "ASSISTED" mode, partnerID and
        // clientRefNo; the agent's MSISDN goes in with a null MPIN.
        aepsRrnRequest.setDataInRequest("ASSISTED", partnerID, refrrnEditText.getText().toString(), clientRefNo);
        aepsRrnRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()), null));
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).axisAepsRrnEnquiry(aepsRrnRequest);
            // Reached only if the call does not throw; an IOException is logged and shown in a
            // long toast.
            openTransactionResultActivity("aepsRRNStatusTxn");
        } catch (IOException e) {
            Log.d(e.getMessage());
            Toast.makeText(this, "Unable to complete the enquiry. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        if (refrrnEditText.validate()) {
            createRequest();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.axis_aeps_rrn_enquiry);
        refrrnEditText = (EditText) findViewById(R.id.rrn_ref_number);
    }

    @Override
    public void retry(boolean isTokenRegEvent, String methodName) {
        // Other retry triggers do nothing on this screen.
        if (isTokenRegEvent) {
            createRequest();
        }
    }
}
