package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.IDFC.2 IDFC AEPS cash withdrawal: the item-code link of the app (its only way in) opens the IDFC
 * screen; the agent identifies the customer by mobile, types the amount and scans the finger; the
 * bank debits the customer's IDFC account and the result screen shows the withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class IdfcWithdrawalTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void withdrawalDebitsTheCustomersAccount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("608117", "9123456780", "3000.00");
        Activity screen = IdfcBalanceEnquiryTest.idfcScreen(session, "IDFC_WITHDRAWAL");
        SignedIn.type(screen, R.id.customer_mobile, "9123456780");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // without an amount nothing is sent
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("aepsWithdrawalTxn"));
        SignedIn.type(screen, R.id.txn_date_time, "1100");
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("REAL", harness.backend.last("aepsWithdrawalTxn").headers.get("runmode"));
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Withdrawal successful"));
        assertEquals(0, new BigDecimal("1900.00").compareTo(harness.backend.customerBalance("608117", "9123456780")));
    }
}
