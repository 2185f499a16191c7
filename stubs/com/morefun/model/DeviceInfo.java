/*
 * Stand-in for com.morefun.model.DeviceInfo of the MoreFun mPOS SDK: what the reader reports about itself.
 */
package com.morefun.model;

/**
 * Its setters only store values, and with no getters the reported fields stay unread.
 */
public class DeviceInfo {
    private String name;
    private String model;
    private int status;
    private String deviceId;
    private String ds;
    private String serialNo;
    private int version;
    private String appVersion;

    public void setName(String name) {
        this.name = name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
