package in.dravivo.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.net.HttpURLConnection;
import java.io.OutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.AgentBackend;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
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
    /** The screens on the phone's back stack, the top one last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Activity> stopped = new HashSet<>();
    /** Screens already opened for a caller's result, before the test asked for them. */
    private final Map<Activity, Activity> opened = new HashMap<>();
    private final Set<Intent> launched = Collections.newSetFromMap(new IdentityHashMap<>());

    private AppHarness(AgentBackend backend) {
        this.backend = backend;
        this.app = RuntimeEnvironment.getApplication();
    }

    public static AppHarness start() throws Exception {
        AgentBackend backend = AgentBackend.start();
        backend.addAgent(MOBILE, MPIN, "Ravi", "Kumar", "Ravi Stores", "25000.00");
        // the agent rated the app in its survey and shared the shop's details on an earlier day
        backend.agent(MOBILE).attributes.put("npsRating", "9");
        backend.agent(MOBILE).attributes.put("demographic:shop_name", "Ravi Stores");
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
        // the phone's battery is well charged, and it has shared storage for QR images and receipts
        harness.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        ShadowEnvironment.addExternalDir(Files.createTempDirectory("sdcard").toString());
        // a fresh phone: the camera's FileProvider has not yet read the storage folders of an earlier test
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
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

    /** Starts a screen with this intent, created and resumed; the screen it covers is paused and stopped. */
    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) cover(stack.get(stack.size() - 1));
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        launched.add(intent);
        // the screen is up before the network answers the calls it made on the way
        backend.hold(true);
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(type, intent).setup();
        } finally {
            backend.hold(false);
        }
        stack.add(controller);
        return controller.get();
    }

    /** The activity the app started first since the last look, created and resumed, or null. */
    public Activity follow() throws ClassNotFoundException {
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && launched.contains(next));
        if (next == null) return null;
        Activity started = launch(next);
        // started with FLAG_ACTIVITY_FORWARD_RESULT, it answers for the finished screen that started it
        for (Activity starter : new ArrayList<>(pending.keySet())) {
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && starter.isFinishing()) pending.put(started, pending.remove(starter));
        }
        return started;
    }

    /** A screen that the top one started for a result comes up at once, as on the phone, before the answer it waits for. */
    private void openStartedForResult() throws ClassNotFoundException {
        Activity top = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        if (top == null || top.isFinishing() || opened.containsKey(top)) return;
        ShadowActivity.IntentForResult started = shadowOf(top).peekNextStartedActivityForResult();
        // an outside app (an implicit intent) is played by the test
        if (started == null || started.intent.getComponent() == null) return;
        Activity next = followForResult(top);
        if (next != null) opened.put(top, next);
    }

    /** The activity that caller started for a result (skipping plain starts), created and resumed, or null. */
    public Activity followForResult(Activity caller) throws ClassNotFoundException {
        if (opened.containsKey(caller)) return opened.remove(caller);
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(caller).getNextStartedActivityForResult();
        } while (next != null && next.requestCode < 0);
        if (next == null) return null;
        Activity callee = launch(next.intent);
        pending.put(callee, next);
        return callee;
    }

    /** Hands what callee finished with back to the activity that started it for a result, which comes on top again. */
    public void returnResult(Activity caller, Activity callee) throws ClassNotFoundException {
        ShadowActivity.IntentForResult request = pending.remove(callee);
        for (ActivityController<? extends Activity> screen : new ArrayList<>(stack)) {
            if (screen.get() == callee) close(screen);
        }
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        // a screen that the result sets going may open its next screen at once (one that waits for
        // the answer): that one comes on top, and the caller stays covered
        Activity next = followForResult(caller);
        if (next != null) opened.put(caller, next);
        closeFinished();
    }

    /** The phone destroys the screens that finished; the one that comes on top again is restarted. */
    private void closeFinished() {
        for (ActivityController<? extends Activity> screen : new ArrayList<>(stack)) {
            if (screen.get().isFinishing()) close(screen);
        }
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && stopped.remove(top.get())) top.restart().resume();
    }

    private void close(ActivityController<? extends Activity> screen) {
        cover(screen);
        screen.destroy();
        stack.remove(screen);
        stopped.remove(screen.get());
    }

    private void cover(ActivityController<? extends Activity> screen) {
        if (stopped.add(screen.get())) screen.pause().stop();
    }

    /** The phone's SMS Retriever hands an SMS the app waits for to the receivers registered for it. */
    public void deliverSms(String text) {
        Bundle extras = new Bundle();
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, text);
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        // sent as Play services sends it, holding the permission a receiver may ask of the sender
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE ...) of the dialog shown last. */
    public void pressDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the one on top that still shows (a progress shown after it may be gone already)
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) dialog = shown;
        }
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher starts the splash, which opens the login screen; that sets the app up (keys, master data) for about five seconds. */
    public Activity loginScreen() throws Exception {
        launch(launcherIntent());
        settle(1100);
        Activity login = follow();
        settle(5500);
        return login;
    }

    /**
     * Signs the agent in on a phone the server already knows (the device id the app sends in the
     * deviceid header is registered for the agent) and returns the home screen.
     */
    public Activity signInToHome() throws Exception {
        Activity login = loginScreen();
        backend.registerDevice(MOBILE, backend.last("getEncryptionKey").headers.get("deviceid"));
        signIn(login, MOBILE, MPIN);
        Activity home = follow();
        // The harness brings the login screen back after the MPIN pad later than a phone does, so
        // on a loaded machine the login answer can reach it twice (EventBus's sticky delivery races
        // its registration) and home is started twice: the second start is not followed.
        Intent again = shadowOf(app).peekNextStartedActivity();
        if (again != null && again.getComponent() != null && home.getClass().getName().equals(again.getComponent().getClassName())) shadowOf(app).getNextStartedActivity();
        settle(0);
        return home;
    }

    /** Types the mobile number on the login screen, signs in and enters the MPIN on its screen. */
    public void signIn(Activity login, String mobile, String mpin) throws Exception {
        ((TextView) login.findViewById(R.id.signInMobileNumber1)).setText(mobile);
        login.findViewById(R.id.email_sign_in_button).performClick();
        enterMpin(login, mpin);
    }

    /** Plays the MPIN screen the caller started for a result and hands the result back. */
    public void enterMpin(Activity caller, String mpin) throws Exception {
        Activity pad = followForResult(caller);
        for (char digit : mpin.toCharArray()) {
            pad.findViewById(DIGITS[digit - '0']).performClick();
        }
        pad.findViewById(R.id.btnDone).performClick();
        returnResult(caller, pad);
        settle(0);
    }

    private static final int[] DIGITS = {R.id.btnNum0, R.id.btnNum1, R.id.btnNum2, R.id.btnNum3, R.id.btnNum4,
            R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9};

    /**
     * Lets time pass on the main thread, running what the app posted, and the background work:
     * settled once no work is enqueued, no call of the app's OkHttp clients runs, the stand-in
     * backend has answered every call it took in, and the main looper has nothing left to run.
     */
    public void settle(long millis) throws Exception {
        boolean busy = true;
        for (int i = 0; i < 500 && busy; i++) {
            busy = runJobs();
            shadowOf(Looper.getMainLooper()).idle();
            openStartedForResult();
            for (int wait = 0; wait < 3000 && callsRunning(); wait++) {
                busy = true;
                Thread.sleep(10);
            }
            busy |= !shadowOf(Looper.getMainLooper()).isIdle() || !JobWorkShadow.enqueued.isEmpty();
        }
        if (millis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            settle(0);
        }
        // A pager of the top screen turning to its page (a tapped tab) gets there while the phone
        // draws its frames: one frame moves it there, the next one stops it.
        View screen = stack.isEmpty() ? null : stack.get(stack.size() - 1).get().getWindow().getDecorView();
        if (screen != null && turning(screen)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            drawFrame(screen);
            drawFrame(screen);
            settle(0);
        }
        closeFinished();
    }

    private static boolean turning(View view) {
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            int width = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (width > 0 && pager.getScrollX() != pager.getCurrentItem() * (width + pager.getPageMargin())) return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (turning(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static void drawFrame(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            drawFrame(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The app's API clients: each keeps the Retrofit service of its OkHttp client. */
    private static final String[] CLIENTS = {"unnamed.ApiClient#instance", "unnamed.ApiClient2#instance",
            "in.dravivo.network.APIManager#instance", "in.dravivo.network.CMSAPIManager#INSTANCE",
            "in.dravivo.network.ReadonlyAPIManager#instance", "in.dravivo.networklib.freshdesk.FreshDeskApiManager#instance"};

    /**
     * Whether the app has a call out: one of its OkHttp clients' dispatchers runs or queues a call
     * (until its callback has returned), or the stand-in backend is still answering one.
     */
    private boolean callsRunning() throws Exception {
        if (backend.answering() > 0) return true;
        for (String client : CLIENTS) {
            Field holder = Class.forName(client.split("#")[0]).getDeclaredField(client.split("#")[1]);
            holder.setAccessible(true);
            Object manager = holder.get(null);
            for (Field field : manager == null ? new Field[0] : manager.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object service = field.get(manager);
                if (service == null || !Proxy.isProxyClass(service.getClass())) continue;
                Object handler = Proxy.getInvocationHandler(service);
                for (Field outer : handler.getClass().getDeclaredFields()) {
                    outer.setAccessible(true);
                    if (!(outer.get(handler) instanceof Retrofit)) continue;
                    Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) outer.get(handler)).callFactory()).dispatcher();
                    if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) return true;
                }
            }
        }
        return false;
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
            // creating the service let the main thread run: a screen it started for a result comes up before the work goes on
            openStartedForResult();
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, (Intent) work[1]);
        }
    }

    /**
     * Makes a call to the agent API as the signed-in app would (its session header and checksum),
     * for the work of earlier jobs that a report must show. Returns the server's answer.
     */
    public JsonObject serverCall(String endpoint, String body) throws Exception {
        String authorization = null;
        for (AgentBackend.Received call : backend.received()) {
            String a = call.headers.get("authorization");
            if (a != null && !a.isEmpty() && call.path.startsWith(AgentBackend.AGENT_PATH)) authorization = a;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + AgentBackend.AGENT_PATH + endpoint).openConnection();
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
}
