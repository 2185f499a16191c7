// Stand-in for the Aadhaar device helper model com.lantelio.aadhaar.extensions.AuaModel: the Pid
// type of the data captured on a device, and the device metadata message (fdc = fingerprint device
// code, idc = iris device code) in protobuf wire format (fdc=1, idc=2).
package com.lantelio.aadhaar.extensions;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class AuaModel {

    private AuaModel() {
    }

    public static final class AadhaarDataFromDevice {

        /** Pid encoding: X = XML, P = protobuf. */
        public enum PidType {
            X,
            P
        }

        private AadhaarDataFromDevice() {
        }
    }

    public static final class AadhaarDeviceMetaData {
        private final String fdc;
        private final String idc;

        private AadhaarDeviceMetaData(Builder b) {
            this.fdc = b.fdc;
            this.idc = b.idc;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getFdc() {
            return fdc;
        }

        public String getIdc() {
            return idc;
        }

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                if (!fdc.isEmpty()) {
                    out.writeString(1, fdc);
                }
                if (!idc.isEmpty()) {
                    out.writeString(2, idc);
                }
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException("encoding to a byte array failed", e);
            }
        }

        public static final class Builder {
            private String fdc = "";
            private String idc = "";

            public Builder setFdc(String fdc) {
                this.fdc = fdc;
                return this;
            }

            public Builder setIdc(String idc) {
                this.idc = idc;
                return this;
            }

            public AadhaarDeviceMetaData build() {
                return new AadhaarDeviceMetaData(this);
            }
        }
    }
}
