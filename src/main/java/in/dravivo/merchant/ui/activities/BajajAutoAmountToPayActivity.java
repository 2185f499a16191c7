/*
 * Runs a two-step collection payment for a partner loan account: the user confirms an amount,
 * picks a wallet, enters an MPIN, passes a geo-fence check, and the pay request is then sent. The
 * amount, its limits and the customer details come from a JSON collection response in the intent.
 * A State field switches the screen between an editable amount and a confirmation card. Steps are
 * chained through callbacks: wallet dialog, MPIN activity result, then a geo-fence event delivered
 * on the main thread through EventBus. Once the pay request is sent, the activity immediately
 * moves to the shared transaction result screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import in.dravivo.network.request.BajajAutoPayCollectionAmountRequest;
import in.dravivo.network.response.BajajAutoGetCollectionAmountResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.CustomerAttributeAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;

public class BajajAutoAmountToPayActivity extends EventActivity implements WalletProceedListener {

    @BindView(R.id.proceed_button)
    public Button proceedButton;

    @BindView(R.id.et_amount_to_pay)
    public EditText etAmountToPay;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.cv_finalized_amount_to_pay)
    public CardView cvFinalizedAmountToPay;

    @BindView(R.id.tv_finalised_paying_amount)
    public TextView tvFinalisedPayingAmount;

    @BindView(R.id.recycler_view_customer_aggregates)
    public RecyclerView recyclerView;

    /**
     * Lists the customer attributes from the collection response; created in initAdapter and
     * filled in setDataInUi.
     */
    public CustomerAttributeAdapter bajajAutoAggregateAdapter;

    /**
     * Cleared when the response marks the amount as not editable, so returning to the editable
     * view keeps the field disabled.
     */
    public Boolean shouldAllowToEditAmount = true;

    public String rupee;

    public enum State {
        PENDING,
        FINALISED
    }

    /**
     * PENDING shows the editable amount and FINALISED shows the confirmation card; proceed and
     * back move between them.
     */
    public State currentState = State.PENDING;

    private BajajAutoGetCollectionAmountResponse bajajAutoGetCollectionAmountResponse;

    /**
     * Captured from the amount field on the first valid proceed and later parsed as an Integer for
     * the pay request.
     */
    public String finalAmountToPay;

    /**
     * Set by saveMpinForDeposit after a successful MPIN entry;
     * initiatePayCollectionAmountApiForBajaj refuses to send the payment while this is false.
     */
    private boolean isMpinEntrySucess = false;


    public String billerName;

    private String depositorMobileNumber;

    private String txnCode;

    /**
     * MPIN bytes from the MPIN activity; they are held here until the geo-fence check succeeds and
     * are then passed to the pay request.
     */
    public byte[] mpin;

    private byte[] mpinForDeposit;

    /**
     * Wallet picked in the wallet dialog, recorded even if the user declines, and copied into the
     * request.
     */
    private String walletType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_bajaj_auto_amount_to_pay);
        ButterKnife.bind(this);
        initAdapter();
        customizeToolbar();
        getDataFromIntent();
        onPostCreate();
    }

    private void customizeToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_collection);
    }

    /**
     * Expects "bajaj_auto_get_collection_response" to hold the collection response as JSON;
     * setDataInUi reads its bill details immediately.
     */
    private void getDataFromIntent() {
        billerName = getIntent().getStringExtra("bundle_biller_name");
        String bajajAutoGetCollectionResponse = getIntent().getStringExtra("bajaj_auto_get_collection_response");
        bajajAutoGetCollectionAmountResponse = new  Gson().fromJson(bajajAutoGetCollectionResponse, BajajAutoGetCollectionAmountResponse.class);
        depositorMobileNumber = getIntent().getStringExtra("bundle_depositor_mobile_number");
        txnCode = getIntent().getStringExtra("TXN_CODE");
        setDataInUi(bajajAutoGetCollectionAmountResponse);
    }

    private void initAdapter() {
        bajajAutoAggregateAdapter = new CustomerAttributeAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(bajajAutoAggregateAdapter);
    }

    /**
     * Fills the form from the response: the amount due is rounded up, the edit lock and min and
     * max limits are applied, and the customer attributes go to the list.
     */
    private void setDataInUi(BajajAutoGetCollectionAmountResponse bajajAutoGetCollectionAmountResponse) {
        proceedButton.setText(R.string.proceed);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProceedClicked();
            }
        });
        rupee = getResources().getString(R.string.rupees_symbol);
        tvTitle.setText(R.string.payment_details);
        etAmountToPay.setFloatingLabel(1);
        etAmountToPay.setFloatingLabelText(getString(R.string.pidge_enter_amount_to_pay));
        etAmountToPay.setFloatingLabelAlwaysShown(true);
        // The due amount is rounded up to a whole number, so "149.20" becomes 150.0 before being
        // formatted.
        Double amountDue = Math.ceil(AppHelper.parseDouble(bajajAutoGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getValue()));
        // A negative due amount is shown as "0.00", and the field is validated at once so its
        // error state shows.
        if (amountDue < 0) {
            etAmountToPay.setText("0".concat(".00"));
            etAmountToPay.validate();
        } else {
            String toPayAmount = String.valueOf(amountDue);
            etAmountToPay.setText(ModelsUtils.parseAmount(toPayAmount));
        }
        // The confirmation card starts with the same text as the amount field; showFinalizedScreen
        // later adds the rupee prefix.
        tvFinalisedPayingAmount.setText(etAmountToPay.getText());
        if (!bajajAutoGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getEditable()) {
            shouldAllowToEditAmount = false;
            etAmountToPay.setEnabled(false);
        }
        // Min and max limits are optional, and each is applied only when present; Double.valueOf
        // throws NumberFormatException on non-numeric text.
        if (bajajAutoGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getMinPaymentAllowed() != null) {
            Double minAmount = Double.valueOf(bajajAutoGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getMinPaymentAllowed());
            etAmountToPay.setMinAmount(minAmount);
        }
        if (bajajAutoGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getMaxPaymentAllowed() != null) {
            Double maxAmount = Double.valueOf(bajajAutoGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getMaxPaymentAllowed());
            etAmountToPay.setMaxAmount(maxAmount);
        }
        bajajAutoAggregateAdapter.submitList(bajajAutoGetCollectionAmountResponse.getBillDetails().getCustomerAttributes());
    }


    /**
     * The result comes back asynchronously as a GeoFenceResponseEvent. The progress indicator is
     * shown only when the request is actually sent; with GPS or network off, only a toast appears
     * and the payment does not proceed.
     */
    public void checkGeoFenceAPI() {
        if (AppHelper.isGpsAndNetworkEnabled(BajajAutoAmountToPayActivity.this)) {
            showProgress();
            ApiClient
                    .getInstance(
                            this,
                            AppPreferences.getInstance(this).getMobile(this))
                    .checkGeoFence(
                            AppFunctions.instance.buildGeoFenceRequest(this,
                                    "BAJAJ_AUTO_PAY_COLLECTION_AMOUNT"));
        } else {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
        }
    }


    public void onEventMainThread(ApiResponseEvent event) {

    }

    /**
     * Handles the geo-fence reply. Progress is hidden for every outcome, but only events whose
     * method name ends in "checkGeoFence" are acted on.
     */
    public void onEventMainThread(GeoFenceResponseEvent response) {
        hideProgress();
        String methodName = response.getMethodName();
        if (methodName != null && methodName.endsWith("checkGeoFence")) {
            // status codes: 0 success, 2 failed, 3 error
            switch (response.getStatusCode()) {
                case 0:
                    CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(response.getResponseBody(),
                            CheckGeoFenceResponse.class);
                    // The payment goes ahead only when notifyIfOutsideTerritory returns true for
                    // the fencing flag; it uses the MPIN stored by onActivityResult.
                    if(AppFunctions.instance.notifyIfOutsideTerritory(this,
                            checkGeoFenceResponse.getDoGeoFencing())) {
                        initiatePayCollectionAmountApiForBajaj(mpin);
                    }
                    break;
                case 2:
                    String errorResponse = response.getResponseBody();
                    // A failed check carries a CheckGeoFenceResponse body whose status message is
                    // shown to the user.
                    CheckGeoFenceResponse checkGeoFenceResponseObj = new Gson().fromJson(errorResponse, CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, checkGeoFenceResponseObj.getResponseStatus().getMessage());
                    break;
                case 3:
                    UXUtils.showMessage(this, response.getErrorMessage());
                    break;
                default:
            }
        }
        // The sticky copy is removed so that the same response is not delivered again when this
        // activity registers later.
        EventBus.getDefault().removeStickyEvent(response);
    }

    /**
     * The first valid tap in PENDING freezes the amount and shows the confirmation card; a second
     * valid tap in FINALISED opens the wallet dialog. An invalid amount does nothing in either
     * state.
     */
    private void onProceedClicked() {
        if ((etAmountToPay.validateAmount() && currentState.equals(State.PENDING))) {
            finalAmountToPay = etAmountToPay.getValue();
            currentState = State.FINALISED;
            showFinalizedScreen();
        } else if (etAmountToPay.validateAmount() && currentState.equals(State.FINALISED)) {
            showWalletDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow goes through the same two-step back handling as the system back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // From the confirmation card, back returns to editing without leaving the screen; only
        // from PENDING does it finish.
        if (currentState.equals(State.FINALISED)) {
            currentState = State.PENDING;
            showEditableFields();
        } else if (currentState.equals(State.PENDING)) {
            finish();
        }
    }

    private void showEditableFields() {
        proceedButton.setText(getString(R.string.proceed_button));
        tvTitle.setText(R.string.payment_details);
        etAmountToPay.setVisibility(View.VISIBLE);
        cvFinalizedAmountToPay.setVisibility(View.GONE);
        // The field is re-enabled and focused with the cursor at the end only when the response
        // allowed editing.
        if (shouldAllowToEditAmount) {
            etAmountToPay.setEnabled(true);
            etAmountToPay.setFocusable(true);
            etAmountToPay.setSelected(true);
            etAmountToPay.setSelection(etAmountToPay.getText().length());
            etAmountToPay.requestFocus();
        }
    }

    private void showFinalizedScreen() {
        tvTitle.setText(R.string.confirm_deposit);
        etAmountToPay.setVisibility(View.GONE);
        cvFinalizedAmountToPay.setVisibility(View.VISIBLE);
        // Prefixes the rupee symbol string to the field text, so "150.00" is shown as the symbol
        // followed by "150.00".
        tvFinalisedPayingAmount.setText(rupee + etAmountToPay.getText());
        proceedButton.setText(getString(R.string.submit_button));
    }

    /**
     * The dialog is built with this activity, which implements WalletProceedListener, and receives
     * the current amount under AMOUNT_TO_BE_PAID.
     */
    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, etAmountToPay.getValue());
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(),"");
    }


    @Override
    public void onWalletProceedClicked(Boolean isProceedClicked, String walletType) {
        this.walletType = walletType;
        // Only a confirmed wallet choice moves on to MPIN entry; walletType is stored either way.
        if (isProceedClicked) {
            showMpinActivity();
        }
    }

    private void showMpinActivity() {
        MpinLauncher.startMpin(BajajAutoAmountToPayActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only MPIN results carrying data are handled; the "BUNDLE" extra must then be present, or
        // getBoolean throws.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {
            Bundle bundle = data.getBundleExtra("BUNDLE");
            if (bundle.getBoolean("STATUS", false)) {
                byte[] mpinForDeposit = bundle.getByteArray("MPIN");
                // The MPIN is kept on the field that the geo-fence handler later passes to the
                // payment call. The flag is set before the check starts, because the payment
                // method tests it.
                this.mpin = mpinForDeposit;
                saveMpinForDeposit(mpinForDeposit);
                checkGeoFenceAPI();
            } else {
                UXUtils.showMessage(BajajAutoAmountToPayActivity.this, bundle.getString("ERROR_MESSAGE"));
                // A failed MPIN entry clears the flag, so a later geo-fence reply cannot trigger a
                // payment.
                isMpinEntrySucess = false;
            }
        }
    }

    /**
     * Sends the payment only after a successful MPIN entry. The result screen opens immediately
     * with a "Process In Background" event rather than waiting for a reply. An IOException from
     * tracking or sending hides progress and shows its message.
     */
    private void initiatePayCollectionAmountApiForBajaj(byte[] mpinForDeposit) {
        if (isMpinEntrySucess) {
            showProgress();
            BajajAutoPayCollectionAmountRequest bajajAutoPayCollectionAmountRequest = getRequestForPayCollectionAmount(mpinForDeposit, walletType);
            try {
                AnalyticsTracker.trackTransaction(
                        "Bajaj Auto Finance",
                        "CMS",
                        billerName,
                        AnalyticsTracker.getWalletLabel(bajajAutoPayCollectionAmountRequest.getRequest().getTransactingWalletType()),
                        NewWelcomeFragment.balance,
                        bajajAutoPayCollectionAmountRequest.getRequest().getTransactionAmount().toString()
                );
                AnalyticsTracker.setTransactionType("CMS");
                CMSAPIManager.getInstance(
                        DravivoApplication.instance.getApplicationContext(),
                        AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                                .getMobile(DravivoApplication.instance.getApplicationContext())
                ).payBajajAutoCollectionAmount(bajajAutoPayCollectionAmountRequest);

                openTransactionResultActivityForClevertapDataWithSuccessPairs(
                        "bajajauto/payCollectionAmount",
                        "",
                        "Process In Background",
                        buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletLabel(bajajAutoPayCollectionAmountRequest.getRequest().getTransactingWalletType())),
                        true,
                        buildHashForSuccessScreen()
                );

            } catch (IOException e) {
                hideProgress();
                UXUtils.showMessage(BajajAutoAmountToPayActivity.this, e.getMessage());
            }
        } else {
            GUIUtils.showToastMesaage(
                    getApplicationContext(),
                    "Please make a API call to fetch the amount first"
            );
        }
    }

    public BajajAutoPayCollectionAmountRequest getRequestForPayCollectionAmount(byte[] mpinForDeposit, String walletType) {
        BajajAutoPayCollectionAmountRequest bajajAutoPayCollectionAmountRequest = new BajajAutoPayCollectionAmountRequest();
        BajajAutoPayCollectionAmountRequest.Request request = new BajajAutoPayCollectionAmountRequest.Request();

        BajajAutoPayCollectionAmountRequest.DepositorDetails depositorDetails  = new BajajAutoPayCollectionAmountRequest.DepositorDetails();
        depositorDetails.setDepositorIdType(DravivoApplication.instance.getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(depositorMobileNumber);
        request.setDepositorDetails(depositorDetails);

        BajajAutoPayCollectionAmountRequest.PayerDetails payerDetails = new BajajAutoPayCollectionAmountRequest.PayerDetails();
        payerDetails.setAuthType("MPIN");
        // The MPIN bytes are sent Base64-encoded with auth type "MPIN".
        payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        request.setPayerDetails(payerDetails);

        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                .getMobile(DravivoApplication.instance.getApplicationContext()));
        // finalAmountToPay must be a whole-number string such as "150"; Integer.valueOf throws
        // NumberFormatException on text such as "150.00".
        request.setTransactionAmount(Integer.valueOf(finalAmountToPay));
        request.setTransactingWalletType(walletType);
        request.setLanNumber(bajajAutoGetCollectionAmountResponse.getBillDetails().getLanNumber());
        request.setCustomerAttributes(bajajAutoGetCollectionAmountResponse.getBillDetails().getCustomerAttributes());
        request.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        // When no profile is stored, the agent name and shop name are simply not set on the
        // request.
        if (profileInfoEntity != null) {
            request.setAgentName(profileInfoEntity.getFirstName());
            request.setShopName(profileInfoEntity.getShopName());
        }
        bajajAutoPayCollectionAmountRequest.setRequest(request);
        return bajajAutoPayCollectionAmountRequest;
    }


    /**
     * Records that the MPIN was entered successfully; this flag is what allows
     * initiatePayCollectionAmountApiForBajaj to send the payment.
     */
    private void saveMpinForDeposit(byte[] mpinForDeposit) {

        this.isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }


    /*Analytics Methods Starts here*/

    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletLabel) {
        HashMap<String, Object> hashData = new HashMap<>();
        hashData.put("Partner", "Bajaj Auto Finance");
        hashData.put("Transaction Type", "CMS");
        hashData.put("Wallet Type", walletLabel);
        return hashData;
    }

    /**
     * Builds the rows for the result screen. The LinkedHashMap keeps the biller name first,
     * followed by attributes in response order; hidden attributes and those with null or empty
     * values are skipped, and a repeated label overwrites the earlier value.
     */
    private LinkedHashMap<String, String> buildHashForSuccessScreen() {
        LinkedHashMap<String, String> successScreenHashData = new LinkedHashMap<>();
        successScreenHashData.put(getString(R.string.cms_biller_name_generic),
                billerName);
        for (BajajAutoGetCollectionAmountResponse.CustomerAttributes var : bajajAutoGetCollectionAmountResponse.getBillDetails().getCustomerAttributes()) {
            if(var.getVisible() && var.getValue() != null && !var.getValue().isEmpty()) {
                successScreenHashData.put(var.getLabel(), var.getValue());
            }
        }
        return successScreenHashData;
    }

    public void openTransactionResultActivityForClevertapDataWithSuccessPairs(
            String url,
            String txnStan,
            String eventName,
            HashMap<String, Object> hashData,
            Boolean shouldLogCleverTapEvent,
            LinkedHashMap<String, String> successScreenHashData
    ) {
        // The print button is always enabled for this flow.
        boolean shouldShowPrintButton = true;

        sendDataToTransactionResultActivityUsingHashMap(
                url,
                shouldShowPrintButton,
                txnStan,
                eventName,
                hashData,
                shouldLogCleverTapEvent,
                successScreenHashData
        );
    }


    public void sendDataToTransactionResultActivityUsingHashMap(
            String url,
            Boolean shouldShowPrintButton,
            String txnStan,
            String eventName,
            HashMap<String, Object> hashData,
            Boolean shouldLogCleverTapEvent,
            LinkedHashMap<String, String> successScreenHashData
    ) {

        // Hides progress and unregisters from EventBus before leaving, so no further events reach
        // this activity while the result screen is running.
        hideProgress();


        EventBus.getDefault().unregister(this);
        Intent intent = new Intent(this, TransactionResultActivity.class);
        intent.putExtra("TXN", txnCode);
        // The start time is taken when the result screen is launched, after the payment call has
        // been issued.
        intent.putExtra("TXN_START_TIME", System.currentTimeMillis());

        intent.putExtra("REQUEST_URL", url);
        intent.putExtra("IS_PRINT_ALLOWED", shouldShowPrintButton);
        intent.putExtra("IS_BATCH_TXN", false);

        intent.putExtra("TXN_STAN", txnStan);

        intent.putExtra(
                "PARTNER_ID",
                "bajaj_auto_fin"
        );

        intent.putExtra("hash_data", hashData);
        intent.putExtra("should_log_clever_tap_event", shouldLogCleverTapEvent);
        intent.putExtra("event_name", eventName);
        // The ordered success rows are passed as a JSON string rather than as a map extra.
        intent.putExtra("success_screen_hash_data",
                new Gson().toJson(successScreenHashData));
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }
}
