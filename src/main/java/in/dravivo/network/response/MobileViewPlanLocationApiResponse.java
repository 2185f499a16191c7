/*
 * Holds the plan circles one level down, reached as getResponse().getLocations(); each Location
 * pairs a code with a display name.
 */
package in.dravivo.network.response;

import java.util.List;

/**
 * The circles (locations) that plans can be listed for.
 */
public class MobileViewPlanLocationApiResponse extends GenericResponse {

    /**
     * Null until set; check it, then its location list, before reading any circle.
     */
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * A plain holder whose only content is the locations list, adding a level between the status
     * fields and the circles.
     */
    public static class Response {

        private List<Location> locations;

        public List<Location> getLocations() {
            return locations;
        }

        public void setLocations(List<Location> locations) {
            this.locations = locations;
        }

        /**
         * One circle: the code sent with the plan request and the name shown.
         */
        public static class Location {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
