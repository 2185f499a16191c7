/*
 * Walks a data-card recharge from the home recharge list. The payer screen takes a mobile and a
 * name. The details screen refuses a number starting with 0 with a field error, and a plan picked
 * on the plans screen fills the amount with 299. After a valid number, the confirm screen shows
 * the number, the operator and the amount. Paying from the main wallet with the MPIN leads to a
 * TransactionResultActivity reporting success. The backend's newest booking must name the number
 * as consumer, and the balance must fall by exactly 299.
 */
package in.dravivo.merchant.jobs.recharge;

import static org.junit.Assert.assertEquals;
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
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;

/**
 * G.3 Data-card recharge from the home recharge list: payer, data-card number, a plan picked for
 * its amount, charges, wallet and MPIN; a number starting with 0 is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCardRechargeTest {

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
    public void dataCardRechargeWithAPlanIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // The balance is taken before any step, so the last check measures only this recharge's
        // debit.
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.recharges_linera_layout);
        agent.tapText(agent.next(), "datacard");
        Activity payer = agent.next();
        SignedIn.type(payer, R.id.payer_mobile_number_edit_text, "9812000022");
        agent.settle();
        SignedIn.type(payer, R.id.payer_name_edit_text, "Asha Nair");
        agent.click(((TransactionActivity) payer).actionButton);
        // The details screen is started for a result from the payer screen, and the plans and
        // confirm screens below are started the same way.
        Activity details = agent.nextForResult(payer);
        SignedIn.type(details, R.id.customer_mobile_number_edit_text, "0812345678");
        // The error appears as soon as the number is typed, with no submit, and the details screen
        // stays open.
        assertEquals("Enter a valid datacard number",
                String.valueOf(((TextView) details.findViewById(R.id.customer_mobile_number_edit_text)).getError()));

        agent.click(details, R.id.view_available_plan);
        Activity plans = agent.nextForResult(details);
        agent.tapText(plans, "1.5 GB/day, unlimited calls, 100 SMS/day");
        // Going back hands the picked plan to the details screen, which fills the amount with the
        // plan's price.
        agent.back(details, plans);
        assertEquals("299", ((TextView) details.findViewById(R.id.amount_field_edit_text)).getText().toString());
        // The valid number replaces the refused one in the same field before submitting.
        SignedIn.type(details, R.id.customer_mobile_number_edit_text, "8123456789");
        agent.click(((TransactionActivity) details).actionButton);
        Activity confirm = agent.nextForResult(details);
        String shown = SignedIn.texts(confirm);
        assertTrue(shown, shown.contains("8123456789") && shown.contains("JioFi") && shown.contains("299"));
        agent.click(((TransactionActivity) confirm).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        Activity result = agent.nextForResult(confirm);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("Recharge successful"));

        // The newest entry of the agent's transaction list is taken as this recharge's booking.
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("8123456789", booked.get("consumer").getAsString());
        // assertEquals uses BigDecimal.equals, which also compares scale; subtracting 299 keeps
        // the scale of before, so 1000.00 gives 701.00, and the backend balance must match that
        // scale too.
        assertEquals(before.subtract(new BigDecimal("299")), account.balance);
    }
}
