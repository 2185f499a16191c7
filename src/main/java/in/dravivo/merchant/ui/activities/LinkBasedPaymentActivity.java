/*
 * Sends a payment link: it collects a customer mobile number and an amount and builds a merchant
 * payment request. In that request the customer is the payer and the logged-in merchant mobile is
 * the payee. When the network is up it issues the call and opens the result screen, whose proceed
 * button offers a QR code. A retry rebuilds and resends the request from the current field values
 * with the same clientRefNo.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.util.Pair;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.InitiateMerchantPaymentRequest;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;

import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class LinkBasedPaymentActivity extends TransactionActivity {


    /**
     * Key used to look up this flow's amount limits in master data.
     */
    private static final String DATA_SUB_TYPE = "MERCHANT_PAYMENT_LINK";

    private EditText customerMobileEditText;
    private EditText transactionAmountEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.txn_link_based_payment);
        initView();
    }

    private void initView() {
        customerMobileEditText = findViewById(R.id.customer_mobile);
        // The amount field starts with limits of 0 to 5000, replaced below when master data holds
        // usable bounds.
        transactionAmountEditText = findViewById(R.id.txn_date_time);
        setFocusEditText(R.id.customer_mobile);
        transactionAmountEditText.setMinAmount(0.0);
        transactionAmountEditText.setMaxAmount(5000.0);
        // The keyboard's Done action only hides the keyboard and consumes the event; any other
        // action returns false and keeps its default handling.
        transactionAmountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ModelsUtils.hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        Pair<Double, Double> minMaxData = MasterDataDao.getMinMaxAmountForTxnCode(DATA_SUB_TYPE);
        // Minus one marks a bound as not configured. For example, (10.0, 2000.0) sets limits of 10
        // to 2000, while (-1.0, 2000.0) keeps the 0 to 5000 defaults because both bounds must be
        // set.
        if (minMaxData != null && minMaxData.first != -1 && minMaxData.second != -1) {
            transactionAmountEditText.setMinAmount(minMaxData.first);
            transactionAmountEditText.setMaxAmount(minMaxData.second);
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        // Validation stops at the mobile field if it fails, so the amount field is checked only
        // when the mobile passes.
        if (customerMobileEditText.validate() &&
                transactionAmountEditText.validate()) {
            sendPaymentLinkToCustomer();
        }
    }

    @Override
    public void retry(boolean shouldRetry, String message) {
        if (shouldRetry) {
            sendPaymentLinkToCustomer();
        }
    }

    private void sendPaymentLinkToCustomer() {
        String txnAmount = transactionAmountEditText.getValue();
        String customerMobile = customerMobileEditText.getText().toString();
        String merchantMobile = AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext());

        // Spaces are stripped from both numbers, e.g. "98765 43210" becomes "9876543210".
        customerMobile = customerMobile.replace(" ", "");
        merchantMobile = merchantMobile.replace(" ", "");

        InitiateMerchantPaymentRequest initiateMerchantPaymentRequest = new InitiateMerchantPaymentRequest();
        InitiateMerchantPaymentRequest.Request request = initiateMerchantPaymentRequest.getRequest();
        request.setOperationMode("SELF");
        request.setPartnerId("DRAVIVO");
        request.setPaymentMode("DEBIT_CARD");
        request.setTransactionAmount(txnAmount);
        // clientRefNo is not regenerated here, so a retry sends the same client reference as the
        // first attempt.
        request.setClientRefNumber(clientRefNo);

        InitiateMerchantPaymentRequest.UserDetails payerDetails = request.getPayerDetails();
        payerDetails.setActorType("CUSTOMER");
        payerDetails.setHandleType("MSISDN");
        payerDetails.setHandleValue(customerMobile);

        InitiateMerchantPaymentRequest.UserDetails payeeDetails = request.getPayeeDetails();
        payeeDetails.setActorType("MERCHANT");
        payeeDetails.setHandleType("MSISDN");
        payeeDetails.setHandleValue(merchantMobile);

        try {
            // A missing network and an IOException from the call show the same no-connectivity
            // message, and no result screen opens.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                APIManager.getInstance(getApplicationContext(), merchantMobile)
                        .initiateMerchantPayment2(
                                initiateMerchantPaymentRequest, "PAYMENT_LINK", merchantMobile);
                // The result screen opens as soon as the call is issued; the answer is handled
                // there under "initiateMerchantPayment".
                openTransactionResultActivity("initiateMerchantPayment");
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }


    /**
     * Result screen with printing off and a proceed button labelled to show a QR code; its result
     * returns under AppConstants.REQUEST_START_A_NEW_TXN.
     */
    @Override
    public void openTransactionResultActivity(String requestUrl) {
        // the answer is the result screen's, as with the other launchers
        EventBus.getDefault().unregister(this);
        Intent dashboardIntent = new Intent(this, TransactionResultActivity.class);
        dashboardIntent.putExtra("TXN", txnCode);
        dashboardIntent.putExtra("IS_PRINT_ALLOWED", false);
        dashboardIntent.putExtra("REQUEST_URL", requestUrl);
        dashboardIntent.putExtra("IS_PROCEED_ALLOWED", true);
        dashboardIntent.putExtra("EXTRA_PROCEED_BUTTON_NAME", "show QR code");
        dashboardIntent.putExtra("EXTRA_PROCEED_BUTTON_ACTION", "EXTRA_PROCEED_BUTTON_ACTION_TYPE_SHOW_QR_CODE");
        dashboardIntent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", false);
        startActivityForResult(dashboardIntent, AppConstants.REQUEST_START_A_NEW_TXN);
    }


}
