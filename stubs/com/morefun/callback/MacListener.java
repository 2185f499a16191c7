/*
 * Stand-in for com.morefun.callback.MacListener of the MoreFun mPOS SDK: receives the result of a PosDriver
 * call.
 */
package com.morefun.callback;

public interface MacListener {
    void onMacCalculated(byte[] mac);

    void onError(int code, String message);
}
