/*
 * Defines the integer and byte codes that other code compares results and statuses against, in
 * nested groups. ErrorValues.ERROR is -1 and StatusValues.SUCCESS is 0, with OTHER at 255 and
 * numbered status codes between. All values are compile-time constants, so callers hold copies
 * inlined at compile time.
 */
package com.galvoro.smartpos.deviceservice.constdefine;

/**
 * Integer result / status codes.
 */
public class ResultCodes {
    public class ErrorCodes {
        public class ErrorValues {
            // Generic error result code
            public static final int ERROR = -1;
        }
    }

    public class StatusCodeGroup {
        public class StatusValues {
            /**
             * 255 fits in an int here; it would not fit the signed byte type used by the byte
             * groups below, whose range is -128 to 127.
             */
            public static final int OTHER        = 255;
            public static final int SUCCESS      = 0;
            public static final int STATUS_1     = 1;
            public static final int STATUS_2     = 2;
            public static final int STATUS_3     = 3;
            public static final int STATUS_4     = 4;
            public static final int STATUS_5     = 5;
            public static final int STATUS_6     = 6;
            public static final int STATUS_7     = 7;
            public static final int STATUS_8     = 8;
            public static final int STATUS_9     = 9;
            public static final int STATUS_15    = 15;
        }
    }

    /**
     * Values 1, 2, 4, 8 and 16 are single bits and can be combined with |; 20 is 16|4 and 36 is
     * 32|4, so they share bits with those values.
     */
    public class ByteFlags {
        public static final byte BYTE_1  = 1;
        public static final byte BYTE_2  = 2;
        public static final byte BYTE_4  = 4;
        public static final byte BYTE_8  = 8;
        public static final byte BYTE_16 = 16;
        public static final byte BYTE_20 = 20;
        public static final byte BYTE_36 = 36;
    }

    /**
     * Declared out of numeric order, with codes 1 to 4 last; the order has no effect on the
     * values.
     */
    public class ByteCodes {
        public static final byte CODE_5  = 5;
        public static final byte CODE_6  = 6;
        public static final byte CODE_7  = 7;
        public static final byte CODE_8  = 8;
        public static final byte CODE_9  = 9;
        public static final byte CODE_16 = 16;
        public static final byte CODE_17 = 17;
        public static final byte CODE_18 = 18;
        public static final byte CODE_19 = 19;
        public static final byte CODE_20 = 20;
        public static final byte CODE_21 = 21;
        public static final byte CODE_22 = 22;
        public static final byte CODE_23 = 23;
        public static final byte CODE_1  = 1;
        public static final byte CODE_2  = 2;
        public static final byte CODE_3  = 3;
        public static final byte CODE_4  = 4;
    }

    public class ByteModes {
        public static final byte MODE_1 = 1;
        public static final byte MODE_2 = 2;
        public static final byte MODE_3 = 3;
        public static final byte MODE_4 = 4;
        public static final byte MODE_5 = 5;
        public static final byte MODE_6 = 6;
    }
}
