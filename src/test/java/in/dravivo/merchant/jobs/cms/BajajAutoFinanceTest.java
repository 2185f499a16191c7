/*
 * Pays part of a customer's EMI from the CMS landing list. The depositor mobile is rejected twice
 * before a valid one fetches the dues: first with the agent's own number, then with a five-digit
 * number, and neither may reach getCollectionAmount. A partial amount is entered and confirmed,
 * then paid from the main wallet with the MPIN. The test finally checks the request's depositor
 * mobile, the booked transaction type, and a balance lower by exactly the partial amount.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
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

/** H.7 Bajaj Auto Finance: the customer's EMI due by mobile, part of it confirmed and paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class BajajAutoFinanceTest {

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
    public void emiIsCollected() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Bajaj Auto Finance");
        Activity info = agent.next();
        SignedIn.type(info, R.id.et_depositor_mobile, AppHarness.MOBILE);
        agent.click(((TransactionActivity) info).actionButton);
        // The agent's own mobile is refused as depositor, so no getCollectionAmount call is
        // recorded.
        assertEquals(null, agent.harness.backend.last("getCollectionAmount"));
        SignedIn.type(info, R.id.et_depositor_mobile, "98220");
        agent.click(((TransactionActivity) info).actionButton);
        // A five-digit mobile is refused in the same way.
        assertEquals(null, agent.harness.backend.last("getCollectionAmount"));
        SignedIn.type(info, R.id.et_depositor_mobile, "9822200033");
        agent.click(((TransactionActivity) info).actionButton);

        Activity pay = agent.next();
        String shown = SignedIn.texts(pay);
        // The due is shown under the last four digits of the mobile, so 9822200033 is shown as
        // "Customer 0033".
        assertTrue(shown, shown.contains("Customer 0033"));
        SignedIn.type(pay, R.id.et_amount_to_pay, "200");
        // The first proceed shows the entered 200 back for confirmation; the second proceed starts
        // the wallet payment.
        agent.click(pay, R.id.proceed_button);
        assertTrue(SignedIn.texts(pay), SignedIn.texts(pay).contains("200"));
        agent.click(pay, R.id.proceed_button);
        agent.payFromMainWallet();
        agent.enterMpin(pay, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(pay));
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject sent = agent.harness.backend.last("payCollectionAmount").json().getAsJsonObject("request");
        assertEquals("9822200033", sent.getAsJsonObject("depositorDetails").get("depositorIdValue").getAsString());
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_BAJAJ_AUTO_FIN", booked.get("txnType").getAsString());
        // Only the 200 typed is debited, not the full due shown.
        assertEquals(before.subtract(new BigDecimal("200")), account.balance);
    }
}
