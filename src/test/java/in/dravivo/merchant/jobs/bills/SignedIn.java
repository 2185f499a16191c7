package in.dravivo.merchant.jobs.bills;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.SplashScreenActivity;
import unnamed.TxnRouter;

/**
 * Not a test: what the bill, recharge and CMS job tests share. Walks the app from the launcher
 * to the home screen as the agent does (new device by SMS OTP, then login), starts a job's screen
 * the way the home menu does, and moves between screens as the phone does: a screen that another
 * covers is paused and stopped (and so stops listening for API answers), and is restarted when
 * the covering screen hands back its result. Also plays the wallet sheet and the MPIN screen.
 */
public final class SignedIn extends in.dravivo.merchant.SignedIn {

    public Activity home;
    private Activity top;
    private final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    private final Set<Activity> stopped = new HashSet<>();

    private SignedIn(AppHarness harness) {
        super(harness, null);
    }

    public static SignedIn start() throws Exception {
        AppHarness harness = AppHarness.start();
        SignedIn signedIn = new SignedIn(harness);
        signedIn.show(harness.launcherIntent());
        harness.settle(1100);
        Activity login = signedIn.next();
        harness.settle(5500);
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        Activity otp = signedIn.nextForResult(login);
        if (otp != null) {
            harness.deliverSms(harness.backend.smsSentTo(AppHarness.MOBILE));
            signedIn.settle();
            harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
            login = signedIn.next();
            harness.settle(5500);
            harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        }
        signedIn.settle();
        signedIn.home = signedIn.newest();
        while (shadowOf(signedIn.home).getNextStartedActivityForResult() != null) {
            // the login screens' requests are done with
        }
        return signedIn;
    }

    /** Starts the screen of a menu code (TxnRouter) as the home menu does. */
    public Activity open(String txnCode) throws Exception {
        Intent intent = new Intent(home, TxnRouter.getActivity(txnCode));
        intent.putExtra("TXN", txnCode);
        return show(intent);
    }

    /** Starts a screen with the intent the app builds for it. */
    public Activity show(Intent intent) throws Exception {
        cover(top);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        screens.put(controller.get(), controller);
        top = controller.get();
        settle();
        closeFinished();
        return top;
    }

    /** The screen started first since the last tap, or null. */
    public Activity next() throws Exception {
        Intent started = shadowOf(harness.app).getNextStartedActivity();
        return started == null ? null : show(started);
    }

    /** The screen started last (what the agent sees on top), or null. */
    public Activity newest() throws Exception {
        Intent last = null;
        for (Intent started; (started = shadowOf(harness.app).getNextStartedActivity()) != null; ) {
            last = started;
        }
        return last == null ? null : show(last);
    }

    /** The screen the caller started for a result, or null. */
    public Activity nextForResult(Activity caller) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        if (request == null) return null;
        Activity callee = show(request.intent);
        requests.put(callee, request);
        return callee;
    }

    /** The callee finished: its result goes back to the caller, which comes on top again. */
    public void back(Activity caller, Activity callee) throws Exception {
        ShadowActivity.IntentForResult request = requests.remove(callee);
        cover(callee);
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        ActivityController<? extends Activity> controller = screens.get(caller);
        if (controller != null && stopped.remove(caller)) controller.restart().resume();
        top = caller;
        settle();
    }

    /** The phone destroys the screens that finished. */
    private void closeFinished() {
        for (Map.Entry<Activity, ActivityController<? extends Activity>> screen : new HashMap<>(screens).entrySet()) {
            if (screen.getKey() != top && screen.getKey().isFinishing()) {
                cover(screen.getKey());
                screen.getValue().destroy();
                screens.remove(screen.getKey());
            }
        }
    }

    private void cover(Activity screen) {
        ActivityController<? extends Activity> controller = screens.get(screen);
        if (controller != null && !stopped.contains(screen)) {
            controller.pause().stop();
            stopped.add(screen);
        }
    }

    /**
     * Lets the app work until the stand-in server has seen no new call for a while: an answer
     * still on its way (OkHttp answers on its own threads) is delivered before the test looks.
     */
    public void settle() throws Exception {
        int quiet = 0;
        for (int i = 0; i < 30 && quiet < 2; i++) {
            int before = harness.backend.received().size();
            harness.settle(0);
            Thread.sleep(250);
            harness.settle(0);
            quiet = harness.backend.received().size() == before ? quiet + 1 : 0;
        }
    }

    /** Taps a view after enough time passed for the screens' repeated-tap guard. */
    public void click(View view) throws Exception {
        harness.settle(3100);
        while (shadowOf(harness.app).getNextStartedActivity() != null) {
            // what was started before this tap is on screen already
        }
        view.performClick();
        settle();
    }

    /** In the wallet sheet (when the app shows it), chooses the main wallet and proceeds. */
    public void payFromMainWallet() throws Exception {
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (sheet != null && sheet.isShowing() && sheet.findViewById(R.id.submit_button) != null) {
            sheet.findViewById(R.id.main_wallet).performClick();
            sheet.findViewById(R.id.submit_button).performClick();
            settle();
        }
    }

    /** Plays the MPIN screen the caller started for a result and hands the result back. */
    public void enterMpin(Activity caller, String mpin) throws Exception {
        Activity pad = nextForResult(caller);
        for (char digit : mpin.toCharArray()) {
            pad.findViewById(DIGITS[digit - '0']).performClick();
        }
        pad.findViewById(R.id.btnDone).performClick();
        back(caller, pad);
    }





}
