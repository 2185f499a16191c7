// Stand-in for the Ubercms BC SDK model com.selbetix.ubercms_bc_sdk.data.PayworldAttribute: one
// key/value input of a collection demand.
package com.selbetix.ubercms_bc_sdk.data;

public class PayworldAttribute {
    private String key;
    private String value;

    public PayworldAttribute() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
