/*
 * Stand-in for com.morefun.model.CardInfo of the MoreFun mPOS SDK: the card data a DeviceController / PosDriver read reports.
 */
package com.morefun.model;

/**
 * Its setters only store what they are given and there are no getters, so nothing set here can be
 * read back.
 */
public class CardInfo {
    private int cardType;
    private String pan;
    private String cardholderName;
    private String expiryDate;
    private String cardSeqNo;
    private String serviceCode;
    private String track2;
    private String track3;
    private String icData;
    private String bankName;
    private String cardName;
    private String cardKind;
    private String entryMode;

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setCardSeqNo(String cardSeqNo) {
        this.cardSeqNo = cardSeqNo;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public void setIcData(String icData) {
        this.icData = icData;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public void setEntryMode(String entryMode) {
        this.entryMode = entryMode;
    }
}
