/*
 * Stand-in for com.mf.mpos.pub.result.EncryptionDataResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

public class EncryptionDataResult {
    public String serialNumber;
    public String randomFactor;
    /** Hex; null when the reader holds no track key. */
    public String encryptedData;
}
