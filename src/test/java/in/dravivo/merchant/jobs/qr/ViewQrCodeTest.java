/*
 * Covers the View QR code screen. One test checks the plain QR: a pay link to the agent's mobile
 * at "@dravivo" with no amount. A typed 250000 is refused on the field and leaves the QR
 * unchanged, while 1500 goes into the link as "&am=1500&cu=INR". The other test registers a
 * chooser with the shadow package manager and taps share. It reads the sent image back through its
 * content URI and checks it decodes to the screen's QR text, and that the card template was
 * fetched from the backend. decode is shared with the other QR tests.
 */
package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/** M.3 View QR code: the shop's UPI QR, then with the amount the agent types (1 to 100000); the agent shares the QR card. */
@RunWith(RobolectricTestRunner.class)
public class ViewQrCodeTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /**
     * Reads the text of a QR drawn in an ImageView. The bitmap's pixels are copied row by row,
     * with the stride equal to the width, into a width×height array; a 300×300 bitmap gives 90000
     * ints. They are wrapped as a luminance source, binarized with HybridBinarizer and decoded by
     * ZXing's QRCodeReader. A drawable that is not a BitmapDrawable fails the cast, and an image
     * with no QR makes ZXing throw its checked NotFoundException.
     */
    static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void shopQrCarriesVpaAndTypedAmount() throws Exception {
        Activity screen = QrMenu.open(agent, "VIEW_QR_CODE");
        String vpa = AppHarness.MOBILE + "@dravivo";
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("Ravi Stores") && shown.contains(vpa));
        ImageView qr = screen.findViewById(R.id.qr_code_image);
        assertTrue(agent.waitFor(() -> qr.getVisibility() == View.VISIBLE));
        String plain = decode(qr);
        assertTrue(plain, plain.startsWith("upi://pay?pa=" + vpa));
        // With no amount typed, the link carries no am= parameter at all.
        assertFalse(plain, plain.contains("am="));

        SignedIn.type(screen, R.id.et_amount, "250000");
        agent.click(screen, R.id.refresh_qr_code);
        // 250000 is above the 100000 limit, so the field shows the error.
        assertEquals("Amount has to be less than 100,000.00", String.valueOf(((TextView) screen.findViewById(R.id.et_amount)).getError()));
        // The QR is decoded again to prove the refused amount never reached the image.
        assertFalse(decode(qr).contains("am="));

        SignedIn.type(screen, R.id.et_amount, "1500");
        agent.click(screen, R.id.refresh_qr_code);
        // The same ImageView is redrawn after the refresh, so the test waits for it again before
        // decoding.
        assertTrue(agent.waitFor(() -> qr.getVisibility() == View.VISIBLE));
        String withAmount = decode(qr);
        assertTrue(withAmount, withAmount.contains("&am=1500&cu=INR"));
    }

    @Test
    public void sharedCardCarriesTheShopQr() throws Exception {
        Activity screen = QrMenu.open(agent, "VIEW_QR_CODE");
        ImageView qr = screen.findViewById(R.id.qr_code_image);
        assertTrue(agent.waitFor(() -> qr.getVisibility() == View.VISIBLE));
        String shown = decode(qr);
        // the phone's share sheet
        ComponentName sheet = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // The system chooser component is registered, and the intent filter below is added for
        // ACTION_CHOOSER in the default category, so a chooser intent has an activity to resolve
        // to in the shadow package manager.
        shadowOf(agent.harness.app.getPackageManager()).addActivityIfNotPresent(sheet);
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(agent.harness.app.getPackageManager()).addIntentFilterForActivity(sheet, choose);
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        agent.click(screen, R.id.menu_share);
        // The empty loop above drains every activity started earlier, so the next started activity
        // here is the one the share tap launched.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared image is read back through the content URI in EXTRA_STREAM and put in a new
        // ImageView, so decode can read it the same way as the screen's QR.
        Bitmap card = BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)));
        ImageView cardView = new ImageView(screen);
        cardView.setImageBitmap(card);
        assertEquals(shown, decode(cardView));
        // Passes if at least one backend request's path ends with the template file name.
        assertTrue(agent.harness.backend.received().stream().anyMatch(c -> c.path.endsWith("qr_code_template.png")));
    }
}
