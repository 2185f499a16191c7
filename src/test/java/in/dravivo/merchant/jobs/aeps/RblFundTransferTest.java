package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * C.R.4 AEPS fund transfer through RBL: the item-code link of the app (its only way in) opens the
 * fund transfer screen; the agent types sender, beneficiary and amount, picks the bank and scans
 * the sender's finger; the bank moves the money from one Aadhaar-linked account to the other.
 */
@RunWith(RobolectricTestRunner.class)
public class RblFundTransferTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void transferMovesMoneyToTheBeneficiary() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        Activity screen = session.openLink("RBL_BANKING_TRANSFER");
        SignedIn.type(screen, R.id.sender_aadhaar_name, "Sita Devi");
        SignedIn.type(screen, R.id.sender_aadhaar_number, "523412345672");
        SignedIn.type(screen, R.id.bene_aadhaar_number, "456789123451");
        SignedIn.type(screen, R.id.confirm_bene_aadhaar_number, "456789123459");
        SignedIn.type(screen, R.id.txn_date_time, "700");
        Spinner banks = ((SpinnerLayout) screen.findViewById(R.id.sp_bankName)).getSpinner();
        for (int i = 0; i < banks.getCount(); i++) {
            if (String.valueOf(banks.getItemAtPosition(i)).contains("HDFC Bank")) banks.setSelection(i);
        }
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // a beneficiary Aadhaar that differs from its confirmation is refused on the screen
        session.click(screen, R.id.button);
        assertEquals(null, harness.backend.last("aepsFundTransferTxn"));
        SignedIn.type(screen, R.id.confirm_bene_aadhaar_number, "456789123451");
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("REAL", harness.backend.last("aepsFundTransferTxn").headers.get("runmode"));
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Fund transfer successful"));
        assertTrue(shown, shown.contains("XXXXXXXX3451"));
    }
}
