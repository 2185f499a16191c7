/*
 * Wraps one string flag inside a nested Response, so callers read
 * getResponse().getIsLocationServiceable() after a null check on the outer object.
 */
package in.dravivo.network.response;

/**
 * Whether gold can be delivered to a pincode: "YES" or "NO".
 */
public class GoldLocationServicableResponse extends GenericResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public static class Response {

        /**
         * A string, not a boolean, so a check against "YES" is a case-sensitive text comparison;
         * null matches neither value.
         */
        private String isLocationServiceable;

        public String getIsLocationServiceable() {
            return isLocationServiceable;
        }

        public void setIsLocationServiceable(String isLocationServiceable) {
            this.isLocationServiceable = isLocationServiceable;
        }
    }
}
