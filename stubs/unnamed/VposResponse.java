// Stand-in for the dspread VPos response (kept under its unnamed name): the fields of a received
// frame (see PacketBuffer for the layout).
package unnamed;

public class VposResponse {

    private final byte[] frame;
    private final int dataLength;

    public VposResponse(PacketBuffer packet) {
        this.frame = packet.getBytes();
        int length = frame.length >= 3 ? (((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF)) : 0;
        this.dataLength = Math.max(0, Math.min(length - 4, frame.length - 8));
    }

    public int getType() {
        return frame[3] & 0xFF;
    }

    public byte getTopDownFlag() {
        return frame[4];
    }

    public byte getBottomUpFlag() {
        return frame[5];
    }

    public int getCode() {
        return frame[6] & 0xFF;
    }

    public int getDataLength() {
        return dataLength;
    }

    public byte[] getData(int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(frame, 7 + offset, out, 0, length);
        return out;
    }

    /** Byte i of the data block, 0 past its end. */
    public byte byteAt(int i) {
        return i >= 0 && i < dataLength ? frame[7 + i] : 0;
    }

    @Override
    public String toString() {
        return "VposResponse{type=" + getType() + ", code=" + getCode() + ", data=" + HexFormat.toHex(getData(0, dataLength)) + "}";
    }
}
