package unnamed;

import android.util.Base64;

/**
 * Base64 text form of keys, cipher text and signatures for RsaUtils: encode gives standard Base64
 * on one line, decode reads it back.
 */
public class TextCodec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
