/*
 * Stand-in for com.mf.mpos.pub.types.WorkKeyType of the MoreFun mPOS SDK (Controller API). The values are
 * the reader values of CommEnum.WorkKeyType, which the MposController API uses under that name.
 */
package com.mf.mpos.pub.types;

import com.mf.mpos.pub.CommEnum;

public class WorkKeyType {
    public static final CommEnum.WorkKeyType DOUBLEMAG = CommEnum.WorkKeyType.DOUBLEMAG;
}
