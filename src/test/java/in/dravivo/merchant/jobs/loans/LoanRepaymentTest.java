/*
 * Exercises the loan repayment screen against the fake backend, where each test starts with
 * 5000.00 outstanding on the agent's loan. The screen is launched directly with the LOAN_DEPOSIT
 * extra, an amount is typed, and either the action button or the keyboard's Done key submits it.
 * The MPIN is then entered, and the result screen started from the repayment screen is read.
 * Assertions compare the wallet balance, the outstanding loan attribute and the last recorded
 * transaction with the amount sent.
 */
package in.dravivo.merchant.jobs.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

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
import in.dravivo.merchant.ui.activities.LoanRepaymentActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;

/** L.2 Loan repayment: the loan and wallet balances are shown, the agent repays from the wallet with the MPIN. */
@RunWith(RobolectricTestRunner.class)
public class LoanRepaymentTest {

    private SignedIn agent;
    /**
     * The backend's record for the signed-in mobile; signIn sets its outstanding loan, and the
     * tests read back its balance, attributes and transactions after the app has talked to the
     * server.
     */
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
        Activity screen = agent.harness.launch(new Intent(agent.home, LoanRepaymentActivity.class).putExtra("TXN", "LOAN_DEPOSIT"));
        // Settling lets the screen load before its balances are read.
        agent.settle();
        return screen;
    }

    @Test
    public void repaymentIsTakenFromTheWallet() throws Exception {
        // Captured before the screen opens so that the later subtraction measures only this
        // repayment.
        BigDecimal before = account.balance;
        Activity screen = open();
        assertTrue(screen instanceof LoanRepaymentActivity);
        String shown = SignedIn.texts(screen);
        // Either grouped or plain formatting of the 5000.00 set in signIn is accepted.
        assertTrue(shown, shown.contains("5,000.00") || shown.contains("5000.00"));

        SignedIn.type(screen, R.id.depositAmount, "2000");
        // The cast holds because the repayment screen is a TransactionActivity, which exposes its
        // submit button as actionButton.
        agent.click(((TransactionActivity) screen).actionButton);
        agent.enterMpin(screen, AppHarness.MPIN);

        // The outcome screen is started for a result from the repayment screen, so it is fetched
        // relative to that screen.
        Activity result = agent.nextForResult(screen);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        agent.settle();
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Loan repayment successful"));

        assertEquals("2000", agent.harness.backend.last("loanPayment").json().getAsJsonObject("request").get("transactionAmount").getAsString());
        // Worked numbers: the wallet drops by the 2000 repaid, and the 5000.00 outstanding falls
        // to 3000.00.
        assertEquals(before.subtract(new BigDecimal("2000")), account.balance);
        assertEquals("3000.00", account.attributes.get("loanOutstanding"));
        // The newest transaction is the last entry in the account's list.
        assertEquals("LOAN_DEPOSIT", account.transactions.get(account.transactions.size() - 1).get("txnType").getAsString());
    }

    @Test
    public void theKeyboardsDoneKeySendsTheRepayment() throws Exception {
        Activity screen = open();
        SignedIn.type(screen, R.id.depositAmount, "1500");
        // Time is advanced 3100 ms before the editor action, as ChangeMpinTest's pin() does before
        // each touch.
        agent.harness.settle(3100);
        ((TextView) screen.findViewById(R.id.depositAmount)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        agent.settle();
        agent.enterMpin(screen, AppHarness.MPIN);

        Activity result = agent.nextForResult(screen);
        agent.settle();
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("Loan repayment successful"));
        // 5000.00 outstanding minus the 1500 repaid leaves 3500.00.
        assertEquals("3500.00", account.attributes.get("loanOutstanding"));
    }

    @Test
    public void moreThanTheLoanIsRefused() throws Exception {
        BigDecimal before = account.balance;
        Activity screen = open();
        // 6000 is more than the 5000.00 outstanding, so the server must refuse it.
        SignedIn.type(screen, R.id.depositAmount, "6000");
        agent.click(((TransactionActivity) screen).actionButton);
        agent.enterMpin(screen, AppHarness.MPIN);

        Activity result = agent.nextForResult(screen);
        agent.settle();
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Amount is more than the outstanding loan of 5000.00"));
        // A refused repayment leaves both the wallet and the outstanding loan unchanged.
        assertEquals(before, account.balance);
        assertEquals("5000.00", account.attributes.get("loanOutstanding"));
    }
}
