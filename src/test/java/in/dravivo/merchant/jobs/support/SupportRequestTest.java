/*
 * Raises two support requests by category and sub-category and checks what each form shows and
 * what reaches the test backend. The first, a one-field form, checks layout, that the ticket JSON
 * holds no "null: " fragment, that a saveSupportTicket record mentions WALLET and that a result
 * screen follows. The second, a three-field form, checks that the second and third boxes' values
 * reach the ticket description under their captions. Both runs share one session; the second
 * starts again from the home screen's raise-request entry.
 */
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
        // Category then sub-category are tapped by their text on the same screen; the form only
        // comes up after the second tap, which is what session.next picks up.
        session.tapText(screen, "Wallet load and settlement");
        session.tapText(screen, "Wallet load not credited");

        Activity form = session.next();
        assertTrue(form instanceof SupportRequestSubmitActivity);
        String shown = SignedIn.texts(form);
        assertTrue(shown, shown.contains("Transaction reference number"));
        // a one-field form: one box, its caption right above it
        View caption = SignedIn.shown(form.findViewById(R.id.tv_text_field_1));
        View box = SignedIn.shown(form.findViewById(R.id.et_text_field_1));
        // Each two-element array receives x then y, so index 1 below is the top edge on screen.
        int[] captionAt = new int[2], boxAt = new int[2];
        caption.getLocationOnScreen(captionAt);
        box.getLocationOnScreen(boxAt);
        // Exact adjacency: a caption at y 200 with height 40 needs the box at y 240, so any gap or
        // view between them fails.
        assertEquals(captionAt[1] + caption.getHeight(), boxAt[1]);
        // For a one-field form the unused second and third boxes must not be visible.
        assertFalse(form.findViewById(R.id.et_text_field_2).isShown() || form.findViewById(R.id.et_text_field_3).isShown());
        SignedIn.type(form, R.id.et_email, "ravi.stores@example.in");
        SignedIn.type(form, R.id.et_text_field_1, "UTR123456");
        SignedIn.type(form, R.id.et_description, "Deposited 5000 at the bank yesterday, not yet in my wallet");
        session.click(form, R.id.button);

        JsonObject ticket = harness.backend.last("tickets").json();
        assertEquals("ravi.stores@example.in", ticket.get("email").getAsString());
        // A caption missing from the ticket would print as "null: " before its value, so its
        // absence shows each typed value went out with a label.
        assertFalse(ticket.toString(), ticket.toString().contains("null: "));
        JsonObject saved = harness.backend.last("saveSupportTicket").json();
        // A second backend call saves the ticket with the agent; WALLET in it ties the record to
        // the chosen category.
        assertTrue(saved.toString(), saved.toString().contains("WALLET"));
        Activity result = session.next();
        assertNotNull(result);
        assertTrue(result instanceof SupportRequestResultActivity);

        // a three-field form: what the agent types in the second and third boxes reaches the help desk
        session.click(session.home, R.id.raise_request_liner_layout);
        // Reuses the same variables; the first result screen is left open and the flow restarts
        // from the home screen.
        screen = session.next();
        session.tapText(screen, "Transaction issue");
        session.tapText(screen, "Money transfer pending");
        form = session.next();
        SignedIn.type(form, R.id.et_email, "ravi.stores@example.in");
        SignedIn.type(form, R.id.et_text_field_1, "IMPS998877");
        SignedIn.type(form, R.id.et_text_field_2, "50100012345678");
        SignedIn.type(form, R.id.et_text_field_3, "2500");
        SignedIn.type(form, R.id.et_description, "Sent to my customer's brother, still pending");
        session.click(form, R.id.button);
        // The values are matched together with their captions, so a value sent under the wrong
        // caption fails as well as a missing one.
        String description = harness.backend.last("tickets").json().get("description").getAsString();
        assertTrue(description, description.contains("Beneficiary account number: 50100012345678")
                && description.contains("Amount sent: 2500"));
    }
}
