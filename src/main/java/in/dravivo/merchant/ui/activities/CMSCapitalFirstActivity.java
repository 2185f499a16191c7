/*
 * Runs a two-step batch collection payment screen: the depositor mobile number and batch ID are
 * checked, the amount due for the batch is fetched, and then that amount is paid from a chosen
 * wallet after MPIN entry and a geo-fence check. The action button drives the flow. Until a fetch
 * succeeds, it validates input and sends the amount request. After that, it opens the wallet
 * dialog, whose proceed callback launches MPIN entry. The MPIN result triggers the geo-fence call,
 * and that response event builds and sends the pay request. Network results arrive asynchronously
 * as sticky EventBus events handled on the main thread, so values needed later are kept in fields
 * between steps.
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
import com.bumptech.glide.RequestBuilder;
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
import in.dravivo.network.request.CapitalFirstAmountPayRequest;
import in.dravivo.network.request.CapitalFirstAmountRequest;
import in.dravivo.network.response.CapitalFirstAmountResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.AnalyticsTracker;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;

/**
 * Extends the shared transaction screen, which supplies actionButton, progress handling, the MPIN
 * launch flag and the result-screen helper. Implements the wallet dialog's callback so the chosen
 * wallet type comes back here.
 */
public class CMSCapitalFirstActivity extends TransactionActivity implements WalletProceedListener{
    private String billerName;
    private String billerLogo;
    private ImageView imageViewHeader;
    private TextView tvBillerName;
    private CardView cv_capitalFirstPaying;
    private LinearLayout ll_capitalFirstCompany;
    private LinearLayout ll_selectAppType;
    private EditText et_btach_id;
    /**
     * Set by onWalletProceedClicked before MPIN entry and copied into the pay request as the
     * transacting wallet type.
     */
    private String walletType;
    private EditText et_despositor_mobile_number;
    private TextView tv_company;
    private TextView tv_company_batch_id;
    private TextView tv_paying_amount;
    private RadioButton rb_credit_card;
    private RadioButton rb_cfl;
    private RadioButton rb_hfc;
    private RadioButton rb_sfdc;
    private RadioButton rb_encollect;
    /**
     * Batch ID, merchant ID and mobile number are captured in initiatePayRequestCall and read
     * later, when the geo-fence response arrives, to build the pay request.
     */
    public String despositor_mobile_number;
    public String batchId;
    public String mId;
    /**
     * Holds the fetched credit-card flag as text ("true", "false" or null) for the pay request's
     * depositor details.
     */
    private String IsCreditCardBatch;
    /**
     * False until an amount fetch succeeds. Once it is true, the action button opens the wallet
     * dialog instead of validating and fetching again.
     */
    private boolean isMainButtonClicked;
    /**
     * The fetched amount is kept twice: as a string for the wallet dialog and as an int for the
     * pay request.
     */
    private String amount;
    private int totalamount;
    private boolean isMpinEntrySucess = false;
    /**
     * Raw MPIN bytes from the MPIN screen, kept until the pay request Base64-encodes them into its
     * auth value.
     */
    private byte[] mpinForDeposit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transaction layout must be set before any findViewById call, since every view below
        // comes from it.
        setTransactionLayout(R.layout.activity_cms_capital_first);
        actionButton.setText(getString(R.string.proceed_button));
        setTitle(R.string.toolbar_collection);
        ll_capitalFirstCompany = (LinearLayout) findViewById(R.id.ll_capitalFirstCompany);
        ll_selectAppType = (LinearLayout) findViewById(R.id.ll_select_app);
        cv_capitalFirstPaying = (CardView) findViewById(R.id.cv_capitalFirstPaying);
        et_btach_id = (EditText) findViewById(R.id.et_batch_id);
        final EditText etAmount = (EditText) findViewById(R.id.et_amount);
        et_despositor_mobile_number = (EditText) findViewById(R.id.et_despositor_mobile_number);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_company_batch_id = (TextView) findViewById(R.id.tv_company_batch_id);
        tv_paying_amount = (TextView) findViewById(R.id.tv_paying_amount);
        rb_hfc = (RadioButton) findViewById(R.id.rb_hfc);
        rb_cfl = (RadioButton) findViewById(R.id.rb_cfl);
        rb_credit_card = (RadioButton) findViewById(R.id.rb_credit_card);
        rb_encollect = (RadioButton) findViewById(R.id.rb_encollect);
        rb_sfdc = (RadioButton) findViewById(R.id.rb_sfdc);
        // CFL and enCollect start checked, so each option group has a default choice before the
        // user touches it.
        rb_cfl.setChecked(true);
        rb_encollect.setChecked(true);
        tvBillerName = (TextView) findViewById(R.id.biller_name);
        imageViewHeader = (ImageView) findViewById(R.id.circle_crop);
        // The credit card option is shown only while SFDC is checked. When SFDC is unchecked, the
        // option is hidden, and if it was selected, CFL is selected instead so a hidden option is
        // not left as the choice.
        rb_sfdc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    getCreditCardRadioButton(CMSCapitalFirstActivity.this).setVisibility(View.VISIBLE);
                }else {
                    getCreditCardRadioButton(CMSCapitalFirstActivity.this).setVisibility(View.GONE);
                    if (getCreditCardRadioButton(CMSCapitalFirstActivity.this).isChecked()){
                        getCflRadioButton(CMSCapitalFirstActivity.this).setChecked(true);
                    }
                }
            }
        });
        // Biller name and logo come from the launching intent and are used in the header and later
        // on the success screen.
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");
        setHeaderAndLogoInUi();
    }
    /**
     * Loads the biller logo as a bitmap into the header. Glide shows the loan-repayment drawable
     * while loading and if the load fails. DiskCacheStrategy.ALL lets later screens reuse the
     * cached image.
     */
    private void setHeaderAndLogoInUi(){
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                .asBitmap()
                .load(billerLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .error(R.drawable.ic_loan_repayment_setu))
                .placeholder(R.drawable.ic_loan_repayment_setu))
                .into(imageViewHeader);
        tvBillerName.setText(billerName);
    }
    /**
     * Returns the enCollect or SFDC app name depending on which radio button is checked, or an
     * empty string when neither is.
     */
    private String getSelectedService(){
        String service="";
        if (rb_encollect.isChecked()){
            service = getString(R.string.app_name_encollect);
        }else if (rb_sfdc.isChecked()){
            service = getString(R.string.app_name_sfdc);
        }
        return service;
    }

    @Override
    public void callToMainActionButton(View v) {
        // While no amount has been fetched, the press validates input in order: the mobile number
        // first, then a non-empty batch ID. Only when both pass is the fetch started. Each failure
        // sets an error on the offending field.
        if (!isMainButtonClicked) {
            if (actionButton.getText().equals(getString(R.string.proceed_button))) {
                if (ModelsUtils.isValidNumber(et_despositor_mobile_number.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(et_btach_id.getText().toString())) {
                        getAmountCF();
                    } else {
                        et_btach_id.setError(getString(R.string.enter_a_valid_batch_id));
                    }
                } else {
                    et_despositor_mobile_number.setError(getString(R.string.enter_a_valid_mobile_number));
                }
            }else if (actionButton.getText().equals(getString(R.string.confirm_payment))){
                ModelsUtils.showError(et_despositor_mobile_number,getString(R.string.enter_a_valid_mobile_number));
            }
        }else {
            // After a successful fetch, every press reopens the wallet dialog with the fetched
            // amount.
            showWalletDialog();
        }
    }
    private void showWalletDialog(){
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle walletDialogBundle = new Bundle();
        // Passes the string amount, for example "1500", so the dialog can show what will be paid.
        walletDialogBundle.putString(WalletDialog.AMOUNT_TO_BE_PAID,amount);
        walletDialog.setArguments(walletDialogBundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    private void getAmountCF() {
        // Both the fetch and the pay requests use the cfl_merchant_id resource as the depositor
        // type.
        initiateFetchRequestCall(getResources().getString(R.string.cfl_merchant_id));
    }

    private void initiateFetchRequestCall(String merchantId) {
        String batchId = et_btach_id.getText().toString();
        // The batch ID is checked again here, and the progress indicator is shown only when a
        // request is really sent. It is hidden in onEventMainThread when the response event
        // arrives.
        if (!TextUtils.isEmpty(batchId)) {
            showProgress();
            CapitalFirstAmountRequest capitalFirstAmountRequest = getCaptialFirstAmountRequest(batchId, merchantId);
            submitAmountRequest(capitalFirstAmountRequest);
        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), "Invalid batch ID");
        }

    }

    /**
     * Builds the pay request from values gathered across the flow: walletType from the dialog, the
     * MPIN bytes, the fetched credit-card flag, and the profile's first name and shop name. It
     * expects a current profile to exist and the MPIN to have been saved first.
     */
    private CapitalFirstAmountPayRequest getCaptialFirstPayRequest(String batch_id, String depositor_type,int tobaldamount, String mobileNo) {

        CapitalFirstAmountPayRequest.Request payRequest = new CapitalFirstAmountPayRequest.Request();
        payRequest.setTransactingWalletType(walletType);
        payRequest.setPartnerId("CAPITAL-FIRST");
        payRequest.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        payRequest.setAgentHandleName(profileInfoEntity.getFirstName());
        // The int amount is sent as text, so 1500 becomes "1500".
        payRequest.setTransactionAmount(String.valueOf(tobaldamount));
        payRequest.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        CapitalFirstAmountPayRequest.DepositorDetails depositorDetails = new CapitalFirstAmountPayRequest.DepositorDetails();
        depositorDetails.setDepositorIdType("BATCH-ID");
        depositorDetails.setDepositorIdValue(batch_id);
        depositorDetails.setDepositorType(depositor_type);
        depositorDetails.setHandleValue(mobileNo);
        depositorDetails.setIsCreditBatch(IsCreditCardBatch);
        payRequest.setDepositorDetails(depositorDetails);
        payRequest.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        payRequest.setAgentName(profileInfoEntity.getFirstName());
        payRequest.setShopName(profileInfoEntity.getShopName());
        return new CapitalFirstAmountPayRequest(payRequest);
    }

    /**
     * Builds the amount lookup request. The merchant ID is passed in as partnerId but is stored as
     * the depositor type, while the partner field gets the literal "CAPTIAL_FIRST".
     */
    private CapitalFirstAmountRequest getCaptialFirstAmountRequest(String idValue, String partnerId) {

        CapitalFirstAmountRequest.Request request = new CapitalFirstAmountRequest.Request();
        request.setPartnerId("CAPTIAL_FIRST");
        CapitalFirstAmountRequest.Request.DepositorDetails depositordetails = new CapitalFirstAmountRequest.Request.DepositorDetails();
        depositordetails.setDepositorType(partnerId);
        depositordetails.setDepositorIdType("BATCH_ID");
        depositordetails.setDepositorIdValue(idValue);
        request.setDepositorDetails(depositordetails);
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));

        return new CapitalFirstAmountRequest(request);
    }

    @Override
    public void retry(boolean isRetry, String showOnUI) {

    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Progress is hidden for any API event. Only endpoints ending in
        // capitalFirst/getCollectionAmount are parsed. The sticky event is then removed so it is
        // not delivered again, which happens only when an endpoint is present.
        String endpoint = event.getEndpoint();
        hideProgress();
        if (endpoint != null) {
            if (endpoint.endsWith("capitalFirst/getCollectionAmount")) {
                parseCapitalFirstAmountResponse(event);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
    private void submitAmount(){
        // Proceeds to the pay step only when the mobile field's text object is non-null.
        if (et_despositor_mobile_number.getText() == null) {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please Enter Depositor's Mobile Number");
        } else {
            initiatePayRequestCall(getResources().getString(R.string.cfl_merchant_id));
        }
    }
    private void initiatePayRequestCall(String merchantId) {
        mId = merchantId;
        batchId = et_btach_id.getText().toString();
        despositor_mobile_number = et_despositor_mobile_number.getText().toString();
        // The geo-fence check runs only when a batch ID is present and the MPIN step has
        // succeeded. If the MPIN failed, nothing further happens.
        if (!TextUtils.isEmpty(batchId)) {
            if (isMpinEntrySucess){
                checkGeoFenceAPI();
            }
        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please fetch the amount first");
        }
    }

    /**
     * Result code 1 parses the body and, on a SUCCESS status, moves the screen to its confirm
     * state. Code 2 shows the server message and logs out if that message equals the
     * session-expired text. Codes 3 and 4 show the event's error message. Any other code is
     * ignored.
     */
    private void parseCapitalFirstAmountResponse(ApiResponseEvent event) {
        switch (event.getResultCode()) {
            case 1: {
                CapitalFirstAmountResponse capitalFirstAmountResponse = new Gson().fromJson(event.getResponse(), CapitalFirstAmountResponse.class);
                if (capitalFirstAmountResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // Setting this flag first makes the next button press open the wallet dialog.
                    isMainButtonClicked = true;
                    setActionButtonText(R.string.confirm_payment);
                    et_despositor_mobile_number.setVisibility(View.GONE);
                    ll_capitalFirstCompany.setVisibility(View.GONE);
                    ll_selectAppType.setVisibility(View.GONE);
                    // The batch ID field is hidden but still read later, for the pay request and
                    // the success screen, so its text must stay intact.
                    et_btach_id.setVisibility(View.GONE);
                    cv_capitalFirstPaying.setVisibility(View.VISIBLE);
                    tv_company_batch_id.setText(et_btach_id.getText().toString());
                    Boolean isCreditCard;
                    isCreditCard = capitalFirstAmountResponse.getResponse().getMetaInformation().getCollectionBatch().getIsCreditCardBatch();
                    // A null flag stays null, so the pay request can tell whether the flag was
                    // missing or false. For example, true gives "true" and the credit card label,
                    // while false or null both show the loan label.
                    IsCreditCardBatch = isCreditCard == null ? null : String.valueOf(isCreditCard);
                    if (isCreditCard != null && isCreditCard) {
                        tv_company.setText(this.getResources().getString(R.string.credit_card));
                    } else {
                        tv_company.setText(this.getResources().getString(R.string.loan));
                    }
                    String rs = this.getResources().getString(R.string.rupees_symbol);
                    // For a transaction amount of 1500, amount becomes "1500", totalamount becomes
                    // 1500, and the card shows the rupee symbol followed by " 1500".
                    amount = String.valueOf(capitalFirstAmountResponse.getResponse().getTransactionAmount());
                    totalamount = capitalFirstAmountResponse.getResponse().getTransactionAmount();
                    tv_paying_amount.setText(rs + " " + amount);
                }
            }
                break;
            case 2: {
                CapitalFirstAmountResponse capitalFirstAmountResponse = new Gson().fromJson(event.getResponse(), CapitalFirstAmountResponse.class);
                ResponseStatus responseStatus = capitalFirstAmountResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
            }
            break;
            case 3: {
                UXUtils.showMessage(this, event.getErrorMessage());
            }
            break;
            case 4: {
                UXUtils.showMessage(this, event.getErrorMessage());
            }
            break;
        }
    }

    /**
     * Clears stored user data, records the logout code, and opens login as a fresh task so back
     * navigation cannot return to this screen.
     */
    private void goBackToLoginSceen(){
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(CMSCapitalFirstActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * The fetch is fire-and-forget. Its result arrives later as an ApiResponseEvent. An
     * IOException is shown as a message, but the progress shown earlier is not hidden on this
     * path.
     */
    private void submitAmountRequest(CapitalFirstAmountRequest capitalFirstAmountRequest) {
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this)).getBatchCollectionAmount(capitalFirstAmountRequest);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        String endpoint = event.getEndpoint();
        // Only checkGeoFence responses are handled. Code 0 parses the response and sends the
        // payment when notifyIfOutsideTerritory returns true. Code 2 shows the server's status
        // message, and code 3 shows the event's error message.
        if (endpoint != null && endpoint.endsWith("checkGeoFence")) {
            switch (event.getResultCode()) {
                case 0:
                    CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
                    if (AppFunctions.instance.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {
                        // The pay request is built now, from the fields captured in
                        // initiatePayRequestCall, rather than when the button was pressed.
                        CapitalFirstAmountPayRequest capitalFirstAmountPayRequest = getCaptialFirstPayRequest(batchId, mId,totalamount, despositor_mobile_number);
                        submitPayRequest(capitalFirstAmountPayRequest);
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                case 2:
                    // parsing response and get responseStatus
                    CheckGeoFenceResponse checkGeoFenceServerErrorResponse = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, checkGeoFenceServerErrorResponse.getResponseStatus().getMessage());
                    break;
                default:
                    break;
            }
        }
        // The sticky event is removed whatever its endpoint, so a stale geo-fence result is not
        // delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void submitPayRequest(CapitalFirstAmountPayRequest capitalFirstAmountPayRequest) {
        // Analytics are recorded before the network call, so they are logged even if sending the
        // request then throws.
        AnalyticsTracker.trackTransaction("CAPTIALFIRST AGENT","CMS",null,
                AnalyticsTracker.getWalletTypeLabel(capitalFirstAmountPayRequest.getRequest().getTransactingWalletType())
                , NewWelcomeFragment.balance,capitalFirstAmountPayRequest.getRequest().getTransactionAmount());
        AnalyticsTracker.setNetworkName("CMS");
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this)).payBatchCollection(capitalFirstAmountPayRequest);
            // The result screen opens right after the pay call is issued, with a "Process In
            // Background" status, without waiting for the server's reply. It is skipped if the
            // call throws an IOException.
            openTransactionResultActivityForClevertapDataWithSuccessPairs("capitalFirst/payCollectionAmount","","Process In Background",buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeLabel(capitalFirstAmountPayRequest.getRequest().getTransactingWalletType())), Boolean.TRUE, buildHashForSuccessScreen());
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    public void checkGeoFenceAPI() {
        // Without GPS and network, no request is sent. The user is asked to enable GPS, and the
        // action button is re-enabled with the primary color so they can try again.
        if (AppHelper.isGpsAndNetworkEnabled(this)) {
            showProgress();
            ApiClient.getInstance(this,AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "CAPITAL_FIRST_AUTO_PAY_COLLECTION_AMOUNT"));
        }else {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }

    public void launchMPINActivity(){
        // The inherited flag stops a second MPIN screen from opening on repeated proceed clicks.
        // It is not reset in this class.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only MPIN results that come back with data are handled. The result bundle is expected to
        // be present under "BUNDLE".
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {
            Bundle mpinResultBundle = data.getBundleExtra("BUNDLE");
            boolean status = mpinResultBundle.getBoolean("STATUS", false);
            // A successful MPIN is saved and then goes straight into the pay step. A failure shows
            // the returned error and clears the success flag, which blocks the geo-fence call.
            if (status) {
                byte[] mpin = mpinResultBundle.getByteArray("MPIN");
                saveMpinForDeposit(mpin);
                submitAmount();
            } else {
                String errorMessage = mpinResultBundle.getString("ERROR_MESSAGE");
                UXUtils.showMessage(getApplicationContext(), errorMessage);
                isMpinEntrySucess = false;
            }
        }
    }

    /**
     * Marks the MPIN step as passed and keeps the bytes for the pay request's auth value.
     */
    private void saveMpinForDeposit(byte[] mpinnn){
        isMpinEntrySucess = true;
        mpinForDeposit = mpinnn;
    }

    @Override
    public void onWalletProceedClicked(Boolean isProceedButtonClicked, String transactingWalletType) {
        // The wallet type is stored even when proceed was not pressed, but MPIN entry starts only
        // on proceed.
        this.walletType = transactingWalletType;
        if (isProceedButtonClicked){
            launchMPINActivity();
        }
    }

    /**
     * Static accessors that give the anonymous SFDC listener in onCreate the credit card and CFL
     * radio buttons of the given activity.
     */
    public static RadioButton getCreditCardRadioButton(CMSCapitalFirstActivity cmsCapitalFirstActivity){
        return cmsCapitalFirstActivity.rb_credit_card;
    }
    public static RadioButton getCflRadioButton(CMSCapitalFirstActivity cmsCapitalFirstActivity){
        return cmsCapitalFirstActivity.rb_cfl;
    }

    /**
     * Event properties for the background-processing analytics event, with the partner and
     * transaction type both set to "CAPTIALFIRST AGENT".
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String transactingWalletType) {
        HashMap<String, Object> mapToReturn = new HashMap<>();
        mapToReturn.put("Partner","CAPTIALFIRST AGENT");
        mapToReturn.put("Transaction Type","CAPTIALFIRST AGENT");
        mapToReturn.put("Wallet Type",transactingWalletType);
        return mapToReturn;
    }

    /**
     * A LinkedHashMap keeps insertion order, so the success screen data lists the biller name
     * before the batch ID.
     */
    private LinkedHashMap<String,String> buildHashForSuccessScreen(){
        LinkedHashMap<String, String> dataToBeDisplayedInSuccessScreen = new LinkedHashMap<>();
        dataToBeDisplayedInSuccessScreen.put(getString(R.string.cms_biller_name_generic),billerName);
        dataToBeDisplayedInSuccessScreen.put(getString(R.string.idfc_batch_id),et_btach_id.getValue());
        return dataToBeDisplayedInSuccessScreen;
    }
}
