/*
 * Shows a money-transfer confirmation screen: it reads the transfer details from the launching
 * intent, fetches the charges, then takes the user through wallet choice and MPIN entry before
 * handing the request to DmtOtpActivity. A geofence check runs before each network step. The
 * shared flag isFetchChargesApiCall decides whether a successful geofence result fetches charges
 * (first pass) or prepares the transfer (after the MPIN is captured). API and geofence results
 * arrive through the onEventMainThread handlers, matched by API name. The handlers store the batch
 * response in moneyTransferResponse and update the charges, the totals and the list of batch
 * steps.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.response.mappers.CashToAccountRemittanceResponseMapper;
import in.dravivo.merchant.response.mappers.GenericResponseMapper;
import in.dravivo.merchant.ui.fragment.ConfirmRefundDialogFragment;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.response.MoneyTransferResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.TransactionAmountAdapter;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;

public class RemittanceConfirmDetailsActivity extends TransactionActivity implements WalletProceedListener {
    /**
     * Stays 0 until parseCharges parses a numeric charge amount, and getTotalAmount adds it to
     * amount, so a failed parse leaves the total equal to the bare amount.
     */
    private float charges = 0.0f;
    private String txnType;
    private String otpRefId;
    private String otp;
    private MoneyTransferRequest moneyTransferRequest;
    /**
     * Routes the next successful geofence result: true means fetch charges, false means go on to
     * performMoneyTransfer; it also decides whether a moneyTransferBatch response is parsed for
     * charges.
     */
    private boolean isFetchChargesApiCall;
    private TextView chargesTextView;
    private ImageView verifiedImageView;
    private TextView verifiedTextView, beneficiaryNameTextView, beneficiaryAccNumberTextView, amountTextView, bankNameTextView, bankIfscTextView, transferModeTextView;
    private TextView txnInfo;
    /**
     * Filled from intent extras in setBundleData; any missing key leaves the field null.
     */
    private String remitterMobile, customerName, serviceCode, bankNameEzypay, ifscNumber, amount;
    private String beneficiaryName;
    private String beneficiaryAcNumber;
    private ConfirmRefundDialogFragment confirmRefundDialogFragment;
    private String bankName;
    private String transferMode;
    private boolean verifiedStatus;
    /**
     * Last batch response parsed in onEventMainThread; the Proceed button forwards it to the OTP
     * screen as JSON.
     */
    private MoneyTransferResponse moneyTransferResponse;
    private TextView totalAmountHeaderTextView, totalAmountTextView, rupeeSymbolTv, decimalSuffixTv;
    private String bankIfsc;
    private String walletType;
    /**
     * MPIN bytes returned by the MPIN screen; null until onActivityResult receives a captured
     * MPIN, then Base64-encoded into the assistor details.
     */
    public byte[] mpin;
    private RecyclerView rvTransactionAmounts;
    private TransactionAmountAdapter transactionAdapter;


    /**
     * Extra data for the result screen, holding only the remitter mobile under CUSTOMER_MOBILE.
     */
    private HashMap<String, String> buildExtraHashForSuccess(String mobile) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("CUSTOMER_MOBILE", mobile);

        return hashMap;
    }

    /**
     * Sets the flag before the call so the moneyTransferBatch response goes to parseCharges; the
     * call runs in TRIAL mode with txn code CHARGE and confirm "NO", and the progress it shows is
     * hidden in the response handler.
     */
    private void fetchCharges(MoneyTransferRequest request) {
        isFetchChargesApiCall = true;
        showProgress();
        moneyTransferBatchApiCall("TRIAL", NetworkUtils.getRequestIdPrefix(getApplicationContext()) + "_" + System.currentTimeMillis(), "CHARGE", request, "NO");
    }

    // this method is used to combine the transaction amount + charge to be getTotalAmount
    private String getTotalAmount() {
        String totalAmount;
        // A null amount (AMOUNT extra missing) shows an error and yields "0.00" rather than
        // throwing.
        if (amount != null) {
            // Example: amount "1000" and charges 10.0 give 1010.0f, which String.valueOf renders
            // as "1010.0"; a non-numeric amount throws NumberFormatException here.
            totalAmount = String.valueOf(Float.parseFloat(amount) + charges);
        } else {
            UXUtils.showMessage(this, "Amount is not fetched. Please Retry the Money Transfer");
            totalAmount = "0.00";
        }
        return totalAmount;
    }

    private void initViews() {
        hidePartnerLogo(View.INVISIBLE);
        rupeeSymbolTv = findViewById(R.id.tv_currency);
        decimalSuffixTv = findViewById(R.id.tv_amount_decimal);
        totalAmountHeaderTextView = findViewById(R.id.tv_amount);
        amountTextView = findViewById(R.id.tv_transaction_amount_value);
        chargesTextView =  findViewById(R.id.tv_charges_value);
        totalAmountTextView =  findViewById(R.id.tv_total_amount_value);
        beneficiaryNameTextView =  findViewById(R.id.tv_beneficiary_name_value);
        beneficiaryAccNumberTextView = findViewById(R.id.tv_beneficiary_account_number_value);
        bankNameTextView = findViewById(R.id.tv_beneficiary_bank_value);
        bankIfscTextView = findViewById(R.id.tv_beneficiary_ifsc_value);
        transferModeTextView = findViewById(R.id.tv_transfer_mode_value);
        verifiedTextView = findViewById(R.id.tv_verified);

        txnInfo = findViewById(R.id.tv_txn_info);

        rvTransactionAmounts = findViewById(R.id.rv_transaction_amount_label);
        // The RecyclerView needs a layout manager before the batch-step adapter is set in
        // onEventMainThread, or it lays out no items.
        rvTransactionAmounts.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Clears the flag so the response is not treated as a charge fetch, then posts the transfer
     * and opens the result screen at once with the same transaction reference.
     */
    private void initiateMoneyTransfer(String mode, String type, MoneyTransferRequest request, String confirmTxn) {
        isFetchChargesApiCall = false;

        sendSubmitDetailsToCleverTap(AnalyticsTracker.getWalletTypeName(walletType), bankName, "REMITTANCE", partnerID);

        AnalyticsTracker.setTransactionCategory("DMT");
        String transactionRef = NetworkUtils.getRequestIdPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
        moneyTransferBatchApiCall(mode, transactionRef, type, request, confirmTxn);
        openTransactionResultActivityWithClevertapDataExtraSuccess("moneyTransferBatch", transactionRef,
                partnerID, "REMITTANCE", walletType, bankName, buildExtraHashForSuccess(remitterMobile));
    }

    private void launchMPINActivity() {
        // The guard is set before launching, so repeated taps open at most one MPIN screen while
        // the flag stays true.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    /**
     * Every batch call goes through here, and the response is handled by API name in
     * onEventMainThread(ApiResponseEvent). When the network is down it hides the progress the
     * caller showed, because no response will arrive to hide it.
     */
    private void moneyTransferBatchApiCall(String mode, String transactionRef, String txnCode,
                                           MoneyTransferRequest request, String confirmTxn) {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                APIManager.getInstance(this, AppPreferences.getInstance(
                        getApplicationContext()).getMobile(this))
                        .moneyTransfer2(mode, transactionRef, txnCode, request, confirmTxn);
            } else {
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }


    /**
     * Parses the response a second time from the event JSON. Code 0 shows the charge and the
     * updated total. Any other code shows "Not Available" with the uncharged total and disables
     * the action button so the user cannot pay without known charges.
     */
    private void parseCharges(ApiResponseEvent event) {
        MoneyTransferResponse moneyTransferResponse = new Gson().fromJson(event.getResponseJson(), MoneyTransferResponse.class);
        if (moneyTransferResponse.getResponseStatus().getCode() == 0) {
            showRupeeSymbol(View.VISIBLE);
            GenericResponseMapper genericResponseMapper = new CashToAccountRemittanceResponseMapper(this, moneyTransferResponse);
            try {
                // If the mapper returns null, Float.parseFloat throws NullPointerException; that
                // and NumberFormatException are caught, so charges keep their old value while the
                // raw string is still displayed.
                charges = Float.parseFloat(genericResponseMapper.getChargeAmount());
            } catch (NullPointerException | NumberFormatException e) {
                // no log
            }
            setChargesOnUi(genericResponseMapper.getChargeAmount(), getTotalAmount());// show charges on UI

        } else {
            setChargesOnUi(null, getTotalAmount());
            UXUtils.showLongMessage(this, moneyTransferResponse.getResponseStatus().getMessage()); // display error message
            actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
            actionButton.setEnabled(false);
        }
    }
    /**
     * Changes the shared moneyTransferRequest in place: it sets the chosen wallet type and the
     * agent assistor details, then asks for confirmation. No API call is made here; the request
     * travels to DmtOtpActivity from the alert.
     */
    private void performMoneyTransfer(byte[] mpin, String mode, String txnCode, String confirmTxn) {
        moneyTransferRequest.getRequest().setTransactingWalletType(walletType);
        // With an MPIN the credential is its Base64 text with type "MPIN"; without one, both the
        // credential and its type are null.
        if (mpin != null) {
            moneyTransferRequest.getRequest().setAssistorDetails(new MoneyTransferRequest.Details("AGENT",
                    Base64.encodeToString(mpin, Base64.DEFAULT), "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), "MPIN"));
        } else {
            moneyTransferRequest.getRequest().setAssistorDetails(new MoneyTransferRequest.Details("AGENT",
                    null, "", "MSISDN", "",
                    AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
        }

        {
            showAlertToTxn();
        }

    }


    private void sendSubmitDetailsToCleverTap(String walletType, String bankName, String transactionType, String partnerId) {
        HashMap<String, Object> hashTestMap = new HashMap<>();
        hashTestMap.put("Wallet Type", walletType);
        hashTestMap.put("Beneficiary Bank", bankName);
        hashTestMap.put("Transaction Type", transactionType);
        hashTestMap.put("Partner", partnerId);
    }

    /**
     * Copies the launch extras into fields. Missing strings become null, VERIFIED defaults to
     * false, and the request is restored from the Serializable extra.
     */
    private void setBundleData(Bundle bundle) {
        remitterMobile = bundle.getString("CUSTOMER_MOBILE");
        customerName = bundle.getString("CUSTOMER_NAME");
        serviceCode = bundle.getString("BANK_SERVICE_CODE");
        bankNameEzypay = bundle.getString("BANK_ID");
        ifscNumber = bundle.getString("IFSC_NUMBER");
        amount = bundle.getString("AMOUNT");
        beneficiaryName = bundle.getString("BENEFICIARY_NAME");
        beneficiaryAcNumber = bundle.getString("BENEFICIARY_ACCOUNT_NO");
        bankName = bundle.getString("BANK_NAME");
        transferMode = bundle.getString("TRANSFER_MODE");
        bankIfsc = bundle.getString("IFSC_DATA");
        verifiedStatus = bundle.getBoolean("VERIFIED", false);
        txnType = bundle.getString("Transaction Type");
        moneyTransferRequest = (MoneyTransferRequest) bundle.getSerializable("BUNDLE_MONEY_TRANSFER_BATCH_REQUEST");
        partnerID = bundle.getString("PARTNER_ID");
    }

    /**
     * All three total views come from totalAmount: the full formatted value, the header's
     * whole-number part and the suffix's decimal part. A null charge shows "Not Available".
     */
    private void setChargesOnUi(String returnResponse, String totalAmount) {
        String amount = ModelsUtils.parseAmount(totalAmount);
        totalAmountTextView.setText(getResources().getString(R.string.dmt_amount_with_rupee, amount));
        totalAmountHeaderTextView.setText(ModelsUtils.parseAmountWODecimal(totalAmount));
        decimalSuffixTv.setText(ModelsUtils.parseDecimalPartOnly(amount));

        if (returnResponse != null) {
            chargesTextView.setText(getResources().getString(R.string.dmt_amount_with_rupee, returnResponse));
        } else {
            chargesTextView.setText("Not Available");
        }
    }

    private void setColorStatusBar() {
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dravivo_color_primary_dark)));
        // Window.setStatusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.dravivo_color_primary_dark));
        }
    }

    private void setDataOnUI() {
        amountTextView.setText(getResources().getString(R.string.dmt_amount_with_rupee, amount));
        beneficiaryNameTextView.setText(beneficiaryName);
        beneficiaryAccNumberTextView.setText(beneficiaryAcNumber);
        transferModeTextView.setText(transferMode);
        // EZYPAY shows the IFSC_NUMBER extra as the IFSC; other partners show IFSC_DATA. The bank
        // name is the same in both branches.
        if (partnerID.equalsIgnoreCase("EZYPAY")) {
            bankNameTextView.setText(bankName);
            bankIfscTextView.setText(ifscNumber);
        } else {
            bankNameTextView.setText(bankName);
            bankIfscTextView.setText(bankIfsc);
        }

        // Unverified beneficiaries are flagged in the warning orange colour; verified ones keep
        // the layout's colour.
        if (verifiedStatus) {
            verifiedTextView.setText("Verified");
        } else {
            verifiedTextView.setText("Not Verified");
            verifiedTextView.setTextColor(ContextCompat.getColor(this, R.color.warn_orange));
        }
    }

    private void showAlertToTxn() {
        new AlertDialog.Builder(this)
                .setTitle("Alert!")
                .setMessage(R.string.txn_alert)
                .setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored response and the request (already holding the wallet type and
                        // assistor details) are passed as JSON strings, not as Serializable
                        // extras.
                        String moneyTransferResponseJson = new Gson().toJson(moneyTransferResponse);
                        String moneyTransferRequestJson = new Gson().toJson(moneyTransferRequest);
                        Intent intent = new Intent(RemittanceConfirmDetailsActivity.this, DmtOtpActivity.class);
                        intent.putExtra("BUNDLE_MONEY_TRANSFER_BATCH_RESPONSE", moneyTransferResponseJson);
                        intent.putExtra("BUNDLE_MONEY_TRANSFER_BATCH_REQUEST", moneyTransferRequestJson);
                        intent.putExtra("AMOUNT", amount);
                        intent.putExtra("CUSTOMER_NAME", customerName);
                        intent.putExtra("BENEFICIARY_NAME", beneficiaryName);
                        intent.putExtra("BENEFICIARY_ACCOUNT_NO", beneficiaryAcNumber);
                        intent.putExtra("IFSC_DATA", bankIfsc);
                        intent.putExtra("IFSC_NUMBER", ifscNumber);
                        intent.putExtra("CUSTOMER_MOBILE", remitterMobile);
                        intent.putExtra("BANK_SERVICE_CODE", serviceCode);
                        // The partner id travels under the PARTNER_NAME key.
                        intent.putExtra("PARTNER_NAME", partnerID);
                        startActivity(intent);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
    private void showRupeeSymbol(int flag) {
        rupeeSymbolTv.setVisibility(flag);
        decimalSuffixTv.setVisibility(flag);
    }

    /**
     * The wallet dialog is given the total including charges, not the bare amount, and is told not
     * to dismiss itself on submit; its choice returns through onWalletProceedClicked.
     */
    private void showWalletDialog() {
        String amount = getTotalAmount();
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, amount);
        bundle.putBoolean(WalletDialog.DO_NOT_DISMISS_ON_SUBMIT, true);
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void callToMainActionButton(View view) {
        showWalletDialog();
    }

    /**
     * Shows progress, which onEventMainThread(GeoFenceResponseEvent) hides; the request is built
     * for the MONEY_TRANSFER_BATCH operation.
     */
    public void checkGeoFenceAPI() {
        showProgress();
        ApiClient.getInstance(this, AppPreferences.getInstance(this)
                .getMobile(this)).checkGeoFence
                (AppFunctions.instance.buildGeoFenceRequest(this, "MONEY_TRANSFER_BATCH"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the MPIN screen continues the flow; the resubmit branch is
        // checked only when the result is not OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {

                // Assumes the MPIN screen always returns a BUNDLE extra; a missing one would throw
                // here.
                Bundle bundle = data.getBundleExtra("BUNDLE");
                boolean isMPINCaptured = bundle.getBoolean("STATUS", false);
                if (isMPINCaptured) {
                    mpin = bundle.getByteArray("MPIN");
                    // Clearing the flag makes the next geofence success call performMoneyTransfer
                    // instead of fetching charges again.
                    isFetchChargesApiCall = false;
                    checkGeoFenceAPI();
                }else {
                    String missingMPINText = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), missingMPINText);
                }
            }
        } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN && resultCode == AppConstants.RESULT_RESUBMIT_TXN) {
            // A resubmit gets a fresh reference in the same prefix_millis form as every other
            // request.
            String newTxnCode = NetworkUtils.getRequestIdPrefix(getApplicationContext()) + "_"+ System.currentTimeMillis();
            resubmit(newTxnCode);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_remittance_confirm_details);
        setTitle(R.string.confirm_details);
        initViews();
        // onPostCreate runs after the views are bound and before the extras are read and shown.
        onPostCreate();

        if (getIntent().getExtras() != null) {
            setBundleData(getIntent().getExtras());
        }
        setDataOnUI();
        // The first geofence check leads to the charge fetch.
        isFetchChargesApiCall = true;
        checkGeoFenceAPI();
        setColorStatusBar();
    }

    public void resubmit(String txnCode) {

    }

    @Override
    public void retry(boolean isRetry, String amount) {

    }

    /**
     * Status 3 shows the event's error message and status 2 shows the server's message. Only
     * status 0, with notifyIfOutsideTerritory returning true, moves on to the charge fetch or the
     * transfer step, as isFetchChargesApiCall decides.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String apiName = event.getApiName();
        if (apiName != null) {
            if (apiName.endsWith("checkGeoFence")) {
                switch (event.getStatusCode()) {
                    case 3: {
                        UXUtils.showMessage(this, event.getErrorMessage());
                        break;
                    }
                    case 2: {
                        CheckGeoFenceResponse response = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                        UXUtils.showMessage(this, response.getResponseStatus().getMessage());
                        break;
                    }
                    case 0: {
                        CheckGeoFenceResponse response = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                        if (AppFunctions.instance.notifyIfOutsideTerritory(this, response
                                .getDoGeoFencing())) {
                            if (isFetchChargesApiCall) { // first api call to check geofence
                                fetchCharges(moneyTransferRequest);
                            } else { // second call to check geofence
                                performMoneyTransfer(mpin, "TRIAL", null,"NO");
                            }
                        }
                        break;
                    }
                }
            }
        }

        // Sticky events stay in the EventBus and are delivered again to later subscribers, so each
        // one is removed once handled.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onWalletProceedClicked(Boolean isCashWalletChoosed, String cashWalletBankName) {
        walletType = cashWalletBankName;
        if (isCashWalletChoosed) {
            launchMPINActivity();
        }
    }

    @Override
    public void onEventMainThread(final ApiResponseEvent event) {
        String apiName = event.getApiName();
        if (apiName != null) {
            if (apiName.endsWith("moneyTransferBatch")) {
                hideProgress();
                moneyTransferResponse = new Gson().fromJson(event.getResponseJson(), MoneyTransferResponse.class);
                if (moneyTransferResponse != null && moneyTransferResponse.getBatchSteps() != null) {
                    MoneyTransferResponse.MTBatchSteps[] batchSteps = moneyTransferResponse.getBatchSteps();
                    // Example: a response with 3 batch steps shows "The transaction amount has
                    // been split into 3 parts." and lists the three steps.
                    txnInfo.setText("The transaction amount has been split into " + batchSteps.length + " parts.");
                    List<MoneyTransferResponse.MTBatchSteps> mtBatchStepsList =
                            Arrays.asList(moneyTransferResponse.getBatchSteps());
                    transactionAdapter = new TransactionAmountAdapter(mtBatchStepsList);
                    rvTransactionAmounts.setAdapter(transactionAdapter);
                    if (isFetchChargesApiCall) {
                        parseCharges(event);
                    }
                } else if (moneyTransferResponse != null && isFetchChargesApiCall) {
                    parseCharges(event);
                } else {
                    UXUtils.showMessage(this, "Failed to retrieve batch steps. Please try again.");
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }
}
