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

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AxisAEPSDepositActivity;

/**
 * C.AX.2 AEPS cash deposit through Axis: from the home grid the agent fills customer, bank and
 * amount, scans the customer's finger and confirms with the MPIN; the bank credits the customer's
 * account from the agent's wallet and the result screen shows the deposit. Before that, the
 * charges icon shows what the deposit of the typed amount costs.
 */
@RunWith(RobolectricTestRunner.class)
public class AxisDepositTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void depositCreditsTheCustomersAccount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = agent.balance;
        harness.backend.setCustomerBalance("607152", "523412345672", "1000.00");
        HomeGrid.axisMenu(session);
        Activity screen = HomeGrid.open(session, "Cash\nDeposit");
        assertTrue(String.valueOf(screen), screen instanceof AxisAEPSDepositActivity);
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "523412345672");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        AxisBalanceEnquiryTest.pickBank(screen, "HDFC Bank");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // without an amount the screen asks for one
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("aepsDepositTxn"));
        SignedIn.type(screen, R.id.txn_date_time, "1200");
        session.click(screen, R.id.button);
        Activity result = HomeGrid.mpinThenResult(session, screen);

        assertEquals("1200", harness.backend.last("aepsDepositTxn").json().getAsJsonObject("request").get("transactionAmount").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("1200"));
        assertEquals(0, new BigDecimal("2200.00").compareTo(harness.backend.customerBalance("607152", "523412345672")));
        assertEquals(0, before.subtract(new BigDecimal("1200")).compareTo(agent.balance));
    }

    @Test
    public void theChargesIconShowsTheChargeForTheAmount() throws Exception {
        session = SignedIn.start();
        HomeGrid.axisMenu(session);
        Activity screen = HomeGrid.open(session, "Cash\nDeposit");
        SignedIn.type(screen, R.id.txn_date_time, "1500");
        session.click(screen, R.id.imageViewConfirmCharges);

        assertEquals("TRIAL", session.harness.backend.last("aepsDepositTxn").headers.get("runmode"));
        String shown = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Applicable charges") && shown.contains("₹ 1500.00") && shown.contains("₹ 0.00"));
        assertTrue(shown, shown.contains("Total deposit amount: 1500.00"));
    }
}
