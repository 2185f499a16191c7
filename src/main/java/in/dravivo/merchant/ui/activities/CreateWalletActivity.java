/*
 * Collects a new customer's details and opens a wallet for them, with the signed-in agent acting
 * as assistor. A charge check sends a TRIAL/CHARGE request and shows the fees in a dialog. The
 * main action sends REAL/GENERATE-OTP; a successful reply opens an OTP dialog, the entered OTP
 * goes into the actor details, and MPIN entry is launched. The MPIN result adds the assistor MPIN
 * and the first scanned photo, then sends REAL/VALIDATE-OTP. createWalletRequest and
 * isCheckingCharges are shared across these steps, so the request must be rebuilt before any OTP
 * or MPIN data is written into it.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.response.mappers.CreateAndLoadWalletResponseMapper;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.CreateWalletRequest;
import in.dravivo.network.response.CreateWalletResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.MpinLauncher;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * Activity to create a customer wallet.
 */

public class CreateWalletActivity extends TransactionActivity implements OTPOnclickListener {


    /**
     * This flag decides whether a successful response shows the charges dialog or continues the
     * OTP flow. It is set right before each send.
     */
    private boolean isCheckingCharges = false;
    private RadioButtonGroup genderRadioButtonGroup;
    private DatePickerView dobDatePickerView;
    private EditText nameEditText, mobileNumberEditText, mailAddressEditText, depositAmountEditText;
    public CreateWalletRequest createWalletRequest;
    private OTPDialog otpDialog;
    private DocumentPhotoControl photoControl;
    /**
     * This value is read once from master data in initViewsAndSetListeners. It drives both whether
     * the deposit field is optional and the deposit rule in validate().
     */
    private boolean isFirstCashInMandatory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.txn_create_wallet_activity);
        initViewsAndSetListeners();
    }

    private void initViewsAndSetListeners() {
        nameEditText = (EditText) findViewById(R.id.nameEdittext);
        genderRadioButtonGroup = (RadioButtonGroup) findViewById(R.id.genderRadioButtonGroup);
        dobDatePickerView = (DatePickerView) findViewById(R.id.dob);
        mobileNumberEditText = (EditText) findViewById(R.id.mobileNumberEdittext);
        mailAddressEditText = (EditText) findViewById(R.id.mailAddressEdittext);
        depositAmountEditText = (EditText) findViewById(R.id.depositAmountEdittext);
        photoControl = (DocumentPhotoControl) findViewById(R.id.photoCreateWallet);
        isFirstCashInMandatory = MasterDataDao.isFirstCashInMandatoryForCreateWallet();
        depositAmountEditText.setOptional(!isFirstCashInMandatory);
        setDoneEditText(R.id.depositAmountEdittext);
        setFocusEditText(R.id.nameEdittext);
        setMinMaxAmountValidation(R.id.depositAmountEdittext);
        findViewById(R.id.imageViewConfirmCharges).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The charge check validates only the mobile and deposit fields. Name, gender,
                // date of birth and email are not checked until the main action runs.
                if (mobileNumberEditText.validate() && depositAmountEditText.validate()){
                    createWalletRequest = generateCreateWalletRequest();
                    isCheckingCharges = true;
                    ModelsUtils.hideKeyboard(v);
                    showProgress();
                    // A null reference makes submitRegisterCustomerRequest create a fresh client
                    // reference number.
                    submitRegisterCustomerRequest("TRIAL", "CHARGE",null);
                }
            }
        });
    }

    @Override
    public void callToMainActionButton(View v) {
        if (validate()) {
            createWalletRequest = generateCreateWalletRequest();
            isCheckingCharges = false;
            generateOTP("REAL");
        }
    }

    /**
     * When no reference is passed, it is built as the network reference prefix, an underscore and
     * the current time in milliseconds. On IOException the progress is hidden and the exception
     * message is shown; otherwise the progress is left for the response handler to hide.
     */
    private void submitRegisterCustomerRequest(String mode, String otpSubcode,String clientReferenceNumber) {
        if (clientReferenceNumber == null){
            clientReferenceNumber = NetworkUtils.getReferencePrefix(getApplicationContext()) + "_" +System.currentTimeMillis();
        }
        String userHandle = AppPreferences.getInstance(this).getMobile(getApplicationContext());
        try {
            APIManager.getInstance(getApplicationContext(), userHandle).registerCustomer2(mode, otpSubcode, createWalletRequest,clientReferenceNumber);
            if (otpSubcode == "VALIDATE-OTP")
                openTransactionResultActivity("registerCustomer");
        } catch (IOException e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    private void generateOTP(String mode) {
        submitRegisterCustomerRequest(mode, "GENERATE-OTP",null);
    }

    /**
     * "registerCustomer_start_io" does not end with "registerCustomer", so it skips the first
     * branch and only shows progress. The sticky event is removed for every function id.
     */
    @Override
    @SuppressWarnings("unused")
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        String currentFunctionId = apiResponseEvent.getFunctionId();

        if (currentFunctionId.endsWith("registerCustomer")) {
            handleRegisterCustomerResponse(apiResponseEvent);
            hideProgress();
        } else if (currentFunctionId.equals("registerCustomer" + "_start_io")) {
            showProgress();
        }
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    /**
     * Unlike the contact screen, success is status 1 here, and it also requires body code 0. Any
     * other body code, and any status other than 1, 2 or 3, shows nothing.
     */
    private void handleRegisterCustomerResponse(ApiResponseEvent responseEvent) {

        switch (responseEvent.getStatus()) {
            // success
            case 1:
                CreateWalletResponse createWalletResponse = new Gson().fromJson(responseEvent.getResponse(), CreateWalletResponse.class);
                if (createWalletResponse.getResponseStatus().getCode() == 0) {
                    if (isCheckingCharges) {
                        CreateAndLoadWalletResponseMapper createWalletResponseMapper = new CreateAndLoadWalletResponseMapper(this, createWalletResponse);
                        showCharges(createWalletResponseMapper);
                    } else {
                        handleBaseOnFunctionSubCode(responseEvent);
                    }
                }
                break;
            case 3:
                UXUtils.showMessage(getApplicationContext(), responseEvent.getErrorMessage());
                break;
            // error status carried in the response body
            case 2:
                CreateWalletResponse errorResponse = new Gson().fromJson(responseEvent.getResponse(), CreateWalletResponse.class);
                ResponseStatus status = errorResponse.getResponseStatus();
                UXUtils.showMessage(getApplicationContext(), status.getMessage());
                // The message is compared with the localized session-expired string, ignoring
                // case. A match logs the agent out.
                if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
        }
    }

    /**
     * User data is cleared and a logout code is recorded. NEW_TASK together with CLEAR_TASK
     * removes every earlier screen, so Back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    /**
     * Only the GENERATE-OTP sub-code opens the OTP dialog. A successful reply to any other
     * sub-code has no further effect here.
     */
    private void handleBaseOnFunctionSubCode(ApiResponseEvent apiResponseEvent) {
        Bundle functionData = apiResponseEvent.getFunctionData();
        String functionSubCode = functionData.getString("functionsubcode");
        if (functionSubCode.equals("GENERATE-OTP")) {
            showOTPDialog();
        }
    }

    private void showOTPDialog() {
        otpDialog = OTPDialog.newInstance("Enter customer OTP", 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * Resends as RETRY with the caller's reference number instead of a new one, and only when the
     * MPIN was validated.
     */
    @Override
    public void retry(boolean mpinValidated, String clientReferenceNumber) {
        if (mpinValidated) {
            submitRegisterCustomerRequest("RETRY", "VALIDATE-OTP", clientReferenceNumber);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resend reruns the full validation and rebuilds the request from the form, so an OTP
            // or MPIN stored earlier is dropped.
            case R.id.resend_otp:
                callToMainActionButton(v);
                otpDialog.dismiss();
                break;
            case R.id.submit_otp:
                // The OTP is written into the request before the MPIN screen opens. The MPIN
                // result then completes the same request object in submitOTP.
                if (otpDialog.validate()) {
                    updateActorDetails(otpDialog.getEnteredOTP());
                    MpinLauncher.startMpinWithTitle(this, "Enter agent mpin");
                    otpDialog.dismiss();
                }
                break;

        }
    }

    private void updateActorDetails(String otp) {
        createWalletRequest.getRequest().getActorDetails().setAuthType("OTP")
                .setAuthValue(otp);
    }

    /**
     * The inherited flag stops a second MPIN screen from being launched while one is already open.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    /**
     * A null MPIN leaves the assistor auth fields as they were. Base64.DEFAULT output includes
     * line breaks, and the same encoding is used for the photo.
     */
    private void submitOTP(byte[] mpin) {
        if (mpin != null) {
            String mpinString = Base64.encodeToString(mpin, Base64.DEFAULT);
            createWalletRequest.getRequest().getAssistorDetails().setAuthValue(mpinString)
                    .setAuthType("MPIN");
        }

        List<byte[]> scannedPages = photoControl.getScannedPages();
        // Only the first scanned page is sent; any others are ignored, and with no pages the
        // photograph field is not set.
        if (scannedPages != null && scannedPages.size() > 0) {
            byte[] buffer = scannedPages.get(0); //Get only the first image
            String bufferString = Base64.encodeToString(buffer, Base64.DEFAULT);
            createWalletRequest.getRequest().getBasicDetails().setPhotograph(bufferString);
        }

        String mode = "REAL";
        submitRegisterCustomerRequest(mode, "VALIDATE-OTP",null);
    }

    private void launchResultScreen() {
        Intent startActivityResultIntent = new Intent(getApplicationContext(), TransactionResultActivity.class);
        startActivity(startActivityResultIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005: result of the MPIN entry screen
        if (resultCode == Activity.RESULT_OK && requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            // A false or missing STATUS shows the bundle's error message and sends nothing.
            Bundle bundle = data.getBundleExtra("BUNDLE");
            boolean status = bundle.getBoolean("STATUS", false);
            if (status) {
                byte[] encyptedMpin = bundle.getByteArray("MPIN");
                submitOTP(encyptedMpin);
            } else {
                String errorMessage = bundle.getString("ERROR_MESSAGE");
                UXUtils.showMessage(getApplicationContext(),errorMessage);
            }
        }
    }

    /**
     * isDeposit is true only when deposit text was entered. The date of birth is sent as its
     * millisecond value in string form. The assistor handle is the agent's stored mobile, and the
     * actor handle is the customer's mobile; both use the MSISDN handle type.
     */
    private CreateWalletRequest generateCreateWalletRequest() {
        boolean isDeposit = !TextUtils.isEmpty(depositAmountEditText.getValue());
        CreateWalletRequest createWalletRequest;
        createWalletRequest = new CreateWalletRequest(
                nameEditText.getValue(),
                genderRadioButtonGroup.getSelectedValue(),
                String.valueOf(dobDatePickerView.getMs()),
                mobileNumberEditText.getValue(),
                mailAddressEditText.getValue(),
                depositAmountEditText.getValue(),
                "RBL", isDeposit,"ASSISTED", clientRefNo,null);
        BasicActorAssistorDetails assistorDetails = createWalletRequest.getRequest().getAssistorDetails();
        assistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        assistorDetails.setHandleType("MSISDN");

        BasicActorAssistorDetails actorDetails = createWalletRequest.getRequest().getActorDetails();
        actorDetails.setHandleValue(mobileNumberEditText.getValue());
        actorDetails.setHandleType("MSISDN");
        actorDetails.setActorType("CUSTOMER");
        return createWalletRequest;
    }

    /**
     * Email is validated only when it was entered. For the deposit: when it is not mandatory,
     * empty passes and non-empty must validate; when it is mandatory, it must validate. For
     * example, with the deposit optional and left blank, the check passes without calling
     * depositAmountEditText.validate().
     */
    private boolean validate() {
        return nameEditText.validate()
                && genderRadioButtonGroup.validate()
                && dobDatePickerView.validate()
                && mobileNumberEditText.validate()
                && (TextUtils.isEmpty(mailAddressEditText.getValue()) || (!TextUtils.isEmpty(mailAddressEditText.getValue()) && mailAddressEditText.validate()))
                && ((!isFirstCashInMandatory && TextUtils.isEmpty(depositAmountEditText.getValue())) ||
                (!isFirstCashInMandatory && !TextUtils.isEmpty(depositAmountEditText.getValue()) && depositAmountEditText.validate()) ||
                (isFirstCashInMandatory && depositAmountEditText.validate()));
    }

    /**
     * Fills four amounts from the mapper using the rupees and cash-to-be-collected format strings.
     * The OK button has no listener, so it only closes the dialog.
     */
    private void showCharges(CreateAndLoadWalletResponseMapper createWalletResponse) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.applicable_charges);
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View dialoview = inflater.inflate(R.layout.act_txn_deposit_charges, null);

        TextView txnAmountValueTextView = (TextView) dialoview.findViewById(R.id.txn_amount_value);
        txnAmountValueTextView.setText(getString(R.string.rupees, createWalletResponse.getTxnAmount()));

        TextView chrargesAmountValueTextView = (TextView) dialoview.findViewById(R.id.charges_amount_value);
        chrargesAmountValueTextView.setText(getString(R.string.rupees, createWalletResponse.getChargeAmount()));

        TextView depositAmountValueTextView = (TextView) dialoview.findViewById(R.id.deposit_amount_value);
        depositAmountValueTextView.setText(getString(R.string.rupees, createWalletResponse.getActualWalletDepositAmount()));

        TextView cashToBeCollectedTextView = (TextView) dialoview.findViewById(R.id.cash_msg);
        cashToBeCollectedTextView.setText(getString(R.string.cash_to_be_collected,createWalletResponse.getCashLabelValue()));

        builder.setView(dialoview);
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog alert = builder.create();
        alert.show();
    }
}
