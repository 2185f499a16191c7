/*
 * Drives one AEPS cash withdrawal from the form to the result screen, leaving the partner request
 * to subclasses through sendWithdrawal and setAepsFlow. The submit button and the charges icon
 * both call checkGeoFenceAPI, and isChargesView, set just before that call, decides what the
 * geofence answer starts. A charges lookup goes out from submitRequest, and chargesPending marks
 * its ApiResponseEvent for the charges dialog. A withdrawal waits for the deviceBlockOrUnblock
 * answer; createRequest then encrypts and hashes the Aadhaar number and passes it to
 * sendWithdrawal.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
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
import in.dravivo.merchant.ui.util.GenericSearchSpinnerComponent;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsTxnRequest;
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

import java.io.IOException;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;
import unnamed.NetworkUtils;

/**
 * Cash withdrawal screen of an AEPS partner. The main action validates the form and consent, runs
 * the geofence check and the fingerprint device check, then sends the partner's REAL withdrawal
 * and opens the result screen. The charges icon runs the same geofence check and then a TRIAL
 * request on aepsWithdrawalTxn.
 */
public abstract class AepsWithdrawalActivity extends TransactionActivity {

    /**
     * Character offsets 61 to 66 in setConsent point at the word Link in this text, so any change
     * to the wording must move that span too.
     */
    private static final String CONSENT_TEXT = "I have explained all the clauses to the customer as per this Link & the customer has shared all the information voluntarily.";
    /**
     * Shared with GenericSearchActivity, so onActivityResult can tell the bank search result from
     * other results.
     */
    private static final int REQUEST_CODE_BANK_SEARCH = GenericSearchActivity.REQUEST_CODE;

    protected EditText mobileNumberEdittext, aadhaarNumberEdittext, amountEditText;
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
    protected FingerPrintScannerControl customerAuthFPSControl;
    private ImageView chargesView;
    protected CheckBox checkbox_tc;
    protected TextView checkbox_tv;
    /**
     * Chooses what a geofence answer that lets the flow go on leads to: true for the charges
     * lookup, false for the withdrawal; each click sets it before the check starts.
     */
    public boolean isChargesView;
    // Set while a TRIAL request is out, so that its answer (on the endpoint some partners use for
    // the REAL one too) is shown as charges.
    private boolean chargesPending;
    /**
     * Taken from the launching intent's TXN extra in onCreate; null if the extra is missing.
     */
    public String txnCode;

    // The service code of the geofence check, and the partner whose banks the bank search lists.
    private final String geoFenceCode, bankPartner;

    /**
     * Subclasses pass their own geofence service code and bank partner; both are final and fixed
     * for the screen's life.
     */
    protected AepsWithdrawalActivity(String geoFenceCode, String bankPartner) {
        this.geoFenceCode = geoFenceCode;
        this.bankPartner = bankPartner;
    }

    /** Sends the REAL withdrawal; returns the endpoint whose answer the result screen shows. */
    protected abstract String sendWithdrawal(String aadhaarValue, String aadhaarEncrypted, String aadhaarHash,
                                             GenericSearchObject bank) throws IOException;

