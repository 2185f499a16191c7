/*
 * Books one AEPS withdrawal straight through the harness, reads the commission the fake backend
 * stored on that transaction, then opens My earnings from the profile tab. It checks that the
 * earnings report is read from the read-only database path, that the month total equals the stored
 * commission string character for character, and that the single product row opens a dialog
 * showing it.
 */
package in.dravivo.merchant.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.MyEarningsActivity;

/**
 * N.5 My earnings: the commission of an earlier AEPS withdrawal is the month's total, and its
 * product row opens the breakdown of that product.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEarningsTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void monthTotalShowsEarlierCommission() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"234567890123\",\"transactionAmount\":\"3000.00\",\"bankId\":\"607153\"}}");
        // Index 0 is taken as the withdrawal just booked, which holds when it is the account's
        // first recorded transaction.
        JsonObject booked = harness.backend.agent(AppHarness.MOBILE).transactions.get(0);
        String commission = booked.get("commission").getAsString();

        session.click(session.home, R.id.navigation_my_profile);
        session.click(session.home, R.id.tv_my_earnings);
        Activity screen = session.next();
        // last() gives the most recent recorded call of that name, here the month report fetched
        // when the screen opened.
        assertTrue(harness.backend.last("getAgentEarningsReport").path.startsWith("/dravivo-readonlydb/"));
        assertEquals(commission, ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view_earning_reports);
        assertEquals(1, list.getAdapter().getItemCount());

        // The row is tapped by the text of its first child, so row 0 must be a ViewGroup whose
        // first child is a TextView.
        session.tapText(screen, ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        // The breakdown reuses the same endpoint, and only the functionsubcode header tells this
        // request apart from the month report.
        assertEquals("TRANSACTION", harness.backend.last("getAgentEarningsReport").headers.get("functionsubcode"));
        String breakdown = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The escape is the rupee sign, so a commission of, for example, 12.00 must appear in the
        // dialog as "₹ 12.00".
        assertTrue(breakdown, breakdown.contains("\u20b9 " + commission));
    }
}
