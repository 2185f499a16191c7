// Stand-in for the PAX mPOS SDK class com.pax.mposapi.comm.RespCode: the response code of the last
// command (0 = success).
package com.pax.mposapi.comm;

public class RespCode {
    public int code;

    public RespCode() {
    }
}
