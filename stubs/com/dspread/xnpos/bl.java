// Stand-in for the dspread QPOS SDK device base class com.dspread.xnpos.bl (obfuscated name kept):
// a framed link to a device. a(VposCommand) sends a command frame; f(timeout) waits for the
// answer frame; subclasses supply the raw byte reads and writes. h() tells a blocking read to
// stop: after b(true) (the link is being closed) or once the wait of f(timeout) is over.
package com.dspread.xnpos;

import android.content.Context;

import unnamed.PacketBuffer;
import unnamed.VposCommand;
import unnamed.VposResponse;

public abstract class bl {

    private volatile boolean stopped;
    private volatile long deadline = Long.MAX_VALUE;

    public abstract boolean a(Context context);

    public abstract boolean b();

    public abstract void c(String name);

    /** Reads one whole frame; an empty array when the read stopped. */
    public abstract byte[] A();

    public abstract void u();

    /** Writes raw bytes to the device. */
    public abstract void c(byte[] data);

    /** Opens the link if needed; returns whether it is open. */
    public abstract boolean d();

    /** Closes the link. */
    public abstract void l();

    public abstract String c();

    public void a(VposCommand command) {
        c(command.toBytes());
    }

    /** Waits up to timeoutSeconds for the answer frame; null when none came or it is invalid. */
    public VposResponse f(int timeoutSeconds) {
        stopped = false;
        deadline = System.currentTimeMillis() + timeoutSeconds * 1000L;
        try {
            byte[] frame = A();
            if (frame == null || frame.length == 0) {
                return null;
            }
            PacketBuffer packet = new PacketBuffer(frame);
            return packet.isValid() ? new VposResponse(packet) : null;
        } finally {
            deadline = Long.MAX_VALUE;
        }
    }

    public boolean h() {
        return stopped || System.currentTimeMillis() > deadline;
    }

    public void b(boolean stop) {
        this.stopped = stop;
    }
}
