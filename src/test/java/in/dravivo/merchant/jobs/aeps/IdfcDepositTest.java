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
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * C.IDFC.1 IDFC AEPS cash deposit: the item-code link of the app (its only way in) opens the IDFC
 * screen; the agent identifies the customer by mobile, types the amount and confirms with the MPIN;
 * the bank credits the customer's IDFC account from the agent's wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class IdfcDepositTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void depositCreditsTheCustomersAccount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        BigDecimal before = harness.backend.agent(AppHarness.MOBILE).balance;
        harness.backend.setCustomerBalance("608117", "9123456780", "500.00");
        Activity screen = IdfcBalanceEnquiryTest.idfcScreen(session, "IDFC_DEPOSIT");
        SignedIn.type(screen, R.id.customer_mobile, "9123456780");
        // without an amount the MPIN is not asked for
        session.click(screen, R.id.button);
        assertNull(org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivityForResult());
        SignedIn.type(screen, R.id.txn_date_time, "900");
        session.click(screen, R.id.button);
        session.payFromMainWallet();
        session.enterMpin(screen, AppHarness.MPIN);
        Activity result = session.nextForResult(screen);

        assertEquals("REAL", harness.backend.last("aepsDepositTxn").headers.get("runmode"));
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("900"));
        assertEquals(0, new BigDecimal("1400.00").compareTo(harness.backend.customerBalance("608117", "9123456780")));
        assertEquals(0, before.subtract(new BigDecimal("900")).compareTo(harness.backend.agent(AppHarness.MOBILE).balance));
    }

    @Test
    public void depositByAccountNumberGoesToIdfc() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("608117", "50100234567", "500.00");
        Activity screen = IdfcBalanceEnquiryTest.idfcScreen(session, "IDFC_DEPOSIT");
        ((SpinnerLayout) screen.findViewById(R.id.mode)).getSpinner().setSelection(1);
        session.settle();
        SignedIn.type(screen, R.id.customer_ac_number, "50100234567");
        SignedIn.type(screen, R.id.txn_date_time, "900");
        session.click(screen, R.id.button);
        session.payFromMainWallet();
        session.enterMpin(screen, AppHarness.MPIN);
        session.nextForResult(screen);

        // the cash goes into the customer's IDFC account, whatever the hidden bank list shows
        assertEquals(0, new BigDecimal("1400.00").compareTo(harness.backend.customerBalance("608117", "50100234567")));
    }
}
