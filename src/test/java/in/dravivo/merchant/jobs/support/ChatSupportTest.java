/*
 * Checks that the floating help button on the home screen opens a bottom-sheet dialog whose
 * WebView loads the URL held in R.string.tia_url_qa. The sheet is found by its tag in the home
 * fragment's child fragment manager, and find walks the dialog's view tree to reach the WebView.
 */
package in.dravivo.merchant.jobs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;

/**
 * P.5 Chat support: the signed-in agent taps the help button floating on the home screen; the
 * support assistant's chat page opens in a sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSupportTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /**
     * Depth-first search for the first WebView under view, children in index order, first hit
     * wins. The loop condition also guards the cast, so a leaf that is not a WebView runs no
     * iterations and yields null.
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
    public void helpButtonOpensTheAssistantChat() throws Exception {
        agent = SignedIn.start();
        agent.click(agent.home, R.id.floating_button);

        // Looked up in the home fragment's child manager, not the activity's, so the sheet must
        // have been shown there under this tag; if it was not, the next line fails with a
        // NullPointerException rather than an assertion message.
        DialogFragment sheet = (DialogFragment) ((NewHomeScreenActivity) agent.home).homeScreenFragment
                .getChildFragmentManager().findFragmentByTag("WebViewBottomSheet");
        assertTrue(sheet.getDialog().isShowing());
        WebView page = find(sheet.getDialog().getWindow().getDecorView());
        // Robolectric records URLs instead of fetching them, so getLastLoadedUrl shows what the
        // sheet asked to load.
        assertEquals(agent.home.getString(R.string.tia_url_qa), shadowOf(page).getLastLoadedUrl());
    }
}
