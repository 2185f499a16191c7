/*
 * Derives a byte string of any requested length from a shared secret by hashing it repeatedly with
 * a counter and an optional IV through a caller-supplied Digest. init must run before
 * generateBytes, because it loads the secret and IV that every block hashes. One digest object is
 * reused for all blocks and is reset at the end.
 */
package unnamed;

import org.spongycastle.crypto.DataLengthException;
import org.spongycastle.crypto.DerivationFunction;
import org.spongycastle.crypto.DerivationParameters;
import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.params.KDFParameters;

/**
 * Key derivation that hashes the shared secret followed by a four byte
 * little-endian counter (initialised to 1 and counting up) and the IV.
 */
public class KDF2BytesGenerator implements DerivationFunction {
    public Digest  digest;
    public byte[]  iv;
    public byte[] sharedSecret;

    public KDF2BytesGenerator(
            Digest digest) {
        this.digest = digest;
    }

    /**
     * set the base parameters for the KDF2BytesGenerator.
     *
     * @param param DerivationParameters containing KDFParameters.
     */
    public void init(
            DerivationParameters param) {
        if (!(param instanceof KDFParameters)) {
            throw new IllegalArgumentException("KDF parameters required for KDF2Generator");
        }

        KDFParameters p = (KDFParameters) param;
        sharedSecret = p.getSharedSecret();
        iv = p.getIV();
    }

    public Digest getDigest() {
        return digest;
    }

    public int generateBytes(byte[] out, int outOff, int len)
            throws DataLengthException, IllegalArgumentException {
        // Requires outOff + len to fit in out; the check runs before any hashing, so a short
        // buffer is never partly written.
        if ((out.length - len) < outOff) {
            throw new DataLengthException("output buffer too small");
        }
        long oBits = len * 8;
        // rejects a request longer than the permitted maximum
        if (oBits > digest.getDigestSize() * 8 * 29L) {
            throw new IllegalArgumentException("Output length to large");
        }
        // Number of digest blocks, rounded up: with a 20-byte digest and len 50 this is 3.
        int cThreshold = (len + digest.getDigestSize() - 1) / digest.getDigestSize();
        int outLen = digest.getDigestSize();
        byte[] dig = new byte[outLen];
        for (int counter = 1; counter <= cThreshold; counter++) {
            digest.update(sharedSecret, 0, sharedSecret.length);
            digest.update((byte) (counter & 0xff));
            digest.update((byte) ((counter >> 8) & 0xff));
            digest.update((byte) ((counter >> 16) & 0xff));
            digest.update((byte) ((counter >> 24) & 0xff));
            if (iv != null) {
                digest.update(iv, 0, iv.length);
            }
            digest.doFinal(dig, 0);
            // Bytes still owed before this block: in that example blocks 1 and 2 see 50 and 30 and
            // copy 20 each, and block 3 sees 10 and copies only 10.
            int remaining = len - (counter - 1) * outLen;
            if (remaining > outLen) {
                System.arraycopy(dig, 0, out, outOff, outLen);
                outOff += outLen;
            } else
            {
                System.arraycopy(dig, 0, out, outOff, remaining);
            }
        }
        digest.reset();
        // Always reports len bytes written, whatever the digest size.
        return len;
    }
}
