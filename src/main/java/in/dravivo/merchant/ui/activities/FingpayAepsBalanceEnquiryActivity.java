/*
 * Runs an assisted biometric balance-enquiry screen. The agent enters the customer's mobile and
 * Aadhaar numbers, picks a bank from a quick-pick list or a search screen, captures a fingerprint
 * and ticks a consent box. Pressing the main button validates every input and then asks a
 * geo-fence service whether the agent may transact; the answer arrives as an event on the main
 * thread. Only an in-territory answer leads to createRequest, which encrypts the Aadhaar number,
 * sends the enquiry and opens the result screen. The main button is disabled while a check or
 * request is in flight and re-enabled on the failure paths. A preference flag marks the flow as
 * active from creation until the user confirms leaving.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.objects.GenericSearchObject;
import in.dravivo.merchant.ui.util.GenericSearchSpinnerComponent;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.RBLAepsBalanceEnquiryRequest;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.BankListAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;
import unnamed.NetworkUtils;

/**
 * actionButton, partnerID, the progress calls and the result-screen hand-off are not declared here
 * and come from the transaction base class; the reset interface supplies retry.
 */
public class FingpayAepsBalanceEnquiryActivity extends TransactionActivity implements OnFingerPrintFaceAuthResetView {


    private EditText aadhaarNumberEdittext, mobileNumberEdittext;
    private TextInputLayout aadhaarNumberEdittextInputLayout, mobileNumberEdittextLayout;
    private BankListAdapter adapter;
    /**
     * A new request is built on each createRequest call, so this holds only the last enquiry sent.
     */
    private RBLAepsBalanceEnquiryRequest aepsBalanceEnquiryRequest;
    private FingerPrintScannerControl customerAuthFPSControl;
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
    private CheckBox checkbox_tc;
    private RecyclerView recyclerView;
    private TextView checkbox_tv;
    /**
     * Yes/No markers for which inputs held data when the user confirmed leaving. checkDataEntered
     * fills them, and it only ever moves them from No to Yes.
     */
    private String mobileNumberEntered = "No";
    private String aadharNumberEntered = "No";
    private String bankSelection = "No";

    private boolean allFieldsCompleted;

    /**
     * Called through the reset interface. It restores the greyed submit button and clears the
     * captured data, so the next submission needs a fresh scan, because
     * customerAuthFPSControl.validate() is part of every submit check.
     */
    @Override
    public void retry(boolean byFingerPrintFaceAuth, String errorMessage) {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
        customerAuthFPSControl.clearData();
    }

    @Override
    public void isFingerPrintEnable(boolean fpDeviceAvailableAndEnabled) {
    }

    /**
     * Extras for the result screen. The Aadhaar number goes here as entered, unlike the encrypted
     * copy placed in the request.
     */
    private HashMap<String, String> buildExtraHashForSuccess(@NonNull String mobileNumber, @NonNull String aadhaarNumber, @NonNull String bankName, @NonNull String bankCode) {
        HashMap<String, String> extraHashData = new HashMap<>();
        extraHashData.put("MOBILE_NUMBER", mobileNumber);
        extraHashData.put("EXTRA_AADHAAR", aadhaarNumber);
        extraHashData.put("BANK_NAME", bankName);
        extraHashData.put("BANK_CODE", bankCode);
        return extraHashData;
    }

