/*
 * Has the agent make a real settlement through Settle now, then checks how the status enquiry
 * screen lists, searches and opens it. The setup seeds a cashout balance and a verified settlement
 * account, so the settlement has funds and a destination. The reference of the booked transaction
 * ties the list row, the search and the status screen together. A failed copy of that transaction
 * is then added straight to the backend's list, so the test can check that search, after returning
 * from the status screen, shows both statuses. It also checks that the settled row keeps the text
 * colour it had at first.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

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
import in.dravivo.merchant.ui.activities.ManageAccStatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.ManageAccountStatusActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** I.13 Settlement status enquiry: the settlements the agent made are listed, one opens with its status. */
@RunWith(RobolectricTestRunner.class)
public class SettlementStatusEnquiryTest {

    private SignedIn agent;
    private AgentBackend.Agent account;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        account = agent.harness.backend.agent(AppHarness.MOBILE);
        account.cashoutBalance = new BigDecimal("1500.00");
        account.attributes.put("settlement:777", "50100012345678|HDFC0001234|HDFC Bank|Ravi Kumar|YES|IMPS|VERIFIED|2026-12-01 10:00:00");
    }

    @After
    public void stop() {
        agent.stop();
    }

    /**
     * Reads the current text of the TextView with the given id. A view of another type throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anEarlierSettlementIsListedWithItsStatus() throws Exception {
        // the agent settled 1000 to the bank earlier (Settle now)
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "SETTLEMENT");
        agent.tapText(wallet, "Settle now");
        Activity settle = agent.next();
        ((Spinner) settle.findViewById(R.id.manage_balance_dest_spinner)).setSelection(1);
        agent.settle();
        SignedIn.type(settle, R.id.manage_balance_amount, "1000");
        agent.click(((TransactionActivity) settle).actionButton);
        agent.enterMpin(settle, AppHarness.MPIN);
        // The last transaction the backend recorded is the one just made, so its reference is the
        // one the enquiry must show.
        String reference = account.transactions.get(account.transactions.size() - 1).get("reference").getAsString();

        // the agent goes back from the result and the settlement screen to the wallet
        agent.back(settle, agent.nextForResult(settle));
        settle.onBackPressed();
        agent.tapText(wallet, "Settlement status enquiry");
        Activity enquiry = agent.next();
        assertTrue(enquiry instanceof ManageAccStatusEnquiryActivity);
        assertEquals("Search by reference number", String.valueOf(((TextView) enquiry.findViewById(R.id.search_bar)).getHint()));
        RecyclerView list = enquiry.findViewById(R.id.recycler_view_status_enquiry);
        // the agent searches for another reference (none is listed), then clears the search
        agent.click(enquiry, R.id.search);
        // Prefixing "X" gives a search term that differs from the only listed reference, so the
        // adapter must hold zero items.
        SignedIn.type(enquiry, R.id.search_bar, "X" + reference);
        assertEquals(0, list.getAdapter().getItemCount());
        // Cancelling clears the search so that the full list is shown again.
        agent.click(enquiry, R.id.cancel_btn);
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        String row = SignedIn.texts(list.getChildAt(0));
        assertTrue(row, row.contains(reference) && row.contains("1000.00") && row.contains("IMPS"));
        // This colour is recorded now so it can be compared after the list is filtered again
        // later.
        int settledColour = ((TextView) list.getChildAt(0).findViewById(R.id.status_text_view)).getCurrentTextColor();

        list.getChildAt(0).performClick();
        Activity status = agent.next();
        assertTrue(String.valueOf(status), status instanceof ManageAccountStatusActivity);
        assertEquals("Success", text(status, R.id.amount_pending));
        assertEquals(reference, text(status, R.id.txn_id));
        assertTrue(text(status, R.id.total_amount_value).endsWith("1000.00"));
        assertEquals("IMPS", text(status, R.id.settelement_mode_value));

        // meanwhile the bank failed another settlement of the agent
        JsonObject failed = account.transactions.get(account.transactions.size() - 1).deepCopy();
        // The reference must parse as a long. For example, a reference of 1000 gives 1001 for the
        // failed copy. deepCopy keeps the settled transaction unchanged.
        String failedReference = String.valueOf(Long.parseLong(reference) + 1);
        failed.addProperty("reference", failedReference);
        failed.addProperty("status", "FAIL");
        account.transactions.add(failed);

        // back on the list, the agent leaves it with the back icon
        status.onBackPressed();
        // settle() runs the work queued by going back, so the list can take in the transaction the
        // backend now holds.
        agent.settle();
        // the list now holds the failed one too: the agent looks it up, then the settled one
        // again, whose status keeps the colour it first had
        agent.click(enquiry, R.id.search);
        SignedIn.type(enquiry, R.id.search_bar, failedReference);
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        // The backend status FAIL must show as "Failed" in the row.
        assertEquals("Failed", ((TextView) list.getChildAt(0).findViewById(R.id.status_text_view)).getText().toString());
        SignedIn.type(enquiry, R.id.search_bar, reference);
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        TextView settled = list.getChildAt(0).findViewById(R.id.status_text_view);
        assertEquals("Success", settled.getText().toString());
        // Searching the settled reference again must give a row whose status colour matches the
        // colour recorded before the failed row was shown.
        assertEquals(settledColour, settled.getCurrentTextColor());
        agent.click(enquiry, R.id.go_back);
        // The go_back icon must finish the enquiry screen.
        assertTrue(enquiry.isFinishing());
    }
}
