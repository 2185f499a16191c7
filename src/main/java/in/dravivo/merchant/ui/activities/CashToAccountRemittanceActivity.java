/*
 * Specializes the shared remittance flow for cash-to-account transfers. onCreate tags transactions
 * as C2A and loads amount limits from local Realm master data, picking the limit set by KYC
 * status. The registration checks read the remitter and beneficiary status entities held by the
 * base class to decide which registration steps and dialogs are needed. submitTransaction launches
 * MPIN entry once, and submitOTP passes the entered bytes to initiateMoneyTransfer in REAL mode.
 * The remitter OTP and charges responses are parsed here and shown as dialogs or messages, and an
 * expired session sends the user back to login.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntity;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.RemitterStatusEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.response.mappers.CashToAccountRemittanceResponseMapper;
import in.dravivo.network.response.MoneyTransferResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.MpinLauncher;

/**
 * Cash to account remittance activity.
 * <p>
 *     Allows the transfer of money from cash to a beneficiary account number.
 * </p>
 */
public class CashToAccountRemittanceActivity extends BaseRemittanceActivity {

    /**
     * Default limits, kept as strings. They apply when master data has no MIN row or no other
     * coded row, and setMinMaxAmountMasterData parses them into minAmountValue and maxAmountValue.
     */
    private String minAmount = "100";
    private String maxAmount = "25000";

    @Override
    public void isFingerPrintEnable(boolean b) {

    }

    @Override
    public void callToMainActionButton(View btn) {
        super.callToMainActionButton(btn);
    }



    /**
     * Sets the txn type meta data value and the text of the action button,
     * then loads the min and max amount limits.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The C2A tag is set after super.onCreate, so any base setup that runs inside
        // super.onCreate sees the tag's earlier value.
        txnTypeMetaDataValue = "C2A";
        setActionButtonText(R.string.proceed);

        // Only a FULLKYC status, matched ignoring case, reads the full-KYC limit rows. A null or
        // any other status reads the standard DRAVIVO_REMITTANCE_C2A rows.
        if(kycStatus != null && kycStatus.equalsIgnoreCase("FULLKYC")) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<MasterData> results = realm.where(MasterData.class).equalTo("partnerId","DRAVIVO")
                    .and()
                    .equalTo("type","LIMIT")
                    .and()
                    .equalTo("dataSubType","DRAVIVO_FULLKYC_REMITTANCE_C2A")
                    .findAll();
            // The results are read before realm.close(), because Realm results cannot be used once
            // their instance is closed.
            setMinMaxAmountMasterData(results);
            realm.close();
        }else{
            Realm realm = Realm.getDefaultInstance();
            RealmResults<MasterData> results = realm.where(MasterData.class).equalTo("partnerId","DRAVIVO")
                    .and()
                    .equalTo("type","LIMIT")
                    .and()
                    .equalTo("dataSubType","DRAVIVO_REMITTANCE_C2A")
                    .findAll();
            setMinMaxAmountMasterData(results);
            realm.close();
        }
    }

    /**
     * Method returns {@code true} if remmitter registration is required.
     *
     * @return {@code true} if remitter registration is required, {@code false} otherwise.
     */
    @Override
    public boolean requiresRemitterRegistration() {
        // With no remitter loaded, registration is required. A loaded remitter whose status is
        // missing also counts as unregistered.
        if (remitter == null) {
            return true;
        } else {
            RemitterStatusEntity remitterStatus = this.remitterStatus;
            if(remitterStatus == null) {
                return true;
            }
            return !remitterStatus.isRemitterRegistered();
        }
    }

    /**
     * Method that returns {@code true} if remitter details must be shown.
     *
     * @return {@code true} if remitter details must be shown, {@code false} otherwise.
     */
    @Override
    public boolean requiresRemitterDetailsDialog() {
        // The details dialog is shown when the remitter or its status is missing. Otherwise it is
        // shown only when the status allows editing.
        if (remitter == null) {
            return true;
        } else {
            RemitterStatusEntity remitterStatus = this.remitterStatus;
            if(remitterStatus == null) {
                return true;
            }
            return remitterStatus.canEditDetails();
        }
    }

    /**
     * Method return {@code true} if beneficiary registration is required.
     *
     * @return {@code true} if beneficiary registration is required, {@code false} otherwise.
     */
    @Override
    public boolean requiresBeneficiaryRegistration() {
        // A missing status for the selected beneficiary is treated as not registered.
        BeneficiaryStatusEntity selectedBeneficiaryStatus = this.selectedBeneficiaryStatus;
        if(selectedBeneficiaryStatus == null){
            return true;
        } else {
            return !selectedBeneficiaryStatus.isBeneficiaryRegistered();
        }
    }