    /**
     * Runs only after the short-circuit check in callToMainActionButton fails. That check stops at
     * the first invalid input, so this method calls every validator again and marks all faulty
     * fields at once. The return value of each text input's validate call decides whether its
     * error is set or cleared.
     */
    private void checkFieldsCompletion() {

        String aadharNumber = aadhaarNumberEdittext.getValue();
        boolean validAadhaar = false;
        int aadhaarStringLength = aadharNumber.length();
        int count = 0;
        // Only digits are counted; 12 or 16 of them are accepted
        for (int i = 0; i < aadhaarStringLength; i++) {
            if (Character.isDigit(aadharNumber.charAt(i))) {
                count = count + 1;
            }
        }
        // For example, "1234 5678 9012" has 14 characters but 12 digits and passes here. Thirteen
        // digits fail and keep allFieldsCompleted false.
        if (count == 12 || count == 16) {
            validAadhaar = true;
        }

        boolean isMobilenumberValid = mobileNumberEdittext.validate();
        boolean isAadhaarValid = aadhaarNumberEdittext.validate();
        // Its return value is used as the bank check, and the call also refreshes the spinner's
        // own error display.
        boolean isBankSelected = genericSearchSpinnerComponent.updateErrorVisibility();
        boolean isFingerPrintAuth = customerAuthFPSControl.validate();
        allFieldsCompleted = isMobilenumberValid && isAadhaarValid && isBankSelected && isFingerPrintAuth && validAadhaar;
        if (allFieldsCompleted) {
            mobileNumberEdittextLayout.setError(null);
            aadhaarNumberEdittextInputLayout.setError(null);
        } else {
            if (!isMobilenumberValid) {
                mobileNumberEdittextLayout.setError("Please enter your mobile number");
                // Zero removes the trailing error icon, so only the message shows.
                mobileNumberEdittextLayout.setErrorIconDrawable(0);
            } else {
                mobileNumberEdittextLayout.setError(null);
            }
            if (!isAadhaarValid) {
                aadhaarNumberEdittextInputLayout.setError("Please enter Customer Aadhaar number");
                aadhaarNumberEdittextInputLayout.setErrorIconDrawable(0);
            } else {
                aadhaarNumberEdittextInputLayout.setError(null);
            }
            // Lets the scanner control redraw its border for the current capture state when any
            // check failed.
            customerAuthFPSControl.updateUiFingerPrintBorder();
        }


        // Clears the mobile error as soon as the text becomes valid again. The watcher never sets
        // an error, so new errors still come only from a submit.
        mobileNumberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isMobilenumberValid = mobileNumberEdittext.validate();
                if (isMobilenumberValid) {
                    mobileNumberEdittextLayout.setError(null);
                }
            }
        });

        // Clears the Aadhaar error once validate passes again, in the same way as the mobile
        // watcher.
        aadhaarNumberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isAadhaarValid = aadhaarNumberEdittext.validate();
                if (isAadhaarValid) {
                    aadhaarNumberEdittextInputLayout.setError(null);
                }
            }
        });


    }

    /**
     * Reached from a geo-fence success. It repeats the four validators from callToMainActionButton
     * because the input may have changed while the check ran.
     */
    private void createRequest() {
        boolean isNumberValid = mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility() && customerAuthFPSControl.validate();
        if (isNumberValid) {
            // The location is fetched twice and joined as "latitude, longitude". For example, 10.0
            // and 20.5 give "10.0, 20.5" for the request's location field.
            double latitude = LocationHelper.getLocation(this).getLatitude();
            double longitude = LocationHelper.getLocation(this).getLongitude();
            // The Aadhaar number is encrypted by AppHelper.encryptMpinWithRsa and Base64-encoded
            // with the DEFAULT flag, which inserts line breaks in long output. A SHA-256 hash of
            // the plain number is sent alongside it.
            String aadhaar = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT);
            String aadhaarHash = AppHelper.sha256Hash(aadhaarNumberEdittext.getValue());
            aepsBalanceEnquiryRequest = new RBLAepsBalanceEnquiryRequest();
            // The selected object's search key is the bank code and its search value is the bank
            // name, matching how the quick-pick list fills it. The client reference is "FP_BE_",
            // the device id, "_" and the current millis, so device "abc" at 1234 ms gives
            // "FP_BE_abc_1234". The device code and vendor come from the capture's metadata.
            aepsBalanceEnquiryRequest.setDataInRequest("ASSISTED", partnerID, "AADHAAR", aadhaar, mobileNumberEdittext.getValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchKey(), "YES", customerAuthFPSControl.getAadhaarAuthData(), "FP_BE_" + NetworkUtils.getDeviceId(getApplicationContext()) + "_" + System.currentTimeMillis(), genericSearchSpinnerComponent.getSelectedObject().getSearchValue(), customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode(), customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName(), aadhaarHash, NetworkUtils.getIpAddress(FingpayAepsBalanceEnquiryActivity.this), latitude + ", " + longitude);
            // The customer is the actor, identified by the entered mobile without authentication
            // of their own. The agent is the assistor, identified by the mobile stored in
            // preferences.
            aepsBalanceEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
            aepsBalanceEnquiryRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()), null));

            try {
                sendSubmitDetailsToCleverTap("BALANCE_ENQUIRY", partnerID, genericSearchSpinnerComponent.getSelectedObject().getSearchValue());
                // The result screen is opened on the next line, as soon as this call returns,
                // without waiting for a reply. Only an IOException here keeps the user on this
                // screen.
                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).rblBalanceEnquiry("REAL", AppPreferences.getInstance(this).getMobile(this), aepsBalanceEnquiryRequest);
                openTransactionResultActivityForExtraData("aepsBalanceEnquiryTxn", "", "Process In Background", buildHashForProcessInBackgroundEvent("BALANCE_ENQUIRY", partnerID, genericSearchSpinnerComponent.getSelectedObject().getSearchValue()), true, buildExtraHashForSuccess(mobileNumberEdittext.getValue(), aadhaarNumberEdittext.getValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchKey()));
            } catch (IOException e) {
                // On failure the button is restored so the agent can resubmit. The fingerprint
                // capture is kept.
                Log.d(e.getMessage());
                Toast.makeText(this, "Unable to process request. Please try again.", Toast.LENGTH_LONG).show();
                actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                actionButton.setEnabled(true);
            }
        }
    }

    /**
     * The views looked up below belong to the layout set by setTransactionLayout, so that call
     * must stay ahead of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_fingpay_aeps_balance_enquiry);
        setActivityTitle("Balance Enquiry");
        actionButton.setText("SUBMIT & PROCEED");
        LinearLayout layout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        genericSearchSpinnerComponent = (GenericSearchSpinnerComponent) findViewById(R.id.generic_search_spinner);
        mobileNumberEdittext = findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = findViewById(R.id.aadhaarNumberEdittext);
        mobileNumberEdittextLayout = findViewById(R.id.mobileNumberTextInputLayout);
        aadhaarNumberEdittextInputLayout = findViewById(R.id.aadhaarNumberEdittextInputLayout);
        checkbox_tv = (TextView) findViewById(R.id.checkbox_tv);
        checkbox_tc = (CheckBox) findViewById(R.id.checkbox_tc_aeps);
        sendDataToCleverTap("BALANCE_ENQUIRY");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setUiData();

        SpannableString spannableString = new SpannableString("I have explained all the clauses to the customer as per this Link & the customer has shared all the information voluntarily.");

        // Makes the word "Link" open the terms page
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(FingpayAepsBalanceEnquiryActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.checkbox_ybl_url));
                intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Offsets 61 to 66 cover "Link" and the space after it in the sentence above. Changing the
        // sentence means recounting them.
        spannableString.setSpan(clickableSpan, 61, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkbox_tv.setText(spannableString);
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);
        // A tap on the span leaves a selection through the movement method, so this listener
        // returns and the page opens only once. A tap elsewhere in the text opens the same page.
        checkbox_tv.setOnClickListener(v -> {
            if (checkbox_tv.getSelectionStart() != -1) return;
            Intent intent = new Intent(FingpayAepsBalanceEnquiryActivity.this, WebviewActivity.class);
            intent.putExtra("URL", getString(R.string.checkbox_ybl_url));
            intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
            intent.putExtra("REQUIRES_COOKIE", true);
            startActivity(intent);
        });

        subscribeForOnActivityResult(layout);
        subscribeForOnActivityResult(customerAuthFPSControl);

        mobileNumberEdittext.requestFocus();
        // Nineteen characters leave room for 16 digits plus three separators, the longest input
        // that can pass the 12-or-16 digit count.
        aadhaarNumberEdittext.setInputLength(19);
        // Marks the flow as active. Only the confirmed exit in onBackPressed sets it back to
        // false.
        AppPreferences.getInstance(getApplicationContext()).setFingpayAepsFlow(getApplicationContext(), true);
        genericSearchSpinnerComponent.setOnClickListener(v -> showGenericSearchActivity());
        // Tapping a quick-pick bank fills the spinner as a search result would, with the code as
        // key and the name as value, so createRequest treats both sources alike.
        adapter = new BankListAdapter(FingpayAepsBalanceEnquiryActivity.this, getTop10BankList(), bankItem -> {
            GenericSearchObject genericSearchObject = new GenericSearchObject();
            genericSearchObject.setSearchKey(bankItem.getBankCode());
            genericSearchObject.setSearchValue(bankItem.getBankName());
            genericSearchSpinnerComponent.setSelectedObject(genericSearchObject);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds five fixed entries, each with a logo, short label, code and full name. The list is
     * rebuilt on every call.
     */
    private ArrayList<BankListAdapter.BankItem> getTop10BankList() {
        ArrayList<BankListAdapter.BankItem> bankItemArrayList = new ArrayList<>();
        String sbiKey = "607094";
        String sbiValue = "State Bank of India (SBI)";
        Drawable sbiIcon = ContextCompat.getDrawable(FingpayAepsBalanceEnquiryActivity.this, R.drawable.ic_sbi_bank_logo);
        bankItemArrayList.add(new BankListAdapter.BankItem(sbiIcon, "SBI", sbiKey, sbiValue));
        String ubiKey = "607161";
        String ubiValue = "Union Bank of India (UBI)";
        Drawable ubiIcon = ContextCompat.getDrawable(FingpayAepsBalanceEnquiryActivity.this, R.drawable.ic_ubi_bank_logo);
        bankItemArrayList.add(new BankListAdapter.BankItem(ubiIcon, "UBI", ubiKey, ubiValue));
        String pnbKey = "607027";
        String pnbValue = "Punjab National Bank (PNB)";
        Drawable pnbIcon = ContextCompat.getDrawable(FingpayAepsBalanceEnquiryActivity.this, R.drawable.ic_pbn_bank_logo);
        bankItemArrayList.add(new BankListAdapter.BankItem(pnbIcon, "PNB", pnbKey, pnbValue));
        String ippbKey = "608314";
        String ippbValue = "India Post Payment Bank (IPPB)";
        Drawable ippbIcon = ContextCompat.getDrawable(FingpayAepsBalanceEnquiryActivity.this, R.drawable.ippb_bank_logo);
        bankItemArrayList.add(new BankListAdapter.BankItem(ippbIcon, "IPPB", ippbKey, ippbValue));
        String cbiKey = "607264";
        String cbiValue = "Central Bank of India (CBI)";
        Drawable cbiIcon = ContextCompat.getDrawable(FingpayAepsBalanceEnquiryActivity.this, R.drawable.cbi_bank_logo);
        bankItemArrayList.add(new BankListAdapter.BankItem(cbiIcon, "CBI", cbiKey, cbiValue));
        return bankItemArrayList;
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    /**
     * Submission entry point. The && chain stops at the first failing check, so on failure
     * checkFieldsCompletion runs them all again to show every error. With valid input, the consent
     * box must be ticked before the geo-fence check starts. Neither early exit touches the button.
     */
    @Override
    public void callToMainActionButton(View v) {
        boolean isNumberValid = mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility() && customerAuthFPSControl.validate();
        if (isNumberValid) {
            if (checkbox_tc.isChecked()) {
                checkGeoFenceAPI();
            } else {
                Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions", Toast.LENGTH_LONG).show();
            }
        } else {
            checkFieldsCompletion();
        }
    }


    /**
     * Without GPS and network, no check is made and the button is restored. Otherwise the button
     * is greyed and disabled while the reply is awaited, and the reply arrives later as a
     * GeoFenceResponseEvent.
     */
    public void checkGeoFenceAPI() {
        if (!AppHelper.isGpsAndNetworkEnabled(FingpayAepsBalanceEnquiryActivity.this)) {
            Toast.makeText(FingpayAepsBalanceEnquiryActivity.this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        showProgress();
        actionButton.setEnabled(false);
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
        ApiClient.getInstance(FingpayAepsBalanceEnquiryActivity.this, AppPreferences.getInstance(FingpayAepsBalanceEnquiryActivity.this).getMobile(FingpayAepsBalanceEnquiryActivity.this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "FINGPAY_BALANCE_ENQUIRY"));
    }

    /**
     * The event bus calls this on the main thread because of its onEventMainThread naming rule.
     * Progress is hidden first, and replies from other methods are skipped by the method-name
     * suffix test. Status 0 parses the reply and decides on territory, 3 shows the event's own
     * error, and 2 shows the message from the parsed response status. Statuses 2 and 3 restore the
     * button.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        hideProgress();
        String methodName = geoFenceResponseEvent.getMethodName();
        if (methodName != null && methodName.endsWith("checkGeoFence")) {
            switch (geoFenceResponseEvent.getStatus()) {
                case 0:
                    CheckGeoFenceResponse response = new Gson().fromJson(geoFenceResponseEvent.getResponse(), CheckGeoFenceResponse.class);
                    // The balance request is sent only when this returns true. The button is
                    // greyed and disabled first so the request cannot be submitted twice.
                    if (AppFunctions.instance.notifyIfOutsideTerritory(FingpayAepsBalanceEnquiryActivity.this, response.getDoGeoFencing())) {
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                        actionButton.setEnabled(false);
                        createRequest();
                    } else {
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                        actionButton.setEnabled(true);
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, geoFenceResponseEvent.getErrorMessage());
                    actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                    actionButton.setEnabled(true);
                    break;
                case 2:
                    response = new Gson().fromJson(geoFenceResponseEvent.getResponse(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, response.getResponseStatus().getMessage());
                    actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                    actionButton.setEnabled(true);
                    break;
            }
        }
        // Removing the sticky event stops the same reply from being delivered again to a later
        // sticky subscriber, which would repeat its outcome.
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
    }


    private void setUiData() {
        mobileNumberEdittext.setHint(" ");
        mobileNumberEdittext.setHideUnderline(true);

        aadhaarNumberEdittext.setHint(" ");
        aadhaarNumberEdittext.setHideUnderline(true);
    }

    /**
     * Properties for the background-processing event handed to the result screen. The keys are
     * readable labels, not constants.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(@NonNull String txnType, @NonNull String partnerId, @NonNull String bankName) {
        HashMap<String, Object> extraHashData = new HashMap<>();
        extraHashData.put("AEPS Customer Bank", bankName);
        extraHashData.put("Partner", partnerId);
        extraHashData.put("Transaction Type", txnType);
        return extraHashData;
    }


    private void showCharges(AepsTxnResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.applicable_charges);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.act_txn_deposit_charges_idfc, null);

        ((TextView) view.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, response.getTransactionCharges()));
        ((TextView) view.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.cash_msg)).setText(getString(response.getHasCustomerToPay().equals("true") ? R.string.total_deposit_amount : R.string.cash_to_be_collected, response.getTransactionAmount()));
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    /**
     * Back always asks first. Only the yes button clears the flow flag, records which fields held
     * data and finishes the screen. Cancel has no listener and keeps the screen.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppPreferences.getInstance(getApplicationContext()).setFingpayAepsFlow(getApplicationContext(), false);
                checkDataEntered();
                sendAepsDetailsToCleverTap(mobileNumberEntered, aadharNumberEntered, bankSelection, partnerID);
                finish();
            }
        };
        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes, exitListener, android.R.string.cancel, null);
    }


    public void submitRequest(String commissionType) {
        try {
            AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
            AepsTxnRequest.Request request = new AepsTxnRequest.Request();
            request.setCustomerIdType(getString(R.string.mobile));
            request.setOperationMode("ASSISTED");
            request.setPartnerId(partnerID);
            request.setClientRefNumber("FP_BE" + clientRefNo);
            request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
            aepsTxnRequest.setRequest(request);
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getChargesForAxisBalence(commissionType, aepsTxnRequest);
            showProgress();
        } catch (IOException e) {

        }
    }

    /**
     * Only a successful result from the bank search that carries data fills the spinner. A
     * cancelled search leaves the previous selection in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == GenericSearchActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            GenericSearchObject genericSearchObject = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
            genericSearchSpinnerComponent.setSelectedObject(genericSearchObject);
        }
    }

    /**
     * Opens the search screen for bank names with the balance sub-type and a fixed partner id. The
     * chosen object comes back through onActivityResult under the same request code.
     */
    private void showGenericSearchActivity() {
        Intent intent = new Intent(this, GenericSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        bundle.putString(GenericSearchActivity.SUB_TYPE, "BALANCE");
        bundle.putString(GenericSearchActivity.PARTNER_ID, "FINGPAY");
        intent.putExtras(bundle);
        startActivityForResult(intent, GenericSearchActivity.REQUEST_CODE);
    }

    private void sendDataToCleverTap(String transaction_type) {
        HashMap<String, String> aepsActivated = new HashMap<>();
        aepsActivated.put("Transaction Type", transaction_type);
        aepsActivated.put("AEPS Activated", AnalyticsTracker.AEPS_ACTIVATED);
    }

    private void sendSubmitDetailsToCleverTap(String transaction_type, String partnerId, String bankName) {
        HashMap<String, String> aepsCustomerDetails = new HashMap<>();
        aepsCustomerDetails.put("AEPS Customer Bank", bankName);
        aepsCustomerDetails.put("Transaction Type", transaction_type);
        aepsCustomerDetails.put("Partner", partnerId);
    }

    private void sendAepsDetailsToCleverTap(String mobileNumb, String aadharNumb, String bankName, String partnerId) {
        HashMap<String, String> aepsSuccessTxn = new HashMap<>();
        aepsSuccessTxn.put("Partner", partnerId);
        aepsSuccessTxn.put("Selection Of Bank", bankName);
        aepsSuccessTxn.put("Aadhar Number Entered", aadharNumb);
        aepsSuccessTxn.put("Mobile number Entered", mobileNumb);
    }

    /**
     * A flag becomes "Yes" when its input has text or a bank is chosen. An empty or null value
     * leaves it at its current value.
     */
    private void checkDataEntered() {
        if (mobileNumberEdittext.getValue() != null && !mobileNumberEdittext.getValue().isEmpty())
            mobileNumberEntered = "Yes";
        if (aadhaarNumberEdittext.getValue() != null && !aadhaarNumberEdittext.getValue().isEmpty())
            aadharNumberEntered = "Yes";
        if (genericSearchSpinnerComponent.hasSelection())
            bankSelection = "Yes";
    }
}
