/*
 * Stand-in for com.morefun.api.DeviceListener of the MoreFun mPOS SDK: receives what a
 * DeviceController reports.
 */
package com.morefun.api;

import android.bluetooth.BluetoothDevice;

import com.morefun.model.CardInfo;
import com.morefun.model.DeviceInfo;

public interface DeviceListener {
    void onDeviceFound(BluetoothDevice device);

    void onConnected();

    void onDisconnected();

    void onClosed();

    void onError(int code, String message);

    void onDeviceInfo(DeviceInfo info);

    void onVersionChecked(boolean sufficient);

    void onMasterKeyUpdated();

    void onWorkingKeyUpdated();

    void onEncryptionKeyAdded();

    void onKeyAdded();

    void onPublicKeyReceived(String publicKey);

    void onCardRead(CardInfo card);

    void onPanReceived(String pan);

    void onInputResult(String result);

    void onMacCalculated(String mac);

    void onIcCardWrittenBack(boolean success);

    void onQrCodeShown();

    void onProgress(float fraction);

    void onFileUploaded();

    void onTransactionSaved();

    void onRecordRead(String record);
}
