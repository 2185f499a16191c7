/*
 * Collects whatever is written to it in one okio Buffer, forwarding each BufferedSink method to
 * the Buffer method of the same name and returning itself for chaining. Nothing lies downstream,
 * so emit, flush and close do nothing, the timeout never fires and the sink always reports open. A
 * caller writes a body in, then takes it out with readUtf8 or readString; reading consumes the
 * bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

/**
 * In-memory sink that an OkHttp RequestBody writes itself into, so the API managers can read the
 * request body back as text (for the checksum header and for the response event). Everything is
 * kept in an okio {@link Buffer}.
 */
public class RequestBodyBuffer implements BufferedSink {

    /**
     * The one store for all writes; buffer(), getBuffer() and outputStream() expose this same
     * object, so bytes written through any of them end up here.
     */
    private final Buffer buffer = new Buffer();

    /**
     * Reads and removes everything written so far, decoded as UTF-8.
     */
    public String readUtf8() {
        // Empties the buffer: a second read without new writes returns an empty string.
        return buffer.readUtf8();
    }

    /**
     * Same as {@link #readUtf8()}.
     */
    public String readString() {
        // Passes UTF-8 as an explicit charset and consumes the bytes just as readUtf8 does.
        return buffer.readString(StandardCharsets.UTF_8);
    }

    @Override
    public Buffer buffer() {
        return buffer;
    }

    @Override
    public Buffer getBuffer() {
        return buffer;
    }

    @Override
    public BufferedSink write(ByteString byteString) throws IOException {
        buffer.write(byteString);
        return this;
    }

    @Override
    public BufferedSink write(ByteString byteString, int offset, int byteCount) throws IOException {
        buffer.write(byteString, offset, byteCount);
        return this;
    }

    @Override
    public BufferedSink write(byte[] source) throws IOException {
        buffer.write(source);
        return this;
    }

    @Override
    public BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
        buffer.write(source, offset, byteCount);
        return this;
    }

    @Override
    public long writeAll(Source source) throws IOException {
        // Reads the source until it is exhausted and returns the number of bytes moved.
        return buffer.writeAll(source);
    }

    @Override
    public BufferedSink write(Source source, long byteCount) throws IOException {
        // Takes exactly byteCount bytes; okio throws EOFException if the source runs out first.
        buffer.write(source, byteCount);
        return this;
    }

    @Override
    public BufferedSink writeUtf8(String string) throws IOException {
        buffer.writeUtf8(string);
        return this;
    }

    @Override
    public BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException {
        buffer.writeUtf8(string, beginIndex, endIndex);
        return this;
    }

    @Override
    public BufferedSink writeUtf8CodePoint(int codePoint) throws IOException {
        buffer.writeUtf8CodePoint(codePoint);
        return this;
    }

    @Override
    public BufferedSink writeString(String string, Charset charset) throws IOException {
        buffer.writeString(string, charset);
        return this;
    }

    @Override
    public BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException {
        buffer.writeString(string, beginIndex, endIndex, charset);
        return this;
    }

    @Override
    public BufferedSink writeByte(int b) throws IOException {
        buffer.writeByte(b);
        return this;
    }

    @Override
    public BufferedSink writeShort(int s) throws IOException {
        buffer.writeShort(s);
        return this;
    }

    @Override
    public BufferedSink writeShortLe(int s) throws IOException {
        buffer.writeShortLe(s);
        return this;
    }

    @Override
    public BufferedSink writeInt(int i) throws IOException {
        buffer.writeInt(i);
        return this;
    }

    @Override
    public BufferedSink writeIntLe(int i) throws IOException {
        buffer.writeIntLe(i);
        return this;
    }

    @Override
    public BufferedSink writeLong(long v) throws IOException {
        buffer.writeLong(v);
        return this;
    }

    @Override
    public BufferedSink writeLongLe(long v) throws IOException {
        buffer.writeLongLe(v);
        return this;
    }

    @Override
    public BufferedSink writeDecimalLong(long v) throws IOException {
        buffer.writeDecimalLong(v);
        return this;
    }

    @Override
    public BufferedSink writeHexadecimalUnsignedLong(long v) throws IOException {
        buffer.writeHexadecimalUnsignedLong(v);
        return this;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Moves the bytes out of the source Buffer, so the source shrinks by byteCount.
        buffer.write(source, byteCount);
    }

    @Override
    public int write(ByteBuffer source) throws IOException {
        // Returns how many bytes were taken, and the ByteBuffer's position advances by that much.
        return buffer.write(source);
    }

    @Override
    public BufferedSink emit() {
        // Bytes are readable from buffer as soon as they are written, so emitting has no work to
        // do.
        return this;
    }

    @Override
    public BufferedSink emitCompleteSegments() {
        return this;
    }

    @Override
    public OutputStream outputStream() {
        return buffer.outputStream();
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        // Timeout.NONE never expires, so no write here can time out.
        return Timeout.NONE;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    /**
     * Closing leaves the buffer intact and still readable, and isOpen stays true afterwards.
     */
    @Override
    public void close() {
    }
}
