/*
 * Runs a fingerprint balance enquiry screen. The agent enters the customer's mobile and Aadhaar
 * numbers, picks a bank from a shortcut list or a search screen, captures a fingerprint and
 * accepts the terms. Submit validates the form, then calls a geofence check whose reply arrives on
 * onEventMainThread(GeoFenceResponseEvent); inside the territory a device check runs. A SUCCESS
 * reply whose docId ends in deviceBlockOrUnblock triggers createRequest, which builds and sends
 * the transaction and opens the result screen. The action button is disabled while calls are in
 * flight and is re-enabled on failures or through retry. A preference flag marks the flow active
 * from onCreate until the user confirms leaving with back.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import in.dravivo.network.request.RBLAepsBalanceEnquiryTxnRequest;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.BankListAdapter;
import unnamed.GeoFenceResponseEvent;

/**
 * Extends TransactionActivity, which supplies actionButton, partnerID, clientRefNo, the progress
 * helpers and the result-screen launcher used below; replies arrive through the onEventMainThread
 * callbacks, and each callback removes its sticky event when done.
 */
public class RBLAEPSBalanceEnquiryActivity extends TransactionActivity {
    private RecyclerView recyclerView ;
    /**
     * Built fresh on each createRequest call and handed to the API manager; no other method here
     * reads it.
     */
    private RBLAepsBalanceEnquiryTxnRequest aepsBalanceEnquiryRequest;
    private FingerPrintScannerControl customerAuthFPSControl;
    private GenericSearchSpinnerComponent searchSpinnerComponent;
    private BankListAdapter adapter;
    private CheckBox checkbox_tc;
    private TextView checkbox_tv;
    private boolean allFieldsCompleted;
    /**
     * The three flags stay "No" until checkDataEntered sees the matching input, then become "Yes"
     * and are not set back; they are read only when the user confirms leaving.
     */
    private String mobileNumberEntered = "No";
    private String aadharNumberEntered = "No";
    private String bankSelection = "No";
    /**
     * Guards checkFieldsCompletion so its two text watchers are attached once, on the first failed
     * submit, and not again on later failures.
     */
    private boolean fieldWatchersAdded;


    private EditText mobileNumberEdittext;
    private EditText aadhaarNumberEdittext;
    private TextInputLayout mobileNumberEdittextLayout;
    private TextInputLayout aadhaarNumberEdittextInputLayout;

