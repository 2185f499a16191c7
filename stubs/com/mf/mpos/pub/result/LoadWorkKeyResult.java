/*
 * Stand-in for com.mf.mpos.pub.result.LoadWorkKeyResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class LoadWorkKeyResult {
    public CommEnum.ErrorCode commResult;
    /** Every key's check value matched. */
    public boolean loaded;
    /** commResult is NOERROR and the keys are loaded. */
    public boolean success;
}
