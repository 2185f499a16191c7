// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.pinpad.InputTextEntity: the text keyed in on the terminal, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.pinpad;

public class InputTextEntity {

    private final byte[] data;

    public InputTextEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
