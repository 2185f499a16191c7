/*
 * Stand-in for com.mf.mpos.pub.Controller of the MoreFun mPOS SDK (the older static API that the
 * Yeepay BluetoothPosManager drives). No Bluetooth reader is touched: the calls answer at once from
 * ReaderDevice, i.e. from what ReaderData says is in front of the reader and the keys loaded.
 */
package com.mf.mpos.pub;

import android.content.Context;

import com.mf.mpos.pub.param.ReadCardParam;
import com.mf.mpos.pub.result.ConnectResult;
import com.mf.mpos.pub.result.DeviceStateResult;
import com.mf.mpos.pub.result.EncryptionDataResult;
import com.mf.mpos.pub.result.InputPinResult;
import com.mf.mpos.pub.result.LoadMainKeyResult;
import com.mf.mpos.pub.result.LoadWorkKeyResult;
import com.mf.mpos.pub.result.MacResult;
import com.mf.mpos.pub.result.PinInputResult;
import com.mf.mpos.pub.result.ReadCardResult;
import com.mf.mpos.pub.result.ShowQrCodeResult;
import com.mf.mpos.pub.types.KeyIndex;
import com.mf.mpos.util.ByteUtils;

public class Controller {

    public static void init(Context context, CommEnum.CommMode mode, int options) {
        ReaderDevice.init(context);
    }

    /** The stand-in never scans for readers, so there is no scan to stop. */
    public static void stopScan() {
    }

    public static ConnectResult connect(String address) {
        ConnectResult r = new ConnectResult();
        r.connected = ReaderDevice.connect(address);
        return r;
    }

    public static boolean isConnected() {
        return ReaderDevice.isConnected();
    }

    public static void disconnect() {
        ReaderDevice.disconnect();
    }

    public static DeviceStateResult getDeviceState() {
        DeviceStateResult r = new DeviceStateResult();
        if (!ReaderDevice.isConnected()) {
            r.resultCode = CommEnum.ErrorCode.CONNDISCONNECT;
            return r;
        }
        r.resultCode = CommEnum.ErrorCode.NOERROR;
        r.batteryLevel = ReaderData.batteryLevel;
        r.version = ReaderData.version;
        r.serialNumber = ReaderData.serialNumber;
        r.keyState = ReaderDevice.keyState();
        return r;
    }

    /** Back to the reader's idle screen; the current trade ends. */
    public static void resetToHome() {
        ReaderDevice.endTrade();
    }

    public static ReadCardResult readCard(ReadCardParam param) {
        return ReaderDevice.readCard(param);
    }

    /** Ends the trade in progress. */
    public static void cancel() {
        ReaderDevice.endTrade();
    }

    public static InputPinResult inputPin(byte maxLength, byte timeout, String pan) {
        PinInputResult entry = PosController.inputPin(maxLength, timeout, pan);
        InputPinResult r = new InputPinResult();
        r.resultCode = entry.commResult;
        r.pinStatus = entry.status;
        r.pinLength = entry.pinLength;
        r.pinBlock = entry.pinBlock;
        return r;
    }

    public static LoadMainKeyResult loadMainKey(CommEnum.KeyType type, KeyIndex index, CommEnum.KeyLength length,
                                                byte[] half1, byte[] half2, byte[] checkValue) {
        LoadMainKeyResult r = new LoadMainKeyResult();
        r.commResult = ReaderDevice.isConnected() ? CommEnum.ErrorCode.NOERROR : CommEnum.ErrorCode.CONNDISCONNECT;
        r.loaded = ReaderDevice.isConnected() && ReaderDevice.loadMasterKey(half1, half2, checkValue);
        r.success = r.loaded;
        return r;
    }

    public static LoadWorkKeyResult loadWorkKey(KeyIndex index, CommEnum.WorkKeyType type, byte[] data, int length) {
        LoadWorkKeyResult r = new LoadWorkKeyResult();
        r.commResult = ReaderDevice.isConnected() ? CommEnum.ErrorCode.NOERROR : CommEnum.ErrorCode.CONNDISCONNECT;
        r.loaded = ReaderDevice.isConnected() && ReaderDevice.loadWorkKeys(data, length);
        r.success = r.loaded;
        return r;
    }

    /** The PAN encrypted under the track key, with a fresh random factor and the reader's serial number. */
    public static EncryptionDataResult getEncryptionData(String pan) {
        EncryptionDataResult r = new EncryptionDataResult();
        r.serialNumber = ReaderData.serialNumber;
        r.randomFactor = ByteUtils.bytesToHex(ReaderDevice.random(8));
        byte[] enc = ReaderDevice.isConnected() ? ReaderDevice.encryptTrackData(pan) : null;
        r.encryptedData = enc == null ? null : ByteUtils.bytesToHex(enc);
        return r;
    }

    /** Shows a QR image (rows of width bits, packed 8 to a byte) on the reader's screen. */
    public static ShowQrCodeResult showQrCode(int width, int gapTime, byte[] buffer) {
        return MposController.showQrCode(width, gapTime, buffer);
    }

    public static MacResult calculateMac(CommEnum.MacType type, byte[] data, int length) {
        return MposController.calculateMac(type, data, length);
    }
}
