/*
 * Runs an assisted term-insurance sale in which the agent enters customer and nominee details and
 * a fixed 375.00 payment goes through the insurance transfer API in two calls. The main button
 * reads and validates the form, then requests a geo-fence check. The answer arrives as an EventBus
 * event and, after a note dialog, the paying wallet is chosen from balances cached on the home
 * fragment, either directly or through a bottom sheet. A trial initiate call then opens a customer
 * OTP dialog, and a valid OTP leads through MPIN entry to the real confirm call. Every request is
 * built by one method from fields that collectData fills, with OTP, MPIN and geo-fence state kept
 * in fields shared across these steps.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.InsuranceDoTransferApiRequest;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;

public class AdityaBirlaInsuranceActivity extends TransactionActivity implements OTPOnclickListener {

    /**
     * Price compared with the parsed wallet balances in selectTxnMode. The request builder sends
     * the same amount as the text "375.00", so the two must change together.
     */
    private final double adityaBirlaInsuranceAmount = 375.00;
    /**
     * Assigned only when a geo-fence event with status 0 or 2 arrives. Every later territory check
     * dereferences it, so those paths depend on a check having come back first.
     */
    public CheckGeoFenceResponse checkGeoFenceResponse;
    /**
     * Set when the OTP dialog accepts a code, and reset each time a new dialog opens. While it is
     * true, every request built carries the entered OTP as auth details.
     */
    private boolean isOtpValidated = false;
    private boolean isClickable = true;
    /**
     * Set when MPIN entry returns success and cleared when it fails. It decides whether the
     * request carries MPIN auth, and whether getAmountCF or submitRequestAfterMpin may send the
     * confirm call.
     */
    private boolean isMpinEntrySucess = false;
    private OTPDialog otpDialog;
    private BottomSheetDialog dialog;
    private Button submitCancle;
    private Button submitButton;
    private CheckBox tncCheckbox;
    private String customerName;
    private EditText customerNameEditText;
    private String mobileNumber;
    private EditText mobileNumberEditText;
    private String pinCode;
    private EditText pinCodeEditText;
    private String dateOfBirth;
    private DatePickerView dateOfBirthSelctor;
    private Date dateOfBirthSf;
    private String address;
    private EditText addressEditText;
    private String nomineeName;
    private EditText nomineeNameEditText;
    private String nomineeAge;
    private EditText nomineeAgeEditText;
    private String nomineeRelation;
    private String nomineeMobile;
    private EditText nomineeMobileEditText;
    private TextView textWarningMainWallet;
    private TextView textWarning;
    private RadioButton rdMainWallet;
    private RadioButton rdCashoutWallet;
    /**
     * Last button picked in the sheet's wallet radio group. Only the group's checked-change
     * listener assigns it, and the request builder compares its text with mainWallet.
     */
    private RadioButton radioButtonForMainWallet;
    private RadioGroup rgMainWallet;
    private RadioButton radioButtonCashoutWallet;
    private RadioGroup rgCashoutWallet;
    private TextView checkboxTextView;
    /**
     * Holds the picked label when it reads "Main Wallet" in any case. The request builder matches
     * it against the picked button's text.
     */
    private String mainWallet;
    private String cashOutWallet;
    /**
     * Raw MPIN bytes returned by the MPIN screen, Base64-encoded into the payer auth value of the
     * next request built.
     */
    private byte[] mpinForDeposit;
    private TextView mainWalletText;
    private TextView cashOutText;
    private Spinner genderListSpinner;
    private String gender;
    private Spinner nomineeRelationSpinner;
    /**
     * After a valid OTP, chooses between sending the confirm call at once through getAmountCF and
     * opening the MPIN screen first.
     */
    private boolean isMainButtonClicked;

    /**
     * Event attributes for the background-processing result screen. Partner and transaction type
     * are fixed, and type is the label of the request's transacting wallet.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String type) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("Partner", "ADITYA BIRLA TERM INSURANCE");
        hashMap.put("Transaction Type", "ADITYA BIRLA TERM INSURANCE");
        hashMap.put("Wallet Type", type);
        return hashMap;
    }

    /**
     * Copies the form into the fields that validate and the request builder read, so it must run
     * before either. Each call makes a new clientRefNo from the device id, "_" and the current
     * millis. The initiate and confirm calls that follow reuse it, because neither calls this
     * method again.
     */
    private void collectData() {
        customerName = customerNameEditText.getText().toString().trim();
        mobileNumber = mobileNumberEditText.getValue();
        pinCode = pinCodeEditText.getText().toString().trim();
        gender = genderListSpinner.getSelectedItem().toString();
        dateOfBirthSf = dateOfBirthSelctor.getDate();
        address = addressEditText.getText().toString().trim();
        nomineeName = nomineeNameEditText.getText().toString().trim();
        nomineeAge = nomineeAgeEditText.getValue();
        nomineeRelation = nomineeRelationSpinner.getSelectedItem().toString();
        nomineeMobile = nomineeMobileEditText.getValue();
        clientRefNo = NetworkUtils.getUniqueId(getApplicationContext()) + "_" + System.currentTimeMillis();
        // The birth date is kept as dd/MM/yyyy text, which is what both the age checks in validate
        // and the dateOfBirth metadata receive.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        dateOfBirth = sdf.format(dateOfBirthSf);
    }

    /**
     * Builds and sends the trial initiate request, then opens the OTP dialog. Nothing happens when
     * the territory check returns false. The request is built before the dialog opens, so it
     * carries no OTP auth.
     */
    private void generateOTPforAdityaBirla() {
        if (AppFunctions.instance.notifyIfOutsideTerritory(AdityaBirlaInsuranceActivity.this, checkGeoFenceResponse.getDoGeoFencing())) {
            submitDataForOTP("TRIAL", "INITIATE", AdityaBirlaInsuranceDataSend());
            showOTPDialog();
        }
    }

    /**
     * Confirm path taken when isMainButtonClicked is set: it sends the real confirm call without
     * MPIN auth. Once an MPIN has been saved it only shows a toast, leaving that case to
     * submitRequestAfterMpin.
     */
    private void getAmountCF() {
        if (!isMpinEntrySucess && AppFunctions.instance.notifyIfOutsideTerritory(AdityaBirlaInsuranceActivity.this, checkGeoFenceResponse.getDoGeoFencing())) {
            showProgress();
            submitDataForAdityaBirlaInsurance("REAL", "CONFIRM", AdityaBirlaInsuranceDataSend());
        } else if (isMpinEntrySucess) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Invalid Call Please try again");
        }
    }

    /**
     * Static so any activity can be passed. Here it runs at creation and after an accepted OTP.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * After this, every request built carries MPIN auth until a failed MPIN result clears the
     * flag.
     */
    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        mpinForDeposit = mpin;
    }

    /**
     * Picks the payment path from the balance strings cached on the home fragment. A zero balance
     * is detected by text equality with "0.00", and amounts are compared by parsing the
     * unformatted strings against 375.00. The warning and radio views exist only after
     * showBottomSheetDialog inflates the sheet, so each branch opens the sheet before touching
     * them.
     */
    private void selectTxnMode() {
        try {
            if (NewWelcomeFragment.cashoutBalance != null && NewWelcomeFragment.balance != null) {
                // Both wallets are empty, so there is no choice to make. The OTP step starts at
                // once, and the request builder picks the retailer wallet because the cash-out
                // text is "0.00".
                if (NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) {
                    generateOTPforAdityaBirla();
                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < adityaBirlaInsuranceAmount && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < adityaBirlaInsuranceAmount) {
                    showBottomSheetDialog();
                    textWarningMainWallet.setVisibility(View.VISIBLE);
                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);
                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && (Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < adityaBirlaInsuranceAmount)) {
                    showBottomSheetDialog();
                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);
                } else if (NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                    generateOTPforAdityaBirla();
                } else if ((NewWelcomeFragment.cashoutBalance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.cashoutBalance) == adityaBirlaInsuranceAmount) || (!NewWelcomeFragment.balance.equals("0.00"))) {
                    // Main is short, for example cash-out 500 and main 100. The main-wallet
                    // warning shows and cash-out stays selected.
                    if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && !NewWelcomeFragment.balance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < adityaBirlaInsuranceAmount) {
                        showBottomSheetDialog();
                        textWarningMainWallet.setVisibility(View.VISIBLE);
                        rdMainWallet.setEnabled(true);
                        rdCashoutWallet.setChecked(true);
                    } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                        showBottomSheetDialog();
                    }
                } else {
                    showBottomSheetDialog();
                    textWarningMainWallet.setVisibility(View.VISIBLE);
                    rdCashoutWallet.setChecked(true);
                    rdMainWallet.setEnabled(true);
                }
            } else {
                showBottomSheetDialog();
                textWarningMainWallet.setVisibility(View.VISIBLE);
                textWarning.setVisibility(View.VISIBLE);
                textWarningMainWallet.setText("Unable to fetch balance");
                textWarning.setText("Unable to fetch balance");
                mainWalletText.setVisibility(View.INVISIBLE);
                cashOutText.setVisibility(View.INVISIBLE);
            }
        } catch (NumberFormatException e) {
            Toast.makeText(AdityaBirlaInsuranceActivity.this, "please refresh the balance and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the form views and sets their input rules. It is called once from onCreate, before any
     * other method reads these fields.
     */
    private void setViewOnUi() {
        customerNameEditText = (EditText) findViewById(R.id.et_customer_name);
        mobileNumberEditText = (EditText) findViewById(R.id.et_mobile_number);
        pinCodeEditText = (EditText) findViewById(R.id.et_pincode);
        genderListSpinner = (Spinner) findViewById(R.id.spinner_gender_list);
        dateOfBirthSelctor = (DatePickerView) findViewById(R.id.DateOfBirthAdityaBirla);
        addressEditText = (EditText) findViewById(R.id.et_address);
        nomineeNameEditText = (EditText) findViewById(R.id.et_nominee_name);
        nomineeAgeEditText = (EditText) findViewById(R.id.et_nominee_age);
        nomineeRelationSpinner = (Spinner) findViewById(R.id.spinner_nominee_relation);
        nomineeMobileEditText = (EditText) findViewById(R.id.et_nominee_mobile);
        tncCheckbox = (CheckBox) findViewById(R.id.i_agree_checkbox);
        checkboxTextView = (TextView) findViewById(R.id.checkbox_tv);
        SpannableString mSpannableString = new SpannableString("I have explained Terms & Conditions to the customer.");
        UnderlineSpan mUnderlineSpan = new UnderlineSpan();
        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        // Characters 17 to 35 of the sentence are "Terms & Conditions". Both spans cover just that
        // part, so it looks like a blue underlined link.
        mSpannableString.setSpan(mUnderlineSpan, 17, 35, 31);
        mSpannableString.setSpan(mForegroundColorSpan, 17, 35, 31);
        checkboxTextView.setText(mSpannableString);
        checkboxTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Tapping the sentence opens the terms page in the in-app web view, with a title from
        // resources and the cookie flag set.
        checkboxTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdityaBirlaInsuranceActivity.this, WebviewActivity.class);
                intent.putExtra("URL", "https://static.example/resources/agreements/ab_terms_conditions.html");
                intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }
        });
        nomineeAgeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // These lengths limit the input views themselves. validate then applies its own patterns
        // to the collected values.
        mobileNumberEditText.setMinMaxLength(11, 11);
        pinCodeEditText.setMinMaxLength(6, 6);
        nomineeMobileEditText.setMinMaxLength(11, 11);
        addressEditText.setMinMaxLength(20, 250);
        nomineeNameEditText.setMinMaxLength(5, 50);
        nomineeAgeEditText.setMinMaxLength(2, 3);
        dateOfBirthSelctor.clear();
        customerNameEditText.setMinMaxLength(5, 50);
        // Clears the error that validate sets as soon as the box is ticked. Unticking leaves any
        // error in place.
        tncCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tncCheckbox.isChecked()) {
                    tncCheckbox.setError(null);
                }
            }
        });
    }

    /**
     * Resetting isOtpValidated means each new dialog, including one after a resend, needs a fresh
     * accepted code before an OTP goes into a request. The dialog asks for 6 digits and reports
     * its buttons to this activity's onClick.
     */
    private void showOTPDialog() {
        isOtpValidated = false;
        hideProgress();
        otpDialog = OTPDialog.newInstance("Enter customer OTP", 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * Logs the transaction for analytics, sends the real confirm call, then opens the shared
     * result screen with a Process In Background event and the wallet label. An IOException in the
     * try block shows its message and skips the result screen.
     */
    private void submitDataForAdityaBirlaInsurance(String enviromentId, String environment, InsuranceDoTransferApiRequest insuranceDoTransferApiRequest) {
        AnalyticsTracker.trackTransaction("ADITYA BIRLA TERM INSURANCE", "ADITYA BIRLA TERM INSURANCE",
                AnalyticsTracker.getWalletTypeLabel(insuranceDoTransferApiRequest.getRequest().getTransactingWalletType()),
                null);
        AnalyticsTracker.setCategory("Healthcare");
        try {
            final APIManager apiManager = APIManager.getInstance(this.getApplicationContext(),
                    AppPreferences.getInstance(this.getApplicationContext()).getMobile(this));
            apiManager.transferAdityaBirlaInsurance(enviromentId, environment, insuranceDoTransferApiRequest);
            openTransactionResultActivityForClevertapData("doTransfer",
                    null,
                    "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeLabel(insuranceDoTransferApiRequest.getRequest().getTransactingWalletType())),
                    Boolean.TRUE);
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    /**
     * Sends the trial initiate call. An IOException only shows its message, and the caller still
     * opens the OTP dialog afterwards because this method returns nothing.
     */
    private void submitDataForOTP(String enviromentId, String environment, InsuranceDoTransferApiRequest insuranceDoTransferApiRequest) {
        try {
            final APIManager apiManager = APIManager.getInstance(this,
                    AppPreferences.getInstance(this.getApplicationContext()).getMobile(this));
            apiManager.adityaBirlaDoTransferOtp2(enviromentId, environment, insuranceDoTransferApiRequest);
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    /**
     * Runs straight after a successful MPIN result. The request built now carries MPIN auth and,
     * because the OTP was accepted first, OTP auth too. Without a saved MPIN it shows a message;
     * outside territory it does nothing.
     */
    private void submitRequestAfterMpin() {
        if (isMpinEntrySucess && AppFunctions.instance.notifyIfOutsideTerritory(AdityaBirlaInsuranceActivity.this, checkGeoFenceResponse.getDoGeoFencing())) {
            submitDataForAdityaBirlaInsurance("REAL", "CONFIRM", AdityaBirlaInsuranceDataSend());
        } else {
            if (!isMpinEntrySucess) {
                GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
            }
        }
    }

    /**
     * Checks every collected field, marks each failing input with an error, and returns true only
     * when all field checks pass and the terms box is ticked. The box is looked at only after
     * every field passes.
     */
    private boolean validate() {
        boolean isValidName = AppHelper.matchesPatternIgnoreCase(customerName, "^[\\p{L} .'-]{5}");
        boolean isAlphabeticName = AppHelper.matchesPatternIgnoreCase(customerName, "^[a-zA-Z]+$");
        AppHelper.matchesPatternIgnoreCase(customerName, ".*\\d.*");
        boolean nisValidnomioneeeName = AppHelper.matchesPatternIgnoreCase(nomineeName, "^[\\p{L} .'-]{5}");
        AppHelper.matchesPatternIgnoreCase(nomineeName, ".*\\d.*");
        boolean isAlphabeticNomineeName = AppHelper.matchesPatternIgnoreCase(nomineeName, "^[a-zA-Z]+$");
        // Mobile numbers must be ten digits starting with 6 to 9. Pin codes must be six digits not
        // starting with 0.
        boolean isValidMobile = AppHelper.matchesPatternIgnoreCase(mobileNumber, "^[6789][0-9]{9}$");
        boolean isValidPinCode = AppHelper.matchesPatternIgnoreCase(pinCode, "^(?!(0))\\d{6}$");
        // The customer must be at least 18 but not yet 45. For example, a birth date 30 years back
        // passes the 18 check and fails the 45 check, so isAgeInRange becomes true.
        boolean isOlderThan18 = AppHelper.isDateBeforeYears(dateOfBirth, 18);
        boolean isOlderThan45 = AppHelper.isDateBeforeYears(dateOfBirth, 45);
        boolean isAgeInRange = false;
        if (isOlderThan18 && !isOlderThan45) {
            isAgeInRange = true;
        }
        // In the address class ",-/" is a range from comma to slash, so comma, hyphen, period and
        // slash are accepted, with 20 to 250 characters in all.
        boolean isValidAddress = AppHelper.matchesPatternIgnoreCase(address, "^[a-zA-Z0-9 ,-/]{20,250}$");
        boolean isValidNomineeMobile = AppHelper.matchesPatternIgnoreCase(nomineeMobile, "^[6789][0-9]{9}$");
        boolean checkboxChecker = tncCheckbox.isChecked();
        boolean isValidNumberNominee = AppHelper.matchesPatternIgnoreCase(nomineeAge, "^[0-9]*$");
        boolean isValidNomineeAge = false;
        // Empty text is tested first, so parseInt never gets an empty string. For example "17"
        // passes the digit check, fails the 18 to 100 range and gets the range message below.
        if (!nomineeAgeEditText.getText().toString().isEmpty() && isValidNumberNominee && Integer.parseInt(nomineeAge.trim()) >= 18 && Integer.parseInt(nomineeAge.trim()) <= 100) {
            isValidNomineeAge = true;
        }
        // Names equal when case is ignored, such as "abcde" and "ABCDE", count as the same person,
        // and that alone makes validation fail.
        boolean isSameName = !customerName.isEmpty() && !nomineeName.isEmpty() && customerName.equalsIgnoreCase(nomineeName);
        if (isValidName && isValidMobile && isValidPinCode && isAgeInRange && isValidAddress && nisValidnomioneeeName && isValidNomineeAge && isValidNomineeMobile && !isSameName) {
            if (checkboxChecker) {
                tncCheckbox.setError(null);
                return true;
            } else {
                tncCheckbox.setError("Please accept the terms and condition");
                UXUtils.showMessage(AdityaBirlaInsuranceActivity.this, "Please accept the terms and conditions to proceed");
            }
        } else {
            if (!customerName.isEmpty() && !nomineeName.isEmpty() && customerName.equalsIgnoreCase(nomineeName)) {
                nomineeNameEditText.setError("Nominee Name and Customer Name cannot be same");
            }
            if (!isValidName) {
                customerNameEditText.setError("Enter a valid name");
                // A purely alphabetic name shorter than five characters, such as "abcd", gets the
                // length message instead of the general one.
                if (isAlphabeticName && customerName.length() < 5) {
                    customerNameEditText.setError("Minimum characters should be 5");
                }
            }
            if (!isValidMobile) {
                mobileNumberEditText.setError("Enter a valid mobile number");
            }
            if (!isValidPinCode) {
                pinCodeEditText.setError("Enter a valid pin code");
            }
            if (!isAgeInRange) {
                dateOfBirthSelctor.setError("Age should be between 18 to 45 years");
            }
            if (!nisValidnomioneeeName) {
                nomineeNameEditText.setError("Enter a valid name");
                if (isAlphabeticNomineeName && nomineeName.length() < 5) {
                    nomineeNameEditText.setError("Minimum characters should be 5");
                }
            }
            // Only one message is shown for the nominee age, checked in this order: empty, then
            // non-numeric, then out of range.
            if (!isValidNomineeAge) {
                if (nomineeAgeEditText.getText().toString().isEmpty()) {
                    nomineeAgeEditText.setError("Please enter nominee age");
                } else if (!isValidNumberNominee) {
                    nomineeAgeEditText.setError("Please enter only number");
                } else {
                    nomineeAgeEditText.setError("Age should be between 18 to 100 years");
                }
            }
            if (!isValidNomineeMobile) {
                nomineeMobileEditText.setError("Enter a valid mobile number");
            }
            if (!isValidAddress) {
                // A length inside 20 to 250 means a character broke the pattern. Any other length
                // gets the minimum-length message.
                if (address.length() >= 20 && address.length() <= 250) {
                    addressEditText.setError("Only special characters , - / allowed");
                } else {
                    addressEditText.setError("Minimum 20 characters required");
                }
            }
        }
        return false;
    }

    /**
     * Restyles the sheet buttons so Cancel looks active; it runs just before the sheet closes.
     */
    public void cancelButton() {
        submitCancle.setTextColor(getResources().getColor(R.color.white));
        submitButton.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
        submitCancle.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
    }

    /**
     * Builds the transfer request from the collected fields and the current flags, so the same
     * method serves the trial initiate and the real confirm call. Each call makes a new object,
     * and the MPIN and OTP auth parts are added only when their flags are set.
     */
    public InsuranceDoTransferApiRequest AdityaBirlaInsuranceDataSend() {
        final String PARTNER_ID = "ADITYA_BIRLA";
        final String TRANSACTION_TYPE = "INSURANCE";
        final String TRANSACTION_SUBTYPE = "TERM";
        final String TRANSACTION_AMOUNT = "375.00";
        InsuranceDoTransferApiRequest.Request request = new InsuranceDoTransferApiRequest.Request();
        request.setOperationMode("ASSISTED");
        request.setClientRefNumber(clientRefNo);
        request.setPartnerId(PARTNER_ID);
        request.setTransactionType(TRANSACTION_TYPE);
        request.setTransactionSubType(TRANSACTION_SUBTYPE);
        request.setTransactionAmount(TRANSACTION_AMOUNT);
        InsuranceDoTransferApiRequest.Request.PayerDetails payerdetails = new InsuranceDoTransferApiRequest.Request.PayerDetails();
        payerdetails.setActorType("AGENT");
        payerdetails.setHandleType("MSISDN");
        // The payer is the signed-in agent's own mobile. The customer's number appears only in the
        // narrations and the metadata.
        payerdetails.setHandleValue(AppPreferences.getInstance(this.getApplicationContext()).getMobile(this));
        payerdetails.setNarration("Term Insurance for customer :" + mobileNumber);
        if (isMpinEntrySucess) {
            payerdetails.setAuthType("MPIN");
            // Uses the MPIN bytes saved by saveMpinForDeposit, which are present whenever
            // isMpinEntrySucess is true.
            payerdetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        }
        request.setPayerDetails(payerdetails);
        InsuranceDoTransferApiRequest.Request.PayeeDetails payeedetails = new InsuranceDoTransferApiRequest.Request.PayeeDetails();
        payeedetails.setActorType("SERVICE_PROVIDER");
        payeedetails.setHandleType("MSISDN");
        payeedetails.setHandleValue("6000000000");
        payeedetails.setNarration("Term Insurance for customer :" + mobileNumber);
        request.setPayeeDetails(payeedetails);
        // otpDialog always exists here, because only its submit button sets isOtpValidated. The
        // code is read from the dialog object even after it has been dismissed.
        if (isOtpValidated) {
            InsuranceDoTransferApiRequest.Request.AuthDetails authdetails = new InsuranceDoTransferApiRequest.Request.AuthDetails();
            authdetails.setAuthType("OTP");
            authdetails.setAuthValue(otpDialog.getEnteredOTP());
            request.setAuthDetails(authdetails);
        }
        // A cash-out text of "0.00" means the retailer wallet, without looking at the sheet.
        // Otherwise the sheet's radio state decides. selectTxnMode skips the sheet only when
        // cash-out is "0.00", which is exactly the case needing no radio state.
        if (NewWelcomeFragment.cashoutBalance != null) {
            if (!NewWelcomeFragment.cashoutBalance.equalsIgnoreCase("0.00")) {
                if (rdCashoutWallet.isChecked()) {
                    request.setTransactingWalletType("CASHOUT_WALLET");
                } else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                    request.setTransactingWalletType("RETAILER_WALLET");
                } else if (radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                    request.setTransactingWalletType("CASHOUT_WALLET");
                }
            } else {
                request.setTransactingWalletType("RETAILER_WALLET");
            }
        } else {
            if (rdCashoutWallet.isChecked()) {
                request.setTransactingWalletType("CASHOUT_WALLET");
            } else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                request.setTransactingWalletType("RETAILER_WALLET");
            } else if (radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                request.setTransactingWalletType("CASHOUT_WALLET");
            }
        }
        // Ten metadata entries in a fixed order, each a label with a collected value. The array
        // size must match the number of entries filled.
        InsuranceDoTransferApiRequest.Request.MetaData[] metadatas = new InsuranceDoTransferApiRequest.Request.MetaData[10];
        InsuranceDoTransferApiRequest.Request.MetaData metadata1 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata1.setDataLabel("name");
        metadata1.setDataValue(customerName);
        metadatas[0] = metadata1;
        InsuranceDoTransferApiRequest.Request.MetaData metadata2 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata2.setDataLabel("mobileNumber");
        metadata2.setDataValue(mobileNumber);
        metadatas[1] = metadata2;
        InsuranceDoTransferApiRequest.Request.MetaData metadata3 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata3.setDataLabel("gender");
        metadata3.setDataValue(gender);
        metadatas[2] = metadata3;
        InsuranceDoTransferApiRequest.Request.MetaData metadata4 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata4.setDataLabel("dateOfBirth");
        metadata4.setDataValue(dateOfBirth);
        metadatas[3] = metadata4;
        InsuranceDoTransferApiRequest.Request.MetaData metadata5 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata5.setDataLabel("address");
        metadata5.setDataValue(address);
        metadatas[4] = metadata5;
        InsuranceDoTransferApiRequest.Request.MetaData metadata6 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata6.setDataLabel("pincode");
        metadata6.setDataValue(pinCode);
        metadatas[5] = metadata6;
        InsuranceDoTransferApiRequest.Request.MetaData metadata7 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata7.setDataLabel("nomineeName");
        metadata7.setDataValue(nomineeName);
        metadatas[6] = metadata7;
        InsuranceDoTransferApiRequest.Request.MetaData metadata8 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata8.setDataLabel("nomineeAge");
        metadata8.setDataValue(nomineeAge);
        metadatas[7] = metadata8;
        InsuranceDoTransferApiRequest.Request.MetaData metadata9 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata9.setDataLabel("nomineeRelation");
        metadata9.setDataValue(nomineeRelation);
        metadatas[8] = metadata9;
        InsuranceDoTransferApiRequest.Request.MetaData metadata10 = new InsuranceDoTransferApiRequest.Request.MetaData();
        metadata10.setDataLabel("nomineePhoneNumber");
        metadata10.setDataValue(nomineeMobile);
        metadatas[9] = metadata10;
        request.setMetaData(metadatas);
        return new InsuranceDoTransferApiRequest(request);
    }

    /**
     * Main button: reads and validates the form, then requests a geo-fence check under the
     * transfer operation name. The answer is handled in onEventMainThread, not here.
     */
    @Override
    public void callToMainActionButton(View view) {
        ModelsUtils.hideKeyboard(view);
        collectData();
        if (validate()) {
            ApiClient apiClient = ApiClient.getInstance(this,
                    AppPreferences.getInstance(this).getMobile(this));
            apiClient.checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "ADITYA_BIRLA_INSURANCE_DO_TRANSFER"));
        }
    }

    /**
     * OK action of the note dialog: repeats the territory check against the stored response, then
     * chooses the wallet path.
     */
    public DialogInterface.OnClickListener goSelectForMpinScreenListner() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (AppFunctions.instance.notifyIfOutsideTerritory(getApplicationContext(), checkGeoFenceResponse.getDoGeoFencing())) {
                    selectTxnMode();
                }
            }
        };
    }

    /**
     * Called after an accepted OTP when isMainButtonClicked is false. The result comes back in
     * onActivityResult under REQUEST_CODE_MPIN.
     */
    public void launchMPINActivity() {
        // If we have not already launched the MPIN Entry Dialog, then we launch it. else we do not launch it again.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.launch(this);
        }
    }

    /**
     * MPIN results carry a "BUNDLE" extra with STATUS and either the MPIN bytes or an error text.
     * A null data intent is ignored. Success saves the MPIN and sends the confirm call at once,
     * while failure shows the error and clears the MPIN flag. Request code 1111 returns RESULT_OK
     * to the caller and closes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MpinLauncher.REQUEST_CODE_MPIN:
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("BUNDLE");
                    boolean status = bundle.getBoolean("STATUS", false);
                    if (status) {
                        byte[] mpin = bundle.getByteArray("MPIN");
                        saveMpinForDeposit(mpin);
                        submitRequestAfterMpin();
                    } else {
                        String errorMessage = bundle.getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), errorMessage);
                        isMpinEntrySucess = false;
                    }
                }
                break;
            case 1111: {
                setResult(RESULT_OK);
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        finish();
    }

    /**
     * Handles the OTP dialog's buttons. Submit sets isOtpValidated before moving on, so the
     * confirm request carries the code. Resend closes the dialog and repeats the initiate call,
     * which opens a new dialog and resets the flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                otpDialog.dismiss();
                break;
            case R.id.submit_otp:
                boolean valid = otpDialog.validate();
                if (valid) {
                    isOtpValidated = true;
                    if (isMainButtonClicked) {
                        getAmountCF();
                    } else {
                        launchMPINActivity();
                    }
                    otpDialog.dismiss();
                    hideKeyboard(AdityaBirlaInsuranceActivity.this);
                }
                break;

            case R.id.resend_otp:
                otpDialog.dismiss();
                generateOTPforAdityaBirla();
                break;
        }
    }

    /**
     * Loads the form into the base transaction layout and hides the partner logo. setViewOnUi must
     * run before anything reads the view fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_aditya_birla_insurance);
        setTitle(R.string.aditya_birla_header);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        setViewOnUi();
        hideKeyboard(AdityaBirlaInsuranceActivity.this);
    }

    /**
     * EventBus delivers this on the main thread. Only request names ending in checkGeoFence are
     * handled. Status 0 stores the response and, when inside territory, shows the note dialog
     * whose OK leads to wallet selection. Status 2 stores the response and shows its message,
     * status 3 shows the event's error, and other codes do nothing.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        final String requestName = event.getRequestName();
        if (requestName != null && requestName.endsWith("checkGeoFence")) {
            int statusCode = event.getStatusCode();
            switch (statusCode) {
                case 0:
                    checkGeoFenceResponse = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    if (AppFunctions.instance.notifyIfOutsideTerritory(AdityaBirlaInsuranceActivity.this, checkGeoFenceResponse.getDoGeoFencing())) {
                        UXUtils.showDialog(this,
                                getString(R.string.note),
                                getString(R.string.aditya_birla_note_message),
                                true,
                                android.R.string.ok, goSelectForMpinScreenListner(),
                                android.R.string.cancel, null);
                    }
                    break;
                case 2:
                    checkGeoFenceResponse = new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(AdityaBirlaInsuranceActivity.this, checkGeoFenceResponse.getResponseStatus().getMessage());
                    break;
                case 3:
                    String message = event.getErrorMessage();
                    UXUtils.showMessage(AdityaBirlaInsuranceActivity.this, message);
                    break;
            }
        }
        // The event is removed as sticky in every case, so a later registration does not receive
        // the same result again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void retry(boolean retry, String requestName) {
    }

    /**
     * Inflates a fresh sheet on every call and rebinds the wallet views, so callers set warnings
     * and radio states only after calling it. Cash-out starts checked, and the amounts shown are
     * the cached home balances.
     */
    public void showBottomSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        rdMainWallet = view.findViewById(R.id.main_wallet);
        rgMainWallet = (RadioGroup) view.findViewById(R.id.main_wallet_group);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        submitCancle = (Button) view.findViewById(R.id.submit_cancel);
        rdCashoutWallet = view.findViewById(R.id.cashout_wallet);
        mainWalletText = view.findViewById(R.id.main_wallet_text);
        cashOutText = view.findViewById(R.id.cashout_wallet_text);
        textWarning = view.findViewById(R.id.text_warning);
        textWarningMainWallet = view.findViewById(R.id.text_warning_main_wallet);
        mainWalletText.setText(getString(R.string.rupees, NewWelcomeFragment.balance));
        cashOutText.setText(getString(R.string.rupees, NewWelcomeFragment.cashoutBalance));
        rdCashoutWallet.setChecked(true);
        submitButton();
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
        rgMainWallet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                radioButtonForMainWallet = radioGroup.findViewById(checkedId);
                isClickable = false;
                // Labels are matched ignoring case. The stored label is later compared with the
                // picked button's text when the wallet type is chosen.
                if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Main Wallet")) {
                    mainWallet = radioButtonForMainWallet.getText().toString();
                } else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase("Cashout Wallet")) {
                    cashOutWallet = radioButtonForMainWallet.getText().toString();
                }
            }
        });

        // Submit builds and sends the initiate request while the sheet's radio state is still in
        // place, then closes the sheet.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitButton();
                generateOTPforAdityaBirla();
                dialog.dismiss();
            }
        });
        submitCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelButton();
                dialog.dismiss();
            }
        });
    }

    /**
     * Styles Submit as the active button. It also runs when the sheet opens, so the sheet starts
     * with Submit highlighted.
     */
    public void submitButton() {
        submitButton.setTextColor(getResources().getColor(R.color.white));
        submitCancle.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        submitButton.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitCancle.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
    }

}
