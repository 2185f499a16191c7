/*
 * Adapts a Bluetooth card terminal, driven through the static Controller API, to the PosManager
 * interface, turning each request into device calls and reporting outcomes to one
 * PosManagerListener. Most requests do their device work on a new thread, store results in
 * instance fields, and then post one of the prepared Runnable fields to a Handler made in the
 * constructor, so listener callbacks run on that Handler's thread. startSwiper and requestPinBlock
 * instead block the thread that calls them. Failures store a code in the shared errorCode field
 * before errorTask is posted. The card number saved by a successful startSwiper is what
 * requestPinBlock and getEncryptionData work with, so a card read has to come first.
 */
package com.mf.mpos.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.mf.mpos.pub.Controller;
import com.mf.mpos.pub.QrCodeUtil;
import com.mf.mpos.pub.param.ReadCardParam;
import com.mf.mpos.pub.result.DeviceStateResult;
import com.mf.mpos.pub.result.EncryptionDataResult;
import com.mf.mpos.pub.result.InputPinResult;
import com.mf.mpos.pub.result.LoadMainKeyResult;
import com.mf.mpos.pub.result.LoadWorkKeyResult;
import com.mf.mpos.pub.result.MacResult;
import com.mf.mpos.pub.result.ReadCardResult;
import com.mf.mpos.pub.types.ConnectionMode;
import com.mf.mpos.pub.types.KeyIndex;
import com.mf.mpos.pub.types.KeyLoadState;
import com.mf.mpos.pub.types.MacAlgorithm;
import com.mf.mpos.pub.types.MainKeyEncryption;
import com.mf.mpos.pub.types.MainKeyLength;
import com.mf.mpos.pub.types.PinInputStatus;
import com.mf.mpos.pub.types.ResultCode;
import com.mf.mpos.pub.types.TransactionType;
import com.mf.mpos.pub.types.WorkKeyType;
import com.mf.mpos.util.ConvertUtil;
import com.yeepay.mpos.money.manager.PosManager;
import com.yeepay.mpos.money.manager.PosManagerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton whose state lives in instance fields: worker threads write a result field, then post
 * the Runnable that hands that field to the listener.
 */
public class BluetoothPosManager implements PosManager {

    private static final String TAG = "YeepayPosManager";
    /**
     * Created lazily by getInstance; the Context given on the first call is the one kept for the
     * life of the process.
     */
    private static BluetoothPosManager instance = null;
    private PosManagerListener listener;
    private Context context;
    /**
     * Results of the last successful calcMac, read by pinMacTask.
     */
    private String mMac;
    private String macRandom;
    /**
     * Set to empty at the start of startSwiper and to the card number after a successful read;
     * requestPinBlock (with a nonzero flow) and getEncryptionData refuse to run while it is null
     * or empty.
     */
    private String pan;// 卡号
    /**
     * Hex PIN block from the last requestPinBlock, or empty when flow was 0 or the entered PIN
     * length was 0.
     */
    private String pinBlock;
    /**
     * Text form of the battery level produced by BatteryUtil in queryBatteryState, delivered by
     * batteryTask.
     */
    private String batteryState;
    /**
     * Filled by the card detect listener in startSwiper: detect type 0x05 gives 2, 0x07 gives 1
     * and 0x06 gives 0.
     */
    private int swipeType;// 读卡类型
    /**
     * True only when the QR encoder returned a positive width and the image was sent to the
     * device.
     */
    private boolean qrCodeReady;
    private String terminalType;// 终端类型
    private String snNumber;// 设备SN码
    private String randomFactor;// 随机因子
    private String encryptResult;// 加密结果
    private String appVersion;// app版本号
    /**
     * Success flags from the last working key and main key loads, delivered as booleans rather
     * than through errorTask.
     */
    private boolean isWorkingKeyUpdated;// 工作密钥更新状态
    private boolean isMasterKeyUpdated;// 主密钥更新状态
    private String pbocResult;// pboc第二次结果
    /**
     * Rebuilt on each queryDeviceInfo with the keys KSN, APPVERSION, FWVERSION, TERMINALSN,
     * HARDWAREVERSION, ISTMK and ISTWK.
     */
    private Map<String, String> deviceInfoMap;
    /**
     * Code of the most recent failure. errorTask reads this field when the Handler runs it, not
     * when it is posted, so the listener receives whatever value was stored last.
     */
    private int errorCode;
    /**
     * Card data from the last successful read; saveCardInfo replaces the map on each read instead
     * of clearing the old one, so a map already handed to the listener keeps its contents.
     */
    private Map<String, String> cardInfo;
    /**
     * Made with the no-argument constructor, so it is bound to the Looper of the thread that first
     * calls getInstance; that thread needs a Looper, and every posted callback runs there.
     */
    private Handler handler;
    /**
     * Prepended to the device serial number for both KSN and TERMINALSN in queryDeviceInfo.
     */
    private final String serialPrefix = "00003103";
    /**
     * Passed to onDeviceListRefresh when the delay in refreshDeviceList expires.
     */
    private List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static BluetoothPosManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothPosManager(context);
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to get an instance; the Handler is created before
     * init so callbacks have a target before any request runs.
     */
    private BluetoothPosManager(Context context) {
        this.context = context;
        handler = new Handler();
        init();
    }

