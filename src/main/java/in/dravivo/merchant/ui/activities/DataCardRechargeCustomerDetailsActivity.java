/*
 * Collects a data card number and a recharge amount for an operator picked from a spinner, asks
 * the server for the recharge's charges, and hands everything to a confirmation screen.
 * setViewOnUi requests the operator list, and the reply arrives as an ApiResponseEvent on the main
 * thread that fills the spinner. Choosing an operator stores its id, name, limits and input hint
 * in fields that the validation and the request builder later read. Text watchers turn the action
 * button on or off, and pressing it sends a "TRIAL" confirm call whose reply carries the charges
 * and opens the confirmation screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.MobileDoRechargeApiRequest;
import in.dravivo.network.response.MobileConfirmRechargeAPIResponse;
import in.dravivo.network.response.MobileRechargePayerResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.BillerListAdapter2;
import unnamed.AppPreferences;

public class DataCardRechargeCustomerDetailsActivity extends TransactionActivity {
    /**
     * customerMobileNumber and amountEditTextValue are read again from the fields on each action
     * button press; operatorIdFromSpinnerDropDown is set only when a spinner item is selected.
     */
    public String operatorIdFromSpinnerDropDown, payerMobileNumberValue, customerMobileNumber, amountEditTextValue;
    public String vendor;
    public TextView viewAvailablePlan;
    public EditText customerMobileNumberEditText, amountNameEditText;
    public MobileRechargePayerResponse mobileRechargePayerResponse;
    public MobileConfirmRechargeAPIResponse mobileConfirmRechargeAPIResponse;
    /**
     * Marks the confirmation screen's result in onActivityResult; the plan screen uses the literal
     * 1003 instead.
     */
    private static final int REQUEST_CODE_NEXT_ACTIVITY_FIRST = 1004;
    /**
     * All but amountFiled are copied from the selected biller by the spinner listener. amountFiled
     * holds the last amount that passed the minimum check in the amount watcher, and it is the
     * amount sent in the request and to the confirmation screen.
     */
    private String paramNameOperator, displayHint, category, maxAmountForRecharge, minAmountForRecharge, charges, amountFiled;
    private Spinner operatorSpinner;
    /**
     * Stays "No" until checkDataEntered finds an operator name, then becomes "Yes"; it is read on
     * back press.
     */
    private String operatorNameEntered = "No";
    private ProgressBar progressBar;
    /**
     * Taken from the selected biller's first input param as a String and parsed with
     * Integer.parseInt at submit, so it must hold digits.
     */
    private String minLengthForDatacardNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_data_card_recharge_details);
        setTitle(R.string.datacard_toolbar_header);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        // The layout must be set before setViewOnUi runs its findViewById calls, and setViewOnUi
        // must run before initViews, because the watchers attach to the fields it looks up.
        setViewOnUi();
        initViews();
    }


    @Override
    public void callToMainActionButton(View view) {
        actionButtonEnabled();
        progressBar.setVisibility(View.VISIBLE);
        customerMobileNumber = customerMobileNumberEditText.getText().toString().trim();
        amountEditTextValue = amountNameEditText.getText().toString().trim();
        // minAmountForRecharge is only set by a spinner selection; Long.parseLong throws
        // NumberFormatException on null or on non-digits, so an operator must be selected first.
        Long minAmountEntered = Long.parseLong(minAmountForRecharge);
        hideProgress();
        // A request is sent only when both fields are filled, the number's length equals the
        // operator's length and the amount is at least the minimum. For example, with length "10"
        // and minimum "10", the number "9876543210" and the amount "50" pass. An empty amount
        // shows "enter amount", and an empty number shows the invalid number message.
        if(!amountEditTextValue.isEmpty()&&!customerMobileNumber.isEmpty()) {
            if (customerMobileNumber.length() == Integer.parseInt(minLengthForDatacardNumber) && Integer.parseInt(amountEditTextValue) >= minAmountEntered) {
                // The request takes its amount from amountFiled, not from amountEditTextValue; the
                // two match when the last edit passed the amount watcher's check.
                dataCardConfrimDetailsAPiCall("TRIAL", confirmRechargeAPiRequest());
                }
            } else if (amountEditTextValue.isEmpty()) {
                hideProgress();
                ModelsUtils.showError(amountNameEditText,"enter amount");
            } else {
                hideProgress();
                ModelsUtils.showError(customerMobileNumberEditText, getString(R.string.enter_a_valid_datacard_number));
            }
    }

    /**
     * Fills the request from state that is already stored: the agent handle is the mobile saved in
     * AppPreferences, the depositor name is DataCardRechargeActivity's static payerNameValue, the
     * biller id is the selected operator and the amount is amountFiled.
     */
    public MobileDoRechargeApiRequest confirmRechargeAPiRequest() {
        MobileDoRechargeApiRequest.Request getRequest = new MobileDoRechargeApiRequest.Request();
        getRequest.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        MobileDoRechargeApiRequest.Request.DepositorDetails depositorDetailsPayer = new MobileDoRechargeApiRequest.Request.DepositorDetails();
        MobileDoRechargeApiRequest.Request.PaymentDetails getPaymentDetails = new MobileDoRechargeApiRequest.Request.PaymentDetails();
        depositorDetailsPayer.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetailsPayer.setDepositorIdValue(payerMobileNumberValue);
        depositorDetailsPayer.setDepositorName(DataCardRechargeActivity.payerNameValue);
        getPaymentDetails.setBillerId(operatorIdFromSpinnerDropDown);
        getRequest.setTransactionAmount(amountFiled);
        getRequest.setPaymentDetails(getPaymentDetails);
        getRequest.setDepositorDetails(depositorDetailsPayer);
        return new MobileDoRechargeApiRequest(getRequest);
    }

    /**
     * The operator list is not returned here; the reply is handled in onEventMainThread under a
     * URL ending "datacard/getBillers". An IOException only shows its message.
     */
    private void getAllOpertaroesForDatacard() {
        try {
            CMSAPIManager cmsapiManager = CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(this));
            cmsapiManager.fetchDatacardOperators();
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }

    }

    public void initViews() {
        customerMobileNumberEditText.addTextChangedListener(new TextWatcher() {
            public boolean proceed = false;
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged runs before every edit, so proceed is true on every
                // afterTextChanged call. In practice the check turns on length and on the leading
                // digit.
                proceed = true;
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // "9876543210" enables the button; "0123456789" or a nine digit entry shows the
                // error and disables it. An emptied field matches neither branch, so the button
                // keeps its state.
                if (editable.length() == 10&&proceed&&amountNameEditText.getText().toString() != null&&!editable.toString().startsWith("0")) {
                    proceed = false;
                    actionButtonEnabled();
                }  else  if( customerMobileNumberEditText.getText().length() != 0){
                    ModelsUtils.showError(customerMobileNumberEditText, getString(R.string.enter_a_valid_datacard_number));
                    actionButtonDisable();
                }
            }
        });
        amountNameEditText.addTextChangedListener(new TextWatcher() {
            public boolean proceed = false;
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                proceed = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Parsed again on every edit, so typing an amount before any operator is selected
                // reaches Long.parseLong with no value.
                Long minAmount = Long.parseLong(getMinAmountForRecharge());
                // With a minimum of "10", typing "5" shows the minimum message and disables the
                // button, while "50" stores amountFiled = "50" and enables it. Integer.parseInt
                // throws on non-digits or on values above Integer.MAX_VALUE.
                if (!editable.toString().isEmpty() && Integer.parseInt(editable.toString()) >= minAmount) {
                    proceed = false;
                    amountFiled = editable.toString();
                    actionButtonEnabled();
                }
                else if (amountNameEditText.getText().length() != 0) {
                    ModelsUtils.showError(amountNameEditText, "Minimun amount should be "+ '\u20B9'+" " + getMinAmountForRecharge());
                    actionButtonDisable();
                }
            }
        });
    }

    public void actionButtonEnabled() {
        // Both button states keep white text; only the enabled flag and the background colour
        // differ.
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
    }

    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    // Dispatches API results by the endpoint they came from
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Replies are routed by URL suffix. Handled events are removed from the sticky store so
        // they are not delivered again, while events with a null URL are left in place.
        String eventTag = event.getUrl();
        if (eventTag != null) {
            if (eventTag.endsWith("datacard/getBillers")) {
                parseDataForDropDown(event);
            } else if (eventTag.endsWith("datacard/confirmRecharge")) {
                parseApiResponseForCharges(event);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private void dataCardConfrimDetailsAPiCall(String transactionType, MobileDoRechargeApiRequest confirmRechargeAPIRequest) {
        // The reply to confirmDataCardRecharge2 comes back through onEventMainThread under
        // "datacard/confirmRecharge".
        hideProgress();
        try {
            CMSAPIManager cmsapiManager = CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(this));
            cmsapiManager.confirmDataCardRecharge2(transactionType, confirmRechargeAPIRequest);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }


    private void parseApiResponseForCharges(final ApiResponseEvent event) {
        progressBar.setVisibility(View.VISIBLE);
        // Status 3 and 4 show the event's error text. Status 2 shows the server's message and logs
        // out when it equals the session expired string. Status 1 is the success path. For every
        // other status the progress bar stays visible, since only case 1 hides it here.
        switch (event.getStatus()) {
            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            case 3:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            case 2:
                mobileConfirmRechargeAPIResponse = new Gson().fromJson(event.getResponseBody(), MobileConfirmRechargeAPIResponse.class);
                ResponseStatus responseStatus = mobileConfirmRechargeAPIResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 1:
                progressBar.setVisibility(View.INVISIBLE);
                mobileConfirmRechargeAPIResponse = new Gson().fromJson(event.getResponseBody(), MobileConfirmRechargeAPIResponse.class);
                // Reset so that charges from an earlier confirm reply cannot carry over; if no
                // DISPLAY_TO_CUSTOMER entry exists, "0.00" is sent instead.
                charges = null;
                // If several entries are DISPLAY_TO_CUSTOMER, the last one wins.
                for(int i = 0;i<mobileConfirmRechargeAPIResponse.getResponse().getTransactionDetails().size();i++){
                    if(mobileConfirmRechargeAPIResponse.getResponse().getTransactionDetails().get(i).getAccountingType().equalsIgnoreCase
                            ("DISPLAY_TO_CUSTOMER")){
                        charges = mobileConfirmRechargeAPIResponse.getResponse().getTransactionDetails().get(i).getComponentAmount();
                    }
                }
                Intent intent = new Intent(DataCardRechargeCustomerDetailsActivity.this, DataCardRechargeConfirmDetailsActivity.class);
                Bundle bundle = new Bundle();
                // PAYER_MOBILE_NUMBER carries the customer's data card number, and VENDOR carries
                // the operator name from paramNameOperator, not the vendor field.
                bundle.putString("PAYER_MOBILE_NUMBER", customerMobileNumber);
                bundle.putString("OPERATOR_ID_VALUE_FROM_SPINNER_DROPDOWN", operatorIdFromSpinnerDropDown);
                bundle.putString("TRANSACTION_AMOUNT", amountFiled);
                bundle.putString("VENDOR", paramNameOperator);
                if(charges != null) {
                    bundle.putString("CHARGES", charges);
                } else {
                    bundle.putString("CHARGES", "0.00");
                }
                bundle.putString("CATEGORY",category);
                bundle.putString("DISPLAY_HINT",displayHint);
                intent.putExtras(bundle);
                // When that screen returns RESULT_OK, onActivityResult passes the result on and
                // closes this screen as well.
                startActivityForResult(intent, REQUEST_CODE_NEXT_ACTIVITY_FIRST);
        }
    }

    private void parseDataForDropDown(ApiResponseEvent event) {
        progressBar.setVisibility(View.VISIBLE);
        switch (event.getStatus()) {
            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            case 3:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            case 2:
                mobileRechargePayerResponse = new Gson().fromJson(event.getResponseBody(), MobileRechargePayerResponse.class);
                ResponseStatus responseStatus = mobileRechargePayerResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 1:
                progressBar.setVisibility(View.INVISIBLE);
                mobileRechargePayerResponse = new Gson().fromJson(event.getResponseBody(), MobileRechargePayerResponse.class);
                loadOperatorInDropDown(mobileRechargePayerResponse.getResponse());
        }
        // Unlike the confirm handler, this one hides the progress bar after every status.
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void loadOperatorInDropDown(List<MobileRechargePayerResponse.Response> response) {
        // The adapter is replaced only when ModelsUtils.isNotEmpty accepts the list; otherwise the
        // spinner keeps its earlier items.
        if (ModelsUtils.isNotEmpty(response)) {
            BillerListAdapter2 billerListAdapter = new BillerListAdapter2(this, response);
            operatorSpinner.setAdapter(billerListAdapter);
        }
    }

    public void setViewOnUi() {
        operatorSpinner = (Spinner) findViewById(R.id.operator_list_spinner);
        customerMobileNumberEditText = (EditText) findViewById(R.id.customer_mobile_number_edit_text);
        amountNameEditText = (EditText) (findViewById(R.id.amount_field_edit_text));
        viewAvailablePlan = (TextView) findViewById(R.id.view_available_plan);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The button starts disabled and the operator request goes out before the listeners below
        // are attached.
        actionButtonDisable();
        getAllOpertaroesForDatacard();
        viewAvailablePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DataCardRechargeCustomerDetailsActivity.this, DatacardPlanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_NAME_OPERATOR", getParamNameOperator());
                intent.putExtras(bundle);
                // The plan screen gets the selected operator's name, and its TXN_AMOUNT result is
                // written into the amount field in onActivityResult.
                startActivityForResult(intent, 1003);
                overridePendingTransition(R.anim.abc_slide_in_bottom, 0);
            }
        });
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                operatorSpinner.setSelection(position, true);
                // The spinner position indexes the same list that loadOperatorInDropDown handed to
                // the adapter, so positions line up only while both come from the latest billers
                // response.
                operatorIdFromSpinnerDropDown = mobileRechargePayerResponse.getResponse().get(position).getId();
                // These setters feed the validation in the watchers and in callToMainActionButton,
                // so changing the operator changes the limits that apply to later edits and to the
                // next press.
                setParamNameOperator(mobileRechargePayerResponse.getResponse().get(position).getName());
               vendor = mobileRechargePayerResponse.getResponse().get(position).getVendor() ;
               setCategory(mobileRechargePayerResponse.getResponse().get(position).getCategory());
               setMinAmountForRecharge(mobileRechargePayerResponse.getResponse().get(position).getMinPaymentAllowed());
                setMaxAmountForRecharge(mobileRechargePayerResponse.getResponse().get(position).getMaxPaymentAllowed());
                // Both the display hint and the required number length come from the biller's
                // first input param only.
                setDisplayHint(mobileRechargePayerResponse.getResponse().get(position).getInputParams().get(0).getDisplayName());
                setMinLengthForDatacardNumber(mobileRechargePayerResponse.getResponse().get(position).getInputParams().get(0).getMinLength());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void goBackToLoginSceen() {
        // Clears the stored user data, records logout code "DONE", then opens login in a new task
        // with the back stack cleared, and closes this screen.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(DataCardRechargeCustomerDetailsActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void retry(boolean retry, String tag) {
    }


    private void checkDataEntered() {
        // A null or empty operator name leaves the flag unchanged.
        if(paramNameOperator!= null && !paramNameOperator.isEmpty()){
            operatorNameEntered = "Yes";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_OK up to the screen that started this one, so the whole recharge flow
        // closes after a completed confirmation.
        if (requestCode == REQUEST_CODE_NEXT_ACTIVITY_FIRST && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // setText fires the amount watcher, so a plan amount updates amountFiled and the
            // button state just as typing would. The data intent is read without a null check
            // whenever the result is OK.
            amountNameEditText.setText(data.getStringExtra("TXN_AMOUNT"));
            // Moves the cursor to the end of the inserted amount.
            amountNameEditText.setSelection(amountNameEditText.getText().length());
        }
    }

    @Override
    public void onBackPressed() {
        // The flag must be updated before it is read; the screen then closes through finish()
        // rather than super.onBackPressed().
        checkDataEntered();
        sendExitTXNDetailsToCleverTap("Datacard Recharge", operatorNameEntered);
        finish();
    }

    private void sendExitTXNDetailsToCleverTap(String transaction_type, String operator_entered) {
        // The map records only whether an operator was entered and the transaction type passed in.
        HashMap<String, Object> txDetailsAlt = new HashMap<>();
        txDetailsAlt.put("Datacard Operator Entered", operator_entered);
        txDetailsAlt.put("Transaction Type", transaction_type);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Hides a progress bar that may still be visible from a reply that was handled before the
        // user left and returned.
        progressBar.setVisibility(View.INVISIBLE);
    }

    public String getParamNameOperator() {
        return paramNameOperator;
    }

    public void setParamNameOperator(String paramNameOperator) {
        this.paramNameOperator = paramNameOperator;
    }

    public void setMaxAmountForRecharge(String maxAmountForRecharge) {
        this.maxAmountForRecharge = maxAmountForRecharge;
    }

    public String getMinAmountForRecharge() {
        // Read by the amount watcher each time the text changes, so it returns whatever the latest
        // spinner selection stored.
        return minAmountForRecharge;
    }

    public void setMinAmountForRecharge(String minAmountForRecharge) {
        this.minAmountForRecharge = minAmountForRecharge;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDisplayHint(String displayHint) {
        this.displayHint = displayHint;
    }

    public void setMinLengthForDatacardNumber(String minLengthForDatacardNumber) {
        this.minLengthForDatacardNumber = minLengthForDatacardNumber;
    }
}
