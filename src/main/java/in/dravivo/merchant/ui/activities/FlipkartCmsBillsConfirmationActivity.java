/*
 * Collects payment for the Flipkart bills chosen on an earlier screen, after verifying the
 * customer by OTP and the agent by MPIN and location. Proceed first requests an OTP. Server
 * replies come back as EventBus events on the main thread and are routed by request URL. OTP
 * success shows the wallet dialog, the wallet choice launches MPIN entry, and the MPIN result
 * triggers a geo-fence check. Only a passing geo-fence check sends the pay call, using the mpin
 * and walletType fields filled in by those earlier steps.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import in.dravivo.network.request.FlipkartPayCollectionAmountRequest;
import in.dravivo.network.request.GenerateCmsOtpRequest;
import in.dravivo.network.request.ValidateCmsOtpRequest;
import in.dravivo.network.response.FlipkartGetCollectionAmountResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.AnalyticsTracker;
import unnamed.BillConfirmationAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.WalletProceedListener;

/**
 * Implements OTPOnclickListener so that the OTP dialog's buttons call onClick here, and
 * WalletProceedListener so that the wallet dialog reports the chosen wallet back through
 * onWalletProceedClicked.
 */
public class FlipkartCmsBillsConfirmationActivity extends EventActivity implements OTPOnclickListener, WalletProceedListener {
  @BindView(R.id.rv_bills) public RecyclerView recyclerView;
  @BindView(R.id.tv_amount_to_pay) public TextView tvAmontToPay;
  @BindView(R.id.proceed_button) public Button proceedButton;
  /**
   * Bills from the intent; they fill the list, the pay request's collection list and the
   * success-screen map.
   */
  private ArrayList<FlipkartGetCollectionAmountResponse.Collection> selectedBills;
  private FlipkartGetCollectionAmountResponse.BillDetails billDetails;
  private String customerMobile;
  private String amountToPay;
  private OTPDialog otpDialog;
  /**
   * Set to true on a successful MPIN result and to false on a failed one.
   */
  private boolean isMpinEntrySucess = false;
  /**
   * Filled by onActivityResult and read in the geo-fence success branch, so it must be set before
   * the pay call is built.
   */
  public byte[] mpin;
  private byte[] mpinForDeposit;
  /**
   * Becomes true only after the server confirms the OTP; from then on Proceed skips straight to
   * the wallet dialog.
   */
  private Boolean isOtpValidated = false;
  private BillConfirmationAdapter billConfirmationAdapter;
  /**
   * Null until onWalletProceedClicked runs; it is sent as the transacting wallet type and passed
   * to analytics.
   */
  private String walletType;
  /**
   * Passed unchanged to the result screen as "TXN".
   */
  private String txnCode;
  private String billerName;

  /**
   * ButterKnife.bind must run before initAdapter because recyclerView is a bound field. The
   * adapter and the intent data must both exist before setDataInUi submits the list.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.UIAppTheme_NoActionbar);
    setContentView(R.layout.activity_flipkart_cms_bill_confirmation);
    customizeToolbar();
    ButterKnife.bind(this);
    initAdapter();
    getDataFromIntent();
    setDataInUi();
    onPostCreate();
  }

  /**
   * Home-as-up is handled in onOptionsItemSelected, which finishes the activity.
   */
  private void customizeToolbar() {
    setSupportActionBar(findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.toolbar_collection);
  }

  /**
   * The amount arrives as a string and is later parsed with Double.parseDouble when the pay
   * request is built.
   */
  private void getDataFromIntent() {
    billDetails = getIntent().getParcelableExtra("bill_details");
    amountToPay = getIntent().getStringExtra("amount_to_pay");
    selectedBills = getIntent().getParcelableArrayListExtra("selected_bills");
    customerMobile = getIntent().getStringExtra("mobile_number");
    txnCode = getIntent().getStringExtra("txn_code");
    billerName = getIntent().getStringExtra("bundle_biller_name");
  }

  private void initAdapter() {
    billConfirmationAdapter =  new BillConfirmationAdapter();
    LinearLayoutManager linearLayoutManager = new  LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(billConfirmationAdapter);
  }

