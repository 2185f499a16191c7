/*
 * Stand-in for com.mf.mpos.util.ByteUtils of the MoreFun mPOS SDK: hex text / byte conversions.
 */
package com.mf.mpos.util;

import android.util.Log;

public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex of the bytes. */
    public static String bytesToHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = HEX[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }

    /** The whole hex text as bytes; an odd digit count is padded with 0 on the right. */
    public static byte[] hexStringToBytes(String hex) {
        return hexRangeToBytes(hex, 0, hex.length(), 0);
    }

    /** As hexStringToBytes; throws IllegalArgumentException on a non-hex character. */
    public static byte[] parseHex(String hex) {
        return hexStringToBytes(hex);
    }

    /** The first length hex digits as bytes, aligned as in hexRangeToBytes. */
    public static byte[] hexToBytes(String hex, int length, int align) {
        return hexRangeToBytes(hex, 0, length, align);
    }

    public static byte[] subHexToBytes(String hex, int offset, int length, int align) {
        return hexRangeToBytes(hex, offset, length, align);
    }

    /**
     * length hex digits from offset as bytes. An odd count is padded with a 0 digit: align 0 on the
     * right (left aligned), otherwise on the left (right aligned). For example ("A1B2C3", 2, 3, 0)
     * gives B2 C0.
     */
    public static byte[] hexRangeToBytes(String hex, int offset, int length, int align) {
        String digits = hex.substring(offset, offset + length);
        if (digits.length() % 2 == 1) {
            digits = align == 0 ? digits + "0" : "0" + digits;
        }
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(digits.charAt(2 * i), 16);
            int lo = Character.digit(digits.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + digits);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** Copies length bytes of src from srcPos into dest at destPos. */
    public static void copyBytes(byte[] dest, int destPos, byte[] src, int srcPos, int length) {
        System.arraycopy(src, srcPos, dest, destPos, length);
    }

    public static void logHex(String tag, String label, byte[] data) {
        Log.d(tag, label + ": " + bytesToHex(data));
    }
}
