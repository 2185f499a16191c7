/*
 * Runs the wallet-to-account money transfer screen on top of BaseRemittanceActivity. It tags its
 * work with the W2A type and answers the base class's checks for remitter registration, remitter
 * details and beneficiary registration. Server replies come back through the parse and show
 * callbacks: a charges reply opens a collapsible breakdown dialog, and a successful OTP-generation
 * reply opens the transaction OTP dialog. submitTransaction and submitOTP both branch on
 * RemitterAttributeDao.hasBalance. With a balance the flow is OTP generation, OTP entry, MPIN,
 * then a transfer carrying the OTP; without one it goes straight to MPIN and a transfer without an
 * OTP.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryStatusEntity;
import in.dravivo.merchant.common.entities.RemitterAttributeDao;
import in.dravivo.merchant.common.entities.RemitterEntity;
import in.dravivo.merchant.common.entities.RemitterStatusEntity;
import in.dravivo.merchant.common.entities.RemitterStatusEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.response.mappers.WalletToAccountRemittanceResponseMapper;
import in.dravivo.network.response.MoneyTransferResponse;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;

import unnamed.ApiResponseEvent;
import unnamed.MpinLauncher;

/**
 * Module : Money Transfer
 * Screen : Wallet To Account Remittance Activity
 */
public class WalletToAccountRemittanceActivity extends BaseRemittanceActivity {

    /**
     * Set by showTxnOtpDialog and read again in submitOTP after the dialog has been dismissed, so
     * the balance path of submitOTP depends on showTxnOtpDialog having run first.
     */
    private OTPDialog w2aTxnOtpDialog;

