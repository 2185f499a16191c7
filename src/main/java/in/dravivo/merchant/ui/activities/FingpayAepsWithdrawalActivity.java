/*
 * Fills in the Fingpay-specific steps of the shared AEPS cash withdrawal flow. The base class gets
 * this screen's code and partner name, and a Fingpay flow flag is kept in AppPreferences. The send
 * step builds the request through the inherited withdrawalRequest and submits it.
 */
package in.dravivo.merchant.ui.activities;

import in.dravivo.merchant.objects.GenericSearchObject;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.YBLAepsWithdrawalRequest;

import java.io.IOException;

import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * Cash withdrawal screen for Fingpay AEPS (code FINGPAY_BANKING_WITHDRAWAL): the REAL withdrawal
 * goes to aepsWithdrawalTxn with the client IP and a FP_CW_ reference.
 */
public class FingpayAepsWithdrawalActivity extends AepsWithdrawalActivity {

    public FingpayAepsWithdrawalActivity() {
        super("FINGPAY_WITHDRAWAL", "FINGPAY");
    }

    @Override
    protected void setAepsFlow(boolean inFlow) {
        AppPreferences.getInstance(getApplicationContext()).setFingpayAepsFlow(getApplicationContext(), inFlow);
    }

    @Override
    protected String sendWithdrawal(String aadhaarValue, String aadhaarEncrypted, String aadhaarHash, GenericSearchObject bank) throws IOException {
        // The reference is rebuilt on each call from the device id and the current time in
        // milliseconds, so two sends from one device get different references unless they fall in
        // the same millisecond.
        YBLAepsWithdrawalRequest request = withdrawalRequest(aadhaarEncrypted, aadhaarHash, bank,
                "FP_CW_" + NetworkUtils.getDeviceId(getApplicationContext()) + "_" + System.currentTimeMillis());
        // The client IP is set on the built request after withdrawalRequest returns, just before
        // it is submitted.
        request.getRequest().setClientIP(NetworkUtils.getIpAddress(this));
        APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                .yblWithdrawal("REAL", AppPreferences.getInstance(this).getMobile(this), request);
        return "aepsWithdrawalTxn";
    }
}
