/*
 * Shows a summary of a deposit slip read from a scanned QR code and runs the confirmation steps
 * that end in a collection payment request. Values come from the launching Intent, and one detail
 * list feeds both the on-screen RecyclerView and the result screen. The main action button sends
 * an OTP to the depositor's mobile, and a passed OTP check opens the wallet dialog. Its proceed
 * callback launches MPIN entry, and a successful MPIN starts a geo-fence check whose approval
 * sends the payment request. Network replies arrive as EventBus events on the main thread and are
 * routed by API name, so each step starts only when the reply to the previous one comes back.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.objects.ICICIQRCodeResult;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GenerateCmsOtpRequest;
import in.dravivo.network.request.ICICIPayCollectionAmountRequest;
import in.dravivo.network.request.ValidateCmsOtpRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.commons.lang.StringUtils;

import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.DepositDetailItem;
import unnamed.DepositDetailsAdapter;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;
import unnamed.ApiClient;

/**
 * Receives the OTP dialog's button clicks through OTPOnclickListener and the wallet dialog's
 * proceed result through WalletProceedListener, so both dialogs report back into this activity's
 * step sequence.
 */
public class ICICIDepostiDetailsConfirmationActivity extends TransactionActivity implements
              OTPOnclickListener, WalletProceedListener {
   @BindView(R.id.iv_partner_logo)
   public ImageView ivPartnerLogo;
   @BindView(R.id.tv_partner_name)
   public TextView tvPartnerName;
   @BindView(R.id.rv_deposit_details)
   public RecyclerView rvDepositDetails;
   @BindView(R.id.tv_finalised_paying_amount)
   public TextView tvFinalizedAmountToPay;
   private DepositDetailsAdapter depositDetailsAdapter;
   private ICICIQRCodeResult scannedQrResult;
   private String depositorName;
   private String customerName;
   private String depositorMobileNumber;
   private String partnerName;
   private String partnerLogo;
   /**
    * Sent unchanged in the payment request; the on-screen denomination row is built from the QR
    * result's own counts instead.
    */
   private ICICIPayCollectionAmountRequest.DenominationDetails denominationDetails;
   private String fakeNotesString;
   private String fakeNotesSerialNumbers;
   private String mutilatedNotesString;
   /**
    * Set from the wallet dialog's callback and stays null until that callback runs; it is copied
    * into the payment request as the transacting wallet type.
    */
   private String walletType;
   private OTPDialog otpDialog;
   /**
    * Once true, the main action button skips the OTP round trip and reopens the wallet dialog
    * directly.
    */
   private Boolean isOtpValidated = false;
   private String customerEmail;
   /**
    * Holds the array returned by the MPIN screen; it is Base64-encoded only when the payment
    * request is built.
    */
   private byte[] mpinForDeposit;
   /**
    * Chooses between the per-discrepancy rows and the single no-discrepancy row, and is also sent
    * as the request's notes-discrepancy flag.
    */
   private Boolean isNotesDiscrepancyChecked;

   /**
    * Gates whether the payer details carry MPIN authentication in the payment request.
    */
   private boolean isMpinEntrySucess = false;

   /**
    * Status code 1 means a reply body arrived, but the body's status text must still equal
    * SUCCESS, ignoring case. Every failure path shows an error and then opens a fresh OTP dialog
    * so the agent can retry without pressing the main button again. Codes 2 and 3 map the
    * wrong-OTP error code to a localized message, and code 4 shows the raw error. Any other code
    * leaves the screen unchanged.
    */
   private void parseValidateOtpResponse(ApiResponseEvent result) {
      switch (result.getStatusCode()) {
         case 1: // success
            GenericResponse genericResponse = new Gson().fromJson(result.getResponseBody(),
                        GenericResponse.class);
            if (genericResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
               otpDialog.dismiss();
               showWalletDialog();
               // Set only after this success path, so a later main-button press goes straight to
               // the wallet dialog.
               isOtpValidated = true;
            } else {
               showErrorMessageForOtpFailure(result);
               showOtpPopUp();
            }
            break;
         case 2:
            showErrorMessageForOtpFailure(result);
            showOtpPopUp();
            break;
         case 3:
            showErrorMessageForOtpFailure(result);
            showOtpPopUp();
            break;
         case 4:
            showErrorMessage(result.getErrorMessage());
            showOtpPopUp();
            break;
      }
   }

   /**
    * Success here is judged by the numeric response code 0, unlike the validate reply, which
    * compares the status text. Only that case opens the OTP dialog; every other outcome shows a
    * message and leaves the dialog closed.
    */
   private void parseSendOtpResponse(ApiResponseEvent result) {
      switch (result.getStatusCode()) {
         case 1: // success
            GenericResponse genericResponse = new Gson().fromJson(result.getResponseBody(),
                        GenericResponse.class);
            if (genericResponse.getResponseStatus().getCode() == 0) {
               showOtpPopUp();
            } else {
               showErrorMessage(genericResponse.getResponseStatus().getMessage());
            }
            break;

         case 2:
            showErrorMessage(result.getErrorMessage());
            break;

         case 3:
            showErrorMessage(result.getErrorMessage());
            break;

         case 4:
            showErrorMessage(result.getErrorMessage());
            break;
      }
   }


   public void showErrorMessage(String errorMessage) {
      UXUtils.showLongMessage(this, errorMessage);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Order matters: the layout is set before bind so the views exist, the adapter is attached
      // before data is read, and the Intent fields are read before setDataInUi uses them.
      super.onCreate(savedInstanceState);
      setTransactionLayout(R.layout.activity_icici_deposit_details_confirmation);
      ButterKnife.bind(this);
      initAdapter();
      getDataFromIntent();
      setDataInUi();
      setTitle(R.string.toolbar_collection);
   }

   /**
    * Absent string extras leave their fields null, and the discrepancy flag defaults to false.
    * scannedQrResult is dereferenced later without a null check, so the launching screen must
    * supply the qr_code_data parcel.
    */
   private void getDataFromIntent() {
      customerName = getIntent().getStringExtra("bundle_customer_name");
      customerEmail = getIntent().getStringExtra("bundle_customer_email");
      depositorName = getIntent().getStringExtra("bundle_depositor_name");
      depositorMobileNumber = getIntent().getStringExtra("bundle_depositor_mobile_number");
      partnerName = getIntent().getStringExtra("bundle_partner_name");
      partnerLogo = getIntent().getStringExtra("bundle_partner_logo");
      scannedQrResult = (ICICIQRCodeResult) getIntent().getParcelableExtra(
                  "qr_code_data");
      fakeNotesString = getIntent().getStringExtra("bundle_fake_notes");
      fakeNotesSerialNumbers = getIntent().getStringExtra("bundle_fake_notes_serial_numbers");
      mutilatedNotesString = getIntent().getStringExtra("bundle_mutilated_notes");
      denominationDetails = getIntent().getParcelableExtra("bundle_denomination_details_object");
      isNotesDiscrepancyChecked = getIntent().getBooleanExtra(
                  "bundle_is_notes_discrepancy_checked",
                  false);
   }

   private void setDataInUi() {
      depositDetailsAdapter.submitList(buildDepositDetailList());
      tvFinalizedAmountToPay.setText(parseAmount());
      tvPartnerName.setText(partnerName);
      // The logo is loaded as a bitmap, kept in Glide's disk cache for both source and transformed
      // images, and the same drawable serves as placeholder and error image.
      Glide.with(this)
                  .asBitmap()
                  .load(partnerLogo)
                  .diskCacheStrategy(DiskCacheStrategy.ALL)
                  .error(R.drawable.ic_loan_repayment_setu)
                  .placeholder(R.drawable.ic_loan_repayment_setu)
                  .into(ivPartnerLogo);
   }

   /**
    * Converts the QR total to text and passes it through ModelsUtils.parseAmount. Any exception,
    * including a null total, is shown as a message and leaves the amount empty.
    */
   private String parseAmount() {
      String amount = StringUtils.EMPTY;
      try {
         amount = scannedQrResult.getTotalAmount().toString();
         amount = ModelsUtils.parseAmount(amount);
      } catch (Exception e) {
         showErrorMessage(e.getLocalizedMessage());
      }
      // On failure the result is just the rupees_symbol string followed by an empty amount, so the
      // screen still gets text.
      return getResources().getString(R.string.rupees_symbol) + amount;
   }

   /**
    * Must run after ButterKnife.bind, because it uses rvDepositDetails; the list is vertical, one
    * row per detail item.
    */
   private void initAdapter() {
      depositDetailsAdapter = new DepositDetailsAdapter();
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
      rvDepositDetails.setLayoutManager(layoutManager);
      rvDepositDetails.setAdapter(depositDetailsAdapter);
   }

   /**
    * Always starts with six rows: customer name, depositor name, depositor mobile, slip number,
    * stop ID and the denomination summary. Example: with discrepancy checked, fake notes "2" and
    * empty serial and mutilated strings, the list has seven rows; with discrepancy unchecked it
    * also has seven, the last reading no discrepancy. The list is rebuilt on every call and is
    * also used for the success screen.
    */
   private ArrayList<DepositDetailItem> buildDepositDetailList() {
      ArrayList<DepositDetailItem> depositDetails = new ArrayList<>();
      DepositDetailItem customerNameUI = new DepositDetailItem(
                  (getString(R.string.customer_name)),
                  customerName);
      depositDetails.add(customerNameUI);
      DepositDetailItem depositorNameUI = new DepositDetailItem(
                  (getString(R.string.depositor_name)), depositorName);
      depositDetails.add(depositorNameUI);

      DepositDetailItem depositorMoNumUI = new DepositDetailItem(
                  (getString(R.string.depo_mobile_num)), depositorMobileNumber);
      depositDetails.add(depositorMoNumUI);

      DepositDetailItem slipNumUI = new DepositDetailItem(
                  getString(R.string.depo_slip_num),
                  scannedQrResult.getDepositSlipNumber());
      depositDetails.add(slipNumUI);

      DepositDetailItem stopIdUI = new DepositDetailItem(
                  getString(R.string.stop_id), scannedQrResult.getStopID());
      depositDetails.add(stopIdUI);

      DepositDetailItem denomination = new DepositDetailItem(
                  getString(R.string.notes_denomination), buildNotesDenominationString(
                  scannedQrResult)
      );
      depositDetails.add(denomination);

      // In this branch each discrepancy row is built but added only when its string is non-empty,
      // so a checked flag with three empty strings adds no extra row.
      if (isNotesDiscrepancyChecked) {
         DepositDetailItem fakeNotes = new DepositDetailItem(
                     (getString(R.string.fake_notes)), fakeNotesString);
         if (!StringUtils.isEmpty(fakeNotesString)) {
            depositDetails.add(fakeNotes);
         }
         DepositDetailItem fakeNotesSerialNumber = new DepositDetailItem(
                     (getString(R.string.fake_notes_serial_num)), fakeNotesSerialNumbers);
         if (!StringUtils.isEmpty(fakeNotesSerialNumbers)) {
            depositDetails.add(fakeNotesSerialNumber);
         }
         DepositDetailItem mutiLatedNotes = new DepositDetailItem(
                     getString(R.string.mutilated_notes), mutilatedNotesString);
         if (!StringUtils.isEmpty(mutilatedNotesString)) {
            depositDetails.add(mutiLatedNotes);
         }
      } else {
         DepositDetailItem discrepancy = new DepositDetailItem(
                     getString(R.string.discrepancies),
                     getString(R.string.no_discrepancy));
         depositDetails.add(discrepancy);
      }

      return depositDetails;
   }

   /**
    * Passes the counts from the highest note value down to coins, and this argument order must
    * match the placeholders in notes_denomination_values.
    */
   private String buildNotesDenominationString(ICICIQRCodeResult scannedQrResult) {
      return getString(
                  R.string.notes_denomination_values,
                  scannedQrResult.getDenominations2000(),
                  scannedQrResult.getDenominations500(),
                  scannedQrResult.getDenominations200(),
                  scannedQrResult.getDenominations100(),
                  scannedQrResult.getDenominations50(),
                  scannedQrResult.getDenominations20(),
                  scannedQrResult.getDenominations10(),
                  scannedQrResult.getDenominationsCoins()
      );
   }

   /**
    * Passes an amount of "0" and asks the dialog not to dismiss itself on submit; the proceed
    * choice comes back through onWalletProceedClicked.
    */
   private void showWalletDialog() {
      final WalletDialog dialog = new WalletDialog(this);
      Bundle bundle = new Bundle();
      bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, "0");
      bundle.putBoolean(WalletDialog.DO_NOT_DISMISS_ON_SUBMIT, true);
      dialog.setArguments(bundle);
      dialog.show(this.getSupportFragmentManager(), "");
   }

   private void showMpinActivity() {
      MpinLauncher.startMpin(ICICIDepostiDetailsConfirmationActivity.this);
   }

   @Override
   public void callToMainActionButton(View view) {

      if (!isOtpValidated) {
         initiateSendOtpApi();
      } else {
         showWalletDialog();
      }
   }

   @Override
   public void onWalletProceedClicked(Boolean isProceedClicked, String data) {
      walletType = data;
      if (isProceedClicked) {
         showMpinActivity();
      }
   }

   /**
    * The agent handle is the mobile number stored in AppPreferences, and the amount is the QR
    * total's toString. The reply comes back through onEventMainThread under an API name ending in
    * generateCMSOtp. An IOException hides the progress indicator and shows its message.
    */
   private void initiateSendOtpApi() {
      showProgress();
      GenerateCmsOtpRequest cmsOtpRequest = new GenerateCmsOtpRequest();
      GenerateCmsOtpRequest.Request request = new GenerateCmsOtpRequest.Request();
      request.setAgentHandleValue(
                  AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                              .getMobile(
                                          DravivoApplication.instance.getApplicationContext()));
      request.setPartnerId("ICICI");
      request.setBillerName("ICICI");
      request.setOtpRequestType("transaction");
      request.setCustomerMobile(depositorMobileNumber);
      request.setAmount(scannedQrResult.getTotalAmount().toString());
      cmsOtpRequest.setRequest(request);
      try {
         CMSAPIManager
                     .getInstance(
                                 DravivoApplication.instance.getApplicationContext(),
                                 (AppPreferences
                                             .getInstance(DravivoApplication.instance.getApplicationContext()))
                                             .getMobile(
                                                         DravivoApplication.instance.getApplicationContext()))
                     .generateCmsOtp2(cmsOtpRequest);
      } catch (IOException e) {
         hideProgress();
         UXUtils.showMessage(this, e.getMessage());
      }
   }

   /**
    * Builds the same fields as the send-OTP request plus the entered OTP value. Its reply is
    * routed by the API name suffix validateCMSOtp.
    */
   private void initializeValidateOtpApiCall(String enteredOtp) {
      showProgress();
      ValidateCmsOtpRequest request = new ValidateCmsOtpRequest();
      ValidateCmsOtpRequest.Request subRequest = new ValidateCmsOtpRequest.Request();
      subRequest.setAgentHandleValue(
                  AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                              .getMobile(
                                          DravivoApplication.instance.getApplicationContext()));
      subRequest.setPartnerId("ICICI");
      subRequest.setBillerName("ICICI");
      subRequest.setOtpRequestType("transaction");
      subRequest.setCustomerMobile(depositorMobileNumber);
      subRequest.setAmount(scannedQrResult.getTotalAmount().toString());
      subRequest.setOtpValue(enteredOtp);
      request.setRequest(subRequest);
      try {
         CMSAPIManager
                     .getInstance(
                                 DravivoApplication.instance.getApplicationContext(),
                                 (AppPreferences
                                             .getInstance(DravivoApplication.instance.getApplicationContext()))
                                             .getMobile(
                                                         DravivoApplication.instance.getApplicationContext()))
                     .validateCmsOtpAlt(request);
      } catch (IOException e) {
         UXUtils.showMessage(this, e.getMessage());
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 1005: result of the MPIN entry screen
      if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {
         Bundle resultData = data.getBundleExtra("BUNDLE");
         boolean isSuccess
                     = resultData.getBoolean("STATUS", false);
         if (isSuccess) {
            byte[] encryptedMpin = resultData.getByteArray("MPIN");
            saveMpinForDeposit(encryptedMpin);
            isMpinEntrySucess = true;
            checkGeoFenceAPI();   //this method will call make deposit api if geofencing is ok
         } else {
            isMpinEntrySucess = false;
            String error = resultData.getString("ERROR_MESSAGE");
            UXUtils.showMessage(this, error);
         }
      }
   }

   /**
    * Keeps a reference to the returned array, not a copy; buildPayCollectionAmountRequest encodes
    * it later.
    */
   private void saveMpinForDeposit(byte[] encryptedMpin) {
      isMpinEntrySucess = true;
      mpinForDeposit = encryptedMpin;
   }

   @Override
   public void onBackPressed() {
      finish();
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.cancel:
            otpDialog.dismiss();
            break;
         case R.id.submit_otp:
            validateOtp();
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
    * Creates a new dialog on every call and replaces the field, so onClick and validateOtp act on
    * the latest one. The agent sees one dialog per send or per failed check.
    */
   private void showOtpPopUp() {
      otpDialog =
                  OTPDialog.newInstance(getString(R.string.enter_customer_OTP),
                              6);
      otpDialog.setOnclickListener(ICICIDepostiDetailsConfirmationActivity.this);
      otpDialog.show(getSupportFragmentManager(),
                  getString(R.string.otp));

   }

   /**
    * Only when the dialog's own validate passes is the dialog dismissed and the entered OTP sent
    * for server validation.
    */
   private void validateOtp() {
      if (otpDialog.validate()) {
         otpDialog.dismiss();
         initializeValidateOtpApiCall(otpDialog.getEnteredOTP());
      }
   }

   private void showErrorMessageForOtpFailure(ApiResponseEvent result) {
      // The shared wrong-OTP error code gets the localized cms_wrong_otp_error text, and every
      // other code shows the server's message.
      if (result.getErrorCode() == (AppConstants.FLIPKART_CMS_WRONG_OTP_ERROR_CODE)) {
         showErrorMessage(getString(R.string.cms_wrong_otp_error));
      } else {
         showErrorMessage(result.getErrorMessage());
      }
   }

   @Override
   public void onEventMainThread(ApiResponseEvent result) {
      hideProgress();
      String apiName = result.getApiName();
      if (!TextUtils.isEmpty(apiName) && apiName.endsWith("generateCMSOtp")) {
         parseSendOtpResponse(result);
      } else if (!TextUtils.isEmpty(apiName) && apiName.endsWith(
                  "validateCMSOtp")) {
         parseValidateOtpResponse(result);
      }
      EventBus.getDefault().removeStickyEvent(result);
   }

   /**
    * Uses the activity as context, unlike the other calls, and tags the request with the
    * pay-collection transaction type. The reply arrives through
    * onEventMainThread(GeoFenceResponseEvent).
    */
   public void checkGeoFenceAPI() {
      showProgress();
      ApiClient.getInstance(this, AppPreferences
                  .getInstance(this)
                  .getMobile(this)).checkGeoFence(
                  AppFunctions.instance.buildGeoFenceRequest(this,
                              "ICICI_PAY_COLLECTION_AMOUNT"
                  ));
   }

   /**
    * Success here is status 0, not the 1 used by the OTP replies. notifyIfOutsideTerritory takes
    * the server's geo-fencing flag and returns whether the deposit may go ahead; only a true
    * result sends the payment. Status 2 shows the body's status message and 3 shows the event's
    * error text.
    */
   public void onEventMainThread(GeoFenceResponseEvent event) {
      hideProgress();
      String apiName = event.getApiName();
      if (apiName != null && apiName.endsWith("checkGeoFence")) {
         switch (event.getStatusCode()) {
            case 0: // success
               CheckGeoFenceResponse checkGeoFenceResponse = new Gson().fromJson(
                           event.getResponseBody(), CheckGeoFenceResponse.class);
               final boolean doGeoFencing = checkGeoFenceResponse.getDoGeoFencing();
               final boolean doDeposit = AppFunctions.instance.notifyIfOutsideTerritory(
                           this,
                           doGeoFencing);
               if (doDeposit) {
                  //proceed with deposit
                  initPayCollectionAmountApi();
               }

               break;
            case 2:
               CheckGeoFenceResponse body = new Gson().fromJson(event.getResponseBody(),
                           CheckGeoFenceResponse.class);
               UXUtils.showMessage(this, body.getResponseStatus().getMessage());
               break;
            case 3:
               UXUtils.showMessage(this, event.getErrorMessage());
               break;
         }

      }
      // Removed whatever the API name is, so a stored geo-fence reply is not handled twice.
      EventBus.getDefault().removeStickyEvent(event);

   }


   /**
    * The result screen is opened right after payIciciCollectionAmount returns without throwing,
    * carrying the success pairs. An IOException shows its message and does not open that screen.
    */
   private void initPayCollectionAmountApi() {
      showProgress();
      try {
         CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                     AppPreferences.getInstance(
                                 DravivoApplication.instance.getApplicationContext()).
                                 getMobile(
                                             DravivoApplication.instance.getApplicationContext())).
                     payIciciCollectionAmount(
                                 buildPayCollectionAmountRequest());
         openTransactionResultActivityWithSuccessPairs(
                     "icici/payCollectionAmount",
                     false, buildHashForSuccessScreen());
      } catch (IOException e) {
         showErrorMessage(e.getLocalizedMessage());
      }
   }

   /**
    * LinkedHashMap keeps insertion order, so the biller name row comes first and the detail rows
    * follow in list order. A repeated label would overwrite the earlier value but keep its first
    * position.
    */
   private LinkedHashMap<String, String> buildHashForSuccessScreen() {
      LinkedHashMap<String, String> successHash = new LinkedHashMap<>();
      successHash.put(getString(R.string.cms_biller_name_generic), partnerName);
      ArrayList<DepositDetailItem> depositDetailList = buildDepositDetailList();
      for (DepositDetailItem depositDetailItem : depositDetailList) {
         successHash
                     .put(depositDetailItem.getKey(), depositDetailItem.getValue());
      }
      return successHash;
   }

   /**
    * Assembles the payment body from stored agent data, the depositor fields, the MPIN and the QR
    * result. The shop name is set only when a current profile exists. The depositor ID type comes
    * from the depositie_id string, with the depositor's mobile number as its value.
    */
   private ICICIPayCollectionAmountRequest buildPayCollectionAmountRequest() {
      ICICIPayCollectionAmountRequest amountRequest = new ICICIPayCollectionAmountRequest();
      ICICIPayCollectionAmountRequest.Request request
                  = new ICICIPayCollectionAmountRequest.Request();
      request.setAgentHandleValue(
                  AppPreferences
                              .getInstance(DravivoApplication.instance.getApplicationContext())
                              .getMobile(DravivoApplication.instance.getApplicationContext()));
      request.setAgentId(AppPreferences.getInstance(this).getOrgCode(
                  getApplicationContext()));
      ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
      if (profileInfoEntity != null) {
         request.setShopName(profileInfoEntity.getShopName());
      }
      ICICIPayCollectionAmountRequest.Request.DepositorDetails depositorDetails
                  = new ICICIPayCollectionAmountRequest.Request.DepositorDetails();
      depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
      depositorDetails.setDepositorIdValue(depositorMobileNumber);
      depositorDetails.setDepositorName(depositorName);
      request.setDepositorDetails(depositorDetails);
      ICICIPayCollectionAmountRequest.Request.PayerDetails payerDetails
                  = new ICICIPayCollectionAmountRequest.Request.PayerDetails();
      if (isMpinEntrySucess) {
         payerDetails.setAuthType("MPIN");
         // Base64.DEFAULT wraps long output and ends it with a newline; this branch runs only
         // after a successful MPIN result.
         payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
      }
      request.setPayerDetails(payerDetails);
      request.setTransactionAmount(scannedQrResult.getTotalAmount()); // Total amt over here
      request.setTransactingWalletType(walletType);
      request.setCustomerCode(scannedQrResult.getCustCode());
      request.setStopID(scannedQrResult.getStopID());
      request.setHierarchyCode(scannedQrResult.getHierarchyCode());
      request.setNotesDiscrepancy(isNotesDiscrepancyChecked);
      request.setDepositSlipNumber(scannedQrResult.getDepositSlipNumber());
      request.setDenominationDetails(denominationDetails);
      request.setCustomerName(customerName);
      request.setCustomerEmail(customerEmail);
      amountRequest.setRequest(request);
      return amountRequest;
   }

   @Override
   public void retry(boolean isSuccess, String message) {

   }
}
