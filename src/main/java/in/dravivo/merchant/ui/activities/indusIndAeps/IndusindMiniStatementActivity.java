/*
 * Runs the mini statement screen for Aadhaar-based banking: the agent enters the customer's mobile
 * number, an Aadhaar number or VID, a bank and a fingerprint capture, then submits. The main
 * button checks the digit count, the field validators and the consent checkbox, and then asks for
 * a geofence check. A "checkGeoFence" event with status 0 that passes the territory check leads to
 * createRequest. That method sends the statement request and opens the result screen. API replies
 * come back as EventBus sticky events on the main thread and are removed once handled. A flow flag
 * in AppPreferences is set on create and cleared when the user confirms leaving.
 */
package in.dravivo.merchant.ui.activities.indusIndAeps;

import android.app.Activity;
import android.content.Context;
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
import in.dravivo.merchant.ui.activities.GenericSearchActivity;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.merchant.ui.util.GenericSearchSpinnerComponent;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.MiniStatementRequest;
import in.dravivo.network.request.PartnerTxnRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.MiniStatementResponse;
import in.dravivo.network.response.PartnerTxnResponse;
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

/**
 * Holds the form state only in its views. partnerID, clientRefNo, actionButton and the progress
 * and result-screen helpers are inherited.
 */
public class IndusindMiniStatementActivity extends TransactionActivity {

    private FingerPrintScannerControl customerAuthFPSControl;
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
    private EditText mobileNumberEdittext, aadhaarNumberEdittext;
    private TextView checkbox_tv;
    private CheckBox checkbox_tc;

