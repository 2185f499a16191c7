/*
 * Stand-in for com.mf.mpos.pub.CommEnum of the MoreFun mPOS SDK (MposController API). No Bluetooth
 * reader is driven; the constants are the ones the callers pass and compare against. The older
 * Controller API (com.mf.mpos.pub.types) and the PosController API (PosEnum) name the same reader
 * values differently; their constants are these values.
 */
package com.mf.mpos.pub;

public class CommEnum {

    public enum CommMode {
        BLUETOOTH
    }

    /** Outcome of an exchange with the reader. */
    public enum ErrorCode {
        NOERROR("No error"),
        TIMEOUT("Reader timed out"),
        CANCEL("Cancelled on the reader"),
        CONNDISCONNECT("Reader not connected"),
        KEYERROR("Key not loaded on the reader"),
        PARAMERROR("Command or data not accepted by the reader");

        private final String description;

        ErrorCode(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    public enum EncryptionKeyOperation {
        ADD
    }

    public enum KeyOperation {
        ADD
    }

    /** Answer of the chip to the issuer data written back after the host reply. */
    public enum IcResult {
        SUCC,
        FAIL
    }

    public static class KeyIndex {
        public static final com.mf.mpos.pub.types.KeyIndex INDEX0 =
                com.mf.mpos.pub.types.KeyIndex.INDEX0;
    }

    /** The master key is loaded in the key-encrypting slot. */
    public enum KeyType {
        KEK
    }

    /** DOUBLE: a 16-byte (two DES halves) key. */
    public enum KeyLength {
        DOUBLE
    }

    /** The UnionPay ECB MAC. */
    public enum MacType {
        ENCRYPTION_MAC_UPAY
    }

    public enum PinInputStatus {
        OK,
        TIMEOUT,
        CANCEL
    }

    public enum TransType {
        FUNC_SALE,
        FUNC_BALANCE,
        FUNC_VOID_SALE
    }

    /**
     * DOUBLE: PIN key and MAC key, each 16 key bytes + 4 check-value bytes. DOUBLEMAG adds the
     * track (data) key in the same form.
     */
    public enum WorkKeyType {
        DOUBLE,
        DOUBLEMAG
    }
}
