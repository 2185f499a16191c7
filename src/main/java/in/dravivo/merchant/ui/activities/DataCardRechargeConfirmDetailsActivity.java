/*
 * Confirmation screen for a data card recharge. onCreate reads the recharge details from the
 * launching intent and shows them with the total cash to collect. The action button opens a wallet
 * dialog, and its proceed callback launches MPIN entry. A successful MPIN result stores the PIN
 * bytes and starts a geofence check, whose event reply builds the recharge request and submits it.
 * The chosen wallet type and the MPIN bytes are kept in fields between these callbacks, so the
 * request can only be built correctly after both the wallet choice and MPIN entry have happened.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.MobileDoRechargeApiRequest;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.AnalyticsTracker;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;
import unnamed.ApiClient;

public class DataCardRechargeConfirmDetailsActivity extends TransactionActivity implements WalletProceedListener {
    public TextView payerMobileNumberValue;

    public TextView payerNameValue;

    public TextView  rechargeMobileNumberValue;

    public TextView operatorValue;

    public TextView operatorAmountValue;

    public  TextView chargesAmountValue;

    public  TextView cashCollectableValue;

    private String customerMobileNumber;

    private String operatorIdFromSpinnerDropDown;

    private String amountEditTextValue;

    private String displayHint;

    /**
     * Amount plus charges, set in setViewOnUI and passed to the wallet dialog as the amount to be
     * paid; it stays 0 if either string fails to parse as a float.
     */
    private float value;

    private String operoter;

    private String radioButtonForSpecialRecharge;
    public TextView chargesKey;
    private TextView payerNameKey;
    private String charges;
    /**
     * Set true only by saveMpinForDeposit after a successful MPIN result, and cleared when the
     * MPIN screen reports failure.
     */
    private boolean isMpinEntrySucess = false;

    /**
     * Raw MPIN bytes from the MPIN screen, Base64-encoded into the payer auth value when the
     * request is built.
     */
    private byte[] mpinForDeposit;
    /**
     * Set by the wallet dialog callback before MPIN entry, and read both for the request and for
     * the analytics wallet type.
     */
    private String walletType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_datacard_confirm_details);
        setTitle(R.string.datacard_toolbar_header);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        // Views are filled only after the extras are read, because setViewOnUI parses the charges
        // and amount strings taken here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customerMobileNumber = extras.getString("PAYER_MOBILE_NUMBER");
            operatorIdFromSpinnerDropDown = extras.getString("OPERATOR_ID_VALUE_FROM_SPINNER_DROPDOWN");
            amountEditTextValue = extras.getString("TRANSACTION_AMOUNT");
            operoter= extras.getString("VENDOR");
            charges= extras.getString("CHARGES");
            extras.getString("CATEGORY");
            displayHint = extras.getString("DISPLAY_HINT");
        }

        setViewOnUI();
    }


    /**
     * Handles the geofence reply that checkGeoFenceAPI triggers. Status 0 may submit the recharge,
     * while statuses 2 and 3 show a message. The progress indicator is hidden first whatever the
     * outcome.
     */
    public void onEventMainThread(GeoFenceResponseEvent response) {
        hideProgress();
        String eventName = response.getEventName();
        // Only events whose name ends with checkGeoFence are acted on, but every event reaching
        // this method is still removed below.
        if (eventName != null && eventName.endsWith("checkGeoFence")) {
            switch (response.getStatusCode()) {
                case 0:
                    CheckGeoFenceResponse fenceResponse = new Gson().fromJson(response.getResponseBody(), CheckGeoFenceResponse.class);
                    // The recharge is submitted only when this territory check returns true;
                    // otherwise nothing is sent from this reply.
                    if (AppFunctions.instance.notifyIfOutsideTerritory(this, fenceResponse.getDoGeoFencing())) {
                        submitPayRequestForDataCard("REAL", payDataCardRecharge(customerMobileNumber));
                    }
                    break;
                case 3:
                    //Handling failure scenario for UI
                    String message = response.getErrorMessage();
                    UXUtils.showMessage(this, message);
                    break;
                case 2:
                    // For status 2 the message comes from the response status in the parsed body,
                    // not from the event's error message.
                    message = new Gson().fromJson(response.getResponseBody(), CheckGeoFenceResponse.class).
                            getResponseStatus().getMessage();
                    UXUtils.showMessage(this, message);
                    break;
                default:
                    break;
            }
        }
        // Removing the sticky event keeps a later sticky registration from delivering the same
        // reply again and submitting twice.
        EventBus.getDefault().removeStickyEvent(response);
    }

    private void sendSubmitDetailsToCleverTap(String txnType,String operater,String walletType)
    {
        // Keys match those in buildHashForProcessInBackgroundEvent, except that the operator key
        // is labelled for DTH here.
        HashMap<String, Object> prop = new HashMap<String, Object>();
        prop.put("Wallet Type", walletType);
        prop.put("DTH Operator",operater);
        prop.put("Transaction Type",txnType);

    }


    /**
     * The result activity is opened only if doDataCardRecharge returns without an IOException; if
     * it throws, only the exception message is shown.
     */
    private  void submitPayRequestForDataCard(String payOption , MobileDoRechargeApiRequest doRechargeRequest){
        try {
            // The wallet type is read back from the built request, so it reflects the value of
            // walletType at build time.
            sendSubmitDetailsToCleverTap("DATACARD",operoter,AnalyticsTracker.toAnalyticsWalletType(doRechargeRequest.getRequest().getTransactingWalletType()));
            AnalyticsTracker.trackScreen("Recharges");
            CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this));
            apiManager.doDataCardRecharge(payOption, doRechargeRequest);

            openTransactionResultActivityForClevertapData("datacard/doRecharge","","Process In Background",buildHashForProcessInBackgroundEvent(AnalyticsTracker.toAnalyticsWalletType(doRechargeRequest.getRequest().getTransactingWalletType())),true);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(),message);
        }
    }



    @Override
    public void callToMainActionButton(View view) {
        showWalletDialog();
    }

    private void showWalletDialog() {
        WalletDialog dialog = new WalletDialog(this);
        Bundle args = new Bundle();
        // The total including charges is passed as text, e.g. 199 plus 5.5 gives "204.5".
        args.putString(WalletDialog.AMOUNT_TO_BE_PAID ,  String.valueOf(value));
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onWalletProceedClicked(Boolean canProceed, String walletType) {
        this.walletType = walletType;
        if (canProceed) {
            launchMPINActivity();
        }
    }

    @Override
    public void retry(boolean canProceed, String type) {

    }

    public void launchMPINActivity() {
        // The inherited flag is set before starting the MPIN screen, so a repeated call does not
        // launch a second one while the flag stays true.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case MpinLauncher.REQUEST_CODE_MPIN:
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("BUNDLE");
                    // The MPIN screen returns its outcome in a nested bundle under "BUNDLE", with
                    // "STATUS" defaulting to false when absent.
                    boolean isMpinSuccess = bundle.getBoolean("STATUS", false);
                    if (isMpinSuccess) {
                        saveMpinForDeposit(bundle.getByteArray("MPIN"));
                        // The MPIN must be saved first, because submitAmountForDataCard checks the
                        // flag that saveMpinForDeposit sets.
                        submitAmountForDataCard();
                    } else {
                        String errorMessage = bundle.getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), errorMessage);
                        isMpinEntrySucess = false;
                    }
                }
                break;

            // A result for request code 1111 closes this screen with RESULT_OK, so the caller sees
            // the flow as completed.
            case 1111:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpin;
    }

    // Submits the recharge directly when no MPIN has been entered yet
    private void getAmountCF() {
        if (!isMpinEntrySucess) {
            showProgress();
            submitPayRequestForDataCard("REAL", payDataCardRecharge(customerMobileNumber));
        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), "Invalid Call Please try again");
        }
    }

    private void submitAmountForDataCard() {
        // The geofence check runs only once a successful MPIN has set the flag; otherwise a toast
        // is shown instead.
        if (isMpinEntrySucess) {
            checkGeoFenceAPI();
        } else if (!isMpinEntrySucess) {
                GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
        }
    }

    public  void checkGeoFenceAPI() {
        boolean isNetworkEnabled = AppHelper.isGpsAndNetworkEnabled(this);
        // Without GPS and network the action button is restored to enabled in the primary colour,
        // so the user can retry after turning them on.
        if (!isNetworkEnabled) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        } else {
            showProgress();
            ApiClient client = ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this));
            // The reply arrives asynchronously as a GeoFenceResponseEvent in onEventMainThread,
            // which hides the progress shown above.
            client.checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "DATA_CARD_DO_RECHARGE"));
        }
    }


    /**
     * The handle value is taken from the customerMobileNumber field, while the depositor ID comes
     * from the static payer number held on DataCardRechargeActivity.
     */
    public MobileDoRechargeApiRequest payDataCardRecharge(String payerMobileNumber) {
        String rechargeMobileNumber = customerMobileNumber;
        MobileDoRechargeApiRequest.Request request = new MobileDoRechargeApiRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setTransactingWalletType(walletType);
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        MobileDoRechargeApiRequest.Request.DepositorDetails depositorDetails = new MobileDoRechargeApiRequest.Request.DepositorDetails();
        MobileDoRechargeApiRequest.Request.PaymentDetails paymentDetails = new MobileDoRechargeApiRequest.Request.PaymentDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(DataCardRechargeActivity.payerMobileNumberValue);
        paymentDetails.setBillerId(operatorIdFromSpinnerDropDown);
        //setting the auth value and auth type for request object
        MobileDoRechargeApiRequest.Request.PayerDetails payerDetails = new MobileDoRechargeApiRequest.Request.PayerDetails();
        payerDetails.setAuthType("MPIN");
        // Base64.DEFAULT output wraps lines and ends with a newline, and that text is sent as the
        // MPIN auth value.
        payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        request.setPayerDetails(payerDetails);
        paymentDetails.setHandleDisplayName(displayHint);
        paymentDetails.setHandleValue(rechargeMobileNumber);
        // Boolean.valueOf gives true only for the text "true" in any case; null or any other text
        // gives false.
        paymentDetails.setIsSpecialRecharge(Boolean.valueOf(radioButtonForSpecialRecharge));
        request.setTransactionAmount(amountEditTextValue);
        request.setPaymentDetails(paymentDetails);
        request.setDepositorDetails(depositorDetails);
        request.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        ProfileInfoEntity entity = ProfileInfoEntityDao.getCurrentProfileData();
        // Agent and shop names are set only when a current profile exists; otherwise those request
        // fields stay unset.
        if (null != entity) {
            request.setAgentName(entity.getFirstName());
            request.setShopName(entity.getShopName());
        }
        return new MobileDoRechargeApiRequest(request);
    }

    public void setViewOnUI(){
        payerMobileNumberValue = (TextView) findViewById(R.id.payer_mobile_number_value);
        payerNameValue = (TextView) findViewById(R.id.payer_name_value);
        rechargeMobileNumberValue = (TextView) findViewById(R.id.recharge_mobile_number_value);
        operatorValue = (TextView) findViewById(R.id.operetor_value);
        operatorAmountValue = (TextView) findViewById(R.id.amount_value);
        chargesAmountValue=(TextView)findViewById(R.id.charges_value);
        cashCollectableValue=(TextView)findViewById(R.id.cash_collectable_value);
        TextView lblPayerMobNumber = (TextView) findViewById(R.id.header_text_view_plan);
        chargesKey=(TextView)findViewById(R.id.charges_key);
        // Charges of exactly "0.00" (case-insensitive match) hide both the label and the value.
        // Any other text is parsed and shown with two decimals, e.g. "5.5" shows as the rupee
        // symbol followed by 5.50.
        if(charges.equalsIgnoreCase("0.00")){
            chargesKey.setVisibility(View.GONE);
            chargesAmountValue.setVisibility(View.GONE);
        }else{
            chargesKey.setVisibility(View.VISIBLE);
            chargesAmountValue.setVisibility(View.VISIBLE);
            double val = Double.parseDouble(charges);
            DecimalFormat df = new DecimalFormat("0.00");
            chargesAmountValue.setText(getResources().getString(R.string.rupees_symbol)+df.format(val));
        }

        payerMobileNumberValue.setText(DataCardRechargeActivity.payerMobileNumberValue);
        // An empty payer name hides the name value, and also its label when that view reference is
        // set.
        if (!TextUtils.isEmpty(DataCardRechargeActivity.payerNameValue)) {
            payerNameValue.setText(DataCardRechargeActivity.payerNameValue);
        } else {
            payerNameValue.setVisibility(View.GONE);
            if (payerNameKey != null) {
                payerNameKey.setVisibility(View.GONE);
            }
        }

        rechargeMobileNumberValue.setText(customerMobileNumber);
        operatorValue.setText(operoter);
        // The amount is shown with two decimals, e.g. "199" shows as 199.00 after the rupee
        // symbol.
        double val = Double.parseDouble(amountEditTextValue);
        DecimalFormat df = new DecimalFormat("0.00");
        operatorAmountValue.setText(getResources().getString(R.string.rupees_symbol)+df.format(val));

        try {
            // The float total goes through its decimal string before formatting. For example, 199
            // plus 5.5 gives 204.5, shown as 204.50. If parsing fails here, the cash collectable
            // text stays unset and the total keeps its previous value.
            value = Float.parseFloat(amountEditTextValue) + Float.parseFloat(charges);
            double cashToCollect = Double.parseDouble(String.valueOf(value));
            DecimalFormat cashToCollectFormat = new DecimalFormat("0.00");
            cashCollectableValue.setText(getResources().getString(R.string.rupees_symbol)+cashToCollectFormat.format(cashToCollect));

        }catch (NumberFormatException ex){
            ;
        }

    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };

       // Back closes the screen directly, without any confirmation dialog.
       finish();
    }

    /**
     * Builds the analytics properties for the background-processing event, using the same wallet
     * type as the submitted request.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String analyticsWalletType) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("Wallet Type", analyticsWalletType);
        prop.put("Datacard Operator",operoter );
        prop.put("Transaction Type","DATACARD");
        return prop;
    }


}
