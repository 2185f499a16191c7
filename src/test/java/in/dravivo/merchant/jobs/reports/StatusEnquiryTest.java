package in.dravivo.merchant.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * N.4 Unified status enquiry: from the profile, an earlier RBL AEPS withdrawal is looked up by
 * its RRN; the result screen shows the withdrawal's status; a short RRN is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusEnquiryTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    private void pick(Activity screen, int spinnerId, String shown) throws Exception {
        session.pickRow(((SpinnerLayout) screen.findViewById(spinnerId)).getSpinner(), shown);
    }

    @Test
    public void earlierWithdrawalFoundByRrn() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        JsonObject done = harness.serverCall("rblAepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"234567890123\",\"transactionAmount\":\"1500.00\",\"bankId\":\"607153\"}}");
        String rrn = done.get("transactionRefNumber").getAsString();

        session.click(session.home, R.id.navigation_my_profile);
        session.click(session.home, R.id.status_enq_tv);
        Activity screen = session.next();
        // the agent first chooses another service, then the RBL banking one
        pick(screen, R.id.status_enq_spinner, "Bill Payments");
        pick(screen, R.id.status_enq_spinner, "Banking (RBL)");
        // RBL banking is looked up by RRN only: a mobile number search is refused
        pick(screen, R.id.search_criteria_spinner, "Mobile number");
        assertEquals("Please select reference no", SignedIn.toast());
        pick(screen, R.id.search_criteria_spinner, "RRN");
        SignedIn.type(screen, R.id.et_RefNo, rrn.substring(0, 6));
        session.click(screen, R.id.button);
        assertEquals("enter a valid rrn", String.valueOf(((android.widget.EditText) screen.findViewById(R.id.et_RefNo)).getError()));

        SignedIn.type(screen, R.id.et_RefNo, rrn);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));
        assertEquals(rrn, harness.backend.last("rblAepsRRNStatusTxn").json().getAsJsonObject("request").get("transactionRefNumber").getAsString());
        assertTrue(result instanceof TransactionResultActivity);
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Transaction success"));
    }
}