    @Override
    public void submitTransaction() {
        // The flag blocks a second MPIN screen when submit fires again. It is not cleared here, so
        // another launch waits until the flag is reset somewhere else.
        if(!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void submitOTP(byte[] otp) {
        initiateMoneyTransfer(otp, "REAL");
    }

    @Override
    public void parseW2AOTPGenResponse(ApiResponseEvent apiResponseEvent) {

    }

    /**
     * Handles the response of the OTP generation for remitter registration.
     */
    @Override
    public void parseRemitterRegisterGenerateOtpResponse(ApiResponseEvent apiResponseEvent) {
        // The pair's first value is the status code, where 0 means success. The second is the
        // message shown on failure.
        Pair<Integer, String> response = checkResponseStatus(apiResponseEvent);
        if(response.first == 0){
            // The OTP-generation flag is cleared only on success. On failure it keeps its value.
            isGeneratingOtpForRemitter = false;
            if (remitterRegistrationDialog != null) {
                if (remitterRegistrationDialog.isShowing()) {
                    remitterRegistrationDialog.dismiss();
                }
            }
            // YBL and FINO register without an OTP and go straight to saving the remitter and
            // starting the beneficiary flow. The others were sent an OTP, which the remitter enters.
            if (partnerID.equals("YBL") || partnerID.equals("FINO")) {
                saveRemitterAndInitiateBeneProcess();
            } else {
                showRemitterRegistrationOtpDialog();
            }
        } else {
            UXUtils.showMessage(this, response.second, Toast.LENGTH_LONG);
            // Session expiry is detected by comparing the message text, ignoring case, with the
            // session-expired string. The message is shown first, then the user is logged out.
            if(response.second.equalsIgnoreCase(getString(R.string.sesssion_expired))){
                goBackToLoginSceen();
            }
            // Returns the registration dialog to its input state, with the progress bar hidden
            // and the submit and cancel buttons shown again.
            if (remitterRegistrationDialog == null) {
                // Creating the dialog when none exists keeps the view lookups below from failing
                // on null. A dialog made here is set up but not shown.
                remitterRegistrationDialog = new Dialog(this);
                remitterRegistrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                remitterRegistrationDialog.setContentView(R.layout.dialog_remitter_registration);
            }
            remitterRegistrationDialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            remitterRegistrationDialog.findViewById(R.id.submit).setVisibility(View.VISIBLE);
            remitterRegistrationDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears stored user data and records the logout code. It then starts LoginActivity in a new
     * task that clears the back stack and finishes this activity, so the user cannot come back to
     * it.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCharges(ApiResponseEvent apiResponseEvent) {
        // The raw body is parsed with Gson into a MoneyTransferResponse. A code of 0 means the
        // charge breakdown can be shown.
        MoneyTransferResponse moneyTransferResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), MoneyTransferResponse.class);
        if (moneyTransferResponse.getResponseStatus().getCode() == 0) {
            CashToAccountRemittanceResponseMapper mapper = new CashToAccountRemittanceResponseMapper(this, moneyTransferResponse);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.applicable_charges);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.act_txn_deposit_charges, null);
            ((TextView) dialogView.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, mapper.getTxnAmount()));
            ((TextView) dialogView.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, mapper.getChargeAmount()));
            ((TextView) dialogView.findViewById(R.id.deposit_amount_label)).setText("total:");
            ((TextView) dialogView.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, mapper.getActualWalletDepositAmount()));
            ((TextView) dialogView.findViewById(R.id.cash_msg)).setText(getString(R.string.cash_to_be_collected, mapper.getCashLabelValue()));

            // For RBL, YBL and FINO, label1 is shown, the separator is moved below it and the
            // charges label gets an asterisk. For any other partner, label1 is hidden and the
            // layout is left as it is.
            if(partnerID.equals("RBL") ||partnerID.equals("YBL") || partnerID.equals("FINO") ) {
                dialogView.findViewById(R.id.label1).setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams)dialogView.findViewById(R.id.separator).getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.label1);
                ((TextView) dialogView.findViewById(R.id.charges_amount_label)).setText("charges*");
            } else {
                dialogView.findViewById(R.id.label1).setVisibility(View.GONE);
            }



            builder.setView(dialogView);
            // The OK button has a null listener, so tapping it only dismisses the dialog.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
        } else {
            // A nonzero code shows the server's message instead of the dialog.
            UXUtils.showLongMessage(CashToAccountRemittanceActivity.this, moneyTransferResponse.getResponseStatus().getMessage());
        }
    }

    private void setMinMaxAmountMasterData(List<MasterData> results) {

        if (results != null) {
            // A row whose code is MIN, ignoring case, sets the minimum. Any other non-null code
            // sets the maximum, so the last such row wins, and rows with a null code are skipped.
            // For example, rows (MIN, "500") and (MAX, "20000") give limits of 500 and 20000.
            for(int i=0; i< results.size(); i++){
                if(results.get(i).getCode() != null) {
                    if (results.get(i).getCode().equalsIgnoreCase("MIN")) {
                        minAmount = results.get(i).getValue();
                    } else {
                        maxAmount = results.get(i).getValue();
                    }
                }
            }
        }
        // Parsing runs minimum first. If the maximum is null or not numeric, the new minimum is
        // already applied while the maximum keeps its previous value. A null value reaches the
        // catch as a NullPointerException from Double.parseDouble.
        try{
            minAmountValue = Double.parseDouble(minAmount);
            maxAmountValue = Double.parseDouble(maxAmount);
        }catch(NumberFormatException | NullPointerException e){
            // the previous limits are kept
        }
        // Runs even when parsing failed, so the per-transaction amounts are computed from whatever
        // limits are in place.
        calculateAmountPerTransaction();
    }

    @Override
    public void retry(boolean shouldRetry, String tag) {
        super.retry(shouldRetry, tag);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}
