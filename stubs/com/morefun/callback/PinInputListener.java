/*
 * Stand-in for com.morefun.callback.PinInputListener of the MoreFun mPOS SDK: receives the result of a PosDriver
 * call.
 */
package com.morefun.callback;

public interface PinInputListener {
    void onPinEntered(byte[] pinBlock);

    void onError(int code, String message);
}
