package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.RegisterBankAccountActivity;

/** I.9 Bank accounts for wallet loading: the hub's registered accounts screen lists the accounts the agent registered. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBankAccountTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // the agent registered an account earlier
        agent.harness.backend.agent(AppHarness.MOBILE).attributes.put("cashInAccount:41",
                "50100055556666|ICIC0001234|ICICI Bank|Ravi Kumar|2026-12-01 10:00:00");
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void theRegisteredAccountsAreListed() throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "Registered bank accounts");
        Activity screen = agent.next();
        assertTrue(String.valueOf(screen), screen instanceof RegisterBankAccountActivity);
        RecyclerView list = screen.findViewById(R.id.recycler_view_register_bankAccount);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("ICICI Bank") && shown.contains("Add bank account"));
    }
}
