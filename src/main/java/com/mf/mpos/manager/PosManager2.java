/*
 * Adapts a Bluetooth card reader, driven through MposController and raw command packets, to the
 * DeviceController interface that the app calls. Each public interface method hands its work to
 * the inner PosOperations object. That object calls the controller, checks the result code and
 * reports any failure through showError with a numeric code. The outer method then fires the
 * matching success callback only when the operation returned true, a non-null value or a non-empty
 * string. State shared across calls is the static callback, which each getInstance call replaces,
 * the PAN that readCard stores for requestPan, and the pending-scan fields that link startScan to
 * the broadcast receiver.
 */
package com.mf.mpos.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.MposController;
import com.mf.mpos.pub.StreamSource;
import com.mf.mpos.pub.param.ReadCardParam;
import com.mf.mpos.pub.result.BankInfo;
import com.mf.mpos.pub.result.DeviceInfoResult;
import com.mf.mpos.pub.result.IcWriteBackResult;
import com.mf.mpos.pub.result.KeyUpdateResult;
import com.mf.mpos.pub.result.MacResult;
import com.mf.mpos.pub.result.MasterKeyResult;
import com.mf.mpos.pub.result.PinInputResult;
import com.mf.mpos.pub.result.ReadCardResult;
import com.mf.mpos.pub.result.ReadDataResult;
import com.mf.mpos.pub.result.SaveDataResult;
import com.mf.mpos.pub.result.WorkKeyResult;
import com.mf.mpos.util.ByteUtils;
import com.mf.mpos.yj.ConnectionManager;
import com.morefun.api.DeviceController;
import com.morefun.api.DeviceListener;
import com.morefun.model.CardInfo;
import com.morefun.model.DeviceInfo;
import com.morefun.model.IcWriteBackRequest;
import com.morefun.model.InputRequest;
import com.morefun.model.ReadCardRequest;
import com.morefun.protocol.CommandPacket;
import com.morefun.protocol.CommandSender;
import com.morefun.protocol.ResponsePacket;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * Every listener event from this class, and from the inner classes, goes through the one static
 * callback field, so the listener passed most recently to getInstance receives all of them.
 */
public class PosManager2 implements DeviceController {
    public static PosManager2 instance = null;
    public static final String TAG = "MFPosManager";
    /**
     * Static, so it is shared by every instance and replaced both by getInstance and by the
     * constructor.
     */
    private static DeviceListener callback = null;

    private final ConnectionManager connection;
    private final Context context;
    private FoundReceiver receiver;
    private final PosOperations operations;
    private Handler handler = null;
    /**
     * Holds the PAN from the last successful readCard (or a value set through setPendingData),
     * returned by requestPan; it stays empty until one of those runs.
     */
    private String pendingData = "";
    /**
     * Set when startScan has to switch Bluetooth on first; the receiver clears it and starts the
     * scan once the adapter reports STATE_ON, using pendingScanSeconds as the duration.
     */
    private boolean scanPending = false;
    private int pendingScanSeconds = 0;

    /**
     * Bluetooth discovery receiver class registered
     */
    public class FoundReceiver extends BroadcastReceiver {

