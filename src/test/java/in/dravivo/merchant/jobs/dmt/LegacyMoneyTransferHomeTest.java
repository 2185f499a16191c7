package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.RemitterLimitHomeActivity;

/**
 * E.8 Legacy money-transfer home: no screen of the app starts it, so the system starts it by its
 * manifest entry. Its training video opens the money-transfer video of the master data, and its
 * cash-to-account link opens the remitter step, which looks the customer's limit up.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyMoneyTransferHomeTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void opensTheTrainingVideoAndTheRemitterStep() throws Exception {
        agent = SignedIn.start();
        Activity home = agent.harness.launch(new Intent(agent.home, RemitterLimitHomeActivity.class).putExtra("TXN_CODE", "MONEY_TRANSFER"));
        agent.settle();
        // a browser is on the phone
        SignedIn.installViewer(agent.harness, new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main"), "https", null);
        agent.click(home, R.id.youTubeIcon);
        Intent video = shadowOf(agent.harness.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://video.example/money-transfer", video.getDataString());

        agent.tapText(home, "Cash to account");
        Activity remitter = agent.next();
        MoneyTransferEntryTest.keys(agent, remitter, CashToAccountRemittanceTest.REMITTER);
        String shown = SignedIn.texts(remitter);
        assertTrue(shown, shown.contains("Limit remaining₹25000.00"));
    }
}
