/*
 * Collects a depositor mobile number and policy number, asks the server for the amount due on that
 * policy, and opens the customer-details screen with the result. The main action validates the
 * inputs, builds a request carrying the agent's stored mobile and the policy number, and sends it
 * after a connectivity check. The reply comes back as an ApiResponseEvent in onEventMainThread,
 * which hides progress and routes the getCollectionAmount URL to the parser. On a success status
 * the parser converts the JSON into a response object and passes it on with the biller and
 * customer inputs.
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
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.ShriramGetCollectionAmountRequest;
import in.dravivo.network.response.ShriramGetCollectionAmountResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class ShriramCustomerInfoActivity extends TransactionActivity {

    @BindView(R.id.iv_biller_logo)
    public ImageView ivBillerLogo;
    @BindView(R.id.tv_biller_name)
    public TextView tvBillerName;
    @BindView(R.id.et_depositor_mobile)
    public EditText etDepositorMobile;
    @BindView(R.id.et_policy_num)
    public EditText etPolicyNumber;

    private String billerName;
    private String billerLogo;

    /**
     * The agent handle comes from the mobile saved in AppPreferences, not from the depositor
     * field. The depositor mobile is never sent to the server and is only forwarded to the next
     * screen.
     */
    private ShriramGetCollectionAmountRequest buildGetCollectionAmountRequest() {
        ShriramGetCollectionAmountRequest getCollectionAmountRequest = new ShriramGetCollectionAmountRequest();
        ShriramGetCollectionAmountRequest.Request request = new ShriramGetCollectionAmountRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setPolicyNumber(etPolicyNumber.getValue());
        getCollectionAmountRequest.setRequest(request);
        return getCollectionAmountRequest;
    }

    private void getDataFromIntent() {
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");
    }

    private void initGetCollectionAmountApi(ShriramGetCollectionAmountRequest getCollectionAmountRequest) {

        // Without a connection the request is skipped and no progress indicator is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorMessage(getString(R.string.no_internet_connectivity_message));
            return;
        }

        showProgress();
        try {
            sendDataToCleverTapForFetchDetails();
            // When this call does not throw, progress stays visible until onEventMainThread hides
            // it on the reply.
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getShriramCollectionAmount(getCollectionAmountRequest);
        } catch (IOException e) {
            // The progress indicator shown above is hidden here, because no reply event will
            // follow a failed send.
            hideProgress();
            showErrorMessage(e.getLocalizedMessage());
        }
    }

    private void parseGetCollectionAmountResponse(ApiResponseEvent event) {
        // Only status 1 is parsed as a response and opens the details screen. Statuses 2, 3 and 4
        // show the event's message. Any other status is ignored with no feedback.
        switch (event.getStatus()) {
            case 1:
                Gson gson = new Gson();
                ShriramGetCollectionAmountResponse response = gson.fromJson(event.getResponseJson(), ShriramGetCollectionAmountResponse.class);
                showCustomerDetailsScreen(response);
                break;
            case 2:
                showErrorMessage(event.getMessage());
                break;
            case 3:
                showErrorMessage(event.getMessage());
                break;
            case 4:
                showErrorMessage(event.getMessage());
                break;
        }
    }

    private void sendDataToCleverTapForFetchDetails() {
        Map<String, Object> props = new HashMap<String, Object>();
        props.put("CMS Partner Name", "Shriram Life");
    }

    private void setDataInUi() {

        tvBillerName.setText(billerName);

        Glide.with(this)
                .asBitmap()
                .load(billerLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(ivBillerLogo);

        // Requires the policy number to be exactly 14 characters, the same bound
        // validateCustomerInfo enforces.
        etPolicyNumber.setMinMaxLength(14, 14);
    }

    private void showCustomerDetailsScreen(ShriramGetCollectionAmountResponse response) {
        Intent intent = new Intent(this, ShriramCustomerDetailsActivity.class);
        intent.putExtra("bundle_biller_name", billerName);
        intent.putExtra("bundle_biller_logo", billerLogo);
        intent.putExtra("bundle_shriram_get_collection_response", (Parcelable) response);
        // The policy number and depositor mobile are read from the fields when the reply arrives,
        // not when the request was sent.
        intent.putExtra("bundle_shriram_policy_number", etPolicyNumber.getValue());
        intent.putExtra("bundle_shriram_depositor_mobile_number", etDepositorMobile.getValue());
        startActivity(intent);
    }

    /**
     * Uses the activity itself as the context for the message.
     */
    private void showErrorMessage(String message) {
        UXUtils.showMessage(ShriramCustomerInfoActivity.this, message);
    }

    @Override
    public void callToMainActionButton(View v) {
        // The request is built and sent only after both inputs pass validation.
        if (validateCustomerInfo()) {
            ShriramGetCollectionAmountRequest getCollectionAmountRequest = buildGetCollectionAmountRequest();
            initGetCollectionAmountApi(getCollectionAmountRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_shriram_customer_info);
        ButterKnife.bind(this);

        actionButton.setText(getString(R.string.proceed_button));
        getDataFromIntent();
        setDataInUi();
        setTitle(getString(R.string.toolbar_collection));
        AnalyticsTracker.trackScreen("SHRIRAM LIFE");
    }

    @Override
    public void retry(boolean showProgress, String requestTag) {
        //Implementation not required
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        // Hidden before anything else, so every reply clears the indicator, even one that is
        // ignored below.
        hideProgress();

        String requestTag = event.getRequestTag();

        //To remove the event from EventBus
        EventBus.getDefault().removeStickyEvent(event);

        // Events without a request tag are dropped. Of the tagged ones, only the
        // getCollectionAmount URL is handled here.
        if (!TextUtils.isEmpty(requestTag)) {
            if (event.getUrl().endsWith("shriramlife/getCollectionAmount")) {
                parseGetCollectionAmountResponse(event);
            }
        }
    }

    /* Validate customer input data (Depositor Mobile number and policy number)
     */
    public Boolean validateCustomerInfo() {
        // Checks run in order and stop at the first failure, so at most one field shows an error
        // at a time.
        if (!etDepositorMobile.validate()) {
            return false;
        }
        // A depositor mobile equal to the agent's own stored mobile is rejected, so the agent
        // cannot enter their own number as the depositor's.
        if (etDepositorMobile.getValue().equals(AppPreferences.getInstance(this).getMobile(this))) {
            etDepositorMobile.setError(getString(R.string.enter_depos_mob_num_err));
            return false;
        }

        // The policy number must be non-empty and exactly 14 characters. For example, a
        // 13-character entry fails the "< 14" test and a 15-character one fails "> 14". Only after
        // that does the field's own validate run.
        if (StringUtils.isEmpty(etPolicyNumber.getValue()) ||
                etPolicyNumber.getValue().length() < 14 ||
                etPolicyNumber.getValue().length() > 14 ||
                !etPolicyNumber.validate()) {
            etPolicyNumber.setError(getString(R.string.valid_policy_num_err));
            return false;
        }

        return true;
    }
}
