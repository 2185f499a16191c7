// Stand-in for the PNSOL (Miura) helper com.pnsol.sdk.miura.emv.tlv.ISOUtil: hex text to bytes
// and back (upper case).
package com.pnsol.sdk.miura.emv.tlv;

public class ISOUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** An odd-length string has its last character dropped, as each byte needs two digits. */
    public static byte[] hex2byte(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(s.charAt(2 * i), 16);
            int low = Character.digit(s.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + s);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    public static String hexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(HEX[(x >> 4) & 0x0F]).append(HEX[x & 0x0F]);
        }
        return sb.toString();
    }
}
