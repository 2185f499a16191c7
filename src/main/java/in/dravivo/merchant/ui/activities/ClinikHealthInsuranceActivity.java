/*
 * Collects a customer's details for a health insurance purchase, then pays for it from the agent's
 * wallet after MPIN entry and a geo-fence check. The steps run as a chain of callbacks. The main
 * action button validates the form and shows a note, and the note's OK opens a wallet dialog.
 * Choosing a wallet starts MPIN entry, and a successful MPIN result triggers the geo-fence call. A
 * success reply that passes the territory check sends the transfer request and opens the result
 * screen. Form values, walletType, the MPIN bytes and the premium chosen in setViewOnUi are held
 * in fields between steps, so clinikInsuranceDataSend builds a complete request only after all
 * earlier steps have run.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.InsuranceDoTransferApiRequest;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.AnalyticsTracker;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.WalletProceedListener;

public class ClinikHealthInsuranceActivity extends TransactionActivity implements WalletProceedListener {

  private EditText customerNameEditText, mobileNumberEditText, pinCodeEditText;
  /**
   * These are filled by collectData on each main-button tap and read later by validate and
   * clinikInsuranceDataSend. dateOfBirth holds dd/MM/yyyy text, not a Date. dialogueMsg is chosen
   * once in setViewOnUi.
   */
  private String customerName, mobileNumber, pinCode, gender, dateOfBirth, dialogueMsg;
  private Spinner genderListSpinner;
  private DatePickerView dateOfBirthSelctor;
  /**
   * MPIN bytes from a successful MPIN result, Base64-encoded into the payer's auth value; null
   * until then.
   */
  private byte[] mpinForDeposit;
  private String walletType;
  /**
   * Set true only by saveMpinForDeposit and set back to false by a failed MPIN result;
   * submitRequestAfterMpin checks it.
   */
  private boolean isMpinEntrySucess = false;
  /**
   * Premium set in setViewOnUi: 599 for CLINIK_CORONA_INSURANCE and 699 otherwise. It is shown in
   * the wallet dialog and sent as the transaction amount.
   */
  private double clinikInsuranceAmount = 0;

  /**
   * Analytics map for the "Process In Background" event; partner and type are fixed, and only the
   * wallet type varies.
   */
  private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletType) {
    HashMap<String, Object> prodView = new HashMap<String, Object>();
    prodView.put("Partner", "HOSPICASH");
    prodView.put("Transaction Type", "HOSPICASH");
    prodView.put("Wallet Type", walletType);
    return prodView;
  }

  private void collectData() {
    customerName = customerNameEditText.getText().toString().trim();
    mobileNumber = mobileNumberEditText.getValue();
    pinCode = pinCodeEditText.getText().toString().trim();
    gender = genderListSpinner.getSelectedItem().toString();
    Date dateOfBirth = dateOfBirthSelctor.getDate();
    // A fresh client reference is made on every tap: the prefix, an underscore, then the current
    // epoch milliseconds.
    clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
    // A picked date of 5 March 1990 becomes "05/03/1990". The local dateOfBirth shadows the field,
    // hence this.dateOfBirth on the next line.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    this.dateOfBirth = simpleDateFormat.format(dateOfBirth);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransactionLayout(R.layout.activity_clinik_health_insurance);
    // setViewOnUi picks the title, note text and premium from txnCode, so it must be read first.
    txnCode = getIntent().getStringExtra("TXN");
    findViewById(R.id.partner_logo).setVisibility(View.GONE);
    setViewOnUi();
  }

  private void setViewOnUi() {

    if ("CLINIK_CORONA_INSURANCE".equalsIgnoreCase(txnCode)) {
      setTitle(R.string.coron_virus_insurance_header);
      dialogueMsg = getString(R.string.corona_note_message);
      clinikInsuranceAmount = 599;
    } else {
      setTitle(R.string.clinik_header);
      dialogueMsg = getString(R.string.clinik_note_message);
      clinikInsuranceAmount = 699;
    }
    customerNameEditText = (EditText) findViewById(R.id.et_customer_name);
    mobileNumberEditText = (EditText) findViewById(R.id.et_mobile_number);
    pinCodeEditText = (EditText) findViewById(R.id.et_pincode);
    genderListSpinner = (Spinner) findViewById(R.id.spinner_gender_list);
    dateOfBirthSelctor = (DatePickerView) findViewById(R.id.dateOfBirthClinik);
    // These are input length limits on the custom EditText; validate applies its own patterns
    // separately.
    customerNameEditText.setMinMaxLength(5, 50);
    mobileNumberEditText.setMinMaxLength(11, 11);
    pinCodeEditText.setMinMaxLength(6, 6);
    dateOfBirthSelctor.clear();

  }

  @Override
  public void callToMainActionButton(View view) {
    // collectData must run before validate, which reads the fields it fills. Only valid input
    // reaches the note dialog. Its OK goes on to wallet selection, and Cancel has no listener.
    collectData();
    boolean valid = validate();
    if (valid) {
      UXUtils.showDialog(this, getString(R.string.note), dialogueMsg,
          true, android.R.string.ok, goSelectForMpinScreenListner(), android.R.string.cancel, null);
    }
  }

  private boolean validate() {
    boolean customerNameValid, mobileNumberValid, dateOfBirthNamevalid, validateagerange, pinCodeValid, validateSpecialCharInName;
    // Validity of the name rests on the first pattern alone; the letters-only result only chooses
    // which error text to show.
    customerNameValid = AppHelper.matchesPatternIgnoreCase(customerName, "^[\\p{L} .'-]{5}");
    validateSpecialCharInName = AppHelper.matchesPatternIgnoreCase(customerName, "^[a-zA-Z]+$");
    // The pattern needs ten digits starting with 6, 7, 8 or 9: 9876543210 passes, and 5876543210
    // fails.
    mobileNumberValid = AppHelper.matchesPatternIgnoreCase(mobileNumber, "^[6789][0-9]{9}$");
    // The pattern needs six digits not starting with 0: 560001 passes, and 060001 fails.
    pinCodeValid = AppHelper.matchesPatternIgnoreCase(pinCode, "^(?!(0))\\d{6}$");
    dateOfBirthNamevalid = AppHelper.isDateBeforeYears(dateOfBirth, 18);
    validateagerange = AppHelper.isDateBeforeYears(dateOfBirth, 60);

    // Age counts as valid only when the 18-year check is true and the 60-year check is false. For
    // example, true and false gives valid, while true and true gives invalid.
    if ((dateOfBirthNamevalid == false) || (validateagerange == true)) {
      dateOfBirthNamevalid = false;
    } else {
      dateOfBirthNamevalid = true;
    }

    // Every failing field gets its own error before false is returned, so all problems show at
    // once.
    if (!customerNameValid || !mobileNumberValid || !pinCodeValid || !dateOfBirthNamevalid) {
      if (!customerNameValid) {
        customerNameEditText.setError("Enter a valid name");
        // A letters-only name that fails the pattern and is under 5 characters, such as "abcd",
        // gets the minimum-length message in place of the generic one.
        if (validateSpecialCharInName) {
          if ((customerName.length()) < 5) {
            customerNameEditText.setError("Minimum characters should be 5");
          }
        }
      }
      if (!mobileNumberValid) {
        mobileNumberEditText.setError("Enter a valid mobile number");
      }
      if (!pinCodeValid) {
        pinCodeEditText.setError("Enter a valid pin code");
      }
      if (!dateOfBirthNamevalid) {
        dateOfBirthSelctor.setError("Age should be between 18 to 60 years");
      }
      return false;
    }

    return true;
  }

  /**
   * Listener for the note dialog's OK; it reaches the wallet dialog through the static
   * openWalletDialog.
   */
  public DialogInterface.OnClickListener goSelectForMpinScreenListner() {
    return new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        openWalletDialog(ClinikHealthInsuranceActivity.this);
      }
    };
  }

  public void checkGeoFenceAPI() {
    showProgress();
    // The reply is not returned here; it arrives as a GeoFenceResponseEvent handled by
    // onEventMainThread.
    ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).checkGeoFence(
        AppFunctions.Companion.buildGeoFenceRequest(this, "CLINIK_HEALTH_INSURANCE_DO_TRANSFER"));
  }

  public void onEventMainThread(final GeoFenceResponseEvent event) {
    // Progress is hidden before the API name is checked, so any GeoFenceResponseEvent clears the
    // indicator shown by checkGeoFenceAPI.
    hideProgress();
    String apiName = event.getApiName();
    if (apiName != null && apiName.endsWith("checkGeoFence")) {
      switch (event.getResultCode()) {
        // Code 0 is success here. The transfer is sent only when notifyIfOutsideTerritory returns
        // true.
        case 0:
          Gson gson = new Gson();
          final CheckGeoFenceResponse checkGeoFenceResponse = gson.fromJson(event.getResponseData(), CheckGeoFenceResponse.class);
          final boolean isInOutTerritory = AppFunctions.Companion
              .notifyIfOutsideTerritory(ClinikHealthInsuranceActivity.this, checkGeoFenceResponse.getDoGeoFencing());
          if (isInOutTerritory) {
            submitDataForClinikHealthInsurance("REAL", clinikInsuranceDataSend());
          }
          break;
        // Code 2 parses the response body to show its status message; code 3 shows the event's
        // error text.
        case 2:
          final Gson gsonGeoApiResponse = new Gson();
          CheckGeoFenceResponse checkGeoFenceApiResponse = gsonGeoApiResponse.fromJson(event.getResponseData(), CheckGeoFenceResponse.class);
          UXUtils.showMessage(ClinikHealthInsuranceActivity.this, checkGeoFenceApiResponse.getResponseStatus().getMessage());
          break;
        case 3:
          UXUtils.showMessage(ClinikHealthInsuranceActivity.this, event.getErrorMessage());
          break;
      }
    }
    // Removing the sticky event stops greenrobot EventBus from delivering it again when a
    // subscriber registers later.
    EventBus.getDefault().removeStickyEvent(event);
  }

  private void submitDataForClinikHealthInsurance(final String environment, final InsuranceDoTransferApiRequest clinikInsuranceTransferRequest) {
    // Analytics are logged before the network call, so they are recorded even if the call throws.
    AnalyticsTracker.logTransaction("HOSPICASH", "HOSPICASH",
        AnalyticsTracker.mapWalletType(clinikInsuranceTransferRequest.getRequest().getTransactingWalletType()), null);
    AnalyticsTracker.trackProductSubmitted("Healthcare");
    try {
      // The result screen opens straight after the request is handed to APIManager. An IOException
      // skips it and shows the exception message instead.
      APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(
          this)).transferClinikInsurance(environment, clinikInsuranceTransferRequest);
      openTransactionResultActivityForClevertapDataWithCustomizations("doTransfer", null,
          "Process In Background",
          buildHashForProcessInBackgroundEvent(
              AnalyticsTracker.mapWalletType(clinikInsuranceTransferRequest.getRequest().getTransactingWalletType())),
          Boolean.TRUE, Boolean.FALSE);
    } catch (IOException e) {
      final String message = e.getMessage();
      UXUtils.showMessage(getApplicationContext(), message);
    }

  }

  /**
   * Builds the transfer request purely from fields, so collectData, the wallet choice and a saved
   * MPIN must all come first.
   */
  public InsuranceDoTransferApiRequest clinikInsuranceDataSend() {

    InsuranceDoTransferApiRequest.Request request = new InsuranceDoTransferApiRequest.Request();
    request.setOperationMode("ASSISTED");
    request.setClientRefNumber(clientRefNo);
    request.setPartnerId("CLINIK");
    request.setTransactionType("INSURANCE");
    request.setTransactionSubType("HEALTH");
    // String.valueOf on the double turns 699 into "699.0", so the amount is sent with one decimal
    // place.
    request.setTransactionAmount(String.valueOf(clinikInsuranceAmount));

    InsuranceDoTransferApiRequest.Request.PayerDetails payerDetails = new InsuranceDoTransferApiRequest.Request.PayerDetails();

    payerDetails.setActorType("AGENT");
    payerDetails.setHandleType("MSISDN");
    payerDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
    payerDetails.setNarration("Narration Value");
    payerDetails.setAuthType("MPIN");
    payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
    request.setPayerDetails(payerDetails);

    InsuranceDoTransferApiRequest.Request.PayeeDetails payeeDetails = new InsuranceDoTransferApiRequest.Request.PayeeDetails();
    payeeDetails.setActorType("CMS_PARTNER");
    payeeDetails.setHandleType("MSISDN");
    payeeDetails.setHandleValue("6677887766");
    payeeDetails.setNarration("Narration Value");
    request.setPayeeDetails(payeeDetails);
    request.setTransactingWalletType(this.walletType);

    // The five entries follow a fixed order: name, mobile number, gender, date of birth, pin code.
    // The array size must match the number filled below.
    InsuranceDoTransferApiRequest.Request.MetaData[] metaData = new InsuranceDoTransferApiRequest.Request.MetaData[5];

    InsuranceDoTransferApiRequest.Request.MetaData name = new InsuranceDoTransferApiRequest.Request.MetaData();
    name.setDataLabel("name");
    name.setDataValue(customerName);
    metaData[0] = name;

    InsuranceDoTransferApiRequest.Request.MetaData mobile_number = new InsuranceDoTransferApiRequest.Request.MetaData();
    mobile_number.setDataLabel("mobileNumber");
    mobile_number.setDataValue(mobileNumber);
    metaData[1] = mobile_number;

    InsuranceDoTransferApiRequest.Request.MetaData gender = new InsuranceDoTransferApiRequest.Request.MetaData();
    gender.setDataLabel("gender");
    gender.setDataValue(this.gender);
    metaData[2] = gender;

    InsuranceDoTransferApiRequest.Request.MetaData dateOfBirth = new InsuranceDoTransferApiRequest.Request.MetaData();
    dateOfBirth.setDataLabel("dateOfBirth");
    dateOfBirth.setDataValue(this.dateOfBirth);
    metaData[3] = dateOfBirth;

    InsuranceDoTransferApiRequest.Request.MetaData pincode = new InsuranceDoTransferApiRequest.Request.MetaData();
    pincode.setDataLabel("pincode");
    pincode.setDataValue(pinCode);
    metaData[4] = pincode;

    request.setMetaData(metaData);
    return new InsuranceDoTransferApiRequest(request);
  }

  private void saveMpinForDeposit(byte[] mpinFromResult) {
    this.isMpinEntrySucess = true;
    this.mpinForDeposit = mpinFromResult;
  }

  public void launchMPINActivity() {
    // isMPINEntryDialogLaunched is inherited. Once it is set, further calls do nothing here, so
    // repeated taps start MPIN entry only once.
    if (!isMPINEntryDialogLaunched) {
      isMPINEntryDialogLaunched = true;
      MpinLauncher.startMpin(this);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // A null data Intent is ignored. Success saves the MPIN and continues to the geo-fence
      // check; failure shows the returned error and clears the success flag.
      case MpinLauncher.REQUEST_CODE_MPIN:
        if (data != null) {
          Bundle bundle = data.getBundleExtra("BUNDLE");
          boolean isMputSuccess = bundle.getBoolean("STATUS", false);
          if (isMputSuccess) {
            byte[] mpin = bundle.getByteArray("MPIN");
            saveMpinForDeposit(mpin);
            submitRequestAfterMpin();
          } else {
            String errorMessage = bundle.getString("ERROR_MESSAGE");
            UXUtils.showMessage(getApplicationContext(), errorMessage);
            this.isMpinEntrySucess = false;
          }
        }
        break;
      // For request code 1111 the activity passes RESULT_OK back to its caller and closes.
      case 1111:
        setResult(RESULT_OK);
        finish();
        break;
    }
  }

  /**
   * Reached from the MPIN result, so the geo-fence call runs only when the MPIN was accepted;
   * otherwise a toast is shown.
   */
  private void submitRequestAfterMpin() {
    if (this.isMpinEntrySucess) {
      checkGeoFenceAPI();
    } else if (isMpinEntrySucess == false) {
      GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
    }
  }

  public static void openWalletDialog(final ClinikHealthInsuranceActivity clinikHealthInsuranceActivity) {
    clinikHealthInsuranceActivity.showWalletDialog();
  }

  private void showWalletDialog() {
    WalletDialog walletDialog = new WalletDialog(this);
    final Bundle arguments = new Bundle();
    // The premium is passed as text, for example "699.0" for 699.
    arguments.putString(WalletDialog.AMOUNT_TO_BE_PAID, String.valueOf(clinikInsuranceAmount));
    walletDialog.setArguments(arguments);
    walletDialog.show(getSupportFragmentManager(), "");
  }

  @Override
  public void onWalletProceedClicked(final Boolean walletMode, final String walletType) {
    this.walletType = walletType;
    if (walletMode) {
      launchMPINActivity();
    }
  }

  @Override
  public void onBackPressed() {

    final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
      }
    };
    // Back closes the screen straight away, with no prompt.
    finish();
  }

  @Override
  public void retry(boolean isSuccess, String message) {
  }

}
