/*
 * Holds the map keys for transaction tag data and the integer codes returned with them.
 * TC_DATA_KEY and REVERSAL_DATA_KEY repeat strings from DataConstants, so those keys name the same
 * entries.
 */
package com.galvoro.smartpos.deviceservice.constdefine;

/**
 * Data keys and result codes for transaction tags.
 */
public class TagConstants {
    public class TagGroup {
        public class TagNames {
            public static final String TC_DATA_KEY        = "TC_DATA";
            public static final String SCRIPT_DATA_KEY    = "SCRIPT_DATA";
            public static final String REVERSAL_DATA_KEY  = "REVERSAL_DATA";
        }

        public class TagCodes {
            /**
             * ERROR is 107, the top of the 101 to 107 run, not a negative value as in ResultCodes.
             */
            public static final int ERROR   = 107;
            public static final int CODE_106 = 106;
            public static final int CODE_0   = 0;
            public static final int CODE_1   = 1;
            public static final int CODE_101 = 101;
            public static final int CODE_102 = 102;
            public static final int CODE_103 = 103;
            public static final int CODE_104 = 104;
            public static final int CODE_105 = 105;
        }
    }
}
