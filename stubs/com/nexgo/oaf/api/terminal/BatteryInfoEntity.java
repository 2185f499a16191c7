// Stand-in for the Nexgo OAF SDK entity com.nexgo.oaf.api.terminal.BatteryInfoEntity: the battery
// voltage in millivolts and the charge state byte of the terminal.
package com.nexgo.oaf.api.terminal;

public class BatteryInfoEntity {

    private int mV;
    private byte state;

    public BatteryInfoEntity() {
    }

    public int getmV() {
        return mV;
    }

    public void setmV(int mV) {
        this.mV = mV;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }
}
