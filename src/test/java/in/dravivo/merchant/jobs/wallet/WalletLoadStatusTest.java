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

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.RazorPayWalletEnquiryActivity;

/** I.16 Wallet load status enquiry: the agent's payment-gateway loads are listed from the hub's load-status row. */
@RunWith(RobolectricTestRunner.class)
public class WalletLoadStatusTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // the agent loaded 2000 by the payment gateway earlier; the gateway has not confirmed it yet
        JsonObject load = new JsonObject();
        load.addProperty("reference", "500123");
        load.addProperty("txnType", "WALLET_LOAD_GATEWAY");
        load.addProperty("amount", "2000.00");
        load.addProperty("charges", "0.00");
        load.addProperty("status", "PENDING");
        load.addProperty("dateTime", "2026-12-16 11:00:00");
        load.addProperty("clientRef", "order_500123");
        agent.harness.backend.agent(AppHarness.MOBILE).transactions.add(load);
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
        RecyclerView list = enquiry.findViewById(R.id.recycler_view_status_enquiry);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        String row = SignedIn.texts(list.getChildAt(0));
        assertTrue(row, row.contains("500123") && row.contains("2000"));
    }
}
