/*
 * Hosts the device registration flow in one container: the registration form fragment comes first,
 * then the OTP fragment that replaces it, and finally the flow hands off to onboarding. The
 * fragments drive navigation through the two listener callbacks. The activity forwards permission
 * results to the form fragment, which it finds by tag. Back presses are intercepted while the OTP
 * fragment is attached, so that fragment can ask the user before leaving.
 */
package in.dravivo.sob.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import in.dravivo.sob.ui.activities.common.BaseActivity;
import in.dravivo.sob.ui.fragments.DeviceRegistrationFragment;
import in.dravivo.sob.ui.fragments.OTPReaderFragment;

import unnamed.ApiEvent;
import unnamed.R;

public class DeviceRegistrationActivity extends BaseActivity implements DeviceRegistrationFragment.OnboardingNavigationListener, OTPReaderFragment.OnboardingListener {

    private static final String DEVICE_REGISTRATION_FRAG_TAG = "DEVICE_REGISTRATION";

    @Override
    public void onBackPressed() {
        // This tag must match the one used in showOtpFragment.
        OTPReaderFragment otpReaderFragment = (OTPReaderFragment) mFragmentManager.findFragmentByTag("OTP_FRAGMENT");
        if (otpReaderFragment != null && otpReaderFragment.isAdded()) {
            String message = "Your registration is in progress. Are you sure want to quit?";
            otpReaderFragment.alertUserAboutOngoingProcess(message);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_registration);

        // Show the registration form first.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, DeviceRegistrationFragment.newInstance(), DEVICE_REGISTRATION_FRAG_TAG);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only the form fragment receives the results; if it is not attached, they are dropped.
        DeviceRegistrationFragment fragment = (DeviceRegistrationFragment) mFragmentManager.findFragmentByTag(DEVICE_REGISTRATION_FRAG_TAG);
        if (fragment != null && fragment.isAdded()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showOtpFragment(boolean isAadhaarOnboarding, String fullName, Bundle aadhaarBundle) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, OTPReaderFragment.newInstance(isAadhaarOnboarding, fullName, aadhaarBundle), "OTP_FRAGMENT");
        // Added to the back stack so that popping it returns to the registration form.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void launchSelfOnboardingScreen() {
        startActivity(new Intent(this, OnboardingActivity.class));
        // Finishing removes registration from the task, so pressing back from onboarding does not
        // return here.
        finish();
    }

    public void onEventMainThread(ApiEvent apiResponseEvent) {
    }
}
