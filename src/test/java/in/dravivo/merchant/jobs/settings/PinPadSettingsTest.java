package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pax.mposapi.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.peripherals.PINPadType;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;

/**
 * O.4 PIN pad settings: the agent picks the PAX D180 and its paired pad; the pad's Bluetooth
 * address goes to the mPOS configuration and to the mPOS app that configures it.
 */
@RunWith(RobolectricTestRunner.class)
public class PinPadSettingsTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void pairedPadIsConfigured() throws Exception {
        session = SignedIn.start();
        // The phone: the mPOS app installed and a D180 pad paired.
        SettingsRoute.phone(session, "in.dravivo.mpos", 1, "in.dravivo.mpos.CONFIG_MPOS", "D180-0042", "00:AA:BB:CC:DD:EE");

        Activity settings = SettingsRoute.settings(session);
        Activity screen = SettingsRoute.open(session, settings, settings.getString(R.string.pref_pinpad_settings));
        SettingsRoute.choose(session, screen, "PIN pad type", 0);
        assertEquals(PINPadType.TYPE_PAXD180, PeripheralsSettingsUtil.getPINPadDeviceType(screen));
        SettingsRoute.choose(session, screen, screen.getString(R.string.select_device), 0);

        assertEquals("00:AA:BB:CC:DD:EE", ConfigManager.getInstance(screen).bluetoothMac);
        Intent configure = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("in.dravivo.mpos.CONFIG_MPOS", configure.getAction());
        assertEquals("00:AA:BB:CC:DD:EE", configure.getStringExtra("BLUETOOTH_MAC"));

        // the mPOS app could not configure the pad: the agent is told so
        shadowOf(screen).receiveResult(configure, Activity.RESULT_CANCELED, null);
        assertEquals("PIN Pad configuration failed", SignedIn.toast());
        // the same type chosen again keeps the pad
        SettingsRoute.choose(session, screen, "PIN pad type", 0);
        assertEquals("D180-0042", PeripheralsSettingsUtil.getPINPadDeviceName(screen));
    }
}
