// Stand-in for the Nexgo EMV SDK result emv.pboc.result.PbocOptionResult: the terminal's answer to
// starting a PBOC (contact) or qPBOC (contactless) flow.
package emv.pboc.result;

public class PbocOptionResult {

    private final byte[] data;
    private boolean qpboc;

    public PbocOptionResult(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    public byte[] getData() {
        return data.clone();
    }

    public boolean isQpboc() {
        return qpboc;
    }

    public void setQpboc(boolean qpboc) {
        this.qpboc = qpboc;
    }
}
