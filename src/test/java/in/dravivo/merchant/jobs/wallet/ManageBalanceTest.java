/*
 * Tests on-demand settlement of the earnings wallet to a bank account. signIn seeds the test
 * backend's agent with 1500.00 of earnings and one settlement entry keyed by id 777, whose
 * pipe-separated fields include the account number, IMPS as mode and VERIFIED. All three tests
 * walk from home to "Settle now" and pick the second spinner entry; they then send 1000 with the
 * right MPIN, only preview the charges, or send with a wrong MPIN and expect nothing moved.
 */
package in.dravivo.merchant.jobs.wallet;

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
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ManageBalanceActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;

/** I.12 On-demand settlement: move the earnings (cash-out) wallet to the agent's bank account. */
@RunWith(RobolectricTestRunner.class)
public class ManageBalanceTest {

    private SignedIn agent;
    /**
     * The backend's record for the agent; tests read its balances and transactions after the flow
     * to see what the app changed.
     */
    private AgentBackend.Agent account;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        account = agent.harness.backend.agent(AppHarness.MOBILE);
        // the agent earned 1500 and has one verified, primary settlement account
        account.cashoutBalance = new BigDecimal("1500.00");
        // The 777 after the colon must come back as settlementInfoId, and the first field is the
        // beneficiary account booked.
        account.attributes.put("settlement:777", "50100012345678|HDFC0001234|HDFC Bank|Ravi Kumar|YES|IMPS|VERIFIED|2026-12-01 10:00:00");
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void earningsAreSentToTheBankAccount() throws Exception {
        BigDecimal mainBefore = account.balance;
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "SETTLEMENT");
        agent.tapText(wallet, "Settle now");
        Activity screen = agent.next();
        assertTrue(screen instanceof ManageBalanceActivity);
        Spinner destinations = screen.findViewById(R.id.manage_balance_dest_spinner);
        // Two destinations are expected; selection 1 picks the bank account, as the BANK_ACCOUNT
        // fundDestination below confirms.
        assertEquals(2, destinations.getCount());
        destinations.setSelection(1);
        // Settling after setSelection lets the spinner's selection callback run before the amount
        // is typed.
        agent.settle();
        SignedIn.type(screen, R.id.manage_balance_amount, "1000");
        agent.click(((TransactionActivity) screen).actionButton);
        agent.enterMpin(screen, AppHarness.MPIN);

        Activity result = agent.nextForResult(screen);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        agent.settle();
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Amount sent to your bank account"));

        JsonObject sent = agent.harness.backend.last("manageBalance").json().getAsJsonObject("request");
        assertEquals("BANK_ACCOUNT", sent.get("fundDestination").getAsString());
        assertEquals("777", sent.get("settlementInfoId").getAsString());
        assertEquals("IMPS", sent.get("transferMode").getAsString());
        // the 5.00 charge is within the 1000 typed: the earnings wallet drops by 1000, 995.00 reaches the bank
        assertEquals(new BigDecimal("500.00"), account.cashoutBalance);
        // The main wallet is untouched: the settlement draws only on the earnings balance.
        assertEquals(mainBefore, account.balance);
        // The most recent transaction booked is the settlement.
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("ONDEMAND_SETTLEMENT", booked.get("txnType").getAsString());
        assertEquals("1000.00", booked.get("amount").getAsString());
        assertTrue(outcome, outcome.contains("1000.00") && outcome.contains("5.00"));
        assertEquals("50100012345678", booked.get("beneficiaryAccount").getAsString());
    }

    /** The charges preview: what the bank transfer costs, before the MPIN. */
    @Test
    public void theChargesAreShownBeforeSending() throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "SETTLEMENT");
        agent.tapText(wallet, "Settle now");
        Activity screen = agent.next();
        ((Spinner) screen.findViewById(R.id.manage_balance_dest_spinner)).setSelection(1);
        agent.settle();
        SignedIn.type(screen, R.id.manage_balance_amount, "1000");
        // The confirm-charges icon opens a dialog; its text is read from the latest dialog's view
        // tree.
        agent.click(screen, R.id.manageBalanceimageViewConfirmCharges);
        String charges = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(charges, charges.contains("5.00") && charges.contains("995.00"));
        // Previewing moves no money: earnings stay at 1500.00.
        assertEquals(new BigDecimal("1500.00"), account.cashoutBalance);
    }

    @Test
    public void aWrongMpinMovesNothing() throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "SETTLEMENT");
        agent.tapText(wallet, "Settle now");
        Activity screen = agent.next();
        ((Spinner) screen.findViewById(R.id.manage_balance_dest_spinner)).setSelection(1);
        agent.settle();
        SignedIn.type(screen, R.id.manage_balance_amount, "1000");
        agent.click(((TransactionActivity) screen).actionButton);
        // This test treats 9999 as a wrong MPIN; the result screen must say Invalid MPIN and
        // earnings must stay at 1500.00.
        agent.enterMpin(screen, "9999");

        Activity result = agent.nextForResult(screen);
        agent.settle();
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Invalid MPIN"));
        assertEquals(new BigDecimal("1500.00"), account.cashoutBalance);
    }
}
