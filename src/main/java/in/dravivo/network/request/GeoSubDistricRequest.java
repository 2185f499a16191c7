/*
 * A wrapper built only around a Request holding a state code and a district code, one level below
 * GeoDistricRequest. Each code stays null until its setter runs, and the Request is passed to the
 * constructor once filled.
 */
package in.dravivo.network.request;

/**
 * Asks for the sub-districts of a district.
 */
public class GeoSubDistricRequest {

    private Request request;

    public GeoSubDistricRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String stateCode;
        private String districtCode;

        public String getStateCode() {
            return stateCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }
    }
}
