package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.jobs.login.Screens;
import in.dravivo.merchant.ui.activities.MobileRechargeCustomerDetailsActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.merchant.ui.activities.SplashScreenActivity;

/** B.2 and the home deep links: the server's menu groups open as transaction lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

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
    public void rechargeTileOpensTheServersRechargeList() throws Exception {
        Activity home = Screens.signInToHome(harness);

        home.findViewById(R.id.recharges_linera_layout).performClick();
        Activity list = harness.follow();
        harness.settle(0);

        assertTrue(list instanceof NewTransactionListActivity);
        assertEquals("RECHARGES", list.getIntent().getStringExtra("TXN_CODE"));
        List<String> texts = Screens.texts(list);
        assertTrue(texts.containsAll(Arrays.asList("recharges", "mobile", "dth", "datacard")));

        // the item the agent taps is routed to its screen (the phone's battery is well charged)
        harness.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        while (shadowOf(harness.app).getNextStartedActivity() != null) {
            // what was started before
        }
        assertTrue(clickText(list.getWindow().getDecorView(), "mobile"));
        Intent next = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(MobileRechargeCustomerDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Taps the item whose label shows the text (the nearest clickable view that holds it). */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void deepLinkToRechargeOpensHomeThenTheRechargeList() throws Exception {
        Screens.signInToHome(harness);
        // the agent opens a link to the app later on; the session is kept
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://in.dravivo.merchant/app/recharge"));
        link.setClassName(harness.app, SplashScreenActivity.class.getName());
        harness.launch(SplashScreenActivity.class, link);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Activity home = harness.follow();
        assertTrue(home instanceof NewHomeScreenActivity);
        harness.settle(0);

        Activity list = harness.follow();
        assertTrue(list instanceof NewTransactionListActivity);
        assertEquals("RECHARGES", list.getIntent().getStringExtra("TXN_CODE"));
    }
}
