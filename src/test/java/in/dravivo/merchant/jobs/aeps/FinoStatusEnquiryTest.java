package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.FinoStatusEnquiryActivity;

/**
 * C.FN.1 AEPS via Fino: after the partner's app answers a withdrawal, its status screen (started
 * by intent with the extras of that withdrawal, as nothing in the app starts it) asks the server
 * for the transaction's status and shows the outcome with its reference and amount.
 */
@RunWith(RobolectricTestRunner.class)
public class FinoStatusEnquiryTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void statusOfTheFinoWithdrawal() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("607094", "523412345672", "2500.00");
        String rrn = harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"523412345672\",\"transactionAmount\":\"900.00\",\"bankId\":\"607094\"}}")
                .get("transactionRefNumber").getAsString();
        Activity screen = harness.launch(new Intent(harness.app, FinoStatusEnquiryActivity.class)
                .putExtra("ORDER_ID", rrn).putExtra("FINO_SDK_RESPONSE", "Success").putExtra("MOBILE_NUMBER", "9123456780")
                .putExtra("AADHAR", "523412345672").putExtra("AMOUNT", "900").putExtra("RRN", rrn));
        session.settle();

        assertEquals("REAL", harness.backend.last("aepsRRNStatusTxn").headers.get("runmode"));
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains(rrn) && shown.contains("900.00"));
    }
}
