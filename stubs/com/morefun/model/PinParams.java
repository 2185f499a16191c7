/*
 * Stand-in for com.morefun.model.PinParams of the MoreFun mPOS SDK: a PIN prompt: timeout in seconds and the card number the PIN block is built with.
 */
package com.morefun.model;

public class PinParams {
    private final int timeout;
    private final String pan;

    public PinParams(int timeout, String pan) {
        this.timeout = timeout;
        this.pan = pan;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getPan() {
        return pan;
    }
}
