/*
 * Holds one entry of CreateLeadsRequest's handle list. Every field is a String, the coordinates
 * included, and each is sent as set.
 */
package in.dravivo.network.common;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One handle of a lead: the mobile number and, when known, where the lead was captured.
 */
public class HandleList implements Serializable {

    private String mobileNumber;
    private String latitude;
    private String longitude;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Gson leaves out null fields by default, so a handle with only a mobile number prints as just
     * that one field.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
