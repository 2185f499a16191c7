// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.terminal.ResultUpdateAppFirmwareEntity: the result of an application firmware update step, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.terminal;

public class ResultUpdateAppFirmwareEntity {

    private final byte[] data;

    public ResultUpdateAppFirmwareEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
