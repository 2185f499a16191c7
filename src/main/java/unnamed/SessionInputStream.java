/*
 * Presents an HttpCore SessionInputBuffer as an InputStream, reading straight through to the
 * buffer until the stream is closed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.io.BufferInfo;
import org.apache.http.io.SessionInputBuffer;
import org.apache.http.util.Args;

@NotThreadSafe
public class SessionInputStream extends InputStream {

    public final SessionInputBuffer buffer;
    public boolean closed = false;

    public SessionInputStream(final SessionInputBuffer buffer) {
        super();
        // Args.notNull throws IllegalArgumentException when the buffer is null.
        this.buffer = Args.notNull(buffer, "Session input buffer");
    }

    @Override
    public int available() throws IOException {
        // Only a buffer that also implements BufferInfo can report how many bytes it holds; any
        // other buffer reports 0.
        if (this.buffer instanceof BufferInfo) {
            return ((BufferInfo) this.buffer).length();
        } else {
            return 0;
        }
    }

    @Override
    public void close() throws IOException {
        // Closing only sets the flag: the buffer itself stays open, and both read methods return
        // -1 from then on.
        this.closed = true;
    }

    @Override
    public int read() throws IOException {
        if (this.closed) {
            return -1;
        }
        return this.buffer.read();
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        if (this.closed) {
            return -1;
        }
        return this.buffer.read(b, off, len);
    }
}
