/*
 * Stand-in for com.morefun.model.EmvCardInfo of the MoreFun mPOS SDK: the chip part of a card read (track 2 equivalent and chip data).
 */
package com.morefun.model;

public class EmvCardInfo {
    private String track2;
    private String icData;

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public void setIcData(String icData) {
        this.icData = icData;
    }
}
