/*
 * Settings screen whose preferences are inflated from the pref_main_settings XML resource when the
 * fragment is created.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import in.dravivo.merchant.R;

public class SettingPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_main_settings);
    }
}
