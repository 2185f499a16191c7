/*
 * Collects a depositor mobile and a LAN or center ID, confirms the depositor by OTP, then fetches
 * the bills and hands them to the selection screen. The action button validates the input and
 * either requests an OTP or, when the same number is already OTP-validated, fetches the bills
 * directly. Each of the three network calls shows progress. Their answers come to one
 * ApiResponseEvent handler, which hides progress and dispatches by endpoint suffix. A successful
 * OTP send opens the OTP dialog, a successful validation fetches the bills, and a successful fetch
 * starts the next screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.FullertonGetCollectionAmountRequest;
import in.dravivo.network.request.GenerateCmsOtpRequest;
import in.dravivo.network.request.ValidateCmsOtpRequest;
import in.dravivo.network.response.FullertonExtraInfo;
import in.dravivo.network.response.FullertonGetCollectionAmountResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class FullertonCmsActivity extends TransactionActivity implements OTPOnclickListener {

  @BindView(R.id.et_depositor_mobile) public EditText mDepositorMobileEt;
  @BindView(R.id.et_lan_or_center_id) public EditText mLanOrCenterIdEt;

  private OTPDialog otpDialog;

  /**
   * Set true only by a successful validate response and cleared whenever a new OTP is requested.
   */
  private boolean isOtpValidated = false;

  /**
   * Number the current OTP was requested for; if the field no longer matches it, a new OTP is
   * required.
   */
  private String lastEnteredDepositorNumber = "";

  /**
   * Intent extra key for the transaction code; start writes it and startFullertonDetailScreen
   * reads it back, as with the biller-name key.
   */
  public static final String BUNDLE_TXN_CODE = "bundle_txn_code";

  /**
   * Clears old errors and hides the keyboard, then checks in order and stops at the first failure,
   * so only one error shows. The mobile must be non-empty, valid and all digits, and must differ
   * from the agent's own mobile. The trimmed LAN or center ID needs at least 8 characters, e.g.
   * 1234567 fails and 12345678 passes.
   */
  private boolean applyValidation() {
    boolean validate = true;
    mDepositorMobileEt.setError(null);
    mLanOrCenterIdEt.setError(null);
    ModelsUtils.hideKeyboard(this);

    String depositorMobile = mDepositorMobileEt.getValue().trim();
    String lanIdOrCenterId = mLanOrCenterIdEt.getValue().trim();

    if (TextUtils.isEmpty(depositorMobile) || !ModelsUtils.isValidNumber(depositorMobile)
        || !TextUtils.isDigitsOnly(depositorMobile)) {
      validate = false;
      ModelsUtils.showError(mDepositorMobileEt, getString(R.string.please_enter_valid_mob_caps));
    } else if (depositorMobile.equalsIgnoreCase(
        AppPreferences.getInstance(this).getMobile(this))) {
      validate = false;
      ModelsUtils.showError(mDepositorMobileEt,
          getString(R.string.please_enter_depositor_mob_number));
    } else if (TextUtils.isEmpty(lanIdOrCenterId) || lanIdOrCenterId.length() < 8) {
      validate = false;
      ModelsUtils.showError(mLanOrCenterIdEt, getString(R.string.lan_id_validation));
    }

    return validate;
  }

  /**
   * Sends the OTP with the same partner, request type and customer mobile as the generate call;
   * the answer arrives on the validateCMSOtp endpoint.
   */
  private void initializeValidateOtpApiCall(String otpFromUser) {

    showProgress();

    Context context = DravivoApplication.instance.getApplicationContext();
    String agentHandleValue =
        AppPreferences.getInstance(context).getMobile(context);

    ValidateCmsOtpRequest.Request request = new ValidateCmsOtpRequest.Request();
    request.setAgentHandleValue(agentHandleValue);
    request.setPartnerId("FULLERTON");
    request.setOtpRequestType("transaction");
    request.setCustomerMobile(mDepositorMobileEt.getValue().trim());

    request.setOtpValue(otpFromUser);

    ValidateCmsOtpRequest validateCmsOtpRequest = new ValidateCmsOtpRequest();
    validateCmsOtpRequest.setRequest(request);

    try {
      CMSAPIManager.getInstance(context, agentHandleValue)
          .validateCmsOtp2(validateCmsOtpRequest);
    } catch (IOException e){
      UXUtils.showMessage(this, e.getMessage());
      hideProgress();
    }
  }

  /**
   * Fetches the collection amount for the trimmed LAN or center ID; any exception, not only
   * IOException, is shown and clears the progress.
   */
  private void initiateFullertonBillerDetailsAPI() {
    showProgress();
    Context context = DravivoApplication.instance.getApplicationContext();
    String agentHandleValue =
        AppPreferences.getInstance(context).getMobile(context);

    try {

      FullertonGetCollectionAmountRequest.Request request =
          new FullertonGetCollectionAmountRequest.Request();

      request.setAgentHandleValue(agentHandleValue);
      request.setFetchId(mLanOrCenterIdEt.getValue().trim());
      FullertonGetCollectionAmountRequest fullertonGetCollectionAmountRequest =
          new FullertonGetCollectionAmountRequest();
      fullertonGetCollectionAmountRequest.setRequest(request);
      CMSAPIManager.getInstance(context, agentHandleValue)
          .getFullertonCollectionAmount2(fullertonGetCollectionAmountRequest);
    } catch (Exception e) {
      UXUtils.showMessage(this, e.getMessage());
      hideProgress();
    }
  }

  /**
   * The generateCMSOtp response to this call opens the OTP dialog.
   */
  private void initiateSendOtpApi() {
    showProgress();
    Context context = DravivoApplication.instance.getApplicationContext();
    String agentHandleValue =
        AppPreferences.getInstance(context).getMobile(context);

    GenerateCmsOtpRequest.Request request = new GenerateCmsOtpRequest.Request();
    request.setAgentHandleValue(agentHandleValue);
    request.setPartnerId("FULLERTON");
    request.setOtpRequestType("transaction");
    request.setCustomerMobile(mDepositorMobileEt.getValue().trim());

    GenerateCmsOtpRequest generateCmsOtpRequest = new GenerateCmsOtpRequest();
    generateCmsOtpRequest.setRequest(request);

    try {
      CMSAPIManager.getInstance(context, agentHandleValue).generateCmsOtp2(generateCmsOtpRequest);
    } catch (IOException e){
      UXUtils.showMessage(this, e.getMessage());
      hideProgress();
    }
  }

  /**
   * Code 1 with a SUCCESS status goes on to the detail screen. A non-success status and codes 2 to
   * 4 all show the event's error message; other codes are ignored.
   */
  private void parseFullertonBillerResponse(ApiResponseEvent apiResponseEvent) {
    switch (apiResponseEvent.getResultCode()) {
      case 1:
        FullertonGetCollectionAmountResponse fullertonGetCollectionAmountResponse =
            new Gson().fromJson(apiResponseEvent.getResponseBody(),
                FullertonGetCollectionAmountResponse.class);
        if (fullertonGetCollectionAmountResponse.getResponseStatus().getStatus()
            .equalsIgnoreCase("SUCCESS")) {
          startFullertonDetailScreen(fullertonGetCollectionAmountResponse);
        } else {
          showErrorMessage(apiResponseEvent.getErrorMessage());
        }
        break;
      case 2:
      case 3:
      case 4:
        showErrorMessage(apiResponseEvent.getErrorMessage());
        break;
    }
  }

  private void parseSendOtpResponse(ApiResponseEvent apiResponseEvent) {
    switch (apiResponseEvent.getResultCode()) {
      case 1:
        showOtpPopUp();
        break;
      case 2:
      case 3:
      case 4:
        showErrorMessage(apiResponseEvent.getErrorMessage());
        break;
    }
  }

  /**
   * On success the dialog is dismissed, the number is marked validated and the bill fetch starts
   * at once, so no second press is needed.
   */
  private void parseValidateOtpResponse(ApiResponseEvent apiResponseEvent) {
    switch (apiResponseEvent.getResultCode()) {
      case 1:
        GenericResponse genericResponse = new Gson()
            .fromJson(apiResponseEvent.getResponseBody(), GenericResponse.class);
        if (genericResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
          otpDialog.dismiss();
          isOtpValidated = true;
          initiateFullertonBillerDetailsAPI();
        } else {
          showErrorMessage(apiResponseEvent.getErrorMessage());
        }
        break;
      case 2:
      case 3:
      case 4:
        showErrorMessage(apiResponseEvent.getErrorMessage());
        break;
    }
  }

  /**
   * The dialog takes a 6-digit OTP; this activity is its click listener, so cancel, resend and
   * submit arrive in onClick.
   */
  private void showOtpPopUp() {
    otpDialog =
        OTPDialog.newInstance(getString(R.string.enter_customer_OTP),
            6);
    otpDialog.setOnclickListener(this);
    otpDialog.show(getSupportFragmentManager(), getString(R.string.otp));
  }

  /**
   * Entry point for other screens; both extras are read back when the bill details are forwarded.
   */
  public static void start(Context context, String txnCode, String billerName) {
    Intent intent = new Intent(context, FullertonCmsActivity.class);
    intent.putExtra(BUNDLE_TXN_CODE, txnCode);
    intent.putExtra("bundle_biller_name", billerName);
    context.startActivity(intent);
  }

  private void startFullertonDetailScreen(FullertonGetCollectionAmountResponse fullertonGetCollectionAmountResponse) {

    FullertonExtraInfo fullertonExtraInfo = null;
    // A null response or a missing or empty bill list counts as a failed fetch, even with a
    // SUCCESS status.
    if(fullertonGetCollectionAmountResponse ==null || fullertonGetCollectionAmountResponse.getBillDetails()==null || fullertonGetCollectionAmountResponse.getBillDetails().size()==0) {
      showErrorMessage("Failed to fetch details.");
    } else {
        // Carries the inputs and the launch extras onward, so the selection screen has the
        // depositor and transaction context.
        fullertonExtraInfo = new FullertonExtraInfo();
        fullertonExtraInfo.setCustomerMobileNumber(mDepositorMobileEt.getValue().trim());
        fullertonExtraInfo.setLanOrCenterId(mLanOrCenterIdEt.getValue().trim());
        fullertonExtraInfo.setTxnCode(getIntent().getStringExtra(BUNDLE_TXN_CODE));
        fullertonExtraInfo.setBillerName(getIntent().getStringExtra("bundle_biller_name"));
      FullertonCmsSelectionActivity.start(this, fullertonGetCollectionAmountResponse.getBillDetails(),fullertonExtraInfo);
    }

  }

  /**
   * Calls the validate API only if the dialog accepts the entered OTP, and closes the dialog as
   * soon as the request is sent.
   */
  private void validateOtp() {
    if (otpDialog.validate()) {
      initializeValidateOtpApiCall(otpDialog.getEnteredOTP());
      otpDialog.dismiss();
    }
  }

  @Override public void callToMainActionButton(View view) {

    if (applyValidation()) {

      String currentNumber = mDepositorMobileEt.getValue().trim();
      // Example: after 9876543210 is validated, pressing again with the same number fetches the
      // bills with no OTP; changing it to 9876543211 requests a new OTP and clears the flag.
      if (isOtpValidated) {
        if (lastEnteredDepositorNumber.equalsIgnoreCase(currentNumber)) {
          initiateFullertonBillerDetailsAPI();
        } else {
          initiateSendOtpApi();
          isOtpValidated = false;
          lastEnteredDepositorNumber = currentNumber;
        }
      } else {
        initiateSendOtpApi();
        isOtpValidated = false;
        lastEnteredDepositorNumber = currentNumber;
      }
    }
  }

  /**
   * All three cases use otpDialog, which showOtpPopUp creates.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel:
        otpDialog.dismiss();
        break;
      case R.id.resend_otp:
        // Resend works only while the dialog allows retries; the old dialog closes, and a new one
        // opens when the new OTP is sent.
        if (otpDialog.canRetry()){
          otpDialog.dismiss();
          initiateSendOtpApi();
        }

        break;
      case R.id.submit_otp:
        validateOtp();
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransactionLayout(R.layout.activity_fullerton_cms);

    // Binding must follow setTransactionLayout so the annotated fields find their views.
    ButterKnife.bind(this);

    actionButton.setText(getString(R.string.proceed_button));
    setTitle(R.string.toolbar_collection);
  }

  /**
   * An empty endpoint name or any other endpoint only hides progress and removes the sticky event.
   */
  @Override public void onEventMainThread(ApiResponseEvent responseEvent) {
    hideProgress();
    if(!TextUtils.isEmpty(responseEvent.getEndpointName()) && responseEvent.getEndpointName().endsWith("generateCMSOtp")) {
      parseSendOtpResponse(responseEvent);
    }
    else if(!TextUtils.isEmpty(responseEvent.getEndpointName()) && responseEvent.getEndpointName().endsWith("validateCMSOtp")){
      parseValidateOtpResponse(responseEvent);
   }
    else if(!TextUtils.isEmpty(responseEvent.getEndpointName()) && responseEvent.getEndpointName().endsWith("getCollectionAmount")){
      parseFullertonBillerResponse(responseEvent);
    }

    EventBus.getDefault().removeStickyEvent(responseEvent);
  }

  @Override public void retry(boolean isDone, String pin) {

  }

  public void showErrorMessage(String message) {
    UXUtils.showMessage(this, message);
  }
}
