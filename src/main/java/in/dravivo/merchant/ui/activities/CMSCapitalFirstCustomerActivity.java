/*
 * Collects a loan repayment in two phases, both driven by the one main action button. In the first
 * phase, callToMainActionButton checks the depositor mobile, the loan id and a beneficiary name of
 * at least five characters. getAmountCF then posts a fetch whose reply reaches
 * parseCapitalFirstAmountResponse, which fills the confirmation card, stores the customer, company
 * and due amount, and flips isMainButtonClicked. In the second phase, a tap opens the wallet
 * dialog, the chosen wallet leads to MPIN entry, and a successful MPIN triggers a geofence check.
 * Only when that check passes does submitAmount build and send the pay request and open the result
 * screen. Steps share state through fields, so the fetch must succeed before a pay request can be
 * built.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import in.dravivo.network.request.CapitalFirstConsumerPlanApiRequest;
import in.dravivo.network.request.CapitalFirstConsumerPlanPayApiRequest;
import in.dravivo.network.response.CapitalFirstCustomerApiResponse;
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

/**
 * Extends the shared transaction screen, which supplies actionButton, isMPINEntryDialogLaunched
 * and the progress helpers used here. It is passed to WalletDialog, which calls back through
 * WalletProceedListener.
 */
public class CMSCapitalFirstCustomerActivity extends TransactionActivity implements WalletProceedListener {

    private LinearLayout parentLinerLayout;
    private TextView tvDueAmountValue;
    private CardView cvConfirmTxnLayout;
    private TextView tvCustomerNameValue;
    private TextView tvCompanyNameKey;
    private TextView tvLoanIdValue;
    private EditText etLoansId;
    private EditText etAmount;
    private EditText depositorMobileNumber;
    private String billerLogo;
    private String billerName;
    private ImageView imageViewHeader;
    private TextView tvBillerName;
    /**
     * MPIN bytes returned by the MPIN screen, later Base64-encoded into the pay request's auth
     * value.
     */
    private byte[] mpinForDeposit;
    /**
     * Set true only by saveMpinForDeposit and set false after a failed MPIN; submitAmount sends
     * nothing while it is false.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * False while the button fetches the due amount and true once a fetch succeeds;
     * callToMainActionButton branches on it to choose fetch or pay.
     */
    private boolean isMainButtonClicked;
    private String customerName;
    private android.widget.EditText etBeneName;
    private TextView mNoteTextView;
    /**
     * Outstanding amount from the fetch reply, as text; it stays empty until a fetch succeeds and
     * is reported on the result screen as the due amount.
     */
    private String amount = "";
    /**
     * Wallet code chosen in WalletDialog, copied into the pay request as the transacting wallet
     * type.
     */
    private String walletType;
    /**
     * Company name from the fetch reply; submitAmount compares it with the hfc string to pick the
     * merchant id, so it must be set before payment.
     */
    private String companyName;

    /**
     * Lets the anonymous TextWatcher in initViews reach the beneficiary field through an explicit
     * activity reference.
     */
    private static android.widget.EditText getEtBeneName(CMSCapitalFirstCustomerActivity activity) {
        return activity.etBeneName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this form into the parent transaction layout; the button starts with the
        // proceed text, which callToMainActionButton checks to recognise the fetch phase.
        setTransactionLayout(R.layout.act_capital_first_customer);
        actionButton.setText(getString(R.string.proceed_button));

        setTitle(R.string.toolbar_collection);

        parentLinerLayout = (LinearLayout) findViewById(R.id.parent_linear_layout);
        tvDueAmountValue = (TextView) findViewById(R.id.tv_due_amount_value);

        cvConfirmTxnLayout = (CardView) findViewById(R.id.cv_confirm_transection_layout);
        tvCustomerNameValue = (TextView) findViewById(R.id.tv_customer_name_value);
        tvCustomerNameValue = (TextView) findViewById(R.id.tv_customer_name_value);
        tvCompanyNameKey = (TextView) findViewById(R.id.tv_company_name_value);
        tvLoanIdValue = (TextView) findViewById(R.id.tv_load_id_value);

        etLoansId = (EditText) findViewById(R.id.et_loan_id);
        etAmount = (EditText) findViewById(R.id.paying_amount);
        TextView rupeesCurrency = (TextView) findViewById(R.id.text_rupee);
        depositorMobileNumber = (EditText) findViewById(R.id.et_despositor_mobile_number);
        etBeneName = (android.widget.EditText) findViewById(R.id.et_bene_name);
        mNoteTextView = (TextView) findViewById(R.id.note_tv);

        tvBillerName = (TextView) findViewById(R.id.biller_name);
        imageViewHeader = (ImageView) findViewById(R.id.circle_crop);
        rupeesCurrency.setText(getResources().getString(R.string.rupees_symbol));
        // Focus starts on the depositor mobile field, the first field validated.
        depositorMobileNumber.requestFocus();
        initViews();
        AnalyticsTracker.trackPartnerScreen("CAPITAL CONSUMER");
        // Biller name and logo come from intent extras and are read before setHeaderAndLogoInUi
        // uses them.
        billerName = getIntent().getStringExtra("bundle_biller_name");
        billerLogo = getIntent().getStringExtra("bundle_biller_logo");

        setHeaderAndLogoInUi();

    }