  /**
   * Only handles MPIN results that carry data; the bundle's STATUS flag chooses between continuing
   * to the geo-fence check and showing the MPIN error.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {
      Bundle bundle = data.getBundleExtra("BUNDLE");
      if (bundle.getBoolean("STATUS", false)) {
        mpin = bundle.getByteArray("MPIN");
        saveMpinForDeposit(mpin);
        isMpinEntrySucess = true;
        checkGeoFenceAPI();
      } else {
        String mpinError = bundle.getString("ERROR_MESSAGE");
        UXUtils.showMessage(this, mpinError);
        isMpinEntrySucess = false;
      }
    }
  }

  /**
   * Receives the OTP dialog's button clicks. Resend works only while the dialog allows retries; it
   * dismisses the dialog, and the new generate response opens a fresh one.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.submit_otp:
        validateOtp();
        break;
      case R.id.cancel:
        otpDialog.dismiss();
        break;
      case R.id.resend_otp:
        if (otpDialog.canRetry()) {
          otpDialog.dismiss();
          initiateSendOtpApi();
        }
        break;
    }
  }

  /**
   * The dialog checks the entered OTP locally first. The Proceed button stays disabled until
   * onEventMainThread re-enables it when the reply arrives.
   */
  private void validateOtp() {
    if (otpDialog.validate()) {
      otpDialog.dismiss();
      proceedButton.setEnabled(false);
      initializeValidateOtpApiCall(otpDialog.getEnteredOTP());
    }
  }

  /**
   * The reply arrives as an ApiResponseEvent whose URL ends in "validateCMSOtp". If the call
   * throws IOException, the progress indicator and the button are restored here instead.
   */
  private void initializeValidateOtpApiCall(String otp) {
    showProgress();
    ValidateCmsOtpRequest validateCmsOtpRequest = new ValidateCmsOtpRequest();
    ValidateCmsOtpRequest.Request request = new ValidateCmsOtpRequest.Request();
    request.setAgentHandleValue(
        AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(
            DravivoApplication.instance.getApplicationContext()));
    // Partner and biller are fixed to "FLIPKART", and the amount and customer mobile must match
    // those sent when the OTP was generated.
    request.setPartnerId("FLIPKART");
    request.setBillerName("FLIPKART");
    request.setOtpRequestType("transaction");
    request.setCustomerMobile(customerMobile);
    request.setAmount(amountToPay);
    request.setOtpValue(otp);
    validateCmsOtpRequest.setRequest(request);
    try {
      CMSAPIManager.getInstance(
          DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(
              DravivoApplication.instance.getApplicationContext()).getMobile(
              DravivoApplication.instance.getApplicationContext())).validateCmsOtpAlt(
          validateCmsOtpRequest);
    } catch (IOException e) {
      hideProgress();
      proceedButton.setEnabled(true);
      UXUtils.showMessage(this, e.getMessage());
    }
  }

  /**
   * Same request fields as validation but without an OTP value; the reply is recognised by a URL
   * ending in "generateCMSOtp".
   */
  private void initiateSendOtpApi() {
    showProgress();
    GenerateCmsOtpRequest generateCmsOtpRequest = new GenerateCmsOtpRequest();
    GenerateCmsOtpRequest.Request request = new GenerateCmsOtpRequest.Request();
    request.setAgentHandleValue(
        AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(
            DravivoApplication.instance.getApplicationContext()));
    request.setPartnerId("FLIPKART");
    request.setBillerName("FLIPKART");
    request.setOtpRequestType("transaction");
    request.setCustomerMobile(customerMobile);
    request.setAmount(amountToPay);
    generateCmsOtpRequest.setRequest(request);
    try {
      CMSAPIManager.getInstance(
          DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(
              DravivoApplication.instance.getApplicationContext()).getMobile(
              DravivoApplication.instance.getApplicationContext())).generateCmsOtp2(
          generateCmsOtpRequest);
    } catch (IOException e) {
      hideProgress();
      proceedButton.setEnabled(true);
      UXUtils.showMessage(this, e.getMessage());
    }
  }

  /**
   * Replaces otpDialog with a new instance each time, so onClick and the parse methods always act
   * on the most recent dialog.
   */
  private void showOtpPopUp() {
    otpDialog =
        OTPDialog.newInstance(getString(R.string.enter_customer_OTP), 6);
    otpDialog.setOnclickListener(this);
    otpDialog.show(getSupportFragmentManager(), getString(R.string.otp));
  }

