/*
 * Collects a settlement bank account (holder name, account number typed twice, IFSC) and sends it
 * to the server in two stages that share one request object and one MPIN. Tapping the main button
 * runs the field checks and then asks for the MPIN; a successful entry sends a VALIDATE request.
 * Replies arrive later as EventBus events and are routed by request tag, so the screen reacts to
 * results rather than to the send call. A SUCCESS reply opens the settlement screen, and a WARN
 * reply hands the stored request to the image-upload screen. The common dialog's positive button
 * sends SUBMIT with the saved MPIN.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.CommonActionDialog;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.ui.util.CommonAlertDialog;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.CreateOrModifySettlementInfoRequest;
import in.dravivo.network.response.CreateOrModidySettlementInfoResponse;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;

import unnamed.AppPreferences;
import unnamed.ApiResponseEvent;
import unnamed.MaskingTransformationMethod;
import unnamed.MpinLauncher;

public class AddNewBankAccountActivity extends TransactionActivityWithoutNestedScrollView implements CommonActionDialog.CommonActionDialogListener {

    /**
     * Sent with every request built here. It is replaced by the id parsed from each result-type 1
     * or 4 reply, which may be null.
     */
    private Integer settlementInfoId = 0;
    @BindView(R.id.et_acc_holder_name)
    public EditText etAccHolderName;
    @BindView(R.id.et_acc_number)
    public EditText etAccNumber;
    @BindView(R.id.et_confirm_acc_number)
    public EditText etConfirmAccNumber;
    @BindView(R.id.account_info_ifsc_number)
    public IfscControl ifscControl;
    @BindView(R.id.tv_bottom_hint)
    public TextView tvBottomHint;
    public EditText www;
    @BindView(R.id.acc_holder_name)
    public TextInputLayout acc_holder_name;
    @BindView(R.id.acc_number)
    public TextInputLayout acc_number;
    @BindView(R.id.confirm_acc_number)
    public TextInputLayout confirm_acc_number;
    /**
     * Bytes from the last successful MPIN entry, kept so that SUBMIT can reuse them without asking
     * again.
     */
    private byte[] mpinForDeposit;
    private boolean isMpinEntrySucess = false;
    /**
     * Cleared while a VALIDATE request is in flight so the back key is ignored. It is set again
     * when a settlement reply arrives or when sending fails.
     */
    private Boolean allowUserToGoBack = true;
    /**
     * Once set by confirming the dialog, this name replaces whatever is typed in the holder-name
     * field in later requests.
     */
    private String approvedAccountHolderName;
    /**
     * Snapshot of the typed name taken when the dialog is shown; confirming promotes it to the
     * approved name.
     */
    private String updatedAccountHolderName;
    /**
     * Last request built. It is overwritten on each build and forwarded as-is to the image-upload
     * screen.
     */
    private CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest;
    /**
     * Raw string from master data; null when the lookup finds nothing.
     */
    private String accountValidationCharge;

    private boolean checkMinBalance() {
        // Balance values are parsed, but no minimum is enforced.
        try {
            float fAmount = Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat);
            int fMinimumWalletBalance = 0;
            if (accountValidationCharge != null) {
                fMinimumWalletBalance = Integer.parseInt(accountValidationCharge);
            }
        } catch (Exception e) {
        }
        return true;

    }

    /**
     * The field checks run first and stop at the first failing field, so the MPIN prompt only
     * opens for a complete, matching form.
     */
    @Override
    public void callToMainActionButton(View view) {
        if (validateParams() && checkMinBalance()) {
            showMpinActivity();
        }
    }

    /**
     * Builds the nested request and also stores it in the field of the same name, so the
     * image-upload flow can reuse it. The caller is identified by mobile number and authenticates
     * with the Base64 text of the MPIN bytes, so mpin must be present.
     */
    private CreateOrModifySettlementInfoRequest generateAddNewAccountRequest(byte[] mpin) {

        createOrModifySettlementInfoRequest = new CreateOrModifySettlementInfoRequest();
        CreateOrModifySettlementInfoRequest.Request request = new CreateOrModifySettlementInfoRequest.Request();
        CreateOrModifySettlementInfoRequest.AssistorDetails assistorDetails = new CreateOrModifySettlementInfoRequest.AssistorDetails();
        assistorDetails.setAuthType("MPIN");
        assistorDetails.setAuthValue(Base64.encodeToString(mpin, Base64.DEFAULT));
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setAssistorDetails(assistorDetails);

        CreateOrModifySettlementInfoRequest.AccountDetails accountDetails = new CreateOrModifySettlementInfoRequest.AccountDetails();
        // An approved non-empty name wins; otherwise the current text is sent. An empty approved
        // name falls back to the field.
        if (approvedAccountHolderName != null && !approvedAccountHolderName.isEmpty()) {
            accountDetails.setAccountHolderName(approvedAccountHolderName);
        } else {
            accountDetails.setAccountHolderName(etAccHolderName.getValue());
        }
        accountDetails.setAccountNumber(etAccNumber.getValue());
        accountDetails.setIfscCode(ifscControl.getValue());
        request.setAccountDetails(accountDetails);
        // The id stays 0 until a reply supplies one, and it is skipped when a reply set it to
        // null.
        if (settlementInfoId != null) {
            request.setSettlementInfoId(settlementInfoId);
        }

        createOrModifySettlementInfoRequest.setRequest(request);
        return createOrModifySettlementInfoRequest;
    }

    /**
     * Closes the screen when a broadcast with this action arrives, letting a later screen in the
     * flow end this one. It is registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null) {
                if (action.equals("finish_add_bank_acc_activity")) {
                    finish();
                }
            }
        }
    };

    /**
     * Needs a request built earlier, which the VALIDATE step guarantees. It stamps in the id from
     * the WARN reply before passing the request as an intent extra.
     */
    private void initiateImageUploadFlow() {
        Intent mpinIntent = new Intent(AddNewBankAccountActivity.this, BankAccountImageUploadActivity.class);
        if (settlementInfoId != null) {
            createOrModifySettlementInfoRequest.request.setSettlementInfoId(settlementInfoId);
        }
        mpinIntent.putExtra("new_bank_acc_data", createOrModifySettlementInfoRequest);
        startActivity(mpinIntent);
    }

    /**
     * Sends SUBMIT and opens the result screen straight away with the tag name, without waiting
     * for the reply. An IOException from sending undoes the progress indicator and shows its
     * message.
     */
    private void initiateSubmitAccountDetailsApi(String type, String handleType, CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest) {
        showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).createOrModifySettlementInfo2(type, handleType, createOrModifySettlementInfoRequest);
            openTransactionResultActivity("createOrModifySettlementInfo");

        } catch (IOException exception) {
            hideProgress();
            showErrorMessage(exception.getMessage());
        }
    }

    /**
     * Only sends the request; the reply comes back through onEventMainThread, which hides the
     * progress indicator and re-enables back.
     */
    private void initValidateBankAccountApi(String type, String handleType, CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest) {
        showProgress();
        allowUserToGoBack = false;
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).createOrModifySettlementInfo2(type, handleType, createOrModifySettlementInfoRequest);

        } catch (IOException exception) {
            hideProgress();
            allowUserToGoBack = true;
            showErrorMessage(exception.getMessage());
        }
    }

    /**
     * Result type 1 parses the body and, on status SUCCESS, shows the server message and opens the
     * settlement screen while this one stays open. Type 2 maps the error code to a message. Type 3
     * has no body to parse and shows the event's error text. Type 4 parses the body and continues
     * to image upload only on status WARN. Other types are ignored.
     */
    private void parseCreateAccountResponse(ApiResponseEvent apiResponseEvent) {
        CreateOrModidySettlementInfoResponse response = null;
        switch (apiResponseEvent.getResultType()) {
            case 1:
                response = new Gson().fromJson(apiResponseEvent.getResponseJson(), CreateOrModidySettlementInfoResponse.class);
                settlementInfoId = response.getSettlementInfoId();
                if (response.getResponseStatus().getStatus() != null && response.getResponseStatus().getStatus().equals("SUCCESS")) {
                    String message = response.getResponseStatus().getMessage();
                    showLongToastMessage(message);
                    Intent kycDetails = new Intent(AddNewBankAccountActivity.this, UpdateSettlementActivity.class);
                    startActivity(kycDetails);
                }
                break;

            case 2:
                response = new Gson().fromJson(apiResponseEvent.getResponseJson(), CreateOrModidySettlementInfoResponse.class);
                showErrorMessageBasedOnErrorCode(response);
                break;
            case 3:
                showErrorMessage(apiResponseEvent.getErrorMessage());
                break;
            case 4:
                response = new Gson().fromJson(apiResponseEvent.getResponseJson(), CreateOrModidySettlementInfoResponse.class);
                settlementInfoId = response.getSettlementInfoId();
                if (response.getResponseStatus().getStatus() != null && response.getResponseStatus().getStatus().equals("WARN")) {
                    initiateImageUploadFlow();
                } else {
                    showErrorMessage(apiResponseEvent.getErrorMessage());
                }
                break;

            default:
                // do nothing
        }
    }

    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        mpinForDeposit = mpin;

    }

    /**
     * Must run after view binding because it configures the bound fields. Only the first
     * account-number field is masked; the confirmation field shows its text.
     */
    private void setDataInUI() {

        setTitle(getString(R.string.add_bank_acc));
        etAccHolderName.setHint("");
        // Limits the name to ASCII letters, digits and space, so punctuation such as a period or
        // apostrophe cannot be typed.
        etAccHolderName.setKeyListener(DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 "));
        // Sets the person-name keyboard variation without replacing the key listener installed
        // just above.
        etAccHolderName.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        etAccHolderName.setHideUnderline(true);
        etAccHolderName.setIconLeft(0);
        etAccNumber.setHint("");
        etAccNumber.setTransformationMethod(new MaskingTransformationMethod());
        etAccNumber.setHideUnderline(true);
        etAccNumber.setIconLeft(0);
        etConfirmAccNumber.setHint("");
        etConfirmAccNumber.setHideUnderline(true);
        etConfirmAccNumber.setIconLeft(0);

        // The charge value is used only in the hint text here; it is stored only when the lookup
        // returns a value.
        MasterData mData = MasterDataDao.getMasterDataForMultiAccountSupport("DRAVIVO", "FINANCIAL_CONFIGURATION", "SETTLEMENT", "ACCOUNT_VALIDATION_CHARGE");

        if (mData != null && mData.getValue() != null) {
            accountValidationCharge = mData.getValue();
            tvBottomHint.setText(getString(R.string.add_bank_acc_hint, accountValidationCharge));
        } else {
            // Without master data the hint shows a charge of 5 and the field stays null.
            tvBottomHint.setText(getString(R.string.add_bank_acc_hint, "5"));
        }


        etAccHolderName.requestFocus();
    }

    /**
     * show MPIN Activity to get MPIN from sender.
     */
    private void showMpinActivity() {
        MpinLauncher.startMpin(this);
    }

    /**
     * Shows a common alert dialog with the given title, body and button text.
     */
    private void showErrorDialog(String title, String body, String positiveButton) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
        commonAlertDialog = CommonAlertDialog.newInstance(title, body, positiveButton);
        commonAlertDialog.show(getSupportFragmentManager(), getClass().getName());
    }

    /**
     * A duplicate account/IFSC shows a dialog with the server message. A max-limit code shows a
     * dialog with local text. A failed validation shows a toast. Any other code shows the server
     * message.
     */
    private void showErrorMessageBasedOnErrorCode(CreateOrModidySettlementInfoResponse response) {
        if (response.getResponseStatus().getCode() == AppConstants.EC_ACC_NUM_IFSC_ALREADY_ADDED) {
            showErrorDialog(getString(R.string.duplicate_submission), response.getResponseStatus().getMessage(), getString(R.string.ok));
        } else if (response.getResponseStatus().getCode() == AppConstants.EC_MAX_LIMIT) {
            showErrorDialog(getString(R.string.max_acc_error_msg_header), getString(R.string.max_acc_error_msg_body), getString(R.string.ok));
        } else if (response.getResponseStatus().getCode() == AppConstants.EC_SETTLEMENT_ACC_VALIDATION_FAILED) {
            showErrorToast(response.getResponseStatus().getMessage());
        } else {
            showErrorMessage(response.getResponseStatus().getMessage());
        }
    }

    /**
     * Uses the application context so the toast does not depend on this activity's window.
     */
    private void showErrorToast(String message) {
        GUIUtils.showToastMesaage(this.getApplicationContext(), message);

    }

    /**
     * The layout must be set before binding so the views exist, and binding must come before
     * setDataInUI, which uses them.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_add_new_bank_account);
        ButterKnife.bind(this);
        setDataInUI();
        // On API 26 and above the flags overload is used with the not-exported flag, so broadcasts
        // from other apps are not delivered; older versions register without flags.
        if (Build.VERSION.SDK_INT >= 26)
            registerReceiver(broadcastReceiver, new IntentFilter("finish_add_bank_acc_activity"), Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(broadcastReceiver, new IntentFilter("finish_add_bank_acc_activity"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Only MPIN results are handled; a null intent leaves the screen unchanged. When data is
     * present, its BUNDLE extra is expected. STATUS true saves the MPIN and sends VALIDATE; false
     * shows the bundle's error message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                if (bundle.getBoolean("STATUS", false)) {
                    byte[] mpin = bundle.getByteArray("MPIN");
                    saveMpinForDeposit(mpin);
                    isMpinEntrySucess = true;
                    initValidateBankAccountApi("VALIDATE", "ACCOUNT", generateAddNewAccountRequest(mpin));
                } else {
                    isMpinEntrySucess = false;
                    String errorMessage = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(this, errorMessage);
                }
            }
        }
    }

    /**
     * Does not call the superclass, so back only closes the screen while no VALIDATE request is
     * pending.
     */
    @Override
    public void onBackPressed() {

        if (allowUserToGoBack) {
            finish();
        }
    }

    @Override
    public void retry(boolean isConfirmed, String reason) {

    }

    /**
     * Only the dialog tagged action_add_account triggers SUBMIT. Its request is rebuilt with the
     * confirmed name and the saved MPIN.
     */
    @Override
    public void onCommonActionDialogPositiveButtonClicked(String tag) {
        if (tag.equals("action_add_account")) {
            approvedAccountHolderName = updatedAccountHolderName;
            initiateSubmitAccountDetailsApi("SUBMIT", "ACCOUNT", generateAddNewAccountRequest(mpinForDeposit));

        }

    }

    @Override
    public void onCommonActionDialogNegativeButtonClicked(String tag) {

    }

    /**
     * Every event hides progress, but only tags ending in createOrModifySettlementInfo are parsed,
     * and only those re-enable back. The sticky event is removed for any tag so it is not
     * delivered again.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {

        hideProgress();

        String tag = apiResponseEvent.getRequestTag();
        if (!TextUtils.isEmpty(tag)) {
            if (tag.endsWith("createOrModifySettlementInfo")) {
                parseCreateAccountResponse(apiResponseEvent);
                allowUserToGoBack = true;
            }
        }
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    public void showErrorMessage(String responseMessage) {
        UXUtils.showMessage(AddNewBankAccountActivity.this, responseMessage);
    }

    /**
     * To validate params.
     *
     * @return true or false
     */
    private Boolean validateParams() {
        boolean proceed = true;
        // The lower bound checks the value's length. Example: a one-letter name fails here and
        // only the holder-name field is flagged.
        if (etAccHolderName.getValue().length() < 2 || etAccHolderName.length() > 120) {
            proceed = false;
            acc_holder_name.setError(getString(R.string.acc_holder_name_err_msg));
            acc_holder_name.setErrorIconDrawable(0);
        } else if (etAccNumber.getValue().trim().length() < 5) {
            acc_holder_name.setErrorEnabled(false);
            proceed = false;
            acc_number.setError(getString(R.string.acc_number_err_msg));
            acc_number.setErrorIconDrawable(0);
        } else if (etConfirmAccNumber.getValue().trim().length() < 5) {
            acc_number.setErrorEnabled(false);
            acc_holder_name.setErrorEnabled(false);
            proceed = false;
            confirm_acc_number.setError(getString(R.string.re_enter_acc_number_err_msg));
            confirm_acc_number.setErrorIconDrawable(0);
        } else if (ifscControl.getValue().trim().isEmpty()) {
            proceed = false;
            acc_number.setErrorEnabled(false);
            confirm_acc_number.setErrorEnabled(false);
            acc_holder_name.setErrorEnabled(false);

            showErrorToast(getString(R.string.enter_beneficiary_ifsc_as_per_bank_record));
        } else if (!etAccNumber.getValue().equals(etConfirmAccNumber.getValue())) {
            proceed = false;
            confirm_acc_number.setErrorEnabled(true);
            confirm_acc_number.setError(getString(R.string.acc_num_mis_match_err_msg));
            confirm_acc_number.setErrorIconDrawable(0);
        } else {
            acc_number.setErrorEnabled(false);
            acc_holder_name.setErrorEnabled(false);
            confirm_acc_number.setErrorEnabled(false);
        }
        return proceed;
    }

    /**
     * The tag passed here routes the positive click to SUBMIT. The name snapshot is taken before
     * the dialog opens, so later edits to the field are not what gets approved.
     */
    private void showCommonActionDialog(String message) {
        updatedAccountHolderName = etAccHolderName.getValue();
        CommonActionDialog fragment = new CommonActionDialog();
        fragment = CommonActionDialog.newInstance(getString(R.string.acc_name_validation_header), getString(R.string.acc_name_validation_msg, message), getString(R.string.ok), null, "action_add_account", true);
        fragment.show(getSupportFragmentManager(), getClass().getName());
        fragment.setOnClickListener(this);
    }

    /**
     * Renders any HTML markup in the server message instead of showing the tags as text.
     */
    private void showLongToastMessage(String text) {
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(this, Html.fromHtml(text), duration);
        toast.show();
    }

}
