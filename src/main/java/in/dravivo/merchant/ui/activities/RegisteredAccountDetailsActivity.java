/*
 * Read-only screen that shows one cash-in bank account passed in the "accountDetailsData" intent
 * extra. onCreate binds the text views and then fills them. Holder name, bank name, account number
 * and IFSC each show "-" when the value is null, empty or the literal string "null". The status
 * view is set to "Verified" only for an APPROVED status, compared without case, and otherwise
 * keeps its layout text. The action button is hidden, and the main-action and retry callbacks do
 * nothing.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.GetCashInAccountDetailsResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

public class RegisteredAccountDetailsActivity extends TransactionActivity {

    public TextView maccountName;
    public TextView maccoutNumber;
    public TextView mifscCode;
    public TextView mbankName;
    public TextView maccountStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_registered_account_details);
        initViews();
        setAccountData();
    }

    private void initViews() {
        setTitle(R.string.acc_details);
        // Hidden because this screen has no action; callToMainActionButton is empty.
        actionButton.setVisibility(View.GONE);
        maccountStatus = (TextView) findViewById(R.id.account_Status);
        maccountName = (TextView) findViewById(R.id.account_name);
        maccoutNumber = (TextView) findViewById(R.id.account_number);
        mbankName = (TextView) findViewById(R.id.bank_name);
        mifscCode = (TextView) findViewById(R.id.ifsc_code);
    }

    private void setAccountData() {
        // If the extra is missing, every view keeps its layout text.
        GetCashInAccountDetailsResponse.AccountDetailsList accountList = (GetCashInAccountDetailsResponse.AccountDetailsList)getIntent().getSerializableExtra("accountDetailsData");
        if (accountList != null) {
            if ("APPROVED".equalsIgnoreCase(accountList.getStatus())) {
                maccountStatus.setText("Verified");
            }

            // The literal text "null" is treated the same as a missing value.
            if (accountList.getAccountHolderName() != null && !accountList.getAccountHolderName().isEmpty() && !accountList.getAccountHolderName().equals("null")) {
                maccountName.setText(accountList.getAccountHolderName());
            } else {
                maccountName.setText("-");
            }

            if (accountList.getBankName() != null && !accountList.getBankName().isEmpty() && !accountList.getBankName().equals("null")) {
                mbankName.setText(accountList.getBankName());
            } else {
                mbankName.setText("-");
            }

            if (accountList.getAccountNumber() != null && !accountList.getAccountNumber().isEmpty() && !accountList.getAccountNumber().equals("null")) {
                maccoutNumber.setText(accountList.getAccountNumber());
            } else {
                maccoutNumber.setText("-");
            }

            if (accountList.getIfscCode() != null && !accountList.getIfscCode().isEmpty() && !accountList.getIfscCode().equals("null")) {
                mifscCode.setText(accountList.getIfscCode());
            } else {
                mifscCode.setText("-");
            }
        }
    }

    @Override
    public void onBackPressed() {
       finish();
    }

    @Override
    public void callToMainActionButton(View paramView) {

    }

    @Override
    public void retry(boolean paramBoolean, String paramString) {

    }
}
