/*
 * Collects a customer's personal, address and bank details for a Dvara Gold registration and takes
 * them through a pincode check, an OTP request and OTP validation. Pressing the main action
 * validates every field and the consent checkbox, then looks up the pincode cluster. A successful
 * lookup sends the registration request that asks for an OTP. Both registration replies arrive as
 * ApiResponseEvent objects whose URL ends in the same "gold/dvara/registerCustomer", so the
 * generatedOtp flag decides whether a reply is parsed as the OTP request or as the OTP validation;
 * it is set just before the OTP dialog opens and cleared on failure, cancel, resend or retry. The
 * dialog's buttons call back into onClick, which submits, resends or cancels.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.DvaraGoldRequest;
import in.dravivo.network.response.DvaraGoldResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.request.PinCodeClusterRequest;
import in.dravivo.networklib.response.ClusterPinCodeResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.NetworkUtils;

/**
 * Implements OTPOnclickListener so that the OTP dialog created in showOTPDialog reports its button
 * clicks to onClick.
 */
public class RegisterDvaraCustomer extends TransactionActivity implements OTPOnclickListener {

    private EditText customerFirstNameEditText;
    private EditText customerLastNameEditText;
    private EditText mobileNumberEditText;
    private EditText emailEditText;
    private EditText mAddressLineOneEditText;
    private EditText mAddressLineTwoEditText;
    private EditText mDistrictEditText;
    private EditText mPincodeEditText;
    private EditText accntHolderNameEditText;
    private EditText accntHolderIfscEditText;
    private EditText accntNumberEditText;
    private DatePickerView dateOfBirthSelctor;

    private SpinnerLayout dvaraStateSpinner;
    private SpinnerLayout dvaraBankSpinner;

    /**
     * Date of birth in milliseconds since the epoch, refreshed from the date picker each time a
     * request is built and sent as a decimal string; midnight UTC on 1 Jan 2000 gives
     * "946684800000".
     */
    private long dateEpoch;
    private SpinnerLayout dvaraLangSpinner;
    private TextView checkbox_tv;
    private CheckBox checkbox_tc;
    private Spinner genderListSpinner;
    /**
     * Spinner position captured in callToMainActionButton before validate() runs; position 0
     * counts as no gender chosen.
     */
    private int selectedGender;

