/*
 * Collects a chosen amount from a customer found by mobile from the CMS landing list, paid from
 * the main wallet with the MPIN. The collect helper is shared so the status enquiry test can make
 * a booked collection to look up. The test checks the result text, the booked type and customer
 * key, and a balance lower by the amount entered.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** H.13 Fino CMS collection: the customer's details by mobile are verified, the amount edited and paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class FinoCmsCollectionTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void collectionIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        String outcome = collect(agent, "9899900033", "350");
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_FINO", booked.get("txnType").getAsString());
        assertEquals("9899900033", booked.get("customerKey").getAsString());
        assertEquals(before.subtract(new BigDecimal("350")), account.balance);
    }

    /** Collects the amount from the Fino customer found by mobile, from the CMS landing list: what the result shows. */
    static String collect(SignedIn agent, String mobile, String amount) throws Exception {
        // Opens the CMS landing list and taps the biller by its label.
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Fino Payments Bank");
        Activity form = agent.next();
        TransactionActivity screen = (TransactionActivity) form;
        SignedIn.type(form, R.id.name_edit_text, "98");
        // A two-digit mobile keeps the action button disabled, so no lookup can start.
        assertFalse(screen.actionButton.isEnabled());
        SignedIn.type(form, R.id.name_edit_text, mobile);
        agent.click(screen.actionButton);

        // The customer's details open as a screen started for a result from the form.
        Activity details = agent.nextForResult(form);
        // substring(6) keeps the last four digits of a ten-digit mobile, so 9899900033 gives
        // "Customer 0033".
        assertTrue(SignedIn.texts(details), SignedIn.texts(details).contains("Customer " + mobile.substring(6)));
        // The amount typed here replaces the due shown, and it is this amount that is paid.
        SignedIn.type(details, R.id.text_value, amount);
        agent.click(((TransactionActivity) details).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(details, AppHarness.MPIN);
        // Returns the text of the result screen so each caller can check the outcome it needs.
        return SignedIn.texts(agent.nextForResult(details));
    }
}
