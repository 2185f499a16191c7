/*
 * Stand-in for com.mf.mpos.pub.types.ResultCode of the MoreFun mPOS SDK (Controller API). The values are
 * the reader values of CommEnum.ErrorCode, which the MposController API uses under that name.
 */
package com.mf.mpos.pub.types;

import com.mf.mpos.pub.CommEnum;

public class ResultCode {
    public static final CommEnum.ErrorCode NOERROR = CommEnum.ErrorCode.NOERROR;
    public static final CommEnum.ErrorCode TIMEOUT = CommEnum.ErrorCode.TIMEOUT;
    public static final CommEnum.ErrorCode CONNDISCONNECT = CommEnum.ErrorCode.CONNDISCONNECT;
    public static final CommEnum.ErrorCode CANCEL = CommEnum.ErrorCode.CANCEL;
}
