/*
 * Collects a wallet load request from a form. The user picks a deposit account, then a deposit
 * type filtered by that account, and for cash types a mode (bank deposit or cash deposit machine),
 * while listeners show or hide the fields each choice needs. The action button runs
 * validateSpinner and validate, then checks the proof photo, and sends one of two request shapes
 * through APIManager: the machine variant for machine-mode deposits on the two accounts named in
 * code, the plain one otherwise. Both builders read the same widgets and the shared depositType
 * field, which the listeners set. A successful send opens the transaction result screen; an
 * IOException is shown as a message instead.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.utils.SpinnerLayoutTest;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.WalletLoadRequest;
import in.dravivo.sob.ui.BranchControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.DateUtils2;

/**
 * Form screen built on TransactionActivity, which supplies the layout slot, the action button hook
 * and openTransactionResultActivity.
 */
public class WalletLoadRequestActivity extends TransactionActivity {
    private EditText emailIdEditText;
    private TextView depositTypeError;
    public SpinnerLayout depositTypeSpinner;
    private EditText refNoEditText;
    private EditText amountEditText;
    private DocumentPhotoControl proofOfTxnPhotoControl;
    public BranchControl branchControlFederal;
    private DatePickerView dateEditText;
    public SpinnerLayoutTest depositAccountSpinner;
    /**
     * Set by validate; onResume clears it and reruns validate so field errors reappear after the
     * activity comes back to the foreground.
     */
    private boolean isSubmitClicked = false;
    private View depositTypeUnderline;
    public RadioButton mBankDeposit;
    public RadioButton mCashDepositMachine;
    private EditText mTermNumberEditText;
    private EditText mTxnNumberEditText;
    private TextView mViewSampleTextView;
    private RadioGroup mDepositMachineRadioGroup;
    private ImageView sampleImageView;
    /**
     * Sent as the cash deposit type by both builders; keeps this initial value until a listener
     * sets "NON_CDM" (non-cash type or bank deposit mode) or "CDM" (machine mode).
     */
    private String depositType = "deposit-type";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transaction layout must be in place before initViews, whose findViewById calls look
        // up views inside it.
        setTransactionLayout(R.layout.activity_wallet_load);
        setActionButtonText("PROCEED");
        setTitle("Wallet Load Request");
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow acts like the back key; the item still goes on to the
                // superclass afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSubmitClicked) {
            isSubmitClicked = false;
            validate();
        }
    }


    /**
     * Builds the common fields, then adds optional ones only for widgets currently visible.
     * Machine id comes from the branch field or the terminal number; if both are visible the
     * terminal number wins because it is set second.
     */
    private WalletLoadRequest createCdmRequest() {
        // Index 0 takes only the first scanned page; callers reach this only after
        // proofOfTxnPhotoControl.validate() has passed.
        String encodedDocument = proofOfTxnPhotoControl.getScannedPagesInBase64()[0];
        WalletLoadRequest request = new WalletLoadRequest();
        request.getRequest()
                .setAmount(amountEditText.getValue())
                .setAssistorHandleType("MSISDN")
                .setAssistorHandleValue(AppPreferences.getInstance(this).getMobile(this))
                .setDepositType(depositTypeSpinner.getSelectionItemValue())
                .setDepositDate(String.valueOf(DateUtils2.parseDateToMillis(dateEditText.getValue())))
                .setDepositAccountNumber(depositAccountSpinner.getSelectionItemValueCode())
                .setEmail(emailIdEditText.getValue())
                .setAmount(amountEditText.getValue())
                .setPartnerId("DRAVIVO")
                .setEncodedDocument(encodedDocument)
                .setCashDepositType(depositType);

        if (branchControlFederal.getAutoCompleteTextView().getVisibility() == View.VISIBLE)
            request.getRequest().setMachineId(branchControlFederal.getAutoCompleteTextView().getValue());

        if (mTermNumberEditText.getVisibility() == View.VISIBLE)
            request.getRequest().setMachineId(mTermNumberEditText.getText().toString());

        // The reference field is visible only for non-cash deposit types, so cash requests carry
        // no UTR number.
        if (refNoEditText.getVisibility() == View.VISIBLE)
            request.getRequest().setUtrNumber(refNoEditText.getValue());

        if (mTxnNumberEditText.getVisibility() == View.VISIBLE)
            request.getRequest().settransactionId(mTxnNumberEditText.getValue());

        return request;
    }

    /**
     * Same common fields as createCdmRequest, but only the UTR number is optional here; machine id
     * and transaction id are never set.
     */
    private WalletLoadRequest createRequest() {
        String encodedDocument = proofOfTxnPhotoControl.getScannedPagesInBase64()[0];
        WalletLoadRequest request = new WalletLoadRequest();
        request.getRequest()
                .setAmount(amountEditText.getValue())
                .setAssistorHandleType("MSISDN")
                .setAssistorHandleValue(AppPreferences.getInstance(this).getMobile(this))
                .setDepositType(depositTypeSpinner.getSelectionItemValue())
                .setDepositDate(String.valueOf(DateUtils2.parseDateToMillis(dateEditText.getValue())))
                .setDepositAccountNumber(depositAccountSpinner.getSelectionItemValueCode())
                .setEmail(emailIdEditText.getValue())
                .setAmount(amountEditText.getValue())
                .setPartnerId("DRAVIVO")
                .setEncodedDocument(encodedDocument)
                .setCashDepositType(depositType);

        if (refNoEditText.getVisibility() == View.VISIBLE)
            request.getRequest().setUtrNumber(refNoEditText.getValue());
        return request;
    }

    private void initViews() {
        mBankDeposit = findViewById(R.id.bank_deposit_radio_btn);
        mCashDepositMachine = findViewById(R.id.cash_deposit_mc_radio_btn);
        mTermNumberEditText = findViewById(R.id.term_number);
        mTxnNumberEditText = findViewById(R.id.txn_number);
        mDepositMachineRadioGroup = findViewById(R.id.cash_deposit_group_radiobtn);
        mViewSampleTextView = findViewById(R.id.view_sample);
        depositTypeError = findViewById(R.id.depositTypeError);
        emailIdEditText = findViewById(R.id.mailAddressEdittext);
        depositTypeUnderline = findViewById(R.id.depositTypeUnderline);
        refNoEditText = findViewById(R.id.utrImpsRefNo);
        // AllCaps upper-cases text as it is typed, so reference numbers reach the request in
        // capitals.
        refNoEditText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        amountEditText = findViewById(R.id.depositAmountEdittext);
        branchControlFederal = findViewById(R.id.federal_bank_branch);
        dateEditText = findViewById(R.id.depositDate);
        depositAccountSpinner = findViewById(R.id.depositAccount);
        depositTypeSpinner = findViewById(R.id.depositType);
        proofOfTxnPhotoControl = findViewById(R.id.proof_of_txn_photo_control);

        mViewSampleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WalletLoadRequestActivity.this);
                // The listener is empty because AlertDialog closes itself when any of its buttons
                // is pressed.
                builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog dialog = builder.create();
                // Inflated with a null parent, so the layout root is not attached to any container
                // before setView.
                View dialogView = WalletLoadRequestActivity.this.getLayoutInflater().inflate(R.layout.cdm_sample_ui, null);
                dialog.setView(dialogView);
                // The title feature has to be requested before the dialog is shown, which is why
                // this precedes show().
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                sampleImageView = dialogView.findViewById(R.id.goProDialogImage);

                // Only an account whose upper-cased label contains this name gets a different
                // image; any other account keeps the layout's default picture.
                if (depositAccountSpinner.getSelectionItemValue().toUpperCase().contains("FEDERAL BANK")) {
                    sampleImageView.setImageResource(R.drawable.federal_bank_sample_image);
                }
                dialog.show();
            }
        });

        emailIdEditText.requestFocus();


        // Minimum deposit amount
        amountEditText.setMinAmount(200);

        // Maximum deposit amount (20 lakh)
        amountEditText.setMaxAmount(2000000);
        // Transaction number length is bounded to 1 to 4, terminal number to 9 to 10; validate
        // separately checks the minimums and sets its own error text.
        mTxnNumberEditText.setMinMaxLength(1, 4);
        mTermNumberEditText.setMinMaxLength(9, 10);

        // Changing the account resets the form to its pre-mode state: the deposit type list is
        // reloaded with where-args of partner id, category and the account code, and all
        // mode-specific fields are hidden.
        depositAccountSpinner.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    depositTypeSpinner.setWhereArgs(new String[]{
                            "DRAVIVO", "DEPOSIT_TYPE", depositAccountSpinner.getSelectionItemValueCode()
                    });
                    depositTypeSpinner.loadSpinnerCDM();
                    setErrorNull();
                    // Group is shown right away; which fields follow depends on the mode picked
                    // next.
                    mDepositMachineRadioGroup.setVisibility(View.VISIBLE);
                    mViewSampleTextView.setVisibility(View.GONE);
                    dateEditText.setVisibility(View.GONE);
                    mTermNumberEditText.setVisibility(View.GONE);
                    mTxnNumberEditText.setVisibility(View.GONE);
                    amountEditText.setVisibility(View.GONE);
                    branchControlFederal.getAutoCompleteTextView().setVisibility(View.GONE);
                    proofOfTxnPhotoControl.setVisibility(View.GONE);
                    // Clearing the check fires onCheckedChanged with neither button checked, so
                    // neither branch there runs and the hidden fields stay hidden.
                    mDepositMachineRadioGroup.clearCheck();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A type label containing "Cash" (case-sensitive) needs a mode choice, so the mode group
        // is shown and the reference hidden; any other type shows reference, date, amount and
        // proof and is marked NON_CDM.
        depositTypeSpinner.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mViewSampleTextView.setVisibility(View.GONE);
                depositTypeUnderline.setVisibility(View.GONE);
                depositTypeError.setVisibility(View.GONE);
                if (depositTypeSpinner.getSelectionItemValue().contains("Cash")) {
                    setErrorNull();
                    mDepositMachineRadioGroup.setVisibility(View.VISIBLE);
                    // depositType is left as is here; the mode listener sets it once a mode is
                    // checked.
                    refNoEditText.setVisibility(View.GONE);
                } else {
                    setErrorNull();
                    mDepositMachineRadioGroup.setVisibility(View.GONE);
                    refNoEditText.setVisibility(View.VISIBLE);
                    dateEditText.setVisibility(View.VISIBLE);
                    amountEditText.setVisibility(View.VISIBLE);
                    proofOfTxnPhotoControl.setVisibility(View.VISIBLE);
                    depositType = "NON_CDM";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Bank deposit mode hides machine-only fields; machine mode adds fields by account: the
        // exact-match account gets terminal and transaction numbers, the substring-match account
        // gets transaction number and branch name, others only the common fields.
        mDepositMachineRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mBankDeposit.isChecked()) {
                    depositType = "NON_CDM";
                    mTermNumberEditText.setVisibility(View.GONE);
                    mTxnNumberEditText.setVisibility(View.GONE);
                    branchControlFederal.getAutoCompleteTextView().setVisibility(View.GONE);
                    dateEditText.setVisibility(View.VISIBLE);
                    amountEditText.setVisibility(View.VISIBLE);
                    proofOfTxnPhotoControl.setVisibility(View.VISIBLE);
                    mViewSampleTextView.setVisibility(View.GONE);
                } else if (mCashDepositMachine.isChecked()) {
                    depositType = "CDM";
                    // equals needs the whole upper-cased label to match, unlike the contains test
                    // below.
                    if (depositAccountSpinner.getSelectionItemValue().toUpperCase().equals("AXIS")) {
                        mTermNumberEditText.setVisibility(View.VISIBLE);
                        mTxnNumberEditText.setVisibility(View.VISIBLE);
                        mViewSampleTextView.setVisibility(View.VISIBLE);
                    }
                    if (depositAccountSpinner.getSelectionItemValue().toUpperCase().contains("FEDERAL BANK")) {
                        mTxnNumberEditText.setVisibility(View.VISIBLE);
                        branchControlFederal.getAutoCompleteTextView().setVisibility(View.VISIBLE);
                        mViewSampleTextView.setVisibility(View.VISIBLE);
                    }
                    dateEditText.setVisibility(View.VISIBLE);
                    amountEditText.setVisibility(View.VISIBLE);
                    proofOfTxnPhotoControl.setVisibility(View.VISIBLE);
                }
            }
        });

        branchControlFederal.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Clears errors on terminal, transaction, date, amount and email only; reference and branch
     * field errors are not touched.
     */
    private void setErrorNull() {
        mTermNumberEditText.setError(null);
        mTxnNumberEditText.setError(null);
        dateEditText.setError(null);
        amountEditText.setError(null);
        emailIdEditText.setError(null);
    }

    /**
     * Sends the plain request and opens the result screen only if walletLoad2 returns without
     * throwing; on IOException the user stays on the form and sees the exception message.
     */
    private void submitRegisterCustomerRequest() {
        String mobile = AppPreferences.getInstance(this).getMobile(getApplicationContext());
        try {
            APIManager.getInstance(getApplicationContext(), mobile).walletLoad2(createRequest());
            openTransactionResultActivity("walletTopup");
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Same flow as submitRegisterCustomerRequest but sends createCdmRequest through
     * walletLoadCdm2.
     */
    private void submitRegisterCustomerRequestCdm() {
        String mobile = AppPreferences.getInstance(this).getMobile(getApplicationContext());
        try {
            APIManager.getInstance(getApplicationContext(), mobile).walletLoadCdm2(createCdmRequest());
            openTransactionResultActivity("walletTopup");
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Returns true only if the base email, amount and date checks pass and the branch for the
     * current deposit type passes. Example: cash type, exact-match account, machine mode, terminal
     * "12345678" (8 chars) gets an error and the result is false.
     */
    private boolean validate() {
        boolean isValid = true;

        boolean isValidEmail = emailIdEditText.validateEmail();
        // All three validators run before combining, so each field shows its own error in one
        // pass.
        boolean isValidAmount = amountEditText.validateAmount();
        boolean isValidDate = dateEditText.validateDateEditText();

        // Non-short-circuit & keeps the combined result from skipping any check.
        if (isValidEmail & isValidAmount & isValidDate) {
            isValid = true;
        } else {
            isValid = false;
        }
        // Set on every call, including the one from onResume, so each later resume revalidates
        // again.
        isSubmitClicked = true;

        if (depositTypeSpinner.getSelectionItemValue().contains("Cash")) {

            // Neither mode checked blocks submission with a toast; no field gets an inline error
            // for this.
            if (!mBankDeposit.isChecked() && !mCashDepositMachine.isChecked()) {
                Toast.makeText(this, "please select mode", Toast.LENGTH_SHORT).show();
                isValid = false;
            } else if (depositAccountSpinner.getSelectionItemValue().toUpperCase().equals("AXIS")) {
                if (mCashDepositMachine.isChecked()) {
                    int isValidTeminalNumber;
                    if (mTermNumberEditText.getValue().length() < 9) {
                        mTermNumberEditText.setError("minimum length should be 9");
                        isValidTeminalNumber = 0;
                    } else {
                        isValidTeminalNumber = 1;
                    }
                    int isValidTransNumber;
                    if (mTxnNumberEditText.getValue().length() < 1) {
                        mTxnNumberEditText.setError("minimum length should be 1");
                        isValidTransNumber = 0;
                    } else {
                        isValidTransNumber = 1;
                    }
                    // Any earlier failure (isValid false) keeps the result false even if both
                    // numbers pass.
                    if (isValid && isValidTransNumber != 0 && isValidTeminalNumber != 0) {
                        isValid = true;
                    } else {
                        isValid = false;
                    }
                }
            } else if (depositAccountSpinner.getSelectionItemValue().toUpperCase().contains("FEDERAL BANK")) {
                {
                    if (mCashDepositMachine.isChecked()) {
                        int isValidTransNumber;
                        if (mTxnNumberEditText.getValue().length() < 1) {
                            mTxnNumberEditText.setError("minimum length should be 1");
                            isValidTransNumber = 0;
                        } else {
                            isValidTransNumber = 1;
                        }
                        // Runs even when isValid is already false, so the branch field error is
                        // still shown.
                        boolean isValidFederalBank = validateBranchControlFederal();
                        if (isValid && isValidTransNumber != 0 && isValidFederalBank) {
                            isValid = true;
                        } else {
                            isValid = false;
                        }
                    }
                }
            }
        } else {
            // Non-cash types add only the reference check, and only while that field is visible.
            if (refNoEditText.getVisibility() == View.VISIBLE) {
                boolean isValidRefernceNumber = validateRefernceNumber();
                if (isValid & isValidRefernceNumber)
                    isValid = true;
                else {
                    isValid = false;
                }
            }

        }
        return isValid;

    }

    /**
     * Looks up branch rows matching the trimmed text, then requires a row whose value equals it
     * exactly (case-sensitive). Each non-matching row sets the error until a match clears it and
     * stops the loop. Example: text "ABC", rows ["ABC EAST", "ABC"]: first sets the error, second
     * clears it and returns true.
     */
    private boolean validateBranchControlFederal() {
        boolean isValid = false;
        String branch_name = branchControlFederal.getAutoCompleteTextView().getValue().trim();
        List<MasterData> listData = MasterDataDao.
                federalBankBranchData("BRANCH_NAME", branch_name);
        if (listData.size() != 0) {
            if (!listData.isEmpty()) {
                // An empty name with rows found gets a distinct message asking for input.
                if (!branch_name.equalsIgnoreCase("")) {
                    for (int i = 0; i < listData.size(); i++) {
                        if (branch_name.equals(listData.get(i).getValue())) {
                            isValid = true;
                            branchControlFederal.getAutoCompleteTextView().setError(null);
                            break;
                        } else {
                            branchControlFederal.getAutoCompleteTextView().setError("please enter valid branch name");
                        }
                    }
                } else {
                    branchControlFederal.getAutoCompleteTextView().setError("please enter branch name");
                    isValid = false;
                }
            }
        } else {
            // No rows for the text means the name is unknown.
            branchControlFederal.getAutoCompleteTextView().setError("please enter valid branch name");
            isValid = false;
        }

        return isValid;
    }

    /**
     * Sets the date field error when isDateValid rejects the parsed date and returns that outcome.
     */
    private boolean validateDate() {
        boolean isValid = false;
        isValid = isDateValid(DateUtils2.parseDateToMillis(dateEditText.getValue()));
        if (!isValid) {
            dateEditText.setError("enter date which is within last 4 days");
            return false;
        } else
            return true;
    }

    /**
     * Uses the control's own rule via nonUIValidate and copies its configured error message onto
     * the field.
     */
    private boolean validateRefernceNumber() {
        boolean isValid = true;
        if (refNoEditText.getVisibility() == View.VISIBLE) {
            if (!refNoEditText.nonUIValidate()) {
                isValid = false;
                refNoEditText.setError(refNoEditText.getErrorMessage());
            }
        }
        return isValid;
    }

    /**
     * The "Select.." label (case-insensitive) means no deposit type chosen; the underline and
     * error text then appear and false is returned.
     */
    private boolean validateSpinner() {
        boolean isValidSpinner = false;
        if (depositTypeSpinner.getSelectionItemValue().equalsIgnoreCase("Select..")) {
            depositTypeUnderline.setVisibility(View.VISIBLE);
            depositTypeError.setVisibility(View.VISIBLE);
        } else {
            depositTypeUnderline.setVisibility(View.GONE);
            depositTypeError.setVisibility(View.GONE);
            return true;
        }
        return isValidSpinner;
    }

    @Override
    public void callToMainActionButton(View view) {
        // & runs both checks so spinner and field errors show together. In the condition below &&
        // binds tighter than ||, so it reads (exact-match account and machine mode) or
        // (substring-match account and machine mode); machine mode on any other account uses the
        // plain request.
        if (validateSpinner() & validate()) {
            if (depositAccountSpinner.getSelectionItemValue().toUpperCase().equals("AXIS") &&
                    mCashDepositMachine.isChecked() || depositAccountSpinner.getSelectionItemValue()
                    .toUpperCase().contains("FEDERAL BANK") && mCashDepositMachine.isChecked()) {
                // A failing proof photo check means nothing is sent.
                if (proofOfTxnPhotoControl.validate())
                    submitRegisterCustomerRequestCdm();
            } else {
                if (proofOfTxnPhotoControl.validate())
                    submitRegisterCustomerRequest();
            }
        }
    }

    @Override
    public void retry(boolean retry, String message) {

    }

    /**
     * Compares only the day-of-month fields of today and the given time and accepts a difference
     * of 10 or less. Example: today the 15th, date the 7th gives 8, true; today the 3rd, date the
     * 28th gives -25, also true.
     */
    public boolean isDateValid(long timeInMilli) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMilli);
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH) <= 10)
            return true;
        else
            return false;
    }
}
