/*
 * Stand-in for com.morefun.model.PosDevice of the MoreFun mPOS SDK: a reader found by a search.
 */
package com.morefun.model;

import com.morefun.enums.ConnectType;

public class PosDevice {
    private ConnectType connectType;
    private String name;
    private String address;

    public void setConnectType(ConnectType connectType) {
        this.connectType = connectType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
