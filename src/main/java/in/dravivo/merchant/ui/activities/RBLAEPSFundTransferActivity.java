/*
 * Collects an Aadhaar-based fund transfer: sender name and Aadhaar, beneficiary Aadhaar entered
 * twice, bank, amount and a fingerprint capture. The charges icon asks for charges in the "TRIAL"
 * phase using only the amount. The main button validates every control, checks the Aadhaar pairing
 * rules, builds the transfer request, sends it in the "REAL" phase and opens the transaction
 * result screen. API replies arrive as ApiResponseEvent on the main thread: a success is parsed
 * and shown in a charges dialog, and a session-expired failure clears user data and returns to
 * login. partnerID and clientRefNo come from the parent TransactionActivity.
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
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.RBLAepsFundTransferRequest;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class RBLAEPSFundTransferActivity extends TransactionActivity {
    private RBLAepsFundTransferRequest rblaepsFundTransferRequest;
    private FingerPrintScannerControl customerAuthFPSControl;
    private EditText senderAadhaarName;
    private EditText senderAadhaarEditText;
    private EditText beneAadhaarEditText;
    private EditText confirmbeneAadhaarEditText;
    private EditText txnAmountEditText;
    private SpinnerLayout bankNameSpinnerLayout;
    private ImageView chargesView;

    @Override
    public void callToMainActionButton(View view) {
        if(isValid()) {
            createRequest();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTransactionLayout(R.layout.aeps_fund_transfer_activity);
            LinearLayout authLayout = (LinearLayout) findViewById(R.id.auth_layout);
            customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
            bankNameSpinnerLayout = (SpinnerLayout)findViewById(R.id.sp_bankName);
            senderAadhaarEditText = (EditText) findViewById(R.id.sender_aadhaar_number);
            beneAadhaarEditText = (EditText) findViewById(R.id.bene_aadhaar_number);
            confirmbeneAadhaarEditText = (EditText) findViewById(R.id.confirm_bene_aadhaar_number);
            chargesView = (ImageView) findViewById(R.id.imageViewConfirmCharges);
            // The amount field is the view with id txn_date_time, and the same id receives the
            // min/max amount validation below.
            txnAmountEditText = (EditText) findViewById(R.id.txn_date_time);
            senderAadhaarName = (EditText) findViewById(R.id.sender_aadhaar_name);
            subscribeForOnActivityResult(authLayout);
            subscribeForOnActivityResult(customerAuthFPSControl);
            setMinMaxAmountValidation(R.id.txn_date_time);
            senderAadhaarName.requestFocus();
            chargesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Charges need only a valid amount; the other fields are not checked before
                    // this request.
                    if(txnAmountEditText.validate()) {
                        submitRequest("TRIAL");
                    }

                }
            });

    }

    /**
     * Builds a charges request with the mobile string resource as customer id type, ASSISTED mode,
     * the amount, the partner ID, the client reference and an agent assistor identified by the
     * stored mobile number. The phase argument is passed through unchanged. Progress is shown only
     * when the call returns without an IOException; otherwise a message is shown and no progress
     * appears.
     */
    public void submitRequest (String phase) {
            try {
            AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
            AepsTxnRequest.Request request = new AepsTxnRequest.Request();
            request.setCustomerIdType(getString(R.string.mobile));
            request.setOperationMode("ASSISTED");
            request.setAmount(txnAmountEditText.getValue());
            request.setPartnerId(partnerID);
            request.setClientRefNumber(clientRefNo);
            BasicActorAssistorDetails basicActorAssistorDetails = BasicActorAssistorDetails.createAgent("MSISDN",
                    AppPreferences.getInstance(this).getMobile(this),
                    null);
            request.setAssistorDetails(basicActorAssistorDetails);
            aepsTxnRequest.setRequest(request);

                APIManager.getInstance(this,
                        AppPreferences.getInstance(this).getMobile(this))
                        .getChargesForAxisTransfer(
                                phase, aepsTxnRequest);
            showProgress();
            }catch (IOException e)
            {
                UXUtils.showMessage(this, "Unable to fetch charges. Please try again");
             }
    }

    private void createRequest ()
    {
        // The sender and beneficiary Aadhaar may match only when the selected bank code is not
        // 607153. The same number with that code is rejected here.
        if(senderAadhaarEditText.getValue().equals(beneAadhaarEditText.getValue()) && bankNameSpinnerLayout.getSelectionItemValueCode().equals("607153"))
         {
        UXUtils.showMessage(this, "Select a valid beneficiary Aadhaar Number");
        }else if (!beneAadhaarEditText.getValue().equals(confirmbeneAadhaarEditText.getValue())){
            UXUtils.showMessage(this, "Beneficiary and Confirm Beneficiary Aadhaar Should be same");
        }else{
            rblaepsFundTransferRequest = new RBLAepsFundTransferRequest();
            // Arguments are positional and must follow setDataInRequest's parameter order. The
            // sender Aadhaar is passed twice, and the beneficiary Aadhaar twice plus its
            // confirmation. The fixed code 607153 goes alongside the selected bank's code and
            // display value.
            rblaepsFundTransferRequest.setDataInRequest("ASSISTED", partnerID,"AADHAAR",
                    senderAadhaarEditText.getValue(), senderAadhaarName.getValue(), senderAadhaarEditText.getValue(), "607153",
                    beneAadhaarEditText.getValue(), customerAuthFPSControl.getAadhaarAuthData(), txnAmountEditText.getValue(),confirmbeneAadhaarEditText.getValue()
                    , bankNameSpinnerLayout.getSelectionItemValueCode(), "AADHAAR", clientRefNo, beneAadhaarEditText.getValue(), bankNameSpinnerLayout.getValue()
                    );

            rblaepsFundTransferRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this)
                    .getMobile(this), null));

            try {
                // The transfer goes out in the REAL phase, and the result screen opens as soon as
                // the call returns, without waiting for the reply. An IOException is logged, a
                // message is shown, and the user stays on the form.
                APIManager.getInstance(this.getApplicationContext(), AppPreferences.getInstance(this).getMobile(this.getApplicationContext()))
                        .rblFundTransfer("REAL", AppPreferences.getInstance(this).getMobile(this), rblaepsFundTransferRequest);
                openTransactionResultActivity("aepsFundTransferTxn");
            } catch (IOException e) {
                Log.d(e.getMessage());
                UXUtils.showMessage(this, "Unable to process the transfer. Please try again");
            }
        }
    }
    @Override
    public void retry(boolean isActionButton, String nextAction) {
        // Clears only the fingerprint data held by the capture control; the typed fields keep
        // their values.
        customerAuthFPSControl.clearData();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Only events whose tag ends with aepsFundTransferTxn are handled, and progress is hidden
        // before the status is read.
        if (event.getRequestTag().endsWith("aepsFundTransferTxn")) {
            hideProgress();
        String sessionResponse = event.getResponse();
        // Status 1 is success, 2 is failure and 3 is a connection error; any other status shows
        // nothing.
        switch (event.getStatus()) {
            // success
            case 1:
                Gson gson = new Gson();
                AepsTxnResponse aepsTxnResponse = gson.fromJson(sessionResponse, AepsTxnResponse.class);
                showCharges(aepsTxnResponse);
                break;
            // failure
            case 2:
                Gson gson2 = new Gson();
                GenericResponse genericResponse = gson2.fromJson(sessionResponse, GenericResponse.class);
                ResponseStatus responseStatus2 = genericResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus2.getMessage());
                // Session expiry is detected by comparing the server message text, ignoring case,
                // with the session-expired string resource.
                if (responseStatus2.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            // connection error
            case 3:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
        }
    }
        // The sticky event is removed for every event, including ignored tags, so none of them is
        // delivered again.
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * Every figure is formatted with the rupees string resource. The deposit row and the cash
     * message show the transaction amount itself, not the amount plus charges. The OK button has
     * no listener and only closes the dialog.
     */
    private void showCharges(AepsTxnResponse success) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.applicable_charges);
        View view = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);
        ((TextView) view.findViewById(R.id.txn_amount_value))
                .setText(getString(R.string.rupees, success.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.charges_amount_value))
                .setText(getString(R.string.rupees, success.getTransactionCharges()));
        ((TextView) view.findViewById(R.id.deposit_amount_value))
                .setText(getString(R.string.rupees, success.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.cash_msg))
                .setText(getString(R.string.transaction_amount, success.getTransactionAmount()));

        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    private boolean isValid () {
        // The && chain stops at the first control that fails, so controls after it are not
        // validated in that pass.
        return senderAadhaarName.validate() && senderAadhaarEditText.validate() && bankNameSpinnerLayout.validate()
                && beneAadhaarEditText.validate() && confirmbeneAadhaarEditText.validate() && txnAmountEditText.validate() && customerAuthFPSControl.validate();
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK empties the task, so Back cannot return to this form
        // after logout.
        final Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


}
