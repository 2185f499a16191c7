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
 * C.IDFC.5 IDFC AEPS mini statement: the item-code link of the app (its only way in) opens the IDFC
 * screen; the agent identifies the customer by mobile and scans the finger; the result screen
 * shows the account's balance after the customer's earlier withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class IdfcMiniStatementTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void statementShowsTheLastTransactions() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("608117", "9123456780", "2500.00");
        harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"9123456780\",\"transactionAmount\":\"400.00\",\"bankId\":\"608117\"}}");
        Activity screen = IdfcBalanceEnquiryTest.idfcScreen(session, "IDFC_STATEMENT");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // without the customer's mobile nothing is sent
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("aepsStatementTxn"));
        SignedIn.type(screen, R.id.customer_mobile, "9123456780");
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("608117", harness.backend.last("aepsStatementTxn").json().getAsJsonObject("request").get("bankId").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("2100.00"));
        assertEquals(0, new BigDecimal("2100.00").compareTo(harness.backend.customerBalance("608117", "9123456780")));
    }
}
