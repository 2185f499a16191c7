/*
 * Stand-in for com.mf.mpos.pub.QrCodeUtil of the MoreFun mPOS SDK: encodes text as a QR image for
 * the reader's screen (ZXing), rows packed 8 pixels to a byte, most significant bit first.
 */
package com.mf.mpos.pub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtil {

    public static class QrImage {
        /** Pixels per side; 0 when the text could not be encoded. */
        public int width;
        public byte[] buffer = new byte[0];
    }

    /** The QR code at one pixel per module, without quiet zone. */
    public static QrImage encode(String text) {
        return encode(text, 0);
    }

    /** Scaled to size pixels when it fits (size 0: one pixel per module). */
    static QrImage encode(String text, int size) {
        QrImage image = new QrImage();
        if (text == null || text.isEmpty()) {
            return image;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return image;
        }
        int w = m.getWidth();
        int rowBytes = (w + 7) / 8;
        byte[] buffer = new byte[rowBytes * w];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                if (m.get(x, y)) {
                    buffer[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        image.width = w;
        image.buffer = buffer;
        return image;
    }
}
