/*
 * Stand-in for com.mf.mpos.pub.types.MacAlgorithm of the MoreFun mPOS SDK (Controller API). The values are
 * the reader values of CommEnum.MacType, which the MposController API uses under that name.
 */
package com.mf.mpos.pub.types;

import com.mf.mpos.pub.CommEnum;

public class MacAlgorithm {
    public static final CommEnum.MacType ENCRYPTION_MAC_UPAY = CommEnum.MacType.ENCRYPTION_MAC_UPAY;
}
