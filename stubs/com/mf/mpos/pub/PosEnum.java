/*
 * Stand-in for com.mf.mpos.pub.PosEnum of the MoreFun mPOS SDK (PosController API). The names are
 * this API's; the values are the reader values of CommEnum / types, so every controller API
 * compares against the same constants.
 */
package com.mf.mpos.pub;

public class PosEnum {

    public static class CommResult {
        public static final CommEnum.ErrorCode NOERROR = CommEnum.ErrorCode.NOERROR;
    }

    public static class ConnectMode {
        public static final CommEnum.CommMode BLUETOOTH = CommEnum.CommMode.BLUETOOTH;
    }

    public static class KeyIndex {
        public static final com.mf.mpos.pub.types.KeyIndex INDEX0 =
                com.mf.mpos.pub.types.KeyIndex.INDEX0;
    }

    public static class KeyLength {
        public static final CommEnum.KeyLength DOUBLE = CommEnum.KeyLength.DOUBLE;
    }

    public static class KeyType {
        public static final CommEnum.KeyType KEK = CommEnum.KeyType.KEK;
    }

    public static class MacAlgorithm {
        public static final CommEnum.MacType ENCRYPTION_MAC_UPAY = CommEnum.MacType.ENCRYPTION_MAC_UPAY;
    }

    public static class PinInputStatus {
        public static final CommEnum.PinInputStatus OK = CommEnum.PinInputStatus.OK;
    }

    public static class TradeType {
        public static final CommEnum.TransType FUNC_SALE = CommEnum.TransType.FUNC_SALE;
    }

    public static class WorkKeyMode {
        public static final CommEnum.WorkKeyType DOUBLEMAG = CommEnum.WorkKeyType.DOUBLEMAG;
    }
}
