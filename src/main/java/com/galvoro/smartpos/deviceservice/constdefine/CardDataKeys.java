package com.galvoro.smartpos.deviceservice.constdefine;

public class CardDataKeys {
    public class CardDataGroup {
        public class CardTrackKeys {
            // Keys for card track / PAN data
            public static final String PAN_KEY = "PAN";           // key for primary account number
            public static final String TRACK1_KEY = "TRACK1";       // key for track 1 data
            public static final String TRACK2_KEY = "TRACK2";       // key for track 2 data
            public static final String TRACK3_KEY = "TRACK3";       // key for track 3 data
            public static final String SERVICE_CODE_KEY = "SERVICE_CODE"; // key for card service code
            public static final String EXPIRED_DATE_KEY = "EXPIRED_DATE"; // key for card expiry date
        }
    }
}
