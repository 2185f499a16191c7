/*
 * Runs an assisted Aadhaar mini-statement screen: the agent enters the customer's mobile and
 * Aadhaar numbers, picks a bank, takes a fingerprint and accepts the terms before anything is
 * sent. A submit passes local validation, then a geo-fence check, then a device check, and only a
 * SUCCESS device status leads to createRequest, which builds and queues the statement call and
 * opens the result screen. Each step answers through an EventBus event handled in an
 * onEventMainThread overload. The action button is disabled while a step is in flight and enabled
 * again on each error path. The txnCode field picks the NSDL or YBL partner, and preference flags
 * mark the active flow until back-out or destroy.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.objects.GenericSearchObject;
import in.dravivo.merchant.ui.util.GenericSearchSpinnerComponent;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.MiniStatementRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.MiniStatementResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.BankListAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;

public class YblMiniStatementActivity extends TransactionActivity implements OnFingerPrintFaceAuthResetView
{

	/**
	 * Holds the chosen bank; its selected object's search key is the bank code and its search
	 * value the bank name, from either the search screen or the bank list.
	 */
	private GenericSearchSpinnerComponent genericSearchSpinnerComponent;
	private EditText aadhaarNumberEdittext, mobileNumberEdittext;
	private TextInputLayout mobileNumberEdittextLayout, aadhaarNumberEdittextInputLayout;
	private TextView		checkbox_tv;
	/**
	 * Result of the last checkFieldsCompletion run; it is written there and not read anywhere in
	 * this class.
	 */
	private boolean allFieldsCompleted;
	/**
	 * Set on the first checkFieldsCompletion call so the two text watchers are attached only once,
	 * however often validation fails.
	 */
	private boolean textWatchersAdded;
	private CheckBox checkbox_tc;
	private FingerPrintScannerControl customerAuthFPSControl;
