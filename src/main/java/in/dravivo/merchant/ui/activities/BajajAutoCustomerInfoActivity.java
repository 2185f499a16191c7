/*
 * Takes a depositor's mobile number for a Bajaj Auto Finance collection, asks the server for the
 * collection amount and, on success, opens BajajAutoAmountToPayActivity with the raw response.
 * onCreate reads the biller name and logo from intent extras and shows them. The main action
 * button validates the number, builds a request and sends it through CMSAPIManager. The reply
 * arrives later as an ApiResponseEvent on the main thread, where it is matched by URL suffix and
 * handled by its status. The biller name and logo are kept in fields so they can be passed on to
 * the next screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.BajajGetCollectionAmountRequest;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class BajajAutoCustomerInfoActivity extends TransactionActivity {

  @BindView(R.id.iv_biller_logo)
  public ImageView ivBillerLogo;
  @BindView(R.id.tv_biller_name)
  public TextView tvBillerName;
  @BindView(R.id.et_depositor_mobile)
  public EditText etDepositorMobile;

  private String billerName;
  private String billerLogo;

  /**
   * Order matters: the layout must be set before ButterKnife.bind looks up the annotated views,
   * and the extras must be read before setDataInUi shows them.
   */
  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setTransactionLayout(R.layout.activity_bajaj_auto_customer_info);
    ButterKnife.bind(this);
    actionButton.setText(getString(R.string.proceed_button));
    getDataFromIntent();
    setDataInUi();
    this.setTitle(getString(R.string.toolbar_collection));

    AnalyticsTracker.trackEvent("Bajaj Auto Finance");
  }

  /**
   * The agent handle is the mobile stored in AppPreferences for the signed-in user. The customer
   * is identified by type "mobile" and the number typed in. It reads the field at call time, so it
   * only runs after validateCustomerInfo has passed.
   */
  private BajajGetCollectionAmountRequest buildGetCollectionAmountRequest() {
    BajajGetCollectionAmountRequest getCollectionAmountRequest = new BajajGetCollectionAmountRequest();
    BajajGetCollectionAmountRequest.Request request = new BajajGetCollectionAmountRequest.Request();
    request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));

    BajajGetCollectionAmountRequest.Request.CustomerParam customerParam = new BajajGetCollectionAmountRequest.Request.CustomerParam();
    customerParam.setType("mobile");
    customerParam.setValue(etDepositorMobile.getValue());
    request.setCustomerParam(customerParam);
    getCollectionAmountRequest.setRequest(request);
    return getCollectionAmountRequest;
  }

  /**
   * If an extra is absent its field stays null, and that null is both shown and passed on to the
   * next screen.
   */
  private void getDataFromIntent() {
    billerName = getIntent().getStringExtra("bundle_biller_name");
    billerLogo = getIntent().getStringExtra("bundle_biller_logo");
  }

  /**
   * When there is no network only a message is shown and no progress is started. Once the request
   * is issued, progress is hidden either here on IOException or in onEventMainThread when a reply
   * arrives.
   */
  private void initGetCollectionAmountApi(BajajGetCollectionAmountRequest request) {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      showErrorMessage(getString(R.string.no_internet_connectivity_message));
      return;
    }
    showProgress();
    try {
      sendDataToCleverTapForFetchDetails();
      CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
          AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).getBajajAutoCollectionAmount(request);
    } catch (IOException e) {
      hideProgress();
      showErrorMessage(e.getLocalizedMessage());
    }
  }

  /**
   * Status 1 opens the next screen with the response body. Statuses 2, 3 and 4 show the server's
   * message. Any other status is ignored, and the user stays on this screen with progress already
   * hidden.
   */
  private void parseGetCollectionAmountResponse(ApiResponseEvent event) {
    switch (event.getStatus()) {
      case 1: {
        showCustomerDetailsScreen(event.getResponseData());
        break;
      }
      case 2:
      case 3:
      case 4: {
        showErrorMessage(event.getMessage());
        break;
      }
    }
  }

  private void sendDataToCleverTapForFetchDetails() {
    // The analytics payload is built but not sent anywhere
    HashMap<String, Object> prodViewAction = new HashMap<>();
    prodViewAction.put("CMS Partner Name", "Bajaj Auto Finance");
  }

  /**
   * Glide loads the logo as a bitmap with all disk caching, and shows the same drawable while
   * loading and if loading fails.
   */
  private void setDataInUi() {
    tvBillerName.setText(billerName);
    Glide.with(this).asBitmap().load(billerLogo)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.ic_loan_repayment_setu)
        .placeholder(R.drawable.ic_loan_repayment_setu)
        .into(ivBillerLogo);
  }

  /**
   * txnCode comes from TransactionActivity. The number sent is the field's current value, which is
   * the same one used to build the request.
   */
  private void showCustomerDetailsScreen(String customerDetails) {
    Intent intent = new Intent(BajajAutoCustomerInfoActivity.this, BajajAutoAmountToPayActivity.class);
    intent.putExtra("bundle_biller_name", billerName);
    intent.putExtra("bundle_biller_logo", billerLogo);
    intent.putExtra("bajaj_auto_get_collection_response", customerDetails);
    intent.putExtra("TXN_CODE", txnCode);
    intent.putExtra("bundle_depositor_mobile_number", etDepositorMobile.getValue());
    startActivity(intent);
  }

  private void showErrorMessage(String message) {
    UXUtils.showMessage(BajajAutoCustomerInfoActivity.this, message);
  }

  @Override
  public void callToMainActionButton(View v) {
    // A request is built and sent only if validation passes. Otherwise the field shows its own
    // error and nothing is sent.
    if (validateCustomerInfo())
      initGetCollectionAmountApi(buildGetCollectionAmountRequest());
  }

  @Override
  public void onEventMainThread(ApiResponseEvent event) {
    // Progress is hidden for every event, including replies meant for other requests, before the
    // event is checked.
    hideProgress();
    String requestId = event.getRequestId();
    // Removing the sticky event stops EventBus from delivering it again, for example to a later
    // subscriber.
    EventBus.getDefault().removeStickyEvent(event);
    if (!TextUtils.isEmpty(requestId) && event.getUrl().endsWith("bajajauto/getCollectionAmount")) {
      parseGetCollectionAmountResponse(event);
    }
  }

  @Override
  public void retry(boolean isError, String errorCode) {
  }

  /**
   * Fails when the control's own validation fails, or when the number entered equals the agent's
   * stored mobile. For example, if the agent is signed in as 9000000000 and types 9000000000, the
   * field shows an error and false is returned.
   */
  public Boolean validateCustomerInfo() {
    if (!etDepositorMobile.validate()) {
      return false;
    } else {
      if (etDepositorMobile.getValue().equals(AppPreferences.getInstance(this).getMobile(this))) {
        etDepositorMobile.setError(getString(R.string.please_enter_registered_Mobile_Number));
        return false;
      }
      return true;
    }
  }
}
