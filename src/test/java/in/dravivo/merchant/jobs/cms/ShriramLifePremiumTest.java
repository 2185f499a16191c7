/*
 * Pays part of the premium due on a policy found by its number. A short policy number must send no
 * amount request. A full one opens the details screen, where a 500 part amount is typed. The
 * payment then goes through a confirm screen, the main wallet and the MPIN, and the booked
 * transaction and balance drop are checked.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** H.3 Shriram Life: the premium due on a policy is found by its number and paid in part from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class ShriramLifePremiumTest {

    /**
     * A fresh session is created before each test and stopped after it.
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
    public void premiumIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Shriram Life Insurance");
        Activity info = agent.next();
        SignedIn.type(info, R.id.et_depositor_mobile, "9833311177");
        SignedIn.type(info, R.id.et_policy_num, "SL1234");
        agent.click(((TransactionActivity) info).actionButton);
        // "SL1234" is refused before any getCollectionAmount request is sent.
        assertNull(agent.harness.backend.last("getCollectionAmount"));
        SignedIn.type(info, R.id.et_policy_num, "SL123456789012");
        agent.click(((TransactionActivity) info).actionButton);

        Activity details = agent.next();
        // The customer name shown is derived from the policy number's last four digits.
        assertTrue(SignedIn.texts(details), SignedIn.texts(details).contains("Customer 9012"));
        SignedIn.type(details, R.id.et_amount_to_pay, "500");
        agent.click(((TransactionActivity) details).actionButton);
        // The confirm screen is passed without checking its text. Only the debit below shows that
        // 500 was paid.
        Activity confirm = agent.next();
        agent.click(((TransactionActivity) confirm).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(confirm));
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_SHRIRAM_LIFE", booked.get("txnType").getAsString());
        assertEquals("SL123456789012", booked.get("customerKey").getAsString());
        // BigDecimal equals compares scale, so the balance must keep the scale of "500".
        assertEquals(before.subtract(new BigDecimal("500")), account.balance);
    }
}
