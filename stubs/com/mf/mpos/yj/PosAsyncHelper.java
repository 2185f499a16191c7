/*
 * Stand-in for com.mf.mpos.yj.PosAsyncHelper of the MoreFun mPOS SDK: runs a reader operation of
 * BluetoothPosProvider.PosOperations and hands its result to the callback, here on the calling
 * thread. The calls that carry no operation of their own (only a callback, or a callback and a
 * text) run the operation of the PosDriver method that makes the call.
 */
package com.mf.mpos.yj;

import android.content.Context;

import com.mf.mpos.bluetooth2.BluetoothPosProvider;
import com.morefun.model.BatchData;
import com.morefun.model.PinParams;
import com.morefun.model.PosDevice;
import com.morefun.model.ReadCardRequest;
import com.morefun.model.WorkKey;

public class PosAsyncHelper {

    private final BluetoothPosProvider.PosOperations operations;
    private final Context context;

    public PosAsyncHelper(BluetoothPosProvider.PosOperations operations, Context context) {
        this.operations = operations;
        this.context = context;
    }

    public void execute(PosDevice device, ResultCallback callback) {
        callback.onResult(operations.connect(device));
    }

    public void execute(ReadCardRequest request, ResultCallback callback) {
        callback.onResult(operations.readCard(request));
    }

    public void execute(PinParams params, ResultCallback callback) {
        callback.onResult(operations.inputPin(params));
    }

    public void execute(BatchData batchData, ResultCallback callback) {
        callback.onResult(operations.updateBatchData(batchData));
    }

    public void execute(WorkKey key, ResultCallback callback) {
        callback.onResult(operations.loadWorkKey(key));
    }

    public void execute(String text, ResultCallback callback) {
        String op = callerMethod();
        Object result;
        if (op.equals("calculateMac")) {
            result = operations.encryptWithMac(text);
        } else if (op.equals("loadMainKey")) {
            result = operations.loadKek(text);
        } else if (op.equals("showText")) {
            operations.showText(text, null);
            result = null;
        } else if (op.equals("updateFirmware")) {
            operations.updateFirmware(text, null);
            result = null;
        } else {
            throw new IllegalArgumentException("no reader operation for " + op);
        }
        callback.onResult(result);
    }

    public void execute(ResultCallback callback) {
        String op = callerMethod();
        Object result;
        if (op.equals("getDeviceInfo")) {
            result = operations.getDeviceInfo();
        } else if (op.equals("getSerialNumber")) {
            result = operations.getSerialNumber();
        } else if (op.equals("readBatchData")) {
            result = operations.getDeviceParams();
        } else if (op.equals("closeDevice") || op.equals("resetDevice") || op.equals("close")) {
            result = operations.resetDevice();
        } else if (op.equals("clearScreen")) {
            operations.clearScreen(null);
            result = null;
        } else if (op.equals("beep")) {
            operations.beep(null);
            result = null;
        } else if (op.equals("getBatteryLevel")) {
            operations.getBatteryLevel(null);
            result = null;
        } else {
            throw new IllegalArgumentException("no reader operation for " + op);
        }
        callback.onResult(result);
    }

    /** Name of the method that called execute. */
    private static String callerMethod() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (!e.getClassName().equals(PosAsyncHelper.class.getName())) {
                return e.getMethodName();
            }
        }
        return "";
    }
}
