/*
 * Creates a customer wallet through the home screen's wallet-load menu: name, gender, date of
 * birth, mobile and first deposit, then the OTP the test backend sent the customer and the agent's
 * MPIN. menu and create are static and package-visible so CollectFromWalletTest can reuse them to
 * set up a funded wallet. One test checks the result screen, the registerCustomer request and that
 * the agent's balance fell by the deposit; the other checks that without a name no request is sent
 * and no OTP goes out.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Calendar;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.CreateWalletActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;

/** I.1 Create customer wallet: the customer's details, the first cash-in, the customer's OTP and the agent's MPIN. */
@RunWith(RobolectricTestRunner.class)
public class CreateWalletTest {

    /**
     * Customer mobile number shared with CollectFromWalletTest, which finds the same OTP and payer
     * by it.
     */
    static final String CUSTOMER = "9123456780";

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /** The customer-wallet menu that the home's wallet-load icon opens. */
    static Activity menu(SignedIn agent) throws Exception {
        agent.click(agent.home, R.id.dravivo_wallet_load_history);
        return agent.next();
    }

    /** From the menu, creates the customer's wallet with a first cash-in of the amount; returns the screen. */
    static Activity create(SignedIn agent, Activity menu, String amount) throws Exception {
        agent.tapText(menu, "Wallet Create Wallet");
        Activity screen = agent.next();
        assertTrue(String.valueOf(screen), screen instanceof CreateWalletActivity);
        SignedIn.type(screen, R.id.nameEdittext, "Meena Kumari");
        ((RadioButtonGroup) screen.findViewById(R.id.genderRadioButtonGroup)).setSelectedItem("Female");
        // Calendar.getInstance keeps the current time of day; only year, month and day are set,
        // and Calendar months count from zero, which the MARCH constant takes care of.
        Calendar dob = Calendar.getInstance();
        dob.set(1990, Calendar.MARCH, 14);
        ((DatePickerView) screen.findViewById(R.id.dob)).setDate(dob.getTime());
        SignedIn.type(screen, R.id.mobileNumberEdittext, CUSTOMER);
        SignedIn.type(screen, R.id.depositAmountEdittext, amount);
        agent.click(((TransactionActivity) screen).actionButton);
        // The OTP dialog is found by its "otp" tag after the action button; if no fragment has
        // that tag, getDialog on null throws.
        DialogFragment otp = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo(CUSTOMER));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        // The MPIN comes after the OTP; the screen is returned so callers can wait for the result
        // it starts.
        agent.enterMpin(screen, AppHarness.MPIN);
        return screen;
    }

    @Test
    public void theWalletIsOpenedWithTheFirstCashIn() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        Activity screen = create(agent, menu(agent), "500");
        Activity result = agent.nextForResult(screen);

        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Wallet created for " + CUSTOMER) && shown.contains("500.00"));
        JsonObject sent = agent.harness.backend.last("registerCustomer").json().getAsJsonObject("request");
        assertEquals("Meena Kumari", sent.getAsJsonObject("basicDetails").get("firstName").getAsString());
        // The amount is sent as the typed string "500", not formatted as 500.00.
        assertEquals("500", sent.getAsJsonObject("firstCashInDetails").get("firstLoadAmount").getAsString());
        // the first cash-in is paid from the agent's wallet
        assertEquals(before.subtract(new BigDecimal("500")), account.balance);
    }

    @Test
    public void aWalletIsNotOpenedWithoutTheCustomersName() throws Exception {
        agent.tapText(menu(agent), "Wallet Create Wallet");
        Activity screen = agent.next();
        SignedIn.type(screen, R.id.mobileNumberEdittext, CUSTOMER);
        agent.click(((TransactionActivity) screen).actionButton);
        // Both nulls together show the form stopped before any backend call: no registration and
        // no OTP sent.
        assertNull(agent.harness.backend.last("registerCustomer"));
        assertNull(agent.harness.backend.otpSentTo(CUSTOMER));
    }
}
