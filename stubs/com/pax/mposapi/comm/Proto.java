// Stand-in for the PAX mPOS SDK class com.pax.mposapi.comm.Proto: sends a command over the Comm
// link and copies the terminal's answer into the caller's buffer.
package com.pax.mposapi.comm;

import android.content.Context;

import com.pax.mposapi.ProtoException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Proto {

    private static Proto instance;
    private final Comm comm;

    private Proto(Context context) {
        this.comm = Comm.getInstance(context);
    }

    public static synchronized Proto getInstance(Context context) {
        if (instance == null) {
            instance = new Proto(context);
        }
        return instance;
    }

    /**
     * Returns the number of answer bytes copied into response (at most response.length); the
     * response code goes to code.
     */
    public int sendRecv(Cmd.CmdType cmd, byte[] request, RespCode code, byte[] response)
            throws IOException, ProtoException {
        if (cmd == null) {
            throw new ProtoException("no command");
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        code.code = comm.exchange(cmd, request != null ? request : new byte[0], answer);
        byte[] data = answer.toByteArray();
        int length = Math.min(data.length, response.length);
        System.arraycopy(data, 0, response, 0, length);
        return length;
    }
}
