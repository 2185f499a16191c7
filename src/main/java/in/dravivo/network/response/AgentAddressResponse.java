/*
 * Adds flat address fields to the generic response, each read from the JSON key of the same name.
 * The administrative parts come in pairs of a display name and a code, from country down to vtc.
 * The three free-text lines and the pincode have no code.
 */
package in.dravivo.network.response;

/**
 * The agent's stored shop address, one field per address part with its code.
 */
public class AgentAddressResponse extends GenericResponse {

    /**
     * A field absent from the answer stays null, so callers check each one before showing or
     * sending it.
     */
    private String country;
    private String countryCode;
    private String state;
    /**
     * Codes and names arrive as independent strings. Nothing here keeps a code in step with its
     * name, so setting one leaves the other as it was.
     */
    private String stateCode;
    private String district;
    private String districtCode;
    private String subdistrict;
    private String subdistrictCode;
    private String vtc;
    private String vtcCode;
    /**
     * Free-text lines with no code; any of them may be null or empty.
     */
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    /**
     * Held as text, so a pincode keeps any leading digits as sent and is not range-checked.
     */
    private String pincode;

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getState() {
        return state;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getSubdistrict() {
        return subdistrict;
    }

    public String getSubdistrictCode() {
        return subdistrictCode;
    }

    public String getVtc() {
        return vtc;
    }

    public String getVtcCode() {
        return vtcCode;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getPincode() {
        return pincode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setSubdistrict(String subdistrict) {
        this.subdistrict = subdistrict;
    }

    public void setSubdistrictCode(String subdistrictCode) {
        this.subdistrictCode = subdistrictCode;
    }

    public void setVtc(String vtc) {
        this.vtc = vtc;
    }

    public void setVtcCode(String vtcCode) {
        this.vtcCode = vtcCode;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
