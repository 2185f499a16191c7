// Stand-in for the BER-TLV element of the PNSOL (Miura) SDK (kept under its unnamed name): parses
// BER-TLV bytes into elements (tag, length bytes, value), with the children of constructed tags
// parsed too when asked. Padding bytes 00 and FF between elements are skipped.
package unnamed;

import com.pnsol.sdk.miura.emv.tlv.ISOUtil;
import com.pnsol.sdk.miura.errorHandling.TLVParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tlv {

    private final TagId tag;
    private final byte[] rawTag;
    private final int headerLength;
    private final byte[] value;
    private final List<Tlv> children;

    private Tlv(TagId tag, byte[] rawTag, int headerLength, byte[] value, List<Tlv> children) {
        this.tag = tag;
        this.rawTag = rawTag;
        this.headerLength = headerLength;
        this.value = value;
        this.children = children;
    }

    public static List<Tlv> parse(byte[] data, boolean parseChildren) throws TLVParseException {
        List<Tlv> list = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            if (data[i] == 0x00 || data[i] == (byte) 0xFF) {
                i++;
                continue;
            }
            int start = i;
            if ((data[i++] & 0x1F) == 0x1F) {
                do {
                    if (i >= data.length) {
                        throw new TLVParseException("tag truncated at offset " + start);
                    }
                } while ((data[i++] & 0x80) != 0);
            }
            TagId tag = new TagId(Arrays.copyOfRange(data, start, i));
            if (i >= data.length) {
                throw new TLVParseException("length missing for tag " + tag);
            }
            int lengthStart = i;
            int length = data[i++] & 0xFF;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                if (count == 0 || count > 3 || i + count > data.length) {
                    throw new TLVParseException("bad length for tag " + tag);
                }
                length = 0;
                for (int k = 0; k < count; k++) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            }
            int headerLength = i - lengthStart;
            if (i + length > data.length) {
                throw new TLVParseException("value of tag " + tag + " truncated");
            }
            byte[] value = Arrays.copyOfRange(data, i, i + length);
            i += length;
            List<Tlv> children = parseChildren && tag.isConstructed() ? parse(value, true) : new ArrayList<Tlv>();
            list.add(new Tlv(tag, Arrays.copyOfRange(data, start, i), headerLength, value, children));
        }
        return list;
    }

    public TagId getTag() {
        return tag;
    }

    /** The whole element as it stood in the input: tag, length bytes and value. */
    public byte[] getRawTag() {
        return rawTag.clone();
    }

    /** The number of length bytes. */
    public int getHeaderLength() {
        return headerLength;
    }

    public String getHexValue() {
        return ISOUtil.hexString(value);
    }

    public List<Tlv> getChildren() {
        return children;
    }
}
