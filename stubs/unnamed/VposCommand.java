// Stand-in for the dspread VPos command (kept under its unnamed name): a command frame of a given
// type and flags, carrying either a one-byte code (the int form) or a data block (the byte[] form).
package unnamed;

public class VposCommand {

    private final int type;
    private final int topDownFlag;
    private final int bottomUpFlag;
    private final int code;
    private final byte[] data;

    public VposCommand(int type, int topDownFlag, int bottomUpFlag, int code) {
        this.type = type;
        this.topDownFlag = topDownFlag;
        this.bottomUpFlag = bottomUpFlag;
        this.code = code;
        this.data = new byte[0];
    }

    public VposCommand(int type, int topDownFlag, int bottomUpFlag, byte[] data) {
        this.type = type;
        this.topDownFlag = topDownFlag;
        this.bottomUpFlag = bottomUpFlag;
        this.code = 0;
        this.data = data != null ? data : new byte[0];
    }

    public byte[] toBytes() {
        PacketBuffer packet = new PacketBuffer(PacketBuffer.HEADER + 4 + data.length + 1);
        packet.setType((byte) type);
        packet.setTopDownFlag((byte) topDownFlag);
        packet.setBottomUpFlag((byte) bottomUpFlag);
        packet.setCode((byte) code);
        packet.setData(data);
        packet.finish();
        return packet.getBytes();
    }
}
