/*
 * Handles an assisted cash deposit into a customer's wallet, keyed by the customer's mobile number
 * and the amount. The charge icon sends a TRIAL cash-in without MPIN, and its reply is shown as a
 * charges dialog. The main button starts MPIN entry, and onActivityResult builds the request with
 * the MPIN and sends it as REAL, then opens the result screen. cashInRequest is shared state:
 * createRequest rebuilds it before each submit, and RETRY sends whatever was built last. Replies
 * arrive through EventBus in onEventMainThread, which handles only cashIn events but removes every
 * sticky event it receives.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.response.mappers.CreateAndLoadWalletResponseMapper;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.CashInRequest;
import in.dravivo.network.response.CashInResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.MpinLauncher;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * Assisted cash-in of money into a customer's wallet.
 */
public class WalletDepositActivity extends TransactionActivity {

    /**
     * Rebuilt by createRequest before TRIAL and REAL submits; retry() reuses the last one built.
     */
    private CashInRequest cashInRequest;
    private EditText mobileNumberEditText;
    private EditText amountEditText;

    /**
     * Both fields must validate before MPIN entry starts; the request itself is built only after
     * the MPIN returns.
     */
    @Override
    public void callToMainActionButton(View view) {
        if (mobileNumberEditText.validate() && amountEditText.validate()) {
            launchMPINActivity();
        }
    }

    private void initViews() {
        mobileNumberEditText = (EditText) findViewById(R.id.mobile_number);

        ImageView confirmImageView = (ImageView) findViewById(R.id.imageViewConfirmCharges);
        amountEditText = ((EditText) findViewById(R.id.depositAmount));

        // The TRIAL quote is built with a null MPIN; submitRequest shows progress for it, and
        // onEventMainThread hides it when the reply arrives.
        confirmImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mobileNumberEditText.validate() && amountEditText.validate()) {
                    ModelsUtils.hideKeyboard(view);
                    createRequest(null);
                    submitRequest("TRIAL", null);
                }
            }
        });

    }

    /**
     * Shows the transaction amount, the charge, the amount credited to the wallet and the cash to
     * collect, each formatted through R.string.rupees; OK has no listener and only closes the
     * dialog.
     */
    private void showCharges(CreateAndLoadWalletResponseMapper createAndLoadWalletResponseMapper) {
        AlertDialog.Builder chargesAlertDialog = new AlertDialog.Builder(this);

        chargesAlertDialog.setTitle(R.string.applicable_charges);
        View chargesAlertDialogView = LayoutInflater.from(this).inflate(
                R.layout.act_txn_deposit_charges, null);

        ((TextView) chargesAlertDialogView.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, createAndLoadWalletResponseMapper.getTxnAmount()));
        ((TextView) chargesAlertDialogView.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, createAndLoadWalletResponseMapper.getChargeAmount()));
        ((TextView) chargesAlertDialogView.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, createAndLoadWalletResponseMapper.getActualWalletDepositAmount()));
        //cash_msg
        TextView tv = (TextView) chargesAlertDialogView
                .findViewById(R.id.cash_msg);
        tv.setText(getString(R.string.cash_to_be_collected, createAndLoadWalletResponseMapper.getCashLabelValue()));

        chargesAlertDialog.setView(chargesAlertDialogView);
        chargesAlertDialog.setPositiveButton(android.R.string.ok, null);

        AlertDialog chargeDialog = chargesAlertDialog.create();
        chargeDialog.show();
    }

    /**
     * Fixed partner, ASSISTED mode and CASH payment. The customer is named by MSISDN without
     * authentication, and the agent by their own stored mobile and MPIN. clientRefNo and
     * transactionValueDate come from TransactionActivity.
     */
    public void createRequest(byte[] mpin) {
        cashInRequest = new CashInRequest();
        CashInRequest.Request request = new CashInRequest.Request();

        request.setPartnerId("RBL");

        request.setOperationMode("ASSISTED");
        request.setPaymentMode("CASH");
        request.setTransactionAmount(amountEditText.getValue());
        request.setRemarks("Assisted Wallet load");
        request.setClientRefNumber(clientRefNo);
        request.setTransactionValueDate(
                transactionValueDate);
        request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEditText.getValue()));
        request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN",
                AppPreferences.getInstance(this).getMobile(this),
                mpin != null ? Base64.encodeToString(mpin, android.util.Base64.DEFAULT) : null));

        cashInRequest.setRequest(request);
    }

    public void launchMPINActivity() {
        // The flag stops a second MPIN screen from opening on repeated taps.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the MPIN request code are handled; a true "STATUS" means an
        // MPIN was captured, otherwise "ERROR_MESSAGE" is shown.
        if (resultCode == RESULT_OK) {
            if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
                Bundle bundle = data
                        .getBundleExtra("BUNDLE");
                if (bundle.getBoolean("STATUS", false)) {
                    createRequest(bundle
                            .getByteArray("MPIN"));
                    // A null reference number makes submitRequest generate a new one.
                    submitRequest("REAL", null);
				} else {
                    String errMsg = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), errMsg);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTransactionLayout(R.layout.act_txn_deposit);
        initViews();
        setDoneEditText(R.id.depositAmount);
        setFocusEditText(R.id.mobile_number);
        setMinMaxAmountValidation(R.id.depositAmount);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Only events whose API name ends in "cashIn" are handled. Case 1 parses a CashInResponse
        // into the charges dialog, case 2 shows the server's status message, and case 3 shows the
        // event's error text.
        if (event.getApiName().endsWith("cashIn")) {

            hideProgress();
            switch (event.getStatus()) {
                case 1:
                    String responseString = event.getResponse();
                    CashInResponse createAndLoadWalletResponse = new Gson().fromJson(responseString, CashInResponse.class);
                    showCharges(new CreateAndLoadWalletResponseMapper(WalletDepositActivity.this, createAndLoadWalletResponse));
                    break;
                case 2:
                    ResponseStatus responseStatus = new Gson().fromJson(event.getResponse(), GenericResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    // The message text is compared, ignoring case, to the session-expired string;
                    // a match clears user data and goes to login.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
            }

        }
        // Runs for every event, whether handled or not, so a sticky event is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void retry(boolean startRetry, String referenceNumber) {
        if (startRetry) {
            // Passes the caller's reference number on, so no new one is generated.
            submitRequest("RETRY", referenceNumber);
        }
    }

    /**
     * With a null reference, the number is the prefix, "_" and the current millis, e.g. prefix "P"
     * at time t gives "P_t". REAL and RETRY open the result screen at once; TRIAL shows progress
     * and waits for the event.
     */
    public void submitRequest(final String requestType, String referenceNumber) {
        referenceNumber = referenceNumber == null ? NetworkUtils
                .getReferencePrefix(getApplicationContext())
                + "_"
                + System.currentTimeMillis()
                : referenceNumber;
        try {
            APIManager.getInstance(WalletDepositActivity.this, AppPreferences.getInstance(WalletDepositActivity.this).getMobile(this)).walletCashIn(requestType, referenceNumber, cashInRequest);
            if (requestType.equalsIgnoreCase("REAL")
                    || requestType.equalsIgnoreCase("RETRY")) {
                openTransactionResultActivity("cashIn");
            } else {
                showProgress();
            }
        } catch (IOException e) {
            // Shows the exception's message, or its toString() when the message is null.
            UXUtils.showMessage(this, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to this screen
        // after logout.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

}
