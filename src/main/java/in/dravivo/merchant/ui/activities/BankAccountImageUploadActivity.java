/*
 * Uploads a bank account proof image, then submits the settlement account details with the code
 * the upload returns. A CreateOrModifySettlementInfoRequest arrives in the intent. The action
 * button validates the photo control and uploads the chosen files through ApiClient2. The upload
 * result comes back as a GeoFenceResponseEvent. On status 0 the returned code is set as the proof
 * URN, the details are submitted with SUBMIT/ACCOUNT, and the transaction result screen opens. A
 * "finish_img_upload_acc_activity" broadcast closes the screen; the receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.util.CommonAlertDialog;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.CreateOrModifySettlementInfoRequest;
import in.dravivo.networklib.request.UploadDocumentRequest;
import in.dravivo.networklib.response.UploadDocumentResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.ApiClient2;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;

public class BankAccountImageUploadActivity extends TransactionActivityWithoutNestedScrollView {

  @BindView(R.id.dpc_upload_view)
  public DocumentPhotoControl documentPhotoControl;

  /**
   * This object comes from the intent and is changed in place: its proof URN is set from the
   * upload response before it is submitted.
   */
  private CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest;

  /**
   * Lets another screen close this one by sending the action string used in the filter below.
   */
  public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action != null && action.equals("finish_img_upload_acc_activity")) {
        finish();
      }

    }
  };

  @SuppressLint("NewApi")
  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setTransactionLayout(R.layout.activity_bank_acc_image_upload);
    ButterKnife.bind(this);

    actionButton.setText(R.string.submit);
    setTitle(getString(R.string.need_additional_info));

    getDataFromIntent();

    // From SDK 26 up, the receiver is registered with the RECEIVER_NOT_EXPORTED flag; below that,
    // the overload without flags is used.
    if (Build.VERSION.SDK_INT >= 26)
      registerReceiver(broadcastReceiver, new IntentFilter("finish_img_upload_acc_activity"), RECEIVER_NOT_EXPORTED);
    else
      registerReceiver(broadcastReceiver, new IntentFilter("finish_img_upload_acc_activity"));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This is the counterpart of the registration in onCreate, so the receiver does not outlive
    // the activity.
    unregisterReceiver(broadcastReceiver);
  }

  private void getDataFromIntent() {
    createOrModifySettlementInfoRequest = getIntent().getParcelableExtra("new_bank_acc_data");
  }

  @Override
  public void retry(boolean isError, String errorCode) {

  }

  @Override
  public void callToMainActionButton(View v) {
    // The request's file name comes from the first file only, but the whole list is passed to
    // uploadDocument.
    if (documentPhotoControl.validate()) {
      List<File> filePaths = documentPhotoControl.getFilePaths();
      File file = filePaths.get(0);
      UploadDocumentRequest.Request request = new UploadDocumentRequest.Request(file.getName(),
          "Bank Account Image",
          "1",
          1L);
      UploadDocumentRequest uploadDocumentRequest = new UploadDocumentRequest(this, request);
      uploadDocumentRequest.getHeaders().setFunction_code("DEFAULT");
      uploadDocumentRequest.getHeaders().setFunction_sub_code("CREATE");
      uploadDocumentRequest.getHeaders().setUser_id("1");
      ApiClient2 apiManager = ApiClient2.getInstance(BankAccountImageUploadActivity.this, AppPreferences.getInstance(BankAccountImageUploadActivity.this).getMobile(BankAccountImageUploadActivity.this));
      try {
        // Progress is shown before the upload. It is hidden here on any exception, with a generic
        // dialog, and otherwise when an uploadDocument event reaches onEventMainThread.
        showProgress();
        apiManager.uploadDocument(uploadDocumentRequest, filePaths, "image/jpg");
      } catch (Exception e) {
        hideProgress();
        showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
      }
    }
  }

  /**
   * The result screen opens as soon as the call is issued. This activity does not handle that
   * call's response itself; only an IOException while sending it is reported here.
   */
  private void initiateSubmitAccountDetailsApi(String function_code,
                                               String function_sub_code,
                                               CreateOrModifySettlementInfoRequest request) {
    showProgress();
    try {
      APIManager apiManager = APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this));
      apiManager.createOrModifySettlementInfo2(function_code, function_sub_code, request);
      openTransactionResultActivity("createOrModifySettlementInfo");
    } catch (IOException e) {
      hideProgress();
      showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
    }
  }

  private void parseAndCallSubmitApiIfNecessary(GeoFenceResponseEvent event) {
    switch (event.getStatus()) {
      // Status 0 is success for the upload reply. Gson returns null for an empty body, which leads
      // to the generic failure dialog instead of a submit.
      case 0: {
        UploadDocumentResponse response = new Gson().fromJson(event.getResponseData(), UploadDocumentResponse.class);
        if (response != null) {
          CreateOrModifySettlementInfoRequest.AccountDetails accountDetails = createOrModifySettlementInfoRequest.request.getAccountDetails();
          accountDetails.setProofUrn(response.getCode());
          createOrModifySettlementInfoRequest.request.setAccountDetails(accountDetails);
          initiateSubmitAccountDetailsApi("SUBMIT",
              "ACCOUNT",
              createOrModifySettlementInfoRequest);
        } else {
          showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
        }
        break;
      }
      // Statuses 2 to 4 show the server's message. Any other status is ignored, with progress
      // already hidden.
      case 2:
      case 3:
      case 4: {
        showErrorMessage(event.getMessage());
        break;
      }
    }
  }

  private void showErrorDialog(String title, String message, String button) {
    CommonAlertDialog dialog = CommonAlertDialog.newInstance(title, message, button);
    dialog.show(getSupportFragmentManager(), getClass().getName());
  }

  /**
   * Every event is removed from the sticky store first. Only those whose request id ends in
   * "uploadDocument" hide progress and are parsed, so other events leave the progress indicator
   * alone.
   */
  public void onEventMainThread(GeoFenceResponseEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    String requestId = event.getRequestId();
    if (!TextUtils.isEmpty(requestId) && requestId.endsWith("uploadDocument")) {
      hideProgress();
      parseAndCallSubmitApiIfNecessary(event);
    }
  }

  public void showErrorMessage(String message) {
    UXUtils.showMessage(this, message);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

}
