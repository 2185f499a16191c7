/*
 * Collects a mobile recharge request: the customer's number, an operator, prepaid or postpaid, an
 * optional special-recharge choice, and an amount. It then asks the server for a trial charge
 * quote before opening MobileRechargeConfirmDetailsActivity. onCreate binds the views, registers
 * listeners and requests the prepaid operator list through CMSAPIManager. Replies arrive as
 * ApiResponseEvent on onEventMainThread, which routes them by endpoint suffix to the operator-list
 * parser or the charges parser. The spinner listener copies the chosen operator's fields into
 * instance fields that the request builder and the confirm bundle read later. The amount watcher
 * is the only code that assigns amountFiled, and it does so only once minAmountForRecharge is
 * known.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class MobileRechargeCustomerDetailsActivity extends TransactionActivity {

    /**
     * Set by checkDataEntered from the checked radio label; it stays null until the back button
     * runs that method.
     */
    private String mobileNumberRchType;
    /**
     * Starts as "No" and becomes "Yes" in checkDataEntered once an operator name is held; nothing
     * sets it back.
     */
    private String operatorNameEntered = "No";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code the view-plan link passes to DataPlanActivity, which returns
        // the plan amount as TXN_AMOUNT. setText fires the amount watcher, so a returned plan is
        // checked against the minimum and stored in amountFiled like typed input.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            amountNameEditText.setText(data.getStringExtra("TXN_AMOUNT"));
            amountNameEditText.setSelection(amountNameEditText.getText().length());
        }
    }

    /**
     * The spinner's adapter is replaced only for a non-empty list; a null or empty list leaves the
     * previous operators in place.
     */
    public void loadOperatorInDropDown(List<MobileRechargePayerResponse.Response> operatorArrayList) {
        if (ModelsUtils.isNotEmpty(operatorArrayList)) {
            BillerListAdapter2 billerListAdapter = new BillerListAdapter2(MobileRechargeCustomerDetailsActivity.this, operatorArrayList);
            operatorSpinner.setAdapter(billerListAdapter);
        }
    }

    /**
     * Any label other than "Prepaid" (case-insensitive) counts as "Postpaid".
     * radioButtonForPrepaid is assigned only in the recharge-type group's change listener.
     */
    private void checkDataEntered() {
        if (radioButtonForPrepaid.getText().toString().equalsIgnoreCase("Prepaid")) {
            mobileNumberRchType = "Prepaid";
        } else {
            mobileNumberRchType = "Postpaid";
        }

        if (paramNameOperator != null && !paramNameOperator.isEmpty()) {
            operatorNameEntered = "Yes";
        }
    }

    /**
     * Builds a map of the transaction type, the "Yes"/"No" operator flag and the recharge type
     * label.
     */
    private void sendExitTXNDetailsToCleverTap(String transactionType, String operator, String mobileType) {
        HashMap<String, Object> prodViewedAction = new HashMap<>();
        prodViewedAction.put("Transaction Type", transactionType);
        prodViewedAction.put("Mobile Operator Entered", operator);
        prodViewedAction.put("Mobile Recharge Type Entered", mobileType);
    }

    private void sendDataToCleverTap(String transactionType) {
        HashMap<String, Object> prodViewedAction = new HashMap<>();
        prodViewedAction.put("Transaction Type", transactionType);
    }

    // Status codes: 1 success, 2 failure reported by the server, 3 and 4 errors with a message
    private void parseMobileRechargePayerSpinnerDropdown(ApiResponseEvent event) {
        // The bar is shown on entry and hidden again after the switch, whatever the status.
        progressBar.setVisibility(View.VISIBLE);
        switch (event.getStatus()) {
            case 3:
                UXUtils.showMessage(this, event.getMessage());
                break;

            case 4:
                UXUtils.showMessage(this, event.getMessage());
                break;

            case 1:
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                // The parsed list is kept in a field because the spinner listener indexes it by
                // position. The adapter is built from this same list, so spinner positions and
                // list indices line up.
                mobileRechargePayerResponse = gson.fromJson(event.getResponseJson(), MobileRechargePayerResponse.class);
                if(mobileRechargePayerResponse != null){
                    loadOperatorInDropDown(mobileRechargePayerResponse.getResponse());
                }

                break;

            case 2:
                // On status 2 the body still carries a ResponseStatus, whose message is shown. If
                // it equals the session-expired string (case-insensitive), the user is logged out.
                mobileRechargePayerResponse = new Gson().fromJson(event.getResponseJson(), MobileRechargePayerResponse.class);
                ResponseStatus responseStatus = mobileRechargePayerResponse.getResponseStatus();
                UXUtils.showLongMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
        }
        // A status outside 1 to 4 matches no case, so only the progress bar changes.
        progressBar.setVisibility(View.GONE);
    }

    private void parseApiResponseForCharges(ApiResponseEvent event) {
        // The progress bar is hidden on entry, since the request has finished, and onRestart
        // hides it again when the user returns.
        progressBar.setVisibility(View.INVISIBLE);

        switch (event.getStatus()) {
            case 3:
                UXUtils.showMessage(this, event.getMessage());
                break;

            case 4:
                UXUtils.showMessage(this, event.getMessage());
                break;
            case 1:
                progressBar.setVisibility(View.INVISIBLE);
                Gson gson = new Gson();
                mobileConfirmRechargeAPIResponse = gson.fromJson(event.getResponseJson(), MobileConfirmRechargeAPIResponse.class);
                // Cleared so a fee from an earlier quote cannot leak into this one.
                charges = null;

                // Every detail is scanned, and the last one typed DISPLAY_TO_CUSTOMER wins. For
                // example, entries [DISPLAY_TO_CUSTOMER 5.00, OTHER 1.00, DISPLAY_TO_CUSTOMER
                // 2.00] leave charges as "2.00".
                for (int i = 0; i < mobileConfirmRechargeAPIResponse.getResponse().getTransactionDetails().size(); i++) {
                    if (mobileConfirmRechargeAPIResponse.getResponse().getTransactionDetails().get(i).getAccountingType().equalsIgnoreCase("DISPLAY_TO_CUSTOMER")) {
                        charges = mobileConfirmRechargeAPIResponse.getResponse().getTransactionDetails().get(i).getComponentAmount();
                    }
                }

                // Every value goes to the confirm screen as a string. IS_SPECIAL_RECHARGE uses
                // String.valueOf on a Boolean, so it reads "true", "false", or "null" when no
                // operator was selected.
                Intent intentConfirmDetails = new Intent(this, MobileRechargeConfirmDetailsActivity.class);
                Bundle bundleConfrimDetails = new Bundle();
                bundleConfrimDetails.putString("PAYER_MOBILE_NUMBER", customerMobileNumber);
                bundleConfrimDetails.putString("OPERATOR_ID_VALUE_FROM_SPINNER_DROPDOWN", operatorIdFromSpinnerDropDown);
                bundleConfrimDetails.putString("VENDOR_ID", vendor);
                bundleConfrimDetails.putString("TRANSACTION_AMOUNT", amountFiled);
                bundleConfrimDetails.putString("VENDOR", paramNameOperator);
                // "0.00" is sent when no customer-facing charge was found.
                if (charges != null) {
                    bundleConfrimDetails.putString("CHARGES", charges);
                } else {
                    bundleConfrimDetails.putString("CHARGES", "0.00");
                }
                bundleConfrimDetails.putString("CATEGORY", category);
                bundleConfrimDetails.putString("DISPLAY_HINT", displayHint);
                // RADIO_BUTTON_FOR_SPECIAL_RECHARGE carries the label held in
                // radioButtonForSpecialPlan. That field stays null until the special-recharge
                // group reports a change.
                bundleConfrimDetails.putString("RADIO_BUTTON_PREPAID_OR_POSTPAID", radioButtonForPrepaid.getText().toString());
                bundleConfrimDetails.putString("RADIO_BUTTON_FOR_SPECIAL_RECHARGE", radioButtonForSpecialPlan);
                bundleConfrimDetails.putString("IS_SPECIAL_RECHARGE",String.valueOf(isSpecialRechargeValue));
                intentConfirmDetails.putExtras(bundleConfrimDetails);
                startActivity(intentConfirmDetails);

                break;

            case 2:
                Gson gsonForCustomerName = new Gson();
                // Same handling as status 2 in the operator-list parser: show the server message
                // and log out on session expiry.
                mobileConfirmRechargeAPIResponse = gsonForCustomerName.fromJson(event.getResponseJson(), MobileConfirmRechargeAPIResponse.class);
                ResponseStatus responseStatus = mobileConfirmRechargeAPIResponse.getResponseStatus();
                UXUtils.showLongMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
        }
    }

    @Override
    public void retry(boolean isOpenReportForm, String message) {

    }

    @Override
    public void onRestart() {
        super.onRestart();
        progressBar.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setViewOnUi looks up its views. setViewOnUi also registers
        // the radio listener before getAllBillerListForPrepaid checks the prepaid button.
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_mobile_recharge_customer_details);
        sendDataToCleverTap("MOBILE");
        setTitle(R.string.mobile_toolbar_header);
        // The partner logo view from the transaction layout is hidden on this screen.
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        setViewOnUi();
        getAllBillerListForPrepaid();
        initViews();
    }

    private boolean isClickable = true;

    public void radioButtonClick() {
        // Switching type fetches that type's operator list and clears the amount. The amount
        // watcher ignores empty text, so the button state and amountFiled are left as they were.
        // Any label other than "Prepaid" also hides the plan link and the special-recharge group.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The static field is reassigned to whichever button in the group is now checked,
                // so later code reads the current label through it.
                radioButtonForPrepaid = (RadioButton) findViewById(checkedId);
                isClickable = false;
                if (radioButtonForPrepaid.getText().toString().equalsIgnoreCase("Prepaid")) {
                    getAllBillerListForPrepaid();
                    amountNameEditText.setText("");
                    viewAvailablePlan.setVisibility(View.VISIBLE);
                } else {
                    getAllBillerListForPostPaid();
                    amountNameEditText.setText("");
                    viewAvailablePlan.setVisibility(View.GONE);
                    radioGroupForSpecialRecharge.setVisibility(View.GONE);
                }
            }
        });
    }

    public void radioButtonClickForSpecialRecharge() {
        radioGroupForSpecialRecharge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The label text is stored for the confirm bundle. confirmRechargeAPiRequest reads
                // the static button itself rather than this string.
                radioButtonForSpecialRecharge = (RadioButton) findViewById(checkedId);
                radioButtonForSpecialPlan = radioButtonForSpecialRecharge.getText().toString();
            }
        });
    }

    public void setViewOnUi() {
        // All lookups use ids from the layout set in onCreate, so this must run after
        // setTransactionLayout.
        operatorSpinner = (Spinner) findViewById(R.id.operator_list_spinner);
        radioButtonPrepaid = (RadioButton) findViewById(R.id.radio_button_prepaid);
        viewAvailablePlan = (TextView) findViewById(R.id.view_available_plan);
        customerMobileNumberEditText = (EditText) findViewById(R.id.customer_mobile_number_edit_text);
        amountNameEditText = (EditText) findViewById(R.id.amount_field_edit_text);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group_button);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        radioGroupForSpecialRecharge = (RadioGroup) findViewById(R.id.radio_group_for_special_recharge);
        radioButtonForRecharge = (RadioButton) findViewById(R.id.radio_button_special_recharge);
        viewAvailablePlan.setVisibility(View.VISIBLE);
        // The action button starts disabled; only the number and amount watchers enable it.
        actionButtonDisable();
        radioButtonClick();
        radioButtonClickForSpecialRecharge();
        // Both group listeners are registered first, so this check reaches the special-recharge
        // listener whenever it changes the checked state.
        radioButtonForRecharge.setChecked(true);
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each field is read from mobileRechargePayerResponse at the spinner position. The
                // first input parameter's display name becomes the number field's hint, with "*"
                // appended.
                operatorSpinner.setSelection(position, true);
                paramNameOperator = mobileRechargePayerResponse.getResponse().get(position).getName();
                operatorIdFromSpinnerDropDown = mobileRechargePayerResponse.getResponse().get(position).getId();
                vendor = mobileRechargePayerResponse.getResponse().get(position).getVendor();
                category = mobileRechargePayerResponse.getResponse().get(position).getCategory();
                displayHint = mobileRechargePayerResponse.getResponse().get(position).getInputParams().get(0).getDisplayName();
                // The minimum feeds the amount watcher, which stays inert until this is non-null.
                minAmountForRecharge = mobileRechargePayerResponse.getResponse().get(position).getMinPaymentAllowed();
                isSpecialRechargeValue = mobileRechargePayerResponse.getResponse().get(position).getMetaInformation().getSpecialRecharge();
                customerMobileNumberEditText.setHint(displayHint + "*");
                // Prepaid with a special-recharge operator shows both the special group and the
                // plan link. Prepaid without one shows only the plan link. Any other label hides
                // both.
                if (radioButtonForRecharge.getText() != null) {
                    if (radioButtonForPrepaid.getText().toString().equalsIgnoreCase("Prepaid")) {
                        if(isSpecialRechargeValue){
                            radioGroupForSpecialRecharge.setVisibility(View.VISIBLE);
                            viewAvailablePlan.setVisibility(View.VISIBLE);
                        } else {
                            radioGroupForSpecialRecharge.setVisibility(View.GONE);
                            viewAvailablePlan.setVisibility(View.VISIBLE);
                        }

                    } else {
                        radioGroupForSpecialRecharge.setVisibility(View.GONE);
                        viewAvailablePlan.setVisibility(View.GONE);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });

        // The selected operator name goes to DataPlanActivity. Request code 1001 matches the check
        // in onActivityResult.
        viewAvailablePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileRechargeCustomerDetailsActivity.this, DataPlanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_NAME_OPERATOR", paramNameOperator);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1001);
                overridePendingTransition(R.anim.abc_slide_in_bottom, 0);
            }
        });
    }

    /**
     * Taken from the selected operator's metadata; null until an operator is selected.
     */
    private Boolean isSpecialRechargeValue;
    private Spinner operatorSpinner;
    /**
     * The amount put into the recharge request. It is set only by the amount watcher when the
     * value meets the operator minimum.
     */
    private String amountFiled;
    private String paramNameOperator;
    private String displayHint;
    private String minAmountForRecharge;
    private String radioButtonForSpecialPlan;
    private String category;
    /**
     * Static, so these hold view references from the most recently used instance; other classes
     * can read the checked labels through them.
     */
    public static RadioButton radioButtonForSpecialRecharge;
    private RadioGroup radioGroupForSpecialRecharge;
    public static RadioButton radioButtonForPrepaid;
    private TextView viewAvailablePlan;
    private RadioButton radioButtonPrepaid;
    private RadioGroup radioGroup;
    private RadioButton radioButtonForRecharge;

    public String customerMobileNumber;
    public EditText customerMobileNumberEditText;
    public EditText amountNameEditText;
    public String amountEditTextValue;
    public String operatorIdFromSpinnerDropDown;
    public String vendorId;
    public MobileConfirmRechargeAPIResponse mobileConfirmRechargeAPIResponse;
    public MobileRechargePayerResponse mobileRechargePayerResponse;
    private String charges;
    public String vendor;
    private String mobileNumber;
    private ProgressBar progressBar;

    public String payerMobileNumberValue;

    @Override
    public void onBackPressed() {
        // The exit details are derived and reported before the screen closes.
        checkDataEntered();
        sendExitTXNDetailsToCleverTap("Mobile Recharge",operatorNameEntered,mobileNumberRchType);
        finish();
    }

    @Override
    public void callToMainActionButton(View v) {
        // The button is re-enabled and the progress bar shown before validation. The
        // invalid-number branch below hides the bar again.
        actionButtonEnabled();
        progressBar.setVisibility(View.VISIBLE);
        // The number is trimmed before validation, but the amount is read as typed.
        customerMobileNumber = customerMobileNumberEditText.getText().toString().trim();
        amountEditTextValue = amountNameEditText.getText().toString();
        if (ModelsUtils.isValidNumber(customerMobileNumber)) {
            {
                // The quote is requested as a "TRIAL" call to the prepaid or postpaid endpoint,
                // chosen by the checked label. The reply comes back through onEventMainThread to
                // parseApiResponseForCharges.
                progressBar.setVisibility(View.VISIBLE);
                if (!amountEditTextValue.isEmpty() && ModelsUtils.isValidNumber(customerMobileNumber)) {
                    if (radioButtonForPrepaid.getText() != null) {
                        if (radioButtonForPrepaid.getText().toString().equalsIgnoreCase("Prepaid")) {
                            // The request's amount comes from amountFiled, set by the amount
                            // watcher, not from amountEditTextValue read above.
                            getDoRechargeForChargesApiCallForPrepaid("TRIAL", confirmRechargeAPiRequest());
                        } else {
                            getDoRechargeForChargesApiCallForPostpaid("TRIAL", confirmRechargeAPiRequest());
                        }
                    }
                } else {
                    // An empty amount gets the enter-amount error; otherwise the number error is
                    // shown.
                    if (amountEditTextValue.isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                        ModelsUtils.showError(amountNameEditText, getString(R.string.enter_amount));
                    } else {
                        progressBar.setVisibility(View.GONE);
                        ModelsUtils.showError(customerMobileNumberEditText, getString(R.string.enter_a_valid_mobile_number));
                    }
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
            ModelsUtils.showError(customerMobileNumberEditText, getString(R.string.enter_a_valid_mobile_number));
        }
    }

    /**
     * The agent handle is the stored mobile number from AppPreferences. The depositor is
     * identified by the customer number under the id type from the string resource.
     */
    public MobileDoRechargeApiRequest confirmRechargeAPiRequest() {
        MobileDoRechargeApiRequest.Request mobileRequest = new MobileDoRechargeApiRequest.Request();
        mobileRequest.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));

        MobileDoRechargeApiRequest.Request.DepositorDetails depositorDetails = new MobileDoRechargeApiRequest.Request.DepositorDetails();
        MobileDoRechargeApiRequest.Request.PaymentDetails paymentDetails = new MobileDoRechargeApiRequest.Request.PaymentDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(customerMobileNumber);
        paymentDetails.setBillerId(operatorIdFromSpinnerDropDown);
        // The postpaid flag is "N" for the "Prepaid" label and "Y" for anything else.
        if (radioButtonForPrepaid.getText().toString().equalsIgnoreCase("Prepaid")) {
            paymentDetails.setIsPostpaid("N");
        } else {
            paymentDetails.setIsPostpaid("Y");
        }
        // The special-recharge flag is set only for these four operator names (case-insensitive).
        // For any other operator it is left unset on paymentDetails. It is true only when the
        // checked special button's label equals the literal tested below.
        if (paramNameOperator != null && (paramNameOperator.equalsIgnoreCase("BSNL") || paramNameOperator.equalsIgnoreCase("Tata DOCOMO") || paramNameOperator.equalsIgnoreCase("MTNL") || paramNameOperator.equalsIgnoreCase("T24"))) {
                if (radioButtonForSpecialRecharge.getText() != null) {
                    if (radioButtonForSpecialRecharge.getText().toString().equalsIgnoreCase("Special Rechrage")) {
                        paymentDetails.setIsSpecialRecharge(true);
                    } else {
                        paymentDetails.setIsSpecialRecharge(false);
                    }
            }
        }
        // This is amountFiled, the last amount the watcher accepted.
        mobileRequest.setTransactionAmount(amountFiled);

        mobileRequest.setPaymentDetails(paymentDetails);
        mobileRequest.setDepositorDetails(depositorDetails);
        return new MobileDoRechargeApiRequest(mobileRequest);
    }


    //making api calls
    private void getAllBillerListForPrepaid() {
        // The prepaid button is checked before the fetch. The operator list arrives later as an
        // event, not as a return value.
        radioButtonPrepaid.setChecked(true);
        try {
            CMSAPIManager
                    .getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this))
                    .fetchPrepaidOperators();
        } catch (IOException e) {

            // An IOException from the manager is shown through UXUtils.showMessage, and no retry
            // is made.
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }

    }

    private void getAllBillerListForPostPaid() {
        try {
            CMSAPIManager
                    .getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this))
                    .fetchPostpaidOperators();
        } catch (IOException e) {

            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }

    }

    /**
     * otpFromUser receives "TRIAL" from callToMainActionButton and is passed straight to
     * confirmPostpaidRecharge.
     */
    private void getDoRechargeForChargesApiCallForPostpaid(String otpFromUser, MobileDoRechargeApiRequest
            mobileDoRechargeApiRequest) {
        try {
            CMSAPIManager
                    .getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this))
                    .confirmPostpaidRecharge(otpFromUser, mobileDoRechargeApiRequest);
        } catch (IOException e) {

            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }

    }

    /**
     * Same as the postpaid variant, but calls confirmPrepaidRecharge.
     */
    private void getDoRechargeForChargesApiCallForPrepaid(String otpFromUser, MobileDoRechargeApiRequest
            mobileDoRechargeApiRequest) {
        try {
            CMSAPIManager
                    .getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this))
                    .confirmPrepaidRecharge(otpFromUser, mobileDoRechargeApiRequest);
        } catch (IOException e) {

            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);

        }

    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // An event with a null endpoint is ignored and stays sticky. Both confirmRecharge suffixes
        // go to the charges parser, and both getBillers suffixes go to the operator-list parser.
        String urlEndPoint = event.getEndpoint();
        if (urlEndPoint != null) {

            if (urlEndPoint.endsWith("postpaid/confirmRecharge")) {
                parseApiResponseForCharges(event);
            } else if (urlEndPoint.endsWith("prepaid/confirmRecharge")) {
                parseApiResponseForCharges(event);
            } else if (urlEndPoint.endsWith("postpaid/getBillers")) {
                parseMobileRechargePayerSpinnerDropdown(event);
            } else if (urlEndPoint.endsWith("prepaid/getBillers")) {
                parseMobileRechargePayerSpinnerDropdown(event);
            }
            // Removing the sticky event keeps EventBus from delivering it again when a subscriber
            // registers. Events whose endpoint matches no suffix are removed too.
            EventBus.getDefault().removeStickyEvent(event);
        }

    }


    /**
     * Enabled state pairs white text with the primary colour; the disabled state below uses a grey
     * background.
     */
    public void actionButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so back from login cannot return
        // here.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }


    public void initViews() {
        // The prefill is set before the watcher is added, so it is not validated. The button stays
        // disabled until the user edits a field.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mobileNumber = bundle.getString("MOBILE_NUMBER");
        }
        customerMobileNumberEditText.setText(mobileNumber);

        customerMobileNumberEditText.addTextChangedListener(new TextWatcher() {
            private boolean proceed = false;


            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only at exactly 10 characters that pass isValidNumber. For
                // example, 9 digits shows the error and disables it. An empty field changes
                // nothing.
                if (s.length() == 10 && proceed && ModelsUtils.isValidNumber(s.toString())) {
                    proceed = false;
                    actionButtonEnabled();
                } else if (customerMobileNumberEditText.getText().length() != 0) {
                    ModelsUtils.showError(customerMobileNumberEditText, getString(R.string.enter_a_valid_mobile_number));
                    actionButtonDisable();
                }

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each afterTextChanged call for the same edit.
                proceed = true;
            }


        });

        amountNameEditText.addTextChangedListener(new TextWatcher() {
            private boolean proceed = false;

            public void afterTextChanged(Editable s) {

                if(minAmountForRecharge != null){
                    // Both the minimum and the input go through Long.parseLong, so a decimal or
                    // non-numeric value throws NumberFormatException. For example, with minimum
                    // "10", typing "5" shows min_amount followed by 10 and disables the button.
                    // Typing "10" stores "10" in amountFiled and enables it.
                    Long minAmount = Long.parseLong(minAmountForRecharge);

                    if (!s.toString().isEmpty() && Long.parseLong(s.toString()) >= minAmount) {
                        proceed = false;
                        amountFiled = s.toString();
                        actionButtonEnabled();

                    } else if (amountNameEditText.getText().length() != 0 ) {
                        ModelsUtils.showError(amountNameEditText, getString(R.string.min_amount)  + minAmount);
                        actionButtonDisable();
                    }
                }


            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Set before every edit, mirroring the number watcher's flag.
                proceed = true;
            }


        });

    }


}
