/*
 * Stand-in for com.morefun.model.ReadCardRequest of the MoreFun mPOS SDK: a card read: trans type (0 sale, 1 card number only), timeout in seconds, amount and trace number as decimal text, read options.
 */
package com.morefun.model;

public class ReadCardRequest {
    private final int transType;
    private final int timeout;
    private final String amount;
    private final String traceNo;
    private final int options;

    public ReadCardRequest(int transType, int timeout, String amount, String traceNo, int options) {
        this.transType = transType;
        this.timeout = timeout;
        this.amount = amount;
        this.traceNo = traceNo;
        this.options = options;
    }

    public int getTransType() {
        return transType;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getAmount() {
        return amount;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public int getOptions() {
        return options;
    }
}
