/*
 * Stand-in for com.mf.mpos.pub.result.DeviceStateResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.types.KeyLoadState;

public class DeviceStateResult {
    public CommEnum.ErrorCode resultCode;
    public int batteryLevel;
    public String version;
    public String serialNumber;
    public KeyLoadState keyState;
}
