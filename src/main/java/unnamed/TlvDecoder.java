/*
 * Decodes a value written as DOL hex, a colon, then content hex into a list of TlvNode trees.
 * decodeDol splits the string and calls decodeTags with a starting offset equal to the DOL's byte
 * length. decodeTags walks the entries from DolParser, takes each entry's length in bytes from the
 * content and asks that tag's own decoder for child nodes. validateDol checks only that splitting
 * on colons gives exactly two parts.
 */
package unnamed;

import com.pnsol.sdk.miura.emv.decoders.DecodeSession;
import com.pnsol.sdk.miura.emv.tlv.ISOUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class TlvDecoder implements Decoder {
    @Override
    public List<TlvNode> decodeDol(String value, int offset, DecodeSession session) {
        // Expects one colon, as validateDol checks. For example, "9F0206:000000001000" gives the
        // DOL "9F0206" and a starting offset of 6/2 = 3.
        String[] parts = value.split(":");
        String definition = parts[0];

        return decodeTags(definition, parts[1], definition.length() / 2, session);
    }

    public List<TlvNode> decodeTags(String definition, String content, int offset,
                                     DecodeSession session) {
        List<TlvNode> nodes = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(ISOUtil.hex2byte(content));
        byte[] definitionBytes = ISOUtil.hex2byte(definition);
        List<DolParser.DolEntry> entries = new DolParser().parse(definitionBytes);
        for (DolParser.DolEntry entry : entries) {
            int length = entry.length();
            byte[] value = new byte[length];
            // Takes exactly the entry's length from the content; if the content is shorter than
            // the DOL requires, ByteBuffer.get throws BufferUnderflowException.
            buffer.get(value);
            // now, the value of the tag is in the "value" variable, lets decorate the output
            TagRegistry tagRegistry = session.getTagMetaData();
            TagId tagId = entry.tag();
            TagDefinition tag = tagRegistry.find(tagId);
            String valueAsHex2 = ISOUtil.hexString(value);
            // The tag's decoder gets this entry's hex value and the current offset, and returns
            // the node's children.
            List<TlvNode> listOfSubNodes = tag.decoder().decodeDol(valueAsHex2, offset, session);

            String theTagName = tagId.name(tagRegistry);
            String theFormattedValue = tag.format(valueAsHex2);

            // Offsets count bytes. With offset 3 and a 6-byte entry the node spans 3 to 9, and the
            // next entry starts at 9.
            final int startOffset = offset;
            final int endOffset = startOffset + length;
            TlvNode theTlvNode = new TlvNode(theTagName, theFormattedValue, startOffset,
                    endOffset, listOfSubNodes);
            nodes.add(theTlvNode);

            offset = endOffset;
        }
        return nodes;
    }

    @Override
    public String validateDol(String value) {
        String[] parts = value.split(":");
        if (parts.length != 2) {
            return "Put : between the DOL and the populated list";
        }
        return null;
    }

    @Override
    public int maxDolLength() {
        // No length limit applies to DOLs decoded by this class.
        return Integer.MAX_VALUE;
    }
}
