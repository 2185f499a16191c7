/*
 * Stand-in for com.morefun.callback.LoadMainKeyListener of the MoreFun mPOS SDK: receives the result of a PosDriver
 * call.
 */
package com.morefun.callback;

public interface LoadMainKeyListener {
    void onSuccess();

    void onError(int code, String message);
}
