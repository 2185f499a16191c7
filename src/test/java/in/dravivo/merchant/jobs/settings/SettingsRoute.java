package in.dravivo.merchant.jobs.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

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

    static PreferenceFragment page(Activity screen) {
        return (PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
    }
}
