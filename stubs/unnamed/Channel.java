// Stand-in for the Nexgo SDK link abstraction (kept under its unnamed name): a byte channel to the
// terminal (USB serial, Bluetooth) that can be opened, written, read, cleared and closed.
package unnamed;

public abstract class Channel {

    /** Returns the number of bytes written, or a negative value on failure. */
    public abstract int write(byte[] data, int timeoutMillis);

    /** Returns the number of bytes read into data, or a negative value on failure. */
    public abstract int read(byte[] data, int timeoutMillis);

    public abstract void clearBuffer();

    /** Returns 0 when the channel is open, a negative value otherwise. */
    public abstract int open();

    public abstract void close();
}
