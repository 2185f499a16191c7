package in.dravivo.merchant.jobs.support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.SplashScreenActivity;

/**
 * The agent signed in on a phone the backend already knows: the launcher starts the splash and
 * login screens, the device the app names in its calls is registered, and the agent enters the
 * mobile number and MPIN. Shared by the tests of groups M to R.
 */
public final class SignedIn extends in.dravivo.merchant.SignedIn {


    private SignedIn(AppHarness harness, Activity home) {
        super(harness, home);
    }

    public static SignedIn start() throws Exception {
        AppHarness harness = AppHarness.start();
        // the phone's shared storage, where the app keeps QR images and receipts
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(
                java.nio.file.Files.createTempDirectory("sdcard").toString());
        harness.launch(SplashScreenActivity.class, harness.launcherIntent());
        harness.settle(1100);
        Activity login = harness.follow();
        harness.settle(5500);
        String device = null;
        for (AgentBackend.Received call : harness.backend.received()) {
            if (call.headers.get("deviceid") != null && !call.headers.get("deviceid").isEmpty()) device = call.headers.get("deviceid");
        }
        harness.backend.registerDevice(AppHarness.MOBILE, device);
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        harness.settle(0);
        Activity home = harness.follow();
        harness.settle(0);
        return new SignedIn(harness, home);
    }

    /** Lets the app's background work (AsyncTask, executors) run until the condition holds, up to 10 s. */
    public boolean waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            harness.settle(0);
        }
        return condition.getAsBoolean();
    }

    /** Presses the screen's main action button (waiting out its repeated-tap guard). */
    public void pressAction(Activity screen) throws Exception {
        harness.settle(3100);
        screen.findViewById(R.id.button).performClick();
        harness.settle(0);
    }

    /**
     * Makes a call to the agent API as the signed-in app would (its session header and checksum),
     * for the work of earlier jobs that a report must show. Returns the server's answer.
     */
    public JsonObject serverCall(String endpoint, String body) throws Exception {
        String authorization = null;
        for (AgentBackend.Received call : harness.backend.received()) {
            String a = call.headers.get("authorization");
            if (a != null && !a.isEmpty() && call.path.startsWith(AgentBackend.AGENT_PATH)) authorization = a;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(harness.backend.url() + AgentBackend.AGENT_PATH + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("authorization", authorization);
        connection.setRequestProperty("checksum", sha256Hex(authorization + body));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String sha256Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Taps the row of the preference list whose title is the given text. */
    public static void tapRow(Activity screen, String title) {
        android.preference.PreferenceFragment fragment = (android.preference.PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
        android.widget.ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof android.preference.Preference && title.contentEquals(((android.preference.Preference) item).getTitle())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
