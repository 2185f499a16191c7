package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import in.dravivo.uicontrollibrary.components.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.R.5 AEPS RRN status through RBL: the item-code link of the app (its only way in) opens the
 * RRN status screen; the agent types the RRN of an earlier withdrawal and sees its status.
 */
@RunWith(RobolectricTestRunner.class)
public class RblRrnStatusTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void statusOfAnEarlierWithdrawal() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        String rrn = session.earlierWithdrawal("607094", "523412345672", "600.00");
        Activity screen = session.openLink("RBL_BANKING_RRN_STATUS");
        // a short reference is refused on the screen
        SignedIn.type(screen, R.id.rrn_ref_number, "12345");
        session.click(screen, R.id.button);
        assertEquals("enter a valid rrn", String.valueOf(((EditText) screen.findViewById(R.id.rrn_ref_number)).getError()));
        SignedIn.type(screen, R.id.rrn_ref_number, rrn);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals(rrn, harness.backend.last("rblAepsRRNStatusTxn").json().getAsJsonObject("request").get("transactionRefNumber").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Transaction success"));
        // the withdrawal's amount and date are shown with its status
        assertTrue(shown, shown.contains("Amount\n600.00\n") && shown.contains("Date\n" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }
}
