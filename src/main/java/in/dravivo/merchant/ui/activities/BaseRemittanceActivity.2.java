package in.dravivo.merchant.ui.activities;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.util.Pair;
import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryEntity;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.network.request.GenerateDmtOtpRequest;
import in.dravivo.network.request.UpdateOrDeleteBeneRequest;
import in.dravivo.network.response.GenerateDmtOtpResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.IFSCSearchResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public abstract class BaseRemittanceActivity extends TransactionActivity implements View.OnClickListener,
        OnFingerPrintFaceAuthResetView {


    public String partnerName;
    public String availableLimit;
    public double minAmountValue;
    public String maxAvailableLimitEzypay;
    public EditText mobileNumberEditText;
    public EditText beneficiaryNameEditText;
    public EditText beneficiaryAccountNumberEditText;
    public IfscControl beneficiaryIfscControl;
    public EditText txnAmountEditText;
    public Spinner beneficiarySpinner;
    public RadioButtonGroup transferModeRadioButtonGroup;
    private DecimalFormat decimalFormat;
    private ArrayList<String> queuedBanksNameArrayList;
    public String mIfscBankName;
    public String thresholdServiceCode;
    public String serviceCode;
    public String finalizeServiceCode;
    public String functionSubCode;
    public String otpRefId;
    public List<Double> maxAllowedLimit;
    public String customerName;
    private double maxAllowedLimitPerTransaction;
    private boolean isMinimumAmountAvailable;
    public Map<String, Boolean> validatedBeneficiariesMap;
    public boolean isGettingRemitterDetails = false;
    private boolean isIMPSEnabled;
    public BeneficiaryEntity selectedBeneficiary;
    public String txnTypeMetaDataValue;

    private DialogInterface.OnClickListener goToRemittanceDetailsActivity() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                BaseRemittanceActivity baseRemittanceActivity = BaseRemittanceActivity.this;
                baseRemittanceActivity.sendToRemittanceConfirmDetailsActivity(baseRemittanceActivity.createMoneyTransferBatchRequest(), customerName, finalizeServiceCode, getBankName2(baseRemittanceActivity), getIfscCode2(BaseRemittanceActivity.this));
            }
        };
    }

    private boolean isSelectedBankQueued() {
        if (this.queuedBanksNameArrayList == null) {
            return false;
        }
        if (!this.queuedBanksNameArrayList.contains(this.mIfscBankName) || !this.transferModeRadioButtonGroup.getSelectedValue().equalsIgnoreCase("IMPS")) {
            return false;
        }
        UXUtils.showDialog(this, "Alert", this.mIfscBankName + " IMPS transactions are facing low success rate. You can still proceed or change the transaction mode to NEFT.", false, R.string.proceed, goToRemittanceDetailsActivity(), R.string.edit_caps, null);
        return true;
    }

    private boolean isValidAmount() {
        try {
            if (this.maxAllowedLimit.size() == 0) {
                this.txnAmountEditText.setError(getString(R.string.unable_to_fetch_limit));
            }
            if (!this.isMinimumAmountAvailable) {
                this.txnAmountEditText.setError(getString(R.string.remitter_limit_for_this_month_is_used));
                return false;
            } else if (this.txnAmountEditText.getValue().isEmpty()) {
                this.txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + this.decimalFormat.format(this.minAmountValue));
                return false;
            } else if (Double.parseDouble(this.txnAmountEditText.getValue()) < this.minAmountValue) {
                this.txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + this.decimalFormat.format(this.minAmountValue));
                return false;
            } else if (Double.parseDouble(this.txnAmountEditText.getValue()) > this.maxAllowedLimitPerTransaction) {
                this.txnAmountEditText.setError(getString(R.string.enter_amount_less_than_remitter_limit) + " " + this.decimalFormat.format(this.maxAllowedLimitPerTransaction));
                return false;
            }else if (Double.parseDouble(this.txnAmountEditText.getValue()) % 100 != 0)
            {
                this.txnAmountEditText.setError("Enter amount in multiples of ₹100");
                return false;
            }
        } catch (Exception e) {
            // on failure, go on to the balance check
        }
        if (NewWelcomeFragment.cashoutBalance == null || NewWelcomeFragment.balance == null) {
            return true;
        }
        if ((NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) || Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) >= Float.parseFloat(this.txnAmountEditText.getValue()) || Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) >= Float.parseFloat(this.txnAmountEditText.getValue())) {
            return true;
        }
        this.txnAmountEditText.setError("Insufficient Balance- Wallet Balance: ₹ " + NewWelcomeFragment.balance + " and Cashout Balance: ₹ " + NewWelcomeFragment.cashoutBalance);
        return false;
    }

    private boolean isEzypayValidAmount() {
        String value = this.txnAmountEditText.getValue();
        if (value.isEmpty()) {
            this.txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + this.decimalFormat.format(this.minAmountValue));
            return false;
        }
        try {
            double parseDouble = Double.parseDouble(value);
            double parseDouble2 = Double.parseDouble(this.maxAvailableLimitEzypay);
            double parseDouble3 = Double.parseDouble(this.availableLimit);
            if (parseDouble > parseDouble2) {
                this.txnAmountEditText.setError(getString(R.string.enter_amount_less_than_remitter_limit) + " " + this.decimalFormat.format(parseDouble2));
                return false;
            } else if (parseDouble < this.minAmountValue) {
                this.txnAmountEditText.setError(getString(R.string.please_enter_amount_greater_or_equal) + " " + this.decimalFormat.format(this.minAmountValue));
                return false;
            }else if (Double.parseDouble(this.txnAmountEditText.getValue()) % 100 != 0 ) {
                this.txnAmountEditText.setError("Enter amount in multiples of ₹100");
                return false;
            }
            else {
                if (parseDouble > parseDouble3) {
                    this.finalizeServiceCode = this.serviceCode;
                } else {
                    this.finalizeServiceCode = this.thresholdServiceCode;
                }
            }
        } catch (NumberFormatException e2) {
            // unparsable amount or limit: go on to the balance check
        }
        if (NewWelcomeFragment.cashoutBalance == null || NewWelcomeFragment.balance == null) {
            return true;
        }
        if ((NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) || Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) >= Float.parseFloat(this.txnAmountEditText.getValue()) || Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) >= Float.parseFloat(this.txnAmountEditText.getValue())) {
            return true;
        }
        this.txnAmountEditText.setError("Insufficient Balance- Wallet Balance: ₹ " + NewWelcomeFragment.balance + " and Cashout Balance: ₹ " + NewWelcomeFragment.cashoutBalance);
        return false;
    }

    private void onRealTransactionClick(View view) {
        if (validate1()) {
            ModelsUtils.hideKeyboard(view);
            startTransaction("REAL");
        }
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void handleDmtOtpResponse(ApiResponseEvent apiResponseEvent) {
        GenerateDmtOtpResponse generateDmtOtpResponse;
        hideProgress();
        switch (apiResponseEvent.getResultCode()) {
            case 1:
                generateDmtOtpResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenerateDmtOtpResponse.class);
                if (generateDmtOtpResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    this.otpRefId = generateDmtOtpResponse.getData().getOtpRefid();
                    showDmtOtpDialog();
                    break;
                }
                break;
            case 2:
                generateDmtOtpResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenerateDmtOtpResponse.class);
                UXUtils.showMessage(this, generateDmtOtpResponse.getResponseStatus().getMessage());
                break;
            case 3:
            case 4:
                UXUtils.showDialog(getApplicationContext(), getString(R.string.error), apiResponseEvent.getErrorMessage());
                break;
        }
        ((NewHomeScreenActivity) getApplicationContext()).hideProgress();
    }

    private void handleDeleteBeneficiaryGenearateOTPResponse(ApiResponseEvent apiResponseEvent, String str) {
        GenericResponse responseStatus = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenericResponse.class);
        ResponseStatus responseStatus2 = responseStatus.getResponseStatus();
        hideProgress();
        if (responseStatus2 != null) {
            ResponseStatus responseStatus3 = responseStatus.getResponseStatus();
            if (responseStatus.getResponseStatus().getStatus().equals("SUCCESS")) {
                showOTPDialogForDeleteBene(new Gson().fromJson(apiResponseEvent.getRequestBody(), UpdateOrDeleteBeneRequest.class), apiResponseEvent.getExtras().getString("functioncode"), str);
            } else {
                UXUtils.showMessage(getApplicationContext(), responseStatus3.getMessage());
                if (responseStatus3.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
            }
        } else {
            UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getErrorMessage());
        }
    }

    private void handleDeleteBeneficiaryValidateOTPResponse(ApiResponseEvent apiResponseEvent) {
        GenericResponse responseStatus = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenericResponse.class);
        ResponseStatus responseStatus2 = responseStatus.getResponseStatus();
        hideProgress();
        if (responseStatus2 != null) {
            ResponseStatus responseStatus3 = responseStatus.getResponseStatus();
            UXUtils.showMessage(getApplicationContext(), responseStatus3.getMessage());
            if (responseStatus.getResponseStatus().getStatus().equals("SUCCESS")) {
                getRemitterDetails(true);
                return;
            }
            return;
        }
        UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getErrorMessage());
    }

    private void handleUpdateBeneficiaryResponse(ApiResponseEvent apiResponseEvent) {
        GenericResponse responseStatus = new Gson().fromJson(apiResponseEvent.getResponseBody(), GenericResponse.class);
        if (responseStatus.getResponseStatus() != null) {
            ResponseStatus responseStatus2 = responseStatus.getResponseStatus();
            UXUtils.showMessage(getApplicationContext(), responseStatus2.getMessage());
            return;
        }
        UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getErrorMessage());
    }

    private void confirmUserToDeleteBeneficiary() {
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_delete_beneficiary, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.textViewAcHolderName);
        TextView textView2 = (TextView) inflate.findViewById(R.id.textViewAcNumber);
        TextView textView3 = (TextView) inflate.findViewById(R.id.textViewBankName);
        Button button = (Button) inflate.findViewById(R.id.dismiss);
        Button button2 = (Button) inflate.findViewById(R.id.delete);
        final CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.checkBox);
        textView.setText(this.selectedBeneficiary.getAccountHolderName());
        textView2.setText(this.selectedBeneficiary.getAccountNumber());
        textView3.setText(this.selectedBeneficiary.getBankName());
        if (this.selectedBeneficiary.isEligibleForDelete()) {
            checkBox.setVisibility(0);
        } else {
            checkBox.setVisibility(8);
        }
        final AlertDialog create = new AlertDialog.Builder(this).setCancelable(false).setView(inflate).create();
        create.show();
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateOrDeleteBeneRequest invokeGetDeleteBeneficiaryRequest = BaseRemittanceActivity.invokeGetDeleteBeneficiaryRequest(BaseRemittanceActivity.this);
                BaseRemittanceActivity.invokeDeleteBeneficiary(BaseRemittanceActivity.this, invokeGetDeleteBeneficiaryRequest, true, checkBox.isChecked());
                create.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseRemittanceActivity.this.hideProgress();
                create.dismiss();
            }
        });
    }

    private void deleteBeneficiary(UpdateOrDeleteBeneRequest updateOrDeleteBeneRequest, boolean z, boolean z2) {
        deleteBeneficiary(updateOrDeleteBeneRequest, z2 ? "DELETE" : "DEREGISTER", z ? "GENERATE-OTP" : "VALIDATE-OTP");
    }

    private UpdateOrDeleteBeneRequest getDeleteBeneficiaryRequest() {
        UpdateOrDeleteBeneRequest updateOrDeleteBeneRequest = new UpdateOrDeleteBeneRequest();
        updateOrDeleteBeneRequest.setRequestData(this.partnerID, "ASSISTED", this.txnTypeMetaDataValue);
        updateOrDeleteBeneRequest.setAssistorDetailsInRequest(AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()));
        updateOrDeleteBeneRequest.setRemitterDetailsInRequest(this.mobileNumberEditText.getText().toString().replace(" ", ""));
        if (this.beneficiarySpinner.getSelectedItemPosition() == 0) {
            updateOrDeleteBeneRequest.setBeneDetailsInRequest(this.mobileNumberEditText.getValue(), this.selectedBeneficiary != null ? this.selectedBeneficiary.getAccountType() : "BANK_ACCOUNT", this.selectedBeneficiary == null ? this.beneficiaryAccountNumberEditText.getValue() : this.selectedBeneficiary.getAccountValue());
        } else {
            updateOrDeleteBeneRequest.setBeneDetailsInRequest(this.selectedBeneficiary.getHandleValue(), this.selectedBeneficiary != null ? this.selectedBeneficiary.getAccountType() : "BANK_ACCOUNT", this.selectedBeneficiary == null ? this.beneficiaryAccountNumberEditText.getValue() : this.selectedBeneficiary.getAccountValue());
        }
        return updateOrDeleteBeneRequest;
    }

    private void handleIFSCResponse(ApiResponseEvent apiResponseEvent) {

        switch (apiResponseEvent.getResultCode()) {
            case 1:
                IFSCSearchResponse iFSCSearchResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), IFSCSearchResponse.class);
                if (iFSCSearchResponse != null) {
                    if (ModelsUtils.isNotEmpty(iFSCSearchResponse.getIfscMasterList())) {
                        IFSCSearchResponse.IfscMasterList response = iFSCSearchResponse.getIfscMasterList().get(0);
                        this.mIfscBankName = response.getBankName();
                        this.isIMPSEnabled = response.isIMPSEnabled();
                        if (this.isIMPSEnabled) {
                            this.transferModeRadioButtonGroup.setSelectedItem("IMPS");
                            this.transferModeRadioButtonGroup.setEnabled(true);
                        } else {
                            this.transferModeRadioButtonGroup.setSelectedItem("NEFT");
                            this.transferModeRadioButtonGroup.setEnabled(false);
                        }
                        UXUtils.showMessage(this, "Ifsc code validated successfully");
                        return;
                    }
                    UXUtils.showMessage(this, getString(R.string.no_valid_ifsc_code_found));
                    return;
                }
                return;
            case 2:
                this.beneficiaryIfscControl.getAutoCompleteTextView().setText("");
                IFSCSearchResponse iFSCSearchResponse2 = new Gson().fromJson(apiResponseEvent.getResponseBody(), IFSCSearchResponse.class);
                ResponseStatus responseStatus = iFSCSearchResponse2.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                    return;
                }
                return;
            case 3:
                this.beneficiaryIfscControl.getAutoCompleteTextView().setText("");
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                return;
            default:
                return;
        }
    }

    private GenerateDmtOtpRequest generateOtpRequest() {
        GenerateDmtOtpRequest generateDmtOtpRequest = new GenerateDmtOtpRequest();
        GenerateDmtOtpRequest.Request request = new GenerateDmtOtpRequest.Request();
        request.setAmount(this.txnAmountEditText.getValue());
        request.setBeneAccountNo(this.beneficiaryAccountNumberEditText.getValue());
        request.setBeneIfsc(this.beneficiaryIfscControl.getValue());
        request.setRetailerHandleValue(AppPreferences.getInstance(getApplicationContext()).getOrgCode(getApplicationContext()));
        request.setClientRefNumber(String.valueOf(System.currentTimeMillis()));
        request.setPid("");
        request.setCustomerMob(this.mobileNumberEditText.getValue());
        generateDmtOtpRequest.setRequest(request);
        return generateDmtOtpRequest;
    }

    private void getTransferModeLimit() {
        MasterData masterDataForPartnerTypeSubtypeCode = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode(this.partnerID, "LIMIT", "REMITTANCE_IMPS_LIMIT", "MIN");
        if (masterDataForPartnerTypeSubtypeCode != null) {
            String str = masterDataForPartnerTypeSubtypeCode.getValue();
            if (!TextUtils.isEmpty(str)) {
                Double.parseDouble(str);
            }
        }
    }

    private void openMobileNumberField() {
        Intent intent = new Intent(this, EnterRemmiterDetailsActvity.class);
        intent.putExtra("MOBILE_NUMBER", this.mobileNumberEditText.getValue());
        intent.putExtra("MOBOILE_NUMBER_FIELD", true);
        intent.putExtra("CASH_TO_ACCOUNT", true);
        intent.setFlags(67108864);
        intent.setFlags(32768);
        startActivity(intent);
        finish();
    }

    private void parseBeneficiaryRefund(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        Pair pair = checkResponseStatus(apiResponseEvent);
        if (this.functionSubCode.equalsIgnoreCase("GENERATE")) {
            if (((Integer) pair.first).intValue() == 0) {
                showBeneficiaryVerifyOtpDialog();
            } else {
                UXUtils.showMessage(this, (String) pair.second);
            }
        } else if (this.functionSubCode.equalsIgnoreCase("VERIFY")) {
            if (((Integer) pair.first).intValue() == 0) {
                UXUtils.showDialog(this, getString(R.string.info), "Refund initiated successfully", false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(this), 0, null);
            } else {
                UXUtils.showMessage(this, (String) pair.second);
            }
        }
    }

    private void enableInputFields(boolean z) {
        this.beneficiaryNameEditText.setEnabled(z);
        this.beneficiaryAccountNumberEditText.setEnabled(z);
        this.beneficiaryIfscControl.setEnabled(z);
    }

    private boolean isBeneAlreadyValidated() {
        String str = this.beneficiaryAccountNumberEditText.getValue() + "-" + this.beneficiaryIfscControl.getValue();
        if (this.validatedBeneficiariesMap.containsKey(str)) {
            return this.validatedBeneficiariesMap.get(str).booleanValue();
        }
        return false;
    }

    private void fetchCharges() {
        if (!this.isGettingRemitterDetails) {
            if (this.partnerName.equalsIgnoreCase("EZYPAY")) {
                if (this.mobileNumberEditText.validate()
                        && this.beneficiaryNameEditText.validate()
                        && this.beneficiaryAccountNumberEditText.validate()
                        && this.beneficiaryIfscControl.validate()
                        && isEzypayValidAmount()
                        && this.transferModeRadioButtonGroup.validate()
                ) {
                    proceedWithEzypayTransaction();
                }
            } else if (this.mobileNumberEditText.validate()
                    && this.beneficiaryNameEditText.validate()
                    && this.beneficiaryAccountNumberEditText.validate()
                    && this.beneficiaryIfscControl.validate()
                    && isValidAmount()
                    && this.transferModeRadioButtonGroup.validate()) {
                proceedWithTransaction();
            }
            try {
                if (!this.txnAmountEditText.getValue().isEmpty() && this.txnAmountEditText != null && Long.parseLong(this.txnAmountEditText.getValue()) > 5000) {
                    AnalyticsUtils.logEventWithOneValue(this, "Transaction Greater than 5k", this.txnCode);
                }
            } catch (NumberFormatException e) {
                // amount is not a whole number: the event is not logged
            }
            return;
        }
        UXUtils.showMessage(this, "Please wait while we fetch remitter details.");
    }
}
