/*
 * Stand-in for com.morefun.callback.LoadWorkKeyListener of the MoreFun mPOS SDK: receives the result of a PosDriver
 * call.
 */
package com.morefun.callback;

public interface LoadWorkKeyListener {
    void onSuccess();

    void onError(int code, String message);
}
