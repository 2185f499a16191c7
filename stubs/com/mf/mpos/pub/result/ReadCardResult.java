/*
 * Stand-in for com.mf.mpos.pub.result.ReadCardResult of the MoreFun mPOS SDK: the card the reader
 * read, filled by the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class ReadCardResult {
    /** resultCode and commResult carry the same code (the APIs read one or the other). */
    public CommEnum.ErrorCode resultCode;
    public CommEnum.ErrorCode commResult;
    /**
     * 1 swiped, 2 chip, 3 tapped; when no card was read it tells why: 0 cancelled, 4 insert the
     * chip, 5 timed out, 6 read failed.
     */
    public int cardType;
    public String pan;
    /** Expiry YYMM; expData is the same value under the Controller API's name. */
    public String expiryDate;
    public String expData;
    /** Card sequence number (tag 5F34); panSn is the same value under the Controller API's name. */
    public String cardSeqNo;
    public String panSn;
    public String serviceCode;
    /** Track digits with "D" as separator, as hex text. */
    public String track2;
    public int track2Length;
    public String track3;
    public int track3Length;
    public String icData;

    public boolean isCardRead() {
        return resultCode == CommEnum.ErrorCode.NOERROR && cardType >= 1 && cardType <= 3;
    }

    public boolean isSuccess() {
        return isCardRead();
    }
}
