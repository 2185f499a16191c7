// Stand-in for the Nexgo SDK protocol frame (kept under its unnamed name): one frame of the
// terminal protocol, its type (0x00 command/answer, 0x01 acknowledgement), session sequence,
// two instruction bytes and payload.
package unnamed;

public class Frame {
    public byte frameType;
    public byte sessionSeq;
    public byte cmdHigh;
    public byte cmdLow;
    public byte[] data = new byte[0];

    public Frame() {
    }
}
