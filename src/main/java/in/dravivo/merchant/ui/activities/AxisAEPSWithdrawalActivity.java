/*
 * Runs an assisted AEPS cash withdrawal: the agent enters the customer's mobile number, Aadhaar
 * number, bank and amount, and captures a fingerprint. The main button and the charges icon both
 * start with a geo-fence check. The shared isChargesAPI flag is set just before that check, and
 * the geo-fence success path reads it to choose between a charges enquiry and building and
 * submitting the withdrawal. Replies arrive later as EventBus events on the main thread. A
 * GeoFenceResponseEvent drives the next step. An ApiResponseEvent for the withdrawal API name
 * shows a charges dialog, shows an error, or logs the user out when the session has expired.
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
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.AxisAepsWithdrawalRequest;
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
import unnamed.Base64Encoder;
import unnamed.GeoFenceResponseEvent;

/**
 * Uses partnerID, clientRefNo, actionButton, progress handling and the result-screen launch
 * inherited from TransactionActivity; the fields below are bound to views in onCreate.
 */
public class AxisAEPSWithdrawalActivity extends TransactionActivity{

    private EditText mobileNumberEdittext,            amountEditText,
            aadhaarNumberEdittext;
    private FingerPrintScannerControl customerAuthFPSControl;
    private SpinnerLayout bankNameSpinnerLayout;
    private AxisAepsWithdrawalRequest axisAepsWithdrawalRequest;
    private ImageView chargesView;
    /**
     * True when the charges icon started the geo-fence check, false when the main button did. A
     * second tap before the geo-fence reply arrives changes which path that reply takes.
     */
    private boolean isChargesAPI;
    @Override
    public void callToMainActionButton(View v)
    {
        if(isValid()){
            // Set before the asynchronous check because the geo-fence handler reads it only when
            // the reply comes back.
            isChargesAPI=false;
            checkGeoFenceAPI();
        }
    }
    /**
     * Sends a geo-fence request tagged with this transaction type, and the reply comes back as a
     * GeoFenceResponseEvent. If GPS and network are not both enabled, nothing is sent and the
     * action button is recoloured and re-enabled so the user can try again.
     */
    public void checkGeoFenceAPI() {
        if(AppHelper.isGpsAndNetworkEnabled(this)){
            ApiClient.getInstance(this,AppPreferences.getInstance(this).getMobile(this))
                    .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this,
                            "AXIS_AEPS_WITHDRAWAL"));
        }else{
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(in.dravivo.merchant.R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }

     }
    /**
     * Builds the withdrawal request and submits it. In this class it is called only from the
     * geo-fence success path when isChargesAPI is false.
     */
    private void createRequest() {
        String adharNo ;
        axisAepsWithdrawalRequest = new AxisAepsWithdrawalRequest();
        // The Aadhaar number is RSA-encrypted here, and the result is Base64-encoded with flag 0
        // before it is placed in the request.
        byte[] iv = AppHelper.encryptMpinWithRsa(this,aadhaarNumberEdittext.getValue());
        adharNo = Base64Encoder.encode(iv,0);
        axisAepsWithdrawalRequest.setDataInRequest("ASSISTED",
                partnerID,
                "AADHAAR",
                adharNo,
                mobileNumberEdittext.getValue(),
                bankNameSpinnerLayout.getSelectionItemValueCode(),
                customerAuthFPSControl.getAadhaarAuthData(),
                amountEditText.getValue(),
                clientRefNo,bankNameSpinnerLayout.getValue());

        // The customer appears as an actor identified only by mobile number, with no auth data in
        // that block. The agent is the assistor, identified by the mobile number stored in
        // preferences.
        axisAepsWithdrawalRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
        axisAepsWithdrawalRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent(
                "MSISDN",AppPreferences.getInstance(this).getMobile(this),null));

        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                    .axisAepsWithdrawal(axisAepsWithdrawalRequest);

            // The result screen opens as soon as the call returns without an exception. On
            // IOException the error is logged and shown, and the screen stays here.
            openTransactionResultActivity("aepsWithdrawalTxn");
        } catch (IOException e) {
            // The button is restored in the same way as in the no-GPS path, so the user can submit
            // again.
            Log.d(e.getMessage());
            Toast.makeText(this, "Unable to submit request, please try again", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(in.dravivo.merchant.R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }
    private boolean isValid() {
        // The checks run in this order and stop at the first field that fails, so only that field
        // reports its error.
        return mobileNumberEdittext.validate() &&
                aadhaarNumberEdittext.validate() &&
                bankNameSpinnerLayout.validate() &&
                amountEditText.validate() &&
                customerAuthFPSControl.validate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before any of the findViewById calls below, or they would find
        // nothing.
        setTransactionLayout(in.dravivo.merchant.R.layout.axis_aeps_withdrawal_activity);
        LinearLayout linearLayout = (LinearLayout)findViewById(in.dravivo.merchant.R.id.auth_layout);
        customerAuthFPSControl =  (FingerPrintScannerControl)findViewById(in.dravivo.merchant.R.id.customer_aadhaar_auth);
        bankNameSpinnerLayout =  (SpinnerLayout) findViewById(in.dravivo.merchant.R.id.sp_bankName);
        mobileNumberEdittext = (EditText)findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = (EditText)findViewById(R.id.aadhaarNumberEdittext);
        chargesView = (ImageView)findViewById(R.id.imageViewConfirmCharges);
        // The amount is entered in the view with id txn_date_time, and the min/max amount
        // validation is bound to that same id.
        amountEditText =(EditText) findViewById(R.id.txn_date_time);
        subscribeForOnActivityResult(linearLayout);
        // Both the auth layout and the fingerprint control are registered, so that activity
        // results meant for them can be routed back.
        subscribeForOnActivityResult(customerAuthFPSControl);
        setMinMaxAmountValidation(R.id.txn_date_time);
        mobileNumberEdittext.requestFocus();
        chargesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A charges enquiry needs only a valid amount. Mobile, Aadhaar, bank and
                // fingerprint are not checked on this path.
                if(amountEditText.validate()){
                    isChargesAPI=true;
                    checkGeoFenceAPI();
                }

            }
        });
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(GeoFenceResponseEvent event) {
        // Progress is hidden for every geo-fence event, including ones whose API name does not
        // match.
        hideProgress();
        String apiName = event.getApiName();
        if (apiName != null && apiName.endsWith("checkGeoFence")) {
            // 0: success, 2: error response, 3: failure
            switch (event.getStatus()) {
                case 0:
                    CheckGeoFenceResponse checkGeoFenceResponse =
                            new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    // Nothing further happens unless notifyIfOutsideTerritory returns true for the
                    // doGeoFencing value in the reply.
                    if(AppFunctions.instance.notifyIfOutsideTerritory(this,checkGeoFenceResponse.getDoGeoFencing())) {
                        if (isChargesAPI) {
                            submitRequest("TRIAL");
                        } else
                            createRequest();
                    }
                    break;
                case 2:
                    CheckGeoFenceResponse errorResponse = new Gson().fromJson(event.getResponseBody(),
                            CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, errorResponse.getResponseStatus().getMessage());
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getMessage());
                    break;
            }
        }

        // Every event that reaches this handler is removed from the sticky store, matched or not,
        // so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }
    @Override
    public void retry(boolean isValidAadhar,String failureReason) {
        // Both arguments are ignored; a retry only clears the captured fingerprint so a new
        // capture is required.
        customerAuthFPSControl.clearData();
    }


    /**
     * Charges enquiry. The mode is passed through ("TRIAL" from the geo-fence path). Progress
     * shows only when the call returns without an IOException, which is reported to the user.
     */
    public void submitRequest(String mode) {
        try {
            AepsTxnRequest request = new AepsTxnRequest();
            AepsTxnRequest.Request mRequest = new AepsTxnRequest.Request();
            // The customer id type is set from the mobile string resource, but no customer number
            // or Aadhaar is put in this enquiry.
            mRequest.setCustomerIdType(getString(R.string.mobile));
            mRequest.setOperationMode("ASSISTED");
            mRequest.setAmount(amountEditText.getValue());
            mRequest.setPartnerId(partnerID);
            mRequest.setClientRefNumber(clientRefNo);
            mRequest.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN",
                    AppPreferences.getInstance(this).getMobile(this), null));
            request.setRequest(mRequest);
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                    .getChargesForAxisWithdrawal(mode, request);
            // Progress shows only after the call returns; it is hidden again in the
            // ApiResponseEvent handler.
            showProgress();
        } catch (IOException e) {
            Log.d(e.getMessage());
            Toast.makeText(this, "Unable to fetch charges, please try again", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    @SuppressWarnings("unused")
    public void onEventMainThread(ApiResponseEvent event) {
        // Only API names ending in aepsWithdrawalTxn are handled. Status 1 is parsed as an
        // AepsTxnResponse and shown as the charges dialog.
        if (event.getApiName().endsWith("aepsWithdrawalTxn")) {
            hideProgress();
            // 1: success, 2: error response, 3: failure
            switch (event.getStatus())
            {
                case 1:
                    AepsTxnResponse aepsReportResponse = new Gson().fromJson(event.getResponseBody(),
                            AepsTxnResponse.class);
                    showCharges(aepsReportResponse);
                    break;
                case 2:
                    GenericResponse genericResponse = new Gson().fromJson(event.getResponseBody(),
                            GenericResponse.class);
                    ResponseStatus responseStatus=genericResponse.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    //Log Out in case of session expire
                    if(responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getMessage());
                    break;
            }
        }
        // As in the geo-fence handler, the event is removed whether or not its API name matched.
        EventBus.getDefault().removeStickyEvent(event);
    }
    /**
     * Clears the stored user data, records the logout code, then starts the login screen in a new
     * task with the old task cleared so Back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Fills four text views in the inflated layout. Transaction amount, deposit amount and amount
     * to be paid all come from getTransactionAmount, and only the charges line uses
     * getTransactionCharges.
     */
    private void showCharges(AepsTxnResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.applicable_charges);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.act_txn_deposit_charges_idfc, null);

        TextView txnAmount = (TextView) view.findViewById(R.id.txn_amount_value);
        txnAmount.setText(getString(R.string.rupees, response.getTransactionAmount()));

        TextView chargesAmount = (TextView) view.findViewById(R.id.charges_amount_value);
        chargesAmount.setText(getString(R.string.rupees, response.getTransactionCharges()));

        TextView depositAmount = (TextView) view.findViewById(R.id.deposit_amount_value);
        depositAmount.setText(getString(R.string.rupees, response.getTransactionAmount()));

        TextView amontTobePaid = (TextView) view.findViewById(R.id.cash_msg);
        amontTobePaid.setText(getString(R.string.amount_to_be_paid, response.getTransactionAmount()));


        builder.setView(view);

        // A null listener means OK only dismisses the dialog; the withdrawal is still started
        // separately with the main button.
        builder.setPositiveButton(android.R.string.ok, null);

        builder.create().show();


    }

}
