/*
 * Stand-in for com.morefun.callback.ConnectListener of the MoreFun mPOS SDK: receives the result of a PosDriver
 * call.
 */
package com.morefun.callback;

public interface ConnectListener {
    void onSuccess();

    void onError(int code, String message);
}
