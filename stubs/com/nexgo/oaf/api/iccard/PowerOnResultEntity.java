// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.iccard.PowerOnResultEntity: the answer to reset (ATR) of the IC card after power-on, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.iccard;

public class PowerOnResultEntity {

    private final byte[] data;

    public PowerOnResultEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
