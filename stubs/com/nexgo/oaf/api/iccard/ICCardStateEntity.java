// Stand-in for the Nexgo OAF SDK entity com.nexgo.oaf.api.iccard.ICCardStateEntity: whether an IC
// card sits in the slot (first payload byte non-zero).
package com.nexgo.oaf.api.iccard;

public class ICCardStateEntity {

    private final byte[] data;

    public ICCardStateEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    public byte[] getData() {
        return data.clone();
    }

    public boolean isCardPresent() {
        return data.length > 0 && data[0] != 0;
    }
}
