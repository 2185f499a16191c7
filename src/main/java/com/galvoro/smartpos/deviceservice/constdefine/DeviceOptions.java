/*
 * Collects integer option codes and the string keys for keypad display content and PIN entry
 * parameters in nested holder classes. The inner classes are non-static, and before Java 16 such
 * classes may declare static fields only when they are constant variables, so any addition must be
 * a static final primitive or String with a constant initializer.
 */
package com.galvoro.smartpos.deviceservice.constdefine;

/**
 * Miscellaneous numeric option constants.
 */
public class DeviceOptions {
    public class OptionGroupA {
        public class StatusCodes {
            public static final int STATUS_0 = 0;
            public static final int STATUS_1 = 1;
            public static final int STATUS_2 = 2;
            public static final int STATUS_3 = 3;
        }

        public class ModeCodes {
            public static final int MODE_1 = 1;
            public static final int MODE_2 = 2;
            public static final int MODE_3 = 3;
        }
    }

    public class DisplayKeys {
        public class KeypadDisplayKeys {
            // Keypad display content keys
            public static final String DISPLAY_SEVEN_KEY     = "Display_Seven";
            public static final String DISPLAY_EIGHT_KEY     = "Display_Eight";
            public static final String DISPLAY_NINE_KEY      = "Display_Nine";
            public static final String DISPLAY_ZERO_KEY      = "Display_Zero";
            public static final String DISPLAY_CONFIRM_KEY   = "Display_Confirm";
            public static final String DISPLAY_BACKSPACE_KEY = "Display_BackSpace";
            public static final String DISPLAY_ONE_KEY       = "Display_One";
            public static final String DISPLAY_TWO_KEY       = "Display_Two";
            public static final String DISPLAY_THREE_KEY     = "Display_Three";
            public static final String DISPLAY_FOUR_KEY      = "Display_Four";
            public static final String DISPLAY_FIVE_KEY      = "Display_Five";
            public static final String DISPLAY_SIX_KEY       = "Display_Six";
        }

        public class PinEntryKeys {
            // Keys and constants for pin entry
            public static final String IS_ONLINE_KEY    = "isOnline";
            /**
             * Lower case, unlike the "PAN" key in DataConstants, so the two name different map
             * entries.
             */
            public static final String PAN_KEY          = "pan";
            public static final String PIN_LIMIT_KEY    = "pinLimit";
            public static final String TIMEOUT_KEY      = "timeout";
            public static final String DES_TYPE_KEY     = "desType";
            public static final int    PIN_TYPE_ONE     = 1;
            public static final int    PIN_TYPE_TWO     = 2;
            public static final int    PIN_TYPE_THREE   = 3;
            public static final int    PIN_TYPE_FOUR    = 4;
            public static final String PROMPT_STRING_KEY = "promptString";
        }
    }
}
