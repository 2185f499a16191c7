/*
 * Handles a refresh-balance job by re-parsing a finished transaction's raw JSON response with the
 * mapper that matches its API path. onHandleWork reads the response body, URL and transaction code
 * from the intent extras and passes them to updateAgentBalance. updateAgentBalance picks the
 * response class and mapper by the URL's suffix. When the URL and body are both non-empty, it then
 * posts a sticky REFRESH_AGENT_BALANCE action event, whether or not a suffix matched.
 */
package in.dravivo.merchant.services;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.response.mappers.CashToAccountRemittanceResponseMapper;
import in.dravivo.merchant.response.mappers.CreateAndLoadWalletResponseMapper;
import in.dravivo.merchant.response.mappers.TransactionRefundResponseMapper;
import in.dravivo.merchant.response.mappers.UpgradeWalletResponseMapper;
import in.dravivo.merchant.response.mappers.WalletToAccountRemittanceResponseMapper;
import in.dravivo.network.response.CreateWalletResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.MoneyTransferResponse;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.sob.utils.Log;

import unnamed.ApiResponseEvent;

/**
 * An {@link JobIntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class RefreshRetailerBalanceService extends JobIntentService {
    /**
     * Intents with any other action are ignored by onHandleWork.
     */
    private static final String ACTION_REFRESH_AGENT_BALANCE = "in.dravivo.merchant.services.action.REFRESH_AGENT_BALANCE";

    private void updateAgentBalance(String responseData, String url, String txnCode) {
        Log.d("updating agent balance - " + url + ", txn Code - " + txnCode);

        // The URL and the response must be non-empty. Otherwise nothing is parsed and no refresh
        // event is posted.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(responseData)){

            // Suffixes are tested in this order; a URL that matches none is not parsed but still
            // leads to the refresh event.
            if (url.endsWith("cashIn") || url.endsWith("registerCustomer")) {
                CreateWalletResponse response = new Gson().fromJson(responseData, CreateWalletResponse.class);
                // The mapper objects are not kept; each is built from the parsed response and
                // dropped.
                new CreateAndLoadWalletResponseMapper(this, response);
            } else if (url.endsWith("upgradeWallet")) {
                GenericResponse response = new Gson().fromJson(responseData, GenericResponse.class);
                new UpgradeWalletResponseMapper(this, response);
            } else if (url.endsWith("moneyTransferBatch")) {
                MoneyTransferResponse response = new Gson().fromJson(responseData, MoneyTransferResponse.class);
                // A transaction code containing C2A selects the cash-to-account mapper; any other
                // code, for example one without that text, goes to the wallet-to-account mapper.
                if (txnCode.contains("C2A")) {
                    new CashToAccountRemittanceResponseMapper(this, response);
                } else {
                    new WalletToAccountRemittanceResponseMapper(this, response);
                }
            } else if (url.endsWith("transactionRefund")) {
                StatusEnquiryResponse response = new Gson().fromJson(responseData, StatusEnquiryResponse.class);
                new TransactionRefundResponseMapper(getApplicationContext(), response);
            }

            EventBus.getDefault().postSticky(new ApiResponseEvent().setAction("REFRESH_AGENT_BALANCE"));
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_REFRESH_AGENT_BALANCE.equals(action)) {
                // Extras are read by fixed keys. A missing one is null, and a null URL or response
                // skips all parsing.
                String responseData = intent.getStringExtra("RESPONSE");
                String url = intent.getStringExtra("URL");
                String txnCode = intent.getStringExtra("TXN_CODE");
                updateAgentBalance(responseData, url, txnCode);
            }
        }
    }
}
