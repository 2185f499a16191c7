/*
 * Activates the merchant account with the mPOS SDK for the micro-ATM or POS flow named by txnCode,
 * then hands off to the matching transaction screen. onCreate sets the title and loads the partner
 * API key from master data and the merchant key from preferences. onResume then either goes
 * straight on when the SDK reports the account already active, or starts activation. Results come
 * back as messages to handler: 1018 goes on to the transaction screen, while 1019 or -1 show a
 * failure dialog that closes this screen. Missing keys end in a dialog, except for the two
 * Mosambee codes, which go on without activation.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pnsol.sdk.auth.AccountValidator;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import unnamed.AppPreferences;

public class MposActivationActivity extends TransactionActivity implements PaymentTransactionConstants {

    /**
     * Read from preferences in onCreate; the same preference is used for every txnCode.
     */
    private String merchantKey = null;

    /**
     * Stays null when no matching master-data row exists, which later counts as a missing key.
     */
    private String partnerKey = null;

    /**
     * Receives the result messages that AccountValidator.accountActivation posts; each branch
     * first hides the progress shown by activateMerchantAccount.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            // 1018: activation succeeded
            if (msg.what == 1018) {
                MposActivationActivity.this.hideProgress();
                MposActivationActivity.proceedToTransactionPage(MposActivationActivity.this);
            }

            // 1019: activation failed
            if (msg.what == 1019) {
                MposActivationActivity.this.hideProgress();
                MposActivationActivity.showActivationFailedError(MposActivationActivity.this);
            } else if (msg.what == -1) {
                MposActivationActivity.this.hideProgress();
                MposActivationActivity.showActivationFailedError(MposActivationActivity.this);
            }
        }
    };

    /**
     * Looks up the key by partner name with type MOSAMBEE, subtype API_KEY and code
     * PARTNER_API_KEY.
     */
    private void fetchPartnerKeyForMosambeeFromRealm(String partnerName) {
        MasterData masterData = MasterDataDao.getMasterDataByPartnerTypeSubtypeCode(partnerName, "MOSAMBEE", "API_KEY", "PARTNER_API_KEY");
        if (masterData != null) {
            partnerKey = masterData.getValue();
        }
    }

    /**
     * Same lookup with type PAYSWIFF, used for the Equitas and POS codes with different partner
     * names.
     */
    private void fetchPartnerKeyFromRealm(String partnerName) {
        MasterData masterData = MasterDataDao.getMasterDataByPartnerTypeSubtypeCode(partnerName, "PAYSWIFF", "API_KEY", "PARTNER_API_KEY");
        if (masterData != null) {
            partnerKey = masterData.getValue();
        }
    }

    /**
     * Routes on txnCode, ignoring case. Both withdrawal codes share the withdrawal screen, the POS
     * code opens the POS screen, and any other code falls through to balance enquiry. Each branch
     * finishes this activity so that Back does not return to the activation step.
     */
    private void goToTransactionPage(){

        if (txnCode.equalsIgnoreCase("EQUITAS_MATM_WITHDRAWAL")) {
            MposWithdrawalActivity.start(MposActivationActivity.this, txnCode);
            MposActivationActivity.this.finish();
        } else if (txnCode.equalsIgnoreCase("MOSAMBEE_MATM_WITHDRAWAL")) {
            MposWithdrawalActivity.start(MposActivationActivity.this, txnCode);
            MposActivationActivity.this.finish();
        } else if(txnCode.equalsIgnoreCase("EQUITAS_MATM_POS_TRANSACTION")) {
            PosTransactionActivity.start(MposActivationActivity.this, txnCode);
            MposActivationActivity.this.finish();
        }else  {
            MposBalanceEnquiryActivity.start(MposActivationActivity.this, txnCode);
            MposActivationActivity.this.finish();
        }
    }

    private void sendDataToClevertap(String txnName) {
        Map<String, Object> transactionDetails = new HashMap<>();
        transactionDetails.put("Transaction Type", txnName);
    }

    /**
     * POS and micro-ATM get different wording; OK finishes the activity through goBack.
     */
    private void showActivationFailedErrorDialog() {
        if (txnCode.equalsIgnoreCase("EQUITAS_MATM_POS_TRANSACTION")) {
            UXUtils.showDialog(MposActivationActivity.this,
                    "Note", getString(R.string.activation_failed_pos_transaction), false, R.string.ok,
                    goBack(), -1, null);
        } else {
            UXUtils.showDialog(MposActivationActivity.this,
                    "Note", getString(R.string.activation_failed_micro_atm), false, R.string.ok,
                    goBack(), -1, null);
        }
    }

    private void showMissingKeyErrorDialog() {
        if (txnCode.equalsIgnoreCase("EQUITAS_MATM_POS_TRANSACTION")) {
            UXUtils.showDialog(MposActivationActivity.this,
                    "Note", getString(R.string.keys_missing_pos_transaction), false, R.string.ok,
                    goBack(), -1, null);
        } else {
            UXUtils.showDialog(MposActivationActivity.this,
                    "Note", getString(R.string.keys_missing_micro_atm), false, R.string.ok,
                    goBack(), -1, null);
        }
    }

    /**
     * Shows progress before calling the SDK, and the handler hides it on success or failure. Keys
     * are checked again here, so a blank key hides the progress at once and shows the missing-key
     * dialog instead of calling the SDK.
     */
    public void activateMerchantAccount(){
        MposActivationActivity.this.showProgress();
        if (StringUtils.isNotBlank(merchantKey) && StringUtils.isNotBlank(partnerKey)) {
            try {
                AccountValidator accValidator = new AccountValidator(getApplicationContext());
                accValidator.accountActivation(handler, merchantKey, partnerKey);
            } catch (RuntimeException e) {
            }
        } else {
            MposActivationActivity.this.hideProgress();
            MposActivationActivity.this.showMissingKeyErrorDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_mpos_activation);

        // Each code picks a title and a partner key source. Any code not matched here, including
        // MOSAMBEE_MATM_BALANCE_ENQUIRY, gets the balance enquiry title and the EQUITAS partner
        // key.
        if ("EQUITAS_MATM_WITHDRAWAL".equalsIgnoreCase(txnCode)) {
            setTitle(R.string.mpos_atm_withdrawal_header);
            sendDataToClevertap(" MATM_WITHDRAWAL");
            fetchPartnerKeyFromRealm("EQUITAS");
        } else if ("MOSAMBEE_MATM_WITHDRAWAL".equalsIgnoreCase(txnCode)) {
            setTitle(R.string.mpos_atm_withdrawal_header);
            sendDataToClevertap(" MATM_WITHDRAWAL");
            fetchPartnerKeyForMosambeeFromRealm("MOSAMBEE");
        } else if ("EQUITAS_MATM_POS_TRANSACTION".equalsIgnoreCase(txnCode)) {
            setTitle(R.string.mpos_header);
            sendDataToClevertap("MPOS");
            fetchPartnerKeyFromRealm("PAYSWIFF");
        } else {
            setTitle(R.string.mpos_balance_enquiry_header);
            sendDataToClevertap(" MATM_BALANCE_ENQUIRY");
            fetchPartnerKeyFromRealm("EQUITAS");
        }

        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        setActionButtonInvisible();
        AppPreferences appPrefs = AppPreferences.getInstance(MposActivationActivity.this);
        merchantKey = appPrefs.getMerchantIdEquitasMicroAtm();
    }

    @Override
    public void retry(boolean showMsg, String failureMessage) {

    }

    public static void proceedToTransactionPage(MposActivationActivity mposActivationActivity) {

        mposActivationActivity.goToTransactionPage();

    }

    public static void showActivationFailedError(MposActivationActivity mposActivationActivity) {
        mposActivationActivity.showActivationFailedErrorDialog();
    }

    /**
     * Returns a listener that closes this screen; both error dialogs use it as their OK action.
     */
    public DialogInterface.OnClickListener goBack() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MposActivationActivity.this.finish();
            }
        };
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    /**
     * Runs on every return to the foreground, so the activation check repeats each time. With both
     * keys present, an account that is already active goes straight on; otherwise activation
     * starts. Without keys, the two Mosambee codes still go on, and all other codes show the
     * missing-key dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isNotBlank(merchantKey) && StringUtils.isNotBlank(partnerKey)) {
            AccountValidator valid = new AccountValidator(getApplicationContext());
            if (valid.isAccountActivated()) {
                goToTransactionPage();
            } else {
                activateMerchantAccount();
            }
        } else {
            if (txnCode.equalsIgnoreCase("MOSAMBEE_MATM_WITHDRAWAL")) {
                goToTransactionPage();
            } else if (txnCode.equalsIgnoreCase("MOSAMBEE_MATM_BALANCE_ENQUIRY")) {
                goToTransactionPage();
            } else {
                hideProgress();
                showMissingKeyErrorDialog();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
