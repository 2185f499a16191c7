/*
 * Contract for parsing HTTP message lines held in a CharArrayBuffer: request lines, status lines,
 * protocol versions and single headers. Four of the five methods also take a ParserCursor for the
 * range to read; parseHeader takes only the buffer. The four parse methods declare ParseException
 * for malformed input.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.RequestLine;
import org.apache.http.StatusLine;
import org.apache.http.message.ParserCursor;

import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.util.CharArrayBuffer;

public interface LineParser {
    boolean hasProtocolVersion(CharArrayBuffer charArrayBuffer, ParserCursor cursor);

    RequestLine parseRequestLine(CharArrayBuffer charArrayBuffer, ParserCursor cursor) throws ParseException;

    Header parseHeader(CharArrayBuffer charArrayBuffer) throws ParseException;

    StatusLine parseStatusLine(CharArrayBuffer charArrayBuffer, ParserCursor cursor) throws ParseException;

    ProtocolVersion parseProtocolVersion(CharArrayBuffer charArrayBuffer, ParserCursor cursor) throws ParseException;
}
