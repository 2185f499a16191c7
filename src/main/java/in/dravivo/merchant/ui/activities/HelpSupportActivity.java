/*
 * Settings-style screen that sets the help title and places HelpSupportFragment over the whole
 * content area.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.fragment.HelpSupportFragment;
import in.dravivo.uicontrollibrary.activities.BaseSettingsActivity;

public class HelpSupportActivity extends BaseSettingsActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getString(R.string.help));
    }

    @Override
    public void onStart() {
        // The replace runs on every onStart, so returning to this screen swaps in a fresh fragment
        // instance each time.
        getFragmentManager().beginTransaction().replace(
                android.R.id.content, new HelpSupportFragment()).commit();
        super.onStart();
    }
}
