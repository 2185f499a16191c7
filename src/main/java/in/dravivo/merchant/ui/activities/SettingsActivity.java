package in.dravivo.merchant.ui.activities;

import in.dravivo.merchant.ui.fragment.SettingPreferenceFragment;
import in.dravivo.uicontrollibrary.activities.BaseSettingsActivity;

/**
 * The retailer's main settings (which peripherals are used), opened from the profile screen.
 */
public class SettingsActivity extends BaseSettingsActivity {
    @Override
    public void onStart() {
        // Replaces the content fragment on each start, so returning never stacks a second copy.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingPreferenceFragment()).commit();
        super.onStart();
    }
}
