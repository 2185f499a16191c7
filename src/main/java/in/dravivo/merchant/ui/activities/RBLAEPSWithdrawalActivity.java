/*
 * Fills in the RBL-specific steps of the shared AEPS withdrawal flow. setConsent shows and
 * pre-ticks the consent text. sendWithdrawal builds an RBLAepsWithdrawalTxnRequest from the form
 * fields, the fingerprint capture and the inherited partnerID and clientRefNo, then submits it.
 */
package in.dravivo.merchant.ui.activities;

import in.dravivo.merchant.objects.GenericSearchObject;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.RBLAepsWithdrawalTxnRequest;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import unnamed.AppPreferences;

/**
 * Cash withdrawal screen for RBL AEPS (code RBL_BANKING_WITHDRAWAL): the REAL withdrawal goes to
 * rblAepsWithdrawalTxn with the customer's consent message.
 */
public class RBLAEPSWithdrawalActivity extends AepsWithdrawalActivity {

    /**
     * Used both as the checkbox text and as the request's consent message, so what the customer
     * sees matches what is sent.
     */
    private static final String CONSENT_MESSAGE = "I hereby authorise RBL Bank to authenticate my details with UIDAI foravailing AEPS services";

    public RBLAEPSWithdrawalActivity() {
        super("RBL_AEPS_WITHDRAWAL", "RBL");
    }

    @Override
    protected void setConsent() {
        checkbox_tv.setText(CONSENT_MESSAGE);
        checkbox_tc.setChecked(true);
    }

    @Override
    protected String sendWithdrawal(String aadhaarValue, String aadhaarEncrypted, String aadhaarHash, GenericSearchObject bank) throws IOException {
        RBLAepsWithdrawalTxnRequest request = new RBLAepsWithdrawalTxnRequest();
        // The arguments are positional, and reordering them sends values in the wrong fields. The
        // device code and vendor name come from the same aadhaar auth data passed just before
        // them.
        request.setDataInRequest("ASSISTED", partnerID, "AADHAAR", aadhaarEncrypted,
                mobileNumberEdittext.getValue(), bank.getSearchKey(), "YES",
                customerAuthFPSControl.getAadhaarAuthData(), amountEditText.getValue(), clientRefNo,
                bank.getSearchValue(),
                customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode(),
                customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName(),
                aadhaarHash);
        // The customer is identified by the entered mobile number without authentication, and the
        // agent by the mobile stored in AppPreferences.
        request.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));
        request.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this), null));
        request.getRequest().setAuthtype("1");
        request.getRequest().setCustomerVIdValue(null);
        // All but the last four characters are masked, e.g. "XXXXXXXX9012".
        request.getRequest().setMaskeduidvid(StringUtils.overlay(aadhaarValue, StringUtils.repeat("X", aadhaarValue.length() - 4), 0, aadhaarValue.length() - 4));
        request.getRequest().setConsentmessage(CONSENT_MESSAGE);
        APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                .rblWithdrawalTxn("REAL", AppPreferences.getInstance(this).getMobile(this), request);
        // Hands the caller the operation name that matches the call above.
        return "rblAepsWithdrawalTxn";
    }
}
