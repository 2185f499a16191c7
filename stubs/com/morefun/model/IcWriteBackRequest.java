/*
 * Stand-in for com.morefun.model.IcWriteBackRequest of the MoreFun mPOS SDK: the issuer data (hex) and host response code to write back to the chip.
 */
package com.morefun.model;

public class IcWriteBackRequest {
    private final String icData;
    private final String responseCode;

    public IcWriteBackRequest(String icData, String responseCode) {
        this.icData = icData;
        this.responseCode = responseCode;
    }

    public String getIcData() {
        return icData;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
