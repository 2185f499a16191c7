/*
 * Stand-in for com.mf.mpos.pub.result.BankInfo of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

public class BankInfo {
    public String bankName;
    public String cardName;
    public String cardKind;
}
