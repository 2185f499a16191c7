/*
 * Stand-in for com.morefun.protocol.CommandSender of the MoreFun mPOS SDK: sends a raw command to the
 * connected reader. No Bluetooth is touched; the reader's answers are made here:
 *   0x9014 public key: the reader's RSA-1024 key (made once per process), 4-byte exponent then
 *          128-byte modulus;
 *   0x800D amount entry (timeout byte, prompt text): status 0 and the amount typed in ReaderData
 *          as 12 digits, or status 2 when nothing is typed (timeout).
 * Other commands are refused (PARAMERROR).
 */
package com.morefun.protocol;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.MposController;
import com.mf.mpos.pub.ReaderData;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

public class CommandSender {

    private static RSAPublicKey readerKey;

    public static ResponsePacket send(CommandPacket packet) {
        if (!MposController.isConnected()) {
            return new ResponsePacket(CommEnum.ErrorCode.CONNDISCONNECT, (byte) 0, new byte[0]);
        }
        switch (packet.command) {
            case 0x9014:
                RSAPublicKey key = readerKey();
                byte[] reply = new byte[132];
                copyRight(key.getPublicExponent(), reply, 0, 4);
                copyRight(key.getModulus(), reply, 4, 128);
                return new ResponsePacket(CommEnum.ErrorCode.NOERROR, (byte) 0, reply);
            case 0x800D:
                String typed = ReaderData.amount;
                if (typed == null) {
                    return new ResponsePacket(CommEnum.ErrorCode.NOERROR, (byte) 2, new byte[0]);
                }
                StringBuilder digits = new StringBuilder(typed);
                while (digits.length() < 12) {
                    digits.insert(0, '0');
                }
                return new ResponsePacket(CommEnum.ErrorCode.NOERROR, (byte) 0,
                        digits.toString().getBytes(StandardCharsets.US_ASCII));
            default:
                return new ResponsePacket(CommEnum.ErrorCode.PARAMERROR, (byte) 0, new byte[0]);
        }
    }

    /** As send; the reader answers at once, so the wait limit is never reached. */
    public static ResponsePacket sendWithTimeout(CommandPacket packet, int timeoutMillis) {
        return send(packet);
    }

    private static synchronized RSAPublicKey readerKey() {
        if (readerKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                readerKey = (RSAPublicKey) generator.generateKeyPair().getPublic();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return readerKey;
    }

    /** The number's unsigned big-endian bytes right-aligned in length bytes at offset. */
    private static void copyRight(BigInteger n, byte[] dest, int offset, int length) {
        byte[] b = n.toByteArray();
        int skip = Math.max(0, b.length - length);
        System.arraycopy(b, skip, dest, offset + length - (b.length - skip), b.length - skip);
    }
}
