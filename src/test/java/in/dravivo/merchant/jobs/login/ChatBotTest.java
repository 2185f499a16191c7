/*
 * Starts the app at the login screen without signing in and taps the floating chat button with a
 * hand-built touch pair, then lets the harness run. It finds the bottom sheet by its tag and
 * checks that the WebView inside it loaded the QA assistant URL from the string resources.
 */
package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;

/** B.5: the floating chat button on the login screen opens the assistant's web page in a sheet. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void chatButtonOpensTheAssistantPage() throws Exception {
        Activity login = harness.loginScreen();
        // a single tap on the floating button (it can also be dragged)
        View button = login.findViewById(R.id.floating_button);
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap: the pointer never moves, so
        // nothing is dragged.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The 400 ms settle gives the tap's handling time to show the sheet before the fragment is
        // looked up.
        harness.settle(400);

        DialogFragment sheet = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("WebViewBottomSheet");
        assertTrue(sheet.getDialog().isShowing());
        WebView page = find(sheet.getDialog().getWindow().getDecorView());
        // The WebView's shadow records the URL last handed to it to load.
        assertEquals(login.getString(R.string.tia_url_qa), shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if there
     * is none; a leaf that is not a WebView fails the loop's ViewGroup check and falls through to
     * null.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
