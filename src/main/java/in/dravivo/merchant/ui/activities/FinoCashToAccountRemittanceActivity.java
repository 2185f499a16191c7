/*
 * Specializes the base remittance screen for cash-to-account transfers. It decides from the loaded
 * remitter and beneficiary status whether the details, remitter registration or beneficiary
 * registration steps are still needed, and it handles the server responses of those steps. On
 * creation it reads the minimum and maximum transfer limits from the local Realm store into the
 * base class's amount fields. A charges response is shown in a dialog, and the form values are
 * packed into an Intent for the confirmation screen. Submission launches an MPIN prompt, and
 * submitted OTP bytes start the transfer in the base class.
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
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.response.MoneyTransferResponse;

import io.realm.Realm;

import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.MpinLauncher;

public class FinoCashToAccountRemittanceActivity extends FinoBaseRemittanceActivity {

    /**
     * A missing remitter or missing status counts as needing the details dialog. With both present
     * the status decides, so canEditDetails() returning false gives false.
     */
    @Override
    public boolean requiresRemitterDetailsDialog() {
        if (remitter == null)
            return true;
        if (remitterStatus == null)
            return true;
        return remitterStatus.canEditDetails();
    }

    /**
     * The same null rule applies: if either is absent, registration is required. Otherwise
     * registration is needed only when the status reports the remitter as unregistered.
     */
    @Override
    public boolean requiresRemitterRegistration() {
        if (remitter == null)
            return true;
        if (remitterStatus == null)
            return true;
        else
            return !remitterStatus.isRemitterRegistered();
    }

    /**
     * With no status for the selected beneficiary, registration is assumed to be required.
     */
    @Override
    public boolean requiresBeneficiaryRegistration() {
        if (selectedBeneficiaryStatus == null)
            return true;
        return !selectedBeneficiaryStatus.isBeneficiaryRegistered();
    }

    @Override
    public void showCharges(ApiResponseEvent responseEvent) {
        Gson gson = new Gson();
        // The raw JSON of the event is parsed here rather than through checkResponseStatus. A
        // status code of 0 is treated as success, and any other code shows the server message
        // instead of the dialog.
        MoneyTransferResponse response = gson.fromJson(responseEvent.getResponseJson(), MoneyTransferResponse.class);
        if (response.getResponseStatus().getCode() == 0) {
            // The mapper supplies the formatted amounts for the transaction, the charge, the total
            // and the cash to be collected.
            CashToAccountRemittanceResponseMapper responseMapper = new CashToAccountRemittanceResponseMapper(this, response);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.applicable_charges);

            LayoutInflater inflater = LayoutInflater.from(this);
            View customView = inflater.inflate(R.layout.act_txn_deposit_charges, null);
            ((TextView) customView.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, responseMapper.getTxnAmount()));
            ((TextView) customView.findViewById(R.id.charges_amount_value)).setText(getString(R.string.rupees, responseMapper.getChargeAmount()));
            ((TextView) customView.findViewById(R.id.deposit_amount_label)).setText("total:");
            ((TextView) customView.findViewById(R.id.deposit_amount_value)).setText((getString(R.string.rupees, responseMapper.getActualWalletDepositAmount())));
            ((TextView) customView.findViewById(R.id.cash_msg)).setText(getString(R.string.cash_to_be_collected, responseMapper.getCashLabelValue()));
            // For these partner IDs an extra label is shown and the separator is re-anchored below
            // it in the RelativeLayout so the two do not overlap. The charges label also gains an
            // asterisk; for other partners the label is removed from the layout entirely.
            if (partnerID.equals("RBL") || partnerID.equals("YBL") ||  partnerID.equals("FINO")) {
                customView.findViewById(R.id.label1).setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customView.findViewById(R.id.separator).getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.label1);
                ((TextView) customView.findViewById(R.id.charges_amount_label)).setText("charges*");
            } else
                customView.findViewById(R.id.label1).setVisibility(View.GONE);
            dialogBuilder.setView(customView);
            // A null listener still closes the dialog when OK is tapped, so this dialog only
            // displays figures.
            dialogBuilder.setPositiveButton(android.R.string.ok, null);
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        } else
            UXUtils.showLongMessage(this, response.getResponseStatus().getMessage());
    }

    @Override
    public void parseW2AOTPGenResponse(ApiResponseEvent responseEvent) {

    }

    @Override
    public void callToMainActionButton(View view) {
        super.callToMainActionButton(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txnTypeMetaDataValue = "C2A";
        setActionButtonText(R.string.proceed);

        Realm realm = Realm.getDefaultInstance();
        // Reads every limit row of the cash-to-account remittance subtype for the fixed partner
        // ID.
        List<MasterData> result = realm.where(MasterData.class).equalTo("partnerId", "DRAVIVO").and()
                .equalTo("type", "LIMIT").and()
                .equalTo("dataSubType", "DRAVIVO_REMITTANCE_C2A").findAll();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                // Rows with a null code are skipped. A code of MIN, in any letter case, sets the
                // minimum, and any other code sets the maximum. With rows MIN=100 and MAX=25000
                // the fields become 100 and 25000. With two non-MIN rows the later one wins, and
                // with no rows the fields keep their earlier values.
                if (result.get(i).getCode() != null) {
                    if (result.get(i).getCode().equalsIgnoreCase("MIN")) {
                        minAmountValue = result.get(i).getValue();
                    } else {
                        maxAmountValue = result.get(i).getValue();
                    }
                }
            }
        }
        // The values are copied into the fields before the instance is closed, because Realm
        // objects cannot be read after their Realm is closed.
        realm.close();
    }

    /**
     * This is the Retry button of the failure dialog. It retries beneficiary registration in the
     * base class, then dismisses the dialog.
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
     * An id of 1 (the success dialog) also refreshes the beneficiary drop-down so the new entry
     * can appear. Any other id, such as 2 from the failure dialog, only dismisses.
     */
    private DialogInterface.OnClickListener closeDialog(final int id) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (id == 1) {
                    refreshBeneListDropDown();
                }
                dialog.dismiss();
            }
        };
    }

    @Override
    public void parseRemitterRegisterGenerateOtpResponse(ApiResponseEvent responseEvent) {
        // checkResponseStatus yields a code and message pair, where 0 means OTP generation
        // succeeded.
        Pair<Integer, String> status = checkResponseStatus(responseEvent);
        if (status.first == 0) {
            // The flag is cleared only on success, and the registration dialog is dismissed if it
            // is still showing.
            isGeneratingOtpForRemitter = false;
            if (remitterRegistrationDialog != null && remitterRegistrationDialog.isShowing())
                remitterRegistrationDialog.dismiss();
            // For these partner IDs the OTP dialog is skipped: the remitter is saved and the
            // beneficiary process begins right away.
            if (partnerID.equals("AXIS") || partnerID.equals("RBL") || partnerID.equals("YBL") || partnerID.equals("FINO"))
                saveRemitterAndInitiateBeneProcess();
            else
                showRemitterRegistrationOtpDialog();
        } else {
            UXUtils.showMessage(this, status.second, Toast.LENGTH_LONG);
            // On failure the progress bar is hidden and the submit and cancel buttons are shown
            // again, so the user can resubmit from the same dialog.
            remitterRegistrationDialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            remitterRegistrationDialog.findViewById(R.id.submit).setVisibility(View.VISIBLE);
            remitterRegistrationDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendToRemittanceConfirmDetailsActivity(MoneyTransferRequest moneyTransferRequest) {
        // Each extra travels under a fixed key. Those key strings are what the receiving screen
        // looks up, so renaming one here changes what it receives.
        Intent remittanceConfirmDetailsIntent = new Intent(this, RemittanceConfirmDetailsActivity.class);
        remittanceConfirmDetailsIntent.putExtra("CUSTOMER_MOBILE", mobileNumberEditText.getValue());
        remittanceConfirmDetailsIntent.putExtra("AMOUNT", txnAmountEditText.getValue());
        remittanceConfirmDetailsIntent.putExtra("BENEFICIARY_NAME", beneficiaryNameEditText.getValue());
        remittanceConfirmDetailsIntent.putExtra("BENEFICIARY_ACCOUNT_NO", beneficiaryAccountNumberEditText.getValue());
        remittanceConfirmDetailsIntent.putExtra("BANK_NAME", mIfscBankName);
        remittanceConfirmDetailsIntent.putExtra("IFSC_DATA", beneficiaryIfscControl.getValue());
        remittanceConfirmDetailsIntent.putExtra("TRANSFER_MODE", transferModeRadioButtonGroup.getSelectedValue());
        remittanceConfirmDetailsIntent.putExtra("VERIFIED", isBeneValidated);
        remittanceConfirmDetailsIntent.putExtra("Transaction Type", "RBL_YBL");
        remittanceConfirmDetailsIntent.putExtra("BUNDLE_MONEY_TRANSFER_BATCH_REQUEST", moneyTransferRequest);
        remittanceConfirmDetailsIntent.putExtra("TXN", txnCode);
        remittanceConfirmDetailsIntent.putExtra("PARTNER_ID", partnerID);
        // This requires the remitter details response to be loaded, since its basic details are
        // dereferenced for the customer name.
        remittanceConfirmDetailsIntent.putExtra("CUSTOMER_NAME", getRemitterDetailsResponse.getBasicDetails().getName());
        remittanceConfirmDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(remittanceConfirmDetailsIntent);
    }


    @Override
    public void showBeneficiaryRegisteredDialog(int type, String message, String customerName, String beneficiaryAccNo,
                                                String IFSCBankCode) {
        // Any progress indicator is hidden before the result dialog appears.
        hideProgress();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        if (type == 1) {
            dialogBuilder.setTitle(R.string.beneficiary_registered);
        } else {
            dialogBuilder.setTitle(R.string.registration_failed);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.dialog_dmt_register_benefiary_result, null);
        TextView resultText = (TextView) customView.findViewById(R.id.tv_result);
        ImageView resultIcon = (ImageView) customView.findViewById(R.id.iv_resultIcon);
        dialogBuilder.setView(customView);
        // The dialog is not cancelable, so it closes only through its buttons and their listeners
        // always run.
        dialogBuilder.setCancelable(false);
        if (type == 1) {
            // The success text echoes the customer name, account number and IFSC passed in by the
            // caller.
            String resultMessage = "Beneficiary registration successful for " + customerName + " with A/C: " + beneficiaryAccNo + " and IFSC: " + IFSCBankCode;
            resultText.setText(resultMessage);
            dialogBuilder.setPositiveButton(android.R.string.ok, closeDialog(1));
        } else {
            String resultMessage = "Beneficiary registration failed for " + customerName + " with A/C: " + beneficiaryAccNo + " and IFSC: " + IFSCBankCode;
            resultText.setText(resultMessage);
            resultIcon.setImageResource(R.drawable.ic_cross_circle_red);
            // On failure the user is offered Retry, which re-runs registration, and an OK that
            // only dismisses.
            dialogBuilder.setNegativeButton(R.string.retry_caps, retry());
            dialogBuilder.setPositiveButton(android.R.string.ok, closeDialog(2));
        }
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener cancelDialogClickListener
                = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FinoCashToAccountRemittanceActivity.this.finish();
                return;
            }
        };
        // Back finishes the activity straight away.
        finish();
    }

    @Override
    public void submitOTP(byte[] otp) {
        // The OTP bytes go directly to the base transfer call together with the fixed mode
        // argument "REAL".
        initiateMoneyTransfer(otp, "REAL");
    }

    @Override
    public void submitTransaction() {
        // The flag keeps repeated taps from launching a second MPIN screen while it remains set.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void retry(boolean toRetry, String customerMobile) {
        super.retry(toRetry, customerMobile);
    }
}
