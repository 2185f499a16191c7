/*
 * Stand-in for com.mf.mpos.pub.types.ConnectionMode of the MoreFun mPOS SDK (Controller API). The values are
 * the reader values of CommEnum.CommMode, which the MposController API uses under that name.
 */
package com.mf.mpos.pub.types;

import com.mf.mpos.pub.CommEnum;

public class ConnectionMode {
    public static final CommEnum.CommMode BLUETOOTH = CommEnum.CommMode.BLUETOOTH;
}
