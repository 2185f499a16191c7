package in.dravivo.merchant.jobs.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
import in.dravivo.merchant.ui.activities.LoanWithdrawalActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;

/** L.3 Loan withdrawal: the amount still available on the loan is shown, the agent draws on it into the wallet with the MPIN. */
@RunWith(RobolectricTestRunner.class)
public class LoanWithdrawalTest {

    private SignedIn agent;
    private AgentBackend.Agent account;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        account = agent.harness.backend.agent(AppHarness.MOBILE);
        // the agent owes 5000 on the working-capital loan
        account.attributes.put("loanOutstanding", "5000.00");
    }

    @After
    public void stop() {
        agent.stop();
    }

    /**
     * The loan screen, started with the intent the server's LOAN list starts it with: the home screen's
     * Loans tile crashes before the list (HomeScreenFragment.showLoanConcentPopup, setSpan beyond the text).
     */
    private Activity open() throws Exception {
        Activity screen = agent.harness.launch(new Intent(agent.home, LoanWithdrawalActivity.class).putExtra("TXN", "LOAN_WITHDRAWAL"));
        agent.settle();
        return screen;
    }

    @Test
    public void theDrawnAmountIsCreditedToTheWallet() throws Exception {
        BigDecimal before = account.balance;
        Activity screen = open();
        assertTrue(screen instanceof LoanWithdrawalActivity);
        // the limit is 50000, 5000 of it is drawn already
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("45,000.00") || shown.contains("45000.00"));

        SignedIn.type(screen, R.id.depositAmount, "3000");
        agent.click(((TransactionActivity) screen).actionButton);
        agent.enterMpin(screen, AppHarness.MPIN);

        Activity result = agent.nextForResult(screen);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        agent.settle();
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Loan amount credited to your wallet"));

        assertEquals(before.add(new BigDecimal("3000")), account.balance);
        assertEquals("8000.00", account.attributes.get("loanOutstanding"));
        assertEquals("LOAN_WITHDRAWAL", account.transactions.get(account.transactions.size() - 1).get("txnType").getAsString());
    }

    @Test
    public void aWrongMpinDrawsNothing() throws Exception {
        BigDecimal before = account.balance;
        Activity screen = open();
        SignedIn.type(screen, R.id.depositAmount, "3000");
        agent.click(((TransactionActivity) screen).actionButton);
        agent.enterMpin(screen, "9999");

        Activity result = agent.nextForResult(screen);
        agent.settle();
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Invalid MPIN"));
        assertEquals(before, account.balance);
        assertEquals("5000.00", account.attributes.get("loanOutstanding"));
    }
}
