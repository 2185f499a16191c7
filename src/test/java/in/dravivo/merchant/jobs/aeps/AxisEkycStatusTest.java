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
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * C.AX.7 Axis eKYC account status: the item-code link of the app (its only way in) opens the
 * status screen; the agent searches by the customer's mobile and sees the account opened earlier.
 */
@RunWith(RobolectricTestRunner.class)
public class AxisEkycStatusTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void searchByMobileShowsTheOpenedAccount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        String account = harness.serverCall("aepsKycNewAccount",
                "{\"request\":{\"firstName\":\"Meena\",\"lastName\":\"Rao\",\"mobileNumber\":\"9988776655\"}}")
                .get("accountNumber").getAsString();
        Activity screen = session.openLink("BANKING_EKYC_ACCOUNT_STATUS");
        ((SpinnerLayout) screen.findViewById(R.id.mode_identifier)).getSpinner().setSelection(2);
        session.settle();
        // an empty mobile number is refused on the screen
        session.click(screen, R.id.button);
        assertNull(harness.backend.last("aepsKycAccountStatus"));
        SignedIn.type(screen, R.id.customer_mobile_number, "9988776655");
        session.click(screen, R.id.button);

        assertEquals("MOBILE", harness.backend.last("aepsKycAccountStatus").json().getAsJsonObject("request").get("customerIdType").getAsString());
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("Meena Rao"));
        assertTrue(shown, shown.contains("9988776655"));
        assertTrue(shown, shown.contains(account) || shown.contains("ACTIVE"));
    }
}
