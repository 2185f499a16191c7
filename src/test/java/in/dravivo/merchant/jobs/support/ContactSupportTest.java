package in.dravivo.merchant.jobs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.ui.activities.ContactSupportDetailsActivity;

/** P.3 Contact support: the profile's "Contact us" shows the channels the server names. */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportTest {

    @Test
    public void showsSupportChannelsFromServer() throws Exception {
        SignedIn session = SignedIn.start();
        AppHarness harness = session.harness;
        try {
            ContactSupportDetailsActivity screen = harness.launch(ContactSupportDetailsActivity.class,
                    new Intent(harness.app, ContactSupportDetailsActivity.class));
            harness.settle(0);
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
