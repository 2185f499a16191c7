package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.AgentBackend;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.WalletLoadHistoryActivity;

/** I.5 Wallet load history: the agent's load requests, a page of ten at a time, the next page when the list's end shows. */
@RunWith(RobolectricTestRunner.class)
public class WalletLoadHistoryTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // the agent asked for twelve wallet loads earlier
        for (int i = 1; i <= 12; i++) {
            agent.harness.serverCall("walletTopup", "{\"request\":{\"amount\":\"" + (1000 + i) + "\",\"depositType\":\"CASH\",\"utrNumber\":\"UTR" + i + "\"}}");
        }
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void theRequestsAreListedPageByPage() throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "Wallet load history");
        Activity history = agent.next();
        assertTrue(history instanceof WalletLoadHistoryActivity);
        assertEquals("12", ((TextView) history.findViewById(R.id.textViewTotalRequests)).getText().toString());
        RecyclerView list = history.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("0", agent.harness.backend.last("walletTopup").json().getAsJsonObject("request").get("offset").getAsString());

        // the end of the first page comes into view
        list.measure(1000, 8000);
        list.layout(0, 0, 1000, 8000);
        agent.settle();
        assertEquals("10", agent.harness.backend.last("walletTopup").json().getAsJsonObject("request").get("offset").getAsString());
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        list.layout(0, 0, 1000, 8000);
        String shown = SignedIn.texts(list);
        assertTrue(shown, shown.contains("UTR1\nCASH\n₹ 1001.00"));
    }

    /** The next page does not come (the server fails, then answers that it failed); when the list's end shows again, that page is asked for again. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        agent.tapText(agent.next(), "Wallet load history");
        Activity history = agent.next();
        RecyclerView list = history.findViewById(R.id.list);
        Map<String, AgentBackend.Handler> handlers = ReflectionHelpers.getField(agent.harness.backend, "handlers");
        AgentBackend.Handler server = handlers.get("walletTopup");
        agent.harness.backend.on("walletTopup", (call, a) -> {
            throw new IllegalStateException("server down");
        });
        list.measure(1000, 8000);
        list.layout(0, 0, 1000, 8000);
        agent.settle();
        // the server's message comes in the body of its HTTP 500
        assertEquals("java.lang.IllegalStateException: server down", SignedIn.toast());
        assertEquals(10, list.getAdapter().getItemCount());

        // the server answers that it failed: the list and its total stay as they were
        agent.harness.backend.on("walletTopup", (call, a) -> JsonParser.parseString(
                "{\"responseStatus\":{\"code\":1,\"message\":\"Try again later\",\"status\":\"FAIL\"}}").getAsJsonObject());
        list.layout(0, 0, 1000, 1);
        list.layout(0, 0, 1000, 8000);
        agent.settle();
        assertEquals("Try again later", SignedIn.toast());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("12", ((TextView) history.findViewById(R.id.textViewTotalRequests)).getText().toString());

        agent.harness.backend.on("walletTopup", server);
        list.layout(0, 0, 1000, 1);
        list.layout(0, 0, 1000, 8000);
        agent.settle();
        assertEquals("10", agent.harness.backend.last("walletTopup").json().getAsJsonObject("request").get("offset").getAsString());
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
