package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * E.3 Cash-to-account remittance via Paytm: the agent's money-transfer partner is Paytm. A new
 * customer registers together with a beneficiary, confirmed with the OTP the customer received;
 * the agent picks the new beneficiary from the customer's list, checks the account with the bank
 * paying from the main wallet, and sends 7500 by IMPS in two steps, each with the customer's OTP;
 * the main wallet paid the check, amount and charges. The beneficiary's boxes show their captions
 * alone while empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PaytmRemittanceTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void customerSendsMoneyThroughPaytm() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        account.dmtPartner = "PAYTM";
        CashToAccountRemittanceTest.bothWallets(agent, "1200.00");
        Activity screen = CashToAccountRemittanceTest.opened(agent);
        FinoRemittanceTest.captionsAlone(screen, "Beneficiary account name", "Beneficiary account number");
        CashToAccountRemittanceTest.register(agent, screen);
        Spinner beneficiaries = screen.findViewById(R.id.bene_spinner);
        assertEquals(2, beneficiaries.getCount());
        beneficiaries.setSelection(1);
        agent.settle();
        CashToAccountRemittanceTest.checkWithBank(agent, screen, false);
        Activity confirm = CashToAccountRemittanceTest.ask(agent, screen, "7500");
        CashToAccountRemittanceTest.sendSteps(agent, CashToAccountRemittanceTest.pay(agent, confirm));
        assertEquals("PAYTM_REMITTANCE_C2A", account.transactions.get(account.transactions.size() - 1).get("txnType").getAsString());
        assertEquals(0, new BigDecimal("17421.00").compareTo(account.balance));
    }
}
