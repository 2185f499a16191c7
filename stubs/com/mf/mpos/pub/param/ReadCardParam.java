/*
 * Stand-in for com.mf.mpos.pub.param.ReadCardParam of the MoreFun mPOS SDK: the settings of one
 * card read, handed to Controller / MposController / PosController.readCard.
 */
package com.mf.mpos.pub.param;

import com.mf.mpos.pub.CommEnum;

/**
 * Holds the settings of one card read, but in this stub only icEnabled and the card detect
 * listener are ever read back; timeout, amount, mode and the other settings are stored and change
 * nothing, whereas the SDK passes them on to the reader.
 */
public class ReadCardParam {

    /** Told how the card was presented before the read returns: 0x05 swiped, 0x06 chip, 0x07 tapped. */
    public interface CardDetectListener {
        void onCardDetected(byte detectType);
    }

    private byte timeout = 60;
    private byte mode;
    private byte readMode;
    private byte pinLength;
    private byte encryptMode;
    private boolean icEnabled = true;
    private long amount;
    private int options;
    private long traceNo;
    private String tips;
    private String transData;
    private String transLogNo;
    private CommEnum.TransType transType = CommEnum.TransType.FUNC_SALE;
    private CardDetectListener cardDetectListener;

    public void setTimeout(byte timeout) {
        this.timeout = timeout;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setReadMode(byte readMode) {
        this.readMode = readMode;
    }

    public void setPinLength(byte pinLength) {
        this.pinLength = pinLength;
    }

    public void setEncryptMode(byte encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setIcEnabled(boolean icEnabled) {
        this.icEnabled = icEnabled;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public void setTraceNo(long traceNo) {
        this.traceNo = traceNo;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }

    public void setTransLogNo(String transLogNo) {
        this.transLogNo = transLogNo;
    }

    public void setTransType(CommEnum.TransType transType) {
        this.transType = transType;
    }

    /** The PosController API's name for the transaction type. */
    public void setTradeType(CommEnum.TransType tradeType) {
        this.transType = tradeType;
    }

    public void setCardDetectListener(CardDetectListener cardDetectListener) {
        this.cardDetectListener = cardDetectListener;
    }

    public boolean isIcEnabled() {
        return icEnabled;
    }

    public CardDetectListener getCardDetectListener() {
        return cardDetectListener;
    }
}
