// Stand-in for the Nexgo SDK listener (kept under its unnamed name): receives the raw bytes that
// arrive from the terminal link.
package unnamed;

public interface ByteListener {
    void onData(byte[] data);
}
