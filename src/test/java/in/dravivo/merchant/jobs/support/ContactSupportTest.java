package in.dravivo.merchant.jobs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ContactSupportDetailsActivity;

/** P.3 Contact support: the profile's "Contact us" shows the channels the server names. */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportTest {

    @Test
    public void showsSupportChannelsFromServer() throws Exception {
        SignedIn session = SignedIn.start();
        AppHarness harness = session.harness;
        try {
            session.click(session.home, R.id.navigation_my_profile);
            session.click(session.home, R.id.tv_contact_us);
            Activity screen = session.next();
            assertTrue(screen instanceof ContactSupportDetailsActivity);
            assertNotNull(harness.backend.last("getContactSupportChannel"));
            String shown = SignedIn.texts(screen);
            assertTrue(shown.contains("Dravivo customer care"));
            assertTrue(shown.contains("08000000000"));
            assertTrue(shown.contains("Dravivo Distribution"));
        } finally {
            harness.stop();
        }
    }
}
