/*
 * Checks that the profile's BBPS complaints entry opens a WebviewActivity that loads the URL held
 * in a test string resource, with a session cookie for that URL carrying the agent's mobile as
 * userId. setUp and tearDown open and stop one signed-in session for each test. The private web
 * helper finds the WebView in the page's view tree so that Robolectric's shadow can report the
 * last URL it loaded.
 */
package in.dravivo.merchant.jobs.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.WebviewActivity;

/** F.5: the profile's "BBPS complaints" opens the complaints information page with the session cookie. */
@RunWith(RobolectricTestRunner.class)
public class BbpsComplaintsPageTest {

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
    public void complaintsPageOpensFromTheProfile() throws Exception {
        agent.click(agent.home, R.id.navigation_my_profile);
        agent.tapText(agent.home, "BBPS complaints");
        Activity page = agent.next();

        assertTrue(page instanceof WebviewActivity);
        String url = page.getString(R.string.test_bbps_complaints_info_url);
        // Robolectric's WebView shadow records the last URL loaded, so the loaded page can be
        // checked without a network.
        assertEquals(url, shadowOf(web(page.getWindow().getDecorView())).getLastLoadedUrl());
        // The cookie is read for the same URL, so it must be set for that address and name the
        // signed-in mobile.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("userId=" + agent.harness.MOBILE));
    }

    /**
     * Depth-first search that returns the first WebView met in child order, or null if the tree
     * holds none.
     */
    private static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        // The instanceof test in the loop condition ends the loop at once for leaf views, so only
        // ViewGroups are searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = web(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }
}
