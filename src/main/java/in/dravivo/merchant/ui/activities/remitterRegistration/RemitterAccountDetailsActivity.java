/*
 * Shows one bank account passed in by start as the Serializable extra bundle_account_details:
 * holder name, bank, account number and IFSC code, plus a status line whose text and color follow
 * the status string. REJECTED, PENDING_VERIFICATION, APPROVED and DELETED each have a setter, and
 * a rejected account also shows its reason when one is present. onCreate must bind the views with
 * ButterKnife before getDataFromIntent fills them.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.network.response.GetRemitterAccountInfoResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import org.apache.commons.lang.StringUtils;

public class RemitterAccountDetailsActivity extends TransactionActivity {

    private GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList remitterAccountInfoDetailList;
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

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_account_details);
        ButterKnife.bind(this);
        actionButton.setVisibility(View.GONE);
        setTitle(getString(R.string.acc_details));
        getDataFromIntent();
    }

    private void getDataFromIntent() {
        if (getIntent() != null) {
            // Without the extra nothing is filled in and the screen shows the layout as it is.
            if (getIntent().getSerializableExtra("bundle_account_details") != null) {
                remitterAccountInfoDetailList = (GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList) getIntent().getSerializableExtra("bundle_account_details");
                setDataInUI();
            }
        }
    }

    private void setDataInUI() {
        tvAccountHolderName.setText(remitterAccountInfoDetailList.getAccountHolderName());
        tvBankName.setText(remitterAccountInfoDetailList.getBankName());
        tvAccountNumber.setText(remitterAccountInfoDetailList.getAccountNumber());
        tvIfscCode.setText(remitterAccountInfoDetailList.getIfscCode());
        String accStatus = remitterAccountInfoDetailList.getStatus();
        // A switch on a String needs a non-null status; a status outside the four cases leaves the
        // status view untouched.
        switch (accStatus) {
            case "REJECTED":
                setRejectedStatus(remitterAccountInfoDetailList.getRejectReason());
                break;
            case "PENDING_VERIFICATION":
                setPendingStatus();
                break;
            case "APPROVED":
                // APPROVED is shown with the verified text in green.
                setVerifiedStatus();
                break;
            case "DELETED":
                setDeletedStatus();
                break;
        }
    }

    private void setDeletedStatus() {
        tvAccountStatus.setText(getResources().getString(R.string.acc_status_deleted));
        // DELETED and REJECTED share the dark red color.
        tvAccountStatus.setTextColor(getResources().getColor(R.color.dark_red));
    }

    private void setPendingStatus() {
        tvAccountStatus.setText(getResources().getString(R.string.acc_status_pending));
        tvAccountStatus.setTextColor(getResources().getColor(R.color.airtel_pending_dark));
    }

    private void setRejectedStatus(String rejectedReason) {
        tvAccountStatus.setText(getResources().getString(R.string.acc_status_rejected));
        tvAccountStatus.setTextColor(getResources().getColor(R.color.dark_red));
        // StringUtils.isEmpty treats null and an empty string alike, so the reason view only
        // becomes visible for a real reason; otherwise its visibility stays as the layout sets it.
        if (!StringUtils.isEmpty(rejectedReason)) {
            tvRejectedReason.setVisibility(View.VISIBLE);
            tvRejectedReason.setText(rejectedReason);
        }
    }

    private void setVerifiedStatus() {
        tvAccountStatus.setText(getResources().getString(R.string.acc_status_verified));
        tvAccountStatus.setTextColor(getResources().getColor(R.color.common_green));
    }

    /**
     * The detail goes in under the same key that getDataFromIntent reads back.
     */
    public static void start(Context context, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList detail) {
        Intent starter = new Intent(context, RemitterAccountDetailsActivity.class);
        starter.putExtra("bundle_account_details", detail);
        context.startActivity(starter);
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void retry(boolean isError, String message) {

    }
}
