// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.storage.WriteRecordEntity: the result of writing a record to the terminal storage, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.storage;

public class WriteRecordEntity {

    private final byte[] data;

    public WriteRecordEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
