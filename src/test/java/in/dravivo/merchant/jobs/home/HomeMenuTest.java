/*
 * Three tests drive the home menu and the app's incoming intents. The recharge tile must open
 * NewTransactionListActivity for the RECHARGES code, list the server's group names, and route a
 * tapped item to its screen. A recharge link sent to SplashScreenActivity while signed in must
 * open home and then the same list. A link naming an item code, or a LAUNCH_TXN intent with a
 * txn_code extra, must resolve through the manifest to the transaction list, which then opens the
 * item's screen. openFromOutside holds the resolve, launch and settle steps those last two cases
 * share.
 */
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
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.DTHRechargeActivity;
import in.dravivo.merchant.ui.activities.MobileRechargeCustomerDetailsActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.merchant.ui.activities.SplashScreenActivity;

/** B.2 and the home deep links: the server's menu groups open as transaction lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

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
    public void rechargeTileOpensTheServersRechargeList() throws Exception {
        agent.click(agent.home, R.id.recharges_linera_layout);
        Activity list = agent.next();

        assertTrue(list instanceof NewTransactionListActivity);
        assertEquals("RECHARGES", list.getIntent().getStringExtra("TXN_CODE"));
        // The screen text is split on newlines so each label is compared whole. containsAll
        // ignores order and any extra labels.
        List<String> texts = Arrays.asList(SignedIn.texts(list).split("\n"));
        assertTrue(texts.containsAll(Arrays.asList("recharges", "mobile", "dth", "datacard")));

        // the item the agent taps is routed to its screen
        agent.tapText(list, "mobile");
        assertTrue(agent.next() instanceof MobileRechargeCustomerDetailsActivity);
    }

    @Test
    public void deepLinkToRechargeOpensHomeThenTheRechargeList() throws Exception {
        // the agent opens a link to the app later on; the session is kept
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://in.dravivo.merchant/app/recharge"));
        // The link is aimed at SplashScreenActivity explicitly, so this test covers the splash
        // route and not intent resolution.
        link.setClassName(agent.harness.app, SplashScreenActivity.class.getName());
        agent.harness.launch(link);
        // Advancing the main looper by 1100 ms, rather than only idling it, also runs tasks posted
        // with a delay up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Activity home = agent.next();
        assertTrue(home instanceof NewHomeScreenActivity);

        // Home and the list are taken in turn; the list is the screen that comes after home.
        Activity list = agent.next();
        assertTrue(list instanceof NewTransactionListActivity);
        assertEquals("RECHARGES", list.getIntent().getStringExtra("TXN_CODE"));
    }

    /** R.1: a link or a notification naming an item code opens that item's screen. */
    @Test
    public void itemLinksOpenTheItemsScreen() throws Exception {
        // The item code is the link's path. The intent names no class, so the manifest's filters
        // decide where it goes.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dravivo://in.dravivo.merchant/DTH"));
        assertEquals(DTHRechargeActivity.class, openFromOutside(link).getClass());
        // setPackage keeps resolution inside the app, and the item code travels in the txn_code
        // extra.
        Intent push = new Intent("LAUNCH_TXN").setPackage(agent.harness.app.getPackageName()).putExtra("txn_code", "MOBILE");
        assertEquals(MobileRechargeCustomerDetailsActivity.class, openFromOutside(push).getClass());
    }

    /** Starts what the manifest's filters name for the intent; returns the screen that opens next. */
    private Activity openFromOutside(Intent intent) throws Exception {
        // resolveActivity with flags 0 asks the package manager which activity the manifest's
        // filters pick. Both intents must land on the transaction list.
        String screen = agent.harness.app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(NewTransactionListActivity.class.getName(), screen);
        // The resolved class is set on the intent before launch, so the launch matches what the
        // filters picked.
        agent.harness.launch(intent.setClassName(agent.harness.app, screen));
        agent.settle();
        return agent.next();
    }
}
