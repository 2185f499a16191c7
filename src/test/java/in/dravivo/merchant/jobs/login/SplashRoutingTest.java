/*
 * Robolectric tests that start the splash screen through the harness, advance the main looper past
 * its one-second delay and check which screen it opens next. The helper shows nothing starts by
 * 900 ms, then by 1100 ms the splash is finishing and its started intent is returned. With no
 * stored page, or page 3, login opens; page 4 opens home with the deep link's path segments.
 */
package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.objects.DeepLinkParams;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.SplashScreenActivity;
import in.dravivo.sob.utils.Preferences;

/** A.1: the splash shows for a second, then routes by the stored current page. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    /**
     * A fresh harness is created before each test and stopped after it.
     */
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() throws Exception {
        harness.stop();
    }

    private Intent splashAfterOneSecond(Intent launch) throws Exception {
        Activity splash = harness.launch(launch);
        // After 900 ms no screen may have started, so routing must not happen before the delay
        // ends; 200 ms more (1100 in total) passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(null, shadowOf(harness.app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns, unlike peek, so the second launch
        // in the same test reads only its own intent.
        return shadowOf(harness.app).getNextStartedActivity();
    }

    @Test
    public void firstStartAndStoredLoginPageOpenTheLoginScreen() throws Exception {
        Intent next = splashAfterOneSecond(harness.launcherIntent());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must match exactly, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());

        Preferences.getInstance(harness.app).setCurrentPage(harness.app, 3);
        next = splashAfterOneSecond(harness.launcherIntent());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedHomePageOpensHomeWithTheDeepLinkPath() throws Exception {
        Preferences.getInstance(harness.app).setCurrentPage(harness.app, 4);
        // The path /app/recharge gives the segments "app" and "recharge", in that order.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://in.dravivo.merchant/app/recharge"));
        // The explicit class name sends the view intent to the splash screen.
        link.setClassName(harness.app, SplashScreenActivity.class.getName());
        Intent next = splashAfterOneSecond(link);
        assertEquals(NewHomeScreenActivity.class.getName(), next.getComponent().getClassName());
        DeepLinkParams params = next.getParcelableExtra("deep_link_params");
        assertEquals(Arrays.asList("app", "recharge"), params.getValues());
    }
}
