/*
 * Holds the string keys and integer codes that other code puts into or reads from bundles and
 * maps, grouped in nested classes and reached by full path such as
 * DataConstants.ErrorKeys.ErrorNames.ERROR_KEY. Every member is a compile-time constant, so
 * callers inline the value and must be recompiled when one changes.
 */
package com.galvoro.smartpos.deviceservice.constdefine;

/**
 * Constants for bundle/map keys and miscellaneous data-related values
 */
public class DataConstants {
    public class ResultKeys {
        public class ResultValues {
            // bundle / map keys
            public static final String RESULT_KEY     = "RESULT";
            public static final String SIGNATURE_KEY  = "SIGNATURE";

            public static final int CODE_201 = 201;
            public static final int CODE_2    = 2;
            public static final int CODE_302  = 302;
            public static final int CODE_303  = 303;
            public static final String ARQC_DATA_KEY      = "ARQC_DATA";
            /**
             * Same string as ErrorNames.REVERSAL_DATA_KEY and the REVERSAL_DATA_KEY in
             * TagConstants, so all three address one map entry.
             */
            public static final String REVERSAL_DATA_KEY = "REVERSAL_DATA";
        }
    }

    public class CardKeys {
        public class CardFieldKeys {
            // card data keys
            public static final String PAN_KEY          = "PAN";
            public static final String TRACK2_KEY       = "TRACK2";
            public static final String SERVICE_CODE_KEY = "SERVICE_CODE";
            public static final String EXPIRED_DATE_KEY = "EXPIRED_DATE";
            public static final String CARD_SN_KEY      = "CARD_SN";
        }
    }

    public class ErrorKeys {
        public class ErrorNames {
            public static final String ERROR_KEY     = "ERROR";
            public static final String TC_DATA_KEY   = "TC_DATA";
            public static final String REVERSAL_DATA_KEY = "REVERSAL_DATA";
        }

        public class ErrorCodeValues {
            public static final int CODE_9  = 9;
            public static final int CODE_0  = 0;
            public static final int CODE_1  = 1;
            public static final int CODE_24 = 24;
            public static final int CODE_26 = 26;
        }
    }
}
