/*
 * Runs an assisted AEPS balance enquiry screen: the agent enters a customer mobile and Aadhaar
 * number, picks a bank from a quick-pick list or a search screen, captures a fingerprint and ticks
 * the terms checkbox. Submitting runs a chain of asynchronous steps joined through EventBus.
 * callToMainActionButton validates and starts a geo-fence check, and the GeoFenceResponseEvent
 * handler then starts a device check. A successful deviceBlockOrUnblock response in the
 * ApiResponseEvent handler calls createRequest, which encrypts the Aadhaar number, sends the
 * enquiry and opens the result screen. The action button is disabled while this chain runs and is
 * re-enabled on several failure paths or in retry, while preference flags and partnerID mark the
 * YBL AEPS flow and the NSDL variant.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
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
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.BankListAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;

/**
 * Implements OnFingerPrintFaceAuthResetView; its isFingerPrintEnable callback does nothing on this
 * screen.
 */
public class YBLAEPSBalanceEnquiryActivity extends TransactionActivity implements OnFingerPrintFaceAuthResetView
{
    /**
     * Built fresh by each createRequest call, then adjusted for NSDL before it is sent.
     */
    private RBLAepsBalanceEnquiryRequest     aepsBalanceEnquiryRequest;
    private RecyclerView recyclerView;
    private EditText                         mobileNumberEdittext, aadhaarNumberEdittext;
    private TextInputLayout mobileNumberEdittextLayout,aadhaarNumberEdittextInputLayout;
    private FingerPrintScannerControl customerAuthFPSControl;
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
    /**
     * Written and read only inside checkFieldsCompletion, where it decides whether both input
     * errors are cleared together.
     */
    private boolean                          allFieldsCompleted;
    /**
     * Set once the text watchers are attached, so repeated failed submits do not stack duplicate
     * listeners on the two inputs.
     */
    private boolean                          fieldWatchersAdded;
    private BankListAdapter adapter;
    private TextView checkbox_tv;
    private CheckBox checkbox_tc;

    /**
     * These three flags only move from "No" to "Yes", set by checkDataEntered when the user
     * confirms leaving; nothing shown resets them.
     */
    private String mobileNumberEntered = "No";
    private String aadharNumberEntered = "No";
    private String bankSelection = "No";

