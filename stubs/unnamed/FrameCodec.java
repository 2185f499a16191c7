// Stand-in for the Nexgo SDK frame codec (kept under its unnamed name). Wire layout:
// STX(0x02) | LEN (2 bytes, big-endian, bytes from TYPE to the end of DATA) | TYPE | SEQ | CMD_H |
// CMD_L | DATA | ETX(0x03) | LRC (XOR of every byte from LEN to ETX).
package unnamed;

public class FrameCodec {

    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;

    public FrameCodec() {
    }

    public byte[] encode(Frame frame) {
        byte[] data = frame.data != null ? frame.data : new byte[0];
        int length = 4 + data.length;
        byte[] out = new byte[1 + 2 + length + 2];
        out[0] = STX;
        out[1] = (byte) (length >> 8);
        out[2] = (byte) length;
        out[3] = frame.frameType;
        out[4] = frame.sessionSeq;
        out[5] = frame.cmdHigh;
        out[6] = frame.cmdLow;
        System.arraycopy(data, 0, out, 7, data.length);
        out[7 + data.length] = ETX;
        out[out.length - 1] = lrc(out, 1, out.length - 1);
        return out;
    }

    /** Returns null when the bytes are not one whole, well-formed frame. */
    public Frame decode(byte[] raw) {
        if (raw == null || raw.length < 9 || raw[0] != STX) {
            return null;
        }
        int length = ((raw[1] & 0xFF) << 8) | (raw[2] & 0xFF);
        if (length < 4 || raw.length != 1 + 2 + length + 2) {
            return null;
        }
        if (raw[3 + length] != ETX || raw[raw.length - 1] != lrc(raw, 1, raw.length - 1)) {
            return null;
        }
        Frame frame = new Frame();
        frame.frameType = raw[3];
        frame.sessionSeq = raw[4];
        frame.cmdHigh = raw[5];
        frame.cmdLow = raw[6];
        frame.data = new byte[length - 4];
        System.arraycopy(raw, 7, frame.data, 0, frame.data.length);
        return frame;
    }

    private static byte lrc(byte[] bytes, int from, int to) {
        byte x = 0;
        for (int i = from; i < to; i++) {
            x ^= bytes[i];
        }
        return x;
    }
}
