/*
 * Collects a remitter's bank account details (holder name, phone, account number typed twice, IFSC
 * and a photo of a bank document), checks them, and submits them as an add-account request after
 * the agent enters an MPIN. A captured photo is uploaded first, and the code the upload returns
 * becomes the proofUrn placed in the request. The main action button validates the form and the
 * photo, then launches MPIN entry. onActivityResult receives the MPIN and sends the request, and
 * the reply comes back through EventBus to onEventMainThread, which hands it to
 * parseCreateAccountResponse. A confirmation dialog offers a second path that submits with an
 * approved holder name and no MPIN, and a broadcast with the finish action closes the screen.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.adapter.RegisterBankAccountAdapter;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.CommonActionDialog;
import in.dravivo.merchant.ui.util.CommonAlertDialog;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AddWalletLoadAccountRequest;
import in.dravivo.network.response.AddWalletLoadAccountResponse;
import in.dravivo.network.response.GetRemitterAccountInfoResponse;
import in.dravivo.networklib.request.UploadDocumentRequest;
import in.dravivo.networklib.response.UploadDocumentResponse;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import unnamed.AccountNumberTransformationMethod;
import unnamed.ApiClient2;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;

/**
 * Implements the dialog listener to receive the yes/no answer of the holder-name confirmation; the
 * bank account adapter callbacks are implemented with empty bodies.
 */
public class RemitterAddBankAccountActivity extends TransactionActivity implements CommonActionDialog.CommonActionDialogListener, RegisterBankAccountAdapter.RegisterBankAccountListener {
    @BindView(R.id.et_acc_holder_name)
    public EditText etAccHolderName;
    @BindView(R.id.et_phone_number)
    public EditText etPhoneNumber;
    @BindView(R.id.et_acc_number)
    public EditText etAccNumber;
    @BindView(R.id.et_confirm_acc_number)
    public EditText etConfirmAccNumber;
    @BindView(R.id.account_info_ifsc_number)
    public IfscControl ifscControl;
    @BindView(R.id.acc_holder_name)
    public TextInputLayout acc_holder_name;
    @BindView(R.id.acc_number)
    public TextInputLayout acc_number;
    @BindView(R.id.confirm_acc_number)
    public TextInputLayout confirm_acc_number;
    @BindView(R.id.phone_number)
    public TextInputLayout phone_number;
    @BindView(R.id.parentL)
    public ConstraintLayout parentL;
    @BindView(R.id.dpc_upload_view)
    public DocumentPhotoControl documentPhotoControl;
    /**
     * Set true once MPIN entry reports success and false when it reports failure.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Raw MPIN bytes returned by the MPIN screen; they are Base64-encoded into the request only
     * when MPIN auth is asked for.
     */
    private  byte[] mpin;
    /**
     * Holder name shown in the confirmation dialog, held until the user answers it.
     */
    private String updatedAccountHolderName;
    /**
     * Cleared while the validation request is being sent, and restored when sending throws or the
     * reply event arrives.
     */
    private Boolean allowUserToGoBack = Boolean.TRUE;
    /**
     * Last request built, kept so the image upload screen can be started with it.
     */
    private AddWalletLoadAccountRequest addWalletLoadAccountRequest;
    /**
     * Name accepted through the confirmation dialog; when non-empty it replaces the typed name in
     * every later request.
     */
    private String approvedAccountHolderName;
    /**
     * Empty until a success reply supplies an id; once set, each later request includes it and the
     * image upload screen receives it.
     */
    private String agentCashInAccountDetailsId = "";
    public String functionCode = "";
    /**
     * Code from the last successful document upload, sent as the account's proof reference; stays
     * empty until an upload reply is parsed.
     */
    public String proofUrn = "";

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because every bound view is a required
        // lookup and binding fails if it is not found.
        setTransactionLayout(R.layout.activity_remitter_add_bank_account);
        ButterKnife.bind(this);
        setDataInUI();
        subscribeForOnActivityResult(parentL);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver; the
        // registration is undone in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter("finish_remitter_add_bank_acc_activity"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would keep a reference
        // to the destroyed activity.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Builds a fresh request from the current form and also stores it in
     * addWalletLoadAccountRequest. With isMpinRequired true the agent details carry MPIN auth and
     * the Base64 MPIN; with false no auth type or value is set. The agent is identified by the
     * mobile number kept in preferences.
     */
    private AddWalletLoadAccountRequest generateAddNewAccountRequest(Boolean isMpinRequired){
        addWalletLoadAccountRequest = new AddWalletLoadAccountRequest();
        AddWalletLoadAccountRequest.Request request = new AddWalletLoadAccountRequest.Request();
        AddWalletLoadAccountRequest.ActorDetails assistorDetails = new AddWalletLoadAccountRequest.ActorDetails();
        if(isMpinRequired) {
            assistorDetails.setAuthType("MPIN");
            assistorDetails.setAuthValue(Base64.encodeToString(mpin, Base64.DEFAULT));
        }
        assistorDetails.setActorType("AGENT");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setAssistorDetails(assistorDetails);
        AddWalletLoadAccountRequest.AccountDetails accountDetails = new AddWalletLoadAccountRequest.AccountDetails();
        // Example: if the dialog approved a name, that name is sent even when the field now holds
        // different text.
        if(approvedAccountHolderName != null && !approvedAccountHolderName.isEmpty()) {
            accountDetails.setAccountHolderName(approvedAccountHolderName);
        }else{
            accountDetails.setAccountHolderName(etAccHolderName.getValue());
        }
        accountDetails.setAccountNumber(etAccNumber.getValue());
        // proofUrn is still empty here if no upload reply has been handled yet.
        accountDetails.setProofUrn(proofUrn);
        accountDetails.setMobileNumber(etPhoneNumber.getValue());
        accountDetails.setIfscCode(ifscControl.getValue());
        // Left unset on a first submission, before any reply has supplied the id.
        if(!agentCashInAccountDetailsId.isEmpty()) {
            accountDetails.setAgentCashInAccountDetailsId(agentCashInAccountDetailsId);
        }
        request.setAccountDetails(accountDetails);
        addWalletLoadAccountRequest.setRequest(request);
        return addWalletLoadAccountRequest;
    }

