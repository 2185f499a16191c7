/*
 * Stand-in for com.mf.mpos.pub.result.ReadDataResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class ReadDataResult {
    public CommEnum.ErrorCode resultCode;
    public boolean completed;
    public String data;
}
