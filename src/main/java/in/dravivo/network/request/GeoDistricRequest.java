/*
 * A wrapper that can only be built around a Request, whose single field is the state code. The
 * Request is made with its default constructor and filled by setStateCode before wrapping.
 */
package in.dravivo.network.request;

/**
 * Asks for the districts of a state.
 */
public class GeoDistricRequest {

    private Request request;

    public GeoDistricRequest(Request request) {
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

        public String getStateCode() {
            return stateCode;
        }

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }
    }
}
