// Stand-in for the dspread SDK byte helper (kept under its unnamed name): hex text of bytes.
package unnamed;

public class ByteUtils {

    public static String toHexString(byte[] data) {
        return HexFormat.toHex(data);
    }
}
