package in.dravivo.merchant.jobs.settings;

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
import android.content.pm.ResolveInfo;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * The agent's way to a device's settings: profile, Settings, then the device's row, whose intent
 * names only an action that the system resolves to the screen declaring it.
 */
final class SettingsRoute {

    private SettingsRoute() {
    }

    /** Opens the settings screen from the profile. */
    static Activity settings(SignedIn session) throws Exception {
        session.click(session.home, R.id.navigation_my_profile);
        session.click(session.home, R.id.profile_setting_text_view);
        return session.next();
    }

    /** Taps the row of that title on a settings screen and returns the screen its action opens. */
    static Activity open(SignedIn session, Activity settings, String row) throws Exception {
        session.tapText(settings, row);
        Intent next = shadowOf(session.harness.app).getNextStartedActivity();
        ResolveInfo target = session.harness.app.getPackageManager().resolveActivity(next, 0);
        next.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        Activity screen = session.harness.launch(next);
        session.settle();
        return screen;
    }

    /** Taps the row, then the choice of that position in the list it opens. */
    static void choose(SignedIn session, Activity screen, String row, int position) throws Exception {
        session.tapText(screen, row);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(position);
        session.settle();
    }

    /**
     * The phone: an outside app (package installed at that version) whose screen answers the
     * action, and a Bluetooth device of that name and address paired.
     */
    static void phone(SignedIn session, String app, int version, String action, String device, String address) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        info.versionCode = version;
        ShadowPackageManager packages = shadowOf(session.harness.app.getPackageManager());
        packages.installPackage(info);
        ComponentName screen = new ComponentName(app, app + ".MainActivity");
        packages.addActivityIfNotPresent(screen);
        IntentFilter answers = new IntentFilter(action);
        answers.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(screen, answers);
        shadowOf(session.harness.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance(address);
        shadowOf(paired).setName(device);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(paired));
    }

    static PreferenceFragment page(Activity screen) {
        return (PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
    }
}
