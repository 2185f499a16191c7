/*
 * Stand-in for com.mf.mpos.pub.PosController of the MoreFun mPOS SDK (the static API that the
 * MoreFun BluetoothPosProvider drives). No Bluetooth reader is touched: the calls answer at once
 * from ReaderDevice, i.e. from what ReaderData says is in front of the reader and the keys loaded.
 */
package com.mf.mpos.pub;

import android.content.Context;

import com.mf.mpos.pub.param.ReadCardParam;
import com.mf.mpos.pub.result.ConnectResult;
import com.mf.mpos.pub.result.LoadMainKeyResult;
import com.mf.mpos.pub.result.LoadWorkKeyResult;
import com.mf.mpos.pub.result.MacResult;
import com.mf.mpos.pub.result.PinInputResult;
import com.mf.mpos.pub.result.PosInfoResult;
import com.mf.mpos.pub.result.ReadCardResult;
import com.mf.mpos.pub.result.SerialNumberResult;
import com.mf.mpos.pub.types.KeyIndex;

/**
 * Answers every call at once from the in-process ReaderDevice and ReaderData state, whereas the
 * SDK's controller exchanges commands with a Bluetooth reader: init ignores the comm mode,
 * resetScreen only logs, and inputPin returns the preset ReaderData PIN without waiting for anyone
 * to type.
 */
public class PosController {

    public static void init(Context context, CommEnum.CommMode mode) {
        ReaderDevice.init(context);
    }

    public static void setLogEnabled(boolean enabled) {
        ReaderDevice.logEnabled = enabled;
    }

    public static ConnectResult connect(String address) {
        return Controller.connect(address);
    }

    public static boolean isConnected() {
        return ReaderDevice.isConnected();
    }

    public static void disconnect() {
        ReaderDevice.disconnect();
    }

    /** The reader's firmware version. */
    public static String getVersion() {
        return ReaderData.version;
    }

    public static void cancelTrade() {
        ReaderDevice.endTrade();
    }

    /** Back to the reader's idle screen. */
    public static void resetScreen() {
        ReaderDevice.log("screen reset");
    }

    public static PosInfoResult readPosInfo() {
        PosInfoResult r = new PosInfoResult();
        r.commResult = ReaderDevice.isConnected() ? CommEnum.ErrorCode.NOERROR : CommEnum.ErrorCode.CONNDISCONNECT;
        if (r.commResult == CommEnum.ErrorCode.NOERROR) {
            r.sn = ReaderData.serialNumber;
            r.DS = ReaderData.serialNumber;
            r.appVersion = ReaderData.version;
        }
        return r;
    }

    public static SerialNumberResult getSerialNumber() {
        SerialNumberResult r = new SerialNumberResult();
        r.commResult = ReaderDevice.isConnected() ? CommEnum.ErrorCode.NOERROR : CommEnum.ErrorCode.CONNDISCONNECT;
        if (r.commResult == CommEnum.ErrorCode.NOERROR) {
            r.serialNumber = ReaderData.serialNumber;
        }
        return r;
    }

    public static LoadMainKeyResult loadMainKey(CommEnum.KeyType type, KeyIndex index, CommEnum.KeyLength length,
                                                byte[] half1, byte[] half2, byte[] checkValue) {
        return Controller.loadMainKey(type, index, length, half1, half2, checkValue);
    }

    public static LoadWorkKeyResult loadWorkKey(KeyIndex index, CommEnum.WorkKeyType mode, byte[] data, int length) {
        return Controller.loadWorkKey(index, mode, data, length);
    }

    public static MacResult calculateMac(CommEnum.MacType type, byte[] data, int length) {
        return MposController.calculateMac(type, data, length);
    }

    public static ReadCardResult readCard(ReadCardParam param) {
        return ReaderDevice.readCard(param);
    }

    /** PIN entry: ISO 9564 format 0 block of the typed PIN and the PAN, see ReaderDevice.pinBlock. */
    public static PinInputResult inputPin(byte maxLength, byte timeout, String pan) {
        PinInputResult r = new PinInputResult();
        r.commResult = ReaderDevice.isConnected() ? CommEnum.ErrorCode.NOERROR : CommEnum.ErrorCode.CONNDISCONNECT;
        if (r.commResult != CommEnum.ErrorCode.NOERROR) {
            return r;
        }
        String pin = ReaderDevice.typedPin(maxLength);
        if (pin == null) {
            r.status = CommEnum.PinInputStatus.TIMEOUT;
            return r;
        }
        r.status = CommEnum.PinInputStatus.OK;
        r.pinLength = pin.length();
        r.pinBlock = ReaderDevice.pinBlock(pin, pan);
        return r;
    }
}
