// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.pinpad.CalculationMacEntity: the MAC the PIN pad calculated, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.pinpad;

public class CalculationMacEntity {

    private final byte[] data;

    public CalculationMacEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
