// Stand-in for the EMV tag definition of the PNSOL (Miura) SDK (kept under its unnamed name): the
// name of a tag, how its value is shown (binary as hex, alphanumeric as text, numeric as digits)
// and the decoder of its value.
package unnamed;

import com.pnsol.sdk.miura.emv.tlv.ISOUtil;

import java.nio.charset.StandardCharsets;

public class TagDefinition {

    public enum Format {
        BINARY,
        ALPHANUMERIC,
        NUMERIC
    }

    private static final Decoder NO_CHILDREN = new Decoder() {
    };

    private final TagId tag;
    private final String name;
    private final Format valueFormat;
    private final Decoder decoder;

    public TagDefinition(TagId tag, String name, Format valueFormat) {
        this(tag, name, valueFormat, NO_CHILDREN);
    }

    public TagDefinition(TagId tag, String name, Format valueFormat, Decoder decoder) {
        this.tag = tag;
        this.name = name;
        this.valueFormat = valueFormat;
        this.decoder = decoder;
    }

    public TagId getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public Decoder decoder() {
        return decoder;
    }

    public Decoder getDecoder() {
        return decoder;
    }

    /** The hex value as it is shown: text for alphanumeric tags, digits or hex otherwise. */
    public String format(String hexValue) {
        if (valueFormat == Format.ALPHANUMERIC) {
            return new String(ISOUtil.hex2byte(hexValue), StandardCharsets.ISO_8859_1);
        }
        return hexValue;
    }

    public String parseValue(String hexValue) {
        return format(hexValue);
    }
}
