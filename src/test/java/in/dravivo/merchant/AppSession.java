package in.dravivo.merchant;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Not a test (its name matches no surefire pattern): the body that AppMain runs. */
@RunWith(RobolectricTestRunner.class)
public class AppSession {

    @Test
    public void run() throws Exception {
        AppHarness harness = AppHarness.start();
        try {
            System.out.println("AppSession: stand-in backend at " + harness.backend.url()
                    + ", agent " + AppHarness.MOBILE + " / MPIN " + AppHarness.MPIN);
            Activity screen = harness.launch(harness.launcherIntent());
            show(screen);
            harness.settle(1100);
            Activity login = harness.follow();
            // the login screen sets the app up (keys, master data) for about five seconds
            harness.settle(5500);
            show(login);
            harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
            Activity next = harness.followForResult(login);
            if (next != null) {
                // a new device: the server sent an SMS with an OTP, which the app reads itself
                show(next);
                harness.deliverSms(harness.backend.smsSentTo(AppHarness.MOBILE));
                harness.settle(0);
                show(next);
                harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
                login = harness.follow();
                harness.settle(5500);
                harness.signIn(login, AppHarness.MOBILE, AppHarness.MPIN);
            }
            harness.settle(0);
            screen = harness.follow();
            harness.settle(0);
            show(screen);
        } finally {
            harness.stop();
        }
    }

    private static void show(Activity screen) {
        System.out.println("AppSession: on top: " + screen.getClass().getSimpleName()
                + ("\n" + SignedIn.texts(screen)).replace("\n", "\n  ").replaceAll("\\s+$", ""));
    }
}
