/*
 * Repays a loan from the agent's wallet. It shows the wallet and loan balances and limits the
 * amount to the wallet balance. After the amount validates it launches MPIN entry. On an OK MPIN
 * result it builds a LoansAppRequest carrying the Base64-encoded MPIN and submits it, then opens
 * the result screen. A retry resubmits the stored request under the reference it is given.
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

public class LoanRepaymentActivity extends LoansAppBaseActivity {

    private EditText amountEditText;
    private LoansAppRequest loansAppRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransactionLayout(R.layout.act_txn_loan_repay);
        // The same field receives Done-key handling and the initial focus.
        this.amountEditText = this.findViewById(R.id.depositAmount);
        setDoneEditText(R.id.depositAmount);
        setFocusEditText(R.id.depositAmount);

    }

    @Override
    public void setValues() {

        TextView tvAvailBal = findViewById(R.id.your_balance_value);
        TextView tvLoanBal = findViewById(R.id.loan_ac_balance_value);


        // Both balances are formatted with Utils.parseAmount and placed into the rupees string
        // resource.
        tvAvailBal.setText(this.getString(R.string.rupees, Utils.parseAmount(loanBalanceResponse.getAgentWalletBalance())));
        tvLoanBal.setText(this.getString(R.string.rupees, Utils.parseAmount(loanBalanceResponse.getLoanAccountBalance())));

        // cap the repayment at the wallet balance
        amountEditText.setMaxAmount(Double.parseDouble(loanBalanceResponse.getAgentWalletBalance()));

    }

    @Override
    public void callToMainActionButton(View view) {
        if (this.amountEditText.validate()) {
            // The MPIN result comes back through onActivityResult under
            // MpinLauncher.REQUEST_CODE_MPIN, which builds and submits the request.
            launchMPINActivity();
        }
    }

    @Override
    public void retry(boolean shouldRetry, String refNo) {
        // Resends the loansAppRequest built by the last createRequest, under the reference
        // supplied by the caller.
        if (shouldRetry) {
            submitRequest(refNo);
        }
    }


    /**
     * Replaces any earlier request. A null MPIN gives a null auth value, and Base64.DEFAULT output
     * ends with a newline.
     */
    public void createRequest(byte[] mpin) {
        this.loansAppRequest = new LoansAppRequest();
        LoansAppRequest.Request loansAppRequestReq = new LoansAppRequest.Request();

        loansAppRequestReq.setOperationMode("SELF");
        loansAppRequestReq.setTransactionAmount(amountEditText.getValue());
        loansAppRequestReq.setRemarks("Self loan repayment");
        loansAppRequestReq.setClientRefNumber(clientRefNo);
        loansAppRequestReq.setTransactionValueDate(this.transactionValueDate);
        loansAppRequestReq.setAuthType("MPIN");
        loansAppRequestReq.setAuthValue(mpin != null ? Base64.encodeToString(mpin, Base64.DEFAULT) : null);

        this.loansAppRequest.setRequest(loansAppRequestReq);
    }

    public void submitRequest(String refNo) {
        // A null reference gets a fresh one from the session prefix and the current time, e.g.
        // "S1_123456789". A non-null one is used unchanged.
        if(refNo==null) {
            String deviceIdPrefix = NetworkUtils.getSessionPrefix(getApplicationContext());
            refNo = deviceIdPrefix + "_" + System.currentTimeMillis();
        }
        try {
            if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                APIManager apiManager = APIManager.getInstance(this,
                        AppPreferences.getInstance(getApplicationContext()).getMobile(this));
                apiManager.payLoan2(refNo, loansAppRequest);
                // The result screen opens right after the call is issued, with no wait for its
                // answer.
                openTransactionResultActivity("loanPayment", false, "", null);
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the MPIN request is handled; a false STATUS shows the returned
        // error message.
        if(resultCode == RESULT_OK) {
            if(requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
                // On an OK MPIN result, the "BUNDLE" extra carries STATUS, MPIN and ERROR_MESSAGE.
                // A missing STATUS counts as false and shows the error message.
                Bundle resultBundle = data.getBundleExtra("BUNDLE");
                boolean retStatus = resultBundle.getBoolean("STATUS", false);
                if(retStatus) {
                    byte[] mpin = resultBundle.getByteArray("MPIN");
                    createRequest(mpin);
                    submitRequest(null);
                } else {
                    String errorMsg = resultBundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), errorMsg);
                }
            }
        }
    }
}
