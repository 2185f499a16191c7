/*
 * Final step of eKYC account opening. It receives the prepared request as the serialized DATA
 * extra, shows its Aadhaar number, and after a fresh fingerprint capture submits it with mode
 * REAL. A retry with a valid Aadhaar resubmits with mode RETRY, using the reference id passed to
 * retry. A submission that does not throw opens the result screen straight away.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import in.dravivo.merchant.R;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.EkycAccountOpeningRequest;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;

import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class AxisEkycAccountOpeningPage3Activity extends  TransactionActivity {
    /**
     * Read from the DATA extra in onCreate. Each submit changes this same object and sends it
     * again.
     */
    private EkycAccountOpeningRequest ekycAccountOpeningRequest;
    private FingerPrintScannerControl customerAuthFPSControl;
    private EditText aadhaarEditText;

    @Override
    public void callToMainActionButton(View v)
    {
        if (customerAuthFPSControl.validate())
        {
            // Auth data and client reference are overwritten on each tap, so a new capture
            // replaces any earlier one in the request.
            ekycAccountOpeningRequest.getRequest().setAadhaarAuthData(customerAuthFPSControl.getAadhaarAuthData());
            ekycAccountOpeningRequest.getRequest().setClientRefNumber(clientRefNo);
            submitRequest("REAL", null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.ekyc_ac_opening_page3);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.auth_layout);
        aadhaarEditText = (EditText) findViewById(R.id.Aadhaar);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        subscribeForOnActivityResult(linearLayout);
        ekycAccountOpeningRequest = (EkycAccountOpeningRequest) getIntent().getSerializableExtra("DATA");
        subscribeForOnActivityResult(customerAuthFPSControl);
        // The Aadhaar field only displays the number already held in the request and is not read
        // back on submit.
        aadhaarEditText.setText(ekycAccountOpeningRequest.getRequest().getAadhaar());
    }
    @Override
    public void retry(boolean isValidAadhaar, String clientRefNo)
    {
        if(isValidAadhaar)
        {
            submitRequest("RETRY", clientRefNo);
            customerAuthFPSControl.clearData();
        }
        // Runs in both cases, so a new fingerprint capture is always needed after retry.
        customerAuthFPSControl.clearData();
    }

    private void submitRequest(String operationMode, String refId) {
        try {
            // A given refId is reused as is. Otherwise, for device id D at time t ms, the id
            // becomes D_t.
            String referenceId = refId != null ? refId : (NetworkUtils.getDeviceId(getApplicationContext()) +
                    "_" + System.currentTimeMillis());
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).openEkycAccount(operationMode,
                    referenceId, "VALIDATE-OTP",ekycAccountOpeningRequest);
            // The result screen opens right after the call. On an IOException no result screen
            // opens and the user is shown an error message.
            openTransactionResultActivity("aepsKycNewAccount");
        } catch (IOException e) {
            // No result screen opens on this path, so the user stays here and can submit again.
            Toast.makeText(this, "Unable to submit the request. Please try again.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code registered for a fingerprint control is passed to that control so it can
        // read its capture result.
        if (fingerPrintControlHashMap.containsKey(requestCode)) {
            fingerPrintControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        }
        // Unlike the opening screen, the fingerprint result is forwarded before the
        // REQUEST_START_A_NEW_TXN cancel check clears the capture.
        if(requestCode== AppConstants.REQUEST_START_A_NEW_TXN)
        {
            if(resultCode == RESULT_CANCELED  || resultCode == TransactionResultActivity.RESULT_RETRY_TXN)
                customerAuthFPSControl.clearData();
        }
    }

}
