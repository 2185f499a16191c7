package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/**
 * E.4 Wallet-to-account remittance (RBL): the agent opens the wallet-to-account remittance from
 * its item of the server's menu (the transaction list's item link), gives the customer's mobile on
 * the remitter step, registers the customer and a beneficiary (the wallet's customer is asked for
 * no OTP there), checks the beneficiary's account with the bank paying from the main wallet and
 * sends 7500 by IMPS in two steps, each with the customer's OTP; the cash-out wallet the agent
 * chose pays amount and charges. Asking to send without an amount is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletToAccountRemittanceTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void customerSendsMoneyFromTheWallet() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        CashToAccountRemittanceTest.bothWallets(agent, "10000.00");
        Activity screen = AxisRemittanceTest.partnerScreen(agent, "RBL_REMITTANCE_W2A");
        assertTrue(SignedIn.texts(screen), SignedIn.texts(screen).replace(" ", "").contains(CashToAccountRemittanceTest.REMITTER));

        CashToAccountRemittanceTest.register(agent, screen);
        CashToAccountRemittanceTest.checkWithBank(agent, screen, false);
        // without an amount the transfer is refused on the screen
        agent.click(screen, R.id.button);
        assertTrue(((TextView) screen.findViewById(R.id.et_amount)).getError() != null);
        CashToAccountRemittanceTest.sendSteps(agent, CashToAccountRemittanceTest.pay(agent, CashToAccountRemittanceTest.ask(agent, screen, "7500"), true));

        assertEquals("RBL_REMITTANCE_W2A", account.transactions.get(account.transactions.size() - 1).get("txnType").getAsString());
        // the cash-out wallet the agent chose paid the transfer; the main wallet paid the bank check only
        assertEquals(0, new BigDecimal("2425.00").compareTo(account.cashoutBalance));
        assertEquals(0, before.subtract(new BigDecimal("4.00")).compareTo(account.balance));
    }
}
