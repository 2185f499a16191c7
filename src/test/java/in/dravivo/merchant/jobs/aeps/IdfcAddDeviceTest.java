package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.IDFC.7 IDFC PIN pad registration: the item-code link of the app (its only way in) opens the
 * screen; the agent picks the PAX D180 pad paired with the phone in the PIN pad settings it opens;
 * the server keeps the pad's serial number for the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class IdfcAddDeviceTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void pairedPadIsRegistered() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        pairedPad("MPOS-D1807045", "00:AA:BB:CC:DD:EE");
        Activity screen = IdfcBalanceEnquiryTest.idfcScreen(session, "IDFC_ADD_DEVICE");
        // without a pad the screen says so
        session.click(screen, R.id.button);
        assertEquals("PinPad Device SerialNumber Not Found", SignedIn.toast());
        session.click(screen, R.id.pinpad);
        Activity settings = session.nextForResult(screen);
        choose(settings, "PIN pad type");
        choose(settings, settings.getString(R.string.select_device));
        // the mPOS app takes the pad's configuration
        assertEquals("in.dravivo.mpos.CONFIG_MPOS", shadowOf(settings).getNextStartedActivityForResult().intent.getAction());
        session.back(screen, settings);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("D1807045", harness.backend.agent(AppHarness.MOBILE).attributes.get("idfcDevice"));
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Device added"));
        // opened again, the screen sends the pad chosen before
        Activity again = IdfcBalanceEnquiryTest.idfcScreen(session, "IDFC_ADD_DEVICE");
        assertTrue(SignedIn.texts(session.submit(again, again.findViewById(R.id.button))).contains("Device added"));
    }

    /** The phone: the mPOS app that configures the pad installed, and the pad paired. */
    private void pairedPad(String name, String address) {
        PackageInfo info = new PackageInfo();
        info.packageName = "in.dravivo.mpos";
        info.versionCode = 1;
        ShadowPackageManager packages = shadowOf(session.harness.app.getPackageManager());
        packages.installPackage(info);
        ComponentName app = new ComponentName("in.dravivo.mpos", "in.dravivo.mpos.MainActivity");
        packages.addActivityIfNotPresent(app);
        IntentFilter configure = new IntentFilter("in.dravivo.mpos.CONFIG_MPOS");
        configure.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(app, configure);
        shadowOf(session.harness.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice pad = ShadowBluetoothDevice.newInstance(address);
        shadowOf(pad).setName(name);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(pad));
    }

    /** Taps the settings row and the first choice of the list it opens. */
    private void choose(Activity settings, String row) throws Exception {
        session.tapText(settings, row);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        session.settle();
    }
}
