/*
 * Not an SDK class: the reader behind the stand-ins for the MoreFun mPOS SDK controllers
 * (Controller, MposController, PosController), which are three API generations of one Bluetooth
 * reader. No Bluetooth is touched: connecting succeeds to any well-formed device address; the card,
 * keypad input and device data come from ReaderData. Keys, PIN blocks, MACs and check values are
 * computed with triple DES from what the callers load.
 */
package com.mf.mpos.pub;

import android.content.Context;
import android.util.Log;

import com.mf.mpos.pub.param.ReadCardParam;
import com.mf.mpos.pub.result.ReadCardResult;
import com.mf.mpos.pub.types.KeyLoadState;
import com.mf.mpos.util.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class ReaderDevice {

    private static final String TAG = "MfReader";
    private static final SecureRandom RANDOM = new SecureRandom();

    static Context context;
    static boolean logEnabled;
    /** Address of the connected reader, null when no link is up. */
    static String address;

    // The reader's only key slot is KeyIndex.INDEX0. Keys are kept in clear, 16 bytes each.
    static byte[] masterKey;
    static byte[] pinKey;
    static byte[] macKey;
    static byte[] trackKey;
    static final List<byte[]> encryptionKeys = new ArrayList<byte[]>();
    static final List<byte[]> keys = new ArrayList<byte[]>();

    /** PAN and card type of the card read in the current trade; null / 0 when there is none. */
    static String tradePan;
    static int tradeCardType;
    /** Transaction record kept in the reader's storage. */
    static String savedData;

    private ReaderDevice() {
    }

    static void init(Context ctx) {
        context = ctx;
    }

    static void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }

    static boolean isConnected() {
        return address != null;
    }

    /** Drops any link, then links to the named reader; an address not of the form 00:11:22:AA:BB:CC does not connect. */
    static boolean connect(String devAddress) {
        disconnect();
        if (devAddress != null && devAddress.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) {
            address = devAddress;
            log("connected " + devAddress);
            return true;
        }
        return false;
    }

    /** Returns the address that was connected, or null. */
    static String disconnect() {
        String was = address;
        address = null;
        endTrade();
        return was;
    }

    static void endTrade() {
        tradePan = null;
        tradeCardType = 0;
    }

    static KeyLoadState keyState() {
        if (masterKey == null) {
            return KeyLoadState.DEFAULT;
        }
        return pinKey != null ? KeyLoadState.WORKKEYLOAD : KeyLoadState.MAINKEYLOAD;
    }

    /** The first number of ReaderData.version, 0 when it has none. */
    static int versionNumber() {
        String v = ReaderData.version == null ? "" : ReaderData.version;
        int end = 0;
        while (end < v.length() && Character.isDigit(v.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(v.substring(0, end));
    }

    // ---- card ----

    /**
     * Reads the card presented in ReaderData. The track 2 gives PAN, expiry and service code, the
     * chip data the card sequence number. A swiped chip card (service code 2xx/6xx) is refused with
     * "insert the chip" while the chip reader is enabled; a chip or tapped card with the chip reader
     * disabled is never read and the read times out.
     */
    static ReadCardResult readCard(ReadCardParam param) {
        ReadCardResult r = new ReadCardResult();
        endTrade();
        if (!isConnected()) {
            r.resultCode = r.commResult = CommEnum.ErrorCode.CONNDISCONNECT;
            return r;
        }
        r.resultCode = r.commResult = CommEnum.ErrorCode.NOERROR;
        int type = ReaderData.cardType;
        if (type < 1 || type > 3 || (type != 1 && !param.isIcEnabled())) {
            r.cardType = 5;
            return r;
        }
        if (param.getCardDetectListener() != null) {
            param.getCardDetectListener().onCardDetected((byte) (type + 4));
        }
        String track2 = ReaderData.track2 == null ? "" : ReaderData.track2.toUpperCase().replace('=', 'D');
        int sep = track2.indexOf('D');
        if (sep < 0 || track2.length() < sep + 8) {
            r.cardType = 6;
            return r;
        }
        String serviceCode = track2.substring(sep + 5, sep + 8);
        if (type == 1 && param.isIcEnabled()
                && (serviceCode.charAt(0) == '2' || serviceCode.charAt(0) == '6')) {
            r.cardType = 4;
            return r;
        }
        r.cardType = type;
        r.pan = track2.substring(0, sep);
        r.expiryDate = r.expData = track2.substring(sep + 1, sep + 5);
        r.serviceCode = serviceCode;
        r.track2 = track2;
        r.track2Length = track2.length();
        r.track3 = ReaderData.track3;
        r.track3Length = ReaderData.track3 == null ? 0 : ReaderData.track3.length();
        if (type != 1) {
            r.icData = ReaderData.icData;
            r.cardSeqNo = r.panSn = findTag(ReaderData.icData, "5F34");
        }
        tradePan = r.pan;
        tradeCardType = type;
        log("card read " + type);
        return r;
    }

    /** Value (hex) of a primitive tag in BER-TLV hex, walking into constructed tags; null if absent. */
    static String findTag(String tlvHex, String tag) {
        if (tlvHex == null) {
            return null;
        }
        byte[] d = ByteUtils.hexStringToBytes(tlvHex);
        return findTag(d, 0, d.length, tag);
    }

    private static String findTag(byte[] d, int pos, int end, String tag) {
        while (pos < end) {
            if (d[pos] == 0x00 || d[pos] == (byte) 0xFF) {
                pos++;
                continue;
            }
            int tagStart = pos;
            boolean constructed = (d[pos] & 0x20) != 0;
            if ((d[pos++] & 0x1F) == 0x1F) {
                while (pos < end && (d[pos++] & 0x80) != 0) {
                }
            }
            String t = ByteUtils.bytesToHex(Arrays.copyOfRange(d, tagStart, pos));
            if (pos >= end) {
                return null;
            }
            int len = d[pos++] & 0xFF;
            if (len > 0x80) {
                int n = len & 0x7F;
                len = 0;
                for (int i = 0; i < n && pos < end; i++) {
                    len = (len << 8) | (d[pos++] & 0xFF);
                }
            }
            if (pos + len > end) {
                return null;
            }
            if (t.equals(tag)) {
                return ByteUtils.bytesToHex(Arrays.copyOfRange(d, pos, pos + len));
            }
            if (constructed) {
                String inner = findTag(d, pos, pos + len, tag);
                if (inner != null) {
                    return inner;
                }
            }
            pos += len;
        }
        return null;
    }

    // ---- PIN ----

    /**
     * The PIN typed in ReaderData, at most maxLength digits. The block is ISO 9564 format 0 (PIN
     * field XOR the 12 PAN digits before the check digit), encrypted under the PIN work key when one
     * is loaded. Returns null when nobody types (timeout).
     */
    static String typedPin(byte maxLength) {
        String pin = ReaderData.pin;
        if (pin != null && pin.length() > maxLength) {
            pin = pin.substring(0, maxLength);
        }
        return pin;
    }

    static byte[] pinBlock(String pin, String pan) {
        StringBuilder pinField = new StringBuilder("0").append(Integer.toHexString(pin.length())).append(pin);
        while (pinField.length() < 16) {
            pinField.append('F');
        }
        String digits = pan == null ? "" : pan;
        String panPart = digits.length() > 1 ? digits.substring(0, digits.length() - 1) : "";
        if (panPart.length() > 12) {
            panPart = panPart.substring(panPart.length() - 12);
        }
        StringBuilder panField = new StringBuilder("0000");
        for (int i = panPart.length(); i < 12; i++) {
            panField.append('0');
        }
        panField.append(panPart);
        byte[] block = ByteUtils.hexStringToBytes(pinField.toString());
        byte[] panBytes = ByteUtils.hexStringToBytes(panField.toString());
        for (int i = 0; i < 8; i++) {
            block[i] ^= panBytes[i];
        }
        return pinKey != null ? des(Cipher.ENCRYPT_MODE, pinKey, block) : block;
    }

    // ---- keys ----

    /** Loads the master key halves if the check value (first bytes of the key's encryption of zeros) matches. */
    static boolean loadMasterKey(byte[] half1, byte[] half2, byte[] checkValue) {
        byte[] key = concat(half1, half2);
        if (!checkValueMatches(key, checkValue)) {
            return false;
        }
        masterKey = key;
        pinKey = macKey = trackKey = null;
        return true;
    }

    /**
     * Work key data is a row of 20-byte entries - PIN key, MAC key, then (DOUBLEMAG) the track key -
     * each 16 bytes encrypted under the master key and a 4-byte check value of the clear key. The
     * keys are taken only if the master key is loaded and every check value matches.
     */
    static boolean loadWorkKeys(byte[] data, int length) {
        if (masterKey == null || data == null || length < 40 || length > data.length) {
            return false;
        }
        byte[][] clear = new byte[length / 20][];
        for (int i = 0; i < clear.length; i++) {
            byte[] enc = Arrays.copyOfRange(data, i * 20, i * 20 + 16);
            clear[i] = des(Cipher.DECRYPT_MODE, masterKey, enc);
            if (!checkValueMatches(clear[i], Arrays.copyOfRange(data, i * 20 + 16, i * 20 + 20))) {
                return false;
            }
        }
        pinKey = clear[0];
        macKey = clear[1];
        trackKey = clear.length > 2 ? clear[2] : null;
        return true;
    }

    static boolean checkValueMatches(byte[] key, byte[] checkValue) {
        if (key.length != 16 && key.length != 8 || checkValue == null || checkValue.length == 0
                || checkValue.length > 8) {
            return false;
        }
        byte[] kcv = des(Cipher.ENCRYPT_MODE, key, new byte[8]);
        return Arrays.equals(Arrays.copyOf(kcv, checkValue.length), checkValue);
    }

    // ---- MAC / data ----

    /**
     * UnionPay ECB MAC under the MAC work key: XOR of the 8-byte blocks (zero padded), its 16 hex
     * characters split in halves, the first encrypted and XORed with the second, encrypted again;
     * the MAC is the first 8 hex characters of that, as ASCII bytes. Null without a MAC key.
     */
    static byte[] upayMac(byte[] data, int length) {
        if (macKey == null) {
            return null;
        }
        byte[] x = new byte[8];
        for (int i = 0; i < length; i++) {
            x[i % 8] ^= data[i];
        }
        byte[] hex = ByteUtils.bytesToHex(x).getBytes(StandardCharsets.US_ASCII);
        byte[] e = des(Cipher.ENCRYPT_MODE, macKey, Arrays.copyOfRange(hex, 0, 8));
        for (int i = 0; i < 8; i++) {
            e[i] ^= hex[8 + i];
        }
        e = des(Cipher.ENCRYPT_MODE, macKey, e);
        return ByteUtils.bytesToHex(e).substring(0, 8).getBytes(StandardCharsets.US_ASCII);
    }

    /** The PAN digits (BCD, F-padded to whole blocks) encrypted under the track key; null without one. */
    static byte[] encryptTrackData(String digits) {
        if (trackKey == null || digits == null) {
            return null;
        }
        StringBuilder s = new StringBuilder(digits);
        while (s.length() % 16 != 0) {
            s.append('F');
        }
        return des(Cipher.ENCRYPT_MODE, trackKey, ByteUtils.hexStringToBytes(s.toString()));
    }

    static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** Triple DES ECB with an 8-byte (single) or 16-byte (double length) key. */
    static byte[] des(int mode, byte[] key, byte[] data) {
        byte[] k = new byte[24];
        System.arraycopy(key, 0, k, 0, 8);
        System.arraycopy(key, key.length == 16 ? 8 : 0, k, 8, 8);
        System.arraycopy(key, 0, k, 16, 8);
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(k, "DESede"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