    /**
     * Runs on the main button. Each check that fails stops here and shows its own message, so the
     * geofence call happens only when all checks pass.
     */
    @Override
    public void callToMainActionButton(View view) {
        String aadhraa = aadhaarNumberEdittext.getValue();
        // Counts only digits, so separators are ignored. For example, "1234 5678 9012" counts 12
        // and passes, and "1234-5678-9012-3456" counts 16 and passes. An entry with 13 digits
        // fails.
        int count = 0;
        for (int i = 0, len = aadhraa.length(); i < len; i++) {
            if (Character.isDigit(aadhraa.charAt(i))) {
                count++;
            }
        }
        if (count != 12 && count != 16) {
            aadhaarNumberEdittext.setError("enter 12 digit Aadhaar or 16 digit VID");
            return;
        }
        // The consent checkbox is checked only after every field is valid, so the toast never
        // hides a field error.
        if (isValid()) {
            if (checkbox_tc.isChecked()) {
                checkGeoFenceAPI();
            } else {
                Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the extra data passed to the result screen: the mobile number, the Aadhaar entry as
     * typed (any separators kept), and the bank's display value and key.
     */
    private HashMap<String, String> buildExtraHashForSuccess(String mno, String aadhaer, String bank_name, String bank_code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("MOBILE_NUMBER", mno);
        map.put("EXTRA_AADHAAR", aadhaer);
        map.put("BANK_NAME", bank_name);
        map.put("BANK_CODE", bank_code);
        return map;

    }

    /**
     * Asks for confirmation before leaving. Only the positive button clears the flow flag and
     * finishes; the cancel button has no listener and just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppPreferences.getInstance(getApplicationContext()).setIndusindFlow(getApplicationContext(), false);
                finish();
            }
        };

        String message = getString(R.string.do_you_cancel_txn);
        String title = getString(R.string.exit_txn);
        UXUtils.showDialog(this, title, message, true, android.R.string.yes, dialogClickListener, android.R.string.cancel, null);
    }

    /**
     * Builds the views before reading or filling them, because setDataInUi and the later calls use
     * the fields that initUiComponents assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_indusind_mini_statement);
        setTitle("Mini Statement");
        initUiComponents(this);
        getDataFromArguments(getIntent());
        setDataInUi();
        subscribeForOnActivityResult(customerAuthFPSControl);
        mobileNumberEdittext.requestFocus();
        // Allows up to 19 characters, so separators fit alongside 16 digits. The digit count in
        // callToMainActionButton is what decides validity.
        aadhaarNumberEdittext.setInputLength(19);
        // Tapping the bank selector opens the search screen; its choice returns through
        // onActivityResult.
        genericSearchSpinnerComponent.setOnClickListener(v -> {
            showGenericSearchActivity();
        });
        AppPreferences.getInstance(getApplicationContext()).setIndusindFlow(getApplicationContext(), true);

    }

    private void getDataFromArguments(Intent intent) {

    }

    /**
     * The && chain stops at the first validator that fails, so later fields are not validated or
     * marked in that pass.
     */
    private boolean isValid() {
        return mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility() && customerAuthFPSControl.validate();
    }

    /**
     * Looks up every view the other methods use. It must run before any of them, or those fields
     * stay null.
     */
    private void initUiComponents(Context context) {

        LinearLayout auth_layout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        genericSearchSpinnerComponent = (GenericSearchSpinnerComponent) findViewById(R.id.generic_search_spinner);
        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        checkbox_tv = (TextView) findViewById(R.id.checkbox_tv);
        checkbox_tc = (CheckBox) findViewById(R.id.checkbox_tc_aeps);
        subscribeForOnActivityResult(auth_layout);
    }

    /**
     * Asks the search screen for bank names filtered by the mini statement subtype and partner id
     * "INDUSIND".
     */
    private void showGenericSearchActivity() {
        Intent intent = new Intent(this, GenericSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        bundle.putString(GenericSearchActivity.SUB_TYPE, "MINI_STATEMENT");
        bundle.putString(GenericSearchActivity.PARTNER_ID, "INDUSIND");
        intent.putExtras(bundle);
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, GenericSearchActivity.REQUEST_CODE);
    }

    /**
     * With GPS or network off, it re-enables the button and returns without a request. Otherwise
     * it shows progress and sends the geofence request; the reply arrives later in
     * onEventMainThread(GeoFenceResponseEvent).
     */
    public void checkGeoFenceAPI() {
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        } else {
            showProgress();
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.Companion.buildGeoFenceRequest(this, "INDUSIND_BANKING_MINI_STATEMENT"));
        }
    }

    /**
     * Handles only the bank search result. A null intent, another request code, or a result other
     * than RESULT_OK leaves the selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == GenericSearchActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                GenericSearchObject item = (GenericSearchObject) data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
                genericSearchSpinnerComponent.setSelectedObject(item);
            }
        }
    }

    /**
     * Builds the labelled event data passed to the result screen: the transaction type, partner id
     * and the chosen bank's display value.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String transactiontype, String partnerId, String customer_bank) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("AEPS Customer Bank", customer_bank);
        map.put("Transaction Type", transactiontype);
        map.put("Partner", partnerId);
        return map;
    }

    /**
     * Repeats the isValid checks, because it runs later from the geofence reply and not straight
     * from the button.
     */
    private void createRequest() {
        if (mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility() && customerAuthFPSControl.validate()) {

            // The Aadhaar value goes out twice, digits only: RSA-encrypted and Base64-encoded as
            // the customer id value, and as a SHA-256 hash in customerIdAadhaar.
            String aadhaarDigits = aadhaarNumberEdittext.getValue().replaceAll("[^0-9]", "");
            // Both values are computed from the digit-only string. For example, "1234 5678 9012"
            // becomes "123456789012" before it is encrypted and hashed.
            String encriptedAaddhr = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarDigits), Base64.DEFAULT);
            String hashAadhaar = AppHelper.sha256Hash(aadhaarDigits);
            MiniStatementRequest request = new MiniStatementRequest();

            MiniStatementRequest.Request miniStatementRequest = new MiniStatementRequest.Request();
            // The agent is identified by type "MSISDN" and the logged-in mobile from preferences,
            // with empty auth type and value. The customer is identified by the mobile number
            // entered in the form.
            BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()), "");
            assistorDetails.setAuthType("");
            assistorDetails.setAuthValue("");
            miniStatementRequest.setAssistorDetails(assistorDetails);
            miniStatementRequest.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
            miniStatementRequest.setOperationMode("ASSISTED");
            miniStatementRequest.setPartnerId(partnerID);
            miniStatementRequest.setCustomerIdType("AADHAAR");
            miniStatementRequest.setCustomerIdValue(encriptedAaddhr);
            // The fingerprint data also supplies the device code and vendor name sent with the
            // request, so a capture must exist before this point.
            miniStatementRequest.setAadhaarAuthData(customerAuthFPSControl.getAadhaarAuthData());
            miniStatementRequest.setClientRefNumber(clientRefNo);
            // The bank's display value goes in as the bank name, and its key as the bank id a few
            // lines below.
            miniStatementRequest.setBankName(genericSearchSpinnerComponent.getSelectedObject().getSearchValue());
            miniStatementRequest.setDeviceCode(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode());
            miniStatementRequest.setDeviceModel(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName());
            miniStatementRequest.setCustomerIdMobile(mobileNumberEdittext.getValue());
            miniStatementRequest.setCustomerIdAadhaar(hashAadhaar);
            miniStatementRequest.setBankId(genericSearchSpinnerComponent.getSelectedObject().getSearchKey());
            miniStatementRequest.setTransactionAmount("");


            request.setRequest(miniStatementRequest);
            // Both getInstance and the send are inside the try, so an IOException from either one
            // takes the catch path.
            APIManager apiManager = null;
            try {
                apiManager = APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()));
                apiManager.rblAepsMiniStatementTxn2("REAL", AppPreferences.getInstance(this).getMobile(this), request);
                // The result screen opens right after the call is queued, without waiting for the
                // reply. The reply arrives later as the "aepsMiniStatementTxn" event. If an
                // IOException is thrown, this line is skipped, a message is shown and the button is
                // enabled again.
                openTransactionResultActivityForExtraData("aepsMiniStatementTxn", "", "Process In Background", buildHashForProcessInBackgroundEvent("MINI_STATEMENT", partnerID, genericSearchSpinnerComponent.getSelectedObject().getSearchValue()), true, buildExtraHashForSuccess(mobileNumberEdittext.getValue(), aadhaarNumberEdittext.getValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchKey()));

            } catch (IOException e) {
                // The IOException's message is logged only; the user sees a fixed message, and the
                // button becomes usable again so they can resubmit.
                Log.d(e.getMessage());
                UXUtils.showMessage(this, "Unable to send request. Please try again");
                actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                actionButton.setEnabled(true);
            }

        }
    }

    /**
     * Sets the button label and makes part of the consent text a link to the terms page in a web
     * view.
     */
    private void setDataInUi() {
        actionButton.setText("SUBMIT & PROCEED");
        SpannableString ss = new SpannableString("I have explained all the clauses to the customer as per this link & the customer has shared all the information voluntarily.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(IndusindMiniStatementActivity.this, WebviewActivity.class);
                i.putExtra("URL", getString(R.string.checkbox_indusind_url));
                i.putExtra("TITLE", getString(R.string.Checkbox_tc));
                i.putExtra("REQUIRES_COOKIE", true);
                startActivity(i);
            }

            // Keeps the span's default drawing but turns off the underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Makes the word "link" in the text clickable
        ss.setSpan(clickableSpan, 61, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        checkbox_tv.setText(ss);
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);
        // A tap on the plain text also opens the terms page, with the same URL, title and cookie
        // extras as the span.
        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns when the text view reports a selection, so this listener opens the page
                // only when the selection start is -1.
                if (checkbox_tv.getSelectionStart() != -1) return;
                Intent i = new Intent(IndusindMiniStatementActivity.this, WebviewActivity.class);
                i.putExtra("URL", getString(R.string.checkbox_indusind_url));
                i.putExtra("TITLE", getString(R.string.Checkbox_tc));
                i.putExtra("REQUIRES_COOKIE", true);
                startActivity(i);
            }
        });

    }

    /**
     * Matches on suffixes, so a name with any prefix ending in a known name is handled. Statuses
     * 1, 2 and 3 are handled; progress is hidden only for the two known names.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String eventName = event.getEventName();
        if (eventName.endsWith("aepsMiniStatementTxn")) {
            hideProgress();
            switch (event.getStatus()) {
                // The success body is parsed into a MiniStatementResponse here; this screen shows
                // nothing further for it.
                case 1: {
                    Gson gson = new Gson();
                    MiniStatementResponse resp = gson.fromJson(event.getResponseJson(), MiniStatementResponse.class);
                    break;
                }
                // Status 2 is shown using the server's message. If that message equals the
                // session-expired string, ignoring case, the user is sent back to login.
                case 2: {
                    Gson gson = new Gson();
                    GenericResponse resp = gson.fromJson(event.getResponseJson(), GenericResponse.class);
                    ResponseStatus status = resp.getResponseStatus();
                    UXUtils.showMessage(this, status.getMessage());
                    if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                }
                // Status 3 carries a client-side error message on the event itself, with no JSON
                // body to parse.
                case 3: {
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                }
            }
        } else if (eventName.endsWith("getPartnerForTxn")) {
            hideProgress();
            switch (event.getStatus()) {
                case 1: {
                    Gson gson = new Gson();
                    PartnerTxnResponse resp = gson.fromJson(event.getResponseJson(), PartnerTxnResponse.class);
                    break;
                }
                case 2: {
                    Gson gson = new Gson();
                    GenericResponse resp = gson.fromJson(event.getResponseJson(), GenericResponse.class);
                    ResponseStatus status = resp.getResponseStatus();
                    UXUtils.showMessage(this, status.getMessage());
                    if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                }
                case 3: {
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                }
            }
        }
        // Removes the sticky event so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Clears user data and records the logout code before opening login. NEW_TASK together with
     * CLEAR_TASK clears the back stack, so back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a partner lookup request for transaction type "AEPS" using the org code saved in
     * preferences.
     */
    public PartnerTxnRequest partnerTxnRequest() {
        PartnerTxnRequest.Request partnerTxnRequest = new PartnerTxnRequest.Request();
        partnerTxnRequest.setOrgCode(AppPreferences.getInstance(getApplicationContext()).getOrgCode(getApplicationContext()));
        partnerTxnRequest.setTxnType("AEPS");
        PartnerTxnRequest request = new PartnerTxnRequest(partnerTxnRequest);
        return request;
    }

    /**
     * Sends the partner lookup with progress shown. Its reply is the "getPartnerForTxn" event. If
     * an IOException is thrown, the exception message is shown.
     */
    private void submitAccountStatementRequest(PartnerTxnRequest request) {
        try {
            showProgress();
            APIManager apiManager = APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this));
            apiManager.fetchPartnerTxn(request);
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Called when authentication must be redone. It re-enables the button and discards the
     * captured fingerprint data.
     */
    @Override
    public void retry(boolean isFPSRetry, String message) {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
        customerAuthFPSControl.clearData();
    }

    /**
     * Progress is hidden for every geofence event, before its name is checked. Only a name ending
     * in "checkGeoFence" goes on to the status switch.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String eventName = event.getEventName();
        if (eventName != null && eventName.endsWith("checkGeoFence")) {
            switch (event.getStatus()) {
                case 0: {
                    Gson gson = new Gson();
                    CheckGeoFenceResponse resp = gson.fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    if (AppFunctions.Companion.notifyIfOutsideTerritory(this, resp.getDoGeoFencing())) {
                        // The request is sent only when status 0 comes back and the territory
                        // check returns true. Status 0 means success for geofence events, while
                        // API response events use 1.
                        // The button stays disabled after submitting. Only retry(), the GPS-off
                        // branch of checkGeoFenceAPI() and a failed send turn it back on.
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                        actionButton.setEnabled(false);
                        createRequest();
                    }
                    break;
                }
                // Status 2 shows the server message from the geofence body. The button keeps the
                // state it had when the check was requested.
                case 2: {
                    Gson gson = new Gson();
                    CheckGeoFenceResponse resp = gson.fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, resp.getResponseStatus().getMessage());
                    break;
                }
                // Status 3 shows the event's own error message, without parsing any JSON.
                case 3: {
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                }
            }

        }
        // Removed after handling, even when the name did not match, so a stale geofence event is
        // not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
