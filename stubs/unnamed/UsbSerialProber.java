// Stand-in for the usb-serial-for-android prober (kept under its unnamed name): finds the attached
// USB devices that offer a CDC-ACM serial interface (communication class 2 with a data class 10
// interface, or a single interface with bulk in/out endpoints) and drives them with standard
// CDC-ACM requests over bulk and control transfers.
package unnamed;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsbSerialProber {

    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    /**
     * A null UsbManager or a null device list gives an empty list here, while
     * usb-serial-for-android's findAllDrivers reads the device list without a null check; this
     * stub also matches only devices that pass probe below, while the library's default prober
     * also picks several other USB-serial chip families by vendor and product id.
     */
    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        if (usbManager == null || usbManager.getDeviceList() == null) {
            return drivers;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (CdcAcmDriver.probe(device)) {
                drivers.add(new CdcAcmDriver(device));
            }
        }
        return drivers;
    }

    static final class CdcAcmDriver implements UsbSerialDriver {
        private final UsbDevice device;
        private final List<UsbSerialPort> ports;

        CdcAcmDriver(UsbDevice device) {
            this.device = device;
            this.ports = Collections.<UsbSerialPort>singletonList(new CdcAcmPort(this));
        }

        static boolean probe(UsbDevice device) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface intf = device.getInterface(i);
                if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                    return true;
                }
            }
            return device.getInterfaceCount() == 1 && bulkIn(device.getInterface(0)) != null
                    && bulkOut(device.getInterface(0)) != null;
        }

        @Override
        public UsbDevice getDevice() {
            return device;
        }

        @Override
        public List<UsbSerialPort> getPorts() {
            return ports;
        }
    }

    static UsbEndpoint bulkIn(UsbInterface intf) {
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint ep = intf.getEndpoint(i);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_IN) {
                return ep;
            }
        }
        return null;
    }

    static UsbEndpoint bulkOut(UsbInterface intf) {
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint ep = intf.getEndpoint(i);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                return ep;
            }
        }
        return null;
    }

    static final class CdcAcmPort implements UsbSerialPort {
        private static final int USB_RT_ACM = UsbConstants.USB_TYPE_CLASS | 0x01;
        private static final int SET_LINE_CODING = 0x20;
        private static final int SET_CONTROL_LINE_STATE = 0x22;
        private static final int TIMEOUT = 5000;

        private final CdcAcmDriver driver;
        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private boolean dtr;
        private boolean rts;

        CdcAcmPort(CdcAcmDriver driver) {
            this.driver = driver;
        }

        @Override
        public UsbSerialDriver getDriver() {
            return driver;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) {
                throw new IOException("Already open");
            }
            UsbDevice device = driver.getDevice();
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface intf = device.getInterface(i);
                if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface == null) {
                    controlInterface = intf;
                } else if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && dataInterface == null) {
                    dataInterface = intf;
                }
            }
            if (dataInterface == null) {
                dataInterface = device.getInterface(0);
            }
            if (controlInterface == null) {
                controlInterface = dataInterface;
            }
            if (controlInterface != dataInterface && !connection.claimInterface(controlInterface, true)) {
                throw new IOException("Could not claim control interface");
            }
            if (!connection.claimInterface(dataInterface, true)) {
                throw new IOException("Could not claim data interface");
            }
            readEndpoint = bulkIn(dataInterface);
            writeEndpoint = bulkOut(dataInterface);
            if (readEndpoint == null || writeEndpoint == null) {
                throw new IOException("No bulk endpoints");
            }
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            if (connection == null) {
                throw new IOException("Already closed");
            }
            // Only the claimed interfaces are released and the UsbDeviceConnection is left open
            // here, while usb-serial-for-android's close also closes the connection, so a caller
            // of this stub has to close it itself.
            connection.releaseInterface(dataInterface);
            if (controlInterface != dataInterface) {
                connection.releaseInterface(controlInterface);
            }
            connection = null;
        }

        @Override
        public int write(byte[] src, int timeoutMillis) throws IOException {
            checkOpen();
            int offset = 0;
            while (offset < src.length) {
                int chunk = Math.min(src.length - offset, writeEndpoint.getMaxPacketSize() > 0 ? writeEndpoint.getMaxPacketSize() : src.length);
                int written = connection.bulkTransfer(writeEndpoint, src, offset, chunk, timeoutMillis);
                if (written <= 0) {
                    throw new IOException("Error writing " + chunk + " bytes at offset " + offset);
                }
                offset += written;
            }
            return offset;
        }

        @Override
        public int read(byte[] dest, int timeoutMillis) throws IOException {
            checkOpen();
            int read = connection.bulkTransfer(readEndpoint, dest, dest.length, timeoutMillis);
            return Math.max(read, 0);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            checkOpen();
            byte stopBitsByte;
            switch (stopBits) {
                case STOP_BITS_1:
                    stopBitsByte = 0;
                    break;
                case STOP_BITS_1_5:
                    stopBitsByte = 1;
                    break;
                case STOP_BITS_2:
                    stopBitsByte = 2;
                    break;
                default:
                    throw new IllegalArgumentException("Bad value for stopBits: " + stopBits);
            }
            if (parity < PARITY_NONE || parity > PARITY_SPACE) {
                throw new IllegalArgumentException("Bad value for parity: " + parity);
            }
            if (dataBits < DATA_BITS_5 || dataBits > DATA_BITS_8) {
                throw new IllegalArgumentException("Bad value for dataBits: " + dataBits);
            }
            byte[] lineCoding = {
                    (byte) (baudRate & 0xff),
                    (byte) ((baudRate >> 8) & 0xff),
                    (byte) ((baudRate >> 16) & 0xff),
                    (byte) ((baudRate >> 24) & 0xff),
                    stopBitsByte,
                    (byte) parity,
                    (byte) dataBits};
            control(SET_LINE_CODING, 0, lineCoding);
        }

        @Override
        public void setDTR(boolean value) throws IOException {
            dtr = value;
            setControlLines();
        }

        @Override
        public void setRTS(boolean value) throws IOException {
            rts = value;
            setControlLines();
        }

        private void setControlLines() throws IOException {
            checkOpen();
            control(SET_CONTROL_LINE_STATE, (rts ? 0x2 : 0) | (dtr ? 0x1 : 0), null);
        }

        private void control(int request, int value, byte[] buf) throws IOException {
            int len = connection.controlTransfer(USB_RT_ACM, request, value, controlInterface.getId(), buf,
                    buf != null ? buf.length : 0, TIMEOUT);
            if (len < 0) {
                throw new IOException("controlTransfer failed for request " + request);
            }
        }

        private void checkOpen() throws IOException {
            if (connection == null) {
                throw new IOException("Port not open");
            }
        }

        /** Bit 0: DTR, bit 1: RTS (the lines this port drives). */
        @Override
        public int getStatus() {
            return (dtr ? 0x1 : 0) | (rts ? 0x2 : 0);
        }

        /** CDC-ACM reports CD/CTS/DSR/RI only through its notification endpoint, which is not read. */
        @Override
        public boolean getCD() throws IOException {
            return false;
        }

        @Override
        public boolean getCTS() throws IOException {
            return false;
        }

        @Override
        public boolean getDSR() throws IOException {
            return false;
        }

        @Override
        public boolean getDTR() throws IOException {
            return dtr;
        }

        @Override
        public boolean getRI() throws IOException {
            return false;
        }

        @Override
        public boolean getRTS() throws IOException {
            return rts;
        }

        @Override
        public String getSerial() {
            return connection != null ? connection.getSerial() : null;
        }

        /** Drains what the device already sent (rx); tx has no buffer on the host side. */
        @Override
        public boolean purgeBuffers(boolean rx, boolean tx) throws IOException {
            if (rx && connection != null) {
                byte[] scratch = new byte[readEndpoint.getMaxPacketSize() > 0 ? readEndpoint.getMaxPacketSize() : 64];
                while (connection.bulkTransfer(readEndpoint, scratch, scratch.length, 10) > 0) {
                    // discard
                }
            }
            return true;
        }
    }
}
