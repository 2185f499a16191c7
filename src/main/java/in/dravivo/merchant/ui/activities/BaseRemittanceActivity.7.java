package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.RemitterEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.request.RemittanceRequest;
import in.dravivo.network.response.GetRemitterDetailsResponse;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.dialogs.RemitterDialog;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.AppPreferences;

/**
 * Abstract base for the remittance screens. The OTP dialogs below write auth and detail fields
 * into the one shared remittanceRequest before sending it, so later calls see those changes.
 */
public abstract class BaseRemittanceActivity extends TransactionActivity implements View.OnClickListener, OnFingerPrintFaceAuthResetView {

    public EditText mobileNumberEditText;
    public EditText beneficiaryNameEditText;
    public EditText beneficiaryAccountNumberEditText;
    public IfscControl beneficiaryIfscControl;

    public TextView registerBeneficiaryButton;
    public Dialog remitterRegistrationDialog;
    public RadioButtonGroup transferModeRadioButtonGroup;
    public TextInputLayout amountLayout;

    public String finalizeServiceCode;
    public GetRemitterDetailsResponse getRemitterDetailsResponse;
    public RemitterEntity remitter;
    public String dmtOtp;
    public String customerName;
    public RemittanceRequest remittanceRequest;

    private BottomSheetDialog dialog;
    private RadioButton rdMainWallet;
    private RadioButton rdCashoutWallet;
    private TextView mainWalletText;
    private TextView cashOutText;
    private Button submitButtonDialog;
    private Button submitCancle;
    private OTPDialog generateDmtOtpDialog;

    private ImageView chargesImageView;
    private TextView chargesTextView;

    private OTPDialog beneficiaryRegisterOtpDialog;

    private OTPDialog beneficiaryVerifyOtpDialog;

    private RemitterDialog remitterOtpDialogForYbl;
    private TextView textWarning;
    private TextView textWarningMainWallet;

    public boolean isGeneratingOtpForRemitter = false;
    public boolean isGeneratingOtpForBeneficiary = false;
    public String mIfscBankName;
    private EditText nameEditText;
    private String nameEditable;