    /**
     * Assigned only in showOTPDialog; onClick and the OTP validation request both read it, so they
     * depend on the dialog having been shown first.
     */
    private OTPDialog otpDialog;
    /**
     * False while a registration reply should be read as the OTP request result, true once the OTP
     * dialog is up so the next reply on the same URL is read as the OTP validation result.
     */
    private boolean generatedOtp = false;
    private boolean validateGender = false;
    private Date dateOfBirthSf;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.register_dvara_ui);
        // The consent checkbox and its text are looked up before setViewOnUi because setViewOnUi
        // styles checkbox_tv.
        checkbox_tv = (TextView) findViewById(R.id.checkbox_tv);
        checkbox_tc = (CheckBox) findViewById(R.id.checkbox_tc_aeps);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        setTitle(" Register Customer");
        setViewOnUi();
        hideKeyboard(this);
    }

    /**
     * Turns the consent sentence into a tappable link, binds every form field and applies the
     * length limits.
     */
    private void setViewOnUi() {

        SpannableString spannableString = new SpannableString("I have explained Customer Acknowledgment and Authorization  to the customer and the customer has shared the information voluntarily");
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link text without an underline while the span still handles taps.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Opens the terms page in WebviewActivity, passing the URL, the page title and
                // REQUIRES_COOKIE set to true.
                Intent i = new Intent(RegisterDvaraCustomer.this, WebviewActivity.class);
                i.putExtra("URL", getString(R.string.checkbox_tc_dvara_gold_url));
                i.putExtra("TITLE", getString(R.string.Checkbox_tc));
                i.putExtra("REQUIRES_COOKIE", true);
                startActivity(i);
            }
        };
        spannableString.setSpan(clickableSpan, 17, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkbox_tv.setText(spannableString);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox_tv.setHighlightColor(Color.BLUE);
        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        customerFirstNameEditText = (EditText) findViewById(R.id.et_dvara_customer_first_name);
        customerLastNameEditText = (EditText) findViewById(R.id.et_dvara_customer_last_name);
        genderListSpinner = (Spinner) findViewById(R.id.spinner_dvara_gender_list);
        mobileNumberEditText = (EditText) findViewById(R.id.et_dvara_mobile_number);
        emailEditText = (EditText) findViewById(R.id.et_dvara_customer_email);
        dateOfBirthSelctor = (DatePickerView) findViewById(R.id.DateOfBirth);
        dvaraLangSpinner = (SpinnerLayout) findViewById(R.id.sp_dvara_lang);
        mAddressLineOneEditText = (EditText) findViewById(R.id.et_dvara_address_line1);
        mAddressLineTwoEditText = (EditText) findViewById(R.id.et_dvara_address_line2);
        mDistrictEditText = (EditText) findViewById(R.id.et_dvara_district);
        mPincodeEditText = (EditText) findViewById(R.id.et_dvara_pincode);
        dvaraStateSpinner = (SpinnerLayout) findViewById(R.id.sp_dvara_state);
        accntHolderNameEditText = (EditText) findViewById(R.id.et_dvara_account_holder);
        accntNumberEditText = (EditText) findViewById(R.id.et_dvara_accountnumber);
        accntHolderIfscEditText = (EditText) findViewById(R.id.et_dvara_account_ifsc);
        dvaraBankSpinner = (SpinnerLayout) findViewById(R.id.sp_dvara_bankname);
        // Limits: the mobile number must be exactly 11 characters, names 2 to 20, address lines
        // and district 3 to 30, holder name 2 to 50 and account number 6 to 20.
        mobileNumberEditText.setMinMaxLength(11, 11);
        customerFirstNameEditText.setMinMaxLength(2, 20);
        customerLastNameEditText.setMinMaxLength(2, 20);
        dateOfBirthSelctor.clear();
        customerFirstNameEditText.requestFocus();
        mAddressLineOneEditText.setMinMaxLength(3, 30);
        mAddressLineTwoEditText.setMinMaxLength(3, 30);
        accntHolderNameEditText.setMinMaxLength(2, 50);
        mDistrictEditText.setMinMaxLength(3, 30);
        accntNumberEditText.setMinMaxLength(6, 20);
        hideKeyboard(this);
    }

    /**
     * Hides the soft keyboard for whichever view has focus. When nothing has focus, a new
     * unattached View stands in so that getWindowToken is not called on null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                0);
    }

    /**
     * Runs the checks that come after the per-field validators. Gender must be a position above 0.
     * Email is optional and is checked only when it is neither null nor empty. Both checks always
     * run, so both errors can show at once; the method returns false if either fails.
     */
    private boolean validate() {
        boolean valid = true;
        validateGender = selectedGender > 0 ? true : false;
        if (!validateGender) {
            // The spinner has no error state of its own, so the error icon, red colour and prompt
            // text go on the selected item's view, which the cast requires to be a TextView.
            TextView errorText = (TextView) genderListSpinner.getSelectedView();
            errorText.setError("anything here, just to add the icon");
            errorText.setTextSize(12);
            errorText.setTextColor(getResources().getColor(R.color.fail_red_dark));//just to highlight that this is an error
            errorText.setText(R.string.choose_gender);//changes the selected item text to this
            UXUtils.showMessage(this, getResources().getString(R.string.choose_gender));
            valid = false;
        }

        if (emailEditText.getValue() != null && !emailEditText.getValue().isEmpty()) {
            if (!(emailEditText.validate())) {
                emailEditText.setError("" + "Please enter valid email id");
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Wraps the pincode in a cluster lookup request with DEFAULT function and sub-function codes
     * in its headers.
     */
    private PinCodeClusterRequest setPinCodeClusterRequest(String pincode) {
        PinCodeClusterRequest.Request request = new PinCodeClusterRequest.Request();
        request.setPincode(pincode);
        PinCodeClusterRequest pinCodeClusterRequest = new PinCodeClusterRequest(this);
        pinCodeClusterRequest.getHeaders().setFunction_sub_code("DEFAULT");
        pinCodeClusterRequest.getHeaders().setFunction_code("DEFAULT");
        pinCodeClusterRequest.setRequest(request);
        return pinCodeClusterRequest;
    }

    /**
     * Starts the pincode cluster lookup. Its reply is handled in
     * onEventMainThread(GeoFenceResponseEvent), which goes on to request the OTP. Without a
     * network, only a message is shown.
     */
    public void getClusterPinCodeApiCall(String pincode) {

        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                ApiClient.getInstance(RegisterDvaraCustomer.this, AppPreferences.getInstance(RegisterDvaraCustomer.this).getMobile(RegisterDvaraCustomer.this)).getClusterByPinCode(setPinCodeClusterRequest(pincode));
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException ioe) {
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), "Something went wrong, please try again");
        }

    }

    /**
     * Rebuilds the same registration request as callDvaraCustomerRegApitoGenerateOtp from the
     * current form values and adds an OTP auth block, which only this request carries. It reads
     * otpDialog, so it can only run after showOTPDialog.
     */
    private void callDvaraCustomerRegApiValidateOtp() {
        DvaraGoldRequest dvaraGoldRequest = new DvaraGoldRequest();
        dvaraGoldRequest.getRequest().setAgentHandleValue(AppPreferences.getInstance(RegisterDvaraCustomer.this).getMobile(RegisterDvaraCustomer.this));
        dvaraGoldRequest.getRequest().setAgentId(AppPreferences.getInstance(RegisterDvaraCustomer.this).getOrgCode(RegisterDvaraCustomer.this));
        DvaraGoldRequest.AssistorDetails assistorDetails = new DvaraGoldRequest.AssistorDetails();
        assistorDetails.setAssistorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(RegisterDvaraCustomer.this).getMobile(RegisterDvaraCustomer.this));
        DvaraGoldRequest.CustomerDetailsEntity customerDetailsEntity = new DvaraGoldRequest.CustomerDetailsEntity();
        customerDetailsEntity.setMobile(mobileNumberEditText.getValue());
        customerDetailsEntity.setFirstName(customerFirstNameEditText.getValue());
        customerDetailsEntity.setLastName(customerLastNameEditText.getValue());
        // Sends the gender item's display text, not its position.
        customerDetailsEntity.setGender(genderListSpinner.getSelectedItem().toString());
        customerDetailsEntity.setPreferredLanguage(dvaraLangSpinner.getSelectionItemValueCode());
        // getTime() throws if the picker has no date; callToMainActionButton validates the picker
        // before this path begins.
        dateOfBirthSf = dateOfBirthSelctor.getDate();
        dateEpoch = dateOfBirthSf.getTime();
        customerDetailsEntity.setDob(String.valueOf(dateEpoch));
        // The email is sent even when empty, since validate() only checks it when filled.
        customerDetailsEntity.setEmail(emailEditText.getValue());
        DvaraGoldRequest.Address addressEntity = new DvaraGoldRequest.Address();
        DvaraGoldRequest.AuthDetails authDetails = new DvaraGoldRequest.AuthDetails();
        addressEntity.setLine1(mAddressLineOneEditText.getValue());
        addressEntity.setLine2(mAddressLineTwoEditText.getValue());
        // Integer.valueOf throws NumberFormatException for an empty or non-numeric pincode, and
        // leading zeros are lost; for example "012345" becomes 12345.
        addressEntity.setPincode(Integer.valueOf(mPincodeEditText.getValue()));
        addressEntity.setDistrict(mDistrictEditText.getValue());
        addressEntity.setState(dvaraStateSpinner.getSelectionItemValueCode());
        DvaraGoldRequest.BankDetails bankDetailsEntity = new DvaraGoldRequest.BankDetails();
        bankDetailsEntity.setAccountHolderName(accntHolderNameEditText.getValue());
        bankDetailsEntity.setAccountNumber(accntNumberEditText.getValue());
        bankDetailsEntity.setBankName(dvaraBankSpinner.getSelectionItemValueforAepsBankName());
        bankDetailsEntity.setIfsc(accntHolderIfscEditText.getValue());

        dvaraGoldRequest.getRequest().setAssistorDetails(assistorDetails);
        dvaraGoldRequest.getRequest().setCustomerDetails(customerDetailsEntity);
        customerDetailsEntity.setAddress(addressEntity);
        customerDetailsEntity.setBankDetails(bankDetailsEntity);
        authDetails.setAuthType("OTP");
        // The code typed in the dialog; onClick reaches this method only after
        // otpDialog.validate() succeeds.
        authDetails.setAuthValue(otpDialog.getEnteredOTP());
        dvaraGoldRequest.getRequest().setAuthDetails(authDetails);
        try {
            // The validation reply arrives later as an ApiResponseEvent on the registerCustomer
            // URL. Because generatedOtp is still true, it goes to parseValidateOtpResponse.
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext())).validateDvaraGoldOtp(dvaraGoldRequest);
            hideProgress();
            // Moves to the transaction result screen right after the request is sent, keyed by the
            // same registerCustomer path.
            openTransactionResultActivity("gold/dvara/registerCustomer");
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, "Something went wrong, please try again");
        }
    }

    /**
     * Sends the registration request without auth details through generateDvaraGoldOtp. It is
     * called after a successful pincode lookup and again by the resend button.
     */
    private void callDvaraCustomerRegApitoGenerateOtp() {
        DvaraGoldRequest dvaraGoldRequest = new DvaraGoldRequest();
        dvaraGoldRequest.getRequest().setAgentHandleValue(AppPreferences.getInstance(RegisterDvaraCustomer.this).getMobile(RegisterDvaraCustomer.this));
        dvaraGoldRequest.getRequest().setAgentId(AppPreferences.getInstance(RegisterDvaraCustomer.this).getOrgCode(RegisterDvaraCustomer.this));
        DvaraGoldRequest.AssistorDetails assistorDetails = new DvaraGoldRequest.AssistorDetails();
        assistorDetails.setAssistorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(RegisterDvaraCustomer.this).getMobile(RegisterDvaraCustomer.this));
        DvaraGoldRequest.CustomerDetailsEntity customerDetailsEntity = new DvaraGoldRequest.CustomerDetailsEntity();
        customerDetailsEntity.setMobile(mobileNumberEditText.getValue());
        customerDetailsEntity.setFirstName(customerFirstNameEditText.getValue());
        customerDetailsEntity.setLastName(customerLastNameEditText.getValue());
        customerDetailsEntity.setGender(genderListSpinner.getSelectedItem().toString());
        customerDetailsEntity.setPreferredLanguage(dvaraLangSpinner.getSelectionItemValueCode());
        dateOfBirthSf = dateOfBirthSelctor.getDate();
        dateEpoch = dateOfBirthSf.getTime();
        customerDetailsEntity.setDob(String.valueOf(dateEpoch));
        customerDetailsEntity.setEmail(emailEditText.getValue());
        DvaraGoldRequest.Address addressEntity = new DvaraGoldRequest.Address();
        addressEntity.setLine1(mAddressLineOneEditText.getValue());
        addressEntity.setLine2(mAddressLineTwoEditText.getValue());
        addressEntity.setPincode(Integer.valueOf(mPincodeEditText.getValue()));
        addressEntity.setDistrict(mDistrictEditText.getValue());
        addressEntity.setState(dvaraStateSpinner.getSelectionItemValueCode());
        DvaraGoldRequest.BankDetails bankDetailsEntity = new DvaraGoldRequest.BankDetails();
        bankDetailsEntity.setAccountHolderName(accntHolderNameEditText.getValue());
        bankDetailsEntity.setAccountNumber(accntNumberEditText.getValue());
        bankDetailsEntity.setBankName(dvaraBankSpinner.getSelectionItemValueforAepsBankName());
        bankDetailsEntity.setIfsc(accntHolderIfscEditText.getValue());

        dvaraGoldRequest.getRequest().setAssistorDetails(assistorDetails);
        dvaraGoldRequest.getRequest().setCustomerDetails(customerDetailsEntity);
        customerDetailsEntity.setAddress(addressEntity);
        customerDetailsEntity.setBankDetails(bankDetailsEntity);
        try {
            // Cleared before sending so that the reply, which shares the registerCustomer URL,
            // goes to parseRegisterCustomerResponse and not to the OTP validation parser.
            generatedOtp = false;
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext())).generateDvaraGoldOtp(dvaraGoldRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, "Something went wrong, please try again");
        }
    }

    /**
     * Validates the form and, once the consent box is ticked, starts the chain: pincode lookup,
     * then OTP request, then OTP dialog.
     */
    @Override
    public void callToMainActionButton(View view) {

        // Captured first because validate() reads selectedGender.
        selectedGender = genderListSpinner.getSelectedItemPosition();

        // The && chain short-circuits, so checking stops at the first invalid field, and
        // validate() runs only when every field before it passed.
        if (customerFirstNameEditText.validate() && customerLastNameEditText.validate() && mobileNumberEditText.validate() &&
                dateOfBirthSelctor.validate() && dvaraLangSpinner.validate() && mAddressLineOneEditText.validate() &&
                mAddressLineTwoEditText.validate() && mDistrictEditText.validate() && dvaraStateSpinner.validate() &&
                mPincodeEditText.validate()
                && accntHolderNameEditText.validate() && dvaraBankSpinner.validate() &&
                accntNumberEditText.validate() && accntHolderIfscEditText.validate()
                && validate()
                ) {

            if (checkbox_tc.isChecked()) {
                // Progress stays up across the pincode lookup and the OTP request; the reply
                // parsers or the error paths hide it.
                showProgress();
                getClusterPinCodeApiCall(mPincodeEditText.getValue());
            } else
                Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions", Toast.LENGTH_LONG).show();


        }

    }

    /**
     * Both the OTP request and the OTP validation reply on a URL ending in
     * "gold/dvara/registerCustomer", so generatedOtp picks the parser. A handled sticky event is
     * removed so it is not delivered again; events for other URLs are left on the bus.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent responseAction) {
        String url = responseAction.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith("gold/dvara/registerCustomer") && !generatedOtp) {
                parseRegisterCustomerResponse(responseAction);
                EventBus.getDefault().removeStickyEvent(responseAction);
            } else if (url.endsWith("gold/dvara/registerCustomer") && generatedOtp) {
                parseValidateOtpResponse(responseAction);
                EventBus.getDefault().removeStickyEvent(responseAction);
            }
        }
    }


    /**
     * Handles the pincode cluster reply. Unlike the ApiResponseEvent handler, it removes every
     * GeoFenceResponseEvent from the sticky store, whatever its URL.
     */
    public void onEventMainThread(GeoFenceResponseEvent responseAction) {

        String url = responseAction.getUrl();
        if (url != null) {
            if (url.endsWith("getClusterByPinCode")) {
                parsePinCodeResponse(responseAction);
            }


        }

        EventBus.getDefault().removeStickyEvent(responseAction);
    }

    /**
     * Result code 0 with a parsed body clears the pincode error and moves on to the OTP request,
     * leaving progress shown. Codes 2 and 3 show the returned message on the pincode field and
     * hide progress. Code 1 and any other code do nothing.
     */
    private void parsePinCodeResponse(GeoFenceResponseEvent responseAction) {

        switch (responseAction.getResultCode()) {
            case 0:
                ClusterPinCodeResponse clusterPinCodeResponse = new Gson().fromJson(responseAction.getResponseJson(), ClusterPinCodeResponse.class);
                if (clusterPinCodeResponse != null) {
                    mPincodeEditText.setError(null);
                    callDvaraCustomerRegApitoGenerateOtp();

                }
                break;

            case 1:
                break;

            case 2:
                mPincodeEditText.setError(responseAction.getErrorMessage());
                hideProgress();



                break;

            case 3:
                mPincodeEditText.setError(responseAction.getErrorMessage());
                hideProgress();

                break;
        }
    }

    /**
     * Handles the reply to the OTP request. For result code 1, a SUCCESS status whose code is not
     * 1 sets generatedOtp and shows the OTP dialog; any other status opens the success screen with
     * the returned customer id, name and message. Code 2 shows the returned message and logs out
     * if it equals the session-expired string. Codes 3 and 4 show the error message, and code 0
     * does nothing.
     */
    private void parseRegisterCustomerResponse(ApiResponseEvent responseAction) {

        hideProgress();
        switch (responseAction.getResultCode()) {
            case 0:
                break;

            case 1:

                DvaraGoldResponse response = new Gson().fromJson(responseAction.getResponseJson(), DvaraGoldResponse.class);
                if (response != null) {
                    // For example, status "success" with code 0 shows the dialog, while status
                    // "SUCCESS" with code 1 goes straight to the result screen.
                    if (response.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS") && (response.getResponseStatus().getCode() != 1)) {
                        generatedOtp = true;
                        hideProgress();
                        showOTPDialog();

                    } else {
                        hideProgress();
                        openSuccessResultActivity(response.getCustomerId(), response.getCustomerName(), response.getResponseStatus().getMessage());

                    }
                }
                break;

            case 2:

                final DvaraGoldResponse errorResponse = new Gson().fromJson(responseAction.getResponseJson(), DvaraGoldResponse.class);
                final ResponseStatus responseStatus = errorResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    hideProgress();
                    goBackToLoginSceen();
                }
                break;

            case 3:
                UXUtils.showMessage(this, responseAction.getErrorMessage());
                break;

            case 4:
                UXUtils.showMessage(this, responseAction.getErrorMessage());
                break;
        }
    }

    /**
     * Handles the OTP validation reply. Codes 2, 3 and 4 clear generatedOtp, so a later
     * registerCustomer reply is again treated as an OTP request reply. Code 1 parses the body and
     * hides progress, and code 0 does nothing.
     */
    private void parseValidateOtpResponse(ApiResponseEvent responseAction) {

        hideProgress();
        switch (responseAction.getResultCode()) {
            case 0:
                break;

            case 1:

                GenericResponse response = new Gson().fromJson(responseAction.getResponseJson(), GenericResponse.class);
                hideProgress();
                break;

            case 2:
                generatedOtp = false;
                hideProgress();

                final GenericResponse errorResponse = new Gson().fromJson(responseAction.getResponseJson(), GenericResponse.class);
                final ResponseStatus responseStatus = errorResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 3:
                generatedOtp = false;
                UXUtils.showMessage(this, responseAction.getErrorMessage());
                break;

            case 4:
                generatedOtp = false;
                UXUtils.showMessage(this, responseAction.getErrorMessage());
                break;
        }
    }

    /**
     * Sets this activity as the dialog's click listener so the submit, resend and cancel buttons
     * arrive in onClick.
     */
    private void showOTPDialog() {
        hideProgress();
        otpDialog = OTPDialog.newInstance("Enter customer OTP", 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");

    }

    private void goBackToLoginSceen() {
        //this one clear's user data and make him login again
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK with CLEAR_TASK starts LoginActivity in a fresh task and removes this activity
        // and the others in the old task, so Back cannot return to the form.
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the registration result screen with the customer id, name and message, then finishes
     * this form.
     */
    private void openSuccessResultActivity(String customerId, String customerName, String message) {
        Intent intent = new Intent(this, DvaraGoldSuccessResultActivity.class);
        intent.putExtra("DVARA_GOLD_CUSTOMER_NAME", customerName);
        intent.putExtra("DVARA_GOLD_CUSTOMER_ID", customerId);
        intent.putExtra("DVARA_GOLD_MSG", message);
        // addFlags keeps the earlier value, so both FLAG_ACTIVITY_CLEAR_TASK and
        // FLAG_ACTIVITY_NEW_TASK are in effect.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finish();
    }


    /**
     * Handles the OTP dialog buttons. Cancel clears generatedOtp so a later reply is read as an
     * OTP request reply. Submit sends the validation only if the dialog's own check passes;
     * otherwise the dialog stays open. Resend closes the dialog and requests a new OTP, which
     * clears generatedOtp and, on success, opens a fresh dialog.
     */
    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == R.id.cancel) {
            generatedOtp = false;
            otpDialog.dismiss();
        } else if (viewId == R.id.submit_otp) {
            if (otpDialog.validate()) {
                otpDialog.dismiss();
                showProgress();
                callDvaraCustomerRegApiValidateOtp();
                hideKeyboard(this);
            }

        } else if (viewId == R.id.resend_otp) {
            otpDialog.dismiss();
            showProgress();
            callDvaraCustomerRegApitoGenerateOtp();
        }
    }

    /**
     * Only clears generatedOtp, so the next registerCustomer reply is treated as an OTP request
     * reply.
     */
    @Override
    public void retry(boolean allowRetry, String reason) {

        generatedOtp = false;
    }
}
