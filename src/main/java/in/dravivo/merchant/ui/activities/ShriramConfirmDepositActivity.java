/*
 * Shows a Shriram Life collection for confirmation and pays it after a wallet choice, MPIN entry
 * and a geofence check. The bill response, policy number, depositor mobile and final amount come
 * in the intent and are shown once in onCreate. The proceed button opens a WalletDialog, and its
 * callback stores the wallet type and, if confirmed, starts MPIN entry. A successful MPIN result
 * stores the MPIN bytes and sends the geofence request. The geofence response event builds the pay
 * request from the stored state and hands it to CMSAPIManager. The steps must run in this order,
 * because buildPayRequest reads the wallet type, the MPIN and the intent fields set earlier.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.ShriramPayCollectionAmountRequest;
import in.dravivo.network.response.ShriramGetCollectionAmountResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.AnalyticsTracker;
import unnamed.AppHelper;
import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.WalletProceedListener;

public class ShriramConfirmDepositActivity extends TransactionActivity implements WalletProceedListener {

    @BindView(R.id.iv_biller_logo)
    public ImageView ivBillerLogo;

    @BindView(R.id.tv_biller_name)
    public TextView tvBillerName;

    @BindView(R.id.tv_depositor_name)
    public TextView tvDepositorName;

    @BindView(R.id.tv_policy_number)
    public TextView tvPolicyNumber;

    @BindView(R.id.tv_net_amount)
    public TextView tvNetAmount;

    @BindView(R.id.tv_finalised_paying_amount)
    public TextView tvFinalisedPayingAmount;

    private String depositorMobileNumber;
    private String billerName;
    private String billerLogo;
    private String policyNo;
    private String finalAmountToPay;

    /**
     * This is the parcelable bill response read from the intent. Its bill details supply the
     * depositor name and net amount for the screen and the success pairs, so the extra must be
     * present.
     */
    private ShriramGetCollectionAmountResponse getCollectionAmountResponse;
    /**
     * Holds the raw MPIN bytes from the MPIN result until buildPayRequest encodes them.
     */
    private byte[] mpinForDeposit;
    /**
     * Decides whether buildPayRequest adds MPIN auth to the payer details.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Set by the wallet dialog callback and sent as the transacting wallet type.
     */
    private String walletType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_shriram_confirm_deposit);
        ButterKnife.bind(this);
        actionButton.setText(getString(R.string.proceed_button));
        // Intent extras must be read before setDataInUi, which displays them.
        getDataFromIntent();
        setDataInUi();

        setTitle(getString(R.string.toolbar_collection));
    }

    private void getDataFromIntent() {
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");

        getCollectionAmountResponse = getIntent().getParcelableExtra("bundle_shriram_get_collection_response");

        policyNo = getIntent().getStringExtra("bundle_shriram_policy_number");
        depositorMobileNumber = getIntent().getStringExtra("bundle_shriram_depositor_mobile_number");
        finalAmountToPay = getIntent().getStringExtra("bundle_shriram_finalized_amount");
    }

    private void setDataInUi() {
        tvBillerName.setText(billerName);

        // The same drawable serves as both placeholder and error image, so a missing or failing
        // logo URL still shows an icon.
        Glide.with(this)
                .asBitmap()
                .load(billerLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(ivBillerLogo);

        tvDepositorName.setText(getString(R.string.shriram_depositor_name, getCollectionAmountResponse.getBillDetails().getCustomerName()));
        tvPolicyNumber.setText(getString(R.string.policy_no, policyNo));
        // The integer total is turned into a string and passed through ModelsUtils.parseAmount
        // before it is formatted into the label.
        tvNetAmount.setText(getString(R.string.shriram_net_amount, ModelsUtils.parseAmount(AppHelper.integerToString(getCollectionAmountResponse.getBillDetails().getTotalAmount()))));
        tvFinalisedPayingAmount.setText(getResources().getString(R.string.shriram_finalised_amount, ModelsUtils.parseAmount(finalAmountToPay)));
    }

    private void initializePayCollectionAmountApi(ShriramPayCollectionAmountRequest payRequest) {
        // Without a network, no analytics are tracked and no call is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorMessage(getString(R.string.no_internet_connectivity_message));
            return;
        }

        try {
            // The transaction is tracked before the call, using the wallet type and amount from
            // the request and the balance held in NewWelcomeFragment.
            AnalyticsTracker.trackTransaction("Shriram Life",
                    "CMS",
                    null,
                    AnalyticsTracker.formatWalletType(payRequest.getRequest().getTransactingWalletType()),
                    NewWelcomeFragment.balance,
                    payRequest.getRequest().getTransactionAmount().toString());
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).payShriramCollectionAmount(payRequest);
            // The result screen is opened right after the request is handed over. This class
            // handles no response event for payCollectionAmount. The call passes the endpoint
            // path, the analytics map and the success pairs.
            openTransactionResultActivityForClevertapDataWithSuccessPairs("shriramlife/payCollectionAmount", "", "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.formatWalletType(payRequest.getRequest().getTransactingWalletType())), Boolean.TRUE, buildHashForSuccessScreen());

        } catch (IOException e) {
            showErrorMessage(e.getLocalizedMessage());
        }
    }

    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletType) {
        // Holds the analytics fields for the background-processing event, where only the wallet
        // type varies.
        HashMap<String, Object> builder = new HashMap<>();
        builder.put("Partner", "Shriram Life");
        builder.put("Transaction Type", "SHRIRAM LIFE");
        builder.put("Wallet Type", walletType);
        return builder;
    }

    private LinkedHashMap<String, String> buildHashForSuccessScreen() {
        // LinkedHashMap keeps the four label-value pairs in insertion order: biller name,
        // depositor name, policy number, net amount.
        LinkedHashMap<String, String> builder = new LinkedHashMap<>();
        builder.put(getString(R.string.cms_biller_name_generic), billerName);
        builder.put(getString(R.string.depositor_name), getCollectionAmountResponse.getBillDetails().getCustomerName());
        builder.put(getString(R.string.policy_no_hint), policyNo);
        builder.put(getString(R.string.net_amount_hint), AppHelper.integerToString(getCollectionAmountResponse.getBillDetails().getTotalAmount()));
        return builder;
    }

    @Override
    public void callToMainActionButton(View view) {
        showWalletDialog();
    }

    @Override
    public void onWalletProceedClicked(Boolean status, String walletType) {
        // The wallet type is stored even when status is false, so a later confirmed choice
        // overwrites it.
        this.walletType = walletType;
        if (status) {
            showMpinActivity();
        }
    }

    private void showMpinActivity() {
        MpinLauncher.startMpin(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            // Resets the inherited isMPINEntryDialogLaunched flag once the MPIN result has come
            // back.
            isMPINEntryDialogLaunched = false;
            if (data != null) {

                Bundle bundle = data.getBundleExtra("BUNDLE");
                // A true STATUS carries the MPIN bytes. Otherwise ERROR_MESSAGE is shown and the
                // success flag is cleared.
                if (bundle.getBoolean("STATUS", false)) {
                    //check for geofencing before calling pay deposit api
                    saveMpinForDeposit(bundle.getByteArray("MPIN"));
                    checkGeoFenceAPI();
                } else {
                    UXUtils.showMessage(this, bundle.getString("ERROR_MESSAGE"));
                    isMpinEntrySucess = false;
                }
            }
        }
    }

    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        mpinForDeposit = mpin;
    }

    @Override
    public void retry(boolean retry, String endPoint) {

    }

    /**
     * shows an error message to user.
     */
    private void showErrorMessage(String errorMessage) {
        UXUtils.showMessage(this, errorMessage);
    }

    public void onEventMainThread(GeoFenceResponseEvent geofenceApiResponse) {
        // The progress started in checkGeoFenceAPI is hidden for every event, whatever its
        // endpoint.
        hideProgress();
        String endPoint = geofenceApiResponse.getEndpoint();
        if (endPoint != null) {
            if (endPoint.endsWith("checkGeoFence")) {
                int statusContentMarker = geofenceApiResponse.getStatus();
                // Status 0 parses the geofence reply and pays only when notifyIfOutsideTerritory
                // returns true. Status 2 shows the message from the reply body, and status 3 shows
                // the event's error message. Statuses 1, 4 and any other value do nothing. For
                // example, status 0 with a false result leaves the payment unsent.
                switch (statusContentMarker) {
                    case 0:
                        CheckGeoFenceResponse response = new Gson().fromJson(geofenceApiResponse.getResponseBody(), CheckGeoFenceResponse.class);
                        if (AppFunctions.Companion.notifyIfOutsideTerritory(this, response.getDoGeoFencing())) {
                            initializePayCollectionAmountApi(buildPayRequest());
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        UXUtils.showMessage(this, new Gson().fromJson(geofenceApiResponse.getResponseBody(), CheckGeoFenceResponse.class).getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(this, geofenceApiResponse.getErrorMessage());
                        break;
                    case 4:
                        break;
                }
            }
        }
        // Removing the sticky event stops EventBus from delivering this reply again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(geofenceApiResponse);
    }


    public void checkGeoFenceAPI() {
        // When GPS or network is off, the progress is hidden at once, a toast asks for GPS and the
        // action button is re-enabled in the primary color. Otherwise the request goes out and the
        // reply arrives in onEventMainThread.
        showProgress();
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            hideProgress();
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        } else {
            ApiClient apiClient = ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this));
            apiClient.checkGeoFence(AppFunctions.Companion.buildGeoFenceRequest(this, "PAY_COLLECTION_AMOUNT_SHRIRAM"));
        }
    }


    private ShriramPayCollectionAmountRequest buildPayRequest() {
        ShriramPayCollectionAmountRequest payRequest = new ShriramPayCollectionAmountRequest();
        ShriramPayCollectionAmountRequest.Request request = new ShriramPayCollectionAmountRequest.Request();

        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(this));
        request.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));

        ProfileInfoEntity profile = ProfileInfoEntityDao.getCurrentProfileData();
        // Agent and shop names are sent only when a current profile exists. Otherwise those fields
        // stay unset.
        if (profile != null) {
            request.setAgentName(profile.getFirstName());
            request.setShopName(profile.getShopName());
        }

        ShriramPayCollectionAmountRequest.DepositorDetails depositorDetails = new ShriramPayCollectionAmountRequest.DepositorDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        // The depositor is identified by the mobile number from the intent, under the id type
        // taken from resources.
        depositorDetails.setDepositorIdValue(depositorMobileNumber);
        request.setDepositorDetails(depositorDetails);

        ShriramPayCollectionAmountRequest.PayerDetails payerDetails = new ShriramPayCollectionAmountRequest.PayerDetails();

        // Without a successful MPIN, the payer details are sent with no auth type or value.
        if (isMpinEntrySucess) {
            //set mpin
            payerDetails.setAuthType("MPIN");
            payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        }

        request.setPayerDetails(payerDetails);

        request.setPolicyNumber(policyNo);
        request.setTransactingWalletType(walletType);
        // The final amount string from the intent becomes the integer transaction amount through
        // AppHelper.parseInteger.
        request.setTransactionAmount(AppHelper.parseInteger(finalAmountToPay));

        payRequest.setRequest(request);

        return payRequest;
    }

    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, finalAmountToPay);
        // The dialog gets the amount to show and a flag asking it not to dismiss on submit. It is
        // built with this activity, which implements WalletProceedListener and receives the choice
        // in onWalletProceedClicked.
        bundle.putBoolean(WalletDialog.DO_NOT_DISMISS_ON_SUBMIT, true);
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the default back handling.
        finish();
    }
}
