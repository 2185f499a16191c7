// Stand-in for the Nexgo OAF SDK result entity com.nexgo.oaf.api.display.DisplayQRCodeResult: the result of showing a QR code on the terminal screen, built from the payload the
// terminal answered with and posted on the EventBus by ResponseDispatcher.
package com.nexgo.oaf.api.display;

public class DisplayQRCodeResult {

    private final byte[] data;

    public DisplayQRCodeResult(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as the terminal sent it. */
    public byte[] getData() {
        return data.clone();
    }
}
