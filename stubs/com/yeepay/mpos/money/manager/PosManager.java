/*
 * Stand-in for com.yeepay.mpos.money.manager.PosManager of the Yeepay mPOS SDK: the reader manager
 * interface that BluetoothPosManager implements.
 */
package com.yeepay.mpos.money.manager;

public interface PosManager {
    void stopScan();

    boolean isConnected();
}
