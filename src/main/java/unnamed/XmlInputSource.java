package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.transform.Source;

/**
 * A reference to XML that can be transformed by a Transformer.
 * Includes a system ID for resolving relative references, a public id for
 * the whole source, an encoding, a stream, a reader and a URL.
 */
public abstract class XmlInputSource implements Source {
    /**
     * These fields are public, so they can change without going through the setters. They are null
     * until set.
     */
    public String systemId, publicId;
    public String encoding;

    /**
     * Gets this source's encoding.
     */
    public String getEncoding() {
        // May be null when no encoding was set.
        return encoding;
    }

    /**
     * Gets the public (helpful-to-humans) identifier for this source.
     */
    public String getPublicId() {
        return publicId;
    }

    /**
     * Sets the encoding.
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Sets the public id.
     */
    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    /**
     * Gets the system identifier for this source.
     */
    @Override
    public String getSystemId() {
        return systemId;
    }

    /**
     * Sets the machine-findable identifier for this source.
     */
    @Override
    public void setSystemId(String systemId) {
        // The id is stored as given, with no check or resolution.
        this.systemId = systemId;
    }

    /**
     * Opens a byte stream for this entity, if one is known.
     */
    public abstract InputStream openStream() throws IOException;

    /**
     * Opens a character stream for this entity, if one is known.
     */
    public abstract Reader openReader() throws IOException;

    /**
     * Gets a URL for this entity, if one is known.
     */
    public abstract URL getUrl();
}
