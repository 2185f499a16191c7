/*
 * Stand-in for com.mf.mpos.pub.result.MacResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class MacResult {
    /** resultCode and commResult carry the same code (the APIs read one or the other). */
    public CommEnum.ErrorCode resultCode;
    public CommEnum.ErrorCode commResult;
    /** The 8 MAC characters as ASCII bytes. */
    public byte[] mac;
    public byte[] macRandom;
}
