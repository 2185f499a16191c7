/*
 * Starts an assisted Aadhaar eKYC for account opening. Once the Aadhaar number and fingerprint
 * validate, an eKYC request is sent and the reply comes back as an ApiResponseEvent. A successful
 * reply opens the details screen for a result, passing the response and transaction data in the
 * intent. An error reply is shown and logs the user out on session expiry. Results from the
 * details screen and from fingerprint capture both return through onActivityResult.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.EkycRequest;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class AxisEkycAccountOpeningActivity extends TransactionActivity
{
    private EditText aadhaarNumberEditText;
    private FingerPrintScannerControl customerAuthFPSControl;

    @Override
    public void callToMainActionButton(View v)
    {
        // Both checks must pass, and the fingerprint is checked only if the Aadhaar number is
        // valid.
        if (aadhaarNumberEditText.validate() && customerAuthFPSControl.validate())
        {
            submitRequest();
        }
    }
    @Override
    public void retry(boolean isValidAadhar, String failureReason)
    {
        // The arguments are ignored; a retry only forces a new fingerprint capture.
        customerAuthFPSControl.clearData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_ekyc_acc_opening);
        aadhaarNumberEditText = (EditText) findViewById(R.id.Aadhaar);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        subscribeForOnActivityResult(linearLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);
    }
    @Override
    public void onEventMainThread(ApiResponseEvent event)
    {
        String apiName = event.getApiName();
        // Events with a null API name skip all handling but are still removed below.
        if (apiName != null)
        {
            if (apiName.endsWith("aepsKyc"))
            {
                hideProgress();
                handleAepsEkycResponse(event);
            }
            else if(apiName.equals("aepsKyc_start_io"))
            {
                showProgress();
            }

        }
        // Every event reaching this handler is removed from the sticky store, so it is not
        // delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }
    private void handleAepsEkycResponse(ApiResponseEvent event)
    {
        EkycResponse ekycResponse;
        ResponseStatus responseStatus;
        // 1: success, 2: error response, 3: failure
        switch (event.getStatus())
        {
            case 1:
                ekycResponse = new Gson().fromJson(event.getResponseBody(), EkycResponse.class);
                responseStatus = ekycResponse.getResponseStatus();
                // Only a status 1 reply moves on to the details screen; the other statuses leave
                // the user here.
                launchNextPage(ekycResponse);
                break;
            case 2:
                EkycResponse errorResponse = new Gson().fromJson(event.getResponseBody(), EkycResponse.class);
                responseStatus = errorResponse.getResponseStatus();
                showFailure(responseStatus.getMessage());
                //Log Out in case of session expire
                if(responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                // Status 3 carries no response body, so the event's own message is shown.
                UXUtils.showMessage(getApplicationContext(), event.getMessage());
                break;
        }
    }

    /**
     * Clears the stored user data, records the logout code and opens login in a fresh task, then
     * finishes this screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void launchNextPage(EkycResponse ekycResponse)
    {
        // The incoming intent is reused, so all its existing extras travel on with the response,
        // client reference, txn code and the typed Aadhaar. Result code 1010 is matched in onActivityResult.
        Intent intent = getIntent();
        intent.setClass(this, AxisEkycDetailsActivity.class);
        intent.putExtra("KYC_RESPONSE", ekycResponse);
        intent.putExtra("CLIENT_REF_NO", clientRefNo);
        intent.putExtra("TXN", txnCode);
        intent.putExtra("EXTRA_AADHAAR", aadhaarNumberEditText.getValue());
        startActivityForResult(intent,1010);
    }

    private void submitRequest()
    {
        EkycRequest ekycRequest= new EkycRequest();
        ekycRequest.setRequest("ASSISTED", partnerID, "AADHAAR"
                , aadhaarNumberEditText.getValue(), null);
        // The assistor is the agent, identified by the mobile number stored in preferences.
        ekycRequest.setAssitorDetailsInRequest(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        ekycRequest.setAadhaarAuthDataInRequest(customerAuthFPSControl.getAadhaarAuthData());
        try
        {
            // No progress is shown here. It appears when the aepsKyc_start_io event arrives, and
            // the reply comes back through onEventMainThread.
            APIManager.getInstance(getApplicationContext(),AppPreferences.getInstance(this).getMobile(getApplicationContext())).aepsEkyc(ekycRequest);
        }
        catch (IOException e)
        {
            // On failure the user sees the exception message and can press the main button again.
            Log.d(e.getMessage());
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode== 1010)
        {
            // If the details screen is cancelled or the result screen asks for a retry, the
            // fingerprint is cleared, so a fresh capture is needed.
            if(resultCode == RESULT_CANCELED  || resultCode == TransactionResultActivity.RESULT_RETRY_TXN)
            customerAuthFPSControl.clearData();
        }
        // A request code registered for a fingerprint control is passed to that control so it can
        // read its capture result.
        if (fingerPrintControlHashMap.containsKey(requestCode)) {
            fingerPrintControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        }
    }


}
