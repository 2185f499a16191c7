/*
 * Stand-in for com.mf.mpos.pub.result.DeviceInfoResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class DeviceInfoResult {
    public CommEnum.ErrorCode resultCode;
    /** The reader's id (its serial number). */
    public String DS;
    public int version;
    public String model;
}
