/*
 * Collects the inputs for an Aadhaar-based cash deposit and sends either a charges preview or the
 * real deposit. The inputs are a customer mobile number, an Aadhaar number, a bank, an amount and
 * a fingerprint capture. Both paths first run a geofence check, and the shared flag isCharegesView
 * decides what the geofence result triggers: a "TRIAL" charges request or the full deposit built
 * in createRequest. The real deposit needs this call order: main button validation, consent check,
 * wallet dialog, MPIN screen, MPIN result, geofence check, then createRequest. Results arrive as
 * sticky EventBus events on the main thread, and each handler removes its event after handling it.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.ui.util.GenericSearchSpinnerComponent;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.RBLAepsDepositRequest;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.BankListAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;

public class RBLAEPSDepositActivity extends TransactionActivity implements WalletProceedListener {

    /**
     * The amount field is bound to the view id txn_date_time, and that id is also passed to
     * setMinMaxAmountValidation.
     */
    private EditText mobileNumberEdittext, amountEditText;
    private SpinnerLayout bankNameSpinnerLayout;
    private TextInputLayout mobileNumberEdittextLayout, aadhaarNumberEdittextInputLayout, amountEdittextInputLayout;
    private ImageView chargesView;

    private EditText aadhaarNumberEdittext;
    private FingerPrintScannerControl customerAuthFPSControl;
    /**
     * Set to true when the MPIN screen reports success and to false when it reports failure.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Raw MPIN bytes from the MPIN screen. createRequest Base64-encodes them into the agent
     * details, or sends null if no MPIN has been saved.
     */
    private byte[] mpinForDeposit;
    private RBLAepsDepositRequest rblAEPSDepositRequest;
    private String walletType;
    /**
     * Guards checkFieldsCompletion so its text watchers are attached once, not once per failed
     * submit.
     */
    private boolean fieldWatchersAdded = false;

    /**
     * Route flag read by the geofence handler: true means a charges preview (TRIAL), false means
     * the real deposit.
     */
    public boolean isCharegesView;

    public String txnCode;

    public String partnerName;

    public RecyclerView recyclerView;
    private BankListAdapter adapter;

    public TextView checkbox_tv;
    public CheckBox checkbox_tc;

    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.rbl_aeps_deposit_activity);

        // Both extras are null if the launching intent did not supply them.
        txnCode = getIntent().getStringExtra("TXN");
        partnerName = getIntent().getStringExtra("PARTNER_NAME");

        setActivityTitle("Cash Deposit");
        LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.auth_layout);

        customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);

        bankNameSpinnerLayout = (SpinnerLayout) findViewById(R.id.sp_bankName);
        genericSearchSpinnerComponent = (GenericSearchSpinnerComponent) findViewById(R.id.generic_search_spinner);
        mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
        mobileNumberEdittextLayout = (TextInputLayout) findViewById(R.id.mobileNumberEdittextInputLayout);
        aadhaarNumberEdittextInputLayout = (TextInputLayout) findViewById(R.id.aadhaarNumberEdittextInputLayout);
        amountEdittextInputLayout = (TextInputLayout) findViewById(R.id.amountEdittextInputLayout);
        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        chargesView = (ImageView) findViewById(R.id.imageViewConfirmCharges);
        amountEditText = (EditText) findViewById(R.id.txn_date_time);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        checkbox_tv = (TextView) findViewById(R.id.checkbox_tv);

        // The consent checkbox must be checked before callToMainActionButton opens the wallet
        // dialog.
        checkbox_tc = findViewById(R.id.checkbox_tc_aeps);


        checkbox_tv.setText("I hereby authorise RBL Bank to authenticate my details with UIDAI foravailing AEPS services");


        // Consent starts checked, so the user only meets the consent toast after unchecking it.
        checkbox_tc.setChecked(true);
        // Among other things this hides the quick-pick bank list, which stays GONE even though an
        // adapter is attached at the end of onCreate.
        setUiData();

        Button btn500 = (Button) findViewById(R.id.btn_500);
        Button btn1000 = (Button) findViewById(R.id.btn_1000);
        Button btn1500 = (Button) findViewById(R.id.btn_1500);
        Button btn2000 = (Button) findViewById(R.id.btn_2000);
        Button btn2500 = (Button) findViewById(R.id.btn_2500);
        Button btn3000 = (Button) findViewById(R.id.btn_3000);
        Button btn5000 = (Button) findViewById(R.id.btn_5000);
        Button btn10000 = (Button) findViewById(R.id.btn_10000);



        subscribeForOnActivityResult(optionsLayout);
        setMinMaxAmountValidation(R.id.txn_date_time);
        subscribeForOnActivityResult(customerAuthFPSControl);
        mobileNumberEdittext.requestFocus();

        // Input is capped at 19 characters, while the submit check counts only digit characters,
        // so non-digit characters do not count toward the required 12 or 16.
        aadhaarNumberEdittext.setInputLength(19);

        // The charges icon checks only the amount before starting the geofence check. After a
        // successful geofence result, the handler sends a TRIAL request instead of the deposit.
        chargesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (amountEditText.validate()) {
                    isCharegesView = true;
                    checkGeoFenceAPI();
                }
            }
        });

        genericSearchSpinnerComponent
                .setOnClickListener(view -> showGenericSearchActivity());
        btn500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.setText("\u20B9500");
            }
        });

        btn1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.setText("\u20B91000");
            }
        });

        btn1500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.setText("\u20B91500");
            }
        });

        btn2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.setText("\u20B92000");
            }
        });

        btn2500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.setText("\u20B92500");
            }
        });

        btn3000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.setText("\u20B93000");
            }
        });

        btn5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.setText("\u20B95000");
            }
        });

        btn10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEditText.setText("\u20B910000");
            }
        });

        // Tapping a bank tile builds the same key/value object the search screen returns: bank
        // code as key, bank name as value. createRequest reads these as the bank code and the bank
        // name.
        adapter = new BankListAdapter(this, getTop10BankList(), bi -> {
            GenericSearchObject gso = new GenericSearchObject();
            gso.setSearchKey(bi.getBankCode());
            gso.setSearchValue(bi.getBankName());
            genericSearchSpinnerComponent.setSelectedObject(gso);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a fixed list of five bank entries, each holding a logo drawable, a short label, a
     * numeric code and a display name.
     */
    private ArrayList<BankListAdapter.BankItem> getTop10BankList() {
        ArrayList<BankListAdapter.BankItem> bankItems = new ArrayList<>();
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_sbi_bank_logo), "SBI", "607094","State Bank of India (SBI)"));
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_ubi_bank_logo), "UBI", "607161","Union Bank of India (UBI)"));
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ic_pbn_bank_logo), "PNB", "607027","Punjab National Bank (PNB)"));
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.ippb_bank_logo), "IPPB", "608314","India Post Payment Bank (IPPB)"));
        bankItems.add(new BankListAdapter.BankItem(ContextCompat.getDrawable(this, R.drawable.cbi_bank_logo), "CBI", "607264","Central Bank of India (CBI)"));
        return bankItems;
    }


    /**
     * Handles the geofence result for both the charges and the deposit paths. Status 0 means
     * success, 2 means the server rejected the request with a message in the body, and 3 carries a
     * local error message. Progress is hidden for every event, even ones from other calls.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String network = event.getNetwork();
        if (network != null && network.endsWith("checkGeoFence")) {
            if (event.getStatusCode() == 0) {
                //success
                CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                // The flow continues only when this returns true. Otherwise nothing more is sent
                // and the user stays on the form.
                if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
                    // For example, after the charges icon the flag is true and a TRIAL charges
                    // call goes out; after a successful MPIN entry it is false and the real
                    // deposit is built.
                    if (isCharegesView) {
                        submitRequest("TRIAL");
                    } else {
                        createRequest();
                    }
                }
            } else if (event.getStatusCode() == 2) {
                //fail
                UXUtils.showMessage(this, new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class).getResponseStatus().getMessage());
            } else if (event.getStatusCode() == 3) {
                UXUtils.showMessage(this, event.getErrorMessage());
            }
        }
        // Removing the sticky event keeps the same result from being delivered again to a later
        // subscriber and re-sending a request.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * The MPIN screen returns through onActivityResult under MpinLauncher.REQUEST_CODE_MPIN.
     */
    public void launchMPINActivity() {
        MpinLauncher.startMpin(this);
    }

    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpin;

    }

    /**
     * First gate of the deposit flow. It counts the digit characters in the Aadhaar field and
     * accepts only 12 or 16. For example, "1234 5678 9012" has 12 digits and passes, while an
     * 11-digit value goes to checkFieldsCompletion, which shows per-field errors.
     */
    @Override
    public void callToMainActionButton(View view) {
        String aadharNo = aadhaarNumberEdittext.getValue();
        int count = 0;
        for (int i = 0; i < aadharNo.length(); i++) {
            if (Character.isDigit(aadharNo.charAt(i))) {
                count++;
            }
        }
        if (count == 12 || count == 16) {
            // isValid stops at the first failing field, so a passing digit count can still be
            // rejected here with only one field marked.
            if (isValid()) {
                if (checkbox_tc.isChecked())
                    showWalletDialog();
                else
                    Toast.makeText(getApplicationContext(),"Please accept consent message",Toast.LENGTH_LONG).show();
            }
        } else {
            // Reached only when the digit count is wrong, whatever the other fields hold.
            checkFieldsCompletion();
        }
    }


    /**
     * Starts the async geofence call, whose result arrives in
     * onEventMainThread(GeoFenceResponseEvent). With GPS or network off, no call is made and the
     * inherited action button is re-coloured and re-enabled so the user can try again.
     */
    public void checkGeoFenceAPI() {
        if (AppHelper.isGpsAndNetworkEnabled(this)) {
            showProgress();
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                    .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "RBL_AEPS_DEPOSIT"));
        } else {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A null result intent, for example when the MPIN screen is closed without a result,
            // leaves every field unchanged and nothing is sent.
            case MpinLauncher.REQUEST_CODE_MPIN: {
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("BUNDLE");
                    // The MPIN screen packs its result in a nested bundle under "BUNDLE": a STATUS
                    // flag, the MPIN bytes, or an error message.
                    boolean isMPINEntered = bundle.getBoolean("STATUS");
                    if (isMPINEntered) {
                        saveMpinForDeposit(bundle.getByteArray("MPIN"));

                        // Clearing the flag makes the upcoming geofence success call createRequest
                        // rather than the charges preview.
                        this.isCharegesView = false;
                        checkGeoFenceAPI();
                    } else {
                        String errorMsg = bundle.getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), errorMsg);
                        isMpinEntrySucess = false;
                    }
                }
                break;
            }
            case GenericSearchActivity.REQUEST_CODE: {
                // The search result is applied only when the user actually picked an entry
                // (RESULT_OK with data).
                if (data != null && resultCode == RESULT_OK) {
                    GenericSearchObject selected = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
                    genericSearchSpinnerComponent.setSelectedObject(selected);
                }
                break;
            }
        }
    }


    /**
     * Validates in a fixed order (mobile, Aadhaar, bank, amount, fingerprint) and short-circuits,
     * so only the first failing field shows its error.
     */
    private boolean isValid() {
        boolean isValid = true;
        isValid = mobileNumberEdittext.validate();
        isValid = isValid && aadhaarNumberEdittext.validate();
        isValid = isValid && genericSearchSpinnerComponent.updateErrorVisibility();
        isValid = isValid && isValidAmount();
        isValid = isValid && customerAuthFPSControl.validate();
        return isValid;
    }


    /**
     * Handles responses tagged "aepsDepositTxn". Here status 1 is success, unlike 0 in the
     * geofence handler, 2 is a server failure and 3 a local error. For this tag, success is always
     * rendered as the charges dialog.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String network = event.getNetwork();
        if (network.endsWith("aepsDepositTxn")) {
            hideProgress();
            switch (event.getStatusCode()) {
                case 1:
                    AepsTxnResponse chargesResponse = new Gson().fromJson(event.getResponseBody(), AepsTxnResponse.class);
                    showCharges(chargesResponse);
                    break;
                case 2:
                    GenericResponse response = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                    ResponseStatus responseStatus = response.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    // A server message equal to the session-expired string logs the user out after
                    // the message is shown.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                        goBackToLoginSceen();
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Fills the charges dialog from the response. The amount and deposit rows both show the
     * transaction amount, and the last line's wording depends on whether getHasCustomerToPay is
     * exactly the string "true".
     */
    private void showCharges(AepsTxnResponse chargesResponse) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.applicable_charges);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);
        ((TextView) dialogView.findViewById(R.id.txn_amount_value))
                .setText(getString(R.string.rupees, chargesResponse.getTransactionAmount()));
        ((TextView) dialogView.findViewById(R.id.charges_amount_value))
                .setText(getString(R.string.rupees, chargesResponse.getTransactionCharges()));
        ((TextView) dialogView.findViewById(R.id.deposit_amount_value))
                .setText(getString(R.string.rupees, chargesResponse.getTransactionAmount()));
        ((TextView) dialogView.findViewById(R.id.cash_msg))
                .setText(getString(chargesResponse.getHasCustomerToPay().equals("true")? R.string.total_deposit_amount: R.string.cash_to_be_collected, chargesResponse.getTransactionAmount()));
        dialog.setView(dialogView);
        // A null listener means OK only dismisses the dialog.
        dialog.setPositiveButton(android.R.string.ok, null);
        dialog.create().show();
    }

    /**
     * Sends a charges request of the given type, for example "TRIAL" from the geofence handler.
     * The Aadhaar value goes as entered, not encrypted. The reply arrives as an ApiResponseEvent
     * tagged "aepsDepositTxn".
     */
    public void submitRequest(String requestType) {
        try {
            AepsTxnRequest request = new AepsTxnRequest();
            AepsTxnRequest.Request req = new AepsTxnRequest.Request();
            req.setCustomerIdType("AADHAAR");
            req.setCustomerIdValue(aadhaarNumberEdittext.getValue());
            req.setOperationMode("ASSISTED");
            // The amount is sent as a string with two decimals appended, for example "500" becomes
            // "500.00".
            req.setAmount(amountEditText.getValue() + ".00");

            // partnerID and clientRefNo are inherited from TransactionActivity and are shared with
            // createRequest.
            req.setPartnerId(partnerID);
            req.setClientRefNumber(clientRefNo);
            req.setAssistorDetails(BasicActorAssistorDetails.createAgent(
                    "MSISDN",
                    AppPreferences.getInstance(this).getMobile(this),
                    null));
            request.setRequest(req);

            // Progress is shown only after the call returns. On IOException a message is shown to
            // the user.
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getChargesForAxisDeposit(requestType, request);
            showProgress();
        } catch (IOException e1) {
            Log.d(e1.getMessage());
            UXUtils.showMessage(this, "Unable to fetch charges. Please try again.");
        }
    }

    /**
     * Blank hints and hidden underlines leave the labels to the surrounding input layouts.
     */
    private void setUiData() {
        mobileNumberEdittext.setHint(" ");
        mobileNumberEdittext.setHideUnderline(true);
        aadhaarNumberEdittext.setHint(" ");
        aadhaarNumberEdittext.setHideUnderline(true);
        amountEditText.setHint(" ");
        amountEditText.setHideUnderline(true);


        recyclerView.setVisibility(View.GONE);

    }

    /**
     * The wallet dialog gets the entered amount and reports back through onWalletProceedClicked.
     */
    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, amountEditText.getValue());
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onWalletProceedClicked(Boolean isCancel, String walletType) {
        this.walletType = walletType;
        if (isCancel) {
            launchMPINActivity();
        }
    }

    @Override
    public void retry(boolean retry, String message) {
        customerAuthFPSControl.clearData();
    }

    /**
     * Accepts a non-empty amount of at least 100 that is a whole multiple of 50. For example,
     * "150" passes, "120" fails because 120 % 50 is 20, "50" fails the minimum, and an empty field
     * gets a blank error marker.
     */
    private boolean isValidAmount() {
        if (TextUtils.isEmpty(amountEditText.getValue())) {
            amountEditText.setError(" ");
            return false;
        }
        else if(Double.parseDouble(amountEditText.getValue()) < 100) {
            amountEditText.setError("Minimum amount should be 100");
            return false;
        }
        else if(Double.parseDouble(amountEditText.getValue()) % 50 != 0) {
            amountEditText.setError("amount should be multiple of 50");
            return  false;
        }
        else {
            return true;
        }
    }


    /**
     * Builds and sends the real deposit after geofencing succeeds, then opens the result screen
     * under the same "aepsDepositTxn" tag the response handler filters on. It needs a selected
     * bank and a captured fingerprint, because both are dereferenced without null checks.
     */
    private void createRequest() {

        // The Aadhaar number is RSA-encrypted with the app helper and Base64-encoded. A SHA-256
        // hash of the plain value is sent separately. Base64.DEFAULT inserts line breaks into long
        // output.
        String adharNumber = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT);
        String aadhar_no_hash = AppHelper.sha256Hash(aadhaarNumberEdittext.getValue());



        rblAEPSDepositRequest = new RBLAepsDepositRequest();
        rblAEPSDepositRequest.setDataInRequest("ASSISTED",
                partnerID,
                "AADHAAR",
                adharNumber,
                mobileNumberEdittext.getValue(),
                genericSearchSpinnerComponent.getSelectedObject().getSearchKey(),
                customerAuthFPSControl.getAadhaarAuthData(),
                amountEditText.getValue() + ".00",
                clientRefNo,
                genericSearchSpinnerComponent.getSelectedObject().getSearchValue());
        rblAEPSDepositRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
        // Agent details with the Base64 MPIN are set both on the wrapper and on the inner request.
        // The wallet type below is added only to the inner request's copy.
        rblAEPSDepositRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN",AppPreferences.getInstance(this).getMobile(this),(mpinForDeposit!=null?Base64.encodeToString(mpinForDeposit, Base64.DEFAULT):null)));
        rblAEPSDepositRequest.getRequest().setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN",AppPreferences.getInstance(this).getMobile(getApplicationContext()),(mpinForDeposit!=null? Base64.encodeToString(mpinForDeposit,Base64.DEFAULT):null)));
        rblAEPSDepositRequest.getRequest().getAssistorDetails().setWalletType(walletType);

        rblAEPSDepositRequest.getRequest().setAadhaarConsent("YES");
        rblAEPSDepositRequest.getRequest().setAuthtype("1");
        rblAEPSDepositRequest.getRequest().setPurpose("23");
        rblAEPSDepositRequest.getRequest().setCustomerIdAadhaar(aadhar_no_hash);
        rblAEPSDepositRequest.getRequest().setCustomerVIdValue(null);
        rblAEPSDepositRequest.getRequest().setDeviceCode(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode());
        rblAEPSDepositRequest.getRequest().setDeviceModel(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName());
        // Masks every character except the last four, for example "123412341234" becomes
        // "XXXXXXXX1234". The length counts every character in the field, not only digits.
        rblAEPSDepositRequest.getRequest().setMaskeduidvid(StringUtils.overlay(aadhaarNumberEdittext.getValue(),StringUtils.repeat("X",aadhaarNumberEdittext.getValue().length()-4), 0,aadhaarNumberEdittext.getValue().length()-4));
        rblAEPSDepositRequest.getRequest().setType("PAY");

        // The same consent text shown beside the checkbox is sent with the request.
        rblAEPSDepositRequest.getRequest().setConsentmessage("I hereby authorise RBL Bank to authenticate my details with UIDAI foravailing AEPS services");
        try {

            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                    .rblDeposit("REAL", AppPreferences.getInstance(this).getMobile(this),
                            rblAEPSDepositRequest);

            // The result screen opens right after the send call returns, so the deposit outcome is
            // expected to be delivered there.
            openTransactionResultActivity("aepsDepositTxn");



        } catch (IOException e) {
            // On IOException the failure is only logged, no message is shown, and the result
            // screen is not opened.
            Log.d(e.getMessage());
        }

    }


    /**
     * Clears stored user data and restarts at login. NEW_TASK with CLEAR_TASK empties the back
     * stack so the user cannot navigate back into this screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Runs when the Aadhaar digit count is not 12 or 16. The form counts as valid only if every
     * field check passes and the count is 12 or 16, but each layout's error text follows only that
     * field's own check.
     */
    private void checkFieldsCompletion() {
        String aadharNo = aadhaarNumberEdittext.getValue();
        int count = 0;
        for (int i = 0; i < aadharNo.length(); i++) {
            if (Character.isDigit(aadharNo.charAt(i))) {
                count++;
            }
        }


        // every check runs so that each field shows its own error state
        boolean isMobileValid = mobileNumberEdittext.validate();
        boolean isAadhaarValid = aadhaarNumberEdittext.validate();
        boolean isAmountValid = isValidAmount();
        boolean isBankSelected = genericSearchSpinnerComponent.updateErrorVisibility();
        boolean isFingerPrintValid = customerAuthFPSControl.validate();
        boolean isFormValid = isMobileValid && isAadhaarValid && isBankSelected && isFingerPrintValid && isAmountValid
                && (count == 12 || count == 16);


        if (isFormValid) {
            mobileNumberEdittextLayout.setError(null);
            aadhaarNumberEdittextInputLayout.setError(null);
            amountEdittextInputLayout.setError(null);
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

            if (!isAmountValid) {
                amountEdittextInputLayout.setError("Please enter Valid Amount");
                amountEdittextInputLayout.setErrorIconDrawable(0);
            } else {
                amountEdittextInputLayout.setError(null);
            }

            // The fingerprint control shows its error state through its own border rather than a
            // layout error.
            customerAuthFPSControl.updateUiFingerPrintBorder();
        }


        // Only the first call adds these watchers. Once a field validates again, its layout
        // error is cleared.
        if (fieldWatchersAdded) {
            return;
        }
        fieldWatchersAdded = true;
        // These watchers only clear an error once the field validates again; they never set new
        // errors.
        mobileNumberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (amountEditText.validate()) {
                    amountEdittextInputLayout.setError(null);
                }
            }
        });
    }

    /**
     * Opens the bank search for RBL deposit banks. The result comes back under
     * request code GenericSearchActivity.REQUEST_CODE.
     */
    private void showGenericSearchActivity() {
        Intent intent = new Intent(this, GenericSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        bundle.putString(GenericSearchActivity.SUB_TYPE, "DEPOSIT");
        bundle.putString(GenericSearchActivity.PARTNER_ID, "RBL");
        intent.putExtras(bundle);
        startActivityForResult(intent, GenericSearchActivity.REQUEST_CODE);
    }
}
