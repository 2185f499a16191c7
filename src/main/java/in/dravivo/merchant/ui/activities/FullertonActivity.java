/*
 * Runs a Fullerton collection payment as a chain of asynchronous steps joined by EventBus
 * callbacks. An employee ID lookup fills in the collection officer and due amount and unlocks the
 * action button. The action button opens a wallet dialog, whose proceed callback launches MPIN
 * entry. A successful MPIN triggers a geo-fence check, and an in-territory result builds and sends
 * the pay request and then opens the transaction result screen. The fetched officer name, mobile
 * and amount, the chosen wallet type and the MPIN bytes are kept in fields between these steps and
 * read when the pay request is built.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.FullertonAmountRequest;
import in.dravivo.network.request.FullertonPayAmountRequest;
import in.dravivo.network.response.FullertonAmountResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;

public class FullertonActivity extends TransactionActivity
    implements View.OnClickListener, WalletProceedListener {
  /**
   * Set when the MPIN screen is started and cleared when its result returns in onActivityResult,
   * so repeated proceed clicks start only one MPIN screen at a time.
   */
  public boolean isMPINEntryDialogLaunched;

  private TextView tvDueAmount, mFlutterExecMobile, mFlutterExecName;

  private CardView fullertonEnterCardView;

  private LinearLayout mLinerLayout;

  private EditText mEmployeeId;

  /**
   * Wallet chosen in the wallet dialog; stored by onWalletProceedClicked and sent as the
   * transacting wallet type and in analytics.
   */
  private String walletType;
  private TextView textGetDetails, textGetClear;
  private EditText mPayingAmountEditText;

  /**
   * Filled by a successful amount lookup and read later when the pay request is built.
   */
  private String collectionOfficerName;
  private String depositorMobileNumber;
  /**
   * String.valueOf of the fetched transaction amount; the geo-fence handler parses it back with
   * Double.valueOf, so a successful lookup must come before payment.
   */
  private String amountvalue;

  /**
   * True only after the MPIN screen reported success; submitAmount will not go on without it.
   */
  private boolean isMpinEntrySucess = false;

  /**
   * Raw MPIN bytes from the MPIN screen, sent Base64-encoded as the pay request's auth value.
   */
  private byte[] mpinForDeposit;
  /**
   * Properties for the "Process In Background" analytics event handed to the transaction result
   * screen; the wallet type here is the mapped analytics name.
   */
  private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletType) {
    HashMap<String, Object> processInBackgroundPayload = new HashMap<>();
    processInBackgroundPayload.put("Partner", "FULLERTON");
    processInBackgroundPayload.put("Transaction Type", "FULLERTON");
    processInBackgroundPayload.put("Wallet Type", walletType);
    return processInBackgroundPayload;
  }

  /**
   * The progress shown here is hidden by the response handler; the IOException path hides it and
   * shows the message.
   */
  private void getAllDetails(FullertonAmountRequest fullertonAmountRequest) {
    try {
      showProgress();
      CMSAPIManager.getInstance(getApplicationContext(),
          AppPreferences.getInstance(this).getMobile(this))
          .getFullertonAmount(fullertonAmountRequest);
    } catch (IOException e) {
      hideProgress();
      String errorMsg = e.getMessage();
      UXUtils.showMessage(getApplicationContext(), errorMsg);
    }
  }

  /**
   * Builds the lookup request: the depositor is identified by employee ID with an empty depositor
   * type, and the agent handle is the logged-in mobile from preferences.
   */
  private FullertonAmountRequest getFullertonAmountRequest(String depositorMobile,
      String EmployeeId) {

    FullertonAmountRequest.Request request = new FullertonAmountRequest.Request();
    request.setPartnerId("FULLERTON");

    FullertonAmountRequest.Request.DepositorDetails depositorDetails =
        new FullertonAmountRequest.Request.DepositorDetails();

    depositorDetails.setDepositorType("");
    depositorDetails.setDepositorIdType(getString(R.string.emp_id));
    depositorDetails.setDepositorIdValue(EmployeeId);

    request.setDepositorDetails(depositorDetails);
    request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));

    return new FullertonAmountRequest(request);
  }

  /**
   * Builds the pay request from state gathered in earlier steps: wallet type, MPIN, officer
   * details from the lookup and the current profile. The transaction amount is parsed as an int
   * from the paying-amount field.
   */
  private FullertonPayAmountRequest getPayAmountForFullerton(Integer amount, String depositorMobile){
    FullertonPayAmountRequest.Request request = new FullertonPayAmountRequest.Request();
    request.setTransactingWalletType(walletType);
    request.setPartnerId("FULLERTON");
    request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
    ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
    request.setAgentHandleName(profileInfoEntity.getFirstName());
    request.setTransactionAmount(Integer.parseInt(mPayingAmountEditText.getValue()));

    // mpinForDeposit is set only by saveMpinForDeposit after a successful MPIN entry.
    String base64String =
        Base64.encodeToString(mpinForDeposit, Base64.DEFAULT);

    request.setAuthValue(base64String);

    FullertonPayAmountRequest.Request.DepositorDetails depositorDetails =
        new FullertonPayAmountRequest.Request.DepositorDetails();

    FullertonPayAmountRequest.Request.MetaInformation metaInformation =
        new FullertonPayAmountRequest.Request.MetaInformation();

    // The pay request uses a fixed EMP-ID type, while the lookup request takes its ID type from a
    // string resource.
    depositorDetails.setDepositorIdType("EMP-ID");
    depositorDetails.setDepositorIdValue(mEmployeeId.getText().toString());
    depositorDetails.setDepositorType("");
    metaInformation.setCollectionOfficerMobileNumber(depositorMobileNumber);
    metaInformation.setCollectionOfficerName(collectionOfficerName);
    depositorDetails.setHandleValue(depositorMobile);

    request.setMetaInformation(metaInformation);
    request.setDepositorDetails(depositorDetails);

    request.setAgentId(
        AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
    request.setAgentName(profileInfoEntity.getFirstName());
    request.setShopName(profileInfoEntity.getShopName());

    return new FullertonPayAmountRequest(request);
  }

  /**
   * Clears stored user data, records the logout code and starts login as a new task with the old
   * task cleared, so back navigation cannot return here.
   */
  private void goBackToLoginSceen() {
    AppHelper.clearUserData(this);
    AppHelper.putLogoutCode("DONE");
    startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    finish();
  }

  /**
   * Result code 1 means a body arrived and its status decides success, 2 carries a server status
   * message, and 3 and 4 carry a local error message; other codes are ignored.
   */
  private void parseFullertonAmountResponse(ApiResponseEvent apiResponseEvent) {

    int resultCode = apiResponseEvent.getResultCode();
    switch (resultCode) {
      case 1:
        FullertonAmountResponse fullertonAmountResponse = new Gson().fromJson(
            apiResponseEvent.getResponseBody(), FullertonAmountResponse.class);
        ResponseStatus responseStatus = fullertonAmountResponse.getResponseStatus();
        if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
          //handle the response of proceed Button UI
          mLastClickTime=0L;
          // Switches to the fetched state: the clear link replaces the get-details link, the
          // detail section shows, the employee ID is locked and the action button is enabled in
          // the primary colour; the clear case in onClick reverses this.
          textGetClear.setVisibility(View.VISIBLE);
          textGetDetails.setVisibility(View.GONE);
          fullertonEnterCardView.setVisibility(View.VISIBLE);
          mLinerLayout.setVisibility(View.VISIBLE);
          actionButton.setEnabled(true);
          mEmployeeId.setEnabled(false);
          actionButton.setTextColor(getResources().getColor(R.color.white));
          actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));

          collectionOfficerName =
              fullertonAmountResponse.getResponse().getMetaInformation().getCollectionOfficerName();
          mFlutterExecName.setText(collectionOfficerName);
          depositorMobileNumber = fullertonAmountResponse.getResponse()
              .getMetaInformation().getCollectionOfficerMobileNumber();
          mFlutterExecMobile.setText(depositorMobileNumber);
          amountvalue = String.valueOf(fullertonAmountResponse.getResponse()
                  .getTransactionAmount());
          // If the amount is a Double such as 1500.75, the label shows 1500.75, while the paying
          // field starts at 1500 and its maximum is 1500.
          mPayingAmountEditText.setText(String.valueOf(fullertonAmountResponse.getResponse()
              .getTransactionAmount().intValue()));
          tvDueAmount.setText(getString(R.string.due_amount)+ amountvalue);
          mPayingAmountEditText.setMinAmount(1.0);
          mPayingAmountEditText.setMaxAmount(fullertonAmountResponse.getResponse()
              .getTransactionAmount().intValue());

          sendDataToCleverTapForGetDetails();
        } else {
          // A non-success status shows the invalid-number text, not the server message.
          UXUtils.showMessage(this, getString(R.string.invalid_number));
        }
        break;
      case 2:
        ResponseStatus failureStatus = new Gson().fromJson(
            apiResponseEvent.getResponseBody(), FullertonAmountResponse.class).getResponseStatus();
        UXUtils.showMessage(this, failureStatus.getMessage());
        // Only a session-expired message logs the user out; any other case-2 message is just
        // shown.
        if (failureStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
          goBackToLoginSceen();
        }
        break;
      case 3:
        UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
        break;
      case 4:
        UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
        break;
    }
  }

  private void saveMpinForDeposit(byte[] mpin) {
    isMpinEntrySucess = true;
    mpinForDeposit = mpin;
  }

  private void sendDataToCleverTapForGetDetails() {
    HashMap<String, Object> eventProperty = new HashMap<>();
    eventProperty.put("CMS Partner Name", "FULLERTON");
  }

  /**
   * Opens the wallet chooser and passes the amount only when the paying field validates; otherwise
   * the dialog gets an empty bundle. The dialog answers through onWalletProceedClicked.
   */
  private void showWalletDialog() {
    WalletDialog walletDialog = new WalletDialog(this);
    Bundle bundle = new Bundle();
    if (mPayingAmountEditText.validateAmount()) {
      bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, mPayingAmountEditText.getValue());
    }
    walletDialog.setArguments(bundle);
    walletDialog.show(getSupportFragmentManager(), "");
  }

  /**
   * Moves on to the geo-fence check only once an MPIN has been stored.
   */
  private void submitAmount() {
    if (isMpinEntrySucess) {
      checkGeoFenceAPI();
    } else if (!isMpinEntrySucess) {
      GUIUtils.showToastMesaage(getApplicationContext(),
          "Please make a API call to fetch the amount first");
    }
  }

  /**
   * Records the payment and ends the CMS analytics flow before sending, then sends the pay request
   * and opens the transaction result screen right away. This class's ApiResponseEvent handler only
   * parses the getCollectionAmount URL, so the pay response is not parsed here.
   */
  private void submitPayRequest(FullertonPayAmountRequest payFullertonAmountRequest){
    AnalyticsTracker.trackPayment("FULLERTON",
        "CMS",
        null,
        AnalyticsTracker.mapWalletType(payFullertonAmountRequest.getRequest().getTransactingWalletType()),
        NewWelcomeFragment.balance,
        payFullertonAmountRequest.getRequest().getTransactionAmount().toString());

    AnalyticsTracker.endFlow("CMS");
    try {
      CMSAPIManager.getInstance(getApplicationContext(),
          AppPreferences.getInstance(this).getMobile(this))
          .payFullertonAmount(payFullertonAmountRequest);

      openTransactionResultActivityForClevertapData("fullerton/payCollectionAmount", "",
          "Process In Background", buildHashForProcessInBackgroundEvent(
              AnalyticsTracker.mapWalletType(payFullertonAmountRequest.getRequest().getTransactingWalletType())),
          true);
    }catch (IOException e){
      String errorMsg = e.getMessage();
      UXUtils.showMessage(getApplicationContext(), errorMsg);
    }
  }

  @Override public void callToMainActionButton(View view) {
    showWalletDialog();
  }

  @Override public void retry(boolean isDone, String pin) {

  }

  /**
   * The answer arrives as a GeoFenceResponseEvent, whose handler hides this progress.
   */
  public void checkGeoFenceAPI() {
    showProgress();
    ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
        .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "PAY_AMOUNT_FULLETRON"));
  }

  public void launchMPINActivity() {
    if (!isMPINEntryDialogLaunched) {
      isMPINEntryDialogLaunched = true;
      MpinLauncher.startMpin(this);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // result of the MPIN entry screen
    if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
      isMPINEntryDialogLaunched = false;
      // Null data clears only the launch flag and leaves the stored MPIN state as it was.
      if (data != null) {
        Bundle bundle = data.getBundleExtra("BUNDLE");
        // STATUS defaults to false, so a bundle without it counts as a failed entry.
        boolean mpinFlowIntentSuccess = bundle.getBoolean("STATUS", false);
        if (mpinFlowIntentSuccess) {
          byte[] mPinValue = bundle.getByteArray("MPIN");
          saveMpinForDeposit(mPinValue);
          // A good MPIN goes straight to submitAmount, which starts the geo-fence check.
          submitAmount();
        } else {
          String errorMsg = bundle.getString("ERROR_MESSAGE");
          UXUtils.showMessage(getApplicationContext(), errorMsg);
          isMpinEntrySucess = false;
        }
      }
    }
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      // Returns to the input state: details hidden, employee ID emptied and editable, and the
      // action button disabled and grey as in onCreate.
      case R.id.text_get_clear:
        fullertonEnterCardView.setVisibility(View.VISIBLE);
        textGetDetails.setVisibility(View.VISIBLE);
        textGetClear.setVisibility(View.GONE);
        mLinerLayout.setVisibility(View.GONE);
        mEmployeeId.setText("");
        mEmployeeId.setEnabled(true);
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
        break;
      case R.id.text_get_details:
        // An empty employee ID shows an inline error instead of calling the API.
        if(!TextUtils.isEmpty(mEmployeeId.getText().toString())){
          getAllDetails(getFullertonAmountRequest(depositorMobileNumber, mEmployeeId.getText().toString()));
        }else {
          mEmployeeId.setError(getString(R.string.enter_a_valid_emp_id));
        }
        break;
      default:
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransactionLayout(R.layout.fullerton_ui);
    setActionButtonText(getString(R.string.proceed_button));
    setTitle(R.string.toolbar_collection);
    // The action button stays disabled and grey until a successful lookup enables it.
    actionButton.setEnabled(false);
    actionButton.setTextColor(getResources().getColor(R.color.white));
    actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    textGetDetails = (TextView) findViewById(R.id.text_get_details);
    mFlutterExecName = (TextView) findViewById(R.id.flurtton_executive_name);
    mFlutterExecMobile = (TextView) findViewById(R.id.flurtton_executive_mob);
    textGetClear = (TextView) findViewById(R.id.text_get_clear);
    fullertonEnterCardView = (CardView) findViewById(R.id.swiggy_enter_card_view);
    mLinerLayout = (LinearLayout) findViewById(R.id.card_view_container_linear_layout);
    mEmployeeId = (EditText) findViewById(R.id.et_emp_id);
    tvDueAmount = (TextView)findViewById(R.id.tv_due_amount);
    mPayingAmountEditText = (EditText)findViewById(R.id.tv_paying_amount_collection);

    textGetDetails.setOnClickListener(this);
    textGetClear.setOnClickListener(this);
    // Starts the analytics flow that submitPayRequest ends.
    AnalyticsTracker.startFlow("FULLERTON");
  }

  @Override public void onEventMainThread(ApiResponseEvent responseEvent) {
    String requestUrl = responseEvent.getRequestUrl();
    // Progress is hidden for every API event, including ones for other URLs such as the pay call.
    hideProgress();// For all API's
    if (requestUrl == null) {
      return;
    }
    if (requestUrl.endsWith("fullerton/getCollectionAmount")) {
      parseFullertonAmountResponse(responseEvent);
    }

    // Removing the sticky event keeps a later subscriber from receiving it again.
    EventBus.getDefault().removeStickyEvent(responseEvent);
  }

  /**
   * The wallet type is stored even when proceeding is refused.
   */
  @Override public void onWalletProceedClicked(Boolean canProceed, String walletType) {
    this.walletType = walletType;
    if (canProceed) {
      launchMPINActivity();
    }
  }

  public void onEventMainThread(GeoFenceResponseEvent responseEvent) {
    hideProgress();

    String endpointName = responseEvent.getEndpointName();

    // Only checkGeoFence events are handled here; in this event type, result code 0 is success.
    if (endpointName != null && endpointName.endsWith("checkGeoFence")) {
      int resultCode = responseEvent.getResultCode();
      switch (resultCode) {
        case 0:
          CheckGeoFenceResponse checkGeoFenceResponse =
              new Gson().fromJson(responseEvent.getResponseBody(), CheckGeoFenceResponse.class);

            Boolean notifyIfOutsideTerritory = AppFunctions.instance
                .notifyIfOutsideTerritory(this, checkGeoFenceResponse.getDoGeoFencing());
            // The pay request is built and sent only when the territory check returns true.
            if(notifyIfOutsideTerritory){
              FullertonPayAmountRequest payFullertonAmountRequest = getPayAmountForFullerton(Double.valueOf(amountvalue).intValue(), depositorMobileNumber);
              submitPayRequest(payFullertonAmountRequest);
            }
          break;
        case 2:
          UXUtils.showMessage(this, new Gson().fromJson(responseEvent.getResponseBody(),
              CheckGeoFenceResponse.class).getResponseStatus().getMessage());
          break;
        case 3:
          String errorMessage = responseEvent.getErrorMessage();
          UXUtils.showMessage(this, errorMessage);
          break;
      }
    }
    EventBus.getDefault().removeStickyEvent(responseEvent);
  }
}
