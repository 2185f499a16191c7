/*
 * Stand-in for com.morefun.api.DeviceController of the MoreFun mPOS SDK: the reader interface that
 * PosManager2 implements; results go to a DeviceListener.
 */
package com.morefun.api;

import com.morefun.model.IcWriteBackRequest;
import com.morefun.model.InputRequest;
import com.morefun.model.ReadCardRequest;

public interface DeviceController {
    void startScan(int seconds);

    void stopScan();

    void connect(String address);

    boolean isConnected();

    void disconnect();

    void close();

    void getDeviceInfo();

    void checkVersion();

    void updateMasterKey(String key);

    void updateWorkingKey(String workingKey);

    void addEncryptionKey(String key);

    void addKey(String key);

    void requestPublicKey(String data);

    void readCard(ReadCardRequest request);

    void requestPan(int type);

    void requestInput(InputRequest request);

    void calculateMac(String data);

    void writeBackIcCard(IcWriteBackRequest request);

    void showMessage(int type, String message);

    void showQrCode(int type, String data);

    void uploadFile(String path);

    void saveTransaction(String data);

    void readRecord();
}
