/*
 * Shows the about screen by putting an AboutPreferenceFragment into the content view, replacing it
 * on every onStart before the base onStart runs.
 */
package in.dravivo.merchant.ui.activities;

import in.dravivo.merchant.ui.fragment.AboutPreferenceFragment;
import in.dravivo.uicontrollibrary.activities.BaseSettingsActivity;

public class AboutSectionActivity extends BaseSettingsActivity {
    @Override
    public void onStart() {
        getFragmentManager().beginTransaction().replace(android.R.id.content, new AboutPreferenceFragment()).commit();
        super.onStart();
    }
}
