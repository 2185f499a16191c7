package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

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
 * C.IDFC.4 IDFC AEPS fund transfer: the item-code link of the app (its only way in) opens the IDFC
 * screen; the agent identifies the sender by mobile, types the beneficiary's Aadhaar twice, picks
 * its bank, types the amount and scans the sender's finger; the bank moves the money.
 */
@RunWith(RobolectricTestRunner.class)
public class IdfcFundTransferTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void transferMovesMoneyToTheBeneficiary() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("608117", "9123456780", "2000.00");
        harness.backend.setCustomerBalance("607152", "456789123451", "100.00");
        Activity screen = IdfcBalanceEnquiryTest.idfcScreen(session, "IDFC_TRANSFER");
        SignedIn.type(screen, R.id.customer_mobile, "9123456780");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        SignedIn.type(screen, R.id.dest_aadhaar, "456789123451");
        SignedIn.type(screen, R.id.confirm_dest_aadhaar, "456789123459");
        SignedIn.type(screen, R.id.txn_date_time, "600");
        Spinner banks = ((SpinnerLayout) screen.findViewById(R.id.dest_aadhaar_bank_list)).getSpinner();
        for (int i = 0; i < banks.getCount(); i++) {
            if (String.valueOf(banks.getItemAtPosition(i)).contains("HDFC Bank")) banks.setSelection(i);
        }
        // a beneficiary Aadhaar that differs from its confirmation is not sent
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("aepsFundTransferTxn"));
        SignedIn.type(screen, R.id.confirm_dest_aadhaar, "456789123451");
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("607152", harness.backend.last("aepsFundTransferTxn").json().getAsJsonObject("request").get("beneficiaryBankId").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Fund transfer successful"));
        assertEquals(0, new BigDecimal("1400.00").compareTo(harness.backend.customerBalance("608117", "9123456780")));
        assertEquals(0, new BigDecimal("700.00").compareTo(harness.backend.customerBalance("607152", "456789123451")));
    }
}
