/*
 * Confirms a rider collection payment. It reads biller, rider and amount data from the launching
 * intent and shows them. The main button then leads through wallet choice, MPIN entry, a geo-fence
 * check and finally the pay request. The chain is: showWalletDialog, then onWalletProceedClicked
 * stores the wallet type and starts MPIN entry, then onActivityResult stores the MPIN and calls
 * checkGeoFenceAPI. The geo-fence reply reaches onEventMainThread, which builds the request and
 * calls initializePayCollectionAmountApi. walletType, mpinForDeposit and isMpinEntrySucess are
 * filled along this path and read only when the request is built.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.PidgePayCollectionAmountRequest;
import in.dravivo.network.response.PidgeGetCollectionAmountResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;
import java.math.BigInteger;
import java.util.LinkedHashMap;

import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.NetworkUtils;

public class PidgeConfirmDepositActivity extends TransactionActivity implements WalletProceedListener {

    private String depositorMobileNumber;
    /**
     * Amount as a string from the intent. It is formatted for display and parsed to an integer
     * when the request is built.
     */
    private String finalAmountToPay;
    private PidgeGetCollectionAmountResponse pidgeGetCollectionAmountResponse;
    private String walletType;
    private String billerName;
    private String billerLogo;
    /**
     * Raw MPIN bytes kept from entry until the request is built, where they are Base64-encoded.
     */
    private byte[] mpinForDeposit;
    private BigInteger dueAmount;
    private String riderName;
    private Integer riderId;
    /**
     * True only after a successful MPIN entry. It decides whether the request carries payer
     * authentication.
     */
    private boolean isMpinEntrySucess = false;
    @BindView(R.id.iv_biller_logo)
    public ImageView ivBillerLogo;
    @BindView(R.id.tv_biller_name)
    public TextView tvBillerName;
    @BindView(R.id.cv_finalized_amount_to_pay)
    public CardView cvFinalizedAmountToPay;
    @BindView(R.id.tv_finalised_paying_amount)
    public TextView tvFinalisedPayingAmount;
    @BindView(R.id.tv_rider_name)
    public TextView tvRiderName;
    @BindView(R.id.tv_rider_id)
    public TextView tvRiderId;
    @BindView(R.id.tv_rider_due_amount)
    public TextView tvRiderDueAmount;
    @BindView(R.id.tv_header)
    public TextView tvHeader;

    /**
     * The rider ID, rider name and outstanding amount come from the parcelable response extra.
     * That extra must be present, because its bill details are read without a null check.
     */
    private void getDataFromIntent(){
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");
        pidgeGetCollectionAmountResponse = getIntent().getParcelableExtra("bundle_pidge_get_collection_amount_response");
        depositorMobileNumber = getIntent().getStringExtra("bundle_depositor_mobile_number");
        riderId = pidgeGetCollectionAmountResponse.getBillDetails().getRiderId();
        riderName = pidgeGetCollectionAmountResponse.getBillDetails().getRiderName();
        dueAmount = pidgeGetCollectionAmountResponse.getBillDetails().getOutstandingAmount();
        finalAmountToPay = getIntent().getStringExtra("bundle_pidge_amount_to_pay");
    }

    private void setDataInUi(){
        tvBillerName.setText(billerName);
        // The same drawable serves as placeholder and error image, so the logo slot is never
        // empty.
        Glide.with(this)
                .asBitmap()
                .load(billerLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(ivBillerLogo);


        tvRiderName.setText(getString(R.string.rider_name, riderName));
        tvRiderId.setText(getString(R.string.rider_id, riderId));
        // The outstanding amount is converted from BigInteger to a string first, then formatted
        // like the amount to pay.
        tvRiderDueAmount.setText(getString(R.string.rider_due_amount, ModelsUtils.parseAmount(AppHelper.bigIntegerToString(dueAmount))));
        tvHeader.setText(getString(R.string.confirm_deposit));
        tvFinalisedPayingAmount.setText(getResources().getString(R.string.rupees_symbol) + ModelsUtils.parseAmount(finalAmountToPay));
    }

    @Override
    public void callToMainActionButton(View view) {
        // The main button only opens the wallet dialog. Nothing else happens until the dialog
        // calls onWalletProceedClicked.
        showWalletDialog();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before setDataInUi runs, because that method writes to
        // the bound view fields.
        setTransactionLayout(R.layout.activity_pidge_confirm_deposit);
        ButterKnife.bind(this);
        setTitle(R.string.toolbar_collection);
        actionButton.setText(R.string.submit);
        getDataFromIntent();
        setDataInUi();
    }

    /**
     * Handles only events whose type ends in checkGeoFence and ignores any other status value.
     * Status 3 shows the local error, 2 shows the server's message, and 0 proceeds to payment.
     */
    public void onEventMainThread(GeoFenceResponseEvent eventObj) {
        hideProgress();
        String eventType = eventObj.getEventType();
        if (eventType != null) {
            if (eventType.endsWith("checkGeoFence")) {
                switch (eventObj.getStatus()) {
                    case 3:
                        String errorMsg = eventObj.getErrorMessage();
                        UXUtils.showMessage(this, errorMsg);
                        break;
                    case 0:
                        CheckGeoFenceResponse response = new Gson().fromJson(eventObj.getResponseJson(), CheckGeoFenceResponse.class);
                        // Payment is sent only when notifyIfOutsideTerritory returns true for the
                        // geo-fencing flag in the response.
                        if (AppFunctions.instance.notifyIfOutsideTerritory(this, response.getDoGeoFencing()))
                            initializePayCollectionAmountApi(buildPayCollectionAmountRequest());
                        break;
                    case 2:
                        response = new Gson().fromJson(eventObj.getResponseJson(), CheckGeoFenceResponse.class);
                        UXUtils.showMessage(this, response.getResponseStatus().getMessage());
                        break;
                }
            }
        }
        // The sticky event is removed for every event type, so it is not delivered again to this
        // screen later.
        EventBus.getDefault().removeStickyEvent(eventObj);
    }

    /**
     * Stores the MPIN bytes and marks entry as successful.
     */
    private void saveMpinForDeposit(byte[] mpinForDeposit){
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }

    @Override
    public void retry(boolean flag, String category) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the MPIN entry screen
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            // Clearing the flag lets the MPIN screen be launched again. A null result intent is
            // ignored.
            isMPINEntryDialogLaunched = false;
            if (data != null) {
                Bundle responseBundle = data.getBundleExtra("BUNDLE");
                // A successful entry stores the MPIN and only then starts the geo-fence check. A
                // failed entry shows the error and clears the success flag.
                if (responseBundle.getBoolean("STATUS", false)) {
                    saveMpinForDeposit(responseBundle.getByteArray("MPIN"));
                    checkGeoFenceAPI();
                } else {
                    UXUtils.showMessage(this, responseBundle.getString("ERROR_MESSAGE"));
                    isMpinEntrySucess = false;
                }
            }
        }
    }

    public void checkGeoFenceAPI() {
        // The progress shown here is hidden when the geo-fence event arrives in onEventMainThread.
        showProgress();
        ApiClient
                .getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                .checkGeoFence(AppFunctions
                        .instance
                        .buildGeoFenceRequest(this, "PIDGE_PAY_COLLECTION_AMOUNT"));
    }

    @Override
    public void onWalletProceedClicked(Boolean proceed, String walletType) {
        // The wallet type is stored even when proceed is false, but MPIN entry starts only on
        // true.
        this.walletType = walletType;
        if (proceed) {
            showMpinActivity();
        }
    }

    private void showMpinActivity() {
       MpinLauncher.startMpin(PidgeConfirmDepositActivity.this);
    }

    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, finalAmountToPay);
        // The dialog receives the amount and is told not to dismiss itself on submit.
        bundle.putBoolean(WalletDialog.DO_NOT_DISMISS_ON_SUBMIT, true);
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Assembles the pay request from preferences, the stored profile, intent data and the state
     * gathered earlier. riderId must be non-null because of toString below.
     */
    private PidgePayCollectionAmountRequest buildPayCollectionAmountRequest() {
        PidgePayCollectionAmountRequest request = new PidgePayCollectionAmountRequest();

        PidgePayCollectionAmountRequest.Request requestDetails =
                new PidgePayCollectionAmountRequest.Request();
        requestDetails.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        requestDetails.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        // The agent and shop names are set only when a current profile exists, and stay unset
        // otherwise.
        if (profileInfoEntity != null) {
            requestDetails.setAgentName(profileInfoEntity.getFirstName());
            requestDetails.setShopName(profileInfoEntity.getShopName());
        }

        PidgePayCollectionAmountRequest.DepositorDetails depositorDetails =
                new PidgePayCollectionAmountRequest.DepositorDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        // The depositor ID value is the agent's own mobile number from preferences, not the
        // depositor number read from the intent.
        depositorDetails.setDepositorIdValue(AppPreferences.getInstance(this).getMobile(this));
        requestDetails.setDepositorDetails(depositorDetails);

        PidgePayCollectionAmountRequest.PayerDetails payerDetails =
                new PidgePayCollectionAmountRequest.PayerDetails();
        // Payer auth type and value are set only after a successful MPIN entry. Otherwise the
        // payer details are sent empty.
        if (isMpinEntrySucess) {
            payerDetails.setAuthType("MPIN");
            payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        }
        requestDetails.setPayerDetails(payerDetails);

        PidgePayCollectionAmountRequest.CustomerDetails customerDetails =
                new PidgePayCollectionAmountRequest.CustomerDetails();
        customerDetails.setMobile(depositorMobileNumber);
        customerDetails.setRiderId(riderId.toString());
        customerDetails.setRiderName(riderName);
        requestDetails.setCustomerDetails(customerDetails);

        requestDetails.setTransactionAmount(AppHelper.parseInteger(finalAmountToPay));
        requestDetails.setTransactingWalletType(walletType);
        request.setRequest(requestDetails);
        return request;
    }

    private void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }

    private void initializePayCollectionAmountApi(PidgePayCollectionAmountRequest request) {
        // Without a network connection it shows a message and returns before any request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorMessage(getString(R.string.no_internet_connectivity_message));
            return;
        }
        try {
            CMSAPIManager.getInstance(
                    DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(
                            DravivoApplication.instance.getApplicationContext()).getMobile(
                    DravivoApplication.instance.getApplicationContext())
            ).payPidgeCollectionAmount(request);
            // The result screen opens right after the call returns, with the endpoint key and the
            // summary map. An IOException shows its message and skips the result screen.
            openTransactionResultActivityWithSuccessPairs
                    ("pidge/payCollectionAmount", false, buildHashForSuccessScreen());
        } catch (IOException e) {
            showErrorMessage(e.getLocalizedMessage());
        }
    }

    /**
     * LinkedHashMap keeps the pairs in insertion order: biller name, rider name, then due amount.
     */
    private LinkedHashMap<String, String> buildHashForSuccessScreen() {
        LinkedHashMap<String, String> resultHashMap = new LinkedHashMap<>();
        resultHashMap.put(getString(R.string.cms_biller_name_generic), billerName);
        resultHashMap.put(getString(R.string.rider_name_hint), riderName);
        resultHashMap.put(getString(R.string.due_amount_hint), AppHelper.bigIntegerToString(dueAmount));
        return resultHashMap;
    }

}
