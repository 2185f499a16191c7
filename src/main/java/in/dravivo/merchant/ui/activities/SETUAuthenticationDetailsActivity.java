/*
 * Collects the customer parameters the selected biller needs and fetches the amount to collect.
 * Values typed into the adapter rows are validated and written back into genericBillerInfo, then
 * sent as customer attributes in the get-collection-amount request. The reply arrives as an
 * ApiResponseEvent; on success the raw JSON, the biller, the biller info and the customer mobile
 * are passed to SETUAmountToPayActivity.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.SETUGetCollectionAmountRequest;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.CustomerParameterAdapter;
import unnamed.InputParamsResult;

public class SETUAuthenticationDetailsActivity extends TransactionActivity {

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;

    @BindView(R.id.tv_partner_name)
    public TextView tvPartnerName;

    @BindView(R.id.recycler_view_customer_params)
    public RecyclerView recyclerView;

    public CMSBillerEntity selectedBiller;

    public CustomerParameterAdapter customerParameterAdapter;

    private String customerMobileNumber;
    public CMSGenericBiller genericBillerInfo;

    private void initAdapter () {
        customerParameterAdapter = new CustomerParameterAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(customerParameterAdapter);
    }

    private void setDataInUi(CMSBillerEntity selectedBiller) {
        setTitle(getString(R.string.toolbar_collection));
        actionButton.setText(getString(R.string.proceed_button));
        // The rows are built from the biller's input params, so genericBillerInfo must already be
        // read from the intent.
        customerParameterAdapter.submitList(genericBillerInfo.getBillerInfo().getInputParams());

        Picasso.with(this).load(selectedBiller.getLogoUrl())
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .error(R.drawable.ic_loan_repayment_setu)
                .into(ivPartnerLogo);

        tvPartnerName.setText(selectedBiller.getBillerName());
        focusShift();
    }

    /**
     * Waits 300 ms so the list can lay out its first row; if that row's holder or field is still
     * missing, focus is left unchanged.
     */
    private void focusShift() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    EditText editText = viewHolder.itemView.findViewById(R.id.et_value);
                    if (editText != null) {
                        editText.requestFocus();
                        editText.setFocusable(true);
                    }
                }
            }
        }, 300);
    }

    /**
     * Progress is hidden either in onEventMainThread when the reply arrives or right here when the
     * call throws IOException.
     */
    private void initiateGetCollectionAmountApi(){
        SETUGetCollectionAmountRequest setuGetCollectionAmountRequest = prepareRequestForGetCollectionAmountApi(genericBillerInfo);
        showProgress();
        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).getSetuCollectionAmount(setuGetCollectionAmountRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this,e.getMessage());
        }
    }

    private void sendDataToCleverTapForFetchDetails() {
        HashMap<String,Object> fetchDetailsForSetu = new HashMap<>();
        fetchDetailsForSetu.put("CMS Partner Name","Setu");
        fetchDetailsForSetu.put("SETU Partner Name",genericBillerInfo.getBillerInfo().getName());
    }

    @Override
    public void retry(boolean isRetry, String token) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_setu_auth_details);
        ButterKnife.bind(this);
        // Must run before setDataInUi, which reads selectedBiller and genericBillerInfo;
        // initAdapter must also precede it because rows are submitted there.
        getDataFromIntent();

        initAdapter();
        setDataInUi(selectedBiller);
    }

    private void getDataFromIntent() {
        selectedBiller = getIntent().getParcelableExtra("cms_selected_biller_entity");
        customerMobileNumber = getIntent().getStringExtra("customer_mobile");
        genericBillerInfo = getIntent().getParcelableExtra("cms_generic_biller_info_bundle");
    }

    @Override
    public void callToMainActionButton(View v) {
        // The request goes out only when every parameter row validates.
        if (validateUserData()){
            initiateGetCollectionAmountApi();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onEventMainThread(ApiResponseEvent data) {
        hideProgress();
        String path = data.getPath();
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith("getCollectionAmount")) {
                parseGetCollectionAmountForSetuResponse(data);
            }
        }
        EventBus.getDefault().removeStickyEvent(data);
    }

    private void parseGetCollectionAmountForSetuResponse(ApiResponseEvent data) {
        // Status 1 opens the amount screen with the raw response; 2 and 3 show the error message;
        // any other status only leaves progress hidden.
        switch (data.getStatus()) {
            case 1:
                sendDataToCleverTapForFetchDetails();
                openAmountToPayActivity(data.getResponse());
                break;
            case 2:
            case 3:
                showErrorMessage(data.getErrorMessage());
                break;
        }
    }

    public void showErrorMessage(String errorMsg) {
        UXUtils.showMessage(this, errorMsg);
    }

    private void openAmountToPayActivity(String collectionAmountResponse) {
        Intent intent = new Intent(SETUAuthenticationDetailsActivity.this, SETUAmountToPayActivity.class);
        intent.putExtra("cms_selected_biller_entity", selectedBiller);
        // The keys must match those read in SETUAmountToPayActivity.getDataFromIntent; the cast
        // picks the Parcelable overload of putExtra.
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) genericBillerInfo);
        intent.putExtra("collection_amount_response", collectionAmountResponse);
        intent.putExtra("customer_mobile", customerMobileNumber);
        startActivity(intent);
    }

    /**
     * On success the adapter's current params replace the biller's input params, so both the
     * request and the next screen carry the entered values.
     */
    private boolean validateUserData() {
        InputParamsResult inputParamsResult = customerParameterAdapter.getInputParamsResult();
        if (!inputParamsResult.hasError()) {
            genericBillerInfo.getBillerInfo().setInputParams(inputParamsResult.getInputParams());
            return true;
        } else return false;
    }

    /**
     * Builds the request from the agent's mobile, a fixed partner code, the biller id and one
     * attribute per input param, in input order.
     */
    public SETUGetCollectionAmountRequest prepareRequestForGetCollectionAmountApi(CMSGenericBiller cmsGenericBiller) {
        SETUGetCollectionAmountRequest setuGetCollectionAmountRequest = new SETUGetCollectionAmountRequest();
        SETUGetCollectionAmountRequest.Request requestBody = new SETUGetCollectionAmountRequest.Request();


        requestBody.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));

        requestBody.setPartner("SETU");

        requestBody.setPartnerId(cmsGenericBiller.getBillerInfo().get_id());

        // Set customer params data
        ArrayList<SETUGetCollectionAmountRequest.CustomerAttributes> customerAttributes = new ArrayList<>();

        for (CMSGenericBiller.InputParams params : cmsGenericBiller.getBillerInfo().getInputParams()) {
            SETUGetCollectionAmountRequest.CustomerAttributes attributes = new SETUGetCollectionAmountRequest.CustomerAttributes();
            attributes.setAttributeName(params.getParamName());
            attributes.setAttributeValue(params.getValue());
            customerAttributes.add(attributes);
        }

        requestBody.setCustomerAttributes(customerAttributes);

        setuGetCollectionAmountRequest.setRequest(requestBody);
        return setuGetCollectionAmountRequest;
    }

}
