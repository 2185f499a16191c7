/*
 * Both tests open the shop-gold screen from the home gold tile through the shopGold helper, then
 * press one of the two buttons on the dialog it shows. Proceed must open WebviewActivity with the
 * gold agreement page passed as its URL extra. Register must open the customer registration form.
 */
package in.dravivo.merchant.jobs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.RegisterDvaraCustomer;
import in.dravivo.merchant.ui.activities.WebviewActivity;

/**
 * J.5 Shop gold: from the home gold tile's list, the shop-gold dialog leads to the gold shop's
 * page or to the customer registration.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopGoldTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /** Opens the shop-gold screen from the home tile; returns its dialog. */
    private Dialog shopGold() throws Exception {
        agent.click(agent.home, R.id.gold_silver_linear_layout);
        agent.tapText(agent.next(), "Shop Gold");
        // The screen next() returns is not used; the dialog that screen showed is taken from
        // ShadowDialog instead.
        agent.next();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyOpensTheGoldShopsPage() throws Exception {
        agent.click(shopGold().findViewById(R.id.btn_dvara_proceed));
        Activity web = agent.next();
        // String.valueOf keeps the failure message readable and prints null if no screen opened.
        assertTrue(String.valueOf(web), web instanceof WebviewActivity);
        // The page address travels to the web screen as the URL intent extra.
        assertEquals("https://static.example/agreements/gold.html", web.getIntent().getStringExtra("URL"));
    }

    @Test
    public void registerOpensTheCustomerForm() throws Exception {
        agent.click(shopGold().findViewById(R.id.btn_dvara_register));
        Activity form = agent.next();
        // No field is checked here; opening the form is the whole expectation.
        assertTrue(String.valueOf(form), form instanceof RegisterDvaraCustomer);
    }
}
