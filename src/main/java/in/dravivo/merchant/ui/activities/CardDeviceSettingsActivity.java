package in.dravivo.merchant.ui.activities;

import android.app.Fragment;

import in.dravivo.merchant.ui.fragment.FPSPreferenceFragment;
import in.dravivo.uicontrollibrary.activities.BaseSettingsActivity;
import in.dravivo.uicontrollibrary.devices.PinPadPreferenceFragment;

/**
 * Device settings screen for the card PIN pad and the fingerprint scanner. The "settings_name"
 * extra picks the page: "pinpad_device" (also the intent action in.dravivo.action.PINPAD_SETTINGS)
 * or "finger_scanner" (in.dravivo.action.FINGER_PRINT_SETTINGS). The pages announce the chosen
 * device by broadcast.
 */
public class CardDeviceSettingsActivity extends BaseSettingsActivity {

    public static final String EXTRA_SETTINGS_NAME = "settings_name";
    public static final String SETTINGS_PINPAD = "pinpad_device";
    public static final String SETTINGS_FINGER_SCANNER = "finger_scanner";
    private static final String ACTION_FINGER_PRINT_SETTINGS = "in.dravivo.action.FINGER_PRINT_SETTINGS";

    @Override
    public void onStart() {
        getFragmentManager().beginTransaction().replace(android.R.id.content, createSettingsFragment()).commit();
        super.onStart();
    }

    private Fragment createSettingsFragment() {
        String settingsName = getIntent().getStringExtra(EXTRA_SETTINGS_NAME);
        if (SETTINGS_FINGER_SCANNER.equals(settingsName)
                || (settingsName == null && ACTION_FINGER_PRINT_SETTINGS.equals(getIntent().getAction()))) {
            return new FPSPreferenceFragment();
        }
        return new PinPadPreferenceFragment();
    }
}
