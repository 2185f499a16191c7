// Stand-in for the dspread QPOS SDK class com.dspread.xnpos.QPOSService: the result types a card
// reader reports to its listener.
package com.dspread.xnpos;

public class QPOSService {

    public enum DoTradeResult {
        NONE,
        MCR,
        ICC,
        NFC_ONLINE,
        NFC_OFFLINE,
        BAD_SWIPE,
        NO_RESPONSE,
        NOT_ICC
    }

    public enum TransactionResult {
        APPROVED,
        TERMINATED,
        DECLINED,
        CANCEL,
        CAPK_FAIL,
        NOT_ICC,
        SELECT_APP_FAIL,
        DEVICE_ERROR
    }
}
