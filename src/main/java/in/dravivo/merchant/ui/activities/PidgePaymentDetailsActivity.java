/*
 * Shows the rider name, rider id and outstanding amount from the collection-amount response passed
 * in by the previous screen, and lets the agent enter an amount to pay. The intent extras are read
 * once in onCreate, before the views are filled. The main button checks the amount with
 * etAmountToPay.validateAmount. If the check passes, every received extra and the entered amount
 * are forwarded to the confirm deposit screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.network.response.PidgeGetCollectionAmountResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.math.BigInteger;

import unnamed.AppHelper;

public class PidgePaymentDetailsActivity extends TransactionActivity {

    @BindView(R.id.iv_biller_logo)
    public ImageView ivBillerLogo;
    @BindView(R.id.tv_biller_name)
    public TextView tvBillerName;
    @BindView(R.id.et_amount_to_pay)
    public EditText etAmountToPay;
    @BindView(R.id.tv_rider_name)
    public TextView tvRiderName;
    @BindView(R.id.tv_rider_id)
    public TextView tvRiderId;
    @BindView(R.id.tv_rider_due_amount)
    public TextView tvRiderDueAmount;
    @BindView(R.id.tv_header)
    public TextView tvHeader;

    /**
     * Copied from the intent extras in getDataFromIntent; riderId, riderName and dueAmount come
     * from the bill details of the response.
     */
    private String billerName, billerLogo, depositorMobileNumber, riderName;
    private Integer riderId;
    private BigInteger dueAmount;
    private PidgeGetCollectionAmountResponse pidgeGetCollectionAmountResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_pidge_payment_details);
        ButterKnife.bind(this);
        setTitle(R.string.toolbar_collection);
        actionButton.setText(R.string.proceed);
        getDataFromIntent();
        setDataInUi();
    }

    /**
     * Gives the amount field a floating label that is always shown, a minimum of 1.0 and a maximum
     * of 200000.0, and starts it at "0".
     */
    private void editTextCustomizations() {
        etAmountToPay.setFloatingLabel(1);
        etAmountToPay.setFloatingLabelText(getString(R.string.pidge_enter_amount_to_pay));
        etAmountToPay.setFloatingLabelAlwaysShown(true);
        etAmountToPay.setMinAmount(1.0);
        etAmountToPay.setMaxAmount(200000.0);
        etAmountToPay.setText("0");
    }

    private void getDataFromIntent() {
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");
        // The response extra is required, because the three lines below dereference it and its
        // bill details.
        pidgeGetCollectionAmountResponse = getIntent().getParcelableExtra(
                "bundle_pidge_get_collection_amount_response");
        depositorMobileNumber = getIntent().getStringExtra("bundle_depositor_mobile_number");
        riderId = pidgeGetCollectionAmountResponse.getBillDetails().getRiderId();
        riderName = pidgeGetCollectionAmountResponse.getBillDetails().getRiderName();
        dueAmount = pidgeGetCollectionAmountResponse.getBillDetails().getOutstandingAmount();
    }

    private void setDataInUi() {
        tvBillerName.setText(billerName);
        Glide.with(this).asBitmap().load(billerLogo).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(ivBillerLogo);
        tvRiderName.setText(getString(R.string.rider_name, riderName));
        tvRiderId.setText(getString(R.string.rider_id, riderId));
        // The due amount is converted to a string by AppHelper.bigIntegerToString and passed
        // through ModelsUtils.parseAmount before it fills the string resource.
        tvRiderDueAmount.setText(getString(
                R.string.rider_due_amount, ModelsUtils.parseAmount(AppHelper.bigIntegerToString(dueAmount))));
        tvHeader.setText(getString(R.string.payment_details));
        editTextCustomizations();
    }

    private void showConfirmDetailsScreen() {
        Intent intent = new Intent(this, PidgeConfirmDepositActivity.class);
        intent.putExtra("bundle_biller_logo", billerLogo);
        intent.putExtra("bundle_biller_name", billerName);
        intent.putExtra("bundle_depositor_mobile_number", depositorMobileNumber);
        // Passes the same response object on, together with the entered amount as the text
        // returned by getValue.
        intent.putExtra("bundle_pidge_get_collection_amount_response", (Parcelable) pidgeGetCollectionAmountResponse);
        intent.putExtra("bundle_pidge_amount_to_pay", etAmountToPay.getValue());
        startActivity(intent);
    }

    @Override
    public void callToMainActionButton(View actionButton) {
        // The screen moves on only when the entered amount passes validateAmount.
        if (etAmountToPay.validateAmount()) {
            showConfirmDetailsScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen, which returns to the previous screen on the back stack.
        finish();
    }

    @Override
    public void retry(boolean retry, String message) {
        // Nothing to retry on this screen
    }
}
