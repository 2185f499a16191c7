// Stand-in for the Nexgo OAF SDK entity com.nexgo.oaf.api.terminal.DateTimeEntity: the terminal
// clock, sent as BCD yyyyMMddHHmmss (7 bytes).
package com.nexgo.oaf.api.terminal;

public class DateTimeEntity {

    private final byte[] data;

    public DateTimeEntity(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    public byte[] getData() {
        return data.clone();
    }

    /** The BCD digits as text, e.g. "20240131235959". */
    public String getDateTime() {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append((b >> 4) & 0x0F).append(b & 0x0F);
        }
        return sb.toString();
    }
}
