// Stand-in for the Nexgo SDK helper com.nexgo.common.ByteUtils: hex text of byte arrays and
// two-byte integers.
package com.nexgo.common;

public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String byteArray2HexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String byteArray2HexStringWithSpace(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** Big-endian: high byte first, both taken unsigned. */
    public static int byte2int(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }
}