private RecyclerView recyclerView;
	private BankListAdapter adapter;

	/**
	 * Builds the string extras for the result screen: the customer mobile, the Aadhaar number as
	 * typed, and the bank name and code from the selected bank.
	 */
	private HashMap<String,String> buildExtraHashForSuccess(String mobileNumber, String extraAadhaar, String bankName, String bankCode){
		HashMap<String,String > hashMap = new HashMap<>();
		hashMap.put("MOBILE_NUMBER",mobileNumber);
		hashMap.put("EXTRA_AADHAAR",extraAadhaar);
		hashMap.put("BANK_NAME",bankName);
		hashMap.put("BANK_CODE",bankCode);
		return hashMap;
	}

	/**
	 * Builds the object map passed with the result screen's "Process In Background" event:
	 * transaction type, partner and customer bank name.
	 */
	private  HashMap<String, Object> buildHashForProcessInBackgroundEvent(String transactionType, String partner,String aepsCustomerBank){
		HashMap<String,Object> hashMap = new HashMap<>();
		hashMap.put("AEPS Customer Bank",aepsCustomerBank);
		hashMap.put("Transaction Type",transactionType);
		hashMap.put("Partner",partner);
		return  hashMap;
	}
	/**
	 * This sets allFieldsCompleted and shows per-field errors. The first call also adds a watcher
	 * to both fields, and the watchers clear an error as soon as that field validates.
	 */
	private void checkFieldsCompletion() {

		String aadhaarNumber= aadhaarNumberEdittext.getValue();
		// Only digits are counted, so spaces or separators in the field are ignored; for example
		// "1234 5678 9012" is 14 characters but gives a digit count of 12.
		int lenght = aadhaarNumber.length();
		int digitcount=0;
		for(int i=0; i<lenght;i++){
			if(Character.isDigit(aadhaarNumber.charAt(i)))
			{
				digitcount++;
			}
		}

		boolean isMobileValid = mobileNumberEdittext.validate();
		boolean isAadhaarValid = aadhaarNumberEdittext.validate();


		// Returns whether a bank is selected and also shows or hides the spinner's own error.
		boolean isBankSelected = genericSearchSpinnerComponent.updateErrorVisibility();
		boolean isFpsValid = customerAuthFPSControl.validate();
		// Besides each control's own validate(), the Aadhaar entry must hold exactly 12 or 16
		// digits; 13 digits fail here even if the field validates.
		allFieldsCompleted = (isMobileValid && isAadhaarValid && isBankSelected && isFpsValid && (digitcount == 12 || digitcount==16));

		if (allFieldsCompleted) {
			mobileNumberEdittextLayout.setError(null);
			aadhaarNumberEdittextInputLayout.setError(null);
		} else {
			if(!isMobileValid)
			{
				mobileNumberEdittextLayout.setError("Please enter your mobile number");
				mobileNumberEdittextLayout.setErrorIconDrawable(0);
			}
			else
			{
				mobileNumberEdittextLayout.setError(null);
			}
			if(!isAadhaarValid) {
				aadhaarNumberEdittextInputLayout.setError("Please enter Customer Aadhaar number");
				aadhaarNumberEdittextInputLayout.setErrorIconDrawable(0);
			}

			else {
				aadhaarNumberEdittextInputLayout.setError(null);
			}
			// Refreshes the fingerprint control's border so a missing capture is marked with the
			// two field errors.
			customerAuthFPSControl.updateUiFingerPrintBorder();

		}
		if (textWatchersAdded) return;
		textWatchersAdded = true;
		mobileNumberEdittext.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Watchers only clear an error once the field validates; they never set one, so
				// errors appear only on a submit attempt.
				boolean isFilled = mobileNumberEdittext.validate();
				if(isFilled) {
					mobileNumberEdittextLayout.setError(null);
				}
			}
		});
		aadhaarNumberEdittext.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				boolean isFilled = aadhaarNumberEdittext.validate();
				if(isFilled) {
					aadhaarNumberEdittextInputLayout.setError(null);
				}
			}
		});



	}

	private void createRequest() {
		// Stays 0,0 when no last known location exists, so the request then carries "0.0,0.0" as
		// its geo-location.
		double lat = 0;
		double lon =0;
		if(LocationHelper.getLastKnownLocation(getApplicationContext())!=null) {
			lat = LocationHelper.getLastKnownLocation(getApplicationContext()).getLatitude();
			lon = LocationHelper.getLastKnownLocation(getApplicationContext()).getLongitude();
		}
		// Repeats the isValid checks without the digit count; when any check fails the method
		// returns without sending anything.
		if (mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility()
				&& customerAuthFPSControl.validate()) {

			// The Aadhaar number travels twice: RSA-encrypted and Base64-encoded as the customer
			// id value, and as a SHA-256 hash in customerIdAadhaar.
			String aadhaarNumberEncoded = Base64.encodeToString(AppHelper.encryptMpinWithRsa(this, aadhaarNumberEdittext.getValue()), Base64.DEFAULT);
			String aadhaarNoRequest = AppHelper.sha256Hash(aadhaarNumberEdittext.getValue());
			MiniStatementRequest request = new MiniStatementRequest();
			MiniStatementRequest.Request requestDetails = new MiniStatementRequest.Request();

			// The logged-in agent, keyed by the stored mobile number, is the assistor with empty
			// auth fields; the customer identified by the entered mobile is the actor.
			BasicActorAssistorDetails actor = BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(this.getApplicationContext()), "");
			actor.setAuthType("");
			actor.setAuthValue("");
			requestDetails.setAssistorDetails(actor);

			requestDetails.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mobileNumberEdittext.getValue()));

			requestDetails.setOperationMode("ASSISTED");
			requestDetails.setCustomerIdType("AADHAAR");
			requestDetails.setCustomerIdValue(aadhaarNumberEncoded);
			// Must be set before the partner branch below, which reads and edits this same auth
			// data object through requestDetails.
			requestDetails.setAadhaarAuthData(customerAuthFPSControl.getAadhaarAuthData());
			requestDetails.setClientRefNumber(clientRefNo);

			// Bank name comes from the selected object's search value and the bank id from its
			// search key, matching how both the search result and the list adapter fill it.
			requestDetails.setBankName(genericSearchSpinnerComponent.getSelectedObject().getSearchValue());

			requestDetails.setDeviceCode(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getUniqueDeviceCode());
			requestDetails.setDeviceModel(customerAuthFPSControl.getAadhaarAuthData().getDeviceMetaData().getDeviceVendorName());
			requestDetails.setCustomerIdMobile(mobileNumberEdittext.getValue());
			requestDetails.setCustomerIdAadhaar(aadhaarNoRequest);
			requestDetails.setBankId(genericSearchSpinnerComponent.getSelectedObject().getSearchKey());
			requestDetails.setTransactionAmount("");
			requestDetails.setClientIP("203.0.113.10");
			requestDetails.setGeoLocation(lat+","+lon);
			// The NSDL branch must run after setAadhaarAuthData, because it edits the RD service
			// parameters through requestDetails. It clears Ac, Lk and Sa, and copies the certificate identifier
			// into Ci. Any other txnCode is sent with partner YBL and the parameters untouched.
			if(txnCode.equalsIgnoreCase("NSDL_BANKING_MINISTATEMENT")) {
				requestDetails.setPartnerId("NSDL");
				requestDetails.getAadhaarAuthData().getRdServiceParameters().setAc(null);
				requestDetails.getAadhaarAuthData().getRdServiceParameters().setLk(null);
				requestDetails.getAadhaarAuthData().getRdServiceParameters().setSa(null);
				requestDetails.getAadhaarAuthData().getRdServiceParameters().setCi(requestDetails.getAadhaarAuthData().getCertificateIdentifier());
			}
			else {
				requestDetails.setPartnerId("YBL");
			}

			request.setRequest(requestDetails);

			try {
				// The API manager is keyed by the agent's stored mobile number; "REAL" is passed
				// as the first argument of the call.
				APIManager.getInstance(this.getApplicationContext(),
						AppPreferences.getInstance(this).getMobile(this.getApplicationContext()))
						.rblAepsMiniStatementTxn2("REAL", AppPreferences.getInstance(this).getMobile(this), request);

				// The result screen opens right after the call is queued, without waiting for the
				// response. If the call throws IOException, a message is shown, the button is enabled
				// again and no result screen opens.
				openTransactionResultActivityForExtraData("aepsMiniStatementTxn","","Process In Background",
						buildHashForProcessInBackgroundEvent("MINI_STATEMENT",partnerID,genericSearchSpinnerComponent.getSelectedObject().getSearchValue()),true,
						buildExtraHashForSuccess(mobileNumberEdittext.getValue(), aadhaarNumberEdittext.getValue(),
								genericSearchSpinnerComponent.getSelectedObject()
										.getSearchValue(),
								genericSearchSpinnerComponent
										.getSelectedObject().getSearchKey())
				);

			} catch (IOException e) {
				Log.d(e.getMessage());
				UXUtils.showMessage(this, "Unable to send request. Please try again");
				enableActionButton();
			}

		}

	}


	/**
	 * Builds five fixed bank entries, each with a logo drawable and three strings, which the bank
	 * list adapter shows for one-tap selection.
	 */
	private ArrayList<BankListAdapter.BankItem> getTop10BankList() {
		ArrayList<BankListAdapter.BankItem> bankList = new ArrayList<>();
		bankList.add(new BankListAdapter.BankItem(
				ContextCompat.getDrawable(
								this,
								R.drawable.ic_sbi_bank_logo),
				"SBI","607094","State Bank of India (SBI)"));
		bankList.add(new BankListAdapter.BankItem(
				ContextCompat.getDrawable(
								this,
						R.drawable.ic_ubi_bank_logo),
				"UBI","607161","Union Bank of India (UBI)"));
		bankList.add(new BankListAdapter.BankItem(
				ContextCompat.getDrawable(
								this,
						R.drawable.ic_pbn_bank_logo),
				"PNB","607027","Punjab National Bank (PNB)"));
		bankList.add(new BankListAdapter.BankItem(
				ContextCompat.getDrawable(
								this,
						R.drawable.ippb_bank_logo),
				"IPPB","608314","India Post Payment Bank (IPPB)"));
		bankList.add(new BankListAdapter.BankItem(
				ContextCompat.getDrawable(
								this,
						R.drawable.cbi_bank_logo),
				"CBI","607264","Central Bank of India (CBI)"));


		return bankList;

	}

	/**
	 * Clears stored user data and records a logout code before restarting the login screen.
	 */
	private void goBackToLoginSceen() {
		AppHelper.clearUserData(this);

		AppHelper.putLogoutCode("DONE");

		// Take to Login Activity
		Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		this.startActivity(intent);
		this.finish();
	}

	/**
	 * Looks up every view this screen uses, so it must run after setTransactionLayout in onCreate;
	 * the Context parameter is not used.
	 */
	private void initUiComponents(final Context activity) {

		LinearLayout authLayout = (LinearLayout) findViewById(R.id.auth_layout);
		customerAuthFPSControl = (FingerPrintScannerControl) findViewById(R.id.customer_aadhaar_auth);

		genericSearchSpinnerComponent = findViewById(R.id.generic_search_spinner);
		mobileNumberEdittext = (EditText) findViewById(R.id.mobileNumberEdittext);
		aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
		mobileNumberEdittextLayout = (TextInputLayout) findViewById(R.id.mobileNumberTextInputLayout);
		aadhaarNumberEdittextInputLayout = (TextInputLayout) findViewById(R.id.aadhaarNumberEdittextInputLayout);
		checkbox_tv = findViewById(R.id.checkbox_tv);
		checkbox_tc = findViewById(R.id.checkbox_tc_aeps);


		// Registers the auth layout for activity results; onCreate also registers the fingerprint
		// control.
		subscribeForOnActivityResult(authLayout);
	}

	/**
	 * Gates the submit path; it checks the same four controls as checkFieldsCompletion but not the
	 * 12/16-digit count.
	 */
	private boolean isValid() {

		return (mobileNumberEdittext.validate() && aadhaarNumberEdittext.validate() && genericSearchSpinnerComponent.updateErrorVisibility()
				&& customerAuthFPSControl.validate());

	}
	private void setDataInUi() {

		actionButton.setText("SUBMIT & PROCEED");
		SpannableString ss = new SpannableString("I have explained all the clauses to the customer as per this Link & the customer has shared all the information voluntarily.");
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(YblMiniStatementActivity.this, WebviewActivity.class);
				intent.putExtra("URL", getString(R.string.checkbox_ybl_url));
				intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
				intent.putExtra("REQUIRES_COOKIE", true);
				startActivity(intent);

			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};
		// Indices 61 to 66 cover the five characters "Link " in the sentence, so only that word is
		// clickable and opens the terms page.
		ss.setSpan(clickableSpan, 61, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		checkbox_tv.setText(ss);
		// LinkMovementMethod is needed for the ClickableSpan to receive taps at all.
		checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance());
		checkbox_tv.setHighlightColor(Color.BLUE);

		checkbox_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The early return skips this whole-text click while the text holds a selection;
				// otherwise a tap anywhere on the sentence opens the same terms page.
				if (checkbox_tv.getSelectionStart() != -1) return;
				Intent intent = new Intent(YblMiniStatementActivity.this, WebviewActivity.class);
				intent.putExtra("URL", getString(R.string.checkbox_ybl_url));
				intent.putExtra("TITLE", getString(R.string.Checkbox_tc));
				intent.putExtra("REQUIRES_COOKIE", true);
				startActivity(intent);
			}
		});


	}



	private void setUiData() {
		// A single-space hint with the underline hidden leaves the visible label to the
		// surrounding TextInputLayout.
		mobileNumberEdittext.setHint(" ");
		mobileNumberEdittext.setHideUnderline(true);
		aadhaarNumberEdittext.setHint(" ");
		aadhaarNumberEdittext.setHideUnderline(true);
	}

	/**
	 * Opens the bank search filtered to mini-statement banks for partner YBL; the choice comes
	 * back through onActivityResult with REQUEST_CODE.
	 */
	private void showGenericSearchActivity() {
		Intent intent = new Intent(this, GenericSearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(GenericSearchActivity.TYPE, "BANK_NAME");
		bundle.putString(GenericSearchActivity.SUB_TYPE, "MINI_STATEMENT");
		bundle.putString(GenericSearchActivity.PARTNER_ID, "YBL");
		intent.putExtras(bundle);
		startActivityForResult(intent, GenericSearchActivity.REQUEST_CODE);
	}

	/**
	 * On invalid input it only runs checkFieldsCompletion to show errors; with valid input the
	 * terms checkbox must be ticked before the geo-fence step starts.
	 */
	@Override
	public void callToMainActionButton(View view) {

		if (isValid()) {
			if (checkbox_tc.isChecked()) {
				checkGeoFenceAPI();

			}else {
				Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions", Toast.LENGTH_LONG).show();
			}
		} else {
			checkFieldsCompletion();
		}

	}

	/**
	 * With GPS or network off, the button is re-enabled and nothing is sent; otherwise the button
	 * stays disabled until a geo-fence event handler enables it.
	 */
	public void checkGeoFenceAPI() {
		if(!AppHelper.isGpsAndNetworkEnabled(this))
		{
			Toast.makeText(this,"Please enable GPS",Toast.LENGTH_SHORT).show();
			actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
			actionButton.setEnabled(true);
		}
		else {
			showProgress();
			actionButton.setEnabled(false);
			actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
			// The geo-fence request is tagged YBL_BANKING_MINI_STATEMENT whatever the txnCode; its
			// answer arrives as a GeoFenceResponseEvent.
			ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "YBL_BANKING_MINI_STATEMENT"));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled search or any result without data is ignored, leaving the current bank
		// selection unchanged.
		if (null == data) {
			return;
		}

		// Only the bank search result is handled here; other request codes pass through after the
		// super call.
		if (requestCode == GenericSearchActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			GenericSearchObject genericSearchObject = data.getParcelableExtra(GenericSearchActivity.SELECTED_OBJECT);

			genericSearchSpinnerComponent.setSelectedObject(genericSearchObject);
		}

	}

	@Override
	public void onBackPressed() {

		// Runs only on the positive button: it clears the YBL flow flag that onCreate set and
		// closes the screen; cancel keeps the transaction open.
		DialogInterface.OnClickListener doNoListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AppPreferences.getInstance(getApplicationContext()).setYblAepsFlow(getApplicationContext(),false);
				YblMiniStatementActivity.this.finish();
			}
		};
		UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes, doNoListener, android.R.string.cancel, null);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUiComponents looks up views, and getDataFromArguments
		// runs before setDataInUi in this order.
		setTransactionLayout(R.layout.activity_ybl_mini_statement);
		setActivityTitle("Mini Statement");
		initUiComponents(this);
		setUiData();
		getDataFromArguments(getIntent());
		setDataInUi();
		subscribeForOnActivityResult(customerAuthFPSControl);
        mobileNumberEdittext.requestFocus();
        // Allows up to 19 characters, room for a 16-digit entry plus separators, since
        // checkFieldsCompletion counts digits only.
        aadhaarNumberEdittext.setInputLength(19);

		recyclerView = findViewById(R.id.recycler_view);

		genericSearchSpinnerComponent.setOnClickListener(v -> showGenericSearchActivity());
		// Marks the YBL flow as active in preferences; it is reset only when the back dialog is
		// confirmed.
		AppPreferences.getInstance(getApplicationContext()).setYblAepsFlow(getApplicationContext(),true);
		// Initialize Adapter
		adapter = new BankListAdapter(this, getTop10BankList(), item -> {
			GenericSearchObject selectedBank = new GenericSearchObject();
			selectedBank.setSearchKey(item.getBankCode());
			selectedBank.setSearchValue(item.getBankName());

			genericSearchSpinnerComponent.setSelectedObject(selectedBank);
		});
		recyclerView.setAdapter(adapter);

		// The NSDL code switches partnerID and turns on the NSDL two-factor flag; any other code
		// turns the flag off so a stale value is not kept.
		if(txnCode.equalsIgnoreCase("NSDL_BANKING_MINISTATEMENT")) {
			partnerID="NSDL";
			AppPreferences.getInstance(this).setNsdl2faFlow(this, true);
		}
		else {
			AppPreferences.getInstance(this).setNsdl2faFlow(this, false);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the NSDL two-factor flag on every destroy, whichever partner the screen ran with.
		AppPreferences.getInstance(this).setNsdl2faFlow(this, false);
	}
	/**
	 * Handles the statement call and the device check; result code 1 means a response body, 2 a
	 * server status with a message, 3 a local error message.
	 */
	@Override
	public void onEventMainThread(ApiResponseEvent event) {

		String eventName = event.getEventName();


		// Matched by suffix, so any event name ending in this text is handled here; both blocks
		// are separate ifs and checked for each event.
		if (eventName.endsWith("aepsMiniStatementTxn")) {
			hideProgress();
			int resultCode = event.getResultCode();
			switch (resultCode) {

				case 1:
					Gson gson = new Gson();
					MiniStatementResponse response = gson.fromJson(event.getResponseJson(), MiniStatementResponse.class);

					break;

				case 2:
					gson = new Gson();
					ResponseStatus responseStatus = gson.fromJson(event.getResponseJson(), GenericResponse.class).getResponseStatus();


					UXUtils.showMessage(this, responseStatus.getMessage());

					// A session-expired message is detected by comparing the text with the app's
					// string resource, and then the user is sent back to login.
					if (responseStatus.getMessage().equalsIgnoreCase(this.getString(R.string.sesssion_expired))) {
						goBackToLoginSceen();
					}

					break;

				case 3:

					UXUtils.showMessage(this, event.getErrorMessage());

					break;

			}
		}
		// Answer to the device check sent from the geo-fence handler; only a SUCCESS status
		// continues to createRequest.
		if(eventName.endsWith("deviceBlockOrUnblock")) {

			hideProgress();
			int resultCodeforblock = event.getResultCode();
			switch(resultCodeforblock)
			{

				case 1:
					Gson gson = new Gson();
					GenericResponse response = gson.fromJson(event.getResponseJson(), GenericResponse.class);
					if(response != null){
						ResponseStatus status = response.getResponseStatus();

						if(status.getStatus().equalsIgnoreCase("SUCCESS"))
						{
							createRequest();
						}
						else {
							// On a non-success device status the message is shown, and the button
							// stays disabled as the geo-fence handler left it.
							UXUtils.showMessage(this,status.getMessage());
						}
					}
					break;

				case 2:
					gson = new Gson();
					ResponseStatus responseStatus = gson.fromJson(event.getResponseJson(), GenericResponse.class).getResponseStatus();

					UXUtils.showMessage(this, responseStatus.getMessage());

					if (responseStatus.getMessage().equalsIgnoreCase(this.getString(R.string.sesssion_expired))) {
						goBackToLoginSceen();
					}
					break;

				case 3:
					UXUtils.showMessage(this, event.getErrorMessage());
					break;

			}
		}


		// Removes the event as sticky whatever its name, so it is not redelivered to a later
		// subscriber.
		EventBus.getDefault().removeStickyEvent(event);

	}

	@Override
	public void retry(boolean flag, String errorMessage) {
		actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
		actionButton.setEnabled(true);
		customerAuthFPSControl.clearData();
	}

	@Override
	public void isFingerPrintEnable(boolean isFingerPrintReadingEnable) {

	}

	/**
	 * Geo-fence results use 0 for success, unlike the 1/2/3 codes of the other handler. The device
	 * check, and through its response the request itself, runs only when notifyIfOutsideTerritory
	 * returns true. The button stays disabled once the device check is sent; on every other path
	 * it is enabled again.
	 */
	public void onEventMainThread(GeoFenceResponseEvent event) {
		hideProgress();
		String eventName = event.getEventName();

		if (eventName != null) {
			if (eventName.endsWith("checkGeoFence")) {

				int resultCode = event.getResultCode();

				switch (resultCode) {

					case 0:

						Gson gson = new Gson();
						CheckGeoFenceResponse response = gson.fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
						boolean isOutsideTerritory = AppFunctions.instance.notifyIfOutsideTerritory(this, response.getDoGeoFencing());
						if (isOutsideTerritory) {

							try {
								// The device check uses the Dc value from the RD service
								// parameters of the current fingerprint capture.
								AppHelper.checkDevice(this, "FINGERPRINT", customerAuthFPSControl.getAadhaarAuthData().getRdServiceParameters().getDc());
							} catch (IOException e) {
								UXUtils.showMessage(this, "Unable to verify device. Please try again");
								enableActionButton();
								// Leaves the switch early, so the button-disable lines below are
								// skipped and the button stays enabled for a retry.
								break;
							}
							  actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
							  actionButton.setEnabled(false);
						} else {
							enableActionButton();
						}

						break;
					case 2:
						gson = new Gson();
						response = gson.fromJson(event.getResponseJson(), CheckGeoFenceResponse.class);
						String message = response.getResponseStatus().getMessage();
						UXUtils.showMessage(this, message);
						enableActionButton();
						break;

					case 3:
						UXUtils.showMessage(this, event.getErrorMessage());
						enableActionButton();
						break;

				}
			}
		}

		EventBus.getDefault().removeStickyEvent(event);
	}


	private void getDataFromArguments(Intent intent) {
	}

	/**
	 * Restores the primary color and enabled state that the geo-fence and device steps turn off.
	 */
	private void enableActionButton() {
		actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
		actionButton.setEnabled(true);
	}

	/**
	 * These static accessors hand out this activity's private Aadhaar and mobile fields and their
	 * input layouts to code outside the class.
	 */
	public static EditText getAadhaarNumberEdittext(YblMiniStatementActivity checkBalanceActivity) {
		return checkBalanceActivity.aadhaarNumberEdittext;
	}

	public static EditText getMobileNumberEdittext(YblMiniStatementActivity checkBalanceActivity) {

		return checkBalanceActivity.mobileNumberEdittext;
	}

	public static TextInputLayout getMobileNumberEdittextLayout(YblMiniStatementActivity checkBalAepsEdittext) {
		return checkBalAepsEdittext.mobileNumberEdittextLayout;
	}

	public static TextInputLayout getAadhaarNumberEdittextInputLayout(YblMiniStatementActivity checkBalAepsEdittext) {
		return checkBalAepsEdittext.aadhaarNumberEdittextInputLayout;
	}
}
