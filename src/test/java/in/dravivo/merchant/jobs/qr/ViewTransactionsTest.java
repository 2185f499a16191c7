package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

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

/** M.7 View transactions: the payments customers made to the shop today are listed. */
@RunWith(RobolectricTestRunner.class)
public class ViewTransactionsTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // earlier today a customer approved a UPI collect request of the shop
        agent.harness.serverCall("initiateMerchantPayment", "{\"request\":{\"paymentMode\":\"UPI\",\"transactionAmount\":\"275\","
                + "\"payerDetails\":{\"actorType\":\"CUSTOMER\",\"handleType\":\"VPA\",\"handleValue\":\"asha@okicici\"}}}");
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void todaysPaymentsAreListed() throws Exception {
        Activity screen = QrMenu.open(agent, "VIEW_TRANSACTIONS");
        // the list shown to its end asks for the next page, which holds no payment listed already
        RecyclerView list = laidOut(screen);
        list.scrollBy(0, 10);
        agent.settle();
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("275"));
        assertEquals("1", agent.harness.backend.last("statusInquiry").json().getAsJsonObject("request")
                .getAsJsonObject("filterDetails").get("offset").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A payment listed as pending that has settled since: a tap on its row asks and the row shows it settled. */
    @Test
    public void pendingPaymentIsShownSettledAfterItsEnquiry() throws Exception {
        List<JsonObject> booked = agent.harness.backend.agent(AppHarness.MOBILE).transactions;
        booked.get(booked.size() - 1).addProperty("status", "PENDING");
        Activity screen = QrMenu.open(agent, "VIEW_TRANSACTIONS");
        RecyclerView list = laidOut(screen);
        agent.settle();
        ImageView status = list.getChildAt(0).findViewById(R.id.imageViewStatus);
        assertEquals(R.drawable.ic_success_orange, shadowOf(status.getDrawable()).getCreatedFromResId());
        agent.harness.backend.settlePending(AppHarness.MOBILE, "COLLECT_VIA_UPI");
        agent.click(list.getChildAt(0));
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        status = list.getChildAt(0).findViewById(R.id.imageViewStatus);
        assertEquals(R.drawable.ic_sucess_circle_green, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    /** A row tapped when the list has just been fetched again, before it is laid out anew, is passed over. */
    @Test
    public void rowTappedBeforeTheRefetchedListIsLaidOutIsPassedOver() throws Exception {
        Activity screen = QrMenu.open(agent, "VIEW_TRANSACTIONS");
        RecyclerView list = laidOut(screen);
        agent.settle();
        View row = list.getChildAt(0);
        // the filter applied with nothing chosen empties the list to fetch it again, and the row
        // still on screen is tapped at once, before the list is laid out anew
        shadowOf(screen).clickMenuItem(R.id.filter);
        SignedIn.shown(screen.findViewById(R.id.button)).performClick();
        row.performClick();
        agent.settle();
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("275"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The screen's list, laid out at a phone's size. */
    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.list);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
