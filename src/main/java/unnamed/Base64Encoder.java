package unnamed;

import android.util.Base64;

/**
 * Base64 text of binary request fields (e.g. the RSA-encrypted Aadhaar number), with the
 * android.util.Base64 flags (0 = DEFAULT).
 */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encode(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
