/*
 * Collects the inputs for a DTH recharge: an operator chosen from a spinner, a customer ID and an
 * amount. It then asks the server for the charges and hands everything to a confirmation screen.
 * Creation starts the operator fetch, and server replies arrive as events in onEventMainThread,
 * which routes them by URL suffix either to fill the spinner or to open the confirmation screen.
 * Choosing an operator copies its limits into fields that the text watchers and
 * callToMainActionButton read later, so validation depends on a selection having been made. A
 * successful confirmation finishes this screen with RESULT_OK, and a plan picked on the plan
 * screen fills in the amount.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.MobileDoRechargeApiRequest;
import in.dravivo.network.response.MobileConfirmRechargeAPIResponse;
import in.dravivo.network.response.MobileRechargePayerResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.BillerListAdapter2;
import unnamed.AppPreferences;

public class DTHRechargeCustomerDetailsActivity extends TransactionActivity {

    private TextView viewAvailablePlan;
    private Spinner operatorSpinner;
    /**
     * amount is the parsed minimum recharge, written only by the amount watcher, so it stays 0
     * until that watcher runs after an operator is chosen; the two length limits are parsed on
     * each spinner selection and are 0 before one.
     */
    private int amount, custIdMinLength, custIdMaxLength;
    private ProgressBar progressBar;
    public EditText customerIdEditText, amountNameEditText;
    /**
     * These strings are copied from the selected operator, except amountFiled, which keeps the
     * last amount that passed the minimum check and is the amount actually sent and forwarded.
     */
    private String customerIdEditTextValue, minAmountForRecharge, charges,
            amountFiled, paramNameOperator, category,
            customerIdMinLength, customerIdMaxLength, minErrorAmountMessage;
    public String vendor, amountEditTextValue, operatorIdFromSpinnerDropDown;
    /**
     * Static, so the value is shared by every instance of this activity; it is also forwarded to
     * the confirmation screen as DISPLAY_HINT.
     */
    public static String displayHint;
    /**
     * Read from the same input parameter as customerIdMinLength but kept as a string;
     * callToMainActionButton parses it on each tap.
     */
    private String minLengthForDTHNumber;
    /**
     * The spinner listener indexes getResponse() by the selected position, so this must be the
     * same response whose list was given to the adapter.
     */
    public MobileRechargePayerResponse mobileRechargePayerResponse;
    public MobileConfirmRechargeAPIResponse mobileConfirmRechargeAPIResponse;

    /**
     * Turns into "Yes" on back press only if an operator name was ever selected.
     */
    private String operatorNameEntered = "No";
    /**
     * Request code for the confirmation screen; a RESULT_OK under it also finishes this activity.
     */
    private final static int REQUEST_CODE_NEXT_ACTIVITY_FIRST = 1007;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_dth_recharge_customer_detail);
        setTitle(R.string.dth_toolbar_header);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        // Must run before initViews, because it looks up the edit texts that initViews attaches
        // watchers to; it also starts the operator fetch and disables the action button.
        setViewOnUi();

        initViews();
        viewAvailablePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DTHRechargeCustomerDetailsActivity.this, DTHPlanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_NAME_OPERATOR", paramNameOperator);
                intent.putExtras(bundle);
                // The plan screen gets the selected operator's name, which is null if nothing has
                // been selected yet; its result under request code 1002 is read in
                // onActivityResult.
                startActivityForResult(intent, 1002);
                overridePendingTransition(R.anim.abc_slide_in_bottom, 0);

            }
        });
    }

    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        String requestUrl = apiResponseEvent.getRequestUrl();
        // Events with a null URL are neither handled nor removed.
        if (null != requestUrl) {
            if (requestUrl.endsWith("dth/getBillers")) {
                parseDTHRechargeApiResponse(apiResponseEvent);
            } else if (requestUrl.endsWith("dth/confirmRecharge")) {
                parseApiResponseForCharges(apiResponseEvent);
            }
            // Sticky events stay stored in EventBus until removed, so removing this one keeps the
            // same response from being delivered again; this also removes events whose URL matched
            // neither branch.
            EventBus.getDefault().removeStickyEvent(apiResponseEvent);
        }
    }

    /**
     * Only an IOException raised while starting the request is caught here, and its message is
     * shown through UXUtils.
     */
    private void getALlOpertersForDth() {
        try {
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(this)).fetchDthOperators();
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    @Override
    public void retry(boolean toShow, String message) {

    }

    private void parseDTHRechargeApiResponse(ApiResponseEvent apiResponseEvent) {
        String ApiResponseBody = apiResponseEvent.getResponseBody();
        int code = apiResponseEvent.getStatusCode();
        showProgress();
        // This visibility is only transient, because the bar is set to GONE again after the switch
        // whatever the status code.
        progressBar.setVisibility(View.VISIBLE);
        // status codes: 1 success, 2 failed response, 3 and 4 show the event's message
        switch (code) {
            case 1:
                hideProgress();
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                // Kept in a field rather than a local, because the spinner listener reads operator
                // details from it by position.
                mobileRechargePayerResponse = gson.fromJson(ApiResponseBody, MobileRechargePayerResponse.class);
                loadOperatorInDropDown(mobileRechargePayerResponse.getResponse());
                break;
            case 2:
                hideProgress();
                gson = new Gson();
                mobileRechargePayerResponse = gson.fromJson(ApiResponseBody, MobileRechargePayerResponse.class);
                // Only a session-expired message logs the user out; any other failure message
                // leaves the screen as it is.
                if (mobileRechargePayerResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                String msg = apiResponseEvent.getMessage();
                UXUtils.showMessage(this, msg);
                hideProgress();
                break;
            case 4:
                hideProgress();
                msg = apiResponseEvent.getMessage();
                UXUtils.showMessage(this, msg);
                break;
        }
        progressBar.setVisibility(View.GONE);
    }

    public void loadOperatorInDropDown(List<MobileRechargePayerResponse.Response> responseList) {
        // A null or empty list leaves the spinner's previous adapter in place; a non-empty adapter
        // gives the spinner an initial selection, which reaches the listener set in setViewOnUi.
        if (ModelsUtils.isNotEmpty(responseList)) {
            BillerListAdapter2 adapter = new BillerListAdapter2(this, responseList);
            operatorSpinner.setAdapter(adapter);
        }
    }


    public void initViews() {
        // beforeTextChanged sets proceed on every edit, so the flag is true for each
        // afterTextChanged in practice. With min 10 and max 12, nine characters show the error and
        // disable the button, and the tenth enables it.
        customerIdEditText.addTextChangedListener(new TextWatcher() {
            public boolean proceed = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                proceed = true;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reapplies the limit from the current operator on every change, and that limit is
                // 0 before any selection.
                customerIdEditText.setMaxCharacters(custIdMaxLength);
                if (customerIdEditText.getText().length() > 0) {
                    // Lengths above the maximum match neither branch, so no error is shown; the
                    // LengthFilter set on selection keeps typed input from getting there.
                    if (proceed && editable.length() >= custIdMinLength && editable.length() <= custIdMaxLength) {
                        proceed = false;
                        customerIdEditText.setError(null);
                        actionButtonEnabled();
                    } else {
                        // An emptied field skips both branches, so deleting all text leaves the
                        // button in whatever state it had.
                        if (customerIdEditText.getText().length() != 0 && customerIdEditText.getText().length() < custIdMinLength) {
                            ModelsUtils.showError(customerIdEditText, "minimum " + custIdMinLength + " characters are required");
                            actionButtonDisable();

                        }
                    }
                }

            }
        });


        // Validates only after an operator has set minAmountForRecharge. With a minimum of "100",
        // typing "50" shows the error and disables the button, while "150" enables it and stores
        // "150" in amountFiled.
        amountNameEditText.addTextChangedListener(new TextWatcher() {
            public boolean proceed = false;


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                proceed = true;

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (minAmountForRecharge != null) {
                    // The minimum is parsed again on each edit, so it always reflects the operator
                    // selected most recently.
                    amount = Integer.parseInt(minAmountForRecharge);
                    if (!editable.toString().isEmpty() && (Integer.parseInt(editable.toString()) >= amount)) {
                        proceed = false;
                        amountFiled = editable.toString();
                        actionButtonEnabled();
                    } else {
                        // Clearing the field shows no error, and amountFiled keeps its last
                        // accepted value.
                        if (amountNameEditText.getText().length() != 0) {
                            ModelsUtils.showError(amountNameEditText, "Minimun amount should be " + '\u20B9' + " " + minErrorAmountMessage);
                            actionButtonDisable();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void callToMainActionButton(View v) {
        actionButtonEnabled();
        amountEditTextValue = amountNameEditText.getText().toString().trim();
        customerIdEditTextValue = customerIdEditText.getText().toString().trim();
        hideProgress();
        // Requires both fields to be non-empty after trimming, and then that the ID length lies
        // within the selected operator's minimum and maximum and that the amount is at least the
        // parsed minimum. For example, with limits 10 and 12 and a minimum of 100, an 11-character
        // ID and "150" start the TRIAL charges call, while a 9-character ID does nothing. The
        // parses expect an operator to have been selected, since only the spinner listener sets
        // those strings.
        if (!amountEditTextValue.isEmpty() && !customerIdEditTextValue.isEmpty()){
            if (customerIdEditTextValue.length() >= (Integer.parseInt(minLengthForDTHNumber)) && Integer.parseInt(amountEditTextValue) >= amount) {
                if (customerIdEditTextValue.length() <= (Integer.parseInt(customerIdMaxLength))) {
                    showProgress();
                    progressBar.setVisibility(View.VISIBLE);
                    // The request has to be built here, after customerIdEditTextValue has been
                    // refreshed from the field above.
                    dthConfirmAPiCallForCharges("TRIAL", confirmRechargeAPiRequest());
                }
            }
        } else{
            // This branch runs only when one of the two fields is empty after trimming.
            if (customerIdEditTextValue.isEmpty()){
                hideProgress();
                progressBar.setVisibility(View.GONE);
                ModelsUtils.showError(customerIdEditText, "minimum " + custIdMinLength + " characters are required");

            }else if (amountEditTextValue.isEmpty()){
                ModelsUtils.showError(amountNameEditText, "enter amount");

            }else {
                hideProgress();
                ModelsUtils.showError(customerIdEditText, "minimum " + custIdMinLength + " characters are required");

            }
        }
    }


    /**
     * Assembles the request from state gathered earlier in the flow. The agent handle is the
     * stored mobile number, and the depositor ID value comes from the static field of
     * DTHRechargeActivity, so that screen must already have set it. The biller is the selected
     * operator's id, and the amount is amountFiled, the last value accepted by the amount watcher,
     * not the trimmed field text.
     */
    public MobileDoRechargeApiRequest confirmRechargeAPiRequest() {
        MobileDoRechargeApiRequest.Request request = new MobileDoRechargeApiRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        MobileDoRechargeApiRequest.Request.DepositorDetails depositorDetails = new MobileDoRechargeApiRequest.Request.DepositorDetails();
        MobileDoRechargeApiRequest.Request.PaymentDetails paymentDetails
                = new MobileDoRechargeApiRequest.Request.PaymentDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(DTHRechargeActivity.payerMobileNumberValue);
        paymentDetails.setBillerId(operatorIdFromSpinnerDropDown);
        paymentDetails.setHandleValue(customerIdEditTextValue);
        request.setTransactionAmount(amountFiled);
        request.setPaymentDetails(paymentDetails);
        request.setDepositorDetails(depositorDetails);
        return new MobileDoRechargeApiRequest(request);
    }


    private void dthConfirmAPiCallForCharges(String mode, MobileDoRechargeApiRequest request) {
        // This hides the progress that callToMainActionButton has just shown; the separate
        // progressBar made visible there stays on until onRestart.
        hideProgress();
        try {
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(this)).confirmDthRecharge(mode, request);
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    private void parseApiResponseForCharges(ApiResponseEvent apiResponseEvent) {
        String ApiResponseBody = apiResponseEvent.getResponseBody();
        int code = apiResponseEvent.getStatusCode();
        showProgress();
        // status codes: 1 success, 2 failed response, 3 and 4 show the event's message
        switch (code) {
            case 1:
                hideProgress();
                Gson gson = new Gson();
                mobileConfirmRechargeAPIResponse = gson.fromJson(ApiResponseBody, MobileConfirmRechargeAPIResponse.class);
                // Reset first so that charges from an earlier call never carry over. The loop
                // keeps the amount of the last DISPLAY_TO_CUSTOMER entry, matched without regard
                // to case, so for entries FEE 2.00 and DISPLAY_TO_CUSTOMER 5.00, CHARGES becomes
                // "5.00".
                charges = null;
                for (int i = 0; i < mobileConfirmRechargeAPIResponse.getResponse().getTransactionDetails().size(); i++) {
                    if (mobileConfirmRechargeAPIResponse.getResponse().getTransactionDetails().get(i).getAccountingType().equalsIgnoreCase("DISPLAY_TO_CUSTOMER")) {
                        charges = mobileConfirmRechargeAPIResponse.getResponse().getTransactionDetails().get(i).getComponentAmount();
                    }
                }
                Intent intent = new Intent(DTHRechargeCustomerDetailsActivity.this, DTHRechargeConfirmDetailsActivity.class);
                Bundle bundle = new Bundle();
                // These bundle keys are what DTHRechargeConfirmDetailsActivity reads, so renaming
                // any of them means changing that screen too.
                bundle.putString("CONSUMER_ID", customerIdEditTextValue);
                bundle.putString("OPERATOR_ID_VALUE_FROM_SPINNER_DROPDOWN", operatorIdFromSpinnerDropDown);
                bundle.putString("TRANSACTION_AMOUNT", amountFiled);
                bundle.putString("VENDOR", paramNameOperator);
                if (null != charges) {
                    bundle.putString("CHARGES", charges);
                } else {
                    // With no displayed charge in the response, the confirmation screen receives
                    // "0.00" instead of a missing key.
                    bundle.putString("CHARGES", "0.00");
                }
                bundle.putString("CATEGORY", category);
                bundle.putString("DISPLAY_HINT", displayHint);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_NEXT_ACTIVITY_FIRST);
                break;
            case 2:
                gson = new Gson();
                // The failure body is parsed as the operator-list response type only to read its
                // status message.
                MobileRechargePayerResponse failedResponse = gson.fromJson(ApiResponseBody, MobileRechargePayerResponse.class);
                if (failedResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                hideProgress();
                break;
            case 3:
                String msg = apiResponseEvent.getMessage();
                UXUtils.showMessage(this, msg);
                hideProgress();
                break;
            case 4:
                hideProgress();
                msg = apiResponseEvent.getMessage();
                UXUtils.showMessage(this, msg);
                break;
        }
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(DTHRechargeCustomerDetailsActivity.this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK drops the task's whole back stack, so the user cannot
        // navigate back into the recharge screens after logging out.
        Intent intent = new Intent(DTHRechargeCustomerDetailsActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    public void setViewOnUi() {
        operatorSpinner = (Spinner) findViewById(R.id.operator_list_spinner);
        viewAvailablePlan = (TextView) findViewById(R.id.view_available_plan);
        amountNameEditText = (EditText) findViewById(R.id.amount_field_edit_text);
        customerIdEditText = (EditText) findViewById(R.id.customer_id_edit_text);
        CardView customerIdCardView = (CardView) findViewById(R.id.customer_id_card_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        actionButtonDisable();

        // Starts the operator request; the spinner is filled only when its response event is
        // handled.
        getALlOpertersForDth();
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                operatorSpinner.setSelection(position, true);
                // Every field comes from the response entry at the selected position, and the
                // customer-ID rules are taken from that entry's first input parameter. With min
                // length "10" and max "12", the limits become 10 and 12 and the hint becomes the
                // display name followed by an asterisk.
                operatorIdFromSpinnerDropDown = mobileRechargePayerResponse.getResponse().get(position).getId();
                vendor = mobileRechargePayerResponse.getResponse().get(position).getVendor();
                paramNameOperator = mobileRechargePayerResponse.getResponse().get(position).getName();
                category = mobileRechargePayerResponse.getResponse().get(position).getCategory();
                minAmountForRecharge = mobileRechargePayerResponse.getResponse().get(position).getMinPaymentAllowed();
                customerIdMinLength = mobileRechargePayerResponse.getResponse().get(position).getInputParams().get(0).getMinLength();
                customerIdMaxLength = mobileRechargePayerResponse.getResponse().get(position).getInputParams().get(0).getMaxLength();
                minErrorAmountMessage = mobileRechargePayerResponse.getResponse().get(position).getMinPaymentAllowed();
                displayHint = mobileRechargePayerResponse.getResponse().get(position).getInputParams().get(0).getDisplayName();
                minLengthForDTHNumber = mobileRechargePayerResponse.getResponse().get(position).getInputParams().get(0).getMinLength();
                custIdMinLength = Integer.parseInt(customerIdMinLength);
                custIdMaxLength = Integer.parseInt(customerIdMaxLength);
                customerIdEditText.setHint(displayHint + '*');
                // The LengthFilter caps what can be typed at the operator's maximum; it is
                // replaced on each selection, so the new operator's limit applies.
                customerIdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(custIdMaxLength)});
                // When the operator changes while either field has text, both fields are cleared,
                // because earlier input was checked against another operator's limits. Clearing
                // triggers both watchers, but an empty field makes each of them do nothing.
                if (customerIdEditText.getText().length() != 0) {
                    customerIdEditText.setText("");
                    amountNameEditText.setText("");
                    customerIdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(custIdMaxLength)});
                    customerIdEditText.setMaxCharacters(custIdMaxLength);
                    actionButtonDisable();
                    ModelsUtils.showError(customerIdEditText, "minimum " + custIdMinLength + " characters are required");
                }

                if (amountNameEditText.getText().length() != 0) {
                    customerIdEditText.setText("");
                    amountNameEditText.setText("");
                    customerIdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(custIdMaxLength)});
                    customerIdEditText.setMaxCharacters(custIdMaxLength);
                    actionButtonDisable();
                    ModelsUtils.showError(customerIdEditText, "minimum " + custIdMinLength + " characters are required");
                }

                if (customerIdEditText.getText().length() != 0 && amountNameEditText.getText().length() != 0) {
                    customerIdEditText.setText("");
                    amountNameEditText.setText("");
                    customerIdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(custIdMaxLength)});
                    customerIdEditText.setMaxCharacters(custIdMaxLength);
                    actionButtonDisable();
                    ModelsUtils.showError(customerIdEditText, "minimum " + custIdMinLength + " characters are required");
                }
                // After any clearing above, the ID field is empty, so this block runs on every
                // selection: the button is disabled and the minimum-length error is shown until a
                // valid ID is typed.
                if (customerIdEditText.getText().length() == 0) {
                    customerIdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(custIdMaxLength)});
                    actionButtonDisable();
                    customerIdEditText.setMaxCharacters(custIdMaxLength);
                    ModelsUtils.showError(customerIdEditText, "minimum " + custIdMinLength + " characters are required");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Disabling also greys out the button, so its look matches whether it can be tapped.
     */
    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    public void actionButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
    }

    private void sendExitTXNDetailsToCleverTap(String txnName, String operatorName) {
        // Puts the operator-entered flag and the transaction type into a map keyed by event
        // property names.
        HashMap<String, Object> exitEventValue = new HashMap<String, Object>();
        exitEventValue.put("DTH Operator Entered", operatorName);
        exitEventValue.put("Transaction Type", txnName);
    }

    @Override
    public void onBackPressed() {
        // The flag must be computed before it is passed on below; finishing without setResult
        // gives the caller RESULT_CANCELED.
        checkDataEntered();
        sendExitTXNDetailsToCleverTap("DTH Recharge", operatorNameEntered);
        finish();
    }

    private void checkDataEntered() {
        if (paramNameOperator != null && !paramNameOperator.isEmpty()) {
            operatorNameEntered = "Yes";
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Setting the amount triggers the amount watcher, which checks it against the current
            // operator's minimum; the cursor is moved to the end so further typing appends.
            String amount = data.getStringExtra("TXN_AMOUNT");
            amountNameEditText.setText(amount);
            amountNameEditText.setSelection(amountNameEditText.getText().length());

        }else if (requestCode == REQUEST_CODE_NEXT_ACTIVITY_FIRST && resultCode == RESULT_OK) {
            // Passes the successful confirmation back to whichever screen opened this one.
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Clears any progress indicators still showing from the charges call when the user returns
        // from another screen.
        progressBar.setVisibility(View.GONE);
        hideProgress();
    }
}