    /**
     * Wires the views, the terms link, the bank quick-pick list and the preference flags; no
     * network call starts here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.ybl_aeps_balance_enquiry_activity);
        setActivityTitle("Balance Enquiry");
        actionButton.setText("SUBMIT & PROCEED");
        LinearLayout authLayout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        genericSearchSpinnerComponent = (GenericSearchSpinnerComponent) findViewById(R.id.generic_search_spinner);
        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        mobileNumberEdittextLayout = (TextInputLayout) findViewById(R.id.mobileNumberTextInputLayout);
        aadhaarNumberEdittextInputLayout = (TextInputLayout) findViewById(R.id.aadhaarNumberEdittextInputLayout);
        checkbox_tv = (TextView) findViewById(R.id.checkbox_tv);
        checkbox_tc=(CheckBox)findViewById(R.id.checkbox_tc_aeps);
        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);

        setUiData();

        String spanText = "I have explained all the clauses to the customer as per this Link & the customer has shared all the information voluntarily.";
        SpannableString spannableString = new SpannableString(spanText);
        // The word "Link" opens the terms & conditions page
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                Intent intent = new Intent(YBLAEPSBalanceEnquiryActivity.this, WebviewActivity.class);
                intent.putExtra("URL",getString(R.string.checkbox_ybl_url));
                intent.putExtra("TITLE",getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Offsets 61 to 66 (end exclusive) cover "Link" plus the space after it in spanText, so
        // any change to that sentence needs these numbers recounted.
        spannableString.setSpan(clickableSpan, 61, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkbox_tv.setText(spannableString);
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);

        checkbox_tv.setOnClickListener(view -> {
            // A selection start other than -1 means LinkMovementMethod has just handled a tap on
            // the span, so returning here keeps the page from opening twice; taps elsewhere on the
            // text still open it.
            if (checkbox_tv.getSelectionStart() != -1) return;
            Intent intent=new Intent(this,WebviewActivity.class);
            intent.putExtra("URL",getString(R.string.checkbox_ybl_url));
            intent.putExtra("TITLE",getString(R.string.Checkbox_tc));
            intent.putExtra("REQUIRES_COOKIE", true);
            startActivity(intent);
        });

        subscribeForOnActivityResult(authLayout);

        subscribeForOnActivityResult(customerAuthFPSControl);

        mobileNumberEdittext.requestFocus();
        // The checks in checkFieldsCompletion count only digits toward the required 12 or 16, so
        // the longer input limit leaves room for non-digit characters.
        aadhaarNumberEdittext.setInputLength(19);
        // The YBL AEPS flag stays set for this screen and is cleared only when the user confirms
        // leaving in onBackPressed.
        AppPreferences.getInstance(getApplicationContext()).setYblAepsFlow(getApplicationContext(), Boolean.TRUE);

        genericSearchSpinnerComponent.setOnClickListener(view -> showGenericSearchActivity());

        // Tapping a quick-pick bank builds the same key/value object the search screen returns,
        // bank code as key and bank name as value, so both selection paths feed createRequest
        // identically.
        adapter=new BankListAdapter(this, getTop10BankList(), bankItem -> {
            GenericSearchObject selectedBank=new GenericSearchObject();
            selectedBank.setSearchKey(bankItem.getBankCode());
            selectedBank.setSearchValue(bankItem.getBankName());
            genericSearchSpinnerComponent.setSelectedObject(selectedBank);
        });


        recyclerView.setAdapter(adapter);

        // For the NSDL transaction code the partner becomes NSDL, which later makes createRequest
        // reshape the fingerprint parameters; otherwise partnerID keeps its inherited value and
        // the Nsdl2fa flag is forced to false.
        if (txnCode.equalsIgnoreCase("NSDL_BANKING_BALANCE")) {
            partnerID = "NSDL";
            AppPreferences.getInstance(this).setNsdl2faFlow(this,Boolean.TRUE);
        } else {
            AppPreferences.getInstance(this).setNsdl2faFlow(this,Boolean.FALSE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the Nsdl2fa flag on destroy so it does not outlive this screen.
        AppPreferences.getInstance(this).setNsdl2faFlow(this,Boolean.FALSE);
    }


    @Override
    public void isFingerPrintEnable(boolean isFingerPrintEnable) {

    }

    private void setUiData()
    {
        mobileNumberEdittext.setHint(" ");
        mobileNumberEdittext.setHideUnderline(true);

        aadhaarNumberEdittext.setHint(" ");
        aadhaarNumberEdittext.setHideUnderline(true);
    }

    /**
     * Records which inputs held data when the user leaves; each check only turns a flag to "Yes",
     * never back.
     */
    private void checkDataEntered()
    {
        if(mobileNumberEdittext.getValue() != null && !mobileNumberEdittext.getValue().isEmpty()) {
              mobileNumberEntered = "Yes";
        }

        if(aadhaarNumberEdittext.getValue() != null && !aadhaarNumberEdittext.getValue().isEmpty()) {
              aadharNumberEntered = "Yes";
        }

        if(genericSearchSpinnerComponent.hasSelection()) {
            bankSelection = "Yes";
        }
    }

