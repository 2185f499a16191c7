package in.dravivo.merchant.jobs.aeps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Base64;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.merchant.ui.activities.SplashScreenActivity;
import unnamed.AppHelper;
import unnamed.TxnRouter;

/**
 * Not a test: what the AEPS job tests share. Walks the app from the launcher to the home screen as
 * the agent does (new device by SMS OTP, then login), sets up the agent's fingerprint scanner (a
 * Morpho L1 with its UIDAI RD service app installed), starts a job's screen the way the home menu
 * does, plays the RD service's capture and the MPIN screen, and reads what a screen shows.
 */
public final class SignedIn extends in.dravivo.merchant.SignedIn {

    /** The RD service app of the Morpho L1 scanner the agent chose in the settings. */
    static final String RD_PACKAGE = "com.idemia.l1rdservice";
    static final String RD_CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";

    /** PID_OPTIONS the app handed to the RD service at the last capture. */
    public String lastPidOptions;

    private SignedIn(in.dravivo.merchant.SignedIn session) {
        super(session);
    }

    public static SignedIn start() throws Exception {
        SignedIn session = new SignedIn(in.dravivo.merchant.SignedIn.start());
        AppHarness harness = session.harness;
        // the home screen's daily refresh (a day after the login) loads the partners' master data,
        // the banks of each AEPS partner among them
        AppHelper.downloadFullMasterData(harness.app, true);
        harness.settle(0);
        installScanner(harness);
        return session;
    }

