/*
 * Checks the CRPF donation flow reached from the recharges screen. A valid donation is paid with
 * the MPIN, booked as CRPF_DONATION, and debits the wallet by its amount. A malformed PAN is
 * refused before any MPIN or server call. fill opens the screen, types the donor details and
 * presses the action button, then leaves the MPIN step to each test.
 */
package in.dravivo.merchant.jobs.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.CRPFDonationActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;

/** F.4 CRPF donation: donor, mobile, amount and PAN, MPIN, the donation is paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class CrpfDonationTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /**
     * Returns the screen after the action button is pressed; the PAN check has run by then, so
     * callers either enter the MPIN or read the PAN error.
     */
    private Activity fill(String pan) throws Exception {
        agent.click(agent.home, R.id.recharges_linera_layout);
        // The donation entry is opened by tapping its "crpf" text on the recharges screen.
        agent.tapText(agent.next(), "crpf");
        Activity screen = agent.next();
        assertTrue(screen instanceof CRPFDonationActivity);
        SignedIn.type(screen, R.id.donor_payer_name_edit_text, "Anil Sharma");
        SignedIn.type(screen, R.id.crpf_payer_mobile_number_edit_text, "9811122233");
        SignedIn.type(screen, R.id.amount_field_edit_text, "500");
        SignedIn.type(screen, R.id.crpf_pan_edit_text, pan);
        agent.click(((TransactionActivity) screen).actionButton);
        return screen;
    }

    @Test
    public void donationIsPaidFromTheWallet() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        Activity screen = fill("ABCDE1234F");
        // With a valid PAN, the action button leads to the MPIN step, and entering it sends the
        // payment.
        agent.enterMpin(screen, AppHarness.MPIN);

        // The result screen is taken with nextForResult.
        Activity result = agent.nextForResult(screen);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Donation received. Thank you"));

        JsonObject sent = agent.harness.backend.last("payCollectionAmount").json();
        // The PAN is checked anywhere in the sent JSON, not at one fixed field.
        assertTrue(sent.toString(), sent.toString().contains("ABCDE1234F"));
        // assertEquals on BigDecimal also checks scale, so the balance must equal before minus 500
        // exactly.
        assertEquals(before.subtract(new BigDecimal("500")), account.balance);
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        // The newest booked transaction must record the type and the donor's name.
        assertEquals("CRPF_DONATION", booked.get("txnType").getAsString());
        assertEquals("Anil Sharma", booked.get("customerName").getAsString());
    }

    @Test
    public void aMalformedPanIsRefusedBeforeTheMpin() throws Exception {
        // The lowercase letters in the middle make this PAN malformed, so the field shows an
        // error.
        Activity screen = fill("ABCde1234F");
        assertEquals("Enter a valid PAN card details",
                String.valueOf(((TextView) screen.findViewById(R.id.crpf_pan_edit_text)).getError()));
        // No result screen and no payCollectionAmount call means the form stopped before the MPIN.
        assertNull(agent.nextForResult(screen));
        assertNull(agent.harness.backend.last("payCollectionAmount"));
    }
}
