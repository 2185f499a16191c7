package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.HomeScreenActivity;
import unnamed.TxnRouter;

/** B.7: the legacy home, opened by a LAUNCH_TXN link, shows the agent in its drawer and starts the transaction. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeScreenTest {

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
    public void launchTxnLinkStartsTheTransaction() throws Exception {
        // nothing in the app starts the legacy home: its manifest entry is its way in
        Activity legacy = agent.harness.launch(new Intent(agent.home, HomeScreenActivity.class)
                .setAction("LAUNCH_TXN").putExtra("txn_code", "MOBILE"));
        agent.settle();

        TextView owner = ((NavigationView) legacy.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.owner_name);
        assertEquals("Ravi Kumar", owner.getText().toString());
        Activity recharge = agent.next();
        assertEquals(TxnRouter.getActivity("MOBILE"), recharge.getClass());
        assertEquals("MOBILE", recharge.getIntent().getStringExtra("TXN"));
    }
}
