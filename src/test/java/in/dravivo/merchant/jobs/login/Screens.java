package in.dravivo.merchant.jobs.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.LoginActivity;

/** Not a test: the steps the login and home tests share (signing in, reading what a screen shows). */
public final class Screens {

    private Screens() {
    }

    /** The login screen as the splash opens it, after it has set the app up (keys, master data). */
    public static Activity loginScreen(AppHarness harness) throws Exception {
        Activity login = harness.launch(LoginActivity.class, new Intent(harness.app, LoginActivity.class));
        harness.settle(5500);
        return login;
    }

    /**
     * Signs the agent in on a device the server already knows (the device id the app sends in the
     * deviceid header is registered for the agent) and returns the home screen.
     */
    public static Activity signInToHome(AppHarness harness) throws Exception {
        Activity login = loginScreen(harness);
        String deviceId = harness.backend.last("getEncryptionKey").headers.get("deviceid");
        harness.backend.registerDevice(AppHarness.MOBILE, deviceId);
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        Activity home = harness.follow();
        harness.settle(0);
        return home;
    }

    /** The texts of the visible text views of a screen, top to bottom. */
    public static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the toast shown last (UXUtils.showMessage shows its own toast view). */
    public static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        if (view != null) {
            TextView text = view.findViewById(R.id.text);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
