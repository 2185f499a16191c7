// Stand-in for the Aadhaar device helper com.lantelio.aadhaar.device.AuthRequestHelper: encrypts a
// Pid block for Aadhaar authentication as the UIDAI API describes. A fresh AES-256 session key
// encrypts the Pid, the HMAC is the SHA-256 of the Pid encrypted with the same key, and the
// session key is encrypted with the public key of the UIDAI certificate (RSA/ECB/PKCS1Padding);
// the certificate identifier is the certificate's expiry date (yyyyMMdd). Without GCM the AES mode
// is ECB/PKCS5Padding (API 1.6); with GCM (API 2.0) the current timestamp gives the IV (its last 12
// bytes) and the AAD (its last 16 bytes) and is put in front of each cipher text.
package com.lantelio.aadhaar.device;

import com.lantelio.aadhaar.device.model.AuthRequestDataFromDevice;
import com.lantelio.aadhaar.device.model.PidBytes;
import com.lantelio.aadhaar.util.ISO8601;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AuthRequestHelper {

    private final boolean useGcm;
    private final SecureRandom random = new SecureRandom();

    public AuthRequestHelper(boolean useGcm) {
        this.useGcm = useGcm;
    }

    public AuthRequestDataFromDevice prepareAUAData(X509Certificate uidaiCertificate, PidBytes pid) {
        try {
            byte[] sessionKey = new byte[32];
            random.nextBytes(sessionKey);
            SecretKeySpec key = new SecretKeySpec(sessionKey, "AES");
            byte[] pidHash = MessageDigest.getInstance("SHA-256").digest(pid.getPid());

            byte[] encryptedPid;
            byte[] encryptedHmac;
            if (useGcm) {
                byte[] ts = ISO8601.now().getBytes(StandardCharsets.UTF_8);
                encryptedPid = concat(ts, gcm(key, ts, pid.getPid()));
                encryptedHmac = gcm(key, ts, pidHash);
            } else {
                Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
                aes.init(Cipher.ENCRYPT_MODE, key);
                encryptedPid = aes.doFinal(pid.getPid());
                encryptedHmac = aes.doFinal(pidHash);
            }

            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, uidaiCertificate.getPublicKey());
            byte[] encryptedSessionKey = rsa.doFinal(sessionKey);
            String certificateIdentifier = new SimpleDateFormat("yyyyMMdd", Locale.US).format(uidaiCertificate.getNotAfter());

            return new AuthRequestDataFromDevice(encryptedPid, encryptedHmac, encryptedSessionKey,
                    certificateIdentifier, pid.getPidType());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Aadhaar Pid encryption failed", e);
        }
    }

    private static byte[] gcm(SecretKeySpec key, byte[] ts, byte[] plain) throws GeneralSecurityException {
        byte[] iv = Arrays.copyOfRange(ts, ts.length - 12, ts.length);
        byte[] aad = Arrays.copyOfRange(ts, ts.length - 16, ts.length);
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        aes.updateAAD(aad);
        return aes.doFinal(plain);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
