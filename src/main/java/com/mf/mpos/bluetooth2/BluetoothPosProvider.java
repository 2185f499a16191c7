/*
 * Adapts a Bluetooth card terminal to the PosDriver interface. Device work is done by static
 * PosController calls, either directly or inside PosOperations. Most public methods hand their
 * arguments and a ResultCallback to a PosAsyncHelper built around a PosOperations object, then
 * turn the returned Object into success or error calls on the caller's listener. Discovery uses
 * the platform BluetoothAdapter, and a DeviceFoundReceiver on the application context turns found
 * devices into PosDevice objects, posting them to the current SearchListener on the main thread.
 * init must run first, because it creates the helper, handler and receiver that the other methods
 * use.
 */
package com.mf.mpos.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.mf.mpos.pub.PosController;
import com.mf.mpos.pub.PosEnum;
import com.mf.mpos.pub.param.ReadCardParam;
import com.mf.mpos.pub.result.LoadMainKeyResult;
import com.mf.mpos.pub.result.LoadWorkKeyResult;
import com.mf.mpos.pub.result.MacResult;
import com.mf.mpos.pub.result.PinInputResult;
import com.mf.mpos.pub.result.PosInfoResult;
import com.mf.mpos.pub.result.ReadCardResult;
import com.mf.mpos.pub.result.SerialNumberResult;
import com.mf.mpos.util.ByteUtils;
import com.mf.mpos.yeepay.YeepayHelper;
import com.mf.mpos.yj.PosAsyncHelper;
import com.mf.mpos.yj.ResultCallback;
import com.mf.yeepay.mpos.support.DeviceParam;
import com.morefun.api.PosDriver;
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
import com.morefun.enums.CardType;
import com.morefun.enums.ConnectType;
import com.morefun.enums.LogMode;
import com.morefun.model.BatchData;
import com.morefun.model.CardData;
import com.morefun.model.CardInfo;
import com.morefun.model.DeviceInfo;
import com.morefun.model.EmvCardInfo;
import com.morefun.model.PinParams;
import com.morefun.model.PosDevice;
import com.morefun.model.ReadCardRequest;
import com.morefun.model.TerminalParams;
import com.morefun.model.WorkKey;

import java.util.ArrayList;
import java.util.Map;

/**
 * One object is shared through the static instance field. While that field is set, later init
 * calls return it unchanged, so its context, handler and helper all come from the first successful
 * call.
 */
public class BluetoothPosProvider implements PosDriver {
    private String TAG = "MoreFunPos";
    private Context context;
    /**
     * Listener for the current search; null means no search is active. searchDevice sets it and
     * stopSearch clears it, and both the receiver and the timeout runnable check it before calling
     * back.
     */
    public SearchListener searchCallback;
    /**
     * Non-null while setup is in force. Several pass-through methods clear it, which makes the
     * next init call build a new helper and register a new receiver.
     */
    public static BluetoothPosProvider instance;
    private Handler mainHandler;
    private PosAsyncHelper posHelper;
    /**
     * Timeout runnable of the latest search, kept so that a new search can remove it before
     * posting its own.
     */
    private Runnable searchTimeout;
    /**
     * Static so that a receiver registered by an earlier object can still be unregistered before
     * the next one is added. As a result, registerReceiver2 leaves just its own receiver
     * registered.
     */
    private static DeviceFoundReceiver registeredReceiver;

    @Override
    public PosDriver init(final Context context) {
        // Setup runs only while instance is null. It puts PosController into Bluetooth mode, gives
        // the async helper a PosOperations to run, and creates the main-looper Handler used for
        // search posts and timeouts.
        if (instance == null) {
            PosController.init(context, PosEnum.ConnectMode.BLUETOOTH);
            this.posHelper = new PosAsyncHelper(new PosOperations(), context);

            // The application context is kept, so receiver registration and unregistration both go
            // through the same long-lived context.
            this.context = context.getApplicationContext();;
            instance = this;
            mainHandler = new Handler(context.getMainLooper());

            // Must come after context is assigned, because registerReceiver2 reads that field.
            registerReceiver2();
        }
        return instance;
    }

