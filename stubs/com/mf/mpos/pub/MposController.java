/*
 * Stand-in for com.mf.mpos.pub.MposController of the MoreFun mPOS SDK (the static API that
 * PosManager2 drives). No Bluetooth reader is touched: the calls answer at once from ReaderDevice,
 * i.e. from what ReaderData says is in front of the reader and the keys loaded. deviceListener
 * hears when a reader link comes up or goes down.
 */
package com.mf.mpos.pub;

import android.content.Context;

import com.mf.mpos.pub.param.ReadCardParam;
import com.mf.mpos.pub.result.BankInfo;
import com.mf.mpos.pub.result.ConnectResult;
import com.mf.mpos.pub.result.DeviceInfoResult;
import com.mf.mpos.pub.result.IcWriteBackResult;
import com.mf.mpos.pub.result.KeyUpdateResult;
import com.mf.mpos.pub.result.MacResult;
import com.mf.mpos.pub.result.MasterKeyResult;
import com.mf.mpos.pub.result.PinInputResult;
import com.mf.mpos.pub.result.ReadCardResult;
import com.mf.mpos.pub.result.ReadDataResult;
import com.mf.mpos.pub.result.SaveDataResult;
import com.mf.mpos.pub.result.ShowQrCodeResult;
import com.mf.mpos.pub.result.UploadResult;
import com.mf.mpos.pub.result.WorkKeyResult;
import com.mf.mpos.pub.types.KeyIndex;

import java.io.IOException;

public class MposController {

    public interface PlugListener {
        void onPlugin(String deviceKey);

        void onPlugout(String deviceKey);
    }

    public static PlugListener deviceListener;

    public static void init(Context context, CommEnum.CommMode mode, int options) {
        ReaderDevice.init(context);
    }

    public static ConnectResult connect(String address) {
        disconnect();
        ConnectResult r = new ConnectResult();
        r.connected = ReaderDevice.connect(address);
        if (r.connected && deviceListener != null) {
            deviceListener.onPlugin(address);
        }
        return r;
    }

    public static boolean isConnected() {
        return ReaderDevice.isConnected();
    }

    public static void disconnect() {
        String was = ReaderDevice.disconnect();
        if (was != null && deviceListener != null) {
            deviceListener.onPlugout(was);
        }
    }

    /** Drops the link and releases the controller. */
    public static void close() {
        disconnect();
        ReaderDevice.context = null;
    }

    private static CommEnum.ErrorCode link() {
        return ReaderDevice.isConnected() ? CommEnum.ErrorCode.NOERROR : CommEnum.ErrorCode.CONNDISCONNECT;
    }

    public static DeviceInfoResult getDeviceInfo() {
        DeviceInfoResult r = new DeviceInfoResult();
        r.resultCode = link();
        if (r.resultCode == CommEnum.ErrorCode.NOERROR) {
            r.DS = ReaderData.serialNumber;
            r.version = ReaderDevice.versionNumber();
            r.model = ReaderData.model;
        }
        return r;
    }

    public static MasterKeyResult loadMasterKey(CommEnum.KeyType type, KeyIndex index, CommEnum.KeyLength length,
                                                byte[] half1, byte[] half2, byte[] checkValue) {
        MasterKeyResult r = new MasterKeyResult();
        r.resultCode = link();
        r.updated = r.resultCode == CommEnum.ErrorCode.NOERROR
                && ReaderDevice.loadMasterKey(half1, half2, checkValue);
        return r;
    }

    public static WorkKeyResult loadWorkKey(KeyIndex index, CommEnum.WorkKeyType type, byte[] data, int length) {
        WorkKeyResult r = new WorkKeyResult();
        r.resultCode = link();
        int expected = type == CommEnum.WorkKeyType.DOUBLEMAG ? 60 : 40;
        r.updated = r.resultCode == CommEnum.ErrorCode.NOERROR && length == expected
                && ReaderDevice.loadWorkKeys(data, length);
        return r;
    }

    /** Adds key data to the reader's encryption key store. */
    public static KeyUpdateResult updateEncryptionKeys(CommEnum.EncryptionKeyOperation operation, byte[] keyData) {
        KeyUpdateResult r = new KeyUpdateResult();
        r.resultCode = link();
        if (r.resultCode == CommEnum.ErrorCode.NOERROR) {
            if (keyData == null || keyData.length == 0) {
                r.resultCode = CommEnum.ErrorCode.PARAMERROR;
            } else {
                ReaderDevice.encryptionKeys.add(keyData.clone());
            }
        }
        return r;
    }

