/*
 * Fills the about screen defined in R.xml.about_section: summaries show the app version name, the
 * master data version and the master data's last refresh time. Tapping the version opens the app
 * store intent from AppHelper, and the terms and privacy entries each open WebviewActivity with a
 * URL, a title and a flag asking for cookies.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.sob.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.AppPreferences;

/**
 * Handles UI to show all About section.
 * <ul>Some features currently handled</ul>
 * <li>Various URLs.</li>
 * <li>App Version Name.</li>
 * <li>Master Data Version.</li>
 * <li>Master Data Update time.</li>
*/
public class AboutPreferenceFragment extends PreferenceFragment{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.about_section);

        // Each key must exist in about_section; findPreference returns null for a missing key and
        // the calls below would then fail.
        Preference appVersionPreference  = findPreference("app_version");
        Preference masterDataVersion     = findPreference("master_data_version");
        Preference masterDataUpdatedTime = findPreference("master_data_last_refresh");

        appVersionPreference.setSummary(AppUtils.getAppVersionName(getActivity()));

        masterDataVersion.setSummary(AppUtils.getMasterDataVersion(getActivity()));
        // A stored time in milliseconds, turned into a Date for formatting below.
        long masterDataUpdatedLong = AppPreferences.getInstance(getActivity()).getMasterDataUpdateTime(getActivity());
        // Formatted with the device's default locale and time zone. hh is the 12-hour field, so
        // the AM/PM marker follows a 12-hour value.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
        masterDataUpdatedTime.setSummary(sdf.format(new Date(masterDataUpdatedLong)));

        appVersionPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(AppHelper.getAppStoreIntent(getActivity()));
                // Returning true marks the click as handled.
                return true;
            }
        });

    findPreference("tnc").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Passes the page through the extras "URL", "TITLE" and "REQUIRES_COOKIE"; returning
            // false leaves the click unconsumed, so the preference's default handling still runs.
            Intent intent = new Intent(getContext(), WebviewActivity.class);
            intent.putExtra("URL", getString(R.string.tnc_url));
            intent.putExtra("TITLE", getString(R.string.terms_and_conditions));
            intent.putExtra("REQUIRES_COOKIE", true);
            startActivity(intent);
            return false;
        }
    });

    findPreference("privacy_policy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Same extras as the terms entry, with the privacy policy URL and title.
            Intent intent = new Intent(getContext(), WebviewActivity.class);
            intent.putExtra("URL", getString(R.string.privacy_policy_url));
            intent.putExtra("TITLE", getString(R.string.privacy_policy));
            intent.putExtra("REQUIRES_COOKIE", true);
            startActivity(intent);
            return false;
        }
    });
    }
}
