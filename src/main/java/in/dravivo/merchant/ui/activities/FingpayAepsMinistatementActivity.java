/*
 * Runs an assisted AEPS mini statement screen. The agent enters the customer's mobile and Aadhaar
 * numbers, picks a bank from a five-item quick list or a search screen, and captures a
 * fingerprint. Submitting checks the form and the consent checkbox, then asks ApiClient for a
 * geofence check. The answer arrives later as a GeoFenceResponseEvent on EventBus, and only a
 * success that passes the territory test leads to createRequest, which sends the statement request
 * and opens the result screen. The submit button is grayed and disabled while work is pending and
 * is re-enabled on most failure paths. A Fingpay AEPS flow flag in AppPreferences is set on create
 * and cleared when the user confirms leaving.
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
import androidx.annotation.Nullable;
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
import in.dravivo.network.request.MiniStatementRequest;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.AnalyticsTracker;
import unnamed.BankListAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;
import unnamed.NetworkUtils;

/**
 * Builds its form inside the layout that TransactionActivity sets up. Through
 * OnFingerPrintFaceAuthResetView it gets retry, which resets the submit button and clears the
 * captured fingerprint data.
 */
public class FingpayAepsMinistatementActivity extends TransactionActivity implements OnFingerPrintFaceAuthResetView {

    private FingerPrintScannerControl customerAuthFPSControl;
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
    private EditText mobileNumberEdittext;
    private EditText aadhaarNumberEdittext;
    private TextInputLayout mobileNumberEdittextLayout;
    private TextInputLayout aadhaarNumberEdittextInputLayout;
    private TextView checkbox_tv;
    private CheckBox checkbox_tc;

