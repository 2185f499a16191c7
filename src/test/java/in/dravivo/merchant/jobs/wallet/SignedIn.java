package in.dravivo.merchant.jobs.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.LoginActivity;
import unnamed.TxnRouter;

/**
 * Not a test: what the wallet, gold, insurance and loan job tests share. Walks the app from the launcher
 * to the home screen on a phone the server knows (login screen, mobile and MPIN), starts a job's screen
 * the way the home menu does, plays the MPIN screen, and reads what a screen shows.
 */
public final class SignedIn extends in.dravivo.merchant.SignedIn {

    private final ActivityController<? extends Activity> homeController;
    private boolean homeStopped;

    private SignedIn(AppHarness harness, ActivityController<? extends Activity> homeController) {
        super(harness, homeController.get());
        this.homeController = homeController;
    }

    public static SignedIn start() throws Exception {
        AppHarness harness = AppHarness.start();
        // the login screen as the splash opens it; it sets the app up (keys, master data) first
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class,
                new Intent(harness.app, LoginActivity.class)).setup();
        Activity login = loginController.get();
        harness.settle(5500);
        // a phone the server already knows: the device id the app sends is registered
        harness.backend.registerDevice(AppHarness.MOBILE, harness.backend.last("getEncryptionKey").headers.get("deviceid"));
        harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
        // the login screen goes away behind the home screen, as on the phone
        loginController.pause().stop();
        if (login.isFinishing()) loginController.destroy();
        Intent next = shadowOf(harness.app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> home = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        harness.settle(0);
        return new SignedIn(harness, home);
    }

    public void stop() {
        harness.stop();
    }

    /**
     * Starts the screen of a menu code (TxnRouter) as the home menu does; the home screen goes to
     * the background (stopped) as it does on the phone.
     */
    public Activity open(String txnCode) throws Exception {
        if (!homeStopped) {
            homeController.pause().stop();
            homeStopped = true;
        }
        Intent intent = new Intent(home, TxnRouter.getActivity(txnCode));
        intent.putExtra("TXN", txnCode);
        Activity screen = harness.launch(TxnRouter.getActivity(txnCode), intent);
        harness.settle(0);
        return screen;
    }








}