    /**
     * Listens for three broadcasts: devices found during discovery, dropped links, and adapter
     * state changes. The old receiver is removed first so no broadcast is handled twice.
     * Exceptions are printed and swallowed, and if unregistering throws, registeredReceiver keeps
     * its old value.
     */
    public void registerReceiver2() {
        try {
            if (registeredReceiver != null) {
                context.getApplicationContext().unregisterReceiver(registeredReceiver);
                registeredReceiver = null;
            }
            DeviceFoundReceiver receiver = new DeviceFoundReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.getApplicationContext().registerReceiver(receiver, filter);
            registeredReceiver = receiver;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void stopSearch() {
        // Clearing the listener first means that any device-found post still queued on the main
        // thread drops its result, because that runnable checks searchCallback again. A pending
        // timeout is not removed; when it fires, searchCallback is already null, so no completion
        // is reported.
        searchCallback = null;
        final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        btAdapter.cancelDiscovery();
    }

    @Override
    public boolean isConnected() {
        return PosController.isConnected();
    }

    @Override
    public String getVersion() {
        return PosController.getVersion();
    }

    @Override
    public void searchDevice(SearchListener callback, long timeout) {
        new StringBuilder().append("startSearchDevice: ").append(Long.toString(timeout));
        // Stored before discovery starts, so devices reported right away reach this listener.
        searchCallback = callback;
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable() only requests that the adapter turn on, and discovery cannot run until it is
        // on. While a search is active, the receiver restarts discovery on STATE_ON to cover this
        // case.
        if (!btAdapter.isEnabled()) {
            btAdapter.enable();
        }
        // Any open terminal link is dropped before scanning.
        PosController.disconnect();
        // Cancelling first restarts a discovery that is already running, instead of letting the
        // old one continue.
        btAdapter.cancelDiscovery();
        btAdapter.startDiscovery();

        // 到时间后停止搜索
        if (searchTimeout != null) {
            // Only the newest search's timer can end discovery. For example, a 10 s search
            // followed 3 s later by a 5 s search ends at 8 s, not at 10 s.
            mainHandler.removeCallbacks(searchTimeout);
        }
        searchTimeout = new Runnable() {
            @Override
            public void run() {
                // The listener is read before stopSearch nulls the field, so onSearchComplete
                // still reaches the caller whose search timed out.
                SearchListener listener = searchCallback;
                stopSearch();
                if (listener != null) {
                    listener.onSearchComplete();
                }
            }
        };
        // timeout is in milliseconds, as Handler.postDelayed expects.
        mainHandler.postDelayed(searchTimeout, timeout);
    }

    @Override
    public void openDevice(PosDevice device, final ConnectListener openCallback) {
        new StringBuilder().append("openDevice: ").append(device.getAddress());
        // The result is cast to boolean, matching the Boolean returned by PosOperations.connect.
        // False becomes onError with code -1.
        posHelper.execute(device, new ResultCallback(){
            @Override
            public void onResult(Object result) {
                boolean ret = (boolean)result;
                if (ret) {
                    openCallback.onSuccess();
                } else {
                    openCallback.onError(-1, "Connection failed");
                }
            }
        });
    }

    @Override
    public void closeDevice(final CloseListener callback) {
        // The helper's result is ignored and the shared instance is cleared. The next init
        // therefore repeats setup and registers a fresh receiver.
        posHelper.execute(new ResultCallback(){
            @Override
            public void onResult(Object result) {
                instance = null;
            }
        });
    }

    @Override
    public void resetDevice(final ResetListener callback) {
        // Same pattern as closeDevice: the result is ignored and instance is cleared.
        posHelper.execute(new ResultCallback(){
            @Override
            public void onResult(Object result) {
                instance = null;
            }
        });
    }

    @Override
    public void readBatchData(final ReadBatchDataListener callback) {
        // Same pattern as closeDevice: the result is ignored and instance is cleared.
        posHelper.execute(new ResultCallback(){
            @Override
            public void onResult(Object result) {
                instance = null;
            }
        });
    }

    @Override
    public void readCard(ReadCardRequest paramsMap, final ReadCardListener callback) {
        // The result is cast to CardData, the type PosOperations.readCard returns. A null result
        // becomes onError with code 1, and PosOperations.readCard returns null both on a link
        // error and when no card was read.
        posHelper.execute(paramsMap, new ResultCallback(){
            @Override
            public void onResult(Object result) {
                CardData icCard = (CardData)result;
                if (icCard != null) {
                    callback.onCardRead(icCard);
                } else {
                    callback.onError(1, "Card reading failed");
                }
            }
        });
    }

    @Override
    public void inputPin(PinParams paramsMap, final PinInputListener callback) {
        // A null PIN block becomes onError with code 1. PosOperations.inputPin gives null on a
        // link error or on any entry status other than OK.
        posHelper.execute(paramsMap, new ResultCallback(){
            @Override
            public void onResult(Object result) {
                byte[] pinBlock = (byte[])result;
                if (pinBlock != null) {
                    callback.onPinEntered(pinBlock);
                } else {
                    callback.onError(1, "PIN entry failed");
                }
            }
        });
    }

    @Override
    public void cancelTrade(final CancelListener callback) {
        // Called directly on PosController rather than through the helper, and the screen is reset
        // after the trade is cancelled.
        PosController.cancelTrade();
        PosController.resetScreen();
    }

    @Override
    public void updateBatchData(BatchData espBatchData, final UpdateBatchDataListener callback) {
        // The batch data goes to the helper, then the result is ignored and instance is cleared.
        posHelper.execute(espBatchData, new ResultCallback(){
            @Override
            public void onResult(Object result) {
                instance = null;
            }
        });
    }

    @Override
    public void clearScreen(final ClearScreenListener callback) {
        // Same pattern as closeDevice: the result is ignored and instance is cleared.
        posHelper.execute(new ResultCallback(){
            @Override
            public void onResult(Object result) {
                instance = null;
            }
        });
    }

    @Override
    public void loadWorkKey(WorkKey keyData, final LoadWorkKeyListener callback) {
        // False becomes onError with code -1. PosOperations.loadWorkKey returns false when the
        // link fails or the terminal does not report the keys as loaded.
        posHelper.execute(keyData, new ResultCallback(){
            @Override
            public void onResult(Object result) {
                boolean ret = (boolean)result;
                if (ret) {
                    callback.onSuccess();
                } else {
                    callback.onError(-1, "loadWorkKeyMacKey error");
                }
            }
        });
    }

    @Override
    public void getDeviceInfo(final DeviceInfoListener callback) {
        // A null DeviceInfo becomes onError with code 1. PosOperations.getDeviceInfo returns null
        // when reading terminal info fails.
        posHelper.execute(new ResultCallback(){
            @Override
            public void onResult(Object result) {
                DeviceInfo deviceInfo = (DeviceInfo)result;
                if (deviceInfo != null) {
                    callback.onDeviceInfo(deviceInfo);
                } else {
                    callback.onError(1, "Reading information failed");
                }
            }
        });
    }

    /**
     * Handles each registered broadcast. Every exception inside onReceive is caught and discarded.
     */
    public class DeviceFoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    //get the device from parcel
                    BluetoothDevice device =
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    if (device != null) {
                        new StringBuilder().append("Name : ").append(device.getName()).append(" Address: ")
                                .append(device.getAddress());
                        // Devices found while no search listener is set are ignored.
                        if (searchCallback != null) {
                            final PosDevice posDevice = new PosDevice();
                            posDevice.setConnectType(ConnectType.BLUETOOTH);
                            posDevice.setName(device.getName());
                            posDevice.setAddress(device.getAddress());
                            // Delivery is posted to the main handler, and the listener is read
                            // again when the post runs. A search stopped in between therefore gets
                            // no late results.
                            mainHandler.post(new Runnable(){
                                @Override
                                public void run() {
                                    if (searchCallback != null) {
                                        searchCallback.onDeviceFound(posDevice);
                                    }
                                }
                            });
                        }
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                    // 表示蓝牙断开了.
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    // Restarts discovery when the adapter turns on during a search. This covers
                    // searchDevice calling enable() on an adapter that was off.
                    if (searchCallback != null && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                        BluetoothAdapter.getDefaultAdapter().startDiscovery();
                    }
                }
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    /**
     * Synchronous terminal operations, each returning a plain value, with null or false meaning
     * failure. init hands one instance to the async helper.
     */
    public class PosOperations {
        public YeepayHelper yeepayHelper;
        public PosOperations(){
            yeepayHelper = new YeepayHelper();
        }

        public Boolean connect(PosDevice device) {
            // Passes the device's address to PosController.connect and returns only its connected
            // flag.
            return PosController.connect(device.getAddress()).connected;
        }

        public Boolean loadKek(String kekdata) {
            // Takes three slices of kekdata with ByteUtils.subHexToBytes, at positions 0, 16 and
            // 32 with lengths 16, 16 and 8. They are used as the key, check value and check mode.
            byte[] kek = ByteUtils.subHexToBytes(kekdata, 0, 16, 0);
            byte[] checkValue = ByteUtils.subHexToBytes(kekdata, 16, 16, 0);
            byte[] checkMode = ByteUtils.subHexToBytes(kekdata, 32, 8, 0);
            // Loaded into the KEK slot at index 0 as a double-length key.
            LoadMainKeyResult result = PosController.loadMainKey(PosEnum.KeyType.KEK, PosEnum.KeyIndex.INDEX0,
                    PosEnum.KeyLength.DOUBLE, kek, checkValue, checkMode);
            // Returns true only when the exchange with the terminal succeeded and the loaded flag
            // is set; anything else gives false.
            if (result.commResult.equals(PosEnum.CommResult.NOERROR) && result.loaded) {
                return true;
            } else {
                return false;
            }
        }

        public byte[] encryptWithMac(String text) {
            // String.getBytes uses the platform default charset, so the bytes for non-ASCII text
            // depend on that charset.
            byte[] data = text.getBytes();
            MacResult result;
            result = PosController.calculateMac(PosEnum.MacAlgorithm.ENCRYPTION_MAC_UPAY, data, data.length);
            // Only the comm result is checked: the MAC bytes are returned as given, and any link
            // error yields null.
            if (result.commResult == PosEnum.CommResult.NOERROR) {
                return result.mac;
            } else {
                return null;
            }
        }

        public Boolean resetDevice() {
            PosController.disconnect();
            return false;
        }

        public String getSerialNumber() {
            SerialNumberResult result = PosController.getSerialNumber();
            // Returns null on a link error. The outer getSerialNumber passes the value to its
            // listener without a null check.
            if (result.commResult == PosEnum.CommResult.NOERROR) {
                return result.serialNumber;
            } else {
                return null;
            }
        }

        public DeviceInfo getDeviceInfo() {
            PosInfoResult result = PosController.readPosInfo();
            if (result.commResult == PosEnum.CommResult.NOERROR) {
                DeviceInfo deviceInfo = new DeviceInfo();
                // Model and name are fixed strings; only app version, DS and serial number come
                // from the terminal.
                deviceInfo.setModel("MF60");
                deviceInfo.setAppVersion(result.appVersion);
                deviceInfo.setDs(result.DS);
                deviceInfo.setSerialNo(result.sn);
                deviceInfo.setName("MF60");
                return deviceInfo;
            } else {
                return null;
            }
        }

        public BatchData getDeviceParams() {
            BatchData espBatchData = new BatchData();
            // An empty key list is passed to readParams, and the batch and flow numbers are then
            // read from the returned map. map.get yields null for any missing key.
            ArrayList<DeviceParam> keyList = new ArrayList<DeviceParam>();
            Map<DeviceParam, String> map = yeepayHelper.readParams(keyList);
            espBatchData.setBatchNo(map.get(DeviceParam.DeviceParamBatchNo));
            espBatchData.setFlowNo(map.get(DeviceParam.DeviceParamFlowNo));
            // A second terminal read supplies the serial number. If that read fails, the whole
            // result is null even though the batch and flow numbers were already read.
            PosInfoResult result = PosController.readPosInfo();
            if (result.commResult == PosEnum.CommResult.NOERROR) {
                espBatchData.setSn(result.sn);
                return espBatchData;
            } else {
                return null;
            }
        }

        public Boolean updateBatchData(BatchData espBatchData) {
            return false;
        }

        public Boolean loadWorkKey(WorkKey iKey) {
            byte[] bKey = ByteUtils.hexStringToBytes(iKey.getPinKey());
            byte[] mKey = ByteUtils.hexStringToBytes(iKey.getMacKey());
            byte[] bCheckValue = ByteUtils.hexStringToBytes(iKey.getCheckValue());

            // Places the PIN key, MAC key and check value back to back in one buffer. For example,
            // two 32-character hex keys and an 8-character check value give 16 + 16 + 4 = 36
            // bytes, with the MAC key at offset 16 and the check value at offset 32.
            byte[] los = new byte[bKey.length+mKey.length+bCheckValue.length];
            System.arraycopy(bKey, 0, los, 0, bKey.length);
            int destPos = 0 + bKey.length;
            System.arraycopy(mKey, 0, los, destPos, mKey.length);
            destPos = 0 + bKey.length + mKey.length;
            System.arraycopy(bCheckValue, 0, los, destPos, bCheckValue.length);

            // Loaded at index 0 in DOUBLEMAG mode, with the buffer length passed explicitly.
            LoadWorkKeyResult result = PosController.loadWorkKey(PosEnum.KeyIndex.INDEX0, PosEnum.WorkKeyMode.DOUBLEMAG,
                    los, los.length);

            if (result.commResult.equals(PosEnum.CommResult.NOERROR) && result.loaded) {
                return true;
            } else {
                return false;
            }
        }

        public CardData readCard(ReadCardRequest paramsMap) {
            ReadCardParam param = new ReadCardParam();

            // A zero timeout leaves ReadCardParam's default in place. Other values are cast to
            // byte, so values above 127 wrap negative; for example, 200 becomes -56.
            if (paramsMap.getTimeout()!=0) {
                // 设置超时时间
                param.setTimeout((byte) paramsMap.getTimeout());
            }
            // 功能号
            param.setTradeType(PosEnum.TradeType.FUNC_SALE);
            // 终端流水号
            param.setTraceNo(Long.parseLong(paramsMap.getTraceNo()));
            // 加密方式
            param.setEncryptMode((byte)0);

            ReadCardResult result = PosController.readCard(param);
            if (result.commResult == PosEnum.CommResult.NOERROR) {
                // A clean exchange with no card read also returns null, the same value as a link
                // error.
                if (result.isCardRead()) {
                    CardData iccardinfo = new CardData();
                    // Terminal codes 1, 2 and 3 map to magnetic, chip and contactless; any other
                    // code leaves the card type unset.
                    switch (result.cardType) {
                        case 1:
                            iccardinfo.setCardType(CardType.MAGNETIC);
                            break;
                        case 2:
                            iccardinfo.setCardType(CardType.ICC);
                            break;
                        case 3:
                            iccardinfo.setCardType(CardType.RF);
                            break;
                        default: break;
                    }
                    // 返回卡号信息
                    CardInfo cardInfo = new CardInfo();
                    cardInfo.setExpiryDate(result.expiryDate);
                    cardInfo.setCardSeqNo(result.cardSeqNo);
                    cardInfo.setTrack3(result.track3);
                    cardInfo.setTrack2(result.track2);
                    cardInfo.setPan(result.pan);
                    iccardinfo.setCardInfo(cardInfo);

                    // 返回卡号信息
                    EmvCardInfo eCardInfo = new EmvCardInfo();
                    // Track 2 is copied into both the plain card info and the EMV info.
                    eCardInfo.setTrack2(result.track2);
                    eCardInfo.setIcData(result.icData);
                    iccardinfo.setEmvCardInfo(eCardInfo);

                    return iccardinfo;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        public byte[] inputPin(PinParams paramsMap) {
            // The timeout is narrowed to a byte, so values above 127 wrap negative.
            PinInputResult result = PosController.inputPin((byte) 6,
                    (byte) paramsMap.getTimeout(), paramsMap.getPan());
            if (result.commResult == PosEnum.CommResult.NOERROR) {
                // A PIN block is returned only when both the link and the entry status are OK; any
                // other status gives null, the same as a link error.
                if (result.status == PosEnum.PinInputStatus.OK) {
                    return result.pinBlock;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        public void clearScreen(ClearScreenListener callback) {

        }

        public void getBatteryLevel(BatteryListener callback) {

        }

        public void beep(BeepListener callback) {

        }

        public void getTerminalParams(TerminalParamsListener callback) {

        }

        public void showText(String format, ShowTextListener callback) {

        }

        public TerminalParams readTerminalParams(){
            return null;
        }

        public void updateFirmware(String path, FirmwareUpdateListener callback) {

        }

        public void setTerminalParams(String params, SetTerminalParamsListener callback) {

        }
    }

    @Override
    public void showText(String format, final ShowTextListener callback) {
        // The text goes to the helper, then the result is ignored and instance is cleared.
        posHelper.execute(format, new ResultCallback(){
            @Override
            public void onResult(Object result) {
                instance = null;
            }
        });
    }

    @Override
    public void beep(BeepListener infoMap) {
        // Same pattern as closeDevice: the result is ignored and instance is cleared.
        posHelper.execute(new ResultCallback(){
            @Override
            public void onResult(Object result) {
                instance = null;
            }
        });
    }

    @Override
    public void getTerminalParams(TerminalParamsListener mapBaseData) {

    }

    @Override
    public void setTerminalParams(String params, final SetTerminalParamsListener callback) {

    }

    @Override
    public void setLogMode(LogMode mode) {
        // Logging is enabled only for OPEN_COM_TRADE_LOG; every other mode turns it off.
        PosController.setLogEnabled(mode == LogMode.OPEN_COM_TRADE_LOG ? true : false);
    }

    @Override
    public void getBatteryLevel(final BatteryListener callback) {
        // Same pattern as closeDevice: the result is ignored and instance is cleared.
        posHelper.execute(new ResultCallback(){
            @Override
            public void onResult(Object result) {
                instance = null;
            }
        });
    }

    @Override
    public void close() {
        // Unlike the other pass-through calls, this one leaves instance set, so a later init
        // returns this same object.
        posHelper.execute(new ResultCallback(){
            @Override
            public void onResult(Object result) {

            }
        });
    }

    @Override
    public void calculateMac(String data, final MacListener callback) {
        // The result is cast to byte[], matching PosOperations.encryptWithMac. A null MAC becomes
        // onError with code 1.
        posHelper.execute(data, new ResultCallback(){
            @Override
            public void onResult(Object result) {
                byte[] macVal = (byte[])result;
                if (macVal != null) {
                    callback.onMacCalculated(macVal);
                } else {
                    callback.onError(1, "Failed to calculate MAC");
                }
            }
        });
    }

    @Override
    public void getSerialNumber(final SerialNumberListener callback) {
        // There is no null check, so a failed serial-number read reaches onSerialNumber as null.
        posHelper.execute(new ResultCallback(){
            @Override
            public void onResult(Object result) {
                String serialNumber = (String)result;
                callback.onSerialNumber(serialNumber);
            }
        });
    }

    @Override
    public void loadMainKey(String keyData, final LoadMainKeyListener callback) {
        // The key string goes to the helper unchanged, and a false result becomes onError with
        // code -1.
        posHelper.execute(keyData, new ResultCallback(){
            @Override
            public void onResult(Object result) {
                boolean ret = (boolean)result;
                if (ret) {
                    callback.onSuccess();
                } else {
                    callback.onError(-1, "loadMainKey error");
                }
            }
        });
    }

    @Override
    public void updateFirmware(String path, final FirmwareUpdateListener callback) {
        // The path goes to the helper, then the result is ignored and instance is cleared.
        posHelper.execute(path, new ResultCallback(){
            @Override
            public void onResult(Object result) {
                instance = null;
            }
        });
    }
}
