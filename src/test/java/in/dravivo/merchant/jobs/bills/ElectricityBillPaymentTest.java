/*
 * Runs an electricity bill payment end to end for a signed-in agent. The fake backend is seeded
 * with one consumer's bill, and the screen is opened through its menu link. The bill is then
 * fetched, confirmed and paid from the main wallet with the MPIN. The test checks both sides: the
 * result screen shows the success text, and the backend ledger shows the balance down by exactly
 * the bill amount, with the newest transaction naming the consumer.
 */
package in.dravivo.merchant.jobs.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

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
import in.dravivo.merchant.ui.activities.ElectricityBillPaymentActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * F.2: a link to the ELECTRICITY item of the bill-payments menu (the way the code gives into it)
 * opens the electricity bill screen; the agent fetches the consumer's bill and pays it.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectricityBillPaymentTest {

    /**
     * A signed-in session made fresh for each test: setUp starts it and tearDown stops it, so no
     * screens or backend state carry over between tests.
     */
    private SignedIn agent;

    @Before
    public void setUp() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void tearDown() {
        agent.stop();
    }

    @Test
    public void electricityBillIsPaid() throws Exception {
        // The bill is seeded before the screen opens so the fetch can find it. The consumer number
        // seeded here is the one typed into the form below.
        agent.harness.backend.setBill("MSEDC0000MAH01", "1234567890", "845.00");
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // The balance is read before paying. With 845.00 seeded, a starting balance B must end at
        // B minus 845.00.
        BigDecimal before = account.balance;
        Activity screen = agent.openLink("ELECTRICITY");
        assertTrue(String.valueOf(screen), screen instanceof ElectricityBillPaymentActivity);

        SignedIn.type(screen, R.id.customer_mobile_number_edit_text, "9812000022");
        agent.settle();
        agent.tapText(screen, "Pay a new bill");
        ((Spinner) screen.findViewById(R.id.biller_list_spinner)).setSelection(1);
        // Settles after the biller is chosen so the screen reacts to the selection before the
        // consumer number is typed.
        agent.settle();
        SignedIn.type(screen, R.id.name_edit_text, "1234567890");
        agent.click(((TransactionActivity) screen).actionButton);
        // The fetched bill opens as a screen started for a result, and the seeded amount must
        // appear on it.
        Activity bill = agent.nextForResult(screen);
        assertTrue(SignedIn.texts(bill).contains("845"));
        agent.click(((TransactionActivity) bill).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(bill, AppHarness.MPIN);
        Activity result = agent.nextForResult(bill);
        assertTrue(SignedIn.texts(result).contains("Bill paid successfully"));

        assertEquals(before.subtract(new BigDecimal("845.00")), account.balance);
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("1234567890", booked.get("consumer").getAsString());
    }
}
