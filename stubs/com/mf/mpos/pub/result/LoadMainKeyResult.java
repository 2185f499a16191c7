/*
 * Stand-in for com.mf.mpos.pub.result.LoadMainKeyResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class LoadMainKeyResult {
    public CommEnum.ErrorCode commResult;
    /** The key's check value matched. */
    public boolean loaded;
    /** commResult is NOERROR and the key is loaded. */
    public boolean success;
}
