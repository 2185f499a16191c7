package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
 * C.Y.5 Aadhaar Pay through YBL: the home grid's Aadhaar Pay opens its list, whose row opens the
 * payment screen; the agent types the customer, bank and amount and scans the customer's finger;
 * the bank debits the customer's account and the result screen shows the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class AadhaarPayTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void paymentDebitsTheCustomersAccount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.backend.setCustomerBalance("607152", "387654321095", "4000.00");
        session.tapText(session.home, "Aadhaar\nPay");
        Activity list = session.next();
        session.tapText(list, "Ybl Aadhaar Pay");
        Activity screen = session.next();
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "387654321095");
        session.pickBank(screen, "HDFC Bank");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        // an amount above the limit is refused on the screen
        SignedIn.type(screen, R.id.et_amount, "90000");
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("aadhaarPayTxn"));
        SignedIn.type(screen, R.id.et_amount, "1450");
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("607152", harness.backend.last("aadhaarPayTxn").json().getAsJsonObject("request").get("bankId").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("1450"));
        assertEquals(0, new BigDecimal("2550.00").compareTo(harness.backend.customerBalance("607152", "387654321095")));
    }
}