    private void init() {
        // Sets up the device library for a Bluetooth connection; it runs once from the
        // constructor, before any other Controller call made by this class.
        Controller.init(context, ConnectionMode.BLUETOOTH, 41);
    }

    public void setListener(PosManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Scans for the given time and then stops: after timeout milliseconds the posted Runnable
     * calls Controller.stopScan and hands the device list to the listener. The new Handler is tied
     * to the calling thread's Looper, so the caller needs one and the callback runs there.
     */
    public void refreshDeviceList(String[] devInfos, long timeout) {
        Handler timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Controller.stopScan();
                listener.onDeviceListRefresh(devices);
            }
        }, timeout);
    }

    @Override
    public void stopScan() {
        Controller.stopScan();
    }

    // 连接设备
    public void connectDevice(final String devAddress, long timeout) {
        new StringBuilder().append("connectDevice devAddress:").append(devAddress).append("timeout:").append(timeout);
        // Connecting blocks, so it runs on a worker thread; any existing link is dropped first so
        // that at most one device is connected at a time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Controller.isConnected()) {
                    Controller.disconnect();
                }
                // 进行连接
                if (Controller.connect(devAddress).connected) {
                    // The outcome goes back to the Handler thread through connectedTask or
                    // connectFailedTask.
                    handler.post(connectedTask);
                } else {
                    handler.post(connectFailedTask);
                }
            }
        }).start();
    }

    /**
     * Disconnects on the caller's thread and then posts disconnectedTask without checking the
     * outcome.
     */
    public void disconnect() {
        Controller.disconnect();
        handler.post(disconnectedTask);
    }

    /**
     * The synchronized lock covers only starting the thread; the device work runs after the lock
     * is released.
     */
    public synchronized void queryDeviceInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    errorCode = 111;
                    handler.post(errorTask);
                    return;
                }
                // A new map per query, so a map already delivered to the listener is left as it
                // was.
                deviceInfoMap = new HashMap<String, String>();
                DeviceStateResult getBatteryState = Controller.getDeviceState();
                if (getBatteryState.resultCode == ResultCode.NOERROR) {
                    new StringBuilder().append("getBatteryState:")
                            .append(BatteryUtil.levelToString(getBatteryState.batteryLevel));
                    // A battery level of 1 or less stops here with error 100 before anything is
                    // reported; checkLowBattery uses the same threshold.
                    if (getBatteryState.batteryLevel <= 1) {
                        errorCode = 100;
                        handler.post(errorTask);
                        return;
                    }
                    deviceInfoMap.put("KSN", serialPrefix + getBatteryState.serialNumber);
                    deviceInfoMap.put("APPVERSION", getBatteryState.version);
                    deviceInfoMap.put("FWVERSION", getBatteryState.version);
                    deviceInfoMap.put("TERMINALSN", serialPrefix + getBatteryState.serialNumber);
                    deviceInfoMap.put("HARDWAREVERSION", getBatteryState.version);
                    // ISTMK and ISTWK are "01" when the main and working keys are loaded:
                    // WORKKEYLOAD counts as both loaded, MAINKEYLOAD as only the main key, and
                    // DEFAULT or any other state as neither.
                    KeyLoadState cardKeyType = getBatteryState.keyState;
                    if (cardKeyType == KeyLoadState.WORKKEYLOAD) {
                        deviceInfoMap.put("ISTMK", "01");
                        deviceInfoMap.put("ISTWK", "01");
                    } else if (cardKeyType == KeyLoadState.MAINKEYLOAD) {
                        deviceInfoMap.put("ISTMK", "01");
                        deviceInfoMap.put("ISTWK", "00");
                    } else if (cardKeyType == KeyLoadState.DEFAULT) {
                        deviceInfoMap.put("ISTMK", "00");
                        deviceInfoMap.put("ISTWK", "00");
                    } else {
                        deviceInfoMap.put("ISTMK", "00");
                        deviceInfoMap.put("ISTWK", "00");
                    }
                    new StringBuilder().append("getDeviceInfo:").append(ConvertUtil.mapToString(deviceInfoMap));
                    handler.post(deviceInfoTask);
                } else {
                    // A failed state read reports 999 and leaves deviceInfoMap empty.
                    errorCode = 999;
                    handler.post(errorTask);
                }
            }
        }).start();
    }

    /**
     * Does not call checkLowBattery, so the level is still reported when other requests would be
     * refused for low battery.
     */
    public synchronized void queryBatteryState() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    errorCode = 111;
                    handler.post(errorTask);
                    return;
                }
                DeviceStateResult getBatteryState = Controller.getDeviceState();
                new StringBuilder().append("getBatteryState:")
                        .append(BatteryUtil.levelToString(getBatteryState.batteryLevel));
                batteryState = BatteryUtil.levelToString(getBatteryState.batteryLevel);
                handler.post(batteryTask);
            }
        }).start();
    }

    /**
     * Runs the whole card read on the calling thread and blocks until Controller.readCard returns.
     * Events posted meanwhile (waiting, card detected) can only be handled once the Handler's
     * thread is free, so a caller on that thread sees them after the read ends.
     */
    public synchronized void startSwiper(int cardType, String amt, int timeout, String term) {
        if (!isConnected()) {
            errorCode = 111;
            handler.post(errorTask);
            return;
        }
        if (checkLowBattery()) {
            return;
        }
        // Returns the device to its home screen before a new read starts.
        Controller.resetToHome();
        new StringBuilder().append("startSwiper transType:").append(cardType);
        new StringBuilder().append("startSwiper amt:").append(amt);
        new StringBuilder().append("startSwiper time:").append(timeout);
        new StringBuilder().append("startSwiper tranLogNo:").append(term);
        // Clears the previous card number so a failed read cannot leave an old pan for
        // requestPinBlock or getEncryptionData.
        setPan("");
        handler.post(waitingForSwipeTask);
        ReadCardParam readCardParam = new ReadCardParam();
        readCardParam.setIcEnabled(true);
        // amt must be a whole-number string; Long.parseLong throws NumberFormatException
        // otherwise, and because this happens before the try block that exception reaches the
        // caller after waitingForSwipeTask was already posted.
        readCardParam.setAmount(Long.parseLong(amt));// 设置金额
        readCardParam.setReadMode((byte) 0);
        readCardParam.setPinLength((byte) 0x06);
        // timeout is cast to a byte, so values above 127 wrap around, for example 200 becomes -56.
        readCardParam.setTimeout((byte) timeout);// 读取卡超时时间
        // cardType 0, 1 and 2 select sale, balance inquiry and void sale; 3 and any other value
        // set empty transaction data and leave the transaction type unset.
        switch (cardType) {
            case 0:
                readCardParam.setTransType(TransactionType.FUNC_SALE);// 消费
                break;
            case 1:
                readCardParam.setTransType(TransactionType.FUNC_BALANCE);// 查询余额
                break;
            case 2:
                readCardParam.setTransType(TransactionType.FUNC_VOID_SALE);// 消费撤销
                break;
            case 3:
                readCardParam.setTransData("");
                break;
            default:
                readCardParam.setTransData("");
                break;
        }
        // Called by the library while readCard is still running; unknown detect types are ignored
        // and post nothing.
        readCardParam.setCardDetectListener(new ReadCardParam.CardDetectListener() {
            @Override
            public void onCardDetected(byte detectType) {
                switch (detectType) {
                    case 0x05:
                        swipeType = Integer.parseInt("2");
                        handler.post(detectedCardTask);
                        break;
                    case 0x07:
                        swipeType = Integer.parseInt("1");
                        handler.post(detectedCardTask);
                        break;
                    case 0x06:
                        swipeType = Integer.parseInt("0");
                        handler.post(detectedCardTask);
                        break;
                    default:
                        break;
                }
            }
        });
        readCardParam.setTransLogNo(term);
        ReadCardResult cardInfo;
        try {
            cardInfo = Controller.readCard(readCardParam);
            new StringBuilder().append("ReadCard result:").append(cardInfo.resultCode);
            if (cardInfo.resultCode.equals(ResultCode.NOERROR)) {
                new StringBuilder().append("StartEmv cardType:").append(cardInfo.cardType);
                new StringBuilder().append("StartEmv pan:").append(cardInfo.pan);
                new StringBuilder().append("StartEmv expData:").append(cardInfo.expData);
                new StringBuilder().append("StartEmv pansn:").append(cardInfo.panSn);
                new StringBuilder().append("StartEmv track2:").append(cardInfo.track2);
                new StringBuilder().append("StartEmv track3:").append(cardInfo.track3);
                new StringBuilder().append("StartEmv icdata:").append(cardInfo.icData);

                // Result card types: 0 is reported as a cancel, 1 to 3 carry card data, 4 asks for
                // an IC card to be inserted, 5 is a timeout, 6 becomes error 102 and anything else
                // error 999.
                switch (cardInfo.cardType) {
                    case 0:
                        handler.post(cancelTask);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        // Re-maps the device card type to the code sent to the listener: 1 gives
                        // "2", 2 gives "0" and 3 gives "1".
                        String type = "1";
                        switch (cardInfo.cardType) {
                            case 0x01:
                                type = "2";
                                break;
                            case 0x02:
                                type = "0";
                                break;
                            case 0x03:
                                type = "1";
                                break;
                            default:
                                break;
                        }
                        // pan is stored before the callback so a following requestPinBlock or
                        // getEncryptionData can use it.
                        setPan(cardInfo.pan);
                        saveCardInfo(type, cardInfo.pan, cardInfo.expData, cardInfo.panSn, cardInfo.track2,
                                cardInfo.track3, cardInfo.icData);
                        handler.post(cardInfoTask);
                        break;
                    case 4:
                        handler.post(needInsertICCardTask);
                        break;
                    case 5:
                        handler.post(timeoutTask);
                        break;
                    case 6:
                        errorCode = 102;
                        handler.post(errorTask);
                        break;
                    default:
                        errorCode = 999;
                        handler.post(errorTask);
                        break;
                }
            } else {
                // Timeout and cancel result codes get their own callbacks, a lost connection
                // becomes 111, and any other code becomes 102.
                if (cardInfo.resultCode == ResultCode.TIMEOUT) {
                    handler.post(timeoutTask);
                } else if (cardInfo.resultCode == ResultCode.CONNDISCONNECT) {
                    errorCode = 111;
                    handler.post(errorTask);
                } else if (cardInfo.resultCode == ResultCode.CANCEL) {
                    handler.post(cancelTask);
                } else {
                    errorCode = 102;
                    handler.post(errorTask);
                }
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            errorCode = 102;
            handler.post(errorTask);
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = 102;
            handler.post(errorTask);
        }
    }

    /**
     * Sends a cancel to the device on the caller's thread; nothing is posted here when the device
     * is connected.
     */
    public void stopCardRead() {
        if (!isConnected()) {
            errorCode = 111;
            handler.post(errorTask);
            return;
        }
        Controller.cancel();
    }

    /**
     * Runs PIN entry on the calling thread and blocks until it ends. flow 0 skips the keypad and
     * reports an empty PIN block at once; any other flow needs the pan stored by a successful
     * startSwiper, otherwise it reports error 106.
     */
    public synchronized void requestPinBlock(int flow, int timeout) {
        if (!isConnected()) {
            errorCode = 111;
            handler.post(errorTask);
            return;
        }
        if (checkLowBattery()) {
            return;
        }
        new StringBuilder().append("getPinBlock type:").append(flow);
        new StringBuilder().append("getPinBlock pan:").append(pan);
        if (flow == 0) {
            pinBlock = "";
            handler.post(encryptPinTask);
            return;
        }
        if (pan == null || pan.isEmpty()) {
            errorCode = 106;
            handler.post(errorTask);
            return;
        }
        // timeout is cast to a byte as in startSwiper, so values above 127 wrap around.
        InputPinResult inputPinResult = Controller.inputPin((byte) 6, (byte) timeout, pan);
        new StringBuilder().append("InputPin result:").append(inputPinResult.resultCode);
        if (inputPinResult.resultCode == ResultCode.NOERROR) {
            if (inputPinResult.pinStatus.equals(PinInputStatus.OK)) {
                new StringBuilder().append("getPinBlock ok:").append(ConvertUtil.bytesToHex(inputPinResult.pinBlock));
                // A PIN length of 0 reports an empty string rather than the hex of the returned
                // block.
                if (inputPinResult.pinLength == 0) {
                    pinBlock = "";
                } else {
                    pinBlock = ConvertUtil.bytesToHex(inputPinResult.pinBlock);
                }
                handler.post(encryptPinTask);
            } else if (inputPinResult.pinStatus.equals(PinInputStatus.CANCEL)) {
                handler.post(cancelTask);
            } else if (inputPinResult.pinStatus.equals(PinInputStatus.TIMEOUT)) {
                handler.post(timeoutTask);
            }
        } else {
            // Failure codes follow the same mapping as in startSwiper, except that an unknown code
            // becomes 999 here instead of 102.
            if (inputPinResult.resultCode == ResultCode.TIMEOUT) {
                handler.post(timeoutTask);
            } else if (inputPinResult.resultCode == ResultCode.CONNDISCONNECT) {
                errorCode = 111;
                handler.post(errorTask);
            } else if (inputPinResult.resultCode == ResultCode.CANCEL) {
                handler.post(cancelTask);
            } else {
                errorCode = 999;
                handler.post(errorTask);
            }
        }

    }

    /**
     * Builds one key block from pRandomKey30 and pRandomKey on a worker thread and loads it as a
     * working key; pRandomKey15 is written to the log lines but not to the key.
     */
    public synchronized void updateWorkingKey(final String pRandomKey, final String pRandomKey15,
                                              final String pRandomKey30) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    errorCode = 111;
                    handler.post(errorTask);
                    return;
                }
                if (checkLowBattery()) {
                    return;
                }
                KeyIndex keyIndex = KeyIndex.INDEX0;
                LoadWorkKeyResult downloadKeyResult;
                // Both pRandomKey and pRandomKey30 must be non-null and of equal length, otherwise
                // the request ends with error 107.
                if (pRandomKey != null && pRandomKey30 != null) {

                    if (pRandomKey.length() != pRandomKey30.length()) {
                        errorCode = 107;
                        handler.post(errorTask);
                        return;
                    }
                    // 拼接下载用的密钥数据
                    String key;
                    // With 24-character keys, the first 16 characters of each key are put in front
                    // of the full key, and the pRandomKey part is written twice: 16+24 for
                    // pRandomKey30, then 2×(16+24) for pRandomKey, 120 hex characters or 60 bytes
                    // in total. With any other length the keys are joined as pRandomKey30,
                    // pRandomKey, pRandomKey; two 40-character keys also give 120 characters.
                    if (pRandomKey30.length() == 24) {
                        key = pRandomKey30.substring(0, pRandomKey30.length() - 8) + pRandomKey30
                                + pRandomKey.substring(0, pRandomKey.length() - 8) + pRandomKey
                                + pRandomKey.substring(0, pRandomKey.length() - 8) + pRandomKey;
                    } else {
                        key = pRandomKey30 + pRandomKey + pRandomKey;
                    }
                    byte[] keyArrays = ConvertUtil.hexToBytes(key);
                    new StringBuilder().append("updateWorkingKey macKey:").append(pRandomKey);
                    new StringBuilder().append("updateWorkingKey desKey:").append(pRandomKey15);
                    new StringBuilder().append("updateWorkingKey pinKey:").append(pRandomKey30);
                    new StringBuilder().append("updateWorkingKey key:").append(key);
                    // The whole block is loaded as one DOUBLEMAG work key at index 0, and its full
                    // byte length is passed along.
                    downloadKeyResult = Controller.loadWorkKey(keyIndex, WorkKeyType.DOUBLEMAG, keyArrays,
                            keyArrays.length);
                } else {
                    errorCode = 107;
                    handler.post(errorTask);
                    return;
                }
                // A failed load is reported as false through onUpdateWorkingKey, not through
                // errorTask.
                isWorkingKeyUpdated = downloadKeyResult.success;
                handler.post(workingKeyUpdatedTask);
            }
        }).start();
    }

    /**
     * Splits a hex main key string into kekD1, kekD2 and kvc according to decryptionMethod (0, 1
     * or 2) and loads it on a worker thread; a method outside 0 to 2, or a null or empty key, ends
     * with error 107.
     */
    public synchronized void updateMainKey(final int decryptionMethod, final String mainKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    errorCode = 111;
                    handler.post(errorTask);
                    return;
                }
                if (checkLowBattery()) {
                    return;
                }
                if (decryptionMethod < 0 || decryptionMethod > 2) {
                    errorCode = 107;
                    handler.post(errorTask);
                    return;
                }
                if (mainKey == null || mainKey.isEmpty()) {
                    errorCode = 107;
                    handler.post(errorTask);
                    return;
                }

                LoadMainKeyResult downloadKeyResult;
                byte[] kekD1;
                byte[] kekD2;
                byte[] kvc;
                // Method 0 needs exactly 24 characters: the first 16 are used for both kekD1 and
                // kekD2, and characters 16 to 23 become kvc.
                if (decryptionMethod == 0) {
                    if (mainKey.length() != 24) {
                        errorCode = 107;
                        handler.post(errorTask);
                        return;
                    }
                    kekD1 = ConvertUtil.hexRangeToBytes(mainKey, 0, 16, 0);
                    kekD2 = ConvertUtil.hexRangeToBytes(mainKey, 0, 16, 0);
                    kvc = ConvertUtil.hexRangeToBytes(mainKey, 16, 8, 0);

                } else if (decryptionMethod == 1) {
                    // Method 1 needs exactly 40 characters, sliced as 0 to 15, 16 to 31 and 32 to
                    // 39.
                    if (mainKey.length() != 40) {
                        errorCode = 107;
                        handler.post(errorTask);
                        return;
                    }
                    kekD1 = ConvertUtil.hexRangeToBytes(mainKey, 0, 16, 0);
                    kekD2 = ConvertUtil.hexRangeToBytes(mainKey, 16, 16, 0);
                    kvc = ConvertUtil.hexRangeToBytes(mainKey, 32, 8, 0);
                } else {
                    // Method 2 slices the same way as method 1 but accepts 40 or more characters;
                    // anything past character 40 is ignored.
                    if (mainKey.length() < 40) {
                        errorCode = 107;
                        handler.post(errorTask);
                        return;
                    }
                    kekD1 = ConvertUtil.hexRangeToBytes(mainKey, 0, 16, 0);
                    kekD2 = ConvertUtil.hexRangeToBytes(mainKey, 16, 16, 0);
                    kvc = ConvertUtil.hexRangeToBytes(mainKey, 32, 8, 0);
                }
                new StringBuilder().append("updateMainKey type:").append(decryptionMethod);
                // Every method loads a DOUBLE length main key under KEK at index 0;
                // decryptionMethod only changes how the input is sliced.
                downloadKeyResult = Controller.loadMainKey(MainKeyEncryption.KEK, KeyIndex.INDEX0,
                        MainKeyLength.DOUBLE, kekD1, kekD2, kvc);
                isMasterKeyUpdated = downloadKeyResult.success;
                handler.post(masterKeyUpdatedTask);
            }
        }).start();
    }

    /**
     * Asks the device to encrypt the stored card number and reports the device serial, random
     * factor and encrypted data; a missing pan gives error 108 here instead of the 106 used by
     * requestPinBlock.
     */
    public synchronized void getEncryptionData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    errorCode = 111;
                    handler.post(errorTask);
                    return;
                }
                if (checkLowBattery()) {
                    return;
                }
                if (pan == null || pan.isEmpty()) {
                    errorCode = 108;
                    handler.post(errorTask);
                    return;
                }
                // The device state is read only for its version, which is reported as appVersion.
                DeviceStateResult getBatteryState = Controller.getDeviceState();
                EncryptionDataResult result = Controller.getEncryptionData(pan);
                // The terminal type is the fixed value "03" rather than a value read from the
                // device.
                terminalType = "03";
                snNumber = result.serialNumber;
                randomFactor = result.randomFactor;
                encryptResult = result.encryptedData;
                appVersion = getBatteryState.version;
                new StringBuilder().append("getEncryptionData terminalType:").append(terminalType);
                new StringBuilder().append("getEncryptionData SnNumber:").append(snNumber);
                new StringBuilder().append("getEncryptionData randomFactor:").append(randomFactor);
                new StringBuilder().append("getEncryptionData result:").append(encryptResult);
                new StringBuilder().append("getEncryptionData appVersion:").append(appVersion);
                handler.post(encryptionDataTask);
            }
        }).start();
    }

    // 显示二维码
    public synchronized void showQrCode(final String qrText, final int gapTime) {
        // Encodes qrText into a bitmap on a worker thread and sends it to the device screen with
        // the given gapTime.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    errorCode = 111;
                    handler.post(errorTask);
                    return;
                }
                if (checkLowBattery()) {
                    return;
                }
                new StringBuilder().append("getShowQRCode:").append(qrText);
                QrCodeUtil.QrImage info = QrCodeUtil.encode(qrText);
                // A width of 0 or less means encoding produced no image; nothing is sent and the
                // listener gets false.
                if (info.width > 0) {
                    Controller.showQrCode(info.width, gapTime, info.buffer);
                    qrCodeReady = true;
                    handler.post(devQrcodeTask);
                } else {
                    qrCodeReady = false;
                    handler.post(devQrcodeTask);
                }
            }
        }).start();
    }

    /**
     * Unlike most requests this method is not synchronized; it resets the device to its home
     * screen and then reports true.
     */
    public void backToHome() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    errorCode = 111;
                    handler.post(errorTask);
                    return;
                }
                if (checkLowBattery()) {
                    return;
                }
                Controller.resetToHome();
                handler.post(backHomeTask);
            }
        }).start();
    }

    /**
     * Computes a MAC over data on a worker thread with the ENCRYPTION_MAC_UPAY algorithm and
     * reports the MAC together with the random value returned by the device.
     */
    public synchronized void calcMac(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    errorCode = 111;
                    handler.post(errorTask);
                    return;
                }
                if (checkLowBattery()) {
                    return;
                }
                new StringBuilder().append("calcMac data:").append(data);
                new StringBuilder().append("calcMac data len:").append(data.length());
                // The string is turned into bytes using its character length, and that byte
                // array's length is what is passed to the device.
                byte[] macData = ConvertUtil.stringToBytes(data, data.length(), 0);
                MacResult macResult = Controller.calculateMac(MacAlgorithm.ENCRYPTION_MAC_UPAY, macData,
                        macData.length);
                if (macResult.resultCode.equals(ResultCode.NOERROR)) {
                    // mac is turned into a String with the platform default charset, while
                    // macRandom is hex-encoded before both go to the listener.
                    mMac = new String(macResult.mac);
                    macRandom = ConvertUtil.bytesToHex(macResult.macRandom);
                    new StringBuilder().append("calcMac mac:").append(ConvertUtil.bytesToText(macResult.mac));
                    new StringBuilder().append("calcMac mMacRandom:").append(ConvertUtil.bytesToText(macResult.macRandom));
                    new StringBuilder().append("calcMac mac1:").append(ConvertUtil.bytesToHex(macResult.mac));
                    new StringBuilder().append("calcMac mMacRandom1:").append(ConvertUtil.bytesToHex(macResult.macRandom));
                    handler.post(pinMacTask);
                } else {
                    // Any result code other than NOERROR becomes error 999; the previous mMac and
                    // macRandom stay as they were.
                    errorCode = 999;
                    handler.post(errorTask);
                }
            }
        }).start();
    }

    @Override
    public boolean isConnected() {
        return Controller.isConnected();
    }

    /**
     * Stores the card fields under fixed key names for cardInfoTask to deliver; any field the
     * device left null is stored as null.
     */
    private void saveCardInfo(String cardType, String cardNumber, String expired, String crdSqn, String track2,
                              String track3, String iccardData) {
        cardInfo = new HashMap<String, String>();
        cardInfo.put("CARDTYPE", cardType);
        cardInfo.put("CARDNUMBER", cardNumber);
        cardInfo.put("EXPIRED", expired);
        cardInfo.put("CRDSQN", crdSqn);
        cardInfo.put("TRACK2", track2);
        cardInfo.put("TRACK3", track3);
        cardInfo.put("ICDATA", iccardData);
    }

    private void setPan(String number) {
        pan = number;
    }

    // 电量过低时报错并返回true
    private synchronized boolean checkLowBattery() {
        // Low battery means a successful state read with level 1 or less; when disconnected or
        // when the state read fails it returns false and the caller carries on. Each guarded
        // request therefore makes one extra device round trip first.
        if (isConnected()) {
            DeviceStateResult getBatteryState = Controller.getDeviceState();
            if (getBatteryState.resultCode == ResultCode.NOERROR) {
                new StringBuilder().append("getBatteryState:")
                        .append(BatteryUtil.levelToString(getBatteryState.batteryLevel));
                if (getBatteryState.batteryLevel <= 1) {
                    errorCode = 100;
                    handler.post(errorTask);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This and the tasks below read their fields only when the Handler runs them, and do nothing
     * when no listener is set.
     */
    private Runnable connectedTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onDeviceConnected();
            }
        }
    };

    private Runnable connectFailedTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onDeviceConnectedFailed();
            }
        }
    };

    private Runnable disconnectedTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onDeviceDisconnected();
            }
        }
    };

    /**
     * Delivers the map built by saveCardInfo just before the task was posted.
     */
    private Runnable cardInfoTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReturnCardInfo(cardInfo);
            }
        }
    };

    /**
     * Posted from the card detect listener while readCard is still blocking.
     */
    private Runnable detectedCardTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onDetectedCard(swipeType);
            }
        }
    };

    /**
     * Posted only after the battery check passed and every key in deviceInfoMap was filled.
     */
    private Runnable deviceInfoTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReturnDeviceInfo(deviceInfoMap);
            }
        }
    };

    /**
     * Posted before readCard is called, so the listener hears this first in a card read.
     */
    private Runnable waitingForSwipeTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onWaitingForCardSwipe();
            }
        }
    };

    /**
     * Shared by a cancelled read, a read result of card type 0, and a cancelled PIN entry.
     */
    private Runnable cancelTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPressCancelKey();
            }
        }
    };

    /**
     * Shared by read and PIN timeouts, whether they come as a result code or as a PIN status.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTimeout();
            }
        }
    };

    /**
     * Delivers whatever errorCode holds when it runs; every failure path in the class stores a
     * code just before posting this.
     */
    private Runnable errorTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                new StringBuilder().append(">>>onError>>>").append(errorCode);
                listener.onError(errorCode);
            }
        }
    };

    /**
     * Posted when a read returns card type 4.
     */
    private Runnable needInsertICCardTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onNeedInsertICCard();
            }
        }
    };

    /**
     * Delivers pinBlock, which is an empty string both for flow 0 and for a PIN length of 0.
     */
    private Runnable encryptPinTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onEncryptPin(pinBlock);
            }
        }
    };

    /**
     * Delivers the MAC and its random value from the last successful calcMac.
     */
    private Runnable pinMacTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPinMac(mMac, macRandom);
            }
        }
    };

    /**
     * Delivers the five values stored together by getEncryptionData.
     */
    private Runnable encryptionDataTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onEncryptionData(terminalType, snNumber, randomFactor, encryptResult,
                        appVersion);
            }
        }
    };

    /**
     * Posted in both outcomes of showQrCode, with qrCodeReady telling them apart.
     */
    private Runnable devQrcodeTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onDevQrcode(qrCodeReady);
            }
        }
    };

    /**
     * Delivers the text level stored by queryBatteryState.
     */
    private Runnable batteryTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onBatteryElectricity(batteryState);
            }
        }
    };

    /**
     * Delivers the success flag of the last working key load.
     */
    private Runnable workingKeyUpdatedTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onUpdateWorkingKey(isWorkingKeyUpdated);
            }
        }
    };

    /**
     * Delivers the success flag of the last main key load.
     */
    private Runnable masterKeyUpdatedTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onUpdateMasterKey(isMasterKeyUpdated);
            }
        }
    };

    private Runnable pbocResultTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPBOCSecondResult(pbocResult);
            }
        }
    };

    /**
     * Passes true after Controller.resetToHome has returned in backToHome.
     */
    private Runnable backHomeTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onBackMposHome(true);
            }
        }
    };
}
