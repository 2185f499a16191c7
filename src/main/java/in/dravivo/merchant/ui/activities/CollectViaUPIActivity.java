/*
 * Lets a merchant request a UPI payment from a customer. The user types or scans the customer's
 * VPA and an amount. The main action builds a merchant payment request, with the merchant's
 * primary VPA as payee, hands it to APIManager and opens the result screen. When a flag read from
 * Realm master data is "YES", the customer VPA is checked: either the bank is asked when the field
 * loses focus, or the payee name in a scanned UPI QR code is taken as proof. The outcome shows in
 * a status row. The fields statusVPA and trueVPA link the focus listener, the scan handler, the
 * response handler and the submit check.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.InitiateMerchantPaymentRequest;
import in.dravivo.network.request.ValidateVirtualPaymentAddressRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.ValidateVirtualPaymentAddressResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.activities.QRCodeScanningActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import io.realm.Realm;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * clientRefNo, transactionValueDate, txnCode, hideProgress and setTransactionLayout are used here
 * but not declared, so they come from TransactionActivity.
 */
public class CollectViaUPIActivity extends TransactionActivity {

    /**
     * Built by initiatCollectViaUPIRequest and then read by submitCollectViaUPIRequest, so it must
     * be assigned before that submit runs. Each press of the main action replaces it with a new
     * object.
     */
    private InitiateMerchantPaymentRequest initiateMerchantPaymentRequest;
    /**
     * Built by initiateValidateVPARequest and read by submitValidateVPARequest. A new object is
     * made for every check.
     */
    private ValidateVirtualPaymentAddressRequest validateVirtualPaymentAddressRequest;

    //Declare UI elements.
    private EditText customerVPA, amount;
    private LinearLayout scanQRCodeLayout;
    private ProgressBar progressBarCustomerName;
    private IntentIntegrator qrScan;
    private ImageView statusCustomerName;
    private TextView customerName;

    /**
     * Starts true, so submission is not blocked before any check has run. It turns false only when
     * the VPA lacks "@" or the bank answers with status 2. It is set back to true when a new check
     * starts, so the main action does not wait for a pending answer.
     */
    private boolean statusVPA = true;
    private static final String inProcessText = "getting name from bank...";
    private static final String successText = "account belongs to ";
    private static final String failureText = "invalid VPA!";

    private static final String PA = "pa";
    private static final String PN = "pn";

    /**
     * Holds the VPA from a scan that carried a name. The next focus loss with that same text then
     * skips the bank call once. Null means no such VPA is waiting.
     */
    private String trueVPA = null;
    /**
     * Stays "NO", which turns off every VPA check, unless a matching master data row gives another
     * value. Only a case-insensitive "YES" turns checks on.
     */
    private String validateVPAStatus = "NO";