    /**
     * Collects the mobile number, Aadhaar value, bank name and bank code under fixed keys;
     * createRequest passes this map to the result screen as its success extras.
     */
    private HashMap<String, String> buildExtraHashForSuccess(String mobileNumber,String aadharNumber,String selection_bank,String bank_code) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("MOBILE_NUMBER", mobileNumber);
        extra.put("EXTRA_AADHAAR", aadharNumber);
        extra.put("BANK_NAME", selection_bank);
        extra.put("BANK_CODE", bank_code);
        return extra;
    }

    private void sendAepsDetailsToCleverTap(String mobileNumberEntered,String adharNumberEntered,String bankSelection,String partnerID){
        HashMap<String, Object> clevertap = new HashMap<>();
        clevertap.put("Partner", partnerID);
        clevertap.put("Selection Of Bank", bankSelection);
        clevertap.put("Aadhar Number Entered", adharNumberEntered);
        clevertap.put("Mobile number Entered", mobileNumberEntered);
    }

    /**
     * Only upgrades flags to "Yes", so a field filled and then cleared before leaving still
     * reports "Yes"; the bank counts once the spinner has a selection from either the shortcut
     * list or the search screen.
     */
    private void checkDataEntered() {
        if (mobileNumberEdittext.getValue()!=null && !mobileNumberEdittext.getValue().isEmpty()){
            mobileNumberEntered = "Yes";
        }
        if (aadhaarNumberEdittext.getValue()!=null && !aadhaarNumberEdittext.getValue().isEmpty()){
            aadharNumberEntered = "Yes";
        }
        if(searchSpinnerComponent.hasSelection()){
            bankSelection = "Yes";
        }
    }

    /**
     * Returns the bank, transaction type and partner map that createRequest hands to the result
     * screen launcher alongside the success extras.
     */
    private HashMap<String,Object> buildHashForProcessInBackgroundEvent(String eventName, String partnerId,String bankName) {
        HashMap<String, Object> clevertap = new HashMap<>();
        clevertap.put("AEPS Customer Bank", bankName);
        clevertap.put("Transaction Type", eventName);
        clevertap.put("Partner", partnerId);
        return clevertap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the form layout into the base class's transaction frame first, because every
        // findViewById below looks up views from that layout.
        setTransactionLayout(R.layout.rbl_aeps_balance_enquiry_activity);
        setActivityTitle("Balance Enquiry");
        actionButton.setText("SUBMIT & PROCEED");
        LinearLayout authLayout = findViewById(R.id.auth_layout);
        customerAuthFPSControl =  findViewById(R.id.customer_aadhaar_auth);
        searchSpinnerComponent = findViewById(R.id.generic_search_spinner);
        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        mobileNumberEdittextLayout = (TextInputLayout) findViewById(R.id.mobileNumberTextInputLayout);
        aadhaarNumberEdittextInputLayout = (TextInputLayout) findViewById(R.id.aadhaarNumberEdittextInputLayout);
        checkbox_tv =  findViewById(R.id.checkbox_tv);
        checkbox_tc =  findViewById(R.id.checkbox_tc_aeps);
        sendDataToCleverTap("BALANCE_ENQUIRY");
        recyclerView = findViewById(R.id.recycler_view);
        // Marks the flow active in shared preferences; onBackPressed clears it only when the user
        // confirms leaving.
        AppPreferences.getInstance(getApplicationContext()).setRblFlow(getApplicationContext(),true);
        setUiData();
        String terms_2ndline= "I have explained all the clauses to the customer as per this Link" +
                " & the customer has shared all the information voluntarily.";
        SpannableString ss = new SpannableString(terms_2ndline);
        // Tapping the span opens the terms page in WebviewActivity with the URL and title from
        // string resources and a flag asking for cookies; updateDrawState keeps the default link
        // styling but drops the underline.
        ClickableSpan Terms_conditions = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RBLAEPSBalanceEnquiryActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.checkbox_rbl_url));
                intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };
        // the span covers the word "Link"
        ss.setSpan(Terms_conditions, 61, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkbox_tv.setText(ss);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the span
        // would render but never fire.
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);
        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns when the text holds a selection, which LinkMovementMethod leaves on a
                // tapped span, so a tap on the span does not open the page twice; a tap elsewhere
                // in the text opens it here.
                if (checkbox_tv.getSelectionStart() != -1) return;
                Intent intent = new Intent(RBLAEPSBalanceEnquiryActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.checkbox_rbl_url));
                intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }
        });
        subscribeForOnActivityResult(authLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);
        mobileNumberEdittext.requestFocus();
        // The limit is above 16, the largest digit count checkFieldsCompletion accepts, leaving
        // room for non-digit characters that the digit count skips.
        aadhaarNumberEdittext.setInputLength(19);
        // Tapping the spinner opens the bank search screen; the chosen bank comes back through
        // onActivityResult.
        searchSpinnerComponent.setOnClickListener(v -> {
            showGenericSearchActivity();
        });
        // Each shortcut tap builds the same GenericSearchObject shape the search screen returns,
        // bank code as key and bank name as value, so createRequest reads both kinds of selection
        // alike.
        adapter = new BankListAdapter(this, getTop10BankList(), bankItem -> {
            GenericSearchObject genericSearchObject = new GenericSearchObject();
            genericSearchObject.setSearchKey(bankItem.getBankCode());
            genericSearchObject.setSearchValue(bankItem.getBankName());
            searchSpinnerComponent.setSelectedObject(genericSearchObject);
        });
        recyclerView.setAdapter(adapter);
    }




    private void sendDataToCleverTap(String txnType){
        HashMap<String, Object> mapTxn = new HashMap<>();
        mapTxn.put("Transaction Type", txnType);
        mapTxn.put("AEPS Activated", AnalyticsTracker.aepsActivated);
    }

    private void sendSubmitDetailsToCleverTap(String eventName, String partnerId,String bankName) {
        HashMap<String, Object> clevertap = new HashMap<>();
        clevertap.put("AEPS Customer Bank", bankName);
        clevertap.put("Transaction Type", eventName);
        clevertap.put("Partner", partnerId);
    }


    private void setUiData() {
        mobileNumberEdittext.setHint(" ");
        mobileNumberEdittext.setHideUnderline(true);
        aadhaarNumberEdittext.setHint(" ");
        aadhaarNumberEdittext.setHideUnderline(true);
    }



    /**
     * Returns five fixed shortcut entries, each built from a logo drawable and three strings; the
     * adapter callback in onCreate reads getBankCode and getBankName from the tapped entry.
     */
    private ArrayList<BankListAdapter.BankItem> getTop10BankList(){
        ArrayList<BankListAdapter.BankItem> list = new ArrayList<>();
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_sbi_bank_logo),"SBI","607094","State Bank of India (SBI)"));
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_ubi_bank_logo),"UBI","607161","Union Bank of India (UBI)"));
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_pbn_bank_logo),"PNB","607027","Punjab National Bank (PNB)"));
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ippb_bank_logo),"IPPB","608314","India Post Payment Bank (IPPB)"));
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.cbi_bank_logo),"CBI","607264","Central Bank of India (CBI)"));
        return list;
    }

    /**
     * Clears stored user data and sets a logout code, then starts LoginActivity with NEW_TASK and
     * CLEAR_TASK so the back stack is dropped and back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent loginIntent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Requests a bank name list filtered by the BALANCE sub type and the partner id set here; the
     * choice returns in onActivityResult under GenericSearchActivity.REQUEST_CODE.
     */
    private void showGenericSearchActivity() {
        Intent requestBank = new Intent(this, GenericSearchActivity.class);
        Bundle extras1 = new Bundle();
        extras1.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        extras1.putString(GenericSearchActivity.SUB_TYPE, "BALANCE");
        extras1.putString(GenericSearchActivity.PARTNER_ID, "RBL");
        requestBank.putExtras(extras1);
        startActivityForResult(requestBank, GenericSearchActivity.REQUEST_CODE);
    }

    /**
     * The && chain short-circuits, so once one check fails the later validators do not run and
     * their error state is not refreshed; checkFieldsCompletion calls all four separately so each
     * one updates.
     */
    private boolean isValid(){
        return mobileNumberEdittext.validate()
                && aadhaarNumberEdittext.validate()
                && searchSpinnerComponent.updateErrorVisibility()
                && customerAuthFPSControl.validate();
    }

    @Override
    public void callToMainActionButton(View v) {
        if (isValid()){
            if (checkbox_tc.isChecked()) {
                if (AppHelper.isGpsAndNetworkEnabled(this)) {
                    checkGeoFenceAPI();
                } else {
                    Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(),"Please accept Terms & Conditions", Toast.LENGTH_LONG).show();
            }
        }else{
            checkFieldsCompletion();
        }
    }

    /**
     * Counts only digit characters, so separators are ignored: "1234 5678 9012" yields 12 and
     * meets the digit rule, while a value with 14 digits fails it even when every validator
     * passes.
     */
    private void checkFieldsCompletion(){
        String value = aadhaarNumberEdittext.getValue();
        int totalDigits = value.length();
        int digitsCount = 0;
        for(int i = 0; i<totalDigits;i++){
            if (Character.isDigit(value.charAt(i))){
                digitsCount++;
            }
        }
        boolean isMobileNumberValid = mobileNumberEdittext.validate();
        boolean isAadhaarValid = aadhaarNumberEdittext.validate();
        boolean isBankCodeValid = searchSpinnerComponent.updateErrorVisibility();
        boolean isFpsValidate= customerAuthFPSControl.validate();
        // Needs all four validators to pass and a digit count of exactly 12 or 16.
        allFieldsCompleted = isMobileNumberValid&&isAadhaarValid&&isBankCodeValid&&isFpsValidate&&(digitsCount==12||digitsCount==16);
        if (allFieldsCompleted){
            mobileNumberEdittextLayout.setError(null);
            aadhaarNumberEdittextInputLayout.setError(null);
        }else {
            if (!isMobileNumberValid){
                mobileNumberEdittextLayout.setError("Please enter your mobile number");
                mobileNumberEdittextLayout.setErrorIconDrawable(0);
            }else {
                mobileNumberEdittextLayout.setError(null);
            }

            if (!isAadhaarValid){
                aadhaarNumberEdittextInputLayout.setError("Please enter Customer Aadhaar number");
                aadhaarNumberEdittextInputLayout.setErrorIconDrawable(0);
            }else {
                aadhaarNumberEdittextInputLayout.setError(null);
            }
            customerAuthFPSControl.updateUiFingerPrintBorder();
        }

        // Watchers are added on the first failed submit only; they clear a field's error once it
        // validates but never set one, so errors reappear only on the next submit.
        if (fieldWatchersAdded) {
            return;
        }
        fieldWatchersAdded = true;
        mobileNumberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mobileNumberEdittext.validate()){
                    mobileNumberEdittextLayout.setError(null);
                }
            }
        });

        aadhaarNumberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (aadhaarNumberEdittext.validate()){
                    aadhaarNumberEdittextInputLayout.setError(null);
                }
            }
        });
    }

    /**
     * Restores the primary colour and enabled state, undoing the grey disabled look set before
     * network calls.
     */
    private void enableActionButton() {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
    }

    /**
     * Repeats the GPS and network check because, being public, this method is not tied to the
     * earlier check in callToMainActionButton.
     */
    public void checkGeoFenceAPI() {
        if (AppHelper.isGpsAndNetworkEnabled(this)) {
            // The button is greyed and disabled while the geofence call is in flight, blocking
            // repeat submissions. The GPS-off branch and the geofence failure paths restore it.
            actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
            actionButton.setEnabled(false);
            showProgress();
            // Sends the geofence request for the stored mobile number; the reply arrives as a
            // GeoFenceResponseEvent handled below.
            ApiClient.getInstance(RBLAEPSBalanceEnquiryActivity.this, AppPreferences.getInstance(RBLAEPSBalanceEnquiryActivity.this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "YBL_BALANCE_ENQUIRY"));
        } else {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }

    /**
     * Hides progress for any geofence event but acts only on docIds ending in checkGeoFence: code
     * 2 shows the server status message and code 3 the event's error text, both re-enabling the
     * button, while code 0 parses the response and asks whether the location is inside the
     * territory.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String docId = event.getDocId();
        if (docId !=null && docId.endsWith("checkGeoFence")) {
            int resultCode = event.getResultCode();
            switch (resultCode) {
                case 2:
                    CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    ResponseStatus status = checkGeoFenceResponse.getResponseStatus();
                    UXUtils.showMessage(this,status.getMessage());
                    enableActionButton();
                    break;
                    case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    enableActionButton();
                    break;
                    case 0:
                        CheckGeoFenceResponse response = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                        // The device check runs, with the fingerprint capture's dc parameter, only
                        // when notifyIfOutsideTerritory returns true; the button stays disabled on
                        // that path and is re-enabled on false or on an IOException.
                        boolean isTerritory = AppFunctions.instance.notifyIfOutsideTerritory(this,response.getDoGeoFencing());
                        if(isTerritory){

                            try {
                                AppHelper.checkDevice(this, "FINGERPRINT", customerAuthFPSControl.getAadhaarAuthData().getRdServiceParameters().getDc());
                            } catch (IOException e) {
                                UXUtils.showMessage(this, "Something went wrong. Please try again.");
                                enableActionButton();
                            }
                        } else {
                            enableActionButton();
                        }
                    break;
            }

        }
        // The sticky event is removed whatever its docId, so EventBus does not deliver it again to
        // a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Builds an assisted-mode request with the agent's mobile as assistor and the inherited
     * partner id and client reference, then asks the API manager for charges under the given
     * transaction type; progress appears only if that call raises no IOException.
     */
    public void submitRequest(String txnType) {
        try {
            AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
            AepsTxnRequest.Request request = new AepsTxnRequest.Request();
            request.setCustomerIdType(getString(R.string.mobile));
            request.setOperationMode("ASSISTED");
            request.setPartnerId(partnerID);
            request.setClientRefNumber(clientRefNo);
            request.setAssistorDetails(BasicActorAssistorDetails.createAgent(
                    "MSISDN",
                    AppPreferences.getInstance(this).getMobile(this), null));

            aepsTxnRequest.setRequest(request);
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getChargesForAxisBalence(txnType, aepsTxnRequest);
            showProgress();
        } catch (IOException e) {
            UXUtils.showMessage(this, "Something went wrong. Please try again.");
        }
    }


    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {

        String docId = apiResponseEvent.getDocId();
        if (docId.endsWith("aepsBalanceEnquiryTxn")) {
            hideProgress();
            int resultCode = apiResponseEvent.getResultCode();
            switch (resultCode) {
                case 3:
                    UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                    break;
                case 1:
                    AepsTxnResponse response = new Gson().fromJson(apiResponseEvent.getResponseJson(), AepsTxnResponse.class);
                   showCharges(response);
                    break;
                case 2:
                    GenericResponse genericResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), GenericResponse.class);
                    ResponseStatus status = genericResponse.getResponseStatus();
                    UXUtils.showMessage(this, status.getMessage());
                    // Logout is decided by a case-insensitive match of the server message against
                    // the sesssion_expired string resource, not by a status code.
                    if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
            }
        }
        // A deviceBlockOrUnblock reply with code 1 and status SUCCESS is what triggers
        // createRequest; any other status shows its message and leaves the button as it was.
        if (docId.endsWith("deviceBlockOrUnblock")) {
            hideProgress();
            int resultCode = apiResponseEvent.getResultCode();
            switch (resultCode) {
                case 3:
                    UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                    break;
                case 1:
                    GenericResponse response = new Gson().fromJson(apiResponseEvent.getResponseJson(), GenericResponse.class);
                    if (response != null) {
                        ResponseStatus responseStatus = response.getResponseStatus();
                        if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                            createRequest();
                        } else {
                            UXUtils.showMessage(this, responseStatus.getMessage());
                        }
                    }
                    break;
                case 2:
                    GenericResponse genericResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), GenericResponse.class);
                    ResponseStatus status = genericResponse.getResponseStatus();
                    UXUtils.showMessage(this, status.getMessage());
                    if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

   private void createRequest() {
        // Rechecks validity because this runs after asynchronous replies and the form may have
        // changed since submit; if the check fails nothing is sent and the button keeps its state.
        if (isValid()) {
            // The Aadhaar value is passed through AppHelper.encryptMpinWithRsa and Base64-encoded,
            // and is also hashed with SHA-256; both go into the request with the plain mobile
            // number and the selected bank code and name.
            String mPinRsa = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT);
            String SHa256Aadhar = AppHelper.sha256Hash(aadhaarNumberEdittext.getValue());
            aepsBalanceEnquiryRequest = new RBLAepsBalanceEnquiryTxnRequest();
            aepsBalanceEnquiryRequest.setDataInRequest("ASSISTED",partnerID,
                    "AADHAAR",mPinRsa,
                    mobileNumberEdittext.getValue(),searchSpinnerComponent.getSelectedObject().getSearchKey(),
                    "YES",customerAuthFPSControl.getAadhaarAuthData(),
                    clientRefNo,searchSpinnerComponent.getSelectedObject().getSearchValue(),
                    customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode(),
                    customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName(), SHa256Aadhar);
            aepsBalanceEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN",mobileNumberEdittext.getValue()));
            aepsBalanceEnquiryRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent(
                    "MSISDN",
                    AppPreferences.getInstance(this).getMobile(getApplicationContext()), null));
            // Masks all but the last four characters: a 12-character value 123456789012 becomes
            // XXXXXXXX9012, and a 16-character value keeps its last four after twelve X's.
            aepsBalanceEnquiryRequest.getRequest().setMaskeduidvid(StringUtils.overlay(aadhaarNumberEdittext.getValue(),StringUtils.repeat("X",aadhaarNumberEdittext.getValue().length() - 4),0,aadhaarNumberEdittext.getValue().length() - 4));
            // The encrypted value is also sent as the VID field only when the input is 16
            // characters long; any other length, such as a 12-digit number, leaves that field
            // null.
            if (aadhaarNumberEdittext.getValue().length()!= 16){
                aepsBalanceEnquiryRequest.getRequest().setCustomerVIdValue(null);
            }else {
                aepsBalanceEnquiryRequest.getRequest().setCustomerVIdValue(mPinRsa);
            }
            // Fixed purpose, type and auth type codes, the consent text and an empty amount
            // complete the balance enquiry request.
            aepsBalanceEnquiryRequest.getRequest().setPurpose("24");
            aepsBalanceEnquiryRequest.getRequest().setType("BalEnq");
            aepsBalanceEnquiryRequest.getRequest().setAuthtype("1");
            aepsBalanceEnquiryRequest.getRequest().setConsentmessage("I hereby authorise RBL Bank to authenticate my details with UIDAI foravailing AEPS services");
            aepsBalanceEnquiryRequest.getRequest().setTransactionAmount("");
            // Disabled so a second tap cannot send a duplicate transaction. retry is the only
            // place in this class that re-enables it after a request is dispatched.
            actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
            actionButton.setEnabled(false);
            try {
                //Clavertap
                sendSubmitDetailsToCleverTap("BALANCE_ENQUIRY",partnerID,searchSpinnerComponent.getSelectedObject().getSearchValue());
                // Sends the REAL transaction, then opens the result screen with the
                // rblAepsBalanceEnquiryTxn tag, a process-in-background label and both maps; an
                // IOException anywhere in this block shows a message and re-enables the button.
                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(RBLAEPSBalanceEnquiryActivity.this).getMobile(getApplicationContext()))
                       .rblBalanceEnquiryTxn("REAL",
                               AppPreferences.getInstance(RBLAEPSBalanceEnquiryActivity.this).getMobile(RBLAEPSBalanceEnquiryActivity.this)
                                ,aepsBalanceEnquiryRequest);
                openTransactionResultActivityForExtraData("rblAepsBalanceEnquiryTxn", "", "Process In Background",buildHashForProcessInBackgroundEvent("BALANCE_ENQUIRY",partnerID,searchSpinnerComponent.getSelectedObject().getSearchValue()), true,buildExtraHashForSuccess(mobileNumberEdittext.getValue(),aadhaarNumberEdittext.getValue(),searchSpinnerComponent.getSelectedObject().getSearchValue(),searchSpinnerComponent.getSelectedObject().getSearchKey()));
            } catch (IOException e) {
                Log.d(e.getMessage());
                UXUtils.showMessage(this, "Something went wrong. Please try again.");
                enableActionButton();
            }
        }
    }

    private void showCharges(AepsTxnResponse response) {
        // Shows the transaction amount twice, in the amount and deposit rows, plus the charges.
        // The closing line uses total_deposit_amount when getHasCustomerToPay equals the string
        // "true", otherwise cash_to_be_collected, both formatted with the amount. OK only
        // dismisses the dialog.
        AlertDialog.Builder mbBuilder = new AlertDialog.Builder(this);
        mbBuilder.setTitle(R.string.applicable_charges);
        View newView = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);
        ((TextView) newView.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) newView.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, response.getTransactionCharges()));
        ((TextView) newView.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) newView.findViewById(R.id.cash_msg)).setText(getString(response.getHasCustomerToPay().equals("true") ? R.string.total_deposit_amount : R.string.cash_to_be_collected, response.getTransactionAmount()));
        mbBuilder.setView(newView);
        mbBuilder.setPositiveButton(android.R.string.ok, null);
        AlertDialog alertDialog = mbBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == GenericSearchActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            GenericSearchObject genericSearchObject = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
            searchSpinnerComponent.setSelectedObject(genericSearchObject);
        }
    }

    @Override
    public void retry(boolean txnFailed, String errorMessage) {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
        customerAuthFPSControl.clearData();
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                checkDataEntered();
                sendAepsDetailsToCleverTap(mobileNumberEntered,aadharNumberEntered,bankSelection,partnerID);
                AppPreferences.getInstance(getApplicationContext()).setRblFlow(getApplicationContext(),false);
                finish();
            }
        };

        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes, handler, android.R.string.cancel, null);
    }
}
