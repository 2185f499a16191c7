// Stand-in for the PAX mPOS SDK exception com.pax.mposapi.CommonException: response codes shared
// by every command family (bad parameter, no memory, unsupported command, ...).
package com.pax.mposapi;

public class CommonException extends Exception {

    /** The common codes occupy 0xF0..0xFF of the one-byte response code. */
    public static final int ERR_INVALID_PARAM = 0xF1;
    public static final int ERR_NO_MEMORY = 0xF2;
    public static final int ERR_UNSUPPORTED_CMD = 0xF3;
    public static final int ERR_TIMEOUT = 0xF4;
    public static final int ERR_UNKNOWN = 0xFF;

    public final int exceptionCode;

    public CommonException(int exceptionCode) {
        super("common error, code " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public static boolean isCommonError(int code) {
        return code >= 0xF0 && code <= 0xFF;
    }
}
