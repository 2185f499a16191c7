/*
 * Builds a help and support settings screen from the help_n_support XML resource. It wires four of
 * its entries so that tapping one opens WebviewActivity with a URL, a title and a REQUIRES_COOKIE
 * flag set to true. The wallet entry adds the merchant's stored virtual account number to its URL
 * as a van query parameter. The other three entries use fixed string resources for their URLs.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.WebviewActivity;

import unnamed.AppPreferences;

public class HelpSupportFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.help_n_support);

        // findPreference returns null when a key is missing from help_n_support, so each key used
        // here must exist in that XML or the setOnPreferenceClickListener call that follows
        // throws.
        Preference pref = findPreference("wallet_load_details");
        // The account number is read once, when the fragment is created, and the listener below
        // captures it, so a number stored later is not seen until the fragment is created again.
        final String vanNumber = AppPreferences.getInstance(getActivity()).getVanVirtualAccountNumber(getActivity());
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                // With a base URL of base and an account number of 123, the page loaded is
                // base/?van=123.
                intent.putExtra("URL", getString(R.string.load_wallet_info_url) + "/?van=" + vanNumber);
                intent.putExtra("TITLE", getString(R.string.load_wallet_info));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
                // Returning false tells the framework the click was not consumed, so the
                // preference's own click handling still runs after the web view activity is
                // started.
                return false;
            }
        });

        pref = findPreference("pricing");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.pricing_url));
                intent.putExtra("TITLE", getString(R.string.pricing));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
                return false;
            }
        });

        pref = findPreference("faq");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // This listener and the last one build the intent from getActivity, while the
                // first two use getContext; both give the fragment's host here.
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.faq_retailer_url));
                intent.putExtra("TITLE", getString(R.string.faq));
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
                return false;
            }
        });

pref = findPreference("hdfc_gyan_center");

        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.hdfc_gyan_center_url));
                // This title is a literal rather than a string resource, so unlike the other three
                // entries it does not change with the app's language resources.
                intent.putExtra("TITLE", "HDFC Gyan Center");
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
                return false;
            }
        });
    }
}