    @Override
    public void callToMainActionButton(View view) {
        super.callToMainActionButton(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before calculateAmountPerTransaction runs; requiresRemitterDetailsDialog also uses
        // this value to look up the locally stored remitter status for this transaction type.
        txnTypeMetaDataValue = "W2A";
        // No W2A limits in master data: the remitter's limits cap the default 100 to 25000.
        calculateAmountPerTransaction();
    }

    @Override
    public void parseRemitterRegisterGenerateOtpResponse(ApiResponseEvent apiResponse) {
        // checkResponseStatus yields a pair of status code and message, and code 0 is treated as
        // success here and in the other handlers.
        Pair<Integer, String> result = checkResponseStatus(apiResponse);
        if (result.first == 0) {
            // The null check covers a reply that arrives when no registration dialog is on screen.
            if (remitterRegistrationDialog != null) {
                remitterRegistrationDialog.dismiss();
            }
            saveRemitterAndInitiateBeneProcess();
        } else {
            UXUtils.showMessage(this, result.second);
            // On failure the dialog stays open: the progress bar is hidden and submit and cancel
            // are shown again, so the user can correct the input and resubmit or back out.
            if (remitterRegistrationDialog != null) {
                remitterRegistrationDialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                remitterRegistrationDialog.findViewById(R.id.submit).setVisibility(View.VISIBLE);
                remitterRegistrationDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void parseW2AOTPGenResponse(ApiResponseEvent apiResponse) {
        Pair<Integer, String> result = checkResponseStatus(apiResponse);
        if (result.first == 0) {
            // Only a successful OTP generation opens the OTP entry dialog; on failure the user
            // stays on the form and sees the server message.
            showTxnOtpDialog();
        } else {
            UXUtils.showMessage(this, result.second);
        }
    }

    @Override
    public boolean requiresBeneficiaryRegistration() {
        // A beneficiary with no status record is treated as unregistered, so it goes through
        // registration.
        if (selectedBeneficiaryStatus == null)
            return true;

        return !selectedBeneficiaryStatus.isBeneficiaryRegistered();
    }

    @Override
    public boolean requiresRemitterDetailsDialog() {
        // A missing remitter or a missing remitter status both force the details dialog.
        if (remitter == null)
            return true;

        if (remitterStatus == null)
            return true;

        // The status stored locally for this mobile number, transaction type and partner can
        // override the server's edit flag.
        RemitterStatusEntity localRemitterStatusEntity = RemitterStatusEntityDao.getRemitterStatus(mobileNumber, txnTypeMetaDataValue,partnerID);

        // Reduces to canEditDetails() and not locally ACTIVE. For example, canEditDetails true
        // with a local ACTIVE record gives false, canEditDetails true with no local record gives
        // true, and canEditDetails false gives false whatever is stored.
        return !(!remitterStatus.canEditDetails() || (localRemitterStatusEntity != null && localRemitterStatusEntity.getStatus().equals("ACTIVE")));
    }

    @Override
    public boolean requiresRemitterRegistration() {

        // Same null handling as requiresRemitterDetailsDialog: no remitter or no status means
        // registration is required.
        if (remitter == null)
            return true;

        if (remitterStatus == null)
            return true;

        return !remitterStatus.isRemitterRegistered();
    }

    @Override
    public void retry(boolean showMessage, String message) {

        super.retry(showMessage, message);
    }

    @Override
    public void showCharges(ApiResponseEvent apiResponse) {
        Gson gson = new Gson();
        // The raw JSON is parsed here; a response code other than 0 skips the dialog and shows the
        // server message as a long message instead.
        MoneyTransferResponse moneyTransferResponse = gson.fromJson(apiResponse.getResponse(), MoneyTransferResponse.class);

        if (moneyTransferResponse.getResponseStatus().getCode() == 0) {
            // The mapper supplies every amount shown below, and each is formatted through the
            // rupees string resource.
            WalletToAccountRemittanceResponseMapper mapper =
                    new WalletToAccountRemittanceResponseMapper(this, moneyTransferResponse);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.applicable_charges);

            final View chargesView = LayoutInflater.from(this).inflate(R.layout.act_txn_w_to_a__charges, null);

            // Kept as finals so the click listeners can swap their leading expand or collapse
            // icon.
            final TextView txnAmountLabel = (TextView) chargesView.findViewById(R.id.txn_amount_label);
            final TextView chargeAmountLabel = (TextView) chargesView.findViewById(R.id.charge_amount_label);

            ((TextView) chargesView.findViewById(R.id.txn_amount_value)).setText(getString(R.string.rupees, mapper.getTxnAmount()));
            ((TextView) chargesView.findViewById(R.id.mt_charges_amount_value)).setText(getString(R.string.rupees, mapper.getMoneyTransferCharges()));
            ((TextView) chargesView.findViewById(R.id.wd_charges_amount_value)).setText(getString(R.string.rupees, mapper.getWalletDepositCharges()));
            ((TextView) chargesView.findViewById(R.id.from_wallet_value)).setText(getString(R.string.rupees, mapper.getFromWallet()));
            ((TextView) chargesView.findViewById(R.id.by_cash_value)).setText(getString(R.string.rupees, mapper.getByCash()));
            ((TextView) chargesView.findViewById(R.id.charge_amount_value)).setText(getString(R.string.rupees, mapper.getChargeAmount()));
            ((TextView) chargesView.findViewById(R.id.deposit_amount_label)).setText("total:");
            ((TextView) chargesView.findViewById(R.id.deposit_amount_value)).setText(getString(R.string.rupees, mapper.getActualWalletDepositAmount()));
            ((TextView) chargesView.findViewById(R.id.cash_msg)).setText(getString(R.string.cash_to_be_collected, mapper.getCashLabelValue()));

            // Tapping the transaction amount label toggles its breakdown rows, from wallet and by
            // cash. The visibility of from_wallet_label is the only state kept, so all four rows
            // must be shown or hidden together or the toggle falls out of step.
            chargesView.findViewById(R.id.txn_amount_label).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chargesView.findViewById(R.id.from_wallet_label).getVisibility() == View.VISIBLE) {
                        // Collapsed rows get the expand icon and expanded rows get the collapse
                        // icon.
                        txnAmountLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_small, 0, 0, 0);
                        chargesView.findViewById(R.id.from_wallet_label).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.from_wallet_value).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.by_cash_label).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.by_cash_value).setVisibility(View.GONE);
                    } else {
                        txnAmountLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse, 0, 0, 0);
                        chargesView.findViewById(R.id.from_wallet_label).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.from_wallet_value).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.by_cash_label).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.by_cash_value).setVisibility(View.VISIBLE);
                    }
                }

            });

            // Same toggle as the label listener, so tapping either the amount or its label expands
            // the breakdown; a change to one must be mirrored in the other.
            chargesView.findViewById(R.id.txn_amount_value).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chargesView.findViewById(R.id.from_wallet_label).getVisibility() == View.VISIBLE) {
                        txnAmountLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_small, 0, 0, 0);
                        chargesView.findViewById(R.id.from_wallet_label).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.from_wallet_value).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.by_cash_label).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.by_cash_value).setVisibility(View.GONE);
                    } else {
                        txnAmountLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse, 0, 0, 0);
                        chargesView.findViewById(R.id.from_wallet_label).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.from_wallet_value).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.by_cash_label).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.by_cash_value).setVisibility(View.VISIBLE);
                    }
                }

            });

            // Toggles the charge breakdown rows for money transfer and wallet deposit charges,
            // keyed on the visibility of mt_charges_amount_label.
            chargesView.findViewById(R.id.charge_amount_label).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chargesView.findViewById(R.id.mt_charges_amount_label).getVisibility() == View.VISIBLE) {
                        chargeAmountLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_small, 0, 0, 0);
                        chargesView.findViewById(R.id.mt_charges_amount_label).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.mt_charges_amount_value).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.wd_charges_amount_label).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.wd_charges_amount_value).setVisibility(View.GONE);
                    } else {
                        chargeAmountLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse, 0, 0, 0);
                        chargesView.findViewById(R.id.mt_charges_amount_label).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.mt_charges_amount_value).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.wd_charges_amount_label).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.wd_charges_amount_value).setVisibility(View.VISIBLE);
                    }
                }

            });

            // Mirrors the charge label listener for taps on the charge amount itself.
            chargesView.findViewById(R.id.charge_amount_value).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chargesView.findViewById(R.id.mt_charges_amount_label).getVisibility() == View.VISIBLE) {
                        chargeAmountLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_small, 0, 0, 0);
                        chargesView.findViewById(R.id.mt_charges_amount_label).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.mt_charges_amount_value).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.wd_charges_amount_label).setVisibility(View.GONE);
                        chargesView.findViewById(R.id.wd_charges_amount_value).setVisibility(View.GONE);
                    } else {
                        chargeAmountLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse, 0, 0, 0);
                        chargesView.findViewById(R.id.mt_charges_amount_label).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.mt_charges_amount_value).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.wd_charges_amount_label).setVisibility(View.VISIBLE);
                        chargesView.findViewById(R.id.wd_charges_amount_value).setVisibility(View.VISIBLE);
                    }
                }

            });

            builder.setView(chargesView);

            // With a null listener, OK only closes the dialog; viewing charges triggers nothing
            // further here.
            builder.setPositiveButton(android.R.string.ok, null);

            AlertDialog alert = builder.create();

            alert.show();
        } else {
            UXUtils.showLongMessage(this, moneyTransferResponse.getResponseStatus().getMessage());
        }
    }

    public void showTxnOtpDialog() {
        // A new dialog replaces the field on each call, including each resend, so submitOTP reads
        // the OTP from the most recent dialog.
        w2aTxnOtpDialog = OTPDialog.newInstance("Enter transaction OTP");

        w2aTxnOtpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.submit_otp:
                        // MPIN entry opens only once the OTP passes the dialog's validation; the
                        // dismissed dialog still holds the OTP that submitOTP reads.
                        if (w2aTxnOtpDialog.validate()) {
                            MpinLauncher.startMpin(WalletToAccountRemittanceActivity.this);
                            w2aTxnOtpDialog.dismiss();
                        }

                        break;
                    case R.id.resend_otp:
                        // The elapsed count is raised before canRetry is checked, so the attempt
                        // being made counts toward the limit.
                        w2aTxnOtpDialog.increaseElapsedTime();
                        if (w2aTxnOtpDialog.canRetry()) {
                            w2aTxnOtpDialog.dismiss();
                            // Resending goes through submitTransaction, which sends another
                            // GENERATE-OTP request when the remitter has a balance.
                            submitTransaction();
                        } else {
                            // Once canRetry fails, an info dialog with the max-retries message is
                            // shown instead of another OTP request.
                            UXUtils.showDialog(WalletToAccountRemittanceActivity.this, getString(R.string.info),
                                    getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok,
                                    UXUtils.getDismissAndFinishDialogOnClickListener(WalletToAccountRemittanceActivity.this), 0, null);
                        }

                        break;
                }
            }
        });

        w2aTxnOtpDialog.show(getSupportFragmentManager(), "w2a_txn_otp");
    }


    @Override
    public void submitOTP(byte[] mPin) {
        // Must match the branch taken in submitTransaction. With a balance, the transfer carries
        // the OTP entered in w2aTxnOtpDialog with mode DEFAULT; without one, the shorter overload
        // sends only the MPIN.
        if (RemitterAttributeDao.hasBalance(remitter.getId())) {
            initiateMoneyTransfer(mPin, "REAL", "DEFAULT", w2aTxnOtpDialog.getEnteredOTP());
        } else {
            initiateMoneyTransfer(mPin, "REAL");
        }
    }

    @Override
    public void submitTransaction() {
        // Remitters with a wallet balance confirm with a transaction OTP, others go straight to MPIN entry
        if (RemitterAttributeDao.hasBalance(remitter.getId())) {
            // The flag is set before the request is sent; the MPIN is null and the OTP empty
            // because neither has been entered at this step.
            isGeneratingOtpForW2A = true;
            initiateMoneyTransfer(null, "REAL", "GENERATE-OTP", "");
        } else if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void isFingerPrintEnable(boolean a) {

    }
}