    /** Sets or clears the partner's AEPS flow flag, which is set while the screen is open. */
    protected void setAepsFlow(boolean inFlow) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.indusind_aeps_withdrawal_activity);
        setActivityTitle("Cash Withdrawal");
        actionButton.setText("SUBMIT & PROCEED");

        LinearLayout authLayout = (LinearLayout) findViewById(R.id.auth_layout);
        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);
        genericSearchSpinnerComponent = (GenericSearchSpinnerComponent) findViewById(R.id.generic_search_spinner);
        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        chargesView = (ImageView) findViewById(R.id.imageViewConfirmCharges);
        amountEditText = (EditText) findViewById(R.id.txn_date_time);
        checkbox_tv = (TextView) findViewById(R.id.checkbox_tv);
        checkbox_tc = (CheckBox) findViewById(R.id.checkbox_tc_aeps);

        subscribeForOnActivityResult(authLayout);
        subscribeForOnActivityResult(customerAuthFPSControl);
        setMinMaxAmountValidation(R.id.txn_date_time);
        mobileNumberEdittext.requestFocus();
        // Room for a 16-digit VID with separators.
        aadhaarNumberEdittext.setInputLength(19);

        // Consent needs checkbox_tv found first. The flow flag is raised here and lowered only
        // when the screen is left through the back-press confirmation or the login redirect.
        setConsent();
        setAepsFlow(true);
        txnCode = getIntent().getStringExtra("TXN");

        chargesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the amount is validated here; the mobile, Aadhaar, bank, fingerprint and
                // consent checks apply to the withdrawal alone.
                if (amountEditText.validateAmount()) {
                    // Must be set before the check starts, since the geofence answer reads it
                    // later on the main thread.
                    isChargesView = true;
                    checkGeoFenceAPI();
                }
            }
        });
        genericSearchSpinnerComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenericSearchActivity();
            }
        });
    }

    /** The consent line: "Link" (characters 61..65) opens the terms & conditions page, as does a tap on the text. */
    protected void setConsent() {
        SpannableString consent = new SpannableString(CONSENT_TEXT);
        consent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openTermsPage();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 61, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkbox_tv.setText(consent);
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);
        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the Link span is handled by the span's own onClick and leaves a
                // selection through LinkMovementMethod, so this listener returns and the page
                // opens once; taps elsewhere on the text have no selection and open it here.
                if (checkbox_tv.getSelectionStart() != -1) return;
                openTermsPage();
            }
        });
    }

    @Override
    public void callToMainActionButton(View view) {
        // Non-digit characters are skipped, so separators are allowed: "1234 5678 9012" counts 12
        // digits and passes, while a 13-digit entry fails and the other fields are not checked.
        String aadhaarNumber = aadhaarNumberEdittext.getValue();
        int digits = 0;
        for (int i = 0; i < aadhaarNumber.length(); i++) {
            if (Character.isDigit(aadhaarNumber.charAt(i))) {
                digits++;
            }
        }
        if (digits != 12 && digits != 16) {
            aadhaarNumberEdittext.setError("enter 12 digit Aadhaar or 16 digit VID");
        } else if (isValid()) {
            if (checkbox_tc.isChecked()) {
                isChargesView = false;
                checkGeoFenceAPI();
            } else {
                Toast.makeText(getApplicationContext(), "Please accept consent message", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * && stops at the first failing check, so the fields after it are not validated on that press.
     */
    private boolean isValid() {
        return mobileNumberEdittext.validate()
                && aadhaarNumberEdittext.validate()
                && genericSearchSpinnerComponent.updateErrorVisibility()
                && amountEditText.validateAmount()
                && customerAuthFPSControl.validate();
    }

    public void checkGeoFenceAPI() {
        // Without GPS and network no request is sent; the action button is enabled again in case
        // an earlier step left it disabled.
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        // The answer arrives as a GeoFenceResponseEvent, where progress is hidden whatever the
        // status.
        showProgress();
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, geoFenceCode));
    }

    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String network = event.getNetwork();
        // Only events whose network name ends with checkGeoFence are acted on; others are still
        // removed below.
        if (network != null && network.endsWith("checkGeoFence")) {
            switch (event.getStatusCode()) {
                case 0:
                    // Status 0 is the only path that continues, and the flow goes on only when
                    // notifyIfOutsideTerritory returns true for the doGeoFencing value.
                    CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
                        if (isChargesView) {
                            submitRequest("TRIAL");
                        } else {
                            try {
                                // The withdrawal follows once the fingerprint device is confirmed
                                // (deviceBlockOrUnblock).
                                AppHelper.checkDevice(this, "FINGERPRINT", customerAuthFPSControl.getAadhaarAuthData().getRdServiceParameters().getDc());
                                // Disabled only after checkDevice returns; if it throws, the catch
                                // below re-enables the button, and a failed device answer
                                // re-enables it as well.
                                actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                                actionButton.setEnabled(false);
                            } catch (IOException e) {
                                Log.d(e.getMessage());
                                enableActionButton();
                            }
                        }
                    }
                    break;
                // For status 2 the body is parsed for its message, and status 3 carries its error
                // text in the event itself; any other status shows nothing.
                case 2:
                    UXUtils.showMessage(this, new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class).getResponseStatus().getMessage());
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
            }
        }
        // Removed whatever the network name, so this sticky event is not delivered again to this
        // screen or to a later one.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String network = event.getNetwork();
        if (network != null && network.endsWith("aepsWithdrawalTxn")) {
            hideProgress();
            // The flag is read and cleared before the switch, so any answer on this endpoint,
            // failures included, ends the pending charges lookup.
            boolean wasCharges = chargesPending;
            chargesPending = false;
            switch (event.getStatusCode()) {
                case 1:
                    // Without a pending lookup a status 1 answer is ignored here, so a REAL
                    // withdrawal answered on this endpoint never opens the charges dialog.
                    if (wasCharges) {
                        showCharges(new Gson().fromJson(event.getResponseBody(), AepsTxnResponse.class));
                    }
                    break;
                case 2:
                    handleFailure(event);
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
            }
        } else if (network != null && network.endsWith("deviceBlockOrUnblock")) {
            hideProgress();
            switch (event.getStatusCode()) {
                case 1:
                    // Only a SUCCESS status in the body goes on to createRequest; any other status
                    // shows its message and re-enables the button.
                    GenericResponse genericResponse = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                    if (genericResponse != null && genericResponse.getResponseStatus() != null) {
                        if ("SUCCESS".equalsIgnoreCase(genericResponse.getResponseStatus().getStatus())) {
                            createRequest();
                        } else {
                            UXUtils.showMessage(this, genericResponse.getResponseStatus().getMessage());
                            enableActionButton();
                        }
                    }
                    break;
                case 2:
                    // Each failure path re-enables the button that was disabled when the device
                    // check went out.
                    handleFailure(event);
                    enableActionButton();
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    enableActionButton();
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Shows the server message; when it equals the session-expired string, ignoring case, the user
     * data is cleared and the login screen opened.
     */
    private void handleFailure(ApiResponseEvent event) {
        GenericResponse response = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
        ResponseStatus responseStatus = response.getResponseStatus();
        UXUtils.showMessage(this, responseStatus.getMessage());
        if (responseStatus.getMessage() != null && responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
            goBackToLoginScreen();
        }
    }

    /**
     * Restores the colour and enabled state the button has before a withdrawal starts.
     */
    private void enableActionButton() {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);
    }

    /** The charges lookup: the same endpoint in TRIAL mode, without fingerprint data. */
    public void submitRequest(String runMode) {
        // The Aadhaar number is RSA-encrypted and Base64-encoded before it is sent; the agent
        // details use the logged-in mobile number.
        try {
            AepsTxnRequest request = new AepsTxnRequest();
            AepsTxnRequest.Request req = new AepsTxnRequest.Request();
            req.setCustomerIdType("AADHAAR");
            req.setCustomerIdValue(Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT));
            req.setOperationMode("ASSISTED");
            req.setAmount(amountEditText.getValue());
            req.setPartnerId(partnerID);
            req.setClientRefNumber(clientRefNo);
            req.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
            request.setRequest(req);
            // runMode is passed through unchanged; the charges icon always sends TRIAL.
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getChargesForAxisWithdrawal(runMode, request);
            // Set after the call returns, which is still before the answer is handled, because
            // that answer is handled on this same main thread; if the call throws, neither the
            // flag nor the progress is set.
            chargesPending = true;
            showProgress();
        } catch (IOException e) {
            Log.d(e.getMessage());
        }
    }

    private void createRequest() {
        // The plain number goes to sendWithdrawal along with its encrypted and hashed forms, so
        // each subclass can pick what its partner needs.
        String aadhaarValue = aadhaarNumberEdittext.getValue();
        String aadhaarEncrypted = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarValue), Base64.DEFAULT);
        String aadhaarHash = AppHelper.sha256Hash(aadhaarValue);
        try {
            // The endpoint name returned by sendWithdrawal tells the result screen which answer to
            // show; an IOException keeps this screen open with the button enabled again.
            openTransactionResultActivity(sendWithdrawal(aadhaarValue, aadhaarEncrypted, aadhaarHash, genericSearchSpinnerComponent.getSelectedObject()));
        } catch (IOException e) {
            Log.d(e.getMessage());
            enableActionButton();
        }
    }

    /** The withdrawal request of the YBL endpoint, with the device id and location. */
    protected YBLAepsWithdrawalRequest withdrawalRequest(String aadhaarEncrypted, String aadhaarHash, GenericSearchObject bank, String clientRef) {
        // Without a known location both coordinates become 0.0 and are sent as "0.0,0.0"; latitude
        // 12.5 and longitude 77.25 give "12.5,77.25".
        Location location = LocationHelper.getLocation(getApplicationContext());
        double latitude = location != null ? location.getLatitude() : 0.0;
        double longitude = location != null ? location.getLongitude() : 0.0;

        YBLAepsWithdrawalRequest request = new YBLAepsWithdrawalRequest();
        // Argument order matters: the bank's search key and value, the device code and vendor from
        // the fingerprint capture, the device id, the location and the hash all sit in fixed
        // positions.
        request.setDataInRequest("ASSISTED", partnerID, "AADHAAR", aadhaarEncrypted,
                mobileNumberEdittext.getValue(), bank.getSearchKey(), "YES",
                customerAuthFPSControl.getAadhaarAuthData(), amountEditText.getValue(), clientRef,
                bank.getSearchValue(),
                customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode(),
                customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName(),
                NetworkUtils.getDeviceId(getApplicationContext()),
                latitude + "," + longitude, aadhaarHash);
        // The customer is named by the entered mobile number without authentication data, and the
        // agent by the logged-in mobile number.
        request.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
        request.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
        return request;
    }

    private void showCharges(AepsTxnResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.applicable_charges);
        // The transaction amount fills the amount row, the deposit row and the cash message; only
        // the charges row shows getTransactionCharges.
        View view = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);
        ((TextView) view.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, response.getTransactionCharges()));
        ((TextView) view.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) view.findViewById(R.id.cash_msg)).setText(getString(R.string.amount_to_be_paid, response.getTransactionAmount()));
        builder.setView(view);
        // OK only closes the dialog; nothing is submitted from here.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or one without data, keeps the previously selected bank.
        if (requestCode == REQUEST_CODE_BANK_SEARCH && resultCode == RESULT_OK && data != null) {
            GenericSearchObject selected = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
            genericSearchSpinnerComponent.setSelectedObject(selected);
        }
    }

    @Override
    public void retry(boolean isTimeOut, String stan) {
        // The captured fingerprint is cleared, so a retry starts from a fresh capture.
        enableActionButton();
        customerAuthFPSControl.clearData();
    }

    private void showGenericSearchActivity() {
        Intent intent = new Intent(this, GenericSearchActivity.class);
        Bundle bundle = new Bundle();
        // The bank list is filtered by type BANK_NAME, sub-type WITHDRAWAL and the subclass's
        // bankPartner.
        bundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        bundle.putString(GenericSearchActivity.SUB_TYPE, "WITHDRAWAL");
        bundle.putString(GenericSearchActivity.PARTNER_ID, bankPartner);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_BANK_SEARCH);
    }

    private void openTermsPage() {
        Intent intent = new Intent(this, WebviewActivity.class);
        // The terms page opens in the in-app web view with cookies requested.
        intent.putExtra("URL", getString(R.string.checkbox_ybl_url));
        intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
        intent.putExtra("REQUIRES_COOKIE", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves at once: only the positive button lowers the flow flag and finishes,
        // while cancel keeps the form as it is.
        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setAepsFlow(false);
                        finish();
                    }
                }, android.R.string.cancel, null);
    }

    private void goBackToLoginScreen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        setAepsFlow(false);
        // Starting a new task and clearing the old one removes this screen and everything under it
        // from the back stack.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
