/*
 * Checks an AEPS cash deposit through YBL. The screen is opened for YBL_BANKING_DEPOSIT, the
 * customer, bank, finger scan and amount are filled, and the terms are ticked. The submit is then
 * confirmed by paying from the main wallet and entering the MPIN, in that order. Afterwards the
 * backend's customer balance must have grown by exactly the amount deposited.
 */
package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.Y.2 AEPS cash deposit through YBL: the agent fills the customer, bank and amount, scans the
 * customer's finger and pays from the main wallet with the MPIN; the bank credits the customer.
 */
@RunWith(RobolectricTestRunner.class)
public class YblDepositTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void depositCreditsTheCustomersAccount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // A starting balance of 200.00 plus the 2000 deposit gives the 2200.00 asserted at the
        // end.
        harness.backend.setCustomerBalance("607152", "456789123451", "200.00");
        Activity screen = session.aepsScreen("YBL_BANKING_DEPOSIT");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "456789123451");
        session.pickBank(screen, "HDFC Bank");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // The amount field is found by its "Amount" label rather than by an id.
        SignedIn.typeUnder(screen, "Amount", "2000");
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        // This click starts payment; payFromMainWallet answers the wallet choice and
        // mpinThenResult enters the MPIN, so the two must follow in this order.
        session.click(screen, R.id.button);
        session.payFromMainWallet();
        Activity result = HomeGrid.mpinThenResult(session, screen);

        // The deposit request must carry the runmode header REAL.
        assertEquals("REAL", harness.backend.last("aepsDepositTxn").headers.get("runmode"));
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("2000"));
        assertEquals(0, new BigDecimal("2200.00").compareTo(harness.backend.customerBalance("607152", "456789123451")));
    }
}
