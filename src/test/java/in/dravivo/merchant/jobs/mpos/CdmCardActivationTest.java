package in.dravivo.merchant.jobs.mpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ActivatedCdmCardListActivity;

/**
 * D.7 CDM card activation: nothing in the app starts the activated-card list, so it comes up by
 * its manifest entry, as the system would start it. From it the agent opens the activation, the
 * partner bank (Axis, with its fee) is chosen, types the card twice, agrees to the fee, pays it from
 * the main wallet with the MPIN and sees the card activated; the list then shows the card. A
 * mistyped confirmation is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CdmCardActivationTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void agentActivatesAnAxisCardPayingTheFee() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        Intent list = new Intent(agent.harness.app, ActivatedCdmCardListActivity.class);
        Activity cards = agent.harness.launch(list);
        agent.settle();
        agent.click(cards, R.id.button);
        Activity screen = agent.next();
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("Axis Bank") && shown.contains("25.00"));
        assertTrue(shown, shown.contains("I agree to the terms and conditions and to pay the card activation fee of ₹25.00"));

        agent.click(screen, R.id.checkbox_i_agree);
        SignedIn.type(screen, R.id.et_card_number, "4591560012341234");
        SignedIn.type(screen, R.id.et_confirm_card_number, "4591560012341243");
        agent.click(screen, R.id.button);
        assertEquals("Please re-enter the same card number", ((TextView) screen.findViewById(R.id.et_confirm_card_number)).getError().toString());

        SignedIn.type(screen, R.id.et_confirm_card_number, "4591560012341234");
        agent.click(screen, R.id.button);
        agent.payFromMainWallet();
        agent.enterMpin(screen, AppHarness.MPIN);
        Activity result = agent.nextForResult(screen);
        agent.settle();
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("Transaction successful"));
        assertEquals(0, before.subtract(new BigDecimal("25.00")).compareTo(account.balance));

        cards = agent.harness.launch(list);
        agent.settle();
        assertTrue(SignedIn.texts(cards), SignedIn.texts(cards).contains("XXXXXXXXXXXX1234") && SignedIn.texts(cards).contains("AXIS"));
    }
}
