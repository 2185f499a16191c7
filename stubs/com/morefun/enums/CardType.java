/*
 * Stand-in for com.morefun.enums.CardType of the MoreFun mPOS SDK: how the card was read (stripe, chip, contactless).
 */
package com.morefun.enums;

public enum CardType {
    MAGNETIC,
    ICC,
    RF
}
