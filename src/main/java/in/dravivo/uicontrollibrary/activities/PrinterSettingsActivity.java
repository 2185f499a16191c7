/*
 * Settings screen that, on each start, puts a new PrinterPreferenceFragment in place of the window
 * content, then calls super.onStart().
 */
package in.dravivo.uicontrollibrary.activities;

import in.dravivo.uicontrollibrary.fragment.PrinterPreferenceFragment;

public class PrinterSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onStart() {
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new PrinterPreferenceFragment())
                .commit();
        super.onStart();
    }
}
