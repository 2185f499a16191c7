package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lantelio.device.abstraction.dto.FingerPrintData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AadhaarMobileNumberUpdateActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * C.O.1 Aadhaar-linked mobile update: the item-code link of the app (its only way in) opens the
 * screen; the fingerprint helper app of the configured scanner captures the customer's and then
 * the agent's finger; the agent asks for the update, types the OTP the customer received, and the
 * request goes out with both fingerprints.
 */
@RunWith(RobolectricTestRunner.class)
public class AadhaarMobileUpdateTest {

    /** The helper app of the Morpho L1 scanner the agent chose, and the action it answers. */
    private static final String HELPER = "in.dravivo.fps.morpho";
    private static final String SCAN = "com.lantelio.fingerprintscanner.ACTION_SCAN_FIR_MORPHOL1";
    private static final String CUSTOMER = "9123456780";

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void updateGoesOutWithBothFingerprints() throws Exception {
        agent = SignedIn.start();
        AppHarness harness = agent.harness;
        // the helper app of the scanner is on the phone
        SignedIn.installApp(harness, HELPER, SCAN);
        harness.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("dravivo://in.dravivo.merchant/AADHAAR_MOBILE_UPDATE"))
                .setClass(harness.app, NewTransactionListActivity.class));
        agent.settle();
        Activity screen = agent.next();
        assertTrue(String.valueOf(screen), screen instanceof AadhaarMobileNumberUpdateActivity);

        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "456789123451");
        SignedIn.type(screen, R.id.mobileNumberEdittext, CUSTOMER);
        SignedIn.type(screen, R.id.mailAddressEdittext, "meena@example.in");
        // no fingerprint yet: the screen sends nothing
        agent.click(((TransactionActivity) screen).actionButton);
        assertNull(harness.backend.last("aadhaarMobileUpdate"));
        // the charges icon shows the fee and takes nothing from the main wallet
        BigDecimal before = harness.backend.agent(AppHarness.MOBILE).balance;
        agent.click(screen, R.id.imageViewConfirmCharges);
        String charges = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(charges, charges.contains("₹ 50.00"));
        assertEquals(before, harness.backend.agent(AppHarness.MOBILE).balance);
        ShadowDialog.getLatestDialog().dismiss();

        agent.click(screen.findViewById(R.id.fps_control).findViewById(R.id.start_fps_customer_agent_scan));
        helperAnswers(screen, "RIGHT_INDEX");
        helperAnswers(screen, "LEFT_THUMB");
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("Customer and agent fingerprints captured"));

        // the screen takes one tap on its button in three seconds
        harness.settle(3100);
        agent.click(((TransactionActivity) screen).actionButton);
        DialogFragment otp = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("otp");
        assertNotNull(otp);
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(harness.backend.otpSentTo(CUSTOMER));
        String result = SignedIn.texts(agent.submit(screen, otp.getDialog().findViewById(R.id.submit_otp)));
        assertTrue(result, result.contains("Aadhaar mobile update request submitted"));

        JsonObject sent = harness.backend.last("aadhaarMobileUpdate").json().getAsJsonObject("request");
        assertEquals("456789123451", sent.getAsJsonObject("customerDetails").get("aadhaarNumber").getAsString());
        assertNotNull(sent.get("aadhaarAuthDataCustomer"));
        assertNotNull(sent.get("aadhaarAuthDataAgent"));
    }

    /** The helper app captures one finger and answers with its entries. */
    private void helperAnswers(Activity screen, String finger) throws Exception {
        agent.settle();
        ShadowActivity.IntentForResult scan;
        do {
            scan = shadowOf(screen).getNextStartedActivityForResult();
        } while (scan != null && !SCAN.equals(scan.intent.getAction()));
        assertNotNull("the control did not call the helper app", scan);
        FingerPrintData data = new FingerPrintData(finger, "FIR");
        data.setScannedData(FingerPrintData.QUALITY_TYPE_NFIQ, 4, (finger + System.nanoTime()).getBytes(), 36);
        ArrayList<FingerPrintData> entries = new ArrayList<>();
        entries.add(data);
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("BIOMETRICS", entries));
        agent.settle();
    }
}
