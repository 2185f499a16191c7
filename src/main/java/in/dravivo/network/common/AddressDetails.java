package in.dravivo.network.common;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One address of a wallet-upgrade KYC, tagged with its type (for example the correspondence
 * address). Serializable, because the KYC response that holds it travels as an extra.
 */
public class AddressDetails implements Serializable {

    private String type;
    private String line1;
    private String district;
    private String state;
    private String pincode;

    public String getType() {
        return type;
    }

    public String getLine1() {
        return line1;
    }

    public String getDistrict() {
        return district;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
