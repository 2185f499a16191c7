/*
 * Stand-in for com.morefun.protocol.ResponsePacket of the MoreFun mPOS SDK: the reader's answer to
 * a CommandPacket - an error code, a status byte and data read in order.
 */
package com.morefun.protocol;

import com.mf.mpos.pub.CommEnum;

import java.util.Arrays;

public class ResponsePacket {
    private final CommEnum.ErrorCode errorCode;
    private final byte status;
    private final byte[] data;
    private int position;

    ResponsePacket(CommEnum.ErrorCode errorCode, byte status, byte[] data) {
        this.errorCode = errorCode;
        this.status = status;
        this.data = data;
    }

    public CommEnum.ErrorCode getErrorCode() {
        return errorCode;
    }

    public byte getStatus() {
        return status;
    }

    /** The next length bytes of the data; throws IllegalStateException past its end. */
    public byte[] readBytes(int length) {
        if (position + length > data.length) {
            throw new IllegalStateException("response has " + (data.length - position) + " bytes left, " + length + " read");
        }
        byte[] out = Arrays.copyOfRange(data, position, position + length);
        position += length;
        return out;
    }
}
