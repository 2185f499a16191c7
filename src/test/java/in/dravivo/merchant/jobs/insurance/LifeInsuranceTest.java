/*
 * Checks that tapping life insurance in the Insurance tile's list opens a screen whose web view
 * loaded the expected page.
 */
package in.dravivo.merchant.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/** K.9 Life insurance: the Insurance tile's list opens the life insurance web page. */
@RunWith(RobolectricTestRunner.class)
public class LifeInsuranceTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void lifeInsurancePageOpens() throws Exception {
        agent.click(agent.home, R.id.insurance_linear_layout);
        Activity list = agent.next();
        agent.tapText(list, "life insurance");
        Activity page = agent.next();
        // The page is checked through the shadow's last loaded URL, taken from the first web view
        // in the screen's view tree.
        assertEquals("https://example.com/life-insurance", shadowOf(web(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Searches the view tree depth-first: the view itself, then each child in order. It returns
     * the first WebView found, or null when there is none.
     */
    private static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = web(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }
}
