/*
 * Stand-in for com.mf.mpos.pub.result.SaveDataResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class SaveDataResult {
    public CommEnum.ErrorCode resultCode;
    public boolean completed;
}
