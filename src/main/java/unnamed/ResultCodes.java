/*
 * Holds integer result codes as named constants. Each constant's value equals the number in its
 * name, and the values cover 30001 to 30071 except 30010, seventy constants in all.
 */
package unnamed;

/**
 * These are compile-time constants, so callers get the values inlined and must be recompiled if a
 * value changes; they can also be used directly as switch case labels.
 */
public class ResultCodes {

    /**
     * The declarations are not in numeric order: 30028 to 30053 come first, and after that the low
     * and high ranges alternate.
     */
    public static final int CODE_30028 = 30028;

    public static final int CODE_30029 = 30029;

    public static final int CODE_30030 = 30030;

    public static final int CODE_30031 = 30031;

    public static final int CODE_30032 = 30032;

    public static final int CODE_30033 = 30033;

    public static final int CODE_30034 = 30034;

    public static final int CODE_30035 = 30035;

    public static final int CODE_30036 = 30036;

    public static final int CODE_30037 = 30037;

    public static final int CODE_30038 = 30038;

    public static final int CODE_30039 = 30039;

    public static final int CODE_30040 = 30040;

    public static final int CODE_30041 = 30041;

    public static final int CODE_30042 = 30042;

    public static final int CODE_30043 = 30043;

    public static final int CODE_30044 = 30044;

    public static final int CODE_30045 = 30045;

    public static final int CODE_30046 = 30046;

    public static final int CODE_30047 = 30047;

    public static final int CODE_30048 = 30048;

    public static final int CODE_30049 = 30049;

    public static final int CODE_30050 = 30050;

    public static final int CODE_30051 = 30051;

    public static final int CODE_30052 = 30052;

    public static final int CODE_30053 = 30053;

    /**
     * From here, codes from 30001 upward are interleaved one by one with codes from 30054 upward.
     */
    public static final int CODE_30001 = 30001;

    public static final int CODE_30054 = 30054;

    public static final int CODE_30002 = 30002;

    public static final int CODE_30055 = 30055;

    public static final int CODE_30003 = 30003;

    public static final int CODE_30056 = 30056;

    public static final int CODE_30004 = 30004;

    public static final int CODE_30057 = 30057;

    public static final int CODE_30005 = 30005;

    public static final int CODE_30058 = 30058;

    public static final int CODE_30006 = 30006;

    public static final int CODE_30059 = 30059;

    public static final int CODE_30007 = 30007;

    public static final int CODE_30060 = 30060;

    public static final int CODE_30008 = 30008;

    public static final int CODE_30061 = 30061;

    /**
     * No constant has the value 30010; the low sequence skips from 30009 to 30011.
     */
    public static final int CODE_30009 = 30009;

    /**
     * 30063 is declared before 30062, so source order does not sort these values.
     */
    public static final int CODE_30063 = 30063;

    public static final int CODE_30011 = 30011;

    public static final int CODE_30062 = 30062;

    public static final int CODE_30012 = 30012;

    public static final int CODE_30064 = 30064;

    public static final int CODE_30013 = 30013;

    public static final int CODE_30065 = 30065;

    public static final int CODE_30014 = 30014;

    public static final int CODE_30066 = 30066;

    public static final int CODE_30015 = 30015;

    public static final int CODE_30067 = 30067;

    public static final int CODE_30016 = 30016;

    public static final int CODE_30068 = 30068;

    public static final int CODE_30017 = 30017;

    public static final int CODE_30069 = 30069;

    public static final int CODE_30018 = 30018;

    /**
     * 30071 is the highest value; after it only the low codes 30020 to 30027 remain.
     */
    public static final int CODE_30070 = 30070;

    public static final int CODE_30019 = 30019;

    public static final int CODE_30071 = 30071;

    public static final int CODE_30020 = 30020;

    public static final int CODE_30021 = 30021;

    public static final int CODE_30022 = 30022;

    public static final int CODE_30023 = 30023;

    public static final int CODE_30024 = 30024;

    public static final int CODE_30025 = 30025;

    public static final int CODE_30026 = 30026;

    /**
     * The last declaration is 30027, which leads directly into 30028, where the list begins.
     */
    public static final int CODE_30027 = 30027;
}
