/*
 * Runs an assisted Aadhaar cash-withdrawal screen. The agent enters the customer's mobile number,
 * Aadhaar or VID, bank, amount and fingerprint, and can either preview the charges or submit the
 * withdrawal. Both paths begin with a geo-fence check whose reply arrives as a
 * GeoFenceResponseEvent. The isChargesView flag, set just before that check, decides whether a
 * passing reply sends a TRIAL charges request or a fingerprint device check. A SUCCESS reply to
 * the device check, handled in the ApiResponseEvent handler, then calls createRequest, which sends
 * the REAL withdrawal and opens the result screen. The bank choice comes back from
 * GenericSearchActivity through onActivityResult.
 */
package in.dravivo.merchant.ui.activities.indusIndAeps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.objects.GenericSearchObject;
import in.dravivo.merchant.ui.activities.GenericSearchActivity;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.merchant.ui.util.GenericSearchSpinnerComponent;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.RBLAepsWithdrawalRequest;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;

public class IndusIndAEPSWithdrawalActivity extends TransactionActivity {
    /**
     * Bound in onCreate. The amount field is looked up under the id txn_date_time, and the min/max
     * amount check is applied to that same id.
     */
    private EditText mobileNumberEdittext, aadhaarNumberEdittext, amountEditText;
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
    /**
     * Picks the branch taken when a geo-fence check passes: true sends a TRIAL charges request,
     * false runs the fingerprint device check. It is set just before each call to
     * checkGeoFenceAPI, so it reflects whichever button was pressed last.
     */
    public boolean isChargesView;
    /**
     * Replaced with a new object on every createRequest call. Nothing else in this class reads it.
     */
    private RBLAepsWithdrawalRequest rblAepsWithdrawalRequest;
    private FingerPrintScannerControl customerAuthFPSControl;
    private ImageView chargesView;
    private CheckBox checkbox_tc;
    private TextView checkbox_tv;

