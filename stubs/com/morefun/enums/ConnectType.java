/*
 * Stand-in for com.morefun.enums.ConnectType of the MoreFun mPOS SDK: the link to the reader.
 */
package com.morefun.enums;

public enum ConnectType {
    BLUETOOTH
}
