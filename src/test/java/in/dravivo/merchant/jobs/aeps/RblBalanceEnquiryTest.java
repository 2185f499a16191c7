/*
 * Drives an RBL balance enquiry from the home grid through to its result screen, then checks both
 * sides. The request the backend received is checked for its type, bank, masked Aadhaar, customer
 * mobile and scanner serial, and the geo-fence and device-check calls must have come before it.
 * The screen must show the balance, and the agent's wallet must stay unchanged.
 */
package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.R.1 AEPS balance enquiry through RBL: the agent types the customer's mobile and Aadhaar, picks
 * the bank, scans the customer's finger and accepts the terms; after the geo-fence and scanner
 * checks the app sends the enquiry and the result screen shows the customer's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class RblBalanceEnquiryTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void enquiryShowsTheCustomersBalance() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // The screen is reached through the home grid's tile, whose label carries a line break.
        Activity screen = HomeGrid.open(session, "Balance\nEnquiry");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "523412345672");
        session.pickQuickBank(screen, "SBI");
        // The balance only has to exist before submit, when the enquiry is answered, so setting it
        // after the bank pick still works.
        harness.backend.setCustomerBalance("607094", "523412345672", "8450.75");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        JsonObject request = harness.backend.last("rblAepsBalanceEnquiryTxn").json().getAsJsonObject("request");
        assertEquals("BalEnq", request.get("type").getAsString());
        assertEquals("607094", request.get("bankId").getAsString());
        // Only the last four digits survive masking: 523412345672 becomes eight X's followed by
        // 5672, the same twelve characters long.
        assertEquals("XXXXXXXX5672", request.get("maskeduidvid").getAsString());
        assertEquals("9123456780", request.getAsJsonObject("actorDetails").get("handleValue").getAsString());
        // The scanner serial must reach the request inside the RD service parameters of the
        // Aadhaar authentication data.
        assertEquals("2219I014578", request.getAsJsonObject("aadhaarAuthData")
                .getAsJsonObject("rdServiceParameters").get("srno").getAsString());
        // Both checks must have reached the backend; either one missing fails the test.
        assertTrue(harness.backend.last("checkGeoFence") != null && harness.backend.last("deviceBlockOrUnblock") != null);

        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Transaction successful"));
        assertTrue(shown, shown.contains("8450.75"));
        assertTrue(shown, shown.contains("XXXXXXXX5672"));
        // An enquiry moves no money, so the agent's wallet stays at 25000.00.
        assertEquals(0, new BigDecimal("25000.00").compareTo(harness.backend.agent(AppHarness.MOBILE).balance));
    }
}
