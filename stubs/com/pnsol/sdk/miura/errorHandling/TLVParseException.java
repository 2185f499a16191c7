// Stand-in for the PNSOL (Miura) exception com.pnsol.sdk.miura.errorHandling.TLVParseException:
// BER-TLV bytes that do not parse (truncated tag, length or value).
package com.pnsol.sdk.miura.errorHandling;

public class TLVParseException extends Exception {

    public TLVParseException(String message) {
        super(message);
    }
}
