/*
 * Shows one settlement bank account read-only. onCreate binds the views, hides the action button
 * and reads the SettlementInfoDetail passed in the intent under "bundle_account_details".
 * setDataInUI copies the holder name, bank, account number and IFSC into text views, then maps the
 * status string to a label and colour, adding the reason for a rejected account. The main-button
 * and retry hooks do nothing, and back simply finishes.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import org.apache.commons.lang.StringUtils;

public class AccountDetailsActivity extends TransactionActivity {

    @BindView(R.id.tv_acc_holder_name)
    public TextView tvAccountHolderName;

    @BindView(R.id.tv_bank_name)
    public TextView tvBankName;

    @BindView(R.id.tv_acc_number)
    public TextView tvAccountNumber;

    @BindView(R.id.tv_ifsc_code)
    public TextView tvIfscCode;

    @BindView(R.id.tv_acc_status)
    public TextView tvAccountStatus;

    @BindView(R.id.tv_rejected_reason)
    public TextView tvRejectedReason;

    /**
     * Set only by getDataFromIntent. It stays null when the intent lacks the extra, and in that
     * case setDataInUI is never called.
     */
    private GetSettlementInfoResponse.SettlementInfoDetail settlementInfoDetail;

    /**
     * Empty because onCreate hides the action button.
     */
    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void retry(boolean b, String s) {

    }

    /**
     * Leaves at once, with no confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_account_details);
        // ButterKnife.bind must run after setTransactionLayout so the @BindView fields find their
        // views; they are null before it runs.
        ButterKnife.bind(this);
        actionButton.setVisibility(View.GONE);
        setTitle(getString(R.string.acc_details));
        getDataFromIntent();
    }

    private void getDataFromIntent() {
        if(getIntent() != null && getIntent().getParcelableExtra("bundle_account_details") != null) {
            settlementInfoDetail = getIntent().getParcelableExtra("bundle_account_details");
            setDataInUI();
        }
    }

    private void setDataInUI() {
        tvAccountHolderName.setText(settlementInfoDetail.getAccountHolderName());
        tvBankName.setText(settlementInfoDetail.getBankName());
        tvAccountNumber.setText(settlementInfoDetail.getAccountNumber());
        tvIfscCode.setText(settlementInfoDetail.getIfscCode());

        // A null status throws NullPointerException, because a switch on a String calls hashCode.
        // A status outside the four cases leaves the status view as the layout set it. VERIFIED
        // shows green, PENDING_VERIFICATION orange, and REJECTED and DELETED red.
        switch (settlementInfoDetail.getStatus()) {
            case "VERIFIED":
                setVerifiedStatus();
                break;
            case "PENDING_VERIFICATION":
                setPendingStatus();
                break;
            case "REJECTED":
                setRejectedStatus(settlementInfoDetail.getRejectReason());
                break;
            case "DELETED":
                setDeletedStatus();
                break;
        }


    }

    private void setDeletedStatus() {
        tvAccountStatus.setText(getResources().getString(R.string.acc_status_deleted));
        tvAccountStatus.setTextColor(getResources().getColor(R.color.dark_red));
    }

    private void setPendingStatus() {
        tvAccountStatus.setText(getResources().getString(R.string.acc_status_pending));
        tvAccountStatus.setTextColor(getResources().getColor(R.color.warn_orange_dark));
    }

    /**
     * The reason view is made visible only for a non-empty reason. StringUtils.isEmpty treats both
     * null and "" as empty, so either one leaves the view as the layout set it.
     */
    private void setRejectedStatus(String rejectedReason) {
        tvAccountStatus.setText(getResources().getString(R.string.acc_status_rejected));
        tvAccountStatus.setTextColor(getResources().getColor(R.color.dark_red));
        if (!StringUtils.isEmpty(rejectedReason)) {
            tvRejectedReason.setVisibility(View.VISIBLE);
            tvRejectedReason.setText(rejectedReason);
        }
    }

    private void setVerifiedStatus() {
        tvAccountStatus.setText(getResources().getString(R.string.acc_status_verified));
        tvAccountStatus.setTextColor(getResources().getColor(R.color.common_green));
    }
}