    @Override
    public void onBackPressed() {

        // Only the yes button gets this listener. Cancel is given no listener, so the flag and the
        // activity are left as they were.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears the flag that onCreate set to true, so it does not stay set after this
                // screen finishes.
                AppPreferences.getInstance(getApplicationContext()).setFingpayAepsFlow(getApplicationContext(), false);

                finish();
            }
        };

        UXUtils.showDialog(this,
                getString(R.string.exit_txn),
                getString(R.string.do_you_cancel_txn),
                true,
                android.R.string.yes,
                listener,
                android.R.string.cancel,
                null);
    }

    private RecyclerView recyclerView;

    private BankListAdapter adapter;

    /**
     * Set by checkFieldsCompletion to the combined result of all five checks, including the
     * Aadhaar digit count that isValid does not make.
     */
    private boolean allFieldsCompleted;

    @Override
    public void retry(boolean b, String s) {
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        actionButton.setEnabled(true);

        customerAuthFPSControl.clearData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before initUiComponents, because the findViewById calls there look up views
        // inside this layout.
        setTransactionLayout(R.layout.activity_fingpay_aeps_ministatement);

        setActivityTitle("Mini Statement");

        // Views are bound first because setUiData, setDataInUi and the calls below all use these
        // fields.
        initUiComponents(this);
        setUiData();

        getDataFromArguments(getIntent());

        setDataInUi();

        subscribeForOnActivityResult(customerAuthFPSControl);

        mobileNumberEdittext.requestFocus();

        // Caps what the Aadhaar field accepts. The separate digit count in checkFieldsCompletion
        // accepts only 12 or 16 digits.
        aadhaarNumberEdittext.setInputLength(19);
        recyclerView = findViewById(R.id.recycler_view);
        sendDataToClevertap("MINI_STATEMENT");
        // Opens the full bank search. The chosen bank comes back through onActivityResult.
        genericSearchSpinnerComponent.setOnClickListener(v -> showGenericSearchActivity());
        AppPreferences.getInstance(getApplicationContext()).setFingpayAepsFlow(getApplicationContext(),true);
        // Tapping a quick-list bank fills the spinner directly, with the bank code as search key
        // and the bank name as search value. createRequest later reads these as bankId and
        // bankName.
        adapter=new BankListAdapter(this,getTop10BankList()
                ,bankItem->{
            GenericSearchObject selectedBank=new GenericSearchObject();
            selectedBank.setSearchKey(bankItem.getBankCode());
            selectedBank.setSearchValue(bankItem.getBankName());
            genericSearchSpinnerComponent
                    .setSelectedObject(selectedBank);
        });
        recyclerView.setAdapter(adapter);
    }

    private void getDataFromArguments(Intent intent) {

    }

    /**
     * Validation runs before the consent check. An invalid form goes to checkFieldsCompletion to
     * show errors whether or not the box is ticked. A valid form with the box unticked only shows
     * a toast and sends nothing.
     */
    @Override
    public void callToMainActionButton(View view) {
        boolean isValid = isValid();
        if (isValid) {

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
     * Starts the geofence check. Its result is not returned here; it is delivered later to
     * onEventMainThread. When AppHelper.isGpsAndNetworkEnabled reports false, the button is
     * restored and no call is made.
     */
    public void checkGeoFenceAPI(){
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        // The button is disabled before the call so a second tap cannot start another check while
        // one is pending. The error branches of onEventMainThread re-enable it.
        actionButton.setEnabled(false);
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
        showProgress();
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(
                AppFunctions.Companion.buildGeoFenceRequest(this, "FINGPAY_BANKING_MINI_STATEMENT"));
    }

    /**
     * Because && short-circuits, checks after the first failing one are not run.
     * checkFieldsCompletion runs each one separately.
     */
    private boolean isValid() {
        return mobileNumberEdittext.validate()
                && aadhaarNumberEdittext.validate()
                && genericSearchSpinnerComponent.updateErrorVisibility()
                && customerAuthFPSControl.validate();
    }

    @Override
    public void isFingerPrintEnable(boolean flag) {

    }

    /**
     * auth_layout is only subscribed for activity results and is not kept in a field.
     */
    private void initUiComponents(Context context) {
        LinearLayout linearLayout = findViewById(R.id.auth_layout);
        customerAuthFPSControl = findViewById(R.id.customer_aadhaar_auth);
        genericSearchSpinnerComponent = findViewById(R.id.generic_search_spinner);
        mobileNumberEdittext = findViewById(R.id.mobileNumberEdittext);
        aadhaarNumberEdittext = findViewById(R.id.aadhaarNumberEdittext);
        mobileNumberEdittextLayout = findViewById(R.id.mobileNumberTextInputLayout);
        aadhaarNumberEdittextInputLayout = findViewById(R.id.aadhaarNumberEdittextInputLayout);
        checkbox_tv = findViewById(R.id.checkbox_tv);
        checkbox_tc = findViewById(R.id.checkbox_tc_aeps);
        subscribeForOnActivityResult(linearLayout);
    }

    /**
     * super runs first, so results for other request codes still reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-null result for the bank search with RESULT_OK changes the selection. A
        // cancelled search keeps the previous bank.
        if (data != null && requestCode == GenericSearchActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                GenericSearchObject selectedObject = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);

                genericSearchSpinnerComponent.setSelectedObject(selectedObject);
            }
        }
    }

    /**
     * Runs every check on its own so each failing field gets its error and the fingerprint border
     * is updated. It then attaches watchers that clear a field's error once that field validates.
     */
    private void checkFieldsCompletion() {

        String aadhaar = aadhaarNumberEdittext.getValue();

        int count = 0;

        // Counts only digit characters, so separators are ignored. For example, "1234 5678 9012"
        // gives a count of 12.
        for (int index = 0; index < aadhaar.length(); index++) {

            if (Character.isDigit(aadhaar.charAt(index))) {
                count++;
            }
        }

        boolean isMobileValid = mobileNumberEdittext.validate();
        boolean isAadhaarValid = aadhaarNumberEdittext.validate();
        boolean isBankNameValid = genericSearchSpinnerComponent.updateErrorVisibility();
        boolean isFpsControlValid = customerAuthFPSControl.validate();
        // Only exactly 12 or 16 digits pass, so 11 or 13 fail. This check only feeds
        // allFieldsCompleted and shows no message of its own.
        boolean isAadhaarCountValid = count == 12 || count == 16;

        allFieldsCompleted =
                isMobileValid
                        && isAadhaarValid
                        && isBankNameValid
                        && isFpsControlValid
                        && isAadhaarCountValid;

        if (allFieldsCompleted) {
            mobileNumberEdittextLayout.setError(null);
            aadhaarNumberEdittextInputLayout.setError(null);
        } else {

            if (!isMobileValid) {

                mobileNumberEdittextLayout.setError("Please enter your mobile number");

                // Passing 0 removes the error icon and leaves only the error text.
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

            // Runs whenever any check fails, including a failing bank selection or digit count.
            customerAuthFPSControl.updateUiFingerPrintBorder();
        }

        // Each watcher only clears an error when its field becomes valid and never sets one, so
        // errors appear only after a submit attempt.
        mobileNumberEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The static getter reaches the outer activity's private field from inside the
                // anonymous class.
                if (getMobileNumberEdittext(FingpayAepsMinistatementActivity.this).validate()) {
                    getMobileNumberEdittextLayout(FingpayAepsMinistatementActivity.this).setError(null);
                }
            }
        });


        aadhaarNumberEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (getAadhaarNumberEdittext(FingpayAepsMinistatementActivity.this).validate()) {
                    getAadhaarNumberEdittextInputLayout(FingpayAepsMinistatementActivity.this).setError(null);
                }
            }
        });
    }

    private void setUiData() {
        mobileNumberEdittext.setHint(" ");
        mobileNumberEdittext.setHideUnderline(true);

        aadhaarNumberEdittext.setHint(" ");
        aadhaarNumberEdittext.setHideUnderline(true);
    }

    /**
     * Called only after a successful geofence response. It repeats the isValid checks and sends
     * nothing if any of them fails.
     */
    private void createRequest() {
        boolean isValid = mobileNumberEdittext.validate()
                && aadhaarNumberEdittext.validate()
                && genericSearchSpinnerComponent.updateErrorVisibility()
                && customerAuthFPSControl.validate();

        if (isValid) {

            double lat = LocationHelper.getLastLocation(this).getLatitude();
            double longi = LocationHelper.getLastLocation(this).getLongitude();

            // The Aadhaar number is used two ways. It is passed through encryptMpinWithRsa and
            // Base64-encoded for customerIdValue, and it is hashed with sha256Hash for
            // customerIdAadhaar.
            byte[] aadhaarBytes = AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue());

            String mpinEncrypted = Base64.encodeToString(aadhaarBytes, Base64.DEFAULT);

            String aadhaarEncrypted = AppHelper.sha256Hash(aadhaarNumberEdittext.getValue());

            MiniStatementRequest miniStatementRequest = new MiniStatementRequest();
            MiniStatementRequest.Request request = new MiniStatementRequest.Request();

            // The agent is the assistor, identified by the logged-in mobile from AppPreferences
            // with an empty auth type and value. The customer is the actor, identified by the
            // entered mobile without auth.
            BasicActorAssistorDetails assistor = BasicActorAssistorDetails.createAgent("MSISDN",
                    AppPreferences.getInstance(this).getMobile(getApplicationContext()),
                    "");
            assistor.setAuthType("");
            assistor.setAuthValue("");

            request.setAssistorDetails(assistor);

            request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN",
                    mobileNumberEdittext.getValue()));

            request.setOperationMode("ASSISTED");

            request.setPartnerId(partnerID);

            request.setCustomerIdType("AADHAAR");

            request.setCustomerIdValue(mpinEncrypted);

            request.setAadhaarAuthData(customerAuthFPSControl.getAadhaarAuthData());

            // Joins a fixed prefix, the device id and the current time in milliseconds into
            // FP_MS_<deviceId>_<millis>.
            request.setClientRefNumber("FP_MS_" + NetworkUtils.getDeviceId(getApplicationContext())
                    + "_"
                    + System.currentTimeMillis());

            request.setBankName(genericSearchSpinnerComponent.getSelectedObject().getSearchValue());

            // Device code and model both come from the captured auth data's device metadata, which
            // customerAuthFPSControl.validate has already required.
            request.setDeviceCode(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode());

            request.setDeviceModel(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName());

            request.setCustomerIdMobile(mobileNumberEdittext.getValue());

            request.setCustomerIdAadhaar(aadhaarEncrypted);

            request.setBankId(genericSearchSpinnerComponent.getSelectedObject().getSearchKey());

            request.setTransactionAmount("");

            request.setDeviceIMEI(NetworkUtils.getImei(this));
            // For example, latitude 10.5 and longitude 20.25 give "10.5, 20.25".
            request.setGeoLocation(lat + ", " + longi);

            miniStatementRequest.setRequest(request);

            try {

                // Sends a "REAL" mini statement with the agent's mobile. IOException is the only
                // failure this method handles.
                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                        .rblAepsMiniStatementTxn2("REAL",
                                AppPreferences.getInstance(this).getMobile(this),
                                miniStatementRequest);

                // The result screen is opened right after the request is queued; on an IOException
                // no result screen is shown, the user is told and the button is enabled again.
                openTransactionResultActivityForExtraData("aepsMiniStatementTxn",
                        "",
                        "Process In Background",
                        buildHashForProcessInBackgroundEvent("MINI_STATEMENT",
                                partnerID,
                                genericSearchSpinnerComponent.getSelectedObject().getSearchValue()),
                        true,
                        buildExtraHashForSuccess(mobileNumberEdittext.getValue(),
                                aadhaarNumberEdittext.getValue(),
                                genericSearchSpinnerComponent.getSelectedObject().getSearchValue(),
                                genericSearchSpinnerComponent.getSelectedObject().getSearchKey()));
            } catch (IOException e) {
                Log.d(e.getMessage());
                Toast.makeText(this, "Unable to process the request, please try again", Toast.LENGTH_LONG).show();
                actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                actionButton.setEnabled(true);
            }
        }
    }

    /**
     * Sets the submit label and turns part of the consent sentence into a link that opens the
     * terms page in WebviewActivity with a cookie flag.
     */
    private void setDataInUi() {
        actionButton.setText("SUBMIT & PROCEED");
        SpannableString string
                = new SpannableString("I have explained all the clauses to the customer as per this Link & the customer has shared all the information voluntarily.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(FingpayAepsMinistatementActivity.this
                        , WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.checkbox_ybl_url));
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
        // Offsets 61 to 66 (end exclusive) cover "Link " in the sentence above. Any change to the
        // wording means these offsets must change too.
        string.setSpan(clickableSpan, 61, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkbox_tv.setText(string);
        // LinkMovementMethod is what lets the ClickableSpan respond to taps.
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);
        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection start other than -1 means LinkMovementMethod has selected the span,
                // and the span's own onClick opens the page. Returning here stops it from opening
                // twice. Taps elsewhere on the text open the same page.
                if (checkbox_tv.getSelectionStart() != -1) return;
                Intent intent = new Intent(FingpayAepsMinistatementActivity.this
                        , WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.checkbox_ybl_url));
                intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }
        });

    }

    /**
     * Properties passed to openTransactionResultActivityForExtraData for the process-in-background
     * event: the bank name, the transaction type and the partner.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String trxnType,
                                                                         String partnerID,
                                                                         String bankName) {

        HashMap<String, Object> map = new HashMap<>();

        map.put("AEPS Customer Bank", bankName);
        map.put("Transaction Type", trxnType);
        map.put("Partner", partnerID);

        return map;
    }

    /**
     * Extra data for the result screen. The Aadhaar value here is the one typed, not the hashed or
     * encrypted forms used in the request.
     */
    private HashMap<String, String> buildExtraHashForSuccess(String mobile,
                                                             String aadhaar,
                                                             String bankName,
                                                             String bankId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("MOBILE_NUMBER", mobile);
        map.put("EXTRA_AADHAAR", aadhaar);
        map.put("BANK_NAME", bankName);
        map.put("BANK_CODE", bankId);

        return map;
    }


    /**
     * Asks the search screen for bank names of the MINI_STATEMENT sub-type under the FINGPAY
     * partner. The result comes back to onActivityResult under the same REQUEST_CODE.
     */
    private void showGenericSearchActivity() {
        Intent intent = new Intent(this, GenericSearchActivity.class);

        Bundle bundle = new Bundle();

        bundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        bundle.putString(GenericSearchActivity.SUB_TYPE, "MINI_STATEMENT");
        bundle.putString(GenericSearchActivity.PARTNER_ID, "FINGPAY");

        intent.putExtras(bundle);

        startActivityForResult(intent, GenericSearchActivity.REQUEST_CODE);
    }

    private void sendDataToClevertap(String trxnType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Transaction Type", trxnType);
        hashMap.put("AEPS Activated", AnalyticsTracker.AEPS_ACTIVATED);
    }


    /**
     * These static getters let the anonymous TextWatchers in checkFieldsCompletion reach the
     * private fields through an explicit activity reference.
     */
    public static EditText getAadhaarNumberEdittext(FingpayAepsMinistatementActivity activity) {
        return activity.aadhaarNumberEdittext;
    }

    public static TextInputLayout getAadhaarNumberEdittextInputLayout(FingpayAepsMinistatementActivity activity) {
        return activity.aadhaarNumberEdittextInputLayout;
    }

    public static EditText getMobileNumberEdittext(FingpayAepsMinistatementActivity activity) {
        return activity.mobileNumberEdittext;
    }

    public static TextInputLayout getMobileNumberEdittextLayout(FingpayAepsMinistatementActivity activity) {
        return activity.mobileNumberEdittextLayout;
    }

    /**
     * Builds a fixed list of five banks with logos for the quick-pick row. The tap handler in
     * onCreate maps each item to a GenericSearchObject.
     */
    private ArrayList<BankListAdapter.BankItem> getTop10BankList(){
        ArrayList<BankListAdapter.BankItem> bankItems=new ArrayList<>();
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_sbi_bank_logo),"SBI","607094","State Bank of India (SBI)"));
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_ubi_bank_logo),"UBI","607161","Union Bank of India (UBI)"));
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_pbn_bank_logo),"PNB","607027","Punjab National Bank (PNB)"));
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ippb_bank_logo),"IPPB","608314","India Post Payment Bank (IPPB)"));
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.cbi_bank_logo),"CBI","607264","Central Bank of India (CBI)"));
        return bankItems;
    }

    private void goBackToLoginSceen() {

        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");

        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Delivered by EventBus on the main thread. Events whose method name does not end in
     * "checkGeoFence" are skipped, but they are still removed as sticky events.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String methodName = event.getMethodName();
        if (methodName != null && methodName.endsWith("checkGeoFence")) {
            // Codes other than 0, 2 and 3 take no action here beyond hiding the progress
            // indicator.
            switch (event.getResponseCode()) {
                case 0:  //success
                    CheckGeoFenceResponse geoFenceResponse = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    // A true result keeps the button disabled and goes on to createRequest. A
                    // false result re-enables the button.
                    if (AppFunctions.Companion.notifyIfOutsideTerritory(this,
                            geoFenceResponse.getDoGeoFencing())) {
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
                        actionButton.setEnabled(false);
                        createRequest();
                    } else {
                        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                        actionButton.setEnabled(true);
                    }
                    break;
                case 2: //server response
                    CheckGeoFenceResponse response = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, response.getResponseStatus().getMessage());
                    actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                    actionButton.setEnabled(true);
                    break;
                case 3://something went wrong
                    UXUtils.showMessage(this, event.getErrorMessage());
                    actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
                    actionButton.setEnabled(true);
                    break;
            }
        }
        // Removing the sticky event stops EventBus from delivering this same response again to a
        // later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
