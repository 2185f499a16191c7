package in.dravivo.sob.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import in.dravivo.sob.events.AppEvent;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.GUIUtils;

import unnamed.ApiEvent;
import unnamed.ApiResultEvent;
import unnamed.NetworkUtils;
import unnamed.OnboardingService;
import unnamed.R;

/**
 * First step of self-onboarding: the agent enters the mobile number, the onboarding service is
 * asked to start (INITIATE, which sends the verification SMS), and on success the host shows the
 * OTP step through {@link OnboardingNavigationListener#showOtpFragment}. The SMS permissions are
 * asked first; without them the OTP has to be typed in.
 */
public class DeviceRegistrationFragment extends EventFragment {

    public static final int REQUEST_SMS_PERMISSIONS = 121;

    private static final String[] SMS_PERMISSIONS = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};

    /**
     * Implemented by the host activity.
     */
    public interface OnboardingNavigationListener {

        /**
         * Shows the OTP step. allowManualEntry is true when the SMS cannot be read; data holds
         * MOBILE and API (the onboarding call that sent the SMS).
         */
        void showOtpFragment(boolean allowManualEntry, String smsSenderCode, Bundle data);
    }

    private OnboardingNavigationListener listener;
    private EditText mobileEditText;
    private View view;
    private String mobileNumber;

    public DeviceRegistrationFragment() {
        // Required empty public constructor
    }

    public static DeviceRegistrationFragment newInstance() {
        return new DeviceRegistrationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnboardingNavigationListener)) {
            throw new ClassCastException(context + " must implement OnboardingNavigationListener");
        }
        listener = (OnboardingNavigationListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_device_registration, container, false);
        mobileEditText = (EditText) view.findViewById(R.id.device_registration_mobile);
        Button submitButton = (Button) view.findViewById(R.id.device_registration_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private boolean hasSmsPermissions() {
        for (String permission : SMS_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        String mobile = mobileEditText.getText().toString().trim();
        if (mobile.length() != 10 || !TextUtils.isDigitsOnly(mobile)) {
            mobileEditText.setError(getString(R.string.device_registration_invalid_mobile));
            return;
        }
        mobileNumber = mobile;
        if (!hasSmsPermissions()) {
            // the host passes the answer on to onRequestPermissionsResult below
            ActivityCompat.requestPermissions(getActivity(), SMS_PERMISSIONS, REQUEST_SMS_PERMISSIONS);
            return;
        }
        initiateOnboarding();
    }

    /**
     * Goes on with the registration whatever the answer; without the permissions the OTP is
     * typed in.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_SMS_PERMISSIONS && mobileNumber != null) {
            initiateOnboarding();
        }
    }

    private void initiateOnboarding() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            GUIUtils.makeLongSnack(getActivity(), view, getString(R.string.device_registration_no_network));
            return;
        }
        showProgress();
        OnboardingService.getInstance(getActivity()).initiateOnboarding(mobileNumber);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ApiEvent event) {
        if (event.getType() == AppEvent.END_IO && event instanceof ApiResultEvent) {
            ApiResultEvent resultEvent = (ApiResultEvent) event;
            Bundle eventData = resultEvent.getData();
            if ("INITIATE".equalsIgnoreCase(eventData.getString("API"))) {
                hideProgress();
                EventBus.getDefault().removeStickyEvent(event);
                if (resultEvent.isSuccess()) {
                    Bundle data = new Bundle();
                    data.putString("MOBILE", mobileNumber);
                    data.putString("API", "INITIATE");
                    if (listener != null) {
                        listener.showOtpFragment(!hasSmsPermissions(), eventData.getString("SMS_SENDER_CODE"), data);
                    }
                } else {
                    GUIUtils.makeLongSnack(getActivity(), view, eventData.getString("ERROR_MESSAGE"));
                }
            }
        }
    }
}
