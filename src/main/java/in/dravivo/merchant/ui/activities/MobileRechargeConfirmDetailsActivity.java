/*
 * Confirms a mobile prepaid recharge or postpaid bill payment before it is sent. The amount,
 * charges and operator come in as intent extras and are shown on screen. The Proceed button opens
 * a wallet dialog, then an MPIN screen. A successful MPIN result starts a geofence check, and its
 * reply arrives as a GeoFenceResponseEvent. If that check allows it, payMobileRecharge builds the
 * request, which CMSAPIManager submits before the result screen opens. The chosen wallet type, the
 * MPIN bytes and the isPrepaid flag are stored in fields between these asynchronous steps, so the
 * steps depend on this order.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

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

import unnamed.AnalyticsTracker;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;
import unnamed.ApiClient;

public class MobileRechargeConfirmDetailsActivity extends TransactionActivity implements WalletProceedListener {
    /**
     * Set just before the geofence call and read when its reply arrives, to choose between prepaid
     * and postpaid submission.
     */
    public boolean isPrepaid;
    private String customerMobileNumber;
    private String operatorIdFromSpinnerDropDown;
    private String amountEditTextValue;
    /**
     * Set true only by saveMpinForDeposit and set false when the MPIN screen reports failure; both
     * submit methods require it to be true.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Amount plus charges as a float; it stays 0 if parsing fails, and it is the amount handed to
     * the wallet dialog.
     */
    private float value;
    public double cashCollectableAmount;
    /**
     * Raw MPIN bytes from the last successful MPIN entry; null until then, and later
     * Base64-encoded into the payer auth value.
     */
    private byte[] mpinForDeposit;
    /**
     * Wallet chosen in the wallet dialog, copied into the request as the transacting wallet type.
     */
    private String walletType;
    private String operoter;
    private String charges;
    private String category;
    private String displayHint;
    /**
     * Kept as text; Boolean.valueOf yields true only for "true" in any letter case, so any other
     * value counts as false.
     */
    private String isSpecialRechargeValue;

    public TextView rechargeMobileNumberValue;
    public TextView operatorValue;
    public TextView operatorAmountValue;
    public TextView chargesAmountValue;
    public TextView cashCollectableValue;
    public TextView chargesKey;


    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        // Back closes the screen at once and returns to the previous activity.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransactionLayout(R.layout.activity_mobile_recharge_confirm_details);
        setTitle(R.string.mobile_toolbar_header);
        actionButton.setText("PROCEED");
        View logoLayout = findViewById(R.id.partner_logo);
        logoLayout.setVisibility(View.GONE);
        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            // These keys must match the ones the launching screen puts in the intent; a missing
            // key leaves the field null.
            customerMobileNumber = arg.getString("PAYER_MOBILE_NUMBER");
            operatorIdFromSpinnerDropDown = arg.getString("OPERATOR_ID_VALUE_FROM_SPINNER_DROPDOWN");
            arg.getString("VENDOR_ID");
            amountEditTextValue = arg.getString("TRANSACTION_AMOUNT");
            operoter = arg.getString("VENDOR");
            charges = arg.getString("CHARGES");
            category = arg.getString("CATEGORY");
            displayHint = arg.getString("DISPLAY_HINT");
            isSpecialRechargeValue = arg.getString("IS_SPECIAL_RECHARGE");
            arg.getString("RADIO_BUTTON_FOR_SPECIAL_RECHARGE");
            arg.getString("RADIO_BUTTON_PREPAID_OR_POSTPAID");
        }
        setViewOnUI();
    }

    public void setViewOnUI() {
        rechargeMobileNumberValue = (TextView) findViewById(R.id.recharge_mobile_number_value);
        operatorValue = (TextView) findViewById(R.id.operetor_value);
        operatorAmountValue = (TextView) findViewById(R.id.amount_value);
        chargesAmountValue = (TextView) findViewById(R.id.charges_value);
        cashCollectableValue = (TextView) findViewById(R.id.cash_collectable_value);
        TextView rechargeType = (TextView) findViewById(R.id.header_text_view_plan);
        chargesKey = (TextView) findViewById(R.id.charges_key);

        // This is a plain string compare, so only the exact text "0.00" (in any case) hides the
        // charge row; "0" or "0.0" would show ₹0.00.
        if (charges.equalsIgnoreCase("0.00")) {
            chargesKey.setVisibility(View.GONE);
            chargesAmountValue.setVisibility(View.GONE);
        } else {
            chargesKey.setVisibility(View.VISIBLE);
            chargesAmountValue.setVisibility(View.VISIBLE);
            // For example, charges "5" is shown as ₹5.00, because the format pattern forces two
            // decimals.
            double amountCharges = Double.parseDouble(charges);
            DecimalFormat df = new DecimalFormat("0.00");
            chargesAmountValue.setText(getResources().getString(R.string.rupees_symbol) + df.format(amountCharges));
        }

        rechargeMobileNumberValue.setText(customerMobileNumber);
        operatorValue.setText(operoter);

        double amountOperator = Double.parseDouble(amountEditTextValue);
        DecimalFormat df1 = new DecimalFormat("0.00");
        operatorAmountValue.setText(getResources().getString(R.string.rupees_symbol) + df1.format(amountOperator));

        try {
            // Example: amount "199" and charges "2.5" give 201.5f, which is stored in value and
            // shown as ₹201.50.
            float inputedAmount = Float.parseFloat(amountEditTextValue);
            float chargesForAmount = Float.parseFloat(charges);
            float totalCashCollectable = inputedAmount + chargesForAmount;

            value = totalCashCollectable;
            // Going through String.valueOf keeps the float's short decimal form: 201.1f becomes
            // 201.1, while a direct widening to double would give 201.10000610…
            cashCollectableAmount = Double.parseDouble(String.valueOf(totalCashCollectable));
            DecimalFormat df2 = new DecimalFormat("0.00");
            cashCollectableValue.setText(getResources().getString(R.string.rupees_symbol) + df2.format(cashCollectableAmount));

        } catch (NumberFormatException e) {
            // the total stays empty when amount or charges are not numeric
        }
        // Category only picks the header text; the submission branch reads the radio button label
        // on the customer details screen instead.
        if (category.equalsIgnoreCase("Prepaid")) {
            rechargeType.setText(getString(R.string.mobile_recharge_prepaid));
        } else {
            rechargeType.setText(getString(R.string.postpaid_bill_payment));
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        showWalletDialog();
    }

    private void showWalletDialog() {
        // The activity passes itself, and it implements WalletProceedListener, so the wallet
        // choice comes back through onWalletProceedClicked.
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle args = new Bundle();
        // String.valueOf(float) gives text such as "201.5", not two-decimal text, and gives "0.0"
        // if the total could not be computed.
        args.putString(WalletDialog.AMOUNT_TO_BE_PAID, String.valueOf(value));
        walletDialog.setArguments(args);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onWalletProceedClicked(Boolean isClicked, String walletTypeSelected) {
        // The wallet type is stored even when isClicked is false; only a true value moves on to
        // MPIN entry.
        walletType = walletTypeSelected;
        if (isClicked) {
            launchMPINActivity();
        }
    }

    public void launchMPINActivity() {
        // The inherited flag stops a second MPIN screen from opening after repeated taps; nothing
        // in this class sets it back to false.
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
                    Bundle result = data.getBundleExtra("BUNDLE");
                    // The MPIN screen returns its outcome in a bundle stored under "BUNDLE"; a
                    // missing STATUS counts as failure.
                    boolean status = result.getBoolean("STATUS", false);
                    if (status) {
                        byte[] mpin = result.getByteArray("MPIN");
                        saveMpinForDeposit(mpin);
                        // Prepaid versus postpaid comes from the static radio button held by
                        // MobileRechargeCustomerDetailsActivity, so that view must still be set
                        // when this result arrives.
                        if (MobileRechargeCustomerDetailsActivity.radioButtonForPrepaid.getText().toString().equalsIgnoreCase("Prepaid")) {
                            submitAmountForPrepaid();
                        } else {
                            submitAmountForPostpaid();
                        }
                    } else {
                        String errorMsg = result.getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), errorMsg);
                        // Clearing the flag makes the submit methods refuse to send, even though
                        // mpinForDeposit may still hold an earlier PIN.
                        isMpinEntrySucess = false;
                    }
                }
                break;
            // A result for request code 1111 passes RESULT_OK back to the caller and closes this
            // screen.
            case 1111:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }

    }

    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        mpinForDeposit = mpin;
    }

    private void submitAmountForPostpaid() {
        if (isMpinEntrySucess == true) {
            // This flag must be set before checkGeoFenceAPI, because the reply handler reads it to
            // pick the postpaid path.
            isPrepaid = false;
            checkGeoFenceAPI();
        } else if (isMpinEntrySucess == false) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
        }
    }

    private void submitAmountForPrepaid() {
        if (isMpinEntrySucess == true) {
            // Same as the postpaid path, but it marks the request as prepaid before the geofence
            // check.
            isPrepaid = true;
            checkGeoFenceAPI();
        } else if (isMpinEntrySucess == false) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
        }
    }

    private void submitPayRequestForPrepaid(String transactionPin, MobileDoRechargeApiRequest mobileDoRechargeApiRequest) {
        try {
            // The wallet label for analytics is looked up from the request's wallet type key, not
            // from the walletType field directly.
            sendSubmitDetailsToCleverTap("MOBILE", "Prepaid", operoter, AnalyticsTracker.getWalletTypeValueForWalletTypeKey(mobileDoRechargeApiRequest.getRequest().getTransactingWalletType()));
            AnalyticsTracker.trackCategory("Recharges");
            CMSAPIManager cmsApiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this));
            cmsApiManager.doPrepaidRecharge(transactionPin, mobileDoRechargeApiRequest);
            // The result screen is opened right after the call is handed to CMSAPIManager; an
            // IOException skips it and shows the message instead.
            openTransactionResultActivityForClevertapData("prepaid/doRecharge", "", "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeValueForWalletTypeKey(mobileDoRechargeApiRequest.getRequest().getTransactingWalletType()), "Prepaid"), true);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    public void checkGeoFenceAPI() {
        // The progress indicator shown here is hidden by onEventMainThread when the geofence reply
        // arrives.
        showProgress();
        String agentId = AppPreferences.getInstance(this).getMobile(this);
        ApiClient apiClient = ApiClient.getInstance(this, agentId);
        // The operation name "MOBILE_DO_RECHARGE" is passed into the geofence request so the check
        // applies to this transaction type.
        apiClient.checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "MOBILE_DO_RECHARGE"));
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. Progress is hidden and
     * the sticky event removed for every event, even one from another request path.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String requestPath = event.getRequestPath();
        if (requestPath != null && requestPath.endsWith("checkGeoFence")) {
            switch (event.getStatusCode()) {
                // Status 0 parses the body, and notifyIfOutsideTerritory decides whether the
                // transaction may go ahead; a false result sends nothing.
                case 0:
                    Gson gson = new Gson();
                    CheckGeoFenceResponse checkGeoFenceResponse = gson.fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    boolean shouldAllowTransaction = AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing());
                    if (shouldAllowTransaction) {
                        if (isPrepaid) {
                            // "REAL" is passed as the transactionPin argument; the actual MPIN
                            // travels inside the request built by payMobileRecharge.
                            submitPayRequestForPrepaid("REAL", payMobileRecharge(customerMobileNumber));
                        } else {
                            submitPayRequestForPostpaid("REAL", payMobileRecharge(customerMobileNumber));
                        }
                    }

                    break;
                // For status 2 the body is parsed for its response status message; for status 3
                // the event's own error text is shown. Other codes show nothing.
                case 2:
                    gson = new Gson();
                    CheckGeoFenceResponse checkGeoFenceError = gson.fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, checkGeoFenceError.getResponseStatus().getMessage());
                    break;
                case 3:
                    UXUtils.showMessage(MobileRechargeConfirmDetailsActivity.this, event.getErrorMessage());
                    break;
            }
        }
        // Removing the sticky event stops it from being delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Builds the request from the fields stored during the earlier steps, so walletType and
     * mpinForDeposit must already be set from the wallet dialog and the MPIN result.
     */
    public MobileDoRechargeApiRequest payMobileRecharge(String customerMobileNumber) {
        String transactionPin;
        MobileDoRechargeApiRequest.Request transactionRequestObj = new MobileDoRechargeApiRequest.Request();
        transactionRequestObj.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        transactionRequestObj.setTransactingWalletType(walletType);
        MobileDoRechargeApiRequest.Request.DepositorDetails depositorDetails = new MobileDoRechargeApiRequest.Request.DepositorDetails();
        MobileDoRechargeApiRequest.Request.PaymentDetails paymentDetails = new MobileDoRechargeApiRequest.Request.PaymentDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(customerMobileNumber);
        paymentDetails.setBillerId(operatorIdFromSpinnerDropDown);
        paymentDetails.setCategory(category);
        paymentDetails.setTransactionAmount(amountEditTextValue);

        MobileDoRechargeApiRequest.Request.PayerDetails payerDetails = new MobileDoRechargeApiRequest.Request.PayerDetails();
        // The flag 0 is Base64.DEFAULT. The encoded MPIN goes in as the payer auth value with auth
        // type "MPIN".
        transactionPin = Base64.encodeToString(mpinForDeposit, 0);
        payerDetails.setAuthType("MPIN");
        payerDetails.setAuthValue(transactionPin);
        transactionRequestObj.setPayerDetails(payerDetails);

        paymentDetails.setHandleValue(customerMobileNumber);
        paymentDetails.setHandleDisplayName(displayHint);

        // The prepaid check reads the same radio button label used in onActivityResult, so the
        // path chosen and the isPostpaid flag agree.
        if (MobileRechargeCustomerDetailsActivity.radioButtonForPrepaid.getText().toString().equalsIgnoreCase("Prepaid")) {
            paymentDetails.setIsPostpaid("N");
            // The special flag is taken from the special-recharge radio label only when the extra
            // says true; otherwise it is false. Postpaid requests leave it unset.
            if (Boolean.valueOf(isSpecialRechargeValue)) {
                paymentDetails.setIsSpecialRecharge(MobileRechargeCustomerDetailsActivity.radioButtonForSpecialRecharge.getText().toString().equalsIgnoreCase("Special Rechrage"));
            } else {
                paymentDetails.setIsSpecialRecharge(Boolean.valueOf(isSpecialRechargeValue));
            }
        } else {
            paymentDetails.setIsPostpaid("Y");
        }
        transactionRequestObj.setTransactionAmount(amountEditTextValue);
        transactionRequestObj.setPaymentDetails(paymentDetails);
        transactionRequestObj.setDepositorDetails(depositorDetails);
        // The agent ID field carries the stored org code, while the agent handle holds the stored
        // mobile number.
        String orgCode = AppPreferences.getInstance(this).getOrgCode(getApplicationContext());
        transactionRequestObj.setAgentId(orgCode);
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        // With no current profile, the agent name and shop name stay unset in the request.
        if (profileInfoEntity != null) {
            String agentName = profileInfoEntity.getFirstName();
            transactionRequestObj.setAgentName(agentName);
            transactionRequestObj.setShopName(profileInfoEntity.getShopName());
        }
        MobileDoRechargeApiRequest mobileDoRechargeApiRequest = new MobileDoRechargeApiRequest(transactionRequestObj);
        return mobileDoRechargeApiRequest;
    }

    private void submitPayRequestForPostpaid(String transactionPin, MobileDoRechargeApiRequest mobileDoRechargeApiRequest) {
        try {
            // This mirrors the prepaid submit, except that it does not call trackCategory and it
            // uses the postpaid endpoint and label.
            sendSubmitDetailsToCleverTap("MOBILE", "Postpaid", operoter, AnalyticsTracker.getWalletTypeValueForWalletTypeKey(mobileDoRechargeApiRequest.getRequest().getTransactingWalletType()));
            CMSAPIManager cmsApiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this));
            cmsApiManager.doPostpaidRecharge(transactionPin, mobileDoRechargeApiRequest);
            openTransactionResultActivityForClevertapData("postpaid/doRecharge", "", "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeValueForWalletTypeKey(mobileDoRechargeApiRequest.getRequest().getTransactingWalletType()), "Postpaid"), true);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * This builds the same four analytics attributes as the background-process map, using the
     * given operator and transaction type.
     */
    private void sendSubmitDetailsToCleverTap(String utilityType, String rechargeType, String operator, String walletType) {
        HashMap<String, Object> cleverTapDataEvent = new HashMap<>();
        cleverTapDataEvent.put("Wallet Type", walletType);
        cleverTapDataEvent.put("Mobile Operator", operator);
        cleverTapDataEvent.put("Mobile Recharge Type", rechargeType);
        cleverTapDataEvent.put("Transaction Type", utilityType);
    }

    /**
     * The operator comes from the operoter field and Transaction Type is fixed to "MOBILE". The
     * map is passed to the result screen along with the request path.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletTypeSelected, String rechargeType) {
        HashMap<String, Object> processInBackgroundEventCT = new HashMap<>();
        processInBackgroundEventCT.put("Wallet Type", walletTypeSelected);
        processInBackgroundEventCT.put("Mobile Operator", operoter);
        processInBackgroundEventCT.put("Mobile Recharge Type", rechargeType);
        processInBackgroundEventCT.put("Transaction Type", "MOBILE");
        return processInBackgroundEventCT;
    }

    @Override
    public void retry(boolean isRetry, String transactionMode) {

    }
}
