package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;

/**
 * E.1 Cash-to-account remittance through Axis: the agent opens the Axis remittance from its item
 * of the server's menu (the transaction list's item link), taps the pencil of the remitter's
 * mobile and types the customer's mobile on the remitter step, which brings the Axis screen back;
 * the customer is registered with a beneficiary, whose account the agent checks with the bank paying
 * from the cash-out wallet, and sends 7500 by IMPS in two steps, each with the customer's OTP. The
 * agent's main wallet pays amount and charges. Registering without a beneficiary name is refused on
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AxisRemittanceTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /** The partner's remittance item opened from its link, with the customer's mobile given on the remitter step. */
    static Activity partnerScreen(SignedIn agent, String code) throws Exception {
        while (shadowOf(agent.harness.app).getNextStartedActivity() != null) {
            // what the home screen started before is on screen already
        }
        agent.harness.launch(new Intent("LAUNCH_TXN").setClassName(agent.harness.app, NewTransactionListActivity.class.getName())
                .putExtra("txn_code", code));
        agent.settle();
        Activity screen = agent.next();
        agent.click(screen, R.id.mobile_number_edit_iv);
        Activity remitter = agent.next();
        MoneyTransferEntryTest.keys(agent, remitter, CashToAccountRemittanceTest.REMITTER);
        agent.click(remitter, R.id.button);
        return agent.next();
    }

    @Test
    public void customerSendsMoneyThroughAxis() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        account.dmtPartner = "AXIS";
        BigDecimal before = account.balance;
        CashToAccountRemittanceTest.bothWallets(agent, "1200.00");
        Activity screen = partnerScreen(agent, "AXIS_REMITTANCE_C2A");
        assertTrue(SignedIn.texts(screen), SignedIn.texts(screen).replace(" ", "").contains(CashToAccountRemittanceTest.REMITTER));

        agent.click(screen, R.id.tv_register_bene_button);
        assertTrue(((TextView) screen.findViewById(R.id.bene_name)).getError() != null);
        CashToAccountRemittanceTest.register(agent, screen);
        CashToAccountRemittanceTest.checkWithBank(agent, screen, true);
        CashToAccountRemittanceTest.sendSteps(agent, CashToAccountRemittanceTest.pay(agent, CashToAccountRemittanceTest.ask(agent, screen, "7500")));

        assertEquals("AXIS_REMITTANCE_C2A", account.transactions.get(account.transactions.size() - 1).get("txnType").getAsString());
        assertEquals(0, before.subtract(new BigDecimal("7575.00")).compareTo(account.balance));
    }
}
