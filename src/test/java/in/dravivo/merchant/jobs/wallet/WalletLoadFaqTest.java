/*
 * Checks that choosing the wallet-load help entry in the wallet menu opens the FAQ activity, with
 * a visible web view that was asked to load the FAQ page; each test signs in a fresh agent in
 * setup and stops it afterwards.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.WalletLoadFaqWebview;

/** I.6 Wallet-load FAQ: the FAQ page opens in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class WalletLoadFaqTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /**
     * Searches the view tree depth first: the view itself if it is a WebView, else each child of a
     * ViewGroup in order, returning the first hit; a plain View or an empty group gives null.
     */
    private static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = web(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    @Test
    public void theFaqPageIsShown() throws Exception {
        agent.tapText(CreateWalletTest.menu(agent), "Wallet Load Help");
        Activity faq = agent.next();
        assertTrue(String.valueOf(faq), faq instanceof WalletLoadFaqWebview);
        WebView page = web(faq.getWindow().getDecorView());
        assertTrue(page.isShown());
        // Robolectric's WebView shadow records the last URL passed to it, so this checks the page
        // the activity asked for.
        assertEquals("https://static.wallet.example/resources/load_wallet/loadWalletFAQ.html", shadowOf(page).getLastLoadedUrl());
    }
}