    /** Adds key data to the reader's key store. */
    public static KeyUpdateResult updateKeys(CommEnum.KeyOperation operation, byte[] keyData) {
        KeyUpdateResult r = new KeyUpdateResult();
        r.resultCode = link();
        if (r.resultCode == CommEnum.ErrorCode.NOERROR) {
            if (keyData == null || keyData.length == 0) {
                r.resultCode = CommEnum.ErrorCode.PARAMERROR;
            } else {
                ReaderDevice.keys.add(keyData.clone());
            }
        }
        return r;
    }

    /**
     * Sends the whole stream to the reader in blocks, reporting progress against the length the
     * stream had available at the start. Complete when the stream ended after at least one byte.
     */
    public static UploadResult uploadFile(StreamSource source) {
        if (!ReaderDevice.isConnected()) {
            return new UploadResult(false);
        }
        try {
            int total = source.available();
            int sent = 0;
            byte[] block = new byte[1024];
            int n;
            while ((n = source.read(block, 0, block.length)) > 0) {
                sent += n;
                source.onProgress(total, sent);
            }
            return new UploadResult(sent > 0);
        } catch (IOException e) {
            return new UploadResult(false);
        }
    }

    public static SaveDataResult saveTransactionData(String data) {
        SaveDataResult r = new SaveDataResult();
        r.resultCode = link();
        if (r.resultCode == CommEnum.ErrorCode.NOERROR) {
            ReaderDevice.savedData = data;
            r.completed = data != null;
        }
        return r;
    }

    public static ReadDataResult readTransactionData() {
        ReadDataResult r = new ReadDataResult();
        r.resultCode = link();
        if (r.resultCode == CommEnum.ErrorCode.NOERROR) {
            r.data = ReaderDevice.savedData;
            r.completed = r.data != null;
        }
        return r;
    }

    /** The text as a size x size QR image, rows packed 8 pixels to a byte; null if it does not fit. */
    public static byte[] encodeText(int size, String text) {
        QrCodeUtil.QrImage image = QrCodeUtil.encode(text, size);
        return image.width == size ? image.buffer : null;
    }

    /** Shows a QR image of size x size pixels on the reader's screen; the image must fill that size. */
    public static ShowQrCodeResult showQrCode(int size, int type, byte[] image) {
        ShowQrCodeResult r = new ShowQrCodeResult();
        r.resultCode = link();
        if (r.resultCode == CommEnum.ErrorCode.NOERROR
                && (size <= 0 || image == null || image.length != (size + 7) / 8 * size)) {
            r.resultCode = CommEnum.ErrorCode.PARAMERROR;
        }
        return r;
    }

    /**
     * The issuer data goes back to the chip of the card read in this trade; the chip completes
     * (SUCC) when the host approved.
     */
    public static IcWriteBackResult writeBackIcData(boolean approved, byte[] data, int length) {
        IcWriteBackResult r = new IcWriteBackResult();
        r.resultCode = link();
        if (r.resultCode == CommEnum.ErrorCode.NOERROR) {
            boolean chip = ReaderDevice.tradeCardType == 2 || ReaderDevice.tradeCardType == 3;
            r.status = chip && approved ? CommEnum.IcResult.SUCC : CommEnum.IcResult.FAIL;
        }
        return r;
    }

    /** PIN entry for the card read in this trade; the amount is what the prompt shows. */
    public static PinInputResult inputPin(byte maxLength, byte timeout, String amount) {
        return PosController.inputPin(maxLength, timeout, ReaderDevice.tradePan);
    }

    public static MacResult calculateMac(CommEnum.MacType type, byte[] data, int length) {
        MacResult r = new MacResult();
        r.resultCode = link();
        if (r.resultCode == CommEnum.ErrorCode.NOERROR) {
            r.mac = ReaderDevice.upayMac(data, Math.min(length, data.length));
            if (r.mac == null) {
                r.resultCode = CommEnum.ErrorCode.KEYERROR;
            } else {
                r.macRandom = ReaderDevice.random(8);
            }
        }
        r.commResult = r.resultCode;
        return r;
    }

    public static ReadCardResult readCard(ReadCardParam param) {
        return ReaderDevice.readCard(param);
    }

    /** The bank data of the card's BIN from the reader's table (ReaderData). */
    public static BankInfo getBankInfo(String pan) {
        BankInfo info = new BankInfo();
        info.bankName = ReaderData.bankName;
        info.cardName = ReaderData.cardName;
        info.cardKind = ReaderData.cardKind;
        return info;
    }
}