    /**
     * Opens this screen from the given context.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, RemitterAddBankAccountActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * Sends the request without touching allowUserToGoBack; used by the confirmation dialog path.
     * An IOException hides the progress and shows a retry-later dialog; otherwise the transaction
     * result screen is opened as soon as the call returns.
     */
    private void initiateSubmitAccountDetailsApi(String functionCode, String functionSubCode, AddWalletLoadAccountRequest addWalletLoadAccountRequest) {
        showProgress();
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).addWalletLoadAccount2(functionCode, functionSubCode, addWalletLoadAccountRequest);
            openTransactionResultActivity("addWalletLoadAccount");
        } catch (IOException e) {
            hideProgress();
            showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
        }
    }

    /**
     * Hands the last built request and the current account id to the image upload screen.
     */
    private void initiateImageUploadFlow() {
        RemitterBankAccountImageUploadActivity.start(this, addWalletLoadAccountRequest,agentCashInAccountDetailsId);
    }

    /**
     * Works like initiateSubmitAccountDetailsApi but also clears allowUserToGoBack while the call
     * is made, restoring it if sending throws.
     */
    public void initValidateBankAccountApi(String functionCode, String functionSubCode, AddWalletLoadAccountRequest addWalletLoadAccountResponse) {
        showProgress();
        allowUserToGoBack = Boolean.FALSE;
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).addWalletLoadAccount2(functionCode, functionSubCode, addWalletLoadAccountResponse);
            openTransactionResultActivity("addWalletLoadAccount");
        } catch (IOException e) {
            hideProgress();
            allowUserToGoBack = Boolean.TRUE;
            showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
        }
    }

    /**
     * Sets the title and prepares the input fields; runs once from onCreate after binding.
     */
    private void setDataInUI() {
        setTitle(getString(R.string.add_bank_acc));
        // Only ASCII letters, digits and space can be typed into the holder name; setRawInputType
        // keeps the person-name keyboard without replacing that key listener.
        etAccHolderName.setKeyListener(DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 "));
        etAccHolderName.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        etAccHolderName.setIconLeft(0);
        etAccHolderName.setHideUnderline(true);
        // The account number is displayed through AccountNumberTransformationMethod, while the
        // confirm field uses none.
        etAccNumber.setTransformationMethod(new AccountNumberTransformationMethod());
        etAccNumber.setIconLeft(0);
        etAccNumber.setHideUnderline(true);
        etConfirmAccNumber.setIconLeft(0);
        etConfirmAccNumber.setHideUnderline(true);
        etPhoneNumber.setHint(" ");
        etPhoneNumber.setIconLeft(0);
        etPhoneNumber.setHideUnderline(true);
        etAccHolderName.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // document photo captured
            case 201:
                // The photo control must hold a valid capture, otherwise nothing is uploaded.
                if (documentPhotoControl.validate()) {
                    List<File> fileList = documentPhotoControl.getFilePaths();
                    // Only the first file's name goes into the request metadata, while the whole
                    // list is passed to uploadDocument.
                    File file = fileList.get(0);
                    UploadDocumentRequest.Request request = new UploadDocumentRequest.Request(file.getName(), "Bank Account Image", "1", 1L);
                    UploadDocumentRequest uploadDocumentRequest = new UploadDocumentRequest(this, request);
                    uploadDocumentRequest.getHeaders().setFunction_code("DEFAULT");
                    uploadDocumentRequest.getHeaders().setFunction_sub_code("CREATE");
                    uploadDocumentRequest.getHeaders().setUser_id("1");
                    ApiClient2 apiClient2 = ApiClient2.getInstance(this, AppPreferences.getInstance(this).getMobile(this));
                    try {
                        // Progress stays visible until the uploadDocument reply hides it in the
                        // GeoFenceResponseEvent handler, or the catch below hides it.
                        showProgress();
                        apiClient2.uploadDocument(uploadDocumentRequest, fileList, "image/jpg");
                    } catch (Exception e) {
                        hideProgress();
                        showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
                    }
                }
                break;
            // MPIN entry result
            case MpinLauncher.REQUEST_CODE_MPIN:
                // A null result intent is ignored.
                if (data != null) {
                    final Bundle bundle = data.getBundleExtra("BUNDLE");
                    boolean status = bundle.getBoolean("STATUS", false);

                    // On success the MPIN is kept and the request is sent with MPIN auth; on
                    // failure the bundle's error message is shown and nothing is sent.
                    if (status) {
                        mpin = bundle.getByteArray("MPIN");
                        isMpinEntrySucess = true;
                        functionCode = "SUBMIT";
                        initValidateBankAccountApi(functionCode, "ACCOUNT", generateAddNewAccountRequest(Boolean.TRUE));
                    } else {
                        String errorMessage = bundle.getString("ERROR_MESSAGE");
                        isMpinEntrySucess = false;
                        UXUtils.showMessage(this,errorMessage);
                    }
                }
                break;
        }
    }

    /**
     * The message is parsed as HTML, so markup in server text is rendered in the toast.
     */
    private void showLongToastMessage(String msg) {
        Toast toast = Toast.makeText(this, Html.fromHtml(msg),
                Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Handles the reply to the add-account call. Progress is hidden for every event, but only
     * method names ending in addWalletLoadAccount are parsed. The sticky event is removed
     * afterwards so it is not delivered again to a later subscriber.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        String method = apiResponseEvent.getMethodName();
        if (!TextUtils.isEmpty(method) && method.endsWith("addWalletLoadAccount")) {
            parseCreateAccountResponse(apiResponseEvent);
            allowUserToGoBack = Boolean.TRUE;
        }
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    /**
     * The sticky event is removed before handling. For an uploadDocument reply, a parsed response
     * sets proofUrn from its code; Gson yields null for empty JSON, and that case shows the
     * failure dialog instead.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
        String method = geoFenceResponseEvent.getMethodName();
        if (!TextUtils.isEmpty(method)) {
            if (method.endsWith("uploadDocument")) {
                hideProgress();
                UploadDocumentResponse uploadDocumentResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), UploadDocumentResponse.class);
                if (uploadDocumentResponse != null) {
                    proofUrn = uploadDocumentResponse.getCode();
                } else {
                    showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
                }
            }
        }
    }


    /**
     * Dispatches on the event's response code: 1 is success, 2 is a server error with a body, and
     * 3 and 4 show the event's error message. Any other code is ignored.
     */
    private void parseCreateAccountResponse(ApiResponseEvent apiResponseEvent) {
        String responseJSONString = apiResponseEvent.getResponseJson();
        Gson gson = new Gson();
        switch (apiResponseEvent.getResponseCode()) {
            // success
            case 1:
                AddWalletLoadAccountResponse addWalletLoadAccountResponse = gson.fromJson(responseJSONString, AddWalletLoadAccountResponse.class);
                // Stored before the status check, so later requests carry this id whether or not
                // the status is SUCCESS.
                agentCashInAccountDetailsId = addWalletLoadAccountResponse.getAgentCashInAccountDetailsId();
                // Example: status SUCCESS shows the server message in a long toast. Any other
                // status, including null, opens the transaction result screen.
                if (addWalletLoadAccountResponse.getResponseStatus().getStatus() != null && addWalletLoadAccountResponse.getResponseStatus().getStatus().equals("SUCCESS")) {
                    showLongToastMessage(addWalletLoadAccountResponse.getResponseStatus().getMessage());
                } else {
                    openTransactionResultActivity("addWalletLoadAccount");
                }
                break;
            // failure with a response body carrying an error code
            case 2:
                AddWalletLoadAccountResponse addWalletLoadAccountResponse1 = gson.fromJson(responseJSONString, AddWalletLoadAccountResponse.class);
                showErrorMessageBasedOnErrorCode(addWalletLoadAccountResponse1);
                break;
            case 3:
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
        }

    }

    /**
     * Maps the server error code to a presentation. A duplicate account and IFSC gets a dialog
     * with the server message, the max-limit code gets a dialog with fixed texts, a failed
     * settlement validation gets a toast, and every other code gets the plain message.
     */
    private void showErrorMessageBasedOnErrorCode(AddWalletLoadAccountResponse addWalletLoadAccountResponse1) {
        if (addWalletLoadAccountResponse1.getResponseStatus().getCode() == AppConstants.EC_ACC_NUM_IFSC_ALREADY_ADDED.intValue()) {
            showErrorDialog(getString(R.string.duplicate_submission), addWalletLoadAccountResponse1.getResponseStatus().getMessage(), getString(R.string.ok));
        } else if (addWalletLoadAccountResponse1.getResponseStatus().getCode() == AppConstants.EC_MAX_LIMIT.intValue()) {
            showErrorDialog(getString(R.string.max_acc_error_msg_header),
                    getString(R.string.max_acc_error_msg_body), getString(R.string.ok));
        } else if (addWalletLoadAccountResponse1.getResponseStatus().getCode() == AppConstants.EC_SETTLEMENT_ACC_VALIDATION_FAILED.intValue()) {
            showErrorToast(addWalletLoadAccountResponse1.getResponseStatus().getMessage());
        } else {
            UXUtils.showMessage(this, addWalletLoadAccountResponse1.getResponseStatus().getMessage());
        }
    }

    /**
     * Shows a one-button alert tagged with the class name.
     */
    private void showErrorDialog(String title, String message, String positiveButton) {
        new CommonAlertDialog();
        CommonAlertDialog.newInstance(title, message, positiveButton).show(getSupportFragmentManager(), getClass().getName());
    }

    private void showMpinActivity() {
        MpinLauncher.startMpin(this);
    }

    /**
     * Checks the fields in order and stops at the first failure, showing its error and clearing
     * the errors of fields checked before it; on success every error is cleared. Examples: a
     * 1-character name fails the first check, and account "1234" fails the length check. Account
     * "12345" with confirm "12345 " passes both trimmed length checks but fails the equality
     * check, which compares untrimmed values. An empty IFSC shows a toast rather than a field
     * error.
     */
    private Boolean validateParams() {
        if (etAccHolderName.getValue().length() < 2 || etAccHolderName.length() > 120) {
            acc_holder_name.setError(getString(R.string.acc_holder_name_err_msg));
            acc_holder_name.setErrorIconDrawable(0);
            return false;
        }  else if (etAccNumber.getValue().trim().length() < 5) {
            acc_holder_name.setErrorEnabled(false);
            acc_number.setError(getString(R.string.acc_number_err_msg));
            acc_number.setErrorIconDrawable(0);
            return false;
        } else if (etConfirmAccNumber.getValue().trim().length() < 5) {
            acc_number.setErrorEnabled(false);
            acc_holder_name.setErrorEnabled(false);
            confirm_acc_number.setError(getString(R.string.re_enter_acc_number_err_msg));
            confirm_acc_number.setErrorIconDrawable(0);
            return false;
        } else if (ifscControl.getValue().trim().isEmpty()) {
            acc_number.setErrorEnabled(false);
            acc_holder_name.setErrorEnabled(false);
            confirm_acc_number.setErrorEnabled(false);
            showErrorToast(getString(R.string.enter_beneficiary_ifsc_as_per_bank_record));
            return false;
        } else if (!etAccNumber.getValue().equals(etConfirmAccNumber.getValue())) {
            acc_number.setErrorEnabled(false);
            acc_holder_name.setErrorEnabled(false);
            confirm_acc_number.setErrorEnabled(true);
            confirm_acc_number.setError(getString(R.string.acc_num_mis_match_err_msg));
            confirm_acc_number.setErrorIconDrawable(0);
            return false;
        }  else if (!etPhoneNumber.validateMobile()) {
            phone_number.setError(getString(R.string.please_enter_a_valid_mobile_number));
            acc_number.setErrorEnabled(false);
            acc_holder_name.setErrorEnabled(false);
            confirm_acc_number.setErrorEnabled(false);
            phone_number.setErrorIconDrawable(0);
            return false;
        }
        else {
            acc_number.setErrorEnabled(false);
            phone_number.setErrorEnabled(false);
            acc_holder_name.setErrorEnabled(false);
            confirm_acc_number.setErrorEnabled(false);
            return true;
        }
    }

    @Override
    public void callToMainActionButton(View clickview) {
        // The form and the captured photo must both validate before MPIN entry starts; the photo
        // is checked only if the form passes.
        if (validateParams() && documentPhotoControl.validate()) {
            showMpinActivity();
        }
    }

    /**
     * Adapter callbacks with no effect on this screen.
     */
    @Override
    public void showPopUp(View clickView, int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList remitterAccountInfoDetailList) {

    }

    @Override
    public void onItemClick(int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList remitterAccountInfoDetailList) {

    }

    @Override
    public void onDeleteBtnClicked(int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList remitterAccountInfoDetailList) {

    }

    @Override
    public void onDeleteAccountSelected() {

    }

    /**
     * Back closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Shows the toast using the application context.
     */
    private void showErrorToast(String errorMsg) {
        GUIUtils.showToastMesaage(getApplicationContext(), errorMsg);
    }

    /**
     * Remembers the name so a positive answer can adopt it. The dialog shows it upper-cased with
     * Locale.ROOT, so the text does not depend on the device language.
     */
    private void showCommonActionDialog(String accHolderName){
        updatedAccountHolderName = accHolderName;
        CommonActionDialog commonActionDialog = new CommonActionDialog();
        commonActionDialog = CommonActionDialog.newInstance(getString(R.string.acc_name_validation_header), getString(R.string.remitter_acc_name_validation_msg, accHolderName.toUpperCase(Locale.ROOT)), getString(R.string.yes_caps), getString(R.string.no_caps), "action_remitter_add_account", Boolean.TRUE);
        commonActionDialog.show(getSupportFragmentManager(), this.getClass().getName());
        commonActionDialog.setOnClickListener(this);
    }

    @Override
    public void onCommonActionDialogPositiveButtonClicked(String action) {
        if(action.equals("action_remitter_add_account")) {
           approvedAccountHolderName = updatedAccountHolderName;
           functionCode = "SUBMIT";
            initiateSubmitAccountDetailsApi(functionCode, "ACCOUNT", generateAddNewAccountRequest(Boolean.FALSE));
        }
    }

    @Override
    public void onCommonActionDialogNegativeButtonClicked(String action) {
        if(action.equals("action_remitter_add_account")) {
            showErrorToast(getString(R.string.check_bank_acc_details_msg));
        }
    }

    /**
     * Remaining listener callbacks, with empty bodies.
     */
    @Override
    public void retry(boolean isEditClicked, String subFunctionCode) {

    }

    @Override
    public void showAlertPopup(String alertDialogTitle, String alertDialogMessage, String subFunCode) {

    }

    /**
     * Finishes the activity when the finish action arrives; a missing or different action is
     * ignored.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("finish_remitter_add_bank_acc_activity")) {
                    finish();
                }
            }
        }
    };

}
