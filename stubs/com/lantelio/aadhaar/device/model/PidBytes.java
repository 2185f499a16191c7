// Stand-in for the Aadhaar device helper model com.lantelio.aadhaar.device.model.PidBytes: the
// encoded Pid block, the encoded demographics it holds and the Pid encoding.
package com.lantelio.aadhaar.device.model;

import com.lantelio.aadhaar.extensions.AuaModel;

public class PidBytes {

    private final byte[] pid;
    private final byte[] demo;
    private final AuaModel.AadhaarDataFromDevice.PidType pidType;

    public PidBytes(byte[] pid, byte[] demo, AuaModel.AadhaarDataFromDevice.PidType pidType) {
        this.pid = pid;
        this.demo = demo;
        this.pidType = pidType;
    }

    public byte[] getPid() {
        return pid;
    }

    public byte[] getDemo() {
        return demo;
    }

    public AuaModel.AadhaarDataFromDevice.PidType getPidType() {
        return pidType;
    }
}
