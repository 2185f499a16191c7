/*
 * Opens the About screen from the profile tab and reads its PreferenceFragment from the content
 * frame. The app-version summary must equal the versionName the package manager reports, and the
 * master-data summary must not be empty. Tapping the terms row must start the web view screen with
 * the terms URL and the cookie flag set.
 */
package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.text.TextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AboutSectionActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;

/** O.5 About: app and master-data versions, and the terms page. */
@RunWith(RobolectricTestRunner.class)
public class AboutSectionTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void showsVersionsAndOpensTerms() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        session.click(session.home, R.id.navigation_my_profile);
        session.click(session.home, R.id.tv_about_section);
        Activity screen = session.next();
        // The framework fragment manager is used because an android.preference.PreferenceFragment
        // sits in android.R.id.content, not a support fragment.
        PreferenceFragment about = (PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);

        // Flags 0 ask for no extra package data; only versionName is needed.
        String version = harness.app.getPackageManager().getPackageInfo(harness.app.getPackageName(), 0).versionName;
        assertEquals(version, about.findPreference("app_version").getSummary().toString());
        // the master data the login downloaded
        assertFalse(TextUtils.isEmpty(about.findPreference("master_data_version").getSummary()));

        // The row is found by its title text, so the terms title must be on screen when tapped.
        session.tapText(screen, about.findPreference("tnc").getTitle().toString());
        // Takes the next intent from the application's queue of started activities, which should
        // be the one the terms tap caused.
        Intent page = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(screen.getString(R.string.tnc_url), page.getStringExtra("URL"));
        // The default false means a missing REQUIRES_COOKIE extra fails the assertion.
        assertTrue(page.getBooleanExtra("REQUIRES_COOKIE", false));
    }
}
