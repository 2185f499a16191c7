/*
 * Collects a 12- or 16-digit ID and a fingerprint capture, then sends them as a biometric
 * authentication request. onCreate sets two preference flags to true, and only the confirmed exit
 * in onBackPressed sets them back to false. On submit, callToMainActionButton counts digits,
 * validates the field, the scanner and the terms checkbox, disables the button and calls
 * createRequest, which encrypts the digits and passes the request to APIManager; retry turns the
 * button back on and clears the capture. onEventMainThread receives replies through EventBus and
 * picks a handler by endpoint suffix; a deviceBlockOrUnblock reply with status SUCCESS runs
 * createRequest again.
 */
package in.dravivo.merchant.ui.activities.indusIndAeps;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.IndusindBioAuth;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class IndusIndBCAuthAadharActivity extends TransactionActivity {

    private EditText aadhaarNumberEdittext;
    private FingerPrintScannerControl customerAuthFPSControl, customerAadhaarControl;
    private CheckBox checkbox_tc;
    /**
     * Holds the request built by the most recent createRequest call; each call replaces it.
     */
    private IndusindBioAuth rblAepsWithdrawalRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.indusind_bc_auth_ui);
        setTitle("BC authentication");
        final LinearLayout authLayout = findViewById(R.id.auth_layout);
        aadhaarNumberEdittext = findViewById(R.id.aadhaarNumberEdittext);
        customerAuthFPSControl = findViewById(R.id.customer_aadhaar_auth);
        setTitle("BC authentication");
        subscribeForOnActivityResult(authLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);
        actionButton.setText("SUBMIT");
        checkbox_tc = findViewById(R.id.checkbox_tc_aeps);
        // Both flags are set again each time the screen is created, so they are true for as long
        // as this screen is in use.
        AppPreferences.getInstance(
                getApplicationContext()).setIndusindBcAuth(getApplicationContext(), true
        );
        AppPreferences.getInstance(
                getApplicationContext()).setIndusindFlow(getApplicationContext(), true
        );
        // The field takes up to 19 characters, but only digit characters are counted on submit, so
        // separators in the value do not count toward 12 or 16.
        aadhaarNumberEdittext.setInputLength(19);
    }

    @Override
    public void onBackPressed() {
        // Runs only from the dialog's yes button; the cancel button has a null listener, so the
        // dialog just closes and both flags stay true.
        final DialogInterface.OnClickListener onClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppPreferences.getInstance(
                                getApplicationContext()).setIndusindBcAuth(getApplicationContext(), false
                        );
                        AppPreferences.getInstance(
                                getApplicationContext()).setIndusindFlow(getApplicationContext(), false
                        );
                        finish();
                    }
                };
        UXUtils.showDialog(this, getString(R.string.exit_txn),
                getString(R.string.do_you_cancel_txn), true,
                android.R.string.yes, onClickListener, android.R.string.cancel, null
        );
    }

    @Override
    public void callToMainActionButton(View view) {
        // Counts only digit characters; for example "1234 5678 9012" gives 12 and passes, while
        // 11, 13 or 15 digits reach the error below.
        int count = 0;
        String temp = aadhaarNumberEdittext.getValue();
        for (int i = 0; i < temp.length(); i++) {
            char c = temp.charAt(i);
            if (Character.isDigit(c)){
                count += 1;
            }
        }

        if (count == 12 || count == 16 ) {
            // The checkbox is read last, so its toast appears only when both the number field and
            // the scanner control have passed validation.
            if (isValid()) {
                if (checkbox_tc.isChecked()) {
                    try {
                        // The device check is given the dc value from the current capture; an
                        // IOException here does not stop the request from being built below.
                        AppHelper.checkDevice(this,"FINGERPRINT" ,customerAuthFPSControl.getAadhaarAuthData().getRdServiceParameters().getDc());
                    } catch (IOException e) {
                        //do nothing
                    }
                    // The button is disabled before sending so a second tap cannot send a
                    // duplicate request. retry() turns it back on.
                    actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                    actionButton.setEnabled(false);
                    createRequest();

                } else {
                    Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
        else{
            aadhaarNumberEdittext.setError("enter 12 digit Aadhaar or 16 digit VID");
        }
    }

    /**
     * Reads the field and the scanner capture each time it runs, whether called from the submit
     * button or from a successful deviceBlockOrUnblock event.
     */
    private void createRequest() {

        // The digits of the field value are RSA-encrypted and Base64-encoded. They are then
        // sent as the AADHAAR assistor detail next to the agent's mobile number.
        String aadhaarDigits = aadhaarNumberEdittext.getValue().replaceAll("[^0-9]", "");
        // Only digits reach the cipher, because the regex drops every other character:
        // "1234-5678-9012" becomes "123456789012" before encryption.
        byte[] code = AppHelper.encryptMpinWithRsa(this, aadhaarDigits);
        String opString = Base64.encodeToString(code, Base64.DEFAULT);
        AppHelper.sha256Hash(aadhaarDigits);

        rblAepsWithdrawalRequest = new IndusindBioAuth();
        // The request uses the fixed mode "ASSISTED", the inherited partnerID, the full capture,
        // and the device code and vendor name from the capture's device metadata.
        rblAepsWithdrawalRequest.setDataInRequest("ASSISTED", partnerID, customerAuthFPSControl.getAadhaarAuthData(), customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode(), customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData()
                .getDeviceVendorName());
        rblAepsWithdrawalRequest.setAssitorDetailsInRequest(
                BasicActorAssistorDetails.createIndusindBioAuth(
                        "MSISDN", AppPreferences.getInstance(this).getMobile(this),
                        "AADHAAR", opString));

        // The inner request's partner id is set to this literal after the data above is filled in.
        rblAepsWithdrawalRequest.getRequest().setPartnerId("INDUSIND");

        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this)
                    .getMobile(getApplicationContext())).fetchIndusindBioAuthEkyc(rblAepsWithdrawalRequest);
            // The result screen is opened with the "aepsBioAuth" key as soon as the call is
            // queued. If an IOException occurs, it is logged, a message is shown and the button
            // is turned back on through retry().
            openTransactionResultActivity("aepsBioAuth");
        } catch (IOException e) {
            Log.d(e.getMessage());
            UXUtils.showMessage(IndusIndBCAuthAadharActivity.this, "Unable to send request. Please try again.");
            retry(false, null);
        }
    }

    private boolean isValid() {
        // The && short-circuits, so the scanner control is validated only when the number field
        // passes.
        return aadhaarNumberEdittext.validate() && customerAuthFPSControl.validate();
    }

    @Override
    public void retry(boolean cancelled, String data) {
        // Undoes the grey, disabled state set in callToMainActionButton, and clears the capture so
        // a new fingerprint must be taken before the next submit.
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
        customerAuthFPSControl.clearData();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        final String endPoint = event.getEndPoint();
        // Endpoints are matched by suffix; an event that matches neither block still reaches the
        // sticky-event removal at the end.
        if (endPoint.endsWith("aepsWithdrawalTxn")) {
            hideProgress();
            switch (event.getStatus()) {
                case 3: // network error
                    UXUtils.showMessage(IndusIndBCAuthAadharActivity.this,event.getErrorMessage());
                    
                    break;
                case 2: // failure reported by the server
                    final GenericResponse genericResponse = new Gson().fromJson(event.getResponseJson(),
                            GenericResponse.class);
                    final ResponseStatus responseStatus = genericResponse.getResponseStatus();
                    
                    UXUtils.showMessage(IndusIndBCAuthAadharActivity.this,responseStatus.getMessage());
                    // Session expiry is detected only by comparing the server message, ignoring
                    // case, with a string resource; on a match user data is cleared and login
                    // opens.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 1: // success
                    final AepsTxnResponse response = new Gson().fromJson(event.getResponseJson(),
                            AepsTxnResponse.class);
                    break;
            }
        }

        if (endPoint.endsWith("deviceBlockOrUnblock")) {
            hideProgress();
            switch (event.getStatus()) {
                case 3: // network error
                    UXUtils.showMessage(IndusIndBCAuthAadharActivity.this,event.getErrorMessage());
                    break;
                case 2: // failure reported by the server
                    final GenericResponse genericResponse = new Gson().fromJson(event.getResponseJson(),
                            GenericResponse.class);
                    final ResponseStatus responseStatus = genericResponse.getResponseStatus();
                    UXUtils.showMessage(IndusIndBCAuthAadharActivity.this,responseStatus.getMessage());
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 1: // success
                    final GenericResponse response = new Gson().fromJson(event.getResponseJson(),
                            GenericResponse.class);
                    // A null parse result skips both branches, so nothing is shown or sent.
                    if (null != response) {
                        final ResponseStatus responseStatus1 = response.getResponseStatus();
                        // Only a status equal to "SUCCESS", ignoring case, sends the
                        // authentication request; any other status shows the server's message.
                        if (responseStatus1.getStatus().equalsIgnoreCase("SUCCESS"))
                        {
                            createRequest();
                        }
                        else
                        {
                            UXUtils.showMessage(IndusIndBCAuthAadharActivity.this, responseStatus1.getMessage());
                        }
                    }

                    break;
            }
        }

        // Removing the sticky event keeps EventBus from delivering it again to subscribers that
        // register later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // These flags start login in a new task and clear the current one, so the back button
        // cannot return to this screen.
        final Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