        /**
         * Broadcasts arrive for the three actions added in registerReceiver3; any exception thrown
         * while handling one is caught here, so the receiver itself never throws.
         */
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            try {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    // get the search device
                    final BluetoothDevice device = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null) {
                        log("Find Bluetooth device " + device.getName() + " "
                                + device.getAddress());
                        // The found device goes to the listener through the main-looper handler,
                        // so onDeviceFound always runs on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDeviceFound(device);
                            }
                        });
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED
                        .equals(intent.getAction())) {
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    // Only a change to STATE_ON restarts the deferred scan; other adapter states,
                    // or a state change when no scan is pending, are ignored.
                    if (scanPending && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                        // Clearing the flag before calling startScan means a later STATE_ON
                        // broadcast cannot start a second scan for the same request.
                        scanPending = false;
                        startScan(pendingScanSeconds);
                    }
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the application context, matching registerReceiver3, because a receiver has to be
     * unregistered on the same context it was registered with; a failure, such as a receiver that
     * was never registered, is only printed.
     */
    public void unregisterReceiver2() {
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once from the constructor, so discovery results and adapter state changes reach
     * FoundReceiver for the whole life of the singleton.
     */
    private void registerReceiver3() {
        try {
            receiver = new FoundReceiver();
            IntentFilter intentFilter = new IntentFilter(); // create a filter
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

            context.getApplicationContext().registerReceiver(receiver,
                    intentFilter); // register filter
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DeviceListener getCallback() {
        return callback;
    }

    /**
     * Holds the device operations that do the actual work. Each one reports its own failures
     * through showError and returns false, null or an empty string on failure, so the caller can
     * decide whether to fire a success callback.
     */
    public class PosOperations {
        private PosOperations() {
        }

        /**
         * Adapts an InputStream to the StreamSource that MposController.uploadFile reads from, and
         * forwards upload progress to the listener.
         */
        public class StreamWrapper implements StreamSource {

            public InputStream stream;

            public StreamWrapper(InputStream in) {
                stream = in;
            }

            @Override
            public int read(byte[] data, int offset, int count)
                    throws IOException {
                return stream.read(data, offset, count);
            }

            @Override
            public void onProgress(int totalLength, int currentLength) {
                // The cast comes before the division so the result is fractional; for example, 512
                // of 2048 bytes gives 0.25. A total of 0 gives NaN or Infinity instead of
                // throwing.
                getCallback().onProgress((float) currentLength / totalLength);
            }

            @Override
            public int available() throws IOException {
                return stream.available();
            }
        }

        /**
         * Encrypts with the platform's default RSA transformation for the given key; any failure,
         * such as content too long for the key, is printed and gives null.
         */
        public byte[] rsaEncrypt(byte[] content, PublicKey publicKey) {
            try {
                Cipher cipher = Cipher.getInstance("RSA");
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                return cipher.doFinal(content);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * The working-key hex string is split by its length. With 64 characters the parts are
         * taken at offset/count 0/40, 40/16 and 56/8; with 104 characters, 40 more start at 64.
         * With 80 characters the PIN part moves to offset 72 and characters 56 to 71 are skipped;
         * with 120 characters, 40 more start at offset 80.
         */
        public Boolean updateWorkingKey(String workingKey) {
            int wlen = workingKey.length();

            new StringBuilder().append("updateWorkingKey: klen=").append(wlen);

            byte data[] = ByteUtils.hexRangeToBytes(workingKey, 0, 40, 0);
            byte mac[] = null;
            byte pin[] = null;
            byte mag[] = null;
            // size tracks where the next part starts; it begins at 64 for the 64- and 104-length
            // layouts and is reset to 40 for the others, before the 80/120 branch advances it.
            int size = 64;
            if (wlen == 64 || wlen == 104) {
                mac = ByteUtils.hexRangeToBytes(workingKey, 40, 16, 0);
                pin = ByteUtils.hexRangeToBytes(workingKey, 56, 8, 0);
            } else {
                size = 40;
            }
            if (wlen == 80 || wlen == 120) {
                mac = ByteUtils.hexRangeToBytes(workingKey, size, 16, 0);
                size += 32;
                pin = ByteUtils.hexRangeToBytes(workingKey, size, 8, 0);
                size += 8;
            }
            if (wlen == 120 || wlen == 104) {
                mag = ByteUtils.hexRangeToBytes(workingKey, size, 40, 0);
            }
            CommEnum.WorkKeyType k_type = CommEnum.WorkKeyType.DOUBLE;
            // The 40-byte device buffer holds data in bytes 0 to 19, the MAC part twice in bytes
            // 20 to 27 and 28 to 35, and the PIN part in bytes 36 to 39. When a mag part exists,
            // the buffer grows to 60 bytes, the mag part goes in bytes 40 to 59, and the key type
            // becomes DOUBLEMAG.
            byte[] result = new byte[40];
            if (mag != null) {
                k_type = CommEnum.WorkKeyType.DOUBLEMAG;
                result = new byte[60];
            }

            ByteUtils.copyBytes(result, 0, data, 0, 20);
            ByteUtils.copyBytes(result, 20, mac, 0, 8);
            ByteUtils.copyBytes(result, 28, mac, 0, 8);
            ByteUtils.copyBytes(result, 36, pin, 0, 4);
            if (mag != null)
                ByteUtils.copyBytes(result, 40, mag, 0, 20);
            WorkKeyResult rq = MposController.loadWorkKey(CommEnum.KeyIndex.INDEX0, k_type,
                    result, result.length);
            // Success needs both a NOERROR code and the device's updated flag; either failure
            // reports code 8.
            if (rq.resultCode.equals(CommEnum.ErrorCode.NOERROR)) {
                if (rq.updated)
                    return true;
                else {
                    showError(8, "Update work key error");
                }
            } else {
                showError(8, rq.resultCode.getDescription());
            }
            return false;
        }

        public Boolean addEncryptionKey(String key) {
            // The whole string is converted, so its length decides the size of the key data sent
            // to the device.
            byte keyData[] = ByteUtils.hexToBytes(key, key.length(), 0);
            KeyUpdateResult rst = MposController.updateEncryptionKeys(CommEnum.EncryptionKeyOperation.ADD,
                    keyData);
            if (rst.resultCode.equals(CommEnum.ErrorCode.NOERROR)) {
                return true;
            } else {
                showError(9, rst.resultCode.getDescription());
            }
            return false;
        }

        public Boolean addKey(String key) {
            byte keyData[] = ByteUtils.hexToBytes(key, key.length(), 0);
            KeyUpdateResult rst = MposController.updateKeys(CommEnum.KeyOperation.ADD,
                    keyData);
            if (rst.resultCode.equals(CommEnum.ErrorCode.NOERROR)) {
                return true;
            } else {
                showError(10, rst.resultCode.getDescription());
            }
            return false;
        }

        public Boolean updateMasterKey(String key) {
            // Takes three parts from a 40-character hex string at offset/count 0/16, 16/16 and
            // 32/8, loaded as a double-length KEK at index 0.
            byte data[] = ByteUtils.hexRangeToBytes(key, 0, 16, 0);
            byte key1[] = ByteUtils.hexRangeToBytes(key, 16, 16, 0);
            byte key2[] = ByteUtils.hexRangeToBytes(key, 32, 8, 0);
            MasterKeyResult rst = MposController.loadMasterKey(CommEnum.KeyType.KEK,
                    CommEnum.KeyIndex.INDEX0, CommEnum.KeyLength.DOUBLE, data, key1, key2);
            if (rst.resultCode.equals(CommEnum.ErrorCode.NOERROR)) {
                if (rst.updated)
                    return true;
                else {
                    showError(7, "Update master key error");
                }
            } else {
                showError(7, rst.resultCode.getDescription());
            }
            return false;
        }

        public Boolean uploadFile(String url) {
            InputStream in = null;
            try {
                in = new FileInputStream(url);
                in.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (in == null) {
                showError(19, "File failed to open:" + url);
            } else {
                StreamWrapper reader = new StreamWrapper(in);
                try {
                    // True only when the controller reports the upload complete; the finally block
                    // closes the file whether the upload completes, fails or throws.
                    if (MposController.uploadFile(reader).isComplete())
                        return true;
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }

        public Boolean hasSufficientVersion() {
            // The result code is not checked here; only the version field decides, so 3 gives true
            // and 2 gives false.
            return MposController.getDeviceInfo().version > 2;
        }

        public Boolean saveTransaction(String data) {
            SaveDataResult rq = MposController.saveTransactionData(data);
            CommEnum.ErrorCode ret = rq.resultCode;
            if (ret == CommEnum.ErrorCode.NOERROR) {
                // The listener hears onTransactionSaved here, inside the operation, so the outer
                // saveTransaction fires no callback of its own.
                if (rq.completed) {
                    getCallback().onTransactionSaved();
                    return true;
                } else {
                    showError(21, "Error storing transaction data");
                }
            } else {
                showError(21, ret.getDescription());
            }
            return false;
        }

        public void connect(String host) {
            // Bluetooth discovery is cancelled first because an active discovery slows down
            // connecting.
            stopScan();
            MposController
                    .connect(host);
        }

        public void showError(int i, String error) {
            getCallback().onError(i, error);
        }

        public String fetchPublicKey(String data) {
            try {
                // The input is parsed as hex and sent as the body of command 0x9014.
                byte[] key = ByteUtils.parseHex(data);
                ByteUtils.logHex(TAG, "pubkey", key);
                CommandPacket request = new CommandPacket(0x9014);
                request.putBytes(key);
                ResponsePacket query = CommandSender.send(request);
                CommEnum.ErrorCode ret = query
                        .getErrorCode();
                if (ret == CommEnum.ErrorCode.NOERROR) {
                    // The reply carries a 4-byte exponent before a 128-byte modulus. The returned
                    // string puts the modulus first: 256 hex characters of modulus, then 8 of
                    // exponent, 264 in all. Any failure gives an empty string, which
                    // requestPublicKey treats as no result.
                    byte[] exponent = query
                            .readBytes(4);
                    return ByteUtils
                            .bytesToHex(query
                                    .readBytes(128))
                            + ByteUtils
                            .bytesToHex(exponent);
                } else {
                    showError(14, ret.getDescription());
                }
            } catch (Exception e) {
                // Exceptions thrown while parsing or exchanging the packet are reported as code 6,
                // separately from device error codes, which use 14.
                showError(6, e.getMessage());
            }
            return "";
        }

        public PublicKey buildPublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
            // The exponent is fixed at 65537; the whole argument is read as the hex modulus, so it
            // must contain only the modulus digits.
            BigInteger publicExponent = new BigInteger("010001", 16);
            BigInteger modulus = new BigInteger(key, 16);

            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(
                    modulus, publicExponent);
            KeyFactory keyFact = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFact
                    .generatePublic(publicKeySpec);
            return publicKey;
        }

        public Boolean generateQrCode(int type, String data) {
            // The same value 56 is passed to both the text encoder and the QR display call.
            if (MposController.showQrCode(56,
                    type, MposController.encodeText(56, data)).resultCode.equals(CommEnum.ErrorCode.NOERROR)) {
                return true;
            } else {
                showError(20, "Generate QR code failed");
            }
            return false;
        }

        public void cancelScan() {
            // Ends the controller's device link; Bluetooth discovery is not touched here.
            MposController.disconnect();
        }

        public Boolean writeBackIcCard(IcWriteBackRequest req) {
            String strData = req.getIcData();
            byte[] data = ByteUtils.hexToBytes(
                    strData, strData.length(), 0);

            boolean success = false;
            // Only the response code "00" is sent to the card as an approval; any other code is
            // sent as a decline. In both cases the card must answer SUCC for this to return true.
            if (req.getResponseCode().equals("00")) {
                success = true;
            }
            IcWriteBackResult rq = MposController.writeBackIcData(
                    success, data, data.length);
            if (rq.resultCode.equals(CommEnum.ErrorCode.NOERROR)) {
                if (rq.status.equals(CommEnum.IcResult.SUCC)) {
                    return true;
                } else {
                    showError(16, "Write back IC card information error");
                }
            } else {
                showError(16, rq.resultCode.getDescription());
            }
            return false;
        }

        public String enterSecret(InputRequest request) {
            String pwd = "";
            // Input type 1 asks for a PIN on the device and type 0 for an amount; any other type
            // returns an empty string without reporting an error.
            if (request.getInputType() == 1) {

                PinInputResult rq = MposController.inputPin(
                        (byte) 12, (byte) request.getTimeout(), request.getAmount());
                CommEnum.PinInputStatus retResult = rq.status;
                if (retResult == CommEnum.PinInputStatus.OK) {
                    // An OK result with no digits entered is returned as sixteen F characters
                    // instead of an empty block, so requestInput still forwards it.
                    if (rq.pinLength == 0) {
                        pwd = "FFFFFFFFFFFFFFFF";
                    } else {
                        pwd = ByteUtils.bytesToHex(rq.pinBlock);
                    }
                } else if (retResult == CommEnum.PinInputStatus.TIMEOUT) {
                    showError(14, "Enter password timeout");
                } else if (retResult == CommEnum.PinInputStatus.CANCEL) {
                    showError(14, "Cancel password entry");
                }
            } else if (request.getInputType() == 0) {

                CommandPacket rq = new CommandPacket(0x800D);
                rq.putByte((byte) request.getTimeout());
                rq.putString("Please enter the amount");
                // The wait is the device's own timeout plus 10 seconds, converted to milliseconds;
                // for example, a timeout of 30 waits 40000 ms.
                ResponsePacket req = CommandSender.sendWithTimeout(rq,
                        (request.getTimeout() + 10) * 1000);
                CommEnum.ErrorCode ret = req.getErrorCode();
                if (ret == CommEnum.ErrorCode.NOERROR) {
                    byte status = req.getStatus();
                    // Status 0 carries 12 bytes of amount text; status 1 is a cancel and 2 a
                    // timeout, and any other status returns an empty string with no error.
                    if (status == 0) {
                        byte[] ps = req.readBytes(12);
                        pwd = new String(ps);
                    } else if (status == 1) {
                        showError(14, "Cancel entry amount");
                    } else if (status == 2) {
                        showError(14, "Entering amount timed out");
                    }
                } else {
                    showError(14, ret.getDescription());
                }
            }
            return pwd;
        }

        public String storeRecord() {
            ReadDataResult rq = MposController.readTransactionData();
            CommEnum.ErrorCode ret = rq.resultCode;
            if (ret == CommEnum.ErrorCode.NOERROR) {
                // The listener hears onRecordRead here, so readRecord ignores the returned value.
                if (rq.completed) {
                    getCallback().onRecordRead(rq.data);
                    return rq.data;
                } else {
                    showError(22, "Error storing transaction data");
                }
            } else {
                showError(22, ret.getDescription());
            }
            return null;
        }

        public String computeMac(String strData) {
            // The hex input is converted in full and the MAC comes back as hex; null marks a
            // failure, and calculateMac then fires no callback.
            byte[] data = ByteUtils.hexToBytes(strData,
                    strData.length(), 0);
            MacResult rq = MposController.calculateMac(
                    CommEnum.MacType.ENCRYPTION_MAC_UPAY, data, data.length);
            if (rq.resultCode.equals(CommEnum.ErrorCode.NOERROR)) {
                return ByteUtils.bytesToHex(
                        rq.mac);
            } else {
                showError(18, rq.resultCode.getDescription());
            }
            return null;
        }

        public DeviceInfo getDeviceInfo() {
            DeviceInfoResult rq = MposController.getDeviceInfo();
            if (rq.resultCode == CommEnum.ErrorCode.NOERROR) {
                DeviceInfo rst = new DeviceInfo();
                // Status 0 is always set on this success path; a failure returns null after error
                // 5.
                rst.setStatus(0);
                rst.setDeviceId(rq.DS);
                rst.setVersion(rq.version);
                rst.setModel(rq.model);
                return rst;
            } else {
                showError(5, "Error getting device information");
            }
            return null;
        }

        public CardInfo readCard(ReadCardRequest req) {
            ReadCardParam prm = new ReadCardParam();

            // Transaction type 0 is a sale with the prompt "consumption" and type 1 is a
            // card-number request; any other type gets no prompt but is still run as a balance
            // request.
            prm.setMode((byte) 0);
            if (req.getTransType() == 1)
                prm.setTips("Get card number");
            else if (req.getTransType() == 0)
                prm.setTips("consumption");
            prm.setTimeout((byte) req.getTimeout());
            // The amount must be a decimal string; otherwise Long.parseLong throws
            // NumberFormatException, which reaches the caller.
            prm.setAmount(Long.parseLong(req.getAmount()));
            prm.setOptions(req.getOptions());
            CommEnum.TransType mode = req.getTransType() == 0
                    ? CommEnum.TransType.FUNC_SALE : CommEnum.TransType.FUNC_BALANCE;
            prm.setTransType(mode);
            ReadCardResult trackRisp = MposController.readCard(prm);

            if (trackRisp.isSuccess()) {
                // The PAN is saved on the outer manager so that a later requestPan can return it.
                PosManager2.this.pendingData = trackRisp.pan;
                CardInfo rst = new CardInfo();
                rst.setPan(trackRisp.pan);
                // reader card types 1..3 are reported as 0..2
                if (trackRisp.cardType == 1)
                    rst.setCardType(0);
                else if (trackRisp.cardType == 2)
                    rst.setCardType(1);
                else if (trackRisp.cardType == 3)
                    rst.setCardType(2);
                else
                    rst.setCardType(trackRisp.cardType);
                rst.setCardholderName("");

                // An odd track is padded with F to a whole number of bytes only when both the
                // reported length and the string length are odd; for example, 37 characters become
                // 38.
                if (trackRisp.track2Length % 2 == 1 && trackRisp.track2.length() % 2 == 1) {
                    trackRisp.track2 = trackRisp.track2 + "F";
                }

                if (trackRisp.track3Length % 2 == 1 && trackRisp.track3.length() % 2 == 1) {
                    trackRisp.track3 = trackRisp.track3 + "F";
                }
                rst.setTrack2(trackRisp.track2);
                // A null track 3 becomes an empty string, while track 2 is passed on as it is.
                if (trackRisp.track3 == null)
                    rst.setTrack3("");
                else
                    rst.setTrack3(trackRisp.track3);

                rst.setExpiryDate(trackRisp.expiryDate);
                rst.setIcData(trackRisp.icData);
                rst.setCardSeqNo(trackRisp.cardSeqNo);
                rst.setServiceCode(trackRisp.serviceCode);

                BankInfo bank = MposController
                        .getBankInfo(trackRisp.pan);
                rst.setBankName(bank.bankName);
                rst.setCardName(bank.cardName);
                rst.setCardKind(bank.cardKind);
                // Every successful read is reported with entry mode "03", whatever the card type.
                rst.setEntryMode("03");
                return rst;
            } else {
                // A failure with an error code is reported as code 11. When the code is NOERROR,
                // the card type field gives the reason: 0 is a cancel with code 13, 5 a timeout
                // and 6 a read failure, both with code 11. Any other value reports nothing.
                if (!trackRisp.resultCode.equals(CommEnum.ErrorCode.NOERROR)) {
                    showError(11, "Swipe error");
                } else {
                    switch (trackRisp.cardType) {
                        case 0:
                            showError(13, "Cancel card reading");
                            break;
                        case 6:
                            showError(11, "Card reading failed");
                            break;
                        case 5:
                            showError(11, "Card timeout");
                            break;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Only the first call builds the instance, so later calls keep the first context and only
     * replace the static listener.
     */
    public static PosManager2 getInstance(Context context,
                                          DeviceListener callback) {
        if (PosManager2.instance == null) {
            instance = new PosManager2(context, callback);
        }
        PosManager2.callback = callback;
        return instance;
    }

    public PosManager2(Context _context, DeviceListener callback) {
        // The controller is set up for Bluetooth before anything else, because the operations and
        // ConnectionManager created below use it.
        MposController.init(_context, CommEnum.CommMode.BLUETOOTH, 0x10);
        context = _context;
        PosManager2.callback = callback;
        registerReceiver3();
        // The handler is tied to the main looper, so the posts from the receiver and the scan
        // timeout run on the main thread.
        handler = new Handler(context.getMainLooper());
        // ConnectionManager gets its own PosOperations object, separate from the one kept in
        // operations, and shares this manager's handler.
        connection = new ConnectionManager(
                new PosOperations(), _context);
        connection.handler = handler;
        operations = new PosOperations();
        MposController.deviceListener = new MposController.PlugListener() {
            @Override
            public void onPlugin(String deviceKey) {
                logMessage(PosManager2.this, "listener device_Plugin "
                        + deviceKey);
            }

            @Override
            public void onPlugout(String deviceKey) {
                logMessage(PosManager2.this, "listener device_Plugout "
                        + deviceKey);
                // A device unplug is reported to the listener as a disconnect; a plug-in is only
                // logged.
                getCallback().onDisconnected();
            }
        };
    }


    private void log(String msg) {
    }

    /**
     * Lets code that holds a manager reference call the private log method.
     */
    public static void logMessage(PosManager2 manager, String message) {
        manager.log(message);
    }

    public static Handler getHandler(PosManager2 manager) {
        return manager.handler;
    }

    /**
     * Returns the value it stored, so a caller can set it and use it in one expression.
     */
    public static String setPendingData(PosManager2 manager, String data) {
        manager.pendingData = data;
        return data;
    }

    @Override
    public void connect(String host) {
        operations.connect(host);
        // The link is checked right after operations.connect returns, and error code 2 is reported
        // if it is not up.
        if (MposController.isConnected()) {
            getCallback().onConnected();
        } else {
            getCallback().onError(2, "Connected device error");
        }
    }

    @Override
    public void uploadFile(String url) {
        if (operations.uploadFile(url))
            getCallback().onFileUploaded();
    }

    @Override
    public void saveTransaction(String data) {
        operations.saveTransaction(data);
    }

    @Override
    public boolean isConnected() {
        return MposController.isConnected();
    }

    @Override
    public void close() {
        MposController.close();
        getCallback().onClosed();
    }

    @Override
    public void checkVersion() {
        boolean result = operations.hasSufficientVersion();
        getCallback().onVersionChecked(result);
    }

    @Override
    public void showQrCode(int type, String data) {
        if (operations.generateQrCode(type, data))
            getCallback().onQrCodeShown();
    }

    @Override
    public void requestPublicKey(String host) {
        String result = operations.fetchPublicKey(host);
        // An empty string means fetchPublicKey failed and has already reported its error, so no
        // key callback fires.
        if (result.length() > 0)
            getCallback().onPublicKeyReceived(result);
    }

    @Override
    public void updateWorkingKey(String workingKey) {
        if (operations.updateWorkingKey(workingKey))
            getCallback().onWorkingKeyUpdated();
    }

    @Override
    public void addEncryptionKey(String key) {
        if (operations.addEncryptionKey(key))
            getCallback().onEncryptionKeyAdded();
    }

    @Override
    public void addKey(String key) {
        if (operations.addKey(key))
            getCallback().onKeyAdded();
    }

    @Override
    public void updateMasterKey(String key) {
        if (operations.updateMasterKey(key))
            getCallback().onMasterKeyUpdated();
    }

    @Override
    public void requestPan(int i) {
        // Returns whatever readCard last stored, and the empty string if no card has been read;
        // the argument is not used.
        callback.onPanReceived(pendingData);
    }

    @Override
    public void showMessage(int i, String s) {
    }

    @Override
    public void requestInput(InputRequest request) {
        String result = operations.enterSecret(request);
        // An empty result covers both a failed input and an unsupported input type, and neither
        // reaches onInputResult.
        if (result != null && result.length() > 0)
            getCallback().onInputResult(result);
    }

    @Override
    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.cancelDiscovery();
    }

    /**
     * The wait is in seconds. Any running discovery is cancelled and a new one started, then stopped
     * after seconds*1000 ms; for example, 12 gives 12000 ms. The controller is disconnected first, so
     * scanning starts with no device link.
     */
    @Override
    public void startScan(int seconds) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off, the request is stored and the adapter switched on; FoundReceiver
        // calls startScan again once the adapter reports STATE_ON.
        if (adapter.isEnabled() == false) {
            pendingScanSeconds = seconds;
            scanPending = true;
            adapter.enable();
            return;
        }
        MposController.disconnect();
        log("Searching for devices.");
        adapter.cancelDiscovery();
        adapter.startDiscovery();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScan();
            }
        }, seconds * 1000);
    }

    @Override
    public void disconnect() {
        operations.cancelScan();
        // The listener hears onDisconnected even when no device was connected.
        callback.onDisconnected();
    }

    @Override
    public void getDeviceInfo() {
        DeviceInfo result = operations.getDeviceInfo();
        if (result != null)
            callback.onDeviceInfo(result);
    }

    @Override
    public void calculateMac(String data) {
        String rst = operations.computeMac(data);
        if (rst != null)
            callback.onMacCalculated(rst);
    }

    @Override
    public void readRecord() {
        operations.storeRecord();
    }

    @Override
    public void readCard(ReadCardRequest req) {
        CardInfo result = operations.readCard(req);
        if (result != null)
            callback.onCardRead(result);
    }

    @Override
    public void writeBackIcCard(IcWriteBackRequest req) {
        boolean result = operations.writeBackIcCard(req);
        // The callback always receives true here, because it fires only on success.
        if (result)
            callback.onIcCardWrittenBack(result);
    }
}
