/*
 * Books AEPS transactions for one customer mobile directly on the backend, then looks for them
 * through the home screen's History tab. openHistory taps the tab and returns the history screen,
 * which asks the server for the partner as it opens. search types the product, the mobile and
 * today's date into both date fields, then taps the search button. A match opens a details screen
 * that lists the results, while a search for another product shows a no-results toast instead.
 */
package in.dravivo.merchant.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.TransactionHistoryActivity;
import in.dravivo.merchant.ui.activities.TransactionHistoryDetailsActivity;

/**
 * N.1 AEPS transaction history: a cash withdrawal the agent did earlier is found from the home
 * screen's History tab (the server names the AEPS partner) by type, the customer's mobile number
 * and dates.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsTransactionHistoryTest {

    /**
     * The same mobile is sent when booking and typed when searching, so the search can match on
     * it.
     */
    private static final String CUSTOMER = "9123456780";

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    private Activity openHistory() throws Exception {
        session.click(session.home, R.id.navigation_history);
        return session.next();
    }

    private void search(Activity screen, String product, String mobile) throws Exception {
        // Today in the yyyy-MM-dd pattern goes into both the from and the to field, so the window
        // is the current day only.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The product label is set through type on the product spinner's id, and the screen maps
        // it to the server's product code.
        SignedIn.type(screen, R.id.spinner_product, product);
        SignedIn.type(screen, R.id.et_confirm_acc_number, mobile);
        SignedIn.type(screen, R.id.et_from_date, today);
        SignedIn.type(screen, R.id.et_to_date, today);
        session.click(screen, R.id.button);
    }

    @Test
    public void earlierWithdrawalIsListed() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        JsonObject done = harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"234567890123\",\"customerIdMobile\":\"" + CUSTOMER + "\",\"transactionAmount\":\"750.00\",\"bankId\":\"607153\"}}");
        // The booking must succeed, otherwise the history would have nothing to find.
        assertEquals("SUCCESS", done.getAsJsonObject("responseStatus").get("status").getAsString());

        Activity screen = openHistory();
        assertTrue(screen instanceof TransactionHistoryActivity);
        // Opening the tab alone sends getPartnerForTxn, before any search.
        assertNotNull(harness.backend.last("getPartnerForTxn"));
        search(screen, "Cash Withdrawal", CUSTOMER);

        JsonObject sent = harness.backend.last("getAEPSTransactionHistory").json().getAsJsonObject("request");
        // The "Cash Withdrawal" label is sent as the WITHDRAWAL product.
        assertEquals("WITHDRAWAL", sent.get("product").getAsString());
        assertEquals(CUSTOMER, sent.get("customerMobileNumber").getAsString());
        // the transaction id field was left empty, so no id filter is sent
        assertTrue(String.valueOf(sent.get("txnId")), sent.get("txnId") == null || sent.get("txnId").isJsonNull());
        Activity details = session.next();
        assertTrue(details instanceof TransactionHistoryDetailsActivity);
        RecyclerView list = details.findViewById(R.id.rv_account_list);
        // Exactly one row, the 750.00 withdrawal booked above.
        assertEquals(1, list.getAdapter().getItemCount());
        String shown = SignedIn.texts(details);
        assertTrue(shown, shown.contains("750"));
    }

    /** A balance enquiry the agent did for the customer is found by the customer's mobile number. */
    @Test
    public void earlierBalanceEnquiryIsFoundByMobile() throws Exception {
        session = SignedIn.start();
        session.harness.serverCall("aepsBalanceEnquiryTxn",
                "{\"request\":{\"customerIdValue\":\"234567890123\",\"customerIdMobile\":\"" + CUSTOMER + "\",\"bankId\":\"607153\"}}");
        Activity screen = openHistory();
        search(screen, "Balance Enquiry", CUSTOMER);

        assertEquals(CUSTOMER, session.harness.backend.last("getAEPSTransactionHistory").json()
                .getAsJsonObject("request").get("customerMobileNumber").getAsString());
        Activity details = session.next();
        // The latest toast is the failure message, which explains a search that stayed on the
        // history screen.
        assertTrue(String.valueOf(SignedIn.toast()), details instanceof TransactionHistoryDetailsActivity);
        String shown = SignedIn.texts(details);
        // The details show the raw transaction type, AEPS_BALANCE_ENQUIRY.
        assertTrue(shown, shown.contains("AEPS_BALANCE_ENQUIRY"));
    }

    @Test
    public void otherTypeFindsNothing() throws Exception {
        session = SignedIn.start();
        session.harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"234567890123\",\"customerIdMobile\":\"" + CUSTOMER + "\",\"transactionAmount\":\"750.00\",\"bankId\":\"607153\"}}");
        Activity screen = openHistory();
        search(screen, "Cash Deposit", CUSTOMER);
        // A withdrawal exists for this customer, yet a Cash Deposit search finds nothing, and the
        // toast must equal the app's no_res_found string.
        assertEquals(screen.getString(R.string.no_res_found), SignedIn.toast());
    }
}
