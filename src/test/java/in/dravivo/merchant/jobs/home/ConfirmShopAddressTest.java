/*
 * Signs in, accepts the home's start dialog with its positive button, and checks that the address
 * confirmation screen opens. Submitting with an empty first address line must send no
 * submitAgentAddress call. After both lines and the pincode are filled and the four location
 * spinners are chosen, submitting must store the first line and the pincode in the backend's agent
 * attributes.
 */
package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ConfirmShopAddressActivity;

/** A.14: the agent confirms the shop address from the dialog the home shows at the start. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmShopAddressTest {

    private SignedIn agent;

    @Before
    public void setUp() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void tearDown() {
        agent.stop();
    }

    @Test
    public void addressFromTheStartDialogIsKeptByTheServer() throws Exception {
        // Pressing the positive button of the dialog the home shows at start is what opens the
        // address screen checked next.
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity screen = agent.next();
        assertTrue(screen instanceof ConfirmShopAddressActivity);

        // An empty first line must be rejected on the device: a null from last means the endpoint
        // was never called.
        SignedIn.type(screen, R.id.address_line_1_edittext, "");
        agent.click(screen, R.id.button);
        assertNull(agent.harness.backend.last("submitAgentAddress"));

        SignedIn.type(screen, R.id.address_line_1_edittext, "12 Temple Road");
        SignedIn.type(screen, R.id.address_line_2_edittext, "Near Bus Stand");
        SignedIn.type(screen, R.id.et_pincode, "560064");
        // Each location spinner is set by the text of one of its entries, from state down to
        // sp_vtc, in this order.
        SignedIn.pickShown(agent.harness, screen, R.id.sp_stateName, "Karnataka");
        SignedIn.pickShown(agent.harness, screen, R.id.sp_district, "Bengaluru Urban");
        SignedIn.pickShown(agent.harness, screen, R.id.sp_sub_district, "Bengaluru North");
        SignedIn.pickShown(agent.harness, screen, R.id.sp_vtc, "Yelahanka");
        agent.click(screen, R.id.button);

        // This only checks that the screen still holds some text after submitting; the stored
        // attributes below show the server kept the address.
        assertTrue(SignedIn.texts(screen).length() > 0);
        assertEquals("12 Temple Road", agent.harness.backend.agent(agent.harness.MOBILE).attributes.get("line1"));
        assertEquals("560064", agent.harness.backend.agent(agent.harness.MOBILE).attributes.get("pincode"));
    }
}
