package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import unnamed.TxnRouter;

/** M.3 View QR code: the shop's UPI QR, first without and then with the amount the agent types. */
@RunWith(RobolectricTestRunner.class)
public class ViewQrCodeTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void shopQrCarriesVpaAndTypedAmount() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // no home entry opens the server's QR_PAYMENTS list: the screen starts with the intent that list starts it with
        Activity screen = harness.launch(new Intent(session.home, TxnRouter.getActivity("VIEW_QR_CODE")).putExtra("TXN", "VIEW_QR_CODE"));
        session.settle();

        String vpa = AppHarness.MOBILE + "@dravivo";
        assertEquals("Ravi Stores", ((TextView) screen.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals(vpa, ((TextView) screen.findViewById(R.id.tv_vpa_of_store)).getText().toString());
        ImageView qr = screen.findViewById(R.id.qr_code_image);
        assertTrue(session.waitFor(() -> qr.getVisibility() == View.VISIBLE));
        String plain = decode(qr);
        assertTrue(plain, plain.startsWith("upi://pay?") && plain.contains("pa=" + vpa));
        assertFalse(plain, plain.contains("am="));

        SignedIn.type(screen, R.id.et_amount, "250");
        screen.findViewById(R.id.refresh_qr_code).performClick();
        assertTrue(session.waitFor(() -> qr.getVisibility() == View.VISIBLE));
        String withAmount = decode(qr);
        assertTrue(withAmount, withAmount.contains("am=250") && withAmount.contains("cu=INR"));
    }
}
