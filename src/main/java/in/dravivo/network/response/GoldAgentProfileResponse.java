/*
 * Models an agent profile reply: name, date of birth, gender, shop name and a combined coordinates
 * string, geofencing settings, an Address, an AgentDetails block with two agent identifiers, and a
 * ResponseStatus. It does not extend GenericResponse, so status comes only through its own
 * responseStatus field. Every class holds data only, and toString renders the whole object, nested
 * blocks included, as JSON through Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoldAgentProfileResponse {
    private GoldAgentProfileResponse.Address address;
    /**
     * Expose matters only to a Gson built with excludeFieldsWithoutExposeAnnotation. With such a
     * Gson only agentDetails, dob, gender and name would be read or written, while address,
     * shopName, responseStatus and the geofencing fields would be skipped. The field is public and
     * also has accessors.
     */
    @SerializedName("agentDetails")
    @Expose
    public GoldAgentProfileResponse.AgentDetails agentDetails;
    /**
     * Coordinates arrive as one string; no splitting or parsing into latitude and longitude
     * happens here.
     */
    private String agentShopLatLong;
    /**
     * A string rather than a boolean; no conversion to a flag happens in this class.
     */
    private String doGeoFencing;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Boxed Double, so null when unset; unboxing a null into a double throws NullPointerException.
     */
    private Double geoFencingRangeInKm;
    @SerializedName("name")
    @Expose
    private String name;
    private ResponseStatus responseStatus;
    private String shopName;

    public GoldAgentProfileResponse() {
    }

    public GoldAgentProfileResponse.Address getAddress() {
        return this.address;
    }

    public GoldAgentProfileResponse.AgentDetails getAgentDetails() {
        return this.agentDetails;
    }

    public String getAgentShopLatLong() {
        return this.agentShopLatLong;
    }

    public String getDoGeoFencing() {
        return this.doGeoFencing;
    }

    public String getDob() {
        return this.dob;
    }

    public String getGender() {
        return this.gender;
    }

    public Double getGeoFencingRangeInKm() {
        return this.geoFencingRangeInKm;
    }

    public String getName() {
        return this.name;
    }

    public ResponseStatus getResponseStatus() {
        return this.responseStatus;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setAddress(final GoldAgentProfileResponse.Address address) {
        this.address = address;
    }

    public void setAgentDetails(final GoldAgentProfileResponse.AgentDetails agentDetails) {
        this.agentDetails = agentDetails;
    }

    public void setAgentShopLatLong(final String agentShopLatLong) {
        this.agentShopLatLong = agentShopLatLong;
    }

    public void setDoGeoFencing(final String doGeoFencing) {
        this.doGeoFencing = doGeoFencing;
    }

    public void setDob(final String dob) {
        this.dob = dob;
    }

    public void setGender(final String gender) {
        this.gender = gender;
    }

    public void setGeoFencingRangeInKm(final Double geoFencingRangeInKm) {
        this.geoFencingRangeInKm = geoFencingRangeInKm;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setResponseStatus(final ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setShopName(final String shopName) {
        this.shopName = shopName;
    }

    public String toString() {
        // Overrides Object.toString even without the annotation. Plain new Gson() ignores Expose,
        // so every non-null field, unannotated ones included, appears in the output.
        return new Gson().toJson(this);
    }

    /**
     * Inner (non-static) class, so Java code must build it as profile.new Address(). Its latitude
     * and longitude strings are separate from agentShopLatLong, and nothing links them.
     */
    public class Address {

        private String country;
        private String district;
        private String latitude;
        private String line1;
        private String line2;
        private String line3;
        private String longitude;
        /**
         * Held as a String, so leading zeros and any formatting stay as received.
         */
        private String pincode;
        private String state;

        public Address() {
        }

        public String getCountry() {
            return this.country;
        }

        public String getDistrict() {
            return this.district;
        }

        public String getLatitude() {
            return this.latitude;
        }

        public String getLine1() {
            return this.line1;
        }

        public String getLine2() {
            return this.line2;
        }

        public String getLine3() {
            return this.line3;
        }

        public String getLongitude() {
            return this.longitude;
        }

        public String getPincode() {
            return this.pincode;
        }

        public String getState() {
            return this.state;
        }

        public String getSubDistrict() {
            return this.subDistrict;
        }

        public String getType() {
            return this.type;
        }

        public String getVtc() {
            return this.vtc;
        }

        public void setCountry(final String country) {
            this.country = country;
        }

        public void setDistrict(final String district) {
            this.district = district;
        }

        public void setLatitude(final String latitude) {
            this.latitude = latitude;
        }

        public void setLine1(final String line1) {
            this.line1 = line1;
        }

        public void setLine2(final String line2) {
            this.line2 = line2;
        }

        public void setLine3(final String line3) {
            this.line3 = line3;
        }

        public void setLongitude(final String longitude) {
            this.longitude = longitude;
        }

        public void setPincode(final String pincode) {
            this.pincode = pincode;
        }

        public void setState(final String state) {
            this.state = state;
        }

        public void setSubDistrict(final String subDistrict) {
            this.subDistrict = subDistrict;
        }

        public void setType(final String type) {
            this.type = type;
        }

        public void setVtc(final String vtc) {
            this.vtc = vtc;
        }

        /**
         * Declared after the accessors; field position has no effect on Java or on Gson's mapping.
         */
        private String subDistrict;
        private String type;
        private String vtc;
    }

    /**
     * Static nested holder whose two identifier strings are public and also exposed through
     * getters and setters; both are null when absent.
     */
    public static class AgentDetails {

        @SerializedName("axisBbpsAgentId")
        @Expose
        public String axisBbpsAgentId;
        @SerializedName("billAvenueAgentId")
        @Expose
        public String billAvenueAgentId;

        public AgentDetails() {
        }

        public String getAxisBbpsAgentId() {
            return this.axisBbpsAgentId;
        }

        public String getBillAvenueAgentId() {
            return this.billAvenueAgentId;
        }

        public void setAxisBbpsAgentId(final String axisBbpsAgentId) {
            this.axisBbpsAgentId = axisBbpsAgentId;
        }

        public void setBillAvenueAgentId(final String billAvenueAgentId) {
            this.billAvenueAgentId = billAvenueAgentId;
        }
    }
}