    private void goBackToLoginSceen() {
        // Clears the stored user data before the login screen opens. It is reached when a
        // validation failure's message equals the session-expired string.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back cannot
        // return to this screen after logout.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void initView() {

        customerVPA = findViewById(R.id.et_customer_upi);
        scanQRCodeLayout = findViewById(R.id.scan_qr_code_layout);
        customerName = findViewById(R.id.tv_customer_name);
        progressBarCustomerName = findViewById(R.id.progress_bar_customer_name);
        statusCustomerName = findViewById(R.id.iv_status_customer_name);
        amount = findViewById(R.id.et_amount);

        customerVPA.requestFocus();
        customerName.setVisibility(View.GONE);

        // The limits are passed to the custom amount field, whose validate call in
        // callToMainActionButton decides whether the main action goes ahead.
        amount.setMaxAmount(100000.00);
        amount.setMinAmount(1.00);
        qrScan = new IntentIntegrator(this);
        qrScan.setPrompt("Place a QR code inside the rectangle to scan it");
        qrScan.setCaptureActivity(QRCodeScanningActivity.class);

        // getDefaultInstance opens a Realm that must be closed. The value is copied into a String
        // before close, because a managed Realm object can't be read after its Realm is closed.
        Realm realm = Realm.getDefaultInstance();
        MasterData masterData = realm.where(MasterData.class)
                .equalTo("partnerId", "IDFC")
                .and()
                .equalTo("type", "MERCHANT_PAYMENT")
                .and()
                .equalTo("dataSubType", "VALIDATE_CUSTOMER_VPA_ENABLE")
                .findFirst();

        if (masterData != null) {
            validateVPAStatus = masterData.getValue();
        }
        realm.close();

        // The focus listener is added only when checks are on. With "NO", typing a VPA never
        // reaches the bank, and statusVPA stays true.
        if (validateVPAStatus.equalsIgnoreCase("YES")) {
            customerVPA.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        EditText et = (EditText) v;
                        if (et.getText().toString().contains("@")) {
                            // equalsIgnoreCase(null) is false, so with no scanned VPA waiting, any
                            // text containing "@" goes to the bank.
                            if (!et.getText().toString().equalsIgnoreCase(trueVPA)) {
                                statusVPA = true;
                                showCustomerNameLayout(true, false, null, inProcessText);
                                initiateValidateVPARequest();
                            } else {
                                // The text matches the VPA a scan has already confirmed, so the
                                // bank call is skipped. trueVPA is cleared so that the next focus
                                // loss checks again.
                                trueVPA = null;
                            }
                        } else {
                            // Text without "@" is rejected locally, with no network call, and
                            // submission is blocked until a later check succeeds.
                            statusVPA = false;
                            showCustomerNameLayout(false, true, "FAIL", failureText);
                        }
                    }
                }
            });
        }

        scanQRCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner's result comes back through onActivityResult, where IntentIntegrator
                // claims it.
                qrScan.initiateScan();
            }
        });

        amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // Done hides the keyboard and returns true to consume the event. Other actions
                // return false and keep their default handling.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    ModelsUtils.hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        showPoweredByPartnerImage(R.drawable.powered_by_idfc);
    }

    private void initiatCollectViaUPIRequest() {
        initiateMerchantPaymentRequest = new InitiateMerchantPaymentRequest();

        InitiateMerchantPaymentRequest.Request request = initiateMerchantPaymentRequest.getRequest();
        request.setOperationMode("SELF");
        request.setPartnerId("IDFC");
        request.setPaymentMode("UPI");
        request.setClientRefNumber(clientRefNo);
        request.setTransactionValueDate(transactionValueDate);
        request.setCurrency("INR");
        // Grouping commas are stripped from the display text, so "1,250.00" is sent as "1250.00".
        request.setTransactionAmount(amount.getText().toString().replace(",", ""));
        int expiryPeriod;
        Realm realm = Realm.getDefaultInstance();

        // This lookup matches on code, whereas the flag lookup in initView matches on dataSubType.
        MasterData masterData = realm.where(MasterData.class)
                .and()
                .equalTo("partnerId", "IDFC")
                .and()
                .equalTo("type", "MERCHANT_PAYMENT")
                .and()
                .equalTo("code", "UPI_COLLECT_EXPIRY_PERIOD")
                .findFirst();

        if (null != masterData) {
            // Integer.valueOf throws NumberFormatException on a non-numeric value, and nothing
            // here catches it. With no row, the expiry defaults to 1 minute.
            expiryPeriod = Integer.valueOf(masterData.getValue());
        } else {
            expiryPeriod = 1;
        }
        realm.close();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, expiryPeriod);
        Date afterAddingMinutesToCurrentTime = calendar.getTime();
        // The expiry is the current time plus expiryPeriod minutes, sent as epoch milliseconds.
        // For example, at 10:00:00 with a period of 5, the value sent is the millisecond time of
        // 10:05:00.
        request.setExpiryDate(String.valueOf(afterAddingMinutesToCurrentTime.getTime()));

        // The customer is the payer, identified by the typed or scanned VPA. The merchant's
        // primary VPA from AppPreferences is the payee.
        InitiateMerchantPaymentRequest.UserDetails userDetails = request.getPayerDetails();
        userDetails.setActorType("CUSTOMER");
        userDetails.setHandleType("VPA");
        userDetails.setHandleValue(customerVPA.getText().toString());

        userDetails = request.getPayeeDetails();
        userDetails.setActorType("MERCHANT");
        userDetails.setHandleType("VPA");
        userDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMerchantPrimaryVpa(this));

        initiateMerchantPaymentRequest.setRequest(request);
        submitCollectViaUPIRequest();
    }

    /**
     * Sends the same payer and payee pair as the collect request, without amount or expiry. The
     * answer comes back through onEventMainThread.
     */
    private void initiateValidateVPARequest() {
        validateVirtualPaymentAddressRequest = new ValidateVirtualPaymentAddressRequest();

        ValidateVirtualPaymentAddressRequest.Request request = validateVirtualPaymentAddressRequest.getRequest();
        request.setOperationMode("SELF");
        request.setPartnerId("IDFC");

        ValidateVirtualPaymentAddressRequest.UserDetails userDetails = request.getPayerDetails();
        userDetails.setActorType("CUSTOMER");
        userDetails.setHandleType("VPA");
        userDetails.setHandleValue(customerVPA.getText().toString());

        userDetails = request.getPayeeDetails();
        userDetails.setActorType("MERCHANT");
        userDetails.setHandleType("VPA");
        userDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMerchantPrimaryVpa(this));

        validateVirtualPaymentAddressRequest.setRequest(request);
        submitValidateVPARequest();
    }

    private HashMap<String, String> parseQRCode(String qrCode) {
        HashMap<String, String> map = new HashMap<String, String>();
        String[] parts = qrCode.split("\\?");
        if (parts.length > 1 && parts[0] != null && parts[0].equalsIgnoreCase("upi://pay") && parts[1] != null) {
            String[] data = parts[1].split("&");
            for (int i = 0; i < data.length; i++) {
                String part = data[i];
                String[] temp = part.split("=");
                // Only pairs that split into exactly two pieces are kept. "pn=" gives one piece
                // and "a=b=c" gives three, so both are dropped. A repeated key keeps its last
                // value. Values are stored still URL-encoded.
                if (temp.length > 0 && temp.length == 2) {
                    map.put(temp[0], temp[1]);
                }
            }
        } else {
            // On a non-UPI string this shows a message and returns an empty map. onActivityResult
            // then also treats the empty map as a wrong code.
            UXUtils.showMessage(this, "wrong QR code");
        }
        return map;
    }

    /**
     * inProgress shows the in-progress state: a spinner with orange text. Otherwise showResult
     * shows a result whose kind is resultKind, either "SUCCESS" or "FAIL". When showResult is
     * true, resultKind must be non-null. Any other combination leaves the views unchanged.
     */
    private void showCustomerNameLayout(boolean inProgress, boolean showResult, String resultKind, String text) {
        if (inProgress) {
            progressBarCustomerName.setVisibility(View.VISIBLE);
            statusCustomerName.setVisibility(View.GONE);
            customerName.setVisibility(View.VISIBLE);
            customerName.setText(text);
            customerName.setTextColor(getResources().getColor(R.color.warn_orange));
        } else if (showResult) {
            if (resultKind.equalsIgnoreCase("SUCCESS")) {
                progressBarCustomerName.setVisibility(View.GONE);
                statusCustomerName.setVisibility(View.VISIBLE);
                customerName.setVisibility(View.VISIBLE);
                statusCustomerName.setImageResource(R.drawable.ic_success);
                statusCustomerName.setColorFilter(getResources().getColor(R.color.success_green));
                customerName.setTextColor(getResources().getColor(R.color.success_green));
                customerName.setText(text);
            } else if (resultKind.equalsIgnoreCase("FAIL")) {
                progressBarCustomerName.setVisibility(View.GONE);
                statusCustomerName.setVisibility(View.VISIBLE);
                customerName.setVisibility(View.VISIBLE);
                statusCustomerName.setImageResource(R.drawable.ic_fail);
                statusCustomerName.setColorFilter(getResources().getColor(R.color.warn_orange));
                customerName.setTextColor(getResources().getColor(R.color.warn_orange));
                customerName.setText(text);
            }
        }
    }

    private void submitCollectViaUPIRequest() {
        try {
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                // The merchant's mobile number from AppPreferences is passed both to
                // APIManager.getInstance and to the request call, together with the
                // "COLLECT_VIA_UPI" label.
                APIManager.getInstance(this, AppPreferences.getInstance(this.getApplicationContext()).getMobile(this)).initiateMerchantPayment2(initiateMerchantPaymentRequest, "COLLECT_VIA_UPI", AppPreferences.getInstance(this.getApplicationContext()).getMobile(this));
                // The result screen opens right after the request is handed off, without waiting
                // for a response here. It gets the "initiateMerchantPayment" key, the suffix of
                // the URL being followed.
                openTransactionResultActivity("initiateMerchantPayment");
            } else {
                UXUtils.showMessage(this.getApplicationContext(), this.getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // The message asks the user to check the payment status before retrying, rather than
            // offering an automatic resubmit.
            UXUtils.showMessage(this, "unable to send collect request, please check the payment status before retrying");
        }
    }

    private void submitValidateVPARequest() {
        try {
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                // Only starts the call. The spinner set by the caller stays until
                // onEventMainThread handles the matching response.
                APIManager.getInstance(this.getApplicationContext(), AppPreferences.getInstance(this.getApplicationContext()).getMobile(this.getApplicationContext())).validateVirtualPaymentAddress2(validateVirtualPaymentAddressRequest);
            } else {
                UXUtils.showMessage(this.getApplicationContext(), this.getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // On IOException, the spinner and name text are hidden so the row does not stay in
            // progress. statusVPA is left as it was.
            progressBarCustomerName.setVisibility(View.GONE);
            customerName.setVisibility(View.GONE);
            UXUtils.showMessage(this, "unable to verify VPA");
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        // The collect request is built only when both fields pass their own validation and, when
        // bank validation is enabled, the VPA has not been marked invalid.
        if (customerVPA.validate() && amount.validate()) {
            if (validateVPAStatus.equalsIgnoreCase("YES") && !statusVPA) {
                UXUtils.showMessage(this, failureText);
                return;
            }
            initiatCollectViaUPIRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult yields null for request codes that are not the scanner's, such as
        // AppConstants.REQUEST_START_A_NEW_TXN from the result screen. Those go to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // No contents means the scan ended without a code. The VPA field is cleared, and the
            // call with both flags false leaves the status row as it is.
            if (result.getContents() == null) {
                customerVPA.setText(null);
                showCustomerNameLayout(false, false, null, null);
                UXUtils.showMessage(this, "Result Not Found");
            } else {
                HashMap<String, String> map = parseQRCode(result.getContents());
                // A code is accepted only if it yields a pa key. The VPA field is filled even when
                // checks are off, and then no name is shown.
                if (!map.isEmpty() && map.containsKey(PA)) {
                    customerVPA.setText(map.get(PA));
                    if (validateVPAStatus.equalsIgnoreCase("YES")) {
                        if (map.containsKey(PN)) {
                            // Records the scanned VPA so the focus listener skips the bank call
                            // once, since the QR code's own payee name is shown as the
                            // verification.
                            trueVPA = map.get(PA);
                            // Only the name is decoded, and only in part. "A%20B" becomes "A B". A
                            // name with other escapes, such as "A%2CB", has each "%" replaced by a
                            // space, giving "A 2CB". A plain name is used as it is.
                            showCustomerNameLayout(false, true, "SUCCESS", map.get(PN).contains("%20") ? successText + map.get(PN).replace("%20", " ") : map.get(PN).contains("%") ? successText + map.get(PN).replace("%", " ") : successText + map.get(PN));
                            statusVPA = true;
                            // If the VPA field had focus, moving focus to the amount fires the VPA
                            // focus listener. That listener finds the text equal to trueVPA and
                            // clears it, instead of calling the bank.
                            amount.requestFocus();
                        } else {
                            statusVPA = true;
                            showCustomerNameLayout(true, false, null, inProcessText);
                            // A scan without a name falls back to a bank check, exactly like
                            // typing the VPA by hand.
                            initiateValidateVPARequest();
                        }
                    }
                } else {
                    UXUtils.showMessage(this, "wrong QR code");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setTransactionLayout(R.layout.txn_collect_via_upi);
        initView();
    }


    @Override
    public void onEventMainThread(ApiResponseEvent response) {
        // Responses whose URL does not end with validateVirtualPaymentAddress are ignored here.
        // The collect request's outcome is followed on the result screen.
        if ((response.getRequestUrl()).endsWith("validateVirtualPaymentAddress")) {
            hideProgress();
            // 1 = success, 2 = failure, 3 and 4 = error with a message to show
            switch (response.getStatus()) {
                case 1:
                    statusVPA = true;
                    // The success body is parsed again as ValidateVirtualPaymentAddressResponse,
                    // and the bank's verified name is appended to successText.
                    showCustomerNameLayout(false, true, "SUCCESS", successText + new Gson().fromJson(response.getResponse(), ValidateVirtualPaymentAddressResponse.class).getVerifiedName());
                    break;
                case 2:
                    statusVPA = false;
                    showCustomerNameLayout(false, true, "FAIL", failureText);
                    final GenericResponse genericResponse = new Gson().fromJson(response.getResponse(), GenericResponse.class);
                    final ResponseStatus responseStatus = genericResponse.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    // A failure whose server message equals the session-expired string, ignoring
                    // case, logs the user out after the message is shown.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                // Statuses 3 and 4 only show the message. statusVPA and the status row keep
                // whatever state they had before the answer.
                case 3:
                    UXUtils.showMessage(this, response.getMessage());
                    break;
                case 4:
                    UXUtils.showMessage(this, response.getMessage());
                    break;
            }
        }
    }

    @Override
    public void openTransactionResultActivity(String requestUrl) {
        Intent intent = new Intent(CollectViaUPIActivity.this, TransactionResultActivity.class);
        intent.putExtra("TXN", txnCode);
        intent.putExtra("IS_PRINT_ALLOWED", false);
        // REQUEST_URL tells the result screen which request it stands for. In this class it is
        // always "initiateMerchantPayment", passed from submitCollectViaUPIRequest.
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("IS_PROCEED_ALLOWED", false);
        intent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", true);
        // This result comes back to onActivityResult with AppConstants.REQUEST_START_A_NEW_TXN, which the scanner
        // parser does not claim.
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    @Override
    public void retry(boolean retry, String requestUrl) {

    }
}
