/*
 * Holds one application's parameters in fixed-size fields and converts them to and from a packed
 * big-endian byte layout. serialFromBuffer and serialToBuffer visit the fields in the same order,
 * so bytes written by one read back through the other. Any change to a field's size or position
 * must be made in both methods.
 */
package com.pax.mposapi.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EMV_APPLIST {

    /**
     * Each array is final, so its length fixes that field's width in the packed layout; callers
     * fill these arrays in place.
     */
    public final byte[] AppName = new byte[33];
    public final byte[] AID = new byte[17];
    public byte AidLen;
    public byte SelFlag;
    public byte Priority;
    public byte TargetPer;
    public byte MaxTargetPer;
    public byte FloorLimitCheck;
    public byte RandTransSel;/* Random transaction selection */
    public byte VelocityCheck;
    public int FloorLimit;
    public int Threshold;
    public final byte[] TACDenial = new byte[6];
    public final byte[] TACOnline = new byte[6];
    public final byte[] TACDefault = new byte[6];
    public final byte[] AcquierId = new byte[6];
    public final byte[] dDOL = new byte[256];
    public final byte[] tDOL = new byte[256];
    public final byte[] Version = new byte[3];
    public final byte[] RiskManData = new byte[10];

    /**
     * Reads 615 bytes from offset: 50 for the name and AID arrays, 8 single bytes, two 4-byte
     * ints, 24 for the TAC and acquirer arrays, 512 for the two DOLs and 13 for the rest. Fewer
     * remaining bytes throw BufferUnderflowException, and any bytes past them are ignored.
     */
    public void serialFromBuffer(byte[] input, int offset) {
        int inputLen = input.length - offset;
        ByteBuffer buf = ByteBuffer.wrap(input, offset, inputLen);
        buf.order(ByteOrder.BIG_ENDIAN);

        buf.get(this.AppName);
        buf.get(this.AID);
        this.AidLen = buf.get();
        this.SelFlag = buf.get();
        this.Priority = buf.get();
        this.TargetPer = buf.get();
        this.MaxTargetPer = buf.get();
        this.FloorLimitCheck = buf.get();
        this.RandTransSel = buf.get();
        this.VelocityCheck = buf.get();
        // getInt reads four bytes high byte first, so 00 00 27 10 becomes 10000.
        this.FloorLimit = buf.getInt();
        this.Threshold = buf.getInt();
        buf.get(this.TACDenial);
        buf.get(this.TACOnline);
        buf.get(this.TACDefault);
        buf.get(this.AcquierId);
        buf.get(this.dDOL);
        buf.get(this.tDOL);
        buf.get(this.Version);
        buf.get(this.RiskManData);
    }

    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(1024);
        buf.order(ByteOrder.BIG_ENDIAN);

        buf.clear();
        buf.put(this.AppName);
        buf.put(this.AID);
        buf.put(this.AidLen);
        buf.put(this.SelFlag);
        buf.put(this.Priority);
        buf.put(this.TargetPer);
        buf.put(this.MaxTargetPer);
        buf.put(this.FloorLimitCheck);
        buf.put(this.RandTransSel);
        buf.put(this.VelocityCheck);
        buf.putInt(this.FloorLimit);
        buf.putInt(this.Threshold);
        buf.put(this.TACDenial);
        buf.put(this.TACOnline);
        buf.put(this.TACDefault);
        buf.put(this.AcquierId);
        buf.put(this.dDOL);
        buf.put(this.tDOL);
        buf.put(this.Version);
        buf.put(this.RiskManData);
        // flip sets the limit to the bytes written, so the returned array is exactly 615 bytes
        // rather than 1024.
        buf.flip();

        byte[] ret = new byte[buf.limit()];
        buf.get(ret);

        return ret;
    }
}
