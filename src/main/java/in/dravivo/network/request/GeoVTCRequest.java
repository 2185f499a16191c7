/*
 * A wrapper built only around a Request that carries the full path of codes (state, district and
 * sub-district), extending the Request of GeoSubDistricRequest by one level.
 */
package in.dravivo.network.request;

/**
 * Asks for the villages, towns and cities of a sub-district.
 */
public class GeoVTCRequest {

    private Request request;

    public GeoVTCRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * The three codes are independent strings. Nothing here checks that the district belongs to
     * the state or the sub-district to the district, and any code left unset stays null.
     */
    public static class Request {

        private String stateCode;
        private String districtCode;
        private String subDistrictCode;

        public String getStateCode() {
            return stateCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getSubDistrictCode() {
            return subDistrictCode;
        }

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setSubDistrictCode(String subDistrictCode) {
            this.subDistrictCode = subDistrictCode;
        }
    }
}
