/*
 * Stand-in for com.mf.mpos.bluetooth.BatteryUtil of the MoreFun / Yeepay mPOS SDK: the reader's
 * battery bars (0 to 4) as the percentage text the Yeepay listener is given.
 */
package com.mf.mpos.bluetooth;

public class BatteryUtil {

    public static String levelToString(int level) {
        int bars = Math.max(0, Math.min(4, level));
        return (bars * 25) + "%";
    }
}
