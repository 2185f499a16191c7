package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ChangePINActivity;
import in.dravivo.merchant.ui.activities.HomeScreenActivity;

/** A.6: from the legacy home's drawer the agent changes the MPIN; the server takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMpinTest {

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
    public void newMpinIsTakenByTheServer() throws Exception {
        // the legacy home is started by nothing in the app: its manifest entry is its way in
        Activity legacy = agent.harness.launch(new Intent(agent.home, HomeScreenActivity.class));
        agent.settle();
        // the drawer slides open and, after the tap, shut (no frames are drawn here to move it)
        DrawerLayout drawer = legacy.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        agent.settle();
        agent.tapText(legacy, "Change MPIN");
        drawer.closeDrawer(GravityCompat.START, false);
        agent.settle();
        Activity change = agent.next();
        assertTrue(change instanceof ChangePINActivity);

        pin(change, R.id.current_pin, "1234");
        // the agent confirms one new MPIN, then picks another: it must be confirmed again
        pin(change, R.id.new_pin, "5678");
        pin(change, R.id.confirm_new_pin, "5678");
        pin(change, R.id.new_pin, "4321");
        assertEquals("", ((TextView) change.findViewById(R.id.confirm_new_pin)).getText().toString());
        pin(change, R.id.confirm_new_pin, "4312");
        assertEquals("Enter the correct mpin", String.valueOf(((TextView) change.findViewById(R.id.confirm_new_pin)).getError()));
        pin(change, R.id.confirm_new_pin, "4321");
        Activity result = agent.submit(change, change.findViewById(R.id.button));

        assertTrue(SignedIn.texts(result).contains("MPIN changed successfully"));
        assertTrue(agent.harness.backend.last("changeMPIN").body.contains("newAuthValue"));
    }

    /** The agent touches the field and enters the MPIN on the MPIN screen it opens. */
    private void pin(Activity screen, int id, String mpin) throws Exception {
        agent.harness.settle(3100);
        screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        agent.settle();
        agent.enterMpin(screen, mpin);
    }
}
