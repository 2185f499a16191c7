/*
 * Stand-in for com.morefun.callback.SearchListener of the MoreFun mPOS SDK: receives the result of a PosDriver
 * call.
 */
package com.morefun.callback;

import com.morefun.model.PosDevice;

public interface SearchListener {
    void onDeviceFound(PosDevice device);

    void onSearchComplete();
}
