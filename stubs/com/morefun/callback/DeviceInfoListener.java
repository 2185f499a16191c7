/*
 * Stand-in for com.morefun.callback.DeviceInfoListener of the MoreFun mPOS SDK: receives the result of a PosDriver
 * call.
 */
package com.morefun.callback;

import com.morefun.model.DeviceInfo;

public interface DeviceInfoListener {
    void onDeviceInfo(DeviceInfo info);

    void onError(int code, String message);
}
