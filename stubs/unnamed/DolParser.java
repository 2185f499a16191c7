// Stand-in for the DOL parser of the PNSOL (Miura) SDK (kept under its unnamed name): splits a
// Data Object List into its (tag, length) entries.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads each entry as a BER tag, which runs on past a first byte with low bits 0x1F while bytes
 * keep bit 8 set, then a length, multi-byte when its top bit is set.
 */
public class DolParser {

    public static class DolEntry {
        private final TagId tag;
        private final int length;

        public DolEntry(TagId tag, int length) {
            this.tag = tag;
            this.length = length;
        }

        public TagId tag() {
            return tag;
        }

        public int length() {
            return length;
        }
    }

    public DolParser() {
    }

    public List<DolEntry> parse(byte[] dol) {
        List<DolEntry> entries = new ArrayList<>();
        int i = 0;
        while (i < dol.length) {
            int tagStart = i;
            if ((dol[i++] & 0x1F) == 0x1F) {
                while (i < dol.length && (dol[i++] & 0x80) != 0) {
                    // more tag bytes follow
                }
            }
            TagId tag = new TagId(Arrays.copyOfRange(dol, tagStart, i));
            if (i >= dol.length) {
                throw new IllegalArgumentException("DOL ends after tag " + tag);
            }
            int length = dol[i++] & 0xFF;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count; k++) {
                    if (i >= dol.length) {
                        throw new IllegalArgumentException("DOL ends inside the length of " + tag);
                    }
                    length = (length << 8) | (dol[i++] & 0xFF);
                }
            }
            entries.add(new DolEntry(tag, length));
        }
        return entries;
    }
}
