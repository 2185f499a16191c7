/*
 * Collects a depositor mobile plus either a loan account number (customer mode) or a CRE number
 * and batch ID (agent mode), checks them, requests the amount to collect, and on success opens
 * TataCapitalCustoomerDetailsActivity. onCreate sets the layout, binds views, reads biller name
 * and logo from the intent and shows them, and makes the radio group swap which fields are
 * visible. The action button runs validateCustomerInfo, then buildGetCollectionAmountRequest, then
 * initGetCollectionAmountApi. The reply comes back through onEventMainThread and
 * parseGetCollectionAmountResponse. Each of these steps reads the customer radio button again, so
 * the mode in force at each step decides which fields are used.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.TataCapitalGetCollectionAmountRequest;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import unnamed.AgentPreferences;
import unnamed.ApiResponseEvent;
import unnamed.NetworkUtils;

/**
 * actionButton and txnCode are not declared here, so they come from TransactionActivity, along
 * with showProgress and hideProgress.
 */
public class TataCapitalCMSActivity extends TransactionActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * TataCapitalCMSActivity_ViewBinding. They must stay non-private because that class assigns
     * them directly, and they are null again after unbind.
     */
    @BindView(R.id.iv_biller_logo)
    public ImageView ivBillerLogo;
    @BindView(R.id.tv_biller_name)
    public TextView tvBillerName;
    @BindView(R.id.et_depositor_mobile)
    public EditText etDepositorMobile;
    @BindView(R.id.et_loan_account_number)
    public EditText etLoanAccountNumber;
    @BindView(R.id.et_cre_number)
    public EditText etCreNumber;
    @BindView(R.id.et_batchid)
    public EditText etBatchid;
    /**
     * Only the customer button is bound as a field. The agent button is matched by id inside the
     * change listener, and isChecked on radio_button_customer alone decides the mode everywhere
     * else.
     */
    @BindView(R.id.radio_group_button)
    public RadioGroup radio_group_button;
    @BindView(R.id.radio_button_customer)
    public RadioButton radio_button_customer;
    /**
     * Both values come from the launching intent and are passed on unchanged to the details
     * screen. Either may be null if the extra was not supplied.
     */
    private String billerLogo, billerName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, so the required views it looks up
        // already exist.
        setTransactionLayout(R.layout.activity_tata_capital_cmsactivity);
        ButterKnife.bind(this);
        actionButton.setText(getString(R.string.proceed_button));
        // This must run before setDataInUi, which reads billerName and billerLogo.
        getDataFromIntent();
        setDataInUi();
        setTitle(getString(R.string.toolbar_collection));


        // The listener fires only on a change, so the starting visibility of the three fields
        // comes from the layout. A checkedId that matches neither case, such as -1 when the check
        // is cleared, leaves visibility as it is.
        radio_group_button.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId){

                    case R.id.radio_button_agent:
                        etLoanAccountNumber.setVisibility(View.GONE);
                        etCreNumber.setVisibility(View.VISIBLE);
                        etBatchid.setVisibility(View.VISIBLE);

                        break;

                    case R.id.radio_button_customer:
                        etLoanAccountNumber.setVisibility(View.VISIBLE);
                        etCreNumber.setVisibility(View.GONE);
                        etBatchid.setVisibility(View.GONE);

                        break;
                }

            }
        });

    }

    @Override
    public void callToMainActionButton(View view) {
        // A request is built and sent only after every check passes. On failure the error is
        // already set on the offending field.
        if(validateCustomerInfo()){
            initGetCollectionAmountApi(buildGetCollectionAmountRequest());
        }
    }

    /**
     * Left empty, so a retry request does nothing on this screen.
     */
    @Override
    public void retry(boolean isFromActionButton, String type) {

    }

    private void setDataInUi() {
        tvBillerName.setText(billerName);
        // The same drawable serves as placeholder and error image, so a null or failing logo URL
        // still shows the fallback icon.
        Glide.with(this)
                .asBitmap()
                .load(billerLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(ivBillerLogo);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Progress is hidden for every delivered event, even ones whose URL matches neither
        // endpoint below.
        hideProgress();
        String response = event.getRawResponse();
        // Removing the sticky event stops it from being delivered again to a later sticky
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        // The customer and agent endpoints are told apart by URL suffix but handled the same way.
        // An empty raw response is dropped with no message.
        if (!TextUtils.isEmpty(response) && event.getUrl().endsWith("tataCapitalCustomer/getCollectionAmount")) {
            parseGetCollectionAmountResponse(event);
        }else if(!TextUtils.isEmpty(response) && event.getUrl().endsWith("tataCapitalAgent/getCollectionAmount")){
            parseGetCollectionAmountResponse(event);
        }

    }

    /**
     * Status 1 opens the details screen with the response body. Statuses 2 to 4 show the event's
     * error message, and any other code does nothing.
     */
    private void parseGetCollectionAmountResponse(ApiResponseEvent event){
        switch (event.getStatusCode()) {
            case 1:
                showCustomerDetailsScreen(event.getResponseBody());
                break;

            case 2:
                showErrorMessage(event.getErrorMessage());
                break;

            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: the mobile field's own validation, then
     * the mobile compared with the agent's, then the fields for the selected mode.
     */
    public Boolean validateCustomerInfo() {
        if (!etDepositorMobile.validate())
            return false;

        // The depositor mobile is rejected when it equals the agent's mobile stored in
        // AgentPreferences.
        if(etDepositorMobile.getValue().equals(AgentPreferences.getInstance(TataCapitalCMSActivity.this).getMobile(TataCapitalCMSActivity.this))){
            etDepositorMobile.setError(getString(R.string.please_enter_registered_Mobile_Number));
            return false;
        }
        if(radio_button_customer.isChecked()){
            // The loan account number must be 7 to 30 characters inclusive and pass the field's
            // own validation. For example, 6 characters fails and 7 passes. isEmpty runs first, so
            // a null value never reaches length().
            if (StringUtils.isEmpty(etLoanAccountNumber.getValue()) || etLoanAccountNumber.getValue().length() < 7 || etLoanAccountNumber.getValue().length() > 30 ||  !etLoanAccountNumber.validate()) {
                etLoanAccountNumber.setError(getString(R.string.please_enter_a_valid_lan));
                return false;
            }
        }else{
            // CRE is checked before batch ID, so only one error shows at a time.
            if(StringUtils.isEmpty(etCreNumber.getValue())){
                etCreNumber.setError(getString(R.string.please_enter_a_valid_cre));
                return false;
            }else if(StringUtils.isEmpty(etBatchid.getValue())){
                etBatchid.setError(getString(R.string.please_enter_a_valid_batch_id));
                return false;
            }
        }
        return true;
    }

    private void initGetCollectionAmountApi(TataCapitalGetCollectionAmountRequest getCollectionAmountRequest){
        // When offline, the method shows a message and skips both the progress indicator and the
        // request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorMessage(getString(R.string.no_internet_connectivity_message));
        } else {
            showProgress();
            try {

                // The endpoint is chosen from the radio state at send time, matching the fields
                // that buildGetCollectionAmountRequest copied.
                if(radio_button_customer.isChecked()){

                    CMSAPIManager.getInstance(
                            DravivoApplication.instance.getApplicationContext(),
                            AgentPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                            .getTataCapitalCollectionAmount(getCollectionAmountRequest);
                }else {
                    CMSAPIManager.getInstance(
                            DravivoApplication.instance.getApplicationContext(),
                            AgentPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                            .getTataCapitalAgentCollectionAmount(getCollectionAmountRequest);
                }

            } catch (IOException e) {
                // The request failed before any response event could arrive, so the progress
                // started above is cleared here instead of in onEventMainThread.
                hideProgress();
                showErrorMessage(e.getLocalizedMessage());
            }
        }
    }

    private void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }

    /**
     * These extra keys are the ones showCustomerDetailsScreen passes forward to the next screen.
     */
    private void getDataFromIntent(){
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");
    }

    private TataCapitalGetCollectionAmountRequest buildGetCollectionAmountRequest(){
        TataCapitalGetCollectionAmountRequest getCollectionAmount = new TataCapitalGetCollectionAmountRequest();
        TataCapitalGetCollectionAmountRequest.Request request = new TataCapitalGetCollectionAmountRequest.Request();
        // The agent handle is the agent's stored mobile, the same value validateCustomerInfo
        // compares the depositor mobile against.
        request.setAgentHandleValue(AgentPreferences.getInstance(this).getMobile(this));
        request.setMobileNumber(etDepositorMobile.getValue());

        // Customer mode sends only the contract number. Agent mode sends batch ID and CRE code and
        // leaves the contract number unset.
        if(radio_button_customer.isChecked()){
            request.setContractNo(etLoanAccountNumber.getValue());
        }else{
            request.setBatchId(etBatchid.getValue());
            request.setCreCode(etCreNumber.getValue());
        }

        getCollectionAmount.setRequest(request);
        return getCollectionAmount;
    }

    private void showCustomerDetailsScreen(String getAmountResponse){
        Intent intent = new Intent(this, TataCapitalCustoomerDetailsActivity.class);
        intent.putExtra("bundle_biller_name", billerName);
        intent.putExtra("bundle_biller_logo", billerLogo);
        // Batch ID and LAN are sent in both modes, so the field hidden for the current mode still
        // passes along whatever text it holds. CRE is added only in agent mode, and the CUSTOMER
        // flag tells the next screen which mode applied.
        intent.putExtra("bundle_batch_id", etBatchid.getText().toString());
        intent.putExtra("bundle_lan", etLoanAccountNumber.getText().toString());
        intent.putExtra("tata_get_collection_response", getAmountResponse);
        intent.putExtra("TXN_CODE",txnCode);
        intent.putExtra("CUSTOMER",radio_button_customer.isChecked());
        if(!radio_button_customer.isChecked()){
            intent.putExtra("CRE", etCreNumber.getValue());
        }
        intent.putExtra("bundle_depositor_mobile_number", etDepositorMobile.getValue());
        startActivity(intent);
    }
}
