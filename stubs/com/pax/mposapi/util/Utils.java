// Stand-in for the PAX mPOS SDK class com.pax.mposapi.util.Utils: byte order and BCD conversions
// of the terminal protocol (big-endian).
package com.pax.mposapi.util;

public class Utils {

    public static void int2ByteArray(int value, byte[] dest, int offset) {
        dest[offset] = (byte) (value >>> 24);
        dest[offset + 1] = (byte) (value >>> 16);
        dest[offset + 2] = (byte) (value >>> 8);
        dest[offset + 3] = (byte) value;
    }

    public static void short2ByteArray(short value, byte[] dest, int offset) {
        dest[offset] = (byte) (value >>> 8);
        dest[offset + 1] = (byte) value;
    }

    /** Two digits per byte, high nibble first: {0x20, 0x24} gives "2024". */
    public static String bcd2Str(byte[] bcd) {
        StringBuilder sb = new StringBuilder(bcd.length * 2);
        for (byte b : bcd) {
            sb.append(Character.forDigit((b >> 4) & 0x0F, 16));
            sb.append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString().toUpperCase();
    }

    /** An odd-length string is padded with a leading 0: "123" gives {0x01, 0x23}. */
    public static byte[] str2Bcd(String str) {
        String digits = str.length() % 2 != 0 ? "0" + str : str;
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
