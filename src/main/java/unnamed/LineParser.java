package unnamed;

import ch.boye.httpclientandroidlib.ParseException;
import ch.boye.httpclientandroidlib.ProtocolVersion;
import ch.boye.httpclientandroidlib.util.CharArrayBuffer;

/**
 * Parses HTTP request lines, status lines, headers and protocol versions from a char buffer.
 * Methods taking a cursor start at its current position.
 */
public interface LineParser {
    boolean hasProtocolVersion(CharArrayBuffer charArrayBuffer, ParserCursor cursor);

    RequestLine parseRequestLine(CharArrayBuffer charArrayBuffer, ParserCursor cursor) throws ParseException;

    Header parseHeader(CharArrayBuffer charArrayBuffer) throws ParseException;

    StatusLine parseStatusLine(CharArrayBuffer charArrayBuffer, ParserCursor cursor) throws ParseException;

    ProtocolVersion parseProtocolVersion(CharArrayBuffer charArrayBuffer, ParserCursor cursor) throws ParseException;
}
