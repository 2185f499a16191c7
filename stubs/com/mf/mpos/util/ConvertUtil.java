/*
 * Stand-in for com.mf.mpos.util.ConvertUtil of the MoreFun mPOS SDK (Controller API generation):
 * the same hex conversions as ByteUtils, plus text helpers.
 */
package com.mf.mpos.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public class ConvertUtil {

    public static byte[] hexRangeToBytes(String hex, int offset, int length, int align) {
        return ByteUtils.hexRangeToBytes(hex, offset, length, align);
    }

    public static byte[] hexToBytes(String hex) {
        return ByteUtils.hexStringToBytes(hex);
    }

    public static String bytesToHex(byte[] data) {
        return ByteUtils.bytesToHex(data);
    }

    /** The bytes as text, one character per byte. */
    public static String bytesToText(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    /** length bytes of the text's characters, the rest filled with the fill byte. */
    public static byte[] stringToBytes(String text, int length, int fill) {
        byte[] out = new byte[length];
        Arrays.fill(out, (byte) fill);
        byte[] chars = text.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(chars, 0, out, 0, Math.min(length, chars.length));
        return out;
    }

    /** "KEY=value" pairs separated by ", ". */
    public static String mapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
