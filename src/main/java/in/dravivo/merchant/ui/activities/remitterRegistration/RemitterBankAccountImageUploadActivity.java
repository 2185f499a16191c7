/*
 * Shows a screen where the user photographs a bank account proof, uploads it, and then submits the
 * account details that were passed in through the launching intent. The main action button
 * validates the photo control and starts the upload. The upload result comes back as a
 * GeoFenceResponseEvent in onEventMainThread. On success, the returned code is written into the
 * stored request as its proof URN, and the request is submitted. A broadcast with the action
 * "finish_remitter_img_upload_acc_activity" closes the screen.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import in.dravivo.network.request.AddWalletLoadAccountRequest;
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

public class RemitterBankAccountImageUploadActivity extends TransactionActivityWithoutNestedScrollView {

	/**
	 * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
	 */
	@BindView (R.id.dpc_upload_view) public DocumentPhotoControl documentPhotoControl;
	/**
	 * Read from the intent in onCreate; after a successful upload its account details receive the
	 * proof code before it is submitted.
	 */
	private AddWalletLoadAccountRequest addWalletLoadAccountRequest;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it closes the screen only while the
	 * activity exists.
	 */
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action= intent.getAction();
			// The null check keeps a broadcast without an action from causing a
			// NullPointerException in equals.
			if(action!= null && action.equals("finish_remitter_img_upload_acc_activity")) finish();
		}
	};

	private void getDataFromIntent() {
		// The key and the type must match what start puts in the intent, otherwise the cast fails
		// or the field stays null.
		addWalletLoadAccountRequest = (AddWalletLoadAccountRequest) getIntent().getSerializableExtra("remitter_new_bank_acc_data");
	}

	/**
	 * Called only from the upload-success path, with the header pair "SUBMIT" and "ACCOUNT".
	 */
	private void initiateSubmitAccountDetailsApi(String header, String headerSub, AddWalletLoadAccountRequest addWalletLoadAccountRequest){
		showProgress();
		try {
			APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
				.addWalletLoadAccount2(header, headerSub, addWalletLoadAccountRequest);
			// The result screen opens only if the call returns without an IOException; on
			// IOException the progress is hidden and an error dialog is shown.
			openTransactionResultActivity("addWalletLoadAccount");
		} catch (IOException e) {
			hideProgress();
			showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
		}
	}

	@Override
	public void callToMainActionButton(View view) {

		// When validation fails, nothing is uploaded and no progress is shown.
		if (documentPhotoControl.validate()) {

			List<File> selectedFiles = documentPhotoControl.getFilePaths();
			// Only the first file's name goes into the request metadata, while the whole list is
			// passed to uploadDocument below.
			File compressedImage = selectedFiles.get(0);

			UploadDocumentRequest.Request  request = new UploadDocumentRequest.Request(compressedImage.getName(), "Bank Account Image", "1", 1L);
			UploadDocumentRequest uploadRequest = new UploadDocumentRequest(this, request);
			// The function code, sub code and user id are set on the request headers before it is
			// sent.
			uploadRequest.getHeaders().setFunction_code("DEFAULT");
			uploadRequest.getHeaders().setFunction_sub_code("CREATE");
			uploadRequest.getHeaders().setUser_id("1");

			ApiClient2 apiClient2 = ApiClient2.getInstance(this,
				AppPreferences.getInstance(this).getMobile(this));
			try {
				// Progress stays visible until either the catch below or onEventMainThread hides
				// it.
				showProgress();
				apiClient2.uploadDocument(uploadRequest, selectedFiles, "image/jpg");
			} catch (Exception e) {
				hideProgress();
				showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
			}
		}

	}


	/**
	 * Status 0 parses the upload response and continues to the submit call; 2, 3 and 4 only show
	 * the event message; any other status does nothing.
	 */
	private void parseAndCallSubmitApiIfNecessary(GeoFenceResponseEvent event) {
		switch (event.getStatus()){
			case 0:
				UploadDocumentResponse uploadDocumentResponse = new Gson()
					.fromJson(event.getResponse(), UploadDocumentResponse.class);
				// A null parse result gets the same generic error dialog as a failed submit call.
				if(uploadDocumentResponse!= null){
					AddWalletLoadAccountRequest.AccountDetails accountDetails =
						addWalletLoadAccountRequest.getRequest().getAccountDetails();
					// The upload's code becomes the proof URN, and the details are set back on the
					// request before it is sent.
					accountDetails.setProofUrn(uploadDocumentResponse.getCode());
					addWalletLoadAccountRequest.getRequest().setAccountDetails(accountDetails);
					initiateSubmitAccountDetailsApi("SUBMIT","ACCOUNT",addWalletLoadAccountRequest);
				}else {
					showErrorDialog("Failed", "Please try again later.", getString(R.string.ok));
				}
				break;
			case 2:
			case 3:
			case 4:
				UXUtils.showMessage(this, event.getMessage());
				break;
		}
	}

	private void showErrorDialog(String title, String message, String button) {
		CommonAlertDialog
			.newInstance(title, message, button)
			.show(getSupportFragmentManager(), getClass().getName());
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransactionLayout(R.layout.activity_remitter_bank_acc_image_upload);
		ButterKnife.bind(this);
		actionButton.setText(R.string.submit);
		setTitle(getString(R.string.need_additional_info));
		getDataFromIntent();
		hidePartnerLogo(View.GONE);
		// The same action string is checked again in onReceive, so both places must change
		// together.
		registerReceiver(broadcastReceiver,new IntentFilter("finish_remitter_img_upload_acc_activity"),4);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}

	@Override
	public void retry(boolean isRetry, String retryTag) {

	}

	/**
	 * Writes the agent account id into the caller's request object before it is serialized into
	 * the extra, so the id travels with the request.
	 */
	public static void start(Context context, AddWalletLoadAccountRequest addWalletLoadAccountRequest, String agentAccountDetailsId) {
		Intent intent = new Intent(context, RemitterBankAccountImageUploadActivity.class);
		addWalletLoadAccountRequest.getRequest().getAccountDetails().setAgentCashInAccountDetailsId(agentAccountDetailsId);
		intent.putExtra("remitter_new_bank_acc_data", addWalletLoadAccountRequest);
		context.startActivity(intent);
	}


	/**
	 * Removing the sticky event stops it from being delivered again. Events with a null or empty
	 * API name, or a name that does not end in "uploadDocument", are ignored, and progress stays
	 * visible for them.
	 */
	public void onEventMainThread(GeoFenceResponseEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		String name = event.getApiName();
		if (!TextUtils.isEmpty(name)) {
			if (name.endsWith("uploadDocument")) {
				hideProgress();
				parseAndCallSubmitApiIfNecessary(event);
			}
		}
	}
}
