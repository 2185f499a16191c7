// Stand-in for the dspread VPos packet buffer (kept under its unnamed name). Wire layout of a
// frame: 'M'(0x4D) | LEN_H | LEN_L | TYPE | TOP_DOWN_FLAG | BOTTOM_UP_FLAG | CODE | DATA | LRC, where
// LEN counts the bytes from TYPE to the end of DATA and LRC is the XOR of every byte before it.
// Built either from received bytes (PacketBuffer(byte[])) or field by field (PacketBuffer(int),
// the setters, then finish()).
package unnamed;

public class PacketBuffer {

    public static final byte START = 0x4D;
    static final int HEADER = 3;

    private byte[] bytes;
    private byte type;
    private byte topDownFlag;
    private byte bottomUpFlag;
    private byte code;
    private byte[] data = new byte[0];
    private final int capacity;

    public PacketBuffer(byte[] received) {
        this.bytes = received != null ? received : new byte[0];
        this.capacity = this.bytes.length;
    }

    public PacketBuffer(int capacity) {
        this.capacity = capacity;
        this.bytes = new byte[0];
    }

    public byte[] getBytes() {
        return bytes;
    }

    public boolean isValid() {
        if (bytes.length < HEADER + 4 + 1 || bytes[0] != START) {
            return false;
        }
        int length = ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF);
        if (length < 4 || bytes.length != HEADER + length + 1) {
            return false;
        }
        return bytes[bytes.length - 1] == lrc(bytes, bytes.length - 1);
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setTopDownFlag(byte flag) {
        this.topDownFlag = flag;
    }

    public void setBottomUpFlag(byte flag) {
        this.bottomUpFlag = flag;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public void setData(byte[] data) {
        this.data = data != null ? data : new byte[0];
    }

    /** Lays the fields out as a frame; throws when the frame would exceed the capacity. */
    public void finish() {
        int length = 4 + data.length;
        byte[] out = new byte[HEADER + length + 1];
        if (out.length > capacity) {
            throw new IllegalStateException("frame of " + out.length + " bytes exceeds capacity " + capacity);
        }
        out[0] = START;
        out[1] = (byte) (length >> 8);
        out[2] = (byte) length;
        out[3] = type;
        out[4] = topDownFlag;
        out[5] = bottomUpFlag;
        out[6] = code;
        System.arraycopy(data, 0, out, 7, data.length);
        out[out.length - 1] = lrc(out, out.length - 1);
        this.bytes = out;
    }

    static byte lrc(byte[] b, int end) {
        byte x = 0;
        for (int i = 0; i < end; i++) {
            x ^= b[i];
        }
        return x;
    }
}
