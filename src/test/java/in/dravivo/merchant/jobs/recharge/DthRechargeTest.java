/*
 * Drives one DTH recharge through the signed-in app against the in-process agent backend, then
 * checks what the backend booked. The test moves from the home recharge list to the payer screen,
 * the details screen and its plan list, the confirm screen, the wallet choice and the MPIN, and
 * passes each activity it gets on to the next step. The details, plan, confirm and result screens
 * are fetched with nextForResult from the screen before them. The agent's balance is read before
 * the flow starts, so the debit can be checked against the plan's amount.
 */
package in.dravivo.merchant.jobs.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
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
 * G.2 DTH recharge from the home recharge list: payer, operator, a plan picked for its amount,
 * subscriber ID, charges, wallet and MPIN; an empty subscriber ID is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DthRechargeTest {

    /**
     * A fresh session for each test, made in signIn and stopped in stop, so no backend state
     * carries from one test to the next.
     */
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
    public void dthRechargeWithAPlanIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // Read before any screen is touched. The last assertion expects exactly 449 less, e.g.
        // 1000.00 becomes 551.00.
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.recharges_linera_layout);
        agent.tapText(agent.next(), "dth");
        Activity payer = agent.next();
        SignedIn.type(payer, R.id.payer_mobile_number_edit_text, "9812000011");
        agent.settle();
        SignedIn.type(payer, R.id.payer_name_edit_text, "Ravi Kumar");
        agent.click(((TransactionActivity) payer).actionButton);
        Activity details = agent.nextForResult(payer);
        ((Spinner) details.findViewById(R.id.operator_list_spinner)).setSelection(1);
        agent.settle();
        // The subscriber ID field shows the eight-character minimum error as soon as the operator
        // is chosen, before anything is typed. This is how an empty subscriber ID is refused.
        assertEquals("minimum 8 characters are required",
                String.valueOf(((TextView) details.findViewById(R.id.customer_id_edit_text)).getError()));

        agent.click(details, R.id.view_available_plan);
        Activity plans = agent.nextForResult(details);
        agent.tapText(plans, "HD pack, 300 channels");
        // Going back from the plan list to the details screen brings the picked plan's amount with
        // it, and that amount fills the amount field.
        agent.back(details, plans);
        assertEquals("449", ((TextView) details.findViewById(R.id.amount_field_edit_text)).getText().toString());
        // Ten digits clears the eight-character minimum, so the action button can go on to the
        // confirm screen.
        SignedIn.type(details, R.id.customer_id_edit_text, "0123456789");
        agent.click(((TransactionActivity) details).actionButton);
        Activity confirm = agent.nextForResult(details);
        String shown = SignedIn.texts(confirm);
        assertTrue(shown, shown.contains("0123456789") && shown.contains("Dish TV") && shown.contains("449"));
        agent.click(((TransactionActivity) confirm).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        Activity result = agent.nextForResult(confirm);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("Recharge successful"));

        // The last element is the newest booking. Its consumer must be the subscriber ID, while
        // the payer's mobile is sent as the depositor in the doRecharge request.
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("0123456789", booked.get("consumer").getAsString());
        assertEquals("9812000011", agent.harness.backend.last("doRecharge").json().getAsJsonObject("request")
                .getAsJsonObject("depositorDetails").get("depositorIdValue").getAsString());
        assertEquals(before.subtract(new BigDecimal("449")), account.balance);
    }
}
