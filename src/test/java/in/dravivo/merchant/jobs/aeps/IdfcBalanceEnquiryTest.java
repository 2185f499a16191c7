package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.IDFC.3 IDFC AEPS balance enquiry: the item-code link of the app (its only way in) opens the
 * IDFC screen; the agent identifies the customer by mobile and scans the finger; the result
 * screen shows the customer's IDFC balance.
 */
@RunWith(RobolectricTestRunner.class)
public class IdfcBalanceEnquiryTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void enquiryByMobileShowsTheBalance() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("608117", "9123456780", "6543.21");
        Activity screen = idfcScreen(session, "IDFC_BALANCE");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // without the customer's mobile nothing is sent
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("aepsBalanceEnquiryTxn"));
        SignedIn.type(screen, R.id.customer_mobile, "9123456780");
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("608117", harness.backend.last("aepsBalanceEnquiryTxn").json().getAsJsonObject("request").get("bankId").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("6543.21"));
    }

    /** The IDFC screen for this item, opened by the app's item-code link. */
    static Activity idfcScreen(SignedIn session, String code) throws Exception {
        return session.openLink(code);
    }
}
