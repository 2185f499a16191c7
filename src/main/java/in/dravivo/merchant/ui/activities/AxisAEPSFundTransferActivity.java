/*
 * Collects an assisted Axis AEPS fund transfer from one Aadhaar to another (sender name and
 * Aadhaar, bank, beneficiary Aadhaar entered twice, amount and fingerprint) and either submits it
 * or asks for the charges first. The main button validates every field and calls createRequest
 * directly, with no MPIN step and no geofence check. The charges icon validates only the amount
 * and calls submitRequest("TRIAL"). Server answers come back as ApiResponseEvent on the main
 * thread, where a success is shown in a charges dialog and a session-expired error sends the user
 * to login.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.AxisAepsFundTransferRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class AxisAEPSFundTransferActivity extends TransactionActivity {
    private EditText senderAadhaarEditText;
    private EditText beneAadhaarEditText;
    private EditText txnAmountEditText;
    private AxisAepsFundTransferRequest aepsFundTransferRequest;
    private SpinnerLayout bankNameSpinnerLayout;
    private EditText senderAadhaarName;
    private ImageView chargesView;
    private FingerPrintScannerControl customerAuthFPSControl;
    private EditText confirmbeneAadhaarEditText;

    /**
     * Static accessor that the charges icon's click listener uses.
     */
    public static EditText getTxnAmountEditText(AxisAEPSFundTransferActivity activity) {
        return activity.txnAmountEditText;
    }

    private void createRequest() {
        // Equal sender and beneficiary Aadhaar numbers are rejected only when the selected bank
        // code is "607153". For example, equal numbers with bank "607153" show this message, while
        // equal numbers with any other code pass this check.
        if (senderAadhaarEditText.getValue().equals(beneAadhaarEditText.getValue()) && bankNameSpinnerLayout.getSelectionItemValueCode().equals("607153")) {
            UXUtils.showMessage(this, "Select a valid beneficiary Aadhaar Number");
        }else if (!beneAadhaarEditText.getValue().equals(confirmbeneAadhaarEditText.getValue())) {
            UXUtils.showMessage(this, "Beneficiary and Confirm Beneficiary Aadhaar Should be same");
        }else {
            aepsFundTransferRequest = new AxisAepsFundTransferRequest();
            // The sender Aadhaar goes in as entered, not encrypted, and twice; the beneficiary
            // Aadhaar also goes in twice, and "607153" is passed as a fixed argument beside the
            // selected bank code and name.
            aepsFundTransferRequest.setDataInRequest("ASSISTED", partnerID, "AADHAAR", senderAadhaarEditText.getValue(), senderAadhaarName.getValue()
                    , senderAadhaarEditText.getValue(), "607153", beneAadhaarEditText.getValue(), customerAuthFPSControl.getAadhaarAuthData(), txnAmountEditText.getValue()
                    , confirmbeneAadhaarEditText.getValue(), bankNameSpinnerLayout.getSelectionItemValueCode(), "AADHAAR", clientRefNo,beneAadhaarEditText.getValue(),bankNameSpinnerLayout.getValue());
            // Agent details hold the stored MSISDN and a null MPIN.
            aepsFundTransferRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));

            try {
                // The result screen opens only if the call does not throw. On IOException the
                // message is logged and the user is informed.
                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).axisAepsFundTransfer(aepsFundTransferRequest);
                openTransactionResultActivity("aepsFundTransferTxn");
            } catch (IOException e) {
                Log.d(e.getMessage());
                UXUtils.showMessage(this, "Unable to process the request. Please try again.");
            }
        }
    }

    /**
     * Clears user data, marks the logout and starts login with NEW_TASK and CLEAR_TASK, which
     * drops the current back stack.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        this.finish();
    }

    /**
     * Short-circuit order: sender name, sender Aadhaar, bank, beneficiary, confirmation, amount,
     * fingerprint; the first failure skips the rest.
     */
    private boolean isValid() {
        return senderAadhaarName.validate() &&
                senderAadhaarEditText.validate() &&
                bankNameSpinnerLayout.validate() &&
                beneAadhaarEditText.validate() &&
                confirmbeneAadhaarEditText.validate() &&
                txnAmountEditText.validate() &&
                customerAuthFPSControl.validate();
    }

    private void showCharges(AepsTxnResponse response) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.applicable_charges);
        // Reuses the deposit charges layout. The amount fills both the amount and deposit rows,
        // and the last row always uses transaction_amount.
        View view = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);
        ((TextView) view.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, response.getTransactionCharges()));
        ((TextView) view.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.cash_msg)).setText(getString(R.string.transaction_amount, response.getTransactionAmount()));
        dialog.setView(view);
        dialog.setPositiveButton(android.R.string.ok, null);
        dialog.create().show();
    }

    @Override
    public void callToMainActionButton(View view) {
        // Valid input goes straight to createRequest, which still runs its own Aadhaar checks.
        if (isValid()) {
            createRequest();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.aeps_fund_transfer_activity);
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        bankNameSpinnerLayout = (SpinnerLayout) findViewById(R.id.sp_bankName);
        senderAadhaarEditText = (EditText) findViewById(R.id.sender_aadhaar_number);
        beneAadhaarEditText = (EditText) findViewById(R.id.bene_aadhaar_number);
        confirmbeneAadhaarEditText = (EditText) findViewById(R.id.confirm_bene_aadhaar_number);
        chargesView = (ImageView) findViewById(R.id.imageViewConfirmCharges);
        txnAmountEditText = (EditText) findViewById(R.id.txn_date_time);
        senderAadhaarName = (EditText) findViewById(R.id.sender_aadhaar_name);
        subscribeForOnActivityResult(linearLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);
        // The amount field has the id txn_date_time, and its min and max rules are attached to
        // that id.
        setMinMaxAmountValidation(R.id.txn_date_time);
        senderAadhaarName.requestFocus();
        chargesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the amount is checked, because the charges request reads no other entered
                // field.
                if (getTxnAmountEditText(AxisAEPSFundTransferActivity.this).validate()) {
                    submitRequest("TRIAL");
                }
            }
        });
    }

    @Override
    public void retry(boolean isTokenRegEvent, String methodName) {
        // A retry clears the fingerprint data, so a new scan is needed.
        customerAuthFPSControl.clearData();
    }

    /**
     * The charges request has no MPIN and no Aadhaar data. On IOException a message is shown and
     * no progress is shown.
     */
    public void submitRequest(String txType) {
        AepsTxnRequest txnRequest;
        try {
            txnRequest = new AepsTxnRequest();
            AepsTxnRequest.Request request = new AepsTxnRequest.Request();
            request.setCustomerIdType(getString(R.string.mobile));
            request.setOperationMode("ASSISTED");
            request.setAmount(txnAmountEditText.getValue());
            request.setPartnerId(partnerID);

            request.setClientRefNumber(clientRefNo);
            request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
            txnRequest.setRequest(request);
            // Charges are requested with the txType passed in; the charges icon always passes
            // "TRIAL".
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getChargesForAxisTransfer(txType, txnRequest);
            showProgress();
        } catch (IOException e) {
            Log.d(e.getMessage());
            UXUtils.showMessage(this, "Unable to fetch charges. Please try again.");
        }

    }

    @Override
    public void onEventMainThread(ApiResponseEvent response) {
        // Only events whose API name ends with "aepsFundTransferTxn" hide progress and are
        // handled; any other event is only removed from the sticky store below.
        if (response.getApiName().endsWith("aepsFundTransferTxn")) {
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
                // also logged out to the login screen.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

        }
    }
        // Every event that passes through is removed from the sticky store, so it is not delivered
        // again.
        EventBus.getDefault().removeStickyEvent(response);
    }
}
