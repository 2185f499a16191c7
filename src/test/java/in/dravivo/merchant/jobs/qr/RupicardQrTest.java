/*
 * Checks that the home screen's tile opens a screen whose QR image, read with
 * ViewQrCodeTest.decode, holds a store referral link ending in the agent's org code plus "np", and
 * that the screen names the shop; a fresh signed-in agent is started before and stopped after each
 * test.
 */
package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import unnamed.AppPreferences;

/** M.5 Rupicard: the home "Rupicard" tile shows the QR of the agent's Rupicard referral link. */
@RunWith(RobolectricTestRunner.class)
public class RupicardQrTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void referralQrIsShown() throws Exception {
        agent.tapText(agent.home, "Rupicard");
        Activity screen = agent.next();
        // The QR is decoded at once, with no waitFor, so the image must already hold a bitmap when
        // next() returns the screen.
        String link = ViewQrCodeTest.decode((ImageView) screen.findViewById(R.id.ivQRCode));
        // The org code comes from the preferences the sign-in filled, so the expected link ending
        // follows the signed-in agent.
        String orgCode = AppPreferences.getInstance(screen).getOrgCode(screen);
        assertTrue(link, link.startsWith("https://play.google.com/store/apps/details?id=com.rupicard&referrer=")
                && link.endsWith("utm_campaign%3D" + orgCode + "np"));
        assertTrue(SignedIn.texts(screen).contains("Ravi Stores"));
    }
}
