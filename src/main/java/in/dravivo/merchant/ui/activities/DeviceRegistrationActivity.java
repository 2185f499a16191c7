/*
 * Runs the screen that waits for a device-registration OTP by SMS and acts on the result of the
 * registration API call. onCreate reads the mobile number, SMS sender code, request type and login
 * details from the launching intent, shows the number in a prompt and starts the Play services SMS
 * Retriever. onResume registers an OTPSMSReceiver for retrieved-SMS broadcasts and onPause
 * unregisters it. Results arrive as ApiResponseEvent objects through EventBus and are routed first
 * by status, then by request type, to end the screen. Several values sit in static fields, so they
 * outlive this instance and each new launch overwrites them.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.receivers.OTPSMSReceiver;
import in.dravivo.network.request.LoginRequest;
import in.dravivo.network.response.DeviceRegistrationResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.EventActivity;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.OTPListener;

/**
 * Implements OTPListener so the receiver built in registerSMSReceiver can call onOTPReceived and
 * otpTimeOut on this activity.
 */
public class DeviceRegistrationActivity<OTPReceiveListener> extends EventActivity
        implements OTPListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final int ONE_MINUTE = 60000;
    /**
     * Set from intent extras in onCreate; being static, they hold the values of the most recently
     * created instance.
     */
    public static String mobileNumber;
    public static TextView verifyMobileTextView;
    public static LoginRequest.Request loginRequest;
    /**
     * Reset to null after a successful response, so any later onResume builds its receiver with a
     * null sender code.
     */
    public static String smsSenderCode;
    /**
     * Worked value: 2 * 60000 gives 120000 milliseconds, two minutes.
     */
    private final long SMS_VERIFICATION_DELAY = 2 * ONE_MINUTE;
    private OTPSMSReceiver otpSMSReceiver;
    private ProgressBar progressBar;
    /**
     * Overwritten in onCreate from the REQUEST_TYPE extra, which also defaults to 1 when absent.
     */
    private int requestType = 1;

    /**
     * Clears stored user data and records logout code DONE. It then starts LoginActivity with
     * NEW_TASK and CLEAR_TASK, so the whole back stack is dropped and login becomes the only
     * screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Shows a congratulations dialog whose OK button runs the dismiss-and-finish listener, which
     * opens LoginActivity.
     */
    private void goBackToLoginScreen() {
        UXUtils.showDialog(this, getString(R.string.congrats), getString(R.string.success_device_registration_msg), false,
                android.R.string.ok, getDismissAndFinishDialogOnClickListener(this), 0,
                null);
    }

    private void handleDeviceRegistrationResponse(ApiResponseEvent apiResponseEvent) {
        // 1 = success, 2 = failed with a response body, 3 = failed without one
        switch (apiResponseEvent.getStatus()) {
            case 1:
                progressBar.setVisibility(View.GONE);
                handleSuccessResponse();
                break;
            case 2:
                // Reads the body as JSON for a DeviceRegistrationResponse; a body that cannot be
                // read or has no response status shows the event message and finishes.
                DeviceRegistrationResponse registrationResponse = null;
                try {
                    registrationResponse = new Gson().fromJson(
                            apiResponseEvent.getResponseBody(),
                            DeviceRegistrationResponse.class);
                } catch (JsonParseException e) {
                }
                ResponseStatus responseStatus = registrationResponse != null
                        ? registrationResponse.getResponseStatus() : null;
                if (responseStatus == null) {
                    UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getMessage());
                    finish();
                    break;
                }
                UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
                // The session-expired text is matched without regard to case; only then is user
                // data cleared and the task restarted at login before finish.
                if (getString(R.string.sesssion_expired).equalsIgnoreCase(responseStatus.getMessage())) {
                    goBackToLoginSceen();
                }
                finish();
                break;
            case 3:
                UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getMessage());
                finish();
                break;
        }

    }

    private void handleSuccessResponse() {
        // Cleared so a stale sender code is not reused for a later receiver registration.
        smsSenderCode = null;
        // 1 = register device, 2 = update device
        switch (requestType) {
            case 1: {
                // Request type 1: hands RESULT_OK back to whichever activity launched this one for
                // a result.
                setResult(RESULT_OK);
                finish();
                break;
            }
            case 2: {
                goBackToLoginScreen();
                break;
            }
        }
    }

    private void registerSMSReceiver(String smsSenderCode) {
        otpSMSReceiver = new OTPSMSReceiver(this, this, smsSenderCode);
        // Max priority lets this receiver be offered the broadcast ahead of lower-priority
        // receivers.
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Passing SEND_PERMISSION means only senders that hold it can deliver to this receiver.
        // Each call creates a new receiver and replaces the field, which is why onPause must
        // unregister the previous one.
        registerReceiver(otpSMSReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    private void startSMSListener() {
        SmsRetrieverClient mClient = SmsRetriever.getClient(this);
        // The retriever runs asynchronously; a success needs no action here, and a failure only
        // shows a toast.
        Task<Void> task = mClient.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(DeviceRegistrationActivity.this, "Error while verifying sms", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dismisses the dialog, opens LoginActivity with no extra flags, and finishes the given
     * activity, not necessarily this one.
     */
    public DialogInterface.OnClickListener getDismissAndFinishDialogOnClickListener(final Activity activity) {
        return new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(DeviceRegistrationActivity.this, LoginActivity.class);
                startActivity(intent);
                activity.finish();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once: Quit finishes the screen, while Cancel closes the dialog
        // and keeps waiting.
        UXUtils.showDialog(this, null, getString(R.string.exit_device_registration_process), false,
                R.string.quit, new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                }, android.R.string.cancel, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_registration_layout);
        progressBar = findViewById(R.id.progressBar);
        // Missing extras give null for the string and parcelable values; String.format then prints
        // the text null for the number.
        mobileNumber = getIntent().getStringExtra("MOBILE");
        smsSenderCode = getIntent().getStringExtra("SMS_SENDER_CODE");
        requestType = getIntent().getIntExtra("REQUEST_TYPE", 1);
        loginRequest = getIntent().getParcelableExtra("LOGIN_DEVICE_DETAILS");
        verifyMobileTextView = findViewById(R.id.verify_mobile_otp_msg);
        verifyMobileTextView.setText(String.format(getString(R.string.verify_mobile_otp_msg),
                mobileNumber));
        startSMSListener();
    }

    /**
     * Called by EventBus on the main thread for each ApiResponseEvent. Only events whose API name
     * ends in registerDevice are handled, but every event is removed as sticky so it is not
     * delivered again.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        if (event.getApiName().endsWith("registerDevice")) {
            hideProgress();
            handleDeviceRegistrationResponse(event);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onOTPReceived(final String otp) {
        // Stops listening once an OTP arrives. The exception is swallowed, so a receiver that is
        // already unregistered does not crash the screen.
        if (otpSMSReceiver != null)
            try {
                unregisterReceiver(otpSMSReceiver);
            } catch (Exception e) {

            }
        // Only displays the OTP; nothing here submits it.
        Toast.makeText(this, otp, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing, so a timeout leaves the screen waiting.
     */
    @Override
    public void otpTimeOut() {


    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // the receiver is registered on this context in onResume
            unregisterReceiver(otpSMSReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // Clears the static view only when it belongs to this instance. A newer instance's view
        // stays in place, and this destroyed activity is not held through the static field.
        if (verifyMobileTextView != null && verifyMobileTextView.getContext() == this) {
            verifyMobileTextView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregistration in onPause, so the receiver is live only while the screen
        // is in the foreground.
        registerSMSReceiver(smsSenderCode);
    }

    /**
     * The GoogleApiClient callbacks required by the implemented interfaces have empty bodies here.
     */
    @Override
    public void onConnected(@Nullable Bundle connectionHint) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {

    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
