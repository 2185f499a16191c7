package in.dravivo.merchant.ui.activities;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryEntity;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.request.RemittanceRequest;
import in.dravivo.network.request.UpdateOrDeleteBeneRequest;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.dialogs.RemitterDialog;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.BeneficiaryListAdapter;

public abstract class BaseRemittanceActivity extends TransactionActivity implements View.OnClickListener,
        OnFingerPrintFaceAuthResetView {

    // Remitter fields
    public EditText mobileNumberEditText;
    private RemitterDialog remitterOtpDialogForYbl;
    private OTPDialog remitterRegistrationOtpDialog;
    private OTPDialog beneficiaryRegisterOtpDialog;
    private OTPDialog beneficiaryVerifyOtpDialog;
    private BeneficiaryListAdapter beneficiaryListAdapter;
    private boolean isRemitterDialogShown;
    public RemittanceRequest remittanceRequest;
    private String dravivoRemitterStatus;
    public String otpRefId;


    // Beneficiary fields
    public Spinner beneficiarySpinner;
    public BeneficiaryEntity selectedBeneficiary;
    private int lastAdapterPosition;
    private ImageView pennyCheckImageView;

    // Initiate Money Transfer fields
    public RadioButtonGroup transferModeRadioButtonGroup;
    public EditText txnAmountEditText;
    public String transferMode;
    private boolean isChargesClicked;

    // OTP reference fields
    public boolean isGeneratingOtpForRemitter = false;
    public boolean isGeneratingOtpForBeneficiary = false;
    public boolean isGeneratingOtpForW2A = false;

    public String txnTypeMetaDataValue;

    private EditText nameEditText;

    public String dmtOtp;
    public String finalizeServiceCode;
    private OTPDialog generateDmtOtpDialog;

    // Deleting Beneficiary
    private OTPDialog deleteBeneOtpDialog;

    private String bankId;
    private String ifscCode;
    private String bankName;
    private String mainWallet;
    private String cashOutWallet;
    private String nameEditable;
    private boolean isFetchCharges;
    private boolean isIMPSEnabled;

    // Wallet selection bottom sheet
    private RadioButton rdMainWallet, rdCashoutWallet, radioButtonForMainWallet;
    private BottomSheetDialog dialog;
    private MasterData beneValidationChargeMasterData;
    private TextView textWarningMainWallet, textWarning, mainWalletText, cashOutText;
    private Button submitButtonDialog, submitCancle;

    /**
     * Subclasses decide which registration and dialog steps apply and how each response is shown.
     */
    public abstract boolean requiresRemitterRegistration();

    public abstract boolean requiresBeneficiaryRegistration();

    public abstract boolean requiresRemitterDetailsDialog();

    public abstract void parseRemitterRegisterGenerateOtpResponse(ApiResponseEvent responseEvent);

    public abstract void showBeneficiaryRegisteredDialog(int position, String accountNumber, String registeredName, String bankName, String ifsc);

    public abstract void sendToRemittanceConfirmDetailsActivity(MoneyTransferRequest remittanceRequestObject, String otpRefId, String actualTxnTypeForMiniStatement, String registeredName, String bankName);

    public abstract void submitOTP(byte[] HSMKeys);

    public abstract void submitTransaction();

    public abstract void parseW2AOTPGenResponse(ApiResponseEvent apiResponseEvent);

    public abstract void showCharges(ApiResponseEvent apiResponseEvent);




    /**
     * Each resend raises the elapsed time, and once canRetry fails the dialog finishes the
     * activity.
     */
    public void showRemitterRegistrationOtpDialog() {
        remitterRegistrationOtpDialog = OTPDialog.newInstance("Enter Remitter OTP");
        remitterRegistrationOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.resend_otp) {
                    remitterRegistrationOtpDialog.increaseElapsedTime();
                    if (remitterRegistrationOtpDialog.canRetry()) {
                        remitterRegistrationOtpDialog.dismiss();
                        callRemitterRegistrationGenerateOtpAPI();
                    } else {
                        UXUtils.showDialog(BaseRemittanceActivity.this, null,
                                getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok,
                                UXUtils.getDismissAndFinishDialogOnClickListener(BaseRemittanceActivity.this), 0, null);
                    }
                } else if (id == R.id.submit_otp && remitterRegistrationOtpDialog.validate()) {
                    try {
                        // The actor details of remittanceRequest are changed in place, so
                        // remittanceRequest must already be built before submit is tapped.
                        BasicActorAssistorDetails actorAssistorDetails = remittanceRequest.getRequest().getActorDetails();
                        actorAssistorDetails.setAuthType("OTP");
                        actorAssistorDetails.setAuthValue(remitterRegistrationOtpDialog.getEnteredOTP());
                        // Cleared before the call so the registerRemitter reply goes to the
                        // validation branch of onEventMainThread.
                        isGeneratingOtpForRemitter = false;
                        APIManager.getInstance(BaseRemittanceActivity.this, AppPreferences.getInstance(getApplicationContext()).getMobile(BaseRemittanceActivity.this)).registerRemitter2("CONFIRM", "VALIDATE-OTP", remittanceRequest);
                    } catch (IOException ioException) {
                    }
                    // The dialog closes even if the confirm call threw an IOException.
                    remitterRegistrationOtpDialog.dismiss();
                }
            }
        });
        remitterRegistrationOtpDialog.show(getSupportFragmentManager(), "remitter_otp");
    }

    // Highlights the submit button of the bottom sheet over the cancel button
    public void submitButton() {
        submitButtonDialog.setTextColor(getResources().getColor(R.color.white));
        submitCancle.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        submitButtonDialog.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitCancle.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
    }


    /**
     * Balances are compared as the formatted string "0.00" and parsed from the unformatted fields;
     * beneValidationChargeMasterData must be set unless both balances are "0.00".
     */
    public void txnBeneValidationDialog() {
        try {
            // If either balance is null, the sheet still opens, with both warnings set to "Unable
            // to fetch balance" and the wallet amounts hidden.
            if (NewWelcomeFragment.cashoutBalance != null && NewWelcomeFragment.balance != null) {
                // With both wallets empty, no wallet choice is offered and the bank check starts
                // at once.
                if (NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) {
                    checkWithBankImageClick();
                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null
                        && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(beneValidationChargeMasterData.getValue())
                        && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(beneValidationChargeMasterData.getValue())) {
                    // Example: cashout 5.00, main 4.00, charge 10 means both are below the charge,
                    // so both warnings show and the main wallet is preselected while cashout is
                    // disabled.
                    showBottomSheetDialog();
                    textWarningMainWallet.setVisibility(View.VISIBLE);
                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);
                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null
                        && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(beneValidationChargeMasterData.getValue())

                ) {
                    // Example: cashout 5.00, main 20.00, charge 10 means only cashout is short, so
                    // the main wallet is forced and only the cashout warning shows.
                    showBottomSheetDialog();

                    textWarning.setVisibility(View.VISIBLE);
                    rdMainWallet.setChecked(true);
                    rdCashoutWallet.setEnabled(false);
                } else if (NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                    // With an empty cashout wallet and funds in the main wallet, the bank check
                    // also starts without a wallet choice.
                    checkWithBankImageClick();
                } else if (NewWelcomeFragment.cashoutBalance.equals("0.00") && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null

                        && Float.parseFloat(NewWelcomeFragment.cashoutBalance) == Float.parseFloat(beneValidationChargeMasterData.getValue())
                        || !NewWelcomeFragment.balance.equals("0.00")) {
                    // By this point cashout is never "0.00", so this branch is reached only when
                    // the main balance is not "0.00".
                    if (!NewWelcomeFragment.cashoutBalance.equals("0.00")
                            && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null
                            && !beneValidationChargeMasterData.getValue().isEmpty() && beneValidationChargeMasterData.getValue() != null
                            && !NewWelcomeFragment.balance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(beneValidationChargeMasterData.getValue())) {
                        // The main wallet is below the charge, so the cashout wallet is
                        // preselected and the main wallet is left enabled.
                        showBottomSheetDialog();
                        textWarningMainWallet.setVisibility(View.VISIBLE);
                        rdMainWallet.setEnabled(true);
                        rdCashoutWallet.setChecked(true);
                    } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                        showBottomSheetDialog();
                    }
                } else {
                    // Reached when the main balance is "0.00" and cashout is not, so cashout is
                    // preselected.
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

            // A balance or charge that does not parse as a number stops the flow here with no
            // sheet shown.
            Toast.makeText(this, "please refresh the balance and try again", Toast.LENGTH_SHORT).show();
        }

    }


    private void deleteBeneficiary(UpdateOrDeleteBeneRequest deleteBeneRequest, String otpRefId, String otp) {
        showProgress();
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()))
                    .deleteBeneficiary2(deleteBeneRequest, otpRefId, otp);
        } catch (IOException ioException) {
            Log.d(ioException.getMessage());
        }
    }


    public void initiateMoneyTransfer(byte[] HSMKeys, String runMode, String action, String otp) {

        // A hidden mode group leaves transferMode at the value it already had.
        if (transferModeRadioButtonGroup.getVisibility() == View.VISIBLE) {
            transferMode = transferModeRadioButtonGroup.getSelectedValue();
        }

        MoneyTransferRequest moneyTransferRequest = new MoneyTransferRequest();
        MoneyTransferRequest.Request request = new MoneyTransferRequest.Request();
        request.setTransactingWalletType("RETAILER_WALLET");
        request.setOperationMode("ASSISTED");
        request.setPartnerId(partnerID);
        request.setTransferMode(transferMode);
        request.setClientRefNumber(clientRefNo);
        request.setTransactionValueDate(transactionValueDate);
        request.setOtp(dmtOtp);
        request.setOtpRefId(otpRefId);
        request.setTransactionAmount(txnAmountEditText.getValue());
        request.setServiceCode(finalizeServiceCode);
        request.setRemarks("Assisted " + txnCode);
        request.setTransferType(txnTypeMetaDataValue);

        // HSMKeys are sent Base64-encoded with auth type MPIN; without them, both the auth value
        // and the auth type are null.
        if (HSMKeys != null) {
            request.setAssistorDetails(new MoneyTransferRequest.Details("AGENT", Base64.encodeToString(HSMKeys, Base64.DEFAULT), "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), "MPIN"));
        } else {
            request.setAssistorDetails(new MoneyTransferRequest.Details("AGENT", null, "", "MSISDN", "", AppPreferences.getInstance(getApplicationContext()).getMobile(this), null));
        }

        // At spinner position 0 the payee handle is the remitter's mobile number and not the
        // beneficiary's handle value.
        if (selectedBeneficiary != null && beneficiarySpinner.getSelectedItemPosition() == 0) {
            request.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER",
                    "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(),
                    selectedBeneficiary.getAccountType(), mobileNumberEditText.getValue(), ""));
        } else if (selectedBeneficiary != null) {
            request.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER",
                    "", selectedBeneficiary.getAccountValue(), selectedBeneficiary.getHandleType(),
                    selectedBeneficiary.getAccountType(), selectedBeneficiary.getHandleValue(), ""));
        } else {
            // With no beneficiary selected, the payee is the remitter's mobile number as an MSISDN
            // handle.
            request.setPayeeDetails(new MoneyTransferRequest.Details("CUSTOMER",
                    "", "", "MSISDN", "", mobileNumberEditText.getValue(), ""));
        }

        // The payer auth type is "OTP" only when an OTP is given; otherwise it is an empty string.
        request.setPayerDetails(new MoneyTransferRequest.Details("CUSTOMER",
                otp, "", "MSISDN", "", mobileNumberEditText.getValue(), TextUtils.isEmpty(otp) ? "" : "OTP"));

        moneyTransferRequest.setRequest(request);

        // runMode must not be null; the last argument is "NO" only for REAL runs and null for all
        // others.
        performMoneyTransfer(runMode, null, action, moneyTransferRequest, runMode.equals("REAL") ? "NO" : null);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {

        String action = responseEvent.getAction();

        if (action != null) {

             // Routing uses the first matching suffix, so a new action whose name ends with one of
             // these suffixes will be sent to that earlier branch.
             if (action.endsWith("getRemitterDetails")) {

                hideProgress();
                parseGetRemitterDetailsResponse(responseEvent);

            } else if (action.endsWith("searchIFSCCode")) {

                hideProgress();
                handleIFSCResponse(responseEvent);

            }else if (action.endsWith("generateOTPforDMT")) {

                hideProgress();
                handleDmtOtpResponse(responseEvent);

            }

             else if (action.endsWith("registerRemitter")) {

                // This flag separates the OTP-generation reply from the OTP-validation reply,
                // since both arrive as registerRemitter; the OTP dialog clears it before sending
                // the confirm call.
                if (isGeneratingOtpForRemitter) {
                    hideProgress();
                    parseRemitterRegisterGenerateOtpResponse(responseEvent);
                } else {

                    // Only YBL_REMITTANCE_C2A sends the validation-stage reply to
                    // parseRemitterGenerateOtpResponse; every other txnCode parses it as OTP
                    // validation.
                    if(txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")) {
                        parseRemitterGenerateOtpResponse(responseEvent);

                    }else {
                        parseRemitterRegisterValidationOtp(responseEvent);
                    }
                }

            } else if (action.endsWith("registerRemitterWithBeneficiary")) {

                hideProgress();
                ParseRegisterRemitterWithBeneficiary(responseEvent);

            } else if (action.endsWith("registerBeneficiary")) {

                // The beneficiary flag picks the parser here, as in the registerRemitter branch;
                // progress is not hidden in this branch.
                if (isGeneratingOtpForBeneficiary) {

                    parseBeneficiaryGenerateOtpResponse(responseEvent);

                } else {

                    parseBeneficiaryValidationOtp(responseEvent);

                }

            } else if (action.endsWith("validateBeneficiaryAccount")) {


                hideProgress();
                parseValidateBeneficiaryAccount(responseEvent);

            } else if (action.endsWith("beneValidationRefund")) {


                hideProgress();
                parseBeneficiaryRefund(responseEvent);

            } else if (action.endsWith("moneyTransferBatch")) {

                hideProgress();
                // The W2A OTP flag takes priority, so a TRIAL reply is shown as charges only when
                // no W2A OTP is being generated.
                if (isGeneratingOtpForW2A) {
                    parseW2AOTPGenResponse(responseEvent);
                } else if (isChargesClicked && responseEvent.getData().getString("runMode").equals("TRIAL")) {
                    // Cleared so that later TRIAL replies are not shown as charges unless charges
                    // are asked for again.
                    isChargesClicked = false;
                    showCharges(responseEvent);
                }

            } else if (action.endsWith("deleteBeneficiary")) {

                // Only GENERATE-OTP, in any letter case, counts as the generate step; every other
                // sub-code is handled as OTP validation.
                String functionSubCode = responseEvent.getData().getString("functionsubcode");
                if (functionSubCode.equalsIgnoreCase("GENERATE-OTP"))
                    handleDeleteBeneficiaryGenearateOTPResponse(responseEvent, functionSubCode);
                else
                    handleDeleteBeneficiaryValidateOTPResponse(responseEvent);

            } else if (action.endsWith("updateBeneficiary")) {
                hideProgress();
                handleUpdateBeneficiaryResponse(responseEvent);
            }

        }

        // Sticky events are delivered again whenever a subscriber registers, so every response,
        // including one with a null action, is removed here after handling.
        EventBus.getDefault().removeStickyEvent(responseEvent);

    }

    public void resubmit(String s) {
    }

    @Override
    public void retry(boolean b, String s) {
    }

}
