package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;

/**
 * C.I.2 AEPS balance enquiry through IndusInd: the item-code link of the app opens the screen; the
 * agent types the customer's mobile and Aadhaar, picks the bank, scans the customer's finger and
 * accepts the terms; the result screen shows the customer's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class IndusIndBalanceEnquiryTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void enquiryShowsTheCustomersBalance() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("607152", "387654321095", "12345.60");
        Activity result = session.transact(session.openLink("INDUSIND_BANKING_BALANCE"), "9123456780", "387654321095", "HDFC Bank", null);

        JsonObject request = harness.backend.last("aepsBalanceEnquiryTxn").json().getAsJsonObject("request");
        assertEquals("607152", request.get("bankId").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Balance enquiry successful"));
        assertTrue(shown, shown.contains("12345.60"));
        assertEquals(0, new BigDecimal("25000.00").compareTo(harness.backend.agent(AppHarness.MOBILE).balance));
    }
}
