/*
 * Stand-in for com.mf.mpos.pub.result.IcWriteBackResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class IcWriteBackResult {
    public CommEnum.ErrorCode resultCode;
    public CommEnum.IcResult status;
}
