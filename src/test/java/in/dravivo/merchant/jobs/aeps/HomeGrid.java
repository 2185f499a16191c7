package in.dravivo.merchant.jobs.aeps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.services.TransactionListDownloadService;

/**
 * Not a test: the way to an AEPS screen from the home screen. The agent did today's daily AEPS
 * login already (the backend keeps its date), taps the item on the home AEPS grid, the app runs
 * its partner checks and opens the partner's screen for it.
 */
final class HomeGrid {

    private HomeGrid() {
    }

    static Activity open(SignedIn session, String gridLabel) throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AgentBackend.Agent agent = session.harness.backend.agent(AppHarness.MOBILE);
        agent.attributes.put("aeps2fa:" + agent.aepsPartner, today);
        agent.attributes.put("aeps2fa:" + agent.aepsPartner + ":DEPOSIT", today);
        session.tapText(session.home, gridLabel);
        return session.next();
    }

    /**
     * The day's first tap of a grid item asks for the agent's daily login: the agent scans the
     * fingers (the RD service answers), Proceeds and takes Done on "Verification done
     * successfully", which opens the partner's screen for the item.
     */
    static Activity dailyLogin(SignedIn session, Dialog login) throws Exception {
        session.scanFinger(session.home, login.findViewById(R.id.kyc_verification), "0");
        ((AlertDialog) login).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        session.settle();
        Dialog done = ShadowDialog.getLatestDialog();
        String shown = SignedIn.texts(done.getWindow().getDecorView());
        org.junit.Assert.assertTrue(shown, shown.contains("Verification done successfully"));
        session.click(done.findViewById(R.id.btn_positive));
        return session.next();
    }

    /**
     * The server gives the agent's home grid items to Axis (its menu names the plain BANKING_ items
     * after the grid's services) and tells the app to download the menu again.
     */
    static void axisMenu(SignedIn session) throws Exception {
        session.harness.backend.agent(AppHarness.MOBILE).attributes.put("menuPartner", "AXIS");
        TransactionListDownloadService.downloadTransactionList(session.harness.app);
        session.settle();
    }

    /**
     * Plays the MPIN pad and, as soon as the screen opens its result screen (after the geofence
     * check it sends the deposit and opens the result screen at once), brings that screen up so
     * that it receives the answer, as on the phone. Belongs in SignedIn next to
     * submit.
     */
    static Activity mpinThenResult(SignedIn session, Activity screen) throws Exception {
        Activity pad = session.harness.followForResult(screen);
        int[] digits = {R.id.btnNum0, R.id.btnNum1, R.id.btnNum2, R.id.btnNum3, R.id.btnNum4,
                R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9};
        for (char digit : AppHarness.MPIN.toCharArray()) {
            pad.findViewById(digits[digit - '0']).performClick();
        }
        pad.findViewById(R.id.btnDone).performClick();
        session.harness.returnResult(screen, pad);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(screen).peekNextStartedActivityForResult();
            if (next != null && next.requestCode == 1010) return session.nextForResult(screen);
            if (next != null) shadowOf(screen).getNextStartedActivityForResult();
            Thread.sleep(50);
        }
        return null;
    }
}
