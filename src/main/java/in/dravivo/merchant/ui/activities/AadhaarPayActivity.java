/*
 * Collects a customer's mobile number, Aadhaar number or VID, bank, amount and fingerprint data,
 * and submits an assisted AEPS withdrawal. The submit button first checks the ID's digit count,
 * then isValid, then the consent checkbox, and then requests a geo-fence check. Only a geo-fence
 * result code 0 whose territory check passes locks the button and calls createRequest.
 * createRequest encrypts and hashes the ID, builds the request, hands it to APIManager and opens
 * the result screen. Server replies arrive as EventBus events on the main thread, and the chosen
 * bank returns from GenericSearchActivity through onActivityResult.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.objects.GenericSearchObject;
import in.dravivo.merchant.ui.util.GenericSearchSpinnerComponent;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.YBLAepsWithdrawalRequest;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppHelper;
import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;

public class AadhaarPayActivity extends TransactionActivity implements OnFingerPrintFaceAuthResetView {

    private EditText aadhaarNumberEdittext;
    private EditText mobileNumberEdittext, amountEditText;

    private FingerPrintScannerControl customerAuthFPSControl;
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
    private YBLAepsWithdrawalRequest yblAepsWithdrawalRequest;
    private CheckBox checkbox_tc;
    /**
     * Inclusive amount limits used by isValidAmount. Values from 100 to 5000 pass, while 99.99 or
     * 5000.01 fail.
     */
    private final double minAmountValue = 100;
    private  final double maxAmountValue = 5000;

    /**
     * Entry flags reported when the user confirms leaving. Each starts as "No", and
     * checkDataEntered only ever sets it to "Yes", so a flag stays "Yes" for the life of the
     * activity once set.
     */
    private String mobileNumberEntered="No";
    private String aadharNumberEntered="No";
    private String txn_amt_entered="No";
    private String bankSelection="No";

    /**
     * Extra data for the result screen on submission: the amount as typed under AMOUNT and the
     * selected bank's search value under BANK_NAME.
     */
    private HashMap<String, String> buildExtraHashForSuccess(String amount, String bankName) {
        HashMap<String, String> bundleForSuccess = new HashMap<String, String>();
        bundleForSuccess.put("AMOUNT", amount);
        bundleForSuccess.put("BANK_NAME", bankName);
        return bundleForSuccess;
    }
    /**
     * A text field counts as entered when its value is non-null and non-empty, and the bank counts
     * when the spinner has a selection. An empty field leaves its flag as it was.
     */
    private void checkDataEntered(){
        if(mobileNumberEdittext.getValue()!=null && !mobileNumberEdittext.getValue().isEmpty()){
            mobileNumberEntered="Yes";
        }
        if(aadhaarNumberEdittext.getValue()!=null && !aadhaarNumberEdittext.getValue().isEmpty()){
            aadharNumberEntered="Yes";
        }
        if(genericSearchSpinnerComponent.hasSelection()){
            bankSelection="Yes";
        }
        if(amountEditText.getValue()!=null && !amountEditText.getValue().isEmpty()){
            txn_amt_entered="Yes";
        }
    }

    /**
     * Event properties passed to openTransactionResultActivityForExtraData with the "Process In
     * Background" label. createRequest fills them with WITHDRAWAL, the partner code and the
     * selected bank's search value.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String txnType, String partnerId, String mBank) {

        HashMap<String, Object> eventForProcessInBackground = new HashMap<String, Object>();
        eventForProcessInBackground.put("AEPS Customer Bank", mBank);
        eventForProcessInBackground.put("Transaction Type", txnType);
        eventForProcessInBackground.put("Partner", partnerId);

        return eventForProcessInBackground;
    }

    private void sendSubmitDetailsToCleverTap(String txnType, String partnerId, String mBank) {

        Map<String, Object> keyValueMap = new HashMap<String, Object>();

        keyValueMap.put("AEPS Customer Bank", mBank);
        keyValueMap.put("Transaction Type", txnType);
        keyValueMap.put("Partner", partnerId);
    }

    private void sendAepsDetailsToCleverTap(String txnType, String aadharNumberEntered, String txnAmountEntered,String bankSelection, String partnerId) {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
        keyValueMap.put("Partner", partnerId);
        keyValueMap.put("Selection Of Bank", bankSelection);
        keyValueMap.put("Transaction Amount Entered", txnAmountEntered);
        keyValueMap.put("Aadhar Number Entered", aadharNumberEntered);
        keyValueMap.put("Mobile number Entered", txnType);
    }

    /**
     * Must run only after isValid has passed. It reads the spinner's selected object several times
     * and the fingerprint control's auth data with no null checks. The Aadhaar number goes out in
     * two forms: the Base64 of the AppHelper encryption result, and the value from
     * AppHelper.sha256Hash.
     */
    private void createRequest(){

        String encrptedAadhaar = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT);
        String aadhaarToStoreOnServer = AppHelper.sha256Hash(aadhaarNumberEdittext.getValue());
        yblAepsWithdrawalRequest = new YBLAepsWithdrawalRequest();
        // Argument order must match setDataInRequest's parameters. The search key and the search
        // value of the same selected bank go in separate positions. The auth data is passed whole
        // and is also read for its device code and vendor name.
        yblAepsWithdrawalRequest.setDataInRequest("ASSISTED", "YBL", "AADHAAR", encrptedAadhaar,
                mobileNumberEdittext.getValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchKey(), "YES",
                customerAuthFPSControl.getAadhaarAuthData(), amountEditText.getValue(), clientRefNo,
                genericSearchSpinnerComponent.getSelectedObject().getSearchValue(),
                customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode(),
                customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName(), NetworkUtils.getIpAddress(this), "", aadhaarToStoreOnServer);

        // The customer is the actor, identified only by the typed mobile number. The agent is the
        // assistor, identified by the mobile number stored in AppPreferences.
        yblAepsWithdrawalRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
        yblAepsWithdrawalRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
        sendSubmitDetailsToCleverTap("WITHDRAWAL", "YBL", genericSearchSpinnerComponent.getSelectedObject().getSearchValue());

        // The "AEPS" event is tracked before submission, so it is recorded even when submission
        // then fails with IOException.
        AnalyticsTracker.track("AEPS");

        try {
            // The submission call comes first. The result screen opens only if that call returns
            // without IOException, and it is opened with "aadhaarPayTxn", the same string
            // onEventMainThread(ApiResponseEvent) looks for at the end of an API name.
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(AadhaarPayActivity.this).getMobile(getApplicationContext())).submitAepsWithdrawal("REAL", AppPreferences.getInstance(AadhaarPayActivity.this).getMobile(AadhaarPayActivity.this), yblAepsWithdrawalRequest);
            openTransactionResultActivityForExtraData("aadhaarPayTxn", "", "Process In Background",  buildHashForProcessInBackgroundEvent("WITHDRAWAL", "YBL", genericSearchSpinnerComponent.getSelectedObject().getSearchValue()),Boolean.TRUE, buildExtraHashForSuccess(amountEditText.getValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchValue()));
       } catch (IOException e) {
            // On IOException the result screen is not opened; the user is told and the button is
            // unlocked so the submission can be tried again.
            Log.d(e.getMessage());
            Toast.makeText(getApplicationContext(), "Unable to submit the transaction. Please try again.", Toast.LENGTH_LONG).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }

    /**
     * The && chain stops at the first failing check, so later fields are not checked on that tap.
     * The order is mobile, Aadhaar, bank, amount format, amount range, fingerprint.
     */
    private boolean isValid(){
        return mobileNumberEdittext.validate() &&
                aadhaarNumberEdittext.validate() &&
                genericSearchSpinnerComponent.updateErrorVisibility() &&
                amountEditText.validateAmount() &&
                isValidAmount() &&
                customerAuthFPSControl.validate();
    }
    /**
     * Parses the amount and compares it with the limits. DecimalFormat "#.00" prints each limit
     * with two decimals, so 99 gives the lower-bound message followed by " 100.00", and 6000 gives
     * the upper-bound message followed by " 5000.00".
     */
    private boolean isValidAmount() {
        DecimalFormat df=new DecimalFormat("#.00");
        try {
            if(Double.parseDouble(amountEditText.getValue()) < minAmountValue){
                amountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal)+" "+df.format(minAmountValue));
                return false;
            }
            else if(Double.parseDouble(amountEditText.getValue()) > maxAmountValue){
                amountEditText.setError(getString(R.string.please_enter_amount_less_or_equal)+" "+df.format(maxAmountValue));
                return false;
            }
        }catch(Exception e){ }
        return true;
    }
    /**
     * Fills the charges dialog from the response. The amount field and the deposit-amount field
     * both show the transaction amount, the charges field shows the charges, and the cash message
     * is formatted with the transaction amount. The positive button has no listener, so a tap only
     * closes the dialog.
     */
    private void showCharges(AepsTxnResponse aepsTxnResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.applicable_charges);
        View view = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);
        TextView txnAmtTxtView = (TextView) view.findViewById(R.id.txn_amount_value);
        txnAmtTxtView.setText(getString(R.string.rupees, aepsTxnResponse.getTransactionAmount()));
        TextView charges = (TextView) view.findViewById(R.id.charges_amount_value);
        charges.setText(getString(R.string.rupees, aepsTxnResponse.getTransactionCharges()));
        TextView cashTxtView = (TextView) view.findViewById(R.id.deposit_amount_value);
        cashTxtView.setText(getString(R.string.rupees, aepsTxnResponse.getTransactionAmount()));
        TextView cashPaidTxtView = (TextView) view.findViewById(R.id.cash_msg);
        cashPaidTxtView.setText(getString(R.string.amount_to_be_paid, aepsTxnResponse.getTransactionAmount()));
        builder.setView(view);
        builder.setPositiveButton(17039370, null);
        builder.create().show();
    }

    /**
     * Runs when the server reports an expired session. User data is cleared and a logout code
     * stored. LoginActivity then starts with NEW_TASK and CLEAR_TASK, so the task's existing
     * activities are removed, and this one finishes.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Restores the submit button that onEventMainThread(GeoFenceResponseEvent) locked, and clears
     * the captured fingerprint data so the next attempt needs a fresh capture.
     */
    @Override
    public void retry(boolean b, String s) {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
        customerAuthFPSControl.clearData();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_aadhaar_pay);

        setTitle(R.string.aadhaar_pay);
        actionButton.setText(R.string.submit_button);
        LinearLayout authLinearLayout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        genericSearchSpinnerComponent = (GenericSearchSpinnerComponent) findViewById(R.id.generic_search_spinner);
        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        amountEditText = (EditText) findViewById(R.id.et_amount);

        subscribeForOnActivityResult(authLinearLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);
        mobileNumberEdittext.requestFocus();

        final TextView checkbox_tv = (TextView)findViewById(R.id.checkbox_tv);
        checkbox_tc = (CheckBox) findViewById(R.id.checkbox_tc_aeps);


        // Marks an Aadhaar Pay session as open. onBackPressed sets it back to false only when the
        // user confirms leaving.
        AppPreferences.getInstance(this).setAadhaarPay(this, true);

        String text = "I have explained all the clauses to the customer as per this link & the customer has shared all the information voluntarily.";

        SpannableString ss = new SpannableString(text);

        // A tap on the span opens the terms page in WebviewActivity with a URL, a title and a
        // cookie flag. updateDrawState keeps the default link styling but drops the underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(AadhaarPayActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.checkbox_ybl_url));
                intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                AadhaarPayActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // characters 61-66 are the word "link"
        ss.setSpan(clickableSpan, 61, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        checkbox_tv.setText(ss);

        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span would
        // not respond.
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());

        checkbox_tv.setHighlightColor(Color.BLUE);

        // A tap on the text outside the span opens the same page. When the text already has a
        // selection, as LinkMovementMethod sets on a tap on the span, the listener returns early
        // so the span's onClick is the only one that opens the page.
        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkbox_tv.getSelectionStart() != -1 || checkbox_tv.getSelectionEnd() != -1) {
                    return;
                }
                Intent intent = new Intent(AadhaarPayActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.checkbox_ybl_url));
                intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                AadhaarPayActivity.this.startActivity(intent);
            }
        });


        // Tapping the bank field opens the search screen rather than an inline list.
        genericSearchSpinnerComponent.setOnClickListener(v -> showGenericSearchActivity());
        // "1234 5678 9012" is displayed as "XXXX XXXX 9012". Index 4 and
        // everything from index 9 onward show as typed.
        aadhaarNumberEdittext.setTransformationMethod(new MyPasswordTransformationMethod());
        // 19 characters fit a 16-digit VID written in groups of four with three spaces (16 + 3).
        aadhaarNumberEdittext.setInputLength(19);
    }

    /**
     * Masks by position only, not by character type, so an unspaced "123456789012" shows as
     * "XXXX5XXXX012". length matches the source so the cursor lines up with the typed text.
     * subSequence returns the source characters unmasked.
     */
    public static class MyPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }
        public class PasswordCharSequence implements CharSequence {
            private final CharSequence mSource;
            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }
            /**
             * The position list is rebuilt on every call. For input shorter than nine characters,
             * every index except 4 is masked.
             */
            public char charAt(int index) {
                List<Integer> allowedCharPosList = new ArrayList<Integer>();
                allowedCharPosList.add(0);
                allowedCharPosList.add(1);
                allowedCharPosList.add(2);
                allowedCharPosList.add(3);
                allowedCharPosList.add(5);
                allowedCharPosList.add(6);
                allowedCharPosList.add(7);
                allowedCharPosList.add(8);
                // positions 0-3 and 5-8 are shown as X
                return (allowedCharPosList.contains(index)? 'X' : mSource.charAt(index));
            }
            public int length() {
                return mSource.length();
            }
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }
        }
    }


    /**
     * Opens the bank picker for bank names of subtype WITHDRAWAL. The chosen bank returns through
     * onActivityResult under GenericSearchActivity.REQUEST_CODE.
     */
    private void showGenericSearchActivity(){
        Intent mIntent = new Intent(AadhaarPayActivity.this, GenericSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        bundle.putString(GenericSearchActivity.SUB_TYPE, "WITHDRAWAL");
        bundle.putString(GenericSearchActivity.PARTNER_ID, "YBL");
        mIntent.putExtras(bundle);

        this.startActivityForResult(mIntent, GenericSearchActivity.REQUEST_CODE);
    }
    /**
     * Counts only digit characters, so spaces and other separators are ignored: "1234 5678 9012"
     * counts 12 and passes, while 11 or 13 digits set the error and stop. With 12 or 16 digits the
     * full isValid chain runs, then the consent checkbox. Only when both pass is the geo-fence
     * check sent, and its reply arrives in onEventMainThread(GeoFenceResponseEvent).
     */
    @Override
    public void callToMainActionButton(View v) {
        String aadhaarNumber = aadhaarNumberEdittext.getValue();
        int aadharLength = aadhaarNumber.length();
        int count = 0;
        for (int i = 0; i < aadharLength; i++) {
            char ch = aadhaarNumber.charAt(i);
            if (Character.isDigit(ch)){
                count++;   //count for numericDigits
            }
        }
        if(!(count == 12 || count == 16)) {
            aadhaarNumberEdittext.setError("enter 12 digit Aadhaar or 16 digit VID");
        }
        else if (isValid()) {
            if(checkbox_tc.isChecked()){
                String uniqueId = AppPreferences.getInstance(AadhaarPayActivity.this).getMobile(AadhaarPayActivity.this);
                ApiClient.getInstance(this, uniqueId).checkGeoFence(AppFunctions.Companion.buildGeoFenceRequest(this, "AADHAAR_PAY_TXN"));
            }else{
                Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only a non-null result for the bank-picker request with RESULT_OK changes the selection, so
     * a cancelled pick keeps the previous bank.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            if (requestCode == GenericSearchActivity.REQUEST_CODE && resultCode == RESULT_OK) {
                GenericSearchObject genericSearchObject = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
                genericSearchSpinnerComponent.setSelectedObject(genericSearchObject);
            }
        }
    }

    /**
     * Every such event hides progress, but only API names ending in "checkGeoFence" are handled.
     * Code 0 parses the response and may submit, 2 shows the server's status message, 3 shows the
     * event's error message, and other codes do nothing. The sticky event is removed in every case
     * so it is not delivered again.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();

        String apiName = event.getApiName();

        if(apiName!=null && apiName.endsWith("checkGeoFence")) {
            switch (event.getResultCode()) {

                case 0:
                    CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    // Submission runs only when notifyIfOutsideTerritory returns true. The button
                    // is locked before submission until retry() or a failed hand-off re-enables
                    // it, which blocks a second submission.
                    if (AppFunctions.Companion.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                        actionButton.setEnabled(false);
                        createRequest();
                    }
                    break;

                case 2:
                    CheckGeoFenceResponse errorResponse = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, errorResponse.getResponseStatus().getMessage());
                    break;

                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Only events whose API name ends in "aadhaarPayTxn" are handled and hide progress. Code 1
     * shows the charges dialog. Code 2 shows the server message and returns to login when that
     * message matches the session-expired string, ignoring case. Code 3 shows the error message.
     * The sticky event is removed whatever its name.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        if(apiResponseEvent.getApiName().endsWith("aadhaarPayTxn")) {
            hideProgress();
            int resultCode = apiResponseEvent.getResultCode();
            switch(resultCode) {
                case 1:
                    AepsTxnResponse response = (new Gson()).fromJson(apiResponseEvent.getResponseJson(), AepsTxnResponse.class);
                    showCharges(response);
                    break;
                case 2:
                    ResponseStatus responseStatus = (new Gson()).fromJson(apiResponseEvent.getResponseJson(), GenericResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
            }
        }
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    @Override
    public void isFingerPrintEnable(boolean b) {
    }

    /**
     * Asks for confirmation first, and cancel keeps the user on this screen. On yes the dialog
     * closes, the Aadhaar Pay flag is cleared, the entry flags are computed and reported, and the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                AppPreferences.getInstance(AadhaarPayActivity.this).setAadhaarPay(AadhaarPayActivity.this, false);
                checkDataEntered();
                sendAepsDetailsToCleverTap(mobileNumberEntered, aadharNumberEntered, txn_amt_entered, bankSelection, partnerID);
                AadhaarPayActivity.this.finish();
            }
        };
        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes, listener, android.R.string.cancel, null);
    }
}
