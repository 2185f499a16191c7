package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.RBLAEPSDepositActivity;

/**
 * C.R.2 AEPS cash deposit through RBL: the day's first deposit from the home AEPS grid goes
 * through the agent's daily deposit login; on its Done the agent fills the customer, bank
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
        session.tapText(session.home, "Cash\nDeposit");
        Activity screen = HomeGrid.dailyLogin(session, ShadowDialog.getLatestDialog());
        assertTrue(String.valueOf(screen), screen instanceof RBLAEPSDepositActivity);
        assertTrue(agent.attributes.containsKey("aeps2fa:RBL:DEPOSIT"));
        // the quick amounts stand in the order of their amounts
        assertTrue(SignedIn.texts(screen), SignedIn.texts(screen).contains("500\n1000\n1500\n2000\n2500\n3000\n5000\n10000\n"));
        // only the bank picked through the search shows, not a second bank list
        assertFalse(SignedIn.texts(screen), SignedIn.texts(screen).contains("Select Any Bank"));
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "523412345672");
        session.pickBank(screen, "HDFC Bank");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        session.click(screen, R.id.btn_1500); // a quick amount (YblDepositTest types its amount)
        session.click(screen, R.id.button);
        session.payFromMainWallet();
        Activity result = HomeGrid.mpinThenResult(session, screen);

        JsonObject request = harness.backend.last("aepsDepositTxn").json().getAsJsonObject("request");
        assertEquals("1500.00", request.get("transactionAmount").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("1500"));
        assertEquals(0, new BigDecimal("2500.00").compareTo(harness.backend.customerBalance("607152", "523412345672")));
        assertEquals(0, before.subtract(new BigDecimal("1500")).compareTo(agent.balance));
    }
}
