/*
 * Stand-in for com.morefun.model.InputRequest of the MoreFun mPOS SDK: a keypad prompt: input type 1 PIN, 0 amount; timeout in seconds; the amount shown.
 */
package com.morefun.model;

public class InputRequest {
    private final int inputType;
    private final int timeout;
    private final String amount;

    public InputRequest(int inputType, int timeout, String amount) {
        this.inputType = inputType;
        this.timeout = timeout;
        this.amount = amount;
    }

    public int getInputType() {
        return inputType;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getAmount() {
        return amount;
    }
}
