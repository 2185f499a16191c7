package in.dravivo.merchant.jobs.other;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.CMSSwiggyActivity;
import in.dravivo.merchant.ui.activities.GenericBillPaymentActivity;
import in.dravivo.merchant.ui.activities.TestHomeActivity;

/**
 * R.6 Legacy test launcher: the developer screen, which nothing in the app opens (the system
 * starts it by its manifest entry), shows the bill categories and the cash-collection billers the
 * app keeps; "Swiggy" opens Swiggy's collection screen and "Electricity" the bill payment.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyTestLauncherTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void billersAndCategoriesOpenTheirScreens() throws Exception {
        agent = SignedIn.start();
        Activity screen = agent.harness.launch(new Intent(agent.home, TestHomeActivity.class));
        agent.settle();
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("Electricity") && shown.contains("Swiggy"));

        agent.tapText(screen, "Swiggy");
        Activity swiggy = agent.next();
        assertTrue(String.valueOf(swiggy), swiggy instanceof CMSSwiggyActivity);
        swiggy.finish();
        agent.settle();
        agent.tapText(screen, "Electricity");
        Activity bills = agent.next();
        assertTrue(String.valueOf(bills), bills instanceof GenericBillPaymentActivity);
    }
}
