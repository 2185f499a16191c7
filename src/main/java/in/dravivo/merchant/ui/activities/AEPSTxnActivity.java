/*
 * Runs assisted cash transactions: deposit, withdrawal, balance enquiry, mini statement, Aadhaar
 * fund transfer and a status lookup by RRN. The transaction type comes from the "TXN" intent
 * extra, which fixes which views onCreate shows. The identification spinner stores a mode in
 * position (0 mobile, 1 account number, 2 Aadhaar), and each submit method switches on it to pick
 * the field, fingerprint control and bank id it sends. The main button and the charges icon both
 * first run a geofence check. A successful GeoFenceResponseEvent then either asks for a trial
 * charge quote or calls callTransactionRequestToServer; deposits go through the MPIN screen and
 * resume in onActivityResult. Replies come back on the main thread as EventBus events, and the
 * handlers remove them once processed.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.AepsTxnRequest.Request;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.CustomerProfileQueryResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.Log;
import in.dravivo.uicontrollibrary.components.CompoundCheckBox;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.IdfcCustomerProfileQueryControl;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import java.io.IOException;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;

/**
 * partnerID, clientRefNo, actionButton, fingerPrintControlHashMap, showProgress, hideProgress,
 * setTransactionLayout and openTransactionResultActivity are used here without being declared, so
 * they come from TransactionActivity or its ancestors. The request builders below read partnerID
 * and clientRefNo into every request they send.
 */
public class AEPSTxnActivity extends TransactionActivity {

    /**
     * The six type constants are matched against txnType. Most checks use equalsIgnoreCase, but
     * submitRequest and the Aadhaar branch of the spinner listener use exact equals. Those paths
     * therefore react only to the exact upper-case spelling, while the rest of the class also
     * accepts other casings.
     */
    private static final String IDFC_DEPOSIT = "IDFC_DEPOSIT";

    private static final String IDFC_WITHDRAWAL = "IDFC_WITHDRAWAL";

    private static final String IDFC_BALANCE = "IDFC_BALANCE";

    private static final String IDFC_STATEMENT = "IDFC_STATEMENT";

    private static final String IDFC_TRANSFER = "IDFC_TRANSFER";

    private static final String IDFC_RRN_STATUS = "IDFC_RRN_STATUS";

    /**
     * onCreate tests this prefix with case-sensitive startsWith to decide whether
     * defaultBankIdArray receives defaultBinId or null.
     */
    private static final String IDFC = "IDFC";

    /**
     * onCreate assigns this array by reference to defaultBankIdArray when txnType starts with the
     * prefix.
     */
    private static final String[] defaultBinId = { "608116" , "401613" };
    private String[] defaultBankIdArray;

    /**
     * sourceBankListDropDown supplies the bank id only in Aadhaar mode for deposit, withdrawal and
     * balance enquiry, and it also gates the profile query through checkIfAadhaarSelected.
     * destinationAadhaarBankList supplies the beneficiary bank for transfers, and
     * identificationSpinner drives position.
     */
    private SpinnerLayout identificationSpinner, sourceBankListDropDown, destBankListDropDown , destinationAadhaarBankList;

    /**
     * amountField is bound to the view id txn_date_time, the same id passed to
     * setMinMaxAmountValidation, so its validate() call is what the charge and submit paths rely
     * on for amount limits.
     */
    private EditText customerAccountNumber, customerAadhaar,
            customerMobleNumberField, amountField, beneficiaryAadhaarNumber,
            confirmBeneficairyAadhaarNumber;

    /**
     * accountType is validated only in validateProfileQueryRequest, and its selected value is sent
     * only as the customer account type of the profile query.
     */
    private CompoundCheckBox accountType;

    private IdfcCustomerProfileQueryControl idfcCustomerProfileQueryControl;

    /**
     * rrnStatusNumber is a plain Android EditText, so it is read through getText() rather than the
     * getValue()/validate() pair that the custom fields offer.
     */
    private android.widget.EditText rrnStatusNumber;

    /**
     * txnType is read once in onCreate from the "TXN" extra and never reassigned. Every dispatch
     * and visibility decision compares against it.
     */
    private String txnType;
    /**
     * position starts at -1 and stays there until the spinner listener first fires. Every switch
     * over it handles only 0, 1 and 2. With -1 the submit methods therefore send nothing, and
     * validateProfileQueryRequest returns false through its default branch.
     */
    private int position = -1;
    private ImageView chargesView;
    /**
     * isChargesView chooses what a successful geofence reply triggers: true, set by the charges
     * icon, requests a "TRIAL" charge quote. false, set by the main button, runs the real
     * transaction.
     */
    public boolean isChargesView;
    /**
     * checkGeoFenceResponse is filled by the geofence event handler. onActivityResult reads its
     * geofencing flag again after MPIN entry, so it relies on a geofence reply having arrived
     * before the MPIN screen was launched. The deposit path guarantees that order.
     */
    public CheckGeoFenceResponse checkGeoFenceResponse;
    /**
     * mpinForDeposit holds the raw MPIN bytes from the MPIN screen. The deposit builders
     * Base64-encode them into the assistor details, and a null value sends no MPIN.
     */
    private byte[] mpinForDeposit;
    /**
     * customerAadhaarAuthControl is the fingerprint control used in mobile and account modes.
     * fingerPrintScannerControl (aadhaar_auth) is used in Aadhaar mode. Each submit method picks
     * the one that matches position.
     */
    private FingerPrintScannerControl customerAadhaarAuthControl;
    private FingerPrintScannerControl fingerPrintScannerControl;
    /**
     * isMpinEntrySucess is set true by saveMpinForDeposit and false when the MPIN screen reports
     * failure. Only the mobile-mode branch of submitDepositRequest checks it.
     */
    private boolean isMpinEntrySucess = false;
    private final boolean isIdfcBank = false;
    /**
     * isProfileQueryCalled becomes true only when a profile-query reply succeeds. Until then
     * callToMainActionButton keeps re-running the profile query instead of starting a transaction
     * whenever checkIfAadhaarSelected returns false.
     */
    private boolean isProfileQueryCalled = false;


    /**
     * The profile query is needed only when checkIfAadhaarSelected returns false, which happens in
     * Aadhaar mode with source bank code "608117". In that case the first tap sends the profile
     * query, and a later tap, once a success reply has set isProfileQueryCalled, runs the geofence
     * check. Example: position 2 with "608117" leads to a profile query, then the geofence.
     * Position 0 goes straight to the geofence. Both branches clear isChargesView so that the
     * geofence reply submits the real transaction.
     */
    @Override
    public void callToMainActionButton(View view) {

        if (!checkIfAadhaarSelected()) {
            if (!isProfileQueryCalled) {
                createProfileQueryRequest();
            } else {
                isChargesView = false;
                checkGeoFenceAPI();
            }
        } else {
            isChargesView = false;
            checkGeoFenceAPI();
        }

    }

    /**
     * Returns false only when position is 2 and the source bank code equals "608117"; every other
     * combination returns true. Example: position 1 with any bank returns true, and position 2
     * with a different code also returns true.
     */
    private boolean checkIfAadhaarSelected() {
        return !(getIdentiferPosition() == 2 && sourceBankListDropDown
                .getSelectionItemValueCode().equals("608117"));
    }



    /**
     * validateProfileQueryRequest fills in the customer id type and value first. The rest of the
     * request is filled only if that succeeds. The reply arrives later in
     * onEventMainThread(ApiResponseEvent) under the profile-query URL suffix, where a success
     * shows the profile and sets isProfileQueryCalled. The local position shadows the field with
     * the same value.
     */
    private void createProfileQueryRequest() {
        int position = getIdentiferPosition();
        final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
        Request request = new Request();

        // If validation fails, nothing is sent and no progress indicator appears. The failing
        // field's validate() is left to report the problem.
        if (validateProfileQueryRequest(position, request)) {

            request.setOperationMode("ASSISTED");
            request.setPartnerId(partnerID);
            // The profile query always names the fixed bank id "608117", whatever the source bank
            // list shows. callToMainActionButton reaches this method only when that list already
            // holds this code.
            request.setBankId("608117");
            request.setClientRefNumber(clientRefNo);
            // This is the only request in this class that carries the customer account type.
            request.setCustomerAccountType(accountType.getSelectedValue());
            // The agent is identified by MSISDN using the mobile number stored in AppPreferences.
            // The null third argument means that no MPIN is attached to a profile query.
            BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                    .createAgent("MSISDN", AppPreferences.getInstance(this)
                            .getMobile(this), null);
            request.setAssistorDetails(assistorDetails);

            aepsTxnRequest.setRequest(request);
            try {

                // The "REAL" mode and the agent's stored mobile number are passed through to
                // APIManager, along with the request.
                APIManager.getInstance(this,
                        AppPreferences.getInstance(this).getMobile(this))
                        .profileQuery(
                                "REAL",
                                AppPreferences.getInstance(this).getMobile(this),
                                aepsTxnRequest);
                // Progress is shown only once the query has been handed off; an IOException shows
                // its message instead.
                showProgress();
            } catch (IOException ioException) {
                UXUtils.showMessage(this, ioException.getMessage());
            }
        }

    }


