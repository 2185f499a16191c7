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
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AxisAEPSWithdrawalActivity;

/**
 * C.AX.3 AEPS cash withdrawal through Axis: from the home grid the agent fills customer, bank and
 * amount and scans the customer's finger; the bank debits the customer's account and the result
 * screen shows the withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class AxisWithdrawalTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void withdrawalDebitsTheCustomersAccount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("607152", "387654321095", "5000.00");
        HomeGrid.axisMenu(session);
        Activity screen = HomeGrid.open(session, "Cash\nWithdrawal");
        assertTrue(String.valueOf(screen), screen instanceof AxisAEPSWithdrawalActivity);
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "387654321095");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        AxisBalanceEnquiryTest.pickBank(screen, "HDFC Bank");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // without an amount the screen asks for one
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("aepsWithdrawalTxn"));
        SignedIn.type(screen, R.id.txn_date_time, "1500");
        // the charges icon shows the charge for the amount on the filled form
        session.click(screen, R.id.imageViewConfirmCharges);
        assertEquals("TRIAL", harness.backend.last("aepsWithdrawalTxn").headers.get("runmode"));
        String charges = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(charges, charges.contains("₹ 1500.00") && charges.contains("₹ 0.00"));
        ShadowDialog.getLatestDialog().dismiss();
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("REAL", harness.backend.last("aepsWithdrawalTxn").headers.get("runmode"));
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Withdrawal successful"));
        assertEquals(0, new BigDecimal("3500.00").compareTo(harness.backend.customerBalance("607152", "387654321095")));
    }
}
