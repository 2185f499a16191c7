package in.dravivo.merchant;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dravivo.merchant.ui.activities.SplashScreenActivity;
import unnamed.TxnRouter;

/**
 * Not a test: what the job tests share. Walks the app from the launcher to the home screen as the
 * agent does (new device by SMS OTP, then login), starts a job's screen the way the home menu
 * does, plays the MPIN screen, and reads what a screen shows.
 */
public class SignedIn {

    public final AppHarness harness;
    public final Activity home;

    protected SignedIn(SignedIn session) {
        this.harness = session.harness;
        this.home = session.home;
    }

    protected SignedIn(AppHarness harness, Activity home) {
        this.harness = harness;
        this.home = home;
    }

    public static SignedIn start() throws Exception {
        AppHarness harness = AppHarness.start();
        harness.launch(SplashScreenActivity.class, harness.launcherIntent());
        harness.settle(1100);
        Activity login = harness.follow();
        harness.settle(5500);
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        Activity otp = harness.followForResult(login);
        if (otp != null) {
            harness.deliverSms(harness.backend.smsSentTo(AppHarness.MOBILE));
            harness.settle(0);
            harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
            login = harness.follow();
            harness.settle(5500);
            harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        }
        harness.settle(0);
        Activity home = harness.follow();
        harness.settle(0);
        return new SignedIn(harness, home);
    }

    public void stop() {
        harness.stop();
    }

    /** Starts the screen of a menu code (TxnRouter) as the home menu does. */
    public Activity open(String txnCode) throws Exception {
        Intent intent = new Intent(home, TxnRouter.getActivity(txnCode));
        intent.putExtra("TXN", txnCode);
        return open(TxnRouter.getActivity(txnCode), intent);
    }

    /** Starts a screen with the intent the app uses, created and resumed, and lets its calls finish. */
    public <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T screen = harness.launch(type, intent);
        harness.settle(0);
        return screen;
    }

    /** Plays the MPIN screen the caller started for a result and hands the result back. */
    public void enterMpin(Activity caller, String mpin) throws Exception {
        Activity pad = harness.followForResult(caller);
        for (char digit : mpin.toCharArray()) {
            pad.findViewById(DIGITS[digit - '0']).performClick();
        }
        pad.findViewById(R.id.btnDone).performClick();
        harness.returnResult(caller, pad);
        harness.settle(0);
    }

    protected static final int[] DIGITS = {R.id.btnNum0, R.id.btnNum1, R.id.btnNum2, R.id.btnNum3, R.id.btnNum4,
            R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9};

    /** Lets time pass so that the screen's repeated-tap guard lets the next tap through. */
    public void click(View view) throws Exception {
        harness.settle(3100);
        view.performClick();
        harness.settle(0);
    }

    /** The activity the app started last (startActivity), created and resumed, after its calls finished. */
    public Activity next() throws Exception {
        Activity next = harness.follow();
        harness.settle(0);
        return next;
    }

    /** The activity the screen started for a result, created and resumed. */
    public Activity nextForResult(Activity screen) throws Exception {
        Activity next = harness.followForResult(screen);
        harness.settle(0);
        return next;
    }

    public boolean finishing(Activity screen) {
        return screen.isFinishing();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The text of the toast shown last (the app's own toast view or a plain one), null if none. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text of the screen, one a line. */
    public static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    public static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