    private void setHeaderAndLogoInUi() {

        // Loads the logo as a bitmap and caches both source and decoded data on disk; the
        // repayment drawable shows while loading and replaces the image if loading fails.
        Glide.with(this)
                .asBitmap()
                .load(billerLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loan_repayment_setu)
                .placeholder(R.drawable.ic_loan_repayment_setu)
                .into(imageViewHeader);

        tvBillerName.setText(billerName);
    }

    public void initViews() {
        etBeneName.addTextChangedListener(new TextWatcher() {
            boolean proceed = false;

            @Override
            public void afterTextChanged(Editable s) {

                // Any text shorter than five characters, including empty, gets the minimum-length
                // error after each edit. For example, "abcd" sets the error and "abcde" sets none.
                if (s.length() >= 5) {
                    proceed = false;
                } else {
                    getEtBeneName(CMSCapitalFirstCustomerActivity.this).setError(getString(R.string.min_char_5));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                proceed = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Receives API replies on the main thread; progress is hidden for every reply, but only the
     * collection-amount fetch is parsed.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        String requestPath = event.getRequestUrl();
        hideProgress();
        if (requestPath != null) {
            if (requestPath.endsWith("capitalFirstCustomer/getCollectionAmount")) {
                parseCapitalFirstAmountResponse(event);
            }
            // Removing the sticky copy stops EventBus from delivering the same reply again to a
            // later subscriber; replies without a request path are left in place.
            EventBus.getDefault().removeStickyEvent(event);
        }

    }

    @Override
    public void retry(boolean isRetryClicked, String requestType) {

    }

    /**
     * Handles the fetch reply by state code. State 1 parses the body as a success payload, state 2
     * parses it for an error status, and states 3 and 4 show the event's own error message; any
     * other state does nothing.
     */
    private void parseCapitalFirstAmountResponse(ApiResponseEvent event) {
        int event_state = event.getState();


        switch (event_state) {
            case 1:

                // From here on the main button takes the payment path instead of the fetch path.
                // This flag is set only after the status check succeeds.

                CapitalFirstCustomerApiResponse amountResponse = new Gson().fromJson(
                        event.getResponseBody(), CapitalFirstCustomerApiResponse.class);

                // A state-1 reply whose status is not SUCCESS changes nothing on screen, so the
                // button stays in the fetch phase.
                if (amountResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {

                    isMainButtonClicked = true;

                    setActionButtonText(R.string.confirm_payment);

                    cvConfirmTxnLayout.setVisibility(View.VISIBLE);
                    mNoteTextView.setVisibility(View.VISIBLE);
                    parentLinerLayout.setVisibility(View.GONE);

                    final String rupeesSymbol = getResources().getString(R.string.rupees_symbol);

                    // Only the first meta-information entry is read, for the name, the company and
                    // the amount alike.
                    customerName = amountResponse.getResponse().getMetaInformation().get(0).getCustomerName();

                    tvCustomerNameValue.setText(customerName);
                    tvCompanyNameKey.setText(amountResponse.getResponse().getMetaInformation().get(0).getCOMPANYNAME());

                    // The loan id row is filled from the input only when the input is non-empty.
                    if (!TextUtils.isEmpty(etLoansId.getText().toString())) {

                        tvLoanIdValue.setText(etLoansId.getText().toString());
                    }

                    amount = String.valueOf(amountResponse.getResponse().getMetaInformation().get(0).getOSAmt());
                    companyName = amountResponse.getResponse().getMetaInformation().get(0).getCOMPANYNAME();
                    // The due amount is shown exactly as received, with the rupee symbol in front.
                    tvDueAmountValue.setText(rupeesSymbol + amount);

                    // Rounds the payable amount up to whole rupees. "1234.5" gives ceil 1235.0,
                    // String.valueOf gives "1235.0", and removing ".0" leaves "1235"; likewise
                    // "500" becomes "500.0" and then "500".
                    final String amountInRs = String.valueOf(Math.ceil(Double.parseDouble(amount))).replace(".0", "");

                    etAmount.setText(amountInRs);
                    // Moves the cursor to the end of the prefilled amount so edits append to it.
                    etAmount.setSelection(etAmount.getText().length());

                    etAmount.setMinAmount(1.0);

                    sendDataToCleverTapForGetDetails();

                }

                break;
            case 2:
                ResponseStatus responseStatus = new Gson().fromJson(
                        event.getResponseBody(), CapitalFirstCustomerApiResponse.class).getResponseStatus();
                UXUtils.showMessage(CMSCapitalFirstCustomerActivity.this, responseStatus.getMessage());

                // A state-2 message equal to the session-expired string, ignoring case, logs the
                // user out.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(CMSCapitalFirstCustomerActivity.this, event.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(CMSCapitalFirstCustomerActivity.this, event.getErrorMessage());
                break;
        }

    }

    /**
     * Clears stored user data, records the logout code and starts login in a fresh task;
     * FLAG_ACTIVITY_CLEAR_TASK drops every activity of the old task, so back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(CMSCapitalFirstCustomerActivity.this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(CMSCapitalFirstCustomerActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        CMSCapitalFirstCustomerActivity.this.finish();
    }

    private void sendDataToCleverTapForGetDetails() {

        HashMap<String, Object> clevertapEventWithSuccess;

        clevertapEventWithSuccess = new HashMap<>();
        final String valueAgreement = "Capital Consumer";
        clevertapEventWithSuccess.put("CMS Partner Name", valueAgreement);
    }

    /**
     * Called from WalletDialog with the chosen wallet. The wallet type is stored even when
     * isClicked is false, but MPIN entry starts only when it is true.
     */
    @Override
    public void onWalletProceedClicked(Boolean isClicked, String walletType) {
        this.walletType = walletType;
        if (isClicked) {
            launchMPINActivity();
        }
    }

    /**
     * The inherited launch flag stops a second tap from opening another MPIN screen while it is
     * set; this method never clears it.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    /**
     * Only MPIN results that carry data are handled. The result bundle sits under "BUNDLE", and
     * its STATUS defaults to false when absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {

            Bundle bundle = data.getBundleExtra("BUNDLE");

            boolean isEligibleToProceed = bundle.getBoolean("STATUS", false);

            // On success the MPIN is kept and the geofence check runs next; payment itself waits
            // for the geofence reply.
            if (isEligibleToProceed) {
                saveMpinForDeposit(bundle.getByteArray("MPIN"));
                checkGeoFenceAPI();

            } else {
                // On failure the MPIN screen's own error message is shown and the success flag is
                // cleared, so an earlier success cannot be reused.
                String error = bundle.getString("ERROR_MESSAGE");
                UXUtils.showMessage(getApplicationContext(), error);
                isMpinEntrySucess = false;

            }

        }
    }

    /**
     * Sets the flag and the bytes together, so a true flag means getCMSPayApiRequest has MPIN
     * bytes to encode.
     */
    private void saveMpinForDeposit(byte[] mpinForDeposit) {
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }

    private void submitAmountRequest(CapitalFirstConsumerPlanApiRequest consumerPlanApiRequest) {

        // An IOException here hides the progress and shows its message. Otherwise the progress
        // started in getAmountCF is hidden when the response event arrives.
        try {
            // Gets the client for the logged-in mobile and sends the fetch; its reply arrives
            // later as an ApiResponseEvent.
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(getApplicationContext()).getMobile(this)).
                    getCustomerLoanId(consumerPlanApiRequest);
        } catch (IOException e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * The dialog's amount is the current text of the editable amount field, so an edited amount
     * replaces the fetched one.
     */
    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, etAmount.getValue());
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
}


    /**
     * Runs after a passing geofence reply and sends the payment with a merchant id chosen by
     * company name. A company equal to the hfc string, ignoring case, uses the hfc merchant id;
     * every other company uses the cfl id.
     */
    private void submitAmount() {

        final String hfcId = getResources().getString(R.string.hfc_merchant_id);
        final String cflId = getResources().getString(R.string.cfl_merchant_id);
        String loansId = etLoansId.getText().toString();


        // Whichever way the mobile field check goes, payment needs a loan id and a successful
        // MPIN. A missing loan id shows a toast; without MPIN success nothing is sent and nothing
        // is shown.
        if (depositorMobileNumber.getText() != null) {
            if (!TextUtils.isEmpty(loansId)) {

                if (isMpinEntrySucess) {

                    if (companyName.equalsIgnoreCase(getString(R.string.hfc)))
                        submitPayRequest(getCMSPayApiRequest(loansId, hfcId));
                    else {
                        submitPayRequest(getCMSPayApiRequest(loansId, cflId));
                    }
                }

            } else {
                GUIUtils.showToastMesaage(getApplicationContext(), "Please fetch the amount first");
            }
        } else {

            if (!TextUtils.isEmpty(loansId)) {
                if (isMpinEntrySucess) {

                    if (companyName.equalsIgnoreCase(getString(R.string.hfc)))
                        submitPayRequest(getCMSPayApiRequest(loansId, hfcId));
                    else {
                        submitPayRequest(getCMSPayApiRequest(loansId, cflId));
                    }
                }

            } else {
                GUIUtils.showToastMesaage(getApplicationContext(), "Please fetch the amount first");
            }
        }
    }

    /**
     * Records the transaction start with the wallet name, the welcome screen's balance and the
     * amount. It then sends the pay request and at once opens the result screen in its
     * process-in-background state; no pay reply is parsed in this activity.
     */
    private void submitPayRequest(CapitalFirstConsumerPlanPayApiRequest payApiRequest) {

        AnalyticsTracker.trackTransactionInitiated("CAPITAL CONSUMER", "CMS", null,
                AnalyticsTracker.getWalletTypeName(payApiRequest.getRequest().getTransactingWalletType()),
                NewWelcomeFragment.balance, payApiRequest.getRequest().getTransactionAmount());

        AnalyticsTracker.trackTransactionCategory("CMS");
        try {
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(getApplicationContext()).getMobile(this)).payCustomerLoan(payApiRequest);
            // The result screen receives the pay path, the background-event map and the ordered
            // success rows.
            openTransactionResultActivityForClevertapDataWithSuccessPairs("capitalFirstCustomer/payCollectionAmount",
                    "", "Process In Background",
                    buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeName(payApiRequest.getRequest().getTransactingWalletType())),
                    Boolean.TRUE, buildHashForSuccessScreen());
        } catch (IOException e) {
            // An IOException skips the result screen and only shows its message.
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Builds the properties for the background-processing event: a fixed partner and transaction
     * type, plus the wallet name taken from the request.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletCode) {

        HashMap<String, Object> HashMap = new HashMap<>();
        HashMap.put("Partner", "CAPITAL CONSUMER");
        HashMap.put("Transaction Type", "CAPITAL CONSUMER");
        HashMap.put("Wallet Type", walletCode);

        return HashMap;
    }

    /**
     * LinkedHashMap keeps insertion order, so the rows stay as biller, customer, company, loan id,
     * due amount. The due amount is the fetched outstanding value, not the possibly edited payment
     * amount.
     */
    private LinkedHashMap<String, String> buildHashForSuccessScreen() {

        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(getString(R.string.cms_biller_name_generic), billerName);
        linkedHashMap.put(getString(R.string.customer_name), customerName);
        linkedHashMap.put(getString(R.string.idfc_company_name), companyName);
        linkedHashMap.put(getString(R.string.idfc_loan_id), etLoansId.getValue());
        linkedHashMap.put(getString(R.string.due_amount_tvs), amount);
        return linkedHashMap;
    }

    /**
     * Builds the fetch request from the partner id, the logged-in mobile as agent handle, and the
     * loan id as depositor id under the loans id type.
     */
    private CapitalFirstConsumerPlanApiRequest getCaptialFirstAmountRequest(String loansId) {

        CapitalFirstConsumerPlanApiRequest.Request request = new CapitalFirstConsumerPlanApiRequest.Request();
        request.setPartnerId(getString(R.string.capital_first_consumer_partner_id));
        CapitalFirstConsumerPlanApiRequest.Request.DepositorDetails details = new
                CapitalFirstConsumerPlanApiRequest.Request.DepositorDetails();
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        details.setDepositorIdType(getString(R.string.loans_id));
        details.setDepositorIdValue((loansId));
        request.setDepositorDetails(details);

        return new CapitalFirstConsumerPlanApiRequest(request);
    }

    /**
     * Builds the pay request from fetched fields, the form, the stored profile and preferences. It
     * reads mpinForDeposit, walletType and customerName, so it is reached only after a fetch, a
     * wallet choice and a successful MPIN.
     */
    private CapitalFirstConsumerPlanPayApiRequest getCMSPayApiRequest(String loansId, String merchant) {

        CapitalFirstConsumerPlanPayApiRequest.Request request = new CapitalFirstConsumerPlanPayApiRequest.Request();
        request.setTransactingWalletType(walletType);
        CapitalFirstConsumerPlanPayApiRequest.Request.MetaInformation metaInformation = new
                CapitalFirstConsumerPlanPayApiRequest.Request.MetaInformation();
        final ProfileInfoEntity currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();
        CapitalFirstConsumerPlanPayApiRequest.Request.DepositorDetails details = new
                CapitalFirstConsumerPlanPayApiRequest.Request.DepositorDetails();
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        // The MPIN bytes go into the auth value as Base64 text with default flags, which add a
        // trailing newline.
        request.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        request.setPartnerId(getString(R.string.capital_first_consumer_partner_id));
        // The amount sent is the field text at submit time, which may differ from the fetched due
        // amount.
        request.setTransactionAmount(etAmount.getText().toString());
        request.setAgentHandleName(currentProfileData.getFirstName());
        details.setDepositorIdType(getString(R.string.loans_id));
        details.setDepositorIdValue(loansId);
        details.setDepositorType(merchant);
        details.setHandleValue(depositorMobileNumber.getValue());
        request.setDepositorDetails(details);

        // Depositor type is first set to the given merchant and then set again from this
        // comparison. It ends as the hfc id when the merchant matches that id, ignoring case, and
        // as the cfl id otherwise.
        if (merchant.equalsIgnoreCase(getString(R.string.hfc_merchant_id))) {
            details.setDepositorType(getResources().getString(R.string.hfc_merchant_id));
        } else {
            details.setDepositorType(getResources().getString(R.string.cfl_merchant_id));
        }

        metaInformation.setBeneficiaryName(etBeneName.getText().toString());
        metaInformation.setBillerId("IDFC");
        // The biller name follows the same merchant test: hfc for the hfc merchant id and cfl for
        // any other.
        if (merchant.equalsIgnoreCase(getString(R.string.hfc_merchant_id))) {
            metaInformation.setBillerName(getString(R.string.hfc));
        } else {
            metaInformation.setBillerName(getString(R.string.cfl));
        }
        metaInformation.setCustomerName(customerName);
        // The org code from preferences is used both as the meta organisation code and, below, as
        // the agent id.
        metaInformation.setDravivoOrgCode(AppPreferences.getInstance(this.
                getApplicationContext()).getOrgCode(getApplicationContext()));
        request.setMetaInformation(metaInformation);

        request.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        request.setAgentName(currentProfileData.getFirstName());
        request.setShopName(currentProfileData.getShopName());

        return new CapitalFirstConsumerPlanPayApiRequest(request);
    }

    /**
     * Without GPS and network, this shows a toast, re-enables the action button in the primary
     * colour and returns before any progress starts. Otherwise it shows progress and requests a
     * geofence check tagged with the pay operation name.
     */
    public void checkGeoFenceAPI() {
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        showProgress();

        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                .checkGeoFence(AppFunctions.Companion.buildGeoFenceRequest(this,
                        "CMS_CUSTOMER_PAY_COLLECTION_AMOUNT"));

    }

    /**
     * Geofence replies use state 0 for a parsed success, 2 for a parsed error status and 3 for the
     * event's error message. Any other state only hides progress and drops the sticky event.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        hideProgress();

        final String requestUrl = geoFenceResponseEvent.getRequestUrl();
        if (requestUrl != null && requestUrl.endsWith("checkGeoFence")) {
            switch (geoFenceResponseEvent.getState()) {
                case 0:
                    CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseBody(),
                            CheckGeoFenceResponse.class);

                    // Payment proceeds only when notifyIfOutsideTerritory returns true for the
                    // reply's geofencing flag.
                    if (AppFunctions.Companion.notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing())) {

                        submitAmount();
                    }
                    break;
                case 2:
                    checkGeoFenceResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseBody(),
                            CheckGeoFenceResponse.class);
                    UXUtils.showMessage(CMSCapitalFirstCustomerActivity.this, checkGeoFenceResponse.getResponseStatus().getMessage());

                    break;
                case 3:
                    UXUtils.showMessage(CMSCapitalFirstCustomerActivity.this, geoFenceResponseEvent.getErrorMessage());
                    break;
            }
        }
        // The sticky event is removed for every reply, whatever its URL.
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);

    }

    /**
     * In the fetch phase, checks in order the mobile number, a non-empty loan id and a beneficiary
     * name of at least five characters, stopping at the first failure, then fetches the due
     * amount. In the pay phase, it opens the wallet dialog unless the amount text is "0".
     */
    @Override
    public void callToMainActionButton(View view) {

        if (!isMainButtonClicked) {
            // A fetch starts only while the button shows the proceed text.
            if (actionButton.getText().equals(getString(R.string.proceed_button))) {

                if (ModelsUtils.isValidNumber(depositorMobileNumber.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(etLoansId.getText().toString())) {

                        if (etBeneName.getText().toString().isEmpty() || etBeneName.getText().length() < 5) {
                            etBeneName.setError(getString(R.string.min_char_5));

                        }
                        else {
                            getAmountCF();
                        }
                    } else {
                        ModelsUtils.showError(etLoansId, getString(R.string.req_field));
                    }

                } else {
                    ModelsUtils.showError(depositorMobileNumber, getString(R.string.enter_a_valid_mobile_number));
                }
            }
            else if (actionButton.getText().equals(getString(R.string.confirm_payment))) {
                ModelsUtils.showError(depositorMobileNumber, getString(R.string.enter_a_valid_mobile_number));

            }
        }
        else {

            // This check compares text: "0" shows the minimum-amount error, and any other text
            // goes on to the wallet dialog.
            if (etAmount.getText().toString().equalsIgnoreCase("0")) {

                ModelsUtils.showError(etAmount, getString(R.string.minumum_amount_1));
            } else {
                showWalletDialog();
            }
        }
    }

    /**
     * Shows progress before the fetch so onEventMainThread can hide it when the reply arrives; an
     * empty loan id shows a toast instead.
     */
    private void getAmountCF() {

        String loansId = etLoansId.getText().toString();

        if (!TextUtils.isEmpty(loansId)) {
            showProgress();
            CapitalFirstConsumerPlanApiRequest capitalFirstConsumerPlanApiRequest =
                    getCaptialFirstAmountRequest(loansId);
            submitAmountRequest(capitalFirstConsumerPlanApiRequest);
        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), getString(R.string.invalid_loan_id));

        }
    }


}
