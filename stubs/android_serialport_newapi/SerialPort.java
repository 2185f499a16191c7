// Stand-in for the serial port library class android_serialport_newapi.SerialPort: opens the
// device file (after making it readable and writable through su when asked) and gives its input
// (a()) and output (b()) streams. The line speed is left as the device file has it: setting it
// needs the native termios part, which this stand-in does not have.
package android_serialport_newapi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {

    private final File device;
    private final int baudrate;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    public SerialPort(boolean useSu, String suPath, File device, int baudrate, int flags)
            throws SecurityException, IOException {
        if (useSu && (!device.canRead() || !device.canWrite())) {
            try {
                Process su = Runtime.getRuntime().exec(suPath);
                OutputStream cmd = su.getOutputStream();
                cmd.write(("chmod 666 " + device.getAbsolutePath() + "\nexit\n").getBytes());
                cmd.flush();
                if (su.waitFor() != 0 || !device.canRead() || !device.canWrite()) {
                    throw new SecurityException("no read/write access to " + device);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new SecurityException("interrupted while opening " + device);
            } catch (IOException e) {
                throw new SecurityException("cannot run " + suPath + " for " + device);
            }
        }
        this.device = device;
        this.baudrate = baudrate;
        this.inputStream = new FileInputStream(device);
        this.outputStream = new FileOutputStream(device);
    }

    public InputStream a() {
        return inputStream;
    }

    public OutputStream b() {
        return outputStream;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void close() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException ignored) {
        }
        inputStream = null;
        outputStream = null;
    }
}