    /** The agent chose a Morpho L1 scanner in the settings; its RD service app is on the phone. */
    private static void installScanner(AppHarness harness) {
        PeripheralsSettingsUtil.setFPSTypePreferences(harness.app, PeripheralsSettingsUtil.MORPHOL1);
        ShadowPackageManager packages = shadowOf(harness.app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = RD_PACKAGE;
        info.versionCode = 105;
        info.versionName = "1.0.5";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = RD_PACKAGE;
        packages.installPackage(info);
        ComponentName capture = new ComponentName(RD_PACKAGE, RD_PACKAGE + ".CaptureActivity");
        packages.addActivityIfNotPresent(capture);
        IntentFilter filter = new IntentFilter(RD_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(capture, filter);
    }

    /**
     * The agent taps the fingerprint control of the screen; the app's scanning screen asks the RD
     * service to capture, the customer puts the finger on the scanner, and the RD service answers
     * with its PID block (errCode 0), which goes back through the scanning screen to the control.
     */
    public void scanFinger(Activity screen, int controlId) throws Exception {
        scanFinger(screen, controlId, "0");
    }

    public void scanFinger(Activity screen, int controlId, String errCode) throws Exception {
        screen.findViewById(controlId).findViewById(R.id.start_fps_scan).performClick();
        harness.settle(0);
        Activity scanning = harness.followForResult(screen);
        harness.settle(0);
        ShadowActivity.IntentForResult rd;
        do {
            rd = shadowOf(scanning).getNextStartedActivityForResult();
        } while (rd != null && !RD_CAPTURE.equals(rd.intent.getAction()));
        if (rd == null) throw new AssertionError("the scanning screen did not call the RD service");
        lastPidOptions = rd.intent.getStringExtra("PID_OPTIONS");
        Intent answer = new Intent().putExtra("PID_DATA", pidData(rd.intent.getPackage(), errCode));
        shadowOf(scanning).receiveResult(rd.intent, Activity.RESULT_OK, answer);
        harness.settle(0);
        if (scanning.isFinishing()) harness.returnResult(screen, scanning);
        harness.settle(0);
    }

    /** What an RD service answers: the device, the encrypted session key, HMAC and PID block. */
    static String pidData(String rdPackage, String errCode) {
        Base64.Encoder b64 = Base64.getEncoder();
        String pid = b64.encodeToString(("PID:" + rdPackage + ":" + System.nanoTime()).getBytes());
        return "<?xml version=\"1.0\"?><PidData>"
                + "<Resp errCode=\"" + errCode + "\" errInfo=\"" + ("0".equals(errCode) ? "Capture Success" : "Capture timed out")
                + "\" fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" nmPoints=\"34\" qScore=\"72\"/>"
                + "<DeviceInfo dpId=\"MORPHO.SMART\" rdsId=\"SCL.MORPHO.001\" rdsVer=\"1.0.5\" mi=\"MSO1300E3L1\" mc=\"MIIDCERT\" dc=\"4f2d9a1c-77e0-4c1b-9a55-1d2e3f4a5b6c\">"
                + "<additional_info><Param name=\"srno\" value=\"2219I014578\"/><Param name=\"sysid\" value=\"ANDROID\"/></additional_info>"
                + "</DeviceInfo>"
                + "<Skey ci=\"20250929\">" + b64.encodeToString("session-key".getBytes()) + "</Skey>"
                + "<Hmac>" + b64.encodeToString("hmac".getBytes()) + "</Hmac>"
                + "<Data type=\"X\">" + pid + "</Data></PidData>";
    }

    /** Taps the bank with this short name in the screen's quick-pick bank list. */
    public void pickQuickBank(Activity screen, String shortName) throws Exception {
        RecyclerView banks = screen.findViewById(R.id.recycler_view);
        banks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        banks.layout(0, 0, 1080, banks.getMeasuredHeight());
        for (int i = 0; i < banks.getChildCount(); i++) {
            View row = banks.getChildAt(i);
            if (texts(row).contains(shortName)) {
                row.performClick();
                harness.settle(0);
                return;
            }
        }
        throw new AssertionError("no bank " + shortName + " in the quick-pick list");
    }

    /**
     * Taps the screen's bank field, types part of the name in the bank search screen (master data
     * banks) and taps the matching bank; the search screen hands it back to the screen.
     */
    public void pickBank(Activity screen, String name) throws Exception {
        screen.findViewById(R.id.generic_search_spinner).performClick();
        harness.settle(0);
        Activity search = harness.followForResult(screen);
        RecyclerView banks = search.findViewById(R.id.rv_bank_search);
        layout(banks);
        for (int i = 0; i < banks.getChildCount(); i++) {
            View row = banks.getChildAt(i);
            if (texts(row).contains(name)) {
                row.performClick();
                harness.returnResult(screen, search);
                harness.settle(0);
                return;
            }
        }
        throw new AssertionError("no bank " + name + " in the bank search:\n" + texts(search));
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /**
     * Taps the screen's button and, as soon as the screen opens its result screen (it sends the
     * transaction and opens the result screen at once, which then waits for the server's answer),
     * brings that screen up so that it receives the answer; returns it with the answer shown.
     */
    public Activity submit(Activity screen, View button) throws Exception {
        harness.settle(3100);
        // what the app started earlier (plain starts are listed with request code -1)
        while (shadowOf(screen).getNextStartedActivityForResult() != null) ;
        button.performClick();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(screen).peekNextStartedActivityForResult();
            if (next != null && next.requestCode == 1010) {
                Activity result = harness.followForResult(screen);
                harness.settle(0);
                return result;
            }
            if (next != null) shadowOf(screen).getNextStartedActivityForResult();
            Thread.sleep(50);
        }
        harness.settle(0);
        return null;
    }

    /**
     * The agent's part of an AEPS enquiry or withdrawal screen: opens it from the menu, types the
     * customer's mobile and Aadhaar (and the amount, when there is one), picks the bank, scans the
     * customer's finger, ticks the consent and submits; returns the result screen.
     */
    public Activity transact(String txnCode, String mobile, String aadhaar, String bank, String amount) throws Exception {
        Activity screen = open(txnCode);
        type(screen, R.id.mobileNumberEdittext, mobile);
        type(screen, R.id.aadhaarNumberEdittext, aadhaar);
        if (amount != null) type(screen, R.id.txn_date_time, amount);
        pickBank(screen, bank);
        scanFinger(screen, R.id.customer_aadhaar_auth);
        ((android.widget.CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        return submit(screen, screen.findViewById(R.id.button));
    }
}
