/*
 * Lets an agent start a refund for an AEPS transaction identified by a reference number passed in
 * the intent. The customer's Aadhaar number and fingerprint are checked first, and then the
 * agent's MPIN screen is launched. Its result comes back through onActivityResult and supplies the
 * MPIN bytes, from which createRequest builds and sends the refund request. The result screen is
 * opened as soon as the request is handed to the API manager.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsRefundRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;

/**
 * UI to show refund of aeps transaction initiated by customer.
 */
public class AepsRefundActivity extends TransactionActivity {

    private FingerPrintScannerControl customerAuthFPSControl;
    private EditText aadhaarNumberEdittext;
    private String npRrnValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_aeps_refund);

        getExtras();

        setActivityTitle("Initiate Refund");

        initAndSetViews();
    }

    /**
     * The RRN pre-fills the reference field and is sent as the DRAVIVO reference value.
     */
    private void getExtras() {
        npRrnValue = getIntent().getStringExtra("DRAVIVO_RRN_VALUE");
        // partnerID is inherited; a missing extra leaves it null, and createRequest then falls
        // back to RBL.
        partnerID = getIntent().getStringExtra("REFUND_PARTNER_ID");
    }

    private void initAndSetViews() {
        LinearLayout authLayout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        AutoCompleteTextView etRrnNo = (EditText) findViewById(R.id.et_RefNo);

        subscribeForOnActivityResult(authLayout);

        etRrnNo.setText(npRrnValue);
    }

    @Override
    public void callToMainActionButton(View view) {
        performMainAction();
    }

    private void performMainAction() {
        // Validate both aadhaar number and aadhaar data
        if (aadhaarNumberEdittext.validate() && customerAuthFPSControl.validate()) {
            // MPIN entry starts only after both checks pass; its result returns to
            // onActivityResult under REQUEST_CODE_MPIN.
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only MPIN results with data are handled; a missing STATUS flag counts as failure and
        // shows the returned error message.
        if(requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {
            Bundle result = data.getBundleExtra("BUNDLE");
            boolean isAuthenticated = result.getBoolean("STATUS", false);

            if(isAuthenticated) {
                // The raw MPIN bytes go straight to createRequest, which Base64-encodes them.
                byte[] mpin = result.getByteArray("MPIN");
                createRequest(mpin);
            } else {
                String error = result.getString("ERROR_MESSAGE");
                UXUtils.showMessage(getApplicationContext(), error);
            }
        }
    }

    @Override
    public void retry(boolean shouldClearData, String response) {
        // A retry clears only the captured fingerprint, so a new scan is needed while the Aadhaar
        // number stays.
        customerAuthFPSControl.clearData();
    }

    /**
     * Creates refund request params.
     */
    private void createRequest(byte[] mpinData) {
        // The customer is identified by the Aadhaar number, RSA-encrypted through AppHelper and
        // Base64-encoded, and authenticated as AADHAAR-BIOMETRIC with the fingerprint data as
        // text.
        BasicActorAssistorDetails actorDetails = BasicActorAssistorDetails.createCustomerWithoutAuth(
                "AADHAAR",
                Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT)
        );
        actorDetails.setAuthType("AADHAAR-BIOMETRIC")
                .setAuthValue(customerAuthFPSControl.getAadhaarAuthData().toString());
        // The agent is identified by the stored mobile as MSISDN, with the Base64-encoded MPIN as
        // its credential.
        BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails.createAgent("MSISDN",
                AppPreferences.getInstance(this).getMobile(this),
                Base64.encodeToString(mpinData, Base64.DEFAULT));
        AepsRefundRequest.ReferenceDetails refundRequest = new AepsRefundRequest.ReferenceDetails();
        refundRequest.setReferenceNoType("DRAVIVO");
        refundRequest.setReferenceNoValue(npRrnValue);

        AepsRefundRequest request = new AepsRefundRequest();
        // Setters are chained on getRequest() of a freshly built AepsRefundRequest, so its
        // constructor must already supply the inner request; the partner id defaults to RBL when
        // none was passed.
        request.setRequest((request.getRequest()
                .setPartnerId(partnerID != null ? partnerID : "RBL"))
                .setOperationMode("ASSISTED")
                .setActorDetails(actorDetails)
                .setAssistorDetails(assistorDetails)
                .setReferenceDetails(refundRequest)
        );

        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).fetchAepsTransactionRefund(request);
            // The result screen opens right after the call returns, without waiting for a
            // response; on IOException only a debug log is written and this screen stays.
            openTransactionResultActivity("transactionRefund");
        } catch (IOException e) {
            Log.d(e.getMessage());
        }
    }
}
