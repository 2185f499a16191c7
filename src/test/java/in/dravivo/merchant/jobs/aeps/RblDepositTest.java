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
    private AgentBackend.Agent agent;
    private BigDecimal before;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void depositCreditsTheCustomersAccount() throws Exception {
        Activity screen = filled();
        SignedIn.typeUnder(screen, "Amount", "1500");
        deposited(screen, "1500");
    }

    /** A quick-amount button fills the amount; only the bank picked through the search shows. */
    @Test
    public void quickAmountDeposit() throws Exception {
        Activity screen = filled();
        assertFalse(SignedIn.texts(screen), SignedIn.texts(screen).contains("Select Any Bank"));
        session.click(screen, R.id.btn_3000);
        deposited(screen, "3000");
    }

    private Activity filled() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        agent = harness.backend.agent(AppHarness.MOBILE);
        before = agent.balance;
        harness.backend.setCustomerBalance("607152", "523412345672", "1000.00");
        session.tapText(session.home, "Cash\nDeposit");
        Activity screen = HomeGrid.dailyLogin(session, ShadowDialog.getLatestDialog());
        assertTrue(String.valueOf(screen), screen instanceof RBLAEPSDepositActivity);
        assertTrue(agent.attributes.containsKey("aeps2fa:RBL:DEPOSIT"));
        // the quick amounts stand in the order of their amounts
        assertTrue(SignedIn.texts(screen), SignedIn.texts(screen).contains("500\n1000\n1500\n2000\n2500\n3000\n5000\n10000\n"));
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "523412345672");
        session.pickBank(screen, "HDFC Bank");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        return screen;
    }

    private void deposited(Activity screen, String amount) throws Exception {
        AppHarness harness = session.harness;
        session.click(screen, R.id.button);
        session.payFromMainWallet();
        Activity result = HomeGrid.mpinThenResult(session, screen);

        JsonObject request = harness.backend.last("aepsDepositTxn").json().getAsJsonObject("request");
        assertEquals(amount + ".00", request.get("transactionAmount").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains(amount));
        assertEquals(0, new BigDecimal("1000.00").add(new BigDecimal(amount)).compareTo(harness.backend.customerBalance("607152", "523412345672")));
        assertEquals(0, before.subtract(new BigDecimal(amount)).compareTo(agent.balance));
    }
}
