/*
 * Stand-in for com.morefun.callback.ReadCardListener of the MoreFun mPOS SDK: receives the result of a PosDriver
 * call.
 */
package com.morefun.callback;

import com.morefun.model.CardData;

public interface ReadCardListener {
    void onCardRead(CardData card);

    void onError(int code, String message);
}
