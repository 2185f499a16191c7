/*
 * Holds terminal and merchant settings in fixed-size fields and converts them to and from a
 * 306-byte big-endian layout. Both methods walk the fields in the same order, so moving or
 * resizing a field means changing both. Single-byte fields are Java signed bytes, so a stored 0x80
 * or above reads back as negative.
 */
package com.pax.mposapi.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EMV_PARAM {

    /**
     * MerchName alone takes 256 of the 306 packed bytes, so every later field sits after it.
     */
    public final byte[] MerchName = new byte[256];
    public final byte[] MerchCateCode = new byte[2];
    public final byte[] MerchId = new byte[15];
    public final byte[] TermId = new byte[8];
    public byte TerminalType;
    public final byte[] Capability = new byte[3];
    public final byte[] ExCapability = new byte[5];
    public byte TransCurrExp;
    public byte ReferCurrExp;
    public final byte[] ReferCurrCode = new byte[2];
    public final byte[] CountryCode = new byte[2];
    public final byte[] TransCurrCode = new byte[2];
    public int ReferCurrCon;
    public byte TransType;
    public byte ForceOnline;//force online
    public byte GetDataPIN;
    public byte SurportPSESel;

    /**
     * Reads from index 0; input shorter than 306 bytes throws BufferUnderflowException partway,
     * leaving the earlier fields already overwritten.
     */
    public void serialFromBuffer(byte[] input) {
        ByteBuffer buf = ByteBuffer.wrap(input);
        buf.order(ByteOrder.BIG_ENDIAN);

        buf.get(this.MerchName);
        buf.get(this.MerchCateCode);
        buf.get(this.MerchId);
        buf.get(this.TermId);
        this.TerminalType = buf.get();
        buf.get(this.Capability);
        buf.get(this.ExCapability);
        this.TransCurrExp = buf.get();
        this.ReferCurrExp = buf.get();
        buf.get(this.ReferCurrCode);
        buf.get(this.CountryCode);
        buf.get(this.TransCurrCode);
        // ReferCurrCon is the only multi-byte number; its four bytes are read high byte first, so
        // 00 00 03 E8 gives 1000.
        this.ReferCurrCon = buf.getInt();
        this.TransType = buf.get();
        this.ForceOnline = buf.get();
        this.GetDataPIN = buf.get();
        this.SurportPSESel = buf.get();
    }

    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(1024);
        buf.order(ByteOrder.BIG_ENDIAN);

        buf.clear();
        buf.put(this.MerchName);
        buf.put(this.MerchCateCode);
        buf.put(this.MerchId);
        buf.put(this.TermId);
        buf.put(this.TerminalType);
        buf.put(this.Capability);
        buf.put(this.ExCapability);
        buf.put(this.TransCurrExp);
        buf.put(this.ReferCurrExp);
        buf.put(this.ReferCurrCode);
        buf.put(this.CountryCode);
        buf.put(this.TransCurrCode);
        buf.putInt(this.ReferCurrCon);
        buf.put(this.TransType);
        buf.put(this.ForceOnline);
        buf.put(this.GetDataPIN);
        buf.put(this.SurportPSESel);
        // flip sets the limit to the 306 bytes written, so the returned array holds no unused
        // space from the 1024-byte buffer.
        buf.flip();

        byte[] ret = new byte[buf.limit()];
        buf.get(ret);

        return ret;
    }
}
