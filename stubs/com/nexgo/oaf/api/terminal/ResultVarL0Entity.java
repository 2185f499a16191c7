// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.terminal.ResultVarL0Entity: the result of a file download step, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.terminal;

public class ResultVarL0Entity {

    private final byte[] data;

    public ResultVarL0Entity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
