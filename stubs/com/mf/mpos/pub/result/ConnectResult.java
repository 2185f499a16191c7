/*
 * Stand-in for com.mf.mpos.pub.result.ConnectResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

public class ConnectResult {
    public boolean connected;
}
