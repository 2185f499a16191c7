/*
 * Shows the collection amount fetched for the selected biller and takes the agent through a
 * two-step confirm-and-pay flow. In the PENDING state the agent reviews or edits the amount;
 * proceeding stores it and switches to FINALISED; submitting opens the wallet dialog. Choosing a
 * wallet launches MPIN entry, and a successful MPIN result starts a geofence check. A status-0
 * geofence event then builds the pay request and sends it. Calls must come in this order:
 * finalAmountToPay is set when finalising and walletType when the wallet is chosen, and the
 * request reads both, along with mpin and isMpinEntrySucess.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.SETUPayCollectionAmountRequest;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.SETUGetCollectionAmountResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.SetuAggregateAdapter;
import unnamed.WalletProceedListener;

public class SETUAmountToPayActivity extends TransactionActivity implements WalletProceedListener {

    /**
     * PENDING is the editing step and FINALISED is the confirmation step; callToMainActionButton
     * moves forward between them and onBackPressed moves back.
     */
    public enum State {
        FINALISED,
        PENDING
    }

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;

    @BindView(R.id.tv_partner_name)
    public TextView tvPartnerName;

    @BindView(R.id.et_amount_to_pay)
    public EditText etAmountToPay;

    @BindView(R.id.tv_finalised_paying_amount)
    public TextView tvFinalisedPayingAmount ;

    @BindView(R.id.cv_finalized_amount_to_pay)
    public CardView cvFinalizedAmountToPay;

    @BindView(R.id.recycler_view_customer_aggregates)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_amount_to_pay_hint)
    public TextView tvAmountToPayHint;

    /**
     * Captured from the input when moving from PENDING to FINALISED, and later read as an integer
     * when the pay request is built.
     */
    public String finalAmountToPay;

    public SetuAggregateAdapter setuAggregateAdapter;

    public CMSBillerEntity selectedBiller;

    public String rupee;

    /**
     * Cleared in setDataInUi when the response marks the amount as not editable, so
     * showEditableFields then leaves the field disabled.
     */
    public Boolean shouldAllowToEditAmount = true;

    /**
     * Every screen starts in the editing step.
     */
    public State currentState = State.PENDING;

    /**
     * Filled from the MPIN screen result and read later, when the geofence event arrives, to
     * authorise the payment.
     */
    public byte[] mpin;

    private byte[] mpinForDeposit;

    private String walletType;

    /**
     * Set true by saveMpinForDeposit and false when MPIN entry fails;
     * initiatePayCollectionAmountApiForSetu sends the request only while it is true.
     */
    private boolean isMpinEntrySucess = false;

    private String customerMobileNumber;


    private SETUGetCollectionAmountResponse setuGetCollectionAmountResponse;

    private CMSGenericBiller genericBillerInfo;

    /**
     * Restores the editing view when the agent backs out of FINALISED; focus and cursor placement
     * are applied only when the amount may be edited.
     */
    private void showEditableFields(){
        actionButton.setText(getString(R.string.proceed_button));
        etAmountToPay.setVisibility(View.VISIBLE);
        tvAmountToPayHint.setVisibility(View.VISIBLE);
        cvFinalizedAmountToPay.setVisibility(View.GONE);
        if (shouldAllowToEditAmount) {
            etAmountToPay.setEnabled(true);
            etAmountToPay.setFocusable(true);
            etAmountToPay.setSelected(true);
            // Puts the cursor after the last character; for example, "500" gives position 3.
            etAmountToPay.setSelection(etAmountToPay.getText().length());
            etAmountToPay.requestFocus();
        }
    }

    /**
     * Hides the input and shows the entered text behind the rupee string; rupee is set in
     * setDataInUi during onCreate, so it is already filled here.
     */
    private void showFinalizedScreen(){
        etAmountToPay.setVisibility(View.GONE);
        tvAmountToPayHint.setVisibility(View.GONE);
        cvFinalizedAmountToPay.setVisibility(View.VISIBLE);
        tvFinalisedPayingAmount.setText(rupee+etAmountToPay.getText());
        actionButton.setText(getString(R.string.submit_button));

    }

    /**
     * Hands the entered amount to the dialog; the activity itself implements
     * WalletProceedListener, and onWalletProceedClicked continues the flow.
     */
    private void showWalletDialog(){
        WalletDialog walletDialog = new WalletDialog(SETUAmountToPayActivity.this);
        Bundle args = new Bundle();
        args.putString(WalletDialog.AMOUNT_TO_BE_PAID, etAmountToPay.getValue());
        walletDialog.setArguments(args);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Fills the logo, name and amount from the biller and response, applies the editable flag and
     * the min/max bounds, and lists the response's display data.
     */
    private void setDataInUi(SETUGetCollectionAmountResponse setuGetCollectionAmountResponse, CMSBillerEntity selectedBiller) {
        rupee = getResources().getString(R.string.rupees_symbol);
        // The logo is loaded only for a non-empty URL; otherwise the view keeps whatever the
        // layout gives it.
        if (selectedBiller.getLogoUrl() != null && !selectedBiller.getLogoUrl().isEmpty()) {
            Picasso.with(this).load(selectedBiller.getLogoUrl())
                    .placeholder(R.drawable.rzp_loader_circle)
                    .error(R.drawable.rzp_loader_circle)
                    .into(ivPartnerLogo);
        }
        tvPartnerName.setText(selectedBiller.getBillerName());
        etAmountToPay.setText(setuGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getValue());
        // Shown without the rupee prefix at first; showFinalizedScreen overwrites it with the
        // prefixed amount.
        tvFinalisedPayingAmount.setText(etAmountToPay.getText());

        if (!setuGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getEditable()){
            shouldAllowToEditAmount = false;
            etAmountToPay.setEnabled(false);
        }

        // Each bound is applied only when present and is parsed with Double.valueOf, so a
        // non-numeric bound throws NumberFormatException.
        if (setuGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getMinPaymentAllowed() != null) {
            Double minValue =
                    Double.valueOf(setuGetCollectionAmountResponse
                            .getBillDetails().getTransactionAmount().getMinPaymentAllowed());
            etAmountToPay.setMinAmount(minValue);
        }
        if (setuGetCollectionAmountResponse.getBillDetails().getTransactionAmount().getMaxPaymentAllowed() != null) {
            Double maxValue =
                    Double.valueOf(setuGetCollectionAmountResponse
                            .getBillDetails().getTransactionAmount().getMaxPaymentAllowed());
            etAmountToPay.setMaxAmount(maxValue);
        }
        // Needs the adapter to exist, which is why onCreate calls initAdapter before
        // getDataFromIntent.
        setuAggregateAdapter.submitList(setuGetCollectionAmountResponse.getBillDetails().getDisplayData());
    }

    private void initAdapter () {
        setuAggregateAdapter = new SetuAggregateAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(setuAggregateAdapter);
    }

    /**
     * The LinkedHashMap keeps insertion order: the biller name comes first, then the display rows
     * in response order. A repeated label overwrites the earlier value but keeps the first
     * position.
     */
    private LinkedHashMap<String, String> buildHashForSuccessScreen() {
        LinkedHashMap<String, String> stringStringLinkedHashMap = new LinkedHashMap<>();
        stringStringLinkedHashMap.put(getString(R.string.cms_biller_name_generic), selectedBiller.getBillerName());
        for (SETUGetCollectionAmountResponse.DisplayData displayData : setuGetCollectionAmountResponse.getBillDetails().getDisplayData()) {
            stringStringLinkedHashMap.put(displayData.getLabel(), displayData.getValue());
        }
        return stringStringLinkedHashMap;
    }

    private void showMpinActivity() {
        MpinLauncher.startMpin(this);
    }

    /**
     * The extra keys match those put by SETUAuthenticationDetailsActivity.openAmountToPayActivity;
     * the amount response arrives as a JSON string and is parsed here with Gson.
     */
    private void getDataFromIntent() {
        selectedBiller = getIntent().getParcelableExtra("cms_selected_biller_entity");
        genericBillerInfo = getIntent().getParcelableExtra("cms_generic_biller_info_bundle");
        String collectionAmountFoSetu = getIntent().getStringExtra("collection_amount_response");
        setuGetCollectionAmountResponse = new Gson().fromJson(collectionAmountFoSetu, SETUGetCollectionAmountResponse.class);
        customerMobileNumber = getIntent().getStringExtra("customer_mobile");
        setDataInUi(setuGetCollectionAmountResponse, selectedBiller);
    }

    @Override
    public void retry(boolean isRetry, String token) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_setu_amount_to_pay);
        ButterKnife.bind(this);
        // The adapter must be created before getDataFromIntent, because setDataInUi submits the
        // display list to it.
        initAdapter();
        setTitle(getString(R.string.toolbar_collection));
        actionButton.setText(getString(R.string.proceed_button));
        getDataFromIntent();
    }

    /**
     * The first valid press finalises the amount and the second valid press opens the wallet
     * dialog; if validateAmount fails, nothing changes.
     */
    @Override
    public void callToMainActionButton(View v) {
        if (etAmountToPay.validateAmount() && currentState.equals(State.PENDING)){
            finalAmountToPay = etAmountToPay.getValue();
            currentState = State.FINALISED;
            showFinalizedScreen();
        } else if (etAmountToPay.validateAmount() && currentState.equals(State.FINALISED)){
            showWalletDialog();
        }
    }

    /**
     * Steps back one state: from FINALISED it returns to editing, and from PENDING it closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (currentState.equals(State.FINALISED)){
            currentState = State.PENDING;
            showEditableFields();
        } else if (currentState.equals(State.PENDING)){
            finish();
        }
    }

    /**
     * Handles only events whose path ends with "checkGeoFence". Status 0 continues to payment when
     * notifyIfOutsideTerritory returns true, 1 does nothing, 2 shows the server's message and 3
     * shows the event's error message.
     */
    public void onEventMainThread(GeoFenceResponseEvent data) {
        hideProgress();
        String path = data.getPath();
        if (path != null) {
            if (path.endsWith("checkGeoFence")) {
                switch (data.getStatus()) {
                    case 0:
                        CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(data.getResponse(), CheckGeoFenceResponse.class);
                        if (AppFunctions.Companion.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
                            initiatePayCollectionAmountApiForSetu(mpin);
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        CheckGeoFenceResponse checkGeoFenceResponseError = new Gson().fromJson(data.getResponse(), CheckGeoFenceResponse.class);
                        UXUtils.showMessage(this, checkGeoFenceResponseError.getResponseStatus().getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(this, data.getErrorMessage());
                        break;
                }
            }
        }
        // The sticky event is removed on every path, including unmatched paths, so it is not
        // delivered again.
        EventBus.getDefault().removeStickyEvent(data);
    }

    /**
     * On a successful MPIN result it stores the MPIN, marks entry as successful and starts the
     * geofence check. On failure it shows the returned error and clears the success flag. A null
     * data intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the MPIN entry screen
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN){
            // Resets the inherited launch flag whenever the MPIN screen returns, whatever the
            // outcome.
            isMPINEntryDialogLaunched = false;
            if (data != null) {
                Bundle mpinBundle = data.getBundleExtra("BUNDLE");
                if (mpinBundle.getBoolean("STATUS", false)) {
                    mpin = mpinBundle.getByteArray("MPIN");
                    saveMpinForDeposit(mpin);

                    checkGeoFenceAPI();
                } else {
                    UXUtils.showMessage(this, mpinBundle.getString("ERROR_MESSAGE"));
                    isMpinEntrySucess = false;
                }
            }
        }
    }

    /**
     * Progress stays visible until the asynchronous result reaches onEventMainThread as a
     * GeoFenceResponseEvent, where it is hidden.
     */
    public void checkGeoFenceAPI(){
        showProgress();
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                .checkGeoFence(AppFunctions.Companion.buildGeoFenceRequest(this, "PAY_COLLECTION_AMOUNT_SETU"));
    }

    @Override
    public void onWalletProceedClicked(Boolean proceedState, String selectedWalletType) {
        // The wallet type is recorded even when proceedState is false, but MPIN entry starts only
        // when it is true.
        walletType = selectedWalletType;
        if(proceedState){
            showMpinActivity();
        }
    }

    /**
     * Assembles the pay request from the activity's state: the customer mobile as depositor id,
     * the Base64 MPIN, the agent mobile and org code, the final amount, the wallet type, the
     * partner and bill ids, the customer attributes and the display data.
     */
    public SETUPayCollectionAmountRequest getRequestForPayCollectionAmount(byte[] mpin, String transactionWalletType) {
        SETUPayCollectionAmountRequest setuPayCollectionAmountRequest = new SETUPayCollectionAmountRequest();
        SETUPayCollectionAmountRequest.Request requestBody = new SETUPayCollectionAmountRequest.Request();

        SETUPayCollectionAmountRequest.DepositorDetails depositorDetails = new SETUPayCollectionAmountRequest.DepositorDetails();
        depositorDetails.setDepositorIdType(DravivoApplication.instance.getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(customerMobileNumber);
        requestBody.setDepositorDetails(depositorDetails);

        SETUPayCollectionAmountRequest.PayerDetails payerDetails = new SETUPayCollectionAmountRequest.PayerDetails();
        payerDetails.setAuthType("MPIN");
        payerDetails.setAuthValue(Base64.encodeToString(mpin, Base64.DEFAULT));
        requestBody.setPayerDetails(payerDetails);

        requestBody.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));

        // Accepts only whole-number text; for example, "500" becomes 500, while text with a
        // decimal point throws NumberFormatException.
        requestBody.setTransactionAmount(Integer.valueOf(finalAmountToPay));

        requestBody.setTransactingWalletType(transactionWalletType);

        requestBody.setPartnerId(genericBillerInfo.getBillerInfo().get_id());

        requestBody.setPlatformBillId(setuGetCollectionAmountResponse.getBillDetails().getPlatformBillId());

        ArrayList<SETUPayCollectionAmountRequest.CustomerAttributes> customerAttributes = new ArrayList<>();

        // These input params carry the values entered on the previous screen, because
        // validateUserData there writes them back before the biller info is passed on.
        for (CMSGenericBiller.InputParams params : genericBillerInfo.getBillerInfo().getInputParams()) {
            SETUPayCollectionAmountRequest.CustomerAttributes attributes = new SETUPayCollectionAmountRequest.CustomerAttributes();
            attributes.setAttributeName(params.getParamName());
            attributes.setAttributeValue(params.getValue());
            customerAttributes.add(attributes);
        }


        requestBody.setDisplayData(setuGetCollectionAmountResponse.getBillDetails().getDisplayData());

        requestBody.setCustomerAttributes(customerAttributes);

        requestBody.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));

        ProfileInfoEntity currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();
        // Agent name and shop name are set only when a stored profile exists; otherwise they are
        // left unset.
        if (currentProfileData != null) {

            requestBody.setAgentName(currentProfileData.getFirstName());

            requestBody.setShopName(currentProfileData.getShopName());
        }

        setuPayCollectionAmountRequest.setRequest(requestBody);
        return setuPayCollectionAmountRequest;
    }

    private void saveMpinForDeposit(byte[] mpin){
        isMpinEntrySucess = true;
        mpinForDeposit = mpin;
    }

    /**
     * When MPIN entry has succeeded, it builds the request, logs analytics and calls
     * paySetuCollectionAmount. It then opens the transaction result screen with the success pairs
     * as soon as that call returns without throwing. An IOException hides progress and shows its
     * message instead.
     */
    private void initiatePayCollectionAmountApiForSetu(byte[] mpinInBytes) {
        if (isMpinEntrySucess) {
            showProgress();
            SETUPayCollectionAmountRequest request = getRequestForPayCollectionAmount(mpinInBytes, walletType);
            try {
                AnalyticsTracker.logTransaction("SETU",
                        "CMS",selectedBiller.getBillerName(),
                        AnalyticsTracker.getWalletTypeLabel(request.getRequest().getTransactingWalletType()),
                        NewWelcomeFragment.balance,
                        request.getRequest().getTransactionAmount().toString());
                AnalyticsTracker.logServiceUsage("CMS");
                CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).paySetuCollectionAmount(request);
                openTransactionResultActivityWithSuccessPairs("setu/payCollectionAmount", false, buildHashForSuccessScreen());
            } catch (IOException e) {
                hideProgress();
                UXUtils.showMessage(this, e.getMessage());
            }
        } else if (!isMpinEntrySucess) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
        }
    }
}
