// Stand-in for the dspread Bluetooth bridge connection manager (kept under its unnamed name): its
// log, the listener that receives the data read from a connected device and the handler that
// receives connection events (message 2: connection lost, 32: write failed).
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dspread.xnpos.bt2mode.dbridge4.c;

public class ConnectionManager {

    public static void log(String message) {
        Log.d("ConnectionManager", String.valueOf(message));
    }

    public interface DataListener {
        void onDataReceived(c bridge, byte[] data, int length);
    }

    public static class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }
    }
}
