/*
 * Stand-in for com.morefun.enums.LogMode of the MoreFun mPOS SDK: OPEN_COM_TRADE_LOG logs the reader exchanges.
 */
package com.morefun.enums;

public enum LogMode {
    OPEN_COM_TRADE_LOG
}
