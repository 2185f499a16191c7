package in.dravivo.merchant.ui.activities;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.util.Pair;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryAllowedNetworkEntityDao;
import in.dravivo.merchant.common.entities.BeneficiaryEntity;
import in.dravivo.merchant.common.entities.BeneficiaryEntityDao;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntity;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntityDao;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.RemitterEntity;
import in.dravivo.merchant.common.entities.RemitterEntityDao;
import in.dravivo.merchant.common.entities.RemitterStatusEntity;
import in.dravivo.merchant.common.entities.RemitterStatusEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.AllowedNetwork;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.request.RemittanceRequest;
import in.dravivo.network.response.GetRemitterDetailsResponse;
import in.dravivo.network.response.RegisterBeneficiaryResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.networklib.response.GetPartnerBankListResponse;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.AppPreferences;
import unnamed.BeneficiaryListAdapter;
import unnamed.NetworkUtils;

/**
 * Shared remittance flow: remitter lookup and registration, beneficiary OTP registration and
 * validation, and a money transfer sent only after a geo-fence check. Realm caches the remitter
 * and beneficiary data.
 */
public abstract class BaseRemittanceActivity extends TransactionActivity implements
        View.OnClickListener, OnFingerPrintFaceAuthResetView {
    public String accountValue;
    public EditText beneficiaryAccountNumberEditText;
    public IfscControl beneficiaryIfscControl;
    private BeneficiaryListAdapter beneficiaryListAdapter;
    public EditText beneficiaryNameEditText;
    public Spinner beneficiarySpinner;
    public String functionSubCode;
    public GetRemitterDetailsResponse getRemitterDetailsResponse;
    public boolean isBeneDialog;
    public String isResubmit;
    public String mIfscBankName;
    public String mobileNumber;
    public EditText mobileNumberEditText;
    public MoneyTransferRequest moneyTransferRequest;
    private String nameEditable;
    private String dravivoRemitterStatus;
    public MaterialAutoCompleteTextView partnerBankList;
    private ImageView pennyCheckImageView;
    private ImageView refreshBeneListImageView;
    public RemitterEntity remitter;
    public RemitterStatusEntity remitterStatus;
    public String runMode;
    public BeneficiaryEntity selectedBeneficiary;
    public BeneficiaryStatusEntity selectedBeneficiaryStatus;
    public String stan;
    public String stanValue;
    public boolean isGettingRemitterDetails = false;
    public boolean isGeneratingOtpForBeneficiary = false;
    public RemittanceRequest remittanceRequest;
    public Map<String, Boolean> validatedBeneficiariesMap;
    public String txnTypeMetaDataValue;
    private boolean isBeneficiaryRegistered;
    private boolean isRemitterDialogShown;

    @Override
    public void onResume() {
        super.onResume();
        // Hides any progress indicator that was still showing when the activity paused.
        hideProgress();
    }

    public void performMoneyTransfer(String runMode, String stan, String functionSubCode, MoneyTransferRequest moneyTransferRequest, String isResubmit) {
        try {
            if (runMode.equals("TRIAL")) {

                AnalyticsUtils.logEventWithOneValue(this, "Charges", txnCode);
                boolean isRemitterRegistrationRequired = requiresRemitterRegistration();
                boolean isBeneficiaryRegistrationRequired = requiresBeneficiaryRegistration();

                // For C2A the caller's functionSubCode is replaced. DEFAULT is used when neither
                // remitter nor beneficiary needs registration, otherwise CHARGE. Other transaction
                // types keep the value passed in.
                if (txnTypeMetaDataValue.equals("C2A")) {
                    if (!isRemitterRegistrationRequired && !isBeneficiaryRegistrationRequired) {
                        functionSubCode = "DEFAULT";
                    } else {
                        functionSubCode = "CHARGE";
                    }
                }
            }

            //Generate a fresh STAN for generate-otp and clear the resubmit flag.
            if (functionSubCode.equals("GENERATE-OTP")) {
                isResubmit = "";
                // STAN is the STAN prefix, an underscore and the current epoch milliseconds, so
                // prefix "X" at time 1000 gives "X_1000". It is kept in stanValue so later calls
                // that pass a null stan reuse it.
                this.stanValue = NetworkUtils.getStanPrefix(this.getApplicationContext()) + "_" + System.currentTimeMillis();
            }

            // A null stan falls back to the STAN from the most recent GENERATE-OTP call. If no OTP
            // has been generated yet, stanValue is still null and so is stan.
            if (stan == null) {
                stan = stanValue;
            }

            // Only TRIAL runs store the arguments and start the geo-fence check. The geo-fence
            // handler reads these fields to send moneyTransfer2, so they must be set before
            // checkGeoFenceAPI is called.
            if (runMode.equals("TRIAL")) {
                this.stan = stan;
                this.runMode = runMode;
                this.functionSubCode = functionSubCode;
                this.moneyTransferRequest = moneyTransferRequest;
                this.isResubmit = isResubmit;
                // False routes a successful geo-fence check to the money transfer instead of the
                // beneficiary penny validation.
                isBeneDialog = false;
                // the transfer itself is sent once the geo-fence check succeeds
                checkGeoFenceAPI();
            }
        } catch (Exception e) {
        }
    }

    public void parseRemitterGenerateOtpResponse(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        // In the Pair from checkResponseStatus, first is the status code (0 means success) and
        // second is the message shown to the user.
        if (responseData.first == 0) {
            isGeneratingOtpForBeneficiary = false;
            // Success needs both the zero code and a SUCCESS status. In either case the
            // beneficiary OTP flag has already been cleared.
            if (apiResponseEvent.getResponseStatus().equalsIgnoreCase(
                    "SUCCESS")) {
                getRemitterDetails(false);
                UXUtils.showMessage(this, "Remitter registered successfully ");
            }

        } else {
            // On failure the beneficiary name and account are cleared, and remitter details are
            // still fetched again.
            beneficiaryNameEditText.setText("");
            beneficiaryAccountNumberEditText.setText("");
            UXUtils.showMessage(this, responseData.second);
            getRemitterDetails(false);
        }
    }

    public void parseRemitterRegisterValidationOtp(ApiResponseEvent apiResponseEvent) {
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        if (responseData.first == 0) {
            saveRemitterAndInitiateBeneProcess();

        } else {
            hideProgress();
            UXUtils.showMessage(this, responseData.second);
            // After a failed OTP validation the OTP dialog is shown again so the remitter can
            // retry.
            showRemitterRegistrationOtpDialog();
        }
    }

    public void parseBeneficiaryGenerateOtpResponse(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        if (responseData.first == 0) {

            isGeneratingOtpForBeneficiary = false;
            RegisterBeneficiaryResponse registerBeneficiaryResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), RegisterBeneficiaryResponse.class);
            // accountValue is taken from the OTP response before the CONFIRM registration is sent.
            accountValue = registerBeneficiaryResponse.getBeneficiaryDetails().getAccountValue();
            try {
                isGeneratingOtpForBeneficiary = false;
                showProgress();
                sendBeneRegDetailsToCleverTap(beneficiaryNameEditText.getValue(), beneficiaryIfscControl.getValue(), partnerID, mIfscBankName);
                addBeneficiaryDetailsInRequest();
                AppPreferences appPreferences = AppPreferences.getInstance(getApplicationContext());
                String mobile = appPreferences.getMobile(this);
                APIManager.INSURANCE_QUOTE(this, mobile).registerBeneficiary2("CONFIRM", "DEFAULT", remittanceRequest);
            } catch (IOException ex) {

            }
        } else {
            UXUtils.showMessage(this, responseData.second);
        }
    }

    public void parseBeneficiaryValidationOtp(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        ModelsUtils.hideKeyboard(BaseRemittanceActivity.this);
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        if (responseData.first == 0) {
            // The beneficiary fields are filled inside this transaction and committed together by
            // copyToRealm and commitTransaction below.
            Realm.getDefaultInstance().beginTransaction();
            beneficiaryAccountNumberEditText.setEnabled(false);
            beneficiaryIfscControl.setEnabled(false);
            beneficiaryNameEditText.setEnabled(false);
            RegisterBeneficiaryResponse registerBeneficiaryResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), RegisterBeneficiaryResponse.class);

            if (selectedBeneficiary == null) {
                selectedBeneficiary = new BeneficiaryEntity();
            }

            selectedBeneficiary.setRemitterMobile(mobileNumber);
            selectedBeneficiary.setAccountHolderName(beneficiaryNameEditText.getValue());
            selectedBeneficiary.setAccountNumber(beneficiaryAccountNumberEditText.getValue());
            selectedBeneficiary.setAccountRoutingType("IFSC");
            selectedBeneficiary.setAccountRoutingValue(beneficiaryIfscControl.getValue());
            selectedBeneficiary.setAccountType(registerBeneficiaryResponse.getBeneficiaryDetails().getAccountType());
            selectedBeneficiary.setAccountValue(registerBeneficiaryResponse.getBeneficiaryDetails().getAccountValue());
            selectedBeneficiary.setBankName(registerBeneficiaryResponse.getBeneficiaryDetails().getBankName());
            selectedBeneficiary.setHandleType("MSISDN");
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                selectedBeneficiary.setHandleValue(mobileNumberEditText.getValue());
                // The key is account number, IFSC and remitter mobile joined by "-", for example
                // "123-ABCD0001234-9876543210". Spinner position 0 takes the mobile from the input
                // field. isVerified is written only when the key was validated earlier, otherwise
                // the entity keeps its previous value.
                String beneficiaryKey = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue() + "-" + mobileNumberEditText.getValue();
                if (validatedBeneficiariesMap.containsKey(beneficiaryKey)) {
                    selectedBeneficiary.setIsVerified(validatedBeneficiariesMap.get(beneficiaryKey) ? 1 : 0);
                }
            } else {
                selectedBeneficiary.setHandleValue(selectedBeneficiary.getHandleValue());
                // For an existing beneficiary the key uses the stored handle value instead of the
                // mobile field.
                String beneficiaryKey = beneficiaryAccountNumberEditText.getValue() + "-" + beneficiaryIfscControl.getValue() + "-" + selectedBeneficiary.getHandleValue();
                if (validatedBeneficiariesMap.containsKey(beneficiaryKey)) {
                    selectedBeneficiary.setIsVerified(validatedBeneficiariesMap.get(beneficiaryKey) ? 1 : 0);
                }
            }

            Realm.getDefaultInstance().copyToRealm(selectedBeneficiary);
            Realm.getDefaultInstance().commitTransaction();
            Realm.getDefaultInstance().close();

            // Status and allowed networks are written after the commit and keyed by the
            // beneficiary id, the transaction type and the partner.
            selectedBeneficiaryStatus = BeneficiaryStatusEntityDao.setBeneficiaryStatus("ACTIVE", selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);

            if (registerBeneficiaryResponse.getBeneficiaryDetails().getAllowedNetworks() != null) {
                for (AllowedNetwork allowedNetwork : registerBeneficiaryResponse.getBeneficiaryDetails().getAllowedNetworks()) {
                    BeneficiaryAllowedNetworkEntityDao.setBeneficiaryAllowedNetwork(allowedNetwork.getNetworkType(), selectedBeneficiary.getId(), txnTypeMetaDataValue, partnerID);
                }
            }

            // Cleared so that a later retryBeneficiaryRegistration takes the plain confirm path
            // instead of the combined YBL remitter call.
            isRemitterDialogShown = false;
            // Dialog type 1 is used on the success path and type 2 on the failure path.
            showBeneficiaryRegisteredDialog(1, registerBeneficiaryResponse.getResponseStatus().getMessage(), beneficiaryNameEditText.getValue(), beneficiaryAccountNumberEditText.getValue(), beneficiaryIfscControl.getValue());
        } else {
            UXUtils.showMessage(this, responseData.second);
            showBeneficiaryRegisteredDialog(2, responseData.second, beneficiaryNameEditText.getValue(), beneficiaryAccountNumberEditText.getValue(), beneficiaryIfscControl.getValue());
        }
    }

    public void showBeneficiaryFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Bene Validation Failed");
        builder.setMessage("However if you are sure about the account details, you can proceed with the transaction");
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void parseGetRemitterDetailsResponse(ApiResponseEvent apiResponseEvent) {
        // The previous remitter, its status and the cached beneficiaries for the typed mobile are
        // cleared before the status check. A failed lookup therefore leaves the list empty rather
        // than stale.
        isGettingRemitterDetails = false;
        hideProgress();
        refreshBeneListImageView.setVisibility(View.VISIBLE);
        //remove the spinner from view
        findViewById(R.id.bene_spinner_label).setVisibility(View.GONE);
        beneficiaryListAdapter.setBeneficiaries(null);
        remitter = null;
        remitterStatus = null;
        BeneficiaryEntityDao.deleteBeneficiaryForARemitter(mobileNumberEditText.getValue());
        Pair<Integer, String> responseData = checkResponseStatus(apiResponseEvent);
        if (responseData.first == 0) {
            getRemitterDetailsResponse = new Gson().fromJson(apiResponseEvent.getResponseJson(), GetRemitterDetailsResponse.class);

            getRemitterDetailsResponse.getBasicDetails().setMobileNumber(mobileNumber);
            dravivoRemitterStatus = getRemitterDetailsResponse.getBasicDetails().getDravivoStatus();
            nameEditable = getRemitterDetailsResponse.getBasicDetails().getIsEditable();
            // Details are not cached for an unverified remitter. This applies when the partner
            // status is UNVERIFIED, or, for YBL_REMITTANCE_C2A only, when the DRAVIVO status is
            // UNVERIFIED.
            if ((txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A") && getRemitterDetailsResponse.getBasicDetails().getDravivoStatus().equalsIgnoreCase("UNVERIFIED")) || getRemitterDetailsResponse.getBasicDetails().getPartnerStatus().equalsIgnoreCase("UNVERIFIED")) {
                showBenificaryForUnverifiedStatus(getRemitterDetailsResponse.getBasicDetails().getName(), getRemitterDetailsResponse.getBasicDetails().getDob(), getRemitterDetailsResponse.getBasicDetails().getGender());
            } else {
                remitter = RemitterEntityDao.copy(getRemitterDetailsResponse);
                // Two status rows are written: the partner status under partnerID and the DRAVIVO
                // status under "DRAVIVO", both for this mobile and transaction type.
                remitterStatus = RemitterStatusEntityDao.setRemitterStatus(getRemitterDetailsResponse.getBasicDetails().getPartnerStatus(), partnerID, mobileNumber, txnTypeMetaDataValue);
                RemitterStatusEntityDao.setRemitterStatus(getRemitterDetailsResponse.getBasicDetails().getDravivoStatus(), "DRAVIVO", mobileNumber, txnTypeMetaDataValue);
                BeneficiaryEntityDao.copy(txnTypeMetaDataValue, partnerID, getRemitterDetailsResponse);
                loadBeneficiaryDropdown(BeneficiaryEntityDao.getSortedBeneficaryForRemitter(mobileNumber));
                sendRemitterDetailsToCleverTap(mobileNumber, Float.valueOf(getRemitterDetailsResponse.getLimitInfo().getAvailableLimit()), partnerID, "Yes", "Yes");
                setLimit(getRemitterDetailsResponse != null ? getRemitterDetailsResponse.getLimitInfo().getAvailableLimit() : "");
            }
        } else {
            getRemitterDetailsResponse = null;

            // 210014: remitter not yet registered with the partner
            if (responseData.first == 210014) {
                // An unregistered remitter gets the maximum from getMinMaxAmount as the limit.
                Pair<Double, Double> minMaxRemitterRegisterationCheckAmount = getMinMaxAmount();

                if (txnTypeMetaDataValue.equals("C2A")) {
                    setLimit(minMaxRemitterRegisterationCheckAmount != null ? String.valueOf(minMaxRemitterRegisterationCheckAmount.second) : "");
                    sendRemitterDetailsToCleverTap(mobileNumber, Float.valueOf(String.valueOf(minMaxRemitterRegisterationCheckAmount.second)), partnerID, "No", "No");
                    if (txnCode.equalsIgnoreCase("PAYTM_REMITTANCE_C2A")) {
                        sendRemitterDetailsToCleverTap(mobileNumber, Float.valueOf(String.valueOf(minMaxRemitterRegisterationCheckAmount.second)), partnerID, "No", "No");
                        // For PAYTM_REMITTANCE_C2A the penny-check icon and help text are hidden
                        // for an unregistered remitter. resetBeneficiaryDetailsUI makes the icon
                        // visible again.
                        pennyCheckImageView.setVisibility(View.INVISIBLE);
                        findViewById(R.id.pennyCheckHelpText).setVisibility(View.INVISIBLE);
                    }
                } else {
                    // For non-C2A types the limit is the lower of that maximum and the
                    // wallet-deposit MAX master data. With a maximum of 25000 and a wallet maximum
                    // of 10000, the limit is "10000.0". With no master-data row the wallet maximum
                    // stays 0, so the limit becomes 0 whenever the maximum is positive.
                    MasterData walletLimit = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode("DRAVIVO", "LIMIT", "WALLET_DEPOSIT", "MAX");
                    double maxWalletLimit = 0d;
                    if (walletLimit != null) {
                        maxWalletLimit = Double.parseDouble(walletLimit.getValue());
                    }

                    double maxLimit = minMaxRemitterRegisterationCheckAmount.second;
                    if (maxWalletLimit < minMaxRemitterRegisterationCheckAmount.second) {
                        maxLimit = maxWalletLimit;
                    }

                    setLimit(String.valueOf(maxLimit));
                }

            } else {
                // Any other error code clears the mobile, the remitter and the whole beneficiary
                // form.
                reset();
            }
        }
    }

    public void performRemitterRegistration(String name, String dob, String gender) {
        // Writes into the shared remittanceRequest, which must already exist.
        // saveRemitterAndInitiateBeneProcess later reads these remitter details back from it.
        RemittanceRequest.Request request = remittanceRequest.getRequest();
        request.setOperationMode("ASSISTED");
        RemittanceRequest.RemitterDetails remitterDetails = new RemittanceRequest.RemitterDetails();
        remitterDetails.setName(name);
        remitterDetails.setDob(dob);
        // Gender is sent upper-cased; a null gender stays null.
        remitterDetails.setGender(gender != null ? gender.toUpperCase() : null);
        request.setRemitterDetails(remitterDetails);

        sendRemitterRegDetailsToCleverTap(partnerID);

        callRemitterRegistrationGenerateOtpAPI();
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setRemitter(RemitterEntity remitter) {
        this.remitter = remitter;
    }

    public void setRemitterStatus(RemitterStatusEntity remitterStatus) {
        this.remitterStatus = remitterStatus;
    }

    public void reset() {
        mobileNumber = null;
        remitter = null;

        remitterStatus = null;

        resetBeneficiaryDetailsUI();
    }

    public void resetBeneficiaryDetailsUI() {
        clearInputFields();
        // Focus goes to the mobile field while it is empty, otherwise to the beneficiary name.
        if (TextUtils.isEmpty(mobileNumberEditText.getValue())) {
            mobileNumberEditText.requestFocus();
        } else {
            beneficiaryNameEditText.requestFocus();
        }

        enableInputFields(true);
        pennyCheckImageView.setVisibility(View.VISIBLE);
        findViewById(R.id.pennyCheckHelpText).setVisibility(View.GONE);
    }

    public void saveRemitterAndInitiateBeneProcess() {
        // Name, DOB and gender come from remittanceRequest, so performRemitterRegistration must
        // have filled them first.
        if (remitter == null) {
            remitter = new RemitterEntity();
        }
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.beginTransaction();
        RemittanceRequest.RemitterDetails remitterDetails = remittanceRequest.getRequest().getRemitterDetails();
        remitter.setDob(remitterDetails.getDob());
        remitter.setMobileNumber(mobileNumber);
        remitter.setGender(remitterDetails.getGender());
        remitter.setName(remitterDetails.getName());
        defaultInstance.copyToRealm(remitter);
        defaultInstance.commitTransaction();
        defaultInstance.close();
        // The remitter is marked ACTIVE for both the partner and DRAVIVO without another details
        // lookup.
        remitterStatus = RemitterStatusEntityDao.setRemitterStatus("ACTIVE", partnerID, mobileNumber, txnTypeMetaDataValue);
        RemitterStatusEntityDao.setRemitterStatus("ACTIVE", "DRAVIVO", mobileNumber, txnTypeMetaDataValue);

        addBeneficiaryDetailsInRequest();
        // YBL_REMITTANCE_C2A registers the remitter and beneficiary in one call. Other codes
        // generate a beneficiary OTP first.
        if (txnCode.equalsIgnoreCase("YBL_REMITTANCE_C2A")) {
            callRegisterRemitterWithBeneficiary();
        } else {
            callBeneficiaryRegistrationGenerateOtpAPI();
        }
    }

    public void refreshBeneListDropDown() {
        // Set before the refresh so the reloaded list follows a registration.
        isBeneficiaryRegistered = true;
        getRemitterDetails(true);
    }

    public void retryBeneficiaryRegistration() {
        // The combined YBL call is used only while the remitter dialog flag is set. Otherwise the
        // beneficiary is confirmed with remittanceRequest as last filled, without calling
        // addBeneficiaryDetailsInRequest again.
        if (partnerID.equalsIgnoreCase("YBL") && isRemitterDialogShown) {
            callRegisterRemitterWithBeneficiary();
        } else

        {
            try {
                isGeneratingOtpForBeneficiary = false;
                showProgress();

                sendBeneRegDetailsToCleverTap(beneficiaryNameEditText.getValue(), beneficiaryIfscControl.getValue(), partnerID, mIfscBankName);
                AppPreferences appPreferences =
                        AppPreferences.getInstance(getApplicationContext());
                String mobile = appPreferences.getMobile(BaseRemittanceActivity.this);
                APIManager.INSURANCE_QUOTE(BaseRemittanceActivity.this, mobile).registerBeneficiary2("CONFIRM", "DEFAULT", remittanceRequest);
            } catch (
                    IOException ex) {

            }
        }
    }

    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        hideProgress();
        String apiTag = geoFenceResponseEvent.getApiTag();
        if (apiTag != null) {
            // Responses are matched on the suffix of the API tag. Any other tag is ignored but its
            // sticky event is still removed.
            if (apiTag.endsWith("checkGeoFence")) {
                // status 0: success, 2: failure, 3: error
                switch (geoFenceResponseEvent.getStatus()) {
                    case 0:
                        CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), CheckGeoFenceResponse.class);
                        // Either request is sent only when notifyIfOutsideTerritory returns true.
                        if (AppFunctions.Companion.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {

                            if (isBeneDialog){
                                callBeneficiaryPennyValidationAPI();
                            }else {
                                showProgress();
                                try {
                                    AppPreferences appPreferences =
                                            AppPreferences.getInstance(getApplicationContext());
                                    String mobile = appPreferences.getMobile(this);
                                    // Uses the runMode, stan, functionSubCode, request and
                                    // resubmit flag stored by performMoneyTransfer.
                                    APIManager.INSURANCE_QUOTE(this, mobile).moneyTransfer2(runMode, stan, functionSubCode, moneyTransferRequest, isResubmit);
                                } catch (IOException ex) {
                                }
                            }

                        }
                        break;
                    case 2:
                        CheckGeoFenceResponse checkGeoFenceResponseFailure = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), CheckGeoFenceResponse.class);
                        UXUtils.showMessage(this, checkGeoFenceResponseFailure.getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(this, geoFenceResponseEvent.getErrorMessage());
                        break;
                }
            } else if (apiTag.endsWith("getPartnerBankList")) {
                switch (geoFenceResponseEvent.getStatus()) {
                    case 0:
                        final GetPartnerBankListResponse getPartnerBankListResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), GetPartnerBankListResponse.class);
                        if (getPartnerBankListResponse.getBankList() != null) {
                            final List<String> bankList = new ArrayList<>();

                            for (GetPartnerBankListResponse.BankList bankListData : getPartnerBankListResponse.getBankList()) {
                                bankList.add(bankListData.getBankName());
                            }

                            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, bankList);
                            partnerBankList.setAdapter(arrayAdapter);
                            partnerBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    mIfscBankName = partnerBankList.getText().toString();
                                    // position indexes getBankList directly, because bankList was
                                    // built from it in the same order.
                                    BaseRemittanceActivity.setIfscCode(BaseRemittanceActivity.this, getPartnerBankListResponse.getBankList().get(position).getIfscCode());
                                    BaseRemittanceActivity.setBankId(BaseRemittanceActivity.this, getPartnerBankListResponse.getBankList().get(position).getBankId());
                                    BaseRemittanceActivity.setBankName(BaseRemittanceActivity.this, getPartnerBankListResponse.getBankList().get(position).getBankName());
                                }
                            });
                        }
                        break;
                    case 2:
                        GetPartnerBankListResponse getPartnerBankListResponseFailure = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), GetPartnerBankListResponse.class);
                        UXUtils.showMessage(this, getPartnerBankListResponseFailure.getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(this, geoFenceResponseEvent.getErrorMessage());
                        break;
                }
            }
        }
        // Sticky events stay posted until removed. Removing the event here stops it from being
        // delivered again when a subscriber registers for sticky events.
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
    }


}
