/*
 * Wraps an HTTP session output buffer so that each write goes to the delegate first. When the wire
 * log is enabled, the same bytes are then copied to it. Flush and metrics pass straight through.
 * Line writes are logged as the text plus CRLF, encoded with the given charset or the default one.
 */
package unnamed;

import org.apache.http.impl.conn.Wire;
import org.apache.http.io.HttpTransportMetrics;
import org.apache.http.io.SessionOutputBuffer;
import org.apache.http.util.CharArrayBuffer;

import java.io.IOException;

@Deprecated
@ThreadSafe
public class LoggingSessionOutputBuffer implements SessionOutputBuffer {

    public final SessionOutputBuffer delegate;
    public final Wire wire;
    public final String charset;

    public LoggingSessionOutputBuffer(final SessionOutputBuffer delegate,
                                      final Wire wire, final String charset) {
        super();
        this.delegate = delegate;
        this.wire = wire;
        // A null charset falls back to the default charset's name, so the writeLine methods have a
        // name to encode with.
        this.charset = charset != null ? charset : CharsetConstants.DEFAULT_CHARSET.name();
    }

    public LoggingSessionOutputBuffer(final SessionOutputBuffer delegate,
                                      final Wire wire) {
        this(delegate, wire, null);
    }

    @Override
    public HttpTransportMetrics getMetrics() {
        return delegate.getMetrics();
    }

    @Override
    public void write(final byte[] b, int off, int len) throws IOException {
        // The delegate is written before logging, so if it throws, nothing is logged for those
        // bytes.
        this.delegate.write(b, off, len);
        if (this.wire.enabled()) {
            this.wire.output(b, off, len);
        }
    }

    @Override
    public void write(final byte[] b) throws IOException {
        this.delegate.write(b);
        if (this.wire.enabled()) {
            this.wire.output(b);
        }
    }

    @Override
    public void write(final int b) throws IOException {
        this.delegate.write(b);
        if (this.wire.enabled()) {
            this.wire.output(b);
        }
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public void writeLine(final String s) throws IOException {
        this.delegate.writeLine(s);
        if (this.wire.enabled()) {
            // CRLF is appended so the logged copy carries a line ending; e.g. "GET / HTTP/1.1" is
            // logged as 16 bytes in an ASCII-compatible charset.
            final String tmp = s + "\r\n";
            this.wire.output(tmp.getBytes(this.charset));
        }
    }

    @Override
    public void writeLine(final CharArrayBuffer buffer) throws IOException {
        this.delegate.writeLine(buffer);
        if (this.wire.enabled()) {
            // Only the first length() chars of the backing array are content; any chars beyond
            // that are left out of the log.
            final String tmp = new String(buffer.buffer(), 0, buffer.length()) + "\r\n";
            this.wire.output(tmp.getBytes(this.charset));
        }
    }

}
