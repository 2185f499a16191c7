package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.jobs.dmt.RemittanceStatusEnquiryTest;
import in.dravivo.merchant.ui.activities.RazorPayWalletEnquiryActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** I.16 Wallet load status enquiry: the agent's payment-gateway loads are listed from the hub's load-status row. */
@RunWith(RobolectricTestRunner.class)
public class WalletLoadStatusTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // the agent started a 2000 load by debit card and left the gateway's checkout before paying
        agent.click(agent.home, R.id.manage_wallet_layout);
        agent.tapText(agent.next(), "Load wallet now");
        Activity load = agent.next();
        SignedIn.type(load, R.id.amount_field_edit_text, "2000");
        agent.tapText(load, "Debit card");
        agent.click(((TransactionActivity) load).actionButton);
        Activity checkout = agent.nextForResult(load);
        checkout.setResult(Activity.RESULT_CANCELED);
        checkout.finish();
        agent.back(load, checkout);
        RemittanceStatusEnquiryTest.toHome(agent);
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void theGatewayLoadIsListed() throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "Wallet load status");
        Activity enquiry = agent.next();
        assertTrue(String.valueOf(enquiry), enquiry instanceof RazorPayWalletEnquiryActivity);
        assertEquals("Search by order ID / reference number", String.valueOf(((android.widget.TextView) enquiry.findViewById(R.id.search_bar)).getHint()));
        RecyclerView list = enquiry.findViewById(R.id.recycler_view_status_enquiry);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        String row = SignedIn.texts(list.getChildAt(0));
        List<JsonObject> loads = agent.harness.backend.agent(AppHarness.MOBILE).transactions;
        // the gateway's order, less the debit card charge, waits for the gateway
        assertTrue(row, row.contains("Reference: " + loads.get(loads.size() - 1).get("clientRef").getAsString())
                && row.contains("1976.00") && row.contains("PENDING"));

        // the agent searches for another order (none is listed), clears the search (the load is listed again) and goes back
        agent.click(enquiry, R.id.search);
        SignedIn.type(enquiry, R.id.search_bar, "order_X");
        assertEquals(0, list.getAdapter().getItemCount());
        agent.click(enquiry, R.id.cancel_btn);
        assertEquals(1, list.getAdapter().getItemCount());
        agent.click(enquiry, R.id.go_back);
        assertTrue(enquiry.isFinishing());
    }
}
