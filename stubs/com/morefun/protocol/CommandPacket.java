/*
 * Stand-in for com.morefun.protocol.CommandPacket of the MoreFun mPOS SDK: a raw reader command
 * (command code and payload) for CommandSender.
 */
package com.morefun.protocol;

import java.io.ByteArrayOutputStream;

public class CommandPacket {
    final int command;
    private final ByteArrayOutputStream payload = new ByteArrayOutputStream();

    public CommandPacket(int command) {
        this.command = command;
    }

    public void putBytes(byte[] data) {
        payload.write(data, 0, data.length);
    }

    public void putByte(byte b) {
        payload.write(b);
    }

    /** The text in the platform charset, as the reader's screen takes it. */
    public void putString(String text) {
        putBytes(text.getBytes());
    }

    byte[] payload() {
        return payload.toByteArray();
    }
}
