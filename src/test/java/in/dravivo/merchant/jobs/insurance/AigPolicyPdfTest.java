/*
 * Checks the policy-document screen end to end under Robolectric. A policy is first sold through
 * direct server calls, then the agent walks from the home tile to the fetch screen, looks the
 * policy up by its proposal number and downloads it. Each test gets a fresh signed-in session,
 * started before it and stopped after it. The backend records every request, so the assertions can
 * read what the screens sent.
 */
package in.dravivo.merchant.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** K.3 Policy PDF (Tata AIG): the agent finds the customer's policy by proposal number and downloads its document. */
@RunWith(RobolectricTestRunner.class)
public class AigPolicyPdfTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void thePolicyDocumentIsDownloaded() throws Exception {
        // The policy is sold through server calls rather than screens, and the returned proposal
        // number is what the agent searches by.
        String proposal = AigPolicy.sold(agent, new String[]{"KA", "01", "AB", "1234"}, "9123456780");
        agent.click(agent.home, R.id.insurance_linear_layout);
        agent.tapText(agent.next(), "Insurance Fetch Pdf");
        Activity screen = agent.next();
        agent.click(((TransactionActivity) screen).actionButton);
        // With the proposal number still empty, pressing the button must not reach the server's
        // status inquiry.
        assertTrue(agent.harness.backend.received().stream().noneMatch(c -> c.path.endsWith("statusInquiry")));

        SignedIn.type(screen, R.id.aig_status_proposal_number_value, proposal);
        agent.click(((TransactionActivity) screen).actionButton);
        RecyclerView list = screen.findViewById(R.id.list);
        String shown = SignedIn.texts(list);
        assertTrue(shown, shown.contains("SUCCESS") && shown.contains("Two Wheeler Insurance"));
        Activity result = agent.submit(screen, list.getChildAt(0));
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Success"));
        // The download request must carry the same proposal number that was typed.
        assertEquals(proposal, agent.harness.backend.last("getPolicyPDF").json().getAsJsonObject("request").get("proposalNumber").getAsString());
        // a PDF reader is on the phone
        SignedIn.installViewer(agent.harness, new ComponentName("com.example.pdfreader", "com.example.pdfreader.View"), null, "application/pdf");
        agent.tapText(result, "view policy");
        // Tapping view policy starts an activity whose intent the shadow captured, and that intent
        // must carry the PDF type.
        Intent view = shadowOf(result).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
    }
}
