package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.R.0 RBL agent eKYC: the agent's RBL eKYC is not done; the home grid's balance enquiry asks for
 * it; the agent proceeds, the bank's eKYC site opens in the browser (played by the test), and back
 * in the app the demo authentication status brings the fingerprint dialog; the server records the
 * eKYC and the balance enquiry opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RblAgentEkycTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void ekycIsRecordedForRbl() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        agent.aepsPartner = "RBL";
        agent.attributes.put("ekycRequired", "YES");
        // a browser is on the phone
        SignedIn.installViewer(harness, new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main"), "http", null);
        session.tapText(session.home, "Balance\nEnquiry");
        session.settle();
        String asked = "";
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) asked += SignedIn.texts(d.getWindow().getDecorView());
        assertTrue(asked, asked.contains("01/01/1985"));
        harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        session.settle();
        assertEquals("RBL", harness.backend.last("aepsInitiateEkyc").json().getAsJsonObject("request").get("partnerId").getAsString());
        Intent browser;
        do {
            browser = shadowOf(harness.app).getNextStartedActivity();
        } while (browser != null && browser.getDataString() == null);
        assertTrue(String.valueOf(browser), browser.getDataString().contains("/rbl/ekyc?ref="));
        // the agent comes back from the bank's site
        ReflectionHelpers.callInstanceMethod(session.home, "performPause");
        ReflectionHelpers.callInstanceMethod(session.home, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "browser"));
        session.settle();
        Dialog capture = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.customer_aadhaar_auth) != null) capture = d;
        // without a fingerprint the dialog stays
        session.click(capture.findViewById(android.R.id.button1));
        assertTrue(capture.isShowing());
        session.click(capture.findViewById(R.id.customer_aadhaar_auth).findViewById(R.id.start_fps_scan));
        Activity scanning = harness.followForResult(session.home);
        session.settle();
        ShadowActivity.IntentForResult rd;
        do {
            rd = shadowOf(scanning).getNextStartedActivityForResult();
        } while (!"in.gov.uidai.rdservice.fp.CAPTURE".equals(rd.intent.getAction()));
        shadowOf(scanning).receiveResult(rd.intent, Activity.RESULT_OK,
                new Intent().putExtra("PID_DATA", SignedIn.pidData(rd.intent.getPackage(), "0")));
        session.settle();
        session.back(session.home, scanning);
        session.click(capture.findViewById(android.R.id.button1));
        session.settle();

        assertTrue(agent.attributes.containsKey("ekyc:RBL"));
        assertEquals("RBL", harness.backend.last("aepsEkyc").json().getAsJsonObject("request").get("partnerId").getAsString());
    }
}
