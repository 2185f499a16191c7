/*
 * Serves a fixed string as a new StringReader on each openReader call, so the text can be read
 * more than once. openInputStream returns null, so callers that need bytes get none.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

/**
 * A {@link ReaderSource} that can be configured with a {@link String}
 */
public class StringSource extends ReaderSource {
    /**
     * Set once in the constructor; every reader opened reads this same text.
     */
    public final String text;

    public StringSource(String text) {
        this.text = text;
    }

    @Override
    public Reader openReader() throws IOException {
        return new StringReader(text);
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return null;
    }

    public String getText() {
        return text;
    }
}
