/*
 * Takes a CRPF donation. Donor name, mobile, amount and an optional PAN are validated when the
 * action button is tapped, and MPIN entry is then launched. onActivityResult stores the returned
 * MPIN bytes and starts a geo-fence check, whose reply arrives in onEventMainThread. Only when
 * notifyIfOutsideTerritory returns true is the donation request built from the current field
 * values and sent through CMSAPIManager, with the result screen opened straight after.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.CRPFDonationRequest;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;

public class CRPFDonationActivity extends TransactionActivity {

    private EditText mPayingAmountEditText;
    private EditText mDonorsMobile;
    /**
     * MPIN bytes from onActivityResult, Base64-encoded into the request's auth value.
     */
    private byte [] mpinForDeposit;
    private boolean isMpinEntrySucess = false;
    private EditText mDonorsName;
    /**
     * A plain platform EditText, read through getText rather than getValue like the other inputs.
     */
    private android.widget.EditText mDonorsPan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.crpf_donation_ui);
        setActionButtonText(getString(R.string.proceed_button));
        mPayingAmountEditText = (EditText) findViewById(R.id.amount_field_edit_text);
        mDonorsMobile = (EditText) findViewById(R.id.crpf_payer_mobile_number_edit_text);
        mDonorsName = (EditText) findViewById(R.id.donor_payer_name_edit_text);
        mDonorsPan = (android.widget.EditText) findViewById(R.id.crpf_pan_edit_text);
        mPayingAmountEditText.setMinAmount(1.0);
    }


    @Override
    public void retry(boolean retry, String field) {

    }

    @Override
    public void callToMainActionButton(View view) {

        if (mDonorsName.getText() == null || (mDonorsName.getText().toString().isEmpty()) ) {
                mDonorsName.setError("Enter a valid Donor's name");
        }else if (mDonorsMobile.getValue() == null || mDonorsMobile.getValue().length() == 0 || (mDonorsMobile.getValue().length() < 10)){
            mDonorsMobile.setError("Enter valid mobile number");
        } else if (mPayingAmountEditText.getValue() == null || (mPayingAmountEditText.getValue().isEmpty()) || (Integer.valueOf(mPayingAmountEditText.getValue()) == 0)) {
            mPayingAmountEditText.setError("Enter a valid amount");
        } else {
            // PAN is optional: an empty field goes straight to MPIN entry.
            if (mDonorsPan.getText().toString().isEmpty()){
                launchMPINActivity();
            }else{
                String panCard = mDonorsPan.getText().toString();
                // matches() needs the whole string to fit five letters, four digits and one
                // letter, all upper or all lower case. "ABCDE1234F" and "abcde1234f" pass, while
                // mixed case such as "ABCde1234F" fails both patterns.
                Pattern regex = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
                Pattern lowerCaseRegex = Pattern.compile("[a-z]{5}[0-9]{4}[a-z]{1}");
                Matcher isPanVerify = regex.matcher(panCard);
                Matcher isLowerCasePanVerify = lowerCaseRegex.matcher(panCard);
                if (isPanVerify.matches()){
                    launchMPINActivity();
                } else if (isLowerCasePanVerify.matches()){
                    launchMPINActivity();
                }else {
                    mDonorsPan.setError("Enter a valid PAN card details");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            isMPINEntryDialogLaunched = false;
            if (data != null) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                isMpinEntrySucess = bundle.getBoolean("STATUS", false);
                if (isMpinEntrySucess) {
                    byte [] mPin = bundle.getByteArray("MPIN");
                    saveMpinForDeposit(mPin);
                    submitAmount();
                } else {
                    String error = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), error);
                    isMpinEntrySucess = false;
                }
            }
        }
    }

    private void saveMpinForDeposit(byte [] mPin){
        this.isMpinEntrySucess = true;
        this.mpinForDeposit  = mPin;
    }

    /**
     * Starts the geo-fence check only when MPIN entry succeeded; otherwise shows a toast.
     */
    private void submitAmount(){
        if(isMpinEntrySucess){
            checkGeoFenceAPI();
        }else if (!isMpinEntrySucess){
            GUIUtils.showToastMesaage(getApplicationContext(),"Please make a API call to fetch the amount first");
        }
    }

    /**
     * Progress is shown only when GPS and network are on; otherwise a toast asks for GPS and the
     * action button is re-enabled in the primary colour. The reply arrives as a
     * GeoFenceResponseEvent for CRPF_PAY_COLLECTION_AMOUNT.
     */
    public void checkGeoFenceAPI(){
        if(AppHelper.isGpsAndNetworkEnabled(this)){
            showProgress();
            ApiClient.getInstance(CRPFDonationActivity.this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(CRPFDonationActivity.this, "CRPF_PAY_COLLECTION_AMOUNT"));
        }else{
            Toast.makeText(this,"Please enable GPS",Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }

    /**
     * Acts only on URLs ending with checkGeoFence. Code 0 sends the donation when
     * notifyIfOutsideTerritory returns true for the doGeoFencing flag, and codes 2 and 3 show a
     * message. The sticky event is removed in every case so it is not delivered again.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String url = event.getUrl();


        if (url != null) {

            if (url.endsWith("checkGeoFence")) {

                switch (event.getStatusCode()) {
                    case 0:
                        Gson gson = new Gson();
                        CheckGeoFenceResponse checkGeoFenceResponse = gson.fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                        Boolean notificationMessage = checkGeoFenceResponse.getDoGeoFencing();
                        if(AppFunctions.instance.notifyIfOutsideTerritory(CRPFDonationActivity.this, notificationMessage)){
                            submitPayRequest(getPayAmountForFullerton());
                        }
                        break;
                    case 2:
                        UXUtils.showMessage(this, new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class).getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(this, event.getErrorMessage());
                        break;
                    default:
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }
    /**
     * Stops a second launch while the MPIN screen is open; onActivityResult clears the flag.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    /**
     * Opens the result screen for crpf/payCollectionAmount right after the call returns, without
     * waiting for its reply. An IOException only shows its message, and no result screen opens.
     */
    private void submitPayRequest(CRPFDonationRequest crpfDonationRequest) {
        try {
            CMSAPIManager cmsapiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this));
            cmsapiManager.payCrpfDonation(crpfDonationRequest);
            openTransactionResultActivity("crpf/payCollectionAmount");
        }catch (IOException e){
            UXUtils.showMessage(getApplicationContext(),e.getMessage());
        }

    }

    /**
     * Reads the form at send time. The amount is parsed as an int, the mobile goes as MSISDN ID
     * value and handle, and the PAN is sent as typed, empty when left blank.
     */
    private CRPFDonationRequest getPayAmountForFullerton() {
        CRPFDonationRequest.Request request = new CRPFDonationRequest.Request();
        request.setPartnerId("CRPF");
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setAgentHandleName(ProfileInfoEntityDao.getCurrentProfileData().getFirstName());
        request.setTransactionAmount(Integer.parseInt(mPayingAmountEditText.getValue()));
        request.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        CRPFDonationRequest.Request.DepositorDetails depositorDetails = new CRPFDonationRequest.Request.DepositorDetails();
        depositorDetails.setDepositorIdType("MSISDN");
        depositorDetails.setDepositorIdValue(mDonorsMobile.getText().toString());
        depositorDetails.setHandleValue(mDonorsMobile.getText().toString());
        depositorDetails.setHandleValue(mDonorsMobile.getText().toString());
        depositorDetails.setDepositorPAN(mDonorsPan.getText().toString());
        depositorDetails.setDepositorName(mDonorsName.getText().toString());
        request.setDepositorDetails(depositorDetails);
        return new CRPFDonationRequest(request);
    }
}
