/*
 * Stand-in for com.mf.yeepay.mpos.support.DeviceParam of the MoreFun / Yeepay mPOS SDK: the
 * parameters kept in the reader's parameter store.
 */
package com.mf.yeepay.mpos.support;

public enum DeviceParam {
    DeviceParamBatchNo,
    DeviceParamFlowNo
}
