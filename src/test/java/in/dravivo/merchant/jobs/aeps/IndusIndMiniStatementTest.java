package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.I.4 AEPS mini statement through IndusInd: the item-code link of the app opens the screen; the
 * agent fills the customer and bank and scans the customer's finger; the result screen shows the
 * balance and the customer's earlier withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class IndusIndMiniStatementTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void statementShowsTheEarlierWithdrawal() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("607152", "456789123451", "5100.00");
        harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"456789123451\",\"transactionAmount\":\"400.00\",\"bankId\":\"607152\"}}");
        Activity screen = IdfcBalanceEnquiryTest.idfcScreen(session, "INDUSIND_BANKING_MINISTATEMENT");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "456789123451");
        session.pickBank(screen, "HDFC Bank");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // the consent is not ticked yet: the screen asks for it
        session.click(screen, R.id.button);
        assertEquals("Please accept Terms & Conditions", SignedIn.toast());
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("607152", harness.backend.last("aepsMiniStatementTxn").json().getAsJsonObject("request").get("bankId").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("4700.00"));
        assertTrue(shown, shown.contains("400.00"));
    }
}
