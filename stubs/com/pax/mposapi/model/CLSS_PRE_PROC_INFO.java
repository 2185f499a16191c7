// Stand-in for the PAX mPOS SDK model com.pax.mposapi.model.CLSS_PRE_PROC_INFO: the contactless
// pre-processing parameters of one AID, serialised big-endian in field order.
package com.pax.mposapi.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CLSS_PRE_PROC_INFO {

    public int ulTermFLmt;
    public int ulRdClssTxnLmt;
    public int ulRdCVMLmt;
    public int ulRdClssFLmt;
    public final byte[] aucAID = new byte[17];
    public byte ucAidLen;
    public byte ucKernType;
    public byte ucCrypto17Flg;
    public byte ucZeroAmtNoAllowed;
    public byte ucStatusCheckFlg;
    public final byte[] aucReaderTTQ = new byte[5];
    public byte ucTermFLmtFlg;
    public byte ucRdClssTxnLmtFlg;
    public byte ucRdCVMLmtFlg;
    public byte ucRdClssFLmtFlg;
    public final byte[] aucRFU = new byte[2];

    public void serialFromBuffer(byte[] input) {
        ByteBuffer buf = ByteBuffer.wrap(input);
        buf.order(ByteOrder.BIG_ENDIAN);

        this.ulTermFLmt = buf.getInt();
        this.ulRdClssTxnLmt = buf.getInt();
        this.ulRdCVMLmt = buf.getInt();
        this.ulRdClssFLmt = buf.getInt();
        buf.get(this.aucAID);
        this.ucAidLen = buf.get();
        this.ucKernType = buf.get();
        this.ucCrypto17Flg = buf.get();
        this.ucZeroAmtNoAllowed = buf.get();
        this.ucStatusCheckFlg = buf.get();
        buf.get(this.aucReaderTTQ);
        this.ucTermFLmtFlg = buf.get();
        this.ucRdClssTxnLmtFlg = buf.get();
        this.ucRdCVMLmtFlg = buf.get();
        this.ucRdClssFLmtFlg = buf.get();
        buf.get(this.aucRFU);
    }

    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(1024);
        buf.order(ByteOrder.BIG_ENDIAN);

        buf.clear();
        buf.putInt(this.ulTermFLmt);
        buf.putInt(this.ulRdClssTxnLmt);
        buf.putInt(this.ulRdCVMLmt);
        buf.putInt(this.ulRdClssFLmt);
        buf.put(this.aucAID);
        buf.put(this.ucAidLen);
        buf.put(this.ucKernType);
        buf.put(this.ucCrypto17Flg);
        buf.put(this.ucZeroAmtNoAllowed);
        buf.put(this.ucStatusCheckFlg);
        buf.put(this.aucReaderTTQ);
        buf.put(this.ucTermFLmtFlg);
        buf.put(this.ucRdClssTxnLmtFlg);
        buf.put(this.ucRdCVMLmtFlg);
        buf.put(this.ucRdClssFLmtFlg);
        buf.put(this.aucRFU);
        buf.flip();

        byte[] ret = new byte[buf.limit()];
        buf.get(ret);
        return ret;
    }
}
