// Stand-in for the Nexgo OAF SDK entity com.nexgo.oaf.api.iccard.ApduResultEntity: the card's
// answer to an APDU, the response data followed by the two status bytes SW1 SW2.
package com.nexgo.oaf.api.iccard;

import java.util.Arrays;

public class ApduResultEntity {

    private final byte[] data;

    public ApduResultEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    public byte[] getData() {
        return data.clone();
    }

    public byte[] getResponseData() {
        return data.length >= 2 ? Arrays.copyOf(data, data.length - 2) : new byte[0];
    }

    /** SW1SW2 as an int (0x9000 for success), or -1 when the answer is shorter than two bytes. */
    public int getStatusWord() {
        if (data.length < 2) {
            return -1;
        }
        return ((data[data.length - 2] & 0xFF) << 8) | (data[data.length - 1] & 0xFF);
    }
}
