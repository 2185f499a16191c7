// Stand-in for the EMV tag id of the PNSOL (Miura) SDK (kept under its unnamed name): the bytes of
// a BER-TLV tag (bit 6 of the first byte marks a constructed tag).
package unnamed;

import com.pnsol.sdk.miura.emv.tlv.ISOUtil;

import java.util.Arrays;

public class TagId {

    private final byte[] tagBytes;

    public TagId(byte[] tagBytes) {
        this.tagBytes = tagBytes.clone();
    }

    public TagId(String hex) {
        this(ISOUtil.hex2byte(hex));
    }

    public byte[] getTagBytes() {
        return tagBytes.clone();
    }

    public boolean isConstructed() {
        return tagBytes.length > 0 && (tagBytes[0] & 0x20) != 0;
    }

    public String name(TagRegistry registry) {
        return registry.find(this).getName();
    }

    public String getName(TagRegistry registry) {
        return name(registry);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagId && Arrays.equals(tagBytes, ((TagId) o).tagBytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(tagBytes);
    }

    @Override
    public String toString() {
        return ISOUtil.hexString(tagBytes);
    }
}
