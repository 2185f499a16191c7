/*
 * Follows the profile's Help and support entry to the "how to load money" item and checks the
 * intent it starts, without launching the web page. The intent is taken from Robolectric's record
 * of started activities, so its target class, URL extra and cookie flag are checked as sent.
 */
package in.dravivo.merchant.jobs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.HelpSupportActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;

/** P.4 Help and support: the wallet-load page opens with the agent's virtual account number. */
@RunWith(RobolectricTestRunner.class)
public class HelpSupportTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void walletLoadPageOpensWithTheAgentsAccount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        session.click(session.home, R.id.navigation_my_profile);
        session.click(session.home, R.id.text_help_and_support);
        Activity screen = session.next();
        // Checking the title first makes a wrong screen fail here rather than at the tap below.
        assertEquals(screen.getString(R.string.help), screen.getTitle().toString());

        session.tapText(screen, screen.getString(R.string.how_to_load_money_to_my_wallet));
        Intent page = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // Expected URL is the resource string plus "/?van=DRV" and the harness's agent mobile
        // number, so a change to AppHarness.MOBILE carries into the expected value.
        assertEquals(screen.getString(R.string.load_wallet_info_url) + "/?van=DRV" + AppHarness.MOBILE, page.getStringExtra("URL"));
        // The default of false means a missing extra fails this assertion.
        assertTrue(page.getBooleanExtra("REQUIRES_COOKIE", false));
    }
}
