/*
 * Seeds a customer balance on the fake backend, fills the AEPS balance enquiry form and scans
 * twice in the customer authentication block. The first scan is passed error code "700"; the test
 * expects an error toast and the success layout to stay hidden. The second scan uses the default
 * outcome, after which the layout shows. The terms box is then ticked and the form submitted, and
 * the sent body and the result text are checked, so the seeded 12345.60 must reach the result
 * screen.
 */
package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * O.6 Biometric capture: on an AEPS balance enquiry the scanner's RD service times out at the
 * first capture, which the scanning screen reports and the form does not take; the second capture
 * succeeds and its PID block goes with the enquiry to the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricCaptureTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    /**
     * Joins the text of every toast shown so far, one per line; a toast without a custom view adds
     * an empty line, and a custom view must hold a TextView with id text.
     */
    private String toasts() {
        StringBuilder shown = new StringBuilder();
        for (Toast toast : shadowOf(session.harness.app).getShownToasts()) {
            shown.append(toast.getView() == null ? "" : ((TextView) toast.getView().findViewById(R.id.text)).getText()).append('\n');
        }
        return shown.toString();
    }

    @Test
    public void timedOutCaptureIsReportedAndTheNextOneGoesToTheBank() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // The balance seeded here is the value the result screen is checked for at the end.
        harness.backend.setCustomerBalance("607152", "387654321095", "12345.60");
        Activity screen = session.aepsScreen("FINGPAY_BANKING_BALANCE");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "387654321095");
        session.pickBank(screen, "HDFC Bank");
        // Looked up inside the customer authentication block, so a view with the same id elsewhere
        // on the form is not picked.
        View success = screen.findViewById(R.id.customer_aadhaar_auth).findViewById(R.id.fps_scan_success_layout);

        // The error code passed here appears at the start of the expected toast text.
        session.scanFinger(screen, R.id.customer_aadhaar_auth, "700");
        assertTrue(toasts(), toasts().contains("Error 700-Capture timed out, Biometric capture failed."));
        assertEquals(View.GONE, success.getVisibility());

        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        assertEquals(View.VISIBLE, success.getVisibility());
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));
        String sent = harness.backend.last("aepsBalanceEnquiryTxn").body;
        // The request body must contain this string, which the test expects to come from the
        // second, successful capture.
        assertTrue(sent, sent.contains("SCL.MORPHO.001"));
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("12345.60"));
    }
}
