/*
 * Abstract base for encoders that take byte or char ranges and report when they are finished;
 * isBelowLimit checks a count against the fixed threshold of 64.
 */
package unnamed;

public abstract class BufferEncoder {
    public static final int LIMIT = 0x40;

    public final boolean isBelowLimit(int count) {
        return count < LIMIT;
    }

    public abstract int encodeBytes(byte[] buffer, int pos, int len);

    public abstract int encodeChars(char[] buffer, int pos, int len);

    public abstract boolean isFinished();
}
