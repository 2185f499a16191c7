// Stand-in for the dspread Bluetooth bridge device class com.dspread.xnpos.bt2mode.dbridge4.c
// (obfuscated name kept): a remote Bluetooth device, its connection state and the last chunk read
// from it (h: buffer, i: byte count).
package com.dspread.xnpos.bt2mode.dbridge4;

public class c {

    private final String address;
    private volatile boolean connected;

    public byte[] h;
    public int i;

    public c(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /** Marks the device connected (a connection thread now serves it). */
    public void i() {
        connected = true;
    }

    public void a(boolean connected) {
        this.connected = connected;
    }

    /** Whether the device is connected. */
    public boolean f() {
        return connected;
    }

    public boolean equals(c other) {
        return other != null && (address == null ? other.address == null : address.equalsIgnoreCase(other.address));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c && equals((c) o);
    }

    @Override
    public int hashCode() {
        return address != null ? address.toUpperCase().hashCode() : 0;
    }
}
