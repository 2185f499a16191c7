/*
 * Converts a contactless application's terminal action codes, CVM capability bytes, a limit flag
 * with its 4-byte limit and nested pre-processing info to and from a big-endian byte layout.
 * serialToBuffer writes the fields in declaration order and serialFromBuffer reads them back in
 * the same order, so the two methods must change together.
 */
package com.pax.mposapi.model;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CLSS_APPLIST
{
    public byte[] TACDenial=new byte[6];
    public byte[] TACOnline=new byte[6];
    public byte[] TACDefault=new byte[6];
    public byte ucCVMCap;
    public byte ucNoCVMCap;
    public byte ucRdClssTxnLmtFlg_McNoDeviceCvm;
    /**
     * Stored as 4 big-endian bytes, so a limit of 1000 is written as 00 00 03 E8.
     */
    public int  ulRdClssTxnLmt_McNoDeviceCvm;
    public CLSS_PRE_PROC_INFO stPreProcInfo=new CLSS_PRE_PROC_INFO();

    public void serialFromBuffer(byte[] byBuf){

        ByteBuffer byteBuffer = ByteBuffer.wrap(byBuf);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);

        byteBuffer.get(this.TACDenial);
        byteBuffer.get(this.TACOnline);
        byteBuffer.get(this.TACDefault);
        this.ucCVMCap=byteBuffer.get();
        this.ucNoCVMCap=byteBuffer.get();
        this.ucRdClssTxnLmtFlg_McNoDeviceCvm=byteBuffer.get();
        this.ulRdClssTxnLmt_McNoDeviceCvm=byteBuffer.getInt();

        // the serialized pre-processing info is used as a sized template for reading
        byte[] byBufTemp=this.stPreProcInfo.serialToBuffer();

        // Reads as many bytes as the nested object currently serializes to, starting at offset 25.
        // Shorter input throws BufferUnderflowException.
        byteBuffer.get(byBufTemp);

        this.stPreProcInfo.serialFromBuffer(byBufTemp);

    };

    public byte[] serialToBuffer(){
        ByteBuffer byteBuffer=ByteBuffer.allocate(1024);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBuffer).clear();

        byteBuffer.put(this.TACDenial);
        byteBuffer.put(this.TACOnline);
        byteBuffer.put(this.TACDefault);
        byteBuffer.put(this.ucCVMCap);
        byteBuffer.put(this.ucNoCVMCap);
        byteBuffer.put(this.ucRdClssTxnLmtFlg_McNoDeviceCvm);

        byteBuffer.putInt(this.ulRdClssTxnLmt_McNoDeviceCvm);

        byteBuffer.put(this.stPreProcInfo.serialToBuffer());

        ((Buffer) byteBuffer).flip();
        // Because of the flip, the array holds only the written bytes (25 plus the nested length),
        // not all 1024.
        byte[] byBuf=new byte[byteBuffer.limit()];
        byteBuffer.get(byBuf);
        return byBuf;
    };
}
