/*
 * Books AEPS withdrawals directly on the backend with serverCall, without any screens, then opens
 * the account statement from the profile tab and checks today's listing in both wallet types.
 * After the dates are set, the last getDravivoTransactions request must carry the walletType of
 * the spinner entry: index 0 the main wallet, index 1 the cash-out wallet. The same list view is
 * read again after the spinner change. The first withdrawal's commission links the two statements:
 * it must appear in the cash-out wallet's statement, while the withdrawal amount does not.
 */
package in.dravivo.merchant.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Date;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AccountStatementActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;

/**
 * N.2 Account statement: the wallet movement of an earlier withdrawal is listed for today, and
 * its commission in the cash-out wallet's statement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStatementTest {

    private SignedIn session;

    @After
    public void tearDown() {
        // The session is made inside the test. If SignedIn.start throws, it stays null and stop is
        // skipped.
        if (session != null) session.stop();
    }

    @Test
    public void todaysStatementListsEarlierWithdrawal() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // The cash-out wallet starts at 500.00, so the closing balances checked at the end follow
        // from the two commissions alone.
        harness.backend.agent(AppHarness.MOBILE).cashoutBalance = new BigDecimal("500.00");
        harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"234567890123\",\"transactionAmount\":\"1200.00\",\"bankId\":\"607153\"}}");
        String balanceAfter = harness.backend.agent(AppHarness.MOBILE).balance.setScale(2).toPlainString();

        session.click(session.home, R.id.navigation_my_profile);
        session.click(session.home, R.id.tv_account_statement);
        Activity screen = session.next();
        ((DatePickerView) screen.findViewById(R.id.from_date_picker)).setDate(new Date());
        ((DatePickerView) screen.findViewById(R.id.to_date_picker)).setDate(new Date());
        // Both dates are set to today first. The request and the list are read only after
        // settling.
        session.settle();

        assertEquals("WALLET_ACCOUNT_NUMBER", harness.backend.last("getDravivoTransactions").json()
                .getAsJsonObject("request").get("walletType").getAsString());
        RecyclerView list = screen.findViewById(R.id.account_statement_recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Exactly one row, the 1200.00 withdrawal, in the main wallet's statement for today.
        assertEquals(1, list.getAdapter().getItemCount());
        String shown = SignedIn.texts(list);
        assertTrue(shown, shown.contains("1200"));

        // The first booking's commission string is what the cash-out statement must show later.
        String commission = harness.backend.agent(AppHarness.MOBILE).transactions.get(0).get("commission").getAsString();
        // a second withdrawal earns 5.00 more: the earnings wallet holds 500 + 6.00 + 5.00
        harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"234567890123\",\"transactionAmount\":\"1000.00\",\"bankId\":\"607153\"}}");
        // The backend has credited both commissions before the screen asks for them, so the
        // statement has two rows to list.
        assertEquals(new BigDecimal("511.00"), harness.backend.agent(AppHarness.MOBILE).cashoutBalance);
        ((Spinner) screen.findViewById(R.id.spinner_wallet_type)).setSelection(1);
        session.settle();
        ((DatePickerView) screen.findViewById(R.id.from_date_picker)).setDate(new Date());
        ((DatePickerView) screen.findViewById(R.id.to_date_picker)).setDate(new Date());
        // The dates are set again after the spinner change and settled before the new request and
        // rows are read.
        session.settle();
        assertEquals("CASH_OUT_WALLET_ACCOUNT_NUMBER", harness.backend.last("getDravivoTransactions").json()
                .getAsJsonObject("request").get("walletType").getAsString());
        shown = SignedIn.texts(list);
        // The cash-out statement holds the commission but not the 1200 withdrawal amount.
        assertTrue(shown, shown.contains(commission) && !shown.contains("1200"));
        // newest first: the newest closing is the balance now, the older one is before the newest 5.00
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are read in on-screen order. The newest closes at 511.00, and the older one at
        // 506.00, which is 500.00 plus the first 6.00.
        String newest = SignedIn.texts(list.getChildAt(0));
        String older = SignedIn.texts(list.getChildAt(1));
        assertTrue(newest, newest.contains("Closing balance: \u20B9511.00"));
        assertTrue(older, older.contains("Closing balance: \u20B9506.00"));
    }
}
