/*
 * Stand-in for com.morefun.model.WorkKey of the MoreFun mPOS SDK: the PIN key, MAC key and check value as hex.
 */
package com.morefun.model;

public class WorkKey {
    private final String pinKey;
    private final String macKey;
    private final String checkValue;

    public WorkKey(String pinKey, String macKey, String checkValue) {
        this.pinKey = pinKey;
        this.macKey = macKey;
        this.checkValue = checkValue;
    }

    public String getPinKey() {
        return pinKey;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getCheckValue() {
        return checkValue;
    }
}
