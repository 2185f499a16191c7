/*
 * Builds the request that submits an agent's address. The wrapper holds one Request that pairs
 * ActorDetails with AddressDetails. ActorDetails identifies the actor by actor type, handle type
 * and handle value. AddressDetails holds address lines, area names with their codes, a pincode and
 * coordinates. Every field at every level carries Gson's @Expose, so a Gson built to keep only
 * exposed fields still writes the whole tree. The only constructor takes a ready Request, so
 * callers build the nested objects with setters first; no toString or serialization code lives
 * here.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class SubmitAgentAddressRequest {

    @Expose
    private Request request;

    /**
     * Stores the given Request as is, so passing null leaves the wrapper empty.
     */
    public SubmitAgentAddressRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Static nested class, so it can be created without a wrapper instance and then handed to the
     * constructor.
     */
    public static class Request {

        /**
         * Both parts start null and must be set before the request carries an actor and an
         * address.
         */
        @Expose
        private ActorDetails actorDetails;

        @Expose
        private AddressDetails addressDetails;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public AddressDetails getAddressDetails() {
            return addressDetails;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAddressDetails(AddressDetails addressDetails) {
            this.addressDetails = addressDetails;
        }

        /**
         * All three values are plain strings with no defaults, unlike ResetMPINRequest, which
         * presets the actor and handle types.
         */
        public static class ActorDetails {

            @Expose
            private String actorType;

            @Expose
            private String handleType;

            @Expose
            private String handleValue;

            public String getActorType() {
                return actorType;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        /**
         * Each named area sits next to its code field: country with countryCode, state with
         * stateCode, district with districtCode, subdistrict with subdistrictCode and vtc with
         * vtcCode. Each setter changes only one field, so a caller changing a name should update
         * its code as well.
         */
        public static class AddressDetails {

            @Expose
            private String addressLine1;

            @Expose
            private String addressLine2;

            /**
             * Free-form string; no value is checked here.
             */
            @Expose
            private String addressType;

            @Expose
            private String country;

            @Expose
            private String countryCode;

            @Expose
            private String district;

            @Expose
            private String districtCode;

            /**
             * Coordinates are stored as strings, so the caller chooses the number format before
             * setting them.
             */
            @Expose
            private String locationLat;

            @Expose
            private String locationLong;

            /**
             * Kept as a string, so leading zeros pass through unchanged.
             */
            @Expose
            private String pincode;

            @Expose
            private String state;

            @Expose
            private String stateCode;

            @Expose
            private String subdistrict;

            @Expose
            private String subdistrictCode;

            @Expose
            private String vtc;

            @Expose
            private String vtcCode;

            public String getAddressLine1() {
                return addressLine1;
            }

            public String getAddressLine2() {
                return addressLine2;
            }

            public String getAddressType() {
                return addressType;
            }

            public String getCountry() {
                return country;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public String getDistrict() {
                return district;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public String getLocationLat() {
                return locationLat;
            }

            public String getLocationLong() {
                return locationLong;
            }

            public String getPincode() {
                return pincode;
            }

            public String getState() {
                return state;
            }

            public String getStateCode() {
                return stateCode;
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

            /**
             * The setters do no trimming or validation, so values are sent exactly as given.
             */
            public void setAddressLine1(String addressLine1) {
                this.addressLine1 = addressLine1;
            }

            public void setAddressLine2(String addressLine2) {
                this.addressLine2 = addressLine2;
            }

            public void setAddressType(String addressType) {
                this.addressType = addressType;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            public void setLocationLat(String locationLat) {
                this.locationLat = locationLat;
            }

            public void setLocationLong(String locationLong) {
                this.locationLong = locationLong;
            }

            public void setPincode(String pincode) {
                this.pincode = pincode;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStateCode(String stateCode) {
                this.stateCode = stateCode;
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
        }
    }
}
