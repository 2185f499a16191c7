// Stand-in for the PAX mPOS SDK exception com.pax.mposapi.BaseSystemException: a terminal base
// system command answered with a non-zero response code.
package com.pax.mposapi;

public class BaseSystemException extends Exception {

    public final int exceptionCode;

    public BaseSystemException(int exceptionCode) {
        super("base system error, code " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }
}
