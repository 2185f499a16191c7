/*
 * Holds one key record and packs it to, or unpacks it from, a 284-byte big-endian layout, with
 * both methods visiting the fields in the same order.
 */
package com.pax.mposapi.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EMV_CAPK {

    public final byte[] RID = new byte[5];
    public byte KeyID;
    public byte HashInd;
    public byte ArithInd;
    public byte ModulLen;
    public final byte[] Modul = new byte[248];
    public byte ExpLen;
    public final byte[] Exp = new byte[3];
    public final byte[] ExpDate = new byte[3];
    public final byte[] CheckSum = new byte[20];

    /**
     * Reads from index 0 of input; fewer than 284 bytes throw BufferUnderflowException, and any
     * extra bytes are ignored.
     */
    public void serialFromBuffer(byte[] input) {
        ByteBuffer buf = ByteBuffer.wrap(input);
        buf.order(ByteOrder.BIG_ENDIAN);

        buf.get(this.RID);
        this.KeyID = buf.get();
        this.HashInd = buf.get();
        this.ArithInd = buf.get();
        this.ModulLen = buf.get();
        // Modul is always read and written at its full 248 bytes, whatever ModulLen holds.
        buf.get(this.Modul);
        this.ExpLen = buf.get();
        buf.get(this.Exp);
        buf.get(this.ExpDate);
        buf.get(this.CheckSum);
    }

    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(1024);
        buf.order(ByteOrder.BIG_ENDIAN);

        buf.clear();
        buf.put(this.RID);
        buf.put(this.KeyID);
        buf.put(this.HashInd);
        buf.put(this.ArithInd);
        buf.put(this.ModulLen);
        buf.put(this.Modul);
        buf.put(this.ExpLen);
        buf.put(this.Exp);
        buf.put(this.ExpDate);
        buf.put(this.CheckSum);
        // flip trims the result to the 284 bytes written out of the 1024 allocated.
        buf.flip();

        byte[] ret = new byte[buf.limit()];
        buf.get(ret);

        return ret;
    }
}
