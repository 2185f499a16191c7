package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;

/**
 * E.2 Cash-to-account remittance via FINO: the agent's money-transfer partner is FINO. A new
 * customer registers (FINO asks the customer no OTP for it) with a beneficiary, confirmed with
 * the OTP the customer received, checks the beneficiary's account with the bank paying from the
 * cash-out wallet, and sends 7550 by IMPS in two steps, each with the customer's OTP; the confirm
 * screen's large total reads as its total line, paise and all; the main wallet paid amount and
 * charges. The beneficiary's boxes show their captions alone while empty.
 */
@RunWith(RobolectricTestRunner.class)
public class FinoRemittanceTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void customerSendsMoneyThroughFino() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        account.dmtPartner = "FINO";
        CashToAccountRemittanceTest.bothWallets(agent, "1200.00");
        Activity screen = CashToAccountRemittanceTest.opened(agent);
        captionsAlone(screen, "Beneficiary account name", "Beneficiary account number");
        CashToAccountRemittanceTest.register(agent, screen);
        CashToAccountRemittanceTest.checkWithBank(agent, screen, true);
        Activity confirm = CashToAccountRemittanceTest.ask(agent, screen, "7550");
        String shown = SignedIn.texts(confirm);
        assertTrue(shown, shown.contains("₹ 7,625.50"));
        assertEquals("7,625.50", ((TextView) confirm.findViewById(R.id.tv_amount)).getText() + "" + ((TextView) confirm.findViewById(R.id.tv_amount_decimal)).getText());
        CashToAccountRemittanceTest.sendSteps(agent, CashToAccountRemittanceTest.pay(agent, confirm));
        assertEquals("FINO_REMITTANCE_C2A", account.transactions.get(account.transactions.size() - 1).get("txnType").getAsString());
        assertEquals(0, new BigDecimal("17374.50").compareTo(account.balance));
    }

    /**
     * The agent opens the screen with the phone's location off, turns it on and asks the charges:
     * the first tap checks the location, the next shows the charges.
     */
    @Test
    public void chargesAfterLocationIsTurnedOn() throws Exception {
        agent = SignedIn.start();
        agent.harness.backend.agent(AppHarness.MOBILE).dmtPartner = "FINO";
        Activity remitter = MoneyTransferEntryTest.remitterStep(agent, CashToAccountRemittanceTest.REMITTER);
        LocationManager location = (LocationManager) remitter.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        agent.click(remitter, R.id.button);
        Activity screen = agent.next();
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CashToAccountRemittanceTest.register(agent, screen);
        SignedIn.typeUnder(screen, "Amount", "7550");
        ((RadioButtonGroup) screen.findViewById(R.id.txnModeRadioButtonGroup)).setSelectedItem("IMPS");
        agent.click(screen, R.id.iv_charges);
        agent.click(screen, R.id.iv_charges);
        String shown = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("charges*"));
    }

    /**
     * The agent finds each box by its caption and reads that caption alone while the box is empty:
     * its field's own hint, drawn in the same place, is blank. While the beneficiary is registered
     * no amount is asked, nor its caption shown.
     */
    static void captionsAlone(Activity screen, String... captions) {
        assertNull("a lone Amount caption", SignedIn.captioned(screen.getWindow().getDecorView(), "Amount"));
        for (String caption : captions) {
            SignedIn.typeUnder(screen, caption, "");
            TextView field = SignedIn.captioned(screen.getWindow().getDecorView(), caption).getEditText();
            String hint = field.getHint() == null ? "" : field.getHint().toString().trim();
            assertEquals(caption + " over " + hint, "", hint);
        }
    }
}
