/*
 * Repays part of a loan found by its account number, starting from the cash-service menu. The
 * parameters screen shows one visible row for each biller parameter that is not hidden. A
 * too-short account number must send no amount request. With the full number, the payment screen
 * serves twice: first it takes the amount, then the same screen shows it for confirmation. The
 * test pays from the wallet with the MPIN and checks the booked transaction and the balance.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** H.4 Setu: the loan found by its account number is repaid in part, confirmed and paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class SetuLoanRepaymentTest {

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
    public void loanIsRepaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Setu Loan Repayment");
        Activity info = agent.next();
        SignedIn.type(info, R.id.et_mobile_number, "9888800022");
        agent.click(((TransactionActivity) info).actionButton);
        Activity params = agent.next();
        // the parameter the biller hides gets no row: only the loan account number's box shows
        RecyclerView rows = params.findViewById(R.id.recycler_view_customer_params);
        // Only visible children are counted, because a hidden parameter's row may still be laid
        // out as a child.
        int shownRows = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).getVisibility() == View.VISIBLE) shownRows++;
        }
        assertEquals(1, shownRows);
        SignedIn.type(params, R.id.et_value, "LN7");
        agent.click(((TransactionActivity) params).actionButton);
        // "LN7" is refused before any getCollectionAmount request is sent.
        assertEquals(null, agent.harness.backend.last("getCollectionAmount"));
        SignedIn.type(params, R.id.et_value, "LN778899");
        agent.click(((TransactionActivity) params).actionButton);

        Activity pay = agent.next();
        // The customer name shown is derived from the account number's last four digits.
        assertTrue(SignedIn.texts(pay), SignedIn.texts(pay).contains("Customer 8899"));
        SignedIn.type(pay, R.id.et_amount_to_pay, "400");
        agent.click(((TransactionActivity) pay).actionButton);
        // After the first action the same screen shows the amount to confirm, so the second click
        // on its action button pays.
        assertTrue(SignedIn.texts(pay), SignedIn.texts(pay).contains("400"));
        agent.click(((TransactionActivity) pay).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(pay, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(pay));
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_SETU", booked.get("txnType").getAsString());
        assertEquals("LN778899", booked.get("customerKey").getAsString());
        // BigDecimal equals compares scale, so "400" must match the balance's scale.
        assertEquals(before.subtract(new BigDecimal("400")), account.balance);
    }
}
