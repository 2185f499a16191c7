/*
 * Stand-in for com.morefun.callback.SerialNumberListener of the MoreFun mPOS SDK: receives the result of a PosDriver
 * call.
 */
package com.morefun.callback;

public interface SerialNumberListener {
    void onSerialNumber(String serialNumber);
}
