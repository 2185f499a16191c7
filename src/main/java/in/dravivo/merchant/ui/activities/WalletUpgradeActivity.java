/*
 * Asks for a mobile number and requests its KYC details through APIManager. On a successful reply
 * it opens WalletUpgradeDetailsActivity with that reply, then closes itself with RESULT_OK when
 * the details screen succeeds. Replies arrive as EventBus events in onEventMainThread, which
 * drives the progress indicator from the request tags and hands finished replies to
 * handleKYCResponse. A session-expired message clears user data and restarts at LoginActivity.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.WalletUpgradeGetKycDetailsRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.WalletUpgradeKycResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class WalletUpgradeActivity extends TransactionActivity {
    /**
     * Holds the number whose KYC details are fetched and later forwarded to the details screen.
     */
    private EditText mobileNumberEditText;

    private void fetchKYCDetails() {
        // The logged-in user's stored mobile selects the APIManager instance, while the request
        // carries the number typed on screen and the partner ID in upper case.
        String userName = AppPreferences.getInstance(this).getMobile(this);
        WalletUpgradeGetKycDetailsRequest getKycDetailsRequest = new WalletUpgradeGetKycDetailsRequest(
                mobileNumberEditText.getValue(),
                partnerID.toUpperCase()
        );
        try {
            APIManager.getInstance(this, userName).fetchKycDetails(getKycDetailsRequest);
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return to screens from
        // the ended session.
        Intent intent = new Intent(this,
                LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void handleKYCResponse(ApiResponseEvent response) {
        // Type 1 opens the details screen. Type 2 shows the server message and also logs out when
        // that message equals the session-expired text, ignoring case. Type 3 shows the error, and
        // other types are ignored.
        switch (response.getResponseType()) {
            case 1:
                Gson gson = new Gson();
                WalletUpgradeKycResponse kycResponse =
                        gson.fromJson(response.getResponse(), WalletUpgradeKycResponse.class);
                ResponseStatus status = kycResponse.getResponseStatus();
                launchNextPage(kycResponse);
                break;

            case 2:
                Gson gson1 = new Gson();
                WalletUpgradeKycResponse walletUpgradeKycResponse =
                        gson1.fromJson(response.getResponse(), WalletUpgradeKycResponse.class);
                ResponseStatus responseStatus1 = walletUpgradeKycResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus1.getMessage());

                if (responseStatus1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                showFailure(response.getError());
                break;
        }
    }

    private void initViews() {
        mobileNumberEditText = (EditText) findViewById(R.id.MobileNumber);
    }

    private void launchNextPage(WalletUpgradeKycResponse response) {
        // Reuses the incoming intent, so its extras travel on to WalletUpgradeDetailsActivity
        // alongside the KYC reply and the entered mobile.
        Intent intent = getIntent();
        intent.setClass(this, WalletUpgradeDetailsActivity.class);
        intent.putExtra("KYC_RESPONSE", response);
        intent.putExtra("CLIENT_REF_NO", clientRefNo);
        intent.putExtra("MOBILE", mobileNumberEditText.getValue());
        intent.putExtra("TXN", txnCode);
        // Request code 1010 is matched again in onActivityResult.
        startActivityForResult(intent, 1010);
    }

    @Override
    public void callToMainActionButton(View view) {
        if (mobileNumberEditText.validate()) {
            fetchKYCDetails();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Success from the details screen is passed up and this screen closes; any other result
        // falls through to the base class.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.act_txn_wallet_upgrade);
        initViews();
        setDoneEditText(R.id.MobileNumber);
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String tag = event.getTag();

        // Finished replies carry tags ending in getKYCDetails, while the start tag does not, so
        // the two branches never overlap.
        if (tag.endsWith("getKYCDetails")) {
            hideProgress();
            handleKYCResponse(event);
        } else if (tag.equals("getKYCDetails_start_io")) {
            showProgress();
        }

        // Removing the sticky event stops it from being delivered again, for example when the
        // activity registers once more.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void retry(boolean showMessage, String message) {

    }
}
