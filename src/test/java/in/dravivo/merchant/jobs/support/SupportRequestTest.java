package in.dravivo.merchant.jobs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.SupportRequestActivity;
import in.dravivo.merchant.ui.activities.SupportRequestResultActivity;
import in.dravivo.merchant.ui.activities.SupportRequestSubmitActivity;

/**
 * P.1 Raise a support request: category, sub-category, the form the server defines for it, the
 * help-desk ticket and the ticket saved with the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportRequestTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void walletLoadComplaintBecomesATicket() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        session.click(session.home, R.id.raise_request_liner_layout);
        Activity screen = session.next();
        session.tapText(screen, "Wallet load and settlement");
        session.tapText(screen, "Wallet load not credited");

        Activity form = session.next();
        assertTrue(form instanceof SupportRequestSubmitActivity);
        String shown = SignedIn.texts(form);
        assertTrue(shown, shown.contains("Transaction reference number"));
        SignedIn.type(form, R.id.et_email, "ravi.stores@example.in");
        SignedIn.type(form, R.id.et_text_field_1, "UTR123456");
        SignedIn.type(form, R.id.et_description, "Deposited 5000 at the bank yesterday, not yet in my wallet");
        session.click(form, R.id.button);

        JsonObject ticket = harness.backend.last("tickets").json();
        assertEquals("ravi.stores@example.in", ticket.get("email").getAsString());
        assertFalse(ticket.toString(), ticket.toString().contains("null: "));
        JsonObject saved = harness.backend.last("saveSupportTicket").json();
        assertTrue(saved.toString(), saved.toString().contains("WALLET"));
        Activity result = session.next();
        assertNotNull(result);
        assertTrue(result instanceof SupportRequestResultActivity);
    }
}
