package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.IDFC.6 IDFC AEPS RRN status: the item-code link of the app (its only way in) opens the IDFC
 * screen; the agent types the RRN of an earlier withdrawal and sees its status.
 */
@RunWith(RobolectricTestRunner.class)
public class IdfcRrnStatusTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void statusOfAnEarlierWithdrawal() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        String rrn = session.earlierWithdrawal("608117", "9123456780", "650.00");
        Activity screen = IdfcBalanceEnquiryTest.idfcScreen(session, "IDFC_RRN_STATUS");
        // without an RRN the screen asks for one
        session.click(screen, R.id.button);
        assertEquals("enter your rrn number", SignedIn.toast());
        assertNull(harness.backend.last("rrnStatusEnquiry"));
        SignedIn.type(screen, R.id.check_rrn_status, rrn);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        assertEquals(rrn, harness.backend.last("rrnStatusEnquiry").json().getAsJsonObject("request").get("originalGatewayRRN").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Transaction success"));
    }
}
