/*
 * Stand-in for com.mf.mpos.pub.types.PinInputStatus of the MoreFun mPOS SDK (Controller API). The values are
 * the reader values of CommEnum.PinInputStatus, which the MposController API uses under that name.
 */
package com.mf.mpos.pub.types;

import com.mf.mpos.pub.CommEnum;

public class PinInputStatus {
    public static final CommEnum.PinInputStatus OK = CommEnum.PinInputStatus.OK;
    public static final CommEnum.PinInputStatus CANCEL = CommEnum.PinInputStatus.CANCEL;
    public static final CommEnum.PinInputStatus TIMEOUT = CommEnum.PinInputStatus.TIMEOUT;
}
