/*
 * Opens the View QR code screen and decodes its QR to get the text a real shop sticker carries,
 * then opens the verify screen and feeds it scans through OutletQrScanTest.scan. A code for
 * another payee must be refused with no server call. A later scan of the shop's own code must be
 * marked valid, raise a toast and be stored on the backend's agent.
 */
package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/** M.4 Verify QR code: the agent scans the shop's QR sticker; a sticker of the shop is verified with the server. */
@RunWith(RobolectricTestRunner.class)
public class VerifyQrCodeTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // the phone plays the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void theShopsStickerIsVerified() throws Exception {
        // the sticker carries the QR the shop's View QR code screen shows
        Activity view = QrMenu.open(agent, "VIEW_QR_CODE");
        ImageView qr = view.findViewById(R.id.qr_code_image);
        // decode needs the bitmap in place, so the test waits until the image is visible before
        // reading it.
        assertTrue(agent.waitFor(() -> qr.getVisibility() == View.VISIBLE));
        String sticker = ViewQrCodeTest.decode(qr);

        Activity scanner = QrMenu.open(agent, "VERIFY_QR_CODE");
        // A well-formed pay link for a different payee, so the refusal cannot be put down to a
        // malformed code.
        OutletQrScanTest.scan(scanner, "upi://pay?pa=someone.else@okaxis&pn=Other&mc=0000&acq=DRAVIVO_MER");
        agent.settle();
        assertTrue(SignedIn.texts(scanner).contains("Invalid QR code"));
        // No updateVerifiedQRCode request means the refused scan never reached the server.
        assertNull(agent.harness.backend.last("updateVerifiedQRCode"));

        // The harness clock runs on by 4100 before the second scan, which goes to the same scanner
        // screen, not a new one.
        agent.harness.settle(4100);
        OutletQrScanTest.scan(scanner, sticker);
        agent.settle();
        assertTrue(SignedIn.texts(scanner).contains("Valid QR code"));
        assertEquals("QR code verified for your shop", SignedIn.toast());
        // The server keeps the whole decoded sticker text, not just a part of it.
        assertEquals(sticker, agent.harness.backend.agent(AppHarness.MOBILE).attributes.get("verifiedQr"));
    }
}
