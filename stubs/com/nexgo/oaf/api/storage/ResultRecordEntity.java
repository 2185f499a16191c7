// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.storage.ResultRecordEntity: a record read from the terminal storage, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.storage;

public class ResultRecordEntity {

    private final byte[] data;

    public ResultRecordEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
