/*
 * Stand-in for com.mf.mpos.pub.types.KeyIndex of the MoreFun mPOS SDK (Controller API): the key
 * slot on the reader. CommEnum.KeyIndex and PosEnum.KeyIndex name the same slot.
 */
package com.mf.mpos.pub.types;

public enum KeyIndex {
    INDEX0
}
