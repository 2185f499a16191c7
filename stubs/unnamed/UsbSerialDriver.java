// Stand-in for the usb-serial-for-android driver interface (kept under its unnamed name): a USB
// device and the serial ports it offers.
package unnamed;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {

    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
