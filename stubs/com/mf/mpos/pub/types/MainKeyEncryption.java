/*
 * Stand-in for com.mf.mpos.pub.types.MainKeyEncryption of the MoreFun mPOS SDK (Controller API). The values are
 * the reader values of CommEnum.KeyType, which the MposController API uses under that name.
 */
package com.mf.mpos.pub.types;

import com.mf.mpos.pub.CommEnum;

public class MainKeyEncryption {
    public static final CommEnum.KeyType KEK = CommEnum.KeyType.KEK;
}
