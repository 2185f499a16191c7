/*
 * Sends a wallet load request to the parent distributor from the hub and checks what the backend
 * books. The request helper walks the hub to the request screen, types the amount, proceeds and
 * enters the given MPIN, then returns the next screen. With the harness MPIN, the result names the
 * request and exactly one PENDING transaction of type WALLET_LOAD_DISTRIBUTOR is booked. With a
 * wrong MPIN, the result shows "Invalid MPIN" and no transaction is booked.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.WalletLoadDistributorRequestActivity;
import in.dravivo.sob.ui.activities.common.PlatformTxnResultActivity;

/** I.8 Wallet load request to the parent distributor, from the manage-wallet hub, confirmed with the MPIN. */
@RunWith(RobolectricTestRunner.class)
public class WalletLoadDistributorTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    private Activity request(String amount, String mpin) throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "Request load from distributor");
        Activity screen = agent.next();
        assertTrue(String.valueOf(screen), screen instanceof WalletLoadDistributorRequestActivity);
        // The request screen must name the parent distributor before any amount is typed.
        assertTrue(SignedIn.texts(screen).contains("Dravivo Distributor"));
        SignedIn.type(screen, R.id.amountEdittext, amount);
        agent.tapText(screen, "Proceed");
        agent.enterMpin(screen, mpin);
        // The next started activity is returned, because the wrong-MPIN test reads its text as
        // well.
        return agent.next();
    }

    @Test
    public void theDistributorIsAskedForTheAmount() throws Exception {
        Activity result = request("3000", AppHarness.MPIN);
        assertTrue(String.valueOf(result), result instanceof PlatformTxnResultActivity);
        assertTrue(SignedIn.texts(result).contains("Wallet load request sent to your distributor"));

        JsonObject sent = agent.harness.backend.last("initiateWalletLoadRequest").json().getAsJsonObject("request");
        // The amount is sent exactly as typed, "3000", in the request's transaction_amount field.
        assertEquals("3000", sent.get("transaction_amount").getAsString());
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("WALLET_LOAD_DISTRIBUTOR", booked.get("txnType").getAsString());
        assertEquals("PENDING", booked.get("status").getAsString());
        // Exactly one transaction is booked, so the last one read above is also the only one.
        assertEquals(1, account.transactions.size());
    }

    @Test
    public void aWrongMpinSendsNoRequest() throws Exception {
        Activity result = request("3000", "9999");
        assertTrue(SignedIn.texts(result).contains("Invalid MPIN"));
        // After the MPIN is refused, the backend holds no transaction for the agent.
        assertTrue(agent.harness.backend.agent(AppHarness.MOBILE).transactions.isEmpty());
    }
}
