// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.pinpad.InputPinEntity: the PIN block of the PIN keyed in on the PIN pad, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.pinpad;

public class InputPinEntity {

    private final byte[] data;

    public InputPinEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
