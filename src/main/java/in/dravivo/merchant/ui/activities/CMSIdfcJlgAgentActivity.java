/*
 * Collects a batch payment from an agent in two server round trips. The first click checks the
 * depositor's mobile number and a batch ID that begins with J or j, then fetches the batch amount.
 * A successful fetch switches the screen to a confirmation view, and the next click opens the
 * wallet chooser. Choosing a wallet starts MPIN entry, and a successful MPIN result triggers a
 * geofence check; only when that check passes is the pay request built and sent, after which the
 * result screen opens. Responses arrive as EventBus events on the main thread and are routed by
 * endpoint suffix. The fetch response, wallet choice, MPIN and form values are kept in fields, and
 * all of them must be set, in that order, before the pay request is built.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.CapitalFirstAmountRequest;
import in.dravivo.network.request.JlgAgentAmountPayRequest;
import in.dravivo.network.response.CapitalFirstAmountResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;

public class CMSIdfcJlgAgentActivity extends TransactionActivity implements WalletProceedListener {


    private EditText et_btach_id, et_despositor_mobile_number;
    private TextView tv_company_batch_id, tv_paying_amount, tv_company;
    private LinearLayout ll_capitalFirstCompany,ll_selectAppType;
    private RadioButton rb_hfc, rb_cfl, rb_credit_card, rb_encollect, rb_sfdc;
    private CardView cv_capitalFirstPaying;
    /**
     * Set only after a successful amount fetch; from then on every main-button click opens the
     * wallet dialog instead of validating the form.
     */
    private boolean isMainButtonClicked;
    /**
     * Fetched batch amount as text, passed to the wallet dialog; totalamount holds the same value
     * as an int for the pay request.
     */
    private String amount;
    private String walletType;
    /**
     * Biller name and logo come from the launching intent; the receipt count and payment mode come
     * from the fetch response.
     */
    private String billerName, billerLogo, noOfReceipt,paymentMode;
    private int totalamount;
    /**
     * Captured in initiatePayRequestCall together with mId and despositor_mobile_number, so the
     * geofence callback can build the pay request after its asynchronous round trip.
     */
    public String batchId;

    public String mId;
    /**
     * Boxed, so it stays null until a fetch succeeds; it is copied unchanged into the pay request.
     */
    private Boolean IsCreditCardBatch;
    private ImageView imageViewHeader;
    private TextView tvBillerName;
    /**
     * Raw MPIN bytes from the MPIN screen, later Base64-encoded into the pay request's auth value.
     */
    private byte[] mpinForDeposit;
    public String despositor_mobile_number;
    /**
     * Guards initiatePayRequestCall: only a successful MPIN result sets it, and a failed one
     * clears it.
     */
    private boolean isMpinEntrySucess = false;

    @Override
    public void onWalletProceedClicked(Boolean isProceedClicked, String transactionType) {
        this.walletType = transactionType;
        if (isProceedClicked)
            launchMPINActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_cms_capital_first);
        // The label also acts as state: callToMainActionButton compares it with proceed_button to
        // decide whether to validate and fetch.
        actionButton.setText(getString(R.string.proceed_button));

        setTitle(R.string.toolbar_collection);

        ll_capitalFirstCompany = findViewById(R.id.ll_capitalFirstCompany);
        ll_selectAppType = findViewById(R.id.ll_select_app);
        cv_capitalFirstPaying = findViewById(R.id.cv_capitalFirstPaying);
        et_btach_id = findViewById(R.id.et_batch_id);
        et_despositor_mobile_number = findViewById(R.id.et_despositor_mobile_number);
        EditText amount = findViewById(R.id.et_amount);
        tv_company = findViewById(R.id.tv_company);
        tv_company_batch_id = findViewById(R.id.tv_company_batch_id);
        tv_paying_amount = findViewById(R.id.tv_paying_amount);
        rb_hfc = findViewById(R.id.rb_hfc);
        rb_cfl = findViewById(R.id.rb_cfl);
        rb_credit_card = findViewById(R.id.rb_credit_card);
        rb_encollect = findViewById(R.id.rb_encollect);
        rb_sfdc = findViewById(R.id.rb_sfdc);

        // Default selections; rb_cfl is also the fallback selection when the credit-card option is
        // hidden by the listener below.
        rb_cfl.setChecked(true);
        rb_encollect.setChecked(true);
        tvBillerName = findViewById(R.id.biller_name);
        imageViewHeader = findViewById(R.id.circle_crop);

        // Ties the credit-card option to rb_sfdc. It is shown only while rb_sfdc is checked, and
        // if it was selected when rb_sfdc clears, the selection moves to rb_cfl so a hidden option
        // does not stay checked.
        rb_sfdc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getCreditCardRadio(CMSIdfcJlgAgentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getCreditCardRadio(CMSIdfcJlgAgentActivity.this).setVisibility(View.GONE);
                    if (getCreditCardRadio(CMSIdfcJlgAgentActivity.this).isChecked()) {
                        getCflRadio(CMSIdfcJlgAgentActivity.this).setChecked(true);
                    }
                }
            }
        });
        // Both extras feed only the header: the logo URL goes to Glide and the name to the title
        // view.
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");
        setHeaderAndLogoInUi();

    }

    private void setHeaderAndLogoInUi() {
        // The same drawable is shown while the logo loads and if the load fails, and Glide may
        // cache the result on disk.
        Glide.with(this)
                .asBitmap()
                .load(billerLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(imageViewHeader);
        tvBillerName.setText(billerName);
    }

    /**
     * Analytics properties for the background-processing event; only the wallet type changes
     * between calls.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String s) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("Partner", "CAPTIALFIRST AGENT");
        prop.put("Transaction Type", "CAPTIALFIRST AGENT");
        prop.put("Wallet Type", s);
        return prop;
    }

    /**
     * LinkedHashMap keeps insertion order, so the success screen lists the biller name before the
     * batch ID.
     */
    private LinkedHashMap<String, String> buildHashForSuccessScreen() {
        LinkedHashMap<String, String> prop = new LinkedHashMap<>();
        prop.put(getString(R.string.cms_biller_name_generic), billerName);
        prop.put(getString(R.string.idfc_batch_id),et_btach_id.getValue());
        return prop;
    }

    @Override
    public void callToMainActionButton(View view) {
        // Second phase: a fetch has succeeded, so the click goes straight to wallet selection with
        // the fetched amount.
        if (isMainButtonClicked) {
            showWalletDialog();

        } else {
            if (actionButton.getText().equals(getString(R.string.proceed_button))) {
                    // First-phase checks run in order: the mobile number first, then the batch ID,
                    // which must be non-empty and start with J or j. For example, "J1024" passes
                    // while "1024" gets the batch error. Each failure marks only its own field.
                    if (ModelsUtils.isValidNumber(et_despositor_mobile_number.getText().toString().trim())){
                        if (!TextUtils.isEmpty(et_btach_id.getText().toString()) && (et_btach_id.getText().toString().startsWith("J") || et_btach_id.getText().toString().startsWith("j"))) {
                            getAmountCF();
                        }
                       else
                            et_btach_id.setError(getString(R.string.enter_a_valid_batch_id));
                    } else {
                        et_despositor_mobile_number.setError(getString(R.string.enter_a_valid_mobile_number));
                    }
            } else if (actionButton.getText().equals(getString(R.string.confirm_payment))) {
                ModelsUtils.showError(et_despositor_mobile_number,getString(R.string.enter_a_valid_mobile_number));
            }
        }
    }

    private void showWalletDialog() {
        // WalletDialog receives this activity, which as WalletProceedListener gets the proceed
        // callback.
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, amount);
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    private void getAmountCF() {
       // The fetch step and the pay step both use the cfl_merchant_id resource as the depositor
       // type.
       initiateFetchRequestCall(getResources().getString(R.string.cfl_merchant_id));
    }

    private void initiateFetchRequestCall(String depositorType) {
        // Re-reads the field before sending. Progress is shown only when a request is actually
        // sent, and the response handler hides it.
        String batchId = et_btach_id.getText().toString();
        if (!TextUtils.isEmpty(batchId)) {
            showProgress();
            submitAmountRequest(getCaptialFirstAmountRequest(batchId, depositorType));
        }
        else{
            GUIUtils.showToastMesaage(getApplicationContext(),"Invalid batch ID");
        }
    }

    private void submitAmount() {
        // Only null text blocks the pay step here; the number's format was already checked before
        // the fetch.
        if (et_despositor_mobile_number.getText() == null) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please Enter Depositor's Mobile Number");
            return;
        } else
            initiatePayRequestCall(getResources().getString(R.string.cfl_merchant_id));
    }

    private void initiatePayRequestCall(String depositorType) {
        // These values are read later by the geofence callback, because the pay request is built
        // only after that asynchronous check.
        mId = depositorType;
        batchId = et_btach_id.getText().toString();
        despositor_mobile_number = et_despositor_mobile_number.getText().toString();
        if (!TextUtils.isEmpty(batchId)) {
           // Without a successful MPIN result, nothing is sent and no message is shown.
           if (isMpinEntrySucess) {
                checkGeoFenceAPI();
            }
        } else
            GUIUtils.showToastMesaage(getApplicationContext(), "Please fetch the amount first");
    }

    /**
     * Static accessors used by the rb_sfdc listener to reach the radio buttons of the given
     * instance.
     */
    public static RadioButton getCflRadio(CMSIdfcJlgAgentActivity cmsIdfcJlgAgentActivity) {
        return cmsIdfcJlgAgentActivity.rb_cfl;
    }

    public static RadioButton getCreditCardRadio(CMSIdfcJlgAgentActivity cmsIdfcJlgAgentActivity) {
        return cmsIdfcJlgAgentActivity.rb_credit_card;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only MPIN results that carry data are handled; their fields sit inside the BUNDLE extra.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {
            Bundle bundle = data.getBundleExtra("BUNDLE");
            boolean status = bundle.getBoolean("STATUS", false);
            if (status) {
                byte[] mpin = bundle.getByteArray("MPIN");
                // The MPIN is stored before submitAmount because the pay request built later reads
                // mpinForDeposit.
                saveMpinForDeposit(mpin);
                submitAmount();
            } else {
                String errorMessage = bundle.getString("ERROR_MESSAGE");
                UXUtils.showMessage(getApplicationContext(), errorMessage);
                // Clearing the flag means initiatePayRequestCall will not go on to the geofence
                // check until a later MPIN entry succeeds.
                isMpinEntrySucess = false;
            }
        }
    }

    private void saveMpinForDeposit(byte[] mpin) {
        isMpinEntrySucess = true;
        mpinForDeposit = mpin;
    }

    /**
     * Fetch request: identifies the batch by BATCH_ID and the agent by the stored mobile number.
     */
    private CapitalFirstAmountRequest getCaptialFirstAmountRequest(String batchId, String depositorType) {

        CapitalFirstAmountRequest.Request request = new CapitalFirstAmountRequest.Request();
        CapitalFirstAmountRequest.Request.DepositorDetails depositor = new CapitalFirstAmountRequest.Request.DepositorDetails();
        depositor.setDepositorType(depositorType);
        depositor.setDepositorIdType("BATCH_ID");
        depositor.setDepositorIdValue(batchId);

        request.setDepositorDetails(depositor);
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));

        return new CapitalFirstAmountRequest(request);
    }

    /**
     * Assembles the pay request from state gathered across the flow: walletType from the wallet
     * dialog, the MPIN from the MPIN screen, batch metadata and totalamount from the fetch
     * response, and agent identity from preferences and the current profile.
     */
    private JlgAgentAmountPayRequest getCaptialFirstPayRequest(String batchId, String depositorType, int amount, String desporsitorMobileNumber) {
        JlgAgentAmountPayRequest.Request request = new JlgAgentAmountPayRequest.Request();
        request.setTransactingWalletType(walletType);
        request.setPartnerId("CAPITAL-FIRST-JLG-AGENT");
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        ProfileInfoEntity profileData = ProfileInfoEntityDao.getCurrentProfileData();
        request.setAgentHandleName(profileData.getFirstName());
        request.setTransactionAmount(String.valueOf(amount));
        // The MPIN bytes are sent only as Base64 text in the auth value.
        request.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));

        JlgAgentAmountPayRequest.DepositorDetails depositor = new JlgAgentAmountPayRequest.DepositorDetails();
        depositor.setDepositorIdType("BATCH-ID");
        depositor.setDepositorIdValue(batchId);
        depositor.setDepositorType(depositorType);
        depositor.setHandleValue(desporsitorMobileNumber);
        request.setDepositorDetails(depositor);

        JlgAgentAmountPayRequest.CollectionBatch collectionBatch = new JlgAgentAmountPayRequest.CollectionBatch();
        collectionBatch.setBatchId(batchId);
        collectionBatch.setCreditCardBatch(IsCreditCardBatch);
        collectionBatch.setPaymentMode(paymentMode);
        collectionBatch.setTotalAmountOfTheBatch(totalamount);
        collectionBatch.setTotalCountOfReceipts(noOfReceipt);

        JlgAgentAmountPayRequest.Request.MetaInformation metaInformation = new JlgAgentAmountPayRequest.Request.MetaInformation();
        metaInformation.setCollectionBatch(collectionBatch);
        request.setMetaInformation(metaInformation);
        // The agent ID comes from the stored org code, while the agent name and handle name both
        // use the profile's first name.
        request.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        request.setAgentName(profileData.getFirstName());
        request.setShopName(profileData.getShopName());
        return new JlgAgentAmountPayRequest(request);
    }


    /**
     * Sends the fetch without waiting; the reply comes back through
     * onEventMainThread(ApiResponseEvent). Only an IOException raised while starting the call is
     * handled here, by hiding progress and showing its message.
     */
    private void submitAmountRequest(CapitalFirstAmountRequest request) {
        CMSAPIManager cmsApiManager;
        try {
            cmsApiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this));
            cmsApiManager.getJlgBatchCollectionAmount(request);
        } catch (IOException e) {
            hideProgress();
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    /**
     * Records the start in analytics before sending, then opens the result screen right after
     * handing the request to the API manager, without waiting for a pay response. The result
     * screen gets the background-processing properties and the biller and batch summary. An
     * IOException shows its message and skips the result screen.
     */
    private void submitPayRequest(JlgAgentAmountPayRequest request) {
        CMSAPIManager cmsApiManager;
        AnalyticsTracker.trackTransactionInitiated("CAPTIALFIRST AGENT", "CMS", null, AnalyticsTracker.getWalletTypeName(request.getRequest().getTransactingWalletType()), NewWelcomeFragment.balance, request.getRequest().getTransactionAmount());
        AnalyticsTracker.trackTransactionCategory("CMS");
        try {
            cmsApiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this));
            cmsApiManager.payJlgBatchCollection(request);
            openTransactionResultActivityForClevertapDataWithSuccessPairs("capitalFirstJLGAgent/payCollectionAmount", "", "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeName(request.getRequest().getTransactingWalletType())), Boolean.TRUE, buildHashForSuccessScreen());

        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
        }
    }

    /**
     * Clears stored user data and starts LoginActivity in a fresh task, so back navigation cannot
     * return to this flow.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    private void parseCapitalFirstAmountResponse(ApiResponseEvent apiResponseEvent) {
        // Branches on the event's status code. Code 1 parses the full response and, when its
        // status reads SUCCESS in any letter case, moves to the confirmation view. Code 2 parses
        // only the response status to show its message, and logs out when that message equals
        // sesssion_expired. Codes 3 and 4 show the event's error message, and any other code does
        // nothing.
        switch (apiResponseEvent.getStatus()) {
            case 1:
                CapitalFirstAmountResponse captialFirstAmountResponse = new Gson().fromJson(apiResponseEvent.getResponse(), CapitalFirstAmountResponse.class);

                ResponseStatus responseStatus = captialFirstAmountResponse.getResponseStatus();

                if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {

                    // From here the next main-button click opens the wallet dialog. The entry
                    // fields are hidden so the fetched batch cannot be edited before paying.
                    isMainButtonClicked = true;
                    setActionButtonText(R.string.confirm_payment);
                    et_despositor_mobile_number.setVisibility(View.GONE);
                    ll_capitalFirstCompany.setVisibility(View.GONE);
                    ll_selectAppType.setVisibility(View.GONE);

                    et_btach_id.setVisibility(View.GONE);
                    cv_capitalFirstPaying.setVisibility(View.VISIBLE);
                    tv_company_batch_id.setText(et_btach_id.getText().toString());

                    // These values feed getCaptialFirstPayRequest unchanged.
                    IsCreditCardBatch = captialFirstAmountResponse.getResponse().getMetaInformation().getCollectionBatch().getCreditCardBatch();
                    paymentMode=captialFirstAmountResponse.getResponse().getMetaInformation().getCollectionBatch().getPaymentMode();
                    noOfReceipt=captialFirstAmountResponse.getResponse().getMetaInformation().getCollectionBatch().getTotalCountOfReceipts();

                    if (captialFirstAmountResponse.getResponse().getMetaInformation().getCollectionBatch().getCreditCardBatch())
                        tv_company.setText(getResources().getString(R.string.credit_card));
                    else
                        tv_company.setText(getResources().getString(R.string.loan));
                    // Example: a transaction amount of 2500 sets amount to "2500" and totalamount
                    // to 2500, and shows the rupee symbol, a space, then 2500.
                    String rupeesSymbol = getResources().getString(R.string.rupees_symbol);
                    amount = String.valueOf(captialFirstAmountResponse.getResponse().getTransactionAmount());
                    totalamount = captialFirstAmountResponse.getResponse().getTransactionAmount();
                    tv_paying_amount.setText(rupeesSymbol + " " + amount);


                }
                break;
            case 3:
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
            case 2:
                responseStatus = new Gson().fromJson(apiResponseEvent.getResponse(),
                        CapitalFirstAmountResponse.class).getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());

                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 4:
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
        }

    }

    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        // Progress is hidden for every event, including events for other endpoints.
        String tag = apiResponseEvent.getEndPoint();
        hideProgress();
        if (tag != null) {
            if (tag.endsWith("capitalFirstJLGAgent/getCollectionAmount")) {
                parseCapitalFirstAmountResponse(apiResponseEvent);
            }

            // Removing the sticky event stops EventBus from delivering it again on the next
            // registration; events without an endpoint are left in place.
            EventBus.getDefault().removeStickyEvent(apiResponseEvent);
        }
    }

    @Override
    public void retry(boolean b, String s) {

    }

    public void checkGeoFenceAPI() {
        // Without GPS and network, the button is re-enabled in the primary colour so the user can
        // try again after turning them on.
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        } else {
            showProgress();
            // The reply comes back through onEventMainThread(GeoFenceResponseEvent), matched by
            // the checkGeoFence endpoint suffix.
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "CAPITAL_FIRST_AUTO_PAY_COLLECTION_AMOUNT"));
        }
    }

    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        CheckGeoFenceResponse response;
        String tag = event.getEndPoint();
        if (tag != null) {
            if (tag.endsWith("checkGeoFence")) {
                // Status 0 parses the response and pays only when notifyIfOutsideTerritory returns
                // true for its doGeoFencing flag. Status 2 shows the response status message, and
                // status 3 shows the event's error message.
                switch (event.getStatus()) {
                    case 0:
                        response = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
                        Boolean doGeoFencing = response.getDoGeoFencing();
                        if (AppFunctions.instance.notifyIfOutsideTerritory(CMSIdfcJlgAgentActivity.this, doGeoFencing)) {
                            submitPayRequest(getCaptialFirstPayRequest(batchId, mId, totalamount, despositor_mobile_number));
                        }
                        break;
                    case 2:
                        response = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
                        ResponseStatus responseStatus = response.getResponseStatus();
                        UXUtils.showMessage(CMSIdfcJlgAgentActivity.this, responseStatus.getMessage());
                        break;
                    case 3:
                        UXUtils.showMessage(CMSIdfcJlgAgentActivity.this, event.getErrorMessage());
                        break;
                }
            }
        }
        // Unlike the API response handler, this handler removes the sticky event even when no
        // endpoint is set.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void launchMPINActivity() {
        // isMPINEntryDialogLaunched is inherited; while it is set, further calls do not open
        // another MPIN screen.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }
}
