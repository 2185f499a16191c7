package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (zxing) and puts a logo in their middle. The codes use the highest error
 * correction, so a logo covering the centre still scans.
 */
public class QrCodeGenerator {

    private static final int QR_SIZE_DP = 250;

    public QrCodeGenerator() {
    }

    /** A black-on-white QR code of the text, QR_SIZE_DP wide. */
    public Bitmap generate(Context context, String text) throws WriterException {
        int size = Math.round(QR_SIZE_DP * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** A copy of the base picture with the overlay drawn in its centre. */
    public Bitmap overlayBitmaps(Bitmap base, Bitmap overlay) {
        Bitmap combined = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(base, 0, 0, null);
        float left = (base.getWidth() - overlay.getWidth()) / 2f;
        float top = (base.getHeight() - overlay.getHeight()) / 2f;
        canvas.drawBitmap(overlay, left, top, null);
        return combined;
    }

    /** The picture scaled to the given width and height in pixels. */
    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
