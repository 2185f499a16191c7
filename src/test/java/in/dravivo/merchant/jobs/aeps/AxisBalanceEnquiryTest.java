/*
 * Drives the Axis AEPS balance enquiry end to end under Robolectric. The test seeds a customer
 * balance in the fake backend, walks the home grid to the enquiry screen and fills the form. It
 * then checks that a submit without a bank sends nothing, and that a submit with one carries the
 * seeded bank id and shows the balance. pickBank is package-visible because the other Axis tests
 * reuse it.
 */
package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import in.dravivo.merchant.ui.activities.AEPSBalanceEnquiryActivity;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * C.AX.1 AEPS balance enquiry through Axis: the agent's home grid leads to the Axis screen; the
 * agent types the customer's Aadhaar and mobile, picks the bank and scans the finger; the result
 * screen shows the customer's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class AxisBalanceEnquiryTest {

    private SignedIn session;

    @After
    public void tearDown() {
        // The null check covers a test that fails inside SignedIn.start before the field is
        // assigned.
        if (session != null) session.stop();
    }

    @Test
    public void enquiryShowsTheCustomersBalance() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // The balance is seeded under the same bank id that the sent request is later expected to
        // carry, so picking "HDFC Bank" must map to it.
        harness.backend.setCustomerBalance("607152", "387654321095", "8421.50");
        HomeGrid.axisMenu(session);
        Activity screen = HomeGrid.open(session, "Balance\nEnquiry");
        // Passing the screen as the message makes a failure name the activity that actually
        // opened.
        assertTrue(String.valueOf(screen), screen instanceof AEPSBalanceEnquiryActivity);
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "387654321095");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        // without a bank the screen asks for one
        session.click(screen, R.id.button);
        // No recorded aepsBalanceEnquiryTxn call shows that the screen stopped the click before
        // contacting the backend.
        assertNull(harness.backend.last("aepsBalanceEnquiryTxn"));
        pickBank(screen, "HDFC Bank");
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals("607152", harness.backend.last("aepsBalanceEnquiryTxn").json().getAsJsonObject("request").get("bankId").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("8421.50"));
    }

    static void pickBank(Activity screen, String bank) {
        Spinner banks = ((SpinnerLayout) screen.findViewById(R.id.sp_bankName)).getSpinner();
        // This scans every row and selects each one whose text contains the name, so the last
        // match wins; with no match nothing is selected and no error is raised.
        for (int i = 0; i < banks.getCount(); i++) {
            if (String.valueOf(banks.getItemAtPosition(i)).contains(bank)) banks.setSelection(i);
        }
    }
}
