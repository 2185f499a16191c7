/*
 * Stand-in for com.morefun.api.PosDriver of the MoreFun mPOS SDK: the reader interface that
 * BluetoothPosProvider implements; results go to the listener of each call.
 */
package com.morefun.api;

import android.content.Context;

import com.morefun.callback.BatteryListener;
import com.morefun.callback.BeepListener;
import com.morefun.callback.CancelListener;
import com.morefun.callback.ClearScreenListener;
import com.morefun.callback.CloseListener;
import com.morefun.callback.ConnectListener;
import com.morefun.callback.DeviceInfoListener;
import com.morefun.callback.FirmwareUpdateListener;
import com.morefun.callback.LoadMainKeyListener;
import com.morefun.callback.LoadWorkKeyListener;
import com.morefun.callback.MacListener;
import com.morefun.callback.PinInputListener;
import com.morefun.callback.ReadBatchDataListener;
import com.morefun.callback.ReadCardListener;
import com.morefun.callback.ResetListener;
import com.morefun.callback.SearchListener;
import com.morefun.callback.SerialNumberListener;
import com.morefun.callback.SetTerminalParamsListener;
import com.morefun.callback.ShowTextListener;
import com.morefun.callback.TerminalParamsListener;
import com.morefun.callback.UpdateBatchDataListener;
import com.morefun.enums.LogMode;
import com.morefun.model.BatchData;
import com.morefun.model.PinParams;
import com.morefun.model.PosDevice;
import com.morefun.model.ReadCardRequest;
import com.morefun.model.WorkKey;

public interface PosDriver {
    PosDriver init(Context context);

    String getVersion();

    void setLogMode(LogMode mode);

    void searchDevice(SearchListener listener, long timeout);

    void stopSearch();

    void openDevice(PosDevice device, ConnectListener listener);

    boolean isConnected();

    void closeDevice(CloseListener listener);

    void resetDevice(ResetListener listener);

    void close();

    void getDeviceInfo(DeviceInfoListener listener);

    void getSerialNumber(SerialNumberListener listener);

    void getBatteryLevel(BatteryListener listener);

    void loadMainKey(String keyData, LoadMainKeyListener listener);

    void loadWorkKey(WorkKey key, LoadWorkKeyListener listener);

    void readCard(ReadCardRequest request, ReadCardListener listener);

    void inputPin(PinParams params, PinInputListener listener);

    void calculateMac(String data, MacListener listener);

    void cancelTrade(CancelListener listener);

    void readBatchData(ReadBatchDataListener listener);

    void updateBatchData(BatchData batchData, UpdateBatchDataListener listener);

    void getTerminalParams(TerminalParamsListener listener);

    void setTerminalParams(String params, SetTerminalParamsListener listener);

    void clearScreen(ClearScreenListener listener);

    void showText(String text, ShowTextListener listener);

    void beep(BeepListener listener);

    void updateFirmware(String path, FirmwareUpdateListener listener);
}
