/*
 * Stand-in for com.mf.mpos.pub.types.MainKeyLength of the MoreFun mPOS SDK (Controller API). The values are
 * the reader values of CommEnum.KeyLength, which the MposController API uses under that name.
 */
package com.mf.mpos.pub.types;

import com.mf.mpos.pub.CommEnum;

public class MainKeyLength {
    public static final CommEnum.KeyLength DOUBLE = CommEnum.KeyLength.DOUBLE;
}
