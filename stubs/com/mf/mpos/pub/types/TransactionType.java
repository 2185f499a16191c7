/*
 * Stand-in for com.mf.mpos.pub.types.TransactionType of the MoreFun mPOS SDK (Controller API). The values are
 * the reader values of CommEnum.TransType, which the MposController API uses under that name.
 */
package com.mf.mpos.pub.types;

import com.mf.mpos.pub.CommEnum;

public class TransactionType {
    public static final CommEnum.TransType FUNC_SALE = CommEnum.TransType.FUNC_SALE;
    public static final CommEnum.TransType FUNC_BALANCE = CommEnum.TransType.FUNC_BALANCE;
    public static final CommEnum.TransType FUNC_VOID_SALE = CommEnum.TransType.FUNC_VOID_SALE;
}
