/*
 * Contract for a serial port reached over a USB device connection. The port is opened on an
 * existing UsbDeviceConnection and configured through setParameters using the constants below. It
 * is then used to read and write, to drive and query the modem lines, and finally closed.
 * getDriver links each port back to its UsbSerialDriver.
 */
package unnamed;

import android.hardware.usb.UsbDeviceConnection;

import java.io.Closeable;
import java.io.IOException;

public interface UsbSerialPort extends Closeable {
    public static final int PARITY_NONE = 0;

    public static final int PARITY_ODD = 1;

    public static final int PARITY_EVEN = 2;

    public static final int PARITY_MARK = 3;

    public static final int PARITY_SPACE = 4;

    public static final int FLOW_CONTROL_NONE = 0;

    public static final int FLOW_CONTROL_RTS_CTS = 1;

    public static final int FLOW_CONTROL_DSR_DTR = 2;

    /**
     * Flow-control values 1, 2 and 4 are powers of two, distinct from NONE at 0.
     */
    public static final int FLOW_CONTROL_XON_XOFF = 4;

    public static final int STOP_BITS_1 = 1;

    /**
     * The 1.5 stop-bit code is 3, so stop-bit values are codes, not counts.
     */
    public static final int STOP_BITS_1_5 = 3;

    public static final int STOP_BITS_2 = 2;

    /* Select data bits for character. */
    public static final int DATA_BITS_5 = 5;
    public static final int DATA_BITS_6 = 6;
    public static final int DATA_BITS_7 = 7;
    public static final int DATA_BITS_8 = 8;
    public final static int FLAG_8 = 8;

    UsbSerialDriver getDriver();

    void open(UsbDeviceConnection connection) throws IOException;

    @Override
    void close() throws IOException;

    int write(byte[] src, int length) throws IOException;

    int read(byte[] dest, int length) throws IOException;

    /**
     * dataBits, stopBits and parity take the matching DATA_BITS_, STOP_BITS_ and PARITY_ codes
     * declared above.
     */
    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    void setDTR(boolean value) throws IOException;

    void setRTS(boolean value) throws IOException;

    int getStatus();

    boolean getCD() throws IOException;

    boolean getCTS() throws IOException;

    boolean getDSR() throws IOException;

    boolean getDTR() throws IOException;

    boolean getRI() throws IOException;

    boolean getRTS() throws IOException;

    String getSerial();

    boolean purgeBuffers(boolean rx, boolean tx) throws IOException;
}
