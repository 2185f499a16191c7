/*
 * Opens a USB serial device as a Channel using serial settings held in process-wide static fields.
 * openDriver only captures the context and VID/PID. The returned object's open() probes the
 * attached drivers, picks one, opens the device and its first port, and applies the current static
 * settings. read, write and clearBuffer work on the port that open() stored, and close() releases
 * the port and then the connection. A call to setSerialParams affects only channels opened after
 * it.
 */
package unnamed;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.nexgo.common.LogUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class UsbSerialHelper {

    public static int baudRate = 115200;
    public static int dataBits = 8;
    public static int stopBits = 1;
    /**
     * Left unset, parity is the int default, 0.
     */
    public static int parity;

    // Native libraries required by the serial and image modules
    static {
        System.loadLibrary("usb1.0");
        System.loadLibrary("serial_icod");
        System.loadLibrary("image_icod");
    }

    public static int getBaudRate() {
        return baudRate;
    }

    public static int getDataBits() {
        return dataBits;
    }

    public static int getStopBits() {
        return stopBits;
    }

    public static int getParity() {
        return parity;
    }

    /**
     * Other fields are not read until open(), so changing them here does not reconfigure a port
     * that is already open.
     */
    public static void setSerialParams(int baudRate, int dataBits, int stopBits,
                                       int parity) {
        UsbSerialHelper.baudRate = baudRate;
        UsbSerialHelper.dataBits = dataBits;
        UsbSerialHelper.stopBits = stopBits;
        UsbSerialHelper.parity = parity;
    }

    public static Channel openDriver(final Context context, final int vid, final int pid) {
        if (context == null) {
            // A null context yields no channel at all, so callers must check for null before
            // calling open().
            return null;
        }

        return new Channel() {
            // Both fields stay null until open() succeeds far enough to set them, and close() sets
            // them back to null.
            public UsbSerialPort port;
            public UsbDeviceConnection connection = null;

            @Override
            public int write(byte[] data, int timeOutMills) {
                try {
                    // Before open(), or after close(), port is null, and the resulting
                    // NullPointerException is caught and reported as -1.
                    return port.write(data, timeOutMills);
                } catch (IOException | NullPointerException ex) {
                    LogUtils.error("commWrite(byte[], int)' on a null object reference");
                    return -1;
                }
            }


            @Override
            public int read(byte[] data, int timeoutMillis) {
                try {
                    return port.read(data, timeoutMillis);

                } catch (IOException | NullPointerException ex) {
                    LogUtils.error("commRead(byte[], int)' on a null object reference");
                    return -1;
                }
            }


            @Override
            public void clearBuffer() {
                // An unopened or closed channel is skipped silently, and both receive and transmit
                // buffers are purged otherwise.
                if (port == null) {
                    return;
                }
                try {
                    port.purgeBuffers(true, true);

                } catch (IOException | NullPointerException ex) {
                    LogUtils.error("commClearBuffer()' on a null object reference");
                }
            }


            @Override
            public int open() {

                UsbManager usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);

                if (usbManager!= null) {
                    usbManager.getDeviceList();
                }

                final List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);
                LogUtils.error("availableDrivers size = {}", availableDrivers.size());

                // No attached serial driver means -1, the same failure code as a failed connection
                // or port setup.
                if(availableDrivers.isEmpty()){
                    return -1;
                }

                // Prefer the driver matching the requested VID/PID when several are attached
                UsbSerialDriver driver = availableDrivers.get(0);
                UsbDevice device = driver.getDevice();
                // With a single driver the VID/PID are not checked and that driver is used as-is;
                // with several and no match, the first one is kept.
                if(availableDrivers.size() > 1) {
                    for (int i = 0; i < availableDrivers.size(); i++) {
                        int curDevPid = availableDrivers.get(i).getDevice().getProductId();
                        int curDevVid = availableDrivers.get(i).getDevice().getVendorId();
                        // Each ID is printed as four uppercase hex digits, so a product id of 4660
                        // appears as 1234.
                        LogUtils.error(String.format(Locale.US,"PID = %04X， VID = %04X", curDevPid, curDevVid));
                        if (curDevPid == pid && curDevVid == vid) {
                            driver = availableDrivers.get(i);
                            device = driver.getDevice();
                            break;
                        }
                    }
                }

                connection = usbManager.openDevice(device);
                if (connection == null) {
                    LogUtils.error("connection null");
                    return -1;
                }

                LogUtils.error("port size = {}", driver.getPorts().size());
                // Only the first port of the chosen driver is ever used, even on multi-port
                // devices.
                port = driver.getPorts().get(0);
                try {
                    port.open(connection);
                    // Settings come from the static fields at this moment, so with the defaults
                    // the port is set to 115200 baud, 8 data bits, 1 stop bit and parity 0.
                    port.setParameters(UsbSerialHelper.getBaudRate(),
                            UsbSerialHelper.getDataBits(), UsbSerialHelper.getStopBits(),
                            UsbSerialHelper.getParity());

                } catch (IOException | NullPointerException ex) {
                    LogUtils.error("a null object reference");
                    return -1;
                }
                // 0 means the connection and port are open and configured.
                return 0;
            }


            @Override
            public void close() {
                // Either reference being null means open() did not complete or close() already
                // ran, so a second close() does nothing.
                if (connection == null) {
                    return;
                }
                if (port == null) {
                    return;
                }
                try {
                    port.close();

                } catch (IOException | NullPointerException ex) {
                    LogUtils.error("commClose()' on a null object reference");
                }
                // The port is closed before the connection it runs on, and both references are
                // cleared so a later open() starts fresh.
                connection.close();
                port = null;
                connection = null;
            }
        };
    }
}
