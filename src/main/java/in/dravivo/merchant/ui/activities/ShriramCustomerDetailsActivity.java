/*
 * Shows a customer's bill details for a collection payment and lets the agent choose the amount
 * before moving on to confirmation. onCreate sets the layout and binds the views. It then reads
 * the biller, policy, depositor mobile and collection-response extras from the starting intent,
 * fills the screen, and configures the amount field from the response's bill details. Tapping the
 * main action checks the amount. Only if that passes does it forward every received value, plus
 * the chosen amount, to the confirm-deposit activity under the same extra keys.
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
import in.dravivo.network.response.ShriramGetCollectionAmountResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import unnamed.AppHelper;

public class ShriramCustomerDetailsActivity extends TransactionActivity {

    @BindView(R.id.et_amount_to_pay)
    public EditText etAmountToPay;
    @BindView(R.id.iv_biller_logo)
    public ImageView ivBillerLogo;
    @BindView(R.id.tv_biller_name)
    public TextView tvBillerName;
    @BindView(R.id.tv_depositor_name)
    public TextView tvDepositorName;
    @BindView(R.id.tv_policy_number)
    public TextView tvPolicyNumber;
    @BindView(R.id.tv_net_amount)
    public TextView tvNetAmount;

    private String billerName;
    private String billerLogo;
    /**
     * Parsed collection-amount result received from the previous screen. setDataInUi,
     * editTextCustomizations and showConfirmDepositScreen all read it, so it must be non-null
     * before setDataInUi runs.
     */
    private ShriramGetCollectionAmountResponse getCollectionAmountResponse;
    private String policyNo;
    private String depositorMobileNumber;

    /**
     * Sets the amount field's label and its limits from the bill details. The field starts at the
     * full total, so an agent who collects everything can proceed without typing.
     */
    private void editTextCustomizations() {
        etAmountToPay.setFloatingLabel(1);
        etAmountToPay.setFloatingLabelText(getString(R.string.shriram_enter_amount_to_pay));
        etAmountToPay.setFloatingLabelAlwaysShown(true);
        // For example, with a minimum payable of 500 and a total of 1500, the limits become 500
        // and 1500 and the field is prefilled with "1500".
        etAmountToPay.setMinAmount(getCollectionAmountResponse.getBillDetails().getMinPayableAmount().intValue());
        etAmountToPay.setMaxAmount(getCollectionAmountResponse.getBillDetails().getTotalAmount().intValue());
        etAmountToPay.setText(AppHelper.integerToString(getCollectionAmountResponse.getBillDetails().getTotalAmount()));
    }

    /**
     * These keys must match the ones the customer-info screen writes in showCustomerDetailsScreen.
     * A key with no extra leaves its field null.
     */
    private void getDataFromIntent() {
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");
        getCollectionAmountResponse = getIntent().getParcelableExtra("bundle_shriram_get_collection_response");
        policyNo = getIntent().getStringExtra("bundle_shriram_policy_number");
        depositorMobileNumber = getIntent().getStringExtra("bundle_shriram_depositor_mobile_number");
    }

    /**
     * Runs after getDataFromIntent, because every line here reads the values it stored.
     */
    private void setDataInUi() {

        tvBillerName.setText(billerName);

        // Glide shows the placeholder while the logo loads and the error drawable if loading
        // fails. DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk for
        // later screens.
        Glide.with(this)
                .asBitmap()
                .load(billerLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(ivBillerLogo);

        tvDepositorName.setText(getString(R.string.shriram_depositor_name, getCollectionAmountResponse.getBillDetails().getCustomerName()));
        tvPolicyNumber.setText(getString(R.string.policy_no, policyNo));
        // The net amount shows the same total that editTextCustomizations puts into the amount
        // field.
        tvNetAmount.setText(getString(R.string.shriram_net_amount, ModelsUtils
                .parseAmount(AppHelper.integerToString(getCollectionAmountResponse.getBillDetails().getTotalAmount()))));

        // Called last, once the views are bound and the response is loaded, since it reads both.
        editTextCustomizations();
    }

    private void showConfirmDepositScreen() {
        Intent intent = new Intent(this, ShriramConfirmDepositActivity.class);
        intent.putExtra("bundle_biller_name", billerName);
        intent.putExtra("bundle_biller_logo", billerLogo);
        // The cast selects the Parcelable overload of putExtra, matching the getParcelableExtra
        // read on the receiving side.
        intent.putExtra("bundle_shriram_get_collection_response", (Parcelable) getCollectionAmountResponse);
        intent.putExtra("bundle_shriram_policy_number", policyNo);
        // The finalized amount is whatever the field holds when the button is tapped. It may be
        // lower than the total that was prefilled.
        intent.putExtra("bundle_shriram_finalized_amount", etAmountToPay.getValue());
        intent.putExtra("bundle_shriram_depositor_mobile_number", depositorMobileNumber);
        startActivity(intent);
    }

    @Override
    public void callToMainActionButton(View v) {
        // The confirmation screen opens only when validateAmount returns true. Otherwise the agent
        // stays here to correct the amount.
        if (etAmountToPay.validateAmount()) {
            showConfirmDepositScreen();
        }
    }

    /**
     * Nothing to retry, since this screen sends no network request of its own.
     */
    @Override
    public void retry(boolean showProgress, String requestTag) {
        //Implementation not required
    }

    @Override
    public void onBackPressed() {
        // Closes only this screen and returns to the activity that started it, such as the
        // customer-info screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the bound views exist.
        setTransactionLayout(R.layout.activity_shriram_customer_details);
        ButterKnife.bind(this);

        actionButton.setText(getString(R.string.proceed_button));
        // Intent data is read before setDataInUi, which dereferences the collection response.
        getDataFromIntent();
        setDataInUi();
        setTitle(getString(R.string.toolbar_collection));
    }
}
