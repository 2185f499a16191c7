// Stand-in for the EMV TLV decoder interface of the PNSOL (Miura) SDK (kept under its unnamed
// name): decodes a TLV list (decode) or a DOL with its populated values (decodeDol) into nodes.
// A decoder implements the pair it supports; the defaults decode nothing and accept anything.
package unnamed;

import com.pnsol.sdk.miura.emv.decoders.DecodeSession;

import java.util.ArrayList;
import java.util.List;

public interface Decoder {

    default List<TlvNode> decode(String value, int offset, DecodeSession session) {
        return new ArrayList<>();
    }

    /** Returns null when the value can be decoded, otherwise why not. */
    default String validate(String value) {
        return null;
    }

    default int getMaxLength() {
        return Integer.MAX_VALUE;
    }

    default List<TlvNode> decodeDol(String value, int offset, DecodeSession session) {
        return new ArrayList<>();
    }

    default String validateDol(String value) {
        return null;
    }

    default int maxDolLength() {
        return Integer.MAX_VALUE;
    }
}
