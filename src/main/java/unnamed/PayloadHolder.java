/*
 * Mutable holder that pairs a byte payload with flags marking it as compressed and encrypted. The
 * array reference is stored and returned as given, and the flags are kept separately from the
 * bytes.
 */
package unnamed;

public class PayloadHolder {

    public byte[] payload;
    public boolean compressed;
    public boolean encrypted;

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }
}
