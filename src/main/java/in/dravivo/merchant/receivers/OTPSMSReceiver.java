/*
 * Receives SMS Retriever broadcasts and turns a delivered message into one of two server calls.
 * When the sender code held in DeviceRegistrationActivity matches the configured value, the whole
 * SMS body goes to device registration; otherwise the first six-digit run is sent for OTP
 * validation. State is shared through static fields of the two registration activities: the login
 * request, the status text view and the mobile number. A context, and for device registration an
 * activity, come in through the constructors. A bypass preference makes the three-argument
 * constructor start device registration at once with a built-in message, without waiting for an
 * SMS.
 */
package in.dravivo.merchant.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.DeviceRegistrationActivity;
import in.dravivo.merchant.ui.activities.UserRegistrationActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.RegisterDeviceRequest;
import in.dravivo.networklib.request.ValidateOTPRequest;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppPreferences;
import unnamed.ApiClient;

/**
 * OTP Auto Fill using Google Receiver
 */
public class OTPSMSReceiver extends BroadcastReceiver {

    /**
     * Set by the constructors that take a context. verifyOTPApiCall and setValidateOTPRequest rely
     * on it.
     */
    private Context mContext;
    /**
     * Set only by the three-argument constructor. deviceRegistrationApiCall uses it for the API
     * client and for error display, so that path needs this constructor.
     */
    private DeviceRegistrationActivity deviceRegistrationActivity;
    private UserRegistrationActivity userRegistrationActivity;
    private String shortCode;

    public OTPSMSReceiver() {
    }

    public OTPSMSReceiver(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With the bypass preference on, registration starts during construction, before any broadcast
     * arrives.
     */
    public OTPSMSReceiver(Context mContext, DeviceRegistrationActivity deviceRegistrationActivity, String shortCode) {
        this.mContext = mContext;
        this.shortCode = shortCode;
        this.deviceRegistrationActivity = deviceRegistrationActivity;
        if (AppPreferences.getInstance(mContext).isBypassAutoOtp()) {
            final String message = "<#> OTP 342360 has been generated for your Device Registration on SampleCo. Do not share this OTP with anyone for security reasons. /Biapx+II+O";
            deviceRegistrationApiCall(message);
        }
    }

    /**
     * Sends the full SMS body with the stored login request. smsSenderCode is cleared only when the
     * server registers the device, so a later SMS is sent again after a refusal. On IOException
     * the error is shown.
     */
    private void deviceRegistrationApiCall(String message) {
        // The static status view is updated before the request is sent.
        DeviceRegistrationActivity.verifyMobileTextView.setText(R.string.please_wait_while_verifying_sms);
        RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest(message, DeviceRegistrationActivity.loginRequest);
        try {
            APIManager.getInstance(deviceRegistrationActivity, AppPreferences.getInstance(deviceRegistrationActivity).getMobile(deviceRegistrationActivity)).registerDevice2(registerDeviceRequest);
        } catch (IOException e) {
            UXUtils.showMessage(deviceRegistrationActivity, e.getMessage());
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. Missing extras, status or message end handling with only a
        // log entry.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();

            if (extras == null) {
                Log.e("OTPSMSReceiver", "Intent extras are null");
                return;
            }

            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            if (status == null) {
                Log.e("OTPSMSReceiver", "Status is null");
                return;
            }

            // SUCCESS carries the message text. TIMEOUT means no matching SMS arrived within the
            // retriever's waiting period and shows a toast. Any other code is only logged.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    String smsMessage = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    if (smsMessage == null) {
                        Log.e("OTPSMSReceiver", "SMS message is null");
                        return;
                    }

                    // Extract OTP from the message
                    String otpCode = null;
                    // Takes the first run of six digits anywhere in the text. Example: "code
                    // 123456 valid" gives 123456, and "1234567" also gives 123456, because longer
                    // runs are not rejected.
                    Pattern pattern = Pattern.compile("\\d{6}");
                    Matcher matcher = pattern.matcher(smsMessage);

                    if (matcher.find()) {
                        otpCode = matcher.group(0);
                        Log.e("OTPSMSReceiver", "Extracted OTP");
                    } else {
                        Log.e("OTPSMSReceiver", "No OTP found in message");
                    }

                    try {
                        // The sender-code check comes first, so in that mode the full message is
                        // sent even when no OTP was found.
                        if (DeviceRegistrationActivity.smsSenderCode != null && DeviceRegistrationActivity.smsSenderCode.equalsIgnoreCase("NOVPAY")) {
                            deviceRegistrationApiCall(smsMessage);
                        } else if (otpCode != null) {
                            verifyOTPApiCall(otpCode);
                        } else {
                            Log.e("OTPSMSReceiver", "Cannot proceed without valid OTP");
                        }
                    } catch (Exception ex) {
                        // Failures of either call are logged and not rethrown, so the broadcast
                        // handling finishes normally.
                        Log.e("OTPSMSReceiver", "Exception in SMS Receiver: " + ex.getMessage(), ex);
                    }
                    break;

                case CommonStatusCodes.TIMEOUT:
                    Toast.makeText(context, "We have not received the SMS. Please try again", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    Log.e("OTPSMSReceiver", "Unhandled status code: " + status.getStatusCode());
                    break;
            }
        }
    }

    /**
     * On IOException the error is shown to the user.
     */
    public void verifyOTPApiCall(String otpCode) {
        try {
            // The client is obtained with the mobile number from preferences, while the request
            // carries the number held in UserRegistrationActivity.
            ApiClient.getInstance(mContext, AppPreferences.getInstance(mContext).getMobile(mContext)).validateOtp(setValidateOTPRequest(otpCode));
        } catch (IOException e) {
            Log.e("OTPSMSReceiver", "OTP validation failed: " + e.getMessage(), e);
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Identifies the user by MSISDN using the static mobile number, which is read when the SMS
     * arrives. The registration screen must have set it by then.
     */
    private ValidateOTPRequest setValidateOTPRequest(String otpCode) {
        ValidateOTPRequest.Request request = new ValidateOTPRequest.Request();

        request.setHandle_type("MSISDN");
        request.setHandle_value(UserRegistrationActivity.mobileNumber);
        request.setOtp(otpCode);

        ValidateOTPRequest validateOTPRequest = new ValidateOTPRequest(mContext);
        validateOTPRequest.getHeaders().setFunction_code("CREATE");
        validateOTPRequest.getHeaders().setFunction_sub_code("VALIDATE-OTP");
        validateOTPRequest.setRequest(request);

        return validateOTPRequest;
    }
}