    @Override
    public void callToMainActionButton(View x) {
        String aadhaarNumber = aadhaarNumberEdittext.getValue();

        // Only digit characters are counted, so separators typed into the field are ignored. For
        // example, "1234 5678 9012" counts 12 digits and passes, while "1234 5678 901" counts 11
        // and gets the error.
        int digits = 0;
        int n = aadhaarNumber.length();
        for (int i = 0; i < n; i++) {

            // Check if the character is digit or not
            if (Character.isDigit(aadhaarNumber.charAt(i))) {
                // increment the digit count
                digits++;
            }
        }
        // Only a 12- or 16-digit value moves on to the other checks. The terms checkbox is read
        // only after every field passes isValid.
        if (digits != 12 && digits != 16) {
            aadhaarNumberEdittext.setError("enter 12 digit Aadhaar or 16 digit VID");
        } else if (isValid()) {
            if (checkbox_tc.isChecked()) {
                isChargesView = false;
                checkGeoFenceAPI();
            } else
                Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Starts the geo-fence step shared by the submit path and the charges path. The reply comes
     * back later in onEventMainThread(GeoFenceResponseEvent), not as a return value.
     */
    public void checkGeoFenceAPI() {
        // Without GPS and network, no request is made. The action button is given back its primary
        // color and enabled again, so the agent can retry once location is on.
        if(!AppHelper.isGpsAndNetworkEnabled(this)){
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        // The progress indicator started here is hidden by the first line of the geo-fence event
        // handler.
        showProgress();
        ApiClient.getInstance(IndusIndAEPSWithdrawalActivity.this, AppPreferences.getInstance(IndusIndAEPSWithdrawalActivity.this).getMobile(IndusIndAEPSWithdrawalActivity.this))
                .checkGeoFence(AppFunctions.Companion.buildGeoFenceRequest(IndusIndAEPSWithdrawalActivity.this, "INDUSIND_AEPS_WITHDRAWAL"));

    }

    private boolean isValid() {
        // The && chain stops at the first false result. Controls after a failing one are not
        // checked in that call, so only one problem is reported per press.
        return mobileNumberEdittext.validate()
                && aadhaarNumberEdittext.validate()
                && genericSearchSpinnerComponent.updateErrorVisibility()
                && amountEditText.validate()
                && customerAuthFPSControl.validate();


    }

    /**
     * Runs only after the device check reply reports SUCCESS. It builds the withdrawal from the
     * current field values, so a field edited after submit is sent as edited.
     */
    private void createRequest() {
        String aadhaarNo = aadhaarNumberEdittext.getValue().replaceAll("[^0-9]", "");
        byte[] encryptText = AppHelper.encryptMpinWithRsa(this, aadhaarNo);
        String aadhaarEncryptedData = Base64.encodeToString(encryptText, Base64.DEFAULT);
        String aadhaarHash = AppHelper.sha256Hash(aadhaarNo);
        rblAepsWithdrawalRequest = new RBLAepsWithdrawalRequest();
        // The arguments are positional, so their order has to match setDataInRequest. The Aadhaar
        // number goes in encrypted, with its SHA-256 hash alongside. Both are built from the
        // digits of the field value.
        rblAepsWithdrawalRequest.setDataInRequest("ASSISTED", partnerID,
                "AADHAAR", aadhaarEncryptedData, mobileNumberEdittext.getValue(),
                genericSearchSpinnerComponent.getSelectedObject().getSearchKey(), "YES",
                customerAuthFPSControl.getAadhaarAuthData(),amountEditText.getValue(),
                clientRefNo, genericSearchSpinnerComponent.getSelectedObject().getSearchValue(),
                customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode(),
                customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName(),
                aadhaarHash);
        // The customer is named by their mobile number with no authentication of their own. The
        // assistor is the logged-in agent, whose mobile number is read from AppPreferences.
        rblAepsWithdrawalRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
        rblAepsWithdrawalRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
        try {
            // Sent with mode "REAL", unlike the charges preview in submitRequest, which the
            // geo-fence handler calls with "TRIAL". The result screen is opened straight after the
            // send call returns, without waiting for a reply event.
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).rblAepsWithdrawal("REAL", AppPreferences.getInstance(this).getMobile(this), rblAepsWithdrawalRequest);
            openTransactionResultActivity("aepsWithdrawalTxn");
        } catch (IOException e) {
            Log.d(e.getMessage());
            // On an IOException, nothing is sent and no result screen opens. The action button,
            // disabled after the device check, is enabled again so the agent can retry.
            Toast.makeText(this, "Unable to process the request. Please try again", Toast.LENGTH_LONG).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent (for example, when the search screen is left without choosing) skips all
        // handling.
        if (data != null) {

            // The request code must match the one used in showGenericSearchActivity. Results with
            // any other code, or with no data, leave the bank selection as it was.
            if (requestCode == GenericSearchActivity.REQUEST_CODE && resultCode == RESULT_OK) {

                // The returned object replaces any bank set earlier, including one prefilled by
                // setPrefilledData.
                GenericSearchObject genericSearchObject = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
                genericSearchSpinnerComponent.setSelectedObject(genericSearchObject);

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only the positive button gets this listener. The cancel button passes null, which just
        // closes the dialog and keeps the transaction screen open.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears the IndusInd flow flag set to true in onCreate, before the activity
                // finishes.
                AppPreferences.getInstance(getApplicationContext()).setIndusindFlow(getApplicationContext(),false);
                IndusIndAEPSWithdrawalActivity.this.finish();
            }
        };
        UXUtils.showDialog(this, getString(R.string.exit_txn),
                getString(R.string.do_you_cancel_txn), true, android.R.string.yes, onClickListener, android.R.string.cancel, null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTransactionLayout comes from TransactionActivity, and actionButton is used right
        // after it. The views below are looked up only after this call.
        setTransactionLayout(R.layout.indusind_aeps_withdrawal_activity);
        setTitle("Cash Withdrawal");
        actionButton.setText("SUBMIT & PROCEED");
        LinearLayout tempAuthLayout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        genericSearchSpinnerComponent = (GenericSearchSpinnerComponent) findViewById(R.id.generic_search_spinner);
        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        chargesView = (ImageView) findViewById(R.id.imageViewConfirmCharges);
        amountEditText = (EditText) findViewById(R.id.txn_date_time);
        subscribeForOnActivityResult(tempAuthLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);
        setMinMaxAmountValidation(R.id.txn_date_time);
        mobileNumberEdittext.requestFocus();
        // A length of 19 leaves room for a 16-digit VID plus three separator characters. The digit
        // count in callToMainActionButton ignores those separators.
        aadhaarNumberEdittext.setInputLength(19);
        // Marks the IndusInd flow as active for as long as this screen is open. It is cleared only
        // when the exit dialog in onBackPressed is confirmed.
        AppPreferences.getInstance(getApplicationContext()).setIndusindFlow(getApplicationContext(),true);

        chargesView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The charges preview checks only the amount, reached through the static accessor.
                // The Aadhaar number is still sent to submitRequest, where it is reduced to digits
                // and encrypted whatever its length.
                if(getAmountEditText(IndusIndAEPSWithdrawalActivity.this).validate()) {
                    isChargesView = true;
                    checkGeoFenceAPI();
                }

            }
        });

        checkbox_tv = findViewById(R.id.checkbox_tv);
        checkbox_tc = findViewById(R.id.checkbox_tc_aeps);


        // The text from the word "link" onward is what the ClickableSpan below covers.
        SpannableString ss = new SpannableString("I have explained all the clauses to the customer as per this link & the customer has shared all the information voluntarily.");

        // The span opens the terms page in WebviewActivity. The URL and title come from string
        // resources, and REQUIRES_COOKIE is true. updateDrawState turns the underline off after
        // the default link styling is applied.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(IndusIndAEPSWithdrawalActivity.this, WebviewActivity.class);
                intent.putExtra("URL", IndusIndAEPSWithdrawalActivity.this.getString(R.string.checkbox_indusind_url));
                intent.putExtra("TITLE", IndusIndAEPSWithdrawalActivity.this.getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

        };
        // characters 61..66 are the word "link"
        ss.setSpan(clickableSpan, 61, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkbox_tv.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. Without it, the span
        // would only be drawn.
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);

        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // A tap on the link leaves a selection in the text, and the span's own onClick
                 // handles that tap. Returning here keeps the page from opening twice. Taps
                 // elsewhere on the text open the same page.
                 if (checkbox_tv.getSelectionStart() != -1) return;
                 Intent Intent = new Intent(IndusIndAEPSWithdrawalActivity.this, WebviewActivity.class);
                 Intent.putExtra("URL", IndusIndAEPSWithdrawalActivity.this.getString(R.string.checkbox_indusind_url));
                Intent.putExtra("TITLE", IndusIndAEPSWithdrawalActivity.this.getString(R.string.Checkbox_tc));
                Intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(Intent);
            }
        });
        // Runs after the checkbox and spinner are bound, because setPrefilledData writes to both.
        setPrefilledData(getIntent());

        // A tap on the bank spinner opens the search screen. The choice is applied in
        // onActivityResult.
        genericSearchSpinnerComponent.setOnClickListener(v -> {
            showGenericSearchActivity();
        });

    }

    private void setPrefilledData(Intent intent) {
        // With no map in the Intent, nothing is prefilled. Missing keys make map.get return null,
        // and those nulls are passed on to the fields and the bank object.
        HashMap<String, String> hashData = (HashMap<String, String>) intent.getSerializableExtra("extra_hash_data_success_screen");
        if (hashData == null) {
            return;
        }
        String mobileNumber  = hashData.get("MOBILE_NUMBER");
        String aadhaar       = hashData.get("EXTRA_AADHAAR");
        String bankName      = hashData.get("BANK_NAME");
        String bankCode      = hashData.get("BANK_CODE");

        mobileNumberEdittext.setText(mobileNumber);
        aadhaarNumberEdittext.setText(aadhaar);
        // Prefilling also ticks the terms box, so a prefilled entry can be submitted without
        // ticking it again.
        checkbox_tc.setChecked(true);
        GenericSearchObject genericSearchObject = new GenericSearchObject();
        genericSearchObject.setSearchKey(bankCode);
        genericSearchObject.setSearchValue(bankName);
        genericSearchSpinnerComponent.setSelectedObject(genericSearchObject);
    }

    /**
     * onEventMainThread is EventBus's naming convention for delivery on the main thread. Events
     * for other request names fall through to the removeStickyEvent call at the end of this
     * method.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {

        hideProgress();
        String eventType = event.getRequestName();
        if (eventType != null && eventType.endsWith("checkGeoFence")) {
            int statusCode = event.getStatusCode();
            switch (statusCode) {
                // Status 0 is the only branch that moves the flow on. It does so only when
                // notifyIfOutsideTerritory returns true for the doGeoFencing value.
                case 0:
                    CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    if (AppFunctions.Companion.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
                        if(isChargesView){
                            submitRequest("TRIAL");
                        }else{
                            try {
                                // Passes the fingerprint device's getDc() value from the RD
                                // service parameters. The reply arrives as a deviceBlockOrUnblock
                                // ApiResponseEvent.
                                AppHelper.checkDevice(this,"FINGERPRINT",customerAuthFPSControl.getAadhaarAuthData().getRdServiceParameters().getDc());

                            } catch (IOException e) {
                                Toast.makeText(this, "Unable to verify the device. Please try again", Toast.LENGTH_LONG).show();
                                actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                                actionButton.setEnabled(true);
                                // This break leaves the switch, so the button stays enabled after
                                // the failure toast.
                                break;
                            }
                            // Graying out and disabling the button blocks a second submit while
                            // the device check and withdrawal are in progress. retry and the
                            // createRequest failure path enable it again.
                            actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                            actionButton.setEnabled(false);
                        }
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                case 2:
                    // A status 2 body is parsed as CheckGeoFenceResponse only to read its status
                    // message.
                    ResponseStatus responseStatus = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    break;
            }
        }
        // Removing the sticky event keeps EventBus from delivering the same reply again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }
    @Override
    public void retry(boolean b, String requestType) {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
        customerAuthFPSControl.clearData();
    }


    /**
     * Sends a charges request with the given mode and the encrypted Aadhaar digits. Unlike
     * createRequest, no Aadhaar hash and no customer mobile or fingerprint data are included.
     */
    public void submitRequest(String operationMode) {
        try {
            // All non-digits are stripped before encryption. For example, "1234-5678-9012" becomes
            // "123456789012".
            String aadhaarNo = aadhaarNumberEdittext.getValue().replaceAll("[^0-9]", "");
            byte[] encryptText = AppHelper.encryptMpinWithRsa(this, aadhaarNo);
            String aadhaarEncryptedData = Base64.encodeToString(encryptText, Base64.DEFAULT);
            AepsTxnRequest txnRequest = new AepsTxnRequest();
            AepsTxnRequest.Request txnRequestObject = new AepsTxnRequest.Request();
            txnRequestObject.setCustomerIdType("AADHAAR");
            txnRequestObject.setCustomerIdValue(aadhaarEncryptedData);
            txnRequestObject.setOperationMode("ASSISTED");
            txnRequestObject.setAmount(amountEditText.getValue());
            txnRequestObject.setPartnerId(partnerID);
            txnRequestObject.setClientRefNumber(clientRefNo);
            txnRequestObject.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
            txnRequest.setRequest(txnRequestObject);
            APIManager.getInstance(IndusIndAEPSWithdrawalActivity.this, AppPreferences.getInstance(this).getMobile(this)).getChargesForAxisWithdrawal(operationMode, txnRequest);
            // The progress indicator is shown only after the send call returns. On an IOException,
            // only the toast appears.
            showProgress();
        } catch (IOException e) {
            Toast.makeText(this, "Unable to process the request. Please try again", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onEventMainThread(final ApiResponseEvent event) {
        String action = event.getRequestName();
        ResponseStatus responseStatus;


        // For responses whose name ends with aepsWithdrawalTxn, status 1 is shown as a charges
        // dialog. Status 2 shows the server message, and status 3 shows the event's error message.
        if (action.endsWith("aepsWithdrawalTxn")) {
            hideProgress();
            AepsTxnResponse aepsTxnResponse;
            switch (event.getStatusCode()) {
                case 1:
                    aepsTxnResponse = new Gson().fromJson(event.getResponseJson(), AepsTxnResponse.class);
                    showCharges(aepsTxnResponse);

                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                case 2:
                    GenericResponse genericResponse = new Gson().fromJson(event.getResponseJson(), GenericResponse.class);
                    responseStatus = genericResponse.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    // A status message equal to the session-expired string (case ignored) logs the
                    // user out and returns to the login screen.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString((R.string.sesssion_expired)))) {
                        goBackToLoginSceen();
                    }
                    break;
                default:
                    break;
            }
        }
        // A device check reply runs createRequest only on status 1 with a case-insensitive
        // "SUCCESS". A null parse or any other status leaves the button disabled until retry is
        // called.
        if (action.endsWith("deviceBlockOrUnblock")) {
            hideProgress();
            switch (event.getStatusCode()) {
                case 1:
                    GenericResponse genericResponse = new Gson().fromJson(event.getResponseJson(), GenericResponse.class);
                    if (genericResponse != null) {
                        responseStatus = genericResponse.getResponseStatus();
                        if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                            createRequest();
                        } else {
                            UXUtils.showMessage(this, responseStatus.getMessage());

                        }
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                case 2:
                    genericResponse = new Gson().fromJson(event.getResponseJson(), GenericResponse.class);
                    responseStatus = genericResponse.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    if (responseStatus.getMessage().equalsIgnoreCase(getString((R.string.sesssion_expired)))) {
                        goBackToLoginSceen();
                    }
                    break;
                default:
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(event);

    }


    /**
     * Clears the stored user data and sets the logout code to "DONE". The login screen starts with
     * NEW_TASK and CLEAR_TASK, which removes the current task's activities from the back stack,
     * and this activity then finishes.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    /**
     * Fills the charges layout from the response. The transaction amount, bill amount and
     * amount-to-be-paid lines all come from getTransactionAmount, and only the charges line uses
     * getTransactionCharges.
     */
    private void showCharges(AepsTxnResponse aepsTxnResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(IndusIndAEPSWithdrawalActivity.this);
        builder.setTitle(R.string.applicable_charges);
        LayoutInflater inflater = LayoutInflater.from(IndusIndAEPSWithdrawalActivity.this);
        View view = inflater.inflate(R.layout.act_txn_deposit_charges_idfc, null);
        TextView txnAmount = (TextView) view.findViewById(R.id.txn_amount_value);
        txnAmount.setText(getString(R.string.rupees, aepsTxnResponse.getTransactionAmount()));
        TextView transitionCharges = (TextView) view.findViewById(R.id.charges_amount_value);
        transitionCharges.setText(getString(R.string.rupees, aepsTxnResponse.getTransactionCharges()));
        TextView  billAmountText = view.findViewById(R.id.deposit_amount_value);
        String billAmount = aepsTxnResponse.getTransactionAmount();
        billAmountText.setText(getString(R.string.rupees, billAmount));
        TextView amountToBePaidText = (TextView) view.findViewById(R.id.cash_msg);
        String amountToBePaid = aepsTxnResponse.getTransactionAmount();
        amountToBePaidText.setText(getString(R.string.amount_to_be_paid, amountToBePaid));
        builder.setView(view);
        // With a null listener, OK only closes the dialog. Showing the charges does not start a
        // withdrawal.
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Asks GenericSearchActivity for IndusInd withdrawal banks. The request code has to match the
     * check in onActivityResult.
     */
    private void showGenericSearchActivity() {
        Intent in = new Intent(this, GenericSearchActivity.class);
        Bundle extraData = new Bundle();
        extraData.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        extraData.putString(GenericSearchActivity.SUB_TYPE, "WITHDRAWAL");
        extraData.putString(GenericSearchActivity.PARTNER_ID, "INDUSIND");
        in.putExtras(extraData);
        startActivityForResult(in, GenericSearchActivity.REQUEST_CODE);

    }

    /**
     * Static accessor that the charges icon's click listener uses to check the amount field.
     */
    public static EditText getAmountEditText(IndusIndAEPSWithdrawalActivity indusIndAEPSWithdrawalActivity) {
        return indusIndAEPSWithdrawalActivity.amountEditText;
    }

}
