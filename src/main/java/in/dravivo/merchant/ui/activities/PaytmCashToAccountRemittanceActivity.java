/*
 * Runs the cash-to-account remittance screen on top of an inherited base remittance activity. At
 * creation it tags the transaction type and loads the amount limits. The requires* overrides read
 * the remitter and beneficiary status objects the base class holds to decide which registration
 * steps remain. The other overrides show result and charge dialogs and hand the transaction to the
 * confirmation screen or to MPIN entry. The order these callbacks fire in is set by the base
 * class, and the state they touch (partnerID, remitter, the status objects, the MPIN flag) is
 * inherited from it.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.response.mappers.CashToAccountRemittanceResponseMapper;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.response.MoneyTransferResponse;

import io.realm.Realm;

import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.MpinLauncher;

public class PaytmCashToAccountRemittanceActivity extends PaytmBaseRemittanceActivity{
    /**
     * On click listener for dialog close.
     *
     * @return click listener
     */
    private DialogInterface.OnClickListener closeDialog(final int result) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (result == 1)
                    refreshBeneListDropDown();
                dialog.dismiss();
            }
        };
    }

    @Override
    public void callToMainActionButton(View view) {
        super.callToMainActionButton(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This tag is set after super.onCreate returns, so anything the base class runs inside its
        // own onCreate does not yet see it.
        txnTypeMetaDataValue = "C2A";
        setActionButtonText(R.string.proceed);

        // Limits come from master data for partner DRAVIVO, type LIMIT, subtype
        // DRAVIVO_REMITTANCE_C2A. If no row matches, min and max keep their previous values.
        Realm realm = Realm.getDefaultInstance();
        List<MasterData> limits = realm.where(MasterData.class).equalTo
                ("partnerId", "DRAVIVO").and().equalTo("type", "LIMIT").and().equalTo("dataSubType", "DRAVIVO_REMITTANCE_C2A").findAll();
        if (limits != null) {
            for (int i = 0; i < limits.size(); i++) {
                // Rows with a null code are skipped, and the code is compared case-insensitively.
                // Any code other than MIN sets the maximum, and a later row overwrites an earlier
                // one. Example: rows MIN=100 and MAX=25000 give min 100 and max 25000.
                if (limits.get(i).getCode() != null) {
                    if (limits.get(i).getCode().equalsIgnoreCase("MIN")) {
                        minAmountValue = limits.get(i).getValue();
                    }else{
                        maxAmountValue = limits.get(i).getValue();
                    }
                }
            }
        }
        realm.close();

    }

    @Override
    public void parseRemitterRegisterGenerateOtpResponse(ApiResponseEvent event) {
        // The pair carries the status code first and the message second, and a code of 0 means
        // success.
        Pair<Integer, String> resultPair = checkResponseStatus(event);
        int code = resultPair.first;
        String message = resultPair.second;
        if (code == 0) {
            // Clears the in-progress flag for remitter OTP generation before moving to the next
            // step.
            isGeneratingOtpForRemitter = false;
            if (remitterRegistrationDialog != null && remitterRegistrationDialog.isShowing())
                remitterRegistrationDialog.dismiss();

            // Any partner ID outside the three listed continues through callRegwithInitBeneOtp.
            // The listed ones save the remitter and start the beneficiary process instead.
            if (!partnerID.equals("AXIS") && !partnerID.equals("RBL") && !partnerID.equals("YBL"))
                callRegwithInitBeneOtp();
            else
                saveRemitterAndInitiateBeneProcess();

        } else {
            // On failure the dialog stays open. Its progress bar is hidden and the submit and
            // cancel buttons are shown again so the user can resubmit.
            UXUtils.showMessage(this, message, 1);
            remitterRegistrationDialog
                    .findViewById(R.id.progress_bar)
                    .setVisibility(View.GONE);
            remitterRegistrationDialog.findViewById(R.id.submit).setVisibility(View.VISIBLE);
            remitterRegistrationDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean requiresBeneficiaryRegistration() {
        // A missing beneficiary status counts as unregistered, so registration is required.
        if (selectedBeneficiaryStatus == null) return true;
        return !selectedBeneficiaryStatus.isBeneficiaryRegistered();
    }

    @Override
    public boolean requiresRemitterDetailsDialog() {
        // Without a remitter or its status the details dialog is always required. Otherwise it
        // depends only on whether the status allows editing.
        if (remitter == null) return true;
        if (remitterStatus == null) return true;
        return remitterStatus.canEditDetails();
    }

    @Override
    public boolean requiresRemitterRegistration() {
        // Missing remitter data is treated as unregistered, so registration is requested.
        if (remitter == null) return true;
        if (remitterStatus == null) return true;
        return !remitterStatus.isRemitterRegistered();
    }

    @Override
    public void retry(boolean flag, String category) {
        super.retry(flag,category);
    }

    @Override
    public void sendToRemittanceConfirmDetailsActivity(MoneyTransferRequest request) {
        // Copies the current form values into extras for the confirmation screen and passes the
        // transfer request along whole. The CUSTOMER_NAME extra reads the remitter details
        // response, so that response must already be loaded when this is called.
        Intent confirmActivity = new Intent(this, RemittanceConfirmDetailsActivity.class);
        confirmActivity.putExtra("CUSTOMER_MOBILE", mobileNumberEditText.getValue());
        confirmActivity.putExtra("AMOUNT", txnAmountEditText.getValue());
        confirmActivity.putExtra("BENEFICIARY_NAME", beneficiaryNameEditText.getValue());
        confirmActivity.putExtra("BENEFICIARY_ACCOUNT_NO", beneficiaryAccountNumberEditText.getValue());
        confirmActivity.putExtra("BANK_NAME", mIfscBankName);

        confirmActivity.putExtra("IFSC_DATA", beneficiaryIfscControl.getValue());
        confirmActivity.putExtra("TRANSFER_MODE", transferModeRadioButtonGroup.getSelectedValue());
        confirmActivity.putExtra("VERIFIED", isBeneValidated);
        confirmActivity.putExtra("Transaction Type", "RBL_YBL");
        confirmActivity.putExtra("BUNDLE_MONEY_TRANSFER_BATCH_REQUEST", request);
        confirmActivity.putExtra("TXN", txnCode);
        confirmActivity.putExtra("PARTNER_ID", partnerID);
        confirmActivity.putExtra("CUSTOMER_NAME", getRemitterDetailsResponse.getBasicDetails().getName());
        confirmActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(confirmActivity);
    }

    @Override
    public void showBeneficiaryRegisteredDialog(int code, String message, String name, String bAcno, String bIfsc) {
        // Any code other than 1 is shown as a failure. In that case the dialog gets a red cross
        // icon and a Retry button next to OK.
        hideProgress();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        if (code == 1) {
            alertDialog.setTitle(R.string.beneficiary_registered);
        } else {
            alertDialog.setTitle(R.string.registration_failed);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View confirmView = inflater.inflate(R.layout.dialog_dmt_register_benefiary_result, null);
        TextView textView = confirmView.findViewById(R.id.tv_result);
        ImageView imageView = confirmView.findViewById(R.id.iv_resultIcon);
        alertDialog.setView(confirmView);
        // A non-cancelable dialog forces the user to close it through one of its buttons, so the
        // matching listener always runs.
        alertDialog.setCancelable(false);
        if (code == 1) { //Success
            textView.setText("Beneficiary registration successful for " + name + " with A/C: " + bAcno + " and IFSC: " + bIfsc);
            alertDialog.setPositiveButton(android.R.string.ok, closeDialog(1));
        } else { //Failure
            textView.setText("Beneficiary registration failed for " + name + " with A/C: " + bAcno + " and IFSC: " + bIfsc);
            imageView.setImageResource(R.drawable.ic_cross_circle_red);
            alertDialog.setNegativeButton(R.string.retry_caps, retry());
            alertDialog.setPositiveButton(android.R.string.ok, closeDialog(2));
        }

        alertDialog.create().show();
    }

    @Override
    public void showCharges(ApiResponseEvent event) {
        // The charge-lookup JSON is parsed here. A status code of 0 builds the charges dialog from
        // the mapper's values, and any other code shows the server message instead.
        MoneyTransferResponse response = new Gson().fromJson(event.getResponseJson(), MoneyTransferResponse.class);
        if (response.getResponseStatus().getCode() == 0) {
            CashToAccountRemittanceResponseMapper confirmMapper = new CashToAccountRemittanceResponseMapper(this, response);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.applicable_charges);

            LayoutInflater inflater = LayoutInflater.from(this);
            View confirmView = inflater.inflate(R.layout.act_txn_deposit_charges, null);
            TextView txn_amt_val = confirmView.findViewById(R.id.txn_amount_value);
            txn_amt_val.setText(getString(R.string.rupees, confirmMapper.getTxnAmount()));
            TextView charges_val = confirmView.findViewById(R.id.charges_amount_value);
            charges_val.setText(getString(R.string.rupees, confirmMapper.getChargeAmount()));
            TextView amt_val_lbl = confirmView.findViewById(R.id.deposit_amount_label);
            amt_val_lbl.setText("total:");
            TextView deposit_amt_val = confirmView.findViewById(R.id.deposit_amount_value);
            deposit_amt_val.setText(getString(R.string.rupees, confirmMapper.getActualWalletDepositAmount()));
            TextView txt_amt_lbl = confirmView.findViewById(R.id.cash_msg);
            txt_amt_lbl.setText(getString(R.string.cash_to_be_collected, confirmMapper.getCashLabelValue()));
            // For two of the partner IDs an extra note label is shown, the separator is moved
            // below it, and the charges label gets an asterisk. Every other partner hides the
            // note.
            if (partnerID.equals("RBL") || partnerID.equals("YBL")) {
                confirmView.findViewById(R.id.label1).setVisibility(View.VISIBLE);
                TextView deposit_charges_lbl = confirmView.findViewById(R.id.charges_amount_label);
                View v = confirmView.findViewById(R.id.separator);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.label1);
                deposit_charges_lbl.setText("charges*");
            } else {
                confirmView.findViewById(R.id.label1).setVisibility(View.GONE);
            }


            alertDialog.setView(confirmView);
            // A null listener means OK only dismisses the dialog.
            alertDialog.setPositiveButton(android.R.string.ok, null);
            alertDialog.create().show();
        } else {
            UXUtils.showLongMessage(this, response.getResponseStatus().getMessage());
        }
    }

    @Override
    public void submitOTP(byte[] mpin) {
        initiateMoneyTransfer(mpin, "REAL");
    }

    @Override
    public void submitTransaction() {
        // The flag keeps repeated taps from launching MPIN entry twice. Once set here, this method
        // does nothing until the flag is cleared.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    /**
     * Listener for the failure dialog's Retry button: it restarts beneficiary registration and
     * then dismisses the dialog.
     */
    private DialogInterface.OnClickListener retry() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                retryBeneficiaryRegistration();
                dialog.dismiss();
            }
        };
    }

    /**
     * Left empty, so this response type triggers no action on this screen.
     */
    @Override
    public void parseW2AOTPGenResponse(ApiResponseEvent event) {

    }
}
