// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.common.EchoInfo: the data the terminal echoed back, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.common;

public class EchoInfo {

    private final byte[] data;

    public EchoInfo(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
