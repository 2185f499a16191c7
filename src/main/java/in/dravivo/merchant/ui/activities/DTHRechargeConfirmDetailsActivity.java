/*
 * Shows a confirmation screen for a DTH recharge and, once the user picks a wallet and enters an
 * MPIN, submits the recharge. onCreate reads the amount, charges, operator and consumer details
 * from the intent, and setViewOnUI shows them with a total that is later passed to the wallet
 * dialog. The flow then runs: action button, wallet dialog, onWalletProceedClicked, MPIN screen,
 * onActivityResult, geo-fence check, onEventMainThread, and finally the request built by
 * payMobileRecharge. Payer mobile and name come from static fields of DTHRechargeActivity rather
 * than from the intent, so that screen must have set them first.
 */
package in.dravivo.merchant.ui.activities;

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

import unnamed.ApiClient;
import unnamed.AnalyticsTracker;
import unnamed.GeoFenceResponseEvent;
import unnamed.AppHelper;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;

public class DTHRechargeConfirmDetailsActivity extends TransactionActivity implements WalletProceedListener {

    /**
     * Static, so the label from the latest launch is shared by every instance. It names the
     * consumer id row and is sent as the handle display name.
     */
    public static String displayHint;

    public String consumerId;
    public TextView payerMobileNumberValue;
    public TextView payerNameValue;
    public TextView rechargeMobileNumberValue;
    public TextView operatorValue;
    public TextView operatorAmountValue;
    public TextView cashCollectableValue;
    public TextView chargesAmountValue;
    public TextView chargesKey;
    private TextView payerNameKey;
    private String operatorIdFromSpinnerDropDown;
    private String amountEditTextValue;
    private String operoter;
    private String charges;
    /**
     * Set only by saveMpinForDeposit after a successful MPIN result, and cleared when the MPIN
     * screen reports failure. submitAmountForDTH checks it.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Raw MPIN bytes from the MPIN screen, Base64-encoded into the payer auth value when the
     * request is built.
     */
    private byte[] mpinForDeposit;
    private boolean isMainButtonClicked;
    /**
     * Amount plus charges as a float. It is computed in setViewOnUI and handed to the wallet
     * dialog, and stays 0 if that sum cannot be parsed.
     */
    private float value;
    /**
     * Wallet chosen in the wallet dialog. It stays null until onWalletProceedClicked runs and
     * becomes the request's transacting wallet type.
     */
    private String walletType;
    private String mainWallet;
    private String cashOutWallet;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_dth_confirm_details);
        setTitle(R.string.dth_toolbar_header);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();


        // These keys must be present as strings, because setViewOnUI reads charges and the amount
        // without null checks.
        if (bundle != null) {
            operatorIdFromSpinnerDropDown = bundle.getString("OPERATOR_ID_VALUE_FROM_SPINNER_DROPDOWN");
            amountEditTextValue = bundle.getString("TRANSACTION_AMOUNT");
            operoter = bundle.getString("VENDOR");
            charges = bundle.getString("CHARGES");
            bundle.getString("CATEGORY");
            consumerId = bundle.getString("CONSUMER_ID");
            displayHint = bundle.getString("DISPLAY_HINT");
        }
        setViewOnUI();

    }


    /**
     * to set view on UI
     */
    public void setViewOnUI() {

        payerMobileNumberValue = (TextView) findViewById(R.id.payer_mobile_number_value);

        payerNameValue = (TextView) findViewById(R.id.payer_name_value);
        rechargeMobileNumberValue = (TextView) findViewById(R.id.recharge_mobile_number_value);

        operatorValue = (TextView) findViewById(R.id.operetor_value);
        operatorAmountValue = (TextView) findViewById(R.id.amount_value);
        chargesAmountValue = (TextView) findViewById(R.id.charges_value);
        cashCollectableValue = (TextView) findViewById(R.id.cash_collectable_value);
        TextView header = (TextView) findViewById(R.id.header_text_view_plan);
        TextView customerIdKey = (TextView) findViewById(R.id.customer_id_key);

        // This is an exact string match: only a charges value of "0.00" hides the charges label
        // and value. "0" or "0.0" would still show a row that formats to 0.00.
        if (charges.equalsIgnoreCase("0.00")) {

            chargesKey = (TextView) findViewById(R.id.charges_key);
            chargesKey.setVisibility(View.GONE);
            chargesAmountValue.setVisibility(View.GONE);
        } else {
            chargesKey = (TextView) findViewById(R.id.charges_key);
            chargesKey.setVisibility(View.VISIBLE);
            chargesAmountValue.setVisibility(View.VISIBLE);
            // Parsed outside the try below, so charges must be numeric here. The 0.00 pattern
            // turns "5" into "5.00".
            double chargesAmount = Double.parseDouble(charges);
            DecimalFormat chargesFormat = new DecimalFormat("0.00");
            chargesAmountValue.setText(getResources().getString(R.string.rupees_symbol) + chargesFormat.format(chargesAmount));
        }
        // Taken from a static field of DTHRechargeActivity, not from the intent.
        payerMobileNumberValue.setText(DTHRechargeActivity.payerMobileNumberValue);

        // With no payer name, the name row is hidden instead of showing an empty value.
        if (!TextUtils.isEmpty(DTHRechargeActivity.payerNameValue)) {

            payerNameValue.setText(DTHRechargeActivity.payerNameValue);
        } else {
            payerNameValue.setVisibility(View.GONE);
            if (payerNameKey != null) {
                payerNameKey.setVisibility(View.GONE);
            }
        }

        customerIdKey.setText(displayHint);
        rechargeMobileNumberValue.setText(consumerId);

        operatorValue.setText(operoter);
        // Like charges, the amount must parse as a number. "250" is shown as 250.00 after the
        // rupees_symbol resource.
        double amount = Double.parseDouble(amountEditTextValue);

        DecimalFormat amountFormat = new DecimalFormat("0.00");
        operatorAmountValue.setText(getResources().getString(R.string.rupees_symbol) + amountFormat.format(amount));
        try {
            // Example: amount "250" and charges "5.00" give a value of 255.0f, shown as 255.00.
            // With charges "0.00" the total equals the amount.
            value = Float.parseFloat(amountEditTextValue) + Float.parseFloat(charges);
            // Going through String.valueOf keeps the float's shortest decimal form. So 255.0f
            // becomes 255.0, rather than picking up widening digits the way 0.1f becomes
            // 0.10000000149 as a double.
            double cashToCollect = Double.parseDouble((String.valueOf(value)));
            DecimalFormat cashToCollectFormat = new DecimalFormat("0.00");
            cashCollectableValue.setText(getResources().getString(R.string.rupees_symbol) + cashToCollectFormat.format(cashToCollect));
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Builds the event data for the Process In Background event.
     */

    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletType) {
        // Uses the same three keys as sendSubmitDetailsToCleverTap, and is passed along when the
        // result screen is opened.
        HashMap<String, Object> processInBgEvent = new HashMap<>();
        processInBgEvent.put("Wallet Type",walletType);
        processInBgEvent.put("DTH Operator",operoter);
        processInBgEvent.put("Transaction Type","DTH");
        return processInBgEvent;
    }


    /**
     * To save mpinForDeposit
     *
     * @param mpinForDeposit
     */
    private void saveMpinForDeposit(byte[] mpinForDeposit) {
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }

    /**
     * To show the wallet popup
     */
    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(DTHRechargeConfirmDetailsActivity.this);
        Bundle args = new Bundle();
        // The dialog gets the float total as raw text, for example "255.0", not the formatted
        // 255.00 shown on screen.
        args.putString(WalletDialog.AMOUNT_TO_BE_PAID, String.valueOf(value));

        walletDialog.setArguments(args);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void retry(boolean isActionButtonClicked, String actionButtonTitle) {

    }

    @Override
    public void callToMainActionButton(View view) {
        // Opens the wallet chooser. The chosen wallet comes back through onWalletProceedClicked.
        showWalletDialog();
    }

    @Override
    public void onWalletProceedClicked(Boolean isMainClicked,String walletType) {
        // The wallet type is stored even when the main button was not clicked, so a later proceed
        // replaces it.
        this.walletType = walletType;
        if (isMainClicked){
            launchMPINActivity();
        }
    }

    /**
     * a method launch the mpin activity
     */
    public void launchMPINActivity() {
        // The guard flag is inherited. Once it is set, further calls do not open a second MPIN
        // screen.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case MpinLauncher.REQUEST_CODE_MPIN:
                if (intent != null) {
                    // The MPIN screen returns a nested Bundle under "BUNDLE" holding the STATUS,
                    // MPIN and ERROR_MESSAGE keys.
                    Bundle bundle = intent.getBundleExtra("BUNDLE");
                    boolean status = bundle.getBoolean("STATUS", false);
                    if (status) {
                        byte[] mpin = bundle.getByteArray("MPIN");
                        // Storing the MPIN first sets isMpinEntrySucess, which submitAmountForDTH
                        // needs before it starts the geo-fence check.
                        saveMpinForDeposit(mpin);
                        submitAmountForDTH();
                    } else {
                        String message = bundle
                                .getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), message);
                        // A failed entry clears the success flag, so no recharge goes out with an
                        // earlier MPIN.
                        isMpinEntrySucess = false;
                    }
                }
                break;
            // Any result for request code 1111 passes RESULT_OK back to the caller and closes this
            // screen, whatever resultCode arrived.
            case 1111:
                setResult(RESULT_OK);
                finish();
        }

    }


    private void sendSubmitDetailsToCleverTap(String tranType, String operator, String walletType) {
        HashMap<String, Object> submitDetailMap = new HashMap<String, Object>();
        submitDetailMap.put("Wallet Type", walletType);
        submitDetailMap.put("DTH Operator", operator);
        submitDetailMap.put("Transaction Type", tranType);
    }

    /**
     * to call the check geo fence
     */
    public void checkGeoFenceAPI(){

        // With GPS or network off, no request is sent. The action button is re-enabled in the
        // primary colour so the user can try again after turning them on.
        if(!AppHelper.isGpsAndNetworkEnabled(this)){
            Toast.makeText(this,"Please enable GPS",Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        } else {
            // The progress indicator is hidden in onEventMainThread when the geo-fence reply
            // arrives.
            showProgress();
        }
        String userMobileNumber = AppPreferences.getInstance(this).getMobile(this);
        // The request is tagged "DTH_DO_RECHARGE", and the reply comes back asynchronously as a
        // GeoFenceResponseEvent.
        ApiClient.getInstance(this,userMobileNumber).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this,"DTH_DO_RECHARGE"));
    }



    /**
     * to start the DTH recharge once the MPIN has been entered
     */
    private void submitAmountForDTH() {
        // In the shown flow this runs only right after saveMpinForDeposit, so the geo-fence branch
        // is the one taken.
        if (isMpinEntrySucess) {
            checkGeoFenceAPI();
        } else if (!isMpinEntrySucess) {
            GUIUtils.showToastMesaage(DTHRechargeConfirmDetailsActivity.this.getApplicationContext(), "Please make a API call to fetch the amount first");
        }

    }
    /**
     * to get check geo fence response
     *
     * @param event
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(GeoFenceResponseEvent event) {
        // Progress is hidden for every event, including events for other endpoints.
        hideProgress();
        String endpoint = event.getEndpoint();
        if (endpoint != null) {
            if (endpoint.endsWith("checkGeoFence")) {
                // Status 0 is a success body, 2 is an error body whose response status carries the
                // message, and 3 is a message on the event itself. Other codes are ignored.
                switch (event.getStatusCode()) {
                    case 0:
                        CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                        // The recharge is submitted only when this helper returns true for the
                        // doGeoFencing flag in the response.
                        if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
                            submitPayAPiRequestForDTH("REAL", payMobileRecharge(consumerId));
                        }
                        break;
                    case 3:
                        UXUtils.showMessage(this, event.getMessage());
                        break;
                    case 2:
                        CheckGeoFenceResponse errorResponse = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                        UXUtils.showMessage(this, errorResponse.getResponseStatus().getMessage());
                        break;
                }
            }

        }
        // Removing the sticky event stops it being delivered again when a subscriber registers
        // later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * to call the API
     *
     * @param recharge
     */
    private void submitPayAPiRequestForDTH(String recharge, MobileDoRechargeApiRequest mobileRechargeModelRequest) {
        try {
            // Analytics run before the network call, using the wallet type formatted from the
            // built request.
            sendSubmitDetailsToCleverTap("DTH",operoter,AnalyticsTracker.formatWalletType(mobileRechargeModelRequest.getRequest().getTransactingWalletType()));
            AnalyticsTracker.trackScreen("Recharges");
            CMSAPIManager cmsapiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this));
            cmsapiManager.doDthRecharge(recharge, mobileRechargeModelRequest);
            // If doDthRecharge throws IOException, this line is skipped and the error message is
            // shown instead, so the result screen is not opened.
            openTransactionResultActivityForClevertapData("dth/doRecharge", "", "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.formatWalletType(mobileRechargeModelRequest.getRequest().getTransactingWalletType())), true);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }

    }

    /**
     * to get doMobile recharge api request
     *
     * @return MobileDoRechargeApiRequest
     */

    public MobileDoRechargeApiRequest payMobileRecharge(String handleValue) {
        // Builds the nested request from fields set earlier: walletType from the dialog,
        // mpinForDeposit from the MPIN screen, and the operator id, amount and consumer id from
        // the intent.
        MobileDoRechargeApiRequest.Request request = new MobileDoRechargeApiRequest.Request();
        request.setTransactingWalletType(walletType);
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(DTHRechargeConfirmDetailsActivity.this));
        MobileDoRechargeApiRequest.Request.DepositorDetails depositorDetails=new MobileDoRechargeApiRequest.Request.DepositorDetails();
        MobileDoRechargeApiRequest.Request.PaymentDetails paymentDetails=new MobileDoRechargeApiRequest.Request.PaymentDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        // The depositor is the payer taken from DTHRechargeActivity's static fields. The id type
        // comes from a string resource.
        depositorDetails.setDepositorIdValue(DTHRechargeActivity.payerMobileNumberValue);
        depositorDetails.setDepositorName(DTHRechargeActivity.payerNameValue);
        paymentDetails.setBillerId(operatorIdFromSpinnerDropDown);
        MobileDoRechargeApiRequest.Request.PayerDetails payerDetails=new MobileDoRechargeApiRequest.Request.PayerDetails();
        payerDetails.setAuthType("MPIN");

        // Needs mpinForDeposit to be set, which onActivityResult does before this path runs.
        payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        request.setPayerDetails(payerDetails);
        // The consumer id is the handle value, labelled with displayHint.
        paymentDetails.setHandleValue(consumerId);
        paymentDetails.setHandleDisplayName(displayHint);
        request.setTransactionAmount(amountEditTextValue);
        request.setPaymentDetails(paymentDetails);
        request.setDepositorDetails(depositorDetails);
        request.setAgentId(AppPreferences.getInstance(DTHRechargeConfirmDetailsActivity.this).getOrgCode(getApplicationContext()));
        ProfileInfoEntity userProfileData = ProfileInfoEntityDao.getCurrentProfileData();
        // Agent name and shop name are added only when a current profile row exists; otherwise
        // they stay unset.
        if(userProfileData!=null) {
            String agentName=userProfileData.getFirstName();
            String agentShopName=userProfileData.getShopName();
            request.setAgentName(agentName);
            request.setShopName(agentShopName);
        }
        return new MobileDoRechargeApiRequest(request);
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
        // Closes without calling super and without setting a result, so the caller receives
        // RESULT_CANCELED unless a result was set earlier.
        finish();
    }

}
