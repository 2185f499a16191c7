/*
 * Stand-in for com.mf.mpos.pub.result.PosInfoResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class PosInfoResult {
    public CommEnum.ErrorCode commResult;
    public String sn;
    public String appVersion;
    /** The reader's id (its serial number). */
    public String DS;
}
