package in.dravivo.merchant.jobs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.HDFCRaiseRequestActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;

/**
 * P.2 HDFC raise request: an agent not yet qualified for HDFC taps "Banking" among the home
 * screen's "Earn more" items, raises a request to know more, and types an e-mail address and a
 * description; the ticket goes to the help desk and the agent is back home. A malformed e-mail
 * address is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class HdfcRaiseRequestTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void requestToKnowMoreBecomesATicket() throws Exception {
        agent = SignedIn.start();
        RecyclerView earnMore = agent.home.findViewById(R.id.recyclerViewEarnMore);
        for (int i = 0; i < earnMore.getChildCount(); i++) {
            if (SignedIn.texts(earnMore.getChildAt(i)).trim().equals("Banking")) agent.click(earnMore.getChildAt(i));
        }
        Activity hdfc = agent.next();
        agent.click(hdfc, R.id.btnRaiseRequest);
        Activity form = agent.next();
        assertTrue(String.valueOf(form), form instanceof HDFCRaiseRequestActivity);

        SignedIn.type(form, R.id.et_email, "ravi.stores@example");
        SignedIn.type(form, R.id.et_description, "Please call me about the HDFC platform");
        agent.click(form, R.id.btnRaiseRequest);
        assertEquals("Please enter a valid Email Id", String.valueOf(((TextView) form.findViewById(R.id.et_email)).getError()));

        SignedIn.type(form, R.id.et_email, "ravi.stores@example.in");
        agent.click(form, R.id.btnRaiseRequest);
        JsonObject ticket = agent.harness.backend.last("tickets").json();
        assertEquals("ravi.stores@example.in", ticket.get("email").getAsString());
        assertTrue(ticket.toString(), ticket.toString().contains("Please call me about the HDFC platform"));
        assertEquals("Ticket raised successfully", SignedIn.toast());
        assertTrue(agent.next() instanceof NewHomeScreenActivity);
    }
}
