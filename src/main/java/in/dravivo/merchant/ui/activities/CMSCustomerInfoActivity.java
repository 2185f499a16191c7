/*
 * Collects a customer's mobile number for a collection biller and hands off to that biller's
 * partner-specific next step. The biller entity and the generic biller info arrive as intent
 * extras; the entity fills the logo and name header and supplies the partner code. When the main
 * action button is pressed, the number is validated and then the partner code is switched on.
 * Three codes start another activity, passing the number and extras along. The fourth sends an
 * asynchronous collection-amount request whose reply comes back through onEventMainThread, is
 * parsed there, and opens bill selection when bills exist. Progress is shown before that request
 * and hidden either on the reply or on an IOException.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.FlipkartGetCollectionAmountRequest;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.FlipkartGetCollectionAmountResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class CMSCustomerInfoActivity extends TransactionActivity {

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;

    @BindView(R.id.tv_partner_name)
    public TextView tvPartnerName;

    @BindView(R.id.et_mobile_number)
    public EditText etMobileNumber;

    /**
     * Read from the intent extras; it supplies the header logo and name and the partner code used
     * for routing. If it is null, the header stays unfilled.
     */
    private CMSBillerEntity billerEntity;

    /**
     * Never read here, only forwarded to the next activity; it is cast to Parcelable so putExtra
     * picks the Parcelable overload.
     */
    private CMSGenericBiller cmsBillerInfoResponse;


    //region Activity Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, or the bound views would not exist
        // yet.
        setTransactionLayout(R.layout.activity_cms_customer_info);
        ButterKnife.bind(this);
        actionButton.setText(getString(R.string.proceed_button));
        if (getIntent() != null) {
            // These keys must match the ones the launching screen used when adding the extras; a
            // missing extra yields null.
            billerEntity = getIntent().getParcelableExtra("cms_biller_bundle");
            cmsBillerInfoResponse = getIntent().getParcelableExtra("cms_generic_biller_info_bundle");
        }
        // Runs after the extras are read, because it depends on billerEntity.
        setDataInUi();

        setTitle(getString(R.string.toolbar_collection));
        // Kept only so it can be forwarded to the bill selection screen.
        txnCode = getIntent().getStringExtra("TXN");

    }
    //endregion

    //region Private Methods / API calls
    private void setDataInUi() {
        // Both the logo and the name are skipped when no biller entity was passed, leaving the
        // layout defaults.
        if(billerEntity != null) {
            Glide.with(this).asBitmap().load(billerEntity.getLogoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_loan_repayment_setu)
                    .placeholder(R.drawable.ic_loan_repayment_setu)
                    .into(ivPartnerLogo);
        tvPartnerName.setText(billerEntity.getBillerName());
        }
    }


    private void navigateToCmsPartner() {
        String partnerCode = billerEntity.getPartnerCode();
        // Codes are matched exactly and case-sensitively. Any other code falls through without
        // doing anything, so the button press has no visible effect.
        switch (partnerCode) {
            case "flipkart":
                initFlipkartBillerApi(buildGetCollectionAmountRequestForFlipkart());
                break;
            case "setu":
                openAuthenticationDetailsActivityForSetu();
                break;
            case "fino":
                openFinoCmsActivity();
                break;
            case "airtel":
                openAuthenticationDetailsActivityForAirtel();
                break;
        }
    }

    private void initFlipkartBillerApi(FlipkartGetCollectionAmountRequest request) {
        // Progress stays visible until onEventMainThread hides it, or until the catch below hides
        // it if sending fails.
        showProgress();
        try {
            // Nothing is returned from this call; the outcome arrives later as an ApiResponseEvent
            // on the event bus.
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getFlipkartCollectionAmount(request);
        } catch (IOException e) {
            hideProgress();
            showErrorMessage(e.getLocalizedMessage());
        }
    }

    private FlipkartGetCollectionAmountRequest buildGetCollectionAmountRequestForFlipkart() {
        FlipkartGetCollectionAmountRequest flipkartGetCollectionAmountRequest = new FlipkartGetCollectionAmountRequest();
        FlipkartGetCollectionAmountRequest.Request request = new FlipkartGetCollectionAmountRequest.Request();
        // The agent handle is the agent's own stored number, while the customer details carry the
        // number typed on this screen.
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        FlipkartGetCollectionAmountRequest.CustomerDetails customerDetails = new FlipkartGetCollectionAmountRequest.CustomerDetails();
        customerDetails.setMobile(etMobileNumber.getValue());
        request.setCustomerDetails(customerDetails);
        flipkartGetCollectionAmountRequest.setRequest(request);
        return flipkartGetCollectionAmountRequest;
    }

    private void openFinoCmsActivity() {
        Intent intent = new Intent(CMSCustomerInfoActivity.this, FinoCMSActivity.class);
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) cmsBillerInfoResponse);
        startActivity(intent);
    }

    private void openAuthenticationDetailsActivityForAirtel() {
        Intent intent = new Intent(CMSCustomerInfoActivity.this, AirtelCmsAuthenticationDetailsActivity.class);
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) cmsBillerInfoResponse);
        intent.putExtra("cms_selected_biller_entity", billerEntity);
        intent.putExtra("customer_mobile", etMobileNumber.getValue());
        startActivity(intent);
    }

    private void openAuthenticationDetailsActivityForSetu() {
        Intent intent = new Intent(CMSCustomerInfoActivity.this, SETUAuthenticationDetailsActivity.class);
        intent.putExtra("customer_mobile", etMobileNumber.getValue());
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) cmsBillerInfoResponse);
        intent.putExtra("cms_selected_biller_entity", billerEntity);
        startActivity(intent);
    }

    private void openBillSelectionActivityForFlipkart(FlipkartGetCollectionAmountResponse response) {
        Intent intent = new Intent(CMSCustomerInfoActivity.this, FlipkartCmsBillSelectionActivity.class);
        // Bill details are forwarded together with the typed number, the stored txnCode and the
        // biller name.
        intent.putExtra("bill_details", response.getBillDetails());
        intent.putExtra("mobile_number", etMobileNumber.getValue());
        intent.putExtra("txn_code", txnCode);
        intent.putExtra("bundle_biller_name", billerEntity.getBillerName());
        startActivity(intent);
    }

    private void parseGetCollectionAmountResponseForFlipkart(ApiResponseEvent apiResponseEvent) {
        // Only statuses 1 to 4 are handled. Any other status does nothing, and the progress
        // indicator has already been hidden.
        switch (apiResponseEvent.getStatus()) {
            case 1:
                Gson gson = new Gson();
                FlipkartGetCollectionAmountResponse response = gson.fromJson(apiResponseEvent.getResponse(), FlipkartGetCollectionAmountResponse.class);
                // If the collection list is empty, a message is shown and the user stays here.
                // With one or more entries, bill selection opens.
                if (response.getBillDetails().getCollectionList().isEmpty()) {
                    showErrorMessage("Bill Details not available.");
                } else {
                    openBillSelectionActivityForFlipkart(response);
                }
                break;
            case 2:
                // For status 2, only the partner timeout code gets the localized string. Every
                // other error code shows the message text from the event.
                if (apiResponseEvent.getErrorCode() == AppConstants.FLIPKART_CMS_PARTNER_TIMEOUT_CODE) {
                    showErrorMessage(getString(R.string.flipkart_cms_partner_timeout_error));
                } else {
                    showErrorMessage(apiResponseEvent.getErrorMessage());
                }
                break;
            case 3:
            case 4:
                showErrorMessage(apiResponseEvent.getErrorMessage());
                break;
        }
    }


    private void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }

    private boolean validateMobileNumber() {
        // The field's own validation runs first, so format errors are reported before the number
        // is compared with the agent's.
        if (!etMobileNumber.validate()) {
            return false;
        }
        // the customer's number must differ from the agent's own number
        if (etMobileNumber.getValue().equals(AppPreferences
                .getInstance(this).getMobile(this))) {
            etMobileNumber.setError(getString(R.string.enter_customer_num_err));
            return false;
        }
        return true;
    }
    //endregion

    //region Activity Callbacks

    @Override
    public void onBackPressed() {
        // Finishes directly, without any cleanup from the parent class.
        finish();
    }

    @Override
    public void callToMainActionButton(View view) {
        // Routing only happens once the number passes both checks; otherwise the field shows its
        // error.
        if (validateMobileNumber()) {
            navigateToCmsPartner();
        }
    }

    @Override
    public void retry(boolean show, String originalRequest) {
        // no retry handling on this screen
    }
    //endregion

    //region Event Callbacks
    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        String endpoint = apiResponseEvent.getEndpoint();
        // Only replies whose endpoint ends with getCollectionAmount are parsed. Events with an
        // empty or null endpoint, or any other endpoint, are just removed.
        if(!TextUtils.isEmpty(endpoint) && endpoint.endsWith("getCollectionAmount")){
            parseGetCollectionAmountResponseForFlipkart(apiResponseEvent);
        }
        // Removed after handling so the same sticky event is not delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }
    //endregion
}
