/*
 * Collects a customer's mobile number, Aadhaar number or VID, bank and fingerprint capture for an
 * assisted balance enquiry, then submits it in stages. Submitting checks the digit count, each
 * field and the consent checkbox, then asks for a geo-fence check. If the GeoFenceResponseEvent
 * reports the agent inside territory, a fingerprint device check starts and the action button is
 * disabled. A successful deviceBlockOrUnblock ApiResponseEvent then builds the enquiry with the
 * Aadhaar digits encrypted and hashed, sends it, and opens the transaction result screen. A flow
 * flag in AppPreferences is set on create and cleared only when the user confirms leaving; retry
 * re-enables the button and clears the fingerprint data.
 */
package in.dravivo.merchant.ui.activities.indusIndAeps;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.merchant.ui.util.GenericSearchSpinnerComponent;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.RBLAepsBalanceEnquiryRequest;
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

public class IndusIndAEPSBalanceEnquiryActivity extends TransactionActivity {


    /**
     * The Aadhaar field may hold a 12-digit number or a 16-digit VID with separators typed in;
     * only its digits are counted and sent.
     */
    private EditText mobileNumberEdittext, aadhaarNumberEdittext;
    private FingerPrintScannerControl customerAuthFPSControl;
    /**
     * Holds the bank chosen in GenericSearchActivity. Its search key and search value both go into
     * the request and the result extras.
     */
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;

