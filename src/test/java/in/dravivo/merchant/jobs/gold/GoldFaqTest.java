/*
 * Signs an agent in before each test and stops the session after it. The test opens the home gold
 * tile's FAQ entry and checks three things: the next screen's container is shown, it is taller
 * than 300 pixels, and it holds a web view whose last loaded URL is the gold FAQ page. The web
 * helper walks the container's view tree depth first to find that web view.
 */
package in.dravivo.merchant.jobs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** J.2 Gold FAQ: the home gold tile's FAQ item shows the gold FAQ page in the screen's container. */
@RunWith(RobolectricTestRunner.class)
public class GoldFaqTest {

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
    public void faqPageIsShown() throws Exception {
        agent.click(agent.home, R.id.gold_silver_linear_layout);
        agent.tapText(agent.next(), "Faq Gold");
        View container = agent.next().findViewById(R.id.container);
        // The height floor of 300 rules out a container that is shown but laid out with little or
        // no room.
        assertTrue(container.isShown() && container.getHeight() > 300);
        assertEquals("http://live.goldhelp.example/releases/gold/goldpointfaq.html", shadowOf(web(container)).getLastLoadedUrl());
    }

    private static WebView web(View view) {
        // Returns the first web view met in a depth-first, pre-order search, or null when the
        // subtree has none. A view that is not a group ends the loop at once, because the
        // instanceof test fails.
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = web(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }
}
