/*
 * Collects an assisted Axis AEPS cash deposit (customer mobile, Aadhaar number, bank, amount and
 * fingerprint) and either submits it or asks for the charges first. A submit runs
 * callToMainActionButton, then the MPIN screen, then onActivityResult, which stores the MPIN and
 * starts a geofence check; the charges icon starts the same check directly. The shared flag
 * isChargesAPI tells the geofence handler which call comes next: submitRequest("TRIAL") for
 * charges, or createRequest for the deposit. Server answers arrive as EventBus events on the main
 * thread, and each handler removes the sticky event after reading it.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.AxisAepsDepositRequest;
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
import unnamed.MpinLauncher;

public class AxisAEPSDepositActivity extends TransactionActivity {
    private ImageView chargesView;
    private EditText mobileNumberEdittext;
    private EditText aadhaarNumberEdittext;
    private FingerPrintScannerControl customerAuthFPSControl;
    private EditText amountEditText;
    private SpinnerLayout bankNameSpinnerLayout;
    private AxisAepsDepositRequest axisAEPSDepositRequest;
    /**
     * Set true by the charges icon and false after a successful MPIN entry; only the geofence
     * handler reads it, to choose between the charges call and the deposit call.
     */
    public boolean isChargesAPI;
    /**
     * Raw MPIN bytes from the MPIN screen; while it is still null, both assistor details in
     * createRequest carry a null MPIN.
     */
    private byte[] mpinForDeposit;
    private boolean isMpinEntrySucess = false;

    /**
     * Static accessor that the charges icon's click listener uses to reach the amount field.
     */
    public static EditText getAmountEditText(AxisAEPSDepositActivity activity) {
        return activity.amountEditText;
    }

    /**
     * Reached only after a passed geofence check on the non-charges path, which follows a
     * successful MPIN entry.
     */
    private void createRequest() {
        String aadharBase64Bytes;
        // The Aadhaar number is RSA-encrypted by AppHelper and Base64-encoded with DEFAULT flags,
        // which wrap long output with line breaks; only this encoded form goes into the request.
        aadharBase64Bytes = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT);
        axisAEPSDepositRequest = new AxisAepsDepositRequest();

        // "ASSISTED" and "AADHAAR" set the mode and the identity type; partnerID and clientRefNo
        // come from the TransactionActivity base; the bank is sent as both its code and its
        // displayed value.
        axisAEPSDepositRequest.setDataInRequest("ASSISTED", partnerID, "AADHAAR", aadharBase64Bytes,
                mobileNumberEdittext.getValue(), bankNameSpinnerLayout.getSelectionItemValueCode(), customerAuthFPSControl.getAadhaarAuthData(),
                amountEditText.getValue(), clientRefNo, bankNameSpinnerLayout.getValue());

        // The customer is identified by mobile number with no auth block of its own; the
        // fingerprint data was already passed to setDataInRequest.
        axisAEPSDepositRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
        // Agent details are set twice, once on the wrapper and once on its inner request; both use
        // the agent's stored MSISDN and the Base64 MPIN.
        axisAEPSDepositRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(AxisAEPSDepositActivity.this).getMobile(AxisAEPSDepositActivity.this), mpinForDeposit != null ? Base64.encodeToString(mpinForDeposit, Base64.DEFAULT) : null));
        axisAEPSDepositRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()), mpinForDeposit != null ? Base64.encodeToString(mpinForDeposit, Base64.DEFAULT) : null));
        try {
            // The result screen opens only if the call does not throw. On IOException the
            // exception message is logged, the agent is told, and the screen stays.
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(AxisAEPSDepositActivity.this).getMobile(getApplicationContext())).axisAepsDeposit(axisAEPSDepositRequest);
            openTransactionResultActivity("aepsDepositTxn");
        } catch (IOException e) {
            Log.d(e.getMessage());
            UXUtils.showMessage(this, "Could not send the request. Please try again.");
        }

    }

    /**
     * Clears the stored user data, marks the logout and starts the login screen with NEW_TASK and
     * CLEAR_TASK, which drops the existing task and its back stack.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(AxisAEPSDepositActivity.this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        this.finish();
    }

    /**
     * The && chain stops at the first failing control, so fields after it are not validated on
     * that press; the order is mobile, Aadhaar, bank, amount, fingerprint.
     */
    private boolean isValid() {
        return mobileNumberEdittext.validate() &&
                aadhaarNumberEdittext.validate() &&
                bankNameSpinnerLayout.validate() &&
                amountEditText.validate() &&
                customerAuthFPSControl.validate();
    }

    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        mpinForDeposit = mpin;
    }

    private void showCharges(AepsTxnResponse response) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.applicable_charges);
        // The transaction amount fills both the amount row and the deposit row. The last row
        // depends on hasCustomerToPay: exactly "true" picks total_deposit_amount, and any other
        // value picks cash_to_be_collected, both formatted with the amount.
        View view = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);
        ((TextView) view.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, response.getTransactionCharges()));
        ((TextView) view.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.cash_msg)).setText(getString(response.getHasCustomerToPay().equals("true") ? R.string.total_deposit_amount : R.string.cash_to_be_collected, response.getTransactionAmount()));
        dialog.setView(view);
        // OK has no listener, so it only closes the dialog.
        dialog.setPositiveButton(android.R.string.ok, null);
        dialog.create().show();
    }

    @Override
    public void callToMainActionButton(View view) {
        // Invalid input stops here and nothing is sent; valid input goes to MPIN entry, not
        // straight to the server.
        if (isValid()) {
            launchMPINActivity();
        }
    }

    /**
     * Without GPS and network, a toast is shown and the action button is set enabled in the
     * primary colour. Otherwise a geofence request tagged "AXIS_AEPS_DEPOSIT" is sent, and its
     * answer reaches onEventMainThread(GeoFenceResponseEvent).
     */
    public void checkGeoFenceAPI() {
        if(!AppHelper.isGpsAndNetworkEnabled(this)){
            Toast.makeText(this,"Please enable GPS",Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }else {
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "AXIS_AEPS_DEPOSIT"));

        }
    }

    public void launchMPINActivity() {
        MpinLauncher.startMpin(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the MPIN request code is handled here; a result with a null Intent is ignored.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            if (data != null) {
                Bundle messageBundle = data.getBundleExtra("BUNDLE");

                // STATUS defaults to false when absent, so a bundle without it takes the error
                // branch.
                if (messageBundle.getBoolean("STATUS", false)) {
                    saveMpinForDeposit(messageBundle.getByteArray("MPIN"));
                    // Clearing the flag makes the geofence handler send the deposit, not the
                    // charges request.
                    isChargesAPI = false;
                    checkGeoFenceAPI();
                } else {
                    String errorMessage = messageBundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), errorMessage);
                    // A failed entry resets only the flag; any MPIN stored earlier stays in
                    // mpinForDeposit.
                    isMpinEntrySucess = false;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.axis_aeps_deposit_activity);
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        bankNameSpinnerLayout = (SpinnerLayout) findViewById(R.id.sp_bankName);
        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        chargesView = (ImageView) findViewById(R.id.imageViewConfirmCharges);
        amountEditText = (EditText) findViewById(R.id.txn_date_time);
        // Both the auth layout and the fingerprint control are registered through the base class's
        // subscribeForOnActivityResult.
        subscribeForOnActivityResult(linearLayout);
        // The amount field has the id txn_date_time, and the min and max amount rules are attached
        // to that id.
        setMinMaxAmountValidation(R.id.txn_date_time);
        subscribeForOnActivityResult(customerAuthFPSControl);
        mobileNumberEdittext.requestFocus();
        chargesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the amount is checked before a charges request, because submitRequest reads
                // no other entered field.
                if (getAmountEditText(AxisAEPSDepositActivity.this).validate()) {
                    isChargesAPI = true;
                    checkGeoFenceAPI();
                }
            }
        });
    }

    public void onEventMainThread(GeoFenceResponseEvent response) {
        // Progress is hidden for every geofence event, including those for other API names.
        hideProgress();

        if (response.getApiName() != null && response.getApiName().endsWith("checkGeoFence")) {
            // 0: success, 2: error response body, 3: failure message
            switch (response.getStatus()) {
                case 0:
                    CheckGeoFenceResponse responseDetails;
                    responseDetails = new Gson().fromJson(response.getResponseJson(), CheckGeoFenceResponse.class);
                    // Goes on only when notifyIfOutsideTerritory returns true for the doGeoFencing
                    // value; otherwise nothing is sent.
                    if (AppFunctions.instance.notifyIfOutsideTerritory(AxisAEPSDepositActivity.this, responseDetails.getDoGeoFencing())) {
                        if (isChargesAPI) {
                            submitRequest("TRIAL");
                        } else {
                            createRequest();
                        }
                    }

                    break;
                case 3:
                    UXUtils.showMessage(this, response.getErrorMessage());
                    break;
                case 2:
                    // A status-2 body is parsed for its responseStatus message. Status values
                    // other than 0, 2 and 3 show nothing.
                    UXUtils.showMessage(this, new Gson().fromJson(response.getResponseJson(), CheckGeoFenceResponse.class).getResponseStatus().getMessage());
                    break;
            }
        }
        // Sticky events stay on the bus and are delivered again to new subscribers; removing this
        // one stops the same answer from being handled twice.
        EventBus.getDefault().removeStickyEvent(response);
    }

    @Override
    public void retry(boolean isTokenRegEvent, String methodName) {
        // A retry throws away the captured fingerprint, so the customer has to scan again.
        customerAuthFPSControl.clearData();
    }

    /**
     * Sends a charges request of the given type. It carries the amount, partner, client reference
     * and the agent's mobile, with a null MPIN and no Aadhaar data.
     */
    public void submitRequest(String txType) {
        AepsTxnRequest txnRequest;
        try {
            txnRequest = new AepsTxnRequest();
            AepsTxnRequest.Request request = new AepsTxnRequest.Request();
            request.setCustomerIdType(getString(R.string.mobile));
            request.setOperationMode("ASSISTED");
            request.setAmount(amountEditText.getValue());
            request.setPartnerId(partnerID);

            request.setClientRefNumber(clientRefNo);
            request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
            txnRequest.setRequest(request);
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getChargesForAxisDeposit(txType, txnRequest);
            // Progress appears only if the call returns without an IOException; the catch shows a
            // message and leaves progress off.
            showProgress();
        } catch (IOException e) {
            UXUtils.showMessage(this, "Could not send the request. Please try again.");
        }

    }

    @Override
    public void onEventMainThread(ApiResponseEvent response) {
        // Only events whose API name ends with "aepsDepositTxn" are handled. Status 1 is parsed as
        // AepsTxnResponse and shown in the charges dialog.
        if (response.getApiName().endsWith("aepsDepositTxn")) {
            hideProgress();
         // 1: success, 2: error response body, 3: failure message
         switch (response.getStatus()) {
            case 1:
                AepsTxnResponse aepsTxnResponse = new Gson().fromJson(response.getResponseJson(), AepsTxnResponse.class);
                showCharges(aepsTxnResponse);
                break;
            case 3:
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
            case 2:
                ResponseStatus responseStatus = new Gson().fromJson(response.getResponseJson(), GenericResponse.class).getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                // If the message matches R.string.sesssion_expired, ignoring case, the user is
                // also sent to login after the message is shown.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
        }
        }
        // Runs for every event, handled or not, so no ApiResponseEvent stays sticky after it
        // passes through.
        EventBus.getDefault().removeStickyEvent(response);
    }
}
