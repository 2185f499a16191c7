/*
 * Decodes a hex string into a tree of TlvNode entries, each recording the tag, its name, its
 * decoded value and its position in the source. decode parses the bytes, then buildTags walks the
 * result, recursing into constructed tags and handing each primitive value to the decoder
 * registered for its tag.
 */
package unnamed;

import com.pnsol.sdk.miura.emv.decoders.DecodeSession;
import com.pnsol.sdk.miura.emv.tlv.ISOUtil;
import com.pnsol.sdk.miura.errorHandling.TLVParseException;

import java.util.ArrayList;
import java.util.List;

public class TlvParser implements Decoder {
   @Override
   public List<TlvNode> decode(String payload, int offset, DecodeSession session) {
      List<Tlv> tlvList = new ArrayList<>();
      try {
         tlvList = Tlv.parse(ISOUtil.hex2byte(payload), true);
      } catch (TLVParseException e) {
         e.printStackTrace();
      }
      return buildTags(tlvList, offset, session);
   }

   @Override
   public String validate(String payload) {
      // Example: "9F" passes and returns null, while "9F0" fails the even-length check.
      if (payload == null || payload.length() < 2) {
         return String.format("Value must be at least %d characters", 2);
      } else if (payload.length() % 2 != 0) {
         return "Length must be a multiple of 2";
      }

      return null;
   }

   @Override
   public int getMaxLength() {
      return 10000;
   }

   public final List<TlvNode> buildTags(List<Tlv> tlvList, int sourceIndex, DecodeSession session) {
      ArrayList<TlvNode> tags = new ArrayList<>();
      for (Tlv tlv : tlvList) {
         String value = tlv.getHexValue();
         TagId tagId = tlv.getTag();
         // The end index becomes the next sibling's start: at index 0 with a raw tag of length 5,
         // the next entry starts at 5.
         int endIndex = sourceIndex + tlv.getRawTag().length;
         int childIdx = sourceIndex + tagId.getTagBytes().length + tlv.getHeaderLength();
         TagRegistry tagRegistry = session.getTagMetaData();

         if (tagId.isConstructed()) {
            tags.add(new TlvNode(tagId, tagId.getName(tagRegistry), value, sourceIndex, endIndex,
                    buildTags(tlv.getChildren(), childIdx, session)));
         } else {
            TagDefinition def = tagRegistry.getDefinition(tagId);
            tags.add(new TlvNode(tagId, tagId.getName(tagRegistry), def.parseValue(value), sourceIndex, endIndex,
                    def.getDecoder().decode(value, childIdx, session)));
         }

         sourceIndex = endIndex;
      }

      return tags;
   }
}
