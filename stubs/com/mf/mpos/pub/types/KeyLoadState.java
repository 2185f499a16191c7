/*
 * Stand-in for com.mf.mpos.pub.types.KeyLoadState of the MoreFun mPOS SDK (Controller API): which
 * keys the reader holds. DEFAULT: none, MAINKEYLOAD: the master key, WORKKEYLOAD: master and work
 * keys.
 */
package com.mf.mpos.pub.types;

public enum KeyLoadState {
    DEFAULT,
    MAINKEYLOAD,
    WORKKEYLOAD
}
