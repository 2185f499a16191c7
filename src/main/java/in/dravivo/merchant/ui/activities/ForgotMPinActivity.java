/*
 * Resets a user's MPIN in two server phases, using an OTP and a 10-character document value. The
 * button first checks connectivity and the value, then sends an INITIATE forgotAuthValue request.
 * On success an OTP dialog opens, and a valid OTP launches MPIN capture twice through
 * MpinLauncher, with results returned via onActivityResult. When both entries match, a CONFIRM
 * request carries the encoded MPIN, document value and OTP. Replies arrive as
 * GeoFenceResponseEvent, and the isGenerateOTPCalled flag decides whether a forgotAuthValue reply
 * belongs to the generate phase or the validate phase.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.request.LoginRequest;
import in.dravivo.network.request.ResetMPINRequest;
import in.dravivo.network.response.ForgotMPINResponse;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.request.ForgotAuthValueApiRequest;
import in.dravivo.networklib.request.ValidateAuthValueApiRequest;
import in.dravivo.networklib.response.ResetAuthResponse;
import in.dravivo.networklib.response.ResetMpinConfrimResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.MpinValue;
import unnamed.NetworkUtils;

public class ForgotMPinActivity extends EventActivity implements OTPOnclickListener {
  /**
   * Request codes keep the three results apart. 1006 comes back from device registration, 1008
   * from the first MPIN entry and 1009 from the re-entry.
   */
  private static final int REQUEST_NEW_MPIN = 1006;
  private static final int REQUEST_CONFIRM_NEW_MPIN = 1008;

  private static final int REQUEST_RE_ENTER_NEW_MPIN = 1009;
  /**
   * Built in validateOtpRequest from the mobile number, the entered value, the OTP and both
   * encoded MPINs.
   */
  public ResetMPINRequest resetMPINRequest;
  private EditText poiPostFixEditText;
  private TextView hintTextView;
  private FloatingActionButton actionButton;
  private OTPDialog otpDialog;
  private String mobileNumber;
  private String poiValue;
  private String poiType;
  private String poiPostFix;
  /**
   * Set from the two MPIN capture results. Both are cleared together when the entries do not
   * match.
   */
  private MpinValue newMPIN;
  private MpinValue reEnterNewMPIN;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forgot_mpin);
    this.poiPostFixEditText = findViewById(R.id.EditTextPOIPostfix);
    this.actionButton = findViewById(R.id.fab);
    this.hintTextView = findViewById(R.id.textViewHelpText);
    getExtras();

    setActionButtonListener();
    // Only IME_NULL (e.g. a hardware enter key) acts as a button press. Other actions return
    // false, so the keyboard's default handling still applies.
    this.poiPostFixEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_NULL) {
          return false;
        }
        ForgotMPinActivity.this.actionButton.performClick();
        return true;
      }
    });
  }

  private void generateOTP() {
    // Resetting the flag makes the reply to this INITIATE request go to handleGenerateOtpResponse.
    isGenerateOTPCalled = false;
    submitOtpRequestWithPanCardNumber();
  }

  private void getExtras() {
    mobileNumber = AppPreferences.getInstance(this).getMobile(this);
  }

  private void goBackToLoginSceen() {
    AppHelper.clearUserData(this);
    AppHelper.putLogoutCode("DONE");
    // NEW_TASK with CLEAR_TASK empties the back stack, so back from login cannot return to this
    // screen after user data is cleared.
    startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    finish();
  }

  private void setActionButtonListener() {
    this.actionButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Connectivity is checked before input, so offline users get the toast even when the field
        // is invalid.
        if (NetworkUtils.isNetworkAvailable(ForgotMPinActivity.this.getApplicationContext())) {
          if (ForgotMPinActivity.this.validate()) {
            ForgotMPinActivity.this.generateOTP();
          } else {
            ForgotMPinActivity.this.poiPostFixEditText.setError(ForgotMPinActivity.this.getString(R.string.enter_valid_pan_err));
          }
        } else {
          Toast.makeText(ForgotMPinActivity.this.getApplicationContext(), "Please check internet connection", Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  private boolean validate() {
    // The value must be exactly 10 characters; a 9- or 11-character entry fails and shows the PAN
    // error on the field.
    if (this.poiPostFixEditText.getValue().length() == 10) {
      return true;
    }
    return false;
  }

  private void setPOIValues(ForgotMPINResponse forgotMPINResponse) {
    poiValue = forgotMPINResponse.getPoiValue();
    poiType = forgotMPINResponse.getPoiType();
  }

  private void setValuesOnUX() {
    String postFix = poiValue.substring(0, poiValue.length());
    // poiType, taken from a ForgotMPINResponse by setPOIValues, is formatted into each label
    // string.
    hintTextView.setText(getString(R.string.enter_last_six_characters_of_your_pan, poiType));
    poiPostFixEditText.setHint(getString(R.string.enter_last_6_digits_of_poi_number, poiType));
    poiPostFixEditText.setFloatingLabelText(getString(R.string.enter_last_6_digits_of_poi_number, poiType));
  }

  private void submitOtpRequestWithPanCardNumber() {
    // The typed value is stored in poiPostFix now. The INITIATE request itself sends only the
    // handle type and the mobile.
    takeInputFromUser();
    showProgress();
    ForgotAuthValueApiRequest forgotAuthRequest = new ForgotAuthValueApiRequest(this);
    ForgotAuthValueApiRequest.Request request = new ForgotAuthValueApiRequest.Request();
    request.setHandleType("MSISDN");
    request.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
    // INITIATE marks the OTP-generation phase; validateOtpRequest uses CONFIRM for the second
    // phase.
    forgotAuthRequest.getHeaders().setFunction_code("INITIATE");
    forgotAuthRequest.getHeaders().setFunction_sub_code("DEFAULT");
    forgotAuthRequest.setRequest(request);
    try {
      ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getForgotAuthValue(forgotAuthRequest);
    } catch (IOException e) {
      hideProgress();
      UXUtils.showMessage(getApplicationContext(), e.getMessage());
    }
  }

  public void doForgotMPIN(){
    showProgress();
    ForgotAuthValueApiRequest forgotAuthRequest = new ForgotAuthValueApiRequest(this);
    ForgotAuthValueApiRequest.Request request = new ForgotAuthValueApiRequest.Request();
    request.setHandleType("MSISDN");
    request.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
    forgotAuthRequest.getHeaders().setFunction_code("INITIATE");
    forgotAuthRequest.getHeaders().setFunction_sub_code("DEFAULT");
    forgotAuthRequest.setRequest(request);
    try {
      ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getForgotAuthValue(forgotAuthRequest);
    } catch (IOException e) {
    }
  }

  private void handleGenerateOtpResponse(GeoFenceResponseEvent forgotMPINResponse) {
    hideProgress();
    switch (forgotMPINResponse.getStatus()) {
      // In these handlers status 0 is success. The flag is set after the dialog opens, so the next
      // forgotAuthValue reply is routed to handleValidateOtpResponse.
      case 0:
        showOTPDialog();
        isGenerateOTPCalled = true;
        break;

      case 3:
        UXUtils.showMessage(getApplicationContext(), forgotMPINResponse.getMessage());
        break;

      case 2:
        // For status 2 the error body is parsed as a ResetAuthResponse only to show its status
        // message.
        ResetAuthResponse resetAuthValueResponse = new Gson().fromJson(forgotMPINResponse.getResponseJson(), ResetAuthResponse.class);
        BaseResponse.ResponseStatus responseStatus = resetAuthValueResponse.getResponseStatus();
        UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());

        break;
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // The dialog is dismissed but kept in otpDialog, because validateOtpRequest reads the
      // entered OTP from it after both MPIN entries.
      case R.id.submit_otp:
        if (this.otpDialog.validate()) {
          MpinLauncher.startMpinWithRequestCode(this, "create a new 4 digit mpin", REQUEST_CONFIRM_NEW_MPIN);
          this.otpDialog.dismiss();

        }
        break;

      case R.id.resend_otp:
        // Elapsed time is increased before canRetry, so each resend counts toward the limit. Once
        // it is used up, the dialog's OK dismisses it and finishes the activity.
        this.otpDialog.increaseElapsedTime();
        if (this.otpDialog.canRetry()) {
          this.otpDialog.dismiss();
          generateOTP();
        } else {
          UXUtils.showDialog(this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg), false, android.R.string.ok,
              UXUtils.getDismissAndFinishDialogOnClickListener(this), 0, null);
        }
        break;
    }
  }

  private void showOTPDialog() {
    otpDialog = OTPDialog.newInstance(getString(R.string.enter_otp), 6);
    otpDialog.setOnclickListener(this);
    otpDialog.show(getSupportFragmentManager(), getString(R.string.otp));
  }

  private boolean isGenerateOTPCalled = false;

  public void onEventMainThread(GeoFenceResponseEvent event) {
    String request = event.getRequestUrl();

    if (request != null) {
      if (request.endsWith("forgotAuthValue")) {
        // Both phases reply on a URL ending in forgotAuthValue, so only the flag tells them apart.
        if (!isGenerateOTPCalled)
          handleGenerateOtpResponse(event);
        else
          handleValidateOtpResponse(event);
      }
    }

    // Removing the sticky event keeps EventBus from handing the same reply again to a later sticky
    // subscriber.
    EventBus.getDefault().removeStickyEvent(event);
  }

  private void handleValidateOtpResponse(GeoFenceResponseEvent resetMPINConfirmResponse) {
    // The flag is cleared before the status check, so any later forgotAuthValue reply starts at
    // the generate handler again.
    isGenerateOTPCalled = false;
    hideProgress();
    switch (resetMPINConfirmResponse.getStatus()) {
      case 0:
        ResetMpinConfrimResponse resetMpinConfrimResponse = new Gson().fromJson(resetMPINConfirmResponse.getResponseJson(), ResetMpinConfrimResponse.class);
        // On success the user sees a confirmation and the activity finishes.
        UXUtils.showMessage(getApplicationContext(), getString(R.string.mpin_changed_success));
        finish();
        break;

      case 3:
        UXUtils.showMessage(getApplicationContext(), resetMPINConfirmResponse.getMessage());
        break;

      case 2:
        ResetMpinConfrimResponse errorResponse = new Gson().fromJson(resetMPINConfirmResponse.getResponseJson(), ResetMpinConfrimResponse.class);
        BaseResponse.ResponseStatus responseStatus = errorResponse.getResponseStatus();
        UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
        break;
    }
  }


  public void takeInputFromUser() {
    // Reads raw text with getText().toString(), whereas validate() checks the field's getValue().
    poiPostFix = poiPostFixEditText.getText().toString();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_NEW_MPIN:
        // Returning from device registration with anything other than RESULT_OK closes this
        // screen.
        if (resultCode != RESULT_OK) {
          finish();
        }
        break;

      case REQUEST_CONFIRM_NEW_MPIN:
        if (resultCode == RESULT_OK) {
          // The re-entry prompt opens only when the first capture succeeded with a non-empty
          // string. On failure getMPIN has already shown the message and the flow stops here.
          newMPIN = getMPIN(data);
          if (newMPIN != null && !TextUtils.isEmpty(newMPIN.getMpin())) {
            MpinLauncher.startMpinWithRequestCode(this, "re-enter new 4 digit mpin", REQUEST_RE_ENTER_NEW_MPIN);
          }
        }
        break;

      case REQUEST_RE_ENTER_NEW_MPIN:
        if (resultCode == RESULT_OK) {
          reEnterNewMPIN = getMPIN(data);
          // getMPIN has already shown the error message
          if (reEnterNewMPIN == null) {
            break;
          }
          // The plain MPIN strings are compared. A mismatch clears both values and shows a
          // message, and no new capture is launched from here.
          if (newMPIN.getMpin().equals(reEnterNewMPIN.getMpin())) {
            validateOtpRequest();
          } else {
            reEnterNewMPIN = null;
            newMPIN = null;
            UXUtils.showMessage(getApplicationContext(), "Enter MPIN doesn't match");
          }
        }
        break;
    }
  }

  private MpinValue getMPIN(Intent data) {
    Bundle bundle = data.getBundleExtra("BUNDLE");
    // The MPIN screen returns a bundle under "BUNDLE". STATUS true means it also holds the plain
    // string and the raw MPIN bytes; false means it holds only an error message.
    if (bundle.getBoolean("STATUS", false)) {
      String mpinStr = bundle.getString("EXTRA_MPIN_STRING");
      // Base64-encode the MPIN bytes.
      byte[] mpinByteArr = bundle.getByteArray("MPIN");
      // With Base64.DEFAULT the encoded text ends with a line break, and that encoded form is what
      // is sent as the auth value.
      String encMPIN = Base64.encodeToString(mpinByteArr, Base64.DEFAULT);
      return new MpinValue(mpinStr, encMPIN);
    } else {
      String errorMsg = bundle.getString("ERROR_MESSAGE");
      UXUtils.showMessage(this, errorMsg);

      return null;
    }
  }

  private void validateOtpRequest() {
    takeInputFromUser();

    resetMPINRequest = new ResetMPINRequest(mobileNumber, poiPostFix, "OTP", otpDialog.getEnteredOTP(), newMPIN.getAuthValue(), reEnterNewMPIN.getAuthValue());


    ValidateAuthValueApiRequest validateAuthValueApiRequest = new ValidateAuthValueApiRequest(this);
    ValidateAuthValueApiRequest.Request request = new ValidateAuthValueApiRequest.Request();
    request.setAuthType("MPIN");
    // The server receives the Base64 form of the first entry, not the plain digits. The entered
    // value is sent as a PAN document value.
    request.setAuthValue(newMPIN.getAuthValue());
    request.setDocumentType("PAN");
    request.setDocumentValue(poiPostFix);
    request.setHandleType("MSISDN");
    // CONFIRM marks this as the second phase after the INITIATE request sent for the OTP.
    validateAuthValueApiRequest.getHeaders().setFunction_code("CONFIRM");
    validateAuthValueApiRequest.getHeaders().setFunction_sub_code("DEFAULT");
    request.setHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
    request.setOtp(otpDialog.getEnteredOTP());
    validateAuthValueApiRequest.setRequest(request);
    try {
      showProgress();
      ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).validateOtpForAuthValue(validateAuthValueApiRequest);
    } catch (IOException e) {
      hideProgress();
      String message = e.getMessage();
      UXUtils.showMessage(getApplicationContext(), message);
    }
  }

  private void launchDeviceRegistrationActivity(final ApiResponseEvent loginApiResponse, String sessionKey, LoginRequest.Request deviceInfo) {
    Intent intent = new Intent(this, DeviceRegistrationActivity.class);
    intent.putExtra("SMS_SENDER_CODE", sessionKey);
    intent.putExtra("MOBILE", mobileNumber);
    intent.putExtra("LOGIN_DEVICE_DETAILS", deviceInfo);

    // Started with REQUEST_NEW_MPIN, so its result goes to the first case of onActivityResult.
    startActivityForResult(intent, REQUEST_NEW_MPIN);
  }

  private void alertUserToInstallApp(String message) {
    // The only button dismisses the dialog and finishes this activity.
    UXUtils.showDialogWithoutNegativeButton(this, "INFO", message, false, R.string.back, UXUtils.getDismissAndFinishDialogOnClickListener(this));
  }
}
