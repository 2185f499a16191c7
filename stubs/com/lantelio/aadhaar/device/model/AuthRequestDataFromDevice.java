// Stand-in for the Aadhaar device helper model
// com.lantelio.aadhaar.device.model.AuthRequestDataFromDevice: the encrypted parts of an Aadhaar
// authentication request (encrypted Pid, encrypted HMAC, encrypted session key, the identifier of
// the UIDAI certificate used, the Pid encoding).
package com.lantelio.aadhaar.device.model;

import com.lantelio.aadhaar.extensions.AuaModel;

public class AuthRequestDataFromDevice {

    private final byte[] encryptedPid;
    private final byte[] encryptedHmac;
    private final byte[] skeyValue;
    private final String certificateIdentifier;
    private final AuaModel.AadhaarDataFromDevice.PidType pidType;

    public AuthRequestDataFromDevice(byte[] encryptedPid, byte[] encryptedHmac, byte[] skeyValue,
                                     String certificateIdentifier, AuaModel.AadhaarDataFromDevice.PidType pidType) {
        this.encryptedPid = encryptedPid;
        this.encryptedHmac = encryptedHmac;
        this.skeyValue = skeyValue;
        this.certificateIdentifier = certificateIdentifier;
        this.pidType = pidType;
    }

    public byte[] getEncryptedPid() {
        return encryptedPid;
    }

    public byte[] getEncryptedHmac() {
        return encryptedHmac;
    }

    /** The session key, encrypted with the UIDAI public key. */
    public byte[] getSkeyValue() {
        return skeyValue;
    }

    public String getCertificateIdentifier() {
        return certificateIdentifier;
    }

    public AuaModel.AadhaarDataFromDevice.PidType getPidType() {
        return pidType;
    }
}
