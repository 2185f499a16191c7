/*
 * Drives the wallet load request form against the in-process backend and checks both the request
 * the backend received and the transaction it books. openCashDeposit reaches the form through the
 * wallet menu and picks the account, the cash deposit type and the deposit mode. send fills the
 * date, amount, mail address and slip photo and presses the action button. submitted then waits
 * for the result screen and reads back the last walletTopup call, so tests call them in that
 * order. openCashDeposit keeps the wallet menu in a field that the history test returns to.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Calendar;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.WalletLoadHistoryActivity;
import in.dravivo.merchant.ui.activities.WalletLoadRequestActivity;
import in.dravivo.merchant.utils.SpinnerLayoutTest;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * I.4 Agent wallet load request: the agent deposited cash at the bank into the company's account
 * and asks for the wallet to be loaded, with the deposit slip photo; the load stays pending until
 * the back office confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletLoadRequestTest {

    private SignedIn agent;
    /**
     * Set by openCashDeposit; the history test taps on this menu again after backing out of the
     * form, so it is null until a form has been opened.
     */
    private Activity wallet;
    /**
     * The backend's record for the signed-in agent; its balance and transactions are read directly
     * to see what the backend booked.
     */
    private AgentBackend.Agent account;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        account = agent.harness.backend.agent(AppHarness.MOBILE);
    }

    @After
    public void stop() {
        agent.stop();
    }

    /** Account HDFC Bank, a cash deposit at the bank counter, the slip photographed. */
    private Activity fillCashDeposit(String amount) throws Exception {
        Activity screen = openCashDeposit("HDFC Bank", R.id.bank_deposit_radio_btn);
        send(screen, amount);
        return screen;
    }

    /** The agent picks the account deposited into, the cash deposit type and where the cash was paid in. */
    private Activity openCashDeposit(String bank, int mode) throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        wallet = agent.next();
        agent.tapText(wallet, "Request load");
        Activity screen = agent.next();
        assertTrue(screen instanceof WalletLoadRequestActivity);
        assertEquals("UTR / IMPS reference number*", String.valueOf(((TextView) screen.findViewById(R.id.utrImpsRefNo)).getHint()));
        SpinnerLayoutTest accounts = screen.findViewById(R.id.depositAccount);
        // Four accounts are expected; the bank labels the tests pass in must be among these rows.
        assertEquals(4, accounts.getSpinner().getCount());
        agent.pickRow(accounts.getSpinner(), bank);
        assertEquals(bank, accounts.getSelectionItemValue());
        SpinnerLayout types = screen.findViewById(R.id.depositType);
        StringBuilder offered = new StringBuilder();
        // Collects every deposit type label with a newline after each, so the next assertion
        // checks both the options and their order.
        for (int i = 0; i < types.getSpinner().getCount(); i++) offered.append(types.getSpinner().getItemAtPosition(i)).append('\n');
        assertEquals("Cash deposit\nOnline transfer (NEFT/RTGS/IMPS)\n", offered.toString());
        agent.pickRow(types.getSpinner(), "Cash deposit");
        assertEquals("Cash deposit", types.getSelectionItemValue());
        // mode is a radio button id: the bank counter button, or the cash deposit machine button,
        // after which the terminal and transaction fields are expected to be shown.
        agent.click(screen, mode);
        return screen;
    }

    /** The deposit date (yesterday), amount, mail address and the slip photo, then PROCEED. */
    private void send(Activity screen, String amount) throws Exception {
        // Yesterday relative to the test run; onDateSet is called directly with a null dialog and
        // takes the month zero-based, as Calendar.MONTH is.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ((DatePickerView) screen.findViewById(R.id.depositDate)).onDateSet(null, yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        SignedIn.type(screen, R.id.depositAmountEdittext, amount);
        SignedIn.type(screen, R.id.mailAddressEdittext, "ravi.stores@example.com");
        agent.attachFromGallery(screen, ((DocumentPhotoControl) screen.findViewById(R.id.proof_of_txn_photo_control)).getChildAt(0), "slip.png");
        // Validation runs on this click; with an amount below the minimum nothing is sent and the
        // error stays on the amount field.
        agent.click(((TransactionActivity) screen).actionButton);
    }

    /** The agent is told the request was submitted; the backend got it under that function and keeps it pending. */
    private JsonObject submitted(Activity screen, String function) throws Exception {
        // Takes the activity the form started for a result; settle lets pending work finish before
        // the result text is read.
        Activity result = agent.nextForResult(screen);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        agent.settle();
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Wallet load request submitted"));
        AgentBackend.Received sent = agent.harness.backend.last("walletTopup");
        // Trimmed before comparing; INITIATE for a counter deposit, INITIATE-CDM for a machine
        // deposit.
        assertEquals(function, sent.headers.get("functionsubcode").trim());
        // The last transaction is taken as this request's booking, so nothing else may be booked
        // between submit and this check.
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("WALLET_LOAD_REQUEST", booked.get("txnType").getAsString());
        assertEquals("PENDING", booked.get("status").getAsString());
        return sent.json().getAsJsonObject("request");
    }

    @Test
    public void aBankDepositIsSentForVerification() throws Exception {
        BigDecimal before = account.balance;
        Activity screen = fillCashDeposit("5000");

        JsonObject request = submitted(screen, "INITIATE");
        // Two values sent in one field, joined by a pipe.
        assertEquals("50200012345678|HDFC0000001", request.get("depositAccountNumber").getAsString());
        assertEquals("NON_CDM", request.get("cashDepositType").getAsString());
        // the cropped slip photo, a JPEG
        byte[] slip = Base64.decode(request.get("encodedDocument").getAsString(), Base64.DEFAULT);
        // The slip must be over 100 bytes and start with the JPEG start-of-image marker, although
        // the picked file is a .png.
        assertTrue(slip.length > 100 && (slip[0] & 0xff) == 0xff && (slip[1] & 0xff) == 0xd8);
        // nothing is credited before the back office confirms the deposit
        assertEquals(before, account.balance);
        // Exactly one pending load request of this agent must be confirmed, after which the
        // balance rises by the 5000 requested.
        assertEquals(1, agent.harness.backend.settlePending(AppHarness.MOBILE, "WALLET_LOAD_REQUEST"));
        assertEquals(before.add(new BigDecimal("5000")), account.balance);
    }

    /** Axis Bank's account, cash paid in at its cash deposit machine: the agent types what the machine's receipt shows. */
    @Test
    public void aCashDepositMachineReceiptIsSentForVerification() throws Exception {
        // The machine mode, so the terminal and transaction fields must be shown before they are
        // typed into.
        Activity screen = openCashDeposit("AXIS", R.id.cash_deposit_mc_radio_btn);
        // the cash-deposit-machine fields ask for what the machine's receipt shows
        assertEquals("Terminal ID on the CDM receipt*|Transaction no. on the CDM receipt*", ((TextView) SignedIn.shown(screen.findViewById(R.id.term_number))).getHint()
                + "|" + ((TextView) SignedIn.shown(screen.findViewById(R.id.txn_number))).getHint());
        // the link beside them shows a sample receipt
        agent.click(screen, R.id.view_sample);
        // The sample receipt opens as a dialog; it is dismissed before typing into the form again.
        android.app.Dialog sample = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        SignedIn.shown(sample.findViewById(R.id.goProDialogImage));
        sample.dismiss();
        SignedIn.type(screen, R.id.term_number, "AXCDM04512");
        SignedIn.type(screen, R.id.txn_number, "0731");
        send(screen, "7500");

        JsonObject request = submitted(screen, "INITIATE-CDM");
        assertEquals("917020012345678|UTIB0000001", request.get("depositAccountNumber").getAsString());
        assertEquals("CDM", request.get("cashDepositType").getAsString());
        assertEquals("AXCDM04512", request.get("machineId").getAsString());
        assertEquals("0731", request.get("transactionId").getAsString());
        // On the booked transaction the machine's transaction number is stored as utrNumber, while
        // the request carried it as transactionId.
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("AXCDM04512", booked.get("machineId").getAsString());
        assertEquals("0731", booked.get("utrNumber").getAsString());
        assertEquals("CDM", booked.get("depositType").getAsString());
    }

    @Test
    public void lessThanTheMinimumIsNotSent() throws Exception {
        // 150 is below the minimum: the amount error must name 200.00 and no walletTopup call may
        // reach the backend.
        Activity screen = fillCashDeposit("150");

        CharSequence error = ((android.widget.TextView) screen.findViewById(R.id.depositAmountEdittext)).getError();
        assertTrue(String.valueOf(error), String.valueOf(error).contains("200.00"));
        assertNull(agent.harness.backend.last("walletTopup"));
    }

    /** I.5 Wallet load history: the request just made is listed with its deposit type and amount. */
    @Test
    public void theRequestIsListedInTheLoadHistory() throws Exception {
        Activity screen = fillCashDeposit("5000");
        // Closes the result screen back to the form, then the form's back press returns to the
        // wallet menu kept in the field.
        agent.back(screen, agent.nextForResult(screen));
        screen.onBackPressed();
        agent.tapText(wallet, "Wallet load history");
        Activity history = agent.next();
        assertTrue(history instanceof WalletLoadHistoryActivity);
        assertEquals("FETCH-REATILER-TXN-LIST", agent.harness.backend.last("walletTopup").headers.get("functionsubcode").trim());
        RecyclerView list = history.findViewById(R.id.list);
        // Robolectric does not lay out views on its own; measuring and laying out the list creates
        // the row views that getChildAt reads.
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Cash deposit", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        String amount = ((TextView) row.findViewById(R.id.textViewTxnAmount)).getText().toString();
        assertTrue(amount, amount.contains("5000"));
    }
}
