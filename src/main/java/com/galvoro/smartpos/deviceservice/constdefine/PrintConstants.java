/*
 * Supplies the string keys and int or boolean values that describe print alignment, font, layout
 * and pixel printing in bundles. Several groups repeat key strings: BUNDLE_PRINT_ALIGN,
 * PixelPrintValues.ALIGN_KEY and AlignFontValues.ALIGN_KEY are all "align", and BUNDLE_PRINT_FONT
 * equals AlignFontValues.FONT_KEY, so each set of equal keys writes one entry.
 */
package com.galvoro.smartpos.deviceservice.constdefine;

public class PrintConstants {
    // Print alignment bundle key
    public static final String BUNDLE_PRINT_ALIGN = "align";

    // Print font configuration bundle key
    public static final String BUNDLE_PRINT_FONT = "font";

    public class PrintLayoutKeys {
        public class PrintLayoutValues {
            public static final String OFFSET_KEY          = "offset";
            public static final String EXPECTED_HEIGHT_KEY = "expectedHeight";
        }
    }

    public class PixelPrintKeys {
        public class PixelPrintValues {
            /**
             * Alignment values match AlignFontValues: left 0, center 1, right 2.
             */
            public static final String ALIGN_KEY = "align";
            public static final int ALIGN_LEFT   = 0;
            public static final int ALIGN_CENTER = 1;
            public static final int ALIGN_RIGHT  = 2;

            public static final String PIXEL_POINT_KEY          = "pixelPoint";
            public static final int    DEFAULT_PIXEL_POINT      = 1;

            public static final String HEIGHT_KEY               = "height";
        }
    }

    public class FontConstants {
        /**
         * The two modes here are 0 and 1, whereas DivideModeValues in TransactionConfigKeys runs 1
         * to 3, so the two groups number their modes differently.
         */
        public class DevideModes {
            public static final int Devide_Equally = 0;
            public static final int Devide_flexible = 1;
        }

        public class FontKeys {
            /**
             * Sizes 0 to 3 match FONT_SMALL to FONT_XLARGE in AlignFontValues, which adds 4 and 5
             * beyond them.
             */
            public static final String FONT_SIZE_KEY = "fontSize";
            public static final int    FONT_SIZE_SMALL  = 0;
            public static final int    FONT_SIZE_MEDIUM = 1;
            public static final int    FONT_SIZE_LARGE  = 2;
            public static final int    FONT_SIZE_XLARGE = 3;
            public static final String BOLD_KEY         = "bold";
            /**
             * FLAG_TRUE and FLAG_FALSE are only the literals true and false, repeated in several
             * groups here and in TransactionConfigKeys.
             */
            public static final boolean FLAG_TRUE  = true;
            public static final boolean FLAG_FALSE = false;
            public static final String FONT_STYLE_KEY = "fontStyle";
            /**
             * Language names used as keys are capitalized, unlike the camel-case keys above.
             */
            public static final String CHINESE_KEY    = "Chinese";
            public static final String ENGLISH_KEY    = "English";
            public static final String ARABIC_KEY    = "Arabic";
        }
    }

    public class AlignFontKeys {
        public class AlignFontValues {
            public static final String ALIGN_KEY  = "align";
            public static final int    ALIGN_LEFT   = 0;
            public static final int    ALIGN_CENTER = 1;
            public static final int    ALIGN_RIGHT  = 2;
            public static final String FONT_KEY     = "font";
            public static final int    FONT_SMALL   = 0;
            public static final int    FONT_MEDIUM  = 1;
            public static final int    FONT_LARGE   = 2;
            public static final int    FONT_XLARGE  = 3;
            public static final int    FONT_4       = 4;
            public static final int    FONT_5       = 5;
            public static final String BOLD_KEY     = "bold";
            public static final boolean FLAG_TRUE  = true;
            public static final boolean FLAG_FALSE = false;
            public static final String NEWLINE_KEY  = "newline";
            public static final boolean NEWLINE_TRUE  = true;
            public static final boolean NEWLINE_FALSE = false;
        }
    }
}
