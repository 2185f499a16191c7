/*
 * Shows the selected loan collections and their total, then drives the payment. Proceed opens a
 * wallet picker, and a confirmed wallet leads to MPIN entry. The returned MPIN starts a geo-fence
 * check. The pay request is sent only when that check returns status 0 and its territory check
 * passes. Shared fields carry state between steps: customizeToolbar reads the intent extras that
 * feed both the list and the request, the wallet callback sets walletType, and the MPIN result
 * sets mPin. The result screen is opened just before the pay request is sent, and responses arrive
 * as EventBus events on the main thread.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.FullertonPayCollectionAmountRequest;
import in.dravivo.network.response.FullertonExtraInfo;
import in.dravivo.network.response.FullertonGetCollectionAmountResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import unnamed.AppHelper;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.BillsConfirmationAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.WalletProceedListener;

public class FullertonCmsConfirmationActivity extends EventActivity implements WalletProceedListener {
    /**
     * Set from the MPIN screen's result and read when the geo-fence response allows payment;
     * nothing in this class clears it afterwards.
     */
    public byte[] mPin;
    /**
     * Intent extra keys written by start and read back in customizeToolbar, so both sides must use
     * these same constants.
     */
    public static final String BUNDLE_FULLERTON_SELECTED_COLLECTION = "bundle_fullerton_selected_collection";
    public static final String BUNDLE_EXTRA_INFO = "bundle_extra_info";
    public static final String BUNDLE_AMOUNT_TO_PAY = "bundle_amount_to_pay";
    private BillsConfirmationAdapter confirmationAdapter;
    /**
     * Loans chosen on the previous screen; null if the extra is missing, in which case the list
     * stays empty and proceed does nothing.
     */
    private ArrayList<FullertonGetCollectionAmountResponse.Collection> selectedLanIds;
    /**
     * Total passed in by the caller, 0 when the extra is absent; it is sent as given and is not
     * recomputed from the list.
     */
    private double totalAmountToPay;
    /**
     * Wallet chosen in the wallet dialog; null until onWalletProceedClicked runs.
     */
    private String walletType;
    private FullertonExtraInfo fullertonExtraInfo;

    @BindView(R.id.rv_bills)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_amount_to_pay)
    public TextView tvAmountToPay;

    @BindView(R.id.proceed_button)
    public Button proceedButton;


    /**
     * The list and extra info go into the intent as Serializable, so every Collection element must
     * also be serializable.
     */
    public static void start(Context context, ArrayList<FullertonGetCollectionAmountResponse.Collection> customerDueList, FullertonExtraInfo fullertonExtraInfo, double totalDueAmount) {
        Intent intent = new Intent(context, FullertonCmsConfirmationActivity.class);
        intent.putExtra(BUNDLE_FULLERTON_SELECTED_COLLECTION,customerDueList);
        intent.putExtra(BUNDLE_EXTRA_INFO,fullertonExtraInfo);
        intent.putExtra(BUNDLE_AMOUNT_TO_PAY,totalDueAmount);
        context.startActivity(intent);
    }

    /**
     * Builds the ordered data for the result screen: biller name first, then one entry per loan
     * keyed remove_0, remove_1 and so on, then a flag set to yes. For two loans the keys are the
     * biller-name label, remove_0, remove_1 and should_check_for_remove_condition, and
     * LinkedHashMap keeps that order when Gson serializes it.
     */
    private LinkedHashMap<String, String> buildHashForSuccessScreen() {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put(getString(R.string.cms_biller_name_generic ), fullertonExtraInfo.getBillerName());
        int removeItemNumber = 0;
        for(FullertonGetCollectionAmountResponse.Collection collection : selectedLanIds ) {
            // Each value is a string resource filled with the loan's due amount and its lan id;
            // the running index keeps the keys unique even if two loans share an id.
            hashMap.put("remove_" + String.valueOf(removeItemNumber), getString(R.string.flipkart_success_pair_values
                    , ModelsUtils.parseAmount(AppHelper.doubleToString(collection.getDueAmount()))
                    , AppHelper.longToString(collection.getLanId()))
            );
            removeItemNumber++;
        }
        hashMap.put("should_check_for_remove_condition","yes");
        return hashMap;
    }

    /**
     * Assembles the pay request from stored preferences, the current profile, the extra info and
     * each selected loan. It expects totalAmountToPay, walletType and fullertonExtraInfo to be set
     * and a current profile to exist.
     */
    private FullertonPayCollectionAmountRequest buildRequestObjectForPayApi(byte[] mPin) {
        Context appContext = DravivoApplication.instance.getApplicationContext();
        String mobile = AppPreferences.getInstance(appContext).getMobile(appContext);
        String partnerId = AppPreferences.getInstance(this).getOrgCode(appContext);
        ProfileInfoEntity profile = ProfileInfoEntityDao.getCurrentProfileData();

        // The agent name is the first name, a space and the last name; with only a last name it
        // starts with a space, and with neither it is empty.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(profile.getFirstName())) {
            strBuilder.append(profile.getFirstName());
        }
        if (!TextUtils.isEmpty(profile.getLastName())) {
            strBuilder.append(" ").append(profile.getLastName());
        }
        String agentName = strBuilder.toString();
        String shopName = profile.getShopName();

        FullertonPayCollectionAmountRequest.Request innerRequest = new FullertonPayCollectionAmountRequest.Request();

        innerRequest.setAgentHandleValue(mobile);
        innerRequest.setAgentId(partnerId);
        innerRequest.setAgentName(agentName);
        innerRequest.setShopName(shopName);

        FullertonPayCollectionAmountRequest.DepositorDetails depositorDetails = new FullertonPayCollectionAmountRequest.DepositorDetails();
        // The depositor is identified by the customer's mobile number from the extra info, while
        // the agent handle and customer attribute both use the logged-in user's stored mobile.
        depositorDetails.setDepositorIdType("MSISDN");
        depositorDetails.setDepositorIdValue(fullertonExtraInfo.getCustomerMobileNumber());
        innerRequest.setDepositorDetails(depositorDetails);

        FullertonPayCollectionAmountRequest.PayerDetails payerDetails = new FullertonPayCollectionAmountRequest.PayerDetails();
        payerDetails.setAuthType("MPIN");
        // Base64.DEFAULT wraps lines and appends a newline, so the encoded MPIN ends with a line
        // break.
        payerDetails.setAuthValue(Base64.encodeToString(mPin, Base64.DEFAULT));
        innerRequest.setPayerDetails(payerDetails);

        try {
            // Rounding goes through a string, and Locale.ENGLISH forces a dot as the decimal
            // separator so parseDouble can read it back; for example, 2499.999 formats to 2500.00
            // and becomes 2500.0.
            double txnAmountMBinner = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", totalAmountToPay));
            innerRequest.setTransactionAmount(txnAmountMBinner);
        } catch (Exception numberFormatException) {}
        innerRequest.setTransactingWalletType(walletType);
        // The fetch id is the lan or center id entered earlier, taken from the extra info.
        innerRequest.setFetchId(fullertonExtraInfo.getLanOrCenterId());

        FullertonPayCollectionAmountRequest.CustomerAttributes customerAttributesObject = new FullertonPayCollectionAmountRequest.CustomerAttributes();
        customerAttributesObject.setAttributeName("mobileNumber");
        customerAttributesObject.setAttributeValue(mobile);
        ArrayList<FullertonPayCollectionAmountRequest.CustomerAttributes> customerAttributesList = new ArrayList<>();
        customerAttributesList.add(customerAttributesObject);
        innerRequest.setCustomerAttributes(customerAttributesList);

        ArrayList<FullertonPayCollectionAmountRequest.BillsList> billsList = new ArrayList<>();
        for (FullertonGetCollectionAmountResponse.Collection collection : selectedLanIds){

            FullertonPayCollectionAmountRequest.BillsList lan = new FullertonPayCollectionAmountRequest.BillsList();
            lan.setLanId(collection.getLanId());
            lan.setCustomerName(collection.getCustomerName());
            lan.setEmi(collection.getEmi());
            lan.setDueDate(collection.getDueDate());
            lan.setDueAmount(collection.getDueAmount());
            lan.setMaxAmount(collection.getMaxAmount());

            // A null or zero update amount falls back to the due amount; any other update amount
            // replaces it. For example, updateAmount 0 and dueAmount 1500.456 give 1500.46 after
            // formatting.
            double updateAmount = collection.getUpdateAmount() == null || collection.getUpdateAmount() == 0d ?
                    collection.getDueAmount() : collection.getUpdateAmount();
            try {
                double txnAmountML = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", updateAmount));
                lan.setTxnAmount(txnAmountML);
            } catch (Exception numberFormatException) {
                lan.setTxnAmount(collection.getDueAmount());
            }

            // Loans whose transaction amount is zero or negative are dropped, so billsList can be
            // shorter than selectedLanIds and may be empty.
            if(lan.getTxnAmount() > 0)
                billsList.add(lan);
        }

        innerRequest.setBillsLists(billsList);
        FullertonPayCollectionAmountRequest apiRequest = new FullertonPayCollectionAmountRequest();
        apiRequest.setRequest(innerRequest);

        return apiRequest;
    }

    private void customizeToolbar() {
        // The intent extras are read here, so this must run before setDataInUi and before any
        // request is built.
        selectedLanIds = (ArrayList<FullertonGetCollectionAmountResponse.Collection>) getIntent().getSerializableExtra(BUNDLE_FULLERTON_SELECTED_COLLECTION);
        fullertonExtraInfo = (FullertonExtraInfo) getIntent().getSerializableExtra(BUNDLE_EXTRA_INFO);
        totalAmountToPay = getIntent().getDoubleExtra(BUNDLE_AMOUNT_TO_PAY,0d);
        try {
            Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.toolbar_collection);
        } catch (Exception x){

        }
    }

    /**
     * Must run before setDataInUi, which submits the list to this adapter.
     */
    private void initAdapter() {
        confirmationAdapter = new BillsConfirmationAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(confirmationAdapter);
    }

    /**
     * Offline, it stops with a message. Otherwise it builds the request, opens the result screen,
     * then sends the pay call. An IOException is shown as a message, and the result screen is
     * already open by then.
     */
    private void initiatePayCollectionAmountApi(byte[] mpin) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorMessage(getString(R.string.no_internet_connectivity_message));
            return;
        }
        try {
            FullertonPayCollectionAmountRequest request = buildRequestObjectForPayApi(mpin);
            Context appContext = DravivoApplication.instance.getApplicationContext();
            String mobileNumber = AppPreferences.getInstance(appContext).getMobile(appContext);
            // The result screen starts before the request is sent, and its extras carry the
            // request path and the start time.
            openTransactionResultActivity("fullerton/payCollectionAmount", buildHashForSuccessScreen());
            CMSAPIManager.getInstance(appContext, mobileNumber).payFullertonCollection(request);

        } catch (IOException x) {
            UXUtils.showMessage(this, x.getMessage());
        }
    }

    private void onProceedClicked() {
        // A null or empty selection ignores the tap, so no wallet dialog appears.
        if(selectedLanIds == null || selectedLanIds.size() == 0) {
            return;
        }
        showWalletDialog();
    }

    private void openTransactionResultActivity(String requestUrl, LinkedHashMap<String, String> hashData) {
        // Printing is always off for this flow, and the STAN is passed empty.
        boolean isPrintAllowed = false;

        Intent intent = new Intent(this, TransactionResultActivity.class);
        // The TXN code comes from the extra info; PARTNER_ID is fixed for this collection type.
        intent.putExtra("TXN", fullertonExtraInfo.getTxnCode());
        intent.putExtra("TXN_START_TIME", System.currentTimeMillis());
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", false);
        intent.putExtra("IS_PRINT_ALLOWED", isPrintAllowed);
        intent.putExtra("IS_BATCH_TXN", false);
        intent.putExtra("TXN_STAN", "");
        intent.putExtra("PARTNER_ID", "FULLERTON");

        intent.putExtra("success_screen_hash_data", new Gson().toJson(hashData));
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    private void setDataInUi() {
        if(selectedLanIds != null) {
            confirmationAdapter.submitList(selectedLanIds);
            // Keeps as many off-screen item views as there are loans, so those rows are kept
            // instead of being recycled.
            recyclerView.setItemViewCacheSize(selectedLanIds.size());
            tvAmountToPay.setText(String.format(Locale.ENGLISH,"%.2f",totalAmountToPay));
            // TYPE_NULL gives the amount field no input type, so the soft keyboard does not edit
            // it.
            tvAmountToPay.setInputType(InputType.TYPE_NULL);
        }
        proceedButton.setText(R.string.submit_button);
        // The listener is set even when the list is null; onProceedClicked does the empty check.
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProceedClicked();
            }
        });
    }

    private void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }

    private void showMpinActivity() {
        MpinLauncher.startMpin(this);
    }

    private void showWalletDialog() {
            WalletDialog dialog = new WalletDialog(this);
            Bundle bundle = new Bundle();
            // The amount is passed as String.valueOf the double, so 2500 becomes "2500.0" rather
            // than the two-decimal form shown on screen.
            bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, String.valueOf(totalAmountToPay));
            // Keeps the dialog open after submit; the wallet choice reaches this activity through
            // onWalletProceedClicked.
            bundle.putBoolean(WalletDialog.DO_NOT_DISMISS_ON_SUBMIT, true);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "WalletDialog");
    }

    /** Checks the geo-fence before the payment is made.
     *
     */
    public void checkGeoFenceAPI(){
        // Progress shown here is hidden again by the GeoFenceResponseEvent handler.
        showProgress();
        Context context = this;
        ApiClient.getInstance(context, AppPreferences.getInstance(context).getMobile(context)).checkGeoFence(AppFunctions.Companion.buildGeoFenceRequest(context, "PAY_AMOUNT_FULLETRON"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Only MPIN results with a non-null intent are handled, and the BUNDLE extra is expected
        // to exist. A true STATUS stores the MPIN and starts the geo-fence check; otherwise the
        // returned error message is shown.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && resultIntent != null) {
            Bundle data = resultIntent.getBundleExtra("BUNDLE");
            if (data.getBoolean("STATUS", false)) {
                mPin = data.getByteArray("MPIN");
                checkGeoFenceAPI();
            } else {
                String errorMessage = data.getString("ERROR_MESSAGE");
                UXUtils.showMessage(this, errorMessage);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it, and ButterKnife
        // binding needs that content view in place.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_fullerton_cms_confirmation);
        ButterKnife.bind(this);
        // Order matters: the extras are read first, then the adapter is created, then the data is
        // pushed into it.
        customizeToolbar();
        initAdapter();
        setDataInUi();
    }

    /**
     * Hides progress and drops the sticky event without reading the response.
     */
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // A home tap closes the screen but still passes the item to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWalletProceedClicked(Boolean value, String selectedWalletType) {
        this.walletType = selectedWalletType;
        if(value){
            //show mPin activity here
            showMpinActivity();
        }
    }

    /** Event Bus Response
     *
     */
    public void onEventMainThread(GeoFenceResponseEvent apiResponse) {
        hideProgress();
        String url = apiResponse.getRequestUrl();
        String errorMessage = null;

        // Only checkGeoFence responses are handled. Status 0 parses the body and pays when
        // notifyIfOutsideTerritory returns true. Status 2 shows the message from the parsed
        // response status, status 3 shows the event's error message, and any other status does
        // nothing.
        if (url != null && url.endsWith("checkGeoFence")) {
            CheckGeoFenceResponse checkGeoFenceResponse;
            switch (apiResponse.getStatus()) {
                case 0:
                    checkGeoFenceResponse = new Gson().fromJson(apiResponse.getResponseBody(), CheckGeoFenceResponse.class);
                    if(AppFunctions.Companion.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())){
                        initiatePayCollectionAmountApi(mPin);
                    }
                    break;
                case 2:
                    checkGeoFenceResponse = new Gson().fromJson(apiResponse.getResponseBody(), CheckGeoFenceResponse.class);
                    errorMessage = checkGeoFenceResponse.getResponseStatus().getMessage();
                    UXUtils.showMessage(this, errorMessage);
                    break;
                case 3:
                    errorMessage = apiResponse.getErrorMessage();
                    UXUtils.showMessage(this, errorMessage);
                    break;
            }
        }
        // The sticky event is removed in every case, so it is not delivered again when a
        // subscriber registers for sticky events.
        EventBus.getDefault().removeStickyEvent(apiResponse);
    }
}
