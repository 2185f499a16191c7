package in.dravivo.merchant.jobs.other;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.OndcWebViewActivity;

/**
 * R.2 Online store: the agent has no paid plan, so the home ONDC tile offers the plan twice; the
 * agent declines both and the store opens at the address the server made for the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStoreTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void storeOpensAfterTheAgentDeclinesThePlan() throws Exception {
        agent = SignedIn.start();
        agent.click(agent.home, R.id.ondc_integration_liner_layout);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(SignedIn.texts(offer.getWindow().getDecorView()).contains("Buy Acme Classic plan for only 349 rupees"));
        agent.click(offer.findViewById(R.id.btn_no));
        agent.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_miss));
        Activity store = agent.next();
        assertTrue(String.valueOf(store), store instanceof OndcWebViewActivity);
        String url = String.valueOf(store.getIntent().getExtras());
        assertTrue(url, url.contains(agent.harness.backend.url() + "/ondc/store?agent="));
    }
}
