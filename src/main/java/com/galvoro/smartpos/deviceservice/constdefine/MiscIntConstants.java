/*
 * Defines the integers one to seven and one larger value as compile-time constants that callers
 * inline when compiled.
 */
package com.galvoro.smartpos.deviceservice.constdefine;

/**
 * Miscellaneous integer constants.
 */
public class MiscIntConstants {
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;
    public static final int OPTION_6 = 6;
    public static final int OPTION_7 = 7;
    public static final int MAGIC_VALUE = 13455445;
}
