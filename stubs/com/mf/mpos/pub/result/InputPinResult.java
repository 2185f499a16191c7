/*
 * Stand-in for com.mf.mpos.pub.result.InputPinResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class InputPinResult {
    public CommEnum.ErrorCode resultCode;
    public CommEnum.PinInputStatus pinStatus;
    public byte[] pinBlock;
    public int pinLength;
}
