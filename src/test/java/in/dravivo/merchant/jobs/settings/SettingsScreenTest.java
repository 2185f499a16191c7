/*
 * Drives the signed-in app from the profile into Settings and checks that each device row
 * (printer, fingerprint scanner, PIN pad) leads to the right screen. SettingsRoute.open taps a
 * row, resolves the started intent's action through the package manager and launches the activity
 * it finds. The printer is recognised by its activity class, the other two by the preference
 * fragment their screen hosts. Each device screen is backed out of and settled before the next row
 * is tapped on the same settings screen.
 */
package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.fragment.FPSPreferenceFragment;
import in.dravivo.uicontrollibrary.activities.PrinterSettingsActivity;
import in.dravivo.uicontrollibrary.devices.PinPadPreferenceFragment;

/** O.1 Settings screen: from the profile, the way to the printer, scanner and PIN pad settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Kept in a field so tearDown can stop the session even when an assertion fails midway; it
     * stays null if SignedIn.start throws, hence the null check.
     */
    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void leadsToEachDevicesSettings() throws Exception {
        session = SignedIn.start();
        Activity settings = SettingsRoute.settings(session);

        Activity printer = SettingsRoute.open(session, settings, settings.getString(R.string.pref_printer_settings));
        assertTrue(printer instanceof PrinterSettingsActivity);
        // Going back and settling returns to the settings screen, so the next tapText finds its
        // row there rather than on the printer screen.
        printer.onBackPressed();
        session.settle();
        Activity scanner = SettingsRoute.open(session, settings, settings.getString(R.string.pref_finger_scanner_settings));
        // The scanner and PIN pad are told apart by the fragment at android.R.id.content, not by
        // their activity class.
        assertTrue(SettingsRoute.page(scanner) instanceof FPSPreferenceFragment);
        scanner.onBackPressed();
        session.settle();
        Activity pinPad = SettingsRoute.open(session, settings, settings.getString(R.string.pref_pinpad_settings));
        assertTrue(SettingsRoute.page(pinPad) instanceof PinPadPreferenceFragment);
    }
}
