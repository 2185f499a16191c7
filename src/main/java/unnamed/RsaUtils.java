/*
 * Handles RSA key pairs, encryption and SHA1withRSA signatures, carrying keys and results as text
 * through TextCodec. generateKeyPairStrings writes 2048-bit keys in the X.509 (public) and PKCS#8
 * (private) encodings that decodePublicKey and decodePrivateKey read back. encryptWithPublicKey
 * and decryptWithPrivateKey form a pair: text is URL-encoded and split into chunks, each chunk is
 * padded and encrypted on its own, and decryption reverses these steps block by block.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA工具类
 */

public class RsaUtils {
    public static void main(String[] args) {
    }
    public static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    public static PublicKey decodePublicKey(String key64) throws Exception {
        byte[] keyBytes = TextCodec.decode(key64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 用公钥加密
     */
    public static String encryptWithPublicKey(String encrypt,String publicKey) throws Exception {

        PublicKey pubKey = decodePublicKey(publicKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // URL-encoding first turns the text into ASCII characters before it is chunked, and
        // decryptWithPrivateKey undoes this last.
        String word = URLEncoder.encode(encrypt,"utf-8");
        InputStream is = new ByteArrayInputStream(word.getBytes());
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // 100-byte chunks stay under the PKCS#1 limit of modulus bytes minus 11, which is 245 for
        // a 2048-bit key. Each chunk becomes one block the size of the modulus, so with a 2048-bit
        // key, 250 input bytes split into 100, 100 and 50 and give 768 bytes.
        byte[] buf = new byte[100];
        byte[] tmp = null;
        while (true) {
            int len = is.read(buf);
            if (len == -1) {
                break;
            }
            if (buf.length == len) {
                tmp = buf;
            } else {
                tmp = new byte[len];
                for (int i = 0; i < len; i++) {
                    tmp[i] = buf[i];
                }
            }
            // Each doFinal finishes one block and leaves the cipher ready for the next chunk under
            // the same key.
            os.write(cipher.doFinal(tmp));
        }
        return TextCodec.encode(os.toByteArray());
    }

    /**
     * 密钥转换成字符串
     */
    public static String encodeKey(Key key) throws Exception {
        byte[] keyBytes = key.getEncoded();
        // encode the key bytes
        return TextCodec.encode(keyBytes);
    }

    /*生成钥匙对*/
    public static Map<String,String> generateKeyPairStrings() throws Exception {
        // RSA algorithm
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(2048);
        /*生成钥匙对*/
        KeyPair keyPair = keyGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        String publicEncodeStr = encodeKey(publicKey);
        String privateEncodeStr = encodeKey(privateKey);

        Map<String,String> result = new HashMap<>();
        // Callers find the two encoded keys under the map keys publicKey and privateKey.
        result.put("publicKey",publicEncodeStr);
        result.put("privateKey",privateEncodeStr);
        return result;

    }

    /*验证签名*/
    public static boolean verify(String plainText, String signatureText,String  key64) {
        try {
            // Any exception, such as malformed key or signature text, is printed and ends in
            // false, the same result as a signature that does not match.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(TextCodec.decode(key64)));
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            sig.update(plainText.getBytes("utf-8"));
            return sig.verify(TextCodec.decode(signatureText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static PrivateKey decodePrivateKey(String key64) throws Exception {

        byte[] keyBytes = TextCodec.decode(key64);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }

    /*私钥解密*/
    public static String decryptWithPrivateKey(String word,String privateKeyStr) throws Exception {

        PrivateKey privateKey = decodePrivateKey(privateKeyStr);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        InputStream is = new ByteArrayInputStream(TextCodec.decode(word));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Blocks are read at the modulus length in bytes, (2048 + 7) / 8 = 256 for a 2048-bit key,
        // which matches the size of each encrypted block.
        byte[] buf = new byte[(((RSAPrivateKey) privateKey).getModulus().bitLength() + 7) / 8];
        byte[] tmp = null;
        while (true) {
            int len = is.read(buf);
            if (len == -1) {
                break;
            }
            if (buf.length == len) {
                tmp = buf;
            } else {
                tmp = new byte[len];
                for (int i = 0; i < len; i++) {
                    tmp[i] = buf[i];
                }
            }
            os.write(cipher.doFinal(tmp));
        }
        // The decrypted chunks are joined first and then decoded as UTF-8 and URL text, reversing
        // the encoding done before encryption.
        return URLDecoder.decode(new String(os.toByteArray(),"utf-8"),"utf-8");
    }

    /*生成签名*/
    public static String sign(String plainText, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(TextCodec.decode(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyFactory.generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(priKey);
            signature.update(plainText.getBytes("utf-8"));
            byte[] signed = signature.sign();
            return TextCodec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null signals that signing failed; the exception has already been printed.
        return null;
    }
}
