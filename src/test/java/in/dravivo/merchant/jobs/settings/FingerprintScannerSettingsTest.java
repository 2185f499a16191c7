/*
 * Each test signs in, reaches the fingerprint-scanner settings through SettingsRoute, chooses a
 * row of the scanner type list by its position and reads back what PeripheralsSettingsUtil stored.
 * The Bluetooth tests first shape the phone with pairScanner and Robolectric's permission shadows.
 * The last test lowers Build.VERSION.SDK_INT to Android 11 for the single choose call and restores
 * it in finally, because the static field is shared by every test in the run.
 */
package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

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

        // Row 4 is expected to be MANTRA L1; the indices are positions in the type list, and 0 is
        // Evolute in the other tests.
        SettingsRoute.choose(session, screen, "Fingerprint scanner type", 4);
        assertEquals(FPSType.TYPE_MANTRAL1, PeripheralsSettingsUtil.getFPSDevice(screen));
        assertTrue(SignedIn.texts(screen), SignedIn.texts(screen).contains(PeripheralsSettingsUtil.MANTRAL1));
        // Keeps the last matching broadcast with a deviceID extra, so if several were sent the
        // newest is checked; it stays null when none matched.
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
        // The scanner's shadow throws SecurityException on guarded calls, as a device does without
        // BLUETOOTH_CONNECT, yet the chosen type must still be stored.
        shadowOf(pairScanner(true)).setShouldThrowSecurityExceptions(true);

        Activity screen = scannerSettings();
        SettingsRoute.choose(session, screen, "Fingerprint scanner type", 0);
        assertEquals(FPSType.TYPE_EVOLUTE, PeripheralsSettingsUtil.getFPSDevice(screen));
    }

    @Test
    public void pairedDeviceWithoutNameLeavesScannerListed() throws Exception {
        session = SignedIn.start();
        // An Evolute scanner and a paired device whose name has not been read yet.
        shadowOf(session.harness.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // This device gets no name, so its name stays null alongside the named scanner.
        pairScanner(true, ShadowBluetoothDevice.newInstance("00:11:22:33:44:88"));

        Activity screen = scannerSettings();
        SettingsRoute.choose(session, screen, "Fingerprint scanner type", 0);
        // Row 0 of the device list must be the scanner, so the unnamed device must not take the
        // first row.
        SettingsRoute.choose(session, screen, screen.getString(R.string.select_device), 0);
        assertEquals("ESYS-F10", PeripheralsSettingsUtil.getFPSBTDeviceName(screen));
    }

    @Test
    public void bluetoothOffOnPhoneBeforeAndroid12IsTurnedOn() throws Exception {
        session = SignedIn.start();
        // Android 11: the nearby-devices permission does not exist there, so it is never granted;
        // Bluetooth is off and an Evolute scanner is paired.
        shadowOf(session.harness.app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        pairScanner(false);

        Activity screen = scannerSettings();
        // SDK_INT is saved first so the finally block can put back the value the rest of the run
        // expects.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            SettingsRoute.choose(session, screen, "Fingerprint scanner type", 0);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Bluetooth was set off by pairScanner(false), so an enabled adapter here shows that
        // choosing the type turned it on.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    /** The phone: Bluetooth on or off, an Evolute scanner paired, and the other paired devices. */
    private static BluetoothDevice pairScanner(boolean bluetoothOn, BluetoothDevice... others) {
        // The address and name are the scanner's; later checks of the stored device name expect
        // "ESYS-F10".
        BluetoothDevice scanner = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
        shadowOf(scanner).setName("ESYS-F10");
        // A set of the other devices with the scanner added, given to the default adapter's shadow
        // as the bonded devices.
        Set<BluetoothDevice> paired = new HashSet<>(Arrays.asList(others));
        paired.add(scanner);
        // The default adapter is shared with the app, so these settings are what the settings
        // screen sees.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(paired);
        return scanner;
    }

    /**
     * Opens the settings list, then its fingerprint-scanner entry by the string resource title.
     */
    private Activity scannerSettings() throws Exception {
        Activity settings = SettingsRoute.settings(session);
        return SettingsRoute.open(session, settings, settings.getString(R.string.pref_finger_scanner_settings));
    }
}
