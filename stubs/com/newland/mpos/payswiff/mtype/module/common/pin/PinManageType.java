// Stand-in for the Newland mPOS SDK enum com.newland.mpos.payswiff.mtype.module.common.pin.PinManageType:
// how the PIN pad manages its PIN keys.
package com.newland.mpos.payswiff.mtype.module.common.pin;

public enum PinManageType {
    FIXED,
    MKSK,
    DUKPT
}