    private void checkFieldsCompletion()
    {
        // Counts digits only, ignoring any other characters: "1234 5678 9012" gives count 12,
        // while a 13-digit value gives 13 and fails the 12-or-16 rule below.
        String aadhaarNumber = aadhaarNumberEdittext.getValue();
        int length = aadhaarNumber.length();
        int count = 0;
        for (int i = 0; i < length; i++)
        {
            if (Character.isDigit(aadhaarNumber.charAt(i)))
            {
                count++;
            }
        }

        boolean mobileNumber = mobileNumberEdittext.validate();
        boolean aadhaarNo = aadhaarNumberEdittext.validate();
        // Evaluating the four checks into separate variables runs every one of them, unlike the &&
        // chain in callToMainActionButton, which stops at the first failure.
        boolean bankName = genericSearchSpinnerComponent.updateErrorVisibility();
        boolean authCheck = customerAuthFPSControl.validate();
        // The digit count only affects this flag, which decides how errors are shown here; the
        // submit path in callToMainActionButton relies on validate() alone.
        allFieldsCompleted = mobileNumber && aadhaarNo && bankName && authCheck && (count == 12 || count == 16);

        if (allFieldsCompleted)
        {
            mobileNumberEdittextLayout.setError(null);
            aadhaarNumberEdittextInputLayout.setError(null);
        }
        else
        {
            // Each input gets its own message; setErrorIconDrawable(0) removes the error icon so
            // only the text shows.
            if (!mobileNumber)
            {
                mobileNumberEdittextLayout.setError("Please enter your mobile number");
                mobileNumberEdittextLayout.setErrorIconDrawable(0);
            }
            else
            {
                mobileNumberEdittextLayout.setError(null);
            }
            if (!aadhaarNo)
            {
                aadhaarNumberEdittextInputLayout.setError("Please enter Customer Aadhaar number");
                aadhaarNumberEdittextInputLayout.setErrorIconDrawable(0);
            }
            else
            {
                aadhaarNumberEdittextInputLayout.setError(null);
            }
            // The fingerprint border is refreshed on every incomplete check, whichever field
            // failed.
            customerAuthFPSControl.updateUiFingerPrintBorder();
        }

        // Watchers are attached only on the first call, which happens after the first failed
        // submit, so errors clear live from then on.
        if (fieldWatchersAdded)
        {
            return;
        }
        fieldWatchersAdded = true;
        mobileNumberEdittext.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The watchers only clear an error once the input becomes valid; they never set
                // one, so new errors appear only on the next submit.
                if (mobileNumberEdittext.validate())
                {
                    mobileNumberEdittextLayout.setError(null);
                }
            }
        });

        aadhaarNumberEdittext.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (aadhaarNumberEdittext.validate())
                {
                    aadhaarNumberEdittextInputLayout.setError(null);
                }
            }
        });
    }

    @Override
    public void callToMainActionButton(View view)
    {
        // Order matters: field validation first, then the terms checkbox, and only then the
        // geo-fence call that begins the network chain.
        if (mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility() && customerAuthFPSControl.validate())
        {
                if(checkbox_tc.isChecked()) {
                    checkGeoFenceAPI();
                }
                else {
                    Toast.makeText(getApplicationContext(),"Please accept Terms & Conditions",Toast.LENGTH_LONG).show();
                }
        }
        else {
            checkFieldsCompletion();
        }
    }

    public void checkGeoFenceAPI() {
        // With GPS or network off, no request is sent and the button is left enabled so the agent
        // can try again.
        if(AppHelper.isGpsAndNetworkEnabled(this)) {
            showProgress();
            // The button stays disabled while the geo-fence and device calls are in flight, so a
            // second tap cannot start a parallel submit. It is re-enabled on the no-GPS path here,
            // on the geo-fence and device check failure paths, or in retry.
            actionButton.setEnabled(false);
            actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                    .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "YBL_BALANCE_ENQUIRY"));
        } else {
            Toast.makeText(this,"Please enable GPS",Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }

    private void enableActionButton() {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
    }


    /**
     * Handles the geo-fence reply; status 0 is success, 2 a server-side error carried in the
     * response body, 3 a transport error with its own message. Any other status hides progress but
     * leaves the button disabled.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String method = event.getMethod();
        // Events for other methods still reach the sticky-event removal below.
        if (method != null && method.endsWith("checkGeoFence")) {
            int status = event.getStatus();
            switch (status) {
                case 0:
                    CheckGeoFenceResponse response = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
                    // The device check, and with it the rest of the submit chain, runs only when
                    // this call returns true. When it returns false, the button is re-enabled.
                    if(AppFunctions.instance.notifyIfOutsideTerritory(this, response.getDoGeoFencing())) {
                        try {
                            // The device check uses the "dc" value from the captured fingerprint's
                            // RD service parameters, so a capture must exist at this point; the
                            // chain continues when a deviceBlockOrUnblock response reaches the
                            // ApiResponseEvent handler.
                            AppHelper.checkDevice(this, "FINGERPRINT", customerAuthFPSControl.getAadhaarAuthData().getRdServiceParameters().getDc());
                        } catch (IOException e) {
                            UXUtils.showMessage(this, "Something went wrong. Please try again.");
                            enableActionButton();
                        }
                    } else {
                        enableActionButton();
                    }
                    break;
                case 2:
                    UXUtils.showMessage(this, new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class).getResponseStatus().getMessage());
                    enableActionButton();
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    enableActionButton();
                    break;
            }
        }
        // Removing the sticky event stops EventBus from delivering the same reply again when a
        // subscriber registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Restores the button and clears the fingerprint control's data, so the next submit needs a
     * fresh capture.
     */
    @Override
    public void retry(boolean retryStatus, String message)
    {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
        customerAuthFPSControl.clearData();
    }

    /**
     * Builds five fixed entries in display order, each with a logo, a short name, a numeric code
     * and a display name.
     */
    private ArrayList<BankListAdapter.BankItem> getTop10BankList() {
        ArrayList<BankListAdapter.BankItem> data = new ArrayList<>();
        data.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_sbi_bank_logo), "SBI","607094", "State Bank of India (SBI)"));
        data.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_ubi_bank_logo),"UBI", "607161", "Union Bank of India (UBI)"));
        data.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_pbn_bank_logo),"PNB","607027", "Punjab National Bank (PNB)"));
        data.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ippb_bank_logo),"IPPB","608314", "India Post Payment Bank (IPPB)"));
        data.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.cbi_bank_logo),"CBI","607264", "Central Bank of India (CBI)"));
        return data;
    }

    /**
     * Opens the bank search screen filtered for bank names, balance transactions and the YBL
     * partner.
     */
    private void showGenericSearchActivity() {
        Intent intent = new Intent(this, GenericSearchActivity.class);
        Bundle extra = new Bundle();
        extra.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        extra.putString(GenericSearchActivity.SUB_TYPE, "BALANCE");
        extra.putString(GenericSearchActivity.PARTNER_ID, "YBL");
        intent.putExtras(extra);
        // The request code must match the one checked in onActivityResult. Otherwise the chosen bank
        // is never applied.
        startActivityForResult(intent, GenericSearchActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when the search screen closes without returning data, leaves the
        // current selection unchanged.
        if (data != null)
        {
            if (requestCode == GenericSearchActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                GenericSearchObject selectedBank = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
                genericSearchSpinnerComponent.setSelectedObject(selectedBank);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Only the confirm button runs this listener; it clears the YBL AEPS flag and records the
        // entry flags before finishing.
        DialogInterface.OnClickListener onClickYesListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                AppPreferences.getInstance(getApplicationContext()).setYblAepsFlow(getApplicationContext(), Boolean.FALSE);
                checkDataEntered();
                finish();
            }
        };
        // The cancel button has no listener, so cancelling only closes the dialog and the screen
        // stays.
        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes, onClickYesListener, android.R.string.cancel, null);
    }

    /**
     * Builds an assisted charges request with the agent as assistor and sends it together with the
     * raw auth data; progress is shown only after the call returns without throwing.
     */
    public void submitRequest(String authData) {
        try
        {
            AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
            AepsTxnRequest.Request request=new AepsTxnRequest.Request();
            request.setCustomerIdType(getString(R.string.mobile));
            request.setOperationMode("ASSISTED");
            request.setPartnerId(partnerID);
            request.setClientRefNumber(clientRefNo);
            request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
            aepsTxnRequest.setRequest(request);
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getChargesForAxisBalence(authData, aepsTxnRequest);
            showProgress();
        }
        catch (IOException e)
        {}
    }

    private void showCharges(AepsTxnResponse aepsTxnResponse)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.applicable_charges);
        // The deposit field repeats the transaction amount, and the message line picks its string
        // by comparing hasCustomerToPay to exactly "true", case-sensitively.
        View view = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);
        ((TextView) view.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, aepsTxnResponse.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, aepsTxnResponse.getTransactionCharges()));
        ((TextView) view.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, aepsTxnResponse.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.cash_msg)).setText(getString(aepsTxnResponse.getHasCustomerToPay().equals("true") ? R.string.total_deposit_amount : R.string.cash_to_be_collected, aepsTxnResponse.getTransactionAmount()));
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    /**
     * Handles the server responses for the balance enquiry and the
     * device block/unblock calls.
     *
     * @param responseEvent ApiResponseEvent
     */
    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent)
    {
        // Routes by method-name suffix; here success is status 1, unlike the geo-fence handler,
        // where success is 0.
        String method = responseEvent.getMethod();
        if (method.endsWith("aepsBalanceEnquiryTxn")) {
            hideProgress();
            int status = responseEvent.getStatus();
            switch (status)
            {
                case 1:
                    // A successful balance enquiry reply is shown as a charges dialog; the result
                    // screen was already opened in createRequest.
                    showCharges(new Gson().fromJson(responseEvent.getResponse(), AepsTxnResponse.class));
                    break;
                case 2:
                    GenericResponse genericResponse = new Gson().fromJson(responseEvent.getResponse(), GenericResponse.class);
                    ResponseStatus responseStatus = genericResponse.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    // A message matching the session-expired string, ignoring case, logs the user
                    // out as well as showing the message.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                    {
                        goBackToLoginSceen();
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, responseEvent.getErrorMessage());
                    break;
            }
        }

        // Success here requires both status 1 and a response status of "SUCCESS"; only then is the
        // enquiry request built and sent.
        if(method.endsWith("deviceBlockOrUnblock")) {
            hideProgress();
            int status = responseEvent.getStatus();
            switch (status) {
                case 1:
                    GenericResponse genericResponse = new Gson().fromJson(responseEvent.getResponse(), GenericResponse.class);
                    if(genericResponse != null) {
                        ResponseStatus responseStatus = genericResponse.getResponseStatus();
                        if(responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                            createRequest();
                        } else {
                            UXUtils.showMessage(this, responseStatus.getMessage());
                        }
                    }
                    break;

                case 2:
                    GenericResponse genericResponse2 = new Gson().fromJson(responseEvent.getResponse(), GenericResponse.class);
                    ResponseStatus responseStatus2 = genericResponse2.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus2.getMessage());
                    if (responseStatus2.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                    {
                        goBackToLoginSceen();
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, responseEvent.getErrorMessage());
                    break;

            }
        }
        // Removed for every method, so unrelated sticky events also stop being redelivered.
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    private void goBackToLoginSceen()
    {
        AppHelper.clearUserData(YBLAEPSBalanceEnquiryActivity.this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK wipes the existing back stack, so the user cannot
        // navigate back into this screen after logout.
        startActivity(new Intent(YBLAEPSBalanceEnquiryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void createRequest() {
        // Without a location fix the coordinates stay 0.0, so the request carries "0.0,0.0";
        // otherwise it carries latitude, a comma and longitude.
        Location location = LocationHelper.getLocation(getApplicationContext());
        double selected_Lat = 0.0;
        double selected_Long = 0.0;
        if(location != null) {
            selected_Lat = LocationHelper.getLocation(getApplicationContext()).getLatitude();
            selected_Long = LocationHelper.getLocation(getApplicationContext()).getLongitude();
        }
        // Validation is repeated because the inputs may have changed while the geo-fence and
        // device calls were running; if it fails, nothing is sent and the button stays disabled.
        if (mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility() && customerAuthFPSControl.validate()) {
            String aadhaarNumber = aadhaarNumberEdittext.getValue();
            // The Aadhaar number goes out RSA-encrypted and Base64-encoded; Base64.DEFAULT inserts
            // line breaks into the encoded text. A SHA-256 hash of the plain number is sent
            // alongside.
            byte[] encryptedAadhaarNumberBytes = AppHelper.encryptMpinWithRsa(this, aadhaarNumber);
            String encryptedAadhaarNumberBase64 = Base64.encodeToString(encryptedAadhaarNumberBytes, Base64.DEFAULT);
            String aadhaarNumberHash = AppHelper.sha256Hash(aadhaarNumber);
            aepsBalanceEnquiryRequest = new RBLAepsBalanceEnquiryRequest();
            // The bank's search key and search value, meaning its code and name, come from the
            // spinner selection, whichever way it was chosen.
            aepsBalanceEnquiryRequest.setDataInRequest("ASSISTED", partnerID, "AADHAAR", encryptedAadhaarNumberBase64,
                    mobileNumberEdittext.getValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchKey(),
                    "YES", customerAuthFPSControl.getAadhaarAuthData(), clientRefNo, genericSearchSpinnerComponent.getSelectedObject().getSearchValue(), customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode(),
                    customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName(), aadhaarNumberHash, "",selected_Lat+","+selected_Long);
            aepsBalanceEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
            aepsBalanceEnquiryRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()), null));
            // Disabled before sending; in this method only the IOException path below re-enables
            // it.
            actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
            actionButton.setEnabled(false);
            try
            {
                // For the NSDL partner the ac, lk and sa parameters are cleared and ci is filled
                // from the auth data's certificate identifier before sending.
                if(partnerID.equalsIgnoreCase("NSDL"))
                {
                    aepsBalanceEnquiryRequest.getRequest().getAadhaarAuthData().getRdServiceParameters().setAc(null);
                    aepsBalanceEnquiryRequest.getRequest().getAadhaarAuthData().getRdServiceParameters().setLk(null);
                    aepsBalanceEnquiryRequest.getRequest().getAadhaarAuthData().getRdServiceParameters().setSa(null);
                    aepsBalanceEnquiryRequest.getRequest().getAadhaarAuthData().getRdServiceParameters().setCi(aepsBalanceEnquiryRequest.getRequest().getAadhaarAuthData().getCertificateIdentifier());
                }

                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).rblBalanceEnquiry("REAL", AppPreferences.getInstance(this).getMobile(YBLAEPSBalanceEnquiryActivity.this), aepsBalanceEnquiryRequest);
                    // The result screen opens straight after the enquiry is queued and does not
                    // wait for its response. An IOException from the call skips opening it, shows
                    // a message and re-enables the button.
                    openTransactionResultActivityForExtraData("aepsBalanceEnquiryTxn", "", "Process In Background",
                            buildHashForProcessInBackgroundEvent("BALANCE_ENQUIRY", partnerID,
                                    genericSearchSpinnerComponent.getSelectedObject().getSearchValue()), Boolean.TRUE, buildExtraHashForSuccess(mobileNumberEdittext.getValue(), aadhaarNumberEdittext.getValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchKey()));
            } catch (IOException e) {
                Log.d(e.getMessage());
                UXUtils.showMessage(this, "Something went wrong. Please try again.");
                // On failure the result screen is not opened and the button is restored so the
                // agent can submit again.
                enableActionButton();
            }
        }
    }

    /**
     * Display data for the "Process In Background" result entry: bank name, transaction type and
     * partner.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String txnType, String partnerId, String bankName) {
        HashMap<String, Object> pBgTxnData = new HashMap<>();
        pBgTxnData.put("AEPS Customer Bank", bankName);
        pBgTxnData.put("Transaction Type", txnType);
        pBgTxnData.put("Partner", partnerId);
        return pBgTxnData;
    }

    /**
     * Success-side data for the result screen, keyed by fixed names and holding the Aadhaar number
     * as entered.
     */
    private HashMap<String, String> buildExtraHashForSuccess(String mobile_number, String aadhar_number, String bank_name, String bank_code)
    {
        HashMap<String, String> data = new HashMap<>();
        data.put("MOBILE_NUMBER", mobile_number);
        data.put("EXTRA_AADHAAR", aadhar_number);
        data.put("BANK_NAME", bank_name);
        data.put("BANK_CODE", bank_code);
        return data;
    }
}
