package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.IfscControl;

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

    /**
     * E.3: the customer comes back with a second beneficiary, at a bank outside the server's common
     * list; the app registers it in one step, and the customer's list and the server hold both. An
     * IFSC typed wrong first is refused by its box at once, and nothing is sent.
     */
    @Test
    public void returningCustomerRegistersASecondBeneficiary() throws Exception {
        agent = SignedIn.start();
        agent.harness.backend.agent(AppHarness.MOBILE).dmtPartner = "PAYTM";
        Activity screen = CashToAccountRemittanceTest.returning(agent);
        SignedIn.typeUnder(screen, "Beneficiary account name", "Ramesh Patil");
        SignedIn.typeUnder(screen, "Beneficiary account number", CashToAccountRemittanceTest.SECOND);
        IfscControl ifsc = screen.findViewById(R.id.bene_ifsc_code);
        SignedIn.type(ifsc, R.id.autoCompleteTextView, "IDIB000H5");
        int sent = agent.harness.backend.received().size();
        agent.click(screen, R.id.tv_register_bene_button);
        List<String> calls = new ArrayList<>();
        for (AgentBackend.Received call : agent.harness.backend.received().subList(sent, agent.harness.backend.received().size())) calls.add(call.endpoint);
        assertEquals("[]", calls.toString());
        assertTrue("no error on the IFSC box", ifsc.autoCompleteTextView.getError() != null);
        ifsc.autoCompleteTextView.setText("KKBK0000958");
        agent.settle();
        // the server finds the branch, so the IFSC stays in its box
        assertEquals("KKBK0000958", ifsc.autoCompleteTextView.getText().toString());
        agent.click(screen, R.id.tv_register_bene_button);
        // the app registers the customer again, with the OTP the customer received, then the beneficiary
        String shown = CashToAccountRemittanceTest.confirmed(agent, screen);
        assertTrue(shown, shown.contains("Beneficiary registration successful for Ramesh Patil with A/C: " + CashToAccountRemittanceTest.SECOND + " and IFSC: KKBK0000958"));
        assertEquals(3, ((Spinner) screen.findViewById(R.id.bene_spinner)).getCount());
        String kept = CashToAccountRemittanceTest.kept(agent);
        assertTrue(kept, kept.contains("\"accountNumber\":\"" + CashToAccountRemittanceTest.SECOND + "\"") && kept.contains("\"accountRoutingValue\":\"KKBK0000958\""));
    }
}
