/*
 * Serial-port transport that overrides methods of the bl base class. d opens the port chosen by
 * the static portNum once and caches isOpen, A reads one framed message, and c(byte[]) writes and
 * flushes. l closes the streams and port, and u calls l and then cuts power. Power and UART
 * routing are set by writing words into sysfs files, and resetPower waits two seconds after
 * enabling power. portNum and instance are static, so all users share one port choice and one
 * lazily made instance.
 */
package unnamed;

import android.content.Context;

import android_serialport_newapi.SerialPort;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UartSerialPort extends com.dspread.xnpos.bl {
    /**
     * getInstance makes the object on first call; releaseInstance only clears this reference and
     * leaves any open port of the old object as it is.
     */
    public static UartSerialPort instance = null;
    /**
     * Chooses the device file in openSerialPort and the power path: 0 and 1 use vbus_acc and all
     * others use pos; only 3 also drives the uart-switch file.
     */
    public static int portNum = 3;
    public boolean isOpen = false;
    public SerialPort serialPort = null;
    public InputStream inputStream = null;
    public OutputStream outputStream = null;

    @Override // com.dspread.xnpos.bl
    public boolean a(Context context) {
        return true;
    }

    @Override // com.dspread.xnpos.bl
    public boolean b() {
        return false;
    }

    @Override // com.dspread.xnpos.bl
    public void c(String str) {
    }

    public static UartSerialPort getInstance() {
        if (instance == null) {
            instance = new UartSerialPort();
        }
        return instance;
    }

    @Override // com.dspread.xnpos.bl
    public byte[] A() {
        // Starts empty, so an IOException returns a zero-length array, the same result as an
        // aborted read.
        byte[] frame = new byte[0];
        try {
            frame = readFrame();
            if (frame.length > 0) {
                Logger.debug("READ: " + HexFormat.toHex(frame));
            } else {
                Logger.debug("UART read frame failed");
            }
        } catch (IOException e) {
            Logger.error("read IOException");
            e.printStackTrace();
        }
        return frame;
    }

    public void releaseInstance() {
        instance = null;
    }

    public void powerOff() {
        disablePower();
        // Only port 3 routes through the uart switch, matching the switch to POS in resetPower.
        if (portNum == 3) {
            disableUartSwitch();
        }
    }

    public final void disableUartSwitch() {
        try {
            FileWriter fileWriter = new FileWriter("/sys/power/uart-switch");
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write("DISABLE");
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void switchUartToPos() {
        try {
            FileWriter fileWriter = new FileWriter("/sys/power/uart-switch");
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write("POS");
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final int enablePower() {
        FileWriter fileWriter;
        String powerPath = (portNum == 0 || portNum == 1) ? "/sys/power/vbus_acc" : "/sys/power/pos";
        try {
            fileWriter = new FileWriter(powerPath);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write("enable");
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns 0 whether or not the write worked; failures only print a stack trace.
        return 0;
    }

    public final int disablePower() {
        FileWriter fileWriter;
        String powerPath = (portNum == 0 || portNum == 1) ? "/sys/power/vbus_acc" : "/sys/power/pos";
        try {
            fileWriter = new FileWriter(powerPath);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write("disable");
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final boolean openSerialPort() {
        try {
            // With portNum 1 no port is made here, so the call succeeds only if serialPort was
            // already set.
            if (portNum != 1) {
                if (portNum == 0) {
                    this.serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/s3c2410_serial2"), 115200, 0);
                } else if (portNum == 2) {
                    this.serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/s3c2410_serial1"), 115200, 0);
                } else if (portNum == 3) {
                    this.serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/s3c2410_serial0"), 115200, 0);
                } else {
                    this.serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/ttyS2"), 115200, 0);
                }
            }
            if (this.serialPort == null) {
                return false;
            }
            this.inputStream = this.serialPort.a();
            this.outputStream = this.serialPort.b();
            return true;
        } catch (SecurityException e) {
            Logger.error("UART SerialPort SecurityException");
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error("UART SerialPort IOException");
            return false;
        }
    }

    @Override // com.dspread.xnpos.bl
    public void u() {
        // Closes the streams and port before cutting power.
        l();
        powerOff();
    }

    public void resetPower() {
        if (portNum == 3) {
            switchUartToPos();
        }
        enablePower();
        try {
            // Blocks the caller for two seconds after power on; an interrupt ends the wait early,
            // and the interrupt flag is not restored.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final byte[] readFrame() throws IOException {
        byte[] header = new byte[3];
        int i = 0;
        // Wait for the 'M' start byte, then take the two length bytes
        while (i < 3) {
            if (h()) {
                return new byte[0];
            }
            header[i] = readByte(this.inputStream);
            // i advances only once slot 0 holds 77, so earlier bytes are overwritten there and
            // dropped. After that, slot 0 keeps 77 and the next two reads fill the length bytes.
            if (header[0] == 77) {
                i++;
            }
        }
        // The low length byte is corrected from signed to 0..255.
        int lowByte = header[2];
        if (lowByte < 0) {
            lowByte += 256;
        }
        // The number of bytes after the header is the high byte times 256, plus the low byte, plus
        // 1. Length bytes 0x01 and 0xFF give 256 + 255 + 1 = 512, in a 515-byte frame.
        int length = lowByte + ((header[1] & 0xFF) * 256) + 1;
        byte[] frame = new byte[(length + 3)];
        for (int index = 0; index < length; index++) {
            // If h() returns true mid-body, the partial frame is dropped and an empty array
            // returned.
            if (h()) {
                return new byte[0];
            }
            frame[index + 3] = readByte(this.inputStream);
        }
        // The three header bytes go at the front, so the result is the header followed by the
        // body.
        System.arraycopy(header, 0, frame, 0, 3);
        return frame;
    }

    public final byte readByte(InputStream stream) throws IOException {
        int read = stream.read();
        // At end of stream the read is retried in a busy loop, logging each -1, until data arrives
        // or h() returns true, which yields byte 0.
        if (read == -1) {
            do {
                if (h()) {
                    return 0;
                }
                read = stream.read();
                Logger.error("UART readInputStream read -1 -1 -1");
            } while (read == -1);
        }
        byte value = (byte) read;
        // Every byte read is logged in hex at error level.
        Logger.error("r:" + HexFormat.toHex(new byte[]{value}));
        return value;
    }

    @Override // com.dspread.xnpos.bl
    public void c(byte[] data) {
        try {
            // outputStream is null until d() has opened the port, so this must follow a successful
            // open; write failures are logged, not thrown.
            this.outputStream.write(data);
            this.outputStream.flush();
            Logger.debug("WRITE: " + HexFormat.toHex(data));
        } catch (IOException e) {
            Logger.error("write IOException");
        }
    }

    @Override // com.dspread.xnpos.bl
    public boolean d() {
        // A cached true returns at once; after a failed open, the next call tries again.
        if (this.isOpen) {
            return this.isOpen;
        }
        this.isOpen = openSerialPort();
        try {
            // Pauses 200 ms after every open attempt, successful or not.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return this.isOpen;
    }

    @Override // com.dspread.xnpos.bl
    public void l() {
        // Cleared first so the next d() opens the port again.
        this.isOpen = false;
        b(true);
        if (this.serialPort != null) {
            OutputStream stream = this.outputStream;
            if (stream != null) {
                try {
                    stream.close();
                    // Each field is nulled only when its close succeeds.
                    this.outputStream = null;
                } catch (IOException ignored) {
                }
            }
            InputStream stream2 = this.inputStream;
            if (stream2 != null) {
                try {
                    stream2.close();
                    this.inputStream = null;
                } catch (IOException ignored) {
                }
            }
            this.serialPort.close();
            this.serialPort = null;
        }
    }

    @Override // com.dspread.xnpos.bl
    public String c() {
        return null;
    }
}
