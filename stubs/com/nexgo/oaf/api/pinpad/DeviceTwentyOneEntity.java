// Stand-in for the Nexgo OAF SDK entity com.nexgo.oaf.api.pinpad.DeviceTwentyOneEntity: the
// "twenty-one" device information block, with the payload length the dispatcher passes.
package com.nexgo.oaf.api.pinpad;

import java.util.Arrays;

public class DeviceTwentyOneEntity {

    private final byte[] data;

    public DeviceTwentyOneEntity(byte[] data, int length) {
        byte[] source = data != null ? data : new byte[0];
        this.data = Arrays.copyOf(source, Math.max(0, Math.min(length, source.length)));
    }

    public byte[] getData() {
        return data.clone();
    }
}
