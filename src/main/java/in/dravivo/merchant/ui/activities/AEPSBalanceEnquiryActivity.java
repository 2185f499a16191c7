/*
 * Screen for an assisted balance enquiry using a customer's Aadhaar number, mobile number, bank
 * and fingerprint capture. The main action button first checks GPS and network, then asks
 * ApiClient for a geofence check. The result arrives as a GeoFenceResponseEvent. A status-0 result
 * that notifyIfOutsideTerritory accepts leads to createRequest, which validates the fields, builds
 * the enquiry request, sends it and opens the result screen. ApiResponseEvents tagged
 * "aepsBalanceEnquiryTxn" are also handled: status 1 shows a charges dialog, status 2 shows the
 * server message and logs out on session expiry, and status 3 shows the no-network message. Both
 * handlers remove the sticky event they received so it is not delivered again.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsBalanceEnquiryRequest;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;

public class AEPSBalanceEnquiryActivity extends TransactionActivity {
    /**
     * Fingerprint capture for the customer. Validated last in createRequest and cleared by retry.
     */
    private FingerPrintScannerControl customerAuthFPSControl;
    private AepsBalanceEnquiryRequest aepsBalanceEnquiryRequest;
    private SpinnerLayout bankNameSpinnerLayout;
    private EditText mobileNumberEdittext, aadhaarNumberEdittext;

    /**
     * The && chain stops at the first field that fails, so fields after it are not validated. Any
     * invalid field means no request is sent.
     */
    private void createRequest() {
        boolean isValid = mobileNumberEdittext.validate()
                && aadhaarNumberEdittext.validate()
                && bankNameSpinnerLayout.validate()
                && customerAuthFPSControl.validate();

        if (!isValid) {
            return;
        }
        // The Aadhaar number is not sent as typed. It is passed through
        // AppHelper.encryptMpinWithRsa, and the resulting bytes are Base64-encoded into the
        // customerId argument.
        byte[] aadharNumber = AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue());
        String aadhaarnumberEncoded = Base64.encodeToString(aadharNumber, Base64.DEFAULT);
        aepsBalanceEnquiryRequest = new AepsBalanceEnquiryRequest();
        // The arguments are positional. partnerID and clientRefNo are inherited fields, not values
        // entered on this screen.
        aepsBalanceEnquiryRequest.setDataInRequest(
                "ASSISTED"
                , partnerID //partnerID
                , "AADHAAR" //customerIdType
                , aadhaarnumberEncoded //customerId
                , mobileNumberEdittext.getValue() //mobileNumber
                , bankNameSpinnerLayout.getSelectionItemValueCode() /*code*/
                , customerAuthFPSControl.getAadhaarAuthData()
                , clientRefNo
                , bankNameSpinnerLayout.getValue()

        );
        // The actor is the customer, identified by the entered mobile number as an MSISDN. The
        // assistor is the agent, identified by the mobile number stored in AppPreferences.
        aepsBalanceEnquiryRequest.getRequest().setActorDetails(
                BasicActorAssistorDetails.createCustomerWithoutAuth(
                        "MSISDN",
                        mobileNumberEdittext.getValue()
                )
        );

        aepsBalanceEnquiryRequest.getRequest().setAssistorDetails(
                BasicActorAssistorDetails.createAgent(
                        "MSISDN",
                        AppPreferences.getInstance(this).getMobile(getApplicationContext()),
                        null
                )
        );

        try {
            APIManager apiManager = APIManager.getInstance(
                    getApplicationContext()
                    , AppPreferences.getInstance(this).getMobile(getApplicationContext()));
            // The result screen opens only when the call returns without IOException; on
            // IOException the error is logged and shown, and the user stays on this screen.
            apiManager.aepsBalanceEnquiry(aepsBalanceEnquiryRequest);
            openTransactionResultActivity("aepsBalanceEnquiryTxn");
        } catch (IOException e) {
            Log.d(e.getMessage());
            UXUtils.showMessage(this, e.getMessage());
        }


    }

    /**
     * Clears user data and records the logout code. The new-task and clear-task flags drop every
     * activity in the task, so Back cannot return here after logout.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showCharges(AepsTxnResponse aepsTxnResponse) {
        // Fills the charges dialog from the response. When hasCustomerToPay is the string "true",
        // the message uses total_deposit_amount; any other value, for example "false", uses
        // cash_to_be_collected.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.applicable_charges);
        View chargesView = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);
        ((TextView) chargesView.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, aepsTxnResponse.getTransactionAmount()));
        ((TextView) chargesView.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, aepsTxnResponse.getTransactionCharges()));
        ((TextView) chargesView.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, aepsTxnResponse.getTransactionAmount()));
        ((TextView) chargesView.findViewById(R.id.cash_msg)).setText(getString(aepsTxnResponse.getHasCustomerToPay().equals("true") ? R.string.total_deposit_amount : R.string.cash_to_be_collected, aepsTxnResponse.getTransactionAmount()));
        dialogBuilder.setView(chargesView);
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        dialogBuilder.create().show();
    }


    @Override
    public void callToMainActionButton(View v) {
        // Progress is shown first. If GPS or network is off, it is hidden again and the action
        // button is re-coloured and re-enabled so the user can retry.
        showProgress();

        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            hideProgress();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }

        showProgress();
        ApiClient apiClient = ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this));
        // The geofence result is not returned here. It comes back later through
        // onEventMainThread(GeoFenceResponseEvent).
        apiClient.checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "AEPS_BALANCE_ENQUIRY"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTransactionLayout places this screen's layout, and the views are looked up after it.
        // The auth layout and fingerprint control are subscribed so activity results reach them.
        setTransactionLayout(R.layout.aeps_balance_enquiry_activity);
        LinearLayout authLayout = findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        bankNameSpinnerLayout = (SpinnerLayout) findViewById(R.id.sp_bankName);
        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);

        subscribeForOnActivityResult(authLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);
        mobileNumberEdittext.requestFocus();
    }

    /**
     * Progress is hidden for every GeoFenceResponseEvent received, including those with other
     * tags, such as the support data download's events.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {

        hideProgress();

        String tag = event.getTag();
        // endsWith lets tags with a prefix still match, and a null tag skips the switch.
        if (tag != null && tag.endsWith("checkGeoFence")) {
            int status = event.getStatus();
            switch (status) {
                // On failure the response body is parsed as a CheckGeoFenceResponse, and its
                // status message is shown.
                case 2: // failed
                    String responseBodyStr = event.getResponseBody();
                    Gson gson = new Gson();
                    CheckGeoFenceResponse geoFenceResponse = gson.fromJson(responseBodyStr, CheckGeoFenceResponse.class);
                    ResponseStatus responseStatus = geoFenceResponse.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    break;
                case 3: // no network
                    String message = event.getMessage();
                    UXUtils.showMessage(this, message);
                    break;
                // Success is status 0 here, unlike status 1 for the enquiry event. The request is
                // built only when notifyIfOutsideTerritory returns true for the doGeoFencing flag.
                case 0: // success
                    responseBodyStr = event.getResponseBody();
                    gson = new Gson();
                    geoFenceResponse = gson.fromJson(responseBodyStr, CheckGeoFenceResponse.class);
                    boolean successFlag = AppFunctions.instance.notifyIfOutsideTerritory(this, geoFenceResponse.getDoGeoFencing());
                    if (successFlag) {
                        createRequest();
                    }
                    break;
            }
        }

        // Removed whatever the tag, so a handled or unrelated sticky event of this class is not
        // redelivered when the screen registers again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void retry(boolean showMessage, String errorMessage) {
        // Clearing the capture forces a fresh fingerprint before the next validate passes.
        customerAuthFPSControl.clearData();
    }

    /**
     * Progress is shown only after the charges call returns, and an IOException shows a message
     * and no progress.
     */
    public void submitRequest(String aadhaarNumber) {
        try {
            AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
            AepsTxnRequest.Request request = new AepsTxnRequest.Request();
            // The customer id type comes from the string resource R.string.mobile, not a fixed
            // literal as in createRequest.
            request.setCustomerIdType(getString(R.string.mobile));
            request.setOperationMode("ASSISTED");
            request.setPartnerId(partnerID);
            request.setClientRefNumber(clientRefNo);
            request.setAssistorDetails(
                    BasicActorAssistorDetails.createAgent(
                            "MSISDN",
                            AppPreferences.getInstance(this).getMobile(this),
                            null
                    )
            );
            aepsTxnRequest.setRequest(request);

            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).
                    getChargesForAxisBalence(
                            aadhaarNumber,
                            aepsTxnRequest);
            showProgress();
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String tag = event.getTag();


        // Progress is hidden only for the enquiry tag; other tags fall through to the removal
        // below.
        if (tag.endsWith("aepsBalanceEnquiryTxn")) {
            hideProgress();
            int status = event.getStatus();
            switch (status) {
                case 2: // failed
                    String responseBodyStr = event.getResponseBody();
                    Gson gson = new Gson();
                    GenericResponse genericResponse = gson.fromJson(responseBodyStr, GenericResponse.class);
                    ResponseStatus responseStatus = genericResponse.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    // Session expiry is detected by comparing the server message, ignoring case,
                    // with the sesssion_expired string resource. A match shows the message, then
                    // logs out.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 3: // no network
                    String message = event.getMessage();
                    UXUtils.showMessage(this, message);
                    break;

                case 1: // success
                    // Status 1 is treated as success, and the body is parsed as an AepsTxnResponse
                    // to fill the charges dialog.
                    showCharges(new Gson().fromJson(event.getResponseBody(), AepsTxnResponse.class));
                    break;
            }

        }

        // Removes any ApiResponseEvent received, whatever its tag, including the transaction list
        // service's sticky events.
        EventBus.getDefault().removeStickyEvent(event);
    }

}
