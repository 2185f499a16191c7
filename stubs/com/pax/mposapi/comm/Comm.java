// Stand-in for the PAX mPOS SDK class com.pax.mposapi.comm.Comm: the link to the terminal. The
// terminal itself is whatever the test or the start connects with setTerminal; it answers each
// command with a response code and data.
package com.pax.mposapi.comm;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Comm {

    /**
     * The terminal at the other end of the link.
     */
    public interface Terminal {
        /** Handles one command, writes its answer data to response and returns the response code. */
        int process(Cmd.CmdType cmd, byte[] request, ByteArrayOutputStream response) throws IOException;
    }

    private static Comm instance;
    private static Terminal terminal;

    private boolean open;

    private Comm() {
    }

    public static synchronized Comm getInstance(Context context) {
        if (instance == null) {
            instance = new Comm();
        }
        return instance;
    }

    public static synchronized void setTerminal(Terminal connected) {
        terminal = connected;
    }

    /** Sends one command and returns the response code; the answer data goes to response. */
    synchronized int exchange(Cmd.CmdType cmd, byte[] request, ByteArrayOutputStream response) throws IOException {
        if (terminal == null) {
            open = false;
            throw new IOException("no terminal connected");
        }
        open = true;
        return terminal.process(cmd, request, response);
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void close() {
        open = false;
    }
}
