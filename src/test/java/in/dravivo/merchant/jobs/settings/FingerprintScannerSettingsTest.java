package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.peripherals.FPSType;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;

/**
 * O.3 Fingerprint-scanner settings: the agent picks the scanner type, which the scanner controls
 * then use, and the device helpers are told by broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintScannerSettingsTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void pickedScannerIsStoredAndAnnounced() throws Exception {
        session = SignedIn.start();
        Activity settings = SettingsRoute.settings(session);
        Activity screen = SettingsRoute.open(session, settings, settings.getString(R.string.pref_finger_scanner_settings));

        SettingsRoute.choose(session, screen, "Fingerprint scanner type", 4);
        assertEquals(FPSType.TYPE_MANTRAL1, PeripheralsSettingsUtil.getFPSDevice(screen));
        assertTrue(SignedIn.texts(screen), SignedIn.texts(screen).contains(PeripheralsSettingsUtil.MANTRAL1));
        Intent announced = null;
        for (Intent sent : shadowOf(session.harness.app).getBroadcastIntents()) {
            if ("com.lantelio.ACTION_DEFAULT_FPSCANNER_SET".equals(sent.getAction()) && sent.hasExtra("deviceID")) announced = sent;
        }
        assertEquals(PeripheralsSettingsUtil.MANTRAL1, announced.getStringExtra("deviceID"));
    }
}