    /**
     * Mini statement requests always name bank "608117", in all three modes. Each mode validates
     * its identifier field and the fingerprint control for that mode, and then sends
     * fetchMiniStmt. The result screen is opened as soon as the request is handed off, keyed
     * "aepsStatementTxn"; the screen does not wait for a reply here.
     */
    private void submitRequestForMiniStmt() {

        int position = getIdentiferPosition();

        switch (position) {
            // Mobile mode: the customer is identified by mobile number and authenticated through
            // the customer-side scanner, customerAadhaarAuthControl.
            case 0:
                if (customerMobleNumberField.validate()
                        && customerAadhaarAuthControl.validate()) {
                    final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();

                    // The id type label comes from a string resource, so the value sent depends on
                    // the resource text, not on a constant in this class.
                    request.setCustomerIdType(getString(R.string.mobile));
                    request.setCustomerIdValue(getMobileNumber());
                    request.setBankId("608117");
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setOperationMode("ASSISTED");
                    // In mobile and account modes the fingerprint data comes from
                    // customerAadhaarAuthControl, which onCreate shows for the statement type in
                    // both modes.
                    request.setAadhaarAuthData(customerAadhaarAuthControl
                            .getAadhaarAuthData());

                    // Same agent identity as every other request: MSISDN plus the stored mobile
                    // number, with no MPIN.
                    final BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent(
                                    "MSISDN",
                            AppPreferences.getInstance(AEPSTxnActivity.this)
                                    .getMobile(AEPSTxnActivity.this), null);
                    request.setAssistorDetails(assistorDetails);
                    aepsTxnRequest.setRequest(request);

                    try {
                        APIManager
                                .getInstance(
                                        AEPSTxnActivity.this,
                                        AppPreferences.getInstance(
                                                AEPSTxnActivity.this).getMobile(
                                                AEPSTxnActivity.this))
                                .fetchMiniStmt(
                                        "REAL",
                                        AppPreferences.getInstance(this)
                                                .getMobile(this), aepsTxnRequest);
                        // If fetchMiniStmt throws IOException, control jumps to the catch block
                        // and this line is skipped, so no result screen opens.
                        openTransactionResultActivity("aepsStatementTxn");

                    } catch (IOException ioException) {
                    }

                }
                break;

            // Account mode: the account number is sent with hyphens removed by
            // getCustomerAccountNumber, for example "1234-5678" becomes "12345678".
            case 1:
                if (customerAccountNumber.validate()
                        && customerAadhaarAuthControl.validate()) {
                    final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();
                    request.setCustomerIdType(getString(R.string.account));
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setOperationMode("ASSISTED");
                    request.setCustomerIdValue(getCustomerAccountNumber());
                    request.setBankId("608117");
                    request.setAadhaarAuthData(customerAadhaarAuthControl
                            .getAadhaarAuthData());

                    final BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    AEPSTxnActivity.this).getMobile(
                                    AEPSTxnActivity.this), null);
                    request.setAssistorDetails(assistorDetails);
                    aepsTxnRequest.setRequest(request);

                    try {
                        APIManager
                                .getInstance(
                                        AEPSTxnActivity.this,
                                        AppPreferences.getInstance(
                                                AEPSTxnActivity.this).getMobile(
                                                AEPSTxnActivity.this))
                                .fetchMiniStmt(
                                        "REAL",
                                        AppPreferences.getInstance(this)
                                                .getMobile(this), aepsTxnRequest);
                        openTransactionResultActivity("aepsStatementTxn");
                    } catch (IOException ioException) {
                    }
                }
                break;
            // Aadhaar mode: the Aadhaar-side scanner fingerPrintScannerControl supplies the auth
            // data, and the bank stays the fixed "608117" because the source list is hidden for
            // statements in this mode.
            case 2:
                if (customerAadhaar.validate()
                        && fingerPrintScannerControl.validate()) {

                    final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();

                    request.setCustomerIdType(getString(R.string.aadhaar));
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setOperationMode("ASSISTED");
                    request.setCustomerIdValue(getCustomerAadhaarNumber());
                    request.setAadhaarAuthData(fingerPrintScannerControl
                            .getAadhaarAuthData());
                    request.setBankId("608117");

                    final BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    AEPSTxnActivity.this).getMobile(
                                    AEPSTxnActivity.this), null);
                    request.setAssistorDetails(assistorDetails);
                    aepsTxnRequest.setRequest(request);

                    try {
                        APIManager
                                .getInstance(
                                        AEPSTxnActivity.this,
                                        AppPreferences.getInstance(
                                                AEPSTxnActivity.this).getMobile(
                                                AEPSTxnActivity.this))
                                .fetchMiniStmt(
                                        "REAL",
                                        AppPreferences.getInstance(this)
                                                .getMobile(this), aepsTxnRequest);
                        openTransactionResultActivity("aepsStatementTxn");
                    } catch (IOException ioException) {
                    }
                    break;
                }
        }
    }

    /**
     * Fingerprint results are forwarded first to the control registered under their request code;
     * after that, request code MpinLauncher.REQUEST_CODE_MPIN carries the MPIN screen's result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so that the base activity sees every result before this class handles
        // the scanner and MPIN codes.
        super.onActivityResult(requestCode, resultCode, data);

        // A scanner registered under this request code receives the raw result so that it can
        // store the captured fingerprint. This check runs for every code, including the MPIN code.
        if (fingerPrintControlHashMap.containsKey(requestCode)) {
            fingerPrintControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        }

        // The MPIN screen is started by launchMPINActivity through MpinLauncher, so its result
        // carries this request code.
        final int mpinCode = MpinLauncher.REQUEST_CODE_MPIN;
        /** Start MPIN Activity Result */
        if (requestCode == mpinCode) {
            // A null Intent means the MPIN screen returned no data; the user is told and no
            // deposit is sent.
            if (data != null) {
                // The MPIN screen packs its outcome into a Bundle under "BUNDLE", with STATUS,
                // MPIN and ERROR_MESSAGE keys read below.
                final Bundle results = data.getBundleExtra("BUNDLE");
                // STATUS defaults to false, so a bundle that lacks the key is treated as a failed
                // entry and falls into the error branch.
                if (results.getBoolean("STATUS", false)) {
                    // Stores the MPIN bytes and marks entry as successful before the deposit is
                    // built, so submitDepositRequest can embed them.
                    saveMpinForDeposit(results.getByteArray("MPIN"));

                    // The geofencing flag from the earlier geofence reply is checked again before
                    // the deposit is sent. The deposit goes out only when notifyIfOutsideTerritory
                    // returns true.
                    if (AppFunctions.instance.notifyIfOutsideTerritory(
                            AEPSTxnActivity.this, checkGeoFenceResponse.getDoGeoFencing())) {
                        submitDepositRequest();
                    }

                } else {
                    // When entry fails, the screen's error message is shown and the success flag
                    // is cleared, so a previously saved MPIN no longer satisfies the mobile-mode
                    // deposit check.
                    final String error = results.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), error);
                    isMpinEntrySucess = false;
                }
            } else {
                UXUtils.showMessage(this, "mpin not set");
            }
        }

    }


    /**
     * Sets the flag before storing the bytes. Both values are read together by
     * submitDepositRequest, which runs right after this call in onActivityResult.
     */
    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpin;
    }



    /**
     * Reached only from a successful geofence reply with isChargesView false. Deposit differs from
     * the other types: it only validates the fields and launches the MPIN screen, and the request
     * itself is sent later from onActivityResult. onCreate already throws for any other txnType,
     * so the final else is reached only if txnType holds none of the six values.
     */
    private void callTransactionRequestToServer() {
        if (txnType.equalsIgnoreCase(IDFC_DEPOSIT)) {
            checkingRequestForDeposit();
        } else if (txnType.equalsIgnoreCase(IDFC_WITHDRAWAL)) {
            submitRequestForWithdrawal();
        } else if (txnType.equalsIgnoreCase(IDFC_BALANCE)) {
            submitRequestForBalenceEnquiry();
        } else if (txnType.equalsIgnoreCase(IDFC_STATEMENT)) {
            submitRequestForMiniStmt();
        } else if (txnType.equalsIgnoreCase(IDFC_TRANSFER)) {
            submitRequestForFundTransfer();
        } else if (txnType.equalsIgnoreCase(IDFC_RRN_STATUS)) {
            submitRequestForRrn();
        } else {
            throw new UnsupportedOperationException(
                    "Unsupported AEPS/Card Transaction");
        }
    }


    /**
     * Checks the fields for the chosen mode and then opens the MPIN screen; nothing is sent to the
     * server here. In mobile and account modes no fingerprint is required, because onCreate hides
     * the customer scanner for deposits. Aadhaar mode also requires the Aadhaar-side scanner. With
     * position -1 no case matches and nothing happens.
     */
    private void checkingRequestForDeposit() {
        final int position = getIdentiferPosition();
        switch (position) {

            case 0:
                if (customerMobleNumberField.validate() && amountField.validate()) {
                    Log.d("MPIN" , "launch mpin screen from mobile number");
                    launchMPINActivity();
                }
                break;
            case 1: /* a/c no */
                if (customerAccountNumber.validate()
                        && amountField.validate()) {
                    Log.d("MPIN" , "launch mpin screen from a/c number");
                    launchMPINActivity();
                }
                break;
            case 2: /* aadhaar */
                if (customerAadhaar.validate()
                        && fingerPrintScannerControl.validate()
                        && amountField.validate()) {
                    Log.d("MPIN" , "launch mpin screen from aadhaar");
                    launchMPINActivity();
                }
                break;
        }
    }


    /**
     * Clears the stored user data and records the logout code before starting LoginActivity.
     * NEW_TASK together with CLEAR_TASK removes the existing task's back stack, so Back cannot
     * return to this screen, and finish() closes this instance.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    /**
     * Returns true when the two raw field values differ and false when they are equal. The
     * transfer's Aadhaar branch proceeds only on true. Example: customer "111122223333" and
     * beneficiary "111122223333" give false, which leads to the "same as beneficiary" message. The
     * comparison uses getValue() on both fields, without the hyphen stripping that
     * getCustomerAadhaarNumber applies.
     */
    private boolean isBeneficarySameAsCustomer() {

        if (customerAadhaar.getValue().equals(beneficiaryAadhaarNumber.getValue()))
            return false;
        else
            return true;
    }

    /**
     * Reads getText() and removes hyphens. For example, "1234-5678-9012" becomes "123456789012".
     * Empty text yields null, which the request then carries as the id value.
     */
    private String getCustomerAadhaarNumber() {
        if(!TextUtils.isEmpty(customerAadhaar.getText().toString())) {
            return customerAadhaar.getText().toString().replaceAll("-", "");
        } else {
            return null;
        }
    }

    /**
     * Returns the mobile number unchanged, or null when the field is empty.
     */
    private String getMobileNumber() {

        if(!TextUtils.isEmpty(customerMobleNumberField.getValue())) {
            return customerMobleNumberField.getValue();
        } else {
            return null;
        }
    }

    /**
     * Strips hyphens just as the Aadhaar getter does. An empty field yields null.
     */
    private String getCustomerAccountNumber() {
        if(!TextUtils.isEmpty(customerAccountNumber.getValue())) {
            return customerAccountNumber.getValue().replaceAll("-", "");
        } else {
            return null;
        }
    }

    /**
     * Returns the mode last stored by setPosition, or -1 before any selection.
     */
    private int getIdentiferPosition() {
        return position;
    }

    /**
     * The amount is passed through as the raw string the user typed; no parsing or formatting
     * happens here. An empty field yields null.
     */
    private String getTxnAmount() {
        if(!TextUtils.isEmpty(amountField.getValue())) {
            return amountField.getValue();
        } else {
            return null;
        }
    }

    /**
     * Returns the beneficiary Aadhaar only when both entries are non-empty and equal. A mismatch
     * shows a message and returns null, and one or two empty fields return null silently. Each
     * call repeats this check, so the transfer builders, which call it once to fill the request
     * and again to gate sending, show the mismatch message on each call. No hyphens are stripped.
     */
    private String getBeneficiaryAadhaarNumber() {

        String beneficiaryAdhaarNum = null;

        if (!TextUtils.isEmpty(beneficiaryAadhaarNumber.getValue()) &&
                !TextUtils.isEmpty(confirmBeneficairyAadhaarNumber.getValue())) {

            if ((beneficiaryAadhaarNumber.getValue()).equals(confirmBeneficairyAadhaarNumber
                    .getValue())) {

                beneficiaryAdhaarNum = beneficiaryAadhaarNumber.getValue();
            } else {
                UXUtils.showMessage(this, "beneficiary aadhaar number does'nt match");
            }
        }
        return beneficiaryAdhaarNum;
    }

    /**
     * Every transaction and charge request starts here. Without GPS and network the user gets a
     * toast, and the action button gets its primary color back and is enabled again so they can
     * retry after turning location on. Otherwise a progress indicator is shown and the geofence
     * request is sent with a fixed transaction-type tag. Its reply arrives in
     * onEventMainThread(GeoFenceResponseEvent), which hides the progress.
     */
    public void checkGeoFenceAPI() {
        if (!AppHelper.isGpsAndNetworkEnabled(AEPSTxnActivity.this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT)
                    .show();
            actionButton.setBackgroundColor(getResources().getColor(
                    R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        showProgress();
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "IDFC_AEPS_TXN"));
    }

    /**
     * Shows the charge quote in a dialog. The transaction and deposit rows both show the
     * transaction amount, and the charges row shows the charges. Only the cash message depends on
     * the type and on hasCustomerToPay, which is compared with the string "true".
     */
    private void showCharges(AepsTxnResponse aepsTxnResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.applicable_charges);
        View layout = LayoutInflater.from(this).inflate(
                R.layout.act_txn_deposit_charges_idfc, null);
        ((TextView) layout.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees,
                aepsTxnResponse.getTransactionAmount()));
        ((TextView) layout.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees,
                aepsTxnResponse.getTransactionCharges()));
        ((TextView) layout.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees,
                aepsTxnResponse.getTransactionAmount()));

        // Withdrawal: "true" selects amount_to_be_paid, and any other value selects
        // total_deposit_amount. Both are formatted with the transaction amount.
        if (txnType.equalsIgnoreCase(IDFC_WITHDRAWAL)) {

            ((TextView) layout.findViewById(R.id.cash_msg)).setText(getString(aepsTxnResponse
                    .getHasCustomerToPay().equals("true") ? R.string.amount_to_be_paid
                    : R.string.total_deposit_amount, aepsTxnResponse.getTransactionAmount()));
        } else if (txnType.equalsIgnoreCase(IDFC_TRANSFER)) {
            ((TextView) layout.findViewById(R.id.cash_msg)).setText(getString(
                    aepsTxnResponse.getHasCustomerToPay().equals("true") ?
                            R.string.total_deposit_amount : R.string.cash_to_be_collected,
                    aepsTxnResponse.getTransactionCharges()));

        } else {
            ((TextView) layout.findViewById(R.id.cash_msg)).setText(
                    getString(aepsTxnResponse.getHasCustomerToPay().equals(
                            "true") ? R.string.total_deposit_amount
                                    : R.string.cash_to_be_collected,
                            aepsTxnResponse.getTransactionAmount()));

        }
        builder.setView(layout);
        // A null listener on the OK button just dismisses the dialog; the quote does not start a
        // transaction.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    /**
     * Every mode validates the customer identifier, the mode's fingerprint control, both
     * beneficiary Aadhaar fields and the amount. The request is built in full before
     * getBeneficiaryAadhaarNumber is checked again. A mismatch between the two beneficiary entries
     * therefore stops only the send and the result screen, not the building of the request.
     */
    private void submitRequestForFundTransfer() {

        final int position = getIdentiferPosition();

        switch (position) {

            case 0:
                if (customerMobleNumberField.validate()
                        && customerAadhaarAuthControl.validate()
                        && beneficiaryAadhaarNumber.validate()
                        && confirmBeneficairyAadhaarNumber.validate()
                        && amountField.validate()) {

                    final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();
                    request.setAmount(getTxnAmount());
                    request.setCustomerIdType(getString(R.string.mobile));
                    request.setOperationMode("ASSISTED");
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setCustomerIdValue(getMobileNumber());
                    request.setBankId("608117");
                    BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    AEPSTxnActivity.this).getMobile(
                                    AEPSTxnActivity.this), null);
                    request.setAssistorDetails(assistorDetails);

                    // The beneficiary bank comes from the destination list. The customer's bank
                    // stays the fixed "608117".
                    request.setBeneficiaryBankId(destinationAadhaarBankList
                            .getSelectionItemValueCode());

                    request.setBeneficiaryIdType(getString(R.string.aadhaar));
                    request.setBeneficiaryIdValue(getBeneficiaryAadhaarNumber());
                    request.setAadhaarAuthData(customerAadhaarAuthControl
                            .getAadhaarAuthData());
                    aepsTxnRequest.setRequest(request);

                    try {

                        // The second call repeats the match check. null means the two beneficiary
                        // entries differ or one is empty, and in that case nothing is sent.
                        if (getBeneficiaryAadhaarNumber() != null) {
                            APIManager
                                    .getInstance(
                                            AEPSTxnActivity.this,
                                            AppPreferences.getInstance(
                                                    AEPSTxnActivity.this)
                                                    .getMobile(
                                                            AEPSTxnActivity.this))
                                    .fundTransfer(
                                            "REAL",
                                            AppPreferences.getInstance(this)
                                                    .getMobile(this), aepsTxnRequest);
                            // The result screen opens right after handing off the request, keyed
                            // "aepsFundTransferTxn".
                            openTransactionResultActivity("aepsFundTransferTxn");
                        }
                    } catch (IOException ioException) {
                    }
                }
                break;

            // Account mode mirrors mobile mode but sends the hyphen-stripped account number. The
            // customer-side scanner still supplies the auth data; onCreate shows it for transfers
            // in account mode.
            case 1:
                if (customerAccountNumber.validate()
                        && customerAadhaarAuthControl.validate()
                        && beneficiaryAadhaarNumber.validate()
                        && confirmBeneficairyAadhaarNumber.validate()
                        && amountField.validate()) {

                    final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();
                    request.setAmount(getTxnAmount());
                    request.setCustomerIdType(getString(R.string.account));
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setOperationMode("ASSISTED");
                    request.setCustomerIdValue(getCustomerAccountNumber());

                    request.setAadhaarAuthData(customerAadhaarAuthControl
                            .getAadhaarAuthData());
                    request.setBankId("608117");
                    BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    AEPSTxnActivity.this).getMobile(
                                    AEPSTxnActivity.this), null);
                    request.setAssistorDetails(assistorDetails);

                    request.setBeneficiaryBankId(destinationAadhaarBankList
                            .getSelectionItemValueCode());

                    request.setBeneficiaryIdType(getString(R.string.aadhaar));
                    request.setBeneficiaryIdValue(getBeneficiaryAadhaarNumber());
                    aepsTxnRequest.setRequest(request);

                    try {
                        if (getBeneficiaryAadhaarNumber() != null) {
                            APIManager
                                    .getInstance(
                                            AEPSTxnActivity.this,
                                            AppPreferences.getInstance(
                                                    AEPSTxnActivity.this)
                                                    .getMobile(
                                                            AEPSTxnActivity.this))
                                    .fundTransfer(
                                            "REAL",
                                            AppPreferences.getInstance(this)
                                                    .getMobile(this), aepsTxnRequest);
                            openTransactionResultActivity("aepsFundTransferTxn");
                        }
                    } catch (IOException ioException) {
                    }
                }
                break;

            // Aadhaar mode adds one more rule: the customer and beneficiary Aadhaar numbers must
            // differ. The Aadhaar-side scanner supplies the auth data.
            case 2:
                if (customerAadhaar.validate()
                        && fingerPrintScannerControl.validate()
                        && beneficiaryAadhaarNumber.validate()
                        && confirmBeneficairyAadhaarNumber.validate()
                        && amountField.validate()) {

                    // isBeneficarySameAsCustomer returns true when the numbers differ, so this
                    // branch builds and sends the transfer. An equal pair falls to the else branch
                    // and shows a message.
                    if (isBeneficarySameAsCustomer()) {
                        final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                        Request request = new Request();
                        request.setAmount(getTxnAmount());
                        request.setCustomerIdType(getString(R.string.aadhaar));
                        request.setCustomerIdValue(getCustomerAadhaarNumber());
                        request.setPartnerId(partnerID);
                        request.setClientRefNumber(clientRefNo);
                        request.setOperationMode("ASSISTED");
                        request.setAadhaarAuthData(fingerPrintScannerControl
                                .getAadhaarAuthData());
                        request.setBankId("608117");

                        request.setBeneficiaryBankId(destinationAadhaarBankList
                                .getSelectionItemValueCode());

                        request.setBeneficiaryIdType(getString(R.string.aadhaar));
                        request.setBeneficiaryIdValue(getBeneficiaryAadhaarNumber());
                        BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                                .createAgent("MSISDN",
                                        AppPreferences.getInstance(AEPSTxnActivity.this).getMobile(
                                                        AEPSTxnActivity.this), null);
                        request.setAssistorDetails(assistorDetails);
                        aepsTxnRequest.setRequest(request);

                        try {
                            if (getBeneficiaryAadhaarNumber() != null) {
                                APIManager
                                        .getInstance(
                                                AEPSTxnActivity.this,
                                                AppPreferences.getInstance(
                                                        AEPSTxnActivity.this)
                                                        .getMobile(
                                                                AEPSTxnActivity.this))
                                        .fundTransfer(
                                                "REAL",
                                                AppPreferences.getInstance(this)
                                                        .getMobile(this), aepsTxnRequest);
                                openTransactionResultActivity("aepsFundTransferTxn");
                            }
                        } catch (IOException ioException) {
                        }
                    } else {
                        UXUtils.showMessage(this,"Customer aadhaar is same as beneficiary aadhaar number");
                    }
                    break;
                }
        }
    }

    /**
     * An RRN status query needs only the RRN: no customer id, bank or fingerprint data is
     * attached. An empty field shows a prompt instead of sending anything. The field is read twice
     * through getRrnNumber, once for the check and once for the value.
     */
    private void submitRequestForRrn() {

        if (!TextUtils.isEmpty(getRrnNumber())) {

            final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
            Request request = new Request();
            // The typed RRN is sent unchanged as the original gateway RRN.
            request.setOriginalGatewayRRN(getRrnNumber());
            request.setPartnerId(partnerID);
            request.setClientRefNumber(clientRefNo);
            request.setOperationMode("ASSISTED");
            BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                    .createAgent("MSISDN", AppPreferences.getInstance(
                            this).getMobile(this), null);
            request.setAssistorDetails(assistorDetails);
            aepsTxnRequest.setRequest(request);

            try {
                APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                        .fetchRrnStatus("REAL", AppPreferences.getInstance(this).getMobile(this), aepsTxnRequest);
                openTransactionResultActivity("rrnStatusEnquiry");
            } catch (IOException ioException) {
            }
        } else {
            UXUtils.showMessage(this, "enter your rrn number");
        }
    }

    /**
     * Returns the typed text, or null when the field is empty, so the caller's TextUtils.isEmpty
     * check covers both cases.
     */
    private String getRrnNumber() {
        if(!TextUtils.isEmpty(rrnStatusNumber.getText().toString())) {
            return rrnStatusNumber.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Called from onActivityResult after a successful MPIN entry; checkingRequestForDeposit
     * validated the fields before the MPIN screen opened, so they are not checked again here.
     * Every mode attaches the MPIN, Base64-encoded with Base64.DEFAULT, whose output ends with a
     * newline, or null when no bytes are stored. The result screen opens keyed "aepsDepositTxn".
     */
    public void submitDepositRequest() {
        int position = getIdentiferPosition();
        switch (position) {

            // Mobile mode sends only while isMpinEntrySucess is true. No fingerprint data is
            // attached, in line with the hidden customer scanner for deposits.
            case 0: /* mobile no */

                final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                Request request = new Request();
                request.setAmount(getTxnAmount());
                request.setBankId("608117");
                request.setCustomerIdType(getString(R.string.mobile));
                request.setOperationMode("ASSISTED");
                request.setCustomerIdValue(getMobileNumber());
                request.setPartnerId(partnerID);
                request.setClientRefNumber(clientRefNo);

                final BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                        .createAgent("MSISDN", AppPreferences.getInstance(
                                this).getMobile(this),
                                mpinForDeposit != null ? Base64.encodeToString(
                                        mpinForDeposit, Base64.DEFAULT) : null);
                request.setAssistorDetails(assistorDetails);

                aepsTxnRequest.setRequest(request);
                try {
                    if (isMpinEntrySucess) {
                        APIManager
                                .getInstance(this, AppPreferences.getInstance(
                                        this).getMobile(this))
                                .aepsDeposit("REAL", AppPreferences.getInstance(this).getMobile(this), aepsTxnRequest);
                        openTransactionResultActivity("aepsDepositTxn");
                    }
                } catch (IOException ioException) {
                    UXUtils.showMessage(this, ioException.getMessage());
                }

                break;

            // Account mode: the account number is sent without fingerprint data, and the request
            // goes out without checking isMpinEntrySucess.
            case 1: /* a/c no */

                final AepsTxnRequest aepsTxnRequestForAccount = new AepsTxnRequest();
                Request requestForAccountDep = new Request();
                requestForAccountDep.setAmount(getTxnAmount());

                requestForAccountDep.setCustomerIdType(getString(R.string.account));
                requestForAccountDep.setBankId("608117");
                requestForAccountDep.setPartnerId(partnerID);
                requestForAccountDep.setClientRefNumber(clientRefNo);
                requestForAccountDep.setOperationMode("ASSISTED");
                requestForAccountDep.setCustomerIdValue(getCustomerAccountNumber());

                final BasicActorAssistorDetails assistorDetailsDep = BasicActorAssistorDetails
                        .createAgent("MSISDN", AppPreferences.getInstance(
                                this).getMobile(this),
                                mpinForDeposit != null ? Base64.encodeToString(
                                        mpinForDeposit, Base64.DEFAULT) : null);
                requestForAccountDep.setAssistorDetails(assistorDetailsDep);
                // The bank stays the fixed "608117"; the source bank list is hidden in this mode.
                requestForAccountDep.setBankId("608117");

                aepsTxnRequestForAccount.setRequest(requestForAccountDep);

                try {
                    APIManager.getInstance(this,
                            AppPreferences.getInstance(this).getMobile(this))
                            .aepsDeposit("REAL", AppPreferences.getInstance(this).getMobile(this), aepsTxnRequestForAccount);
                    openTransactionResultActivity("aepsDepositTxn");
                } catch (IOException ioException) {
                    UXUtils.showMessage(this, ioException.getMessage());
                }
                break;

            // Aadhaar mode is the only deposit branch that attaches fingerprint data, from the
            // Aadhaar-side scanner, and the only one whose bank id comes from the source bank
            // list, which onCreate shows for deposits in this mode.
            case 2:/* aadhaar */
                final AepsTxnRequest aepsTxnRequestForAadhaar = new AepsTxnRequest();
                Request requestForDepositAadhaar = new Request();
                requestForDepositAadhaar.setAmount(getTxnAmount());
                requestForDepositAadhaar.setCustomerIdType(getString(R.string.aadhaar));

                requestForDepositAadhaar.setCustomerIdValue(getCustomerAadhaarNumber());
                requestForDepositAadhaar.setPartnerId(partnerID);
                requestForDepositAadhaar.setClientRefNumber(clientRefNo);
                requestForDepositAadhaar.setOperationMode("ASSISTED");
                requestForDepositAadhaar.setAadhaarAuthData(fingerPrintScannerControl.getAadhaarAuthData());
                requestForDepositAadhaar.setBankId(sourceBankListDropDown.getSelectionItemValueCode());
                BasicActorAssistorDetails depositAssistorDetails = BasicActorAssistorDetails
                        .createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this),
                                mpinForDeposit != null ? Base64.encodeToString(mpinForDeposit, Base64.DEFAULT) : null);
                requestForDepositAadhaar.setAssistorDetails(depositAssistorDetails);
                aepsTxnRequestForAadhaar.setRequest(requestForDepositAadhaar);

                try {
                    APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                            .aepsDeposit("REAL", AppPreferences.getInstance(this).getMobile(this), aepsTxnRequestForAadhaar);
                    openTransactionResultActivity("aepsDepositTxn");
                } catch (IOException ioException) {
                }
                break;
        }
    }

    /**
     * Resets the identity, bank, auth, beneficiary and profile views to GONE. The spinner listener
     * calls it before applying each mode, so each case only needs to turn on what it uses. Without
     * it, views from a previous mode would stay on screen. The beneficiary container layouts are
     * not touched here; the listener sets those itself for transfers.
     */
    private void hideEverything() {
        /* hide customer details */
        findViewById(R.id.customer_mobile).setVisibility(View.GONE);
        findViewById(R.id.customer_ac_number).setVisibility(View.GONE);
        findViewById(R.id.customer_aadhaar).setVisibility(View.GONE);
        findViewById(R.id.source_bank_list).setVisibility(View.GONE);
        findViewById(R.id.auth_layout).setVisibility(View.GONE);
        findViewById(R.id.radio_group_button).setVisibility(View.GONE);
        findViewById(R.id.customer_aadhaar_auth).setVisibility(View.GONE);

        /* beneficiary acc details */
        findViewById(R.id.dest_aadhaar).setVisibility(View.GONE);
        findViewById(R.id.confirm_dest_aadhaar).setVisibility(View.GONE);
        findViewById(R.id.dest_account_bank_list).setVisibility(View.GONE);

        /* aeps profile query */
        findViewById(R.id.profile_query).setVisibility(View.GONE);
    }

    /**
     * Withdrawal requires the mode's identifier, its fingerprint control and the amount. Mobile
     * and account modes send bank "608117" with the customer-side scanner data. Aadhaar mode takes
     * the bank from the source list and uses the Aadhaar-side scanner. The result screen opens
     * keyed "aepsWithdrawalTxn".
     */
    private void submitRequestForWithdrawal() {

        int position = getIdentiferPosition();
        switch (position) {

            case 0:
                if (customerMobleNumberField.validate() &&  customerAadhaarAuthControl.validate() && amountField.validate()) {

                    AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();
                    request.setAmount(getTxnAmount());
                    request.setBankId("608117");
                    request.setOperationMode("ASSISTED");
                    request.setCustomerIdType(getString(R.string.mobile));
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setCustomerIdValue(getMobileNumber());
                    request.setAadhaarAuthData(customerAadhaarAuthControl
                            .getAadhaarAuthData());
                    BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    this).getMobile(this), null);
                    request.setAssistorDetails(assistorDetails);
                    aepsTxnRequest.setRequest(request);

                    try {

                        APIManager.getInstance(this,
                                AppPreferences.getInstance(this).getMobile(this))
                                .withdrawal("REAL", AppPreferences.getInstance(this).getMobile(this), aepsTxnRequest);
                        openTransactionResultActivity("aepsWithdrawalTxn");
                    } catch (IOException ioException) {
                        // Only this branch of the withdrawal method shows the IOException message
                        // to the user.
                        UXUtils.showMessage(this, ioException.getMessage());
                    }

                }
                break;

            case 1:
                if (customerAccountNumber.validate()
                        && customerAadhaarAuthControl.validate()
                        && amountField.validate()) {

                    AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();
                    request.setAmount(getTxnAmount());
                    request.setBankId("608117");
                    request.setOperationMode("ASSISTED");
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setCustomerIdType(getString(R.string.account));
                    request.setCustomerIdValue(getCustomerAccountNumber());
                    request.setAadhaarAuthData(customerAadhaarAuthControl
                            .getAadhaarAuthData());
                    BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    this).getMobile(this), null);
                    request.setAssistorDetails(assistorDetails);
                    aepsTxnRequest.setRequest(request);

                    try {
                        APIManager
                                .getInstance(this, AppPreferences.getInstance(
                                        this).getMobile(this))
                                .withdrawal("REAL", AppPreferences.getInstance(this).getMobile(this), aepsTxnRequest);
                        openTransactionResultActivity("aepsWithdrawalTxn");
                    } catch (IOException ioException) {
                    }
                }
                break;

            // The source bank list read here is visible for withdrawals in Aadhaar mode, because
            // the spinner listener's final else applies.
            case 2:
                if (customerAadhaar.validate()
                        && fingerPrintScannerControl.validate()
                        && amountField.validate()) {

                    AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();
                    request.setAmount(getTxnAmount());
                    request.setCustomerIdType(getString(R.string.aadhaar));
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setOperationMode("ASSISTED");
                    request.setCustomerIdValue(getCustomerAadhaarNumber());
                    request.setAadhaarAuthData(fingerPrintScannerControl
                            .getAadhaarAuthData());
                    request.setBankId(sourceBankListDropDown.getSelectionItemValueCode());
                    BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    this).getMobile(this), null);
                    request.setAssistorDetails(assistorDetails);
                    aepsTxnRequest.setRequest(request);

                    try {
                        APIManager
                                .getInstance(this, AppPreferences.getInstance(
                                        this).getMobile(this))
                                .withdrawal("REAL", AppPreferences.getInstance(this).getMobile(this), aepsTxnRequest);
                        openTransactionResultActivity("aepsWithdrawalTxn");
                    } catch (IOException ioException) {
                    }
                }
                break;
        }
    }

    /**
     * Balance enquiry follows the withdrawal pattern without an amount. Mobile and account modes
     * use the fixed bank and the customer-side scanner. Aadhaar mode uses the source bank list and
     * the Aadhaar-side scanner. The result screen opens keyed "aepsBalanceEnquiryTxn".
     */
    private void submitRequestForBalenceEnquiry() {
        int position = getIdentiferPosition();

        switch (position) {

            case 0:
                if (customerMobleNumberField.validate()
                        && customerAadhaarAuthControl.validate()) {

                    final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();
                    request.setCustomerIdType(getString(R.string.mobile));

                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setOperationMode("ASSISTED");
                    request.setCustomerIdValue(getMobileNumber());
                    request.setBankId("608117");
                    request.setAadhaarAuthData(customerAadhaarAuthControl
                            .getAadhaarAuthData());

                    final BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    this).getMobile(this), null);
                    request.setAssistorDetails(assistorDetails);
                    aepsTxnRequest.setRequest(request);

                    try {
                        APIManager
                                .getInstance(this, AppPreferences.getInstance(
                                        this).getMobile(this))
                                .fetchBalanceEnquiry("REAL",
                                        AppPreferences.getInstance(this).getMobile(this),
                                        aepsTxnRequest);
                        openTransactionResultActivity("aepsBalanceEnquiryTxn");
                    } catch (IOException ioException) {
                    }
                }
                break;

            case 1:
                if (customerAccountNumber.validate()
                        && customerAadhaarAuthControl.validate()) {

                    final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();
                    request.setCustomerIdType(getString(R.string.account));
                    request.setBankId("608117");
                    request.setOperationMode("ASSISTED");
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setCustomerIdValue(getCustomerAccountNumber());
                    request.setAadhaarAuthData(customerAadhaarAuthControl
                            .getAadhaarAuthData());
                    BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    this).getMobile(this), null);
                    request.setAssistorDetails(assistorDetails);
                    aepsTxnRequest.setRequest(request);
                    try {
                        APIManager
                                .getInstance(this, AppPreferences.getInstance(
                                        this).getMobile(this))
                                .fetchBalanceEnquiry("REAL",
                                        AppPreferences.getInstance(this).getMobile(this),
                                        aepsTxnRequest);
                        openTransactionResultActivity("aepsBalanceEnquiryTxn");
                    } catch (IOException ioException) {
                    }
                }
                break;
            case 2:
                if (customerAadhaar.validate()
                        && fingerPrintScannerControl.validate()) {

                    final AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                    Request request = new Request();
                    request.setCustomerIdType(getString(R.string.aadhaar));
                    request.setPartnerId(partnerID);
                    request.setClientRefNumber(clientRefNo);
                    request.setOperationMode("ASSISTED");
                    request.setCustomerIdValue(getCustomerAadhaarNumber());
                    request.setAadhaarAuthData(fingerPrintScannerControl
                            .getAadhaarAuthData());
                    request.setBankId(sourceBankListDropDown
                            .getSelectionItemValueCode());
                    BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                            .createAgent("MSISDN", AppPreferences.getInstance(
                                    this).getMobile(this), null);
                    request.setAssistorDetails(assistorDetails);
                    aepsTxnRequest.setRequest(request);

                    try {
                        APIManager
                                .getInstance(this, AppPreferences.getInstance(
                                        this).getMobile(this))
                                .fetchBalanceEnquiry("REAL",
                                        AppPreferences.getInstance(this).getMobile(this),
                                        aepsTxnRequest);
                        openTransactionResultActivity("aepsBalanceEnquiryTxn");
                    } catch (IOException ioException) {
                    }
                }
                break;
        }
    }

    /**
     * Hands off to MpinLauncher. Its result comes back through onActivityResult under
     * MpinLauncher.REQUEST_CODE_MPIN, where the deposit is then sent.
     */
    public void launchMPINActivity () {
        MpinLauncher.launch(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The transaction layout must be set before any findViewById below, since every view this
        // class uses lives in it.
        setTransactionLayout(R.layout.txn_aeps_card);
        actionButton.setText(R.string.submit);
        customerAccountNumber = (EditText) findViewById(R.id.customer_ac_number);
        customerAadhaar = (EditText) findViewById(R.id.customer_aadhaar);
        customerMobleNumberField = (EditText) findViewById(R.id.customer_mobile);
        sourceBankListDropDown = (SpinnerLayout) findViewById(R.id.source_bank_list);
        destinationAadhaarBankList = (SpinnerLayout) findViewById(R.id.dest_aadhaar_bank_list);
        identificationSpinner = (SpinnerLayout) findViewById(R.id.mode);
        amountField = (EditText) findViewById(R.id.txn_date_time);
        beneficiaryAadhaarNumber = (EditText) findViewById(R.id.dest_aadhaar);
        confirmBeneficairyAadhaarNumber = (EditText) findViewById(R.id.confirm_dest_aadhaar);
        rrnStatusNumber = (android.widget.EditText) findViewById(R.id.check_rrn_status);
        destBankListDropDown = (SpinnerLayout) findViewById(R.id.dest_account_bank_list);
        idfcCustomerProfileQueryControl = (IdfcCustomerProfileQueryControl) findViewById(R.id.profile_query);
        chargesView = (ImageView) findViewById(R.id.imageViewConfirmCharges);
        accountType = (CompoundCheckBox) findViewById(R.id.account_type);

        // authLayout and customerAadhaarAuthControl are passed to subscribeForOnActivityResult.
        // Scanner results then reach onActivityResult, which forwards any request code found in
        // fingerPrintControlHashMap to its control.
        LinearLayout authLayout = (LinearLayout) findViewById(R.id.auth_layout);
        fingerPrintScannerControl = (FingerPrintScannerControl) findViewById(R.id.aadhaar_auth);
        customerAadhaarAuthControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);

        subscribeForOnActivityResult(authLayout);
        subscribeForOnActivityResult(customerAadhaarAuthControl);
        setMinMaxAmountValidation(R.id.txn_date_time);

        // A missing extra leaves txnType null, and the startsWith call below then throws
        // NullPointerException.
        txnType = getIntent().getStringExtra("TXN");

        // This prefix test is case-sensitive, unlike the equalsIgnoreCase checks that follow.
        if (txnType.startsWith(IDFC)) {
            defaultBankIdArray = defaultBinId;
        } else {
            defaultBankIdArray = null;
        }

        // Deposit and withdrawal show the charges icon, account type and amount, and hide both
        // beneficiary sections.
        if (txnType.equalsIgnoreCase(IDFC_DEPOSIT)) {

            findViewById(R.id.beneficiary_aadhaar_details_layout).setVisibility(View.GONE);
            findViewById(R.id.beneficiary_account_details_layout).setVisibility(View.GONE);
            findViewById(R.id.imageViewConfirmCharges).setVisibility(View.VISIBLE);
            findViewById(R.id.account_type).setVisibility(View.VISIBLE);
            findViewById(R.id.txn_date_time).setVisibility(View.VISIBLE);

        } else if (txnType.equalsIgnoreCase(IDFC_WITHDRAWAL)) {

            findViewById(R.id.beneficiary_aadhaar_details_layout).setVisibility(View.GONE);
            findViewById(R.id.beneficiary_account_details_layout).setVisibility(View.GONE);
            findViewById(R.id.imageViewConfirmCharges).setVisibility(View.VISIBLE);
            findViewById(R.id.account_type).setVisibility(View.VISIBLE);
            findViewById(R.id.txn_date_time).setVisibility(View.VISIBLE);

        } else if (txnType.equalsIgnoreCase(IDFC_BALANCE)) {
            findViewById(R.id.beneficiary_aadhaar_details_layout).setVisibility(View.GONE);
            findViewById(R.id.beneficiary_account_details_layout).setVisibility(View.GONE);
            findViewById(R.id.imageViewConfirmCharges).setVisibility(View.GONE);
            findViewById(R.id.account_type).setVisibility(View.VISIBLE);
            findViewById(R.id.txn_date_time).setVisibility(View.GONE);

        } else if (txnType.equalsIgnoreCase(IDFC_STATEMENT)) {
            findViewById(R.id.beneficiary_aadhaar_details_layout).setVisibility(View.GONE);
            findViewById(R.id.beneficiary_account_details_layout).setVisibility(View.GONE);
            findViewById(R.id.imageViewConfirmCharges).setVisibility(View.GONE);
            findViewById(R.id.account_type).setVisibility(View.VISIBLE);
            findViewById(R.id.txn_date_time).setVisibility(View.GONE);

        } else if (txnType.equalsIgnoreCase(IDFC_TRANSFER)) {

            findViewById(R.id.dest_aadhaar).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.confirm_dest_aadhaar).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.imageViewConfirmCharges).setVisibility(View.VISIBLE);
            findViewById(R.id.txn_date_time).setVisibility(View.VISIBLE);

        } else if (txnType.equalsIgnoreCase(IDFC_RRN_STATUS)) {
            hideEverything();
            findViewById(R.id.mode).setVisibility(View.GONE);
            findViewById(R.id.customer_mobile).setVisibility(View.GONE);
            findViewById(R.id.source_bank_list).setVisibility(View.GONE);
            findViewById(R.id.txn_amount_layout).setVisibility(View.GONE);
            findViewById(R.id.check_rrn_status).setVisibility(View.VISIBLE);

        } else {
            // Any other value stops the activity from starting. callTransactionRequestToServer
            // therefore only ever sees one of the six types.
            throw new UnsupportedOperationException("Unsupported AEPS/Card Transaction");
        }

        // Each selection stores the new mode in position through setPosition, and then rebuilds
        // the visible views for that mode and txnType on top of hideEverything.
        identificationSpinner.getSpinner().setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View view, int position, long arg3) {
                        hideEverything();
                        setPosition(position);
                        switch (position) {

                            // Mobile mode shows the customer scanner for withdrawal, balance and
                            // statement, and for transfer through the block below; deposit leaves
                            // it hidden. The source bank list is hidden for all five non-RRN
                            // types, so only RRN status would reach the final else.
                            case 0: /* for mobile no */
                                if (txnType.equalsIgnoreCase(IDFC_WITHDRAWAL)
                                        || txnType.equalsIgnoreCase(IDFC_BALANCE)
                                        || txnType.equalsIgnoreCase(IDFC_STATEMENT))
                                    findViewById(R.id.customer_aadhaar_auth).setVisibility(View.VISIBLE);
                                else
                                    findViewById(R.id.customer_aadhaar_auth).setVisibility(View.GONE);

                                findViewById(R.id.customer_mobile).setVisibility(
                                        View.VISIBLE);
                                if (txnType.equalsIgnoreCase(IDFC_DEPOSIT))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else if (txnType.equalsIgnoreCase(IDFC_WITHDRAWAL))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else if (txnType.equalsIgnoreCase(IDFC_STATEMENT))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else if (txnType.equalsIgnoreCase(IDFC_TRANSFER))
                                    findViewById(R.id.source_bank_list).setVisibility(
                                            View.GONE);
                                else if (txnType.equalsIgnoreCase(IDFC_BALANCE))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else
                                    findViewById(R.id.source_bank_list).setVisibility(View.VISIBLE);

                                // Transfer in mobile mode shows the beneficiary Aadhaar section
                                // and the customer scanner, and hides the account-beneficiary
                                // section.
                                if (txnType.equalsIgnoreCase(IDFC_TRANSFER)) {
                                    findViewById(R.id.beneficiary_aadhaar_details_layout).setVisibility(
                                            View.VISIBLE);
                                    findViewById(R.id.dest_aadhaar).setVisibility(
                                            View.VISIBLE);
                                    findViewById(R.id.confirm_dest_aadhaar).setVisibility(
                                            View.VISIBLE);
                                    findViewById(R.id.customer_aadhaar_auth).setVisibility(View.VISIBLE);
                                    findViewById(R.id.beneficiary_account_details_layout).setVisibility(View.GONE);
                                }
                                break;

                            // Account mode first sets the customer scanner from the type. The
                            // later check, after the account field is shown, overrides that: the
                            // scanner ends up visible for every type except deposit. Example: for
                            // a transfer the scanner is first hidden, then shown.
                            case 1:/* ac no */
                                if (txnType.equalsIgnoreCase(IDFC_WITHDRAWAL)
                                        || txnType.equalsIgnoreCase(IDFC_BALANCE)
                                        || txnType.equalsIgnoreCase(IDFC_STATEMENT)) {
                                    findViewById(R.id.customer_aadhaar_auth).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.customer_aadhaar_auth).setVisibility(View.GONE);
                                }

                                if (txnType.equalsIgnoreCase(IDFC_TRANSFER)) {

                                    findViewById(R.id.beneficiary_aadhaar_details_layout).setVisibility(
                                            View.VISIBLE);
                                    findViewById(R.id.beneficiary_account_details_layout).setVisibility(View.GONE);
                                    findViewById(R.id.dest_aadhaar).setVisibility(
                                            View.VISIBLE);
                                    findViewById(R.id.confirm_dest_aadhaar).setVisibility(
                                            View.VISIBLE);
                                }

                                if (txnType.equalsIgnoreCase(IDFC_DEPOSIT))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else if (txnType.equalsIgnoreCase(IDFC_WITHDRAWAL))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else if (txnType.equalsIgnoreCase(IDFC_STATEMENT))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else if (txnType.equalsIgnoreCase(IDFC_TRANSFER))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else if (txnType.equalsIgnoreCase(IDFC_BALANCE))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else
                                    findViewById(R.id.source_bank_list).setVisibility(View.VISIBLE);

                                findViewById(R.id.customer_ac_number).setVisibility(
                                        View.VISIBLE);

                                if (txnType.equalsIgnoreCase(IDFC_DEPOSIT))
                                    findViewById(R.id.customer_aadhaar_auth)
                                            .setVisibility(View.GONE);
                                else
                                    findViewById(R.id.customer_aadhaar_auth)
                                            .setVisibility(View.VISIBLE);
                                break;

                            // Aadhaar mode shows the Aadhaar field and the Aadhaar-side scanner
                            // for every type. The source bank list ends up visible for deposit,
                            // withdrawal and balance, which are the builders that read it in this
                            // mode. It is hidden for statement and transfer, which send the fixed
                            // bank instead.
                            case 2:/* aadhaar */
                                findViewById(R.id.customer_aadhaar).setVisibility(View.VISIBLE);
                                findViewById(R.id.auth_layout).setVisibility(View.VISIBLE);
                                findViewById(R.id.aadhaar_auth).setVisibility(View.VISIBLE);
                                if (txnType.equalsIgnoreCase(IDFC_TRANSFER)) {
                                    findViewById(R.id.beneficiary_aadhaar_details_layout)
                                            .setVisibility(View.VISIBLE);
                                    findViewById(R.id.beneficiary_account_details_layout).setVisibility(View.GONE);
                                    findViewById(R.id.dest_aadhaar).setVisibility(
                                            View.VISIBLE);
                                    findViewById(R.id.confirm_dest_aadhaar).setVisibility(
                                            View.VISIBLE);
                                }

                                if (txnType.equalsIgnoreCase(IDFC_DEPOSIT))
                                    findViewById(R.id.source_bank_list).setVisibility(View.VISIBLE);
                                else if (txnType.equals(IDFC_STATEMENT))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else if (txnType.equals(IDFC_TRANSFER))
                                    findViewById(R.id.source_bank_list).setVisibility(View.GONE);
                                else
                                    findViewById(R.id.source_bank_list).setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    // With no selection the mode falls back to 0, mobile, even though no mobile
                    // views are shown here.
                    @Override
                    public void onNothingSelected(AdapterView<?> adapter) {
                        setPosition(0);
                    }
                });

        // The charges icon needs only a valid amount. It sets isChargesView so that a successful
        // geofence reply requests a "TRIAL" quote instead of the real transaction.
        chargesView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (amountField.validate()) {
                    isChargesView = true;
                    checkGeoFenceAPI();
                }
            }
        });

    }

    /**
     * Assigns the field and returns the assigned value. Callers ignore the return.
     */
    private int setPosition(int position) {
        return this.position = position;
    }

    /**
     * In this event type status 0 means success, 2 failure and 3 error. That differs from
     * ApiResponseEvent, where success is 1. Progress is hidden for every geofence event, but only
     * replies whose URL ends with "checkGeoFence" are acted on.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String url = event.getUrl();
        if (url != null && url.endsWith("checkGeoFence")) {

            switch (event.getStatus()) {
                case 0: /* success */
                    // The parsed reply is stored in the field because onActivityResult checks its
                    // geofencing flag again after MPIN entry.
                    checkGeoFenceResponse = new Gson().fromJson(event.getBody(), CheckGeoFenceResponse.class);

                    // Nothing more happens unless notifyIfOutsideTerritory returns true for this
                    // reply's geofencing flag. When it does, isChargesView picks between a trial
                    // charge quote and the real transaction dispatch.
                    if (AppFunctions.instance.notifyIfOutsideTerritory(
                            AEPSTxnActivity.this, checkGeoFenceResponse.getDoGeoFencing())) {
                        if (isChargesView)
                            submitRequest("TRIAL", txnType);
                        else
                            callTransactionRequestToServer();

                    }

                    break;
                case 2: /* failed */
                    // On a failed check, the parsed reply's status message is shown and no
                    // transaction goes ahead.
                    checkGeoFenceResponse = new Gson().fromJson(event.getBody(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(AEPSTxnActivity.this, checkGeoFenceResponse.getResponseStatus().getMessage());
                    break;
                case 3: /* error */
                    UXUtils.showMessage(AEPSTxnActivity.this, event.getMessage());
                    break;
            }
        }
        // Removing the sticky event keeps EventBus from delivering the same reply again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void retry(boolean canRetry, String msg) {

    }

    /**
     * Requests a charge quote with the given operation mode; the geofence handler passes "TRIAL".
     * Only deposit, withdrawal and transfer are handled, through exact equals, and any other type
     * sends nothing and shows no progress. Each request carries only the amount, a mobile id type
     * without a value, and the agent. Progress is shown after the call returns, and the success
     * reply is shown by showCharges.
     */
    public void submitRequest(String operationMode, String txnType) {
        try {
            if (txnType.equals(IDFC_DEPOSIT)) {
                AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                Request request = new Request();
                request.setAmount(getTxnAmount());
                request.setCustomerIdType(getString(R.string.mobile));
                request.setOperationMode("ASSISTED");
                request.setPartnerId(partnerID);
                request.setClientRefNumber(clientRefNo);

                BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                        .createAgent("MSISDN",
                                AppPreferences.getInstance(this).getMobile(this), null);
                request.setAssistorDetails(assistorDetails);

                aepsTxnRequest.setRequest(request);

                APIManager.getInstance(this,
                        AppPreferences.getInstance(this).getMobile(this))
                        .getChargesForDeposit(operationMode, aepsTxnRequest);

                showProgress();

            } else if (txnType.equals(IDFC_WITHDRAWAL)) {
                AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                Request request = new Request();
                request.setAmount(getTxnAmount());
                request.setCustomerIdType(getString(R.string.mobile));
                request.setOperationMode("ASSISTED");
                request.setPartnerId(partnerID);
                request.setClientRefNumber(clientRefNo);
                BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                        .createAgent("MSISDN",
                                AppPreferences.getInstance(this).getMobile(this), null);
                request.setAssistorDetails(assistorDetails);
                aepsTxnRequest.setRequest(request);

                APIManager.getInstance(this,
                        AppPreferences.getInstance(this).getMobile(this))
                        .getChargesForWithdrawal(operationMode, aepsTxnRequest);

                showProgress();
            } else if (txnType.equals(IDFC_TRANSFER)) {
                AepsTxnRequest aepsTxnRequest = new AepsTxnRequest();
                Request request = new Request();
                request.setAmount(getTxnAmount());
                request.setCustomerIdType(getString(R.string.mobile));
                request.setOperationMode("ASSISTED");
                request.setPartnerId(partnerID);
                request.setClientRefNumber(clientRefNo);
                BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails
                        .createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null);
                request.setAssistorDetails(assistorDetails);
                aepsTxnRequest.setRequest(request);

                APIManager.getInstance(this,
                        AppPreferences.getInstance(this).getMobile(this))
                        .getChargesForTransfer(operationMode, aepsTxnRequest);

                showProgress();
            }
        } catch (IOException ioException) {
        }
    }

    /**
     * Fills the customer id type and value for the profile query and returns true, or returns
     * false as soon as a required field fails validation. Account type is validated in every mode.
     * Any position outside 0–2, including -1, returns false, so nothing is sent.
     */
    public boolean validateProfileQueryRequest(int position, Request request) {

        switch (position) {

            case 0: /* mobile */
                if (customerMobleNumberField.validate() && accountType.validate()) {
                    request.setCustomerIdType(getString(R.string.mobile));
                    request.setCustomerIdValue(getMobileNumber());
                } else {
                    return false;
                }
                break;
            case 1: /* a/c no */
                if (customerAccountNumber.validate() && accountType.validate()) {
                    request.setCustomerIdType(getString(R.string.account));
                    request.setCustomerIdValue(getCustomerAccountNumber());
                } else {
                    return false;
                }
                break;

            case 2:
                if (customerAadhaar.validate() && accountType.validate()) {
                    request.setCustomerIdType(getString(R.string.aadhaar));
                    request.setCustomerIdValue(getCustomerAadhaarNumber());
                } else {
                    return false;
                }
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Makes the profile panel visible again, since hideEverything hides it on every mode change,
     * and passes it the parsed reply.
     */
    private void showCustomerProfileQuery(
            CustomerProfileQueryResponse customerProfileQueryResponse) {
        findViewById(R.id.profile_query).setVisibility(View.VISIBLE);
        idfcCustomerProfileQueryControl
                .showDetailsOnCustomerProfile(customerProfileQueryResponse);
    }

    /**
     * Handles replies whose URL ends with the deposit, withdrawal or transfer suffixes as charge
     * quotes, and one other URL suffix as the profile query. Any other URL is ignored apart from
     * removing the event. In this event type status 1 means success, 2 failure and 3 error.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        String url = event.getUrl();
        if (url.endsWith(("aepsDepositTxn")) || url.endsWith(("aepsWithdrawalTxn"))
                || url.endsWith(("aepsFundTransferTxn"))) {

            hideProgress();

            switch (event.getStatus()) {

                case 1: /* success */

                    AepsTxnResponse aepsTxnResponse = new Gson().fromJson(event.getBody(), AepsTxnResponse.class);
                    // A successful reply for these suffixes is parsed as AepsTxnResponse and shown
                    // as a charge quote.
                    showCharges(aepsTxnResponse);
                    break;

                case 2: /* failed */
                    final GenericResponse response = new Gson().fromJson(event.getBody(), GenericResponse.class);
                    ResponseStatus responseStatus = response.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());

                    // A failure whose message equals the session-expired string, ignoring case,
                    // also logs the user out through goBackToLoginSceen, after the message is
                    // shown.
                    if (responseStatus.getMessage().equalsIgnoreCase(
                            getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;

                case 3: /* error */
                    UXUtils.showMessage(this, event.getMessage());
                    break;
            }
        } else if (url.endsWith("idfcAepsCustomerProfile")) {

            hideProgress();
            switch (event.getStatus()) {
                case 1: /* success */
                    CustomerProfileQueryResponse customerProfileQueryResponse = new Gson().fromJson(event.getBody(), CustomerProfileQueryResponse.class);
                    showCustomerProfileQuery(customerProfileQueryResponse);
                    Log.d("", customerProfileQueryResponse.toString());
                    // Setting this flag after showing the profile makes the next main-button tap
                    // run the geofence check instead of repeating the query.
                    isProfileQueryCalled = true;
                    break;

                case 2: /* failed */
                    final GenericResponse response = new Gson().fromJson(
                            event.getBody(), GenericResponse.class);
                    ResponseStatus responseStatus = response.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());

                    if (responseStatus.getMessage().equalsIgnoreCase(
                            getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;

                case 3: /* error */
                    UXUtils.showMessage(this, event.getMessage());
                    break;
            }
        }
        // The sticky event is removed for every URL, handled or not, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);


    }

}
