/*
 * Stand-in for com.yeepay.mpos.money.manager.PosManagerListener of the Yeepay mPOS SDK: receives
 * what a PosManager reports. Maps use the keys the manager fills (e.g. CARDNUMBER, TRACK2, KSN).
 */
package com.yeepay.mpos.money.manager;

import android.bluetooth.BluetoothDevice;

import java.util.List;
import java.util.Map;

public interface PosManagerListener {
    void onDeviceListRefresh(List<BluetoothDevice> devices);

    void onDeviceConnected();

    void onDeviceConnectedFailed();

    void onDeviceDisconnected();

    void onReturnDeviceInfo(Map<String, String> deviceInfo);

    void onBatteryElectricity(String battery);

    void onWaitingForCardSwipe();

    void onDetectedCard(int swipeType);

    void onReturnCardInfo(Map<String, String> cardInfo);

    void onNeedInsertICCard();

    void onPressCancelKey();

    void onTimeout();

    void onError(int errorCode);

    void onEncryptPin(String pinBlock);

    void onPinMac(String mac, String macRandom);

    void onEncryptionData(String terminalType, String serialNumber, String randomFactor, String encryptedData,
                          String appVersion);

    void onDevQrcode(boolean shown);

    void onUpdateWorkingKey(boolean updated);

    void onUpdateMasterKey(boolean updated);

    void onPBOCSecondResult(String result);

    void onBackMposHome(boolean back);
}
