/*
 * Opens Contact us from the profile and checks that the screen shows channel details from the test
 * backend's getContactSupportChannel reply. It then checks layout: each phone and e-mail icon
 * shares a parent with the text it acts on. Unlike its neighbours it keeps the session local and
 * stops the harness in a finally block instead of an @After method.
 */
package in.dravivo.merchant.jobs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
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
            // Shows the screen fetched its channels from the backend; last returns null when the
            // call was never made.
            assertNotNull(harness.backend.last("getContactSupportChannel"));
            String shown = SignedIn.texts(screen);
            assertTrue(shown.contains("Dravivo customer care"));
            assertTrue(shown.contains("08000000000"));
            assertTrue(shown.contains("Dravivo Distribution"));
            // each call or e-mail icon stands in the row of the number or address it acts on
            int[][] beside = {{R.id.iv_phone, R.id.tv_contact_number}, {R.id.iv_email, R.id.tv_dravivo_email},
                    {R.id.iv_phone_prime, R.id.tv_contact_number_prime}, {R.id.iv_email_prime, R.id.tv_dravivo_email_prime}};
            for (int[] pair : beside) {
                // Both views go through SignedIn.shown before their parents are compared; a shared
                // parent is how this test reads "in the same row".
                assertSame(SignedIn.shown(screen.findViewById(pair[1])).getParent(), SignedIn.shown(screen.findViewById(pair[0])).getParent());
            }
        } finally {
            // Runs even when an assertion above throws, so the harness never outlives the test.
            harness.stop();
        }
    }
}
