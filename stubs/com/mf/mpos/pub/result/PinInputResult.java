/*
 * Stand-in for com.mf.mpos.pub.result.PinInputResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class PinInputResult {
    public CommEnum.ErrorCode commResult;
    public CommEnum.PinInputStatus status;
    public byte[] pinBlock;
    public int pinLength;
}
