/*
 * Collects a customer's mobile number, Aadhaar number, target bank, amount and one fingerprint
 * scan, then sends an assisted cash deposit for that customer. The main button validates the form,
 * checks consent and opens a wallet dialog. Choosing to proceed launches MPIN entry, and a
 * successful MPIN result starts a geo-fence check whose reply calls createRequest to send the real
 * deposit and open the result screen. The charges icon goes through the same geo-fence check, but
 * with isCharegesView true it calls submitRequest("TRIAL") instead, and the reply is shown by
 * showCharges. The steps share state through isCharegesView, the saved MPIN bytes and walletType,
 * so each must be set before the geo-fence reply is handled.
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
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import unnamed.AppHelper;
import unnamed.LocationHelper;
import unnamed.BankListAdapter;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;
import unnamed.ApiClient;

public class YBLAEPSDepositActivity extends TransactionActivity implements WalletProceedListener, OnFingerPrintFaceAuthResetView {

    /**
     * Captures the customer's biometric. Its auth data supplies the device code and model in
     * createRequest, so it must already hold a scan there; isValid checks this through validate().
     */
    private FingerPrintScannerControl customerAuthFPSControl;
    private SpinnerLayout bankNameSpinnerLayout;
    private EditText aadhaarNumberEdittext;
    private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
    private EditText amountEditText;
    /**
     * MPIN bytes returned by the MPIN screen. createRequest Base64-encodes them into the agent
     * details, or sends null if none were saved.
     */
    private byte[] mpinForDeposit;
    /**
     * Set true by saveMpinForDeposit and false when MPIN entry reports failure.
     */
    private boolean isMpinEntrySucess = false;
    private ImageView chargesView;
    private TextInputLayout mobileNumberEdittextLayout, aadhaarNumberEdittextInputLayout, amountEdittextInputLayout;
    private EditText mobileNumberEdittext;
    /**
     * Rebuilt from scratch on every createRequest call.
     */
    private RBLAepsDepositRequest rblAEPSDepositRequest;
    /**
     * Wallet chosen in the wallet dialog and stored by onWalletProceedClicked; createRequest
     * copies it into the assistor details.
     */
    private String walletType;
    /**
     * Guards checkFieldsCompletion so its text watchers are attached once. Without it, every
     * failed submit would stack another identical set of listeners.
     */
    private boolean fieldWatchersAdded = false;

    public RecyclerView recyclerView;
    /**
     * Read from the launching intent extras "TXN" and "PARTNER_NAME". The partnerID and
     * clientRefNo used in the requests are separate inherited fields.
     */
    public String txnCode, partnerName;
    public CheckBox checkbox_tc;
    public TextView checkbox_tv;
    /**
     * Decides what the geo-fence reply triggers. It is true after a tap on the charges icon, which
     * leads to the trial charges request, and false after a successful MPIN, which leads to the
     * real deposit.
     */
    public boolean isCharegesView;

    private BankListAdapter adapter;

    /**
     * Binds the views, ticks the consent box by default, wires the preset amount buttons and the
     * charges icon, and fills the quick bank list. Nothing is sent to the network until the user
     * acts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.rbl_aeps_deposit_activity);
        txnCode = getIntent().getStringExtra("TXN");
        partnerName = getIntent().getStringExtra("PARTNER_NAME");
        setActivityTitle("Cash Deposit");

        LinearLayout authLayout = (LinearLayout) findViewById(R.id.auth_layout);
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
        checkbox_tc = (CheckBox) findViewById(R.id.checkbox_tc_aeps);

        // The same wording is sent as consentmessage in createRequest, so a change to one should
        // be matched in the other.
        checkbox_tv.setText("I hereby authorise YBL Bank to authenticate my details with UIDAI foravailing AEPS services");
        checkbox_tc.setChecked(true);

        setUiData();

        Button btn500 = (Button) findViewById(R.id.btn_500);
        Button btn1000 = (Button) findViewById(R.id.btn_1000);
        Button btn1500 = (Button) findViewById(R.id.btn_1500);
        Button btn2000 = (Button) findViewById(R.id.btn_2000);
        Button btn2500 = (Button) findViewById(R.id.btn_2500);
        Button btn3000 = (Button) findViewById(R.id.btn_3000);
        Button btn5000 = (Button) findViewById(R.id.btn_5000);
        Button btn10000 = (Button) findViewById(R.id.btn_10000);

        subscribeForOnActivityResult(authLayout);
        // The amount field is the view with id txn_date_time, so the inherited min/max validation
        // is attached to it through that id.
        setMinMaxAmountValidation(R.id.txn_date_time);
        subscribeForOnActivityResult(customerAuthFPSControl);
        AppPreferences.getInstance(getApplicationContext()).setYblAepsFlow(getApplicationContext(), Boolean.TRUE);
        mobileNumberEdittext.requestFocus();
        // callToMainActionButton counts only digits and accepts 12 or 16 of them. Up to 19 typed
        // characters can therefore still pass, for example 16 digits plus 3 spaces.
        aadhaarNumberEdittext.setInputLength(19);

        // Captures a single finger; createRequest reads this control's resulting auth data.
        customerAuthFPSControl.setNoOfFingers(1);

        // Showing charges needs only a valid amount, not the full form. Setting isCharegesView
        // routes the geo-fence reply to submitRequest("TRIAL").
        chargesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amountEditText.validate()) {
                    isCharegesView = true;
                    checkGeoFenceAPI();
                }

            }
        });

        genericSearchSpinnerComponent.setOnClickListener(v -> showGenericSearchActivity());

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

        // set recycler view adapter
        adapter = new BankListAdapter(this, getTop10BankList(), bankItem -> {
            // Tapping a quick-list bank fills the search spinner as a search result would, with
            // the bank code as key and the display name as value. createRequest sends both.
            GenericSearchObject selectedObject = new GenericSearchObject();
            selectedObject.setSearchKey(bankItem.getBankCode());
            selectedObject.setSearchValue(bankItem.getBankName());
            genericSearchSpinnerComponent.setSelectedObject(selectedObject);
        });

        // getTop10BankList builds five banks, so the quick list shows those five; any other bank
        // must be picked through the search screen.
        recyclerView.setAdapter(adapter);

    }

    /**
     * Gives the three text fields a single-space hint and hides their underline. Errors for these
     * fields are set on the wrapping TextInputLayouts in checkFieldsCompletion.
     */
    private void setUiData() {
        mobileNumberEdittext.setHint(" ");
        mobileNumberEdittext.setHideUnderline(true);
        aadhaarNumberEdittext.setHint(" ");
        aadhaarNumberEdittext.setHideUnderline(true);
        amountEditText.setHint(" ");
        amountEditText.setHideUnderline(true);
    }

    /**
     * Starts the geo-fence check that both the charges path and the real deposit pass through. The
     * reply is handled by onEventMainThread(GeoFenceResponseEvent).
     */
    public void checkGeoFenceAPI() {
        // Without GPS and network no request is sent. The action button is re-enabled and
        // recoloured so the user can try again after turning them on.
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        // The geo-fence event handler hides this progress as its first step.
        showProgress();
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(
                AppFunctions.instance.buildGeoFenceRequest(this, "RBL_AEPS_DEPOSIT"));
    }

    /**
     * Handles only events whose identifier ends with "checkGeoFence". Code 0 parses the response
     * and, when notifyIfOutsideTerritory returns true, continues to the charges request or the
     * real deposit depending on isCharegesView. Code 2 shows the server message, code 3 shows the
     * transport error, and other codes do nothing.
     */
    public void onEventMainThread(GeoFenceResponseEvent apiResponse) {
        hideProgress();
        String apiIdentify = apiResponse.getApiIdentifier();
        if (apiIdentify != null && apiIdentify.endsWith("checkGeoFence")) {
            switch (apiResponse.getResultCode()) {
                case 0: {
                    final CheckGeoFenceResponse response = new Gson().fromJson(apiResponse.getResponseJson(), CheckGeoFenceResponse.class);
                    if (AppFunctions.instance.notifyIfOutsideTerritory(this, response.getDoGeoFencing())) {
                        if (isCharegesView) {
                            submitRequest("TRIAL");
                        } else {
                            createRequest();
                        }
                    }
                    break;
                }
                case 2: {
                    final CheckGeoFenceResponse response = new Gson().fromJson(apiResponse.getResponseJson(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, response.getResponseStatus().getMessage());
                    break;
                }
                case 3: {
                    UXUtils.showMessage(this, apiResponse.getErrorMessage());
                    break;
                }
            }
        }
        // Removing the sticky event stops EventBus from delivering it again to a later subscriber,
        // which would rerun the deposit or charges step.
        EventBus.getDefault().removeStickyEvent(apiResponse);
    }

    /**
     * Handles replies tagged aepsDepositTxn and hides progress only for those. Code 1 parses the
     * charges and passes them to showCharges. Code 2 shows the server message and logs out when
     * that message is the session-expired text. Code 3 shows the transport error.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent apiResponse) {
        if (apiResponse.getApiIdentifier().endsWith("aepsDepositTxn")) {
            hideProgress();
            switch (apiResponse.getResultCode()) {
                case 1: {
                    final AepsTxnResponse response = new Gson().fromJson(apiResponse.getResponseJson(), AepsTxnResponse.class);
                    showCharges(response);
                    break;
                }
                case 2: {
                    final GenericResponse response = new Gson().fromJson(apiResponse.getResponseJson(), GenericResponse.class);
                    ResponseStatus responseStatus = response.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    // The comparison ignores case but otherwise must match the sesssion_expired
                    // resource text exactly. Any other wording leaves the user on this screen.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                }
                case 3: {
                    UXUtils.showMessage(this, apiResponse.getErrorMessage());
                    break;
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(apiResponse);
    }

    /**
     * Opens MPIN entry; the outcome returns to onActivityResult under
     * MpinLauncher.REQUEST_CODE_MPIN.
     */
    public void launchMPINActivity() {
        MpinLauncher.startMpin(this);
    }

    /**
     * MPIN results carry a bundle under "BUNDLE", and its STATUS flag decides whether the flow
     * continues. Search results are applied only when data is non-null and the result is
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MpinLauncher.REQUEST_CODE_MPIN: {
                // With no result intent, nothing happens and no message is shown.
                if (null != data) {
                    Bundle bundle = data.getBundleExtra("BUNDLE");
                    if (bundle.getBoolean("STATUS", false)) {
                        saveMpinForDeposit(bundle.getByteArray("MPIN"));
                        // Clearing isCharegesView makes the geo-fence reply call createRequest,
                        // which sends the real deposit with the MPIN just saved.
                        isCharegesView = false;
                        checkGeoFenceAPI();
                    } else {
                        String errorMessage = bundle.getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), errorMessage);
                        isMpinEntrySucess = false;
                    }
                }
                break;
            }
            case GenericSearchActivity.REQUEST_CODE: {
                if (null != data && resultCode == RESULT_OK) {
                    GenericSearchObject selectedObject = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);
                    genericSearchSpinnerComponent.setSelectedObject(selectedObject);
                }
                break;
            }
        }
    }

    /**
     * Counts only digit characters, so "1234 5678 9012" counts 12 and goes on to isValid. Any
     * count other than 12 or 16 goes to checkFieldsCompletion, which marks every bad field. The
     * consent checkbox must be ticked before the wallet dialog opens.
     */
    @Override
    public void callToMainActionButton(View view) {
        String aadhaarNumberValue = aadhaarNumberEdittext.getValue();
        int aadhaarNumberDigitCount = 0;
        int length = aadhaarNumberValue.length();
        for (int i = 0; i < length; i++) {
            if (Character.isDigit(aadhaarNumberValue.charAt(i))) aadhaarNumberDigitCount++;
        }
        if (aadhaarNumberDigitCount == 12 || aadhaarNumberDigitCount == 16) {
            if (isValid()) {
                if (checkbox_tc.isChecked()) {
                    showWalletDialog();
                } else {
                    Toast.makeText(getApplicationContext(), "Please accept consent message", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            checkFieldsCompletion();
        }
    }

    /**
     * Builds and sends the real deposit. Its only caller is the geo-fence reply with
     * isCharegesView false, so walletType and the MPIN bytes are already set. It relies on the
     * form having passed isValid, meaning a bank is selected and fingerprint auth data exists.
     */
    private void createRequest() {

        // Without a location fix, the request carries "0.0,0.0" as its geo location.
        double latitude = 0.0, longitude = 0.0;
        if (LocationHelper.getLocation(getApplicationContext()) != null) {
            latitude = LocationHelper.getLocation(getApplicationContext()).getLatitude();
            longitude = LocationHelper.getLocation(getApplicationContext()).getLongitude();
        }

        // The Aadhaar number is sent RSA-encrypted and Base64-encoded, while a SHA-256 hash of the
        // same value goes in as the customer id.
        String encryptedAadhaarNumber = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT);
        String hasAadhaar = AppHelper.sha256Hash(aadhaarNumberEdittext.getValue());

        rblAEPSDepositRequest = new RBLAepsDepositRequest();

        // ".00" is appended to the amount, so "500" is sent as "500.00". The selected bank's key
        // and display name come from the search spinner.
        rblAEPSDepositRequest.setDataInRequest("ASSISTED", partnerID, "AADHAAR",
                encryptedAadhaarNumber, mobileNumberEdittext.getValue(), genericSearchSpinnerComponent.getSelectedObject().getSearchKey(),
                customerAuthFPSControl.getAadhaarAuthData(), amountEditText.getValue() + ".00",
                clientRefNo, genericSearchSpinnerComponent.getSelectedObject().getSearchValue());

        rblAEPSDepositRequest.getRequest().setActorDetails(BasicActorAssistorDetails
                .createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));

        // Agent details are built twice. The copy set directly on the inner request in the next
        // statement is the object that later receives walletType.
        rblAEPSDepositRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails
                .createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this),
                        mpinForDeposit != null ?
                                Base64.encodeToString(mpinForDeposit, Base64.DEFAULT) : null));

        rblAEPSDepositRequest.getRequest()
                .setAssistorDetails(BasicActorAssistorDetails
                        .createAgent("MSISDN",
                                AppPreferences.getInstance(this).getMobile(getApplicationContext()),
                                mpinForDeposit != null ? Base64.encodeToString(mpinForDeposit, Base64.DEFAULT) : null
                        ));

        // Must come after the setAssistorDetails call above, because that call replaces the
        // assistor object and would drop a wallet type set earlier.
        rblAEPSDepositRequest.getRequest().getAssistorDetails().setWalletType(walletType);
        rblAEPSDepositRequest.getRequest().setAadhaarConsent("YES");
        rblAEPSDepositRequest.getRequest().setAuthtype("1");
        rblAEPSDepositRequest.getRequest().setPurpose("23");
        rblAEPSDepositRequest.getRequest().setCustomerIdAadhaar(hasAadhaar);
        rblAEPSDepositRequest.getRequest().setCustomerVIdValue(null);
        rblAEPSDepositRequest.getRequest().setDeviceCode(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode());
        rblAEPSDepositRequest.getRequest().setDeviceModel(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName());
        // Masks all but the last four characters, so "123456789012" becomes "XXXXXXXX9012".
        rblAEPSDepositRequest.getRequest().setMaskeduidvid(StringUtils.overlay(aadhaarNumberEdittext.getValue(), (StringUtils.repeat("X", aadhaarNumberEdittext.getValue().length() - 4)), 0, aadhaarNumberEdittext.getValue().length() - 4));
        rblAEPSDepositRequest.getRequest().setType("PAY");
        // Latitude and longitude are joined with a comma, e.g. "12.5,77.25".
        rblAEPSDepositRequest.getRequest().setGeoLocation(latitude + "," + longitude);
        rblAEPSDepositRequest.getRequest().setConsentmessage("I hereby authorise YBL Bank to authenticate my details with UIDAI foravailing AEPS services");

        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).
                    rblDeposit("REAL", AppPreferences.getInstance(this).getMobile(this), rblAEPSDepositRequest);
            // The result screen opens only if rblDeposit returns without throwing. On IOException
            // the message is logged and the user is told the deposit was not sent.
            openTransactionResultActivity("aepsDepositTxn");
        } catch (IOException e) {
            Log.d(e.getMessage());
            UXUtils.showMessage(this, "Unable to send the deposit request. Please try again.");
        }
    }

    /**
     * Keeps the MPIN bytes for createRequest and records that entry succeeded.
     */
    private void saveMpinForDeposit(byte[] mpinForDeposit) {
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }

    /**
     * Stops at the first failing check, in this order: mobile, Aadhaar, bank selection, amount,
     * fingerprint. Once one check fails, the later fields are neither validated nor marked.
     */
    private boolean isValid() {
        return mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate()
                && genericSearchSpinnerComponent.updateErrorVisibility()
                && isValidAmount() && customerAuthFPSControl.validate();
    }

    /**
     * Validates every field separately, without short-circuiting, so each failing field gets its
     * error at once. Mobile, Aadhaar and amount get text errors with the error icon removed. The
     * fingerprint control updates its own border, and the bank spinner's state comes from
     * updateErrorVisibility.
     */
    private void checkFieldsCompletion() {
        String aadhaarNumberValue = aadhaarNumberEdittext.getValue();
        int aadhaarNumberDigitCount = 0;
        int length = aadhaarNumberValue.length();
        for (int i = 0; i < length; i++) {
            if (Character.isDigit(aadhaarNumberValue.charAt(i))) aadhaarNumberDigitCount++;
        }

        boolean isMobileValid = mobileNumberEdittext.validate();
        boolean isAadhaarNumberValid = aadhaarNumberEdittext.validate();
        boolean isAmountValid = isValidAmount();
        boolean bankDomainIsValid = genericSearchSpinnerComponent.updateErrorVisibility();
        boolean authIsValid = customerAuthFPSControl.validate();
        // When only the digit-count rule fails, the else branch runs but clears all three text
        // errors, because each field validated.
        boolean fieldsValid = isMobileValid && isAadhaarNumberValid
                && bankDomainIsValid && authIsValid && isAmountValid
                && (aadhaarNumberDigitCount == 12 || aadhaarNumberDigitCount == 16);
        if (fieldsValid) {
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
            if (!isAadhaarNumberValid) {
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
            customerAuthFPSControl.updateUiFingerPrintBorder();
        }


        // These watchers clear a field's error as soon as it validates again. Only the first call
        // of this method adds them.
        if (fieldWatchersAdded) {
            return;
        }
        fieldWatchersAdded = true;
        // Each watcher clears its field's error once the field validates again, so the message
        // disappears as soon as the input is fixed.
        mobileNumberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mobileNumberEdittext.validate()) {
                    mobileNumberEdittextLayout.setError(null);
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
     * Checks run in order: an empty value gets a blank error, a value below 100 is rejected, and
     * the value must be a multiple of 50. So 50 fails the minimum, 120 fails with remainder 20,
     * and 150 passes.
     */
    private boolean isValidAmount() {
        if (TextUtils.isEmpty(amountEditText.getValue())) {
            amountEditText.setError(" ");
            return false;
        } else if (Double.parseDouble(amountEditText.getValue()) < 100) {
            amountEditText.setError("Minimum amount should be 100");
            return false;
        } else if (Double.parseDouble(amountEditText.getValue()) % 50 != 0) {
            amountEditText.setError("amount should be multiple of 50");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the captured fingerprint, so the next attempt needs a fresh scan.
     */
    @Override
    public void retry(boolean status, String txnRefNo) {
        customerAuthFPSControl.clearData();
    }

    /**
     * The dialog receives the amount under AMOUNT_TO_BE_PAID; the user's choice continues in
     * onWalletProceedClicked.
     */
    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle arg = new Bundle();
        arg.putString(WalletDialog.AMOUNT_TO_BE_PAID, amountEditText.getValue());
        walletDialog.setArguments(arg);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Stores the chosen wallet even when the user did not proceed; only a proceed launches MPIN
     * entry.
     */
    @Override
    public void onWalletProceedClicked(Boolean proceedClicked, String walletType) {
        this.walletType = walletType;
        if (proceedClicked) {
            launchMPINActivity();
        }
    }

    /**
     * Requests charges for the entered amount, and the geo-fence handler calls it with "TRIAL".
     * Unlike createRequest, it sends the Aadhaar value as typed and no MPIN.
     */
    public void submitRequest(String txnType) {
        try {
            AepsTxnRequest request = new AepsTxnRequest();
            AepsTxnRequest.Request aepRequest = new AepsTxnRequest.Request();
            aepRequest.setCustomerIdType("AADHAAR");
            aepRequest.setCustomerIdValue(aadhaarNumberEdittext.getValue());
            aepRequest.setOperationMode("ASSISTED");
            aepRequest.setAmount(amountEditText.getValue() + ".00");
            aepRequest.setPartnerId(partnerID);
            aepRequest.setClientRefNumber(clientRefNo);
            aepRequest.setAssistorDetails(BasicActorAssistorDetails
                    .createAgent("MSISDN", AppPreferences.getInstance(this)
                            .getMobile(this), null));
            request.setRequest(aepRequest);
            APIManager.getInstance(this, AppPreferences.getInstance(this)
                    .getMobile(this)).getChargesForAxisDeposit(txnType, request);
            // Progress is shown only after the call returns, so an IOException skips it and only a
            // message appears.
            showProgress();
        } catch (IOException e) {
            Log.d(e.getMessage());
            UXUtils.showMessage(this, "Unable to fetch charges. Please try again.");
        }
    }

    /**
     * Shows the amount and charges in a dialog, and the deposit row repeats the transaction
     * amount. The closing message depends on hasCustomerToPay being exactly "true": "true" picks
     * total_deposit_amount, while "TRUE" or "false" picks cash_to_be_collected.
     */
    private void showCharges(AepsTxnResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.applicable_charges);
        View layout = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges_idfc, null);

        ((TextView) layout.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) layout.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, response.getTransactionCharges()));
        ((TextView) layout.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, response.getTransactionAmount()));
        ((TextView) layout.findViewById(R.id.cash_msg)).setText(getString(
                response.getHasCustomerToPay().equals("true")
                        ?
                        R.string.total_deposit_amount
                        :
                        R.string.cash_to_be_collected, response.getTransactionAmount()));
        builder.setView(layout);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    @Override
    public void isFingerPrintEnable(boolean b) {

    }

    /**
     * Builds a fixed list of five banks, each with a logo, short name, code and display name. The
     * code becomes the spinner key when a bank is tapped.
     */
    private ArrayList<BankListAdapter.BankItem> getTop10BankList() {

        ArrayList<BankListAdapter.BankItem> bankListItems = new ArrayList<>();

        bankListItems.add(new BankListAdapter.BankItem(
                ContextCompat.getDrawable(this, R.drawable.ic_sbi_bank_logo),
                "SBI",
                "607094",
                "State Bank of India (SBI)"
        ));

        bankListItems.add(new BankListAdapter.BankItem(
                ContextCompat.getDrawable(this, R.drawable.ic_ubi_bank_logo),
                "UBI",
                "607161",
                "Union Bank of India (UBI)"
        ));

        bankListItems.add(new BankListAdapter.BankItem(
                ContextCompat.getDrawable(this, R.drawable.ic_pbn_bank_logo),
                "PNB",
                "607027",
                "Punjab National Bank (PNB)"

        ));

        bankListItems.add(new BankListAdapter.BankItem(
                ContextCompat.getDrawable(this, R.drawable.ippb_bank_logo),
                "IPPB",
                "608314",
                "India Post Payment Bank (IPPB)"
        ));

        bankListItems.add(new BankListAdapter.BankItem(
                ContextCompat.getDrawable(this, R.drawable.cbi_bank_logo),
                "CBI",
                "607264",
                "Central Bank of India (CBI)"
        ));

        return bankListItems;
    }

    /**
     * Clears stored user data, records the logout code and starts login in a new task with the old
     * task cleared, so Back cannot return here. finish then ends this activity.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * The chosen bank is applied in onActivityResult and replaces any quick-list choice.
     */
    private void showGenericSearchActivity() {
        Intent genericSearchIntent = new Intent(this, GenericSearchActivity.class);
        Bundle searchBundle = new Bundle();
        // The search is limited to deposit banks for the YBL partner. The result comes back under
        // request code GenericSearchActivity.REQUEST_CODE.
        searchBundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
        searchBundle.putString(GenericSearchActivity.SUB_TYPE, "DEPOSIT");
        searchBundle.putString(GenericSearchActivity.PARTNER_ID, "YBL");
        genericSearchIntent.putExtras(searchBundle);
        startActivityForResult(genericSearchIntent, GenericSearchActivity.REQUEST_CODE);
    }
}
