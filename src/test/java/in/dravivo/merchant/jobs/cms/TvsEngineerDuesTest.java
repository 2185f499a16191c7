/*
 * Runs the TVS Electronics dues collection end to end under Robolectric: it looks up a depositor
 * ID, pays from the main wallet with the MPIN, then checks the result screen, the transaction the
 * backend booked and the balance drop. It then checks that a second lookup of the same ID offers
 * nothing to pay. Each test gets a fresh SignedIn session, started before it and stopped after it.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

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
import in.dravivo.merchant.ui.activities.CMSTvsActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;

/** H.6 TVS Electronics: the engineer's dues by BP ID are paid in full from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class TvsEngineerDuesTest {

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
    public void engineerDuesArePaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // Read before any tap, so the final check can confirm the exact amount the payment took.
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        Activity landing = agent.next();
        agent.tapText(landing, "TVS Electronics");
        Activity screen = agent.next();
        assertTrue(screen instanceof CMSTvsActivity);
        SignedIn.type(screen, R.id.et_depositor_id, "BP778899");
        agent.click(screen.findViewById(R.id.text_get_details));
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("Engineer 8899"));
        // The view is kept, and its text is read only after the payment to compare it with the
        // booked amount.
        TextView due = screen.findViewById(R.id.tv_due_amount_value);

        agent.click(((TransactionActivity) screen).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(screen, AppHarness.MPIN);
        Activity result = agent.nextForResult(screen);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        // the result screen shows "Processing" until the server's answer to the payment arrives
        agent.waitFor(() -> !SignedIn.texts(result).contains("Processing your request"));
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Collection successful"));

        // Taken as the payment just made, so any transaction booked after it would break these
        // checks.
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_TVSE", booked.get("txnType").getAsString());
        BigDecimal paid = new BigDecimal(booked.get("amount").getAsString());
        // Trailing zeros are stripped, so a booked "1250.00" must appear in the due text as
        // "1250".
        assertTrue(due.getText().toString(), due.getText().toString().contains(paid.stripTrailingZeros().toPlainString()));
        // BigDecimal equals also compares scale, so 500.00 and 500.0 would not match here.
        assertEquals(before.subtract(paid), account.balance);

        // the dues are cleared: a second look-up finds nothing to pay
        agent.back(screen, result);
        // The first call returns from the result screen, and this one leaves the TVS screen for
        // the landing list.
        screen.onBackPressed();
        agent.tapText(landing, "TVS Electronics");
        Activity again = agent.next();
        SignedIn.type(again, R.id.et_depositor_id, "BP778899");
        agent.click(again.findViewById(R.id.text_get_details));
        // The disabled button means there is nothing left to pay for this ID.
        assertFalse(((TransactionActivity) again).actionButton.isEnabled());
        assertTrue(SignedIn.toast(), SignedIn.toast().contains("Nothing is due"));
    }
}
