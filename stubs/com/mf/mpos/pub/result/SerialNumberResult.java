/*
 * Stand-in for com.mf.mpos.pub.result.SerialNumberResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class SerialNumberResult {
    public CommEnum.ErrorCode commResult;
    public String serialNumber;
}
