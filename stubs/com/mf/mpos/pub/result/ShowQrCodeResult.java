/*
 * Stand-in for com.mf.mpos.pub.result.ShowQrCodeResult of the MoreFun mPOS SDK: the reader's answer, filled by
 * the stand-in controllers.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

public class ShowQrCodeResult {
    public CommEnum.ErrorCode resultCode;
}
