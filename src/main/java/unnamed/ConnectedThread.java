/*
 * Worker thread that owns one connected Bluetooth socket: run blocks reading its input stream and
 * passes each chunk to the registered data listeners, while write sends bytes out on the same
 * socket. Failures reach the message handler with the bridge attached, under code 2 for a lost
 * connection and 32 for a failed write. cancel sets a flag and closes the socket, which makes the
 * pending read fail and ends the loop.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Message;

import com.dspread.xnpos.bt2mode.dbridge4.c;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ConnectedThread extends Thread {
    public final BluetoothSocket socket;
    public final InputStream inputStream;
    public final OutputStream outputStream;
    public byte[] buffer;
    public static final String TAG = "IBridgeConnectedThread";
    public static final int BUFFER_SIZE = 65536;
    /**
     * Set by cancel so that onConnectionLost does not close the socket a second time.
     */
    public boolean cancelled = false;
    public final c bridge;
    public final ConnectionManager.MessageHandler handler;
    public ArrayList<ConnectionManager.DataListener> listeners;

    public ConnectedThread(BluetoothSocket socket, c bridge, ConnectionManager.MessageHandler handler,
                           ArrayList<ConnectionManager.DataListener> _listeners) {
        bridge.i();
        this.socket = socket;
        this.bridge = bridge;
        this.handler = handler;
        this.listeners = _listeners;
        this.buffer = new byte[BUFFER_SIZE];

        // Get the input and output streams, using temp objects because their
        // final
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        // If either stream cannot be obtained, the exception is swallowed and that stream field
        // stays null.
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
        }

        inputStream = tmpIn;
        outputStream = tmpOut;

        cancelled = false;
    }

    /**
     * Closes the input stream, the output stream and then the socket, each in its own try, so a
     * failure in one step still lets the later steps run; a null socket is ignored.
     */
    public static void closeSocket(BluetoothSocket socket) {
        if (socket != null) {
            try {
                InputStream is = socket.getInputStream();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                OutputStream os = socket.getOutputStream();
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    } // closeSocket(...)

    public void cancel() {
        // let read exit
        cancelled = true;

        closeSocket(socket);
    }

    public final void onConnectionLost(String errMsg) {
        if (bridge != null) {
            bridge.a(false);
        }

        // The error text travels in the data bundle under the key exception.
        Message msg = handler.obtainMessage(2);
        msg.obj = bridge;

        Bundle data = new Bundle();
        data.putString(
                "exception",
                errMsg);
        msg.setData(data);
        handler.sendMessage(msg);

        // After cancel the socket is already closed, so closing is skipped here.
        if (!cancelled) {
            closeSocket(socket);
        }
    }


    public void write(byte[] bytes, int length) {
        try {
            // Copies at most 1024 bytes into the buffer field, e.g. length 3000 copies 1024, while
            // the full length is still written to the stream.
            int limit = Math.min(length, 1024);
            System.arraycopy(bytes, 0, buffer, 0, limit);
            ConnectionManager.log("write data in Connections's ConnectionThread:" + length);
            outputStream.write(bytes, 0, length);
            outputStream.flush();

        } catch (IOException e) {

            Message msg = handler.obtainMessage(32);
            msg.obj = bridge;

            Bundle data = new Bundle();
            data.putString(
                    "exception",
                    e.getMessage());
            msg.setData(data);
            handler.sendMessage(msg);
            ConnectionManager.log("Exception during write");
        }
    }

    public c getBridge() {
        return bridge;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;

        if (!(o instanceof ConnectedThread)) return false;

        ConnectedThread other = (ConnectedThread) o;
        // Equality depends only on the bridge, so two threads holding equal bridges compare equal.
        return other.bridge.equals(this.bridge);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        int nbytes;

        // Keep listening to the InputStream while connected
        while (true) {
            try {
                // read blocks until data arrives and returns the count actually read, or -1 at end
                // of stream.
                nbytes = inputStream.read(buffer);
                bridge.h = buffer;
                bridge.i = nbytes;

                if (listeners != null) {
                    // The listener list is cloned so that other code can change it during dispatch
                    // without disturbing this loop.
                    @SuppressWarnings("unchecked")
                    ArrayList<ConnectionManager.DataListener> clonedListeners = (ArrayList<ConnectionManager.DataListener>) listeners
                            .clone();
                    for (int i = 0, l = clonedListeners.size(); i < l; i++) {
                        ConnectionManager.DataListener el = clonedListeners.get(i);

                        // Each listener is called only while bridge.f() returns true. It receives
                        // the shared read buffer, whose contents the next read overwrites.
                        if (bridge.f()) {
                            el.onDataReceived(bridge, bridge.h, bridge.i);
                        }
                    }// for ()
                } // if
            } catch (IOException e) {
                onConnectionLost(
                        e.getMessage());
                break;
            }
        } // while
    } // run
}
