/*
 * Runs the assisted Aadhaar mini-statement flow: the agent enters the customer's mobile and
 * Aadhaar numbers, picks a bank from a shortlist or a search screen, captures a fingerprint and
 * accepts the consent text. Submitting validates the form and then chains asynchronous steps whose
 * replies arrive as EventBus events on the main thread: a geo-fence check, then a fingerprint
 * device check, then the mini-statement request built in createRequest. The action button is
 * greyed and disabled while a step is in flight and re-enabled on each failure path that reports
 * an error, so the agent can submit again. A flag in AppPreferences marks the RBL flow as active;
 * it is set on creation and cleared when the agent confirms leaving through the back dialog.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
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
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.RblMiniStatementRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.MiniStatementResponse;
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

public class MiniStatementActivity extends TransactionActivity {


    /**
     * Fingerprint capture whose auth data feeds both the device check (the dc value of its RD
     * service parameters) and the request's biometric block and device metadata.
     */
    private FingerPrintScannerControl customerAuthFPSControl;
    private EditText mobileNumberEdittext;
    private EditText aadhaarNumberEdittext;
    private TextView checkbox_tv;
    private CheckBox checkbox_tc;
    private TextInputLayout mobileNumberEdittextLayout;
    private TextInputLayout aadhaarNumberEdittextInputLayout;
    /**
     * Bank picker, filled either from the shortlist adapter or from GenericSearchActivity's
     * result; its search key is sent as the bank id and its search value as the bank name.
     */
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
    private RecyclerView recyclerView;
    private BankListAdapter adapter;

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        int statusCode;
        final String apiName = event.getApiName();
        if (apiName.endsWith("aepsMiniStatementTxn")) {
            hideProgress();
            statusCode = event.getStatusCode();
            switch (statusCode) {
                case 1:
                    MiniStatementResponse response = new Gson().fromJson(event.getResponse(), MiniStatementResponse.class);
                    break;
                case 2:
                    GenericResponse errorResponse1 = new Gson().fromJson(event.getResponse(), GenericResponse.class);
                    ResponseStatus responseStatus1 = errorResponse1.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus1.getMessage());
                    // A server message equal to the session-expired string, compared without
                    // regard to case, logs the agent out.
                    if (responseStatus1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                        goBackToLoginSceen();
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                default:
                    break;
            }
        }

        // Reply to the device check started from the geo-fence handler; this is the only path in
        // this class that leads to createRequest.
        if (apiName.endsWith("deviceBlockOrUnblock")) {
            hideProgress();
            statusCode = event.getStatusCode();
            switch (statusCode) {
                case 1:
                    GenericResponse response = new Gson().fromJson(event.getResponse(), GenericResponse.class);
                    if (response != null) {
                        ResponseStatus responseStatus = response.getResponseStatus();
                        // The request is only built and sent after the device check comes back
                        // with SUCCESS. Any other status shows the server message and lets the
                        // agent submit again.
                        if ((responseStatus.getStatus()).equalsIgnoreCase("SUCCESS"))
                            createRequest();
                        else {
                            UXUtils.showMessage(this, responseStatus.getMessage());
                            enableActionButton();
                        }
                    }
                    break;
                case 2:
                    GenericResponse errorResponse1 = new Gson().fromJson(event.getResponse(), GenericResponse.class);
                    ResponseStatus responseStatus1 = errorResponse1.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus1.getMessage());
                    // Error paths re-enable the button that the geo-fence step disabled, so the
                    // agent can submit again.
                    enableActionButton();
                    if (responseStatus1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                        goBackToLoginSceen();
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    enableActionButton();
                    break;
                default:
                    break;
            }
        }
        // The sticky event is removed once handled so the same reply is not delivered again to a
        // later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Handles the geo-fence reply. Unlike ApiResponseEvent, success arrives here as status 0.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        // Progress is hidden for every geo-fence event, before the API name is even checked.
        hideProgress();
        int statusCode;
        final String apiName = geoFenceResponseEvent.getApiName();
        if ((null != apiName) && (apiName.endsWith("checkGeoFence"))) {
            statusCode = geoFenceResponseEvent.getStatusCode();
            switch (statusCode) {
                case 0:
                    CheckGeoFenceResponse response = new Gson().fromJson(geoFenceResponseEvent.getResponse(), CheckGeoFenceResponse.class);
                    // When notifyIfOutsideTerritory returns true the flow moves on to the device
                    // check; a false result re-enables the button so the agent can try again.
                    if (AppFunctions.Companion.notifyIfOutsideTerritory(this, response.getDoGeoFencing())) {
                        try {
                            // Needs a completed fingerprint capture, which isValid confirmed
                            // before the geo-fence call, because the dc value comes from the
                            // capture's RD service parameters.
                            AppHelper.checkDevice(this, "FINGERPRINT", customerAuthFPSControl.getAadhaarAuthData().getRdServiceParameters().getDc());
                        } catch (IOException e) {
                            UXUtils.showMessage(this, "Unable to verify device. Please try again");
                            enableActionButton();
                            // The break skips the disabling below, so the button stays usable
                            // after this failure.
                            break;
                        }
                        // The button stays disabled while the device check is pending; its reply
                        // decides whether it is enabled again.
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                        actionButton.setEnabled(false);
                    } else {
                        enableActionButton();
                    }
                    break;
                case 2:
                    CheckGeoFenceResponse errorResponse = new Gson().fromJson(geoFenceResponseEvent.getResponse(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, errorResponse.getResponseStatus().getMessage());
                    enableActionButton();
                    break;
                case 3:
                    UXUtils.showMessage(this, geoFenceResponseEvent.getErrorMessage());
                    enableActionButton();
                    break;
                default:
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
    }

    private void getDataFromArguments(Intent arguments) {
    }

    /**
     * Set by checkFieldsCompletion; true only when every component validates and the Aadhaar value
     * holds exactly 12 or 16 digit characters.
     */
    private boolean allFieldsCompleted = false;
    /**
     * Ensures the text watchers are attached once, on the first rejected submit; without it each
     * rejected submit would add another pair of listeners to the same fields.
     */
    private boolean textWatchersAdded = false;

    @Override
    public void retry(boolean retryEnabled, String entryRetryReferenceNumber) {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
        customerAuthFPSControl.clearData();
    }

    /**
     * Restores the primary colour together with the enabled state, undoing the grey colour set
     * wherever the button is disabled.
     */
    private void enableActionButton() {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
    }

    @Override
    public void callToMainActionButton(View view) {
        if (isValid()) {
            if (checkbox_tc.isChecked()) {
                checkGeoFenceAPI();
            } else {
                Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions", Toast.LENGTH_LONG).show();
            }
        } else {
            checkFieldsCompletion();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_rbl_mini_statement);
        // Must run before the later steps, which all use the views it looks up.
        initUiComponents(this);
        setActivityTitle("Mini Statement");
        getDataFromArguments(getIntent());
        setDataInUi();
        setUiData();
        subscribeForOnActivityResult(customerAuthFPSControl);
        mobileNumberEdittext.requestFocus();
        // Input is capped at 19 characters, while checkFieldsCompletion counts only digit
        // characters, so non-digit characters in the value do not count toward the 12 or 16 it
        // needs.
        aadhaarNumberEdittext.setInputLength(19);
        sendDataToClevertap("MINI_STATEMENT");
        recyclerView = findViewById(R.id.recycler_view);
        genericSearchSpinnerComponent.setOnClickListener(view -> showGenericSearchActivity());
        // Marks the RBL flow active; the confirm button of the back dialog clears it again.
        AppPreferences.getInstance(getApplicationContext()).setRblFlow(getApplicationContext(), true);
        // Tapping a shortlisted bank fills the spinner just as a search result would, with the
        // bank code as search key and the bank name as search value.
        adapter = new BankListAdapter(this, getTop10BankList(), bankItem -> {
            GenericSearchObject genericSearchObject = new GenericSearchObject();
            genericSearchObject.setSearchKey(bankItem.getBankCode());
            genericSearchObject.setSearchValue(bankItem.getBankName());
            genericSearchSpinnerComponent.setSelectedObject(genericSearchObject);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Check fields completion.
     */
    private void checkFieldsCompletion() {
        String aadharNumber = aadhaarNumberEdittext.getValue();
        int aadharDigits = 0;

        // Counts digits only: a value such as 1234 5678 9012 gives 12 and meets the length rule,
        // while 11 digits fails it even if the field's own validate passes.
        for (int i = 0; i < aadharNumber.length(); i++) {
            if (Character.isDigit(aadharNumber.charAt(i)))
                aadharDigits++;
        }

        // every check runs so that each component refreshes its own error state
        boolean isMobileValid = mobileNumberEdittext.validate();
        boolean isAadhaarValid = aadhaarNumberEdittext.validate();
        boolean isBankSelected = genericSearchSpinnerComponent.updateErrorVisibility();
        boolean isFingerprintValid = customerAuthFPSControl.validate();

        this.allFieldsCompleted = isMobileValid
                && isAadhaarValid
                && isBankSelected
                && isFingerprintValid
                && (aadharDigits == 12 || aadharDigits == 16);

        if (allFieldsCompleted) {
            mobileNumberEdittextLayout.setError(null);
            aadhaarNumberEdittextInputLayout.setError(null);
        } else {
            if (!isMobileValid) {
                mobileNumberEdittextLayout.setError("Please enter your mobile number");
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
            // Lets the fingerprint control redraw its border as part of the error display.
            customerAuthFPSControl.updateUiFingerPrintBorder();
        }

        if (textWatchersAdded) return;
        textWatchersAdded = true;
        mobileNumberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watchers only clear an error once the field validates; they never set one,
                // so errors reappear only on the next submit.
                if (mobileNumberEdittext.validate()) {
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
                if (aadhaarNumberEdittext.validate()) {
                    aadhaarNumberEdittextInputLayout.setError(null);
                }
            }
        });
    }

    /**
     * Check geo fence api.
     */
    public void checkGeoFenceAPI() {
        // Without GPS and network the flow stops before any request, and the button is left
        // enabled.
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        // The button is disabled and progress shown before the call; the geo-fence handler hides
        // progress and decides whether to re-enable it.
        actionButton.setEnabled(false);
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
        showProgress();
        // The request is tagged RBL_AEPS_MINI_STATEMENT; its reply is handled by the
        // GeoFenceResponseEvent overload of onEventMainThread.
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.Companion.buildGeoFenceRequest(this, "RBL_AEPS_MINI_STATEMENT"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored, leaving any earlier bank selection in place.
        if (data == null) return;
        // The request code must match the one used in showGenericSearchActivity.
        if (requestCode == GenericSearchActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK reply replaces the selected bank; any other result code keeps
                // the current one.
                GenericSearchObject data1 = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
                genericSearchSpinnerComponent.setSelectedObject(data1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only the confirm button clears the RBL flow flag and finishes; the cancel button has no
        // listener, so the activity stays open.
        DialogInterface.OnClickListener dialogInterface = (dialog, which) -> {
            dialog.dismiss();
            AppPreferences.getInstance(getApplicationContext()).setRblFlow(getApplicationContext(), false);
            finish();
        };
        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes, dialogInterface, android.R.string.cancel, null);
    }

    private void setDataInUi() {
        // The main action button label is set here.
        actionButton.setText("SUBMIT & PROCEED");
        SpannableString ss = new SpannableString("I have explained all the clauses to the customer as per this Link & the customer has shared all the information voluntarily.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(MiniStatementActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.checkbox_rbl_url));
                intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Offsets 61 to 66 cover the word Link and the space after it: the sentence reaches index
        // 60 with the space after this, so Link starts at 61. Editing the sentence means
        // recalculating both offsets.
        ss.setSpan(clickableSpan, 61, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkbox_tv.setText(ss);
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);
        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the span leaves a selection set by LinkMovementMethod, so the span's
                // own handler has already opened the page and this listener returns; taps
                // elsewhere on the text open it here.
                if (checkbox_tv.getSelectionStart() != -1) return;
                Intent intent = new Intent(MiniStatementActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.checkbox_rbl_url));
                intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Stops at the first failing component, so later fields may not show their errors;
     * callToMainActionButton falls back to checkFieldsCompletion for that. It does not check the
     * Aadhaar digit count.
     */
    private boolean isValid() {
        return mobileNumberEdittext.validate()
                && aadhaarNumberEdittext.validate()
                && genericSearchSpinnerComponent.updateErrorVisibility()
                && customerAuthFPSControl.validate();
    }

    private void setUiData() {
        mobileNumberEdittext.setHint(" ");
        mobileNumberEdittext.setHideUnderline(true);
        aadhaarNumberEdittext.setHint(" ");
        aadhaarNumberEdittext.setHideUnderline(true);
    }

    /**
     * Builds and sends the mini-statement request after a successful device check. The four
     * component checks run again here because the fields may have changed during the geo-fence and
     * device round trips.
     */
    private void createRequest() {
        if (mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility()
                && customerAuthFPSControl.validate()) {
            // The Aadhaar value goes out in two forms: RSA-encrypted and then Base64-encoded as
            // the customer id value, and as a SHA-256 hash for the customer Aadhaar field.
            String aadharIn64 = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT);
            String aadharToSend = AppHelper.sha256Hash(aadhaarNumberEdittext.getValue());

            RblMiniStatementRequest request = new RblMiniStatementRequest();

            RblMiniStatementRequest.Request miniStatementRequest = new RblMiniStatementRequest.Request();

            // The agent is identified by the logged-in mobile from AppPreferences with empty auth
            // type and value; the customer by the entered mobile, without auth.
            BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails.createAgent("MSISDN",
                    AppPreferences.getInstance(this).getMobile(getApplicationContext()), "");
            assistorDetails.setAuthType("");
            assistorDetails.setAuthValue("");
            miniStatementRequest.setAssistorDetails(assistorDetails);
            miniStatementRequest.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
            miniStatementRequest.setOperationMode("ASSISTED");
            // partnerID and clientRefNo are not declared in this class; they come from
            // TransactionActivity.
            miniStatementRequest.setPartnerId(partnerID);
            miniStatementRequest.setCustomerIdType("AADHAAR");
            miniStatementRequest.setCustomerIdValue(aadharIn64);
            miniStatementRequest.setAadhaarAuthData(customerAuthFPSControl.getAadhaarAuthData());
            miniStatementRequest.setClientRefNumber(clientRefNo);
            miniStatementRequest.setBankName(genericSearchSpinnerComponent.getSelectedObject().getSearchValue());
            // Device code and model are read from the metadata of the same capture that supplies
            // the Aadhaar auth data.
            miniStatementRequest.setDeviceCode(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode());
            miniStatementRequest.setDeviceModel(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName());
            miniStatementRequest.setCustomerIdMobile(mobileNumberEdittext.getValue());
            miniStatementRequest.setCustomerIdAadhaar(aadharToSend);
            miniStatementRequest.setBankId(genericSearchSpinnerComponent.getSelectedObject().getSearchKey());
            miniStatementRequest.setAadhaarConsent("YES");
            // The transaction amount is sent as an empty string.
            miniStatementRequest.setTransactionAmount("");
            request.setRequest(miniStatementRequest);
            // Masks all but the last four characters, e.g. a 12-character value 123412341234 gives
            // 8 X's overlaid on positions 0 to 8, producing XXXXXXXX1234.
            request.getRequest().setMaskeduidvid(StringUtils.overlay(aadhaarNumberEdittext.getValue(), StringUtils.repeat("X", aadhaarNumberEdittext.getValue().length() - 4), 0, aadhaarNumberEdittext.getValue().length() - 4));
            // A value of exactly 16 characters is also sent as a VID, using the same encrypted
            // form as the customer id value; any other length leaves this field null.
            request.getRequest().setCustomerVIdValue(aadhaarNumberEdittext.getValue().length() == 16 ? aadharIn64 : null);
            request.getRequest().setPurpose("26");
            request.getRequest().setType("MiniStmt");
            request.getRequest().setAuthtype("1");
            request.getRequest().setConsentmessage("I hereby authorise RBL Bank to authenticate my details with UIDAI foravailing AEPS services");
            try {
                // Sent with the REAL mode string and the agent mobile; the result screen is opened
                // as soon as this call returns.
                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                        .rblAepsMiniStatement2("REAL", AppPreferences.getInstance(this).getMobile(this), request);

                // Sending Extra Data to aeps txnResult
                Boolean isBack = true;
                final String apiName = "rblAepsMiniStatementTxn";
                String amount = "";
                String type = "Process In Background";
                HashMap<String, Object> extraData = buildHashForProcessInBackgroundEvent("MINI_STATEMENT",
                        partnerID, genericSearchSpinnerComponent.getSelectedObject().getSearchValue());

                // EXTRA DATA FOR SUCCESS;
                HashMap<String, String> additionalHashForSuccess = buildExtraHashForSuccess(mobileNumberEdittext.getValue(),
                        aadhaarNumberEdittext.getValue(),
                        genericSearchSpinnerComponent.getSelectedObject().getSearchValue(),
                        genericSearchSpinnerComponent.getSelectedObject().getSearchKey());

                // Opens the result screen with the Process In Background type, an empty amount,
                // the bank and partner map and the success map.
                openTransactionResultActivityForExtraData(apiName, amount, type, extraData, isBack, additionalHashForSuccess);
            } catch (IOException e) {
                // On IOException no result screen is opened and the button is re-enabled for
                // another attempt.
                Log.d(e.getMessage());
                UXUtils.showMessage(this, "Unable to send request. Please try again");
                enableActionButton();
            }
        }
    }

    /**
     * Build hash for process in background event hash map.
     *
     * @param txnType     the txn type
     * @param partner     the partner
     * @param bankOfAepsc the bank of aepsc
     * @return the hash map
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String txnType, String partner, String bankOfAepsc) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("AEPS Customer Bank", bankOfAepsc);
        hashMap.put("Transaction Type", txnType);
        hashMap.put("Partner", partner);
        return hashMap;
    }

    /**
     * Build extra hash for success hash map.
     *
     * @param mobileNumber  the mobile number
     * @param aadhaarNumber the aadhaar number
     * @param bankName      the bank name
     * @param bankCode      the bank code
     * @return the hash map
     */
    private HashMap<String, String> buildExtraHashForSuccess(String mobileNumber, String aadhaarNumber,
                                                             String bankName, String bankCode) {
        HashMap<String, String> extraMap = new HashMap<>();
        // The Aadhaar value is put in this map as entered, not masked or hashed.
        extraMap.put("MOBILE_NUMBER", mobileNumber);
        extraMap.put("EXTRA_AADHAAR", aadhaarNumber);
        extraMap.put("BANK_NAME", bankName);
        extraMap.put("BANK_CODE", bankCode);
        return extraMap;
    }


    private void sendDataToClevertap(String transactionType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Transaction Type", transactionType);
        map.put("AEPS Activated", AnalyticsTracker.aepsActivated);
    }

    private void initUiComponents(Context context) {
        final LinearLayout authLayout;
        authLayout = findViewById(R.id.auth_layout);
        // Views are looked up by id, so the layout set in onCreate must contain each of these ids.
        customerAuthFPSControl = findViewById(R.id.customer_aadhaar_auth);
        genericSearchSpinnerComponent = findViewById(R.id.generic_search_spinner);

        mobileNumberEdittext = findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = findViewById(R.id.aadhaarNumberEdittext);
        checkbox_tv = findViewById(R.id.checkbox_tv);
        checkbox_tc = findViewById(R.id.checkbox_tc_aeps);
        mobileNumberEdittextLayout = findViewById(R.id.mobileNumberTextInputLayout);
        aadhaarNumberEdittextInputLayout = findViewById(R.id.aadhaarNumberEdittextInputLayout);
        // The auth layout is subscribed for activity results here, next to the fingerprint control
        // subscribed in onCreate.
        this.subscribeForOnActivityResult(authLayout);
    }

    private void showGenericSearchActivity() {
        // Asks the search screen for a bank list scoped to mini statement and partner RBL; the
        // chosen bank comes back through onActivityResult using the same request code.
        Intent intent = new Intent(this, GenericSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        bundle.putString(GenericSearchActivity.SUB_TYPE, "MINI_STATEMENT");
        bundle.putString(GenericSearchActivity.PARTNER_ID, "RBL");
        intent.putExtras(bundle);
        startActivityForResult(intent, GenericSearchActivity.REQUEST_CODE);
    }

    private ArrayList<BankListAdapter.BankItem> getTop10BankList() {
        // Builds five shortlist entries, each with a logo, short name, numeric code and full name;
        // the adapter passes the tapped entry back to the lambda given in onCreate.
        ArrayList<BankListAdapter.BankItem> list = new ArrayList<>();
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_sbi_bank_logo),
                "SBI", "607094", "State Bank of India (SBI)"));
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_ubi_bank_logo),
                "UBI", "607161", "Union Bank of India (UBI)"));
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_pbn_bank_logo),
                "PNB", "607027", "Punjab National Bank (PNB)"));
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ippb_bank_logo),
                "IPPB", "608314", "India Post Payment Bank (IPPB)"));
        list.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.cbi_bank_logo),
                "CBI", "607264", "Central Bank of India (CBI)"));
        return list;
    }
    private void goBackToLoginSceen() {
        // Clears stored user data and records a logout code before opening login; NEW_TASK with
        // CLEAR_TASK removes the whole back stack, so no earlier screen can be reached with back.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(MiniStatementActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