    public void showBeneficiaryPendingDialog(String refNo, final String accNo) {
        // The amount line is fixed text. It does not come from refNo, accNo or any field.
        String text = "Beneficiary Account Validation is in progress. Please proceed with the transaction\n\n" +
                "Reference Number: " + refNo +
                "\nBene A/c Number: " + accNo +
                "\nAmount: \u20b93.00";

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Bene Validation Pending");
        dialog.setMessage(text);
        dialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Shows the beneficiary OTP dialog. On submit it completes beneficiary registration with the
     * entered OTP; on resend it asks for a new OTP.
     */
    public void showBeneficiaryRegistrationOtpDialog(final String accountType, final String accountValue) {
        beneficiaryRegisterOtpDialog = OTPDialog.newInstance("Enter Beneficiary OTP");
        beneficiaryRegisterOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int viewId = view.getId();
                if (viewId == R.id.submit_otp) {
                    if (getBeneficiaryRegisterOtpDialog(BaseRemittanceActivity.this).validate()) {
                        RemittanceRequest.Request request = remittanceRequest.getRequest();
                        RemittanceRequest.BeneficiaryDetails beneficiaryDetails = request.getBeneficiaryDetails();

                        // Only non-empty arguments override the account value and type already in
                        // the request; empty or null ones keep the earlier values.
                        if (!TextUtils.isEmpty(accountValue)) {
                            beneficiaryDetails.setAccountValue(accountValue);
                        }

                        if (!TextUtils.isEmpty(accountType)) {
                            beneficiaryDetails.setAccountType(accountType);
                        }
                        BasicActorAssistorDetails basicActorAssistorDetails = request.getActorDetails();
                        // Auth type and the entered OTP go on the shared actor details, so they
                        // stay on remittanceRequest after this call.
                        basicActorAssistorDetails.setAuthType("OTP");

                        basicActorAssistorDetails.setAuthValue(BaseRemittanceActivity.getBeneficiaryRegisterOtpDialog(BaseRemittanceActivity.this).getEnteredOTP());
                        try {
                            // Cleared before the confirm call, so the flag no longer marks an OTP
                            // generation as in progress when the response arrives.
                            isGeneratingOtpForBeneficiary = false;
                            showProgress();
                            invokeSendBeneRegDetailsToCleverTap(BaseRemittanceActivity.this, beneficiaryNameEditText.getValue(), beneficiaryIfscControl.getValue(), partnerID, mIfscBankName);
                            // This is the CONFIRM step of beneficiary registration; it sends the
                            // whole shared request, including the OTP set above.
                            APIManager.getInstance(BaseRemittanceActivity.this, AppPreferences.getInstance(getApplicationContext()).getMobile(BaseRemittanceActivity.this)).registerBeneficiary2("CONFIRM", "DEFAULT", BaseRemittanceActivity.this.remittanceRequest);
                        } catch (IOException e) {

                        }
                        BaseRemittanceActivity.getBeneficiaryRegisterOtpDialog(BaseRemittanceActivity.this).dismiss();
                    }
                } else if (viewId == R.id.resend_otp) {
                    // Elapsed time is bumped before canRetry() so this press counts toward the
                    // retry limit. Once the limit is reached, the info dialog's OK dismisses it
                    // and finishes the activity.
                    BaseRemittanceActivity.getBeneficiaryRegisterOtpDialog(BaseRemittanceActivity.this).increaseElapsedTime();
                    if (getBeneficiaryRegisterOtpDialog(BaseRemittanceActivity.this).canRetry()) {
                        BaseRemittanceActivity.getBeneficiaryRegisterOtpDialog(BaseRemittanceActivity.this).dismiss();
                        // For partner YBL with the remitter dialog showing, the resend goes
                        // through the combined remitter-and-beneficiary registration; otherwise
                        // only the beneficiary OTP is generated again.
                        if (partnerID.equalsIgnoreCase("YBL") && isRemitterDialogShown(BaseRemittanceActivity.this)) {

                            invokeRegisterRemitterWithBeneficiary(BaseRemittanceActivity.this);
                        } else
                            callBeneficiaryRegistrationGenerateOtpAPI();
                    } else
                        UXUtils.showDialog(BaseRemittanceActivity.this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg),
                                false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                }
            }
        });
        // Uses the same fragment tag as the refund OTP dialog.
        beneficiaryRegisterOtpDialog.show(getSupportFragmentManager(), "bene_otp");
    }

    /**
     * Offers a refund after a failed validation. Exit only closes the dialog and does not call the
     * refund API.
     */
    public void showBeneficiaryValidationDialog(String refNo, final String accNo) {
        String validationFailedText = "However if you are sure about the account details, you can proceed with the transaction\n\n" +
                "Reference Number: " + refNo +
                "\nBene A/c Number: " + accNo +
                "\nAmount: \u20b93.00";

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Bene Validation Failed");
        dialog.setMessage(validationFailedText);
        dialog.setPositiveButton("Initiate Refund", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The refund call is what later leads to the refund OTP dialog below.
                invokeBeneValidationRefundAPI(BaseRemittanceActivity.this);
            }
        });
        dialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Shows the refund OTP dialog. On submit it verifies the OTP; on resend it restarts the refund
     * call, which issues a new OTP.
     */
    public void showBeneficiaryVerifyOtpDialog() {
        beneficiaryVerifyOtpDialog = OTPDialog.newInstance("Enter Bene Refund OTP");
        beneficiaryVerifyOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int viewId = view.getId();
                if (viewId == R.id.submit_otp) {
                    if (getBeneficiaryVerifyOtpDialog(BaseRemittanceActivity.this).validate()) {
                        // The dialog is dismissed before the OTP is read, so getEnteredOTP() runs
                        // on a dismissed dialog.
                        getBeneficiaryVerifyOtpDialog(BaseRemittanceActivity.this).dismiss();
                        String otp = BaseRemittanceActivity.getBeneficiaryVerifyOtpDialog(BaseRemittanceActivity.this).getEnteredOTP();
                        invokeBeneValidationVerifyAPI(BaseRemittanceActivity.this, otp);
                    }
                } else if (viewId == R.id.resend_otp) {
                    // Same retry counting as the beneficiary OTP: the press counts before
                    // canRetry() is checked, and the limit dialog finishes the activity.
                    BaseRemittanceActivity.getBeneficiaryVerifyOtpDialog(BaseRemittanceActivity.this).increaseElapsedTime();
                    if (getBeneficiaryVerifyOtpDialog(BaseRemittanceActivity.this).canRetry()) {
                        BaseRemittanceActivity.getBeneficiaryVerifyOtpDialog(BaseRemittanceActivity.this).dismiss();
                        invokeBeneValidationRefundAPI(BaseRemittanceActivity.this);
                    } else
                        UXUtils.showDialog(BaseRemittanceActivity.this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg),
                                false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                }
            }
        });
        beneficiaryVerifyOtpDialog.show(getSupportFragmentManager(), "bene_otp");
    }

    /**
     * Shows the remitter OTP dialog. On submit it confirms remitter registration using the name,
     * dob and gender passed in.
     */
    public void showBenificaryForUnverifiedStatus(final String benRegEditTextName, final String dob, final String gender) {
        remitterOtpDialogForYbl = RemitterDialog.newInstance("Enter remitter OTP");
        remitterOtpDialogForYbl.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int viewId = view.getId();
               if (viewId == R.id.submit_otp) {
                    if (getRemitterOtpDialogForYbl(BaseRemittanceActivity.this).validate()) {
                        try {
                            showProgress();
                            RemittanceRequest.Request request = remittanceRequest.getRequest();
                            request.setOperationMode("ASSISTED");
                            // A new RemitterDetails replaces any remitter details already on the
                            // shared request.
                            RemittanceRequest.RemitterDetails remitterDetailsRequest = new RemittanceRequest.RemitterDetails();
                            remitterDetailsRequest.setName(benRegEditTextName);
                            remitterDetailsRequest.setDob(dob);
                            // Gender is sent upper-cased; a null gender stays null.
                            remitterDetailsRequest.setGender(gender != null ? gender.toUpperCase() : null);
                            request.setRemitterDetails(remitterDetailsRequest);
                            BasicActorAssistorDetails basicActorAssistorDetails = request.getActorDetails();
                            basicActorAssistorDetails.setAuthType("OTP");
                            request.setOperationMode("ASSISTED");
                            basicActorAssistorDetails.setAuthValue(BaseRemittanceActivity.getRemitterOtpDialogForYbl(BaseRemittanceActivity.this).getEnteredOTP());
                            isGeneratingOtpForRemitter = false;
                            // Sent as CONFIRM with VALIDATE-OTP on the shared request, carrying
                            // the OTP and ASSISTED mode set above.
                            APIManager.getInstance(BaseRemittanceActivity.this, AppPreferences.getInstance(getApplicationContext()).getMobile(BaseRemittanceActivity.this)).registerRemitter2("CONFIRM", "VALIDATE-OTP", remittanceRequest);
                        } catch (IOException e) {

                        }
                        getRemitterOtpDialogForYbl(BaseRemittanceActivity.this).dismiss();
                    }
                } else if (viewId == R.id.resend_otp) {
                    BaseRemittanceActivity.getRemitterOtpDialogForYbl(BaseRemittanceActivity.this).increaseElapsedTime();
                    if (getRemitterOtpDialogForYbl(BaseRemittanceActivity.this).canRetry()) {
                        getRemitterOtpDialogForYbl(BaseRemittanceActivity.this).dismiss();
                        // Resend goes through getRemitterDetails(false), not a direct OTP call.
                        getRemitterDetails(false);
                    } else
                        UXUtils.showDialog(BaseRemittanceActivity.this, null, getString(R.string.maxed_out_retries_in_otp_msg),
                                false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                } else if (viewId == R.id.cancel) {
                    // Cancel clears the whole form and puts focus back on the mobile number, so
                    // the flow starts again from the remitter lookup.
                    mobileNumberEditText.setText("");
                    beneficiaryNameEditText.setText("");
                    beneficiaryAccountNumberEditText.setText("");
                    beneficiaryIfscControl.setIfscCode("");
                    mobileNumberEditText.requestFocus();
                    getRemitterOtpDialogForYbl(BaseRemittanceActivity.this).dismiss();
                }
            }
        });
        remitterOtpDialogForYbl.show(getSupportFragmentManager(), "remitter_otp_verfy");
    }

    /**
     * Bottom sheet where the user picks the wallet to pay from. The cashout wallet is preselected.
     */
    public void showBottomSheetDialog() {
        View dialog = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        rdMainWallet = dialog.findViewById(R.id.main_wallet);
        RadioGroup rgMainWallet = dialog.findViewById(R.id.main_wallet_group);
        submitButtonDialog = dialog.findViewById(R.id.submit_button);
        submitCancle = dialog.findViewById(R.id.submit_cancel);
        rdCashoutWallet = dialog.findViewById(R.id.cashout_wallet);
        mainWalletText = dialog.findViewById(R.id.main_wallet_text);
        cashOutText = dialog.findViewById(R.id.cashout_wallet_text);
        textWarning = dialog.findViewById(R.id.text_warning);
        textWarningMainWallet = dialog.findViewById(R.id.text_warning_main_wallet);
        mainWalletText.setText(getString(R.string.rupees,
                Preferences.getInstance(getApplicationContext()).getCurrentBalance(this)));
        // The cashout balance is read from a static field on NewWelcomeFragment, not from
        // preferences like the main balance.
        cashOutText.setText(getString(R.string.rupees, NewWelcomeFragment.cashoutBalance));
        rdCashoutWallet.setChecked(true);
        // submitButton() runs once while the sheet is built and again on each submit press.
        submitButton();
        // The local View named dialog hides the BottomSheetDialog field, so the field is reached
        // through BaseRemittanceActivity.this.
        BaseRemittanceActivity.this.dialog = new BottomSheetDialog(BaseRemittanceActivity.this);
        BaseRemittanceActivity.this.dialog.setContentView(dialog);
        BaseRemittanceActivity.this.dialog.show();

        rgMainWallet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setRadioButtonForMainWallet(BaseRemittanceActivity.this, (RadioButton) findViewById(checkedId));
                // The choice is matched by the button's label text, ignoring case. A label other
                // than these two changes nothing.
                if (getRadioButtonForMainWallet(BaseRemittanceActivity.this).getText().toString().equalsIgnoreCase("Main Wallet")) {
                    setMainWallet(BaseRemittanceActivity.this, getRadioButtonForMainWallet(BaseRemittanceActivity.this).getText().toString());
                } else if (getRadioButtonForMainWallet(BaseRemittanceActivity.this).getText().toString().equalsIgnoreCase("Cashout Wallet")) {
                    setCashOutWallet(BaseRemittanceActivity.this, getRadioButtonForMainWallet(BaseRemittanceActivity.this).getText().toString());
                }
            }
        });

        submitButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitButton();
                // The sheet is dismissed only after the bank check is started.
                BaseRemittanceActivity.invokeCheckWithBankImageClick(BaseRemittanceActivity.this);
                BaseRemittanceActivity.getDialog(BaseRemittanceActivity.this).dismiss();
            }
        });

        submitCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelButton();
                BaseRemittanceActivity.getDialog(BaseRemittanceActivity.this).dismiss();
            }
        });

    }

    /**
     * Shows the DMT OTP dialog. A valid OTP builds the money transfer request and moves to the
     * confirm screen.
     */
    public void showDmtOtpDialog() {
        generateDmtOtpDialog = OTPDialog.newInstance("Enter OTP");
        generateDmtOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int viewId = view.getId();
                if (viewId == R.id.submit_otp) {
                    if (getGenerateDmtOtpDialog(BaseRemittanceActivity.this).validate()) {
                        // The OTP is used only when the selected bank is not queued; the dialog is
                        // dismissed either way.
                        if(!invokeIsSelectedBankQueued(BaseRemittanceActivity.this)){
                            dmtOtp = BaseRemittanceActivity.getGenerateDmtOtpDialog(BaseRemittanceActivity.this).getEnteredOTP();
                            // Needs getRemitterDetailsResponse and its basic details to be set
                            // before submit.
                            customerName = getRemitterDetailsResponse.getBasicDetails().getName();
                            MoneyTransferRequest moneyTransferRequest = createMoneyTransferBatchRequest();

                            sendToRemittanceConfirmDetailsActivity(moneyTransferRequest, customerName, finalizeServiceCode, getBankName2(BaseRemittanceActivity.this), getIfscCode2(BaseRemittanceActivity.this));
                        }
                        BaseRemittanceActivity.getGenerateDmtOtpDialog(BaseRemittanceActivity.this).dismiss();
                    }
                } else if (viewId == R.id.resend_otp) {
                    BaseRemittanceActivity.getGenerateDmtOtpDialog(BaseRemittanceActivity.this).increaseElapsedTime();
                    if (getGenerateDmtOtpDialog(BaseRemittanceActivity.this).canRetry()) {
                        BaseRemittanceActivity.getGenerateDmtOtpDialog(BaseRemittanceActivity.this).dismiss();
                        // Each resend builds a fresh generate-OTP request.
                        BaseRemittanceActivity.invokeGenerateOtp(BaseRemittanceActivity.this, BaseRemittanceActivity.invokeGenerateOtpRequest(BaseRemittanceActivity.this));
                    } else
                        UXUtils.showDialog(BaseRemittanceActivity.this, null, getString(R.string.maxed_out_retries_in_otp_msg),
                                false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                }
            }
        });
        generateDmtOtpDialog.show(getSupportFragmentManager(), "dmt_otp");
    }

    /**
     * Switches the form into beneficiary registration mode. Amount, charges and transfer mode are
     * hidden, and submit is disabled.
     */
    public void showRegisterBeneficiaryButton() {
        registerBeneficiaryButton.setVisibility(View.VISIBLE);

        amountLayout.setVisibility(View.GONE);

        chargesImageView.setVisibility(View.GONE);
        chargesTextView.setVisibility(View.GONE);

        // INVISIBLE rather than GONE, so the radio group keeps its space and the layout does not
        // shift.
        transferModeRadioButtonGroup.setVisibility(View.INVISIBLE);

        // IFSC becomes the last input, so its keyboard action is Done.
        beneficiaryIfscControl.setImeOptionForIfsc(EditorInfo.IME_ACTION_DONE);

        submitButtonDisable();
    }

    /**
     * Builds the remitter registration dialog. Fields are pre-filled from the request's remitter
     * details first, then from remitter, whose values win.
     */
    public void showRemitterRegistrationDialog() {
        remitterRegistrationDialog = new Dialog(BaseRemittanceActivity.this);
        remitterRegistrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        remitterRegistrationDialog.setContentView(R.layout.dialog_remitter_registration);

        nameEditText = (EditText) remitterRegistrationDialog.findViewById(R.id.nameEdittext);
        // Names are capped at 128 characters.
        nameEditText.setMaxLength(128);
        nameEditText.setHideUnderline(true);

        final DatePickerView dobDatePickerView = remitterRegistrationDialog.findViewById(R.id.dob);
        dobDatePickerView.setHideUnderline(true);

        final RadioButtonGroup genderRadioButtonGroup = remitterRegistrationDialog.findViewById(R.id.genderRadioButtonGroup);
        final ProgressBar progressBar = remitterRegistrationDialog.findViewById(R.id.progress_bar);
        final Button submitButton = (Button) remitterRegistrationDialog.findViewById(R.id.submit);
        final Button cancelButton = (Button) remitterRegistrationDialog.findViewById(R.id.cancel);

        RemittanceRequest.RemitterDetails remitterDetails = remittanceRequest.getRequest().getRemitterDetails();

        if(remitterDetails != null) {
            // Details the remitter may not change are shown read-only
            if(getRemitterDetailsResponse != null && nameEditable.equals("False")) {
                nameEditText.setEnabled(false);
                dobDatePickerView.setEnabled(false);
                genderRadioButtonGroup.setEnabled(false);
            }

            // An empty name unlocks the field even if it was locked above, so a missing value can
            // still be entered.
            if(TextUtils.isEmpty(remitterDetails.getName())) {
                nameEditText.setEnabled(true);
            } else {
                nameEditText.setText(remitterDetails.getName());
            }

            try {
                if(TextUtils.isEmpty(remitterDetails.getDob())) {
                    dobDatePickerView.setEnabled(true);
                } else {
                    // DOB is held as epoch milliseconds in a string; for example, "0" sets 1 Jan
                    // 1970 UTC. A value that does not parse leaves the picker unchanged.
                    dobDatePickerView.setDate(new Date(Long.parseLong(remitterDetails.getDob())));
                }
            } catch (NumberFormatException ignored) {}

            if(TextUtils.isEmpty(remitterDetails.getGender())) {
                dobDatePickerView.setEnabled(true);
            } else {
                genderRadioButtonGroup.setSelectedItem(remitterDetails.getGender());
            }
        }

        // Applied after the request details, so the remitter's name, dob and gender override them.
        if(remitter != null) {

            nameEditText.setText(remitter.getName());
            try {
                // Parsed the same way as above; a dob that does not parse is skipped, while the
                // name and gender are still set.
                dobDatePickerView.setDate(new Date(Long.parseLong(remitter.getDob())));
            } catch (NumberFormatException ignored) {
            }
            genderRadioButtonGroup.setSelectedItem(remitter.getGender());
        }
        remitterRegistrationDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Cancel is ignored while the progress bar shows, which is while registration is
                // running.
                if (progressBar.getVisibility() == View.GONE)
                    remitterRegistrationDialog.dismiss();
            }
        });

        remitterRegistrationDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getNameEditText(BaseRemittanceActivity.this).validate() && dobDatePickerView.validate()) {

                    if(!(BaseRemittanceActivity.getDravivoRemitterStatus(BaseRemittanceActivity.this) == null) && !(BaseRemittanceActivity.getNameEditable(BaseRemittanceActivity.this) == null) && BaseRemittanceActivity.getNameEditable(BaseRemittanceActivity.this).equals("False")) {
                        if(AppHelper.validateCustomerName(BaseRemittanceActivity.getNameEditText(BaseRemittanceActivity.this))) {
                            // Both buttons are hidden and progress is shown, so the request cannot
                            // be sent twice and the dialog cannot be cancelled until a response
                            // comes back.
                            cancelButton.setVisibility(View.GONE);
                            submitButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            // DOB is sent as a millisecond string, the same format the pre-fill
                            // above parses.
                            performRemitterRegistration(BaseRemittanceActivity.getNameEditText(BaseRemittanceActivity.this).getValue(), String.valueOf(dobDatePickerView.getMs()), genderRadioButtonGroup.getSelectedValue());
                        }
                    } else {
                        if (AppHelper.validateCustomerName(BaseRemittanceActivity.getNameEditText(BaseRemittanceActivity.this))) {
                            cancelButton.setVisibility(View.GONE);
                            submitButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            performRemitterRegistration(BaseRemittanceActivity.getNameEditText(BaseRemittanceActivity.this).getValue(), String.valueOf(dobDatePickerView.getMs()), genderRadioButtonGroup.getSelectedValue());
                        }
                    }
                }
            }
        });

        remitterRegistrationDialog.show();
        nameEditText.requestFocus();
    }


}
