package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.AX.4 AEPS fund transfer through Axis: the item-code link of the app (its only way in) opens
 * the fund transfer screen; the agent types sender, beneficiary and amount, picks the bank and
 * scans the sender's finger; the bank moves the money to the beneficiary's account in the picked bank.
 */
@RunWith(RobolectricTestRunner.class)
public class AxisFundTransferTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void transferMovesMoneyToTheBeneficiary() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("607153", "523412345672", "2000.00");
        harness.backend.setCustomerBalance("607152", "456789123451", "100.00");
        Activity screen = session.openLink("BANKING_TRANSFER");
        SignedIn.type(screen, R.id.sender_aadhaar_name, "Sita Devi");
        SignedIn.type(screen, R.id.sender_aadhaar_number, "523412345672");
        SignedIn.type(screen, R.id.bene_aadhaar_number, "456789123451");
        SignedIn.type(screen, R.id.confirm_bene_aadhaar_number, "456789123459");
        SignedIn.type(screen, R.id.txn_date_time, "700");
        AxisBalanceEnquiryTest.pickBank(screen, "HDFC Bank");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // a beneficiary Aadhaar that differs from its confirmation is refused on the screen
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("aepsFundTransferTxn"));
        SignedIn.type(screen, R.id.confirm_bene_aadhaar_number, "456789123451");
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Fund transfer successful"));
        assertTrue(shown, shown.contains("XXXXXXXX3451"));
        assertEquals(0, new BigDecimal("1300.00").compareTo(harness.backend.customerBalance("607153", "523412345672")));
        assertEquals(0, new BigDecimal("800.00").compareTo(harness.backend.customerBalance("607152", "456789123451")));
    }
}
