package unnamed;

import android.util.Log;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Key generation and the RSA / AES ciphers used for the login handshake: the app sends a fresh
 * AES key encrypted with the server's RSA public key and decrypts the session token with it.
 */
public class CryptoUtils {

    private static final String TAG = "CryptoUtils";
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private CryptoUtils() {
    }

    /** A new random AES-256 key. */
    public static SecretKey generateAesKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            return generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("AES is not available", e);
        }
    }

    /**
     * Encrypts data with RSA/ECB/PKCS1Padding under the X.509-encoded public key.
     * Returns null on failure.
     */
    public static byte[] encrypt(byte[] publicKeyX509, byte[] data) {
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKeyX509));
            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.e(TAG, "Error while encrypting data using public key", e);
            return null;
        }
    }

    /** Same as {@link #encrypt(byte[], byte[])}: RSA with the X.509-encoded public key, null on failure. */
    public static byte[] encryptWithPublicKey(byte[] publicKeyX509, byte[] data) {
        return encrypt(publicKeyX509, data);
    }

    /** Decrypts data with the secret key and the given cipher transformation (e.g. AES/ECB/PKCS5Padding). */
    public static byte[] decrypt(SecretKey key, byte[] data, String transformation) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
