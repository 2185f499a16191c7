package in.dravivo.merchant.ui.activities;

import android.os.Bundle;

import in.dravivo.merchant.objects.GenericSearchObject;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.YBLAepsWithdrawalRequest;

import java.io.IOException;

import unnamed.AppPreferences;

/**
 * Cash withdrawal screen for YBL AEPS (codes YBL_BANKING_WITHDRAWAL and NSDL_BANKING_WITHDRAWAL,
 * which sends NSDL as the partner): the REAL withdrawal goes to aepsWithdrawalTxn.
 */
public class YBLAEPSWithdrawalActivity extends AepsWithdrawalActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NSDL withdrawals run through this screen with NSDL as the partner.
        if ("NSDL_BANKING_WITHDRAWAL".equalsIgnoreCase(txnCode)) {
            partnerID = "NSDL";
            AppPreferences.getInstance(this).setNsdl2faFlow(this, Boolean.TRUE);
        } else {
            AppPreferences.getInstance(this).setNsdl2faFlow(this, Boolean.FALSE);
        }
    }

    public YBLAEPSWithdrawalActivity() {
        super("YBL_AEPS_WITHDRAWAL", "YBL");
    }

    @Override
    protected void setAepsFlow(boolean inFlow) {
        AppPreferences.getInstance(getApplicationContext()).setYblAepsFlow(getApplicationContext(), inFlow);
    }

    @Override
    protected String sendWithdrawal(String aadhaarValue, String aadhaarEncrypted, String aadhaarHash, GenericSearchObject bank) throws IOException {
        YBLAepsWithdrawalRequest request = withdrawalRequest(aadhaarEncrypted, aadhaarHash, bank, clientRefNo);
        if ("NSDL".equalsIgnoreCase(partnerID)) {
            // As in the balance enquiry, NSDL takes the certificate identifier in place of these
            // three RD service fields.
            request.getRequest().getAadhaarAuthData().getRdServiceParameters().setAc(null);
            request.getRequest().getAadhaarAuthData().getRdServiceParameters().setLk(null);
            request.getRequest().getAadhaarAuthData().getRdServiceParameters().setSa(null);
            request.getRequest().getAadhaarAuthData().getRdServiceParameters().setCi(request.getRequest().getAadhaarAuthData().getCertificateIdentifier());
        }
        APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                .yblWithdrawal("REAL", AppPreferences.getInstance(this).getMobile(this), request);
        return "aepsWithdrawalTxn";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppPreferences.getInstance(this).setNsdl2faFlow(this, Boolean.FALSE);
    }
}
