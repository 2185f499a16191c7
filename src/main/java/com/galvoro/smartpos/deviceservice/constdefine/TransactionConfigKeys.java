/*
 * Gathers the bundle keys and values that set card-reading capability, transaction parameters,
 * confirmation choices and response fields, plus small mode numbers for alignment, font size,
 * divide mode and transaction mode. Every member is a compile-time constant in a non-static nested
 * class, which before Java 16 is the only kind of static field such a class may declare.
 */
package com.galvoro.smartpos.deviceservice.constdefine;

/**
 * Configuration keys for transaction / capability management.
 */
public class TransactionConfigKeys {
    public class ConfigGroup {
        public class CapabilityKeys {
            /**
             * Capability keys take boolean values; ENABLED and DISABLED are true and false.
             */
            public static final String SUPPORT_MAG_CARD_KEY = "supportMagCard";
            public static final String SUPPORT_IC_CARD_KEY  = "supportICCard";
            public static final String SUPPORT_RF_CARD_KEY  = "supportRFCard";
            public static final boolean ENABLED  = true;
            public static final boolean DISABLED = false;
        }
    }

    public class AlignOptions {
        public class AlignValues {
            /**
             * These modes run 1 to 3, while the alignment values in PrintConstants run 0 to 2.
             */
            public static final int MODE_ONE   = 1;
            public static final int MODE_TWO   = 2;
            public static final int MODE_THREE = 3;
        }
    }

    public class FontOptions {
        public class FontSizeValues {
            public static final int MODE_ONE = 1;
            public static final int MODE_TWO = 2;
        }

        public class DivideModeValues {
            public static final int MODE_ONE   = 1;
            public static final int MODE_TWO   = 2;
            public static final int MODE_THREE = 3;
        }
    }

    public class TransKeys {
        public class TransParamKeys {
            // Keys for the transaction parameter bundle
            public static final String PAN_CONFIRM_KEY          = "isPanConfirmOnSimpeProcess";
            public static final String CARD_TYPE_KEY            = "cardType";
            public static final int    CARD_TYPE_NONE           = 0;
            public static final int    CARD_TYPE_OTHER          = 1;
            public static final String TRANS_PROCESS_CODE_KEY   = "transProcessCode";
            public static final String TRANS_CURR_CODE_KEY      = "transCurrCode";
            public static final String AUTH_AMOUNT_KEY          = "authAmount";
            public static final String OTHER_AMOUNT_KEY         = "otherAmount";
            public static final String IS_SUPPORT_Q_KEY         = "isSupportQ";
            public static final String IS_SUPPORT_SM_KEY        = "isSupportSM";
            public static final String IS_QPBOC_FORCE_ONLINE_KEY = "isQPBOCForceOnline";
            /**
             * FLAG_TRUE/FLAG_FALSE and ENABLED/DISABLED here are the same literals true and false,
             * so either pair sets these boolean keys.
             */
            public static final boolean FLAG_TRUE  = true;
            public static final boolean FLAG_FALSE = false;
            public static final String MERCHANT_NAME_KEY        = "merchantName";
            public static final String MERCHANT_ID_KEY          = "merchantId";
            public static final boolean ENABLED  = true;
            public static final boolean DISABLED = false;
            public static final String TERMINAL_ID_KEY          = "terminalId";
        }

        public class TransModeValues {
            /**
             * Another 1-and-2 pair, equal to the two modes in FontSizeValues.
             */
            public static final int MODE_ONE = 1;
            public static final int MODE_TWO = 2;
        }
    }

    public class BooleanFlags {
        public class BooleanFlagValues {
            public static final boolean FLAG_TRUE  = true;
            public static final boolean FLAG_FALSE = false;
        }
    }

    public class ConfirmOptions {
        public class ConfirmValues {
            /**
             * CONFIRM is 1 and CANCEL 0, with ALTERNATE as a third value, 2.
             */
            public static final int CONFIRM   = 1;
            public static final int CANCEL    = 0;
            public static final int ALTERNATE = 2;
        }
    }

    public class ResponseKeys {
        public class ResponseFieldKeys {
            /**
             * Same string as PinEntryKeys.IS_ONLINE_KEY in DeviceOptions, so both groups address
             * one entry.
             */
            public static final String IS_ONLINE_KEY = "isOnline";
            public static final String RESP_CODE_KEY = "respCode";
            public static final String AUTH_CODE_KEY = "authCode";
            public static final String FIELD55_KEY   = "field55";
        }
    }
}
