package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.R.2 AEPS cash deposit through RBL: from the home AEPS grid the agent fills the customer, bank
 * and amount, scans the customer's finger, pays from the main wallet with the MPIN; the bank
 * credits the customer's account and the result screen shows the deposit.
 */
@RunWith(RobolectricTestRunner.class)
public class RblDepositTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void depositCreditsTheCustomersAccount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = agent.balance;
        harness.backend.setCustomerBalance("607152", "523412345672", "1000.00");
        Activity screen = HomeGrid.open(session, "Cash\nDeposit");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "523412345672");
        session.pickBank(screen, "HDFC Bank");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        SignedIn.type(screen, R.id.txn_date_time, "1500");
        session.click(screen, R.id.button);
        session.payFromMainWallet();
        Activity result = mpinThenResult(screen, AppHarness.MPIN);

        JsonObject request = harness.backend.last("aepsDepositTxn").json().getAsJsonObject("request");
        assertEquals("1500.00", request.get("transactionAmount").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("1500"));
        assertEquals(0, new BigDecimal("2500.00").compareTo(harness.backend.customerBalance("607152", "523412345672")));
        assertEquals(0, before.subtract(new BigDecimal("1500")).compareTo(agent.balance));
    }

    /**
     * Plays the MPIN pad and, as soon as the screen opens its result screen (after the geofence
     * check it sends the deposit and opens the result screen at once), brings that screen up so
     * that it receives the answer, as on the phone. Belongs in SignedIn next to submit.
     */
    private Activity mpinThenResult(Activity screen, String mpin) throws Exception {
        Activity pad = session.harness.followForResult(screen);
        int[] digits = {R.id.btnNum0, R.id.btnNum1, R.id.btnNum2, R.id.btnNum3, R.id.btnNum4,
                R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9};
        for (char digit : mpin.toCharArray()) {
            pad.findViewById(digits[digit - '0']).performClick();
        }
        pad.findViewById(R.id.btnDone).performClick();
        session.harness.returnResult(screen, pad);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(screen).peekNextStartedActivityForResult();
            if (next != null && next.requestCode == 1010) return session.nextForResult(screen);
            if (next != null) shadowOf(screen).getNextStartedActivityForResult();
            Thread.sleep(50);
        }
        return null;
    }
}
