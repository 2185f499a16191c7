/*
 * Taps the home's "Premium\nServices" text and checks the web screen that it starts. The intent
 * must carry the other-services URL resource, the page title, and the flag that asks for the
 * session cookie.
 */
package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.WebviewActivity;

/** B.4: the home's "Premium Services" opens its web page, also off the live domains. */
@RunWith(RobolectricTestRunner.class)
public class PremiumServicesPageTest {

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
    public void premiumServicesOpensThePageWithTheSessionCookie() throws Exception {
        agent.tapText(agent.home, "Premium\nServices");
        Activity page = agent.next();

        assertTrue(page instanceof WebviewActivity);
        // The expected URL is read from the app's own string resource rather than written out, so
        // the check follows whatever that resource holds.
        assertEquals(page.getString(R.string.other_services_url_qa), page.getIntent().getStringExtra("URL"));
        assertEquals("Premium Service", page.getIntent().getStringExtra("TITLE"));
        // The default of false means the assertion fails when the extra is absent, not only when
        // it is set to false.
        assertTrue(page.getIntent().getBooleanExtra("REQUIRES_COOKIE", false));
    }
}
