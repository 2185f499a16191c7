/*
 * Drives an Airtel collection payment for one customer, from the inputs carried by the launching
 * intent through to the result screen. The customer's visible parameters are edited in a
 * RecyclerView. The invisible ones are held back and joined again on submit. The steps are chained
 * through callbacks: the main button requests an OTP, the generate and validate replies arrive as
 * EventBus events, and a confirmed OTP opens the wallet dialog. The wallet choice launches MPIN
 * entry, and the MPIN result starts a geofence check whose reply sends the payment. Fields carry
 * each step's output to the next, so the steps must run in that order.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.AirtelCmsPayCollectionAmountRequest;
import in.dravivo.network.request.GenerateCmsOtpRequest;
import in.dravivo.network.request.ValidateCmsOtpRequest;
import in.dravivo.network.response.AirtelCmsGetCollectionAmountResponse;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.CmsPartnersResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.CustomerDetailsAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.InputValidationResult;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;

public class AirtelCmsCustomerDetailsActivity extends TransactionActivity implements OTPOnclickListener, WalletProceedListener {

    private CMSGenericBiller genericBillerInfo;
    private String mobile;
    public CustomerDetailsAdapter customerDetailsAdapter;
    @BindView(R.id.recycler_view_customer_params)
    public RecyclerView recyclerView;
    /**
     * Invisible inputs removed from the displayed list by setDataInAdapter;
     * validateCustomerDetails appends them to the validated list so they are still part of the
     * request.
     */
    public ArrayList<CMSGenericBiller.InputParams> hiddenParams = new ArrayList<>();
    /**
     * Post keys for the picked radio options, taken from the last successful validation and passed
     * to the post-key builder when paying.
     */
    private CMSGenericBiller.PostKeys postKeysForSelectedRadioOptions;
    private AirtelCmsGetCollectionAmountResponse.BillDetails billDetails;
    private OTPDialog otpDialog;
    /**
     * Amount string from the last successful validation; showWalletDialog substitutes "0.0" when
     * it is still null, and prepareAmountToPay turns it into whole units for the payment request.
     */
    private String amountToBePaid;
    /**
     * Session id and pay URL come from the bill details in the intent and are copied unchanged
     * into the payment request.
     */
    private String sessionId;
    private String payUrl;
    private AirtelCmsPayCollectionAmountRequest.PartnerCategory partnerCategory;
    private ArrayList<CMSGenericBiller.InputParams> updatedInputParams;
    /**
     * MPIN bytes from the MPIN screen result; the geofence reply handler hands them to the payment
     * request, where they are Base64-encoded.
     */
    public byte[] mpin;
    /**
     * Wallet chosen in the wallet dialog, sent as the transacting wallet type and formatted for
     * the analytics attributes.
     */
    private String walletType;
    private byte[] mpinForDeposit;
    private boolean isMpinEntrySucess = false;
    @BindView(R.id.tv_partner_name)
    public TextView tvPartnerName;
    private final ArrayList<CmsPartnersResponse.InputParams> inputParams = new ArrayList<>();
    /**
     * Set once the OTP is confirmed; after that the main button goes straight to the wallet dialog
     * instead of requesting another OTP.
     */
    private Boolean isOtpValidated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_airtel_customer_details);
        // Views must be bound before initAdapter, which attaches the adapter to the bound
        // RecyclerView.
        ButterKnife.bind(this);
        // The adapter must exist before getDataFromIntent, whose setDataInAdapter submits the list
        // to it.
        initAdapter();
        getDataFromIntent();
        setTitle(R.string.toolbar_collection);
        actionButton.setText(R.string.submit);
    }


    private void getDataFromIntent() {
        // Extras are read by fixed keys; billDetails and the biller info are dereferenced right
        // away, so the intent must carry both.
        genericBillerInfo = getIntent().getParcelableExtra("cms_generic_biller_info_bundle");
        mobile = getIntent().getStringExtra("customer_mobile");
        billDetails = getIntent().getParcelableExtra("airtel_biller_details");
        partnerCategory = getIntent().getParcelableExtra("partner_category");
        sessionId = billDetails.getSessionId();
        payUrl = billDetails.getPayUrl();
        // Passes the bill details' own list, which setDataInAdapter trims in place.
        setDataInAdapter(billDetails.getInputParams());
        tvPartnerName.setText(genericBillerInfo.getBillerInfo().getName());
    }

    private void initAdapter() {
        customerDetailsAdapter = new CustomerDetailsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(customerDetailsAdapter);
    }
    /**
     * Sends the entered OTP for checking; the reply arrives as an ApiResponseEvent whose endpoint
     * ends in "validateCMSOtp". Progress stays shown until that event and is hidden here only when
     * sending throws IOException.
     */
    private void initializeValidateOtpApiCall(String otp) {

        showProgress();
        ValidateCmsOtpRequest request = new ValidateCmsOtpRequest();
        ValidateCmsOtpRequest.Request otpRequest = new ValidateCmsOtpRequest.Request();
        otpRequest.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance
                .getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        // The OTP requests use the literal partner id "AIRTEL", while the payment request uses the
        // biller's _id.
        otpRequest.setPartnerId("AIRTEL");
        otpRequest.setBillerName(genericBillerInfo.getBillerInfo().getName());
        otpRequest.setOtpRequestType("transaction");
        otpRequest.setCustomerMobile(mobile);
        otpRequest.setOtpValue(otp);
        request.setRequest(otpRequest);
        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).validateCmsOtp2(request);
        } catch (IOException ioe) {
            hideProgress();
            UXUtils.showMessage(this, ioe.getMessage());
        }
    }

    @Override
    public void retry(boolean yes, String action) {

    }

    @Override
    public void callToMainActionButton(View v) {
        // Both branches validate the inputs first, so edits made after the OTP step are read again
        // before paying; with a confirmed OTP the wallet dialog opens, otherwise an OTP is
        // requested.
        if (isOtpValidated) {
            if (validateCustomerDetails()) {
                showWalletDialog();
            }
        } else {
            if (validateCustomerDetails()) {
                initiateSendOtpApi();
            }
        }
    }

    /**
     * Builds and sends the payment once the geofence reply allows it, then opens the transaction
     * result screen with the post-key map as its details. The depositor id and the single
     * "mobileNumber" attribute both carry the customer mobile.
     */
    private void initiatePayCollectionAmountApi(byte[] mpin) {
        AirtelCmsPayCollectionAmountRequest request = new AirtelCmsPayCollectionAmountRequest();
        AirtelCmsPayCollectionAmountRequest.Request airtelRequest = new AirtelCmsPayCollectionAmountRequest.Request();
        airtelRequest.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(this));
        // The agent id is the org code of the current profile.
        airtelRequest.setAgentId(ProfileInfoEntityDao.getCurrentProfileData().getOrgCode());

        AirtelCmsPayCollectionAmountRequest.DepositorDetails depositorDetails = new AirtelCmsPayCollectionAmountRequest.DepositorDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(mobile);
        airtelRequest.setDepositorDetails(depositorDetails);

        AirtelCmsPayCollectionAmountRequest.PayerDetails payerDetails = new AirtelCmsPayCollectionAmountRequest.PayerDetails();
        payerDetails.setAuthType("MPIN");
        // The MPIN bytes travel Base64-encoded under the "MPIN" auth type.
        payerDetails.setAuthValue(Base64.encodeToString(mpin, Base64.DEFAULT));
        airtelRequest.setPayerDetails(payerDetails);

        // For example "1,250.00" becomes 1250 here.
        airtelRequest.setTransactionAmount(prepareAmountToPay(amountToBePaid));
        airtelRequest.setTransactingWalletType(walletType);

        airtelRequest.setPartnerId(genericBillerInfo.getBillerInfo().get_id());

        AirtelCmsPayCollectionAmountRequest.CustomerAttributes customerAttributes = new AirtelCmsPayCollectionAmountRequest.CustomerAttributes();
        customerAttributes.setAttributeName("mobileNumber");
        customerAttributes.setAttributeValue(mobile);
        ArrayList<AirtelCmsPayCollectionAmountRequest.CustomerAttributes> attributes = new ArrayList<>();
        attributes.add(customerAttributes);
        airtelRequest.setCustomerAttributes(attributes);

        airtelRequest.setSessionId(sessionId);
        airtelRequest.setPayUrl(payUrl);
        airtelRequest.setPartnerCategory(partnerCategory);

        // Built from the biller's input params, which validateCustomerDetails replaced with
        // visible plus hidden values, and from the picked radio options; first goes into the
        // request and second, a key-value map, to the result screen.
        final Pair<ArrayList<in.dravivo.network.request.AirtelCmsGetCollectionAmountRequest.PostKeys>, LinkedHashMap<String, String>> pair = CustomRequestBuilder
                .getPostKeysForGetCollectionAmountRequest(genericBillerInfo.getBillerInfo().getInputParams(), postKeysForSelectedRadioOptions);

        airtelRequest.setPostKeys(pair.first);

        request.setRequest(airtelRequest);

        try {
            sendSubmitDetailsForCmsToCleverTap("AIRTEL", "CMS", genericBillerInfo.getBillerInfo().getName(), AnalyticsTracker.formatWalletType(walletType), NewWelcomeFragment.balance, amountToBePaid);
            AnalyticsTracker.trackTransactionType("CMS");
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).payAirtelCollectionAmount(request);

            final LinkedHashMap<String, String> pairT = pair.second;
            // The result screen opens right after the pay call returns, and is skipped when that
            // call throws IOException.
            openTransactionResultActivityWithSuccessPairs("airtel/payCollectionAmount", false, buildPairsForSuccessScreen(pairT));
        } catch (IOException ioe) {
            UXUtils.showMessage(this, ioe.getMessage());
        }
    }

    /**
     * Asks for an OTP for the customer's mobile; the reply arrives as an event whose endpoint ends
     * in "generateCMSOtp". It also serves the resend button.
     */
    private void initiateSendOtpApi() {
        showProgress();
        GenerateCmsOtpRequest request = new GenerateCmsOtpRequest();
        GenerateCmsOtpRequest.Request otpRequest = new GenerateCmsOtpRequest.Request();
        otpRequest.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance
                .getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        otpRequest.setPartnerId("AIRTEL");
        otpRequest.setBillerName(genericBillerInfo.getBillerInfo().getName());
        otpRequest.setOtpRequestType("transaction");
        otpRequest.setCustomerMobile(mobile);
        request.setRequest(otpRequest);
        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).sendAirtelCmsOtp2(request);
        } catch (IOException ioe) {
            hideProgress();
            UXUtils.showMessage(this, ioe.getMessage());
        }
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Replies are routed by endpoint suffix; any other endpoint only hides progress and is
        // consumed. Removing the sticky event keeps it from being delivered again when this
        // activity registers later.
        hideProgress();
        if (!TextUtils.isEmpty(event.getEndpoint()) && event.getEndpoint().endsWith("generateCMSOtp")) {
            parseSendOtpResponse(event);
        } else if (!TextUtils.isEmpty(event.getEndpoint()) && event.getEndpoint().endsWith("validateCMSOtp")) {
            parseValidateOtpResponse(event);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void parseSendOtpResponse(ApiResponseEvent event) {
        // Only status 1 opens the OTP dialog; statuses 2 to 4 show the event's error message, and
        // any other code does nothing.
        switch (event.getStatusCode()) {
            case 1:
                final GenericResponse response = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                showOtpPopUp();
                break;
            case 2:
                showErrorMessage(event.getErrorMessage());
                break;
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
            default:
        }
    }

    private void parseValidateOtpResponse(ApiResponseEvent event) {
        switch (event.getStatusCode()) {
            case 1:
                final GenericResponse response = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                // The body's status must equal "SUCCESS", ignoring case; otherwise the event's
                // error message is shown. Setting isOtpValidated makes later presses of the main
                // button skip the OTP.
                if (response.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    otpDialog.dismiss();
                    showWalletDialog();
                    isOtpValidated = true;
                } else {
                    showErrorMessage(event.getErrorMessage());
                }

                break;
            case 2:
                showErrorMessage(event.getErrorMessage());
                break;
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
            default:
        }
    }

    /**
     * Strips ".00" and then every character but digits and the decimal point, and keeps the whole
     * rupees, for example "1,250.00" to "1250" to 1250 and "1,250.50" to 1250. An empty result
     * throws NumberFormatException and yields 0. A null argument is not caught.
     */
    private Integer prepareAmountToPay(String amountToBePaid) {
        try {
            final String temp = amountToBePaid.replace(".00", "");
            return Double.valueOf(temp.replaceAll("[^\\d.]", "")).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Keeps a second reference to the MPIN bytes and marks the entry as successful.
     */
    private void saveMpinForDeposit(byte[] mpinForDeposit) {
        this.isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }


    /**
     * Collects the analytics attributes into a map; the subpartner, balance and amount keys are
     * added only when their value is non-empty.
     */
    private void sendSubmitDetailsForCmsToCleverTap(String partner, String transactionType, String subPartner, String waletType, String balance, String amount) {

        Map<String, Object> map = new HashMap<>();
        map.put("Wallet Type", waletType);
        map.put("Transaction Type", transactionType);
        map.put("Partner", partner);
        if (!StringUtils.isEmpty(subPartner)) {
            map.put("Subpartner", subPartner);
        }
        if (!StringUtils.isEmpty(balance)) {
            map.put("Wallet Balance", balance);
        }
        if (!StringUtils.isEmpty(amount)) {
            map.put("Transaction Value", amount);
        }

    }

    /**
     * Returns the given map as it is, so the success screen shows exactly the post-key pairs.
     */
    private LinkedHashMap<String, String> buildPairsForSuccessScreen(LinkedHashMap<String, String> pairs) {
        return pairs;
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly with finish().
        finish();
    }

    /**
     * Moves each invisible param out of the given list into hiddenParams, removing through the
     * iterator so the loop stays valid, and shows the rest. For example, five params with two
     * invisible leave three rows and two hidden entries. The view cache size equals the row count,
     * so RecyclerView can keep every row's view instead of rebinding it.
     */
    private void setDataInAdapter(ArrayList<CMSGenericBiller.InputParams> inputParams) {
        Iterator<CMSGenericBiller.InputParams> iterator = inputParams.iterator();
        while (iterator.hasNext()) {
            CMSGenericBiller.InputParams cmsInputParam = iterator.next();
            if (!cmsInputParam.getVisible()) {
                hiddenParams.add(cmsInputParam);
                iterator.remove();
            }
        }
        customerDetailsAdapter.submitList(inputParams);
        recyclerView.setItemViewCacheSize(inputParams.size());
    }

    /**
     * Only when the adapter reports no errors are the results copied: the validated list plus the
     * hidden params becomes the input list of both the biller info and the bill details, and the
     * amount and radio post keys are kept for the wallet dialog and the payment. With errors
     * nothing changes and false is returned.
     */
    private Boolean validateCustomerDetails() {
        InputValidationResult result = customerDetailsAdapter.validateInputs();
        if (!result.hasErrors()) {
            ArrayList<CMSGenericBiller.InputParams> inputParams = result.getInputParams();
            inputParams.addAll(hiddenParams);
            genericBillerInfo.getBillerInfo().setInputParams(inputParams);
            updatedInputParams = inputParams;
            billDetails.setInputParams(updatedInputParams);
            amountToBePaid = result.getAmount();
            postKeysForSelectedRadioOptions = result.getPostKeys();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onWalletProceedClicked(Boolean isProceed, String wallet) {
        // The wallet is stored even when the user does not proceed; MPIN entry is launched only on
        // proceed.
        this.walletType = wallet;
        if (isProceed) {
            showMpinActivity();
        }

    }

    /**
     * Handles the geofence reply. For status 0 the payment is sent only if
     * notifyIfOutsideTerritory returns true for the response's geofencing flag. Status 3 shows the
     * event's error, and status 2 shows the message parsed from the body. Other codes and
     * endpoints only hide progress.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        hideProgress();
        final String endpoint = event.getEndpoint();
        if (endpoint != null && endpoint.endsWith("checkGeoFence")) {
            switch (event.getStatusCode()) {
                case 0:
                    CheckGeoFenceResponse response = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    if (AppFunctions.instance.notifyIfOutsideTerritory(this, response.getDoGeoFencing())) {
                        initiatePayCollectionAmountApi(mpin);
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                case 2:
                    response = new Gson().fromJson(event.getResponseBody(), CheckGeoFenceResponse.class);
                    UXUtils.showMessage(this, response.getResponseStatus().getMessage());
                    break;
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }

    private void showOtpPopUp() {
        // Each call builds a new dialog and replaces the reference used by onClick and
        // validateOtp.
        otpDialog = OTPDialog.newInstance(getString(R.string.enter_customer_OTP), 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), getString(R.string.otp));
    }

    @Override
    public void onClick(View v) {
        // Resend goes through only when the dialog allows another try; it dismisses the dialog and
        // requests a fresh OTP, whose reply opens a new one.
        switch (v.getId()) {
            case R.id.resend_otp:
                if (otpDialog.canRetry()) {
                    otpDialog.dismiss();
                    initiateSendOtpApi();
                }
                break;
            case R.id.submit_otp:

                validateOtp();
                break;
            case R.id.cancel:
                otpDialog.dismiss();
                break;
        }
    }

    private void validateOtp() {
        // The dialog's own check must pass before the OTP is sent; the dialog is then dismissed
        // while the reply is awaited.
        if (otpDialog.validate()) {
            initializeValidateOtpApiCall(otpDialog.getEnteredOTP());
            otpDialog.dismiss();
        }
    }

    private void showWalletDialog() {
        // Ensures the wallet dialog always receives an amount string.
        if (amountToBePaid == null) {
            amountToBePaid = "0.0";
        }
        final WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, amountToBePaid);
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    private void showMpinActivity() {
        MpinLauncher.startMpin(this);
    }

    /**
     * Without GPS and network, a toast is shown and the main button is enabled again in the
     * primary colour so the user can retry, and no request is made. Otherwise the geofence request
     * for "PAY_COLLECTION_AMOUNT_AIRTEL" is sent, and its reply arrives as a
     * GeoFenceResponseEvent.
     */
    public void checkGeoFenceAPI() {
        if (!AppHelper.isGpsAndNetworkEnabled(this)) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
            return;
        }
        showProgress();

        ApiClient.getInstance(this,
                AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "PAY_COLLECTION_AMOUNT_AIRTEL"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only MPIN results are handled, and a null intent is ignored. A true "STATUS" in the
        // "BUNDLE" extra stores the MPIN and starts the geofence check that leads to payment;
        // otherwise "ERROR_MESSAGE" is shown.
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the MPIN entry screen
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            isMPINEntryDialogLaunched = false;
            if (data != null) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                if (bundle.getBoolean("STATUS", false)) {
                    mpin = bundle.getByteArray("MPIN");
                    saveMpinForDeposit(mpin);
                    isMpinEntrySucess = true;
                    checkGeoFenceAPI();
                } else {
                    UXUtils.showMessage(this, bundle.getString("ERROR_MESSAGE"));
                    isMpinEntrySucess = false;
                }
            }
        }
    }
}
