/*
 * Lets the user withdraw money to themselves from a loan balance. The inherited balance fetch ends
 * in setValues, which shows the wallet and withdrawable balances and caps the amount field at the
 * withdrawable figure. Pressing the main button checks the amount and opens the MPIN screen. When
 * that screen returns OK, createRequest builds the request from the returned MPIN and
 * submitRequest sends it, so createRequest must run before submitRequest. The built request stays
 * in a field, so a retry resends the same body.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.LoansAppRequest;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;

public class LoanWithdrawalActivity extends LoansAppBaseActivity {

    /**
     * Built only in createRequest and read by submitRequest, so a retry sends the same amount and
     * MPIN again under a new or given reference.
     */
    private LoansAppRequest loansAppRequest;
    private EditText amountEditText;

    @Override
    public void callToMainActionButton(View view) {
        // The MPIN screen opens only when the amount field passes its own validation, whose upper
        // limit is set in setValues.
        if (amountEditText.validate()) {
            launchMPINActivity();
        }
    }

    public void createRequest(byte[] mpin) {
        loansAppRequest = new LoansAppRequest();
        LoansAppRequest.Request request = new LoansAppRequest.Request();
        request.setOperationMode("SELF");
        request.setTransactionAmount(amountEditText.getValue());
        request.setRemarks("Self loan utilisation");
        request.setClientRefNumber(clientRefNo);
        request.setTransactionValueDate(transactionValueDate);
        request.setAuthType("MPIN");
        // The MPIN bytes are sent Base64-encoded with Base64.DEFAULT, which adds a trailing
        // newline. A null MPIN leaves the auth value null.
        request.setAuthValue(mpin != null ? Base64.encodeToString(mpin, Base64.DEFAULT) : null);
        loansAppRequest.setRequest(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the MPIN entry screen
        if (resultCode == RESULT_OK && requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            Bundle bundle = data.getBundleExtra("BUNDLE");
            // A false or missing STATUS means the MPIN screen reported a failure, so its message
            // is shown and nothing is sent. Results that are not RESULT_OK are ignored.
            if (bundle.getBoolean("STATUS", false)) {
                byte[] mpin = bundle.getByteArray("MPIN");
                createRequest(mpin);
                // Passing null makes submitRequest create a fresh transaction reference.
                submitRequest(null);
            } else {
                String errorMessage = bundle.getString("ERROR_MESSAGE");
                UXUtils.showMessage(getApplicationContext(), errorMessage);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.act_txn_loan_withdrawal);
        amountEditText = findViewById(R.id.depositAmount);
        setDoneEditText(R.id.depositAmount);
        setFocusEditText(R.id.depositAmount);
        setMinMaxAmountValidation(R.id.depositAmount);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    public void retry(boolean retryNow, String txnRefId) {
        // A retry with retryNow false does nothing. Otherwise it resends the stored request under
        // the caller's reference, so both attempts share one reference.
        if (retryNow)
            submitRequest(txnRefId);
    }

    @Override
    public void setValues() {
        ((TextView) findViewById(R.id.your_balance_value)).setText(getString(R.string.rupees, Utils.parseAmount(loanBalanceResponse.getAgentWalletBalance())));
        ((TextView) findViewById(R.id.available_balance_value)).setText(getString(R.string.rupees, Utils.parseAmount(loanBalanceResponse.getLoanWithdrawableBalance())));
        // Caps the amount field at the withdrawable balance. parseDouble throws if that string is
        // null or not numeric.
        amountEditText.setMaxAmount(Double.parseDouble(loanBalanceResponse.getLoanWithdrawableBalance()));

    }

    public void submitRequest(String txnRefId) {
        // The reference is the unique prefix, an underscore and the current epoch milliseconds, so
        // prefix P at time t gives P_t.
        if (txnRefId == null)
            txnRefId = NetworkUtils.getUniqueRefPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                APIManager.getInstance(this,
                        AppPreferences.getInstance(getApplicationContext()).getMobile(this))
                        .withdrawLoan2(txnRefId, loansAppRequest);
                // The result screen opens as soon as the call returns, with an empty message and
                // no response data passed from here.
                openTransactionResultActivity("loanClaim", false, "", null);
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // An IOException from the API client gets the same no-connectivity message as the
            // offline branch.
            UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }
}
