package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * E.0 Money-transfer entry: the Money Transfer tile looks up the agent's partner (RBL, eKYC done)
 * and opens the money-transfer menu; its remittance row asks for the customer's mobile, which
 * the agent types digit by digit; the limit lookup shows what the customer may still send. A
 * number too short to be a mobile is refused and nothing is looked up.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferEntryTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /** From the home tile to the remitter step with the customer's mobile typed and looked up. */
    static Activity remitterStep(SignedIn agent, String mobile) throws Exception {
        agent.harness.backend.agent(AppHarness.MOBILE).attributes.put("ekyc:RBL", "2026-01-01");
        Activity menu = menu(agent);
        // the menu lists the rows the screen opens, not the partners' own remittances
        String rows = SignedIn.texts(menu);
        assertTrue(rows, rows.contains("Dravivo Remittance Refund Report") && !rows.contains("Rbl Remittance C2a"));
        agent.tapText(menu, "Dravivo Remittance C2a");
        Activity remitter = agent.next();
        keys(agent, remitter, mobile);
        return remitter;
    }

    /** The money-transfer menu the home screen's Money Transfer tile opens. */
    static Activity menu(SignedIn agent) throws Exception {
        while (shadowOf(agent.harness.app).getNextStartedActivity() != null) {
            // what the home screen started before is on screen already
        }
        agent.click(agent.home, R.id.money_transfer_linear_layout);
        agent.waitFor(() -> shadowOf(agent.harness.app).peekNextStartedActivity() != null);
        return agent.next();
    }

    /** Types into the box of the remitter's mobile a key at a time, as the keyboard does. */
    static void keys(SignedIn agent, Activity screen, String digits) throws Exception {
        TextView field = screen.findViewById(R.id.beneficiary_mobile_number);
        for (char digit : digits.toCharArray()) {
            SignedIn.typeUnder(screen, "Remitter mobile number", field.getText().toString() + digit);
            agent.harness.settle(10);
        }
        agent.settle();
    }

    @Test
    public void tileOpensTheRemitterStepWhichLooksTheLimitUp() throws Exception {
        agent = SignedIn.start();
        Activity remitter = remitterStep(agent, "91234");
        assertFalse(remitter.findViewById(R.id.button).isEnabled());
        assertEquals(0, agent.harness.backend.received().stream().filter(c -> c.endpoint.equals("getRemitterLimit")).count());

        keys(agent, remitter, "56780");
        assertEquals("9123456780", agent.harness.backend.last("getRemitterLimit").json()
                .getAsJsonObject("request").getAsJsonObject("actorDetails").get("handleValue").getAsString());
        String shown = SignedIn.texts(remitter);
        assertTrue(shown, shown.contains("91234 56780") && shown.contains("Limit remaining₹25000.00"));
        assertTrue(remitter.findViewById(R.id.button).isEnabled());
    }
}
