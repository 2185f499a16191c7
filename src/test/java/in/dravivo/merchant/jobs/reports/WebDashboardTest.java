/*
 * Taps the bottom Activity tab, then searches the home screen's frame layout for a WebView and
 * checks two things: the URL it last loaded, and the cookies CookieManager holds for that URL.
 * Both must carry the session token from AppPreferences and the harness mobile number as the user
 * id.
 */
package in.dravivo.merchant.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import unnamed.AppPreferences;

/**
 * N.3 Web dashboard: the agent taps the bottom "Activity" tab; the home screen shows the web
 * dashboard, which opens signed in as the agent (the session travels as cookies of its address).
 */
@RunWith(RobolectricTestRunner.class)
public class WebDashboardTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /**
     * Depth-first, pre-order search returning the first WebView found or null; for a view that is
     * not a ViewGroup the loop condition is false at once, so leaves end the recursion.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void activityTabOpensTheDashboardSignedIn() throws Exception {
        agent = SignedIn.start();
        agent.click(agent.home, R.id.navigation_activity);

        // The QA address string resource is the one the dashboard is expected to load in this
        // build.
        String url = agent.home.getString(R.string.account_statement_url_qa);
        WebView page = find(agent.home.findViewById(R.id.frame_layout));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // getCookie returns every cookie for the address as one "name=value; name=value" string,
        // which is why both values are matched with contains.
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("sessionToken=" + AppPreferences.getSessionToken())
                && cookies.contains("userId=" + AppHarness.MOBILE));
    }
}
