/*
 * Stand-in for com.mf.mpos.yj.ResultCallback of the MoreFun mPOS SDK: receives the result of an
 * operation run by PosAsyncHelper.
 */
package com.mf.mpos.yj;

public interface ResultCallback {
    void onResult(Object result);
}
