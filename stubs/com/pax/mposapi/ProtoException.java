// Stand-in for the PAX mPOS SDK exception com.pax.mposapi.ProtoException: a malformed or missing
// answer from the terminal link.
package com.pax.mposapi;

public class ProtoException extends Exception {

    public ProtoException(String message) {
        super(message);
    }
}