    private TextView checkbox_tv;
    private CheckBox checkbox_tc;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.indusind_aeps_balance_enquiry_activity);
        setTitle("Balance Enquiry");
        actionButton.setText("SUBMIT & PROCEED");


        LinearLayout auth_layout = (LinearLayout) findViewById(R.id.auth_layout);

        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);

        genericSearchSpinnerComponent = (GenericSearchSpinnerComponent) findViewById(R.id.generic_search_spinner);

        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);

        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        checkbox_tv = (TextView) findViewById(R.id.checkbox_tv);
        checkbox_tc = (CheckBox) findViewById(R.id.checkbox_tc_aeps);
        // Caps the field at 19 characters; the same call is repeated further down in onCreate.
        aadhaarNumberEdittext.setInputLength(19);
        // Set on every create; only confirming the back dialog sets it back to false.
        AppPreferences.getInstance(getApplicationContext()).setIndusindFlow(getApplicationContext(), true);
        SpannableString ss = new SpannableString("I have explained all the clauses to the customer as per this link & the customer has shared all the information voluntarily.");
        // The span covers offsets 61 to 66 with the end excluded, which is the word "link" and the
        // space after it. Tapping it opens WebviewActivity with the URL and title resources and a
        // cookie flag.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent indusindUrlIntent = new Intent(IndusIndAEPSBalanceEnquiryActivity.this, WebviewActivity.class);
                indusindUrlIntent.putExtra("URL", getString(R.string.checkbox_indusind_url));
                indusindUrlIntent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                indusindUrlIntent.putExtra("REQUIRES_COOKIE", true);
                startActivity(indusindUrlIntent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Only the underline is removed; the span stays clickable through
                // LinkMovementMethod.
                ds.setUnderlineText(false);
            }

        }, 61, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkbox_tv.setText(ss);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);
        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection start other than -1 is treated as a tap that the span handled, so
                // the same page is not opened a second time. Taps elsewhere on the text open the
                // page here.
                if (checkbox_tv.getSelectionStart() != -1) return;
                Intent indusindUrlIntent = new Intent(IndusIndAEPSBalanceEnquiryActivity.this, WebviewActivity.class);
                indusindUrlIntent.putExtra("URL", getString(R.string.checkbox_indusind_url));
                indusindUrlIntent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                indusindUrlIntent.putExtra("REQUIRES_COOKIE", true);
                startActivity(indusindUrlIntent);
            }
        });

        subscribeForOnActivityResult(auth_layout);
        subscribeForOnActivityResult(customerAuthFPSControl);

        mobileNumberEdittext.requestFocus();
        aadhaarNumberEdittext.setInputLength(19);

        // The request code must match the check in onActivityResult.
        genericSearchSpinnerComponent.setOnClickListener(v -> showGenericSearchActivity());
    }

    private void showGenericSearchActivity() {

        // The search is filtered by type BANK_NAME, subtype BALANCE and a fixed partner id; the
        // chosen object comes back in onActivityResult.
        Intent i = new Intent(IndusIndAEPSBalanceEnquiryActivity.this, GenericSearchActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        bundle.putString(GenericSearchActivity.SUB_TYPE, "BALANCE");
        bundle.putString(GenericSearchActivity.PARTNER_ID, "INDUSIND");
        i.putExtras(bundle);


        startActivityForResult(i, GenericSearchActivity.REQUEST_CODE);
    }

    @Override
    public void callToMainActionButton(View view) {
        // Only digits count, so separators typed in the field are ignored
        String aadhaarValue = aadhaarNumberEdittext.getValue();
        // Example: "1234 5678 9012" is 14 characters with 12 digits, so it passes; "1234 5678 901"
        // has 11 digits and gets the field error.
        int digitCount = 0;
        for (int index = 0; index < aadhaarValue.length(); index++) {
            if (Character.isDigit(aadhaarValue.charAt(index))) {
                digitCount++;
            }
        }
        // Checks run in this order: digit count, field validators, then consent. An unchecked box
        // returns with a toast, and a checked one falls through to the geo-fence call.
        if (digitCount == 12 || digitCount == 16) {
            if (isValid()) {
                if (checkbox_tc.isChecked()) {
                } else {
                    Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions", Toast.LENGTH_LONG).show();
                    return;
                }
                checkGeoFenceAPI();
            }
        } else {
            aadhaarNumberEdittext.setError("enter 12 digit Aadhaar or 16 digit VID");
        }
    }


    public void checkGeoFenceAPI() {
        // Without GPS and network no request is sent, and the button is re-enabled with the
        // primary colour.
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            android.widget.Toast.makeText(this, "Please enable GPS", android.widget.Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }

        // The progress shown here is hidden at the start of the GeoFenceResponseEvent handler.
        showProgress();
        ApiClient.getInstance(IndusIndAEPSBalanceEnquiryActivity.this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "INDUSIND_AEPS_BALANCE_ENQUIRY_TXN"));

    }

    /**
     * Built in createRequest and kept in a field once sent.
     */
    private RBLAepsBalanceEnquiryRequest aepsBalanceEnquiryRequest;

    private boolean isValid() {
        // The && chain short-circuits, so validators after the first failing one are not run.
        return (
                mobileNumberEdittext.validate() &&
                        aadhaarNumberEdittext.validate() &&
                        genericSearchSpinnerComponent.updateErrorVisibility() &&
                        customerAuthFPSControl.validate());
    }

    private void createRequest() {
        // The same four checks as isValid run again at send time; if any fails, nothing is sent
        // and no message is shown here.
        if (mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility() && customerAuthFPSControl.validate()) {


            // The Aadhaar value is sent two ways: RSA-encrypted and Base64-encoded with flags 0
            // (Base64.DEFAULT), and SHA-256 hashed. Both use only the digits of the value entered.
            String aadhaarDigits = aadhaarNumberEdittext.getValue().replaceAll("[^0-9]", "");
            // Example: "1234-5678-9012" becomes "123456789012" before it is encrypted and hashed.
            String encodedAdhaarNumber = Base64.encodeToString(AppHelper.encryptMpinWithRsa(IndusIndAEPSBalanceEnquiryActivity.this, aadhaarDigits), 0);
            String hashedAdhaarNumber = AppHelper.sha256Hash(aadhaarDigits);


            aepsBalanceEnquiryRequest = new RBLAepsBalanceEnquiryRequest();
            // Arguments are positional. partnerID and clientRefNo come from TransactionActivity,
            // the device code and vendor name come from the fingerprint capture's device metadata,
            // and the last two arguments are empty strings.
            aepsBalanceEnquiryRequest.setDataInRequest(
                    "ASSISTED",
                    partnerID,
                    "AADHAAR",
                    encodedAdhaarNumber,
                    mobileNumberEdittext.getValue(),
                    genericSearchSpinnerComponent.getSelectedObject().getSearchKey(),
                    "YES",
                    customerAuthFPSControl.getAadhaarAuthData(),
                    clientRefNo,
                    genericSearchSpinnerComponent.getSelectedObject().getSearchValue(),
                    customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode(),
                    customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName(),
                    hashedAdhaarNumber,
                    "",
                    ""
            );
            // The customer is identified by the entered mobile without authentication; the
            // assistor is the agent, identified by the stored mobile.
            aepsBalanceEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
            aepsBalanceEnquiryRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN",
                    AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()),
                    null));


            try {
                // The same stored agent mobile is used both to get the manager and as an argument
                // of the call.
                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(IndusIndAEPSBalanceEnquiryActivity.this).getMobile(getApplicationContext())).rblBalanceEnquiry("REAL", AppPreferences.getInstance(IndusIndAEPSBalanceEnquiryActivity.this).getMobile(this), aepsBalanceEnquiryRequest);
                // The result screen opens as soon as the call returns without an IOException. Its
                // Aadhaar extra is the field value as typed, separators included.
                openTransactionResultActivity("aepsBalanceEnquiryTxn",
                        true,
                        "",
                        null,
                        buildExtraHashForSuccess(mobileNumberEdittext.getValue(), aadhaarNumberEdittext.getValue(),
                                genericSearchSpinnerComponent.getSelectedObject().getSearchValue(),
                                genericSearchSpinnerComponent.getSelectedObject().getSearchKey())
                );

            } catch (IOException e) {
                Log.d(e.getMessage());
                UXUtils.showMessage(this, "Unable to complete balance enquiry, please try again");
                // Re-enables the button, which was disabled after the device check started, so the
                // user can submit again.
                actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                actionButton.setEnabled(true);
            }
        }
    }

    /**
     * Packs four values under fixed keys for openTransactionResultActivity. The bank name is the
     * selected object's search value and the code is its search key.
     */
    private HashMap<String, String> buildExtraHashForSuccess(String mobileNumber, String aadhaar, String bankName, String bankCode) {

        HashMap<String, String> extraHash = new HashMap<>();

        extraHash.put("MOBILE_NUMBER", mobileNumber);
        extraHash.put("EXTRA_AADHAAR", aadhaar);
        extraHash.put("BANK_NAME", bankName);
        extraHash.put("BANK_CODE", bankCode);

        return extraHash;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent means nothing was picked. Only GenericSearchActivity.REQUEST_CODE with
        // RESULT_OK updates the spinner.
        if (data != null) {
            if (requestCode == GenericSearchActivity.REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    GenericSearchObject selectedBank = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
                    genericSearchSpinnerComponent.setSelectedObject(selectedBank);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Confirming clears the flow flag and then finishes. Cancel passes no listener, so it only
        // closes the dialog.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppPreferences.getInstance(getApplicationContext()).setIndusindFlow(getApplicationContext(), false);
                IndusIndAEPSBalanceEnquiryActivity.this.finish();
            }

        };
        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn),
                true, android.R.string.yes, onClickListener, android.R.string.cancel, null);
    }

    public void onEventMainThread(final GeoFenceResponseEvent responseEvent) {
        // Hides the progress that checkGeoFenceAPI showed, before any status handling.
        hideProgress();
        String methodName = responseEvent.getMethodName();

        if (methodName != null && methodName.endsWith("checkGeoFence")) {
            int statusCode = responseEvent.getStatusCode();
            switch (statusCode) {
                case 0:
                    CheckGeoFenceResponse refrelAPIResponse = new Gson().fromJson(responseEvent.getResponseJson(), CheckGeoFenceResponse.class);
                    // The device check starts only when notifyIfOutsideTerritory returns true for
                    // the doGeoFencing value.
                    if (AppFunctions.instance.notifyIfOutsideTerritory(IndusIndAEPSBalanceEnquiryActivity.this, refrelAPIResponse.getDoGeoFencing())) {
                        try {
                            // The dc value comes from the RD service parameters of the current
                            // fingerprint capture.
                            AppHelper.checkDevice(this, "FINGERPRINT", customerAuthFPSControl.getAadhaarAuthData().getRdServiceParameters().getDc());
                        } catch (IOException e) {
                            UXUtils.showMessage(IndusIndAEPSBalanceEnquiryActivity.this, "Unable to check device, please try again");
                            // The break comes before the button is disabled, so after this failure
                            // the button stays enabled.
                            break;
                        }
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                        // The button stays disabled until retry, a failed send in createRequest,
                        // or a GPS prompt re-enables it.
                        actionButton.setEnabled(false);
                    }
                    break;
                case 2:
                    CheckGeoFenceResponse refrelAPIResponse2 = new Gson().fromJson(responseEvent.getResponseJson(), CheckGeoFenceResponse.class);
                    // Code 2 shows the server's message and code 3 shows the event's error text.
                    // Neither changes the button state, and other codes are ignored.
                    UXUtils.showMessage(IndusIndAEPSBalanceEnquiryActivity.this, refrelAPIResponse2.getResponseStatus().getMessage());
                    break;
                case 3:
                    UXUtils.showMessage(IndusIndAEPSBalanceEnquiryActivity.this, responseEvent.getErrorMessage());
                    break;
            }
        }
        // Every geo-fence event is removed from the sticky store so a later registration does not
        // deliver it again.
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    @Override
    public void retry(boolean retry, String flow) {
        // Re-enables the button and clears the fingerprint data, so a fresh capture is needed
        // before submitting again.
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
        customerAuthFPSControl.clearData();
    }


    @Override
    public void onEventMainThread(final ApiResponseEvent responseEvent) {
        // Only deviceBlockOrUnblock replies are handled, and progress is hidden only for those.
        if (responseEvent.getMethodName().endsWith("deviceBlockOrUnblock")) {
            hideProgress();
            switch (responseEvent.getStatusCode()) {

                case 1:
                    GenericResponse genericResponse = new Gson().fromJson(responseEvent.getResponseJson(), GenericResponse.class);
                    if (genericResponse != null) {

                        ResponseStatus status = genericResponse.getResponseStatus();

                        // A SUCCESS status here is the only path that reaches createRequest and
                        // sends the enquiry.
                        if (status.getStatus().equalsIgnoreCase("SUCCESS")) {
                            createRequest();
                        } else
                            UXUtils.showMessage(this, status.getMessage());
                    }
                    break;
                case 2:
                    GenericResponse failedResponse = new Gson().fromJson(responseEvent.getResponseJson(), GenericResponse.class);
                    // A null parse result gets a generic device-check message instead of the
                    // server's.
                    if (failedResponse == null) {
                        UXUtils.showMessage(this, "Device check failed, please try again");
                        break;
                    }
                    ResponseStatus failedResponseStatus = failedResponse.getResponseStatus();
                    UXUtils.showMessage(this, failedResponseStatus.getMessage());
                    // The server message is shown first; a session-expired message then logs out
                    // and redirects.
                    if (failedResponseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        AppHelper.logoutAndRedirect(this);
                    }
                    break;

                case 3:
                    UXUtils.showMessage(this, responseEvent.getErrorMessage());

                    break;

            }
        }
        // Removed whatever the method name, so sticky re-registration does not deliver it again.
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

}
