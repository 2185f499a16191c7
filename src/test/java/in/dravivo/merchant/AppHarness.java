package in.dravivo.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.AgentBackend;
import backend.SobEndpoints;
import in.dravivo.sob.utils.Preferences;
import unnamed.AppPreferences;

/**
 * Boots the app in Robolectric the way the phone does, against the stand-in backend: the
 * backend knows one agent (app.agent.mobile / app.agent.mpin), the app's stored domain URLs
 * point at it, and the work the app hands to the job scheduler is run as the system would.
 */
public final class AppHarness {

    public static final String MOBILE = System.getProperty("app.agent.mobile", "9876543210");
    public static final String MPIN = System.getProperty("app.agent.mpin", "1234");

    public final AgentBackend backend;
    public final Application app;
    private final Map<Activity, ShadowActivity.IntentForResult> pending = new HashMap<>();

    private AppHarness(AgentBackend backend) {
        this.backend = backend;
        this.app = RuntimeEnvironment.getApplication();
    }

    public static AppHarness start() throws Exception {
        AgentBackend backend = AgentBackend.start();
        backend.addAgent(MOBILE, MPIN, "Ravi", "Kumar", "Ravi Stores", "25000.00");
        AppHarness harness = new AppHarness(backend);
        AppPreferences.getInstance(harness.app).setDomainUrl(harness.app, backend.url());
        AppPreferences.getInstance(harness.app).setDomainNodeUrl(harness.app, backend.url());
        Preferences.getInstance(harness.app).setServerUrl(harness.app, backend.url() + SobEndpoints.PATH);
        // the agent allowed every permission the app asks for
        String[] permissions = harness.app.getPackageManager().getPackageInfo(harness.app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(harness.app).grantPermissions(permissions);
        // no companion app answers implicit intents on the phone: starting one throws
        shadowOf(harness.app).checkActivities(true);
        harness.setLocation(12.9716, 77.5946);
        return harness;
    }

    public void stop() {
        backend.stop();
    }

    public void setLocation(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /** The launcher intent from the manifest, as the home screen starts the app. */
    public Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the app started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public Activity follow() throws ClassNotFoundException {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) return null;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The activity that caller started for a result, created and resumed. */
    @SuppressWarnings("unchecked")
    public Activity followForResult(Activity caller) throws ClassNotFoundException {
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        if (next == null) return null;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
        Activity callee = Robolectric.buildActivity(type, next.intent).setup().get();
        pending.put(callee, next);
        return callee;
    }

    /** Hands what callee finished with back to the activity that started it for a result. */
    public void returnResult(Activity caller, Activity callee) {
        ShadowActivity.IntentForResult request = pending.remove(callee);
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The phone's SMS Retriever hands an SMS the app waits for to the receivers registered for it. */
    public void deliverSms(String text) {
        Bundle extras = new Bundle();
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, text);
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE ...) of the dialog shown last. */
    public void pressDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the mobile number on the login screen, signs in and enters the MPIN on its screen. */
    public void signIn(Activity login, String mobile, String mpin) throws Exception {
        ((TextView) login.findViewById(R.id.signInMobileNumber1)).setText(mobile);
        login.findViewById(R.id.email_sign_in_button).performClick();
        Activity pad = followForResult(login);
        for (char digit : mpin.toCharArray()) {
            pad.findViewById(DIGITS[digit - '0']).performClick();
        }
        pad.findViewById(R.id.btnDone).performClick();
        returnResult(login, pad);
        settle(0);
    }

    private static final int[] DIGITS = {R.id.btnNum0, R.id.btnNum1, R.id.btnNum2, R.id.btnNum3, R.id.btnNum4,
            R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9};

    /** Lets time pass on the main thread, running what the app posted, and the background work. */
    public void settle(long millis) throws Exception {
        for (int i = 0; i < 50; i++) {
            int calls = backend.received().size();
            boolean worked = runJobs();
            shadowOf(Looper.getMainLooper()).idle();
            waitForNetwork();
            shadowOf(Looper.getMainLooper()).idle();
            // an answer may lead to the next call: settled once a round adds neither work nor calls
            if (!worked && JobWorkShadow.enqueued.isEmpty() && backend.received().size() == calls) break;
        }
        if (millis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            settle(0);
        }
    }

    /** Runs the work that JobIntentService.enqueueWork handed to the job scheduler. */
    private boolean runJobs() throws Exception {
        boolean any = false;
        while (true) {
            Object[] work;
            synchronized (JobWorkShadow.enqueued) {
                if (JobWorkShadow.enqueued.isEmpty()) return any;
                work = JobWorkShadow.enqueued.remove(0);
            }
            any = true;
            Class<?> type = Class.forName((String) work[0]);
            JobIntentService service = (JobIntentService) Robolectric.buildService(type.asSubclass(JobIntentService.class)).create().get();
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, (Intent) work[1]);
        }
    }

    /** OkHttp answers on its own threads; give the stand-in server time to answer them. */
    private void waitForNetwork() throws InterruptedException {
        int seen = -1;
        for (int i = 0; i < 40; i++) {
            int now = backend.received().size();
            if (now == seen) return;
            seen = now;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