  private void showWalletDialog() {
    // The activity is passed as the listener, so the user's choice returns through
    // onWalletProceedClicked.
    WalletDialog walletDialog = new WalletDialog(this);
    Bundle bundle = new Bundle();
    bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, amountToPay);
    walletDialog.setArguments(bundle);
    walletDialog.show(getSupportFragmentManager(), "");
  }

  private void showMpinActivity() {
    MpinLauncher.startMpin(this);
  }

  /**
   * With no selected bills, the amount label and list stay empty, but Proceed is still wired.
   */
  private void setDataInUi() {
    if (selectedBills != null) {
      tvAmontToPay.setText(ModelsUtils.parseAmount(amountToPay));
      billConfirmationAdapter.submitList(selectedBills);
      // Sizing the view cache to the bill count keeps every row's view cached instead of recycled.
      recyclerView.setItemViewCacheSize(selectedBills.size());
    }
    tvAmontToPay.setInputType(InputType.TYPE_NULL);
    proceedButton.setText(R.string.proceed);
    proceedButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onProceedClicked();
      }
    });
  }

  /**
   * Decides the next step from isOtpValidated: before validation, it disables the button and
   * requests an OTP; afterwards, it reopens the wallet dialog without a new OTP.
   */
  private void onProceedClicked() {
    if (!isOtpValidated) {
      proceedButton.setEnabled(false);
      initiateSendOtpApi();
    } else {
      showWalletDialog();
    }
  }

  /**
   * Assembles the pay request from the shared fields plus the agent's mobile and org code from
   * preferences, profile data and the current location. walletType must already be set by the
   * wallet dialog.
   */
  private FlipkartPayCollectionAmountRequest buildRequestObjectForPayApi(byte[] mpin) {
    FlipkartPayCollectionAmountRequest flipkartPayCollectionAmountRequest =
        new FlipkartPayCollectionAmountRequest();
    FlipkartPayCollectionAmountRequest.Request request =
        new FlipkartPayCollectionAmountRequest.Request();
    request.setAgentHandleValue(AppPreferences.getInstance(FlipkartCmsBillsConfirmationActivity.this)
        .getMobile(this));
    request.setAgentId(
        AppPreferences.getInstance(FlipkartCmsBillsConfirmationActivity.this).getOrgCode(getApplicationContext()));
    FlipkartPayCollectionAmountRequest.DepositorDetails depositorDetails =
        new FlipkartPayCollectionAmountRequest.DepositorDetails();
    depositorDetails.setDepositorIdType(DravivoApplication.instance.getString(R.string.depositie_id));
    depositorDetails.setDepositorIdValue(customerMobile);
    request.setDepositorDetails(depositorDetails);
    FlipkartPayCollectionAmountRequest.PayerDetails payerDetails =
        new FlipkartPayCollectionAmountRequest.PayerDetails();
    payerDetails.setAuthType("MPIN");
    // Flag 0 is Base64.DEFAULT; the raw MPIN bytes are sent in encoded form with auth type "MPIN".
    payerDetails.setAuthValue(Base64.encodeToString(mpin,0));
    request.setPayerDetails(payerDetails);
    // For example, "250.00" becomes 250.0; a non-numeric string would throw NumberFormatException
    // here.
    request.setTransactionAmount(Double.parseDouble(amountToPay));
    request.setTransactingWalletType(walletType);
    FlipkartPayCollectionAmountRequest.CustomerAttributes customerAttributes =
        new FlipkartPayCollectionAmountRequest.CustomerAttributes();
    customerAttributes.setAttributeName("mobileNumber");
    customerAttributes.setAttributeValue(AppPreferences.getInstance(FlipkartCmsBillsConfirmationActivity.this)
        .getMobile(this));

    ArrayList<FlipkartPayCollectionAmountRequest.CustomerAttributes> customerAttributesList = new ArrayList<>(  );
    customerAttributesList.add( customerAttributes );
    request.setCustomerAttributes(customerAttributesList);
    FlipkartPayCollectionAmountRequest.AgentDetails agentDetails = new FlipkartPayCollectionAmountRequest.AgentDetails();
    ProfileInfoEntity data = ProfileInfoEntityDao.getCurrentProfileData();
    agentDetails.setShopName(data.getShopName());
    String name = data.getFirstName();
    agentDetails.setName(name);
    agentDetails.setMobile(AppPreferences.getInstance(FlipkartCmsBillsConfirmationActivity.this).getMobile(this));
    agentDetails.setId(AppPreferences.getInstance(FlipkartCmsBillsConfirmationActivity.this).getOrgCode(getApplicationContext()));

    // Latitude and longitude are sent as strings, for example 12.97 becomes "12.97".
    Location loc = LocationHelper.getLocation(FlipkartCmsBillsConfirmationActivity.this);
    agentDetails.setLat(String.valueOf(loc.getLatitude()));
    agentDetails.setLon(String.valueOf(loc.getLongitude()));
    request.setAgentDetails(agentDetails);

    request.setAgentName(name);
    request.setShopName(data.getShopName());

    FlipkartPayCollectionAmountRequest.CollectorDetails collectorDetails = new FlipkartPayCollectionAmountRequest.CollectorDetails();
    // Collector id and name come from the bill details, while the collector mobile is the
    // customer's number.
    collectorDetails.setId(billDetails.getCollectorId());
    collectorDetails.setName(billDetails.getCollectorName());
    collectorDetails.setMobile(customerMobile);
    request.setCollectorDetails(collectorDetails);
    request.setCollectionList(selectedBills);
    flipkartPayCollectionAmountRequest.setRequest(request);
    return flipkartPayCollectionAmountRequest;
  }

  /**
   * Returns with a message when there is no network, before any request is built or any screen is
   * opened.
   */
  private void initiatePayCollectionAmountApi(byte[] mpin) {
    if (!NetworkUtils.isNetworkAvailable(FlipkartCmsBillsConfirmationActivity.this)) {
      showErrorMessage(getString(R.string.no_internet_connectivity_message));
      return;
    }
    FlipkartPayCollectionAmountRequest flipkartPayCollectionAmountRequest =
        buildRequestObjectForPayApi(mpin);
    try {
      // Analytics are recorded and the result screen is started before the pay call is sent. An
      // IOException from the pay call only shows its message here.
      AnalyticsTracker.trackTransaction("FLIPKART", "CMS", "",
          AnalyticsTracker.getWalletLabel(walletType), NewWelcomeFragment.balance,
          flipkartPayCollectionAmountRequest.getRequest().getTransactionAmount().toString());
      AnalyticsTracker.trackEvent("CMS");
      openTransactionResultActivity("flipkart/payCollectionAmount",buildHashForSuccessScreen());
      CMSAPIManager.getInstance(
          DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(
              DravivoApplication.instance.getApplicationContext()).getMobile(
              DravivoApplication.instance.getApplicationContext())).payFlipkartCollectionAmount(
          flipkartPayCollectionAmountRequest);
    } catch (IOException e) {
      UXUtils.showMessage(this, e.getMessage());
    }
  }

  /**
   * Starts the result screen with printing off, no batch flag and an empty STAN. Its request code
   * AppConstants.REQUEST_START_A_NEW_TXN is not handled in onActivityResult.
   */
  private void openTransactionResultActivity(String requestUrl, LinkedHashMap<String, String> successScreenData) {
    Intent intent = new Intent(this, TransactionResultActivity.class);
    intent.putExtra("TXN", txnCode);
    intent.putExtra("TXN_START_TIME", System.currentTimeMillis());
    intent.putExtra("REQUEST_URL", requestUrl);
    intent.putExtra("IS_PRINT_ALLOWED", false);
    intent.putExtra("IS_BATCH_TXN", false);
    intent.putExtra("TXN_STAN", "");
    intent.putExtra("PARTNER_ID", "FLIPKART");
    // Gson writes the LinkedHashMap in insertion order, so the JSON keeps the biller line first
    // and the flag last.
    intent.putExtra("success_screen_hash_data", new Gson().toJson(successScreenData));
    startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
  }

  /**
   * Builds the rows for the success screen. For two bills the keys are the biller-name label,
   * "remove_0", "remove_1" and "should_check_for_remove_condition". Each bill's value is its
   * formatted amount and id, filled into a string resource.
   */
  private LinkedHashMap<String, String> buildHashForSuccessScreen() {
    LinkedHashMap<String, String> billMapToBePassed = new LinkedHashMap<>(  );
    billMapToBePassed.put(getString(R.string.cms_biller_name_generic),billerName);
    int index = 0;
    for(FlipkartGetCollectionAmountResponse.Collection collection:selectedBills) {
      String dataToBeAdded = getString(R.string.flipkart_success_pair_values,
          ModelsUtils.parseAmount(collection.getAmount()),collection.getId());

      billMapToBePassed.put("remove_"+index, dataToBeAdded);
      index++;
    }
    billMapToBePassed.put("should_check_for_remove_condition","yes");
    return billMapToBePassed;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The wallet type is stored even when proceed is false; MPIN entry starts only when it is true.
   */
  @Override public void onWalletProceedClicked(Boolean proceed, String walletType) {
    this.walletType = walletType;
    if (proceed) {
      showMpinActivity();
    }
  }

  public void showErrorMessage(String errorMessage) {
    UXUtils.showMessage(this, errorMessage);
  }

  /**
   * Dispatches OTP replies by URL suffix. Every event re-enables Proceed, and removing the sticky
   * event stops EventBus from delivering it again.
   */
  public void onEventMainThread(ApiResponseEvent event) {
    {
      hideProgress();
      String method = event.getRequestUrl();
      if (!TextUtils.isEmpty(method) && method.endsWith("generateCMSOtp")) {
        parseSendOtpResponse(event);
      } else if (!TextUtils.isEmpty(method) && method.endsWith("validateCMSOtp")) {
        parseValidateOtpResponse(event);
      }
      if (proceedButton != null) {
        proceedButton.setEnabled(true);
      }
      EventBus.getDefault().removeStickyEvent(event);
    }
  }

  // Status 1 is success; 2, 3 and 4 are error states.
  private void parseSendOtpResponse(ApiResponseEvent event) {
    // Statuses 2, 3 and 4 all show the event's error message, and no dialog is opened for them.
    switch (event.getStatus()) {
      case 1:
        GenericResponse response = new Gson().fromJson(event.getResponse() , GenericResponse.class );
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
    }
  }

  /**
   * A transport success still needs a body status of "SUCCESS", compared ignoring case, before the
   * OTP counts as validated. A body failure shows an error without a new dialog, while statuses 2
   * to 4 reopen the dialog so the user can try again.
   */
  private void parseValidateOtpResponse(ApiResponseEvent event) {
    switch (event.getStatus()) {
      case 1:
        GenericResponse response = new Gson().fromJson(event.getResponse(), GenericResponse.class);
        if (response.getResponseStatus().getStatus()
            .equalsIgnoreCase("SUCCESS")) {
          otpDialog.dismiss();
          showWalletDialog();
          isOtpValidated = true;
        } else {
          showErrorMessageForOtpFailure(event);
        }
        break;
      case 2:
        showErrorMessageForOtpFailure(event);
        showOtpPopUp();
        break;
      case 3:
        showErrorMessageForOtpFailure(event);
        showOtpPopUp();
        break;
      case 4:
        showErrorMessage(event.getErrorMessage());
        showOtpPopUp();
        break;
    }
  }

  private void showErrorMessageForOtpFailure(ApiResponseEvent event) {
    // The wrong-OTP error code is replaced with a localized message; other codes show the server's
    // text.
    if (event.getErrorCode() == AppConstants.FLIPKART_CMS_WRONG_OTP_ERROR_CODE) {
      showErrorMessage(getString(R.string.cms_wrong_otp_error));
    } else {
      showErrorMessage(event.getErrorMessage());
    }
  }

  /**
   * Sets the same success flag that onActivityResult sets, and keeps the MPIN bytes in
   * mpinForDeposit.
   */
  private void saveMpinForDeposit(byte[] mpin) {
    isMpinEntrySucess = true;
    mpinForDeposit = mpin;
  }

  /**
   * Tags the geo-fence request with "PAY_COLLECTION_AMOUNT_FLIPKART"; the reply comes back as a
   * GeoFenceResponseEvent.
   */
  public void checkGeoFenceAPI() {
    showProgress();
    ApiClient.getInstance(FlipkartCmsBillsConfirmationActivity.this,AppPreferences.getInstance(FlipkartCmsBillsConfirmationActivity.this).getMobile(this)).
        checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(FlipkartCmsBillsConfirmationActivity.this, "PAY_COLLECTION_AMOUNT_FLIPKART"));
  }

  // Geo-fence status 0 is success; 2 carries a message in the response body, 3 an error message.
  public void onEventMainThread(GeoFenceResponseEvent event) {
    hideProgress();
    String method = event.getRequestUrl();
    // Events for other URLs are ignored, but they are still removed from the sticky store below.
    if (method != null && method.endsWith("checkGeoFence")) {
      switch (event.getStatus()) {
        case 0:
          CheckGeoFenceResponse response = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
          // The pay call goes out only when notifyIfOutsideTerritory returns true. It uses the
          // mpin stored by onActivityResult.
          if (AppFunctions.instance.notifyIfOutsideTerritory(FlipkartCmsBillsConfirmationActivity.this , response.getDoGeoFencing())) {
            initiatePayCollectionAmountApi(mpin);
          }
          break;
        case 2:
          CheckGeoFenceResponse cgfr = new Gson().fromJson(event.getResponse(), CheckGeoFenceResponse.class);
          UXUtils.showMessage(this, cgfr.getResponseStatus().getMessage());
          break;
        case 3:
          UXUtils.showMessage(this, event.getErrorMessage());
          break;
      }
    }
    EventBus.getDefault().removeStickyEvent(event);
  }
}
