package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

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

    @Test
    public void bluetoothScannerPickedBeforeBluetoothIsAllowed() throws Exception {
        session = SignedIn.start();
        // Android 12 and later: the agent has not allowed nearby devices, and an Evolute scanner
        // is paired.
        shadowOf(session.harness.app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
        shadowOf(paired).setName("ESYS-F10");
        shadowOf(paired).setShouldThrowSecurityExceptions(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(paired));

        Activity settings = SettingsRoute.settings(session);
        Activity screen = SettingsRoute.open(session, settings, settings.getString(R.string.pref_finger_scanner_settings));
        SettingsRoute.choose(session, screen, "Fingerprint scanner type", 0);
        assertEquals(FPSType.TYPE_EVOLUTE, PeripheralsSettingsUtil.getFPSDevice(screen));
    }
}
