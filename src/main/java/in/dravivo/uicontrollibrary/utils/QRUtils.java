/*
 * Encodes text as a QR code with ZXing and paints its modules into a Bitmap, using two colour
 * resources from the given context for set and unset cells. Null hints leave the encoder's
 * settings at their defaults, and the matrix may come back larger than the requested width and
 * height.
 */
package in.dravivo.uicontrollibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import in.dravivo.uicontrollibrary.R;

public class QRUtils {

    public static Bitmap textToImageEncode(String Value, int width, int height, Context context) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.QR_CODE,
                    width, height, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            // Returns null when the encoder rejects its arguments; a WriterException is not caught
            // and reaches the caller.
            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        // Holds one int per pixel in row-major order: with a width of 200, cell (3, 2) lands at
        // index 2*200+3 = 403.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                pixels[offset + x] = bitMatrix.get(x, y) ?
                        context.getResources().getColor(R.color.black_primary_text_color) : context.getResources().getColor(R.color.white_primary_text_color);
            }
        }
        // ARGB_4444 stores 4 bits for each of the four channels.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        // The stride equals the matrix width, which matches the row-major layout filled above.
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
}
