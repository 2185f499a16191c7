/*
 * Checks cash-in to a customer wallet from the wallet menu. The first test creates a customer
 * wallet through CreateWalletTest, deposits into it, and checks the charges dialog, the result
 * screen, the request sent and the agent's balance. The second test deposits to a mobile that has
 * no wallet and expects a refusal. The deposit helper records the charges dialog text in the
 * shared charges field before confirming, so tests can assert on it after the flow ends.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.WalletDepositActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** I.2 Cash-in to a customer wallet: the customer hands cash, the agent loads it into the customer's wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletDepositTest {

    private SignedIn agent;
    /** What the charges dialog showed before the deposit was confirmed. */
    private String charges;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /**
     * Opens Wallet Deposit, fills the mobile and amount, and opens the charges dialog. It then
     * confirms with the action button and the MPIN, and returns the activity that nextForResult
     * yields for the screen.
     */
    private Activity deposit(Activity menu, String mobile, String amount) throws Exception {
        agent.tapText(menu, "Wallet Deposit");
        Activity screen = agent.next();
        assertTrue(String.valueOf(screen), screen instanceof WalletDepositActivity);
        SignedIn.type(screen, R.id.mobile_number, mobile);
        SignedIn.type(screen, R.id.depositAmount, amount);
        agent.click(screen, R.id.imageViewConfirmCharges);
        // The latest dialog is the one opened by the charges icon. Its text must be read before
        // the action button is clicked.
        charges = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        agent.click(((TransactionActivity) screen).actionButton);
        agent.enterMpin(screen, AppHarness.MPIN);
        return agent.nextForResult(screen);
    }

    @Test
    public void cashIsLoadedIntoTheCustomersWallet() throws Exception {
        Activity menu = CreateWalletTest.menu(agent);
        Activity created = CreateWalletTest.create(agent, menu, "500");
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // The balance is read after the wallet was created, so the later check measures only the
        // deposit.
        BigDecimal before = account.balance;
        // the agent goes back from the result and the wallet screen to the menu
        agent.back(created, agent.nextForResult(created));
        created.onBackPressed();
        Activity result = deposit(menu, CreateWalletTest.CUSTOMER, "1200");

        // the customer hands over the amount and the charges
        assertTrue(charges, charges.contains("Cash to be collected: 1,200.00"));
        String shown = SignedIn.texts(result);
        // 1700.00 is the 500 loaded at creation plus the 1200 deposited.
        assertTrue(shown, shown.contains("Cash-in successful") && shown.contains("1700.00"));
        assertEquals(CreateWalletTest.CUSTOMER, agent.harness.backend.last("cashIn").json().getAsJsonObject("request")
                .getAsJsonObject("actorDetails").get("handleValue").getAsString());
        // The agent's balance must drop by exactly the deposited 1200, with nothing more taken.
        assertEquals(before.subtract(new BigDecimal("1200")), account.balance);
    }

    @Test
    public void aMobileWithoutWalletIsRefused() throws Exception {
        // No wallet is created for this mobile, so the result must carry the refusal naming it.
        Activity result = deposit(CreateWalletTest.menu(agent), "9000011111", "1200");
        assertTrue(SignedIn.texts(result).contains("No wallet found for 9000011111"));
    }
}
