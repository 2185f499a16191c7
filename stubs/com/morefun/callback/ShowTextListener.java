/*
 * Stand-in for com.morefun.callback.ShowTextListener of the MoreFun mPOS SDK: the listener a PosDriver call
 * takes. The app's code calls no method on it.
 */
package com.morefun.callback;

public interface ShowTextListener {
}
