/*
 * Holds int constants written as hexadecimal literals. Each name's numeric suffix is the decimal
 * form of its literal; for example, 0xEA71 is 60017 and 0x067B is 1659. Blank lines split them
 * into groups. As static final compile-time constants, they are inlined into any class that uses
 * them.
 */
package unnamed;

public final class ProtocolCodes {

    public static final int CODE_60017 = 0xEA71;
    public static final int CODE_60032 = 0xEA80;

    public static final int CODE_1659 = 0x067B;
    public static final int CODE_8963 = 0x2303;
    public static final int CODE_6790 = 0x1A86;
    public static final int CODE_29987 = 0x7523;
    public static final int CODE_3368 = 0x0D28;
    public static final int CODE_516 = 0x0204;

    public static final int CODE_10570 = 0x294A;
    public static final int CODE_12545 = 0x3101;
    public static final int CODE_35329 = 0x8A01;
    public static final int CODE_35585 = 0x8B01;
    public static final int CODE_46593 = 0xB601;
    public static final int CODE_43521 = 0xAA01;
    public static final int CODE_50177 = 0xC401;
    public static final int CODE_1027 = 0x0403;
    public static final int CODE_24577 = 0x6001;
    public static final int CODE_24592 = 0x6010;
    public static final int CODE_24593 = 0x6011;
    public static final int CODE_24596 = 0x6014;
    public static final int CODE_24597 = 0x6015;
    public static final int CODE_1003 = 0x03EB;
    public static final int CODE_8260 = 0x2044;
    public static final int CODE_9025 = 0x2341;

    public static final int CODE_1 = 0x1;
    public static final int CODE_16 = 0x10;
    public static final int CODE_59 = 0x3b;
    public static final int CODE_63 = 0x3f;
    public static final int CODE_66 = 0x42;
    public static final int CODE_67 = 0x43;
    public static final int CODE_68 = 0x44;
    /**
     * Holds the same value as CODE_68, so the two cannot both be case labels in one switch.
     */
    public static final int CODE_68_2 = 0x44;
    public static final int CODE_32822 = 0x8036;
    public static final int CODE_32823 = 0x8037;

    public static final int CODE_5824 = 0x16C0;
    public static final int CODE_1155 = 0x0483;
    public static final int CODE_7855 = 0x1EAF;

    public static final int CODE_4 = 0x4;
    public static final int CODE_4292 = 0x10C4;
    public static final int CODE_60000 = 0xEA60;
    public static final int CODE_60016 = 0xEA70;

    /**
     * Although public, the constructor always throws IllegalAccessError, so any attempt to
     * instantiate fails at runtime and the class is usable only through its static fields.
     */
    public ProtocolCodes() {
        throw new IllegalAccessError("Non-instantiable class");
    }
}
