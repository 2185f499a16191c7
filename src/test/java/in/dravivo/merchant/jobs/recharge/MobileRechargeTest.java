/*
 * Tests the prepaid mobile recharge flow with three helpers: confirmScreen, pay and recharge.
 * confirmScreen fills the operator, number and amount, checks the trial confirmRecharge request
 * and returns the confirm screen. pay taps confirm, picks the main wallet and enters an MPIN.
 * recharge chains the two, while the rotation test calls them apart so it can recreate the confirm
 * screen in between. Each test reads the backend agent's balance and transaction list, so it can
 * show whether money moved and whether anything was booked.
 */
package in.dravivo.merchant.jobs.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.List;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.MobileRechargeConfirmDetailsActivity;
import in.dravivo.merchant.ui.activities.MobileRechargeCustomerDetailsActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;

/** G.1 Mobile recharge: operator, number and amount, charges, confirm, wallet, MPIN, recharge. */
@RunWith(RobolectricTestRunner.class)
public class MobileRechargeTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /** Fills the recharge: the confirm screen. */
    private Activity confirmScreen() throws Exception {
        agent.click(agent.home, R.id.recharges_linera_layout);
        agent.tapText(agent.next(), "mobile");
        Activity details = agent.next();
        assertTrue(details instanceof MobileRechargeCustomerDetailsActivity);
        Spinner operators = details.findViewById(R.id.operator_list_spinner);
        // The operator list holds three entries. Index 1 is the one whose name the confirm screen
        // later shows.
        assertEquals(3, operators.getCount());
        operators.setSelection(1);
        agent.settle();
        SignedIn.type(details, R.id.customer_mobile_number_edit_text, "9123456780");
        SignedIn.type(details, R.id.amount_field_edit_text, "299");
        agent.click(((TransactionActivity) details).actionButton);
        // The action button sends a confirmRecharge request before the confirm screen opens. Its
        // amount and depositor number must match what was typed.
        JsonObject trial = agent.harness.backend.last("confirmRecharge").json().getAsJsonObject("request");
        assertEquals("299", trial.get("transactionAmount").getAsString());
        assertTrue(trial.toString(), trial.toString().contains("\"depositorIdValue\":\"9123456780\""));

        Activity confirm = agent.next();
        assertTrue(confirm instanceof MobileRechargeConfirmDetailsActivity);
        String shown = SignedIn.texts(confirm);
        // The typed "299" is shown with two decimals on the confirm screen, as "299.00".
        assertTrue(shown, shown.contains("9123456780") && shown.contains("Jio Prepaid") && shown.contains("299.00"));
        return confirm;
    }

    /** Fills the recharge, confirms it, pays from the main wallet with the MPIN: the result screen. */
    private Activity recharge(String mpin) throws Exception {
        // Chains the helpers, so every test that uses this starts on the home screen and ends on
        // the result screen.
        return pay(confirmScreen(), mpin);
    }

    /**
     * Works on whatever confirm activity it is given, so the rotation test can pass in the
     * recreated instance instead of the destroyed one.
     */
    private Activity pay(Activity confirm, String mpin) throws Exception {
        agent.click(((TransactionActivity) confirm).actionButton);
        agent.payFromMainWallet();
        // The MPIN decides the outcome. Both the right and the wrong MPIN reach the result screen,
        // which the test below then reads for "Invalid MPIN".
        agent.enterMpin(confirm, mpin);

        Activity result = agent.nextForResult(confirm);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        return result;
    }

    @Test
    public void prepaidRechargeIsPaidFromTheWallet() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        Activity result = recharge(AppHarness.MPIN);
        agent.settle();
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Recharge successful"));

        JsonObject sent = agent.harness.backend.last("doRecharge").json().getAsJsonObject("request");
        // The operator at index 1 is sent in doRecharge under this biller id.
        assertEquals("JIO000000PRE01", sent.getAsJsonObject("paymentDetails").get("billerId").getAsString());
        // The balance drops by exactly the typed 299, e.g. 1000.00 becomes 701.00.
        assertEquals(before.subtract(new BigDecimal("299")), account.balance);
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("PREPAID_RECHARGE", booked.get("txnType").getAsString());
        assertEquals("9123456780", booked.get("consumer").getAsString());
        assertNotNull(booked.get("reference"));
    }

    /** The phone turns while the wallet sheet shows: the sheet closes, and the agent opens it again and pays. */
    @Test
    public void theWalletSheetIsOfferedAgainAfterThePhoneTurns() throws Exception {
        // Gives the cash-out wallet 1200.00 and taps the home balance toggle before the flow
        // starts. The assertions that follow concern only the wallet sheet.
        agent.harness.backend.agent(AppHarness.MOBILE).cashoutBalance = new BigDecimal("1200.00");
        agent.click(agent.home, R.id.iv_hide_balance);
        Activity confirm = confirmScreen();
        agent.click(((TransactionActivity) confirm).actionButton);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // recreate destroys the confirm activity and builds a new instance, as a rotation does.
        // After this the confirm reference points at the old instance.
        confirm.recreate();
        agent.settle();
        // The harness keeps its activity controllers in a private field named stack. The top
        // controller holds the recreated confirm screen, which pay must be given.
        List<ActivityController<? extends Activity>> screens = ReflectionHelpers.getField(agent.harness, "stack");
        Activity turned = screens.get(screens.size() - 1).get();
        // After recreation the last shown dialog must no longer be showing. pay then taps the
        // action button again to open the sheet anew.
        assertFalse("the sheet rebuilt without its screen's listener still shows", ShadowDialog.getLatestDialog().isShowing());
        String outcome = SignedIn.texts(pay(turned, AppHarness.MPIN));
        assertTrue(outcome, outcome.contains("Recharge successful"));
    }

    @Test
    public void aWrongMpinIsRefusedAndNothingIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        // The booking count is taken here so the test can show that the wrong MPIN booked nothing.
        int booked = account.transactions.size();
        Activity result = recharge("9999");
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Invalid MPIN"));
        // Both the balance and the booking count are unchanged, so no debit was made.
        assertEquals(before, account.balance);
        assertEquals(booked, account.transactions.size());
    }
}
